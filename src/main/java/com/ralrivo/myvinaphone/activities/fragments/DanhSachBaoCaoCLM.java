/*
 * List of the user's reported feedback items. onInitData gets the API service, registers with
 * EventBus, sets up a vertical RecyclerView over the shared arrayList, and requests page 1 for a
 * date range built by getFirstDateOfPreviousMonthNapThe(3) and
 * getLastDateOfPreviousMonthNapThe(0). Any UpdateDanhSachCLM event repeats that request: the list
 * is emptied first, then refilled from the response in the Retrofit callback. The adapter and the
 * request share arrayList, so every change to it is followed by notifyDataSetChanged.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.ListDanhSachBaoCaoCLMAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.UpdateDanhSachCLM;
import com.ralrivo.myvinaphone.activities.models.MobileListCCOSModel;
import com.ralrivo.myvinaphone.activities.models.post_model.MobileListCCOSPostModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DanhSachBaoCaoCLM extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.ivMenuToolbar1)
    ImageView mIvMenu;
    APIService apiService;
    /**
     * Owned by this fragment and handed to the adapter; the adapter shows whatever this list
     * holds, so changes must be followed by a notify.
     */
    ArrayList<MobileListCCOSModel.MobileListCCOSDetailModel> arrayList=new ArrayList<>();
    ListDanhSachBaoCaoCLMAdapter mAdapter;
    /**
     * Stores navId under the key "navId" in the arguments; nothing in this class reads it back.
     */
    public static DanhSachBaoCaoCLM newInstance(int navId) {
        DanhSachBaoCaoCLM fragment=new DanhSachBaoCaoCLM();
        Bundle bundle=new Bundle();
        bundle.putInt("navId", navId);
        fragment.setArguments(bundle);

        return fragment;
    }
    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        mTvTitleToolbar.setText(R.string.tv_danh_sach_phan_anh);
        // Registration is what lets reloadDanhSachBaoBao receive UpdateDanhSachCLM events.
        EventBus.getDefault().register(this);
        initRecyclerView();
        // The same range as in reloadDanhSachBaoBao, so a reload fetches exactly what the first
        // load did.
        initListData(getFirstDateOfPreviousMonthNapThe(3),getLastDateOfPreviousMonthNapThe(0));
    }

    @OnClick(R.id.ivBack)
    void onBackClick(){
        getMainActivity().finishFragment();
    }

    private void initRecyclerView() {
        // The adapter gets the list instance itself, which is why notifyDataSetChanged after
        // editing arrayList updates the rows.
        mAdapter = new ListDanhSachBaoCaoCLMAdapter(getMainActivity(), arrayList);
        mRecyclerView.setAdapter(mAdapter);
        // Stops touches from being split across rows, so two rows cannot be pressed at once.
        mRecyclerView.setMotionEventSplittingEnabled(false);
        // Tells the RecyclerView its own size does not change when item contents change.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMainActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }
    private void initListData(String ngaybatdau,String ngayketthuc){
        // Clearing before the request means a reload never appends duplicates; the skip on an
        // empty list avoids a needless refresh.
        if (arrayList.size()>0){
            arrayList.clear();
            mAdapter.notifyDataSetChanged();
        }
        MobileListCCOSPostModel mobileListCCOSPostModel = new MobileListCCOSPostModel();
        mobileListCCOSPostModel.setSessionId(AppVNPT.API_SESSION_ID);
        mobileListCCOSPostModel.setSoDienThoai(AppVNPT.API_MSISDN);
        mobileListCCOSPostModel.setNgayBatDau(ngaybatdau);
        mobileListCCOSPostModel.setNgayKetThuc(ngayketthuc);
        // Only page "1" is requested; no later page is fetched.
        mobileListCCOSPostModel.setTrang("1");

        showLoading();
        apiService.postMobileListCCOS(mobileListCCOSPostModel).enqueue(new Callback<MobileListCCOSModel>() {
            @Override
            public void onResponse(Call<MobileListCCOSModel> call, Response<MobileListCCOSModel> response) {
                // The exception from a null getResult() list in addAll lands here and is logged;
                // the loader was already hidden, so the list just stays empty.
                try {
                    // Both branches hide the loader, so an HTTP error status also ends the loading
                    // state.
                    if (response.isSuccessful()){
                        hideLoading();
                        if (response.body()!=null){
                            arrayList.addAll(response.body().getResult());
                            mAdapter.notifyDataSetChanged();
                        }
                    }else {
                        hideLoading();
                    }
                } catch (Exception e) {
                    Log.e("DanhSachBaoCaoCLM", "Failed to load MobileListCCOS results", e);
                }
            }
            @Override
            public void onFailure(Call<MobileListCCOSModel> call, Throwable t) {
                hideLoading();
            }
        });
    }

    /**
     * Runs for every posted UpdateDanhSachCLM while registered, refetching the full list.
     */
    @Subscribe
    public void reloadDanhSachBaoBao(UpdateDanhSachCLM clm){
        initListData(getFirstDateOfPreviousMonthNapThe(3),getLastDateOfPreviousMonthNapThe(0));
    }
    @Override
    public int getFrameContainer() {
        return R.layout.fragment_danh_sach_bao_cao_clm;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }
}
