/*
 * Abstract fragment base for screens hosted in MainActivity. onCreateView inflates the subclass
 * layout, binds ButterKnife, runs setupActionBar and then onSetupCreateView, and posts onInitData
 * to run 500 ms later if the fragment is still added. The loading, toast, keyboard and navigation
 * helpers forward to the hosting MainActivity. One static Toast is shared by all instances and is
 * cancelled on start, stop, pause and view destruction. The class also carries month-based date
 * formatting helpers, an SMS consent broadcast receiver, and VPlus catalogue requests whose
 * results are cached in SharePref.
 */
package com.ralrivo.myvinaphone.activities.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.activity.LoginActivity;
import com.ralrivo.myvinaphone.activities.api.APIServiceVPlus;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusGetDMResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusProvinceResModel;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseFragment extends Fragment {
    /**
     * Inflated in onCreateView; findViewById reads from it, so that helper may only be used after
     * the view has been created.
     */
    protected View _root;

    /**
     * Read and written only through the accessors below; showLoading and hideLoading do not change
     * it.
     */
    private boolean isShowLoading;

    public boolean isShowLoading() {
        return isShowLoading;
    }

    public void setShowLoading(boolean showLoading) {
        isShowLoading = showLoading;
    }

    /**
     * Pending callback stored by getAvailableActivity while no activity is attached; it is
     * delivered and cleared on attach.
     */
    protected IActivityEnabledListener aeListener;
    private Dialog loadingDialog;
    /**
     * Static, so it is shared by every fragment instance: each showToast replaces the reference,
     * and any instance's lifecycle callbacks cancel whichever toast was shown last.
     */
    private static Toast mToast;
    private String toolbarTitle = "";
    /**
     * Holds the runtime subclass's fully qualified name, not BaseFragment's.
     */
    public String TAG = getClass().getName();
    /**
     * Starts true and is set false in onDestroyView, so a fragment whose view is rebuilt, for
     * example when returning from the back stack, sees false.
     */
    public boolean isFirstLoad = true;
    /**
     * Matches the SMS Retriever broadcast; it is meant to be registered together with the receiver
     * from intBroadcastReceiver.
     */
    protected IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
    /**
     * Request code used to launch the consent intent; subclasses compare it in onActivityResult to
     * pick out the consent result.
     */
    protected final int SMS_CONSENT_REQUEST = 2;
    /**
     * Not assigned in this class; it must be set before getListDMDiaBanVPlus or
     * getListDMGiayToAndDichVu is called.
     */
    public APIServiceVPlus apiServiceVPlus;

    /**
     * Runs the listener right away if an activity is attached, otherwise defers it until onAttach;
     * only one pending listener is kept, so a second call before attach replaces the first.
     */
    protected void getAvailableActivity(IActivityEnabledListener aeListener) {
        if (getActivity() == null) {
            this.aeListener = aeListener;
        } else {
            aeListener.onActivityEnabled(getActivity());
        }
    }

    /**
     * Delivers the deferred listener with the new host, which must be a FragmentActivity for the
     * cast to hold.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (aeListener != null) {
            aeListener.onActivityEnabled((FragmentActivity) activity);
            aeListener = null;
        }
    }

    /**
     * The androidx Context overload can call the Activity overload during super.onAttach, so
     * clearing aeListener after the call keeps the listener from running twice for one attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (aeListener != null) {
            aeListener.onActivityEnabled((FragmentActivity) context);
            aeListener = null;
        }
    }

    /**
     * Forwards only while the fragment is added to a host, so a call after detach does nothing.
     */
    public void showLoading() {
        if (getMainActivity() != null && isAdded()) {
            getMainActivity().showLoading();
        }
    }

    public void showLoadingWithout() {
        if (getMainActivity() != null && isAdded()) {
            getMainActivity().showLoadingWithout();
        }
    }

    public void hideLoading() {
        if (getMainActivity() != null && isAdded()) {
            getMainActivity().hideLoading();
        }
    }

    /**
     * Builds a new receiver on each call, for the caller to register with intentFilter. On a
     * SUCCESS status it launches the consent intent for result under SMS_CONSENT_REQUEST; other
     * statuses do nothing.
     */
    protected BroadcastReceiver intBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                    Bundle extras = intent.getExtras();
                    Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                    if (smsRetrieverStatus.getStatusCode() == CommonStatusCodes.SUCCESS) {
                        // Get consent intent
                        Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                        // startActivityForResult on a fragment that is not added throws, hence the
                        // isAdded check; an ActivityNotFoundException is swallowed, so the consent
                        // screen is just not shown.
                        try {
                            if (isAdded()) {
                                startActivityForResult(consentIntent, SMS_CONSENT_REQUEST);
                            }
                        } catch (ActivityNotFoundException e) {
                        }
                    }
                }
            }
        };
    }

    /**
     * Unlike hideLoading it does not check isAdded, so it still reaches the activity while the
     * view is being torn down.
     */
    public void hideLoadingWithout() {
        if (getMainActivity() != null) {
            getMainActivity().hideLoadingWithout();
        }
    }

    public void changeMenuButton(boolean show) {
        if (getMainActivity() != null) {
            getMainActivity().changeMenuButtonDrawer(show);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cancels whatever toast is still showing, possibly one left by another fragment, since
        // mToast is shared.
        if (mToast != null) {
            mToast.cancel();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mToast != null) {
            mToast.cancel();
        }
    }

    /**
     * Shows a long toast through the host activity only while added; any exception is swallowed,
     * so on failure nothing is shown and the previous mToast is kept.
     */
    protected void showToast(String message) {
        if (isAdded()) {
            try {
                if (getMainActivity() != null) {
                    mToast = Toast.makeText(getMainActivity(), message, Toast.LENGTH_LONG);
                    mToast.show();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _root = inflater.inflate(getFrameContainer(), container, false);
        ButterKnife.bind(this, _root);
        setupActionBar();
        onSetupCreateView();
        // Created on the main thread here, so the post runs on the main looper. After the 500 ms
        // delay, isAdded skips onInitData if the fragment was removed in the meantime.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    onInitData();
                }
            }
        }, 500);
        return _root;
    }

    /**
     * Called once per view creation, after binding and before onSetupCreateView.
     */
    public abstract void setupActionBar();

    /**
     * Layout resource inflated as this fragment's view; getCurrentFragment also passes the same
     * value to findFragmentById.
     */
    public abstract int getFrameContainer();

    /**
     * Hook run synchronously after binding and setupActionBar, before the delayed onInitData;
     * empty by default.
     */
    protected void onSetupCreateView() {

    }

    /**
     * Runs on the main thread about 500 ms after onCreateView, and only while the fragment is
     * still added.
     */
    protected abstract void onInitData();

    public abstract boolean isShowBackButton();

    public boolean isShowTitle() {
        return true;
    }

    public boolean isShowMenu() {
        return true;
    }

    /**
     * Returns null while detached; the cast assumes the host is MainActivity.
     */
    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    protected String getToolBarTitle() {
        return toolbarTitle;
    }

    public void setToolbarTitle(String title) {
        this.toolbarTitle = title;
    }

    /**
     * Not a framework callback; hosts such as BasePage forward key events here. Back delegates to
     * onBack and returns true only if onBack consumed it; every other key returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (onBack()) {
                return true;
            }
        }
        return false;
    }

    /**
     * false by default, so the host handles the back press.
     */
    public boolean onBack() {
        return false;
    }

    protected interface IActivityEnabledListener {
        void onActivityEnabled(FragmentActivity activity);
    }

    /**
     * Looks up the child in this fragment's own child manager; returns null if none is there, and
     * the cast fails if the child is not a BaseFragment.
     */
    public BaseFragment getCurrentFragment() {
        BaseFragment fragment = (BaseFragment) getChildFragmentManager().findFragmentById(getFrameContainer());
        return fragment;
    }

    /**
     * Searches only inside _root, not the whole activity window.
     */
    public View findViewById(int id) {
        return _root.findViewById(id);
    }

    @Override
    public void onPause() {
        // Hides the keyboard before super.onPause, while the focused view still has its window
        // token.
        onHideKeyboard();
        super.onPause();
        if (mToast != null) {
            mToast.cancel();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Uses the focused view's window token and does nothing when no view has focus; it needs an
     * attached activity.
     */
    public void onHideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * showNext and showReplace only forward to MainActivity, where shouldAddStack is interpreted.
     */
    public void showNext(BaseFragment fragment, AnimationType animationType, boolean shouldAddStack) {
        getMainActivity().addFragment(fragment, animationType, shouldAddStack);
    }

    public void showReplace(BaseFragment fragment, AnimationType animationType, boolean shouldAddStack) {
        getMainActivity().replaceFragment(fragment, animationType, shouldAddStack);
    }

    /**
     * Bumps the host's page_select_from_menu_amount counter before the fragment is added.
     */
    public void showNextWithoutBase(BaseFragment fragment, String tag) {
        getMainActivity().page_select_from_menu_amount++;
        getMainActivity().addFragmentWithoutBaseFragment(fragment, tag);
    }

    public void onShowKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getActivity().getCurrentFocus() != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Turns dd/MM/yyyy HH:mm:ss into dd.MM. On a parse failure it prints the stack trace and
     * returns an empty string. SimpleDateFormat is lenient by default, so an out-of-range field
     * rolls over instead of failing.
     */
    public static String convertDate(String str) {
        String result = "";
        try {
            Date date = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(str);
            result = new SimpleDateFormat("dd.MM").format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the fallback result when the fragment is not added, because getString on a detached
     * fragment throws IllegalStateException.
     */
    public static String getStringFragment(BaseFragment baseFragment, int id, String result) {
        if (baseFragment.isAdded()) {
            result = baseFragment.getString(id);
        }
        return result;
    }

    /**
     * Turns ddMMyyyy into yyyy-MM-dd, or returns an empty string when parsing fails.
     */
    public static String convertDateHistoryNapThe(String str) {
        String result = "";
        try {
            Date date = new SimpleDateFormat("ddMMyyyy").parse(str);
            result = new SimpleDateFormat("yyyy-MM-dd").format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Formats the month i months before now as MMyyyy: i = 0 gives the current month, and
     * Calendar.add carries into the year, so i = 2 in January yields November of the previous
     * year. A negative i gives future months.
     */
    public static String getPreviousMonth(int i) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMyyyy");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -i);
        return dateFormat.format(cal.getTime());
    }

    /**
     * Same month arithmetic as getPreviousMonth, formatted MM/yyyy.
     */
    public String getPreviousMonthRoaming(int i) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/yyyy");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -i);
        return dateFormat.format(cal.getTime());
    }

    /**
     * Moves back i months first and then sets the day to 1, so the ddMMyyyy result always starts
     * with 01; the time of day is left unchanged but is not in the format.
     */
    public String getFirstDateOfPreviousMonth(int i) {
        Calendar aCalendar = Calendar.getInstance();
        aCalendar.add(Calendar.MONTH, -i);
        aCalendar.set(Calendar.DATE, 1);
        //convert to String
        SimpleDateFormat aDateFormat = new SimpleDateFormat("ddMMyyyy");
        return aDateFormat.format(aCalendar.getTime());
    }

    /**
     * Same first-day calculation, formatted dd.MM.yyyy for display.
     */
    public String getFirstDateOfPreviousMonthShow(int i) {
        Calendar aCalendar = Calendar.getInstance();
        aCalendar.add(Calendar.MONTH, -i);
        aCalendar.set(Calendar.DATE, 1);
        //convert to String
        SimpleDateFormat aDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        return aDateFormat.format(aCalendar.getTime());
    }

    /**
     * Same first-day calculation, formatted yyyy-MM-dd.
     */
    public String getFirstDateOfPreviousMonthNapThe(int i) {
        Calendar aCalendar = Calendar.getInstance();
        aCalendar.add(Calendar.MONTH, -i);
        aCalendar.set(Calendar.DATE, 1);
        //convert to String
        SimpleDateFormat aDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return aDateFormat.format(aCalendar.getTime());
    }

    /**
     * Calendar.add clamps the day to the target month, for example the 31st minus one month lands
     * on the 30th of a 30-day month. getActualMaximum then gives that month's real last day, 28 or
     * 29 for February depending on the year.
     */
    public String getLastDateOfPreviousMonth(int i) {
        Calendar aCalendar = Calendar.getInstance();
        aCalendar.add(Calendar.MONTH, -i);
        int lastDateOfPrMonth = aCalendar.getActualMaximum(Calendar.DATE);
        aCalendar.set(Calendar.DATE, lastDateOfPrMonth);
        SimpleDateFormat aDateFormat = new SimpleDateFormat("ddMMyyyy");
        return aDateFormat.format(aCalendar.getTime());
    }

    /**
     * Same last-day calculation, formatted dd.MM.yyyy.
     */
    public String getLastDateOfPreviousMonthShow(int i) {
        Calendar aCalendar = Calendar.getInstance();
        aCalendar.add(Calendar.MONTH, -i);
        int lastDateOfPrMonth = aCalendar.getActualMaximum(Calendar.DATE);
        aCalendar.set(Calendar.DATE, lastDateOfPrMonth);
        SimpleDateFormat aDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        return aDateFormat.format(aCalendar.getTime());
    }

    /**
     * Same last-day calculation, formatted yyyy-MM-dd.
     */
    public String getLastDateOfPreviousMonthNapThe(int i) {
        Calendar aCalendar = Calendar.getInstance();
        aCalendar.add(Calendar.MONTH, -i);
        int lastDateOfPrMonth = aCalendar.getActualMaximum(Calendar.DATE);
        aCalendar.set(Calendar.DATE, lastDateOfPrMonth);
        SimpleDateFormat aDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return aDateFormat.format(aCalendar.getTime());
    }

    /**
     * Sets focusable and enabled together, so a disabled view also stops taking focus.
     */
    public void setViewEnable(View view, boolean isEnable) {
        view.setFocusable(isEnable);
        view.setEnabled(isEnable);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Hides the keyboard, marks isFirstLoad false and cancels the shared toast. The loading
     * indicators are hidden only when the host's component class name is exactly MainActivity's,
     * so a host of any other class is left alone.
     */
    @Override
    public void onDestroyView() {
        onHideKeyboard();
        isFirstLoad = false;
        if (mToast != null) {
            mToast.cancel();
        }
        if (getActivity().getComponentName().getClassName().equals(MainActivity.class.getName())) {
            hideLoading();
            hideLoadingWithout();
        }
        super.onDestroyView();
    }

    /**
     * Asynchronous Retrofit call whose callbacks run on the Android main thread. On an HTTP
     * success with errorCode 200 and a non-null list, the list is stored in SharePref. A non-2xx
     * response or a transport failure shows the network error toast, and any other errorCode is
     * ignored.
     */
    public void getListDMDiaBanVPlus() {
        apiServiceVPlus.getDMDiaban("0", "0").enqueue(new Callback<VPlusProvinceResModel>() {
            @Override
            public void onResponse(Call<VPlusProvinceResModel> call, Response<VPlusProvinceResModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getErrorCode() == 200) {
                            if (response.body().getDiaBan() != null) {
                                SharePref.storeArrayListDMDiaBan(response.body().getDiaBan());
                            }
                        }
                    } else {
                        showToast(getContext().getResources().getString(R.string.network_error_noti));
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<VPlusProvinceResModel> call, Throwable t) {
                try {
                    showToast(getContext().getResources().getString(R.string.network_error_noti));
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Each of the six catalogue lists is stored on its own only when present, so a missing one
     * leaves the earlier cached copy alone. Non-200 codes and failures are silent here, with no
     * toast.
     */
    public void getListDMGiayToAndDichVu() {
        apiServiceVPlus.getDM().enqueue(new Callback<VPlusGetDMResModel>() {
            @Override
            public void onResponse(Call<VPlusGetDMResModel> call, Response<VPlusGetDMResModel> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getErrorCode() == 200) {
                            if (response.body().getData() != null && response.body().getData().getDmGiayToDinhDanh() != null) {
                                SharePref.storeArrayListDMGiayTo(response.body().getData().getDmGiayToDinhDanh());
                            }
                            if (response.body().getData() != null && response.body().getData().getDmDichVu() != null) {
                                SharePref.storeArrayListDMDichVu(response.body().getData().getDmDichVu());
                            }
                            if (response.body().getData() != null && response.body().getData().getDmLoaiUuDai() != null) {
                                SharePref.storeArrayListDMLoaiUudai(response.body().getData().getDmLoaiUuDai());
                            }
                            if (response.body().getData() != null && response.body().getData().getDmHangHoiVien() != null) {
                                SharePref.storeArrayListDMHangHoiVien(response.body().getData().getDmHangHoiVien());
                            }
                            if (response.body().getData() != null && response.body().getData().getDmNhomUuDai() != null) {
                                SharePref.storeArrayListDMNhomUuDai(response.body().getData().getDmNhomUuDai());
                            }
                            if (response.body().getData() != null && response.body().getData().getDmLoaiChuongTrinhUuDai() != null) {
                                SharePref.storeArrayListDMLoaiCTUuDai(response.body().getData().getDmLoaiChuongTrinhUuDai());
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<VPlusGetDMResModel> call, Throwable t) {

            }
        });
    }

    /**
     * The order matters: quit the SDK session, cancel in-flight requests, reset app session state,
     * then finish the host and open LoginActivity. finish only schedules the activity's end, so
     * the fragment is still attached when startActivity runs.
     */
    public void logOutSession() {
        FenbeNoSdkManager.getInstance().quit();
        APIUtils.cancelAllRequest();
        AppVNPT.logoutResetSession();
        getMainActivity().finish();
        startActivity(new Intent(getMainActivity(), LoginActivity.class));
    }

    /**
     * Adds FLAG_FULLSCREEN and clears FLAG_FORCE_NOT_FULLSCREEN; turnOffFullScreenMode does the
     * reverse, so the two flags are never both left set by these helpers.
     */
    public void turnOnFullScreenMode() {
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    public void turnOffFullScreenMode() {
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Works on the activity's support fragment manager, not this fragment's child manager, and
     * does nothing when detached. shouldAddStack false adds on top and true replaces; both push
     * the transaction onto the back stack under tag.
     */
    public void addFragment(int layout, Fragment fragment, String tag, boolean shouldAddStack) {
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction()
                    .setCustomAnimations(
                            R.anim.enter_from_right,  // enter
                            R.anim.exit_to_left,  // exit
                            R.anim.enter_from_left,   // popEnter
                            R.anim.exit_to_right  // popExit
                    );
            if (shouldAddStack == false) {
                transaction.add(layout, fragment).addToBackStack(tag).commit();
            } else {
                transaction.replace(layout, fragment).addToBackStack(tag).commit();
            }
        }
    }
}
