/*
 * Builds the wallet home screen from a service configuration kept as JSON in session storage and
 * keeps it in step with the server. The view is first drawn from the cached JSON in onCreateView.
 * GetConfigVersionTask then compares the server version with the saved one, GetConfigTask stores
 * fresh JSON and redraws through setupServiceUI, and GetMsisdn3GTask runs last. Taps on grid
 * tiles, banners, vouchers and the account panel go through handleHomeItem, handleServiceCode or
 * the panel switch, and each opens an activity. Features that need a login first show a login flow
 * tagged with a numeric request code. That code comes back through onActivityResult,
 * onLoginSuccessFirst or continueRequest, which open the screen that was asked for. The fragment
 * and its inner AsyncTasks share the session managers, the list fields, progressDialog,
 * currentCode, detail and the static lists in Constants.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.UIV3AwesomeDialogBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.AvatarChooserDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.TvAllServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bean.TokenDecrypt;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.BannerDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponseRaw;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.HomeService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaInstance;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionFeeLimitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi.UrlRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi.UrlResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi.UrlResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi.VNTaxiServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.ConfigService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PrepaidService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.ali.AliActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay.AutoPayActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusTicketActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightMainActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainTicketActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInIntroduceFromNotificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance.FinanceServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize.AllServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize.BannerPagerAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize.SwipePagerView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.ListIdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.notification.NotificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.olala.OlalaActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile.ProfileActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.TransactionHistoryActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.KPlus.UIV3KPlusHomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivityFillOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.home.HomePromotionDecoration;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.home.SpacesItemDecoration;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.home.UIV3HomeItemAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.home.UIV3HomeServiceAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.home.UIV3PromotionHomeAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseConnectedBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billorder.UIV3ActivityBillOrder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.buycard.UIV3BuyCardActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashOut;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashOutBegin;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferStart;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3DialogBuilder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3LoginAgainDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3TouchIdAlertDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.gamencovi.UIV3KhuyenMaiGameNCovi;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting.UIV3ActivityHelp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history.UIV3ActivityHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.HomeBottomHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment.LoginInputPhoneWithFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mytv.UIV3MyTvActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3ActivityEditProfile;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3ActivityMyQrCode;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3WalletActivityNewV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.OnClickVoucherItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ActivityEnterCode;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ActivityPromotion;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ActivityPromotionWebview;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion.QRPromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.FingerPrintHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.ScreenSizeUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAChosePlaceToGo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnedu.UIV3VnEduActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vtvcab.UIV3VTVCabHomePage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeAccountPanel;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.NotificationUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * The inner AsyncTask classes are non-static, so their onPostExecute methods read and write this
 * fragment's fields (session, homeControl, progressDialog, the list fields) on the main thread.
 * They also call getActivity() and getContext(), which return null once the fragment is detached.
 */
public class FragmentHomeUIV3 extends Fragment {
    private static final String TAG = FragmentHomeUIV3.class.getName();
    /**
     * Static, so at most one reference is kept across all instances of the fragment. onResume and
     * updateTimeout assign it when Constants.TRANSACTION_FEE_LIMIT_LIST is null or empty, and the
     * task clears it in onPostExecute.
     */
    private static GetTransactionFeeLimitTask mGetTransactionFeeLimitTask;
    public Activity activity;
    // loading dialog
    private AwesomeProgressDialog progressDialog;
    /**
     * Time in milliseconds of the last accepted OPEN_INFO tap. It is 0 until the first tap. The
     * panel click handler compares it with the current time to ignore repeat taps that come within
     * 2000 ms.
     */
    long lastClickUpdateInfor = 0;
    /**
     * Login-state singleton from the ui.auth package. onCreateView assigns it and onResume assigns
     * it again. It supplies the phone number, token, wallet ids, KYC fields and isLoggedIn for
     * almost every branch below.
     */
    private SessionManager mSessionManager;
    /**
     * Separate session store from the session package. It holds the raw configuration JSON, the
     * saved configuration version and the isGetVersionForNew flag that GetConfigVersionTask and
     * GetConfigTask read and update.
     */
    private com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager session;
    WalletUserController walletUserController;
    ObservableScrollView scrollView;
    private OnFragmentInteractionListener mListener;
    private AvatarChooserDialogFragment mAvatarChooser;
    private SwipePagerView spvPromotion;
    private RecyclerView rvPromotion, rvService;
    private UIV3HomeAccountPanel homeControl;
    private Context context;
    private VoucherConfigDetail detail;
    /**
     * When true, the configuration-version fetch is not started in onCreateView. It starts only
     * after the fragment is both resumed and visible to the user, from onResume or
     * setUserVisibleHint.
     */
    private boolean loadUserVisible, mIsAvatarExist;
    /**
     * Set from the FROM_PROMOTIONS argument. While it is true, each setupServiceUI run replays the
     * promotion step named by stepCode. createIntentcashIn and createIntentLinkForPromotion reset
     * it.
     */
    private boolean isPromotion = false;
    private String stepCode = "";
    /**
     * Set from the FROM_REMINDS argument. setupServiceUI consumes it once, routes
     * Constants.notificationRemind to a bill screen, and then resets both.
     */
    private boolean isFromRemind = false;
    private boolean isQrPromotion = false;
    /**
     * A third reference to the same ui.auth SessionManager singleton, taken from getContext().
     * Only the GUIDE panel branch reads it.
     */
    private SessionManager sessionManager;
    private boolean needRefreshMoney;
    /**
     * isUserHint mirrors the last setUserVisibleHint value. isOnResume becomes true at the first
     * onResume and is never reset, so setUserVisibleHint acts only once the fields that
     * onCreateView and onResume fill are ready.
     */
    private boolean isUserHint, isOnResume;
    private List<ServiceGroup> mListServiceGroup = new ArrayList<>();
    private List<BannerDetail> mListBanner = new ArrayList<>();
    private List<HomeService> mListHome = new ArrayList<>();
    private List<VoucherConfigDetail> mListVoucher = new ArrayList<>();
    /**
     * JSON re-serialised from the parsed configuration. handleHomeItem passes it to
     * AllServiceActivity for TELEVISION tiles, so that screen does not need to parse the session
     * copy again.
     */
    private String allServiceResult = null;
    /**
     * Working copy of mListHome that receives the two fixed tiles. Building a fresh copy on each
     * setupServiceUI run keeps mListHome unchanged, so the fixed tiles are never added twice.
     */
    private List<HomeService> mListHomeTmp = new ArrayList<>();
    private FragmentHomeUIV3.GetConfigVersionTask mGetConfigVersionTask = null;
    private FragmentHomeUIV3.GetConfigTask mGetConfigTask = null;
    /**
     * Version number that GetConfigVersionTask received but that is not saved yet. GetConfigTask
     * writes it to the session only after the new configuration JSON has been stored, then clears
     * it. If the fetch fails, the old version stays saved and the next start asks again.
     */
    private Integer mPendingConfigVersion = null;
    private FragmentHomeUIV3.GetListBillServiceTask mAuthTask = null;
    private FragmentHomeUIV3.GetFeeTask mGetFeeTask = null;
    private FragmentHomeUIV3.GetListBankAccountTask mGetListBankAccount = null;
    private FragmentHomeUIV3.GetListBankAccountTaskConnect mGetListBankAccountTaskConnect = null;
    private String userId = "";
    /**
     * Target avatar edge in pixels, computed from 72 dp in onCreateView.
     * SaveBitmapTask.rotateImage scales the shorter side of the picked picture down to this value.
     */
    private int size = 0;
    /**
     * Full SERVICE_ code from the last handleServiceCode call, for example "SERVICE_PVI". When a
     * login started with request code 21034 succeeds, the same call is replayed with this value.
     */
    private String currentCode = null;
    /**
     * Makes the visibility-driven configuration fetch run at most once. GetConfigTask resets it to
     * false when the server does not answer with error code "00", so the next resume or visibility
     * change tries again.
     */
    private boolean isLoadConfig = false;
    /**
     * Makes updateTimeout start the KYC check or the bank-list check only once per logged-in
     * period. updateTimeout resets it when it finds the user logged out, so the next login checks
     * again.
     */
    private boolean isGetIndenState = false;
    /**
     * Callback for the avatar chooser dialog. It starts SaveBitmapTask with the chosen image path
     * and the wallet user id. Any exception from dismissing the chooser is swallowed, so the save
     * task still runs.
     */
    private final AvatarChooserDialogFragment.OnGetResultListener mOnGetResultListener = new AvatarChooserDialogFragment.OnGetResultListener() {

        @Override
        public void onGetResult(Intent data, String uriAvatar) {
            try {
                new SaveBitmapTask(uriAvatar, SessionManager.getInstance(getActivity()).getWalletUserId()).execute();
                mAvatarChooser.dismissDialog();
                mAvatarChooser = null;
            } catch (Exception e) {
            }
        }

        @Override
        public void onDeleteAvatar() {
        }
    };
    /**
     * Lookup from service code to HomeItem, built by the first handleServiceCode call that finds
     * it null or empty. Once it has entries it is not rebuilt, so lookups keep the configuration
     * that was stored at that first call.
     */
    private Map<String, HomeItem> map;
    private boolean allowScroll = false;
    /**
     * View id in the host activity of the view group given to the scroll view for touch
     * interception. onCreateView reads it from the "id" argument, and a value of 0 makes it use
     * R.id.root.
     */
    private int id = 0;

    private void pushEvent(String category, String label) {
    }

    private void pushEventBanner(String category, String lable) {
    }

    /**
     * Reloads the user info only when logged in and only updates the balance on the account panel.
     * When the session has expired, Utility.retryLogin is given the server message. Failures leave
     * the panel as it was.
     */
    public void refreshMoney() {
        if (mSessionManager.isLoggedIn()) {
            GetUserInfoHelper.getUserInfor(mSessionManager.getPhoneNumber(), getActivity(), new GetUserInfoHelper.OnUserInfoListener() {
                @Override
                public void onSuccess(WalletUserResponse walletUserResponse) {
                    try {
                        // homeControl can be unusable if the callback arrives after the view is
                        // gone. The catch only logs, so a late response cannot crash the screen.
                        homeControl.updateMoneyOnly();
                    } catch (Exception e) {
                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                    }
                }

                @Override
                public void onFail() {
                }

                @Override
                public void onExpire(String message) {
                    Utility.retryLogin(getActivity(), message);

                }

            });
        }
    }

    /**
     * Rebuilds the service grid, the banner pager and the voucher strip from the list fields, then
     * runs one pending deep-link action. Callers invoke it only when mListServiceGroup and
     * mListHome are both non-empty. It can run twice per start, once from the cached configuration
     * and once after GetConfigTask, so every step here must be safe to repeat.
     */
    private void setupServiceUI() {

        // The grid shows the config's home services and then the two fixed tiles added below. The
        // subgroup id "-100" handled in the click listener does not come from this list.
        mListHomeTmp = new ArrayList<>(mListHome);
        Log.e("log", session.getConfigService());

        // The panel shows the timed-out state (true) when the user is not logged in but a phone
        // number is remembered. Otherwise it shows the normal state. onResume and
        // setUserVisibleHint use the same rule.
        if (!mSessionManager.isLoggedIn() && !TextUtils.isEmpty(mSessionManager.getPhoneNumber())) {
            updateTimeout(true);
        } else {
            updateTimeout(false);
        }

        // The two fixed tiles use negative sub-group ids that the click listener below checks
        // before it looks at type. They are appended after the configuration services and the list
        // is not sorted here, so they always sit at the end of the grid whatever their priority
        // values.
        HomeService linkBankToConnectCashin = new HomeService("Liên kết ngân hàng", R.drawable.ic_home_link_bank, "-200");
        linkBankToConnectCashin.setPriority(100);
        HomeService cashHistory = new HomeService("Lịch sử giao dịch", R.drawable.ic_home_history, "-300");
        cashHistory.setPriority(200);

        mListHomeTmp.add(linkBankToConnectCashin);
        mListHomeTmp.add(cashHistory);


        // Four-column grid with auto-measure on, so the RecyclerView takes its full content height
        // inside the outer scroll view instead of scrolling by itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean isAutoMeasureEnabled() {
                return true;
            }
        };
        gridLayoutManager.setAutoMeasureEnabled(true);
        // Nested scrolling is off so that drags on the grid move the outer ObservableScrollView,
        // which reports scroll events to the host activity.
        rvService.setNestedScrollingEnabled(false);
        rvService.setLayoutManager(gridLayoutManager);

        SpacesItemDecoration spacesItemDecoration = null;
        // getContext() is null when the fragment is detached, for example when a configuration
        // response arrives late. The application context is then used so the decoration can still
        // resolve its dimension resources.
        if (getContext() != null) {
            spacesItemDecoration = new SpacesItemDecoration(getContext(), R.dimen.dimen_10dp, R.dimen.dimen_6dp);
        } else {
            spacesItemDecoration = new SpacesItemDecoration(CustomApplication.getApplication(), R.dimen.dimen_10dp, R.dimen.dimen_6dp);
        }
        // Decorations add up. Without this check a second setupServiceUI run would add the spacing
        // again and double the gaps between tiles.
        if (rvService.getItemDecorationCount() == 0) {
            rvService.addItemDecoration(spacesItemDecoration);
        }

        // The adapter needs the attached activity. If the fragment has no activity yet, the grid
        // keeps its previous adapter, or stays empty.
        if (activity != null) {
            UIV3HomeServiceAdapter homeServiceAdapter = new UIV3HomeServiceAdapter(activity, mListHomeTmp, new UIV3HomeServiceAdapter.OnClickHomeService() {
                @Override
                public void OnClickHomeService(HomeService homeService) {
                    Intent intent = null;
                    // The three negative sentinel ids are checked first. "-100" and "-300" open a
                    // screen through the shared startActivity call at the end. "-200" first
                    // fetches linked bank accounts, and the task decides which bank screen to
                    // open.
                    if (homeService.getSubGroupId().equalsIgnoreCase("-100")) {
                        intent = new Intent(getActivity(), AllServiceActivity.class);

                    } else if (homeService.getSubGroupId().equalsIgnoreCase("-200")) {
                        mGetListBankAccountTaskConnect = new
                                FragmentHomeUIV3.GetListBankAccountTaskConnect();
                        mGetListBankAccountTaskConnect.execute();
                        return;
                    } else if (homeService.getSubGroupId().equalsIgnoreCase("-300")) {
                        intent = new Intent(getActivity(), UIV3ActivityHistory.class);
                    } else {
                        try {
                            // Type "2" tiles open a bottom-sheet category built from every service
                            // group. Type "1" tiles map straight to one HomeItem. Other types, and
                            // any exception inside, fall through to the return with no action.
                            if (homeService.getType().equalsIgnoreCase("2")) {
                                List<HomeItem> homeItemList = new ArrayList<>();
                                // "VANTAI" keeps only five service codes, with fixed priorities 1
                                // to 5, and every other code is skipped by continue. For example,
                                // groups holding BUSTICKET, TOPUP and PLANE give the list
                                // [PLANE(1), BUSTICKET(4)] after sorting.
                                if (homeService.getConfig().equalsIgnoreCase("VANTAI")) {
                                    for (ServiceGroup serviceGroup : mListServiceGroup) {

                                        for (ServiceConfig service : serviceGroup.getListService()) {
                                            HomeItem homeData = new HomeItem(service.getImgUrl(), service.getServiceName(), service.getServiceCode());

                                            if (service.getServiceCode().equalsIgnoreCase("PLANE")) {
                                                homeData.setPriority(1);
                                            } else if (service.getServiceCode().equalsIgnoreCase("OLALA")) {
                                                homeData.setPriority(2);
                                            } else if (service.getServiceCode().equalsIgnoreCase("VIMO")) {
                                                homeData.setPriority(3);
                                            } else if (service.getServiceCode().equalsIgnoreCase("BUSTICKET")) {
                                                homeData.setPriority(4);
                                            } else if (service.getServiceCode().equalsIgnoreCase("VNTRIP")) {
                                                homeData.setPriority(5);
                                            } else {
                                                continue;
                                            }

                                            homeData.setConfig(service.getConfig());
                                            homeItemList.add(homeData);
                                        }
                                    }
                                } else if (homeService.getConfig().equalsIgnoreCase("GIAITRI")) {
                                    // "GIAITRI" works the same way with three codes, FILM,
                                    // DEALTODAY and TICKETGO, ranked 1 to 3. Any other config
                                    // value gives an empty list, and the sheet opens with no
                                    // items.
                                    for (ServiceGroup serviceGroup : mListServiceGroup) {

                                        for (ServiceConfig service : serviceGroup.getListService()) {
                                            HomeItem homeData = new HomeItem(service.getImgUrl(), service.getServiceName(), service.getServiceCode());

                                            if (service.getServiceCode().equalsIgnoreCase("FILM")) {
                                                homeData.setPriority(1);
                                            } else if (service.getServiceCode().equalsIgnoreCase("DEALTODAY")) {
                                                homeData.setPriority(2);
                                            } else if (service.getServiceCode().equalsIgnoreCase("TICKETGO")) {
                                                homeData.setPriority(3);
                                            } else {
                                                continue;
                                            }
                                            homeData.setConfig(service.getConfig());
                                            homeItemList.add(homeData);
                                        }
                                    }
                                }
                                // Sorts by priority from low to high. Collections.sort is stable,
                                // so services with equal priority keep the order in which the
                                // groups listed them.
                                Collections.sort(homeItemList, new Comparator<HomeItem>() {
                                    @Override
                                    public int compare(HomeItem lhs, HomeItem rhs) {
                                        if (lhs.getPriority() > rhs.getPriority()) {
                                            return 1;
                                        } else if (lhs.getPriority() < rhs.getPriority()) {
                                            return -1;
                                        } else {
                                            return 0;
                                        }
                                    }
                                });

                                // The sheet's item clicks go through handleHomeItem, the same
                                // routing that type "1" tiles use.
                                HomeBottomHelper.showListCategory(getContext(), homeService.getName(), homeItemList, new UIV3HomeItemAdapter.OnClickHomeItem() {
                                    @Override
                                    public void onClickHomeItem(HomeItem homeItem) {
                                        handleHomeItem(homeItem);
                                    }
                                });
                            } else if (homeService.getType().equalsIgnoreCase("1")) {
                                // Copies the tile's fields into a HomeItem so handleHomeItem can
                                // route it like a sheet item.
                                HomeItem homeData = new HomeItem(homeService.getLinkIcon(), homeService.getName(), homeService.getServiceCode());
                                homeData.setConfig(homeService.getConfig());
                                homeData.setPriority(homeService.getPriority());
                                homeData.setStatus(homeService.getStatus());

                                // Integer.valueOf throws on a non-numeric sub-group id. The
                                // surrounding catch swallows it, so such a tile does nothing when
                                // tapped.
                                homeData.setSubGroupId(Integer.valueOf(homeService.getSubGroupId()));
                                handleHomeItem(homeData);
                            }
                        } catch (Exception e) {

                        }
                        // Every branch in this else handles its own navigation. Only the "-100"
                        // and "-300" branches reach the startActivity call below with a non-null
                        // intent.
                        return;
                    }
                    startActivity(intent);
                }
            });
            rvService.setAdapter(homeServiceAdapter);
        }

        // Banner taps are split on the content URL. An empty URL means the banner code picks a
        // native screen, while a non-empty URL opens the promotion web view with that URL and the
        // code.
        spvPromotion.updateData(mListBanner, new BannerPagerAdapter.OnClickBanner() {
            @Override
            public void onClickBanner(BannerDetail detail) {
                pushEventBanner(detail.getBannerCode(), detail.getContentUrl());
                // When the content URL is empty, an empty or unmatched banner code leaves intent
                // null and nothing opens. QUATANG also opens nothing.
                if (TextUtils.isEmpty(detail.getContentUrl())) {
                    Intent intent = null;
                    String action = detail.getBannerCode();
                    if (!TextUtils.isEmpty(action)) {
                        if (action.equalsIgnoreCase("TOPUP")) {
                            intent = new Intent(getContext(), UIV3TopupActivity.class);
                        } else if (action.equalsIgnoreCase("VNTRIP")) {
                            intent = new Intent(getContext(), VnTripActivity.class);
                        } else {
                            // For OLALA the cached configuration is parsed again and every service
                            // is scanned. Each OLALA entry with a config overwrites intent, so the
                            // last matching entry decides the URL passed to OlalaActivity.
                            if (action.toUpperCase().equalsIgnoreCase("OLALA")) {
                                try {
                                    ConfigServiceResponse response = new ConfigServiceResponse();
                                    response = new Gson().fromJson(session.getConfigService(), ConfigServiceResponse.class);
                                    if (response != null && response.getListServiceGroup() != null && response.getListServiceGroup().size() > 0) {
                                        for (ServiceGroup serviceGroup : response.getListServiceGroup()) {
                                            if (serviceGroup != null && serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {

                                                for (ServiceConfig service : serviceGroup.getListService()) {
                                                    // service.getServiceCode() is not checked for null.
                                                    // A null code throws, and the outer catch then
                                                    // abandons the whole banner action.
                                                    if (service.getServiceCode().equalsIgnoreCase("OLALA")) {
                                                        try {
                                                            if (service.getConfig() == null) {
                                                                continue;
                                                            }
                                                            OlalaInstance olalaInstance = new OlalaInstance();
                                                            olalaInstance = new Gson().fromJson(service.getConfig(), OlalaInstance.class);
                                                            intent = new Intent(getActivity(), OlalaActivity.class);
                                                            intent.putExtra("URL", olalaInstance.url);
                                                        } catch (Exception e) {
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            } else if (action.toUpperCase().equalsIgnoreCase("GIOITHIEU")) {
                                // Not-logged-in users get a dialog that starts the host activity's
                                // login with request code 21027. That result reaches
                                // onActivityResult, which opens UIV3ActivityEnterCode.
                                if (mSessionManager.isLoggedIn()) {
                                    intent = new Intent(getContext(), UIV3ActivityEnterCode.class);
                                    intent.putExtra("NEED_GET_VOUCHER", true);
                                    intent.putExtra("NEED_REQUEST_FOCUS", true);
                                } else {
                                    // This banner dialog is shown right away. The voucher path
                                    // below builds a similar dialog and shows it after the branch
                                    // instead.
                                    new UIV3AlertDialogTwoButton(getContext())
                                            .setTitle(getString(R.string.phone_ban_dialog_title))
                                            .setContent("Bạn vui lòng đăng nhập để sử dụng tính năng")
                                            .setNegativeTitle("Bỏ qua")
                                            .setPositiveTitle(getString(R.string.bus_exceed_choose_accept))
                                            .setNegativeClick(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            })
                                            .setPositiveClick(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (getActivity() != null) {
                                                        ((BaseActivity) getActivity()).showLogin(21027, false);
                                                    }
                                                }
                                            }).show()
                                    ;
                                }
                            } else if (action.toUpperCase().equalsIgnoreCase("SUPERV")) {
                                if (mSessionManager.isLoggedIn()) {
                                    intent = new Intent(getContext(), UIV3KhuyenMaiGameNCovi.class);
                                } else {
                                    new UIV3AlertDialogTwoButton(getContext())
                                            .setTitle(getString(R.string.phone_ban_dialog_title))
                                            .setContent("Bạn vui lòng đăng nhập để sử dụng tính năng")
                                            .setNegativeTitle("Bỏ qua")
                                            .setPositiveTitle(getString(R.string.bus_exceed_choose_accept))
                                            .setNegativeClick(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            })
                                            .setPositiveClick(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (getActivity() != null) {
                                                        ((BaseActivity) getActivity()).showLogin(21033, false);
                                                    }
                                                }
                                            }).show()
                                    ;
                                }
                            } else if (action.toUpperCase().equalsIgnoreCase("DONHANG")) {
                                intent = new Intent(getContext(), UIV3ActivityBillOrder.class);
                            } else if (action.equalsIgnoreCase("HOADONVNPT")) {
                                intent = new Intent(getContext(), UIV3BillPaymentActivity.class);
                            } else if (action.toUpperCase().equalsIgnoreCase("QUATANG")) {
                                // no screen for QUATANG
                            } else if (action.equalsIgnoreCase("DIEN")) {
                                intent = new Intent(getContext(), UIV3EVNActivity.class);
                            } else if (action.startsWith("SERVICE_")) {
                                // SERVICE_ banner codes use the same routing as voucher actions,
                                // which handleServiceCode performs. The activity check avoids
                                // starting screens from a detached fragment.
                                if (getActivity() != null) {
                                    handleServiceCode(action);
                                }
                            }
                        }
                    }
                    // Branches that only show a dialog, or that match nothing, leave intent null,
                    // so nothing is started.
                    if (intent != null) {
                        startActivity(intent);
                    }
                } else {
                    try {
                        // The URL is trimmed for this check only. A whitespace-only URL opens
                        // nothing, but the untrimmed value is what goes into the bundle. A null
                        // URL cannot get here because TextUtils.isEmpty was false.
                        if (!TextUtils.isEmpty(detail.getContentUrl().trim())) {
                            Intent intent = new Intent(getContext(), UIV3ActivityPromotionWebview.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("URL", detail.getContentUrl());
                            bundle.putString("ACTION", detail.getBannerCode());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                    } catch (Exception e) {
                    }
                }
            }
        });

        // Vouchers are shown as a single horizontal row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);


        rvPromotion.setLayoutManager(linearLayoutManager);


        HomePromotionDecoration homePromotionDecoration = null;
        // The condition tests getContext(), but the first branch passes the context field saved in
        // onAttach. The second branch covers a detached fragment.
        if (getContext() != null) {
            homePromotionDecoration = new HomePromotionDecoration(context, R.dimen.dimen_5dp, R.dimen.dimen_5dp);
        } else {
            homePromotionDecoration = new HomePromotionDecoration(CustomApplication.getApplication(), R.dimen.dimen_5dp, R.dimen.dimen_5dp);
        }
        // Added only once for the same reason as the grid decoration: repeated setupServiceUI runs
        // must not stack the spacing.
        if (rvPromotion.getItemDecorationCount() == 0) {
            rvPromotion.addItemDecoration(homePromotionDecoration);
        }

        // Local variable that shadows the context field. It falls back to the application context
        // so the adapter can be built before onAttach or after detach.
        Context context = null;

        if (this.context != null) {
            context = this.context;
        } else {
            context = CustomApplication.getApplication();
        }

        // Voucher taps take one of two paths. Actions that lead to a native feature go straight to
        // that feature. All other vouchers open either a description web view or the code-entry
        // screen.
        UIV3PromotionHomeAdapter promotionHomeAdapter = new UIV3PromotionHomeAdapter(context, mListVoucher, new OnClickVoucherItem() {
            @Override
            public void onClickVoucherItem(VoucherConfigDetail detail) {
                boolean mPromotionFlag = false;
                if (detail != null) {
                    // The native path is taken only when the description is empty and the action
                    // is GIOITHIEU, QUATANG, SUPERV or starts with SERVICE_, compared without
                    // case. For example, action "service_topup" with no description goes to
                    // handleServiceCode. The same action with a description goes to the web view.
                    if (TextUtils.isEmpty(detail.getDescription()) && !TextUtils.isEmpty(detail.getVoucherAction()) && (detail.getVoucherAction().toUpperCase().equalsIgnoreCase("GIOITHIEU") || detail.getVoucherAction().toUpperCase().equalsIgnoreCase("QUATANG") || detail.getVoucherAction().toUpperCase().equalsIgnoreCase("SUPERV") || detail.getVoucherAction().toUpperCase().startsWith("SERVICE_"))) {
                        mPromotionFlag = true;
                    } else {
                        mPromotionFlag = false;
                    }
                }

                if (mPromotionFlag) {
                    // Set only by the not-logged-in branches and shown once after the branch.
                    // QUATANG matches none of the inner branches, so it opens nothing.
                    UIV3DialogBuilder uiv3DialogBuilder = null;
                    if (detail.getVoucherAction().toUpperCase().equalsIgnoreCase("GIOITHIEU")) {
                        if (mSessionManager.isLoggedIn()) {
                            Intent intent = new Intent(getContext(), UIV3ActivityEnterCode.class);
                            intent.putExtra("NEED_GET_VOUCHER", true);
                            intent.putExtra("NEED_REQUEST_FOCUS", true);
                            intent.putExtra("promotion", detail);
                            startActivity(intent);
                        } else {
                             uiv3DialogBuilder = new UIV3AlertDialogTwoButton(getContext())
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setContent("Bạn vui lòng đăng nhập để sử dụng tính năng")
                                    .setNegativeTitle("Bỏ qua")
                                    .setPositiveTitle(getString(R.string.bus_exceed_choose_accept))
                                    .setNegativeClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    })
                                    .setPositiveClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (getActivity() != null) {
                                                // Stores the voucher before login so that
                                                // onActivityResult or onLoginSuccessFirst (request
                                                // code 21027) can pass it to UIV3ActivityEnterCode
                                                // and then clear it.
                                                setDetail(detail);
                                                showLogin(21027, false);
                                            }
                                        }
                                    });
                        }
                    } else if (detail.getVoucherAction().toUpperCase().equalsIgnoreCase("SUPERV")) {
                        if (mSessionManager.isLoggedIn()) {
                            Intent intent = new Intent(getContext(), UIV3KhuyenMaiGameNCovi.class);
                            startActivity(intent);
                        } else {
                             uiv3DialogBuilder = new UIV3AlertDialogTwoButton(getContext())
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setContent("Bạn vui lòng đăng nhập để sử dụng tính năng")
                                    .setNegativeTitle("Bỏ qua")
                                    .setPositiveTitle(getString(R.string.bus_exceed_choose_accept))
                                    .setNegativeClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    })
                                    .setPositiveClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showLogin(21033, false);
                                        }
                                    });
                        }
                    } else if (detail.getVoucherAction().toUpperCase().startsWith("SERVICE_")) {
                        // handleServiceCode stores the full code in currentCode, so a login it
                        // triggers can replay the same action.
                        handleServiceCode(detail.getVoucherAction());
                    }
                    if (uiv3DialogBuilder != null) {
                        uiv3DialogBuilder.show();
                    }

                } else {
                    Intent intent = null;
                    // Both target screens receive the CODE and REFERENCE vouchers from
                    // Constants.LIST_VOUCHER_CONFIG, not the list shown in this strip.
                    ArrayList<VoucherConfigDetail> listVoucher = filterPromotion();
                    // A voucher with a description opens the web view. A voucher without one (or a
                    // null voucher) opens code entry.
                    if (detail != null && !TextUtils.isEmpty(detail.getDescription())) {
                        intent = new Intent(getContext(), UIV3ActivityPromotionWebview.class);
                    } else {
                        intent = new Intent(getContext(), UIV3ActivityEnterCode.class);

                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("promotions", listVoucher);
                    if (detail != null) {
                        bundle.putSerializable("promotion", detail);
                        bundle.putString("BUTTON_TITLE", detail.getVoucherActionTitle());
                        bundle.putString("TITLE", detail.getTitle());
                    }
                    intent.putExtras(bundle);
                    // onActivityResult has no branch for request code 10000, so this result has no
                    // effect here.
                    startActivityForResult(intent, 10000);

                }
            }
        });
        rvPromotion.setAdapter(promotionHomeAdapter);


        // Promotion entry replays one step each time the screen is built. stepCode NAPTIEN maps to
        // 9, LIENKET to 1000 and QUATANG to 1001. Any other value gives 0, which builds no intent
        // and starts no login flow.
        if (isPromotion) {
            int flagRequest = 0;

            // The mapped numbers double as request codes. After a login from the dialog below,
            // onActivityResult passes them to continueRequest, which opens the same screen that
            // the logged-in branch opens.
            if (stepCode.equalsIgnoreCase("NAPTIEN")) {
                flagRequest = 9;
            } else if (stepCode.equalsIgnoreCase("LIENKET")) {
                flagRequest = 1000;
            } else if (stepCode.equalsIgnoreCase("QUATANG")) {
                flagRequest = 1001;
            }


            // createIntentcashIn and createIntentLinkForPromotion clear isPromotion and stepCode,
            // so a later setupServiceUI run does not open the screen a second time.
            if (mSessionManager.isLoggedIn()) {
                Intent intent = null;
                if (flagRequest == 9) {
                    intent = createIntentcashIn();
                } else if (flagRequest == 1000) {
                    intent = createIntentLinkForPromotion();

                } else if (flagRequest == 1001) {
                    intent = createIntentOpenGift();

                }

                if (intent != null) {
                    startActivity(intent);
                }
            } else {
                // Copied into a final local because the anonymous click listener can only capture
                // effectively final values.
                final int finalCode = flagRequest;
                new UIV3AlertDialogTwoButton(getContext())
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setContent("Bạn vui lòng đăng nhập để tiếp tục tham gia Chương trình.")
                        .setNegativeTitle("Bỏ qua")
                        .setPositiveTitle(getString(R.string.bus_exceed_choose_accept))
                        .setNegativeClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (getActivity() != null) {
                                    ((BaseActivity) getActivity()).showLogin(finalCode, false);
                                }
                            }
                        }).show();


            }
        } else if (isFromRemind) {
            // Reads a reminder left in a static field by another part of the program. It is
            // cleared at the end of this branch even when no screen matches, so each reminder is
            // handled at most once.
            NotificationRemind notificationRemind = Constants.notificationRemind;
            if (notificationRemind != null && notificationRemind.serviceId != null) {
                // Service ids "1" and "2" always open bill payment. Id "32" is routed by provider:
                // MBP to bill payment, EVN to the electricity screen, and WATER in provinceId to
                // the water screen. Other ids open nothing.
                if (notificationRemind.serviceId.equalsIgnoreCase("1") || notificationRemind.serviceId.equalsIgnoreCase("2")) {
                    Intent intent = new Intent(getContext(), BillPaymentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("REMIND_OBJECT", notificationRemind);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {

                    if (notificationRemind.serviceId.equalsIgnoreCase("32")) {
                        if (notificationRemind.serviceProviderId != null && (notificationRemind.serviceProviderId.equalsIgnoreCase("MBP"))) {
                            Intent intent = new Intent(getContext(), BillPaymentActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("REMIND_OBJECT", notificationRemind);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (notificationRemind.serviceProviderId != null && (notificationRemind.serviceProviderId.equalsIgnoreCase("EVN"))) {
                            Intent intent = new Intent(getContext(), UIV3EVNActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("REMIND_OBJECT", notificationRemind);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (!TextUtils.isEmpty(notificationRemind.provinceId) && notificationRemind.provinceId.equalsIgnoreCase("WATER")) {
                            Intent intent = new Intent(getContext(), UIV3WaterActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("REMIND_OBJECT", notificationRemind);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }
            }
            // Clearing both the static reminder and the flag stops the next setupServiceUI run
            // from routing the same reminder again.
            Constants.notificationRemind = null;
            isFromRemind = false;

        } else if (Constants.notificationObject != null) {
            // The notification target is opened only for logged-in users, and the static object is
            // cleared after that. For guests, declining the dialog leaves the object set, so the
            // next setupServiceUI run asks again.
            if (mSessionManager.isLoggedIn()) {
                if (Constants.notificationObject.isGoToIdentified) {
                    Intent intent = new Intent(getActivity(), ListIdentificationActivity.class);
                    startActivity(intent);
                } else if (Constants.notificationObject.isGoToCashinIntroduce) {
                    Intent intent = new Intent(getActivity(), CashInIntroduceFromNotificationActivity.class);
                    startActivity(intent);
                }

                Constants.notificationObject = null;
            } else {
                new UIV3AlertDialogTwoButton(getContext())
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setContent("Bạn vui lòng đăng nhập để sử dụng tính năng")
                        .setNegativeTitle("Bỏ qua")
                        .setPositiveTitle(getString(R.string.bus_exceed_choose_accept))
                        .setNegativeClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (getActivity() != null) {
                                    // The flags choose login request code 1003 or 1002. After
                                    // login, continueRequest opens the matching screen and clears
                                    // Constants.notificationObject.
                                    if (Constants.notificationObject.isGoToIdentified) {
                                        ((BaseActivity) getActivity()).showLogin(1003, false);
                                    } else if (Constants.notificationObject.isGoToCashinIntroduce) {
                                        ((BaseActivity) getActivity()).showLogin(1002, false);
                                    }

                                }
                                // Cleared even when getActivity() was null, so a failed login
                                // attempt does not keep the notification pending.
                                Constants.notificationObject = null;
                            }
                        }).show();
            }

        } else {

            // Balance refresh runs only when no deep-link branch above was taken.
            if (needRefreshMoney) {
                refreshMoney();
            }
        }
    }

    /**
     * Routes a "SERVICE_<code>" string to its screen. The text before the first underscore is
     * dropped, and the rest is matched against fixed cases, with details from the lazily built
     * map. Features that need a login call showLogin(21034, true), and the stored currentCode lets
     * the result handlers call this method again afterwards. Any exception in the routing is
     * swallowed, so an unknown or malformed code does nothing.
     */
    public void handleServiceCode(String code) {
        com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager session = new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(getContext());
        ConfigServiceResponse response = new Gson().fromJson(session.getConfigService(), ConfigServiceResponse.class);
        List<ServiceGroup> mListServiceGroup = response.getListServiceGroup();
        // The map is filled from the configuration stored at the first call. TELEVISION entries
        // are expanded into their sub-services. Every other service is stored under its own code,
        // so a later duplicate code overwrites the earlier entry.
        if (map == null || map.size() <= 0) {
            map = new HashMap<>();

            for (ServiceGroup serviceGroup : mListServiceGroup) {
                if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                    for (ServiceConfig service : serviceGroup.getListService()) {
                        if (service.getServiceCode().equalsIgnoreCase("TELEVISION")) {
                            // A TypeToken is needed because Gson cannot learn the element type of
                            // List<TvAllServiceItem> from a class literal.
                            Type type = new TypeToken<List<TvAllServiceItem>>() {
                            }.getType();
                            List<TvAllServiceItem> listService = new Gson().fromJson(service.getConfig(), type);
                            for (int i = 0; i < listService.size(); i++) {
                                TvAllServiceItem item = listService.get(i);
                                HomeItem homeData = new HomeItem(item.getImgUrl(), item.getServiceName(), item.getServiceCode());
                                homeData.setSubGroupId(service.getSubGroupId());
                                homeData.setSubGroupName(service.getSubGroupName());
                                homeData.setSubGroupPriority(item.getPriority());
                                map.put(item.getServiceCode(), homeData);
                            }


                        } else {
                            // Non-television entries keep their config JSON. The OLALA, FECREDIT
                            // and NCOVI_GAME cases read it later.
                            HomeItem homeData = new HomeItem(service.getImgUrl(), service.getServiceName(), service.getServiceCode());
                            homeData.setConfig(service.getConfig());
                            homeData.setSubGroupId(service.getSubGroupId());
                            homeData.setSubGroupName(service.getSubGroupName());
                            homeData.setSubGroupPriority(service.getSubGroupPriority());
                            map.put(service.getServiceCode(), homeData);
                        }
                    }

                }
            }
        }
        try {
            // The split limit of 2 keeps later underscores. "SERVICE_BILLING_PAYMENT" gives
            // "BILLING_PAYMENT", and "SERVICE_QR_LIXI" gives "QR_LIXI". A code with no underscore
            // makes spl[1] throw, which the catch absorbs.
            String[] spl = code.split("_", 2);
            // keep the full code so it can be handled again after login
            currentCode = code;
            // currentCode keeps the prefixed form, because the replay calls this method again and
            // the method expects the prefix.
            code = spl[1];

            Intent intent = null;
            // Null when the code is not in the configuration. The cases that read homeItem (KPLUS,
            // VTVCAB, MYTVNET, NCOVI_GAME) then throw, and the catch turns that into no action.
            HomeItem homeItem = map.get(code);
            switch (code) {
                case "BUSTICKET":
                    intent = new Intent(getContext(), BookingBusTicketActivity.class);
                    startActivity(intent);
                    break;
                case "PLANE":
                    intent = new Intent(getContext(), BookingFlightMainActivity.class);
                    startActivity(intent);
                    break;
                case "PRUDENTIAL":
                    intent = new Intent(getContext(), PrudentialActivity.class);
                    startActivity(intent);
                    break;
                case "KPLUS":
                    intent = new Intent();
                    intent.setClass(getContext(), TvServiceDetailActivity.class);
                    // The TV detail screen gets a bundled drawable together with the name from the
                    // configuration.
                    TvServiceItem item = new TvServiceItem(R.drawable.kplus, homeItem.getName());
                    intent.putExtra("tvServiceItem", item);
                    startActivity(intent);

                    break;
                case "VTVCAB":
                    intent = new Intent();
                    intent.setClass(getContext(), TvServiceDetailActivity.class);
                    TvServiceItem item2 = new TvServiceItem(R.drawable.vtcab, homeItem.getName());
                    intent.putExtra("tvServiceItem", item2);
                    startActivity(intent);
                    break;
                case "MYTVNET":
                    intent = new Intent();
                    intent.setClass(getContext(), TvServiceDetailActivity.class);
                    TvServiceItem item3 = new TvServiceItem(R.drawable.icon_mytvnet, homeItem.getName());
                    intent.putExtra("tvServiceItem", item3);
                    startActivity(intent);

                    break;
                case "NCOVI_GAME":
                    // Login-gated cases pass request code 21034. When a phone number is
                    // remembered, showLogin opens the re-login dialogs, otherwise a prompt. Both
                    // routes end in handleServiceCode(currentCode).
                    if (mSessionManager.isLoggedIn()) {
                        if (!TextUtils.isEmpty(homeItem.getConfig())) {
                            OlalaInstance olalaInstance = new OlalaInstance();
                            olalaInstance = new Gson().fromJson(homeItem.getConfig(), OlalaInstance.class);
                            intent = new Intent(getContext(), UIV3KhuyenMaiGameNCovi.class);
                            intent.putExtra("name", homeItem.getName());
                            intent.putExtra("url", olalaInstance.url);
                            startActivity(intent);
                        }
                    } else {
                        showLogin(21034, true);
                    }
                    break;
                case "BILLPAYMENT":
                    intent = new Intent(getContext(), UIV3BillPaymentActivity.class);
                    startActivity(intent);
                    break;
                case "OLALA":
                    // OLALA opens only when its configuration carries a non-empty config, whose
                    // url field becomes the OlalaActivity extra.
                    if (!TextUtils.isEmpty(map.get(code).getConfig())) {
                        OlalaInstance olalaInstance = new OlalaInstance();
                        olalaInstance = new Gson().fromJson(map.get(code).getConfig(), OlalaInstance.class);
                        intent = new Intent(getContext(), OlalaActivity.class);
                        intent.putExtra("URL", olalaInstance.url);
                        startActivity(intent);

                    }

                    break;

                case "VNTRIP":
                    intent = new Intent(getContext(), VnTripActivity.class);
                    startActivity(intent);


                    break;
                case "VNEDU":
                    intent = new Intent(getContext(), UIV3VnEduActivity.class);
                    startActivity(intent);

                    break;
                case "MYDATA": {
                    String network = mSessionManager.getPhoneNumber();

                    if (mSessionManager.isLoggedIn()) {
                        // Util.buildMobileOperator maps the phone number to an operator code.
                        // "GPC" opens the data screen directly. Other operators first see a
                        // notice, and its button opens the same screen.
                        if (Util.buildMobileOperator(network).equalsIgnoreCase("GPC")) {
                            intent = new Intent(getContext(), UIV3MydataActivity.class);
                            startActivity(intent);
                        } else {
                            new UIV3AlertDialogOneButton(getContext()).setTitle("Thông Báo")
                                    .setContent("Dịch vụ này chỉ dành cho thuê bao Vinaphone")
                                    .setButtonTitle("Đã Hiểu").setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getContext(), UIV3MydataActivity.class);

                                    startActivity(intent);
                                }
                            }).show();
                        }
                    } else {
                        showLogin(21034, true);
                    }


                }
                break;
                case "WATER":
                    intent = new Intent(getContext(), UIV3WaterActivity.class);
                    startActivity(intent);
                    break;
                case "FILM":
                    intent = new Intent(getContext(), FilmActivity.class);
                    startActivity(intent);

                    break;
                case "DEALTODAY":
                    intent = new Intent(getContext(), WebviewBankActivity.class);
                    // DEALTODAY and TICKETGO both open WebviewBankActivity. The extra's key tells
                    // that screen which partner page to load.
                    intent.putExtra("dealToday", "fenbeno://partner.dealtoday.vn/fenbeno/");
                    startActivity(intent);
                    break;
                case "VIMO":
                    intent = new Intent(getContext(), BookingTrainTicketActivity.class);
                    startActivity(intent);

                    break;
                case "FECREDIT":
                    intent = new Intent(getContext(), FinanceServiceActivity.class);
                    // FECREDIT passes the configured HomeItem, which may be null when the code is
                    // missing from the configuration.
                    intent.putExtra("serviceItem", map.get(code));
                    startActivity(intent);
                    break;
                case "AUTOPAY":
                    if (mSessionManager.isLoggedIn()) {
                        intent = new Intent(getContext(), UIV3AutoPayActivity.class);
                        startActivity(intent);
                    } else {
                        showLogin(21034, true);
                    }
                    break;
                case "ELECTRIC":
                    intent = new Intent(getContext(), UIV3EVNActivity.class);
                    startActivity(intent);
                    break;
                case "PVI":
                    if (mSessionManager.isLoggedIn()) {
                        intent = new Intent(getContext(), PVIActivity.class);
                        startActivity(intent);

                    } else {
                        showLogin(21034, true);
                    }
                    break;
                case "TOPUP":
                    intent = new Intent(getContext(), UIV3TopupActivity.class);
                    startActivity(intent);
                    break;
                case "TICKETGO":
                    intent = new Intent(getContext(), WebviewBankActivity.class);
                    intent.putExtra("ticketGo", "fenbeno://ticketgo.vn/vnpt");
                    startActivity(intent);
                    break;
                case "TELEVISION":
                    intent = new Intent(getContext(), TvServiceActivity.class);
                    startActivity(intent);
                    break;
                case "BILLING_PAYMENT":
                    intent = new Intent(getContext(), UIV3ActivityBillOrder.class);
                    startActivity(intent);
                    break;
                case "QR_LIXI":
                    if (mSessionManager.isLoggedIn()) {
                        intent = new Intent(getContext(), QRPromotionActivity.class);
                        startActivity(intent);
                    } else {
                        showLogin(21034, true);
                    }
                    break;
                case "BUYCARD": {
                    intent = new Intent(getContext(), UIV3BuyCardActivity.class);
                    startActivity(intent);
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Codes in this first list are not handled in this screen. The user is offered the full wallet
     * app, which is opened if installed and otherwise its store page. Every other code goes
     * through the switch, which either starts a screen for a result with a per-feature request
     * code or handles the tap itself and returns.
     */
    private void handleHomeItem(HomeItem homeItem) {
        if (homeItem.getServiceCode().equalsIgnoreCase("PLANE") || homeItem.getServiceCode().equalsIgnoreCase("OLALA")
                || homeItem.getServiceCode().equalsIgnoreCase("VIMO") || homeItem.getServiceCode().equalsIgnoreCase("BUSTICKET")
                || homeItem.getServiceCode().equalsIgnoreCase("VNTRIP") || homeItem.getServiceCode().equalsIgnoreCase("FILM")
                || homeItem.getServiceCode().equalsIgnoreCase("DEALTODAY") || homeItem.getServiceCode().equalsIgnoreCase("TICKETGO")
                || homeItem.getServiceCode().equalsIgnoreCase("PRUDENTIAL") || homeItem.getServiceCode().equalsIgnoreCase("PVI")
                || homeItem.getServiceCode().equalsIgnoreCase("FECREDIT") || homeItem.getServiceCode().equalsIgnoreCase("ELECTRIC")) {
            // Declining closes the dialog with no action. Accepting runs the app-or-store lookup
            // below.
            new UIV3AlertDialogTwoButton(getContext())
                    .setTitle("Thông Báo")
                    .setContent("Vui lòng truy cập ứng dụng Ví Điện Tử để thực hiện tính năng này!")
                    .setNegativeTitle("Hủy Bỏ").setBackroundNegative()
                    .setPositiveTitle("Đồng Ý").setNegativeClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).setPositiveClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLaunchIntentForPackage returns null when the package is not installed.
                    // That case falls through to the store.
                    Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("fenbeno.vnptmedia.vnpt.com.fenbeno");
                    if (intent != null) {
                        // We found the activity now start the activity
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        // Bring user to the market
                        try {
                            // The market-scheme details page is tried first. If no app handles it,
                            // ActivityNotFoundException leads to a plain web page for the same
                            // package id, which is started below.
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(Uri.parse("market://details?id=" + "fenbeno.vnptmedia.vnpt.com.fenbeno"));
                            startActivity(intent);
                            return;
                        } catch (ActivityNotFoundException e) {
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + "fenbeno.vnptmedia.vnpt.com.fenbeno"));
                        }
                    }

                    // Reached with either the launch intent of the installed app or the web-store
                    // intent from the catch. The market intent returned before this line.
                    startActivity(intent);
                }
            }).show();
        } else {
            // Constants.CURRENT_CODE is set before the switch so that any opened screen can read
            // which tile started it. onResume resets it to an empty string.
            pushEvent(homeItem.getServiceCode(), homeItem.getName());
            Constants.CURRENT_CODE = homeItem.getServiceCode();
            Intent intent = null;
            // Default request code for cases that do not set their own. WATER, for example, is
            // started for result 14, which onActivityResult handles like the other wallet codes.
            int requestCode = 14;
            switch (homeItem.getServiceCode()) {
                case "TOPUP":
                    intent = new Intent(getActivity(), UIV3TopupActivity.class);
                    requestCode = 3;
                    break;
                case "BUYCARD":
                    intent = new Intent(getActivity(), UIV3BuyCardActivity.class);
                    requestCode = 4;
                    break;
                case "BILLPAYMENT":
                    intent = new Intent(getActivity(), UIV3BillPaymentActivity.class);
                    requestCode = 6;
                    break;
                case "TELEVISION":
                    // Television opens the all-services screen grouped under the tile's sub-group,
                    // using the cached JSON. It is started without waiting for a result.
                    intent = new Intent(getActivity(), AllServiceActivity.class);
                    intent.putExtra("all_service_data", allServiceResult);
                    intent.putExtra("isGroup", true);
                    intent.putExtra("serviceCode", homeItem.getSubGroupId());
                    startActivity(intent);
                    return;
                case "PLANE":
                    intent = new Intent(getActivity(), BookingFlightMainActivity.class);
                    requestCode = 5;
                    break;
                case "BUSTICKET":
                    intent = new Intent(getActivity(), BookingBusTicketActivity.class);
                    requestCode = 7;
                    break;
                case "PRUDENTIAL":
                    intent = new Intent(getActivity(), PrudentialActivity.class);
                    requestCode = 12;
                    break;
                case "FILM":
                    intent = new Intent(getActivity(), FilmActivity.class);
                    requestCode = 13;
                    break;
                case "WATER":
                    // No request code is set here, so this screen keeps the default 14.
                    intent = new Intent(getActivity(), UIV3WaterActivity.class);
                    break;
                case "DEALTODAY":
                    intent = new Intent(getActivity(), WebviewBankActivity.class);
                    intent.putExtra("dealToday", "fenbeno://partner.dealtoday.vn/fenbeno/");
                    requestCode = 15;
                    break;
                case "MYDATA":
                    // The break inside the if jumps to startActivityForResult with code 17. The
                    // non-"GPC" path shows a notice whose button starts the same screen itself,
                    // and then the case returns.
                    if (mSessionManager.isLoggedIn()) {
                        if (Util.buildMobileOperator(mSessionManager.getPhoneNumber()).equalsIgnoreCase("GPC")) {
                            intent = new Intent(getActivity(), UIV3MydataActivity.class);
                            requestCode = 17;
                            break;
                        }
                        // The field context is used, not getContext(). It is the context saved in
                        // onAttach(Context).
                        new UIV3AlertDialogOneButton(context).setTitle("Thông Báo")
                                .setContent("Dịch vụ này chỉ dành cho thuê bao Vinaphone")
                                .setButtonTitle("Đã Hiểu").setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), UIV3MydataActivity.class);
                                startActivityForResult(intent, 17);
                            }
                        }).show();
                    } else {
                        // The three-argument showLogin acts only when no phone number is stored. A
                        // user whose phone is remembered but who is logged out gets no prompt from
                        // this tap.
                        showLogin(1, false, "Bạn cần đăng nhập/đăng ký ví để sử dụng dịch vụ này.");
                    }
                    return;
                case "VNTRIP":
                    intent = new Intent(getActivity(), VnTripActivity.class);
                    requestCode = 18;
                    break;
                case "FECREDIT":
                    intent = new Intent(getActivity(), FinanceServiceActivity.class);
                    intent.putExtra("serviceItem", homeItem);
                    requestCode = 22;
                    break;
                case "AUTOPAY":
                    // Logged-in users open AutoPayActivity for result 19. Guests get a prompt
                    // whose login also uses 19, and after login continueRequest opens the same
                    // activity.
                    if (mSessionManager.isLoggedIn()) {
                        intent = new Intent(getActivity(), AutoPayActivity.class);
                        requestCode = 19;
                        break;
                    }
                    new UIV3AlertDialogTwoButton(context)
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setContent("Bạn vui lòng đăng nhập để sử dụng tính năng")
                            .setNegativeTitle("Bỏ qua")
                            .setPositiveTitle(getString(R.string.bus_exceed_choose_accept))
                            .setNegativeClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .setPositiveClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showLogin(19, false);
                                }
                            }).show();
                    return;
                case "TICKETGO":
                    intent = new Intent(getActivity(), WebviewBankActivity.class);
                    intent.putExtra("ticketGo", "fenbeno://ticketgo.vn/vnpt");
                    requestCode = 20;
                    break;
                case "PVI":
                    if (mSessionManager.isLoggedIn()) {
                        intent = new Intent(getActivity(), PVIActivity.class);
                        requestCode = 21;
                        break;
                    }
                    new UIV3AlertDialogTwoButton(context)
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setContent("Bạn vui lòng đăng nhập để sử dụng tính năng")
                            .setNegativeTitle("Bỏ qua")
                            .setPositiveTitle(getString(R.string.bus_exceed_choose_accept))
                            .setNegativeClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .setPositiveClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (getActivity() != null) {
                                        ((BaseActivity) getActivity()).showLogin(21, false);
                                    }
                                }
                            }).show();
                    return;
                case "ELECTRIC":
                    intent = new Intent(getActivity(), UIV3EVNActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DATA", homeItem);
                    intent.putExtras(bundle);
                    requestCode = 23;
                    break;
                case "VNEDU":
                    intent = new Intent(getActivity(), UIV3VnEduActivity.class);
                    requestCode = 23;
                    break;
                case "ALITAXI":
                    // ALITAXI does no navigation of its own. openAliTaxi asks the server for a
                    // redirect URL first. Guests log in through the host activity with code 24,
                    // and continueRequest then calls openAliTaxi.
                    if (mSessionManager.isLoggedIn()) {
                        openAliTaxi();
                    } else if (getActivity() != null) {
                        ((BaseActivity) getActivity()).showLogin(24, false);
                    }
                    return;
                case "OLALA":
                    // OLALA here reads the config carried by the HomeItem itself, not the map that
                    // handleServiceCode uses.
                    if (!TextUtils.isEmpty(homeItem.getConfig())) {
                        OlalaInstance olalaInstance = new OlalaInstance();
                        olalaInstance = new Gson().fromJson(homeItem.getConfig(), OlalaInstance.class);
                        intent = new Intent(getActivity(), OlalaActivity.class);
                        intent.putExtra("URL", olalaInstance.url);
                        startActivity(intent);
                    }
                    return;
                case "NCOVI_GAME":
                    if (mSessionManager.isLoggedIn()) {
                        if (!TextUtils.isEmpty(homeItem.getConfig())) {
                            intent = new Intent(getActivity(), UIV3KhuyenMaiGameNCovi.class);
                            startActivity(intent);
                        }
                        return;
                    }
                    new UIV3AlertDialogTwoButton(context)
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setContent("Bạn vui lòng đăng nhập để sử dụng tính năng")
                            .setNegativeTitle("Bỏ qua")
                            .setPositiveTitle(getString(R.string.bus_exceed_choose_accept))
                            .setNegativeClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .setPositiveClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showLogin(21033, false);
                                }
                            }).show();
                    return;
                case "ALL_SERVICE":
                    intent = new Intent(getActivity(), AllServiceActivity.class);
                    startActivity(intent);
                    return;
                case "VIMO":
                    intent = new Intent(getActivity(), BookingTrainTicketActivity.class);
                    startActivity(intent);
                    return;
                case "KPLUS":
                    intent = new Intent();
                    intent.setClass(getActivity(), UIV3KPlusHomeActivity.class);
                    startActivity(intent);
                    return;
                case "MYTVNET":
                    intent = new Intent();
                    intent.setClass(getActivity(), UIV3MyTvActivityHome.class);
                    startActivity(intent);
                    return;
                case "VTVCAB":
                    intent = new Intent();
                    intent.setClass(getActivity(), UIV3VTVCabHomePage.class);
                    startActivity(intent);
                    return;
                case "BILLING_PAYMENT":
                    intent = new Intent(getActivity(), UIV3ActivityBillOrder.class);
                    startActivity(intent);
                    return;
                case "VE_VIETNAM_AIRLINES":
                    intent = new Intent(getActivity(), UIV3VNAChosePlaceToGo.class);
                    startActivity(intent);
                    return;
                case "QR_LIXI":
                    if (mSessionManager.isLoggedIn()) {
                        intent = new Intent(getActivity(), QRPromotionActivity.class);
                        startActivity(intent);
                        return;
                    }
                    new UIV3AlertDialogTwoButton(context)
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setContent("Bạn vui lòng đăng nhập để sử dụng tính năng")
                            .setNegativeTitle("Bỏ qua")
                            .setPositiveTitle(getString(R.string.bus_exceed_choose_accept))
                            .setNegativeClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .setPositiveClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (getActivity() != null) {
                                        ((BaseActivity) getActivity()).showLogin(21026, false);
                                    }
                                }
                            }).show();
                    return;
                // Unknown codes return with no action, so intent is never null at the shared start
                // call below.
                default:
                    return;
            }
            // Only cases that broke out of the switch get here, each with its own request code or
            // the default 14.
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Factory for the two flags. The other arguments onCreateView reads (FROM_PROMOTIONS,
     * STEP_CODE, FROM_QR_PROMOTIONS, FROM_REMINDS, id) are absent and fall back to their defaults.
     */
    public static FragmentHomeUIV3 newInstance(boolean allowScroll, boolean loadUserVisibleHint) {
        FragmentHomeUIV3 fragment = new FragmentHomeUIV3();
        Bundle args = new Bundle();
        args.putBoolean("allowScroll", allowScroll);
        args.putBoolean("loadUserVisible", loadUserVisibleHint);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mo man hinh Ali Taxi
     */
    private void openAliTaxi() {
        // Builds the redirect request from fixed service and provider codes plus the user's phone
        // number and email. GetUrlRedirect sends it and, on success, offers to open the returned
        // URL.
        UrlRequest aliRequest = new UrlRequest();
        aliRequest.setServiceCode("52");
        aliRequest.setServiceProviderCode("VNTAXI");
        aliRequest.setPhoneNumber(mSessionManager.getPhoneNumber());
        aliRequest.setEmail(mSessionManager.getEmail());

        FragmentHomeUIV3.GetUrlRedirect getUrlRedirect = new FragmentHomeUIV3.GetUrlRedirect(aliRequest);
        getUrlRedirect.execute();

    }

    /**
     * Điều hướng sang các màn hình theo request code
     */

    public void continueRequest(int requestCode) {
        // Opens the screen that was asked for before a login, after onActivityResult has accepted
        // the login result. Request codes match the ones handed to showLogin or to the host
        // activity's login elsewhere in this class. Codes not listed do nothing.
        Intent intent = null;
        if (requestCode == 16) {
            intent = new Intent(getActivity(), TransactionHistoryActivity.class);
            startActivityForResult(intent, requestCode);
        } else if (requestCode == 19) {
            intent = new Intent(getActivity(), AutoPayActivity.class);
            startActivityForResult(intent, requestCode);
        } else if (requestCode == 9) {
            // Code 9 goes to the promotion cash-in screen while promotion mode is on, and to the
            // ordinary cash-in screen started for result otherwise.
            if (isPromotion) {
                intent = createIntentcashIn();
                startActivity(intent);
            } else {
                intent = new Intent(getActivity(), CashInActivity.class);
                startActivityForResult(intent, requestCode);
            }
        } else if (requestCode == 10) {
            // Code 10 fetches the wallet's status-3 bank accounts with no bank filter.
            // GetListBankAccountTask then picks the cash-out screen.
            mGetListBankAccount = new FragmentHomeUIV3.GetListBankAccountTask("", "", "");
            mGetListBankAccount.execute();
        } else if (requestCode == 11) {
            intent = new Intent(getContext(), UIV3QRScanningHome.class);
            startActivity(intent);

        } else if (requestCode == 17) {
            intent = new Intent(getActivity(), UIV3MydataActivity.class);
            startActivityForResult(intent, requestCode);
        } else if (requestCode == 1) {
            intent = new Intent(getActivity(), ProfileActivity.class);
            startActivityForResult(intent, requestCode);
        } else if (requestCode == 21) {
            intent = new Intent(getActivity(), PVIActivity.class);
            startActivityForResult(intent, requestCode);
        } else if (requestCode == 1000) {
            intent = createIntentLinkForPromotion();
            startActivity(intent);
        } else if (requestCode == 1001) {
            intent = createIntentOpenGift();

        } else if (requestCode == 24) {
            openAliTaxi();
        } else if (requestCode == 1003) {
            // Codes 1003 and 1002 are the notification targets from setupServiceUI. The static
            // notification object is cleared once its screen is open.
            intent = new Intent(getActivity(), ListIdentificationActivity.class);
            startActivity(intent);
            Constants.notificationObject = null;

        } else if (requestCode == 1002) {
            intent = new Intent(getActivity(), CashInIntroduceFromNotificationActivity.class);
            startActivity(intent);
            Constants.notificationObject = null;

        }
    }

    /**
     * Clears promotion mode while it builds the intent, so setupServiceUI does not replay the same
     * step on its next run.
     */
    private Intent createIntentcashIn() {
        isPromotion = false;
        stepCode = "";
        Intent intent = new Intent(getActivity(), ActivityCashIn.class);
        intent.putExtra("FROM_PROMOTIONS", true);
        return intent;
    }

    /**
     * Same clearing rule as createIntentcashIn, but the intent opens bank-link selection with the
     * FROM_PROMOTIONS flag.
     */
    private Intent createIntentLinkForPromotion() {
        isPromotion = false;
        stepCode = "";
        Intent intent = new Intent(getActivity(), ActivityChoseBankToConnect.class);
        intent.putExtra("FROM_PROMOTIONS", true);
        return intent;

    }

    private Intent createIntentOpenGift() {
        return null;
    }

    public void forgetPass() {

        // Shows the user's formatted phone number in a confirmation dialog. Accepting shows the
        // shared progress dialog and starts the phone check that leads to the OTP screen.
        final UIV3AlertDialogTwoButton twoButton = new UIV3AlertDialogTwoButton(getContext());

        twoButton.setTitle("Quên Mật Khẩu");
        String phoneNumber = Utility.converPhoneToFormat(SessionManager.getInstance(getContext()).getPhoneNumber());
        // The number is wrapped in an HTML font tag and rendered by Html.fromHtml, so only the
        // number is drawn in the accent colour.
        String msg = "Hệ thống sẽ gửi cho bạn một mã OTP vào số điện thoại <font color = \"#3079FF\">" + phoneNumber + "</font>";

        twoButton.setContent(Html.fromHtml(msg));
        twoButton.setNegativeTitle("Hủy");
        twoButton.setPositiveTitle("Nhận OTP");
        twoButton.setBackroundNegative();
        twoButton.setBackroundPositive(R.drawable.uiv3_button_enable_state_super_app);

        // progressDialog is created here if needed, because checkPhoneForgotPassword's callbacks
        // hide it without checking for null.
        twoButton.setPositiveClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressDialog == null) {
                    progressDialog = new AwesomeProgressDialog(context);
                }
                progressDialog.show();

                checkPhoneForgotPassword();

            }
        });

        twoButton.setNegativeClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        twoButton.show();
    }

    /**
     * xử lý forgot password
     */

    public void checkPhoneForgotPassword() {
        // Checks the stored phone number with the server and, depending on the reply, sends the
        // user to ActivityFillOtp with an OTP id. Nothing happens unless Util.buildMobileOperator
        // returns a non-empty operator for the number. The listener is attached before the request
        // so both callbacks are in place when the reply comes.
        String phoneNumber = SessionManager.getInstance(getContext()).getPhoneNumber();
        // buildMobileOperator is called twice, once for the null check and once for the empty
        // check.
        boolean valid = Util.buildMobileOperator(phoneNumber) != null && !Util.buildMobileOperator(phoneNumber).equals("");
        if (valid) {
            walletUserController = new WalletUserController(getContext());

            walletUserController.setRequestListener(new BaseController.RequestListener() {
                @Override
                public void onComplete(int transactionId, Url action, Response response) {
                    progressDialog.hide();
                    // onComplete acts only for the OTP-creation action. The initial phone check
                    // leads to OTP creation through the "139" branch of onError below.
                    if (action.equals(WalletUser.CREATE_OTP_FOR_RESET_PASSWORD)) {
                        try {

                            if (response.getErrorCode().equalsIgnoreCase("00")) {
                                // The OTP id from the success reply becomes the extra that links
                                // ActivityFillOtp's code entry to this reset request.
                                OtpItem otpItem = walletUserController.getOtpDetail(response);
                                Intent intent = new Intent(walletUserController.getContext(), ActivityFillOtp.class);
                                intent.putExtra("phoneNumber", SessionManager.getInstance(walletUserController.getContext()).getPhoneNumber());
                                intent.putExtra("otpId", otpItem.getOtpId());
                                intent.putExtra("action", "RESET_PASSWORD");
                                startActivity(intent);
                            } else {
                                new UIV3AlertDialogOneButton(walletUserController.getContext())
                                        .setTitle(walletUserController.getContext().getString(R.string.phone_ban_dialog_title))
                                        .setContent(response.getErrorDescription())
                                        .setButtonTitle(getString(R.string.dialog_ok_button))
                                        .setButtonClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        })
                                        .show()
                                ;

                            }
                        } catch (Exception e) {

                        }

                    }
                }

                @Override
                public void onError(int transactionId, BaseController.Error error, Response response) {
                    progressDialog.hide();
                    if (response != null) {
                        // Code "138" already carries OTP data in the error response, so the OTP
                        // screen opens straight from it without another request.
                        if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("138")) {
                            try {
                                OtpItem otpItem = new OtpItem(response.getData());
                                Intent intent = new Intent(walletUserController.getContext(), ActivityFillOtp.class);
                                intent.putExtra("phoneNumber", SessionManager.getInstance(walletUserController.getContext()).getPhoneNumber());
                                intent.putExtra("otpId", otpItem.getOtpId());
                                intent.putExtra("action", "RESET_PASSWORD");
                                startActivity(intent);
                            } catch (Exception e) {

                            }
                        } else if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("139")) {
                            // Code "139" sends an OTP-creation request. Its reply comes back
                            // through onComplete, which opens the OTP screen on "00".
                            if (progressDialog == null) {
                                progressDialog = new AwesomeProgressDialog(context);
                            }
                            progressDialog.show();
                            walletUserController.requestOtpForResetPassword(SessionManager.getInstance(walletUserController.getContext()).getPhoneNumber(), "1", WalletUser.CREATE_OTP_FOR_RESET_PASSWORD);
                        }
                    } else {
                        // A missing response shows the generic system error text.
                        new UIV3AlertDialogOneButton(getContext())
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setContent(getString(R.string.text_alert_system_error))
                                .setButtonTitle(getString(R.string.dialog_ok_button))
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .show();
                    }
                }
            });

            // Without a network the request is not sent. A dialog is shown only if Utility.isValid
            // accepts the activity, otherwise the case is only logged.
            if (NetworkUtil.isAvailable(getContext())) {
                walletUserController.checkPhone(phoneNumber, WalletUser.CHECK_PHONE_NUMBER_FOR_RESET_PASSWORD);

            } else {
                PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");
                if (Utility.isValid(getActivity())) {
                    new UIV3AlertDialogOneButton(getContext())
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setContent(getString(R.string.str_network))
                            .setButtonTitle(getString(R.string.dialog_ok_button))
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .show();

                } else {
                    PLog.e(TAG, PLog.LogCategory.UI, "Activity is not valid.");
                }
            }
        }
    }

    /**
     * The voucher saved before a login, which the 21027 result handlers forward to
     * UIV3ActivityEnterCode and then clear through setDetail(null).
     */
    public VoucherConfigDetail getDetail() {
        return detail;
    }

    public void setDetail(VoucherConfigDetail detail) {
        this.detail = detail;
    }

    /**
     * Creates the view and wires it up. It reads the launch arguments, optionally connects the
     * scroll view to the host activity, wires the account panel, draws the cached configuration,
     * works out whether an avatar exists, and starts the configuration-version fetch unless that
     * is deferred until the fragment is visible.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_fragment_home_uiv3, container, false);
        // The session managers must be assigned before anything below, because setupServiceUI and
        // the panel handlers read them.
        mSessionManager = SessionManager.getInstance(getActivity());
        session = new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(getContext());
        userId = mSessionManager.getWalletUserId();
        // For example, at a density of 3 this gives 216 px. rotateImage uses it as the target for
        // the shorter side of a picked avatar.
        size = ScreenSizeUtils.dpToPx(72f, getContext());
        try {
            // Missing arguments leave the field defaults. The catch keeps a malformed bundle from
            // stopping view creation.
            Bundle bundle = getArguments();
            if (bundle != null) {
                isPromotion = bundle.getBoolean("FROM_PROMOTIONS", false);
                isQrPromotion = bundle.getBoolean("FROM_QR_PROMOTIONS", false);
                if (isPromotion) {
                    // STEP_CODE is read only in promotion mode. If it is missing, stepCode becomes
                    // null and setupServiceUI's equalsIgnoreCase call would throw.
                    stepCode = bundle.getString("STEP_CODE");
                }
                isFromRemind = bundle.getBoolean("FROM_REMINDS", false);
                allowScroll = bundle.getBoolean("allowScroll");
                loadUserVisible = bundle.getBoolean("loadUserVisible");
                this.id = bundle.getInt("id");


            }
        } catch (Exception e) {
        }

        // Scroll linking is used only when asked for and only when the host activity implements
        // ObservableScrollViewCallbacks. The host then both intercepts touches and receives the
        // scroll callbacks.
        if (allowScroll) {
            scrollView = (ObservableScrollView) rootView.findViewById(R.id.scroll);
            Activity parentActivity = getActivity();
            if (parentActivity instanceof ObservableScrollViewCallbacks) {

                // A missing or zero "id" argument falls back to R.id.root, which the host
                // activity's layout must contain.
                if (this.id == 0) {
                    this.id = R.id.root;
                }

                scrollView.setTouchInterceptionViewGroup((ViewGroup) parentActivity.findViewById(this.id));
                if (parentActivity instanceof ObservableScrollViewCallbacks) {
                    scrollView.setScrollViewCallbacks((ObservableScrollViewCallbacks) parentActivity);
                }
            }

        }

        sessionManager = SessionManager.getInstance(getContext());
        homeControl = (UIV3HomeAccountPanel) rootView.findViewById(R.id.homeControl);
        // The switch maps each panel control to an action. Branches that build a dialog leave it
        // in alertDialogTwoButton, which is shown after the switch. CASHOUT and OPEN_INFO return
        // early because they build no such dialog.
        homeControl.setHomePanelControlClick(new UIV3HomeAccountPanel.HomePanelControlClick() {
            @Override
            public void clickControl(UIV3HomeAccountPanel.HomeLogInControl homeLogInControl) {
                Intent intent;

                UIV3DialogBuilder alertDialogTwoButton = null;
                switch (homeLogInControl) {
                    case REGISTER:
                        // Register opens the phone-login screen for result 20000. On success
                        // onActivityResult refreshes the panel through updateTimeout(false).
                        Intent intent1 = new Intent(getContext(), LoginInputPhoneWithFragment.class);
                        intent1.putExtra("action", "LOGIN_V3");
                        intent1.putExtra("NEED_KEEP", true);
                        startActivityForResult(intent1, 20000);
                        break;

                    case CASHIN:

                        // Cash-in needs an activated wallet, which checkIden checks first. Guests
                        // are then offered login with code 9, and continueRequest opens cash-in
                        // after that login.
                        if (checkIden()) {
                            pushEvent("CASHIN", "Nạp tiền");
                            if (mSessionManager.isLoggedIn()) {
                                intent = new Intent(getActivity(), ActivityCashIn.class);
                                startActivityForResult(intent, 9);
                            } else {
                                alertDialogTwoButton = new UIV3AlertDialogTwoButton(getContext())
                                        .setTitle(getString(R.string.phone_ban_dialog_title))
                                        .setContent("Bạn vui lòng đăng nhập để sử dụng tính năng")
                                        .setNegativeTitle("Bỏ qua")
                                        .setPositiveTitle(getString(R.string.bus_exceed_choose_accept))
                                        .setNegativeClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        })

                                        .setPositiveClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ((BaseActivity) getActivity()).showLogin(9, false);
                                            }
                                        });

                            }
                        }
                        break;
                    case CASHOUT:
                        if (checkIden()) {
                            // A wallet level of null, "1" or "2" opens the transfer start screen
                            // for result 11. Any other level, such as "3", opens
                            // ActivityMoneyTransfer with type 0.
                            if (mSessionManager.getWalletLevel() != null && !mSessionManager.getWalletLevel().equalsIgnoreCase("1") && !mSessionManager.getWalletLevel().equalsIgnoreCase("2")) {
                                Intent intent2 = new Intent(getContext(), ActivityMoneyTransfer.class);
                                intent2.putExtra("type", 0);
                                startActivity(intent2);
                            } else {
                                Intent intent2 = new Intent(getActivity(), ActivityMoneyTransferStart.class);
                                startActivityForResult(intent2, 11);
                            }
                        }
                        return;
                    case WALLETACCOUNT:
                        // The sheet offers three items: QR, HELP and CASHOUT. The handler below
                        // also has branches for other codes, and it returns without action for
                        // codes it does not match.
                        List<HomeItem> listData = new ArrayList<>();
                        HomeItem myQR = new HomeItem(R.drawable.ic_home_myqr, "QR của tôi", "");
                        myQR.setServiceCode("QR");

                        listData.add(myQR);


                        HomeItem help = new HomeItem(R.drawable.ic_home_help, "Trợ giúp", "");
                        help.setServiceCode("HELP");
                        listData.add(help);

                        HomeItem cashout = new HomeItem(R.drawable.ic_home_cashout, "Rút tiền", "");
                        cashout.setServiceCode("CASHOUT");
                        listData.add(cashout);
                        HomeBottomHelper.showListAnother(getContext(), listData, 3, new UIV3HomeItemAdapter.OnClickHomeItem() {
                            @Override
                            public void onClickHomeItem(HomeItem homeItem) {
                                // BANK loads the wallet's status-3 bank accounts first, then opens
                                // the connected-bank or choose-bank screen.
                                if (homeItem.getServiceCode().equalsIgnoreCase("BANK")) {
                                    new GetListBankAccountForHomeTask().execute();
                                } else {
                                    Intent intent = null;
                                    if (homeItem.getServiceCode().equalsIgnoreCase("HISTORY")) {
                                        intent = new Intent(getContext(), UIV3ActivityHistory.class);

                                    } else if (homeItem.getServiceCode().equalsIgnoreCase("CASHOUT")) {
                                        // Cash-out also asks for an activated wallet, then offers
                                        // the same install-or-store handoff used in
                                        // handleHomeItem.
                                        if (checkIden()) {
                                            new UIV3AlertDialogTwoButton(getContext())
                                                    .setTitle("Thông Báo")
                                                    .setContent("Vui lòng truy cập ứng dụng Ví Điện Tử để thực hiện tính năng này!")
                                                    .setNegativeTitle("Hủy Bỏ").setBackroundNegative()
                                                    .setPositiveTitle("Đồng Ý").setNegativeClick(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            }).setPositiveClick(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = getContext().getPackageManager().getLaunchIntentForPackage("fenbeno.vnptmedia.vnpt.com.fenbeno");
                                                    if (intent != null) {
                                                        // We found the activity now start the activity
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    } else {
                                                        // Bring user to the market
                                                        try {
                                                            intent = new Intent(Intent.ACTION_VIEW);
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            intent.setData(Uri.parse("market://details?id=" + "fenbeno.vnptmedia.vnpt.com.fenbeno"));
                                                            startActivity(intent);
                                                            return;
                                                        } catch (ActivityNotFoundException e) {
                                                            intent = new Intent(Intent.ACTION_VIEW);
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + "fenbeno.vnptmedia.vnpt.com.fenbeno"));
                                                        }
                                                    }
                                                    startActivity(intent);
                                                }
                                            }).show();
                                        }
                                        return;
                                    } else if (homeItem.getServiceCode().equalsIgnoreCase("WALLET")) {
                                        intent = new Intent(getContext(), UIV3WalletActivityNewV2.class);
                                    } else if (homeItem.getServiceCode().equalsIgnoreCase("QR")) {
                                        intent = new Intent(getActivity(), UIV3ActivityMyQrCode.class);
                                    } else if (homeItem.getServiceCode().equalsIgnoreCase("HELP")) {
                                        intent = new Intent(getActivity(), UIV3ActivityHelp.class);
                                        intent.putExtra("action", "HELP");


                                        String urlRedirect = "https://wallet.example/bill/help/quanlytk_wallet";
                                        intent.putExtra("urlRedirect", urlRedirect);


                                    } else {
                                        // Unmatched codes stop here, so startActivity below always
                                        // gets a non-null intent.
                                        return;
                                    }
                                    startActivity(intent);
                                }


                            }
                        });

                        break;
                    case MONEYTRANSFER:
                        intent = new Intent(getActivity(), UIV3WalletActivityNewV2.class);
                        startActivity(intent);
                        break;
                    case NOTIFICATION:
                        // The recent-notification counter and the launcher badge are reset before
                        // the list opens, so both show zero when the user comes back.
                        NotificationUtils.getInstance(getContext()).getRecentCount().set(0);
                        NotificationUtils.getInstance(getContext()).setLauncherBadge(getActivity());
                        intent = new Intent(getActivity(), NotificationActivity.class);
                        startActivity(intent);
                        break;
                    case GUIDE:
                        // The identification screen opens only when there is no customer info id,
                        // eKYC has not succeeded, and the KYC status is neither 0 nor 1. For
                        // example, status 2 opens it and status 1 does nothing.
                        if (sessionManager.getCustomerInfoId() <= 0 && !sessionManager.isEkycSuccess()) {
                            if (sessionManager.getKycStatus() != 1 && sessionManager.getKycStatus() != 0) {
                                intent = new Intent(getActivity(), IdentificationActivity.class);
                                startActivity(intent);
                            }
                        }
                        break;
                    case SIGNOUT:
                        // Logout asks for confirmation. The positive action logs out first and
                        // then refreshes the panel in the logged-out state.
                        alertDialogTwoButton = new UIV3AlertDialogTwoButton(getContext())
                                .setTitle("Thoát Tài Khoản")
                                .setContent("Bạn có chắc chắn muốn thoát tài khoản không?")
                                .setNegativeTitle("Hủy")
                                .setPositiveTitle("Thoát Tài Khoản")
                                .setBackroundNegative()
                                .setBackroundPositive(R.drawable.bkg_uiv3_one_button_red)
                                .setNegativeClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .setPositiveClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        SessionManager.getInstance(getActivity()).logout();
                                        updateTimeout(false);
                                    }
                                });
                        break;
                    case LOGGINED_BACK:
                        // Goes to the main screen through ManagerClassUtil and finishes the host
                        // activity.
                        ManagerClassUtil.goToMainClass(getActivity());
                        getActivity().finish();

                        break;
                    case RELOGIN:
                        // Re-login uses request code 20000, which onLoginSuccessFirst has no
                        // branch for, so a dialog login only refreshes the panel.
                        showLoginAgain(20000);
                        break;
                    case OPEN_INFO:

                        // Debounce example: a first tap at time t opens the profile editor and
                        // stores t. A tap at t+1500 ms is ignored. A tap at t+2500 ms opens it
                        // again and stores that time.
                        long press = System.currentTimeMillis();
                        if (lastClickUpdateInfor == 0) {
                            lastClickUpdateInfor = press;
                            intent = new Intent(getContext(), UIV3ActivityEditProfile.class);

                            startActivityForResult(intent, 30000);
                        } else {
                            if (press - lastClickUpdateInfor > 2000) {
                                lastClickUpdateInfor = System.currentTimeMillis();
                                intent = new Intent(getContext(), UIV3ActivityEditProfile.class);

                                startActivityForResult(intent, 30000);

                            }
                        }

                        return;
                }
                // Only the branches that prepared a dialog reach this with a non-null builder.
                if (alertDialogTwoButton != null) {
                    alertDialogTwoButton.show();
                }
            }
        });
        // These views must be found before setupServiceUI runs below, because it writes adapters
        // into all three.
        rvService = (RecyclerView) rootView.findViewById(R.id.rvService);
        spvPromotion = (SwipePagerView) rootView.findViewById(R.id.spvPromotion);
        rvPromotion = (RecyclerView) rootView.findViewById(R.id.rvPromotion);
        View tvMore = rootView.findViewById(R.id.tvMore);

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), UIV3ActivityPromotion.class);
                startActivity(intent);

            }
        });

        // Draws the screen from the cached configuration straight away, so the home screen has
        // content before any network reply.
        if (session.getConfigService() != null && !session.getConfigService().equalsIgnoreCase("")) {

            try {

                ConfigServiceResponse response = new ConfigServiceResponse();
                String result = session.getConfigService();
                // A parse failure is swallowed and leaves the list fields at their earlier values.
                // The check below then decides whether anything is drawn.
                response = new Gson().fromJson(session.getConfigService(), ConfigServiceResponse.class);
                this.mListServiceGroup = response.getListServiceGroup();
                this.mListBanner = response.getListBanner();
                this.mListHome = response.getListHomeService();
                this.mListVoucher = response.getListVoucherConfigDetail();
                // Re-serialising through Gson gives the JSON shape of ConfigServiceResponse, which
                // AllServiceActivity receives as all_service_data.
                allServiceResult = new Gson().toJson(response, new TypeToken<ConfigServiceResponse>() {
                }.getType());
                Log.e("log", session.getConfigService());
            } catch (Exception e) {

            }

            // The grid is built only when both the service groups and the home services are
            // present. An empty or partial configuration leaves the screen unchanged.
            if (mListServiceGroup != null && mListServiceGroup.size() > 0 && mListHome != null && mListHome.size() > 0) {
                setupServiceUI();
            }

        }
        // With no avatar URL in the session, the avatar counts as present only if the saved JPEG
        // for this wallet user id can be decoded from external storage.
        if (TextUtils.isEmpty(mSessionManager.getAvatarUrl())) {
            String userId = mSessionManager.getWalletUserId();
            // Decoding the whole file only to test that it exists and is valid. A missing or
            // unreadable file gives null.
            Bitmap myBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/FENBENO/Avatar/" + userId + ".jpg");

            if (myBitmap == null) {
                mIsAvatarExist = false;
            } else {
                mIsAvatarExist = true;
            }
        } else {
            mIsAvatarExist = true;

        }

        // With the deferred mode off, the version check starts now. In deferred mode onResume and
        // setUserVisibleHint start it once the fragment is both resumed and visible.
        if (!loadUserVisible) {
            mGetConfigVersionTask = new FragmentHomeUIV3.GetConfigVersionTask();
            mGetConfigVersionTask.execute();
        }

        return rootView;
    }

    /**
     * Keeps only vouchers whose promotion type is CODE or REFERENCE, compared without case, from
     * the shared Constants.LIST_VOUCHER_CONFIG. Vouchers with a null type are dropped, and a null
     * source list gives an empty list.
     */
    private ArrayList<VoucherConfigDetail> filterPromotion() {
        ArrayList<VoucherConfigDetail> listVoucherTmp = new ArrayList<>();
        List<VoucherConfigDetail> promotions = Constants.LIST_VOUCHER_CONFIG;
        if (promotions != null) {
            for (VoucherConfigDetail promotion : promotions) {
                if (promotion.getPromotionType() != null && (promotion.getPromotionType().equalsIgnoreCase("CODE") || promotion.getPromotionType().equalsIgnoreCase("REFERENCE"))) {
                    listVoucherTmp.add(promotion);
                }
            }
        }
        return listVoucherTmp;
    }

    /**
     * Resumes the action that was waiting on a login or on a child screen. Only RESULT_OK is
     * handled, so a cancelled login drops the pending action.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 21026 to 21034 repeat the onLoginSuccessFirst routing for logins that came back as
        // an activity result instead of the in-place dialog.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 21031) {
                if (data != null) {
                    data.getIntExtra("action", 10);
                }
            } else if (requestCode == 21026) {
                Intent intent = new Intent(getContext(), QRPromotionActivity.class);
                startActivity(intent);

            } else if (requestCode == 21027) {
                // Passes the voucher saved by setDetail before login, if there is one, and then
                // clears it so a later login does not reuse it.
                Intent intent1 = new Intent(getContext(), UIV3ActivityEnterCode.class);
                intent1.putExtra("NEED_GET_VOUCHER", true);
                intent1.putExtra("NEED_REQUEST_FOCUS", true);
                if (getDetail() != null) {
                    intent1.putExtra("promotion", getDetail());
                }
                startActivity(intent1);
                setDetail(null);

            } else if (requestCode == 21028) {
                Intent intent1 = new Intent(getContext(), UIV3ActivityPromotion.class);
                startActivity(intent1);
            } else if (requestCode == 21033) {
                Intent intent1 = new Intent(getContext(), UIV3KhuyenMaiGameNCovi.class);
                startActivity(intent1);
            } else if (requestCode == 21034) {
                // The replay is guarded by the login check so that a result without a session
                // cannot loop back into another login prompt.
                if (mSessionManager.isLoggedIn()) {
                    handleServiceCode(currentCode);
                }
            } else if (requestCode == 20000) {
                // Code 20000 comes from Register and Re-login. It only refreshes the panel and the
                // follow-up fetches.
                updateTimeout(false);

            } else if (requestCode == 16 || requestCode == 17 || requestCode == 24 || requestCode == 25
                    || requestCode == 2 || requestCode == 3 || requestCode == 4 || requestCode == 5 || requestCode == 6 || requestCode == 7
                    || requestCode == 8 || requestCode == 9 || requestCode == 10 || requestCode == 11 || requestCode == 12 || requestCode == 13 || requestCode == 14
                    || requestCode == 19 || requestCode == 20 || requestCode == 21 || requestCode == 1000 || requestCode == 1001 || requestCode == 1002 || requestCode == 1003) {
                // Any of these codes returning OK marks the session logged in, whether it came
                // from a login screen or from a feature screen started for result.
                mSessionManager.setLogin(true);

                // A subset continues to its screen through continueRequest. Other listed codes,
                // such as 3 from TOPUP or 14 from WATER, finish the host activity when they return
                // OK.
                if ((requestCode == 16 || requestCode == 19 || requestCode == 9 || requestCode == 10
                        || requestCode == 11 || requestCode == 17 || requestCode == 21 || requestCode == 1000 || requestCode == 1001 || requestCode == 24 || requestCode == 1002 || requestCode == 1003)
                        && mSessionManager.isLoggedIn()) {
                    continueRequest(requestCode);
                } else {
                    // getActivity() is not null-checked here.
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * This context is what setupServiceUI, GetFeeTask and several dialogs use while getContext()
     * may be unavailable.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Keeps the activity for setupServiceUI's adapter check. This overload is the older
     * Activity-typed callback.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Runs on each return to the screen. It clears the per-visit static selections, restarts
     * banner swiping, expires a stale token, redraws the panel and fetches fee tables that are
     * still empty. It also starts the deferred configuration fetch when the fragment is visible
     * and has not fetched yet.
     */
    @Override
    public void onResume() {
        super.onResume();
        isOnResume = true;
        // Resetting these statics here means a code or gift card picked on a child screen does not
        // leak into the next action from home.
        Constants.CURRENT_CODE = "";
        Constants.goToClass.clear();
        mSessionManager = SessionManager.getInstance(getActivity());
        Constants.GIFT_CARD_SELECT = null;
        // Pairs with stopSwipe in onStop, so the banner pager animates only while the fragment is
        // on screen.
        spvPromotion.autoSwipe();
        // Must run before the panel state is chosen, because an expired token flips isLoggedIn to
        // false and changes which state the next lines pick.
        updateLoginByToken();
        if (!mSessionManager.isLoggedIn() && !TextUtils.isEmpty(mSessionManager.getPhoneNumber())) {
            updateTimeout(true);
        } else {
            updateTimeout(false);
        }

        // The fee tables are fetched only with a non-empty token and only while the shared lists
        // are null or empty. A failed fetch leaves them empty, so the next resume retries.
        if (mSessionManager.isLoggedIn() && mSessionManager.getTokenKey() != null && !mSessionManager.getTokenKey().equalsIgnoreCase("")) {
            List<TransactionFee> feeList = Constants.FEE_LIST;
            if (feeList == null || feeList.size() <= 0) {
                mGetFeeTask = new FragmentHomeUIV3.GetFeeTask();
                mGetFeeTask.execute();
            }

            List<TransactionFee> transactionFeeLimitList = Constants.TRANSACTION_FEE_LIMIT_LIST;
            if (transactionFeeLimitList == null || transactionFeeLimitList.size() <= 0) {
                mGetTransactionFeeLimitTask = new GetTransactionFeeLimitTask();
                mGetTransactionFeeLimitTask.execute();
            }

        }

        // Negative counts match neither branch, so the badge keeps its previous value.
        if (NotificationUtils.getInstance(getContext()).getRecentCount().get() == 0) {
            homeControl.setNotification(0);
        } else if (NotificationUtils.getInstance(getContext()).getRecentCount().get() > 0) {
            AtomicInteger atomicInteger = NotificationUtils.getInstance(getContext()).getRecentCount();

            homeControl.setNotification(atomicInteger.get());
        }


        // The guard and the flag make the deferred configuration fetch happen only once. Whichever
        // of onResume and setUserVisibleHint sees both conditions first starts it.
        if (isUserHint && loadUserVisible && !isLoadConfig) {
            isLoadConfig = true;
            mGetConfigVersionTask = new FragmentHomeUIV3.GetConfigVersionTask();
            mGetConfigVersionTask.execute();
        }
    }

    /**
     * Stops the banner timer started in onResume.
     */
    @Override
    public void onStop() {
        super.onStop();
        spvPromotion.stopSwipe();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {

    }

    /**
     * Returns true only when the session status is 1. For any other status it shows a dialog
     * offering the wallet activation screen and returns false, so callers skip their action.
     */
    private boolean checkIden() {
        if (SessionManager.getInstance(getContext()).getStatus() != 1) {
            UIV3DialogBuilder alertDialog = new UIV3AlertDialogTwoButton(getContext()).setTitle("Thông Báo").setContent("Dịch vụ này chỉ hỗ trợ tài khoản ví Ví Điện Tử đã kích hoạt.").setNegativeTitle("Hủy Bỏ").setPositiveTitle("Kích hoạt ngay").setBackroundNegative().setNegativeClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).setPositiveClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), UIV3WalletActivityNewV2.class);
                    startActivity(intent);

                }
            });
            alertDialog.show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Used by pagers that hide fragments without stopping them. Becoming visible re-checks the
     * token, syncs the SDK login state, redraws the panel and may start the deferred configuration
     * fetch.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserHint = isVisibleToUser;
        // isOnResume guards against visibility callbacks that come before the first onResume, when
        // mSessionManager and homeControl may not exist yet.
        if (isUserHint && isOnResume) {
            updateLoginByToken();

            // Applies the token check to the SDK manager as well, so both hold the same login
            // state.
            FenbeNoSdkManager.getInstance().updateLoginByToken();

            if (!mSessionManager.isLoggedIn() && !TextUtils.isEmpty(mSessionManager.getPhoneNumber())) {
                updateTimeout(true);
            } else {
                updateTimeout(false);
            }
            // Same one-time guard as in onResume, so only one of the two callbacks starts the
            // fetch.
            if (loadUserVisible && !isLoadConfig) {
                isLoadConfig = true;
                mGetConfigVersionTask = new FragmentHomeUIV3.GetConfigVersionTask();
                mGetConfigVersionTask.execute();
            }

        }
    }

    /**
     * Starts a login that ends by routing the given code. With a remembered phone number it opens
     * the in-place re-login dialogs, which report to onLoginSuccessFirst. Without one it opens the
     * phone-login screen for result, with or without a confirmation prompt first, and that result
     * reaches onActivityResult.
     */
    public void showLogin(final int code, boolean showDialog) {
        // A stored phone number means the account is known and only the password or fingerprint is
        // needed.
        if (!TextUtils.isEmpty(mSessionManager.getPhoneNumber())) {
            showLoginAgain(code);
        } else if (showDialog) {
            new UIV3AlertDialogTwoButton(getContext())
                    .setTitle(getString(R.string.phone_ban_dialog_title))
                    .setContent("Bạn vui lòng đăng nhập để sử dụng tính năng")
                    .setNegativeTitle("Bỏ qua")
                    .setPositiveTitle(getString(R.string.bus_exceed_choose_accept))
                    .setBackroundNegative()
                    .setNegativeClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .setPositiveClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), LoginInputPhoneWithFragment.class);
                            intent.putExtra("action", "LOGIN_V3");
                            startActivityForResult(intent, code);
                        }
                    }).show();
        } else {
            Intent intent = new Intent(getContext(), LoginInputPhoneWithFragment.class);
            intent.putExtra("action", "LOGIN_V3");
            startActivityForResult(intent, code);
        }
    }

    /**
     * Variant with a custom prompt text. It acts only when no phone number is stored. With a
     * remembered number it does nothing at all, unlike the two-argument form.
     */
    public void showLogin(final int code, boolean showDialog, String message) {
        if (TextUtils.isEmpty(mSessionManager.getPhoneNumber())) {
            if (showDialog) {
                new UIV3AlertDialogTwoButton(getActivity())
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setContent(message)
                        .setNegativeTitle("Bỏ qua")
                        .setPositiveTitle(getString(R.string.bus_exceed_choose_accept))
                        .setNegativeClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), LoginInputPhoneWithFragment.class);
                                intent.putExtra("action", "LOGIN_V3");
                                startActivityForResult(intent, code);
                            }
                        }).show();
            } else {
                Intent intent = new Intent(getContext(), LoginInputPhoneWithFragment.class);
                intent.putExtra("action", "LOGIN_V3");
                startActivityForResult(intent, code);
            }
        }
    }

    /**
     * Logs the session out locally when its token has expired. The token is split on dots, and the
     * second part is read as URL-safe Base64 JSON holding iat and exp in seconds. An empty token,
     * a token that cannot be parsed or a past expiry all clear the login flag.
     */
    public void updateLoginByToken() {
        if (mSessionManager.isLoggedIn()) {
            String tokenKey = mSessionManager.getTokenKey();
            boolean flag = false;
            if (!TextUtils.isEmpty(tokenKey)) {
                try {
                    // A token with fewer than two parts makes edoken[1] throw. The catch leaves
                    // flag false, which logs the session out.
                    String edoken[] = tokenKey.split("\\.");
                    byte[] data = Base64.decode(edoken[1], Base64.URL_SAFE);
                    String text = new String(data, StandardCharsets.UTF_8);


                    TokenDecrypt jwt = new TokenDecrypt();
                    jwt = new Gson().fromJson(text, TokenDecrypt.class);
                    long initialTime = jwt.getIat();
                    long exprireTime = jwt.getExp();
                    // exp is compared in whole seconds. For example, exp 1000 with now at 999
                    // gives k = 1 and keeps the login. When now reaches 1000, k = 0 and the user
                    // is logged out.
                    long time = System.currentTimeMillis() / 1000;
                    long k = exprireTime - time;
                    if (k > 0) {
                        flag = true;
                    }
                } catch (Exception e) {
                }
            }
            // Only the login flag is cleared. The token and phone number stay, so the panel can
            // show the re-login state.
            if (!flag) {
                mSessionManager.setLogin(false);
            }
        }
    }

    /**
     * Redraws the account panel in the timed-out or normal state and starts the follow-up work for
     * a logged-in session. That work is fetching missing fee tables, and then, once per login,
     * either the KYC status check or the bank-link check. Exceptions are swallowed, so a missing
     * panel view cannot crash the callers.
     */
    public void updateTimeout(boolean isLogout) {
        try {
            Log.e("=====LOG", "3===");
            // The panel is redrawn first and does not depend on whether the session is still
            // logged in.
            homeControl.showLoggedIn(isLogout);
            if (mSessionManager.isLoggedIn()) {
                // Fee fetches need a non-empty token, but the progress dialog and the KYC/bank
                // steps below run for any logged-in session.
                if (mSessionManager.getTokenKey() != null && !mSessionManager.getTokenKey().equalsIgnoreCase("")) {
                    if (Constants.FEE_LIST == null || Constants.FEE_LIST.size() <= 0) {
                        mGetFeeTask = new FragmentHomeUIV3.GetFeeTask();
                        mGetFeeTask.execute();
                    }
                    if (Constants.TRANSACTION_FEE_LIMIT_LIST == null || Constants.TRANSACTION_FEE_LIMIT_LIST.size() <= 0) {
                        mGetTransactionFeeLimitTask = new GetTransactionFeeLimitTask();
                        mGetTransactionFeeLimitTask.execute();
                    }

                }
                // Created before the two tasks below because both call progressDialog.isShowing()
                // in onPreExecute without a null check.
                if (progressDialog == null) {
                    progressDialog = new AwesomeProgressDialog(getContext());
                }

                // Only the first call after login starts the checks. Later resumes skip them until
                // a logged-out call resets the flag.
                if (!isGetIndenState) {
                    isGetIndenState = true;

                    // KYC is checked only while there is no customer info id, no eKYC success and
                    // the status is not 1. That task then checks the bank link itself if needed.
                    // Otherwise the bank list is fetched once, while no link has been recorded.
                    if (mSessionManager.getCustomerInfoId() <= 0 && !mSessionManager.isEkycSuccess() && mSessionManager.getKycStatus() != 1) {
                        new GetVerifyUserInfoTask(mSessionManager.getWalletId(), mSessionManager.getWalletUserId(), mSessionManager.getPhoneNumber()).execute();
                    } else if (mSessionManager.getNumberTimeLinkbank() <= 0) {
                        new GetListBankAccountNewTask().execute();
                    }
                }

            } else {
                // Resetting while logged out lets the next login run the checks again.
                isGetIndenState = false;
            }

        } catch (Exception e) {
        }
    }

    /**
     * Fingerprint login is offered only when this phone number has a fingerprint enrolled in the
     * session and the device helper reports support. Otherwise the password dialog opens. Both
     * carry the code on to onLoginSuccessFirst.
     */
    public void showLoginAgain(int code) {
        if (SessionManager.getInstance(getContext()).isFingerSetWithMobile(SessionManager.getInstance(getContext()).getPhoneNumber())
                && FingerPrintHelper.getInstance(getContext()).isSupportFinger(getContext())) {
            showLoginTouchIdDialog(code);
        } else {
            showLoginInputPasswordDialog(code);

        }
    }

    /*
     * show dialog nhập password
     * */
    public void showLoginInputPasswordDialog(int code) {
        // The dialog is a shared instance. reset(code) clears its previous state and stores the
        // code that success passes back.
        UIV3LoginAgainDialog loginDialog = UIV3LoginAgainDialog.getInstance();
        loginDialog.reset(code);
        loginDialog.setLoginListener(new UIV3LoginAgainDialog.UIV3LoginAgainDialogListener() {
            @Override
            public void onLoginPasswordSuccess(int code) {
                onLoginSuccessFirst(code);
            }

            @Override
            public void onActionLoginDialog(UIV3LoginAgainDialog.LoginAction loginAction, int code) {
                // The password dialog can switch to fingerprint with the same code, start the
                // forgotten-password flow, or ask to log out.
                switch (loginAction) {
                    case FORGET_PASS:
                        forgetPass();
                        break;
                    case FINGER:
                        showLoginTouchIdDialog(code);
                        break;
                    case QUIT:
                        UIV3AlertDialogTwoButton alertDialog = new UIV3AlertDialogTwoButton(getContext())
                                .setTitle("Thoát Tài Khoản")
                                .setContent("Bạn có chắc chắn muốn thoát tài khoản không?")
                                .setNegativeTitle("Hủy")
                                .setPositiveTitle("Thoát Tài Khoản")
                                .setBackroundNegative()
                                .setBackroundPositive(R.drawable.bkg_uiv3_one_button_red)
                                .setPositiveClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The panel is refreshed before logout here, so
                                        // updateTimeout still sees a logged-in session during this
                                        // call.
                                        updateTimeout(false);
                                        SessionManager.getInstance(getContext()).logout();
                                    }
                                })
                                .setNegativeClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                        alertDialog.show();
                        break;
                    default:
                        break;
                }
            }
        });
        // getActivity() is not null-checked. The dialog is shown through the activity's fragment
        // manager under the tag "login".
        loginDialog.show(getActivity().getSupportFragmentManager(), "login");
    }

    /**
     * Show the Touch ID login dialog
     */
    public void showLoginTouchIdDialog(int code) {
        UIV3TouchIdAlertDialogFragment touchIdAlertDialog = new UIV3TouchIdAlertDialogFragment();
        // Not cancelable, so the user must finish by fingerprint, switch to password or get an
        // error. None of these paths drop the code silently.
        touchIdAlertDialog.setCancelable(false);
        touchIdAlertDialog.setCode(code);
        touchIdAlertDialog.setTouchIdListener(new UIV3TouchIdAlertDialogFragment.TouchIdListener() {
            @Override
            public void onTouchIdPassword(int code) {
                showLoginInputPasswordDialog(code);
            }

            @Override
            public void onTouchIdRequestOnComplete(boolean v, int code) {
                // A successful fingerprint login routes the code exactly as a password login does.
                onLoginSuccessFirst(code);
            }

            @Override
            public void onTouchIdRequestOnError(Response response) {
                new UIV3AlertDialogOneButton(getContext())
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setContent(response.getErrorDescription())
                        .setButtonTitle(getString(R.string.dialog_ok_button))
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();

            }

            @Override
            public void onTouchIdRequestOnErrorNetwork() {
                new UIV3AlertDialogOneButton(getContext())
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setContent(getString(R.string.str_network))
                        .setButtonTitle(getString(R.string.dialog_ok_button))
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();

            }
        });

        touchIdAlertDialog.show(getActivity().getSupportFragmentManager(), "login");
    }

    /**
     * Finishes a login made through the in-place dialogs. It redraws the panel and runs the
     * follow-up fetches, then opens the screen for the pending code. Codes without a branch, such
     * as 20000, only refresh the panel.
     */
    public void onLoginSuccessFirst(int code) {
        updateTimeout(false);
        Intent intent;
        if (code == 21028) {
            intent = new Intent(getContext(), UIV3ActivityPromotion.class);
            startActivity(intent);

        } else if (code == 21027) {
            Intent intent1 = new Intent(getContext(), UIV3ActivityEnterCode.class);
            intent1.putExtra("NEED_GET_VOUCHER", true);
            intent1.putExtra("NEED_REQUEST_FOCUS", true);
            if (getDetail() != null) {
                intent1.putExtra("promotion", getDetail());
            }
            startActivity(intent1);
            setDetail(null);

        } else if (code == 21026) {
            intent = new Intent(getContext(), QRPromotionActivity.class);
            startActivity(intent);

        } else if (code == 21033) {
            intent = new Intent(getContext(), UIV3KhuyenMaiGameNCovi.class);
            startActivity(intent);

        } else if (code == 21034) {
            // Same replay as onActivityResult code 21034. currentCode is still the full SERVICE_
            // string saved before the login.
            if (mSessionManager.isLoggedIn()) {
                handleServiceCode(currentCode);
            }

        }
    }


    /**
     * Fetches a partner redirect URL for openAliTaxi. A progress dialog is shown during the call.
     * The reply is parsed as UrlResponse. On "00" the user is asked for consent before AliActivity
     * opens the redirect URL; otherwise an error dialog is shown.
     */
    public class GetUrlRedirect extends AsyncTask<String, String, String> {

        private UrlRequest request;
        private AwesomeProgressDialog mDialog;

        public GetUrlRedirect(UrlRequest request) {
            this.request = request;
            // The dialog is built with getActivity() when the task is created, so the fragment
            // must be attached at that point.
            mDialog = new AwesomeProgressDialog(getActivity());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread. A null or empty result is turned into the busy message in
            // onPostExecute.
            return VNTaxiServiceCommon.getUriRedirect(request);
        }

        @Override
        protected void onPostExecute(String stringResponse) {
            UIV3DialogBuilder mBuidler = null;
            mDialog.hide();
            boolean checkStr = stringResponse != null;
            // The non-short-circuit & evaluates both sides. This is harmless because
            // "".equalsIgnoreCase(null) returns false instead of throwing.
            if (!"".equalsIgnoreCase(stringResponse) & checkStr) {
                try {
                    UrlResponse response = new Gson().fromJson(stringResponse, UrlResponse.class);

                    if (response == null) {
                        mBuidler = new UIV3AlertDialogOneButton(context)
                                .setTitle("Thông Báo")
                                .setContent("Hệ thống đang bận, vui lòng thử lại.")
                                .setButtonTitle("Đồng Ý")
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                    } else {

                        // With a null error code the method returns without a dialog. The progress
                        // dialog was already hidden, so the tap simply has no visible result.
                        if (response.getErrorCode() == null)
                            return;
                        if (response.getErrorCode().equalsIgnoreCase("00")) {
                            String resp = response.getData();
                            // On success the data field is itself a JSON string. It is parsed a
                            // second time to get redirectURL.
                            UrlResponseData data = new Gson().fromJson(resp, UrlResponseData.class);

                            String message = "Bạn đang được chuyển sang hệ thống đối tác của Ví Điện Tử. Bằng việc chọn \"Tiếp tục\", bạn đồng ý Ví Điện Tử và các đối tác có thể sử dụng thông tin của bạn để cung cấp dịch vụ tốt hơn.";
                            mBuidler = new UIV3AlertDialogTwoButton(getActivity())
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setContent(message)
                                    .setNegativeTitle("Hủy")
                                    .setPositiveTitle("Tiếp tục")
                                    .setNegativeClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    })
                                    .setPositiveClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            Intent intent = new Intent(getActivity(), AliActivity.class);
                                            intent.putExtra("url", data.redirectURL);
                                            startActivity(intent);
                                        }
                                    });
                        } else {

                            String errorMsg = "";
                            // Code "-99" shows the server's own description. Other codes are
                            // looked up in Constants.ERRORS_COLLECTION, with a generic retry text
                            // when there is no entry.
                            if (response.getErrorCode().equals("-99")) {
                                errorMsg = response.getErrorDescription();

                            } else {
                                // For example, a code that has no entry in the collection shows
                                // the generic retry message.
                                errorMsg = Constants.ERRORS_COLLECTION.get(response.getErrorCode());
                                if (errorMsg == null) {
                                    errorMsg = "Có lỗi xảy ra, vui lòng thử lại.";
                                }
                            }
                            mBuidler = new UIV3AlertDialogOneButton(context)
                                    .setTitle("Thông Báo")
                                    .setContent(errorMsg)
                                    .setButtonTitle("Đồng Ý")
                                    .setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    });

                        }

                    }

                    // Every path that reaches here has assigned the builder. Any exception,
                    // including a bad data payload, is logged and no dialog is shown.
                    mBuidler.show();
                } catch (Exception e) {
                    PLog.e(TAG, PLog.LogCategory.UI, " exception = " + e.getMessage());
                }
            } else {
                // Null or empty replies show the busy message so the user sees that the request
                // failed.
                mBuidler = new UIV3AlertDialogOneButton(context)
                        .setTitle("Thông Báo")
                        .setContent("Hệ thống đang bận, vui lòng thử lại.")
                        .setButtonTitle("Đồng Ý")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                mBuidler.show();
            }


        }
    }

    /**
     * Backs the fixed "link bank" tile. It loads all wallet bank accounts (status filter -99) and
     * opens the connected-bank chooser if any are usable, otherwise the screen for choosing a bank
     * to link.
     */
    public class GetListBankAccountTaskConnect extends AsyncTask<String, String, List<WalletBankCustom>> {
        private final AwesomeProgressDialog pDialog;
        boolean isValidToken = false;

        GetListBankAccountTaskConnect() {
            this.pDialog = new AwesomeProgressDialog(getActivity());
        }

        protected List<WalletBankCustom> doInBackground(String... strings) {
            SessionManager sessionManager = SessionManager.getInstance(getActivity());
            WalletBankCustomService service = new WalletBankCustomService();
            // Error codes 112, 111 and 900 set isValidToken and return null. result.getErrorCode()
            // is not null-checked in this comparison.
            ListWalletBankCustom result = service.getListWalletData(sessionManager.getWalletId(), 0L, "", -99);
            if (result == null) {
                return null;
            } else if (!result.getErrorCode().equalsIgnoreCase("112") && !result.getErrorCode().equalsIgnoreCase("111") && !result.getErrorCode().equalsIgnoreCase("900")) {
                return result.getListWalletBankAccount();
            } else {
                this.isValidToken = true;
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<WalletBankCustom> walletBankCustomList) {
            pDialog.hide();
            Intent intent;
            // Only statuses 3 and 6 count. For example, accounts with statuses [3, 5, 6, 6] give
            // one normal and two status-6 entries, so the chooser opens. A list with only status 5
            // falls back to the bank-choice screen.
            if (walletBankCustomList != null && walletBankCustomList.size() > 0) {
                List<WalletBankCustom> listBankAccountNor = new ArrayList<>();
                List<WalletBankCustom> listBankAccountNapas = new ArrayList<>();

                for (WalletBankCustom walletBankCustom : walletBankCustomList) {

                    if (walletBankCustom.getStatus() == 3) {
                        listBankAccountNor.add(walletBankCustom);
                    } else if (walletBankCustom.getStatus() == 6) {
                        listBankAccountNapas.add(walletBankCustom);
                    }
                }
                if (listBankAccountNor.size() > 0 || listBankAccountNapas.size() > 0) {
                    intent = new Intent(getActivity(), ActivityChoseConnectedBank.class);
                    intent.putExtra("action", "CONNECTBANK");
                    intent.putExtra("processingPayment", true);
                    intent.putExtra("isCashIn", false);
                    if (listBankAccountNor.size() > 0) {
                        // Only the first status-3 account is passed, as a single Serializable. All
                        // status-6 accounts are wrapped together in one ListWalletBankCustom.
                        intent.putExtra("listBankAccount", (Serializable) listBankAccountNor.get(0));
                    }
                    if (listBankAccountNapas.size() > 0) {
                        ListWalletBankCustom listNapas = new ListWalletBankCustom();
                        listNapas.setListWalletBankAccount(listBankAccountNapas);
                        intent.putExtra("listBankAccountNapas", listNapas);
                    }
                    intent.putExtra("isFromListBank", false);

                } else {
                    intent = new Intent(getActivity(), ActivityChoseBankToConnect.class);
                }
            } else {
                // A null result, which includes the token error codes, also opens the bank-choice
                // screen. No error message is shown.
                intent = new Intent(getActivity(), ActivityChoseBankToConnect.class);
            }
            startActivity(intent);
        }

        protected void onCancelled() {
            mGetListBankAccount = null;
            pDialog.hide();
        }

        protected void onPreExecute() {
            pDialog.show();
        }
    }

    /**
     * Picks the cash-out entry screen. It loads status-3 accounts for the given bank id and opens
     * ActivityCashOut for result 10 with the first account. If there are no such accounts it opens
     * ActivityCashOutBegin.
     */
    public class GetListBankAccountTask extends AsyncTask<String, String, List<WalletBankCustom>> {
        private final AwesomeProgressDialog pDialog;
        private final String mBankId;
        private final String mBankName, mBankLogo;


        GetListBankAccountTask(String bankId, String bankName, String bankLogo) {
            pDialog = new AwesomeProgressDialog(getActivity());
            mBankId = bankId;
            mBankName = bankName;
            mBankLogo = bankLogo;
        }

        protected List<WalletBankCustom> doInBackground(String... strings) {
            SessionManager sessionManager = mSessionManager;
            WalletBankCustomService service = new WalletBankCustomService();
            // An empty bank id, as continueRequest passes, still sends the filter value to the
            // service. How it is read is up to WalletBankCustomService.
            return service.getListData(sessionManager.getWalletId(), 0L, mBankId, 3);
        }

        @Override
        protected void onPostExecute(List<WalletBankCustom> walletBankCustomList) {
            mGetListBankAccount = null;
            pDialog.hide();
            if (walletBankCustomList != null && walletBankCustomList.size() > 0) {
                Intent intent = new Intent(getActivity(), ActivityCashOut.class);
                try {
                    intent.putExtra("walletBankCustom", walletBankCustomList.get(0));
                } catch (Exception e) {

                }
                // Request code 10 is in onActivityResult's continue list.
                startActivityForResult(intent, 10);
            } else {
                Intent intent = new Intent(getActivity(), ActivityCashOutBegin.class);
                startActivity(intent);
            }

        }

        protected void onCancelled() {
            mGetListBankAccount = null;
            pDialog.hide();
        }

        protected void onPreExecute() {
            pDialog.show();
        }
    }

    /**
     * Fills Constants.TRANSACTION_FEE_LIMIT_LIST from the server. The shared list is replaced only
     * when the reply has a non-empty limit list, so a failed fetch leaves it empty and the next
     * resume or updateTimeout fetches again. The progress dialog is created but never shown, so
     * the fetch runs quietly.
     */
    private class GetTransactionFeeLimitTask extends AsyncTask<String, String, TransactionFeeLimitResponse> {

        private final AwesomeProgressDialog pDialog;

        GetTransactionFeeLimitTask() {
            pDialog = new AwesomeProgressDialog(getContext());
        }

        protected TransactionFeeLimitResponse doInBackground(String... strings) {
            TransactionService service = new TransactionService();
            return service.getTransactionFeeLimit();
        }

        @Override
        protected void onPostExecute(TransactionFeeLimitResponse result) {
            mGetTransactionFeeLimitTask = null;
            // Any missing level in the reply returns early without touching the shared list.
            if (result == null || result.getData() == null || result.getData().getListTransactionLimit() == null || result.getData().getListTransactionLimit().size() <= 0) {
                return;
            }
            // A new list is assigned before it is filled. Readers on the main thread never see a
            // half-filled list, because filling happens on the same thread.
            Constants.TRANSACTION_FEE_LIMIT_LIST = new ArrayList<>();
            try {
                for (int i = 0; i < result.getData().getListTransactionLimit().size(); i++) {
                    TransactionFee transactionFee = result.getData().getListTransactionLimit().get(i);
                    Constants.TRANSACTION_FEE_LIMIT_LIST.add(transactionFee);
                }
            } catch (Exception ex) {

            }
        }

        protected void onPreExecute() {
            // Only cancelability is set. The dialog is not shown in this task.
            pDialog.setCancelable(true);
        }
    }

    /**
     * Fills Constants.FEE_LIST with the same replace-only-on-non-empty rule as
     * GetTransactionFeeLimitTask, and it also runs without a visible dialog.
     */
    private class GetFeeTask extends AsyncTask<String, String, ListTransactionFee> {

        private final AwesomeProgressDialog pDialog;

        GetFeeTask() {
            pDialog = new AwesomeProgressDialog(context);
        }

        protected ListTransactionFee doInBackground(String... strings) {
            TransactionService service = new TransactionService();
            return service.getFeeLimit();
        }

        @Override
        protected void onPostExecute(ListTransactionFee result) {
            mGetFeeTask = null;
            // An empty or missing data list returns early, so the old contents, or an empty list,
            // stay in place until the next trigger.
            if (result == null || result.getData() == null || result.getData().size() <= 0) {
                return;
            }
            // Replaces the shared fee list instead of appending, so a repeat fetch cannot create
            // duplicates.
            Constants.FEE_LIST = new ArrayList<>();
            try {
                for (int i = 0; i < result.getData().size(); i++) {
                    TransactionFee transactionFee = result.getData().get(i);
                    Constants.FEE_LIST.add(transactionFee);
                }
            } catch (Exception ex) {

            }

        }

        protected void onPreExecute() {
            pDialog.setCancelable(true);
        }
    }

    public class GetListBillServiceTask extends AsyncTask<String, String, List<CustomerService>> {

        @Override
        protected List<CustomerService> doInBackground(String... strings) {
            throw new AbstractMethodError();
        }
    }

    /**
     * Asks the server for the current configuration version and decides whether the full
     * configuration must be downloaded. A failed or unparsable version reply downloads it only
     * when no configuration is cached.
     */
    public class GetConfigVersionTask extends AsyncTask<String, String, com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result> {
        GetConfigVersionTask() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result doInBackground(String... params) {
            ConfigService mConfigService = new ConfigService();
            String result = mConfigService.getConfigVersion();
            com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result response = null;
            try {
                // A JSON error is logged and gives null, which onPostExecute treats as a failed
                // check.
                response = new Gson().fromJson(result, com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
            }
            return response;
        }

        @Override
        protected void onCancelled() {
            mGetConfigVersionTask = null;
        }

        @Override
        protected void onPostExecute(final com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result response) {
            // The reference is cleared first so that a later trigger can create a new task.
            mGetConfigVersionTask = null;
            boolean isGetConfigNew = false;
            if (response != null && response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00")) {
                // A higher server version is saved once the fetch succeeds, and the fetch asks for
                // that new version. When the version has not changed, one fetch is still made if
                // isGetVersionForNew is false; that flag is then set, so later starts skip it.
                if (session.getVersionConfig() < response.getConfigVersion()) {
                    isGetConfigNew = true;
                    mPendingConfigVersion = response.getConfigVersion();


                } else {

                    if (!session.isGetVersionForNew()) {
                        isGetConfigNew = true;

                        session.setGetVersionForNew(true);
                    } else {
                        isGetConfigNew = false;

                    }


                }
            }

            // The full fetch also runs when no configuration is cached at all, even if the version
            // check failed.
            if (isGetConfigNew || session.getConfigService() == null) {
                // Asks for the pending server version when a newer one was found, otherwise for
                // the saved version. For example, saved 5 and server 7 request "7", and 7 is saved
                // only after that configuration has been stored.
                mGetConfigTask = new FragmentHomeUIV3.GetConfigTask("" + (mPendingConfigVersion != null ? mPendingConfigVersion : session.getVersionConfig()));
                mGetConfigTask.execute();
            } else {
                // No download is needed, so the configuration counts as loaded and the flow moves
                // straight on to the phone-number lookup.
                isLoadConfig = true;
                new GetMsisdn3GTask().execute();
            }
        }
    }

    /**
     * Downloads the configuration for a version, stores the raw JSON in the session, saves the
     * pending version, reloads the list fields from the stored JSON and redraws the screen. The
     * phone-number lookup then always follows, whatever the outcome.
     */
    public class GetConfigTask extends AsyncTask<String, String, ConfigServiceResponseRaw> {
        private String version;
        private UIV3AwesomeDialogBuilder mDialog;

        GetConfigTask(String version) {
            try {
                // The dialog uses the activity when attached and the saved context otherwise. A
                // construction failure leaves mDialog null, and every use below checks for that.
                if (getActivity() != null) {
                    mDialog = new AwesomeProgressDialog(getActivity());
                } else {
                    mDialog = new AwesomeProgressDialog(context);
                }
            } catch (Exception e) {
            }

            this.version = version;
        }

        @Override
        protected void onPreExecute() {
            if (mDialog != null) mDialog.show();
        }

        @Override
        protected ConfigServiceResponseRaw doInBackground(String... params) {
            ConfigService mConfigService = new ConfigService();
            // The raw text and the parsed form travel together, so the session stores exactly what
            // the server sent.
            String result = mConfigService.getConfigV2(version);

            ConfigServiceResponse response = null;
            try {
                response = new Gson().fromJson(result, ConfigServiceResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
            }
            // Always returns a non-null holder, so onPostExecute can read response without
            // checking the holder itself.
            ConfigServiceResponseRaw responseRaw = new ConfigServiceResponseRaw();
            responseRaw.result = result;
            responseRaw.response = response;
            return responseRaw;
        }

        @Override
        protected void onCancelled() {
            mGetConfigTask = null;
            if (mDialog != null)
                mDialog.hide();
        }

        @Override
        protected void onPostExecute(final ConfigServiceResponseRaw responseRaw) {
            mGetConfigTask = null;
            if (mDialog != null)
                mDialog.hide();
            ConfigServiceResponse response = responseRaw.response;
            // Stored only when the error code is "00" and at least one service group came back. A
            // "00" reply with no groups changes nothing and leaves isLoadConfig as it was.
            if (response != null && response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00")) {
                if (response.getListServiceGroup() != null && response.getListServiceGroup().size() > 0) {
                    try {
                        // The configuration JSON is written before the version. If writing the
                        // JSON throws, the version is not advanced, so the next check downloads
                        // again.
                        session.createConfigServiceSession(responseRaw.result);
                        // Null when no newer version was found, in which case the saved version
                        // stays the same.
                        if (mPendingConfigVersion != null) {
                            session.createVersionConfigSession(mPendingConfigVersion);
                            mPendingConfigVersion = null;
                        }
                    } catch (Exception e) {
                    }
                    try {
                        response = new ConfigServiceResponse();
                        // The lists are reloaded from the stored JSON, not from this reply, so
                        // this path and the cached path in onCreateView parse the same text.
                        response = new Gson().fromJson(session.getConfigService(), ConfigServiceResponse.class);

                        allServiceResult = new Gson().toJson(response, new TypeToken<ConfigServiceResponse>() {
                        }.getType());

                        mListServiceGroup = response.getListServiceGroup();
                        mListBanner = response.getListBanner();
                        mListHome = response.getListHomeService();
                        mListVoucher = response.getListVoucherConfigDetail();

                    } catch (Exception e) {

                    }

                    // Same rule as onCreateView: the screen is redrawn only when both service
                    // groups and home services are present.
                    if (mListServiceGroup != null && mListServiceGroup.size() > 0 && mListHome != null && mListHome.size() > 0) {
                        setupServiceUI();
                    }
                }

            } else {
                // A failed download lets onResume or setUserVisibleHint start the version check
                // again.
                isLoadConfig = false;
            }
            // Runs after both success and failure, so the phone lookup does not depend on the
            // configuration.
            new GetMsisdn3GTask().execute();
        }
    }

    /**
     * Reads the mobile-network phone number from Constants.urlGetMsisdn3G and hands it to
     * FenbeNoSdkManager. A failed or empty lookup sets an empty phone instead.
     */
    public class GetMsisdn3GTask extends AsyncTask<String, String, String> {

        GetMsisdn3GTask() {
        }

        @Override
        protected String doInBackground(String... params) {
            String result;
            try {
                // Any read failure becomes an empty string, which onPostExecute treats like no
                // answer.
                result = Util.readUrl(Constants.urlGetMsisdn3G);
            } catch (Exception e) {
                e.printStackTrace();
                result = "";
            }
            Log.e("------OUT MSISDN", "day====" + result);
            // The trim is applied before the value crosses to the main thread. A null result from
            // readUrl is passed on as null.
            return result != null ? result.trim() : result;
        }

        @Override
        protected void onCancelled() {
        }

        @Override
        protected void onPostExecute(String msisdn) {
            // The literal text "null" is treated like an empty reply.
            if (msisdn != null && !"".equalsIgnoreCase(msisdn) && !"null".equalsIgnoreCase(msisdn)) {
                // convert the 84 country prefix to a local 0 prefix
                String phone = msisdn.trim().startsWith("84") ? "0" + msisdn.trim().substring(2) : msisdn;
                FenbeNoSdkManager.getInstance().setPhone(phone);
            } else {
                // Clearing the phone stops an earlier lookup's number from staying in the SDK
                // manager.
                FenbeNoSdkManager.getInstance().setPhone("");
            }
        }
    }

    /**
     * Fetches the user's identity-verification status and stores it as the session KYC status,
     * then updates the panel's verification indicator. It goes on to the bank-link check when no
     * link has been recorded. It relies on updateTimeout having created progressDialog before it
     * runs.
     */
    public class GetVerifyUserInfoTask extends AsyncTask<String, String, PrePaidCardInfoResult> {

        private final long mWalletId;
        private final String mWalletUserId;
        private final String mPhoneNumber;

        GetVerifyUserInfoTask(long walletId, String walletUserId, String phoneNumber) {
            mWalletId = walletId;
            mWalletUserId = walletUserId;
            mPhoneNumber = phoneNumber;
        }

        @Override
        protected PrePaidCardInfoResult doInBackground(String... params) {
            PrepaidService prepaidService = new PrepaidService();
            UploadFileRequest uploadFileRequest = new UploadFileRequest();
            uploadFileRequest.setWalletId(mWalletId);
            // The wallet user id is joined with an empty string. A null id becomes the text
            // "null".
            uploadFileRequest.setWalletUserId(mWalletUserId + "");
            uploadFileRequest.setPhoneNumber(mPhoneNumber);
            PrePaidCardInfoResult result = null;
            try {
                result = prepaidService.getVerifyUserInfo(uploadFileRequest);
            } catch (Exception ex) {
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            // Shares the progress dialog with GetListBankAccountNewTask. Whichever task finishes
            // the chain hides it.
            if (!progressDialog.isShowing())
                progressDialog.show();
        }

        @Override
        protected void onCancelled() {
            progressDialog.hide();
        }

        @Override
        protected void onPostExecute(final PrePaidCardInfoResult response) {

            // A failed or unparsable reply leaves the stored KYC status unchanged, but the panel
            // is still refreshed below.
            if (response != null && response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00")) {
                if (response.getData() != null) {
                    // Only statuses 0, 1 and 2 are stored. Any other value keeps the previous KYC
                    // status.
                    long stateCodeValue = response.getData().getStatus();
                    if (stateCodeValue == 0) {
                        SessionManager.getInstance(getContext()).setKycStatus(0);
                    } else if (stateCodeValue == 1) {
                        SessionManager.getInstance(getContext()).setKycStatus(1);
                    } else if (stateCodeValue == 2) {
                        SessionManager.getInstance(getContext()).setKycStatus(2);
                    }

                }
            }
            // Redraws the verification state from the session even when nothing new was stored.
            homeControl.getUiv3HomeLoggIned().updateIden();
            // With no link recorded, the bank task continues and hides the shared dialog itself.
            // Otherwise the dialog is hidden here.
            if (mSessionManager.getNumberTimeLinkbank() <= 0) {
                new GetListBankAccountNewTask().execute();
            } else {
                if (progressDialog.isShowing())
                    progressDialog.hide();
            }


        }
    }

    /**
     * Backs the sheet's BANK item. It loads status-3 accounts and opens the connected-bank chooser
     * with the first account, or the bank-choice screen when there are none or the request failed.
     */
    public class GetListBankAccountForHomeTask extends AsyncTask<String, String, List<WalletBankCustom>> {
        private final AwesomeProgressDialog pDialog;
        boolean isValidToken = false;

        GetListBankAccountForHomeTask() {
            this.pDialog = new AwesomeProgressDialog(getActivity());
        }

        protected List<WalletBankCustom> doInBackground(String... strings) {
            SessionManager sessionManager = SessionManager.getInstance(getActivity());
            WalletBankCustomService service = new WalletBankCustomService();
            // Same service call and token error codes as GetListBankAccountTaskConnect, but the
            // status filter is 3.
            ListWalletBankCustom result = service.getListWalletData(sessionManager.getWalletId(), 0L, "", 3);
            if (result == null) {
                return null;
            } else if (!result.getErrorCode().equalsIgnoreCase("112") && !result.getErrorCode().equalsIgnoreCase("111") && !result.getErrorCode().equalsIgnoreCase("900")) {
                return result.getListWalletBankAccount();
            } else {
                isValidToken = true;
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<WalletBankCustom> walletBankCustomList) {
            pDialog.hide();
            // A non-empty list is required, so the inner null check always passes and the first
            // account is the one passed on.
            if (walletBankCustomList != null && walletBankCustomList.size() > 0) {
                Intent intent = new Intent(getActivity(), ActivityChoseConnectedBank.class);
                intent.putExtra("action", "CONNECTBANK");
                intent.putExtra("processingPayment", false);
                intent.putExtra("isCashIn", false);
                if (walletBankCustomList != null) {
                    intent.putExtra("listBankAccount", walletBankCustomList.get(0));
                }
                intent.putExtra("isFromListBank", false);
                startActivity(intent);
            } else {
                // Failure and empty results lead to the same screen, with no error message.
                Intent intent = new Intent(getActivity(), ActivityChoseBankToConnect.class);
                startActivity(intent);
            }
        }

        protected void onCancelled() {
            mGetListBankAccount = null;
            pDialog.hide();
        }

        protected void onPreExecute() {
            pDialog.show();
        }
    }

    /**
     * Records in the session that the wallet has at least one linked bank account. updateTimeout
     * and GetVerifyUserInfoTask then skip this check on later logins. It shares the fragment's
     * progressDialog.
     */
    public class GetListBankAccountNewTask extends AsyncTask<String, String, List<WalletBankCustom>> {

        GetListBankAccountNewTask() {
        }

        @Override
        protected void onPreExecute() {
            // progressDialog must already exist. updateTimeout creates it before starting this
            // task or the verification task that chains to it.
            if (!progressDialog.isShowing()) progressDialog.show();
        }

        @Override
        protected List<WalletBankCustom> doInBackground(String... strings) {
            WalletBankCustomService service = new WalletBankCustomService();
            // Loads status-3 accounts. Token error codes 112, 111 and 900 return null and leave
            // the session counter unchanged.
            ListWalletBankCustom result = service.getListWalletData(mSessionManager.getWalletId(), 0L, "", 3);

            if (result == null) {
                return null;
            } else if ((result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("112")) || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {

                return null;
            } else {
                return result.getListWalletBankAccount();
            }
        }

        @Override
        protected void onCancelled() {
            progressDialog.hide();
        }

        @Override
        protected void onPostExecute(final List<WalletBankCustom> response) {
            progressDialog.hide();
            // Only a non-empty list with a non-null first entry records the link. An empty list
            // leaves the counter at 0, so the next login checks again.
            if (response != null && response.size() > 0) {
                try {
                    if (response.get(0) != null) {
                        // The counter is set to 1, not incremented, so repeated successes keep it
                        // at 1.
                        mSessionManager.setNumberTimeLinkbank(1);
                    }
                } catch (Exception e) {

                }
            }

        }
    }

    /**
     * Turns a picked image file into the saved avatar. It decodes the file, rotates it by its EXIF
     * orientation, scales it so the shorter side matches the fragment's size field, and saves it
     * through Utility.saveAvatar. onPostExecute shows the saved file on the panel with rounded
     * corners and records its file name in the session.
     */
    public class SaveBitmapTask extends AsyncTask<Void, Void, String> {
        private String filePath;
        private String userId;
        private AwesomeProgressDialog progressDialog;

        public SaveBitmapTask(String filePath, String userId) {
            this.filePath = filePath;
            this.userId = userId;
            progressDialog = new AwesomeProgressDialog(getContext());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Load bitmap from file path here.
            Bitmap bitmap = null;
            File file = null;
            // File construction throws for a null path. The catch leaves file null, and the task
            // then returns a null result.
            try {
                file = new File(filePath);
            } catch (Exception ex) {

            }

            int orientation = 1;
            String result = null;
            // Paths that do not exist, or that name a directory, skip decoding. The task returns
            // null and onPostExecute only hides its dialog.
            if (file != null && file.exists() && !file.isDirectory()) {
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                ExifInterface ei = null;
                try {
                    ei = new ExifInterface(file.getAbsolutePath());
                } catch (Exception ex) {

                }

                if (ei != null) {
                    // Missing EXIF data leaves orientation at 1, which gives a rotation of 0
                    // degrees below.
                    orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                }

                float x = 0;
                // Only the three plain rotation tags are handled. Flipped or transposed
                // orientations also get 0 degrees, so those images are saved as decoded.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        x = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        x = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        x = 270;
                        break;
                }

                // decodeFile returns null for files it cannot decode, such as non-image files, and
                // then nothing is saved.
                if (bitmap != null) {
                    bitmap = rotateImage(bitmap, x);
                }
            }

            try {
                // Saving a recycled bitmap would throw, so it is skipped. An IOException from
                // saving is swallowed and leaves the result null.
                if (bitmap != null && !bitmap.isRecycled()) {
                    result = Utility.saveAvatar(bitmap, userId);
                }
            } catch (IOException e) {
            }

            return result;
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            ImageView imgAvatar;

            // An empty result means nothing was saved, so the panel and session keep the previous
            // avatar.
            if (!TextUtils.isEmpty(str)) {
                File file = new File(str);
                // 8 dp converted to pixels for the corner radius, so the rounding looks the same
                // on any screen density.
                int radius = getResources().getDimensionPixelSize(R.dimen.dimen_8dp);

                imgAvatar = homeControl.getUiv3HomeLoggIned().getImageAvatar();
                // CenterCrop is applied before RoundedCorners so that the corners are cut from the
                // cropped square, not the original frame.
                RequestBuilder<Drawable> requestBuilder = Glide.with(getContext())
                        .load(str).
                                transform(new CenterCrop(), new RoundedCorners(radius));

                requestBuilder.placeholder(R.drawable.uiv3_avatar).into(imgAvatar);
                // Stores only the file name under the wallet user id, plus a marker that this user
                // has changed the avatar at least once.
                SessionManager.getInstance(getContext()).setAvatarExternalPath(file.getName(), SessionManager.getInstance(getContext()).getWalletUserId());
                SessionManager.getInstance(getContext()).setFirstTimeChangeAvatar(SessionManager.getInstance(getContext()).getWalletUserId());

            }

            // The dialog is hidden even when nothing was saved.
            progressDialog.hide();
        }

        /**
         * Rotates by the given angle, then scales so that the shorter side equals size. For
         * example, with size 216 a 1080x1920 image gives min(1920/216, 1080/216) = 5, so the
         * result is 216x384. If either side is already at or below size, no scaling is done.
         */
        public Bitmap rotateImage(Bitmap source, float angle) {
            Bitmap bitmap = null;
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            // The filter flag smooths the rotated pixels. For 90 and 270 degrees the width and
            // height swap, which the scale step below then reads.
            bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

            int originalWidth = bitmap.getWidth();
            int originalHeight = bitmap.getHeight();
            int reSizedWidth = originalWidth;
            int reSizedHeight = originalHeight;

            // scale down so that the shorter side matches the avatar size
            if (originalWidth > size && originalHeight > size) {
                // Dividing by the smaller of the two ratios brings the shorter side to exactly
                // size. The longer side keeps the aspect ratio, rounded down by the int cast.
                float scale = Math.min((float) originalHeight / size, (float) originalWidth / size);
                reSizedWidth = (int) (originalWidth / scale);
                reSizedHeight = (int) (originalHeight / scale);
            }
            // Filtering is off for the downscale, which is faster but can look jagged on large
            // reductions.
            return Bitmap.createScaledBitmap(bitmap, reSizedWidth, reSizedHeight, false);
        }
    }

}
