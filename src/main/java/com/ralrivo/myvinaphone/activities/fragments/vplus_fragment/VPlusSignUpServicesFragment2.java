/*
 * Collects details of a service the customer already uses, adds them to a VPlus registration
 * request passed in as JSON, and runs a server exchange that may ask for one or two one-time
 * codes. onViewCreated binds the views, parses the "request" argument into requestModel and calls
 * setupUI, which prefills the form and fills the service-type spinner. onNextClick validates and
 * sends registerMember; a 600 reply opens showOTPDialog, whose confirm resends the same request
 * with the registration code. On that resend, 200 ends the flow and 601 asks for a second code
 * that is sent the same way. Every step adds fields to the one requestModel, so each later call
 * also carries everything set by earlier ones.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.adapter.vplus_adapter.SpinAdapter;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.vplus.VPlusUpdateHomeEvent;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusGetDMResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusRegReqModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusRegResModel;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.ValidationVPlus;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * State lives in fields because the asynchronous callbacks and dialog handlers read it after the
 * method that set it up has returned.
 */
public class VPlusSignUpServicesFragment2 extends BaseFragment {

    @BindView(R.id.vplus_services_user_id)
    EditText vplus_services_user_id; // Mã nhận diện
    @BindView(R.id.vplus_services_id)
    Spinner vplus_services_id;
    @BindView(R.id.vplus_services_used_email)
    EditText vplus_services_used_email;
    @BindView(R.id.vplus_services_used_phone)
    EditText vplus_services_used_phone;

    @BindView(R.id.img_services_used)
    ImageView img_services_used;

    @BindView(R.id.mathanhtoan_title)
    TextView mathanhtoan_title;
    @BindView(R.id.loaidv_title)
    TextView loaidv_title;
    @BindView(R.id.email_title)
    TextView email_title;
    @BindView(R.id.phone_title)
    TextView phone_title;

    EditText vplus_otp; // registration otp
    /**
     * Code field of the second-stage dialog built for a 601 reply; it is assigned after that
     * dialog is built and before it is shown.
     */
    EditText vplus_otp_services;
    /**
     * Code field of the dialog built by showServicesDialog, assigned the same way before show.
     */
    EditText vplus_sercies_used_otp;

    /**
     * Set from getContext in onViewCreated. Every dialog builder and resource lookup goes through
     * it, and the cancel handler casts it to MainActivity.
     */
    Context mContext;

    /**
     * Last text typed into the registration-code dialog; it is copied into requestModel before the
     * resend.
     */
    String otp_str = "";
    /**
     * Last text typed into the showServicesDialog code field; it is copied into requestModel
     * before that resend.
     */
    String services_used_otp_str = "";
    /**
     * Request parsed from the "request" argument. Each step adds fields to it (servicesUsed, then
     * the codes), and the whole object is sent again on every registerMember call.
     */
    private VPlusRegReqModel requestModel;

    /**
     * Service types shown by the spinner. Index 0 holds an empty placeholder inserted in setupUI,
     * so a spinner position is also an index into this list.
     */
    private ArrayList<VPlusGetDMResModel.DmDichVu> listDMDichVu;

    /**
     * -1 while the placeholder row is selected, otherwise the id of the chosen DmDichVu. It is
     * sent to the server as a decimal string.
     */
    private int servicesUsedID = -1;



    /**
     * Pops this fragment off the activity's back stack at once, and no request is sent. mContext
     * must be a MainActivity.
     */
    @OnClick(R.id.vplus_signup_services_cancel)
    public void OnCancelClick() {
        ((MainActivity)mContext).getSupportFragmentManager().popBackStackImmediate();
    }
    /**
     * Requires requestModel from the "request" argument. After validation it attaches a
     * servicesUsed block built from the inputs and sends the request; the reply code decides
     * whether the code dialog opens.
     */
    @OnClick(R.id.vplus_signup_services_next)
    public void onNextClick() {

        if (isSuccessValidadte()) { // success validate, show loading
            // đăng ký
            VPlusRegReqModel.ServicesUsed servicesUsed = new VPlusRegReqModel.ServicesUsed();
            // All text inputs are trimmed, so leading and trailing spaces are not sent.
            servicesUsed.setIdCustomer(vplus_services_user_id.getText().toString().trim());
            // Concatenating with an empty string turns the id into text: 12 becomes "12", and the
            // placeholder selection becomes "-1".
            servicesUsed.setIdServices(servicesUsedID + "");
            servicesUsed.setEmailCustomer(vplus_services_used_email.getText().toString().trim());
            servicesUsed.setPhoneCustomer(vplus_services_used_phone.getText().toString().trim());
            // them vao request
            requestModel.setServicesUsed(servicesUsed);
            // Shows the loading indicator; both onResponse and onFailure hide it before doing
            // anything else.
            showLoadingWithout();
            // Retrofit's enqueue runs the call in the background and delivers the callbacks later
            // on the Android main thread, which is why dialogs can be built inside them.
            apiServiceVPlus.registerMember(requestModel).enqueue(new Callback<VPlusRegResModel>() {
                @Override
                public void onResponse(Call<VPlusRegResModel> call, Response<VPlusRegResModel> response) {
                    // Any exception raised while handling the reply is caught below and dropped,
                    // and in that case no dialog is shown.
                    try {
                        hideLoadingWithout();
                        Log.d("vplus.signup","onResponse");
                        if (response.isSuccessful()) {
                            // A 2xx reply with an empty body shows nothing, and the user stays on
                            // the form.
                            if (response.body() != null) {
                                // Code 600 is the only reply that opens the OTP dialog. Any other
                                // code in a successful body shows the server's description. A
                                // non-2xx reply shows the network error.
                                if (response.body().getErrorCode() == 600) { // Show otp
                                    showOTPDialog();
                                }else {
                                    MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                                            .positiveText(R.string.vplus_otp_close)
                                            .build();
                                    dialog.setContent(response.body().getErrorDesc());
                                    dialog.show();
                                }
                            }
                        } else {
                            MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                                    .positiveText(R.string.vplus_otp_close)
                                    .build();
                            dialog.setContent(R.string.vplus_error_network);
                            dialog.show();
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<VPlusRegResModel> call, Throwable t) {
                    // A network or conversion failure shows the same network-error message as a
                    // non-2xx reply.
                    Log.d("vplus.signup","onFailure");
                    hideLoadingWithout();
                    MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                            .positiveText(R.string.vplus_otp_close)
                            .build();
                    dialog.setContent(R.string.vplus_error_network);
                    dialog.show();
                }
            });
        }
    }



    @Override
    protected void onInitData() {
        // Sets the API service that every registerMember call in this class uses.
        apiServiceVPlus = APIUtils.getVPlusService();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binds the @BindView fields and @OnClick handlers to this view. It must run before
        // setupUI, which reads those fields.
        ButterKnife.bind(this, view);

        // Assigned here too, so the service is in place before any button on this view can be
        // pressed.
        apiServiceVPlus = APIUtils.getVPlusService();

        mContext = getContext();

        Bundle bundle = getArguments();
        // Without arguments requestModel stays null: setupUI skips the prefill, but the later
        // steps expect the request to be set.
        if(bundle != null) {
            String requestStr = bundle.getString("request");
            Log.d("vplus.signup","String value VPlusSignUpServicesFragment = "+ requestStr);
            Gson gson = new Gson();
            // Gson rebuilds the request object from the JSON stored under the "request" key.
            requestModel = gson.fromJson(requestStr, VPlusRegReqModel.class);
        }

        // Runs after binding and parsing because it reads both the bound views and requestModel.
        setupUI();
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_vplus_signup_services_used_2;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    /**
     * Fills the static parts of the form: the header image, the HTML-formatted field titles, email
     * and phone copied from the request, and the service-type spinner with its selection listener.
     */
    public void setupUI() {
        ImageUtils.loadImageFromDrawable(mContext, mContext.getDrawable(R.drawable.img_hoadon), img_services_used);

        // From API 24 the two-argument Html.fromHtml with compact mode is used. Older releases
        // only have the one-argument form, which API 24 deprecates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mathanhtoan_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.mathanhtoan_title), Html.FROM_HTML_MODE_COMPACT));
            loaidv_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.loaidv_title), Html.FROM_HTML_MODE_COMPACT));
            phone_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.phone_title), Html.FROM_HTML_MODE_COMPACT));
            email_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.email_title), Html.FROM_HTML_MODE_COMPACT));
        } else {
            phone_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.phone_title)));
            email_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.email_title)));
            mathanhtoan_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.mathanhtoan_title)));
            loaidv_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.loaidv_title)));
        }

        // prefill email and phone from the request
        if(requestModel != null) {
            // Only non-null values overwrite the fields; a missing email or phone leaves the field
            // as the layout defines it.
            if(requestModel.getEmail() != null) {
                vplus_services_used_email.setText(requestModel.getEmail());
            }

            if(requestModel.getPhone() != null) {
                vplus_services_used_phone.setText(requestModel.getPhone());
            }
        }

        // init du lieu danh muc
        if (SharePref.loadDMDichVuVPlus() != null && SharePref.loadDMDichVuVPlus().size() > 0 ) {
            // co du lieu
            listDMDichVu = SharePref.loadDMDichVuVPlus();
        } else {
            // reload lai du lieu
            getListDMGiayToAndDichVu();
            // Storage is read again after the reload request, and the spinner is built from
            // whatever this returns.
            listDMDichVu = SharePref.loadDMDichVuVPlus();
        }

        // Inserts an empty DmDichVu at index 0 as the placeholder row and shifts the real entries
        // up by one. For example, 3 stored types become 4 rows, with the types at positions 1 to
        // 3.
        listDMDichVu.add(0, new VPlusGetDMResModel.DmDichVu());
        // The listener below indexes listDMDichVu by spinner position. That lines up because the
        // adapter is given this same list with the placeholder already at index 0.
        SpinAdapter adapterDichVu = new SpinAdapter<VPlusGetDMResModel.DmDichVu>(mContext,
                android.R.layout.simple_spinner_item,
                listDMDichVu);

        adapterDichVu.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vplus_services_id.setAdapter(adapterDichVu);


        vplus_services_id.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Position 0 is the placeholder and resets the id to -1. Any other position reads
                // the id at that same index, so position 2 gives listDMDichVu.get(2).getId().
                if (position == 0) {
                    // case select enter here
                    servicesUsedID = -1;
                } else {
                    servicesUsedID = listDMDichVu.get(position).getId();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }


    /**
     * Checks only the identifier field. A result of 10 from ValidationVPlus.validateIdServicesUsed
     * puts the error text on the field and fails the check; any other result passes. The spinner,
     * email and phone are not checked here.
     */
    public boolean isSuccessValidadte() {
        boolean isSuccess = true;

        if (ValidationVPlus.validateIdServicesUsed(vplus_services_user_id.getText().toString().trim()) == 10) {
            String errorMessage = mContext.getResources().getString(R.string.validation_vplus_id_services_use_length);
            vplus_services_user_id.setError(errorMessage);
            isSuccess = false;
        }

        return isSuccess;
    }

    /**
     * Builds the registration-code dialog. On confirm it stores the typed code in requestModel and
     * resends the whole request. The reply branches three ways: 200 shows the server message and
     * closes the screen when dismissed, 601 opens a second dialog for another code, and any other
     * code shows the server message.
     */
    public void showOTPDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .title(R.string.vplus_otp_title)
                .customView(R.layout.dialog_vplus_otp, true)
                .positiveText("Tiếp theo")
                .negativeText(R.string.vplus_otp_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        Log.d("vplus.signup", "Password entered");
                        // vplus_otp was looked up from this dialog's custom view before show, so
                        // it is set by the time the button is pressed. This text is not trimmed,
                        // unlike the second code.
                        otp_str = vplus_otp.getText().toString();

                        // The code is added to the existing request, so servicesUsed and all
                        // earlier fields are sent again along with it.
                        requestModel.setMaxacthucdangky(otp_str);
                        showLoadingWithout();
                        apiServiceVPlus.registerMember(requestModel).enqueue(new Callback<VPlusRegResModel>() {
                            @Override
                            public void onResponse(Call<VPlusRegResModel> call, Response<VPlusRegResModel> response) {
                                try {
                                    hideLoadingWithout();
                                    Log.d("vplus.signup","onResponse");
                                    if (response.isSuccessful()) {
                                        if (response.body() != null) {
                                            if (response.body().getErrorCode() == 200) {

                                                MaterialDialog resultDialog = new MaterialDialog.Builder(mContext)
                                                        .positiveText(R.string.vplus_otp_close)
                                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                            @Override
                                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                                // Closing the success dialog ends this fragment and
                                                                // posts VPlusUpdateHomeEvent(8) on the default
                                                                // EventBus for its subscribers.
                                                                getMainActivity().finishFragment();
                                                                EventBus.getDefault().post(new VPlusUpdateHomeEvent(8));
                                                            }
                                                        })
                                                        .build();
                                                resultDialog.setContent(response.body().getErrorDesc());
                                                // Taps outside are ignored. Only pressing close runs
                                                // the finish-and-notify handler above; the dialog's
                                                // onPositive is not called when it is cancelled any
                                                // other way.
                                                resultDialog.setCanceledOnTouchOutside(false);
                                                resultDialog.show();

                                            } else if (response.body().getErrorCode() == 601) { // Show Dialog services
                                                // show dialog
                                                MaterialDialog serviceDialog = new MaterialDialog.Builder(mContext)
                                                        .title(R.string.vplus_otp_services_title)
                                                        .customView(R.layout.dialog_vplus_otp, true)
                                                        .positiveText(R.string.vplus_otp_confirm)
                                                        .negativeText(R.string.vplus_otp_cancel)
                                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                            @Override
                                                            public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                                                                // The second code goes into its own field, so the
                                                                // request now carries both codes plus servicesUsed.
                                                                // This call runs without the loading indicator,
                                                                // which is why its callbacks never hide it.
                                                                requestModel.setMaxacthucdvsd(vplus_otp_services.getText().toString().trim());
                                                                apiServiceVPlus.registerMember(requestModel).enqueue(new Callback<VPlusRegResModel>() {
                                                                    @Override
                                                                    public void onResponse(Call<VPlusRegResModel> call, Response<VPlusRegResModel> response) {
                                                                        try {
                                                                            if (response.isSuccessful()) {
                                                                                if (response.body() != null) {
                                                                                    // Handles 200 the same way as the first stage: the
                                                                                    // server message is shown, then closing it finishes
                                                                                    // the fragment and posts the event.
                                                                                    if (response.body().getErrorCode() == 200) {

                                                                                        MaterialDialog resultDialog = new MaterialDialog.Builder(mContext)
                                                                                                .positiveText(R.string.vplus_otp_close)
                                                                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                                                                    @Override
                                                                                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                                                                                        getMainActivity().finishFragment();
                                                                                                        EventBus.getDefault().post(new VPlusUpdateHomeEvent(8));
                                                                                                    }
                                                                                                })
                                                                                                .build();
                                                                                        resultDialog.setContent(response.body().getErrorDesc());
                                                                                        resultDialog.setCanceledOnTouchOutside(false);
                                                                                        resultDialog.show();

                                                                                    } else {
                                                                                        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                                                                                                .positiveText(R.string.vplus_otp_close)
                                                                                                .build();
                                                                                        dialog.setContent(response.body().getErrorDesc());
                                                                                        dialog.setCanceledOnTouchOutside(false);
                                                                                        dialog.show();
                                                                                    }
                                                                                }
                                                                            }
                                                                        } catch (Exception e) {

                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onFailure(Call<VPlusRegResModel> call, Throwable t) {
                                                                        Log.d("vplus.signup","onFailure");
                                                                        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                                                                                .positiveText(R.string.vplus_otp_close)
                                                                                .build();
                                                                        dialog.setContent(R.string.vplus_error_network);
                                                                        dialog.show();
                                                                    }
                                                                });
                                                            }
                                                        })
                                                        .build();

                                                // Must be assigned from this dialog's view before
                                                // show, so the confirm handler reads this dialog's
                                                // input and not the first dialog's.
                                                vplus_otp_services = (EditText) serviceDialog.getCustomView().findViewById(R.id.vplus_otp);
                                                serviceDialog.show();

                                            } else {
                                                MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                                                        .positiveText(R.string.vplus_otp_close)
                                                        .build();
                                                dialog.setContent(response.body().getErrorDesc());
                                                dialog.setCanceledOnTouchOutside(false);
                                                dialog.show();
                                            }
                                        }
                                    }
                                } catch (Exception e) {

                                }
                            }
                            @Override
                            public void onFailure(Call<VPlusRegResModel> call, Throwable t) {
                                hideLoadingWithout();
                                Log.d("vplus.signup","onFailure");
                                MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                                        .positiveText(R.string.vplus_otp_close)
                                        .build();
                                dialog.setContent(R.string.vplus_error_network);
                                dialog.show();
                            }
                        });
                    }
                })
                .build();

        dialog.setCanceledOnTouchOutside(false);
        // Looked up before show; the confirm handler above reads this field later, when the user
        // presses the button.
        vplus_otp = (EditText) dialog.getCustomView().findViewById(R.id.vplus_otp);
        dialog.show();

    }

    /**
     * Asks for the second code on its own, stores it in requestModel and resends the whole
     * request. On 200 it shows the server message and closes the screen when that message is
     * dismissed; any other code only shows the message.
     */
    public void showServicesDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .title(R.string.vplus_otp_services_title)
                .customView(R.layout.dialog_vplus_otp, true)
                .positiveText(R.string.vplus_otp_confirm)
                .negativeText(R.string.vplus_otp_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        Log.d("vplus.signup", "Password entered");
                        // Reads vplus_sercies_used_otp, which is set from this dialog's view just
                        // before show.
                        services_used_otp_str = vplus_sercies_used_otp.getText().toString();

                        requestModel.setMaxacthucdvsd(services_used_otp_str);

                        // Like the 601 stage, this call shows no loading indicator.
                        apiServiceVPlus.registerMember(requestModel).enqueue(new Callback<VPlusRegResModel>() {
                            @Override
                            public void onResponse(Call<VPlusRegResModel> call, Response<VPlusRegResModel> response) {
                                try {
                                    Log.d("vplus.signup","onResponse");
                                    if (response.isSuccessful()) {
                                        if (response.body() != null) {
                                            if (response.body().getErrorCode() == 200) {

                                                MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                                                        .positiveText(R.string.vplus_otp_close)
                                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                            @Override
                                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                                getMainActivity().finishFragment();
                                                                EventBus.getDefault().post(new VPlusUpdateHomeEvent(8));
                                                            }
                                                        })
                                                        .build();
                                                dialog.setContent(response.body().getErrorDesc());
                                                dialog.show();
                                            } else {
                                                MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                                                        .positiveText(R.string.vplus_otp_close)
                                                        .build();
                                                dialog.setContent(response.body().getErrorDesc());
                                                dialog.show();
                                            }
                                        }
                                    }
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void onFailure(Call<VPlusRegResModel> call, Throwable t) {
                                Log.d("vplus.signup","onFailure");
                                MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                                        .positiveText(R.string.vplus_otp_close)
                                        .build();
                                dialog.setContent(R.string.vplus_error_network);
                                dialog.show();
                            }
                        });
                    }
                })
                .build();

        dialog.setCanceledOnTouchOutside(false);
        vplus_sercies_used_otp = (EditText) dialog.getCustomView().findViewById(R.id.vplus_otp);
        dialog.show();

    }
}
