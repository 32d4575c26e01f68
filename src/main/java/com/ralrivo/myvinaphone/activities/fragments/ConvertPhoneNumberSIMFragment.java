/*
 * Lists the phone's SIM contacts that still use an old area code, once the server's prefix-change
 * schedule is known. onInitData registers on EventBus and starts the schedule request in
 * initLichDoiSo. Its response builds listConfigNumber from entries whose cutover has passed, then
 * checkReadContactPermissionList reads the SIM phonebook into mListContact and drops contacts
 * already on a new prefix. mListContact and listLichDoiSoItem are the same instances given to
 * ContactSimAdapter, so they are filled in place and only need notifyDataSetChanged. Toolbar
 * actions open the conversion or notification screen or go back, and a conversion event sends a
 * log request.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.WelcomeApplication;
import com.ralrivo.myvinaphone.activities.adapter.ContactSimAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.ConvertPhoneNumberContactEvent;
import com.ralrivo.myvinaphone.activities.interfaces.PermissionCallback;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.ConfigurationNumber;
import com.ralrivo.myvinaphone.activities.models.ContactSIMModel;
import com.ralrivo.myvinaphone.activities.models.LichDoiSoModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.InviteSMSPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.LogDoiDauSoPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.PermissionUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConvertPhoneNumberSIMFragment extends BaseFragment {


  @BindView(R.id.ivBack)
  ImageView mIvBack;
  @BindView(R.id.tvTitleToolbar)
  TextView mTvTitleToolbar;
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;
  @BindView(R.id.rlMenuToolbar)
  RelativeLayout mRlMenuToolbar;
  @BindView(R.id.ivMenuToolbar2)
  ImageView mIvMenuToolbar;
  @BindView(R.id.tvDoiSo)
  TextView mTvDoiSo;
  @BindView(R.id.tvSMSContact)
  TextView mTvSMSContact;
  @BindView(R.id.lnNavDoiSo)
  LinearLayout mLnNavDoiSo;

  /**
   * Assigned in onInitData before initLichDoiSo runs, since that request uses it.
   */
  APIService apiService;
  EventBus bus;

  ContactSimAdapter mAdapter;
  /**
   * Same instance passed to the adapter in initRecyclerView; filling it in place is what the
   * adapter displays.
   */
  ArrayList<ContactSIMModel> mListContact = new ArrayList<>();
  /**
   * Filled from the schedule response and also shared with the adapter.
   */
  ArrayList<LichDoiSoModel.LichDoiSoDetailModel> listLichDoiSoItem = new ArrayList<>();
  ArrayList<String> mListContactString = new ArrayList<>();
  /**
   * Old-to-new area code pairs whose cutover time has passed; built in the schedule response and
   * used to filter SIM contacts.
   */
  ArrayList<ConfigurationNumber> listConfigNumber = new ArrayList<>();

  /**
   * These three constants are sent unchanged in every prefix-change log request.
   */
  private static final String IN_PUT = "ANDROID";
  private static final String OUT_PUT = "MY VNPT";
  private static final String ACTION_CHANGE_PREFIX = "CHANGE_PREFIX_CONTACTS";
  /**
   * Read from the "from_type" argument; "welcome" makes the back button restart WelcomeApplication
   * instead of popping the fragment.
   */
  private String fromType = "";
  /**
   * Captured when data is initialised and sent as the start of the logged interval when a
   * conversion event arrives.
   */
  private String startDate = "";

  @Override
  public boolean isShowBackButton() {
    return false;
  }

  @Override
  public int getFrameContainer() {
    return R.layout.fragment_convert_phone_number_sim;
  }

  @Override
  public void setupActionBar() {
  }

  /**
   * Initialises services, the toolbar and the list, and starts the schedule request.
   */
  @Override
  protected void onInitData() {
    apiService = APIUtils.getSOService();
    startDate = CommonUtils.getCurrentDateFullForm();
    bus = EventBus.getDefault();
    // From here on, both subscriber methods receive ConvertPhoneNumberContactEvent.
    bus.register(this);
    SharePref.init(getMainActivity());

    mTvTitleToolbar.setText(getMainActivity().getString(R.string.tv_doi_dau_so_vnp));
    // The recommendation dialog shows until the user clicks it once; the listener then stores "1"
    // under dialog_doi_so, which suppresses it afterwards.
    if (!"1".equals(SharePref.read("dialog_doi_so", ""))) {
      DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_khuyen_nghi_doi_danh_ba), false, new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          SharePref.write("dialog_doi_so", "1");
        }
      });
    }
    mRlMenuToolbar.setVisibility(View.GONE);
    mIvMenuToolbar.setVisibility(View.GONE);

    // Retrofit delivers the response on the main thread, so it cannot run before initRecyclerView,
    // called next in this same main-thread call, has created mAdapter.
    initLichDoiSo();

    initRecyclerView();

    // When there are no arguments, the exception is caught and fromType stays "".
    try {
      fromType = getArguments().getString("from_type", "");
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  private void initRecyclerView() {

    // The adapter gets both shared lists, so later additions appear after notifyDataSetChanged.
    mAdapter = new ContactSimAdapter(getMainActivity(), mListContact, listLichDoiSoItem);
    mRecyclerView.setAdapter(mAdapter);
    mRecyclerView.setMotionEventSplittingEnabled(false);
    mRecyclerView.setHasFixedSize(true);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getMainActivity());
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    mRecyclerView.setLayoutManager(layoutManager);
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(),
        layoutManager.getOrientation());
    mRecyclerView.addItemDecoration(dividerItemDecoration);

    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Any vertical movement hides the bottom bar.
        if (dy > 0 || dy < 0) {
          mLnNavDoiSo.setVisibility(View.GONE);
        }
      }

      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // The bar returns only when scrolling stops and a non-empty subscriber MSISDN is known.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equalsIgnoreCase("")) {
          mLnNavDoiSo.setVisibility(View.VISIBLE);
        }
        super.onScrollStateChanged(recyclerView, newState);
      }
    });
  }

  /**
   * On API 23 and later, asks for READ_CONTACTS and WRITE_EXTERNAL_STORAGE with request code 994,
   * and the SIM read runs from onPermissionReady. Earlier releases grant permissions at install,
   * so the read runs directly.
   */
  public void checkReadContactPermissionList(Context context, ArrayList<ConfigurationNumber> listConfig) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      PermissionUtils.checkPermissionFragment(this, (Activity) context,
          new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 994, new PermissionCallback() {
            @Override
            public void onPermissionReady() {
              initContactDataFromSIM(listConfig);
            }
          });

    } else {
      initContactDataFromSIM(listConfig);
    }
    // The loading indicator is shown for a fixed 2500 ms, independent of when the SIM read
    // finishes.
    showLoading();
    Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
      public void run() {
        hideLoading();
      }
    }, 2500);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // 994 matches the request code used in checkReadContactPermissionList.
    if (requestCode == 994) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

        // Only the first permission's result is checked.
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
          boolean showRationale = shouldShowRequestPermissionRationale(permissions[0]);

          // When it is denied and no rationale should be shown, the user has blocked the prompt,
          // so a dialog pointing to settings is shown. Denial with a rationale does nothing.
          if (!showRationale) {
            PermissionUtils.showDialogTurnOnPermission(getString(R.string.confirm_check_permission), getMainActivity());

          }
        } else {

          // A granted result reads the SIM using the field list built from the schedule.
          initContactDataFromSIM(listConfigNumber);
        }

      }
    }
  }

  private void initContactDataFromSIM(ArrayList<ConfigurationNumber> listConfigNumber) {
    Cursor cursor = null;
    try {
      // The icc/adn provider exposes the SIM phonebook with _id, number and name columns.
      Uri simUri = Uri.parse("content://icc/adn/");
      cursor = getMainActivity().getContentResolver().query(simUri, null, null, null, null);
      // If the query returns null, moveToNext throws; the catch below still shows the empty-list
      // toast and refreshes the adapter.
      while (cursor.moveToNext()) {
        String index = cursor.getString(cursor.getColumnIndex("_id"));
        String number = cursor.getString(cursor.getColumnIndex("number"));
        String name = cursor.getString(cursor.getColumnIndex("name"));
        ContactSIMModel simModel = new ContactSIMModel(index, number, name);
        mListContact.add(simModel);
      }
      if (mListContact.size() > 0 && listConfigNumber != null && listConfigNumber.size() > 0) {
        // Drop contacts already using a new area code; iterate backwards so removals don't skip entries
        for (int i = mListContact.size() - 1; i >= 0; i--) {

          for (int j = 0; j < listConfigNumber.size(); j++) {
            // Each number is compared after removeCountryCode. For example, with a new area "070",
            // a number that becomes "0701234567" matches and is removed. break moves to the next
            // contact, because index i no longer refers to the same contact after the removal.
            if (mListContact.get(i).getPhoneNumber()!= null && CommonUtils.removeCountryCode(mListContact.get(i).getPhoneNumber()).startsWith(listConfigNumber.get(j).getNewArea())) {
              mListContact.remove(i);
              break;
            }
          }
        }
      }
      // Also true when every SIM contact was already converted and filtered out.
      if (mListContact.size() == 0) {
        showToast(getString(R.string.tv_danh_ba_khong_co));
      }
      mAdapter.notifyDataSetChanged();
    } catch (Exception e) {
      e.printStackTrace();
      // Any failure ends the same way: contacts read before the failure are kept and shown.
      if (mListContact.size() == 0) {
        showToast(getString(R.string.tv_danh_ba_khong_co));
      }
      mAdapter.notifyDataSetChanged();
    } finally {
      // The finally block closes the cursor on both the success and failure paths.
      if (cursor != null) {
        cursor.close();
      }
    }
  }


  /**
   * Opens ConfigConvertPhoneNumberFragment with change_contact="sim", but only when at least one
   * contact remains after filtering.
   */
  @OnClick(R.id.tvDoiSo)
  void onClickExchangePhoneNumber() {
    if (mListContact.size() > 0) {
      ConfigConvertPhoneNumberFragment configConvertPhoneNumberFragment = new ConfigConvertPhoneNumberFragment();
      Bundle bundle1 = new Bundle();
      bundle1.putString("change_contact","sim");

      configConvertPhoneNumberFragment.setArguments(bundle1);
      showNext(configConvertPhoneNumberFragment, AnimationType.Horizontal, true);
    } else {
      showToast(getString(R.string.tv_danh_ba_khong_co));
    }

  }

  @OnClick(R.id.tvSMSContact)
  void onClickSMSContact() {
    showNext(new ThongBaoDoiSoFragment(), AnimationType.Horizontal, true);
  }


  /**
   * Coming from the welcome flow, finishes the host activity and starts WelcomeApplication;
   * otherwise it performs a normal back press.
   */
  @OnClick(R.id.ivBack)
  void onClickBack() {
    if (fromType!= null && fromType.equals("welcome")){
      getMainActivity().finish();
      startActivity(new Intent(getMainActivity(), WelcomeApplication.class));
    } else {
    getMainActivity().onBackPressed();}
  }


  /**
   * Posts an empty request for the prefix-change schedule; the whole SIM flow starts from its
   * successful response.
   */
  private void initLichDoiSo() {
    CommonPostModel commonPostModel = new CommonPostModel();
    apiService.postLichDoiSo(commonPostModel).enqueue(new Callback<LichDoiSoModel>() {
      @Override
      public void onResponse(Call<LichDoiSoModel> call, Response<LichDoiSoModel> response) {
        try {
          if (response.isSuccessful() && response.body() != null) {
            // An error code of "0" means success; any other code leaves the lists empty and never
            // reads the SIM.
            if (response.body().getErrorCode().equals("0")) {
              listLichDoiSoItem.addAll(response.body().getResult());
              for (int i = 0; i < listLichDoiSoItem.size(); i++) {
                // An entry counts once now is at or after its cutover. For example, a cutover of
                // 1,000 ms and a current time of 1,500 ms give 500 ≥ 0, so it is included.
                if (System.currentTimeMillis() - CommonUtils.convertStringDateToMillis(listLichDoiSoItem.get(i).getCutOverDate())>= 0) {
                  ConfigurationNumber configurationNumber = new ConfigurationNumber(listLichDoiSoItem.get(i).getOldAreaCode(), listLichDoiSoItem.get(i).getNewAreaCode());
                  listConfigNumber.add(configurationNumber);
                }
              }

              // Runs only here, after listConfigNumber is complete, so the SIM filter sees every
              // due schedule entry.
              checkReadContactPermissionList(getMainActivity(), listConfigNumber);

              // For an MSISDN starting with 841 or 8481–8485, the SMS button is made visible when
              // an enabled entry's old or new area code, after addCountryCodePhoneNumber84,
              // prefixes it. Other MSISDNs hide it. Nothing inside the loop sets it back to GONE.
              if (AppVNPT.API_MSISDN.startsWith("841") || AppVNPT.API_MSISDN.startsWith("8481") || AppVNPT.API_MSISDN.startsWith("8482") || AppVNPT.API_MSISDN.startsWith("8483") || AppVNPT.API_MSISDN.startsWith("8484") || AppVNPT.API_MSISDN.startsWith("8485")) {
                if (listLichDoiSoItem != null && listLichDoiSoItem.size() > 0) {
                  for (int i = 0; i < listLichDoiSoItem.size(); i++) {
                    if (listLichDoiSoItem.get(i).getIsEnabled().equals("true") && (AppVNPT.API_MSISDN.startsWith(CommonUtils.addCountryCodePhoneNumber84(listLichDoiSoItem.get(i).getOldAreaCode())) || AppVNPT.API_MSISDN.startsWith(CommonUtils.addCountryCodePhoneNumber84(listLichDoiSoItem.get(i).getNewAreaCode())))) {
                      mTvSMSContact.setVisibility(View.VISIBLE);
                    }
                  }
                }


              } else {
                mTvSMSContact.setVisibility(View.GONE);
              }

              // Refreshes the list because listLichDoiSoItem, which the adapter reads, has
              // changed.
              mAdapter.notifyDataSetChanged();
            }
          }
        } catch (Exception e) {
        }

      }

      @Override
      public void onFailure(Call<LichDoiSoModel> call, Throwable t) {
        // The fragment may be detached by the time the callback runs, and getString needs it
        // attached.
        if (getMainActivity() != null && isAdded()) {
          showToast(getString(R.string.error_time_out));
        }
      }
    });

  }

  /**
   * Both subscribers receive each ConvertPhoneNumberContactEvent. This one shows the toast on the
   * main thread and sends the single logDoiDauSo request for the event.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onConvertPhoneNumberEvent(ConvertPhoneNumberContactEvent event) {
    showToast(getString(R.string.tv_thong_bao_doi_so_thanh_cong));
    // The logged interval runs from the moment onInitData ran to the time of this event.
    logDoiDauSo(startDate, CommonUtils.getCurrentDateFullForm());
  }

  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onConvertPhoneNumberEvent1(ConvertPhoneNumberContactEvent event) {
  }

  /**
   * Builds the prefix-change log payload from the constants and the session values in AppVNPT. The
   * response body is not used; only a failure shows a toast.
   */
  private void logDoiDauSo(String startDate, String endDate) {

    LogDoiDauSoPostModel logDoiDauSoPostModel = new LogDoiDauSoPostModel();
    logDoiDauSoPostModel.setAction(ACTION_CHANGE_PREFIX);
    logDoiDauSoPostModel.setOutPut(OUT_PUT);
    logDoiDauSoPostModel.setInput(IN_PUT);

    // A null or empty customer id and MSISDN are both sent as "".
    logDoiDauSoPostModel.setCustomerId(AppVNPT.API_CUST_ID != null && !AppVNPT.API_CUST_ID.equals("") ? AppVNPT.API_CUST_ID : "");
    logDoiDauSoPostModel.setMsisdn(AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("") ? AppVNPT.API_MSISDN : "");
    // A null date leaves that field at the model's default.
    if (startDate != null) {
      logDoiDauSoPostModel.setStartDate(startDate);
    }
    if (endDate != null) {
      logDoiDauSoPostModel.setEndDate(endDate);
    }
    apiService.postLogDoiSo(logDoiDauSoPostModel).enqueue(new Callback<CommonModel>() {
      @Override
      public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
        try {
          if (response.isSuccessful()) {
            response.body();
          }
        } catch (Exception e) {
        }
      }

      @Override
      public void onFailure(Call<CommonModel> call, Throwable t) {
        if (getMainActivity() != null && isAdded()) {
          showToast(getString(R.string.error_time_out));
        }

      }
    });
  }

  /**
   * Sends invite SMS requests; toMsisdn stays unset when the list is null or empty. Every response
   * path and failure hides the loading indicator, and a server message, when present, is shown as
   * a toast.
   */
  private void inviteContact(ArrayList<String> listContactInvite) {
    InviteSMSPostModel inviteSMSPostModel = new InviteSMSPostModel();
    if (listContactInvite != null && listContactInvite.size() > 0) {
      inviteSMSPostModel.setToMsisdn(listContactInvite);
    }
    inviteSMSPostModel.setSession(AppVNPT.API_SESSION_ID);
    inviteSMSPostModel.setMsisdn(AppVNPT.API_MSISDN);
    showLoading();
    apiService.postSMSInvite(inviteSMSPostModel).enqueue(new Callback<CommonModel>() {
      @Override
      public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
        try {
          if (response.isSuccessful()) {
            if (response.body() != null) {

              if (response.body().getMessage() != null) {
                hideLoading();
                showToast(response.body().getMessage());
              } else {
                hideLoading();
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
      }
    });
  }

  /**
   * An MSISDN starting with "841" is treated as the old number and the new one is derived with
   * addCountryCodeDoiSo. Otherwise it is treated as the new number and the old one comes from
   * convertNewContactToOld. In both cases the msisdn field carries the old form, and a null MSISDN
   * leaves all three fields unset.
   */
  private void inviteSMSU2U(ArrayList<String> listContactInvite) {
    InviteSMSPostModel inviteSMSPostModel = new InviteSMSPostModel();
    if (listContactInvite != null && listContactInvite.size() > 0) {
      inviteSMSPostModel.setToMsisdn(listContactInvite);
    }
    inviteSMSPostModel.setSession(AppVNPT.API_SESSION_ID);
    if (AppVNPT.API_MSISDN != null) {
      if (AppVNPT.API_MSISDN.startsWith("841")) {
        inviteSMSPostModel.setMsisdnNew(CommonUtils.addCountryCodeDoiSo(AppVNPT.API_MSISDN));
        inviteSMSPostModel.setMsisdn(AppVNPT.API_MSISDN);
        inviteSMSPostModel.setMsisdnOld(AppVNPT.API_MSISDN);
      } else {
        inviteSMSPostModel.setMsisdnNew(AppVNPT.API_MSISDN);
        inviteSMSPostModel.setMsisdn(CommonUtils.convertNewContactToOld(AppVNPT.API_MSISDN));
        inviteSMSPostModel.setMsisdnOld(CommonUtils.convertNewContactToOld(AppVNPT.API_MSISDN));
      }
    }
    // Uses a fixed message type with an empty message text.
    inviteSMSPostModel.setMessageType("CHANGE_PHONE_NUMBER_FREE_TEXT");
    inviteSMSPostModel.setMessage("");
    if (AppVNPT.API_FULL_NAME != null) {
      inviteSMSPostModel.setMsisdnOwner(AppVNPT.API_FULL_NAME);
    }
    showLoading();
    apiService.postSMSU2U(inviteSMSPostModel).enqueue(new Callback<CommonModel>() {
      @Override
      public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
        try {
          if (response.isSuccessful()) {
            if (response.body() != null) {

              if (response.body().getMessage() != null) {
                hideLoading();
                showToast(response.body().getMessage());
              } else {
                hideLoading();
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
        // The timeout toast appears only while the fragment is still attached; the loading
        // indicator is hidden regardless.
        if (getMainActivity() != null && isAdded()) {
          showToast(getString(R.string.error_time_out));
        }
      }
    });
  }


}
