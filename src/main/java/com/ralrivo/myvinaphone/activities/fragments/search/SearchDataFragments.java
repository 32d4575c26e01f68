/*
 * Shows the services that match a search text and lets the user register or cancel each one from
 * its card. A search call fetches every match at once, sorts them by price text in descending
 * order and moves items found in the saved preference collections to the front. It then feeds the
 * list five rows at a time from a holding list on each load-more. Each register or cancel tap is
 * routed by the item's type to one backend call; a reply code of "504" starts an OTP round and
 * resends the same request with the code, while "0" flips the item's active flag and redraws its
 * row. Roaming registration first checks, and if needed enables, international roaming before the
 * package call, and replies that carry a body post a ServiceRegisterEvent on the default EventBus.
 */
package com.ralrivo.myvinaphone.activities.fragments.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.adapter.ServiceDetailInsideAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.ServiceRegisterEvent;
import com.ralrivo.myvinaphone.activities.listeners.MyOnClickListener;
import com.ralrivo.myvinaphone.activities.models.DangKyHuyIRRXModel;
import com.ralrivo.myvinaphone.activities.models.MobileServiceActivatedVer2Model;
import com.ralrivo.myvinaphone.activities.models.RegisterServiceModel;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.DangKyHuyIRRXPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterServicePostModel;
import com.ralrivo.myvinaphone.activities.models.search.SeachCommonModel;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.Footer.LoadingView;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.RefreshListenerAdapter;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.Utils;
import com.ralrivo.myvinaphone.databinding.FragmentSearchResultContentBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is the adapter's target for both click kinds, so every tap arrives with the item's
 * package id, code, type string and adapter position, and the position is later used to reach the
 * same row in mModelList.
 */
public class SearchDataFragments extends BaseFragment
    implements ServiceDetailInsideAdapter.RegisterServiceClick, ServiceDetailInsideAdapter.UnRegisterServiceClick {

  /**
   * Set in onViewCreated; the network callbacks below also read it to switch the content card and
   * the no-result text and to close the refresh indicators.
   */
  private FragmentSearchResultContentBinding binding;
  /**
   * Created in initRecyclerView; getListData, loadMoreData and every reply handler call notify
   * methods on it, so they need the view to have been created first.
   */
  private ServiceDetailInsideAdapter mAdapter;
  private APIService apiService;
  private int mCurrentPage = 1;
  /**
   * Copy of AppVNPT.API_MSISDN taken in onInitData; the data, KMCB and GTGT request builders call
   * equals on it, so it must be non-null by then, while the roaming methods read AppVNPT directly
   * instead.
   */
  private String msisdn;
  /**
   * Copy of AppVNPT.API_SESSION_ID taken in onInitData, with the same non-null requirement for the
   * data, KMCB and GTGT request builders.
   */
  private String sessionId;
  /**
   * Rows currently shown; the position passed to the click callbacks indexes into this list, and
   * the reply handlers call setActived on the item at that position.
   */
  private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelList = new ArrayList<>();
  /**
   * Holding list with the sorted, not yet shown search results; pages are taken from its front, so
   * its order decides the order in which rows appear.
   */
  private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListTemp = new ArrayList<>();

  /**
   * Set to true by pull-to-refresh and cleared only after a non-empty search result has been laid
   * out.
   */
  boolean isRefresh = false;

  public ArrayList<MobileServiceActivatedVer2Model.MobileServiceActivatedDetail> listKMCB = new ArrayList<>();
  public ArrayList<MobileServiceActivatedVer2Model.MobileServiceActivatedDetail> listData = new ArrayList<>();
  public ArrayList<MobileServiceActivatedVer2Model.MobileServiceActivatedDetail> listVAS = new ArrayList<>();
  public ArrayList<MobileServiceActivatedVer2Model.MobileServiceActivatedDetail> listDataKMCB = new ArrayList<>();
  /**
   * Search text sent to the backend; it stays empty when no argument supplies it.
   */
  String searchString = "";

  @Override protected void onSetupCreateView() {
    super.onSetupCreateView();
    try {
      // getArguments() returns null when the fragment was created without a bundle, and the catch
      // then leaves searchString as the empty string; a bundle without the key also yields the
      // empty default.
      searchString = getArguments().getString("searchString", "");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binds to the view already inflated from the layout returned by getFrameContainer; the
    // binding must exist before initRecyclerView touches its children.
    binding = FragmentSearchResultContentBinding.bind(view);
    initRecyclerView();
  }

  @Override protected void onInitData() {
    // Session and number are cached here, so a change to the AppVNPT values later is not seen by
    // the methods that use these copies.
    apiService = APIUtils.getSOService();
    sessionId = AppVNPT.API_SESSION_ID;
    msisdn = AppVNPT.API_MSISDN;
    mCurrentPage = 1;

    // A Handler built with no arguments posts to the looper of the thread that runs onInitData.
    // The 1500 ms delay starts the first search later, and the size check skips it when rows are
    // already present, for example when a pull-to-refresh has already filled the list.
    final Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
      @Override public void run() {
        if (mModelList != null && mModelList.size() == 0) {
          getListData();
        }
      }
    }, 1500);
  }

  /**
   * Moves the next page of up to five rows from the holding list to the shown list. With 12
   * results the search shows 5 and keeps 7; the first load-more moves 5 and keeps 2; the second
   * takes the else branch and moves the last 2; any later call moves nothing but still redraws and
   * closes the footer.
   */
  public void loadMoreData() {
    if (mModelListTemp.size() >= 5) {
      for (int i = 0; i < 5; i++) {
        // Each item is taken from the front, so the batch keeps the sorted order.
        try {
          mModelList.add(mModelListTemp.remove(0));
        } catch (Exception e) {
          break;
        }
      }
    } else {
      while (!mModelListTemp.isEmpty()) {
        mModelList.add(mModelListTemp.remove(0));
      }
    }
    // A full redraw is used because rows were appended at the end. Closing the footer runs even
    // when nothing was moved, so the load-more indicator does not stay open at the end of the
    // results.
    mAdapter.notifyDataSetChanged();
    binding.allRefressLayout.finishLoadmore();
  }

  @Override public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    getMainActivity();
  }

  private void initRecyclerView() {
    // The adapter is handed mModelList, and every later change to that list in this fragment is
    // followed by a notify call on mAdapter.
    mAdapter = new ServiceDetailInsideAdapter(getMainActivity(), mModelList, true);
    binding.recyclerView.setAdapter(mAdapter);
    // Both listeners are this fragment, so taps land in registerButtonOnClick and
    // unRegisterButtonOnClick below.
    mAdapter.setRegisterServiceClickListener(this);
    mAdapter.setUnRegisterServiceClickListener(this);
    // Turning off motion-event splitting keeps a second finger from dispatching touches to another
    // card at the same time, so two register buttons cannot be pressed together.
    binding.recyclerView.setMotionEventSplittingEnabled(false);
    // Tells RecyclerView that item changes do not resize the list itself, which lets it skip a
    // full layout pass on each notifyItemChanged.
    binding.recyclerView.setHasFixedSize(true);

    // use a linear layout manager since the cards are vertically scrollable
    LinearLayoutManager llm = new LinearLayoutManager(getMainActivity());
    llm.setOrientation(RecyclerView.VERTICAL);
    binding.recyclerView.setLayoutManager(llm);

    // The pull header and the load-more footer come from the bundled refresh layout; the footer is
    // what finishLoadmore closes.
    ProgressLayout headerView = new ProgressLayout(getActivity());
    LoadingView footerView = new LoadingView(getActivity());
    binding.allRefressLayout.setHeaderView(headerView);
    binding.allRefressLayout.setOverScrollRefreshShow(false);
    binding.allRefressLayout.setBottomView(footerView);
    binding.allRefressLayout.setOnRefreshListener(new RefreshListenerAdapter() {
      @Override public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);

        // The pull header is closed at once because getListData shows its own loading indicator
        // while the request runs.
        refreshLayout.finishRefreshing();

        // Resetting the page and marking a refresh happen before getListData, which clears both
        // lists and fetches everything again.
        mCurrentPage = 1;
        isRefresh = true;

        getListData();
      }

      @Override public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Load-more never calls the network; it only drains the holding list filled by the last
        // search.
        loadMoreData();
      }
    });
  }

  public void getListData() {
    if (mModelList != null) {
      // Both lists are emptied and redrawn before the request, so old rows vanish while the call
      // is in flight; results from the reply are then added to an empty holding list.
      mModelList.clear();
    }

    if (mModelListTemp != null) {
      mModelListTemp.clear();
    }

    mAdapter.notifyDataSetChanged();

    // The indicator is hidden in every branch of the reply and on failure; an exception inside
    // onResponse skips those calls.
    showLoading();

    SeachCommonModel searchModel = new SeachCommonModel();
    searchModel.setSearch(searchString);

    // Session and number are sent only when non-empty; the search text is always set, even when it
    // is empty.
    if (sessionId != null && !sessionId.equals("")) {
      searchModel.setSession(sessionId);
    }

    if (msisdn != null && !msisdn.equals("")) {
      searchModel.setMsisdn(msisdn);
    }

    // Retrofit delivers this callback on the Android main thread, so the handler can change views
    // and lists directly.
    apiService.postToGetSearchData(searchModel).enqueue(new Callback<ServiceDetailListModel>() {
      @Override
      public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
        try {
          if (response.isSuccessful()) {
            // A null or empty result takes the else branch, which hides the content card and shows
            // the no-result text.
            if (response.body().getResult() != null && response.body().getResult().size() > 0) {
              binding.cvContent.setVisibility(View.VISIBLE);
              binding.tvNoResult.setVisibility(View.GONE);
              hideLoading();

              // All matches go into the holding list first; only the paging step below moves rows
              // into the shown list.
              mModelListTemp.addAll(response.body().getResult());

              // Ordering compares price text, not numbers, so "9000" ranks above "10000" because
              // '9' is greater than '1'; results with equal price text keep their server order,
              // since Collections.sort is stable.
              Collections.sort(mModelListTemp,
                  new Comparator<ServiceDetailListModel.ServiceDetailListModelResult>() {
                    @Override
                    public int compare(ServiceDetailListModel.ServiceDetailListModelResult o1,
                        ServiceDetailListModel.ServiceDetailListModelResult o2) {

                      //for descending order
                      return o2.getPrice().compareToIgnoreCase(o1.getPrice());
                    }
                  });

              // activated services are moved to the front of the list
              for (int i = 0; i < mModelListTemp.size(); i++) {
                // An item counts as active when its code is contained in any of the four saved
                // collections; if any of the three checked collections is null, the item is marked
                // inactive instead.
                if (SharePref.loadDatas() != null
                    && SharePref.loadDataKMCB() != null
                    && SharePref.loadKMCB() != null) {
                  if ((SharePref.loadKMCB().contains(mModelListTemp.get(i).getCode()))
                      || (SharePref.loadDataKMCB().contains(mModelListTemp.get(i).getCode()))
                      || (SharePref.loadDatas().contains(mModelListTemp.get(i).getCode()))
                      || (SharePref.loadVAS().contains(mModelListTemp.get(i).getCode()))) {
                    ServiceDetailListModel.ServiceDetailListModelResult itemModel =
                        mModelListTemp.get(i);
                    itemModel.setActived(true);
                    // The item at i is inserted at 0, which shifts its old copy to i+1, and
                    // remove(i+1) drops that copy; items 0..i-1 shift down by one, so the next
                    // index is still the next unvisited item. For [A,B,C] with A and C active: i=0
                    // gives [A,B,C], i=2 gives [C,A,B], so active items end up in reverse of their
                    // price order.
                    mModelListTemp.add(0, itemModel);
                    mModelListTemp.remove(i + 1);
                  } else {
                    // The flag is written on every item, so a stale true from a previous search
                    // cannot survive on a reused object.
                    mModelListTemp.get(i).setActived(false);
                  }
                } else {
                  mModelListTemp.get(i).setActived(false);
                }
              }

              // Both indicators are closed here, so the header and footer stop whether this search
              // came from start-up, pull-to-refresh or a later call.
              binding.allRefressLayout.finishRefreshing();
              binding.allRefressLayout.finishLoadmore();

              // The first page follows the same five-row rule as loadMoreData; with 3 results all
              // 3 are shown and the holding list ends empty.
              if (mModelListTemp.size() >= 5) {
                for (int i = 0; i < 5; i++) {
                  mModelList.add(mModelListTemp.remove(0));
                }
              } else {
                while (!mModelListTemp.isEmpty()) {
                  mModelList.add(mModelListTemp.remove(0));
                }
              }

              isRefresh = false;
              // The full redraw is needed because the whole shown list was rebuilt from empty.
              mAdapter.notifyDataSetChanged();
            } else {
              binding.cvContent.setVisibility(View.GONE);
              binding.tvNoResult.setVisibility(View.VISIBLE);
              hideLoading();
            }
          } else {
            // A non-2xx reply shows the HTTP status message and leaves the lists empty, because
            // they were cleared before the call.
            showToast(response.message());
            hideLoading();
          }
        } catch (Exception e) {

        }
      }

      @Override
      public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
        // getString needs the fragment to be attached, so the toast is skipped after the fragment
        // has left its activity; hideLoading still runs.
        if (isAdded())
          showToast(getString(R.string.error_time_out));

        hideLoading();
      }
    });
  }

  /**
   * Registers a data package for the row at position. The request model is final because the OTP
   * dialog resends this same object with the OTP added.
   */
  public void onRegisterMobileData(String dataPackageID, final int position) {
    showLoading();
    final RegisterServicePostModel registerServicePostModel = new RegisterServicePostModel();
    // Each field is set only when non-empty; sessionId and msisdn must be non-null here, which
    // holds once onInitData has run.
    if (!sessionId.equals("") && sessionId.length() > 0) {
      registerServicePostModel.setSessionId(sessionId);
    }
    if (!msisdn.equals("") && msisdn.length() > 0) {
      registerServicePostModel.setMsisdn(msisdn);
    }
    if (!dataPackageID.equals("") && dataPackageID.length() > 0) {
      registerServicePostModel.setPackageId(dataPackageID);
    }

    apiService.postRegisterMobile(registerServicePostModel)
        .enqueue(new Callback<RegisterServiceModel>() {
          @Override
          public void onResponse(Call<RegisterServiceModel> call,
              Response<RegisterServiceModel> response) {
            try {
              if (response.isSuccessful()) {
                if (response.body() != null) {
                  // The server message is shown before branching, so the user sees its text both
                  // when an OTP is required and when the call completes directly.
                  showToast(response.body().getMessage());

                  // Error code "504" means the server wants an OTP: the loading indicator is
                  // hidden so the dialog is usable, the SMS receiver is registered, SMS user
                  // consent is started for messages from "900", an OTP is requested under the tag
                  // "mobile_service_data_reg", and the entry dialog opens.
                  if (response.body().getErrorCode().equals("504")) {
                    hideLoading();
                    // The receiver is registered before consent starts, so the consent broadcast
                    // for the incoming SMS is not missed; intentFilter and intBroadcastReceiver
                    // come from the base fragment.
                    getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
                    SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");
                    Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) getActivity(),
                        "mobile_service_data_reg");
                    DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(),
                        new MyOnClickListener() {
                          @Override
                          public void onClick(View v) {
                            showLoading();
                            // The text read through getMyText becomes the OTP on the same request,
                            // so the resend carries the same session, number and package id.
                            registerServicePostModel.setOtp(getMyText());
                            apiService.postRegisterMobile(registerServicePostModel)
                                .enqueue(new Callback<RegisterServiceModel>() {
                                  @Override
                                  public void onResponse(Call<RegisterServiceModel> call,
                                      Response<RegisterServiceModel> response) {
                                    try {
                                      if (response.isSuccessful()) {
                                        if (response.body() != null) {
                                          hideLoading();
                                          showToast(response.body().getMessage());

                                          // Only code "0" marks the row active; any other code
                                          // leaves the flag unchanged, and the server message
                                          // already shown is the only feedback.
                                          if (response.body().getErrorCode().equals("0")) {
                                            mModelList.get(position).setActived(true);
                                            mAdapter.notifyItemChanged(position);
                                          }
                                          // The event is posted for every reply with a body,
                                          // whatever its code, so subscribers can reload the
                                          // activated-service state.
                                          EventBus.getDefault().post(new ServiceRegisterEvent());
                                        } else {
                                          showToast(
                                              getString(R.string.tv_dang_ky_fail_tu_tao));
                                        }
                                      } else {
                                        // The OTP resend hides the indicator through
                                        // hideLoadingWithout on a non-2xx reply, while the first
                                        // call uses hideLoading.
                                        hideLoadingWithout();
                                        showToast(getString(R.string.error_time_out));
                                      }
                                    } catch (Exception e) {
                                      hideLoading();
                                    }
                                  }

                                  @Override
                                  public void onFailure(Call<RegisterServiceModel> call,
                                      Throwable t) {
                                    hideLoading();
                                  }
                                });
                          }
                        });
                  } else {
                    // No OTP needed: the indicator is closed here because this method did not
                    // close it before branching.
                    hideLoading();
                    if (response.body().getErrorCode().equals("0")) {
                      mModelList.get(position).setActived(true);
                      mAdapter.notifyItemChanged(position);
                    }
                    EventBus.getDefault().post(new ServiceRegisterEvent());
                  }
                }
              } else {
                // On a non-2xx reply the row is redrawn from its unchanged model, and the toast is
                // skipped when the fragment is detached.
                if (isAdded())
                  showToast(getString(R.string.tv_dang_ky_khong_thanh_cong_goi_cuoc));
                hideLoading();
                mAdapter.notifyItemChanged(position);
              }
            } catch (Exception e) {

            }
          }

          @Override
          public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
            hideLoading();
            if (isAdded())
              showToast(getString(R.string.error_time_out));
            mAdapter.notifyItemChanged(position);
          }
        });
  }

  /**
   * Cancels a data package; unlike registration it has no OTP branch, and the row's flag is
   * cleared on code "0", on a non-2xx reply and on network failure.
   */
  public void onUnRegisterMobileData(String dataPackageID, final int position) {
    showLoading();
    final RegisterServicePostModel registerServicePostModel = new RegisterServicePostModel();
    if (!sessionId.equals("") && sessionId.length() > 0) {
      registerServicePostModel.setSessionId(sessionId);
    }
    if (!msisdn.equals("") && msisdn.length() > 0) {
      registerServicePostModel.setMsisdn(msisdn);
    }

    if (!dataPackageID.equals("") && dataPackageID.length() > 0) {
      registerServicePostModel.setPackageId(dataPackageID);
    }
    apiService.postUnRegisterMobile(registerServicePostModel)
        .enqueue(new Callback<RegisterServiceModel>() {
          @Override
          public void onResponse(Call<RegisterServiceModel> call,
              Response<RegisterServiceModel> response) {
            try {
              if (response.isSuccessful()) {
                if (response.body() != null) {
                  hideLoading();
                  showToast(response.body().getMessage());

                  if (response.body().getErrorCode().equals("0")) {
                    mModelList.get(position).setActived(false);
                    mAdapter.notifyItemChanged(position);
                  }
                  EventBus.getDefault().post(new ServiceRegisterEvent());
                }
              } else {
                hideLoading();
                showToast(getString(R.string.error_time_out));
                // A non-2xx reply also sets the row inactive before redrawing it.
                mModelList.get(position).setActived(false);
                mAdapter.notifyItemChanged(position);
              }
            } catch (Exception e) {

            }
          }

          @Override
          public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
            if (isAdded()) {
              showToast(getString(R.string.error_time_out));
            }
            hideLoading();
            // Network failure likewise clears the flag and redraws the row, after the timeout
            // toast when the fragment is attached.
            mModelList.get(position).setActived(false);
            mAdapter.notifyItemChanged(position);
          }
        });
  }

  /**
   * Registers an item of type "2" through the KMCB endpoint, using the same request-model and OTP
   * pattern as data registration.
   */
  public void onRegisterMobileTichHop(String dataPackageID, final int position) {
    showLoading();
    final RegisterServicePostModel registerServicePostModel = new RegisterServicePostModel();
    if (!sessionId.equals("") && sessionId.length() > 0) {
      registerServicePostModel.setSessionId(sessionId);
    }
    if (!msisdn.equals("") && msisdn.length() > 0) {
      registerServicePostModel.setMsisdn(msisdn);
    }
    if (!dataPackageID.equals("") && dataPackageID.length() > 0) {
      registerServicePostModel.setPackageId(dataPackageID);
    }

    apiService.postDangKyKMCB(registerServicePostModel).enqueue(new Callback<RegisterServiceModel>() {
      @Override
      public void onResponse(Call<RegisterServiceModel> call,
          Response<RegisterServiceModel> response) {
        try {
          if (response.isSuccessful()) {
            if (response.body() != null) {
              // The indicator is hidden before branching here, so in the "504" case the OTP dialog
              // appears without it, and the resend shows it again after the OTP is stored.
              hideLoading();
              showToast(response.body().getMessage());

              if (response.body().getErrorCode().equals("504")) {
                getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
                SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");
                // The OTP request tag "mobile_service_kmcb_reg" distinguishes this flow from the
                // data, roaming and VAS ones.
                Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) getActivity(),
                    "mobile_service_kmcb_reg");
                DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(),
                    new MyOnClickListener() {
                      @Override
                      public void onClick(View v) {
                        registerServicePostModel.setOtp(getMyText());
                        showLoading();
                        apiService.postDangKyKMCB(registerServicePostModel)
                            .enqueue(new Callback<RegisterServiceModel>() {
                              @Override
                              public void onResponse(Call<RegisterServiceModel> call,
                                  Response<RegisterServiceModel> response) {
                                try {
                                  if (response.isSuccessful()) {
                                    if (response.body() != null) {
                                      hideLoading();
                                      showToast(response.body().getMessage());

                                      if (response.body().getErrorCode().equals("0")) {
                                        mModelList.get(position).setActived(true);
                                        mAdapter.notifyItemChanged(position);
                                      }
                                      EventBus.getDefault().post(new ServiceRegisterEvent());
                                    } else {
                                      showToast(
                                          getString(R.string.tv_dang_ky_fail_tu_tao));
                                    }
                                  } else {
                                    hideLoadingWithout();
                                    showToast(getString(R.string.error_time_out));
                                  }
                                } catch (Exception e) {

                                }
                              }

                              @Override
                              public void onFailure(Call<RegisterServiceModel> call,
                                  Throwable t) {
                                hideLoading();
                              }
                            });
                      }
                    });
              } else {
                // Without an OTP step, code "0" marks the row active at once, and the event is
                // posted for any code.
                if (response.body().getErrorCode().equals("0")) {
                  mModelList.get(position).setActived(true);
                  mAdapter.notifyItemChanged(position);
                }
                EventBus.getDefault().post(new ServiceRegisterEvent());
              }
            }
          } else {
            // A non-2xx reply shows the timeout text and redraws the row without changing its
            // flag.
            hideLoading();
            showToast(getString(R.string.error_time_out));
            mAdapter.notifyItemChanged(position);
          }
        } catch (Exception e) {

        }
      }

      @Override
      public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
        if (isAdded()) {
          showToast(getString(R.string.error_time_out));
        }
        hideLoading();
        mAdapter.notifyItemChanged(position);
      }
    });
  }

  /**
   * Cancels an item of type "2" through the KMCB cancel endpoint; the flag is cleared only on code
   * "0", and non-2xx or failed calls only redraw the row.
   */
  public void onUnRegisterMobileTichHop(String dataPackageID, final int position) {
    showLoading();
    final RegisterServicePostModel registerServicePostModel = new RegisterServicePostModel();
    if (!sessionId.equals("") && sessionId.length() > 0) {
      registerServicePostModel.setSessionId(sessionId);
    }
    if (!msisdn.equals("") && msisdn.length() > 0) {
      registerServicePostModel.setMsisdn(msisdn);
    }
    if (!dataPackageID.equals("") && dataPackageID.length() > 0) {
      registerServicePostModel.setPackageId(dataPackageID);
    }

    apiService.postHuyDangKyKMCB(registerServicePostModel).enqueue(new Callback<RegisterServiceModel>() {
      @Override
      public void onResponse(Call<RegisterServiceModel> call,
          Response<RegisterServiceModel> response) {
        try {
          if (response.isSuccessful()) {
            if (response.body() != null) {
              hideLoading();
              showToast(response.body().getMessage());

              if (response.body().getErrorCode().equals("0")) {
                mModelList.get(position).setActived(false);
                mAdapter.notifyItemChanged(position);
              }
              EventBus.getDefault().post(new ServiceRegisterEvent());
            }
          } else {
            hideLoading();
            showToast(getString(R.string.error_time_out));
            mAdapter.notifyItemChanged(position);
          }
        } catch (Exception e) {

        }
      }

      @Override
      public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
        hideLoading();
        if (isAdded()) {
          showToast(getString(R.string.error_time_out));
        }
        mAdapter.notifyItemChanged(position);
      }
    });
  }

  /**
   * Registers a roaming package; in the shown code it is reached only from
   * getCVQTConfigurationRoaming, after international roaming is confirmed or enabled. Session and
   * number are read from AppVNPT each time, and the package id is sent as the rx id.
   */
  public void onRegisterMobileRoaming(final String dataPackageID, final int position) {
    showLoading();
    final CommonPostModel registerServicePostModel = new CommonPostModel();
    if (!AppVNPT.API_SESSION_ID.equals("") && AppVNPT.API_SESSION_ID.length() > 0) {
      registerServicePostModel.setSessionId(AppVNPT.API_SESSION_ID);
    }
    if (!AppVNPT.API_MSISDN.equals("") && AppVNPT.API_MSISDN.length() > 0) {
      registerServicePostModel.setMsisdn(AppVNPT.API_MSISDN);
    }
    if (!dataPackageID.equals("") && dataPackageID.length() > 0) {
      registerServicePostModel.setRxId(dataPackageID);
    }

    apiService.postReigsterRoaming(registerServicePostModel)
        .enqueue(new Callback<RegisterServiceModel>() {
          @Override
          public void onResponse(Call<RegisterServiceModel> call,
              Response<RegisterServiceModel> response) {
            try {
              if (response.isSuccessful()) {
                if (response.body() != null) {
                  hideLoading();
                  showToast(response.body().getMessage());
                  // A null error code skips every dialog but still reaches the redraw and the
                  // event post after this block.
                  if (response.body().getErrorCode() != null) {
                    if (response.body().getErrorCode().equals("504")) {
                      // Same OTP round as the other registrations, under the tag
                      // "mobile_service_rx_register".
                      getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
                      SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");
                      Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) getActivity(),
                          "mobile_service_rx_register");
                      DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(),
                          new MyOnClickListener() {
                            @Override
                            public void onClick(View v) {
                              showLoading();
                              registerServicePostModel.setOtp(getMyText());
                              apiService.postReigsterRoaming(registerServicePostModel)
                                  .enqueue(new Callback<RegisterServiceModel>() {
                                    @Override
                                    public void onResponse(Call<RegisterServiceModel> call,
                                        Response<RegisterServiceModel> response) {
                                      try {
                                        if (response.isSuccessful()) {
                                          if (response.body() != null) {
                                            hideLoading();
                                            // The OTP resend shows the reply's result text as its
                                            // toast, while the first call shows the message text.
                                            showToast(response.body().getResult());

                                            // On "0" the row is marked active and a success dialog
                                            // is shown, with dataPackageID as the argument of the
                                            // format string.
                                            if (response.body().getErrorCode().equals("0")) {
                                              mModelList.get(position).setActived(true);
                                              DialogUtils.showDialogAlert(getMainActivity(),
                                                  String.format(getString(
                                                      R.string.tv_dang_ky_thanh_cong_roaming),
                                                      dataPackageID));
                                            } else {
                                              if (response.body().getMessage() != null
                                                  && !response.body().getMessage().equals("")) {
                                                // The exact English text "Subscriber not enough
                                                // credit balance" is replaced by the localized
                                                // insufficient-balance message, other non-empty
                                                // messages are shown as sent, and a null or empty
                                                // message also shows the insufficient-balance text.
                                                if (response.body()
                                                    .getMessage()
                                                    .equals("Subscriber not enough credit balance")) {
                                                  DialogUtils.showDialogAlert(
                                                      getMainActivity(),
                                                      getString(
                                                          R.string.tv_khong_du_tien_roaming));
                                                } else {
                                                  DialogUtils.showDialogAlert(
                                                      getMainActivity(),
                                                      response.body().getMessage());
                                                }
                                              } else {
                                                DialogUtils.showDialogAlert(getMainActivity(),
                                                    getString(
                                                        R.string.tv_khong_du_tien_roaming));
                                              }
                                            }

                                            // The row is redrawn and the event posted for every
                                            // reply with a body, success or not.
                                            mAdapter.notifyItemChanged(position);
                                            EventBus.getDefault()
                                                .post(new ServiceRegisterEvent());
                                          } else {
                                            showToast(
                                                getString(R.string.tv_dang_ky_fail_tu_tao));
                                          }
                                        } else {
                                          hideLoadingWithout();
                                          showToast(getString(R.string.error_time_out));
                                        }
                                      } catch (Exception e) {
                                        hideLoading();
                                      }
                                    }

                                    @Override
                                    public void onFailure(Call<RegisterServiceModel> call,
                                        Throwable t) {
                                      hideLoading();
                                    }
                                  });
                            }
                          });
                    } else {
                      // The direct reply uses the same three-way choice of dialog as the OTP
                      // resend above.
                      if (response.body().getErrorCode().equals("0")) {
                        mModelList.get(position).setActived(true);
                        DialogUtils.showDialogAlert(getMainActivity(),
                            String.format(getString(R.string.tv_dang_ky_thanh_cong_roaming),
                                dataPackageID));
                      } else {
                        if (response.body().getMessage() != null && !response.body()
                            .getMessage()
                            .equals("")) {
                          if (response.body()
                              .getMessage()
                              .equals("Subscriber not enough credit balance")) {
                            DialogUtils.showDialogAlert(getMainActivity(),
                                getString(R.string.tv_khong_du_tien_roaming));
                          } else {
                            DialogUtils.showDialogAlert(getMainActivity(),
                                response.body().getMessage());
                          }
                        } else {
                          DialogUtils.showDialogAlert(getMainActivity(),
                              getString(R.string.tv_khong_du_tien_roaming));
                        }
                      }
                    }
                  }
                  // Runs after both branches, including "504", where it redraws the row and posts
                  // the event before any OTP has been entered.
                  mAdapter.notifyItemChanged(position);
                  EventBus.getDefault().post(new ServiceRegisterEvent());
                }
              } else {
                hideLoading();
                // A non-2xx reply shows the generic error text rather than the timeout text used
                // by the other methods.
                showToast(getString(R.string.tv_da_co_loi));
                mAdapter.notifyItemChanged(position);
              }
            } catch (Exception e) {

            }
          }

          @Override
          public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
            hideLoading();
            if (isAdded()) {
              showToast(getString(R.string.error_time_out));
            }
            mAdapter.notifyItemChanged(position);
          }
        });
  }

  /**
   * Drives the international-roaming steps before a package registration. For a type "10" tap it
   * starts with "ir_check_activated": if the reply says roaming is active,
   * onRegisterMobileRoaming(packageCode) runs; otherwise it calls itself with "ir_register", and a
   * success reply to that registers the package. packageCode and position travel through every
   * step so the last call targets the tapped row.
   */
  private void getCVQTConfigurationRoaming(String serviceMethod, String packageId,
      final String packageCode, final int position) {
    DangKyHuyIRRXPostModel dangKyHuyIRRXModel = new DangKyHuyIRRXPostModel();
    // Fields are skipped only when null, so empty strings are still sent, unlike the empty checks
    // used by the other request builders.
    if (!(AppVNPT.API_SESSION_ID == null)) {
      dangKyHuyIRRXModel.setSession(AppVNPT.API_SESSION_ID);
    }
    if (!(serviceMethod == null)) {
      dangKyHuyIRRXModel.setServiceMethod(serviceMethod);
    }
    if (!(packageId == null)) {
      dangKyHuyIRRXModel.setRxId(packageId);
    }
    if (!(AppVNPT.API_MSISDN == null)) {
      dangKyHuyIRRXModel.setMsisdn(AppVNPT.API_MSISDN);
    }

    apiService.postDangKyHuyIRRX(dangKyHuyIRRXModel).enqueue(new Callback<DangKyHuyIRRXModel>() {
      @Override
      public void onResponse(Call<DangKyHuyIRRXModel> call, Response<DangKyHuyIRRXModel> response) {
        try {
          if (response.isSuccessful() && response.body() != null) {
            // Both "200" and "200.0" count as success; "405" shows the not-eligible dialog, and
            // any other status ends the chain with no message.
            if (!response.body().getStatusCode().equalsIgnoreCase("200.0") && !response.body()
                .getStatusCode()
                .equalsIgnoreCase("200")) {
              if (response.body().getStatusCode().equalsIgnoreCase("405")) {
                DialogUtils.showDialogMessage(getMainActivity(),
                    getString(R.string.tv_thue_bao_khong_du_dk_roaming), true,
                    new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                        return;
                      }
                    });
              }
            } else {
              // serviceMethod must be non-null here, since equalsIgnoreCase is called on it; the
              // registerButtonOnClick path always passes a literal.
              if (serviceMethod.equalsIgnoreCase("ir_check_activated")) {
                if (response.body().getResult().isActive()) {
                  onRegisterMobileRoaming(packageCode, position);
                } else {
                  // packageId is null on this step, so no rx id is sent with the "ir_register"
                  // call.
                  getCVQTConfigurationRoaming("ir_register", null, packageCode, position);
                }
              } else {
                if (serviceMethod.equals("ir_register")) {
                  if (!(response.body().getStatusCode() == null)
                      && (response.body().getStatusCode().equals("200") || response.body().getStatusCode().equals("200.0"))) {
                    onRegisterMobileRoaming(packageCode, position);
                  } else if (getMainActivity() != null) {
                    Toast.makeText(getMainActivity(),
                        getString(R.string.tv_dang_ky_khong_thanh_cong), Toast.LENGTH_SHORT)
                        .show();
                  }
                } else if (serviceMethod.equals("ir_deregister")) {
                  if (!(response.body().getStatusCode() == null)) {
                    response.body().getStatusCode().equals("200");
                  }
                }
              }
            }
          }
        } catch (Exception e) {

        }
      }

      // This method never shows the loading indicator, so a failed call has nothing to close, and
      // the user gets no message.
      @Override
      public void onFailure(Call<DangKyHuyIRRXModel> call, Throwable t) {
      }
    });
  }

  /**
   * Cancels a roaming package, sending the click's dataPackageID as the rx id, the same value the
   * roaming registration path sends, with no roaming check first.
   */
  public void onUnRegisterMobileRoaming(String dataPackageID, final int position) {
    showLoading();
    final CommonPostModel commonPostModel = new CommonPostModel();
    if (!AppVNPT.API_SESSION_ID.equals("") && AppVNPT.API_SESSION_ID.length() > 0) {
      commonPostModel.setSessionId(AppVNPT.API_SESSION_ID);
    }
    if (!AppVNPT.API_MSISDN.equals("") && AppVNPT.API_MSISDN.length() > 0) {
      commonPostModel.setMsisdn(AppVNPT.API_MSISDN);
    }
    if (!dataPackageID.equals("") && dataPackageID.length() > 0) {
      commonPostModel.setRxId(dataPackageID);
    }
    apiService.postUnRegisterRoaming(commonPostModel)
        .enqueue(new Callback<RegisterServiceModel>() {
          @Override
          public void onResponse(Call<RegisterServiceModel> call,
              Response<RegisterServiceModel> response) {
            try {
              if (response.isSuccessful()) {
                if (response.body() != null) {
                  hideLoading();
                  // The toast is skipped when the message is null, and the flag is cleared only on
                  // code "0".
                  if (response.body().getMessage() != null) {
                    showToast(response.body().getMessage());
                  }
                  if (response.body().getErrorCode().equals("0")) {
                    mModelList.get(position).setActived(false);
                    mAdapter.notifyItemChanged(position);
                  }
                  EventBus.getDefault().post(new ServiceRegisterEvent());
                }
              } else {
                // A non-2xx reply shows the generic error text and redraws the row without
                // touching its flag.
                showToast(getString(R.string.tv_da_co_loi));
                hideLoading();
                mAdapter.notifyItemChanged(position);
              }
            } catch (Exception e) {

            }
          }

          @Override
          public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
            if (isAdded()) {
              showToast(getString(R.string.error_time_out));
            }
            hideLoading();
            mAdapter.notifyItemChanged(position);
          }
        });
  }

  /**
   * Registers a VAS item (types "5", "6" and "7") with the same OTP pattern as the other
   * registrations.
   */
  public void onRegisterGTGT(String dataPackageID, final int position) {
    showLoading();
    final RegisterServicePostModel registerServicePostModel = new RegisterServicePostModel();
    if (!sessionId.equals("") && sessionId.length() > 0) {
      registerServicePostModel.setSessionId(sessionId);
    }
    if (!msisdn.equals("") && msisdn.length() > 0) {
      registerServicePostModel.setMsisdn(msisdn);
    }
    if (!dataPackageID.equals("") && dataPackageID.length() > 0) {
      registerServicePostModel.setPackageId(dataPackageID);
    }

    apiService.postRegisterGTGT(registerServicePostModel).enqueue(new Callback<RegisterServiceModel>() {
      @Override
      public void onResponse(Call<RegisterServiceModel> call,
          Response<RegisterServiceModel> response) {
        try {
          if (response.isSuccessful()) {
            if (response.body() != null) {
              hideLoading();
              showToast(response.body().getMessage());

              if (response.body().getErrorCode().equals("504")) {
                // The indicator is hidden and then shown again on "504", so it stays visible
                // behind the OTP dialog; the resend does not show it again, and its reply or
                // failure hides it.
                showLoading();
                getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
                SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");
                Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) getActivity(),
                    "mobile_service_vas_reg");
                DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(),
                    new MyOnClickListener() {
                      @Override
                      public void onClick(View v) {
                        registerServicePostModel.setOtp(getMyText());
                        apiService.postRegisterGTGT(registerServicePostModel)
                            .enqueue(new Callback<RegisterServiceModel>() {
                              @Override
                              public void onResponse(Call<RegisterServiceModel> call,
                                  Response<RegisterServiceModel> response) {
                                try {
                                  if (response.isSuccessful()) {
                                    if (response.body() != null) {
                                      hideLoading();
                                      showToast(response.body().getMessage());

                                      if (response.body().getErrorCode().equals("0")) {
                                        mModelList.get(position).setActived(true);
                                        mAdapter.notifyItemChanged(position);
                                      }
                                      EventBus.getDefault().post(new ServiceRegisterEvent());
                                    } else {
                                      showToast(
                                          getString(R.string.tv_dang_ky_fail_tu_tao));
                                    }
                                  } else {
                                    hideLoadingWithout();
                                    showToast(getString(R.string.error_time_out));
                                  }
                                } catch (Exception e) {
                                  hideLoading();
                                }
                              }

                              @Override
                              public void onFailure(Call<RegisterServiceModel> call,
                                  Throwable t) {
                                hideLoading();
                              }
                            });
                      }
                    });
              } else {
                // Without an OTP step, code "0" marks the row active at once.
                if (response.body().getErrorCode().equals("0")) {
                  mModelList.get(position).setActived(true);
                  mAdapter.notifyItemChanged(position);
                }
                EventBus.getDefault().post(new ServiceRegisterEvent());
              }
            }
          } else {
            hideLoading();
            showToast(getString(R.string.error_time_out));
            mAdapter.notifyItemChanged(position);
          }
        } catch (Exception e) {

        }
      }

      @Override
      public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
        if (isAdded()) {
          showToast(getString(R.string.error_time_out));
        }
        hideLoading();
        mAdapter.notifyItemChanged(position);
      }
    });
  }

  /**
   * Cancels a VAS item; the flag is cleared on code "0" and also on a non-2xx reply, while a
   * network failure only redraws the row.
   */
  public void onUnRegisterGTGT(String dataPackageID, final int position) {
    showLoading();
    final RegisterServicePostModel registerServicePostModel = new RegisterServicePostModel();
    if (!sessionId.equals("") && sessionId.length() > 0) {
      registerServicePostModel.setSessionId(sessionId);
    }
    if (!msisdn.equals("") && msisdn.length() > 0) {
      registerServicePostModel.setMsisdn(msisdn);
    }
    if (!dataPackageID.equals("") && dataPackageID.length() > 0) {
      registerServicePostModel.setPackageId(dataPackageID);
    }
    apiService.postUnRegisterGTGT(registerServicePostModel)
        .enqueue(new Callback<RegisterServiceModel>() {
          @Override
          public void onResponse(Call<RegisterServiceModel> call,
              Response<RegisterServiceModel> response) {
            try {
              if (response.isSuccessful()) {
                if (response.body() != null) {
                  hideLoading();
                  showToast(response.body().getMessage());

                  if (response.body().getErrorCode().equals("0")) {
                    mModelList.get(position).setActived(false);
                    mAdapter.notifyItemChanged(position);
                  }
                  EventBus.getDefault().post(new ServiceRegisterEvent());
                }
              } else {
                showToast(getString(R.string.error_time_out));
                hideLoading();
                // A non-2xx reply sets the row inactive as well as showing the timeout text.
                mModelList.get(position).setActived(false);
                mAdapter.notifyItemChanged(position);
              }
            } catch (Exception e) {

            }
          }

          @Override
          public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
            if (isAdded()) {
              showToast(getString(R.string.error_time_out));
            }
            hideLoading();
            mAdapter.notifyItemChanged(position);
          }
        });
  }

  @Override public boolean isShowBackButton() {
    return false;
  }

  @Override public void setupActionBar() {

  }

  /**
   * Layout resource inflated for this fragment; onViewCreated binds
   * FragmentSearchResultContentBinding to it, so the two must stay the same layout.
   */
  @Override public int getFrameContainer() {
    return R.layout.fragment_search_result_content;
  }

  /**
   * Chooses the backend flow from the item's type string, compared without case: "2" goes to KMCB,
   * "12" and "3" to data, "10" to the roaming check with dataPackageID, and "5", "6" and "7" to
   * VAS, the non-roaming calls sending code. Any other type, such as "4", makes no call and gives
   * no feedback.
   */
  @Override
  public void registerButtonOnClick(String dataPackageID, String code, String type,
      int position) {
    if (type.equalsIgnoreCase("2")) {
      onRegisterMobileTichHop(code, position);
    } else if (type.equalsIgnoreCase("12") || type.equalsIgnoreCase("3")) {
      onRegisterMobileData(code, position);
    } else if (type.equalsIgnoreCase("10")) {
      getCVQTConfigurationRoaming("ir_check_activated", null, dataPackageID, position);
    } else if (type.equalsIgnoreCase("5") || type.equalsIgnoreCase("6") || type.equalsIgnoreCase("7")) {
      onRegisterGTGT(code, position);
    }
  }

  /**
   * Uses the same type mapping as registration, except that "10" goes straight to the roaming
   * cancel call with dataPackageID and no activation check.
   */
  @Override
  public void unRegisterButtonOnClick(String dataPackageID, String code, String type, int position) {
    if (type.equalsIgnoreCase("2")) {
      onUnRegisterMobileTichHop(code, position);
    } else if (type.equalsIgnoreCase("12") || type.equalsIgnoreCase("3")) {
      onUnRegisterMobileData(code, position);
    } else if (type.equalsIgnoreCase("10")) {
      onUnRegisterMobileRoaming(dataPackageID, position);
    } else if (type.equalsIgnoreCase("5") || type.equalsIgnoreCase("6") || type.equalsIgnoreCase("7")) {
      onUnRegisterGTGT(code, position);
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // SMS_CONSENT_REQUEST comes from the base fragment and belongs to the SMS consent flow started
    // in the "504" branches; any other result leaves the OTP dialog for manual entry.
    if (requestCode == SMS_CONSENT_REQUEST) { // Get SMS
      if (resultCode == Activity.RESULT_OK) {
        // With RESULT_OK the SMS body is in the extra named by SmsRetriever.EXTRA_SMS_MESSAGE; the
        // code taken out of it by CommonUtils.getOTP is written into the open OTP dialog.
        String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
        String getOTP = CommonUtils.getOTP(message);
        DialogUtils.setTvOTP(getOTP);
      }
    }
  }
}
