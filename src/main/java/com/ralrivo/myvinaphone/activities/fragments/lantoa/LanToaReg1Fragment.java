/*
 * Collects the first step of a referral sign-up: the referrer's name, phone number, two free-text
 * fields and a province picked from a spinner. On start it shows the session phone number, binds
 * an adapter over mTinhThanhListString, and requests the province list from the server. The reply
 * fills arrayListProvinces and rebuilds the spinner labels. Picking a province sets mProvinceId
 * and mProvinceName. Pressing next validates the input, normalises the phone number with
 * Utils.convertTo84, and passes everything as Bundle arguments to LanToaReg2Fragment.
 */
package com.ralrivo.myvinaphone.activities.fragments.lantoa;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.Province1800Model;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.Utils;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LanToaReg1Fragment extends BaseFragment {
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.lantoa_name_edt)
    EditText lantoa_name_edt;
    @BindView(R.id.lantoa_phone_edt)
    EditText lantoa_phone_edt;
    @BindView(R.id.lantoa_ma_edt)
    EditText lantoa_ma_edt;
    @BindView(R.id.lantoa_account_edt)
    EditText lantoa_account_edt;
    @BindView(R.id.spnTinhThanh)
    Spinner spnTinhThanh;

    private APIService apiService;
    /**
     * Holds provinces in the same order as spinner labels 1..n; label 0 is a placeholder, so
     * spinner position p maps to index p - 1 here.
     */
    ArrayList<Province1800Model.Province1800Result> arrayListProvinces = new ArrayList<>();
    private ArrayList<String> mTinhThanhListString = new ArrayList<>();
    private ArrayAdapter<String> mDropDownAccountAdapter;
    /**
     * Empty string means no province is chosen; onValidateSubmit relies on this to reject the
     * form.
     */
    private String mProvinceId;
    private String mProvinceName;


    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    @OnClick(R.id.lantoa_next_btn)
    void onClickNext() {
        // Nothing is sent and no screen is pushed unless every check in onValidateSubmit passes.
        if (onValidateSubmit()) {
            // The trimmed number is converted again here because validation only checked the
            // conversion result and did not keep it.
            String convertMsisdn = Utils.convertTo84(lantoa_phone_edt.getText().toString().trim());
            // The keys NAME_TINH_1, TINH_1, NAME_1, SDT_1, MA_1 and TK_1 are the contract with
            // LanToaReg2Fragment, which receives this bundle as its arguments.
            Bundle bundle = new Bundle();
            bundle.putString("NAME_TINH_1", mProvinceName);
            bundle.putString("TINH_1", mProvinceId);
            bundle.putString("NAME_1", lantoa_name_edt.getText().toString().trim());
            Log.d("dev.log", "convertMsisdn = " + convertMsisdn);
            bundle.putString("SDT_1", convertMsisdn);
            bundle.putString("MA_1", lantoa_ma_edt.getText().toString().trim());
            bundle.putString("TK_1", lantoa_account_edt.getText().toString().trim());
            LanToaReg2Fragment fragment = new LanToaReg2Fragment();
            fragment.setArguments(bundle);
            showNext(fragment, AnimationType.Horizontal, true);
        }
    }

    @Override
    protected void onInitData() {
        mTvTitleToolbar.setText(getStringFragment(this, R.string.lantoa_slogan, ""));
        mTvTitleToolbar.setTextSize(16.0f);
        // Prefills the phone field with the logged-in subscriber's number; the user may edit it.
        lantoa_phone_edt.setText(AppVNPT.API_MSISDN);
        apiService = APIUtils.getSOService();
        // customSpinner must run first because initSpinnerTinhThanh and the network callback call
        // notifyDataSetChanged on the adapter it creates. The request is asynchronous, so the
        // spinner shows only the placeholder until the reply arrives.
        customSpinner();
        initSpinnerTinhThanh();
        getListProvince1800();
        getProvinceIdAfterChange();
    }

    public void customSpinner() {
        // The adapter wraps mTinhThanhListString itself, so later edits to that list show in the
        // spinner after notifyDataSetChanged.
        mDropDownAccountAdapter = new ArrayAdapter<String>(getMainActivity(),
                android.R.layout.simple_spinner_item, mTinhThanhListString);
        mDropDownAccountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnTinhThanh.setAdapter(mDropDownAccountAdapter);
    }

    /**
     * Rebuilds the labels from arrayListProvinces with the placeholder first. At startup that list
     * is empty, so the spinner holds only the placeholder.
     */
    private void initSpinnerTinhThanh() {
        if (mTinhThanhListString.size() > 0) {
            mTinhThanhListString.clear();
        }
        if (arrayListProvinces != null) {
            mTinhThanhListString.add(getString(R.string.lantoa_tinh));
            for (int i = 0; i < arrayListProvinces.size(); i++) {
                mTinhThanhListString.add(arrayListProvinces.get(i).getProvinceName());
            }
            mDropDownAccountAdapter.notifyDataSetChanged();
        }
    }

    private void getListProvince1800() {
        CommonPostModel commonPostModel = new CommonPostModel();
        commonPostModel.setSessionId(AppVNPT.API_SESSION_ID);
        // enqueue delivers the reply later through the callback, so the fragment may no longer be
        // attached by then.
        apiService.postProvinceLanToa(commonPostModel).enqueue(new Callback<Province1800Model>() {
            @Override
            public void onResponse(Call<Province1800Model> call, Response<Province1800Model> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // A null or empty result returns early and leaves the current spinner
                            // contents as they are.
                            if (response.body().getResult() == null || response.body().getResult().size() <= 0) {
                                return;
                            }
                            // Persists the list in shared preferences so other screens can reuse
                            // it.
                            SharePref.storeArrayListProvince1800(response.body().getResult());
                            // addAll appends, so a second successful call would duplicate
                            // provinces; the label rebuild below mirrors the list either way.
                            arrayListProvinces.addAll(response.body().getResult());
                            if (arrayListProvinces != null) {
                                mTinhThanhListString.clear();
                                mTinhThanhListString.add(getString(R.string.lantoa_tinh));
                                for (int i = 0; i < arrayListProvinces.size(); i++) {
                                    mTinhThanhListString.add(arrayListProvinces.get(i).getProvinceName());
                                }
                                mDropDownAccountAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // Shows the raw error body text; reading it may throw, which the catch
                        // below absorbs.
                        showToast(response.errorBody().string());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<Province1800Model> call, Throwable t) {
                // getString needs an attached fragment, so the timeout toast is skipped once the
                // user has left the screen.
                if (getMainActivity() != null) {
                    if (isAdded())
                        showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    public void getProvinceIdAfterChange() {
        spnTinhThanh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder and clears the selection. For example, position 3
                // reads arrayListProvinces.get(2), the third province.
                if (position != 0) {
                    mProvinceId = arrayListProvinces.get(position - 1).getProvinceId();
                    mProvinceName = arrayListProvinces.get(position - 1).getProvinceName();
                } else {
                    mProvinceId = "";
                    mProvinceName = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Only the id is cleared here; mProvinceName keeps its previous value.
                mProvinceId = "";
            }
        });
    }

    /**
     * Runs every check and joins each failed message with a newline, so the user sees all problems
     * in one long toast. For example, an empty name and no province give "name message\nprovince
     * message". Returns true only when no message was added.
     */
    public boolean onValidateSubmit() {
        String error = "";
        if (lantoa_name_edt.getText().toString().trim().equals("")) {
            if (!TextUtils.isEmpty(error)) {
                error = error + "\n" + getContext().getString(R.string.tv_pls_enter_name);
            } else {
                error = error + getContext().getString(R.string.tv_pls_enter_name);
            }
        }
        if (lantoa_phone_edt.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(error)) {
                error = error + "\n" + getContext().getString(R.string.tv_moi_nhap_so_lien_he);
            } else {
                error = error + getContext().getString(R.string.tv_moi_nhap_so_lien_he);
            }
        }
        if (mProvinceId.equals("")) {
            if (!TextUtils.isEmpty(error)) {
                error = error + "\n" + getContext().getString(R.string.tv_chon_tinh_tp);
            } else {
                error = error + getContext().getString(R.string.tv_chon_tinh_tp);
            }
        }
        // Utils.convertTo84 returns the string NONE for a number it cannot convert, which is
        // reported here as an invalid phone number.
        if (Utils.convertTo84(lantoa_phone_edt.getText().toString()).equalsIgnoreCase("NONE")) {
            if (!TextUtils.isEmpty(error)) {
                error = error + "\n" + (getContext().getString(R.string.lantoa_phone_valid));
            } else {
                error = error + (getContext().getString(R.string.lantoa_phone_valid));
            }
        }
        if (!TextUtils.isEmpty(error)) {
            Toast toast = Toast.makeText(getMainActivity(), error, Toast.LENGTH_LONG);
            toast.show();
            return false;
        }
        return true;
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_lantoa_reg_12;
    }

    @Override
    public void setupActionBar() {
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }
}
