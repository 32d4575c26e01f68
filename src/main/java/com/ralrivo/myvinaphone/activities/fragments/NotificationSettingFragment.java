/*
 * Lets the user turn notification topics on or off. onSetupCreateView logs a screen event, gets
 * the API service, sets the title and attaches the adapter to mModelList. onInitData then fetches
 * the topic list. A toggle in the adapter calls onclickSettingNotification, which posts the
 * subscribe or unsubscribe request, and the topic list returned replaces mModelList so the row
 * states come from the server. Failures show a time-out toast while the fragment is attached.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.NotificationSettingAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.NotificationSettingModel;
import com.ralrivo.myvinaphone.activities.models.post_model.NotifySubscribeTopicPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.TopicNotificationPostModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationSettingFragment extends BaseFragment implements NotificationSettingAdapter.ClickSettingNotification {

  @BindView(R.id.ivBack)
  ImageView mIvBack;
  @BindView(R.id.tvTitleToolbar)
  TextView mTvToolbarTitle;
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;

  NotificationSettingAdapter mAdapter;
  APIService apiService;

  /**
   * Shared with the adapter and refilled in place, never reassigned, so notifyDataSetChanged sees
   * the new contents.
   */
  ArrayList<NotificationSettingModel.NotificationSettingDetailModel> mModelList = new ArrayList<>();

  @Override
  protected void onSetupCreateView() {
    super.onSetupCreateView();

    AppVNPT.getInstance().sendEventLog("eCaiDat_ThongBao");
    apiService = APIUtils.getSOService();
    mTvToolbarTitle.setText(getString(R.string.tv_notify));
    initRecyclerView();

  }

  private void initRecyclerView() {
    mAdapter = new NotificationSettingAdapter(getMainActivity(), mModelList);
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setSubscribeTopicListener(this);
    mRecyclerView.setMotionEventSplittingEnabled(false);
    mRecyclerView.setHasFixedSize(true);
      LinearLayoutManager mLayout = new LinearLayoutManager(getMainActivity());
      mLayout.setOrientation(RecyclerView.VERTICAL);
    mRecyclerView.setLayoutManager(mLayout);

  }

  @OnClick(R.id.ivBack)
  void onClickIvBack() {
    getMainActivity().onBackPressed();
  }

  private void initListData() {
    Log.d("abcd","init notify");
    TopicNotificationPostModel postModel = new TopicNotificationPostModel();
    if (AppVNPT.API_SESSION_ID != null) {
      postModel.setSession(AppVNPT.API_SESSION_ID);
    }

    showLoading();
    // Emptied before the request so that a successful reply does not append to old rows.
    if (mModelList != null && mModelList.size() > 0) {
      mModelList.clear();
    }
    apiService.postGetNotifyTopic(postModel).enqueue(new Callback<NotificationSettingModel>() {
      @Override
      public void onResponse(Call<NotificationSettingModel> call, Response<NotificationSettingModel> response) {
        // Hidden first, so the spinner stops even if reading the body throws.
        hideLoading();
        try {
          if (response.isSuccessful()) {
            if (response.body() != null) {
              // Only error code "0" fills the list; other codes leave it empty.
              if (response.body().getErrorCode().equals("0")) {
                mModelList.addAll(response.body().getResult());
                mAdapter.notifyDataSetChanged();
              }
            }
          }
        } catch (Exception ex) {

        }
      }

      @Override
      public void onFailure(Call<NotificationSettingModel> call, Throwable t) {
        // The attachment check guards getString, which throws on a fragment without a host.
        if (getMainActivity() != null && isAdded()) {
            showToast(getString(R.string.error_time_out));
        }
        hideLoading();

      }
    });
  }

  /**
   * Subscribes or unsubscribes one topic, and null arguments leave their fields unset. On error
   * code "0" the returned topics refill mModelList, the list is redrawn, and an event
   * named after the topic code is logged.
   */
  private void postSubscribeTopic(String topcicCode, String action, int position) {
    NotifySubscribeTopicPostModel postModel = new NotifySubscribeTopicPostModel();
    if (AppVNPT.API_SESSION_ID != null) {
      postModel.setSession(AppVNPT.API_SESSION_ID);
    }
    if (topcicCode != null) {
      postModel.setTopicCode(topcicCode);
    }
    if (action != null) {
      postModel.setAction(action);
    }
    apiService.postNotifySubscribe(postModel).enqueue(new Callback<NotificationSettingModel>() {
      @Override
      public void onResponse(Call<NotificationSettingModel> call, Response<NotificationSettingModel> response) {
        try {
          if (response.isSuccessful()) {
            // The spinner is hidden only when the HTTP response is successful.
            hideLoading();
            if (response.body() != null) {
              if (response.body().getErrorCode().equals("0")) {
                // The old rows are dropped only when a non-null result has come back; any
                // exception while handling the reply falls to the catch, which shows the time-out
                // toast.
                if (mModelList != null && mModelList.size() > 0 && response.body().getResult() != null) {
                  mModelList.clear();
                }
                mModelList.addAll(response.body().getResult());
                mAdapter.notifyDataSetChanged();

                // A topic code "ABC" logs an event named "So_thue_bao_nhan_ABC" with parameter
                // "thuebao" set to 1.
                AppVNPT.getInstance().sendEventLog("So_thue_bao_nhan_" + topcicCode, "thuebao", 1);

              }
            }
          }
        } catch (Exception ex) {
          if (getMainActivity() != null && isAdded()) {
            showToast(getString(R.string.error_time_out));
          }
        }
      }

      @Override
      public void onFailure(Call<NotificationSettingModel> call, Throwable t) {
        if (getMainActivity() != null && isAdded()) {
          showToast(getString(R.string.error_time_out));
        }
        hideLoading();
      }
    });
  }

  @Override
  public void setupActionBar() {

  }

  @Override
  public int getFrameContainer() {
    return R.layout.fragment_notification_setting;
  }

  @Override
  public boolean isShowBackButton() {
    return false;
  }

  /**
   * The first load runs from here, after onSetupCreateView has set apiService and the adapter.
   */
  @Override
  protected void onInitData() {
    initListData();
  }

  /**
   * Passes the topic code and action from the clicked row straight to the subscribe request.
   */
  @Override
  public void onclickSettingNotification(int position, String topicCode, String action) {
    postSubscribeTopic(topicCode, action, position);
  }
}
