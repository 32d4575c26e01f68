/*
 * Screen where the user picks a number prefix from a fixed list and enters or picks a number from
 * saved history, then opens DanhSachDoiSoGiuSimFragment with both values under "dau_moi" and
 * "so_moi". onInitData sets up both autocomplete fields, then posts a pre-check to the API with
 * the session id and msisdn held in AppVNPT. Any error code other than "0" shows a dialog whose
 * button closes this screen. Both search paths (a dropdown item or the search icon) need a
 * non-empty prefix, save a non-empty number to the SharePref history and prune duplicates.
 * onResume reloads that history into mListItem, the list the search adapter was built from.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.AutoCompleteTextViewDauSoAdapter;
import com.ralrivo.myvinaphone.activities.adapter.AutoCompleteTextViewGiuSimAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoiSoGiuSimMain extends BaseFragment {
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvHuongDatSan)
    TextView mTvHuongDanDatSan;
    @BindView(R.id.tvSoDangGiu)
    TextView mTvSoDangGiu;
    @BindView(R.id.etSearch)
    AutoCompleteTextView mEtSearch;
    @BindView(R.id.etDauSo)
    AutoCompleteTextView mEtDauSo;
    @BindView(R.id.ivSearch)
    ImageView mIvSearch;



    /**
     * Read from the "navId" argument in onInitData; it is stored but not read again in this class.
     */
    public int navId;
    /**
     * Saved numbers copied from SharePref; passed to the search field's adapter and refilled in
     * onResume.
     */
    ArrayList<String> mListItem = new ArrayList<>();
    ArrayList<String> mListDauSo = new ArrayList<>();

    AutoCompleteTextViewGiuSimAdapter mAdapter;
    AutoCompleteTextViewDauSoAdapter mAdapterDauSo;

    APIService apiService;

    /**
     * onInitData calls getArguments() with no null check, so the fragment needs arguments; this
     * factory supplies them.
     */
    public static DoiSoGiuSimMain newInstance(int navId){
        DoiSoGiuSimMain fragment = new DoiSoGiuSimMain();
        Bundle bundle = new Bundle();
        bundle.putInt("navId", navId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public int getFrameContainer() {
        return R.layout.fragment_doi_so_giu_sim_main;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    /**
     * apiService and SharePref.init must come first: initListItemTimSo reads SharePref and
     * initCheckPreChangeOver uses apiService.
     */
    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        SharePref.init(getMainActivity());

        mTvTitleToolbar.setText(R.string.tv_doi_so_giu_sim);
        navId = getArguments().getInt("navId");

        initListItem();
        initListItemTimSo();

        //check điều kiện đổi số
        initCheckPreChangeOver();
    }

    /**
     * Fills the prefix list with eight fixed entries at indices 0 to 7, in the order shown, then
     * binds them to mEtDauSo.
     */
    private void initListItem(){
        mListDauSo.add(0, "091");
        mListDauSo.add(1, "094");
        mListDauSo.add(2, "088");
        mListDauSo.add(3, "081");
        mListDauSo.add(4, "082");
        mListDauSo.add(5, "083");
        mListDauSo.add(6, "084");
        mListDauSo.add(7, "085");

        setUpAutoCompleteTextViewNhapDauSo(mListDauSo);
    }

    /**
     * If the stored history is empty, the setup step skips the adapter and item listener but still
     * attaches the touch and search-icon listeners.
     */
    private void initListItemTimSo(){
        //Load data và add vào list item
        mListItem.addAll(SharePref.loadDataGiuSim());

        setUpAutoCompleteTextViewNhapSo(mListItem);
    }

    @OnClick(R.id.ivBack)
    void onClickBack(){
        getMainActivity().finishFragment();
    }

    @OnClick(R.id.tvHuongDatSan)
    void onClickHuongDanDatKhoCoSan(){
        showNext(new HuongDanDoiSoWebViewFragment(), AnimationType.Horizontal, true);
    }

    @OnClick(R.id.tvSoDangGiu)
    void onClickGiuSo(){
        DanhSachGiuSoFragment mDanhSachGiuSoFragment = new DanhSachGiuSoFragment();
        showNext(mDanhSachGiuSoFragment, AnimationType.Horizontal, true);
    }

    /**
     * The list is replaced only when storage returns a non-empty list; a null or empty result
     * leaves mListItem as it was.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(mListItem != null){
            if(SharePref.loadDataGiuSim() != null){
                if(SharePref.loadDataGiuSim().size() > 0){
                    if (mListItem.size() > 0) {
                        mListItem.clear();
                    }
                    mListItem.addAll(SharePref.loadDataGiuSim());
                }
            }
        }


    }

    /**
     * The adapter and item-click handling exist only when listItems is non-empty; the touch and
     * search-icon listeners below are always attached.
     */
    private void setUpAutoCompleteTextViewNhapSo(final ArrayList<String> listItems) {
        if (listItems != null && listItems.size() > 0) {
            mAdapter = new AutoCompleteTextViewGiuSimAdapter(getMainActivity(), R.layout.item_gridview_danh_sach_so, listItems);
            mEtSearch.setThreshold(0);
            mEtSearch.setAdapter(mAdapter);

            mAdapter.notifyDataSetChanged();

            mEtSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The chosen item is written into the field first, because the bundle and the
                    // history save below read mEtSearch.
                    mEtSearch.setText(String.valueOf(adapterView.getItemAtPosition(position)));

                    //THỰC HIỆN CHUYỂN MÀN HÌNH DANH SÁCH ĐỔI SỐ GIỮ SIM
                    DanhSachDoiSoGiuSimFragment mDanhSachDoiSoGiuSimGiuSo;
                    // A non-empty prefix is required; otherwise a toast appears and nothing opens.
                    // The number itself may be empty and is then passed as "".
                    if(mEtDauSo.getText() != null){
                        if(!mEtDauSo.getText().toString().equals("")){
                            Bundle bundle = new Bundle();
                            mDanhSachDoiSoGiuSimGiuSo = new DanhSachDoiSoGiuSimFragment();
                            bundle.putString("so_moi", mEtSearch.getText().toString());
                            bundle.putString("dau_moi", mEtDauSo.getText().toString());

                            mDanhSachDoiSoGiuSimGiuSo.setArguments(bundle);

                            mEtSearch.dismissDropDown();

                            // Only non-empty numbers go into the saved history.
                            if(!mEtSearch.getText().toString().equals("")){
                                //LUU SO HIEN CO VAO LIST ITEM
                                SharePref.addPhoneNumber(mEtSearch.getText().toString());

                                if(SharePref.loadDataGiuSim() != null) {
                                    if (SharePref.loadDataGiuSim().size() > 0) {
                                        // Runs once per stored entry, rereading the list each time
                                        // and calling removePhoneNumberDuplicate while
                                        // findDuplicates still finds a repeat; for a store of [A,
                                        // B, A] it makes up to three passes.
                                        for (int i = 0; i < SharePref.loadDataGiuSim().size(); i++) {
                                            if (findDuplicates(SharePref.loadDataGiuSim())) {
                                                SharePref.removePhoneNumberDuplicate();
                                            }
                                        }
                                    }
                                }
                            }

                            showNext(mDanhSachDoiSoGiuSimGiuSo, AnimationType.Horizontal, true);
                        }else {
                            showToast(getString(R.string.tv_request_nhap_dau_so));
                        }
                    }

                }
            });
        }

        // Every touch event opens the dropdown; returning false lets the field still handle the
        // touch for focus and cursor.
        mEtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEtSearch.showDropDown();
                return false;
            }
        });

        // Same flow as the dropdown item click, but it also hides the keyboard, and it is wired
        // even when there is no history.
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //THỰC HIỆN CHUYỂN MÀN HÌNH DANH SÁCH ĐỔI SỐ GIỮ SIM
                DanhSachDoiSoGiuSimFragment mDanhSachDoiSoGiuSim;
                if(mEtDauSo.getText() != null){
                    if(!mEtDauSo.getText().toString().equals("")){
                        Bundle bundle = new Bundle();
                        mDanhSachDoiSoGiuSim = new DanhSachDoiSoGiuSimFragment();
                        bundle.putString("so_moi", mEtSearch.getText().toString());
                        bundle.putString("dau_moi", mEtDauSo.getText().toString());

                        mDanhSachDoiSoGiuSim.setArguments(bundle);

                        onHideKeyboard();
                        mEtSearch.dismissDropDown();

                        if(!mEtSearch.getText().toString().equals("")){
                            //LUU SO HIEN CO VAO LIST ITEM
                            SharePref.addPhoneNumber(mEtSearch.getText().toString());

                            if(SharePref.loadDataGiuSim() != null) {
                                if (SharePref.loadDataGiuSim().size() > 0) {
                                    for (int i = 0; i < SharePref.loadDataGiuSim().size(); i++) {
                                        if (findDuplicates(SharePref.loadDataGiuSim())) {
                                            SharePref.removePhoneNumberDuplicate();
                                        }
                                    }
                                }
                            }
                        }

                        showNext(mDanhSachDoiSoGiuSim, AnimationType.Horizontal, true);
                    }else {
                        showToast(getString(R.string.tv_request_nhap_dau_so));
                    }
                }

            }
        });

    }

    private boolean onClickSearch(View v, MotionEvent event){
        event.setAction(MotionEvent.ACTION_CANCEL);

        return false;
    }

    private void setUpAutoCompleteTextViewNhapDauSo(final ArrayList<String> listItems) {
        if (listItems != null && listItems.size() > 0) {
            mAdapterDauSo = new AutoCompleteTextViewDauSoAdapter(getMainActivity(), R.layout.item_gridview_danh_sach_so, listItems);
            mEtDauSo.setThreshold(0);
            mEtDauSo.setAdapter(mAdapterDauSo);

            mAdapterDauSo.notifyDataSetChanged();

            mEtDauSo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    mEtDauSo.setText(String.valueOf(adapterView.getItemAtPosition(position)));

                }
            });
        }

        // Each touch clears the prefix so that the dropdown offers the whole prefix list rather
        // than a filtered one.
        mEtDauSo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEtDauSo.setText("");
                mEtDauSo.showDropDown();
                return false;
            }
        });
    }


    /**
     * Returns true at the first non-empty string already seen, compared exactly through the
     * HashSet; empty strings are skipped. For ["a", "", "", "b", "a"] it returns true at the
     * second "a", while ["", ""] gives false. Elements must be non-null, since equalsIgnoreCase is
     * called on each one.
     */
    public static boolean findDuplicates(ArrayList<String> listContainingDuplicates)
    {
        Set<String> set = new HashSet<>();

        for (String yourInt : listContainingDuplicates)
        {
            if (!yourInt.equalsIgnoreCase("")) {
                if (!set.add(yourInt)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Session id and msisdn are set only when non-empty; otherwise the model keeps whatever
     * defaults CommonPostModel has.
     */
    private void initCheckPreChangeOver() {
        CommonPostModel mCommonPostModel = new CommonPostModel();

        if (AppVNPT.API_SESSION_ID != null) {
            if (!AppVNPT.API_SESSION_ID.equals("")) {
                mCommonPostModel.setSessionId(AppVNPT.API_SESSION_ID);
            }
        }

        if (AppVNPT.API_MSISDN != null) {
            if (!AppVNPT.API_MSISDN.equals("")) {
                mCommonPostModel.setMsisdn(AppVNPT.API_MSISDN);
            }
        }

        // Every branch of onResponse that completes normally hides the loader; an exception inside
        // onResponse is caught and ignored.
        showLoading();
        apiService.postCheckTruocDoiSo(mCommonPostModel).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        if (response.body() != null) {
                            hideLoading();
                            // Error code "0" means the change is allowed and nothing more happens;
                            // any other code shows the server message after a fixed line and a
                            // newline.
                            if (!response.body().getErrorCode().equals("0")) {
                                //hiện dialog ko đăng ký đc đổi số
                                DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_unable_use_doi_so) + "\n" + response.body().getMessage(), false, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Only the view with id rlButton closes the screen; other
                                        // clicks sent to this listener are ignored.
                                        if (v.getId() == R.id.rlButton) {
                                            //xử lý khi ấn vào ok: đóng màn hình
                                            getMainActivity().finishFragment();
                                        }
                                    }
                                });
                            }
                        } else {
                            hideLoading();

                        }
                    } else {
                        hideLoading();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                hideLoading();
                // The fragment may already be detached when the call fails, so getString is used
                // only while it is attached.
                if (getMainActivity() != null) {
                    if (isAdded()) {
                        showToast(getString(R.string.error_time_out));
                    }
                }
            }
        });
    }

}
