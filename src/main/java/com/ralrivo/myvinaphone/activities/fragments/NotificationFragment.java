/*
 * Shows the user's recent notifications in a pull-to-refresh list that pages through the server
 * with a pointer, and lets the user mark items read or delete them. onViewCreated binds the
 * layout, builds the adapter over mNotificationList and loads the first page. Pull-to-refresh
 * clears the list and asks for pointer "1", while load-more appends the page named by newPointer,
 * which the last good response set. Marking read updates the local items at once, then posts the
 * ids and, after a reply, an EventBus CountNotification. Deleting posts the id and then reloads
 * from pointer "1".
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.DropDownStringAdapter;
import com.ralrivo.myvinaphone.activities.adapter.NotificationAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.CountNotification;
import com.ralrivo.myvinaphone.activities.models.GetRecentNotificationModel;
import com.ralrivo.myvinaphone.activities.models.post_model.GetRecentNotificationPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.MarkReadNotificationModel;
import com.ralrivo.myvinaphone.activities.models.post_model.MarkReadNotificationPostModel;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.Footer.LoadingView;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.RefreshListenerAdapter;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.ralrivo.myvinaphone.databinding.FragmentCommonBinding;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationFragment extends BaseFragment implements NotificationAdapter.ClickMarkRead, NotificationAdapter.ClickMarkDelete {

  NotificationAdapter mAdapter;
  APIService apiService;

  private DropDownStringAdapter mDropDownAdapter;
  public ListView mListViewSort;
  /**
   * Pointer for the next load-more: starts at "1", is reset to "1" on refresh, and is replaced by
   * each successful response's pointer, or kept when the response has none.
   */
  String newPointer = "1";
  private ArrayList<String> mListDropDown = new ArrayList<String>();
  public static final int POPUP_WINDOW_WIDTH = 600;
  private PopupWindow mPopupWindow;
  String sessionId;

  /**
   * Page size, sent to the server as a string.
   */
  public static final String MIN_SIZE_LIST_DEFAULT = "20";

  private FragmentCommonBinding binding;

  ArrayList<GetRecentNotificationModel.NotificationResult> mNotificationList;
  @Override
  protected void onSetupCreateView() {
    super.onSetupCreateView();

    try {
      // Copied once here, so later loads and mark-read calls reuse this value;
      // markDeleteNotification reads the global session instead.
      sessionId = AppVNPT.API_SESSION_ID;
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // binding must be set before initRecyclerView and before any API callback, since both use
    // binding.recyclerView and binding.allRefressLayout.
    binding = FragmentCommonBinding.bind(view);
    binding.tvTitle.setText(R.string.tv_notification);
    binding.ivClose.setOnClickListener(v -> {
      getMainActivity().onBackPressed();
    });
    apiService = APIUtils.getSOService();
    // Created before initRecyclerView because the adapter keeps this same list, and every later
    // clear, addAll and notifyDataSetChanged depends on that shared reference.
    mNotificationList = new ArrayList<GetRecentNotificationModel.NotificationResult>();
    initRecyclerView();
    initDataNotification("1", true);
    initDropDownTime();
    initPopupData();
  }

  private void initRecyclerView() {
    mAdapter = new NotificationAdapter(getMainActivity(), mNotificationList);
    mAdapter.setMarkDeleteListener(this);
    mAdapter.setMarkReadListener(this);
    binding.recyclerView.setAdapter(mAdapter);
    binding.recyclerView.setMotionEventSplittingEnabled(false);
    binding.recyclerView.setHasFixedSize(true);
    LinearLayoutManager mLayout = new LinearLayoutManager(getMainActivity());
    mLayout.setOrientation(RecyclerView.VERTICAL);
    binding.recyclerView.setLayoutManager(mLayout);
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.recyclerView.getContext(),
      DividerItemDecoration.VERTICAL);
    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.recyclerview_divider));
    binding.recyclerView.addItemDecoration(dividerItemDecoration);

    ProgressLayout headerView = new ProgressLayout(getActivity());
    LoadingView bottomView = new LoadingView(getActivity());
    binding.allRefressLayout.setHeaderView(headerView);
    binding.allRefressLayout.setOverScrollRefreshShow(false);
    binding.allRefressLayout.setBottomView(bottomView);
    binding.allRefressLayout.setOnRefreshListener(new RefreshListenerAdapter() {
      @Override
      public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // The request is only enqueued here, so newPointer is set to "1" first and the response's
        // pointer, arriving later on the callback, still overwrites it.
        initDataNotification("1", true);
        newPointer = "1";
      }

      @Override
      public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        initDataNotification(newPointer, false);
      }


    });
  }

  /**
   * With isRefress true the list is emptied before the request goes out; with false new results
   * are appended. A null or empty session or pointer leaves that field unset.
   */
  private void initDataNotification(String pointer, boolean isRefress) {
    GetRecentNotificationPostModel postModel = new GetRecentNotificationPostModel();
    if (sessionId != null && !sessionId.equals("")) {
      postModel.setSessiodId(sessionId);
    }
    if (pointer != null && !pointer.equals("")) {
      postModel.setPointer(pointer);
    }
    if (isRefress) {
      mNotificationList.clear();
    }
    postModel.setMinSize(MIN_SIZE_LIST_DEFAULT);
    String packageVersion = "";
    try {
       packageVersion = getMainActivity().getPackageManager().getPackageInfo(getMainActivity().getPackageName(), 0).versionName;
       // The regex escapes the dot, since a bare dot would match every character; "2.3.1" becomes
       // "231". Any failure leaves the version as "".
       packageVersion = packageVersion.replaceAll("\\.","");
    } catch (Exception e) {}

    postModel.setOs("Android");
    postModel.setVersion(packageVersion);

    showLoading();
    apiService.postListNotification(postModel).enqueue(new Callback<GetRecentNotificationModel>() {
      @Override
      public void onResponse(Call<GetRecentNotificationModel> call, Response<GetRecentNotificationModel> response) {
        try {
          if (response.isSuccessful()) {
            if (response.body() != null) {
              String errorCode = response.body().getErrorCode();

              // Only error code "0" adds items and moves the pointer; any other code is logged and
              // leaves the list as it is.
              if (errorCode.equals("0")) {

                if (response.body().getResult() != null) {

                  mNotificationList.addAll(response.body().getResult());
                }

                if (response.body().getPointer() != null) {
                  newPointer = response.body().getPointer();
                }
                mAdapter.notifyDataSetChanged();
              } else {
                Log.i(TAG, "No more item");
              }
            }
          }
          // Stops whichever spinner started this request, and also runs for unsuccessful HTTP
          // responses or an empty body.
          if (isRefress) {
            binding.allRefressLayout.finishRefreshing();
          } else {
            binding.allRefressLayout.finishLoadmore();
          }
          hideLoading();

        } catch (Exception ex) {

        }
      }

      @Override
      public void onFailure(Call<GetRecentNotificationModel> call, Throwable t) {
        hideLoading();
        try {
          if (isRefress) {
            binding.allRefressLayout.finishRefreshing();
          } else {
            binding.allRefressLayout.finishLoadmore();
          }
          // On a transport failure the spinner is stopped and the no-connection toast is shown.
          String failureMessage = getString(R.string.tv_khong_co_ket_noi);
          showToast(failureMessage);
        } catch (Exception ex) {

        }
      }
    });
  }

  /**
   * Gathers every id clicked in this fragment instance and is never cleared, so each click sends
   * all ids clicked so far.
   */
  public ArrayList<String> listMarkRead = new ArrayList<String>();
  public void markReadNotification(ArrayList<String> listID) {


    // Compares each id with each item's draftId as strings and sets isRead to "1" on every match
    // before the server answers. Nothing here reverts it if the request fails.
    for (int i = 0; i < listID.size(); i++) {

      for (int j = 0; j < mNotificationList.size(); j++) {

        if (mNotificationList.get(j).getDraftId().equals("" + listID.get(i))) {
          mNotificationList.get(j).setIsRead("1");
        }
      }
    }
    mAdapter.notifyDataSetChanged();



    MarkReadNotificationPostModel postModel = new MarkReadNotificationPostModel();
    if (sessionId != null && !sessionId.equals("")) {
      postModel.setSessionId(sessionId);
    }
    // An empty list leaves the draft id list unset.
    if (listID != null && listID.size() > 0) {
      postModel.setDraftIdList(listID);
    }

    apiService.postMarkReadNotification(postModel).enqueue(new Callback<MarkReadNotificationModel>() {
      @Override
      public void onResponse(Call<MarkReadNotificationModel> call, Response<MarkReadNotificationModel> response) {
        try {
          if (response.isSuccessful()) {
            if (response.body() != null) {
              // CountNotification is posted for any non-null error code, not only "0".
              if (response.body().getErrorCode() != null) {

                EventBus.getDefault().post(new CountNotification());
                hideLoading();
              }

            }
          } else {
            hideLoading();
          }
        } catch (Exception ex) {
        }
      }

      @Override
      public void onFailure(Call<MarkReadNotificationModel> call, Throwable t) {
        hideLoading();
      }
    });
  }

  @Override
  public int getFrameContainer() {
    return R.layout.fragment_common;
  }

  @Override
  public boolean isShowBackButton() {
    return false;
  }

  @Override
  public void setupActionBar() {

  }

  @Override
  protected void onInitData() {

  }

  /**
   * Appends the clicked id, then sends the whole accumulated list.
   */
  @Override
  public void onClickMarkRead(String draftId) {
    if (listMarkRead != null) {
      listMarkRead.add(draftId);
      markReadNotification(listMarkRead);
    }
  }

  /**
   * Collects the ids of items with a non-empty draftId and isRead "0". If none are found, it only
   * shows the all-read toast, and only while attached, because getString needs a host.
   */
  private void onReadAllNotification() {
    ArrayList<String> list = new ArrayList<>();

    for (int i = 0; i < mNotificationList.size(); i++) {

      if (mNotificationList.get(i).getDraftId() != null && !mNotificationList.get(i).getDraftId().equals("")) {
        if (mNotificationList.get(i).getIsRead() != null && mNotificationList.get(i).getIsRead().equals("0")) {
          list.add(mNotificationList.get(i).getDraftId());
        }
      }
    }
    if (list.size() > 0) {
      markReadNotification(list);
    } else {
      if(isAdded()) {
        showToast(getString(R.string.tv_da_doc_notification_tat));
      }
    }
  }

  /**
   * Clears the list first so that repeated calls still leave a single "already read" entry.
   */
  private void initDropDownTime() {
    if (mListDropDown != null) {
      if (mListDropDown.size() > 0) {
        mListDropDown.clear();
      }
      mListDropDown.add(getString(R.string.tv_already_read));
    }

  }

  private void initPopupData() {
    mPopupWindow = new PopupWindow(getMainActivity());
    mListViewSort = new ListView(getMainActivity());

    mDropDownAdapter = new DropDownStringAdapter(getMainActivity(), R.layout.item_list_location_dropdown_layout, mListDropDown);
    mListViewSort.setAdapter(mDropDownAdapter);
  }

  /**
   * Unlike listMarkRead, this list is cleared first, so each request carries only the clicked id.
   */
  @Override
  public void onClickMarkDelete(String draftId) {
    if (listMarkDelete != null) {
      if (listMarkDelete.size() > 0) {
        listMarkDelete.clear();
      }
      listMarkDelete.add(draftId);
      markDeleteNotification(listMarkDelete);
    }
  }
  /**
   * Reuses the mark-read request model with the delete endpoint. A reply with any non-null error
   * code reloads page "1", which clears and refills the list.
   */
  public void markDeleteNotification(ArrayList<String> listID) {
    MarkReadNotificationPostModel postModel = new MarkReadNotificationPostModel();
    if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
      postModel.setSessionId(AppVNPT.API_SESSION_ID);
    }
    if (listID != null && listID.size() > 0) {
      postModel.setDraftIdList(listID);
    }

    apiService.postMarkDeleteNotification(postModel).enqueue(new Callback<MarkReadNotificationModel>() {
      @Override
      public void onResponse(Call<MarkReadNotificationModel> call, Response<MarkReadNotificationModel> response) {
        try {
          if (response.isSuccessful()) {
            if (response.body() != null) {
              if (response.body().getErrorCode() != null) {
                hideLoading();
                initDataNotification("1", true);
              }

            }
          } else {
            hideLoading();
          }
        } catch (Exception ex) {
        }
      }

      @Override
      public void onFailure(Call<MarkReadNotificationModel> call, Throwable t) {
        hideLoading();
      }
    });
  }
  public ArrayList<String> listMarkDelete = new ArrayList<String>();
}
