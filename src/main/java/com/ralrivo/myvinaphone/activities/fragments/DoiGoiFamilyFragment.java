/*
 * Lists the family packages a subscriber can switch to and sends a switch request when a row's
 * register button is tapped. onInitData reads the session from shared preferences and reads the
 * phone number and current package from the arguments, then fetches the list once if it is empty.
 * The fetched rows go into mModelList, which the adapter displays directly. A tap on a row arrives
 * through registerButtonOnClick and sends a request to change from mCurrentPackageId to that row's
 * id. When the reply's error code is "0", the row is marked active and a ServiceRegisterEvent is
 * posted. getListData relies on mAdapter and apiService already being set.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.ServiceDetailInsideAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.ServiceRegisterEvent;
import com.ralrivo.myvinaphone.activities.models.RegisterServiceModel;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterFamilyPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ServiceDetailListPostModel;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.Footer.LoadingView;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.RefreshListenerAdapter;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoiGoiFamilyFragment extends BaseFragment implements ServiceDetailInsideAdapter.RegisterServiceClick{
  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
  @BindView(R.id.ivClose) ImageView mIvBack;
  @BindView(R.id.tvTitle) TextView mTvTitleToolbar;
  @BindView(R.id.allRefressLayout) TwinklingRefreshLayout customFreshLayout;
  private int mCurrentPage = 1;
  /**
   * This same list instance is handed to the adapter, so every clear or addAll must be followed by
   * a notify call to keep the RecyclerView in step.
   */
  private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelList = new ArrayList<>();
  private ServiceDetailInsideAdapter mAdapter;
  private String msisdn;
  private String sessionId;
  private APIService apiService;
  /**
   * The package the number currently has, read from the "package_name" argument; it is sent as the
   * old package in every switch request.
   */
  public String mCurrentPackageId ="";
  @Override
  public int getFrameContainer() {
    return R.layout.fragment_common_2021;
  }

  @Override
  public boolean isShowBackButton() {
    return false;
  }

  @Override
  public void setupActionBar() {

  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initRecyclerView();
  }

  @Override
  protected void onInitData() {
    apiService = APIUtils.getSOService();
    sessionId = SharePref.read("login_session","");
    mTvTitleToolbar.setText(R.string.tv_doi_goi_family);
    mCurrentPage = 1;
    // With no arguments, getArguments() is null and the resulting exception is caught. In that
    // case msisdn stays null and mCurrentPackageId stays empty.
    try {
      msisdn = getArguments().getString("phone_number", "");
      mCurrentPackageId = getArguments().getString("package_name","");
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The list is fetched only when it is empty, so a call made while rows are already loaded
    // keeps them.
    if (mModelList != null && mModelList.size() == 0) {
      getListData();
    }
  }


  private void initRecyclerView() {

      // The adapter is created over mModelList and registers this fragment as the row-click
      // receiver; getListData must not run before this.
      mAdapter = new ServiceDetailInsideAdapter(getMainActivity(), mModelList);
      mRecyclerView.setAdapter(mAdapter);
      mAdapter.setRegisterServiceClickListener(DoiGoiFamilyFragment.this);
      // Stops touches from being split across two rows, so two register buttons cannot be pressed
      // at the same time.
      mRecyclerView.setMotionEventSplittingEnabled(false);
      mRecyclerView.setHasFixedSize(true);
      LinearLayoutManager lnmn = new LinearLayoutManager(getMainActivity());
      lnmn.setOrientation(RecyclerView.VERTICAL);
      mRecyclerView.setLayoutManager(lnmn);
      DividerItemDecoration itemDecorator = new DividerItemDecoration(mRecyclerView.getContext(),
              DividerItemDecoration.VERTICAL);
      itemDecorator.setDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.recyclerview_divider));
      mRecyclerView.addItemDecoration(itemDecorator);
    ProgressLayout header = new ProgressLayout(getActivity());
    LoadingView bottomView = new LoadingView(getActivity());
    customFreshLayout.setHeaderView(header);
    customFreshLayout.setOverScrollRefreshShow(false);
    customFreshLayout.setBottomView(bottomView);
    // A pull-to-refresh reloads the whole list through getListData.
    customFreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
      @Override
      public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        getListData();
      }

      @Override
      public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // No paging is done, so a load-more gesture is ended at once without sending a request.
        customFreshLayout.finishLoadmore();
      }
    });
  }

  public void getListData(){
    // The rows are cleared before the request, so a refresh replaces the list instead of appending
    // duplicates. The list stays empty if the call fails.
    mModelList.clear();
    mAdapter.notifyDataSetChanged();
    ServiceDetailListPostModel servicePostModel = new ServiceDetailListPostModel();
    String mobile = msisdn;
    // An empty or null phone number or session is left out of the request instead of being sent as
    // an empty value.
    if (mobile != null && !mobile.equals("")){
      servicePostModel.setMsisdn(mobile);
    }
    String mSession = this.sessionId;
    if (mSession !=null && !mSession.equals("")){
      servicePostModel.setSession(mSession);
    }
    servicePostModel.setChannel("3");
    showLoading();
    apiService.postListFamilyDoiGoi(servicePostModel).enqueue(new Callback<ServiceDetailListModel>() {
      @Override
      public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
        // Any exception here, such as a successful response with a null body, is caught. The error
        // toast is shown only while the fragment is still attached.
        try{
          if (response.isSuccessful()){
            hideLoading();
            // A null result leaves the list empty but still stops the spinners below.
            if (response.body().getResult() != null) {
              mModelList.addAll(response.body().getResult());
              mAdapter.notifyDataSetChanged();
            }
          }else {
            hideLoading();
            showToast(response.message());
          }
          // Both loaders are finished because the call may have come from the first load or from a
          // pull-to-refresh, and ending one that was not running has no effect.
          customFreshLayout.finishLoadmore();
          customFreshLayout.finishRefreshing();
        }catch (Exception e){
          if (getMainActivity() !=null && isAdded()){
            hideLoading();
            customFreshLayout.finishLoadmore();
            customFreshLayout.finishRefreshing();
            showToast(getString(R.string.tv_da_co_loi));
          }
        }

      }

      @Override
      public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
        // Network failures and timeouts land here, and the UI is touched only while the fragment
        // is attached to its activity.
        if (getMainActivity() !=null && isAdded()){
          if (getMainActivity() !=null && isAdded()){
            showToast(getString(R.string.error_time_out));
          }
          hideLoading();
          customFreshLayout.finishLoadmore();
          customFreshLayout.finishRefreshing();
        }
      }
    });
  }

  /**
   * Sends a request to switch the family package from packageOld to packageNew. position is the
   * adapter row to update when the reply comes back. Empty strings are left out of the request.
   */
  public void onRegisterFamilyDoiGoi(String packageOld, String packageNew, int position) {
    RegisterFamilyPostModel registerServicePostModel = new RegisterFamilyPostModel();
    if (!sessionId.equals("") && sessionId.length() > 0) {
      registerServicePostModel.setSession(sessionId);
    }
    if (!msisdn.equals("") && msisdn.length() > 0) {
      registerServicePostModel.setMsisdn(msisdn);
    }
    if (!packageOld.equals("") && packageOld.length() > 0) {
      registerServicePostModel.setPackageOld(packageOld);
    }
    if (!packageNew.equals("") && packageNew.length() > 0) {
      registerServicePostModel.setPackageNew(packageNew);
    }
    showLoading();
    apiService.postRegisterDoiGoiFamily(registerServicePostModel).enqueue(new Callback<RegisterServiceModel>() {
      @Override
      public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
        try{
          if (response.isSuccessful()) {
            if (response.body() != null) {
              hideLoading();
              showToast(response.body().getMessage());
              // An error code of "0" marks only the tapped row active and redraws just that row.
              // For any other code, the server's message is still shown as a toast.
              if (response.body().getErrorCode().equals("0")){
                mModelList.get(position).setActived(true);
                mAdapter.notifyItemChanged(position);
              }
              // The event is posted whenever a body is returned, whatever the error code, so
              // subscribers are told even when the switch was rejected.
              EventBus.getDefault().post(new ServiceRegisterEvent());
            } else {
              hideLoading();
            }
          } else {
            hideLoading();
            showToast(getString(R.string.tv_da_co_loi));
            // The row is redrawn from its unchanged model after an HTTP error.
            mAdapter.notifyItemChanged(position);
          }
        }catch (Exception e){

        }

      }

      @Override
      public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
        if (getMainActivity() !=null && isAdded()){
          hideLoading();
          showToast(getString(R.string.error_time_out));
          // As in the HTTP-error case, the tapped row is redrawn from its unchanged model.
          mAdapter.notifyItemChanged(position);
        }

      }
    });


  }

  @Override
  public void registerButtonOnClick(String title, String id, String content, int position) {
    // Only id and position are used: id becomes the new package and the current package becomes
    // the old one, while title and content are ignored.
    onRegisterFamilyDoiGoi(mCurrentPackageId, id,position);
  }

  @OnClick(R.id.ivClose)
  void onBackClick() {
    getMainActivity().onBackPressed();
  }


}
