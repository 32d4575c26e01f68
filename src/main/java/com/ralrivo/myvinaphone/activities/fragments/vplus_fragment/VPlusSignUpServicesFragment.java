/*
 * Shows the final step of a member registration form. The user enters a customer id, phone and
 * email, and picks a service from a list loaded from SharePref. onViewCreated binds the views,
 * gets the API service, and restores the partly filled request from a JSON string in the fragment
 * arguments under "request". setupUI prefills phone and email from that request and fills the
 * service spinner. On next, the customer id is validated, a ServicesUsed block is attached to the
 * request, and registerMember is sent. An errorCode of 200 opens an OTP dialog; any other code
 * shows the server's errorDesc in a dialog.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.vplus_adapter.SpinAdapter;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusGetDMResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusRegReqModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusRegResModel;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.ValidationVPlus;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VPlusSignUpServicesFragment extends BaseFragment {

    /**
     * Set only inside showOTPDialog, where it points at the dialog's input; it stays null until
     * that dialog has been built.
     */
    EditText vplus_otp;
    /**
     * Filled in onViewCreated from the arguments JSON. setupUI reads it to prefill fields, and
     * onNextClick adds ServicesUsed to it and sends it.
     */
    private VPlusRegReqModel requestModel;
    @BindView(R.id.vplus_services_used_phone)
    EditText vplus_services_used_phone;

    @BindView(R.id.vplus_services_used_email)
    EditText vplus_services_used_email;

    @BindView(R.id.vplus_services_user_id)
    EditText vplus_services_user_id;

    @BindView(R.id.vplus_services_id)
    Spinner vplus_services_id;

    /**
     * Index 0 holds a blank placeholder inserted by setupUI, so spinner positions match list
     * indices.
     */
    private ArrayList<VPlusGetDMResModel.DmDichVu> listDMDichVu;

    /**
     * -1 means no service is chosen; it is sent as the string "-1".
     */
    private int servicesUsedID = -1;

    @BindView(R.id.img_services_used)
    ImageView img_services_used;

    @OnClick(R.id.vplus_next)
    public void onNextClick() {
        // Only the customer-id field can block submission; phone, email and the service choice go
        // through as entered.
        if (isSuccessValidadte()) {
            VPlusRegReqModel.ServicesUsed servicesUsed = new VPlusRegReqModel.ServicesUsed();
            servicesUsed.setIdCustomer(vplus_services_user_id.getText().toString().trim());
            // For example, choosing a service whose id is 5 sends "5"; leaving the placeholder
            // selected sends "-1".
            servicesUsed.setIdServices(servicesUsedID + "");
            servicesUsed.setEmailCustomer(vplus_services_used_email.getText().toString().trim());
            servicesUsed.setPhoneCustomer(vplus_services_used_phone.getText().toString().trim());
            requestModel.setServicesUsed(servicesUsed);
            // The call runs asynchronously, and Retrofit on Android delivers the callbacks on the
            // main thread, so the dialogs can be shown directly from them.
            apiServiceVPlus.registerMember(requestModel).enqueue(new Callback<VPlusRegResModel>() {
                @Override
                public void onResponse(Call<VPlusRegResModel> call, Response<VPlusRegResModel> response) {
                    try {
                        Log.d("vplus.log", "onResponse");
                        // An HTTP error or an empty body leaves the screen unchanged, and any
                        // exception thrown in this block is caught and dropped.
                        if (response.isSuccessful() && response.body() != null) {
                            // getErrorCode is an application status inside the body, separate from
                            // the HTTP status already checked.
                            if (response.body().getErrorCode() == 200 ) {
                                showOTPDialog();
                            }else {
                                MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                                        .positiveText(R.string.vplus_otp_close)
                                        .build();
                                dialog.setContent(response.body().getErrorDesc());
                                dialog.show();
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<VPlusRegResModel> call, Throwable t) {
                    // A network or conversion failure is only logged; the user sees no message.
                    Log.d("vplus.log", "onFailure");

                }
            });
        }

    }

    Context mContext;

    @Override
    protected void onInitData() {
        // onViewCreated assigns the same service again before setupUI runs.
        apiServiceVPlus = APIUtils.getVPlusService();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must be bound before setupUI, which writes to them.
        ButterKnife.bind(this, view);
        apiServiceVPlus = APIUtils.getVPlusService();
        // mContext is needed by setupUI, validation and both dialogs, so it is set before setupUI
        // is called.
        mContext = getContext();
        Bundle bundle = getArguments();
        // With no arguments, requestModel stays null and setupUI skips the prefill.
        if (bundle != null) {
            String strValue = bundle.getString("request");
            Log.d("vplus.log", "String value VPlusSignUpServicesFragment = " + strValue);
            Gson gson = new Gson();
            requestModel = gson.fromJson(strValue, VPlusRegReqModel.class);
        }
        setupUI();
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so the event counts as handled even when it is not the home
        // button.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
        }
        return true;
    }

    public void setupUI() {
        ImageUtils.loadImageFromDrawable(mContext, mContext.getDrawable(R.drawable.img_hoadon), img_services_used);
        if (requestModel != null) {
            if (requestModel.getEmail() != null) {
                vplus_services_used_email.setText(requestModel.getEmail());
            }
            if (requestModel.getPhone() != null) {
                vplus_services_used_phone.setText(requestModel.getPhone());
            }
        }

        // The blank entry is inserted at position 0 of the loaded list, shifting each stored
        // service down by one.
        listDMDichVu = SharePref.loadDMDichVuVPlus();
        listDMDichVu.add(0, new VPlusGetDMResModel.DmDichVu());
        SpinAdapter<VPlusGetDMResModel.DmDichVu> adapterSpinnerVPlusServicesID = new SpinAdapter<>(mContext, android.R.layout.simple_spinner_item, listDMDichVu);
        adapterSpinnerVPlusServicesID.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vplus_services_id.setAdapter(adapterSpinnerVPlusServicesID);
        vplus_services_id.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder and maps to -1; any other position reads the id
                // from the same list the adapter shows.
                if (i == 0)
                    servicesUsedID = -1;
                else
                    servicesUsedID = listDMDichVu.get(i).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_vplus_signup_services_used;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    /**
     * For example, if validateIdServicesUsed returns 10, the field shows the length error and this
     * returns false; any other code counts as success.
     */
    public boolean isSuccessValidadte() {
        boolean isSuccess = true;
        int errorCode = ValidationVPlus.validateIdServicesUsed(vplus_services_user_id.getText().toString().trim());
        if (errorCode == 10) {
            isSuccess = false;
            vplus_services_user_id.setError(mContext.getResources().getString(R.string.validation_vplus_id_services_use_length));
        }
        return isSuccess;
    }

    public void showOTPDialog() {
        // The custom layout is inflated by the builder. Confirm shows a toast and cancel only
        // closes the dialog.
        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .title(R.string.vplus_otp_title)
                .customView(R.layout.dialog_vplus_otp, true)
                .positiveText(R.string.vplus_otp_confirm)
                .negativeText(R.string.vplus_otp_cancel)
                .onPositive((dialog1, which) -> showToast("Password: "))
                .build();
        // The dialog ignores touches outside it, so the user must press one of its two buttons to
        // close it.
        dialog.setCanceledOnTouchOutside(false);
        // The OTP input can only be looked up after build, once the custom view exists.
        vplus_otp = (EditText) dialog.getCustomView().findViewById(R.id.vplus_otp);
        dialog.show();
    }
}
