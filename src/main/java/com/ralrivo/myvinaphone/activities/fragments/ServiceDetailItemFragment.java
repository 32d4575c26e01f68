/*
 * Shows a swipeable pager of service packages, one tab per package, built from the list passed in
 * the fragment arguments, and turns each page's register or unregister tap into a server request.
 * registerButtonOnClick and unRegisterButtonOnClick choose the request method from the section
 * code in the arguments, and for section 0 also from the package type. Each request method fills a
 * post model with session, phone number and package values and enqueues a Retrofit call. On error
 * code "0" it flips the item's active flag in the shared mModelList and adds or removes the item's
 * code and name in a SharePref list. Most outcomes then call reloadData, which rebuilds the pager
 * and tabs from that same list after a delay and posts refresh events on the default EventBus. A
 * "504" answer to some register calls sends an OTP and opens a dialog whose confirm button resends
 * the same model with the typed code, and an SMS user-consent receiver can fill that dialog
 * through onActivityResult.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.adapter.CustomPagerDetailItemAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.AddOnOTPChangeItemEvent;
import com.ralrivo.myvinaphone.activities.eventbus.ServiceRegisterEvent;
import com.ralrivo.myvinaphone.activities.eventbus.UpdateDigiLifeStatus;
import com.ralrivo.myvinaphone.activities.eventbus.UpdateListServiceEvent;
import com.ralrivo.myvinaphone.activities.listeners.MyOnClickListener;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.DangKyHuyIRRXModel;
import com.ralrivo.myvinaphone.activities.models.RegisterServiceModel;
import com.ralrivo.myvinaphone.activities.models.SendOTPResponse;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.DangKyHuyIRRXPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterFamilyPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterServiceMyTVAddOnPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterServicePostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.SendOTPPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both adapter click interfaces, so the pager adapter calls back into this fragment
 * with the tapped page's package code, package id, package type and position; the two handlers at
 * the end of the class dispatch those values by mSectionCode.
 */
public class ServiceDetailItemFragment extends BaseFragment implements CustomPagerDetailItemAdapter.RegisterServiceClick, CustomPagerDetailItemAdapter.UnRegisterServiceClick {
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.ivClose)
    ImageView mIvClose;

    @BindView(R.id.tabLayout)
    TabLayout mTablayout;

    @BindView(R.id.customViewPagerDetail)
    ViewPager mViewPager;

    @BindView(R.id.lnRoot)
    LinearLayout mLnRoot;

    /**
     * Read from the "numberTab" argument, defaulting to 0 when the key is absent.
     */
    private int tabsNumber;

    /**
     * Replaced by a new instance on every initViewpager call, so flags that failure paths set on
     * it (isToogledProgrammatically, isFirstTimeLoad) apply to the current instance only and are
     * set again (isFirstTimeLoad to true) after the next reload.
     */
    CustomPagerDetailItemAdapter mAdapter;

    /**
     * Shared by the adapter, the tab setup and every request callback; callbacks change items in
     * place by the page index they were given, and reloadData rebuilds the pager from this same
     * list, so an index must still point at the same item when a response arrives.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelList;

    /**
     * Retrofit service obtained once in onSetupCreateView and used by every request method.
     */
    APIService apiService;
    /**
     * sessionId and msisdn come from SharePref with "" as the default; msisdn is replaced later by
     * onAddOnOTPChangeEvent. packageId and packageType are set only by the section-6 click paths
     * and read when the add-on OTP event arrives.
     */
    private String sessionId, msisdn, packageId, packageType;

    /**
     * Set by the onRegisterDigilife confirm tap and by onUnRegisterDigilife; while it is non-null
     * and the section is 15, initTab selects the page whose code matches it instead of the
     * remembered position.
     */
    private String packageCode;

    /**
     * Page to show first, from the "item_position_service" argument, default 0.
     */
    private int itemPositionFromList;
    /**
     * Stays -1 until the page listener reports a selection; initTab then prefers it over
     * itemPositionFromList.
     */
    private int mLastPosition = -1;
    /**
     * Kept so initViewpager can detach the previous listener before attaching a new one; otherwise
     * every reload would add another listener to the same ViewPager and each selection would be
     * reported several times.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    /**
     * From the "section_code" argument, default 0; it picks the request family in both click
     * handlers, and 15 also switches initTab to selection by package code.
     */
    private int mSectionCode;

    /**
     * Copied from a static application field in onSetupCreateView and sent as the account of
     * add-on requests only when it is non-null and non-empty.
     */
    private String mAccountMyTV = "";

    EventBus bus;

    /**
     * Registered on getContext() in onViewCreated; onDestroyView unregisters it from the same
     * context and clears it.
     */
    private BroadcastReceiver mSmsReceiver;
    /**
     * Registered on the main activity in onInitData; onDestroyView unregisters it separately, and
     * skips that when it is the same object as mSmsReceiver so one receiver is never unregistered
     * twice.
     */
    private BroadcastReceiver mSmsInitReceiver;

    /**
     * Layout resource id handed to the base fragment for this screen's view.
     */
    @Override
    public int getFrameContainer() {
        return R.layout.fragment_service_item_detail;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isResumed();
        }
    }

    /**
     * Reads the arguments, registers on the bus, loads the stored session and phone number, then
     * builds the pager at once and customises the tabs one second later, while a loading overlay
     * is shown for two seconds regardless of how those steps go.
     */
    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();

        mModelList = new ArrayList<>();
        bus = EventBus.getDefault();
        bus.register(this);
        // If getArguments returns null, the first read throws, the exception is only printed, and
        // mModelList keeps the empty list created above, so initTab later finishes the fragment
        // with the error toast.
        try {
            Bundle args = getArguments();
            tabsNumber = args.getInt("numberTab", 0);
            // Unchecked cast: whatever the caller stored under "detail_item_service" is taken as
            // the list of detail results.
            mModelList = (ArrayList<ServiceDetailListModel.ServiceDetailListModelResult>) args.getSerializable("detail_item_service");
            itemPositionFromList = args.getInt("item_position_service", 0);
            mSectionCode = args.getInt("section_code", 0);
            mAccountMyTV = AppVNPT.ACCOUNT_MYTV;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both values default to "", and the request methods then leave the matching model fields
        // unset.
        sessionId = SharePref.read("login_session", "");
        msisdn = SharePref.read("login_msisdn", "");
        apiService = APIUtils.getSOService();

        // The overlay is hidden by a fixed two-second timer, not by the end of tab setup.
        showLoadingWithout();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoadingWithout();
            }
        }, 2000);

        initViewpager();
        // initTab runs one second after the pager is attached; it calls getTabAt(i) for each list
        // item, which needs the tabs that setupWithViewPager created in initViewpager.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initTab(mModelList);
            }
        }, 1000);
    }

    /**
     * Builds a fresh adapter over mModelList, registers this fragment for its register and
     * unregister taps, links the tab layout, moves to the starting page and re-attaches the page
     * listener; reloadData calls it again after clearing the old adapter.
     */
    private void initViewpager() {
        // Detaching first keeps exactly one page listener on the pager across reloads.
        if (mPageChangeListener != null)
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        mAdapter = new CustomPagerDetailItemAdapter(getMainActivity(), mModelList, mSectionCode);
        // Every rebuild starts the new adapter with isFirstTimeLoad set to true.
        mAdapter.isFirstTimeLoad = true;
        mAdapter.setUnRegisterServiceClickListener(ServiceDetailItemFragment.this);
        mAdapter.setRegisterServiceClickListener(ServiceDetailItemFragment.this);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Scales pages vertically by distance from the centre: normalizedposition =
                // |(|position| - 1)| and scaleY = normalizedposition / 2 + 0.5. The centred page
                // (0) gets |0 - 1| = 1 and full height; a page at -0.25 gets 0.75 and scale 0.875;
                // a neighbour at 1 gets 0 and half height.
                final float normalizedposition = Math.abs(Math.abs(position) - 1);
                page.setScaleY(normalizedposition / 2 + 0.5f);
            }
        });

        // setupWithViewPager creates one tab per adapter page and replaces any earlier tabs, so
        // custom views from a previous initTab are gone until initTab runs again.
        mTablayout.setupWithViewPager(mViewPager);

        // Only a non-zero starting page is set here, with a smooth scroll, since page 0 is already
        // current on a new adapter; initTab sets the page again later without animation.
        if (itemPositionFromList != 0) {
            mViewPager.setCurrentItem(itemPositionFromList, true);
        }

        // Records each selected page in mLastPosition so that, after a reload, initTab returns to
        // the page the user was on; the scroll callbacks are left empty.
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mLastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    /**
     * Installs the hardware back-key handling on the root view and starts listening for a
     * user-consent SMS once the view exists.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here and not in onSetupCreateView because it needs getView(), which is only set
        // once the view is created.
        onBackClickListener();
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        mSmsReceiver = intBroadcastReceiver();
        // Registered on getContext(), so onDestroyView must unregister it on that same context.
        getContext().registerReceiver(mSmsReceiver, intentFilter);
        // Asks Play services for an SMS user-consent prompt with the sender argument "900"; the
        // consent result comes back through onActivityResult.
        SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");
    }


    /**
     * The parameter shadows the field of the same name; both callers pass mModelList itself. An
     * empty list closes the screen, otherwise each tab gets a custom view and a page is selected.
     */
    private void initTab(ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelList) {
        // An empty list means nothing to show: the activity's finishFragment is called and the
        // generic error toast is shown.
        if (mModelList.size() == 0) {
            getMainActivity().finishFragment();
            showToast(getString(R.string.tv_da_co_loi));
        } else {
            // Null items keep the default tab view; the rest get an icon and title from
            // customTabView.
            for (int i = 0; i < mModelList.size(); i++) {
                if (mModelList.get(i) != null)
                    mTablayout.getTabAt(i).setCustomView(customTabView(mModelList.get(i)));
            }

            // Section 15 selects by the package code stored by the last Digilife request instead
            // of by position; for other sections, or before any such request, the position logic
            // below applies.
            if (mSectionCode == 15 && packageCode != null) {
                int packagePosition = 0;
                for (int i = 0; i < mModelList.size(); i++) {
                    // The first case-insensitive match wins and the search stops; if nothing
                    // matches, packagePosition stays 0 and the first page is shown. Example: codes
                    // "X1", "x2", "X2" with packageCode "X2" select index 1.
                    if (mModelList.get(i).getCode().equalsIgnoreCase(packageCode)) {
                        packagePosition = i;
                        break;
                    }
                }
                mViewPager.setCurrentItem(packagePosition);
            } else {
                // A last position of -1 means the user has not moved, which leads to the position
                // passed in the arguments. Any page the user reached is kept across reloads.
                if (mLastPosition == -1)
                    mViewPager.setCurrentItem(itemPositionFromList, false);
                else
                    mViewPager.setCurrentItem(mLastPosition, false);
            }
        }
    }

    /**
     * Makes the root view focusable in touch mode and gives it focus, because a View.OnKeyListener
     * only receives key events for the focused view.
     */
    private void onBackClickListener() {
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_UP of the back key is handled, so one press pops once; the
                // matching ACTION_DOWN and every other key return false and are passed on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Pops this fragment and decrements the activity's
                    // page_select_from_menu_amount counter, exactly as onBackClick does, so both
                    // exits keep that counter in step.
                    getActivity().getSupportFragmentManager().popBackStack();
                    ((MainActivity) getActivity()).page_select_from_menu_amount--;
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Inflates one tab view with no parent and fills it from the model; it returns null when
     * getMainActivity() is null, and a missing image URL or name leaves the layout's own icon or
     * text.
     */
    private View customTabView(ServiceDetailListModel.ServiceDetailListModelResult model) {
        View v = null;
        if (getMainActivity() != null) {
            v = LayoutInflater.from(getMainActivity()).inflate(R.layout.custom_tab_service_detail_layout, null);

            ImageView tabIcon = v.findViewById(R.id.ivTabs);
            TextView tabTite = v.findViewById(R.id.tvTitleTabDetail);

            // A null model still yields the inflated layout, only without image or title.
            if (model != null) {
                if (model.getImageUrl() != null)
                    ImageUtils.loadImageFromNet(getMainActivity(), model.getImageUrl(), tabIcon);
                if (model.getName() != null)
                    tabTite.setText(model.getName());
            }
        }

        return v;
    }

    /**
     * Registers a second consent receiver, this time on the main activity, and starts consent
     * again; it is tracked in mSmsInitReceiver so onDestroyView can unregister it apart from
     * mSmsReceiver.
     */
    @Override
    protected void onInitData() {
        mSmsInitReceiver = intBroadcastReceiver();
        getMainActivity().registerReceiver(mSmsInitReceiver, intentFilter);
        SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");
    }

    /**
     * Undoes what view setup registered: the bus subscription and both receivers.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops onAddOnOTPChangeEvent from running against a destroyed view.
        bus.unregister(this);
        getMainActivity();
        if (mSmsReceiver != null)
            getContext().unregisterReceiver(mSmsReceiver);
        // The identity check prevents unregistering one receiver twice, which
        // Context.unregisterReceiver rejects with an IllegalArgumentException.
        if (mSmsInitReceiver != null && mSmsInitReceiver != mSmsReceiver)
            getMainActivity().unregisterReceiver(mSmsInitReceiver);
        // Clearing both fields means a later call finds them null and unregisters nothing.
        mSmsReceiver = null;
        mSmsInitReceiver = null;
    }

    /**
     * The close icon exits the same way as the hardware back key: pop the back stack, then
     * decrement the activity counter.
     */
    @OnClick(R.id.ivClose)
    void onBackClick() {
        getActivity().getSupportFragmentManager().popBackStack();
        ((MainActivity) getActivity()).page_select_from_menu_amount--;
    }

    /**
     * Clears the pager now and rebuilds it from mModelList after 500 ms, then posts
     * UpdateListServiceEvent at 1200 ms. A reload at time 0 thus shows the loading overlay, gets
     * new pages and tabs at 500 ms, and notifies list subscribers 700 ms after that.
     */
    private void reloadData() {
        showLoadingWithout();
        // Removing the page views and the adapter first means the rebuilt adapter creates every
        // page again from the possibly changed active flags.
        mViewPager.removeAllViews();
        mViewPager.setAdapter(null);
        // Both runnables go on one Handler, so the rebuild always runs before the list event.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                initViewpager();
                initTab(mModelList);
                hideLoadingWithout();
            }
        }, 500);


        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new UpdateListServiceEvent());
            }
        }, 1200);
    }

    /**
     * Registers a package by id. A "504" answer triggers the OTP round trip; any other body hides
     * loading, on "0" marks the item active and appends its code and name to "list_data", then
     * reloads and posts ServiceRegisterEvent. A non-2xx reply or a network failure shows a toast
     * and reloads too.
     */
    public void onRegisterMobile(String packageid, int mPosition) {
        showLoadingWithout();
        RegisterServicePostModel registerServicePostModel = new RegisterServicePostModel();
        // Each value is copied only when non-empty; an empty session, number or package id leaves
        // that field unset on the request.
        if (!sessionId.equals("") && sessionId.length() > 0)
            registerServicePostModel.setSessionId(sessionId);

        if (!msisdn.equals("") && msisdn.length() > 0)
            registerServicePostModel.setMsisdn(msisdn);

        if (!packageid.equals("") && packageid.length() > 0)
            registerServicePostModel.setPackageId(packageid);
        // A final copy of the same model, so the dialog listener below can add the OTP and resend
        // it with the session, number and package id of the first attempt.
        final RegisterServicePostModel registerServicePostModel1 = registerServicePostModel;
        apiService.postRegisterMobile(registerServicePostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // The server message is toasted for every body, including the "504"
                            // that then opens the OTP dialog.
                            showToast(response.body().getMessage());
                            // "504": the server wants an OTP, so send one and resend the request with it
                            if (response.body().getErrorCode().equals("504")) {
                                hideLoading();
                                // Sends the OTP for the app-wide number with the service key
                                // "mobile_service_data_reg", then opens the dialog where the user
                                // types it.
                                Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) getActivity(), "mobile_service_data_reg");

                                DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showLoading();
                                        // The typed code comes from this listener's getMyText();
                                        // setting it on the shared model means a second confirm
                                        // tap resends with the newest code.
                                        registerServicePostModel1.setOtp(getMyText());
                                        apiService.postRegisterMobile(registerServicePostModel1).enqueue(new Callback<RegisterServiceModel>() {
                                            @Override
                                            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                                try {
                                                    if (response.isSuccessful()) {
                                                        if (response.body() != null) {
                                                            hideLoading();
                                                            showToast(response.body().getMessage());
                                                            if (response.body().getErrorCode().equals("0")) {
                                                                // mPosition is the page index passed by the adapter;
                                                                // the flag is changed before reloadData so the
                                                                // rebuilt pages read the new state.
                                                                mModelList.get(mPosition).setActived(true);
                                                                // Both the code and the name are appended under the
                                                                // same "list_data" key, so later lookups in that
                                                                // list can match either.
                                                                SharePref.addArrayListSerice(mModelList.get(mPosition).getCode(), "list_data");
                                                                SharePref.addArrayListSerice(mModelList.get(mPosition).getName(), "list_data");
                                                            }
                                                            // Any non-null retry body reloads and posts the
                                                            // event, whether or not the code is "0", so a wrong
                                                            // OTP also refreshes the pages.
                                                            reloadData();
                                                            EventBus.getDefault().post(new ServiceRegisterEvent());

                                                        } else {
                                                            showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                                                        }
                                                    } else {
                                                        hideLoadingWithout();
                                                        showToast(getString(R.string.error_time_out));
                                                    }
                                                } catch (Exception ex) {
                                                    // Any exception while handling the retry only hides
                                                    // the loading overlay.
                                                    hideLoading();
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                                                // A network failure on the retry only hides loading:
                                                // no toast and no reload.
                                                hideLoading();
                                            }
                                        });
                                    }
                                });
                            } else {
                                // Without an OTP step the result is final: hide loading, apply "0"
                                // locally, then reload and notify in every case.
                                hideLoading();
                                if (response.body().getErrorCode().equals("0")) {
                                    mModelList.get(mPosition).setActived(true);
                                    SharePref.addArrayListSerice(mModelList.get(mPosition).getCode(), "list_data");
                                    SharePref.addArrayListSerice(mModelList.get(mPosition).getName(), "list_data");
                                }
                                reloadData();
                                EventBus.getDefault().post(new ServiceRegisterEvent());

                            }
                        }
                    } else {
                        // A non-2xx reply shows the generic error and reloads, which redraws the
                        // page from the unchanged flag.
                        showToast(getString(R.string.tv_da_co_loi));
                        reloadData();
                        hideLoadingWithout();
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                // Network failure is reported as a timeout and the page is rebuilt.
                showToast(getString(R.string.error_time_out));
                reloadData();
                hideLoadingWithout();
            }
        });
    }

    /**
     * Cancels a package by id without any OTP step. On "0" it clears the active flag and removes
     * code and name from "list_data"; every non-null body then reloads and posts
     * ServiceRegisterEvent. Non-2xx replies and failures only toast, without reloading.
     */
    public void onUnRegisterMobile(String packageid, int mPosition) {
        showLoadingWithout();
        RegisterServicePostModel registerServicePostModel = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0)
            registerServicePostModel.setSessionId(sessionId);

        if (!msisdn.equals("") && msisdn.length() > 0)
            registerServicePostModel.setMsisdn(msisdn);

        if (!packageid.equals("") && packageid.length() > 0)
            registerServicePostModel.setPackageId(packageid);

        apiService.postUnRegisterMobile(registerServicePostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // Loading is hidden before the body check, so a null body also clears the
                        // overlay.
                        hideLoadingWithout();
                        if (response.body() != null) {
                            showToast(response.body().getMessage());
                            // Removal uses the same key and the same two values that the register
                            // paths added.
                            if (response.body().getErrorCode().equals("0")) {
                                mModelList.get(mPosition).setActived(false);
                                SharePref.removeArrayListSerice(mModelList.get(mPosition).getCode(), "list_data");
                                SharePref.removeArrayListSerice(mModelList.get(mPosition).getName(), "list_data");
                            }
                            // Reloads for any non-null body, so a refused cancellation also
                            // redraws the page from the unchanged flag.
                            reloadData();
                            EventBus.getDefault().post(new ServiceRegisterEvent());

                        }
                    } else {
                        // A non-2xx reply leaves the pages as they are and only shows the generic
                        // error.
                        showToast(getString(R.string.tv_da_co_loi));
                        hideLoadingWithout();
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                showToast(getString(R.string.error_time_out));
                hideLoadingWithout();
            }
        });
    }

    /**
     * Same flow as onRegisterMobile but with postRegisterGTGT, the OTP service key
     * "mobile_service_vas_reg" and the "list_vas" key. Loading is hidden as soon as a body
     * arrives, and non-2xx replies and failures only toast without reloading.
     */
    public void onRegisterGTGT(String packageid, int mPosition) {
        showLoadingWithout();
        RegisterServicePostModel registerServicePostModel = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0)
            registerServicePostModel.setSessionId(sessionId);

        if (!msisdn.equals("") && msisdn.length() > 0)
            registerServicePostModel.setMsisdn(msisdn);

        if (!packageid.equals("") && packageid.length() > 0)
            registerServicePostModel.setPackageId(packageid);
        final RegisterServicePostModel registerServicePostModel1 = registerServicePostModel;
        apiService.postRegisterGTGT(registerServicePostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // The overlay is hidden here for every body, before the "504" check,
                            // so the OTP dialog opens without it.
                            hideLoading();
                            showToast(response.body().getMessage());
                            // "504" means the server asks for an OTP: one is sent and the same
                            // model is resent from the dialog with the typed code.
                            if (response.body().getErrorCode().equals("504")) {
                                Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) getActivity(), "mobile_service_vas_reg");

                                DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showLoading();
                                        // Reuses the first request model, now carrying the OTP
                                        // from getMyText().
                                        registerServicePostModel1.setOtp(getMyText());
                                        apiService.postRegisterGTGT(registerServicePostModel1).enqueue(new Callback<RegisterServiceModel>() {
                                            @Override
                                            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                                try {
                                                    if (response.isSuccessful()) {
                                                        if (response.body() != null) {
                                                            hideLoading();
                                                            showToast(response.body().getMessage());
                                                            if (response.body().getErrorCode().equals("0")) {
                                                                mModelList.get(mPosition).setActived(true);
                                                                // VAS items go under "list_vas", separate from the
                                                                // "list_data" entries written by the mobile paths.
                                                                SharePref.addArrayListSerice(mModelList.get(mPosition).getCode(), "list_vas");
                                                                SharePref.addArrayListSerice(mModelList.get(mPosition).getName(), "list_vas");
                                                            }
                                                            reloadData();
                                                            EventBus.getDefault().post(new ServiceRegisterEvent());

                                                        } else {
                                                            showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                                                        }
                                                    } else {
                                                        hideLoadingWithout();
                                                        showToast(getString(R.string.error_time_out));
                                                    }
                                                } catch (Exception ex) {
                                                    hideLoading();
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                                                hideLoading();
                                            }
                                        });
                                    }
                                });
                            } else {

                                // A direct answer: "0" is applied locally, and any other code only
                                // reloads and posts the event.
                                if (response.body().getErrorCode().equals("0")) {
                                    mModelList.get(mPosition).setActived(true);
                                    SharePref.addArrayListSerice(mModelList.get(mPosition).getCode(), "list_vas");
                                    SharePref.addArrayListSerice(mModelList.get(mPosition).getName(), "list_vas");
                                }
                                reloadData();
                                EventBus.getDefault().post(new ServiceRegisterEvent());

                            }
                        }
                    } else {
                        // Non-2xx replies show the generic error without reloading.
                        showToast(getString(R.string.tv_da_co_loi));
                        hideLoadingWithout();
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                showToast(getString(R.string.error_time_out));
                hideLoadingWithout();
            }
        });
    }

    /**
     * Cancels a VAS package: on "0" the flag is cleared and code and name are removed from
     * "list_vas"; any non-null body reloads and posts ServiceRegisterEvent, while errors only
     * toast.
     */
    public void onUnRegisterGTGT(String packageid, int mPosition) {
        showLoadingWithout();
        RegisterServicePostModel registerServicePostModel = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0)
            registerServicePostModel.setSessionId(sessionId);

        if (!msisdn.equals("") && msisdn.length() > 0)
            registerServicePostModel.setMsisdn(msisdn);

        if (!packageid.equals("") && packageid.length() > 0)
            registerServicePostModel.setPackageId(packageid);

        apiService.postUnRegisterGTGT(registerServicePostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // Loading is hidden before the body check, so a null body does not leave
                        // the overlay up.
                        hideLoadingWithout();
                        if (response.body() != null) {
                            showToast(response.body().getMessage());
                            if (response.body().getErrorCode().equals("0")) {
                                mModelList.get(mPosition).setActived(false);
                                // Mirrors the two additions made by onRegisterGTGT under the same
                                // key.
                                SharePref.removeArrayListSerice(mModelList.get(mPosition).getCode(), "list_vas");
                                SharePref.removeArrayListSerice(mModelList.get(mPosition).getName(), "list_vas");
                            }
                            reloadData();
                            EventBus.getDefault().post(new ServiceRegisterEvent());

                        }
                    } else {
                        showToast(getString(R.string.tv_da_co_loi));
                        hideLoadingWithout();
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                showToast(getString(R.string.error_time_out));
                hideLoadingWithout();
            }
        });
    }

    /**
     * Sends an OTP first, using the app-wide number and session with otpService
     * "package_register", and only on code "0" opens the OTP dialog. Each confirm tap builds a new
     * request with action "REG", a new transaction id and the typed OTP. On "0" the item is marked
     * active, its code is stored under "list_digilife" and UpdateDigiLifeStatus is posted.
     */
    public void onRegisterDigilife(String packageCode, int pos) {
        showLoading();
        // This OTP request uses the app-wide session and number, while the registration sent from
        // the dialog uses the fragment's stored sessionId and msisdn.
        SendOTPPostModel model = new SendOTPPostModel();
        model.setMsisdn(AppVNPT.API_MSISDN);
        model.setOtpService("package_register");
        model.setSession(AppVNPT.API_SESSION_ID);
        model.setVertical_app("MYVNPT");

        apiService.postSendOTPDigiLife(model).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                hideLoading();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Only code "0" from the send-OTP call opens the dialog; any other code
                        // shows the server message and nothing else happens.
                        if (response.body().getErrorCode().equals("0")) {
                            DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showLoading();
                                    // A fresh model per confirm tap, so each retry carries its own
                                    // transaction id and OTP.
                                    RegisterServicePostModel registerServicePostModel = new RegisterServicePostModel();
                                    if (!sessionId.equals("") && sessionId.length() > 0)
                                        registerServicePostModel.setSessionId(sessionId);

                                    if (!msisdn.equals("") && msisdn.length() > 0)
                                        registerServicePostModel.setMsisdn(msisdn);

                                    if (!packageCode.equals("") && packageCode.length() > 0)
                                        registerServicePostModel.setPackageCode(packageCode);

                                    // Stored so that, after the reload below, initTab (section 15)
                                    // reselects the page with this package code instead of the
                                    // remembered position.
                                    ServiceDetailItemFragment.this.packageCode = packageCode;

                                    registerServicePostModel.setChannel("android");
                                    registerServicePostModel.setAction("REG");
                                    // The transaction id is the current time in milliseconds as
                                    // text, so two taps in different milliseconds send different
                                    // ids.
                                    registerServicePostModel.setTransactionId(System.currentTimeMillis() + "");
                                    // The OTP is whatever getMyText() returns at the moment of the
                                    // tap.
                                    registerServicePostModel.setOtp(getMyText());

                                    apiService.postDangKyDigiLife(registerServicePostModel).enqueue(new Callback<RegisterServiceModel>() {
                                        @Override
                                        public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                            try {
                                                hideLoading();
                                                if (response.isSuccessful()) {
                                                    if (response.body() != null) {
                                                        showToast(response.body().getMessage());
                                                        if (response.body().getErrorCode().equals("0")) {
                                                            // The flag and the stored code change only on "0";
                                                            // for other codes the reload below redraws the page
                                                            // from the old flag.
                                                            mModelList.get(pos).setActived(true);
                                                            SharePref.addArrayListSerice(mModelList.get(pos).getCode(), "list_digilife");
                                                            // This event is posted only on error code "0".
                                                            EventBus.getDefault().post(new UpdateDigiLifeStatus(pos, true));
                                                        }

                                                        // Any non-null body triggers a reload, but
                                                        // ServiceRegisterEvent is not posted on this path.
                                                        reloadData();
                                                    } else {
                                                        showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                                                    }
                                                } else {
                                                    hideLoadingWithout();
                                                    showToast(getString(R.string.error_time_out));
                                                }
                                            } catch (Exception ex) {
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                                            hideLoading();
                                            // isAdded() is checked because getString needs an
                                            // attached fragment and throws IllegalStateException
                                            // otherwise.
                                            if (isAdded()) showToast(getString(R.string.error_time_out));
                                        }
                                    });
                                }
                            }, new View.OnClickListener() {
                                // The dialog's second listener sets the item inactive, reloads and
                                // posts ServiceRegisterEvent, returning the page to its
                                // unregistered look.
                                @Override
                                public void onClick(View view) {
                                    // This listener is created only inside the branch where the
                                    // send-OTP code was "0", so the check is true whenever it
                                    // runs.
                                    if (response.body().getErrorCode().equals("0")) {
                                        mModelList.get(pos).setActived(false);
                                    }
                                   reloadData();
                                   EventBus.getDefault().post(new ServiceRegisterEvent());
                                }
                            });
                        } else {
                            // A refused send-OTP call shows the server's own message and opens no
                            // dialog.
                            showToast(response.body().getMessage());
                        }
                    } else {
                        // A null body, a non-2xx reply and a network failure all show the same
                        // string resource.
                        showToast(getString(R.string.tv_case_tru1_check_msisdn));
                    }
                } else {
                    showToast(getString(R.string.tv_case_tru1_check_msisdn));
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                hideLoading();
                showToast(getString(R.string.tv_case_tru1_check_msisdn));
            }
        });

    }

    /**
     * Cancels by package code with action "UNREG" and no OTP. On "0" it clears the flag, removes
     * the code from "list_digilife" and posts UpdateDigiLifeStatus with false; any non-null body
     * and any network failure then reload, while a non-2xx reply only toasts.
     */
    public void onUnRegisterDigilife(String packageCode, int pos) {
        showLoading();
        RegisterServicePostModel registerServicePostModel = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0)
            registerServicePostModel.setSessionId(sessionId);

        if (!msisdn.equals("") && msisdn.length() > 0)
            registerServicePostModel.setMsisdn(msisdn);

        if (!packageCode.equals("") && packageCode.length() > 0)
            registerServicePostModel.setPackageCode(packageCode);

        // Kept for initTab, which reselects this package's page after the reload in section 15.
        this.packageCode = packageCode;

        registerServicePostModel.setChannel("android");
        // Shares postDangKyDigiLife with registration; the action field tells the two requests
        // apart.
        registerServicePostModel.setAction("UNREG");
        registerServicePostModel.setTransactionId(System.currentTimeMillis() + "");
        apiService.postDangKyDigiLife(registerServicePostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    hideLoading();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            showToast(response.body().getMessage());
                            if (response.body().getErrorCode().equals("0")) {
                                mModelList.get(pos).setActived(false);
                                SharePref.removeArrayListSerice(mModelList.get(pos).getCode(), "list_digilife");
                                // Posted only on "0", with the page index and the new inactive
                                // state.
                                EventBus.getDefault().post(new UpdateDigiLifeStatus(pos, false));
                            }
                            // ServiceRegisterEvent is not posted on this path; listeners get
                            // UpdateDigiLifeStatus instead, and only on success.
                            reloadData();
                        } else {
                            showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                        }
                    } else {
                        hideLoadingWithout();
                        showToast(getString(R.string.error_time_out));
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                hideLoading();
                if (isAdded()) showToast(getString(R.string.error_time_out));
                // Unlike a non-2xx reply, a network failure also rebuilds the pager.
                reloadData();
            }
        });

    }

    /**
     * Same OTP flow as onRegisterMobile through postDangKyKMCB, with the OTP service key
     * "mobile_service_kmcb_reg" and the "list_data" key. A non-2xx reply or a network failure does
     * not reload; it sets the current adapter's isToogledProgrammatically and isFirstTimeLoad
     * flags to true instead.
     */
    public void onRegisterMobileKMCB(String packageid, int mPosition) {
        showLoadingWithout();
        RegisterServicePostModel registerServicePostModel = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0)
            registerServicePostModel.setSessionId(sessionId);

        if (!msisdn.equals("") && msisdn.length() > 0)
            registerServicePostModel.setMsisdn(msisdn);

        if (!packageid.equals("") && packageid.length() > 0)
            registerServicePostModel.setPackageId(packageid);
        final RegisterServicePostModel registerServicePostModel1 = registerServicePostModel;
        apiService.postDangKyKMCB(registerServicePostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // The server message is not toasted before this check, so a "504"
                            // answer opens the OTP dialog without a toast.
                            if (response.body().getErrorCode().equals("504")) {
                                hideLoading();
                                // Note the service key differs from the plain mobile path, while
                                // the stored list key stays "list_data".
                                Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) getActivity(), "mobile_service_kmcb_reg");
                                DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showLoading();
                                        registerServicePostModel1.setOtp(getMyText());
                                        apiService.postDangKyKMCB(registerServicePostModel1).enqueue(new Callback<RegisterServiceModel>() {
                                            @Override
                                            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                                try {
                                                    if (response.isSuccessful()) {
                                                        if (response.body() != null) {
                                                            hideLoading();
                                                            showToast(response.body().getMessage());
                                                            if (response.body().getErrorCode().equals("0")) {
                                                                mModelList.get(mPosition).setActived(true);
                                                                SharePref.addArrayListSerice(mModelList.get(mPosition).getCode(), "list_data");
                                                                SharePref.addArrayListSerice(mModelList.get(mPosition).getName(), "list_data");
                                                            }
                                                            reloadData();
                                                            EventBus.getDefault().post(new ServiceRegisterEvent());
                                                        } else {
                                                            showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                                                        }
                                                    } else {
                                                        hideLoadingWithout();
                                                        showToast(getString(R.string.error_time_out));
                                                    }
                                                } catch (Exception ex) {
                                                    hideLoading();
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                                                hideLoading();
                                            }
                                        });
                                    }
                                });
                            } else {
                                // Direct result: hide loading, toast, apply "0" locally, then
                                // reload and post the event for any code.
                                hideLoadingWithout();
                                showToast(response.body().getMessage());
                                if (response.body().getErrorCode().equals("0")) {
                                    mModelList.get(mPosition).setActived(true);
                                    SharePref.addArrayListSerice(mModelList.get(mPosition).getCode(), "list_data");
                                    SharePref.addArrayListSerice(mModelList.get(mPosition).getName(), "list_data");
                                }
                                reloadData();
                                EventBus.getDefault().post(new ServiceRegisterEvent());
                            }
                        }
                    } else {
                        showToast(getString(R.string.tv_da_co_loi));
                        // No reload follows; the two flags stay on the adapter that is currently
                        // shown.
                        mAdapter.isToogledProgrammatically = true;
                        mAdapter.isFirstTimeLoad = true;
                        hideLoadingWithout();
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                showToast(getString(R.string.error_time_out));
                // The same flag pair is set on a network failure, again without a reload.
                mAdapter.isToogledProgrammatically = true;
                mAdapter.isFirstTimeLoad = true;
                hideLoadingWithout();
            }
        });
    }

    /**
     * Cancels a promotion package: on "0" the flag is cleared and code and name are removed from
     * "list_data"; any non-null body reloads and posts ServiceRegisterEvent. A non-2xx reply only
     * toasts, while a network failure also sets the two adapter flags.
     */
    public void onUnRegisterMobileKMCB(String packageid, int mPosition) {
        showLoadingWithout();
        RegisterServicePostModel registerServicePostModel = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0)
            registerServicePostModel.setSessionId(sessionId);

        if (!msisdn.equals("") && msisdn.length() > 0)
            registerServicePostModel.setMsisdn(msisdn);

        if (!packageid.equals("") && packageid.length() > 0)
            registerServicePostModel.setPackageId(packageid);

        // Uses postHuyDangKyKMCB, the cancel counterpart of postDangKyKMCB.
        apiService.postHuyDangKyKMCB(registerServicePostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            showToast(response.body().getMessage());
                            if (response.body().getErrorCode().equals("0")) {
                                mModelList.get(mPosition).setActived(false);
                                SharePref.removeArrayListSerice(mModelList.get(mPosition).getCode(), "list_data");
                                SharePref.removeArrayListSerice(mModelList.get(mPosition).getName(), "list_data");
                            }

                            reloadData();
                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        }
                    } else {
                        showToast(getString(R.string.tv_da_co_loi));
                        hideLoadingWithout();
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                showToast(getString(R.string.error_time_out));
                // Only the failure path sets the adapter flags here; the non-2xx path above does
                // not.
                mAdapter.isToogledProgrammatically = true;
                mAdapter.isFirstTimeLoad = true;
                hideLoadingWithout();
            }
        });
    }

    /**
     * Registers roaming for the given package, sent as the rx id, using the app-wide session and
     * number rather than the fragment's stored values. Code "0" shows a success dialog built from
     * the package value; other codes show a dialog, and a "504" answer opens the OTP flow with the
     * key "mobile_service_data_reg". Reaches here from getCVQTConfiguration with the page's
     * package code.
     */
    public void onRegisterMobileRoaming(String packageid, int mPosition) {
        showLoadingWithout();
        CommonPostModel commonPostModel = new CommonPostModel();
        // Session and number come from app-wide static fields, not from the SharePref values read
        // in onSetupCreateView.
        if (!AppVNPT.API_SESSION_ID.equals("") && AppVNPT.API_SESSION_ID.length() > 0)
            commonPostModel.setSessionId(AppVNPT.API_SESSION_ID);

        if (!AppVNPT.API_MSISDN.equals("") && AppVNPT.API_MSISDN.length() > 0)
            commonPostModel.setMsisdn(AppVNPT.API_MSISDN);

        // The package value is sent as the rx id of a CommonPostModel, not as a package id.
        if (!packageid.equals("") && packageid.length() > 0)
            commonPostModel.setRxId(packageid);

        // Same object as commonPostModel, kept final so the dialog listener can add the OTP and
        // resend it.
        final CommonPostModel registerServicePostModel1 = commonPostModel;
        apiService.postReigsterRoaming(commonPostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            showToast(response.body().getMessage());
                            // In this branch the dialog only opens; the reload and event after the
                            // if/else still run, so the pager is rebuilt while the OTP dialog is
                            // shown.
                            if (response.body().getErrorCode().equals("504")) {
                                Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) getActivity(), "mobile_service_data_reg");
                                DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showLoading();
                                        registerServicePostModel1.setOtp(getMyText());
                                        apiService.postReigsterRoaming(registerServicePostModel1).enqueue(new Callback<RegisterServiceModel>() {
                                            @Override
                                            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                                try {
                                                    if (response.isSuccessful()) {
                                                        if (response.body() != null) {
                                                            hideLoading();
                                                            // The retry toasts the body's result field, while
                                                            // the first attempt toasted the message field.
                                                            showToast(response.body().getResult());
                                                            if (response.body().getErrorCode().equals("0")) {
                                                                mModelList.get(mPosition).setActived(true);
                                                                SharePref.addArrayListSerice(mModelList.get(mPosition).getCode(), "list_data");
                                                                SharePref.addArrayListSerice(mModelList.get(mPosition).getName(), "list_data");
                                                                DialogUtils.showDialogAlert(getMainActivity(), String.format(getString(R.string.tv_dang_ky_thanh_cong_roaming), packageid));
                                                            } else {
                                                                // A refusal chooses its dialog text by the message:
                                                                // the exact text "Subscriber not enough credit
                                                                // balance" or a null or empty message shows the
                                                                // localized not-enough-credit string; any other
                                                                // message is shown as sent.
                                                                if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                                                                    if (response.body().getMessage().equals("Subscriber not enough credit balance"))
                                                                        DialogUtils.showDialogAlert(getMainActivity(), getString(R.string.tv_khong_du_tien_roaming));
                                                                    else {
                                                                        DialogUtils.showDialogAlert(getMainActivity(), response.body().getMessage());
                                                                    }
                                                                } else {
                                                                    DialogUtils.showDialogAlert(getMainActivity(), getString(R.string.tv_khong_du_tien_roaming));
                                                                }
                                                            }
                                                            // The retry reloads and posts the event for any
                                                            // non-null body, whatever its code.
                                                            reloadData();
                                                            EventBus.getDefault().post(new ServiceRegisterEvent());

                                                        } else {
                                                            showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                                                        }
                                                    } else {
                                                        hideLoadingWithout();
                                                        showToast(getString(R.string.error_time_out));
                                                    }
                                                } catch (Exception ex) {
                                                    hideLoading();
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                                                hideLoading();
                                            }
                                        });
                                    }
                                });
                            } else {
                                // Same success and refusal dialogs as the OTP retry, for a first
                                // attempt that was not "504".
                                if (response.body().getErrorCode().equals("0")) {
                                    mModelList.get(mPosition).setActived(true);
                                    SharePref.addArrayListSerice(mModelList.get(mPosition).getCode(), "list_data");
                                    SharePref.addArrayListSerice(mModelList.get(mPosition).getName(), "list_data");
                                    DialogUtils.showDialogAlert(getMainActivity(), String.format(getString(R.string.tv_dang_ky_thanh_cong_roaming), packageid));
                                } else {
                                    if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                                        if (response.body().getMessage().equals("Subscriber not enough credit balance"))
                                            DialogUtils.showDialogAlert(getMainActivity(), getString(R.string.tv_khong_du_tien_roaming));
                                        else {
                                            DialogUtils.showDialogAlert(getMainActivity(), response.body().getMessage());
                                        }
                                    } else {
                                        DialogUtils.showDialogAlert(getMainActivity(), getString(R.string.tv_khong_du_tien_roaming));
                                    }
                                }
                            }
                            // Runs for every non-null body, including the "504" case that opened
                            // the OTP dialog.
                            reloadData();
                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        }
                    } else {
                        showToast(getString(R.string.tv_da_co_loi));
                        reloadData();
                        hideLoadingWithout();
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                showToast(getString(R.string.error_time_out));
                reloadData();
                hideLoadingWithout();
            }
        });
    }

    /**
     * Cancels roaming for the package (sent as rx id) with the app-wide session and number. The
     * message is toasted only when present; on "0" code and name leave "list_data", and any
     * non-null body reloads and posts ServiceRegisterEvent. Called straight from the unregister
     * handler, without the configuration check used for registration.
     */
    public void onUnRegisterMobileRoaming(String packageid, int mPosition) {
        showLoadingWithout();
        CommonPostModel commonPostModel = new CommonPostModel();
        if (!AppVNPT.API_SESSION_ID.equals("") && AppVNPT.API_SESSION_ID.length() > 0)
            commonPostModel.setSessionId(AppVNPT.API_SESSION_ID);

        if (!AppVNPT.API_MSISDN.equals("") && AppVNPT.API_MSISDN.length() > 0)
            commonPostModel.setMsisdn(AppVNPT.API_MSISDN);

        if (!packageid.equals("") && packageid.length() > 0)
            commonPostModel.setRxId(packageid);

        apiService.postUnRegisterRoaming(commonPostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            // A null message is skipped rather than passed to showToast.
                            if (response.body().getMessage() != null)
                                showToast(response.body().getMessage());
                            if (response.body().getErrorCode().equals("0")) {
                                mModelList.get(mPosition).setActived(false);
                                SharePref.removeArrayListSerice(mModelList.get(mPosition).getCode(), "list_data");
                                SharePref.removeArrayListSerice(mModelList.get(mPosition).getName(), "list_data");
                            }
                            reloadData();
                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        }
                    } else {
                        showToast(getString(R.string.tv_da_co_loi));
                        hideLoadingWithout();
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                showToast(getString(R.string.error_time_out));
                hideLoadingWithout();
            }
        });
    }

    /**
     * Requests an OTP for the given number and service key and toasts the server message; a
     * non-2xx reply shows the generic error, and a failure shows the timeout only while attached.
     * Used by the section-6 paths before the add-on OTP dialog opens.
     */
    public void postSendOTP(String phoneNumber, String otpService) {
        SendOTPPostModel model = new SendOTPPostModel();
        model.setMsisdn(phoneNumber);
        model.setOtpService(otpService);
        apiService.postSendOTP(model).enqueue(new Callback<SendOTPResponse>() {
            @Override
            public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            showToast(response.body().getMessage());
                        }
                    } else {
                        showToast(getString(R.string.tv_da_co_loi));
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<SendOTPResponse> call, Throwable t) {
                if (isAdded())
                    showToast(getString(R.string.error_time_out));
            }
        });
    }

    /**
     * Runs a roaming configuration check and chains into registration. "ir_check_activated" with
     * status "200" or "200.0" registers directly when the result is active, otherwise calls itself
     * with "ir_register", which registers on the same statuses. Example: check returns "200.0"
     * with active false, then "ir_register" returns "200", then onRegisterMobileRoaming runs.
     * Status "405" shows an ineligibility dialog.
     */
    private void getCVQTConfiguration(String servicemethod, String rxID, String packageCode, int pos) {
        DangKyHuyIRRXPostModel dangKyHuyIRRXPostModel = new DangKyHuyIRRXPostModel();

        // Fields are set only when non-null; the shown callers pass a null rxID, so the rx id
        // stays unset.
        if (AppVNPT.API_SESSION_ID != null)
            dangKyHuyIRRXPostModel.setSession(AppVNPT.API_SESSION_ID);

        if (servicemethod != null)
            dangKyHuyIRRXPostModel.setServiceMethod(servicemethod);

        if (rxID != null)
            dangKyHuyIRRXPostModel.setRxId(rxID);

        if (AppVNPT.API_MSISDN != null)
            dangKyHuyIRRXPostModel.setMsisdn(AppVNPT.API_MSISDN);

        // Both chained calls go to the same postDangKyHuyIRRX endpoint; only the service method
        // field differs.
        apiService.postDangKyHuyIRRX(dangKyHuyIRRXPostModel).enqueue(new Callback<DangKyHuyIRRXModel>() {
            @Override
            public void onResponse(Call<DangKyHuyIRRXModel> call, Response<DangKyHuyIRRXModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // The status is compared as text, so both "200" and "200.0" count as
                            // success; a null status throws here and lands in the catch below.
                            if (response.body().getStatusCode().equalsIgnoreCase("200.0") || response.body().getStatusCode().equalsIgnoreCase("200")) {
                                if (servicemethod.equalsIgnoreCase("ir_check_activated")) {
                                    // A null result throws and ends in the catch toast.
                                    if (response.body().getResult().isActive()) {
                                        onRegisterMobileRoaming(packageCode, pos);
                                    } else {
                                        // The second round uses "ir_register" and passes the same
                                        // package code and position, so at most two configuration
                                        // requests precede the registration.
                                        getCVQTConfiguration("ir_register", null, packageCode, pos);
                                    }
                                } else

                                    /* Roaming service registration request */

                                    if (servicemethod.equals("ir_register")) {
                                        // Both "200" and "200.0" go on to registration here, as
                                        // in the outer check.
                                        if (response.body().getStatusCode() != null && (response.body().getStatusCode().equals("200") || response.body().getStatusCode().equalsIgnoreCase("200.0"))) {
                                            onRegisterMobileRoaming(packageCode, pos);
                                        } else {
                                            Toast.makeText(getMainActivity(), getString(R.string.tv_dang_ky_khong_thanh_cong), Toast.LENGTH_SHORT).show();
                                        }
                                    } else
                                        /* Roaming service deregistration request */
                                        if (servicemethod.equals("ir_deregister")) {
                                            if (response.body().getStatusCode() != null) {
                                                if (!response.body().getStatusCode().equals("200")) {
                                                }
                                            }
                                        }
                            } else if (response.body().getStatusCode().equalsIgnoreCase("405")) {
                                // Status "405" shows a message dialog whose button listener does
                                // nothing beyond closing it; no request follows.
                                DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_thue_bao_khong_du_dk_roaming), true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Exceptions in this callback, such as a null status or result, show the
                    // failure toast only while the fragment is attached.
                    if (isAdded()) showToast(getString(R.string.tv_dang_ky_khong_thanh_cong));
                }
            }

            @Override
            public void onFailure(Call<DangKyHuyIRRXModel> call, Throwable t) {
                if (isAdded()) showToast(getString(R.string.error_time_out));
            }
        });
    }

    /**
     * Sends the add-on registration with the OTP from the event and the package id and type stored
     * by the section-6 click. Every field is set only when non-null and non-empty. Any non-null
     * body, a non-2xx reply and a failure all reload; the local list is not changed here, so the
     * page shows whatever the list already holds.
     */
    private void onRegisterAddOn(String otp, String packageid, String packageType) {
        RegisterServiceMyTVAddOnPostModel registerServiceMyTVAddOnPostModel = new RegisterServiceMyTVAddOnPostModel();
        if (sessionId != null && !sessionId.equals(""))
            registerServiceMyTVAddOnPostModel.setSessionId(sessionId);

        // Account and contact differ: the account is the value copied from the static field, and
        // the contact is msisdn, which onAddOnOTPChangeEvent has just replaced with the event's
        // phone number.
        if (mAccountMyTV != null && !mAccountMyTV.equals(""))
            registerServiceMyTVAddOnPostModel.setAccount(mAccountMyTV);

        // The contact sent is whatever msisdn holds at call time; onAddOnOTPChangeEvent sets it
        // just before this call.
        if (msisdn != null && !msisdn.equals(""))
            registerServiceMyTVAddOnPostModel.setContact(msisdn);

        if (otp != null && !otp.equals(""))
            registerServiceMyTVAddOnPostModel.setOtp(otp);

        if (packageid != null && !packageid.equals(""))
            registerServiceMyTVAddOnPostModel.setPackageId(packageid);

        if (packageType != null && !packageType.equals(""))
            registerServiceMyTVAddOnPostModel.setPackageType(packageType);

        showLoadingWithout();

        // The error code is not read on this path; only the server message is shown.
        apiService.postRegisterServiceAddOn(registerServiceMyTVAddOnPostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            showToast(response.body().getMessage());
                            // Both the reload and ServiceRegisterEvent run for every non-null
                            // body, so success and refusal look the same locally apart from the
                            // toast.
                            reloadData();
                            EventBus.getDefault().post(new ServiceRegisterEvent());

                        }
                    } else {
                        // A non-2xx reply also reloads, unlike most other request paths in this
                        // class.
                        hideLoadingWithout();
                        showToast(getString(R.string.tv_da_co_loi));
                        reloadData();
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                hideLoadingWithout();
                showToast(getString(R.string.error_time_out));
                reloadData();
            }
        });
    }

    /**
     * Mirror of onRegisterAddOn through postUnRegisterServiceAddOn, with the same field rules;
     * every outcome reloads the pager, and a non-null body also posts ServiceRegisterEvent.
     */
    private void onUnRegisterAddOn(String otp, String packageid, String packageType) {
        RegisterServiceMyTVAddOnPostModel registerServiceMyTVAddOnPostModel = new RegisterServiceMyTVAddOnPostModel();
        if (sessionId != null && !sessionId.equals(""))
            registerServiceMyTVAddOnPostModel.setSessionId(sessionId);

        if (mAccountMyTV != null && !mAccountMyTV.equals(""))
            registerServiceMyTVAddOnPostModel.setAccount(mAccountMyTV);

        if (msisdn != null && !msisdn.equals(""))
            registerServiceMyTVAddOnPostModel.setContact(msisdn);

        if (otp != null && !otp.equals(""))
            registerServiceMyTVAddOnPostModel.setOtp(otp);

        if (packageid != null && !packageid.equals(""))
            registerServiceMyTVAddOnPostModel.setPackageId(packageid);

        if (packageType != null && !packageType.equals(""))
            registerServiceMyTVAddOnPostModel.setPackageType(packageType);


        showLoadingWithout();

        // Loading is shown just before the call and hidden on every path except an exception
        // inside the callback.
        apiService.postUnRegisterServiceAddOn(registerServiceMyTVAddOnPostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            showToast(response.body().getMessage());
                            if (response.body().getErrorCode().equals("0")) {

                            }
                            // The reload and event run for every non-null body, whatever the error
                            // code.
                            reloadData();
                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        }
                    } else {
                        showToast(getString(R.string.tv_da_co_loi));
                        hideLoadingWithout();
                        reloadData();
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                showToast(getString(R.string.error_time_out));
                hideLoadingWithout();
                reloadData();
            }
        });
    }

    /**
     * Receives the OTP typed into the add-on dialog on the main thread. It replaces msisdn with
     * the event's phone number for the rest of this fragment's life and stores the OTP text under
     * "otp_history". A non-empty OTP sends register or unregister by event.isRegister, using the
     * packageId and packageType stored by the last section-6 click. An empty OTP goes back through
     * the activity, and a null OTP does nothing more.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddOnOTPChangeEvent(AddOnOTPChangeItemEvent event) {
        // Every later request on this fragment that reads msisdn uses this number, not the one
        // loaded from SharePref.
        msisdn = event.phoneNumber;
        // Written before the null check, so a null OTP is stored as well.
        SharePref.write("otp_history", event.otpText);
        if (event.otpText != null) {
            if (!event.otpText.equals("")) {
                // If no section-6 click has run yet, packageId and packageType are still null and
                // the add-on request leaves those fields unset.
                if (event.isRegister)
                    onRegisterAddOn(event.otpText, packageId, packageType);
                else
                    onUnRegisterAddOn(event.otpText, packageId, packageType);
            } else
                getMainActivity().onBackPressed();
        }
    }

    /**
     * Changes a family package from packageOld to packageNew; empty values are left unset, and the
     * register handler always passes "" as the old package. On "0" the item is marked active and
     * code and name are added to "list_data"; any non-null body reloads and posts
     * ServiceRegisterEvent.
     */
    public void onRegisterFamilyDoiGoi(String packageOld, String packageNew, int mPosition) {
        RegisterFamilyPostModel registerfamilyPostModel = new RegisterFamilyPostModel();

        if (!sessionId.equals("") && sessionId.length() > 0)
            registerfamilyPostModel.setSession(sessionId);

        if (!msisdn.equals("") && msisdn.length() > 0)
            registerfamilyPostModel.setMsisdn(msisdn);

        // With the "" passed from registerButtonOnClick, only the new package is sent.
        if (!packageOld.equals("") && packageOld.length() > 0)
            registerfamilyPostModel.setPackageOld(packageOld);

        if (!packageNew.equals("") && packageNew.length() > 0)
            registerfamilyPostModel.setPackageNew(packageNew);

        showLoadingWithout();

        apiService.postRegisterDoiGoiFamily(registerfamilyPostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            showToast(response.body().getMessage());
                            // The flag and stored entries change only on "0"; other codes still
                            // reload below.
                            if (response.body().getErrorCode().equals("0")) {
                                mModelList.get(mPosition).setActived(true);
                                SharePref.addArrayListSerice(mModelList.get(mPosition).getCode(), "list_data");
                                SharePref.addArrayListSerice(mModelList.get(mPosition).getName(), "list_data");
                            }
                            reloadData();
                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        } else {
                            // A null body only hides the overlay: no toast and no reload.
                            hideLoadingWithout();
                        }
                    } else {
                        hideLoadingWithout();
                        showToast(getString(R.string.tv_da_co_loi));
                        // Only isToogledProgrammatically is set here, not isFirstTimeLoad, and no
                        // reload follows.
                        mAdapter.isToogledProgrammatically = true;
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                // The failure path runs only while the fragment is attached to a main activity,
                // since getString and the overlay need one.
                if (getMainActivity() != null && isAdded()) {
                    hideLoadingWithout();
                    showToast(getString(R.string.error_time_out));
                    mAdapter.isToogledProgrammatically = true;
                }
            }
        });
    }

    /**
     * Dispatches a register tap by section code: 15 goes to onRegisterDigilife with the package
     * code, 2 to onRegisterMobile, 7 to the roaming configuration check with the package code, 4
     * to onRegisterMobileKMCB, 6 to the add-on OTP dialog, 13 to onRegisterFamilyDoiGoi, and any
     * other code to onRegisterGTGT. Example: section 0 with package type "8" ends in
     * onRegisterMobile(packageid, pos).
     */
    @Override
    public void registerButtonOnClick(String packageCode, String packageid, String packageType, int pos) {
        // Section 15 is handled first and is the only one keyed by package code with an OTP sent
        // before the dialog.
        if (mSectionCode == 15) {
            onRegisterDigilife(packageCode, pos);
        } else if (mSectionCode != 3 || mSectionCode != 8 || mSectionCode != 9) {
            if (mSectionCode == 2) {
                onRegisterMobile(packageid, pos);
            } else if (mSectionCode == 0) {
                // Section 0 splits by package type: "2" goes to the KMCB request, "3", "8" and "9"
                // to the mobile request, and every other type, null excepted, to onRegisterGTGT.
                if (packageType.equals("2")) {
                    onRegisterMobileKMCB(packageid, pos);
                } else if (packageType.equals("3") || packageType.equals("8") || packageType.equals("9")) {
                    onRegisterMobile(packageid, pos);
                } else
                    onRegisterGTGT(packageid, pos);
            } else if (mSectionCode == 7) {
                // Roaming registration starts with an activation check instead of a direct
                // request; the register call comes from getCVQTConfiguration.
                getCVQTConfiguration("ir_check_activated", null, packageCode, pos);
            } else if (mSectionCode == 4) {
                onRegisterMobileKMCB(packageid, pos);
            } else if (mSectionCode == 6) {
                // Nothing is registered here: the OTP is sent, id and type are stored, and the
                // request is made later by onAddOnOTPChangeEvent once the dialog posts its event.
                postSendOTP(msisdn, "mytv_service_ext_reg");
                // These fields must be set before the OTP event arrives, since
                // onAddOnOTPChangeEvent reads them.
                this.packageId = packageid;
                this.packageType = packageType;
                // The listener acts only on the dialog's cancel button: it sets both adapter flags
                // and reloads, so the page's toggle is rebuilt from the unchanged list.
                DialogUtils.showDialogEnterOTPServiceAddOn(getMainActivity(), msisdn, packageid, true, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Any other view id passed to this listener is ignored.
                        if (view.getId() == R.id.rlButtonCancel) {
                            mAdapter.isToogledProgrammatically = true;
                            mAdapter.isFirstTimeLoad = true;
                            reloadData();
                        }
                    }
                });

            } else if (mSectionCode == 13) {
                // The old package is passed as "", so only the new package reaches the family
                // request.
                onRegisterFamilyDoiGoi("", packageid, pos);
            } else {
                // Every section code not listed above, including 3, 8 and 9, registers through
                // onRegisterGTGT.
                onRegisterGTGT(packageid, pos);
            }
        }
    }

    /**
     * Same dispatch for unregister taps, with two differences: section 7 calls
     * onUnRegisterMobileRoaming directly with the package code, without a configuration check, and
     * there is no section-13 branch, so 13 falls through to onUnRegisterGTGT. Example: section 0
     * with package type "2" ends in onUnRegisterMobileKMCB(packageid, pos).
     */
    @Override
    public void unRegisterButtonOnClick(String packageCode, String packageid, String packageType, int pos) {
        if (mSectionCode == 15) {
            onUnRegisterDigilife(packageCode, pos);
        } else if (mSectionCode != 3 || mSectionCode != 8 || mSectionCode != 9) {
            if (mSectionCode == 2) {
                onUnRegisterMobile(packageid, pos);
            } else if (mSectionCode == 0) {
                if (packageType.equals("2")) {
                    onUnRegisterMobileKMCB(packageid, pos);
                } else if (packageType.equals("3") || packageType.equals("8") || packageType.equals("9")) {
                    onUnRegisterMobile(packageid, pos);
                } else
                    onUnRegisterGTGT(packageid, pos);
            } else if (mSectionCode == 7) {
                // Receives the package code, which onUnRegisterMobileRoaming sends as the rx id.
                onUnRegisterMobileRoaming(packageCode, pos);
            } else if (mSectionCode == 4) {
                onUnRegisterMobileKMCB(packageid, pos);
            } else if (mSectionCode == 6) {
                // Uses the unregister OTP key; the dialog is opened with the same arguments as for
                // registration, and the request itself is sent by onAddOnOTPChangeEvent.
                postSendOTP(msisdn, "mytv_service_ext_unreg");
                this.packageId = packageid;
                this.packageType = packageType;
                DialogUtils.showDialogEnterOTPServiceAddOn(getMainActivity(), msisdn, packageid, true, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getId() == R.id.rlButtonCancel) {
                            mAdapter.isToogledProgrammatically = true;
                            mAdapter.isFirstTimeLoad = true;
                            reloadData();
                        }
                    }
                });
            } else {
                // All remaining section codes cancel through onUnRegisterGTGT.
                onUnRegisterGTGT(packageid, pos);
            }
        }
    }

    /**
     * Completes the SMS user-consent round trip started in onViewCreated and onInitData.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the consent request code is used; a denied or cancelled consent
        // leaves the OTP dialog as it is.
        if (requestCode == SMS_CONSENT_REQUEST && resultCode == Activity.RESULT_OK) {
            // Pulls the code out of the SMS text with CommonUtils.getOTP and writes it into the
            // open OTP dialog through DialogUtils.setTvOTP.
            DialogUtils.setTvOTP(CommonUtils.getOTP(data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)));

        }

    }
}
