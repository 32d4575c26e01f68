/*
 * Lets the user search referral records by province and, optionally, by a referral code or phone
 * number, then opens a results screen with what comes back. On setup it binds two spinners to
 * string lists through adapters. It fills the province list from a network call and the
 * search-type list from two fixed entries, and installs selection listeners that turn spinner
 * positions into ids. Each label list starts with a placeholder at position 0, so spinner position
 * k maps to model entry k - 1. A search click checks that a province is chosen, picks a type code
 * from the search-type selection and posts the query; a non-empty result is turned into JSON and
 * handed to LanToaSearchFragment.
 */
package com.ralrivo.myvinaphone.activities.fragments.lantoa;

import android.os.Bundle;
import android.text.TextUtils;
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

import com.google.gson.Gson;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.Province1800Model;
import com.ralrivo.myvinaphone.activities.models.lantoa.LanToaSearchPostModel;
import com.ralrivo.myvinaphone.activities.models.lantoa.LanToaSearchResModel;
import com.ralrivo.myvinaphone.activities.models.lantoa.SearchTypeModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.Utils;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LanToaSearch1Fragment extends BaseFragment {

    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;

    @BindView(R.id.ivBack)
    ImageView mIvBack;

    @BindView(R.id.spnTinhThanh)
    Spinner spnTinhThanh;

    @BindView(R.id.spnSearchType)
    Spinner spnSearchType;

    @BindView(R.id.lantoa_edt_search)
    EditText lantoa_edt_search;

    private APIService apiService;

    /**
     * Results of the latest search; it is cleared before each search and filled with addAll in the
     * response handler of searchLantoa.
     */
    ArrayList<LanToaSearchResModel.Result> dataList;
    /**
     * Province models in the same order as their names in mTinhThanhListString after the
     * placeholder; the selection listener reads it at position - 1.
     */
    ArrayList<Province1800Model.Province1800Result> arrayListProvinces = new ArrayList<>();
    private ArrayAdapter<String> mDropDownAccountAdapter;
    /**
     * Backing list of mDropDownAccountAdapter; the province spinner is refreshed by changing this
     * list and then calling notifyDataSetChanged.
     */
    private ArrayList<String> mTinhThanhListString = new ArrayList<>();
    /**
     * Id of the selected province, or an empty string while the placeholder is selected;
     * onValidateSubmit rejects the empty value and searchLantoa sends it as tinh_id.
     */
    private String mProvinceId;
    private String mProvinceName;

    /**
     * Search type id as text: empty for the placeholder, otherwise the selected entry's numeric
     * id, which onSearchClick uses to choose the request type code.
     */
    private String mSearchTypeId;
    private String mSearchTypeName;

    /**
     * Search type models, parallel to mSearchTypeString without its placeholder.
     */
    ArrayList<SearchTypeModel> arrayListSearchType = new ArrayList<>();
    private ArrayAdapter<String> mDropDownSearchTypeAdapter;
    private ArrayList<String> mSearchTypeString = new ArrayList<>();

    @Override
    public void setupActionBar() {

    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_lantoa_tracuu_12;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
    }

    @Override
    protected void onInitData() {

        mTvTitleToolbar.setText(getStringFragment(this, R.string.lantoa_tracuu_title, ""));
        mTvTitleToolbar.setTextSize(16);
        // The service must be set before getListProvince1800, which uses it straight away.
        apiService = APIUtils.getSOService();
        dataList = new ArrayList<>();

        // The adapters are created first because the init and load methods below call
        // notifyDataSetChanged on them.
        customSpinner();
        initSpinnerTinhThanh();
        // Runs asynchronously; until its response arrives the province spinner shows only the
        // placeholder added by initSpinnerTinhThanh.
        getListProvince1800();
        getProvinceIdAfterChange();

        initSpinnerSearchType();
        getListSearchType();
        getSearchTypeIdAfterChange();

    }

    /**
     * Attaches one ArrayAdapter to each spinner, each wrapping its label list itself, so later
     * edits to those lists appear after a notifyDataSetChanged call.
     */
    public void customSpinner() {

        // Drop down layout style - list view with radio button
        mDropDownAccountAdapter = new ArrayAdapter<String>(getMainActivity(),
                android.R.layout.simple_spinner_item, mTinhThanhListString);
        mDropDownAccountAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spnTinhThanh.setAdapter(mDropDownAccountAdapter);


        // Drop down layout style - list view with radio button
        mDropDownSearchTypeAdapter = new ArrayAdapter<String>(getMainActivity(),
                android.R.layout.simple_spinner_item, mSearchTypeString);
        mDropDownSearchTypeAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spnSearchType.setAdapter(mDropDownSearchTypeAdapter);
    }

    /**
     * Rebuilds the province labels as the placeholder followed by each province name in list
     * order; on the call from onInitData the province list is still empty, so only the placeholder
     * shows.
     */
    private void initSpinnerTinhThanh() {

        if (mTinhThanhListString.size() > 0)
            mTinhThanhListString.clear();

        if (arrayListProvinces != null) {
            mTinhThanhListString.add(getString(R.string.lantoa_tinh));
            for (int i = 0; i < arrayListProvinces.size(); i++) {
                mTinhThanhListString.add(arrayListProvinces.get(i).getProvinceName());

            }
            mDropDownAccountAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Same rebuild for search types; in onInitData it runs before getListSearchType adds any
     * entries, so it yields just the placeholder.
     */
    private void initSpinnerSearchType() {

        if (mSearchTypeString.size() > 0)
            mSearchTypeString.clear();

        if (arrayListSearchType != null) {
            mSearchTypeString.add(getString(R.string.lantoa_search_type));
            for (int i = 0; i < arrayListSearchType.size(); i++) {
                mSearchTypeString.add(arrayListSearchType.get(i).getSearch_type());

            }
            mDropDownSearchTypeAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Adds the two fixed search types with ids 0 and 1, then rebuilds the labels as the
     * placeholder plus both names, giving spinner positions 0 to 2.
     */
    private void getListSearchType() {

        mSearchTypeString.clear();
        arrayListSearchType.add(new SearchTypeModel(0, "Mã giới thiệu"));
        arrayListSearchType.add(new SearchTypeModel(1, "Số điện thoại"));

        mSearchTypeString.add(getString(R.string.lantoa_search_type));
        for (int i = 0; i < arrayListSearchType.size(); i++) {
            mSearchTypeString.add(arrayListSearchType.get(i).getSearch_type());

        }
        mDropDownSearchTypeAdapter.notifyDataSetChanged();

    }

    /**
     * Fetches provinces using the session id; on a successful non-empty result it saves them
     * through SharePref, appends them to arrayListProvinces and rebuilds the spinner labels.
     */
    private void getListProvince1800() {
        CommonPostModel postModel = new CommonPostModel();
        postModel.setSessionId(AppVNPT.API_SESSION_ID);
        apiService.postProvinceLanToa(postModel).enqueue(new Callback<Province1800Model>() {
            @Override
            public void onResponse(Call<Province1800Model> call, Response<Province1800Model> response) {
                // Any exception while handling the response, including one from reading the error
                // body, is caught and ignored, leaving the spinner as it was.
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getResult() != null) {
                                if (response.body().getResult().size() > 0) {
                                    SharePref.storeArrayListProvince1800(response.body().getResult());
                                    // Appends rather than replaces, so the labels built next cover
                                    // every province held in the list.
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

                            }

                        }
                    } else {
                        // On an HTTP error status the raw error body text is shown as the toast.
                        showToast(response.errorBody().string());
                    }
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onFailure(Call<Province1800Model> call, Throwable t) {
                // The toast needs a host activity and an attached fragment, because getString on a
                // detached fragment throws.
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    public void getProvinceIdAfterChange() {
        spnTinhThanh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Position 0 is the placeholder and clears the selection; any other position k
                // reads province k - 1, so position 3 selects arrayListProvinces.get(2).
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
                mProvinceId = "";
            }
        });
    }

    public void getSearchTypeIdAfterChange() {
        spnSearchType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Choosing a real type enables the text box; returning to the placeholder clears
                // and disables it. Example: position 2 reads entry 1, whose id 1 becomes the
                // string "1", which onSearchClick treats as a phone search.
                if (position != 0) {
                    mSearchTypeId = arrayListSearchType.get(position - 1).getSearch_type_id() + "";
                    mSearchTypeName = arrayListSearchType.get(position - 1).getSearch_type();
                    lantoa_edt_search.setEnabled(true);
                } else {
                    mSearchTypeId = "";
                    mSearchTypeName = "";
                    lantoa_edt_search.setText("");
                    lantoa_edt_search.setEnabled(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                mProvinceId = "";
            }
        });
    }


    /**
     * Collects error messages from the checks and shows them as a long toast. The only check is
     * for a missing province, and the method returns false whenever a message was collected.
     */
    public boolean onValidateSubmit() {
        String messages = "";
        if (mProvinceId.equals("")) {
            if (!TextUtils.isEmpty("")) {
                messages += "\n" + getContext().getString(R.string.lantoa_miss_province);
            } else {
                messages += getContext().getString(R.string.lantoa_miss_province);
            }
        }

        if (!TextUtils.isEmpty(messages)) {
            // show thong bao loi
            Toast.makeText(getMainActivity(), messages, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        // Closes this screen through the host activity.
        getMainActivity().finishFragment();
    }

    @OnClick(R.id.lantoa_search_btn)
    void onSearchClick() {
        if (onValidateSubmit()) {
            // Cleared because searchLantoa appends results, which would otherwise be mixed with
            // those of an earlier search.
            dataList.clear();
            // With no search type the user's own number is sent with code 2. Type id 1 sends the
            // typed number after Utils.convertTo84 with code 1, and a result of NONE is rejected
            // with a toast. Any other type sends the trimmed text with code 0, so type 0 with text
            // ABC sends ABC with code 0. An empty text box stops both typed searches.
            if (mSearchTypeId.isEmpty()) {
                searchLantoa(AppVNPT.API_MSISDN, "2");
            } else {
                if (lantoa_edt_search.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getMainActivity(), "Vui lòng nhập nội dung tìm kiếm", Toast.LENGTH_LONG).show();
                } else if (mSearchTypeId.equalsIgnoreCase("1")) {
                    String msisdn = Utils.convertTo84(lantoa_edt_search.getText().toString().trim());
                    if (msisdn.equalsIgnoreCase("NONE")) {
                        Toast.makeText(getMainActivity(), "Không đúng định dạng số điện thoại", Toast.LENGTH_LONG).show();
                    } else {
                        searchLantoa(msisdn, "1");
                    }
                } else {
                    searchLantoa(lantoa_edt_search.getText().toString().trim(), "0");
                }
            }
        }
    }

    /**
     * Posts one search with the session, the user's own number, the search value, the type code
     * and the selected province id, and shows a loading indicator until a response or a failure
     * arrives.
     */
    public void searchLantoa(String magioithieu, String type) {

        LanToaSearchPostModel searchPostModel = new LanToaSearchPostModel();
        searchPostModel.setSession(AppVNPT.API_SESSION_ID);
        searchPostModel.setMsisdn(AppVNPT.API_MSISDN);
        searchPostModel.setMagioithieu(magioithieu);
        searchPostModel.setSearch_type(type);
        searchPostModel.setTinh_id(mProvinceId);

        showLoading();

        apiService.postSearchLanToa(searchPostModel).enqueue(new Callback<LanToaSearchResModel>() {
            @Override
            public void onResponse(Call<LanToaSearchResModel> call, Response<LanToaSearchResModel> response) {
                // Loading is hidden first, so the indicator goes away even when the fragment has
                // detached and the handler returns at once.
                hideLoading();
                if (getMainActivity() == null || !isAdded()) return;
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        // An error code of "0" counts as success; any other code shows the
                        // server's message in an alert.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                            dataList.addAll(response.body().getResult());
                            if (dataList.size() > 0) {

                                // Results reach the next screen as a JSON string under DATA_SEARCH
                                // in its arguments.
                                String data = new Gson().toJson(dataList);
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("DATA_SEARCH", data);

                                LanToaSearchFragment fragment = new LanToaSearchFragment();
                                fragment.setArguments(bundle1);
                                showNext(fragment, AnimationType.Horizontal, true);
                            } else {
                                // The alert names the searched value, which for a phone search is
                                // the converted number.
                                DialogUtils.showDialogAlert(getContext(), "Không có kết quả tìm kiếm cho " + magioithieu);
                            }
                        } else {
                            DialogUtils.showDialogAlert(getContext(), response.body().getMessage());
                        }
                    }

                } else {
                    // Any HTTP error status shows the generic network error alert instead of the
                    // response content.
                    DialogUtils.showDialogAlert(getContext(), getString(R.string.network_error_noti));
                }
            }

            @Override
            public void onFailure(Call<LanToaSearchResModel> call, Throwable t) {
                // Failure hides the loading indicator and, while attached, shows a time-out message.
                hideLoading();
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

}
