/*
 * Shows the subscriber's self-created mobile packages in a list and lets the user register or
 * unregister each one. onInitData first reads the stored "tra_sau" flag; when it is "1" it only
 * shows a dialog that closes the fragment, so neither apiService nor mAdapter is created.
 * Otherwise it starts the list request, reads navId and builds the RecyclerView over mListItem,
 * the list object it shares with the adapter. The adapter's register and unregister clicks come
 * back through the two interface methods. On success they reload the list through initListData; on
 * failure they set an adapter flag and rebind the tapped row.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.adapter.MobileSelfPackAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.ListSelfPackModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.UnRegisterSelfPackPostModel;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both MobileSelfPackAdapter click interfaces, so this instance is passed as the
 * adapter's register and unregister listener.
 */
public class ListGoiCuocTuTaoFragment extends BaseFragment implements MobileSelfPackAdapter.RegisterServiceSelfPackClick, MobileSelfPackAdapter.UnRegisterServiceSelfPackClick {

    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;

    @BindView(R.id.ivBack)
    ImageView mIvBack;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.ivMenuAdd)
    ImageView mIvMenuAdd;


    @BindView(R.id.rlMenuToolbar)
    RelativeLayout mRlMenu;

    @BindView(R.id.cardviewNodata)
    CardView cardviewNodata;

    @BindView(R.id.cardViewService)
    CardView cardViewService;

    /**
     * Stays null until initRecyclerView runs, which happens only on the non-postpaid path of
     * onInitData.
     */
    MobileSelfPackAdapter mAdapter;

    /**
     * Read from the "navId" argument in onInitData and passed on unchanged to
     * GoiCuocTuTaoDetailFragment.
     */
    public int navId;

    /**
     * The adapter receives this same list object, so initListData clears and refills it in place
     * rather than replacing it.
     */
    ArrayList<ListSelfPackModel.ListSelfPackDetailModel> mListItem = new ArrayList<ListSelfPackModel.ListSelfPackDetailModel>();

    public static ListGoiCuocTuTaoFragment newInstance(int index) {
        ListGoiCuocTuTaoFragment fragment = new ListGoiCuocTuTaoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("navId", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    APIService apiService;

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_goi_cuoc_tu_tao;
    }

    @Override
    protected void onInitData() {
        // Only the exact value "1", ignoring case, takes the postpaid branch; any other stored
        // value loads the list.
        isTraSau = SharePref.read("tra_sau", "");
        mTvTitleToolbar.setText(R.string.tv_list_goi_tu_tao);
        mIvMenuAdd.setVisibility(View.GONE);
        mRlMenu.setVisibility(View.VISIBLE);
        cardViewService.setVisibility(View.GONE);
        cardviewNodata.setVisibility(View.VISIBLE);

        // Postpaid subscribers cannot use self-created packages
        if (isTraSau.equalsIgnoreCase("1")) {
            DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_thong_bao_thue_bao_tra_sau), false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getMainActivity().finishFragment();
                }
            });
        } else {
            // The request is sent before initRecyclerView creates mAdapter. Retrofit's enqueue
            // runs the callback later on the main thread, after onInitData has returned, so
            // mAdapter exists when the callback uses it.
            apiService = APIUtils.getSOService();
            initListData();
            Bundle args = getArguments();
            navId = args.getInt("navId");
            initRecyclerView();
        }
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }



    @OnClick(R.id.ivBack)
    void onBackClick() {
        getMainActivity().finishFragment();
    }

    @OnClick(R.id.ivMenuAdd)
    void onMenuAddClick() {
        ((MainActivity)getActivity()).page_select_from_menu_amount += 1;
        GoiCuocTuTaoDetailFragment fragment = GoiCuocTuTaoDetailFragment.newInstance(navId);
        ((MainActivity) getActivity()).addFragmentWithoutBaseFragment(fragment, fragment.getClass().getName());
    }

    /**
     * Binds mAdapter to the shared mListItem and registers this fragment for both click callbacks.
     * Items are laid out vertically with a custom divider drawable.
     */
    private void initRecyclerView(){
        mAdapter = new MobileSelfPackAdapter(getMainActivity(), mListItem);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setRegisterServiceClickListener(this);
        mAdapter.setUnRegisterServiceClickListener(this);
        // Stops one gesture from being split across two rows, so two rows cannot be tapped at the
        // same time.
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMainActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.recyclerview_divider));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Starts false and becomes true after the first successful load. Only later loads set the
     * adapter's isToogledProgrammaticallyAfter flag.
     */
    boolean isFirstTime = false;
    String isTraSau = "";
    /**
     * Builds a request from the session id and MSISDN in AppVNPT, clears mListItem and posts the
     * request. Any exception inside the callback only hides the loading indicator.
     */
    private void initListData(){

        CommonPostModel commonPostModel_getListService = new CommonPostModel();
        commonPostModel_getListService.setSessionId(AppVNPT.API_SESSION_ID);
        commonPostModel_getListService.setMsisdn(AppVNPT.API_MSISDN);
        showLoading();

        if(mListItem != null && mListItem.size() > 0) {
            mListItem.clear();
        }
        apiService.postMobileSelfPackList(commonPostModel_getListService).enqueue(new Callback<ListSelfPackModel>() {
            @Override
            public void onResponse(Call<ListSelfPackModel> call, Response<ListSelfPackModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getResult() != null) {
                                // The no-data card stays visible until a response carries a
                                // non-null result. An empty result list still switches to the
                                // service card.
                                cardViewService.setVisibility(View.VISIBLE);
                                cardviewNodata.setVisibility(View.GONE);
                                // Remember the currently active package
                                for (int index = 0; index < response.body().getResult().size(); index++) {
                                    if ("1".equals(response.body().getResult().get(index).getStatus())) {
                                        SharePref.write("mPackgeId", response.body().getResult().get(index).getId());
                                        SharePref.write("packageName", response.body().getResult().get(index).getName());
                                    }
                                }
                                // On the first load the flag is left as is; on every reload, for
                                // example after a successful register, it is set true before
                                // notifyDataSetChanged.
                                if (isFirstTime)
                                    mAdapter.isToogledProgrammaticallyAfter = true;
                                isFirstTime = true;
                                mListItem.addAll(response.body().getResult());
                                mAdapter.notifyDataSetChanged();
                                hideLoading();
                            } else {
                                hideLoading();
                            }
                        } else {
                            hideLoading();
                            if (response.body().getMessage() != null) {
                                showToast(response.body().getMessage());
                            }
                        }
                    }else {
                        hideLoading();
                        if (response.body() != null && response.body().getMessage() != null) {
                            showToast(response.body().getMessage());
                        } else {
                            showToast(getString(R.string.error_time_out));
                        }
                    }
                } catch (Exception ex) {
                    hideLoading();
                }

            }

            @Override
            public void onFailure(Call<ListSelfPackModel> call, Throwable t) {
                // A network failure only hides the loading indicator; no message is shown and the
                // views keep whatever state they already had.
                hideLoading();
            }
        });
    }

    /**
     * Sends an unregister request for the tapped package id; the pack id is set only when it is
     * non-null. Error code "0" reloads the list, and the server message is shown either way. A
     * non-"0" code does not rebind the row.
     */
    private void unRegisterPackage(String pckgSelected, int position){

        UnRegisterSelfPackPostModel unRegisterSelfPackPostModel = new UnRegisterSelfPackPostModel();
        unRegisterSelfPackPostModel.setSessionId(AppVNPT.API_SESSION_ID);
        unRegisterSelfPackPostModel.setMsisdn(AppVNPT.API_MSISDN);
        if (pckgSelected != null) {
            unRegisterSelfPackPostModel.setPackId(pckgSelected);
        }
        showLoading();
        apiService.postUnRegisterMobileSelfPack(unRegisterSelfPackPostModel).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // The loading indicator is hidden before the body is inspected, so it is
                        // also hidden when the body is null.
                        hideLoading();
                        if (response.body() != null) {
                            if (response.body().getErrorCode().equals("0")) {
                                initListData();
                                if (response.body().getMessage() != null) {
                                    showToast(response.body().getMessage());
                                }
                            } else {
                                if (response.body().getMessage() != null) {
                                    showToast(response.body().getMessage());
                                }
                            }
                        }
                    } else {
                        hideLoading();
                        showToast(getString(R.string.error_time_out));
                        // Marks the coming rebind as programmatic and refreshes only the tapped
                        // position. onFailure below repeats these two steps.
                        mAdapter.isToogledProgrammatically = true;
                        mAdapter.notifyItemChanged(position);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                hideLoading();
                showToast(getString(R.string.error_time_out));
                mAdapter.isToogledProgrammatically = true;
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * No loading indicator is shown here. Only a body with error code "0" counts as success, and
     * triggers a full reload.
     */
    private void registerSelfPackData(String packId, int position){

        CommonPostModel commonPostModel = new CommonPostModel();
        commonPostModel.setMsisdn(AppVNPT.API_MSISDN);
        commonPostModel.setSessionId(AppVNPT.API_SESSION_ID);
        commonPostModel.setPackId(packId);
        apiService.postReactiveSelfPack(commonPostModel).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null && "0".equals(response.body().getErrorCode())) {
                            showToast(getString(R.string.tv_dki_thanh_cong_tu_tao));
                            initListData();
                        } else {
                            showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                            // An empty body or an error code is treated like an HTTP failure: the tapped row is
                            // rebound as a programmatic change.
                            mAdapter.isToogledProgrammatically = true;
                            mAdapter.notifyItemChanged(position);
                        }
                    } else {
                        showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                        mAdapter.isToogledProgrammatically = true;
                        mAdapter.notifyItemChanged(position);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                mAdapter.isToogledProgrammatically = true;
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Forwards the adapter's package id and row position unchanged, so a failed request can rebind
     * that same row.
     */
    @Override
    public void unRegisterButtonOnClick(String idPackage, int position) {
        unRegisterPackage(idPackage, position);
    }

    /**
     * The adapter passes the package identifier as packCode; it is sent to the server as the pack
     * id.
     */
    @Override
    public void registerButtonOnClick(String packCode, int position) {
        registerSelfPackData(packCode, position);
    }
}
