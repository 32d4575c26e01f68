/*
 * Compares two service packages side by side (data, call minutes, duration, price) and lets the
 * user register or cancel either one from the button under its column. onInitData takes the last
 * two packages from the arguments in reversed order, fills the header and table, and styles each
 * button from the package's active flag. A tap passes registerPackage's login checks, then
 * showDialog routes on the service code to an API register or cancel method, or to an order screen
 * for internet and TV codes. On error code "504", several flows send an OTP, wait for it through
 * SmsRetriever consent and onActivityResult, and re-post the same request.
 */
package com.ralrivo.myvinaphone.activities.fragments.datapackage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.activity.LoginActivity;
import com.ralrivo.myvinaphone.activities.adapter.datapackage.PackageCompareAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.ServiceRegisterEvent;
import com.ralrivo.myvinaphone.activities.eventbus.ServiceRegisterEvent1;
import com.ralrivo.myvinaphone.activities.fragments.CreateOrderFragment;
import com.ralrivo.myvinaphone.activities.fragments.FragmentRegisterHomeCombo;
import com.ralrivo.myvinaphone.activities.fragments.ManageAccountFragment;
import com.ralrivo.myvinaphone.activities.fragments.ServiceDetailHomeBundleFragment;
import com.ralrivo.myvinaphone.activities.listeners.MyOnClickListener;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.DangKyHuyIRRXModel;
import com.ralrivo.myvinaphone.activities.models.RegisterServiceModel;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.activities.models.datapackage.CompareModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.DangKyHuyIRRXPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterServicePostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.SendOTPPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.Utils;
import com.ralrivo.myvinaphone.databinding.FragmentDatapackageCompareNewBinding;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Leans on BaseFragment for two separate loader pairs (showLoading/hideLoading and
 * showLoadingWithout/hideLoadingWithout), showToast, getMainActivity, intBroadcastReceiver,
 * intentFilter and SMS_CONSENT_REQUEST. onInitData reads binding through setLayoutView and
 * initAdapter, so the base class has to call it after onViewCreated has bound the view.
 */
public class PackageCompareFragment extends BaseFragment {

    /**
     * Argument keys written by newInstance and read back in onInitData. TAG has three jobs: it is
     * the key for the package list, the log tag, and the tag handed to Utils.sendOTP, so renaming
     * it changes all three at once.
     */
    public static final String IMAGE = "image";
    public static final String TAG = "PackageCompareFragment";
    public static final String CODE = "section_mCode";
    public static final String TITLE = "title";
    /**
     * View binding for the compare layout, set in onViewCreated. Every method that touches a view
     * goes through it, so none of them may run before the view is bound.
     */
    private FragmentDatapackageCompareNewBinding binding;
    /**
     * Created empty by initAdapter and then given the five comparison rows by getListItem.
     * getListItem calls setNewData on it, so initAdapter must run first.
     */
    private PackageCompareAdapter mPackageCompareAdapter;
    /**
     * Login session copied from SharePref key "login_session" in onInitData, empty when nothing is
     * stored. The package request builders and onUnregisterInternetAndTV test this copy, whereas
     * registerPackage tests AppVNPT.API_SESSION_ID, so the two checks can disagree.
     */
    private String sessionId;
    /**
     * Service family code from the arguments; showDialog switches on it. Codes 1, 2, 4, 7 and 15
     * go through a confirmation dialog to an API flow, codes 3, 8, 9, 11 and 12 go to the order
     * flows, code 5 opens the map dialog, and any other value makes a button tap do nothing.
     */
    private int mCode;
    /**
     * Retrofit service from APIUtils.getSOService, assigned in onInitData. Every network call in
     * the class is made through it, so no register or cancel method can be used before onInitData
     * has run.
     */
    private APIService apiService;
    /**
     * Subscriber number, first copied from AppVNPT.API_MSISDN in onInitData and copied again by
     * registerPackage on each tap, so package requests send the number current at the last tap.
     */
    private String msisdn;
    /**
     * The two compared packages: index 1 fills the left column and left button, index 0 the right
     * column and right button. setLayoutView, getListItem and the click handlers all read both
     * indices.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mList;
    /**
     * Full list as delivered in the arguments; only its last two entries are copied into mList.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mListTemp;
    /**
     * Receives onChange after a package's active state is changed by a successful response in the
     * data, integrated, value-added and Digilife flows.
     */
    private IClickButton listener;

    /**
     * Call this before any registration can complete, because the success paths call
     * listener.onChange() with no null check.
     */
    public void setListener(PackageCompareFragment.IClickButton listener) {
        this.listener = listener;
    }

    /**
     * Builds the fragment with its arguments: the list goes in as a parcelable array list under
     * TAG, and mData becomes the service code read into mCode. For the screen to work the list
     * needs at least two entries, since only the last two are compared.
     */
    public static PackageCompareFragment newInstance(ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mList, String title, String image, int mData) {
        PackageCompareFragment fragment = new PackageCompareFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList(TAG, mList);
        arguments.putString(TITLE, title);
        arguments.putString(IMAGE, image);
        arguments.putInt(CODE, mData);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Returns false so the base class shows no back button; the close icon set up in onViewCreated
     * takes its place.
     */
    @Override
    public boolean isShowBackButton() {
        return false;
    }

    /**
     * The left button registers or cancels mList index 1 and the right button index 0, the same
     * order setLayoutView uses for names and button styles. If mList is null, as when no arguments
     * were given, a tap does nothing.
     */
    private void setOnClickListener() {
        binding.btnLeftRegister.setOnClickListener(v -> {
            if (mList != null && mList.get(1) != null) {
                registerPackage(binding.btnLeftRegister, mList.get(1));
            }
        });
        binding.btnRightRegister.setOnClickListener(v -> {
            if (mList != null && mList.get(0) != null) {
                registerPackage(binding.btnRightRegister, mList.get(0));
            }
        });
    }

    /**
     * Layout resource the base class inflates; onViewCreated binds the result with
     * FragmentDatapackageCompareNewBinding, so this id and the binding class must refer to the
     * same layout.
     */
    @Override
    public int getFrameContainer() {
        return R.layout.fragment_datapackage_compare_new;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding has to exist before setOnClickListener, which attaches the button listeners
        // through it.
        binding = FragmentDatapackageCompareNewBinding.bind(view);
        setOnClickListener();
        // Closing goes through the activity's back handling, taking the place of the back button
        // hidden by isShowBackButton.
        binding.ivClose.setOnClickListener(v -> {
            getMainActivity().onBackPressed();
        });

    }

    /**
     * Left empty, so this screen makes no changes to the action bar.
     */
    @Override
    public void setupActionBar() {

    }

    /**
     * Gate for both buttons. With no session or no subscriber number it shows a login dialog,
     * resets the button to its register look and stops. Otherwise it refreshes msisdn and asks
     * showDialog to cancel an active package or register an inactive one.
     */
    private void registerPackage(Button button, ServiceDetailListModel.ServiceDetailListModelResult pack) {
        // A null or empty AppVNPT.API_SESSION_ID means no login; the null test runs first so
        // equals is never called on null.
        if (AppVNPT.API_SESSION_ID == null || AppVNPT.API_SESSION_ID.equals("")) {
            DialogUtils.showDialogLogin(getContext(), getContext().getString(R.string.message_alert_login));
            changeStatusButtonService(button, false);
            return;
        }
        // The session exists but no subscriber number is set, so a different login message is
        // shown before stopping.
        if (AppVNPT.API_MSISDN == null || AppVNPT.API_MSISDN.equalsIgnoreCase("")) {
            DialogUtils.showDialogLogin(getContext(), getContext().getString(R.string.sDangNhapThueBaoVnp));
            changeStatusButtonService(button, false);
            return;
        }
        msisdn = AppVNPT.API_MSISDN;
        // The status flag given to showDialog is the opposite of the active flag: true means
        // register, false means cancel.
        if (pack.isActived()) {
            showDialog(button, pack, false);
        } else {
            showDialog(button, pack, true);
        }

    }

    /**
     * Prepares state and fills the screen. The steps run in a fixed order: copy the session and
     * number, rebuild mList from the arguments, read the code, fill the header and buttons, create
     * the adapter, then fill the table. getListItem needs the adapter from initAdapter.
     */
    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        // sessionId and msisdn are read here, and registerPackage reads msisdn again at each tap.
        // The package requests below send these copies, while the roaming requests and the OTP
        // calls read the AppVNPT values at the time of the call.
        sessionId = SharePref.read("login_session", "");
        msisdn = AppVNPT.API_MSISDN;
        // Without arguments nothing more is loaded: mList stays null, the header and table stay
        // empty, and the button handlers skip because mList is null.
        if (getArguments() != null) {

            // mList takes at most two packages from the end of the incoming list, last one first.
            // Example with five entries at indices 0 to 4: index 4 goes to mList[0] and index 3 to
            // mList[1], so the left column shows index 3 and the right column index 4.
            mList = new ArrayList<>();
            mListTemp = getArguments().getParcelableArrayList(TAG);
            //show ngược lên
            for (int i = mListTemp.size() - 1; i >= 0; i--) {
                // Stops once two entries are copied: with size 5 the loop adds i=4 and i=3 and
                // breaks at i=2. With size 2 it adds 1 and 0 and ends when i becomes -1 without
                // reaching this break.
                if (i == mListTemp.size() - 3) {
                    break;
                }
                mList.add(mListTemp.get(i));
            }
            // Read before setLayoutView and getListItem, but those only use it later, when
            // showDialog and the internet and TV methods branch on it.
            mCode = getArguments().getInt(CODE);
            Log.d(TAG, "mList size " + mList.size());
            // setLayoutView reads both mList entries for names and button styles, so mList must
            // already hold two packages at this point.
            setLayoutView(getArguments().getString(TITLE), getArguments().getString(IMAGE));
            initAdapter();
            getListItem();
        }
    }

    //set lại mButton đăng ký
    private void changeStatusButtonService(Button mButton, boolean status) {
        // false gives the register look (register text, orange, rounded background); true gives
        // the cancel look (cancel text, red, stroked background). Callers pass the package's
        // active flag, so the button offers the opposite action to the current state.
        if (!status) {
            mButton.setText(getContext().getResources().getString(R.string.sDangKyDv));
            mButton.setTextColor(getContext().getResources().getColor(R.color.orange));
            mButton.setBackgroundDrawable(getContext().getDrawable(R.drawable.rounded_corner_button));
        } else {
            mButton.setText(getContext().getResources().getString(R.string.sHuyDv));
            mButton.setTextColor(getContext().getResources().getColor(R.color.red));
            mButton.setBackgroundDrawable(getContext().getDrawable(R.drawable.background_stroke_roi_nhom));
        }
    }

    /**
     * Builds the five table rows in a fixed order: data, on-net minutes, off-net minutes,
     * duration, price. In each row the second CompareModel argument comes from mList index 1 (left
     * column) and the third from index 0 (right column).
     */
    private void getListItem() {
        ArrayList<CompareModel> model = new ArrayList<>();
        // If either package has no data type, the data row shows empty text for both sides, even
        // if the other package has an amount.
        if (mList.get(0).getDataType() == null || mList.get(1).getDataType() == null) {
            model.add(new CompareModel("Data", "", ""));
        } else {
            // Type "1" adds "GB/ngày" (per day) and type "2" adds plain "GB", each package keeping
            // its own unit. Example: left amount "3" of type "2" and right amount "1" of type "1"
            // give "3GB" and "1GB/ngày". Any other pair of types, such as "1" with "3", falls to
            // the last branch and both get plain "GB".
            if (mList.get(0).getDataType().equals("1") && mList.get(1).getDataType().equals("1")) {
                model.add(new CompareModel("Data", (mList.get(1).getDataAmount() != null ? mList.get(1).getDataAmount() + "GB/ngày" : ""), (mList.get(0).getDataAmount() != null ? mList.get(0).getDataAmount() + "GB/ngày" : "")));
            } else if (mList.get(0).getDataType().equals("1") && mList.get(1).getDataType().equals("2")) {
                model.add(new CompareModel("Data", (mList.get(1).getDataAmount() != null ? mList.get(1).getDataAmount() + "GB" : ""), (mList.get(0).getDataAmount() != null ? mList.get(0).getDataAmount() + "GB/ngày" : "")));
            } else if (mList.get(0).getDataType().equals("2") && mList.get(1).getDataType().equals("1")) {
                model.add(new CompareModel("Data", (mList.get(1).getDataAmount() != null ? mList.get(1).getDataAmount() + "GB/ngày" : ""), (mList.get(0).getDataAmount() != null ? mList.get(0).getDataAmount() + "GB" : "")));
            } else {
                model.add(new CompareModel("Data", (mList.get(1).getDataAmount() != null ? mList.get(1).getDataAmount() + "GB" : ""), (mList.get(0).getDataAmount() != null ? mList.get(0).getDataAmount() + "GB" : "")));
            }
        }
        // A null call amount shows as empty text; a value is shown as given, with the unit only in
        // the row label.
        model.add(new CompareModel("Gọi nội mạng (phút)", (mList.get(1).getOnnetCallAmount() != null ? mList.get(1).getOnnetCallAmount() : ""), (mList.get(0).getOnnetCallAmount() != null ? mList.get(0).getOnnetCallAmount() : "")));
        model.add(new CompareModel("Gọi ngoại mạng (phút)", (mList.get(1).getOffnetCallAmount() != null ? mList.get(1).getOffnetCallAmount() : ""), (mList.get(0).getOffnetCallAmount() != null ? mList.get(0).getOffnetCallAmount() : "")));
        // Duration and price are passed without null substitution, so whatever the model returns,
        // null included, goes to the adapter.
        model.add(new CompareModel("Thời hạn (ngày)", mList.get(1).getDuration(), mList.get(0).getDuration()));
        model.add(new CompareModel("Giá (VNĐ/lần)", mList.get(1).getPrice(), mList.get(0).getPrice()));
        // Replaces whatever the adapter held with the new rows; the adapter comes from
        // initAdapter, which must have run first.
        mPackageCompareAdapter.setNewData(model);
    }

    /**
     * Sets up an empty adapter with a vertical, non-reversed linear layout so rows appear top to
     * bottom in the order getListItem adds them.
     */
    private void initAdapter() {
        mPackageCompareAdapter = new PackageCompareAdapter(new ArrayList<>());
        RecyclerView.LayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);

        binding.recyclerView.setLayoutManager(mLinearLayoutManager);
        binding.recyclerView.setAdapter(mPackageCompareAdapter);
    }

    /**
     * Fills the title, header image, both package names and both button styles. The image is
     * loaded only when an address is given and the fragment is attached to an activity, because
     * Glide.with needs the activity.
     */
    private void setLayoutView(String title, String image) {
        binding.tvTitle.setText(title);
        if (image != null && getActivity() != null) {
            Uri url = Uri.parse(image);
            Glide.with(getActivity())
                    .load(url)
                    .into(binding.ivContent);
        }
        // The names follow the same mapping as the table and buttons: index 1 on the left, index 0
        // on the right.
        binding.tvLeftItem.setText(mList.get(1).getName());
        binding.tvRightItem.setText(mList.get(0).getName());


        // Each button starts in the state that matches its package, so an active package shows the
        // cancel look.
        changeStatusButtonService(binding.btnLeftRegister, mList.get(1).isActived());
        changeStatusButtonService(binding.btnRightRegister, mList.get(0).isActived());

    }

    /**
     * Routes a tap by service code. For codes 1, 2, 4, 7 and 15 a confirmation dialog comes first
     * and the API call happens only on its confirm button. Codes 3, 8, 9, 11 and 12 go straight to
     * the order flows, and code 5 opens the map dialog whatever the status is.
     */
    private void showDialog(Button button, ServiceDetailListModel.ServiceDetailListModelResult pack, boolean status) {
        switch (mCode) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 15:
                // The dialog shows the package name and the subscriber number with its country
                // code removed by CommonUtils.removeCountryCode. status tells it whether the
                // request is a registration or a cancellation.
                DialogUtils.showDialogBeforeRegister(getContext(), status, pack.getName(), CommonUtils.removeCountryCode(AppVNPT.API_MSISDN),
                        getContext().getResources().getColor(R.color.end_app_color), v -> {
                            // Only the view with id rlButtonLogin confirms; any other click from
                            // the dialog triggers no request.
                            if (v.getId() == R.id.rlButtonLogin) {
                                switch (mCode) {
                                    case 1:
                                        if (status) {
                                            onRegisterGTGTThongTin(pack, button);
                                        } else {
                                            onUnRegisterGTGTThongTin(pack, button);
                                        }

                                        break;
                                    case 2:
                                        if (status) {
                                            onRegisterMobileData(pack, button);
                                        } else {
                                            onUnRegisterMobileData(pack, button);
                                        }
                                        break;
                                    case 4:
                                        if (status) {
                                            onRegisterMobileTichHop(pack, button);
                                        } else {
                                            onUnRegisterMobileTichHop(pack, button);
                                        }
                                        break;
                                    case 7:
                                        if (status) {
                                            // Registering a roaming package first goes through the
                                            // international-roaming check in
                                            // getCVQTConfigurationRoaming, which calls
                                            // onRegisterMobileRoaming only once roaming is on.
                                            // Cancelling calls onUnRegisterMobileRoaming directly.
                                            getCVQTConfigurationRoaming("ir_check_activated", null, pack, button);
                                        } else {
                                            onUnRegisterMobileRoaming(pack, button);
                                        }
                                        break;
                                    case 15:
                                        if (status) {
                                            onRegisterDigilife(pack, button);
                                        } else {
                                            onUnRegisterDigilife(pack, button);
                                        }
                                        break;
                                }

                            }
                        });

                break;
            // Internet and TV codes skip the confirmation dialog: registering starts the order
            // flow and cancelling goes to onUnregisterInternetAndTV.
            case 3:
            case 8:
            case 9:
            case 11:
            case 12:
                if (status) {
                    onRegisterInternetAndTV(pack, button);
                } else {
                    onUnregisterInternetAndTV(pack, button);
                }
                break;
            // Code 5 gets the map dialog for both register and cancel taps, since status is not
            // checked here.
            case 5:
                onRegisterHomeMobi();
                break;
        }
    }

    /**
     * Registers a mobile data package. A first post without an OTP either succeeds (error code
     * "0") or returns "504", in which case an OTP is sent and the same model is posted again with
     * the code the user enters. Success sets the package active, gives the button its cancel look
     * and calls the listener.
     */
    public void onRegisterMobileData(ServiceDetailListModel.ServiceDetailListModelResult pack, Button button) {
        showLoadingWithout();
        RegisterServicePostModel model = new RegisterServicePostModel();
        // Session, number and package id are set only when non-empty, so an empty value is left
        // out of the request body rather than sent as an empty string.
        if (!sessionId.equals("") && sessionId.length() > 0)
            model.setSessionId(sessionId);
        if (!msisdn.equals("") && msisdn.length() > 0)
            model.setMsisdn(msisdn);
        if (!pack.getId().equals("") && pack.getId().length() > 0)
            model.setPackageId(pack.getId());
        // The same model instance is reused for the OTP retry, so the retry sends the same
        // session, number and package id plus the OTP.
        apiService.postRegisterMobile(model).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // "504" is handled as the server asking for an OTP; every other code
                            // falls to the else branch, which shows the server message and treats
                            // only "0" as success.
                            if (response.body().getErrorCode().equals("504")) {
                                showLoading();
                                // The SMS receiver is registered before the OTP is requested so a
                                // message that arrives quickly is not missed.
                                getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
                                // Starts SmsRetriever user consent for messages from the given
                                // sender; after the user agrees, the message comes back through
                                // onActivityResult.
                                SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");
                                // Asks for the OTP for this number under the service key
                                // "mobile_service_data_reg"; the other flows pass their own keys
                                // to the same helper.
                                Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) getActivity(), "mobile_service_data_reg");
                                DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Whatever is in the OTP field when the dialog's button is
                                        // pressed is sent, whether it was typed or filled in by
                                        // onActivityResult through DialogUtils.setTvOTP.
                                        model.setOtp(getMyText());
                                        apiService.postRegisterMobile(model).enqueue(new Callback<RegisterServiceModel>() {
                                            @Override
                                            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                                try {
                                                    if (response.isSuccessful()) {
                                                        if (response.body() != null) {
                                                            hideLoading();
                                                            showToast(response.body().getMessage());
                                                            if (response.body().getErrorCode().equals("0")) {
                                                                pack.setActived(true);
                                                                changeStatusButtonService(button, true);
                                                                listener.onChange();
                                                            }
                                                            // After an OTP registration this flow posts
                                                            // ServiceRegisterEvent, whereas the direct path
                                                            // below posts ServiceRegisterEvent1; subscribers of
                                                            // one type do not receive the other.
                                                            EventBus.getDefault().post(new ServiceRegisterEvent());
                                                        } else {
                                                            showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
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
                                            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                                                hideLoading();
                                            }
                                        });
                                    }
                                });
                            } else {
                                // Direct result with no OTP: the loader from the start is hidden
                                // and the server message is shown whatever the code, but only "0"
                                // changes state.
                                hideLoadingWithout();
                                showToast(response.body().getMessage());
                                if (response.body().getErrorCode().equals("0")) {
                                    pack.setActived(true);
                                    changeStatusButtonService(button, true);
                                    listener.onChange();
                                }
                                EventBus.getDefault().post(new ServiceRegisterEvent1());
                            }
                        } else {
                            // A successful HTTP status with an empty body is reported as a failed
                            // registration; isAdded guards getString, which needs an attached
                            // context.
                            if (isAdded()) {
                                showToast(getString(R.string.tv_dang_ky_khong_thanh_cong_goi_cuoc));
                            }
                            hideLoadingWithout();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, for example a null error code,
                    // ends here: both loaders are hidden and the failure message is shown if the
                    // fragment is still attached.
                    hideLoading();
                    hideLoadingWithout();
                    if (isAdded()) {
                        showToast(getString(R.string.tv_dang_ky_khong_thanh_cong_goi_cuoc));
                    }
                }
            }

            // Network failure or an unparseable response: hides the loader and shows the time-out
            // message.
            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                hideLoadingWithout();
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    /**
     * Cancels a mobile data package with a single post and no OTP step. On error code "0" the
     * package becomes inactive, the button returns to its register look and the listener is told.
     * ServiceRegisterEvent1 is posted for any response with a body.
     */
    public void onUnRegisterMobileData(ServiceDetailListModel.ServiceDetailListModelResult pack, Button button) {
        showLoadingWithout();
        RegisterServicePostModel model = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0)
            model.setSessionId(sessionId);
        if (!msisdn.equals("") && msisdn.length() > 0)
            model.setMsisdn(msisdn);
        if (!pack.getId().equals("") && pack.getId().length() > 0)
            model.setPackageId(pack.getId());
        apiService.postUnRegisterMobile(model).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            showToast(response.body().getMessage());
                            // Only "0" counts as success; for any other code only the server
                            // message is shown and the package state stays as it was.
                            if (response.body().getErrorCode().equals("0")) {
                                pack.setActived(false);
                                changeStatusButtonService(button, false);
                                listener.onChange();
                            }
                            EventBus.getDefault().post(new ServiceRegisterEvent1());
                        }
                    } else {
                        hideLoadingWithout();
                        showToast(getString(R.string.error_time_out));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                hideLoadingWithout();
            }
        });
    }

    /**
     * Registers an integrated package through postDangKyKMCB, with the same "504" OTP retry as the
     * data flow. On success it also appends the package code and then its name to the SharePref
     * list "list_data", so that list gets two entries per registration.
     */
    public void onRegisterMobileTichHop(ServiceDetailListModel.ServiceDetailListModelResult pack, Button button) {
        showLoadingWithout();
        RegisterServicePostModel model = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0)
            model.setSessionId(sessionId);
        if (!msisdn.equals("") && msisdn.length() > 0)
            model.setMsisdn(msisdn);
        if (!pack.getId().equals("") && pack.getId().length() > 0)
            model.setPackageId(pack.getId());
        // The transaction id is the current time in milliseconds as text. It is set once, so the
        // OTP retry reuses the same id on the same model.
        model.setTransactionId("" + System.currentTimeMillis());
        apiService.postDangKyKMCB(model).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // The message is shown before the "504" check, so the OTP prompt is
                            // preceded by the server's message.
                            showToast(response.body().getMessage());
                            if (response.body().getErrorCode().equals("504")) {
                                hideLoading();
                                getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
                                SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");
                                Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) getActivity(), "mobile_service_kmcb_reg");
                                DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showLoading();
                                        model.setOtp(getMyText());
                                        apiService.postDangKyKMCB(model).enqueue(new Callback<RegisterServiceModel>() {
                                            @Override
                                            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                                try {
                                                    hideLoading();
                                                    if (response.isSuccessful()) {
                                                        if (response.body() != null) {
                                                            showToast(response.body().getMessage());
                                                            if (response.body().getErrorCode().equals("0")) {
                                                                pack.setActived(true);
                                                                changeStatusButtonService(button, true);
                                                                listener.onChange();
                                                                // Code first, then name: readers of "list_data" see
                                                                // them as consecutive entries in that order.
                                                                SharePref.addArrayListSerice(pack.getCode(), "list_data");
                                                                SharePref.addArrayListSerice(pack.getName(), "list_data");
                                                            }
                                                            EventBus.getDefault().post(new ServiceRegisterEvent1());
                                                        } else {
                                                            showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                                                        }
                                                    } else {
                                                        hideLoadingWithout();
                                                        showToast(getString(R.string.error_time_out));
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
                                            }
                                        });
                                    }
                                });
                            } else {
                                // Direct path with no OTP: the same success handling as after an
                                // OTP, including the two "list_data" entries.
                                hideLoading();
                                if (response.body().getErrorCode().equals("0")) {
                                    pack.setActived(true);
                                    changeStatusButtonService(button, true);
                                    listener.onChange();
                                    SharePref.addArrayListSerice(pack.getCode(), "list_data");
                                    SharePref.addArrayListSerice(pack.getName(), "list_data");
                                }
                                EventBus.getDefault().post(new ServiceRegisterEvent1());
                            }
                        }
                    } else {
                        hideLoading();
                        showToast(getString(R.string.error_time_out));
                    }
                } catch (Exception e) {
                    hideLoadingWithout();
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                hideLoadingWithout();
            }
        });
    }

    /**
     * Cancels an integrated package with one post to postHuyDangKyKMCB. Error code "0" makes it
     * inactive, resets the button and calls the listener. The "list_data" entries added on
     * registration are not touched here.
     */
    public void onUnRegisterMobileTichHop(ServiceDetailListModel.ServiceDetailListModelResult pack, Button button) {
        showLoadingWithout();
        RegisterServicePostModel model = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0)
            model.setSessionId(sessionId);
        if (!msisdn.equals("") && msisdn.length() > 0)
            model.setMsisdn(msisdn);
        if (!pack.getId().equals("") && pack.getId().length() > 0)
            model.setPackageId(pack.getId());
        apiService.postHuyDangKyKMCB(model).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            showToast(response.body().getMessage());
                            if (response.body().getErrorCode().equals("0")) {
                                pack.setActived(false);
                                changeStatusButtonService(button, false);
                                listener.onChange();

                            }
                            EventBus.getDefault().post(new ServiceRegisterEvent1());
                        }
                    } else {
                        hideLoadingWithout();
                        showToast(getString(R.string.error_time_out));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                hideLoadingWithout();
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    /**
     * Registers a roaming package. Unlike the package flows it reads the session and number from
     * AppVNPT at call time and sends the package id as the rx id. It only sets the active flag,
     * without restyling the button or calling the listener, and reports results in alert dialogs.
     */
    public void onRegisterMobileRoaming(ServiceDetailListModel.ServiceDetailListModelResult pack, Button button) {
        showLoadingWithout();
        CommonPostModel model = new CommonPostModel();
        // These AppVNPT values are dereferenced directly, so they must be non-null;
        // registerPackage checks this before a tap reaches here.
        if (!AppVNPT.API_SESSION_ID.equals("") && AppVNPT.API_SESSION_ID.length() > 0)
            model.setSessionId(AppVNPT.API_SESSION_ID);
        if (!AppVNPT.API_MSISDN.equals("") && AppVNPT.API_MSISDN.length() > 0)
            model.setMsisdn(AppVNPT.API_MSISDN);
        if (!pack.getId().equals("") && pack.getId().length() > 0)
            model.setRxId(pack.getId());
        apiService.postReigsterRoaming(model).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            showToast(response.body().getMessage());
                            // A null error code skips all branches; only the message toast and the
                            // event below happen.
                            if (response.body().getErrorCode() != null) {
                                if (response.body().getErrorCode().equals("504")) {
                                    // "504" starts the same SMS consent and OTP sequence as the
                                    // other flows, under the service key
                                    // "mobile_service_rx_register".
                                    getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
                                    SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");
                                    Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) getActivity(), "mobile_service_rx_register");
                                    DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            showLoading();
                                            model.setOtp(getMyText());
                                            apiService.postReigsterRoaming(model).enqueue(new Callback<RegisterServiceModel>() {
                                                @Override
                                                public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                                    try {
                                                        if (response.isSuccessful()) {
                                                            if (response.body() != null) {
                                                                hideLoading();
                                                                // After the OTP post the toast shows the response's
                                                                // result field, not its message.
                                                                String sRegister = response.body().getResult();
                                                                showToast(sRegister);
                                                                if (response.body().getErrorCode().equals("0")) {
                                                                    DialogUtils.showDialogAlert(getMainActivity(), String.format(getString(R.string.tv_dang_ky_thanh_cong_roaming), pack.getId()));
                                                                    pack.setActived(true);
                                                                } else if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                                                                    // This exact server text is swapped for the
                                                                    // localized not-enough-credit string; any other
                                                                    // non-empty message is shown as sent.
                                                                    if (response.body().getMessage().equals("Subscriber not enough credit balance")) {
                                                                        DialogUtils.showDialogAlert(getMainActivity(), getString(R.string.tv_khong_du_tien_roaming));
                                                                    } else {
                                                                        DialogUtils.showDialogAlert(getMainActivity(), response.body().getMessage());
                                                                    }
                                                                } else {
                                                                    // With no usable message, a failure is shown as the
                                                                    // not-enough-credit string.
                                                                    DialogUtils.showDialogAlert(getMainActivity(), getString(R.string.tv_khong_du_tien_roaming));
                                                                }

                                                                EventBus.getDefault().post(new ServiceRegisterEvent1());
                                                            } else {
                                                                showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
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
                                                public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                                                    hideLoading();
                                                }
                                            });
                                        }
                                    });
                                } else if (response.body().getErrorCode().equals("0")) {
                                    // Success alert built by formatting the localized template
                                    // with the package id, for example the id of the package just
                                    // tapped.
                                    DialogUtils.showDialogAlert(getMainActivity(), String.format(getString(R.string.tv_dang_ky_thanh_cong_roaming), pack.getId()));
                                    pack.setActived(true);
                                } else if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                                    if (response.body().getMessage().equals("Subscriber not enough credit balance")) {
                                        DialogUtils.showDialogAlert(getMainActivity(), getString(R.string.tv_khong_du_tien_roaming));
                                    } else {
                                        DialogUtils.showDialogAlert(getMainActivity(), response.body().getMessage());
                                    }
                                } else {
                                    DialogUtils.showDialogAlert(getMainActivity(), getString(R.string.tv_khong_du_tien_roaming));
                                }
                            }
                            // Posted for every response with a body, including "504", so the OTP
                            // path posts ServiceRegisterEvent1 once now and once more after the
                            // OTP response.
                            EventBus.getDefault().post(new ServiceRegisterEvent1());

                        }
                    } else {
                        hideLoadingWithout();
                        showToast(getString(R.string.tv_da_co_loi));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                hideLoadingWithout();
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    /**
     * Runs the international-roaming service step named by method and chains on success.
     * "ir_check_activated" goes on to onRegisterMobileRoaming if roaming is already active,
     * otherwise calls itself with "ir_register", which on success also goes to
     * onRegisterMobileRoaming. A "405" status shows the not-eligible dialog.
     */
    private void getCVQTConfigurationRoaming(String method, String rxid, ServiceDetailListModel.ServiceDetailListModelResult pack, Button button) {
        DangKyHuyIRRXPostModel mBodyPostModel = new DangKyHuyIRRXPostModel();
        // Each field is set only when non-null, so a missing session or number is left out of the
        // body.
        if (AppVNPT.API_SESSION_ID != null)
            mBodyPostModel.setSession(AppVNPT.API_SESSION_ID);
        if (method != null)
            mBodyPostModel.setServiceMethod(method);
        if (rxid != null)
            mBodyPostModel.setRxId(rxid);
        if (AppVNPT.API_MSISDN != null)
            mBodyPostModel.setMsisdn(AppVNPT.API_MSISDN);
        apiService.postDangKyHuyIRRX(mBodyPostModel).enqueue(new Callback<DangKyHuyIRRXModel>() {
            @Override
            public void onResponse(Call<DangKyHuyIRRXModel> call, Response<DangKyHuyIRRXModel> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // Both "200" and "200.0" count as success, compared without regard to
                        // case.
                        if (response.body().getStatusCode().equalsIgnoreCase("200.0") || response.body().getStatusCode().equalsIgnoreCase("200")) {
                            if (method.equalsIgnoreCase("ir_check_activated")) {
                                // Example chain: check returns inactive, then "ir_register"
                                // returns 200, then the roaming package request is posted, so one
                                // tap can make three requests.
                                if (response.body().getResult().isActive()) {
                                    onRegisterMobileRoaming(pack, button);
                                } else {
                                    getCVQTConfigurationRoaming("ir_register", null, pack, button);
                                }
                            } else if (method.equals("ir_register")) {
                                // Reached only after the 200 test above, so this condition holds
                                // and the roaming package request follows.
                                if (response.body().getStatusCode() != null && (response.body().getStatusCode().equals("200") || response.body().getStatusCode().equals("200.0"))) {
                                    onRegisterMobileRoaming(pack, button);
                                } else if (getMainActivity() != null) {
                                    Toast.makeText(getMainActivity(), getString(R.string.tv_dang_ky_khong_thanh_cong), Toast.LENGTH_SHORT).show();
                                }
                            } else if (method.equals("ir_deregister")) {
                                if (response.body().getStatusCode() != null && response.body().getStatusCode().equals("200")) {

                                }
                            }
                        } else if (response.body().getStatusCode().equalsIgnoreCase("405")) {
                            // A "405" status means the subscriber does not meet the roaming
                            // conditions; the dialog's click handler does nothing beyond the
                            // dialog's own dismissal handling.
                            DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_thue_bao_khong_du_dk_roaming), true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        }
                    }
                } catch (Exception e) {
                }
            }

            // Only network-level failures give feedback; a response with any status other than 200
            // or 405 ends with no message.
            @Override
            public void onFailure(Call<DangKyHuyIRRXModel> call, Throwable t) {
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    /**
     * Cancels a roaming package with AppVNPT's session and number and the package id as rx id, in
     * one post with no OTP. Error code "0" clears the active flag only; the button and listener
     * are not touched.
     */
    public void onUnRegisterMobileRoaming(ServiceDetailListModel.ServiceDetailListModelResult pack, Button button) {
        showLoadingWithout();
        CommonPostModel model = new CommonPostModel();
        if (!AppVNPT.API_SESSION_ID.equals("") && AppVNPT.API_SESSION_ID.length() > 0)
            model.setSessionId(AppVNPT.API_SESSION_ID);
        if (!AppVNPT.API_MSISDN.equals("") && AppVNPT.API_MSISDN.length() > 0)
            model.setMsisdn(AppVNPT.API_MSISDN);
        if (!pack.getId().equals("") && pack.getId().length() > 0)
            model.setRxId(pack.getId());
        apiService.postUnRegisterRoaming(model).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            // The toast is skipped when there is no message, so a null message
                            // raises no exception here.
                            if (response.body().getMessage() != null) {
                                showToast(response.body().getMessage());
                            }
                            if (response.body().getErrorCode().equals("0")) {
                                pack.setActived(false);
                            }
                            EventBus.getDefault().post(new ServiceRegisterEvent1());
                        }
                    } else {
                        showToast(getString(R.string.tv_da_co_loi));
                        hideLoadingWithout();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                hideLoadingWithout();
            }
        });
    }

    /**
     * Registers a value-added information package through postRegisterGTGT. The first response may
     * ask for an OTP ("504", service key "mobile_service_vas_reg"), after which the same model is
     * posted again with the code. Success sets the package active, restyles the button and calls
     * the listener.
     */
    public void onRegisterGTGTThongTin(ServiceDetailListModel.ServiceDetailListModelResult pack, Button button) {
        showLoadingWithout();
        RegisterServicePostModel model = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0)
            model.setSessionId(sessionId);
        if (!msisdn.equals("") && msisdn.length() > 0)
            model.setMsisdn(msisdn);
        if (!pack.getId().equals("") && pack.getId().length() > 0)
            model.setPackageId(pack.getId());
        apiService.postRegisterGTGT(model).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // The start-up loader is hidden for any successful HTTP status, before the
                        // body is checked.
                        hideLoadingWithout();
                        if (response.body() != null) {
                            showToast(response.body().getMessage());
                            // The server message is shown first, so on "504" the user sees it
                            // followed by the OTP dialog.
                            if (response.body().getErrorCode().equals("504")) {
                                getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
                                SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");
                                Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) getActivity(), "mobile_service_vas_reg");
                                DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showLoading();
                                        model.setOtp(getMyText());
                                        apiService.postRegisterGTGT(model).enqueue(new Callback<RegisterServiceModel>() {
                                            @Override
                                            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                                try {
                                                    if (response.isSuccessful()) {
                                                        if (response.body() != null) {
                                                            hideLoading();
                                                            showToast(response.body().getMessage());
                                                            if (response.body().getErrorCode().equals("0")) {
                                                                pack.setActived(true);
                                                                changeStatusButtonService(button, true);
                                                                listener.onChange();
                                                            }
                                                            EventBus.getDefault().post(new ServiceRegisterEvent1());
                                                        } else {
                                                            showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                                                        }
                                                    } else {
                                                        hideLoading();
                                                        showToast(getString(R.string.error_time_out));
                                                    }
                                                } catch (Exception e) {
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
                                // Direct path: only "0" changes state, but ServiceRegisterEvent1
                                // is posted for any body.
                                if (response.body().getErrorCode().equals("0")) {
                                    pack.setActived(true);
                                    changeStatusButtonService(button, true);
                                    listener.onChange();
                                }
                                EventBus.getDefault().post(new ServiceRegisterEvent1());

                            }
                        }
                    } else {
                        hideLoadingWithout();
                        showToast(getString(R.string.tv_da_co_loi));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                hideLoadingWithout();
            }
        });

    }

    /**
     * Cancels a value-added information package through postUnRegisterGTGT, with one post and no
     * OTP; "0" makes it inactive, resets the button and calls the listener.
     */
    public void onUnRegisterGTGTThongTin(ServiceDetailListModel.ServiceDetailListModelResult pack, Button button) {
        showLoadingWithout();
        RegisterServicePostModel model = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0)
            model.setSessionId(sessionId);
        if (!msisdn.equals("") && msisdn.length() > 0)
            model.setMsisdn(msisdn);
        if (!pack.getId().equals("") && pack.getId().length() > 0)
            model.setPackageId(pack.getId());
        apiService.postUnRegisterGTGT(model).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            showToast(response.body().getMessage());
                            if (response.body().getErrorCode().equals("0")) {
                                pack.setActived(false);
                                changeStatusButtonService(button, false);
                                listener.onChange();
                            }
                            EventBus.getDefault().post(new ServiceRegisterEvent1());
                        }
                    } else {
                        showToast(getString(R.string.tv_da_co_loi));
                        hideLoadingWithout();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                hideLoadingWithout();
            }
        });
    }

    /**
     * Registers a utility package through the same postRegisterGTGT endpoint and OTP key as the
     * information flow, with the same "504" retry and success handling.
     */
    public void onRegisterGTGTTienIch(ServiceDetailListModel.ServiceDetailListModelResult pack, Button button) {
        showLoadingWithout();
        RegisterServicePostModel model = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0)
            model.setSessionId(sessionId);
        if (!msisdn.equals("") && msisdn.length() > 0)
            model.setMsisdn(msisdn);
        if (!pack.getId().equals("") && pack.getId().length() > 0)
            model.setPackageId(pack.getId());

        apiService.postRegisterGTGT(model).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            showToast(response.body().getMessage());
                            // The message is shown before the OTP branch runs, so a "504" response
                            // still shows its message first.
                            hideLoading();
                            if (response.body().getErrorCode().equals("504")) {
                                getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
                                SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");
                                Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) getActivity(), "mobile_service_vas_reg");
                                DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showLoading();
                                        model.setOtp(getMyText());
                                        apiService.postRegisterGTGT(model).enqueue(new Callback<RegisterServiceModel>() {
                                            @Override
                                            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                                try {
                                                    if (response.isSuccessful()) {
                                                        if (response.body() != null) {
                                                            hideLoading();
                                                            showToast(response.body().getMessage());
                                                            if (response.body().getErrorCode().equals("0")) {
                                                                pack.setActived(true);
                                                                changeStatusButtonService(button, true);
                                                                listener.onChange();
                                                            }
                                                            EventBus.getDefault().post(new ServiceRegisterEvent1());
                                                        } else {
                                                            showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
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
                                            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                                                hideLoading();
                                            }
                                        });
                                    }
                                });
                            } else {
                                if (response.body().getErrorCode().equals("0")) {
                                    pack.setActived(true);
                                    changeStatusButtonService(button, true);
                                    listener.onChange();
                                }
                                EventBus.getDefault().post(new ServiceRegisterEvent1());
                            }
                        }
                    } else {
                        hideLoadingWithout();
                        showToast(getString(R.string.tv_da_co_loi));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                hideLoadingWithout();
            }
        });

    }

    //Tiện ích / Giải trí
    public void onUnRegisterGTGTTienIch(ServiceDetailListModel.ServiceDetailListModelResult pack, Button button) {
        // Cancels a utility or entertainment package through postUnRegisterGTGT; error code "0"
        // marks it inactive, resets the button and calls the listener, and ServiceRegisterEvent1
        // follows for any body.
        showLoadingWithout();
        RegisterServicePostModel model = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0)
            model.setSessionId(sessionId);
        if (!msisdn.equals("") && msisdn.length() > 0)
            model.setMsisdn(msisdn);
        if (!pack.getId().equals("") && pack.getId().length() > 0)
            model.setPackageId(pack.getId());
        apiService.postUnRegisterGTGT(model).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            showToast(response.body().getMessage());
                            if (response.body().getErrorCode().equals("0")) {
                                pack.setActived(false);
                                changeStatusButtonService(button, false);
                                listener.onChange();
                            }
                            EventBus.getDefault().post(new ServiceRegisterEvent1());
                        }
                    } else {
                        hideLoadingWithout();
                        showToast(getString(R.string.tv_da_co_loi));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                hideLoadingWithout();
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    /**
     * Registers an entertainment package through postRegisterGTGT with the
     * "mobile_service_vas_reg" OTP key, matching the information and utility flows apart from when
     * the loaders are hidden.
     */
    public void onRegisterGTGTGiaiTri(ServiceDetailListModel.ServiceDetailListModelResult pack, Button button) {
        showLoadingWithout();
        RegisterServicePostModel model = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0)
            model.setSessionId(sessionId);
        if (!msisdn.equals("") && msisdn.length() > 0)
            model.setMsisdn(msisdn);
        if (!pack.getId().equals("") && pack.getId().length() > 0)
            model.setPackageId(pack.getId());
        apiService.postRegisterGTGT(model).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            showToast(response.body().getMessage());
                            if (response.body().getErrorCode().equals("504")) {
                                // Both loader kinds are hidden before the OTP dialog opens; the
                                // OTP submit shows showLoading again.
                                hideLoading();
                                getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
                                SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");
                                Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) getActivity(), "mobile_service_vas_reg");
                                DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showLoading();
                                        model.setOtp(getMyText());
                                        apiService.postRegisterGTGT(model).enqueue(new Callback<RegisterServiceModel>() {
                                            @Override
                                            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                                try {
                                                    if (response.isSuccessful()) {
                                                        if (response.body() != null) {
                                                            hideLoading();
                                                            showToast(response.body().getMessage());
                                                            if (response.body().getErrorCode().equals("0")) {
                                                                pack.setActived(true);
                                                                changeStatusButtonService(button, true);
                                                                listener.onChange();
                                                            }
                                                            EventBus.getDefault().post(new ServiceRegisterEvent1());
                                                        } else {
                                                            showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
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
                                            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                                                hideLoading();
                                            }
                                        });
                                    }
                                });
                            } else {
                                if (response.body().getErrorCode().equals("0")) {
                                    pack.setActived(true);
                                    changeStatusButtonService(button, true);
                                    listener.onChange();
                                }
                                EventBus.getDefault().post(new ServiceRegisterEvent1());

                            }
                        }
                    } else {
                        showToast(getString(R.string.tv_da_co_loi));
                        hideLoadingWithout();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                hideLoadingWithout();
            }
        });

    }

    //Huy dang ky cuoc
    public void onUnRegisterGTGTGiaiTri(ServiceDetailListModel.ServiceDetailListModelResult pack, Button button) {
        // Cancels an entertainment package through postUnRegisterGTGT, with the same single-post
        // handling as the other value-added cancellations.
        showLoadingWithout();
        RegisterServicePostModel model = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0)
            model.setSessionId(sessionId);
        if (!msisdn.equals("") && msisdn.length() > 0)
            model.setMsisdn(msisdn);
        if (!pack.getId().equals("") && pack.getId().length() > 0)
            model.setPackageId(pack.getId());
        apiService.postUnRegisterGTGT(model).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            showToast(response.body().getMessage());
                            if (response.body().getErrorCode().equals("0")) {
                                pack.setActived(false);
                                changeStatusButtonService(button, false);
                                listener.onChange();
                            }
                            EventBus.getDefault().post(new ServiceRegisterEvent1());
                        }
                    } else {
                        hideLoadingWithout();
                        showToast(getString(R.string.tv_da_co_loi));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                hideLoadingWithout();
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    /**
     * Registers a Digilife package in two steps: an OTP is requested first through
     * postSendOTPDigiLife, and only after that call returns "0" does the OTP dialog open. Its
     * submit posts the registration to postDangKyDigiLife. This flow posts no EventBus event.
     */
    public void onRegisterDigilife(ServiceDetailListModel.ServiceDetailListModelResult pack, Button button) {
        showLoading();
        // The consent receiver and SmsRetriever start before the OTP request, so the SMS can be
        // captured as soon as it arrives.
        getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
        SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");
        // The OTP request sends the live AppVNPT number and session, the service key
        // "package_register" and a fixed vertical-app value.
        SendOTPPostModel mModel = new SendOTPPostModel();
        mModel.setMsisdn(AppVNPT.API_MSISDN);
        mModel.setOtpService("package_register");
        mModel.setSession(AppVNPT.API_SESSION_ID);
        mModel.setVertical_app("MYVNPT");
        apiService.postSendOTPDigiLife(mModel).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                hideLoading();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Only "0" opens the OTP dialog; any other code shows the server message
                        // and ends the flow.
                        if (response.body().getErrorCode().equals("0")) {
                            showLoading();
                            DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A fresh model is built on each submit, so a second try gets
                                    // a new transaction id while sending the same session, number
                                    // and package code.
                                    RegisterServicePostModel model = new RegisterServicePostModel();
                                    if (!sessionId.equals("") && sessionId.length() > 0)
                                        model.setSessionId(sessionId);
                                    if (!msisdn.equals("") && msisdn.length() > 0)
                                        model.setMsisdn(msisdn);
                                    // Digilife identifies the package by its code, not its id, and
                                    // adds channel "ANDROID" and action "REG".
                                    if (!pack.getCode().equals("") && pack.getCode().length() > 0)
                                        model.setPackageCode(pack.getCode());
                                    model.setChannel("ANDROID");
                                    model.setAction("REG");
                                    model.setTransactionId("" + System.currentTimeMillis());
                                    model.setOtp(getMyText());
                                    showLoading();
                                    apiService.postDangKyDigiLife(model).enqueue(new Callback<RegisterServiceModel>() {
                                        @Override
                                        public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                            try {
                                                hideLoading();
                                                if (response.isSuccessful()) {
                                                    if (response.body() != null) {
                                                        showToast(response.body().getMessage());
                                                        if (response.body().getErrorCode().equals("0")) {
                                                            pack.setActived(true);
                                                            changeStatusButtonService(button, true);
                                                            listener.onChange();
                                                        }
                                                    } else {
                                                        showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                                                    }
                                                } else {
                                                    hideLoadingWithout();
                                                    showToast(getString(R.string.error_time_out));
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
                                        }
                                    });
                                }
                            });
                        } else {
                            showToast(response.body().getMessage());
                        }
                    } else {
                        // An empty body, a failed HTTP status or a network failure all show the
                        // same number-check message.
                        showToast(getString(R.string.tv_case_tru1_check_msisdn));
                    }
                } else {
                    showToast(getString(R.string.tv_case_tru1_check_msisdn));
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                hideLoading();
                if (isAdded()) {
                    showToast(getString(R.string.tv_case_tru1_check_msisdn));
                }
            }
        });
    }

    /**
     * Cancels a Digilife package with the same endpoint as registration but action "UNREG", with
     * no OTP step. "0" marks it inactive, resets the button and calls the listener; an empty body
     * shows the cancel-failed message.
     */
    public void onUnRegisterDigilife(ServiceDetailListModel.ServiceDetailListModelResult pack, Button button) {
        showLoading();
        RegisterServicePostModel model = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0)
            model.setSessionId(sessionId);
        if (!msisdn.equals("") && msisdn.length() > 0)
            model.setMsisdn(msisdn);
        if (!pack.getCode().equals("") && pack.getCode().length() > 0)
            model.setPackageCode(pack.getCode());
        model.setChannel("ANDROID");
        // The transaction id is the current time in milliseconds, so two quick taps in the same
        // millisecond would send the same id.
        model.setAction("UNREG");
        model.setTransactionId("" + System.currentTimeMillis());
        apiService.postDangKyDigiLife(model).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    hideLoading();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            showToast(response.body().getMessage());
                            if (response.body().getErrorCode().equals("0")) {
                                pack.setActived(false);
                                changeStatusButtonService(button, false);
                                listener.onChange();
                            }
                        } else {
                            showToast(getString(R.string.tv_huy_khong_thanh_cong));
                        }
                    } else {
                        hideLoadingWithout();
                        showToast(getString(R.string.error_time_out));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                hideLoading();
                if (isAdded()) {
                    showToast(getString(R.string.tv_case_tru1_check_msisdn));
                }
            }
        });
    }

    /**
     * Registration for code 5 only opens the map dialog; no request is made.
     */
    private void onRegisterHomeMobi() {
        DialogUtils.showDialogToMap(getContext());
    }

    /**
     * Starts an internet or TV order instead of calling an API. Without a session it shows the
     * login notice. Code 12 (home bundle) walks the user through billing-cycle dialogs before
     * opening CreateOrderFragment, and the other codes open it straight away. The button is reset
     * to its register look in each path.
     */
    private void onRegisterInternetAndTV(ServiceDetailListModel.ServiceDetailListModelResult model, Button button) {
        // This tests AppVNPT.API_SESSION_ID, the same value registerPackage checks, so it only
        // fires if that value changed between the tap and this call.
        if (AppVNPT.API_SESSION_ID == null || AppVNPT.API_SESSION_ID.equals("")) {
            setNotifyRequired(getContext().getString(R.string.tv_not_login_yet));
            changeStatusButtonService(button, false);
            return;
        } else if (mCode == 12) {
            if (!model.getCode().equals("HM_1")) {
                //Tạo Dialog
                final Dialog mDialogShareData = new Dialog(getContext());
                mDialogShareData.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialogShareData.setContentView(R.layout.dialog_home_combo);
                mDialogShareData.setCancelable(false);
                final TextView tvCancel = mDialogShareData.findViewById(R.id.tvCancel);
                final TextView tvShare = mDialogShareData.findViewById(R.id.tvShare);
                final RadioGroup rdChuky = mDialogShareData.findViewById(R.id.rdHomeCombo);
                final RadioButton chuky1 = mDialogShareData.findViewById(R.id.rdTocDo1);
                final RadioButton chuky2 = mDialogShareData.findViewById(R.id.rdTocDo2);
                final TextView tvData = mDialogShareData.findViewById(R.id.tvDataHienTai);
                // The combo dialog's text and first option come from formatting localized
                // templates with the package name, internet speed and price.
                tvData.setText(String.format(getContext().getString(R.string.tv_dang_ky_home_combo), model.getName(), model.getInternetSpeed()));
                chuky1.setText(String.format(getContext().getString(R.string.tv_toc_do_demo), model.getInternetSpeed(), model.getPrice()));
                // The combo dialog's cancel button does not abort: it closes the dialog and opens
                // the same cycle selection as its confirm button.
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //tạo dialog Chu kỳ gói cước
                        mDialogShareData.dismiss();
                        // The cycle dialog offers three options: the first goes to an account
                        // check dialog, the second and third add a 6-month or 12-month cycle to
                        // the order, and no choice opens the order without a cycle.
                        final Dialog mDialogChuky = new Dialog(getContext());
                        mDialogChuky.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        mDialogChuky.setContentView(R.layout.dialog_hc_selectpackage);
                        mDialogChuky.setCancelable(false);
                        final TextView tvCancelTv = mDialogChuky.findViewById(R.id.tvCancel);
                        final TextView tvShareTv = mDialogChuky.findViewById(R.id.tvShare);
                        final RadioGroup rdChuky = mDialogChuky.findViewById(R.id.rdHomeCombo);
                        final RadioButton chuky1 = mDialogChuky.findViewById(R.id.rdpack1);
                        final RadioButton chuky2 = mDialogChuky.findViewById(R.id.rdpack2);
                        final RadioButton chuky3 = mDialogChuky.findViewById(R.id.rdpack3);
                        tvShareTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialogChuky.dismiss();
                                // The first option shows an account check dialog; its confirm
                                // opens CreateOrderFragment, and its cancel opens
                                // FragmentRegisterHomeCombo instead.
                                if (chuky1.isChecked()) {
                                    //Dialog thông báo TK
                                    final Dialog dialogCheckAcount = new Dialog(getContext(), R.style.Theme_AppCompat_Dialog_Alert);
                                    dialogCheckAcount.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialogCheckAcount.setCancelable(false);
                                    dialogCheckAcount.setContentView(R.layout.dialog_alert_hc_check_account);
                                    // The dialog window dims what is behind it to 0.6 and sets
                                    // FLAG_DIM_BEHIND so the dim amount takes effect.
                                    WindowManager.LayoutParams lpWindow = dialogCheckAcount.getWindow().getAttributes();
                                    lpWindow.dimAmount = 0.6f;
                                    dialogCheckAcount.getWindow().setAttributes(lpWindow);
                                    dialogCheckAcount.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                    RelativeLayout rlButtonConfirm = dialogCheckAcount.findViewById(R.id.rlButtonConfirm);
                                    RelativeLayout rlButtonCancel = dialogCheckAcount.findViewById(R.id.rlButtonCancel);
                                    // The order arguments come from profile values stored in
                                    // SharePref (name, login number, address, email, province
                                    // code), each defaulting to empty text, plus the homebundle
                                    // product line and the package code.
                                    rlButtonConfirm.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialogCheckAcount.dismiss();
                                            CreateOrderFragment mCreateOrderFragment = new CreateOrderFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("full_name", SharePref.read("full_name", ""));
                                            bundle.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                                            bundle.putString("address", SharePref.read("address", ""));
                                            bundle.putString("email", SharePref.read("email", ""));
                                            bundle.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                                            bundle.putString("is_chi_tiet", "0");
                                            bundle.putString("product_line", "homebundle");
                                            bundle.putString("product_name", model.getCode());
                                            bundle.putString("ghi_chu_nang_cap", String.format(getContext().getString(R.string.tv_toc_do_demo), model.getInternetSpeed(), model.getPrice()));
                                            mCreateOrderFragment.setArguments(bundle);
                                            ((MainActivity) getContext()).addFragmentWithoutBaseFragment(mCreateOrderFragment, mCreateOrderFragment.TAG);
                                        }
                                    });
                                    // Declining the account check leaves the order flow and opens
                                    // the home-combo registration screen.
                                    rlButtonCancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            FragmentRegisterHomeCombo mFragmentRegisterHomeCombo = new FragmentRegisterHomeCombo();
                                            ((MainActivity) getContext()).addFragmentWithoutBaseFragment(mFragmentRegisterHomeCombo, mFragmentRegisterHomeCombo.TAG);
                                            dialogCheckAcount.dismiss();
                                        }
                                    });
                                    dialogCheckAcount.show();
                                } else {
                                    CreateOrderFragment mCreateOrderFragment = new CreateOrderFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("full_name", SharePref.read("full_name", ""));
                                    bundle.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                                    bundle.putString("address", SharePref.read("address", ""));
                                    bundle.putString("email", SharePref.read("email", ""));
                                    bundle.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                                    bundle.putString("is_chi_tiet", "0");
                                    bundle.putString("product_line", "homebundle");
                                    bundle.putString("ghi_chu_nang_cap", String.format(getContext().getString(R.string.tv_toc_do_demo), model.getInternetSpeed(), model.getPrice()));
                                    bundle.putString("product_name", model.getCode());
                                    // Only one cycle key is written: 6 months for the second
                                    // option, 12 months for the third, none otherwise.
                                    if (chuky2.isChecked()) {
                                        bundle.putString("chu_ky_thang", getContext().getString(R.string.tv_chu_ky_6_thang));
                                    } else if (chuky3.isChecked()) {
                                        bundle.putString("chu_ky_thang", getContext().getString(R.string.tv_chu_ky_12_thang));
                                    }
                                    bundle.putString("product_name", model.getCode());
                                    mCreateOrderFragment.setArguments(bundle);
                                    ((MainActivity) getContext()).addFragmentWithoutBaseFragment(mCreateOrderFragment, mCreateOrderFragment.TAG);
                                }
                            }
                        });
                        // Cancelling the cycle dialog ends the flow and puts the button back in
                        // its register look.
                        tvCancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialogChuky.dismiss();
                                changeStatusButtonService(button, false);
                            }
                        });
                        mDialogChuky.show();
                    }
                });

                // The combo dialog's confirm leads to the same cycle dialog and order arguments as
                // its cancel button above.
                tvShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialogShareData.dismiss();
                        final Dialog mDialogChuky = new Dialog(getContext());
                        mDialogChuky.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        mDialogChuky.setContentView(R.layout.dialog_hc_selectpackage);
                        mDialogChuky.setCancelable(false);
                        final TextView tvCancelTv = mDialogChuky.findViewById(R.id.tvCancel);
                        final TextView tvShareTv = mDialogChuky.findViewById(R.id.tvShare);
                        final RadioGroup rdChuky = mDialogChuky.findViewById(R.id.rdHomeCombo);
                        final RadioButton chuky1 = mDialogChuky.findViewById(R.id.rdpack1);
                        final RadioButton chuky2 = mDialogChuky.findViewById(R.id.rdpack2);
                        final RadioButton chuky3 = mDialogChuky.findViewById(R.id.rdpack3);
                        tvShareTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialogChuky.dismiss();
                                if (chuky1.isChecked()) {
                                    //Dialog thông báo TK
                                    final Dialog dialogCheckAcount = new Dialog(getContext(), R.style.Theme_AppCompat_Dialog_Alert);
                                    dialogCheckAcount.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialogCheckAcount.setCancelable(false);
                                    dialogCheckAcount.setContentView(R.layout.dialog_alert_hc_check_account);
                                    WindowManager.LayoutParams lpWindow = dialogCheckAcount.getWindow().getAttributes();
                                    lpWindow.dimAmount = 0.6f;
                                    dialogCheckAcount.getWindow().setAttributes(lpWindow);
                                    dialogCheckAcount.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                    RelativeLayout rlButtonConfirm = dialogCheckAcount.findViewById(R.id.rlButtonConfirm);
                                    RelativeLayout rlButtonCancel = dialogCheckAcount.findViewById(R.id.rlButtonCancel);
                                    rlButtonConfirm.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialogCheckAcount.dismiss();
                                            CreateOrderFragment mCreateOrderFragment = new CreateOrderFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("full_name", SharePref.read("full_name", ""));
                                            bundle.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                                            bundle.putString("address", SharePref.read("address", ""));
                                            bundle.putString("email", SharePref.read("email", ""));
                                            bundle.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                                            bundle.putString("is_chi_tiet", "0");
                                            bundle.putString("product_line", "homebundle");
                                            bundle.putString("ghi_chu_nang_cap", String.format(getContext().getString(R.string.tv_toc_do_demo), model.getInternetSpeed(), model.getPrice()));
                                            bundle.putString("product_name", model.getCode());
                                            mCreateOrderFragment.setArguments(bundle);
                                            ((MainActivity) getContext()).addFragmentWithoutBaseFragment(mCreateOrderFragment, mCreateOrderFragment.TAG);
                                        }
                                    });
                                    rlButtonCancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            FragmentRegisterHomeCombo mFragmentRegisterHomeCombo = new FragmentRegisterHomeCombo();
                                            ((MainActivity) getContext()).addFragmentWithoutBaseFragment(mFragmentRegisterHomeCombo, mFragmentRegisterHomeCombo.TAG);
                                            dialogCheckAcount.dismiss();
                                        }
                                    });
                                    dialogCheckAcount.show();
                                } else {
                                    CreateOrderFragment mCreateOrderFragment = new CreateOrderFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("full_name", SharePref.read("full_name", ""));
                                    bundle.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                                    bundle.putString("address", SharePref.read("address", ""));
                                    bundle.putString("email", SharePref.read("email", ""));
                                    bundle.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                                    bundle.putString("is_chi_tiet", "0");
                                    bundle.putString("product_line", "homebundle");
                                    bundle.putString("ghi_chu_nang_cap", String.format(getContext().getString(R.string.tv_toc_do_demo), model.getInternetSpeed(), model.getPrice()));
                                    bundle.putString("product_name", model.getCode());
                                    if (chuky2.isChecked()) {
                                        bundle.putString("chu_ky_thang", getContext().getString(R.string.tv_chu_ky_6_thang));
                                    } else if (chuky3.isChecked()) {
                                        bundle.putString("chu_ky_thang", getContext().getString(R.string.tv_chu_ky_12_thang));
                                    }
                                    bundle.putString("product_name", model.getCode());
                                    mCreateOrderFragment.setArguments(bundle);
                                    ((MainActivity) getContext()).addFragmentWithoutBaseFragment(mCreateOrderFragment, mCreateOrderFragment.TAG);
                                }
                            }
                        });
                        tvCancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialogChuky.dismiss();
                                changeStatusButtonService(button, false);
                            }
                        });
                        mDialogChuky.show();
                    }
                });
                mDialogShareData.show();
                // Reset right after the dialog opens, so the button keeps its register look while
                // the user goes through the dialogs.
                changeStatusButtonService(button, false);

            } else {
                //Tạo Dialog
                final Dialog mDialogShareData = new Dialog(getContext());
                mDialogShareData.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // For "HM_1" the cycle dialog opens directly, and the orders built from it carry
                // no speed-and-price note, unlike the other home-bundle packages.
                mDialogShareData.setContentView(R.layout.dialog_hc_selectpackage);
                mDialogShareData.setCancelable(false);
                final TextView tvCancel = mDialogShareData.findViewById(R.id.tvCancel);
                final TextView tvShare = mDialogShareData.findViewById(R.id.tvShare);
                final RadioGroup rdChuky = mDialogShareData.findViewById(R.id.rdHomeCombo);
                final RadioButton chuky1 = mDialogShareData.findViewById(R.id.rdpack1);
                final RadioButton chuky2 = mDialogShareData.findViewById(R.id.rdpack2);
                final RadioButton chuky3 = mDialogShareData.findViewById(R.id.rdpack3);
                tvShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialogShareData.dismiss();
                        if (chuky1.isChecked()) {
                            //Dialog thông báo TK
                            final Dialog dialogCheckAcount = new Dialog(getContext(), R.style.Theme_AppCompat_Dialog_Alert);
                            dialogCheckAcount.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialogCheckAcount.setCancelable(false);
                            dialogCheckAcount.setContentView(R.layout.dialog_alert_hc_check_account);
                            WindowManager.LayoutParams lpWindow = dialogCheckAcount.getWindow().getAttributes();
                            lpWindow.dimAmount = 0.6f;
                            dialogCheckAcount.getWindow().setAttributes(lpWindow);
                            dialogCheckAcount.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            RelativeLayout rlButtonConfirm = dialogCheckAcount.findViewById(R.id.rlButtonConfirm);
                            RelativeLayout rlButtonCancel = dialogCheckAcount.findViewById(R.id.rlButtonCancel);
                            rlButtonConfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogCheckAcount.dismiss();
                                    CreateOrderFragment mCreateOrderFragment = new CreateOrderFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("full_name", SharePref.read("full_name", ""));
                                    bundle.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                                    bundle.putString("address", SharePref.read("address", ""));
                                    bundle.putString("email", SharePref.read("email", ""));
                                    bundle.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                                    bundle.putString("is_chi_tiet", "0");
                                    bundle.putString("product_line", "homebundle");
                                    bundle.putString("product_name", model.getCode());
                                    mCreateOrderFragment.setArguments(bundle);
                                    ((MainActivity) getContext()).addFragmentWithoutBaseFragment(mCreateOrderFragment, mCreateOrderFragment.TAG);
                                }
                            });
                            rlButtonCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    FragmentRegisterHomeCombo mFragmentRegisterHomeCombo = new FragmentRegisterHomeCombo();
                                    ((MainActivity) getContext()).addFragmentWithoutBaseFragment(mFragmentRegisterHomeCombo, mFragmentRegisterHomeCombo.TAG);
                                    dialogCheckAcount.dismiss();
                                }
                            });
                            dialogCheckAcount.show();
                        } else {
                            CreateOrderFragment mCreateOrderFragment = new CreateOrderFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("full_name", SharePref.read("full_name", ""));
                            bundle.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                            bundle.putString("address", SharePref.read("address", ""));
                            bundle.putString("email", SharePref.read("email", ""));
                            bundle.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                            bundle.putString("is_chi_tiet", "0");
                            bundle.putString("product_line", "homebundle");
                            bundle.putString("product_name", model.getCode());

                            if (chuky2.isChecked()) {
                                bundle.putString("chu_ky_thang", getContext().getString(R.string.tv_chu_ky_6_thang));
                            } else if (chuky3.isChecked()) {
                                bundle.putString("chu_ky_thang", getContext().getString(R.string.tv_chu_ky_12_thang));
                            }
                            bundle.putString("product_name", model.getCode());
                            mCreateOrderFragment.setArguments(bundle);
                            ((MainActivity) getContext()).addFragmentWithoutBaseFragment(mCreateOrderFragment, mCreateOrderFragment.TAG);
                        }
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialogShareData.dismiss();
                        // Cancelling closes the dialog and restores the register look without
                        // opening any order.
                        changeStatusButtonService(button, false);
                    }
                });
                mDialogShareData.show();
                changeStatusButtonService(button, false);
            }
        } else {
            // Codes 3, 8, 9 and 11 land here: the order is opened at once with the product line
            // for the code, for example 8 becomes "fiber", and the button is reset.
            CreateOrderFragment mCreateOrderFragment = new CreateOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putString("full_name", SharePref.read("full_name", ""));
            bundle.putString("phone_number_login", SharePref.read("phone_number_login", ""));
            bundle.putString("address", SharePref.read("address", ""));
            bundle.putString("email", SharePref.read("email", ""));
            bundle.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
            bundle.putString("is_chi_tiet", "0");
            // Code 12 never gets here because it is handled in the branch above, so only 3, 8, 9
            // and 11 take effect in this chain.
            if (mCode == 3)
                bundle.putString("product_line", "mytv");
            else if (mCode == 8) {
                bundle.putString("product_line", "fiber");
            } else if (mCode == 9) {
                bundle.putString("product_line", "phone");
            } else if (mCode == 11) {
                bundle.putString("product_line", "hometv");
            } else if (mCode == 12) {
                bundle.putString("product_line", "homebundle");
            }
            bundle.putString("product_name", model.getCode());
            mCreateOrderFragment.setArguments(bundle);
            ((MainActivity) getContext()).addFragmentWithoutBaseFragment(mCreateOrderFragment, mCreateOrderFragment.TAG);
            changeStatusButtonService(button, false);
        }

    }

    /**
     * Cancelling an internet or TV package never calls an API. With no session it asks for login;
     * with no subscriber number it offers account management. For a home bundle, whether by code
     * 12 or because the current fragment is ServiceDetailHomeBundleFragment, it opens the map
     * dialog. Other cases do nothing.
     */
    private void onUnregisterInternetAndTV(ServiceDetailListModel.ServiceDetailListModelResult model, Button button) {
        // This checks the sessionId copy from onInitData, not AppVNPT; getContext() is cast to
        // MainActivity, so the fragment must be hosted by MainActivity.
        if (sessionId.equals("") || sessionId.length() <= 0) {
            DialogUtils.showDialogLogin(getContext(), (((MainActivity) getContext()).getString(R.string.message_alert_login)));
            changeStatusButtonService(button, false);
        } else if (msisdn.equals("")) {
            // Only the confirm view rlButtonLogin opens ManageAccountFragment; other clicks only
            // close the dialog through DialogUtils.
            DialogUtils.showDialogQuanLyTaiKhoan(getContext(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.rlButtonLogin) {
                        ManageAccountFragment mManageAccountFragment = ManageAccountFragment.newInstance(0);
                        ((MainActivity) getContext()).addFragmentWithoutBaseFragment(mManageAccountFragment, mManageAccountFragment.getClass().getName());
                    }
                }
            });

        } else if (((MainActivity) getContext()).getCurrentFragment() instanceof ServiceDetailHomeBundleFragment || mCode == 12) {
            // The button keeps its cancel look, since the cancellation continues outside the app
            // through the map dialog.
            DialogUtils.showDialogToMap(getContext());
            changeStatusButtonService(button, true);
        }
    }

    /**
     * Shows a cancelable notice whose text is always the message_alert_login resource; its button
     * closes the notice and starts LoginActivity.
     */
    private void setNotifyRequired(String message) {
        final Dialog notify;
        Button buttonNotify;
        notify = new Dialog(getContext());
        notify.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the rounded notify_msg layout show without the
        // default dialog frame.
        notify.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        notify.setContentView(R.layout.notify_msg);
        TextView textNotify = notify.findViewById(R.id.textNotify);
        buttonNotify = notify.findViewById(R.id.btnLogin);
        textNotify.setText(R.string.message_alert_login);
        buttonNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                notify.dismiss();
                getContext().startActivity(new Intent(getContext(), LoginActivity.class));
            }
        });
        notify.setCancelable(true);
        notify.show();
    }

    /**
     * Handles the result of the SMS consent prompt: when the user allows it, the OTP is extracted
     * from the message and put into the OTP dialog that is open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SMS_CONSENT_REQUEST:
                // Only RESULT_OK carries the message; if consent is denied nothing is filled in
                // and the user can still type the code.
                if (resultCode == Activity.RESULT_OK) {
                    String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                    // The OTP is extracted by CommonUtils.getOTP and passed to
                    // DialogUtils.setTvOTP, which fills the field whose text the OTP dialog's
                    // submit reads.
                    String sOTP = CommonUtils.getOTP(message);
                    DialogUtils.setTvOTP(sOTP);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMainActivity();
    }

    /**
     * Callback set through setListener; onChange is called each time a register or cancel response
     * with error code "0" flips a package in the data, integrated, value-added and Digilife flows,
     * never in the roaming or order flows.
     */
    public interface IClickButton {
        void onChange();
    }
}
