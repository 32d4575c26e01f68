/*
 * Shows a list of search results loaded from a JSON argument or fetched again for a chosen
 * province, filters that list by phone number, and opens a details screen for a tapped row.
 * onInitData parses the arguments, builds the province spinner and the adapter, and starts the
 * province request. Search-icon and Enter-key input both go through handleSearch, which swaps the
 * adapter between dataList and a filtered copy, while searchLantoa clears dataList and refills it
 * from the server, summing each row's QUATANG into the total. The toolbar has two modes, title or
 * search box, and the back button leaves the search box before it leaves the screen.
 */
package com.ralrivo.myvinaphone.activities.fragments.lantoa;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.PackageHotAdapter;
import com.ralrivo.myvinaphone.activities.adapter.lantoa.LanToaSearchAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.Province1800Model;
import com.ralrivo.myvinaphone.activities.models.lantoa.LanToaSearchPostModel;
import com.ralrivo.myvinaphone.activities.models.lantoa.LanToaSearchResModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LanToaSearchFragment extends BaseFragment {
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.rlDim)
    RelativeLayout rlDim;
    @BindView(R.id.recycler_search)
    RecyclerView recycler_search;
    @BindView(R.id.spnTinhThanh)
    Spinner spnTinhThanh;
    private ArrayAdapter<String> mDropDownAccountAdapter;

    @BindView(R.id.total_monney)
    TextView total_monney;
    @BindView(R.id.edtSearch)
    EditText edtSearch;

    LanToaSearchAdapter adapter;
    /**
     * Full result list. Phone filtering builds new lists from it and leaves it whole, while
     * searchLantoa clears and refills it in place. It stays null if the fragment got no arguments,
     * until searchLantoa creates it.
     */
    ArrayList<LanToaSearchResModel.Result> dataList;
    /**
     * The list the adapter currently shows, either dataList or a filtered copy of it.
     */
    private ArrayList<LanToaSearchResModel.Result> shownList;

    ArrayList<Province1800Model.Province1800Result> arrayListProvinces = new ArrayList<>();
    private String mProvinceId;
    private ArrayList<String> mTinhThanhListString = new ArrayList<>();
    private APIService apiService;

    /**
     * Draws a black rectangle over parent's overlay, with alpha 255 times dimAmount; for 0.5 that
     * is (int) 127.5, so 127. The bounds come from the size parent has at call time and do not
     * follow later resizes.
     */
    public static void applyDim(@NonNull ViewGroup parent, float dimAmount) {
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * dimAmount));

        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dim);
    }

    /**
     * Removes every drawable in the overlay, not only the one applyDim added.
     */
    public static void clearDim(@NonNull ViewGroup parent) {
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.clear();
    }

    @OnClick(R.id.ivSearch)
    public void OnSeachClick() {
        String phone = edtSearch.getText().toString().trim();
        if (edtSearch.getVisibility()== View.GONE){
            edtSearch.setVisibility(View.VISIBLE);
            mTvTitleToolbar.setVisibility(View.GONE);
            edtSearch.requestFocus();
            applyDim(rlDim, .5f);
        }else {
            // Only one leading zero is dropped, so "0912345678" becomes "912345678", which the
            // contains check in handleSearch still finds inside numbers stored with or without the
            // zero.
            if (phone.startsWith("0")) {
                phone = phone.substring(1, phone.length());
                Log.d("dev.log", "textSearch = " + phone);
            }
            handleSearch(phone);
        }
    }

    /**
     * An empty phone restores the full list; otherwise the rows whose SODT contains phone are
     * shown. Both branches leave search mode.
     */
    public void handleSearch(String phone){
        hideKeyboard(getActivity());
        if(phone.isEmpty()){
            edtSearch.setVisibility(View.GONE);
            mTvTitleToolbar.setVisibility(View.VISIBLE);
            clearDim(rlDim);
            adapter.updateList(dataList);
            shownList = dataList;
        } else {
            // With no loaded data the adapter is left as it was, though the search box still
            // closes.
            if(dataList != null && dataList.size() > 0){
                ArrayList<LanToaSearchResModel.Result> filteredList = new ArrayList<>();
                for(LanToaSearchResModel.Result item : dataList){
                    if(item.getSODT().contains(phone)){
                        filteredList.add(item);
                    }
                }
                adapter.updateList(filteredList);
                // The click handler reads rows from shownList, so it must point at the same list
                // the adapter now shows, or a tapped position would open the wrong row.
                shownList = filteredList;
            }
            edtSearch.setVisibility(View.GONE);
            mTvTitleToolbar.setVisibility(View.VISIBLE);
            clearDim(rlDim);
        }
    }

    /**
     * Hides the soft keyboard using the focused view's window token.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With nothing focused, a new unattached view stands in so that getWindowToken has a view
        // to be called on.
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        hideKeyboard(getActivity());
        // Back closes the screen only when the search box is hidden; otherwise it just leaves
        // search mode.
        if (edtSearch.getVisibility()== View.GONE){
            getMainActivity().finishFragment();
        }else{
            edtSearch.setVisibility(View.GONE);
            mTvTitleToolbar.setVisibility(View.VISIBLE);
            clearDim(rlDim);
        }
    }

    @OnClick(R.id.lantoa_search_btn)
    void onSearchClick() {
        searchLantoa();
    }

    @Override
    protected void onInitData() {
        // Without arguments dataList stays null, and the adapter is built on null until
        // searchLantoa creates the list.
        Bundle bundleReceive = getArguments();
        if (bundleReceive != null) {
            String dataReceiver = bundleReceive.getString("DATA_SEARCH");
            Log.d("dev.log", "dataReceiver = " + dataReceiver);
            // The TypeToken keeps the generic element type so Gson builds Result objects rather
            // than maps.
            Type type = new TypeToken<ArrayList<LanToaSearchResModel.Result>>() {}.getType();
            dataList = new Gson().fromJson(dataReceiver, type);
        }

        edtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter runs the same zero-stripping search as the search icon; the key is
                // consumed only on ACTION_DOWN, so the ACTION_UP of the same press falls through
                // as unhandled.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    String phone = edtSearch.getText().toString().trim();
                    if (phone.startsWith("0")) {
                        phone = phone.substring(1, phone.length());
                    }
                    handleSearch(phone);
                    return true;
                }
                return false;
            }
        });

        // apiService must be set before getListProvince1800 sends its request, and customSpinner
        // must create mDropDownAccountAdapter before initSpinnerTinhThanh notifies it. At this
        // point arrayListProvinces is still empty, so the spinner shows only the prompt row until
        // the province response arrives.
        apiService = APIUtils.getSOService();
        customSpinner();
        initSpinnerTinhThanh();
        getListProvince1800();
        getProvinceIdAfterChange();

        mTvTitleToolbar.setText(getStringFragment(this, R.string.lantoa_tracuu_title, ""));
        mTvTitleToolbar.setTextSize(16);

        total_monney.setText("0VND");
        recycler_search.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LanToaSearchAdapter(getContext(), dataList);
        shownList = dataList;
        adapter.setOnItemClickListener(new PackageHotAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View view) {

                // Positions refer to the list now shown, which may be a filtered copy, so the row
                // comes from shownList and not from dataList.
                LanToaSearchResModel.Result data = shownList.get(position);
                // The row travels to the details fragment as JSON under DATA_ITEM.
                String dataRes = new Gson().toJson(data);
                Bundle bundleSend = new Bundle();
                bundleSend.putString("DATA_ITEM", dataRes);
                LanToaSearchDetailsFragment lanToaSearchDetailsFragment = new LanToaSearchDetailsFragment();
                lanToaSearchDetailsFragment.setArguments(bundleSend);
                showNext(lanToaSearchDetailsFragment, AnimationType.Horizontal, true);
            }
        });
        recycler_search.setAdapter(adapter);
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_lantoa_tra_cuu;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {
    }

    public void customSpinner() {
        mDropDownAccountAdapter = new ArrayAdapter<>(getMainActivity(),
                R.layout.simple_spinner_lantoa_item, mTinhThanhListString);
        mDropDownAccountAdapter.setDropDownViewResource(R.layout.spinner_dropdown_lantoa_item);
        spnTinhThanh.setAdapter(mDropDownAccountAdapter);
    }
    public void searchLantoa() {
        LanToaSearchPostModel lanToaSearchPostModel = new LanToaSearchPostModel();
        // The old total and rows are cleared before the request, so a failed or rejected search
        // leaves an empty list showing 0VND.
        total_monney.setText("0VND");
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.clear();
        // The adapter is given this same dataList instance, which the response callback later
        // fills with addAll, and search-filter mode is reset to the full list.
        adapter.updateList(dataList);
        shownList = dataList;
        lanToaSearchPostModel.setSession(AppVNPT.API_SESSION_ID);
        lanToaSearchPostModel.setMagioithieu(AppVNPT.API_MSISDN);
        // An empty mProvinceId means the prompt row is selected.
        lanToaSearchPostModel.setTinh_id(mProvinceId);
        showLoading();
        apiService.postSearchLanToa(lanToaSearchPostModel).enqueue(new Callback<LanToaSearchResModel>() {
            @Override
            public void onResponse(Call<LanToaSearchResModel> call, Response<LanToaSearchResModel> response) {
                // Loading is hidden before the attachment check, so the indicator is dismissed
                // even if the fragment has been removed.
                hideLoading();
                if (getMainActivity() == null || !isAdded()) return;
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // ErrorCode "0" marks success; any other code shows the server's message
                        // and leaves the list empty.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            dataList.addAll(response.body().getResult());
                            long tong_tien = 0;
                            // Each QUATANG is parsed as a long and added; null or unparseable
                            // values count as 0, so "50000", null and "abc" give 50000VND.
                            for (int i = 0; i < dataList.size(); i++) {
                                long tong_tien_it = 0;
                                try {
                                    tong_tien_it = Long.parseLong(dataList.get(i).getQUATANG()==null?"0":dataList.get(i).getQUATANG());
                                } catch (Exception e) {
                                }
                                tong_tien += tong_tien_it;
                            }
                            total_monney.setText(tong_tien + "VND");
                            adapter.updateList(dataList);

                        } else {
                            DialogUtils.showDialogAlert(getContext(), response.body().getMessage());
                        }
                    }
                } else {
                    // A non-2xx HTTP status shows the generic network error; a success status with
                    // an empty body shows nothing.
                    DialogUtils.showDialogAlert(getContext(), getString(R.string.network_error_noti));
                }
            }

            @Override
            public void onFailure(Call<LanToaSearchResModel> call, Throwable t) {
                // On a failed request only the loading indicator is hidden; the list stays
                // cleared.
                hideLoading();
            }
        });
    }

    /**
     * Rebuilds the spinner labels with a prompt at index 0, so province i sits at spinner position
     * i + 1; getProvinceIdAfterChange relies on this offset.
     */
    private void initSpinnerTinhThanh() {
        if (mTinhThanhListString.size() > 0) {
            mTinhThanhListString.clear();
        }
        if (arrayListProvinces != null) {
            mTinhThanhListString.add(getString(R.string.tv_chon_tinh_thanh_order));
            for (int i = 0; i < arrayListProvinces.size(); i++) {
                mTinhThanhListString.add(arrayListProvinces.get(i).getProvinceName());
            }
            mDropDownAccountAdapter.notifyDataSetChanged();
        }

    }

    private void getListProvince1800() {
        CommonPostModel modelPost = new CommonPostModel();
        modelPost.setSessionId(AppVNPT.API_SESSION_ID);
        apiService.postProvinceLanToa(modelPost).enqueue(new Callback<Province1800Model>() {
            @Override
            public void onResponse(Call<Province1800Model> call, Response<Province1800Model> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                // The province list is saved to preferences and also appended to
                                // arrayListProvinces, which the spinner listener indexes.
                                SharePref.storeArrayListProvince1800(response.body().getResult());
                                arrayListProvinces.addAll(response.body().getResult());

                                if (arrayListProvinces != null) {
                                    // Same rebuild as initSpinnerTinhThanh: prompt first, then one
                                    // label per province in list order.
                                    mTinhThanhListString.clear();
                                    mTinhThanhListString.add(getString(R.string.tv_chon_tinh_thanh_order));
                                    for (int i = 0; i < arrayListProvinces.size(); i++) {
                                        mTinhThanhListString.add(arrayListProvinces.get(i).getProvinceName());
                                    }
                                    mDropDownAccountAdapter.notifyDataSetChanged();
                                }
                            }

                        }
                    } else {
                        // Reading the error body can throw IOException; that and any other
                        // exception in this handler are caught and ignored.
                        showToast(response.errorBody().string());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<Province1800Model> call, Throwable t) {
                // The time-out toast is shown only while the fragment is still attached.
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    public void getProvinceIdAfterChange() {
        spnTinhThanh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt, so position 3, for example, maps to
                // arrayListProvinces.get(2).
                if (position != 0) {
                    mProvinceId = arrayListProvinces.get(position - 1).getProvinceId();
                } else {
                    mProvinceId = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                mProvinceId = "";
            }
        });
    }
}
