/*
 * Shows a list fetched from postDanhSachDonHang1800 for one province id picked from a spinner.
 * Province entries come from SharePref in onSetupCreateView. onInitData reads the session and a
 * stored name, resolves that name to an initial id and loads it, then fills the spinner with a
 * hint entry followed by the names. It builds the recycler view and only then attaches the
 * selection listener. mCurrentCall records the latest request so responses to older requests are
 * dropped.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.ListDonHangAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.Province1800Model;
import com.ralrivo.myvinaphone.activities.models.ServiceDanhSachDonHang1800Model;
import com.ralrivo.myvinaphone.activities.models.post_model.ServiceDanhSachDonHangPostModel;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListDonHangFragment extends BaseFragment {
    @Override
    public int getFrameContainer() {
        return R.layout.fragment_don_hang;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    public static final int POPUP_WINDOW_WIDTH = 600;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.spnTinhThanh)
    Spinner mSpnTinhThanh;

    ListDonHangAdapter mAdapter;
    private APIService apiService;
    private ArrayAdapter<String> mDropDownAccountAdapter;
    private String sessionId = "";
    private ArrayList<String> mTinhThanhListString = new ArrayList<>();
    private ArrayList<ServiceDanhSachDonHang1800Model.ServiceDanhSachDonHang1800Item> mListData = new ArrayList<>();
    /**
     * Spinner positions index into this list, offset by one for the hint, so its order must stay
     * unchanged after initSpinnerTinhThanh runs.
     */
    ArrayList<Province1800Model.Province1800Result> arrayListProvinces;
    /**
     * An empty id means initListData sends no request.
     */
    private String mProvinceId = "";
    /**
     * Holds a province name, the same form getProvinceIdFirstTime compares against
     * getProvinceName.
     */
    private String mMaTinhCode = "";
    private Call<ServiceDanhSachDonHang1800Model> mCurrentCall;

    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
        AppVNPT.getInstance().sendEventLog("eDvuGoiCuoc_XemDonHang");
        arrayListProvinces = new ArrayList<>();
        arrayListProvinces = SharePref.loadProvinceList1800();
    }

    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        try {
            // Both reads default to "", so with missing keys or a failed read no initial request
            // is made.
            sessionId = SharePref.read("login_session", "");
            mMaTinhCode = SharePref.read("ma_tinh_code", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // customSpinner must run before initSpinnerTinhThanh, which calls notifyDataSetChanged on
        // the adapter created here. getProvinceIdFirstTime runs before initRecyclerView, so
        // mAdapter is still null during its call to initListData.
        customSpinner();
        getProvinceIdFirstTime();
        initSpinnerTinhThanh();
        initRecyclerView();
        // The listener is attached last. The spinner's initial selection, position 0, is then the
        // hint and triggers no load.
        getProvinceIdAfterChange();
        mTvTitleToolbar.setText(R.string.tv_danh_sach_don_hang);
    }

    public void customSpinner() {
        //customize spinner and input spinner data
        mDropDownAccountAdapter = new ArrayAdapter<String>(getMainActivity(), android.R.layout.simple_spinner_item, mTinhThanhListString);
        mDropDownAccountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpnTinhThanh.setAdapter(mDropDownAccountAdapter);
    }

    public void getProvinceIdAfterChange() {
        mSpnTinhThanh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Position 0 is the "choose province" hint entry
                if (pos != 0) {
                    // Example: picking position 3 reads arrayListProvinces entry 2, because the
                    // hint occupies position 0. The name is stored too, so mMaTinhCode follows the
                    // current choice.
                    mProvinceId = arrayListProvinces.get(pos - 1).getProvinceId();
                    mMaTinhCode = arrayListProvinces.get(pos - 1).getProvinceName();
                    initListData(mProvinceId);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Both values are cleared, but the list is neither reloaded nor emptied.
                mProvinceId = "";
                mMaTinhCode = "";
            }
        });
    }

    /**
     * Every entry is scanned. If several share the name, the last match wins; if none match,
     * mProvinceId stays empty and initListData only clears the list.
     */
    private void getProvinceIdFirstTime() {
        if (arrayListProvinces != null && arrayListProvinces.size() > 0) {
            for (int i = 0; i < arrayListProvinces.size(); i++) {
                if (mMaTinhCode.equals(arrayListProvinces.get(i).getProvinceName())) {
                    mProvinceId = arrayListProvinces.get(i).getProvinceId();
                }
            }
        }
        initListData(mProvinceId);
    }

    /**
     * Clearing first prevents duplicate names on a repeat call. The hint is added only when at
     * least one entry exists, so an empty entry list leaves the spinner empty and the pos - 1
     * mapping unused.
     */
    private void initSpinnerTinhThanh() {
        if (mTinhThanhListString.size() > 0) {
            mTinhThanhListString.clear();
        }
        if (arrayListProvinces != null) {
            if (arrayListProvinces.size() > 0) {
                mTinhThanhListString.add(getString(R.string.tv_chon_tinh_thanh_order));
            }
            for (int i = 0; i < arrayListProvinces.size(); i++) {
                mTinhThanhListString.add(arrayListProvinces.get(i).getProvinceName());
            }
            mDropDownAccountAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.ivBack)
    void onBackClick() {
        getMainActivity().onBackPressed();
    }

    private void initRecyclerView() {
        // The adapter takes mListData itself, so initListData's clear and addAll become visible
        // through notifyDataSetChanged.
        mAdapter = new ListDonHangAdapter(getMainActivity(), mListData);
        mRecyclerView.setAdapter(mAdapter);
        // Disabling splitting keeps multi-touch events from being dispatched to different rows at
        // once.
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getMainActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        DividerItemDecoration itemDecorator = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.recyclerview_divider));
        mRecyclerView.addItemDecoration(itemDecorator);

        mRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Old rows are removed and the adapter notified before the guard, so they disappear even when
     * no request is made. The guard returns without showing loading when the session or id is null
     * or empty.
     */
    private void initListData(String maTinh) {
        if (mListData != null) {
            mListData.clear();
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        ServiceDanhSachDonHangPostModel postModel = new ServiceDanhSachDonHangPostModel();
        if (sessionId == null || maTinh == null || sessionId.equals("") || maTinh.equals("")) {
            return;
        }
        showLoading();
        postModel.setProvinceId(maTinh);
        postModel.setSession(sessionId);
        // The call is stored before enqueue so the identity check in onResponse recognises it as
        // the latest.
        mCurrentCall = apiService.postDanhSachDonHang1800(postModel);
        mCurrentCall.enqueue(new Callback<ServiceDanhSachDonHang1800Model>() {
            @Override
            public void onResponse(Call<ServiceDanhSachDonHang1800Model> call, Response<ServiceDanhSachDonHang1800Model> response) {
                // Example: choosing province A and then B quickly starts two calls. A's response
                // arrives with call != mCurrentCall and is dropped, so only B's rows reach the
                // list, and B's callback hides the loading indicator.
                if (call != mCurrentCall) {
                    return;
                }
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        if (response.body() != null) {
                            mListData.addAll(response.body().getResult());
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        hideLoading();
                        // Shows the HTTP status message of the failed response.
                        showToast(response.message());
                    }
                } catch (Exception e) {
                    hideLoading();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ServiceDanhSachDonHang1800Model> call, Throwable t) {
                hideLoading();
                // getString needs an attached fragment, so the toast is skipped once it is
                // detached.
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }
}
