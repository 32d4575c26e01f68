package com.ralrivo.myvinaphone.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.activity.BaseActivity;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.common.customviews.ToolBar;
import com.ralrivo.myvinaphone.activities.fragments.ConvertPhoneNumberFragment;
import com.ralrivo.myvinaphone.activities.fragments.ConvertPhoneNumberSIMFragment;
import com.ralrivo.myvinaphone.activities.fragments.FragmentHomeVi;
import com.ralrivo.myvinaphone.activities.fragments.FragmentVNPTHome;
import com.ralrivo.myvinaphone.activities.fragments.HelpFragmentVer3;
import com.ralrivo.myvinaphone.activities.fragments.ServiceFragment;
import com.ralrivo.myvinaphone.activities.fragments.WebViewThanhToanNganHangFragment;
import com.ralrivo.myvinaphone.activities.fragments.game.GameListFragment;
import com.ralrivo.myvinaphone.activities.fragments.vplus_fragment.VPlusHomeFragment;
import com.ralrivo.myvinaphone.activities.interfaces.QRCodeScannerCallback;
import com.ralrivo.myvinaphone.activities.models.AdvertisementModel;
import com.ralrivo.myvinaphone.activities.models.CardCodeInfoModel;
import com.ralrivo.myvinaphone.activities.models.SIMInfoModel;
import com.ralrivo.myvinaphone.activities.models.SerialSimCardObject;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.NetworkStateReceiver;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.activities.widgets.CustomViewPager;
import com.ralrivo.myvinaphone.activities.widgets.ScrollableFragmentListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import ir.apend.slider.model.Slide;
import ir.apend.slider.ui.Slider;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Single screen that hosts a ViewPager of tab pages driven by the bottom navigation, plus
 * fragments stacked over the same container through addFragment and replaceFragment.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, QRCodeScannerCallback, NetworkStateReceiver.NetworkStateReceiverListener, ScrollableFragmentListener {
    private static final String TAG;
    private static Boolean back_from_menu;

    @BindView(R.id.bottom_navigation)
    BottomNavigationViewEx bottomNavigation;

    @BindView(R.id.container_pager)
    CustomViewPager container_pager;
    @BindView(R.id.headerMain)
    ToolBar mRlHeaderMain;

    private VpAdapter adapter;

    private List<Fragment> fragments;
    private SparseIntArray viewPagerItems;
    public int currentNav = R.id.navTrangChu;
    private FragmentManager mFragmentManager;
    private Dialog loadingDialog;
    private Dialog loadingDialog1;
    private PopupWindow mPopupWindow;
    boolean isLoadingContent = false;
    private String msisdnLogin = "";
    private APIService apiService;

    public boolean page_select_from_menu = false; // Dung trong truong hop click vao menu tren 1 page fragment

    public int page_select_from_menu_amount = 0; // So lan popbackstack de ve dung fragement ban dau

    /**
     * getItem is called only when the FragmentManager has no fragment yet for a position. Position
     * 5 builds a fresh FragmentVNPTHome each time that happens. Every other position returns the
     * instance prepared in initData.
     */
    private class VpAdapter extends FragmentPagerAdapter {
        private List<Fragment> data;

        public VpAdapter(FragmentManager fm, List<Fragment> data) {
            super(fm);
            this.data = data;
        }

        @Override
        public int getCount() {
            // Page indices must match viewPagerItems in initData. ServiceFragment is added inside
            // a try block, so that alignment holds only when its construction succeeds.
            return data.size();
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 5)
                return new FragmentVNPTHome();
            else
                return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }
    }

    private void initEvent() {
        // Swiping is disabled, so pages change only through the bottom navigation or
        // setCurrentItem calls in code.
        container_pager.setPagingEnabled(false);

        // A null tint list leaves the icons with their own drawable colours instead of the theme
        // tint.
        bottomNavigation.setItemIconTintList(null);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            // Starting at -1 makes the first accepted selection always count as a change of page.
            private int previousPosition = -1;

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                int state1 = android.R.attr.state_checked;
                // A negated attribute matches the "not checked" state. Unchecked items get
                // #808080. The checked game item gets #FF0000 and any other checked item gets
                // #0066B3.
                int state2 = -android.R.attr.state_checked;

                int[][] states = new int[][]{
                        new int[]{state2},
                        new int[]{state1}
                };

                int colorNotSelected = Color.parseColor("#808080");
                int colorSelectedGame = Color.parseColor("#FF0000");


                int[] colors = new int[]{
                        colorNotSelected,
                        colorSelectedGame
                };

                ColorStateList csl = new ColorStateList(states, colors);

                int states1 = -android.R.attr.state_checked;
                int states2 = android.R.attr.state_checked;

                int[][] statesColor = new int[][]{
                        new int[]{states1},
                        new int[]{states2}
                };

                int colorSelected = Color.parseColor("#0066B3");


                int[] colorss = new int[]{
                        colorNotSelected,
                        colorSelected
                };

                ColorStateList cls = new ColorStateList(statesColor, colorss);

                // Text colours are swapped before the loading guard, so they change even for a tap
                // that is then rejected.
                if (item.getItemId() == R.id.navGame) {
                    bottomNavigation.setItemTextColor(csl);
                } else {
                    bottomNavigation.setItemTextColor(cls);
                }

                // Returning false leaves the item unselected and the page unchanged until
                // isLoadingContent is true.
                if (!isLoadingContent) {
                    return false;
                }

                // SparseIntArray returns 0 for an unmapped id, so an unknown menu item lands on
                // page 0.
                int position = viewPagerItems.get(item.getItemId());
                if (mFragmentManager.getBackStackEntryCount() == 1) {
                    changeMenuButtonDrawer(false);
                }

                // back_from_menu is a boxed Boolean, so it must be non-null before the first
                // accepted tap reaches this unboxing.
                if (mFragmentManager.getBackStackEntryCount() > 0 && !back_from_menu) {
                    if (previousPosition != position) {
                        // Moving to another tab pops one stacked entry synchronously, so the pager
                        // change below sees the pop already applied.
                        mFragmentManager.popBackStackImmediate();
                        /* clear stack truoc khi chuyen nav khac */
                    } else if (page_select_from_menu) {
                        /* clear stack ve lai vi tri bat dau chuyen đen page menu */
                        if (page_select_from_menu_amount > 0) {
                            // Re-tapping the same tab after a page was opened from the menu queues
                            // one asynchronous pop per recorded step. For example, an amount of 3
                            // gives three pops.
                            for (int i = 0; i < page_select_from_menu_amount; i++) {
                                mFragmentManager.popBackStack();
                            }
                        }
                    }
                }

                currentNav = item.getItemId();

                // The pager moves only when the position differs, so re-tapping the current tab
                // does not reset its page.
                if (previousPosition != position) {
                    previousPosition = position;
                    Log.i(TAG, "-----bnve-------- previous item:" + bottomNavigation.getCurrentItem() + " current item:" + position + " ------------------");
                    container_pager.setCurrentItem(position);
                    updateCurrentPage(item.getItemId());
                }

                // back_from_menu is reset after every accepted tap, so the next tab change clears
                // the stack again.
                back_from_menu = false; // Clear back from menu khi dang o page khac
                /* CLear bien page_select_from_menu voi cau truc if la bat buoc */
                if (item.getItemId() != R.id.navMenu) {
                    page_select_from_menu = false;
                    page_select_from_menu_amount = 0;
                }

                return true;
            }


        });
        container_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Log.i(TAG, "-----ViewPager-------- previous item:" + bottomNavigation.getCurrentItem() + " current item:" + position + " ------------------");

                // Page 4 is excluded from syncing the bottom navigation.
                if (position != 4) {
                    bottomNavigation.setCurrentItem(position);
                    changeMenuButtonDrawer(false);
                }

                // Every page change pops one stacked fragment immediately.
                if (mFragmentManager.getBackStackEntryCount() > 0) {
                    onBackImidiate();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Must run before showLoading or hideLoading, which use loadingDialog without a null check.
     * The dialog cannot be cancelled with back or an outside touch.
     */
    @Override
    public void initProcessing() {
        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.custom_progress_dialog);
    }

    /**
     * A second, independent dialog that is shown as soon as it is built.
     */
    private void initProcessing1() {
        loadingDialog1 = new Dialog(this);
        loadingDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog1.setCancelable(false);
        loadingDialog1.setContentView(R.layout.custom_progress_dialog);
        loadingDialog1.show();
    }

    /**
     * Shows the dialog only when a fragment occupies the container, and records the state on that
     * fragment.
     */
    public void showLoading() {
        if (getCurrentFragment() != null) {
            loadingDialog.show();

            getCurrentFragment().setShowLoading(true);
        }
    }

    @Override
    public void showLoadingWithout() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * hide() keeps the dialog window alive, so showLoading can show it again without rebuilding
     * it.
     */
    public void hideLoading() {
        if (getCurrentFragment() != null) {
            loadingDialog.hide();

            getCurrentFragment().setShowLoading(false);
        }

    }

    @Override
    public void hideLoadingWithout() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    public void initData() {
        fragments = new ArrayList<>(6);
        viewPagerItems = new SparseIntArray(6);

        FragmentHomeVi homeFragment = new FragmentHomeVi();
        Bundle homeBundle = new Bundle();
        homeBundle.putString("title", "");
        homeFragment.setArguments(homeBundle);

        Fragment fragment;
        Bundle bundle = new Bundle();

        fragment = new ConvertPhoneNumberFragment();
        bundle.putString("from_type", "welcome");
        fragment.setArguments(bundle);

        fragment = new ConvertPhoneNumberSIMFragment();
        bundle.putString("from_type", "welcome");
        fragment.setArguments(bundle);


        HelpFragmentVer3 helpFragment = new HelpFragmentVer3();
        Bundle helpBundle = new Bundle();
        helpBundle.putString("title", "");
        helpFragment.setArguments(helpBundle);


        /* INIT VIEW PAGER */
        fragments.add(homeFragment);

        try {
            ServiceFragment serviceFragment = new ServiceFragment();
            Bundle serviceBundle = new Bundle();
            serviceBundle.putString("title", "");
            serviceFragment.setArguments(serviceBundle);
            fragments.add(serviceFragment);
        } catch (Exception e) {
        }


        VPlusHomeFragment vPlusHomeFragment = new VPlusHomeFragment();
        Bundle vPlusBundle = new Bundle();
        vPlusBundle.putString("title", "");
        vPlusHomeFragment.setArguments(vPlusBundle);
        fragments.add(vPlusHomeFragment);

        fragments.add(GameListFragment.newInstance());
        fragments.add(helpFragment);
        FragmentVNPTHome fragmentVNPTHome = new FragmentVNPTHome();
        fragments.add(fragmentVNPTHome);

        // Maps bottom navigation ids to page indices. Index 5 has no menu item and is reached only
        // through setSelectedHomeCombo.
        viewPagerItems.put(R.id.navTrangChu, 0);
        viewPagerItems.put(R.id.navDichVu, 1);
        viewPagerItems.put(R.id.navVplus, 2);
        viewPagerItems.put(R.id.navGame, 3);
        viewPagerItems.put(R.id.navMenu, 4);
        /* END INIT VIEW PAGER */

        adapter = new VpAdapter(getSupportFragmentManager(), fragments);
        // ViewPager raises limits below 1 to 1, so neighbouring pages are still created.
        container_pager.setOffscreenPageLimit(0);
        container_pager.setAdapter(adapter);

        // Holds an empty string when no login number has been stored.
        msisdnLogin = SharePref.read("phone_number_login", "");
    }

    public void setSelectedHomeCombo() {
        // Page 5 has no bottom navigation entry, so the header gets a back button for returning.
        container_pager.setCurrentItem(5);
        mRlHeaderMain.setShowBack(true);
    }

    public BaseFragment getCurrentFragment() {
        // Returns null when the container is empty. It throws ClassCastException if the container
        // holds a fragment that is not a BaseFragment.
        return ((BaseFragment) getSupportFragmentManager().findFragmentById(this.getContainer()));
    }

    /**
     * add keeps the current fragment underneath the new one. The tag and back-stack name are the
     * class name, so two instances of one class share a name. commit is asynchronous, so the
     * fragment is not attached on return.
     */
    public void addFragment(BaseFragment baseFragment, AnimationType animationType, boolean isAddToBackStack) {
        onHideKeyboard();

        FragmentTransaction transaction = mFragmentManager.beginTransaction();

        //Custom animation when fragment call
        if (animationType == AnimationType.Horizontal) {
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                    R.anim.enter_from_left, R.anim.exit_to_right);
        }

        String backStateName = baseFragment.getClass().getName();

        transaction.add(getContainer(), baseFragment, backStateName);
        if (isAddToBackStack) transaction.addToBackStack(backStateName);
        transaction.commit();
    }

    /**
     * replace removes whatever occupies the container. Popping restores it only if the transaction
     * was added to the back stack.
     */
    public void replaceFragment(BaseFragment baseFragment, AnimationType animationType, boolean isAddToBackStack) {

        onHideKeyboard();

        FragmentTransaction transaction = mFragmentManager.beginTransaction();

        //Custom animation when fragment call
        if (animationType == AnimationType.Horizontal) {
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                    R.anim.enter_from_left, R.anim.exit_to_right);
        }

        String backStateName = baseFragment.getClass().getName();

        transaction.replace(getContainer(), baseFragment, backStateName);
        if (isAddToBackStack) {
            transaction.addToBackStack(backStateName);
        }
        transaction.commit();
    }

    @Override
    public void onHideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when some view holds focus; otherwise there is no window
        // token to pass.
        if (getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns false when the back stack is empty.
     */
    public boolean onBackImidiate() {
        return getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * @param serialNumber content of QR Code
     */
    @Override
    public void onScannerListener(String serialNumber, String code) {
        // Debug log
        Log.d("ScanQR", "scan");
        // A null serial or an unrecognised result type is ignored without any message.
        if (serialNumber != null) {
            SerialSimCardObject objectQR = CommonUtils.serialSimCardDetection(this, serialNumber);
            if (objectQR != null) {
                switch (objectQR.getResultType()) {
                    case "type_qr_card":
                        // Debug log
                        Log.d("ScanQR", "vao onscan");

                        String topicQR = "mobile_payment_recharge";

                        // getToken can return null before a token has been generated, and that
                        // value is passed through as is.
                        initOTPFCM(FirebaseInstanceId.getInstance().getToken(), topicQR);

                        initPopupDataTheCao(objectQR);

                        break;

                    case "type_qr_seri":
                        initCardCodeInfoQRCode(objectQR);
                        break;
                    case "type_qr_pay":
                        String productCode = CommonUtils.actionQR(objectQR.getResult());
                        String paycommand = CommonUtils.actionQRProvince(objectQR.getResult());

                        FenbeNoSdkManager.getInstance().openThanhToanCuoc(getApplicationContext(), paycommand, productCode, MainActivity.class);
                        break;
                    case "type_qr_other":
                        if (objectQR.getResult() != null && !objectQR.getResult().equals("")) {
                            // Results starting with "http" (which includes "https") open in a web
                            // fragment after 500 ms on the current thread's looper. Other
                            // non-empty text is treated as a SIM serial.
                            if (objectQR.getResult().startsWith("http")) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        WebViewThanhToanNganHangFragment webViewThanhToanNganHangFragment = new WebViewThanhToanNganHangFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("urlWeb", objectQR.getResult());
                                        webViewThanhToanNganHangFragment.setArguments(bundle);
                                        addFragment(webViewThanhToanNganHangFragment, AnimationType.Horizontal, true);
                                    }
                                }, 500);
                            } else {

                                initSimInfoQRCode(objectQR);
                            }
                        } else {
                            // An empty or null result shows a short toast and nothing else.
                            Toast.makeText(this, R.string.tv_qr_code_wrong, Toast.LENGTH_SHORT).show();
                        }
                        break;
                }

            }
        }
    }

    /**
     * Builds a full-screen, focusable popup and dims the window behind it. It fills the popup from
     * the scanned type and starts an asynchronous advertisement load into the slider.
     */
    private void initPopupDataSimThe(SerialSimCardObject objectQR, SIMInfoModel simInfoModel, CardCodeInfoModel cardCodeInfoModel) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.dialog_thong_tin_sim_the, null);
        mPopupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        ViewGroup root = (ViewGroup) getWindow().getDecorView().getRootView();
        // Device above SDK 21 (lollipop)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setElevation exists only from API 21.
            mPopupWindow.setElevation(5.0f);
        }
        // Show the popup at the center position (x,y) relative to its parent
        mPopupWindow.showAtLocation(customView, Gravity.CENTER, 0, 0);
        // The dim on the decor root stays until clearDim runs, so every dismiss path below calls
        // it.
        applyDim(root, 0.5f);

        List<Slide> slideList = new ArrayList<>();

        ImageView ivClose = customView.findViewById(R.id.ivCancel);
        TextView tvTitle1 = customView.findViewById(R.id.tvTitle1);
        TextView tvTitle2 = customView.findViewById(R.id.tvTitle2);
        TextView tvTitle3 = customView.findViewById(R.id.tvTitle3);
        TextView tvTitle4 = customView.findViewById(R.id.tvTitle4);
        TextView tvHeader = customView.findViewById(R.id.tvHeader);
        Slider slider = customView.findViewById(R.id.slider);
        LinearLayout linearLayoutMenhGia = customView.findViewById(R.id.rl2);
        TextView serialContent = customView.findViewById(R.id.tvSerialContent);
        TextView menhGiaContent = customView.findViewById(R.id.menhGiaContent);
        TextView tvTrangThai = customView.findViewById(R.id.tvTrangThaiContent);
        TextView tvNgayHan = customView.findViewById(R.id.tvNgayHanThanhToan);
        TextView tvTheCaoDaSuDung = customView.findViewById(R.id.tvTheCaoDasuDung);

        try {
            CommonPostModel postModel = new CommonPostModel();
            if (AppVNPT.API_SESSION_ID != null) {
                postModel.setSessionId(AppVNPT.API_SESSION_ID);
            }
            postModel.setGroupId("2");

            Call<AdvertisementModel> callAds = apiService.postAds(postModel
            );

            callAds.enqueue(new Callback<AdvertisementModel>() {
                @Override
                public void onResponse(Call<AdvertisementModel> call, Response<AdvertisementModel> response) {

                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                for (int i = 0; i < response.body().getResult().size(); i++) {
                                    // Slide ids are list indices, 0 to size minus 1. Each result
                                    // entry is cast to AdvertiseMentResultModel.
                                    Slide slide = new Slide(i, ((AdvertisementModel.AdvertiseMentResultModel) response.body().getResult().get(i)).getImage(), getResources().getDimensionPixelSize(R.dimen.slider_image_corner));
                                    slideList.add(slide);
                                }
                                // Slides are added only for a successful, non-empty response. A
                                // failure or an empty list leaves the slider empty, and the
                                // response may arrive after the popup is dismissed.
                                slider.addSlides(slideList);
                            }
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }

                @Override
                public void onFailure(Call<AdvertisementModel> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only "type_qr_other" and "type_qr_seri" set texts. Any other type keeps the layout
        // defaults.
        switch (objectQR.getResultType()) {
            case "type_qr_other":
                tvHeader.setText(R.string.tv_thong_tin_sim);
                tvTitle1.setText(R.string.tv_serial_sim);
                linearLayoutMenhGia.setVisibility(View.GONE);
                tvTitle3.setText(R.string.tv_trang_thai);
                tvTitle4.setText(R.string.tv_loai_sim);
                if (simInfoModel != null) {
                    serialContent.setText(simInfoModel.getResult().getSimSn());

                    // A state code not listed here leaves the status text at its layout default. A
                    // null code throws from the String switch.
                    switch (simInfoModel.getResult().getAcState()) {
                        case "1":
                            tvTrangThai.setText(R.string.tv_san_sang);
                            break;
                        case "2":
                            tvTrangThai.setText(R.string.tv_tao_moi);
                            break;
                        case "3":
                            tvTrangThai.setText(R.string.tv_chua_san_sang);
                            break;
                        case "4":
                            tvTrangThai.setText(R.string.tv_da_su_dung);
                            break;
                        case "5":
                            tvTrangThai.setText(R.string.tv_tai_nguyen_dau_noi);
                            break;
                        case "6":
                            tvTrangThai.setText(R.string.tv_da_dat_truoc);
                            break;
                        case "0":
                            tvTrangThai.setText(R.string.tv_cancel);
                            break;
                        case "9":
                            tvTrangThai.setText(R.string.tv_khong_xac_dinh);
                            break;
                    }

                    tvNgayHan.setText(String.format(getString(R.string.data_unit_kb), simInfoModel.getResult().getSimType()));
                }

                break;
            case "type_qr_seri":
                // A null model or a null result shows tvTheCaoDaSuDung instead of card details.
                if (cardCodeInfoModel != null) {
                    tvHeader.setText(R.string.tv_thong_tin_the_cao);
                    tvTitle1.setText(R.string.tv_serial_card);
                    tvTitle2.setText(R.string.tv_menh_gia_vi);
                    tvTitle3.setText(R.string.tv_trang_thai);
                    tvTitle4.setText(R.string.hang_su_dung);
                    tvTheCaoDaSuDung.setVisibility(View.GONE);

                    if (cardCodeInfoModel.getResult() != null) {
                        serialContent.setText(cardCodeInfoModel.getResult().getSerial());
                        // The face value is number-formatted first, then placed into the d_unit
                        // format string.
                        menhGiaContent.setText(String.format(getString(R.string.d_unit), CommonUtils.numberFormat(cardCodeInfoModel.getResult().getFaceValue())));
                        if (cardCodeInfoModel.getResult().getState() != null) {
                            // A state other than Active, Idle or Used leaves the status text
                            // unchanged.
                            switch (cardCodeInfoModel.getResult().getState()) {
                                case "Active":
                                    tvTrangThai.setText(getString(R.string.tv_state_the_cao_active));
                                    break;
                                case "Idle":
                                    tvTrangThai.setText(getString(R.string.tv_state_the_cao_idle));
                                    break;
                                case "Used":
                                    tvTrangThai.setText(getString(R.string.tv_state_the_cao_used));
                                    break;

                            }
                        }

                        tvNgayHan.setText(cardCodeInfoModel.getResult().getExpirationDate());
                    } else {
                        tvTheCaoDaSuDung.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvTheCaoDaSuDung.setVisibility(View.VISIBLE);
                }
                break;
        }

        // Outside touches, back and the close button all reach this listener. Calling dismiss
        // again here does nothing further because the window is no longer showing. On the
        // close-button path clearDim runs twice.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                clearDim(root);
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                clearDim(root);
            }
        });
    }
}
