/*
 * Builds and runs the app's side drawer: a header with the signed-in number, subscriber type,
 * loyalty rank, avatar and app version, and a two-level menu of DrawerModel groups and leaves
 * handed to DrawerAdapter. onViewCreated binds the view, reads the saved session and login flag,
 * builds the menu through initAdapter and fetchData, then fills the header. Taps reach
 * drawerAdapterListener, which either expands a group or pops the drawer and passes the leaf to
 * onClickListener. There a switch on the item's title opens a screen, a dialog, an SDK flow or a
 * network call. The roaming register row's on/off flag lives in registerModel and is set by
 * getCVQTConfiguration's callbacks, and the e-contract signing result comes back through
 * onActivityResult.
 */
package com.ralrivo.myvinaphone.activities.fragments.drawer;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.gson.Gson;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.Constants;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.activity.LoginActivity;
import com.ralrivo.myvinaphone.activities.activity.RegisterActivityStepOne;
import com.ralrivo.myvinaphone.activities.adapter.drawer.DrawerAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.fragments.BaoCaoChatLuongKhacFragment;
import com.ralrivo.myvinaphone.activities.fragments.BaoCaoChatLuongMangFragment;
import com.ralrivo.myvinaphone.activities.fragments.ChangePasswordFragment;
import com.ralrivo.myvinaphone.activities.fragments.CreateEContractFragment;
import com.ralrivo.myvinaphone.activities.fragments.CuocNongRoamingFragment;
import com.ralrivo.myvinaphone.activities.fragments.DanhSachBaoCaoCLM;
import com.ralrivo.myvinaphone.activities.fragments.FAQFragmentMenu;
import com.ralrivo.myvinaphone.activities.fragments.HistoryFragment;
import com.ralrivo.myvinaphone.activities.fragments.HistoryNapTheFragment;
import com.ralrivo.myvinaphone.activities.fragments.ListGoiCuocTuTaoFragment;
import com.ralrivo.myvinaphone.activities.fragments.ManageAccountFragment;
import com.ralrivo.myvinaphone.activities.fragments.NewsListDetailFragment;
import com.ralrivo.myvinaphone.activities.fragments.NotificationSettingFragment;
import com.ralrivo.myvinaphone.activities.fragments.PersonalInfoFragment;
import com.ralrivo.myvinaphone.activities.fragments.RoamingFragment;
import com.ralrivo.myvinaphone.activities.fragments.StoreAddressFragment;
import com.ralrivo.myvinaphone.activities.fragments.WebViewCommon;
import com.ralrivo.myvinaphone.activities.fragments.WebViewListAcceptMyTVFragment;
import com.ralrivo.myvinaphone.activities.fragments.lantoa.QuanLyLanToaFragment;
import com.ralrivo.myvinaphone.activities.models.DangKyHuyIRRXModel;
import com.ralrivo.myvinaphone.activities.models.EContract.CreateECResponse;
import com.ralrivo.myvinaphone.activities.models.EContract.EContractInfo;
import com.ralrivo.myvinaphone.activities.models.EContract.EContractInputInfo;
import com.ralrivo.myvinaphone.activities.models.EContract.InputCCBS;
import com.ralrivo.myvinaphone.activities.models.EContract.ListDataResponse;
import com.ralrivo.myvinaphone.activities.models.EContract.SubInfoResponse;
import com.ralrivo.myvinaphone.activities.models.EContract.SubInfoResult;
import com.ralrivo.myvinaphone.activities.models.LoginMsisdn;
import com.ralrivo.myvinaphone.activities.models.drawer.DrawerModel;
import com.ralrivo.myvinaphone.activities.models.post_model.DangKyHuyIRRXPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.Utils;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.databinding.FragmentDrawerBinding;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vnpt.it3.econtract.data.model.EContractResult;
import vnpt.it3.econtract.data.model.Input;
import vnpt.it3.econtract.data.model.InputData;
import vnpt.it3.econtract.ui.main.econtract.EContractActivity;

/**
 * Uses the inherited helpers showNext, showNextWithoutBase, getMainActivity and logOutSession, and
 * overrides onInitData. The fixed first-argument strings given to leaf DrawerModels in fetchData
 * are the same texts as the case labels in onClickListener, and they must stay in step: a leaf
 * title with no matching case reaches the default branch and throws IllegalStateException.
 */
public class DrawerFragment extends BaseFragment {

    /**
     * Created empty in initAdapter and filled by fetchData through setNewData. Every change to a
     * DrawerModel's state in this class is followed by notifyDataSetChanged on this adapter, so
     * the rows redraw.
     */
    private DrawerAdapter drawerAdapter;
    /**
     * Top-level menu rows, replaced with a new list on each fetchData call. Group rows carry their
     * children through setList, so child rows do not appear in this list themselves.
     */
    private ArrayList list;
    /**
     * View binding for fragment_drawer, set first thing in onViewCreated after the super call;
     * every view access in this class goes through it, so nothing may touch views before that
     * bind.
     */
    private FragmentDrawerBinding binding;
    /**
     * Retrofit service assigned in onInitData; the roaming, subscriber-info, e-contract and CCBS
     * calls all go through it.
     */
    APIService apiService;
    /**
     * Saved login session, read once in onViewCreated with an empty default. Most account-bound
     * leaves require it to be non-empty together with isLoggedIn, so a login made after the view
     * is created is not seen until the view is built again.
     */
    private String sessionId;
    /**
     * Copy of the "isLogined" preference taken in onViewCreated, where a missing key reads as
     * false. Besides gating leaves, it decides whether the log-out branch asks to confirm or opens
     * the login screen.
     */
    private boolean isLoggedIn = false;
    private static final String TAG = "DrawerFragment";
    /**
     * Navigation id the drawer was opened from. It starts as R.id.navTrangChu, is replaced by the
     * "DrawerFragment" argument when arguments exist, and is forwarded to most screens opened from
     * the menu.
     */
    public int currentNav = R.id.navTrangChu;
    /**
     * Roaming register/cancel row, kept here so its on-roaming flag can be read when the row is
     * tapped and changed from getCVQTConfiguration. It is assigned only when fetchData builds the
     * roaming group for a mobile login with a number, and stays null otherwise.
     */
    private DrawerModel registerModel;

    /**
     * Stores position under the key "DrawerFragment", the same key onViewCreated reads back into
     * currentNav, so callers pass the navigation id that menu screens should receive.
     */
    public static DrawerFragment newInstance(int position) {
        DrawerFragment fragment = new DrawerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("DrawerFragment", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_drawer;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before initAdapter, setLayoutView and the avatar code, which all reach their
        // views through binding.
        binding = FragmentDrawerBinding.bind(view);
        // newInstance always puts the key, so getInt finds it; a fragment created without
        // arguments keeps the R.id.navTrangChu default.
        if (getArguments() != null) {
            currentNav = getArguments().getInt("DrawerFragment");
        }
        // Both values are read before the click listeners are attached at the end of this method
        // and are not refreshed afterwards.
        sessionId = SharePref.read("login_session", "");
        isLoggedIn = SharePref.read("isLogined", false);
        // initAdapter builds the menu rows and setLayoutView fills the header; both decide what to
        // show from the same AppVNPT login fields.
        initAdapter();
        setLayoutView();
        // A non-empty AVATAR is loaded and circle-cropped by Glide; null or empty falls back to
        // the bundled no-avatar image.
        if (AppVNPT.AVATAR != null && !AppVNPT.AVATAR.isEmpty() && !AppVNPT.AVATAR.equals("")) {
            Glide.with(this)
                    .load(AppVNPT.AVATAR)
                    .transform(new CircleCrop())
                    .into(binding.menuDrawer.ivAvatar);
        } else {
            Glide.with(this)
                    .load(R.mipmap.ic_no_avatar)
                    .transform(new CircleCrop())
                    .into(binding.menuDrawer.ivAvatar);
            // Converts 8 dp to pixels with rounding: at density 2.625, 8 × 2.625 = 21.0, plus 0.5
            // gives 21.5, truncated to 21 px; at density 1.5 the result is 12 px. The padding and
            // background are set only on this placeholder path.
            int padding = (int) (8f * getResources().getDisplayMetrics().density + 0.5f);
            binding.menuDrawer.ivAvatar.setPadding(padding, padding, padding, padding);
            binding.menuDrawer.ivAvatar.setBackground(getResources().getDrawable(R.drawable.background_header_noaccount));
        }
        // Set account type (prepaid / postpaid)
        if (SharePref.read("tra_sau","").equals("0")) {
           // Only the stored value "0" selects the prepaid label; any other value, including the
           // empty default when "tra_sau" was never written, shows the postpaid label.
           binding.menuDrawer.tvAccountType.setText(getText(R.string.tv_tra_truoc_menu));
        } else {
            binding.menuDrawer.tvAccountType.setText(getText(R.string.tv_tra_sau_menu));
        }
        // Listeners are attached last, once sessionId and isLoggedIn are known and the header and
        // menu are filled.
        setOnClickListener();
    }

    /**
     * Fills the drawer header. A mobile login with a non-empty number shows the info panel and
     * hides the login and register buttons; any other state shows the no-account panel with both
     * buttons. The version line is set in every case.
     */
    private void setLayoutView() {
        // The same test fetchData uses for the account, roaming and quality groups, so the header
        // and the menu agree on whether an account is shown.
        if (AppVNPT.LOGIN_TYPE_MOBILE && AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            binding.menuDrawer.clInfo.setVisibility(View.VISIBLE);
            binding.menuDrawer.clNoAccount.setVisibility(View.GONE);
            // The number is shown without its country code, the same form later passed to top-up
            // and to the signing screen.
            binding.menuDrawer.tvAccount.setText(CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));
            // The stored login number must equal the current API number exactly, compareTo
            // returning 0, for the main-subscriber label and check icon; any other number gets the
            // secondary label and icon.
            if(SharePref.read("phone_number_login","").compareTo(AppVNPT.API_MSISDN) == 0){
                binding.menuDrawer.tvTypeSub.setText(getString(R.string.tv_sub_main));
                ImageUtils.loadImageFromDrawable(getContext(),getContext().getResources().
                        getDrawable(R.drawable.ic_check),binding.menuDrawer.imgViewSub);
            }else{
                binding.menuDrawer.tvTypeSub.setText(getString(R.string.tv_sub_subs));
                ImageUtils.loadImageFromDrawable(getContext(), getContext().getResources().
                        getDrawable(R.drawable.ic_sub_sub2x),binding.menuDrawer.imgViewSub);
            }
            binding.menuDrawer.btnLogin.setVisibility(View.GONE);
            binding.menuDrawer.btnRegister.setVisibility(View.GONE);
            // Ranks 0 to 5 each set a label and an icon; any other value falls to default and
            // leaves both views as the layout defines them.
            switch (AppVNPT.CARE_PLUS_RANK) {
                case 0:
                    binding.menuDrawer.tvRankMember.setText(getString(R.string.sRankTiemNang));
                    ImageUtils.loadImageFromDrawable(getContext(), getContext().getResources().
                            getDrawable(R.drawable.ic_rank_tiem_nang),binding.menuDrawer.ivIconHang);
                    break;
                case 1:
                    binding.menuDrawer.tvRankMember.setText(getString(R.string.sRankThanThiet));
                    ImageUtils.loadImageFromDrawable(getContext(),getContext().getResources().
                            getDrawable(R.drawable.ic_rank_than_thiet),binding.menuDrawer.ivIconHang);
                    break;
                case 2:
                    binding.menuDrawer.tvRankMember.setText(getString(R.string.sRankBac));
                    ImageUtils.loadImageFromDrawable(getContext(),getContext().getResources().
                            getDrawable(R.drawable.ic_rank_bac),binding.menuDrawer.ivIconHang);
                    break;
                case 3:
                    binding.menuDrawer.tvRankMember.setText(getString(R.string.sRankVang));
                    ImageUtils.loadImageFromDrawable(getContext(),getContext().getResources().
                            getDrawable(R.drawable.ic_rank_vang),binding.menuDrawer.ivIconHang);
                    break;
                case 4:
                    binding.menuDrawer.tvRankMember.setText(getString(R.string.sRankKimCuong));
                    ImageUtils.loadImageFromDrawable(getContext(),getContext().getResources().
                            getDrawable(R.drawable.ic_ranh_kim_cuong),binding.menuDrawer.ivIconHang);
                    break;
                case 5:
                    binding.menuDrawer.tvRankMember.setText(getString(R.string.sHangTitan));
                    ImageUtils.loadImageFromDrawable(getContext(),getContext().getResources().
                            getDrawable(R.drawable.ic_rank_titan),binding.menuDrawer.ivIconHang);
                    break;
                default:
                    break;
            }
        } else {
            binding.menuDrawer.clInfo.setVisibility(View.GONE);
            binding.menuDrawer.clNoAccount.setVisibility(View.VISIBLE);
            binding.menuDrawer.btnLogin.setVisibility(View.VISIBLE);
            binding.menuDrawer.btnRegister.setVisibility(View.VISIBLE);
        }
        // Version
        String version = "";
        // If the package lookup throws, version stays empty and tv_phien_ban is formatted with an
        // empty string instead of failing.
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            version = pInfo.versionName;
        } catch (Exception ex) {

        }
        binding.menuDrawer.txtVersion.setText(getString(R.string.tv_phien_ban, version));
    }

    @Override
    public boolean isShowBackButton() {
        // The drawer shows no back button.
        return false;
    }

    /**
     * Left empty, so the action bar is not changed while the drawer is shown.
     */
    @Override
    public void setupActionBar() {
    }

    /**
     * The close icon shares the OnClickListener field, which pops the drawer. The login and
     * register buttons start their activities directly and do not pop the drawer first.
     */
    private void setOnClickListener() {
        binding.ivClose.setOnClickListener(OnClickListener);
        binding.menuDrawer.btnLogin.setOnClickListener(v -> startActivity(new Intent(getActivity(), LoginActivity.class)));
        binding.menuDrawer.btnRegister.setOnClickListener(v -> startActivity(new Intent(getActivity(), RegisterActivityStepOne.class)));
    }

    /**
     * Sets up a vertical list with an empty adapter, wires the item and language listeners, then
     * fills it through fetchData, so the listeners are in place before any row exists.
     */
    private void initAdapter() {
        drawerAdapter = new DrawerAdapter(new ArrayList<>(), getContext());
        drawerAdapter.setListener(drawerAdapterListener);
        drawerAdapter.setLangListerner(langListener);
        binding.menuDrawer.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.menuDrawer.recyclerView.setAdapter(drawerAdapter);
        fetchData();
    }

    // menu
    private void fetchData() {
        // Builds the whole menu. For a mobile login with a number the top level has 11 rows:
        // account group, home entry, top-up, payment, roaming group, plus entry, support group,
        // news, Lan Tỏa, quality-report group and settings group; otherwise it has 6: top-up,
        // payment, support, news, Lan Tỏa and settings. This local list holds only the account
        // group's children, while this.list is the top-level list.
        ArrayList<DrawerModel> list = new ArrayList<>();
        this.list = new ArrayList<>();
        // personal_info
        if (AppVNPT.LOGIN_TYPE_MOBILE && AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            // Group rows use the four-argument form and get children through setList. Leaf rows
            // use NO_IMAGE and the six-argument form, whose fifth argument is 0 for most rows, 1
            // for the logged-in language row and 2 for the roaming register row.
            DrawerModel DrawerModelRoot = new DrawerModel(R.drawable.ic_canhan_2,
                    getContext().getResources().getString(R.string.tv_qltk_goi_cuoc), getContext().getResources().getString(R.string.tv_qltk_goi_cuoc), false);
            // appendChild keeps argument order, so the order written here is the order of the
            // children handed to the adapter.
            appendChild(
                    list,
                    new DrawerModel(DrawerModel.NO_IMAGE, "Thông tin cá nhân", getContext().getResources().getString(R.string.tv_thong_tin_ca_nhan), false, 0, true),
                    new DrawerModel(DrawerModel.NO_IMAGE, "Quản lý tài khoản", getContext().getResources().getString(R.string.tv_fragment_qltk), false, 0, true),
                    new DrawerModel(DrawerModel.NO_IMAGE, "Gói cá nhân tự tạo", getContext().getResources().getString(R.string.tv_mobile_self_pack), false, 0, true),
                    new DrawerModel(DrawerModel.NO_IMAGE, "Lịch sử sử dụng", getContext().getResources().getString(R.string.tv_his_use), false, 0, true),
                    new DrawerModel(DrawerModel.NO_IMAGE, "Lịch sử giao dịch", getContext().getResources().getString(R.string.tv_ls_giao_dich), false, 0, true),
                    new DrawerModel(DrawerModel.NO_IMAGE, "Chuyển đổi trả trước sang trả sau", "Chuyển đổi trả trước sang trả sau", false, 0, true),
                    new DrawerModel(DrawerModel.NO_IMAGE, "Ký hợp đồng điện tử", "Ký hợp đồng điện tử", false, 0, true )
            );
            // Children are set before the group is added, so the adapter never receives a group
            // without its list.
            DrawerModelRoot.setList(list);
            this.list.add(DrawerModelRoot);
            // Added right after the account group and only for a mobile login; tapping it calls
            // setSelectedHomeCombo on the main activity.
            DrawerModel vnptHomeDrawerModel = new DrawerModel(R.drawable.ic_vnpt_home_2, "VNPT Home", "VNPT Home", false);
            this.list.add(vnptHomeDrawerModel);
        }

        // naptien
        DrawerModel droorNapTien = new DrawerModel(R.drawable.ic_menu_naptien, "Nạp tiền", getContext().getResources().getString(R.string.tv_naptien), false);
        // Top-up and payment are always present, logged in or not; their handlers check
        // AppVNPT.API_SESSION_ID themselves and show a login dialog when it is null or empty.
        this.list.add(droorNapTien);
        // nap tien thanh toan
        DrawerModel droorThanhToan = new DrawerModel(R.drawable.ic_menu_nap_tien_thanh_toan, "Thanh toán", getContext().getResources().getString(R.string.tv_thanhtoan), false);
        this.list.add(droorThanhToan);
        // Same login test as the account group, so the roaming group and the plus entry only ever
        // appear together with it.
        if (AppVNPT.LOGIN_TYPE_MOBILE && AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            // cvqt
            DrawerModel cvqt = new DrawerModel(R.drawable.ic_menu_cvqt_2, getContext().getResources().getString(R.string.tv_cvqt_1),
                    getContext().getResources().getString(R.string.tv_cvqt_1), false);
            ArrayList<DrawerModel> listCatCong = new ArrayList<>();
            // Kept in the registerModel field as well as in the group, so its roaming flag can be
            // set and redrawn later without searching the list.
            registerModel = new DrawerModel(DrawerModel.NO_IMAGE, "Đăng ký/Hủy CVQT", getContext().getResources().getString(R.string.dk_huy_cvqt), false, 2, true);
            appendChild(
                    listCatCong,
                    new DrawerModel(DrawerModel.NO_IMAGE, "Tính thử chuyển vùng quốc tế", getContext().getResources().getString(R.string.tv_menu_roaming), false, 0, true),
                    new DrawerModel(DrawerModel.NO_IMAGE, "Gói cước roaming", getContext().getResources().getString(R.string.tv_goi_cuoc_roaming), false, 0, true),
                    registerModel
            );
            cvqt.setList(listCatCong);
            this.list.add(cvqt);
            // vnp_plus
            DrawerModel vnp_plus = new DrawerModel(R.drawable.ic_menu_vnp_plus, "Vinaphone+", "Vinaphone+", false);
            this.list.add(vnp_plus);
        }
        // support
        DrawerModel droorHoTro = new DrawerModel(R.drawable.ic_menu_ho_tro_2, getContext().getResources().getString(R.string.tv_ho_tro_khach_hang),
                getContext().getResources().getString(R.string.tv_ho_tro_khach_hang), false);
        // Support children number 8 when logged in and 5 otherwise; the SIM 4G, EZCOM and QR-code
        // rows exist only in the logged-in set.
        ArrayList<DrawerModel> list5 = new ArrayList<>();
        // The full support list is shown only when logged in; a missing "isLogined" preference
        // counts as logged out.
        if (AppVNPT.isLogin || SharePref.read("isLogined", false)) {
            appendChild(
                    list5,
                    new DrawerModel(DrawerModel.NO_IMAGE, "Quản lý MultiSim", getContext().getResources().getString(R.string.tv_multi_sim), false, 0, true),
                    new DrawerModel(DrawerModel.NO_IMAGE, "Đăng ký đổi SIM 4G", getContext().getResources().getString(R.string.tv_dang_ky_doi_sim), false, 0, true),
                    new DrawerModel(DrawerModel.NO_IMAGE, "Đổi SIM EZCOM", getContext().getResources().getString(R.string.tv_doi_sim_ezcom), false, 0, true),
                    new DrawerModel(DrawerModel.NO_IMAGE, "Hỏi đáp", getContext().getResources().getString(R.string.tv_faq), false, 0, true),
                    new DrawerModel(DrawerModel.NO_IMAGE, "Địa điểm cửa hàng", getContext().getResources().getString(R.string.tv_dia_diem_store), false, 0, true),
                    new DrawerModel(DrawerModel.NO_IMAGE, "Quét QR code", getContext().getResources().getString(R.string.tv_qr_code), false, 0, true),
                    new DrawerModel(DrawerModel.NO_IMAGE, "SmartTV hỗ trợ MyTV", getContext().getResources().getString(R.string.tv_smart_tv_support), false, 0, true),
                    new DrawerModel(DrawerModel.NO_IMAGE, "Điều khoản sử dụng", getContext().getResources().getString(R.string.tv_dk_dk), false, 0, true)
            );
        } else {
            appendChild(
                    list5,
                    new DrawerModel(DrawerModel.NO_IMAGE, "Quản lý MultiSim", getContext().getResources().getString(R.string.tv_multi_sim), false, 0, true),
                    new DrawerModel(DrawerModel.NO_IMAGE, "Hỏi đáp", getContext().getResources().getString(R.string.tv_faq), false, 0, true),
                    new DrawerModel(DrawerModel.NO_IMAGE, "Địa điểm cửa hàng", getContext().getResources().getString(R.string.tv_dia_diem_store), false, 0, true),
                    new DrawerModel(DrawerModel.NO_IMAGE, "SmartTV hỗ trợ MyTV", getContext().getResources().getString(R.string.tv_smart_tv_support), false, 0, true),
                    new DrawerModel(DrawerModel.NO_IMAGE, "Điều khoản sử dụng", getContext().getResources().getString(R.string.tv_dk_dk), false, 0, true)
            );
        }

        droorHoTro.setList(list5);
        this.list.add(droorHoTro);

        // news
        DrawerModel droorNews = new DrawerModel(R.drawable.ic_menu_tin_tuc, "Tin tức khuyến mãi", getContext().getResources().getString(R.string.tv_news_pro), false);
        this.list.add(droorNews);
        // lan toa
        DrawerModel droorLanToa = new DrawerModel(R.drawable.ic_menu_lan_toa, "Lan Tỏa", getContext().getResources().getString(R.string.tv_lan_toa), false);
        this.list.add(droorLanToa);

        // Quality-report group, also limited to a mobile login with a number; its three children
        // are dispatched by the matching report cases in onClickListener.
        if (AppVNPT.LOGIN_TYPE_MOBILE && AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            // network quality reports
            DrawerModel droorChat = new DrawerModel(R.drawable.ic_menu_phan_anh_chat_luong_mang, "Phản ánh chất lượng mạng", getContext().getResources().getString(R.string.tv_bao_cao_clm), false);
            ArrayList<DrawerModel> listChild = new ArrayList<>();
            appendChild(
                    listChild,
                    new DrawerModel(DrawerModel.NO_IMAGE, "Phản ánh chất lượng mạng", getContext().getResources().getString(R.string.tv_bao_cao_clm).toString(), false, 0, true),
                    new DrawerModel(DrawerModel.NO_IMAGE, "Phản ánh, khiếu nại khác", getContext().getResources().getString(R.string.tv_bao_cao_khac).toString(), false, 0, true),
                    new DrawerModel(DrawerModel.NO_IMAGE, "Phản ánh của tôi", getContext().getResources().getString(R.string.tv_danh_sach_phan_anh).toString(), false, 0, true)
            );
            droorChat.setList(listChild);
            this.list.add(droorChat);
        }

        // setting
        DrawerModel droorSetting = new DrawerModel(R.drawable.ic_menu_cai_dat, getContext().getResources().getString(R.string.tv_drawer_setting),
                getContext().getResources().getString(R.string.tv_drawer_setting), false);
        // Settings children are language, notifications, change password and log-out when the test
        // holds, otherwise only the language row. This test reads "isLogined" with a default of
        // true, so an unset preference takes the four-row branch.
        ArrayList<DrawerModel> listSetting = new ArrayList<>();
        if (AppVNPT.isLogin || SharePref.read("isLogined", true)) {
            appendChild(
                    listSetting,
                    new DrawerModel(DrawerModel.NO_IMAGE, "Cài đặt ngôn ngữ", getText(R.string.tv_setting_lang).toString(), false, 1, true),
                    new DrawerModel(DrawerModel.NO_IMAGE, "Nhận thông báo", getContext().getResources().getString(R.string.tv_notify), false, 0, true),
                    new DrawerModel(DrawerModel.NO_IMAGE, "Đổi mật khẩu", getContext().getResources().getString(R.string.tv_drawer_change_pass), false, 0, true),
                    new DrawerModel(DrawerModel.NO_IMAGE, "Đăng xuất", getContext().getResources().getString(R.string.tv_drawer_sign_out).toString(), false, 0, true)
            );
        } else {
            appendChild(
                    listSetting,
                    new DrawerModel(DrawerModel.NO_IMAGE, "Cài đặt ngôn ngữ", getContext().getResources().getString(R.string.tv_setting_lang).toString(), false, 0, true)
            );
        }
        droorSetting.setList(listSetting);
        this.list.add(droorSetting);
        // Hands the finished top-level list to the adapter; this is the only call in the class
        // that replaces the adapter's data.
        drawerAdapter.setNewData(this.list);
    }

    /**
     * Appends each vararg model to list in argument order; called with no models, the list is left
     * unchanged.
     */
    private void appendChild(ArrayList<DrawerModel> list, DrawerModel... caoualoc) {
        list.addAll(Arrays.asList(caoualoc));
    }

    // Click config lang for list main detail
    private DrawerAdapter.DrawerChangeLang langListener = language -> {
        // Click swith lang
        if (language.equals("EN")) {
            // Any value other than "EN" takes the Vietnamese branch. The same event is logged in
            // both branches as soon as the row is used, before the user answers the dialog.
            AppVNPT.getInstance().sendEventLog("eCaiDat_NgonNgu");
            DialogUtils.showDialogBeforeAddWithMessageBlue(getActivity(), getResources().getString(R.string.sChangeLanguage), v -> {
                // Only the dialog's confirm button, rlButtonLogin, stores and applies the new
                // locale; any other button leaves the language as it is.
                if (v.getId() == R.id.rlButtonLogin) {
                    // write lang change
                    SharePref.write("setting_lang", "en");
                    SharePref.write("setting_country", "US");
                    AppVNPT.onChangeLang(new Locale("en", "US"), getActivity(), true);
                }
            });
        } else {
            AppVNPT.getInstance().sendEventLog("eCaiDat_NgonNgu");
            DialogUtils.showDialogBeforeAddWithMessageBlue(getActivity(), getResources().getString(R.string.sChangeLanguage), v -> {
                if (v.getId() == R.id.rlButtonLogin) {
                    // write lang change
                    SharePref.write("setting_lang", "vi");
                    SharePref.write("setting_country", "VN");
                    AppVNPT.onChangeLang(new Locale("vi", "VN"), getActivity(), true);
                }
            });
        }
    };

    // Click on a drawer item
    private DrawerAdapter.DrawerAdapterListener drawerAdapterListener = (droorModel, position) -> {
        // Items with children only toggle their expanded state. The whole list is refreshed
        // because the visible row count changes. The list lays out all its rows in the drawer's
        // scroll view, so its scroll to the tapped group leaves it where it is.
        if (droorModel.getList() != null) {
            showDropdown(droorModel);
            drawerAdapter.notifyDataSetChanged();
            binding.menuDrawer.recyclerView.smoothScrollToPosition(position);
        } else {
            // Leaf items close the drawer before navigating, except log-out and the e-contract
            // entries. Signing launches its activity with startActivityForResult from this
            // fragment and reads the result in onActivityResult, so the fragment has to stay on
            // the back stack. Log-out's delayed dialog, the prepaid-to-postpaid lookup's answer
            // and the roaming on/off answer use this fragment's getActivity().
            if(!droorModel.getTitle().equals("Đăng xuất") && !droorModel.getTitle().equals("Ký hợp đồng điện tử")
                    && !droorModel.getTitle().equals("Chuyển đổi trả trước sang trả sau")
                    && !droorModel.getTitle().equals("Đăng ký/Hủy CVQT"))
                getParentFragmentManager().popBackStack();
            // Dispatch runs after the pop is requested; popBackStack only queues the pop, so
            // getString and getMainActivity still work during this call.
            onClickListener(droorModel);
        }
    };

    /**
     * Only the close icon is wired to this handler, and it pops the drawer off the parent fragment
     * manager's back stack.
     */
    private View.OnClickListener OnClickListener = view -> {
        if (view.getId() == R.id.ivClose) {
            getParentFragmentManager().popBackStack();
        }
    };

    /**
     * Flips the group's expanded flag and nothing else; the caller notifies the adapter and
     * scrolls afterwards.
     */
    public void showDropdown(DrawerModel droorModel) {
        // reverse giá trị
        droorModel.setDropDown(!droorModel.isDropDown());
    }

    @Override
    protected void onInitData() {
        // The service must be assigned before any call below. The activation check then asks the
        // server whether international roaming is on for the current number, passing a null rxId,
        // and its answer sets the register row's flag.
        apiService = APIUtils.getSOService();
        getCVQTConfiguration("ir_check_activated", null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result with no data Intent, is ignored.
        if (requestCode == Constants.HOPDONGDIENTU_CODE && data != null) {
            String result = data.getStringExtra("econtract_result");
            if (!TextUtils.isEmpty(result)) {
                // The "econtract_result" extra holds EContractResult as JSON. On success with a
                // contract id, the contract is fetched with the current API session, the first
                // entry is converted and posted to CCBS, and that reply's message is toasted. An
                // empty extra, a failed result, an empty contract list or a non-zero error code
                // ends the flow with no message.
                EContractResult eContractResult = new Gson().fromJson(result, EContractResult.class);
                if (eContractResult != null) {
                    if (eContractResult.isSuccess()) {
                        if (!TextUtils.isEmpty(eContractResult.getContractId())) {
                            EContractInputInfo info = new EContractInputInfo();
                            info.setContractId(eContractResult.getContractId());
                            info.setSession(AppVNPT.API_SESSION_ID);
                            apiService.getEContract(info).enqueue(new Callback<ListDataResponse<EContractInfo>>() {
                                @Override
                                public void onResponse(Call<ListDataResponse<EContractInfo>> call, Response<ListDataResponse<EContractInfo>> response) {
                                    if (response != null) {
                                        if (response.body() != null) {
                                            if (response.body().getErrorCode() == 0) {
                                                List<EContractInfo> infos = response.body().getData();
                                                // Only the first contract in the returned list is
                                                // converted with Utils.converCCBSInput and sent on,
                                                // however many come back.
                                                if (infos.size() > 0) {
                                                    InputCCBS inputCCBS = Utils.converCCBSInput(infos.get(0));
                                                    apiService.postCCBSInsert(inputCCBS).enqueue(new Callback<CreateECResponse>() {
                                                        @Override
                                                        public void onResponse(Call<CreateECResponse> call, Response<CreateECResponse> response) {
                                                            if (response.body() != null) {
                                                                Toast.makeText(getMainActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<CreateECResponse> call, Throwable t) {
                                                            // A network failure of the insert shows the
                                                            // throwable's message, while a failure of the
                                                            // earlier contract lookup shows nothing.
                                                            Toast.makeText(getMainActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<ListDataResponse<EContractInfo>> call, Throwable t) {

                                }
                            });
                        }
                    } else {
                        if (!TextUtils.isEmpty(eContractResult.getMessage())) {

                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the not-logged-in notice 300 ms later, after the drawer's pop. The activity and the
     * text are taken now, since the popped drawer is detached when the notice runs.
     */
    private void notifyNotLoggedIn() {
        MainActivity mainActivity = getMainActivity();
        String notLoggedIn = getString(R.string.tv_not_login_yet);
        new Handler().postDelayed(() -> mainActivity.setNotifyRequired(notLoggedIn), 300);
    }

    /**
     * Dispatches a leaf by its exact title text. Account-bound entries require a non-empty
     * sessionId and isLoggedIn as read in onViewCreated; when that fails most call
     * notifyNotLoggedIn, while the two e-contract entries post the same notice inline. Top-up and
     * payment test AppVNPT.API_SESSION_ID instead, and several entries have no login check.
     */
    private void onClickListener(DrawerModel droorModel) {
        switch (droorModel.getTitle()) {
            // The language row is accepted here and does nothing, so its tap does not reach the
            // default throw.
            case "Cài đặt ngôn ngữ":
                break;
            case "Nhận thông báo": {
                // Notification settings, change password and the terms page use showNext with a
                // horizontal animation; most other screens use showNextWithoutBase with the
                // fragment's class name as second argument.
                if (!sessionId.equals("") && isLoggedIn){
                    showNext(new NotificationSettingFragment(), AnimationType.Horizontal, true);
                } else {
                    notifyNotLoggedIn();
                }
                break;
            }
            case "Đổi mật khẩu": {
                if (!sessionId.equals("") && isLoggedIn){
                    showNext(new ChangePasswordFragment(), AnimationType.Horizontal, true);
                } else {
                    notifyNotLoggedIn();
                }
                break;
            }
            case "Đăng xuất":
            case "Đăng nhập": {
                // Both titles share this branch. After 300 ms a logged-in user is asked to
                // confirm, and the confirm button logs the event and runs logOutSession; otherwise
                // the login activity is started from the main activity. For log-out this fragment
                // is not popped, so getActivity and getString are still available when the delay
                // ends.
                new Handler().postDelayed(() -> {
                    if (isLoggedIn) {
                        DialogUtils.showDialogBeforeAddWithMessageBlue(getActivity(), getString(R.string.tv_ask_log_out), v -> {
                            if (v.getId() == R.id.rlButtonLogin) {
                                AppVNPT.getInstance().sendEventLog("So_thue_bao_chu_dong_dang_xuat", "onClick", 1);
                                logOutSession();
                            }
                        });
                    } else {
                        getMainActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }, 300);
                break;
            }

            case "Thông tin cá nhân": {
                // The view event is logged before the login check, so it also counts taps that end
                // in the not-logged-in notice; the other logging entries below use the same order.
                AppVNPT.getInstance().sendEventLog("So_luot_xem_Thong_tin_ca_nhan", "onClick", 1);
                if (!sessionId.equals("") && isLoggedIn){
                    PersonalInfoFragment fragment = PersonalInfoFragment.newInstance();
                    String currentFragment = fragment.getClass().getName();
                    showNextWithoutBase(fragment, currentFragment);
                } else {
                    notifyNotLoggedIn();
                }
                break;
            }

            case "Chuyển đổi trả trước sang trả sau": {
                if (!sessionId.equals("") && isLoggedIn){
                    // The subscriber looked up is the stored login number from
                    // "phone_number_login", not AppVNPT.API_MSISDN as used by the signing entry.
                    String sub = SharePref.read("phone_number_login", "");
                    apiService.getSubInfo(new LoginMsisdn(sessionId, sub)).enqueue(new Callback<SubInfoResponse>() {
                        @Override
                        public void onResponse(Call<SubInfoResponse> call, Response<SubInfoResponse> response) {
                            if (response != null) {
                                if (response.body() != null) {
                                    // A non-zero error code or a null result ends the flow without
                                    // a message; only a null body shows response.message(). A
                                    // network failure shows nothing.
                                    if (response.body().getErrorCode() == 0) {
                                        SubInfoResponse subInfoResponse = response.body();
                                        if (subInfoResponse.getResult() != null) {
                                            SubInfoResult subInfoResult = subInfoResponse.getResult().getResult();
                                            // Only subtype 0 continues; Utils.checkSub on the
                                            // personal info then chooses between opening
                                            // CreateEContractFragment and a fixed notice.
                                            if (subInfoResult.getSubtype() == 0) {
                                                if (Utils.checkSub(subInfoResult.getPersonalInfo())) {
                                                    Bundle bundle = new Bundle();
                                                    // The whole SubInfoResult is serialized with Gson
                                                    // under "PersonalInfo" in the bundle given to
                                                    // CreateEContractFragment.newInstance.
                                                    bundle.putString("PersonalInfo", new Gson().toJson(subInfoResult));
                                                    CreateEContractFragment fragment = CreateEContractFragment.newInstance(bundle);
                                                    String currentFragment = fragment.getClass().getName();
                                                    showNextWithoutBase(fragment, currentFragment);
                                                }else{
                                                    Toast.makeText(DrawerFragment.this.getMainActivity(), "Thuê bao chưa chuẩn hóa TTTB theo NĐ 49. Mời KH ra điểm giao dịch của ExampleTel để thay đổi TTTB.", Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                // Any subtype other than 0 gets the not-eligible
                                                // notice instead of the contract screen.
                                                Toast.makeText(DrawerFragment.this.getMainActivity(), "Thuê bao không đủ điều kiện để tạo hợp đồng.", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                } else {
                                    Toast.makeText(DrawerFragment.this.getMainActivity(), response.message(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SubInfoResponse> call, Throwable t) {

                        }
                    });
                } else {
                    // Posted inline instead of through notifyNotLoggedIn; this entry is not
                    // popped, so getMainActivity and getString are resolved when the runnable runs
                    // 300 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getMainActivity().setNotifyRequired(getString(R.string.tv_not_login_yet));
                        }
                    }, 300);
                }
                break;
            }

            case "Ký hợp đồng điện tử": {
                if (!sessionId.equals("") && isLoggedIn){
                    // This lookup uses AppVNPT.API_MSISDN; the signing screen then receives the
                    // same number without its country code plus the identity number returned here.
                    apiService.getSubInfo(new LoginMsisdn(sessionId, AppVNPT.API_MSISDN)).enqueue(new Callback<SubInfoResponse>() {
                        @Override
                        public void onResponse(Call<SubInfoResponse> call, Response<SubInfoResponse> response) {
                            if (response != null) {
                                if (response.body() != null) {
                                    if (response.body().getErrorCode() == 0) {
                                        SubInfoResponse subInfoResponse = response.body();
                                        if (subInfoResponse.getResult() != null) {
                                            SubInfoResult subInfoResult = subInfoResponse.getResult().getResult();
                                            // open the e-contract signing screen with the subscriber's data
                                            new Handler().postDelayed(() -> {
                                                // After a 300 ms delay, builds InputData from the
                                                // ECONTRACT token key, token id and domain constants
                                                // with the phone and identity number as Input,
                                                // serializes it with Gson into the "econtract_extra"
                                                // extra, and launches EContractActivity with
                                                // HOPDONGDIENTU_CODE, the code onActivityResult
                                                // checks.
                                                Input input = new Input();
                                                input.setSoDienThoai(CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));
                                                input.setSoGT(subInfoResult.getPersonalInfo().getIdentityNumber());
                                                InputData inputData = new InputData();
                                                inputData.setTokenKey(Constants.ECONTRACT_TOKEN_KEY);
                                                inputData.setTokenId(Constants.ECONTRACT_TOKEN_ID);
                                                inputData.setDomain(Constants.ECONTRACT_DOMAIN);
                                                inputData.setInput(input);
                                                Intent intent = new Intent(getMainActivity(), EContractActivity.class);
                                                intent.putExtra("econtract_extra", new Gson().toJson(inputData));
                                                startActivityForResult(intent, Constants.HOPDONGDIENTU_CODE);
                                            }, 300);
                                        }
                                    }
                                } else {
                                    // Only a null body shows a message; a non-zero error code or a
                                    // null result means the signing screen is never opened and
                                    // nothing is shown.
                                    Toast.makeText(DrawerFragment.this.getMainActivity(), response.message(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SubInfoResponse> call, Throwable t) {

                        }
                    });
                } else {
                    // Same inline delayed notice as the conversion entry, for the same reason.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getMainActivity().setNotifyRequired(getString(R.string.tv_not_login_yet));
                        }
                    }, 300);
                }
                break;
            }

            case "Lịch sử giao dịch": {
                AppVNPT.getInstance().sendEventLog("So_luot_xem_Lich_su_giao_dich", "onClick", 1);
                if (!sessionId.equals("") && isLoggedIn){
                    // History, usage, account management, self-created packages, roaming
                    // calculator and the report screens all receive currentNav through their
                    // newInstance factories.
                    HistoryNapTheFragment fragment = HistoryNapTheFragment.newInstance(currentNav);
                    String currentFragment = fragment.getClass().getName();
                    showNextWithoutBase(fragment, currentFragment);
                } else {
                    notifyNotLoggedIn();
                }
                break;
            }

            case "Thanh toán":
                // Payment checks the global API session rather than sessionId and isLoggedIn;
                // without it the login dialog is shown and FenbeNoSdkManager is not called.
                if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
                    FenbeNoSdkManager.getInstance().openThanhToanCuoc(getContext(), null, null, MainActivity.class);
                } else {
                    DialogUtils.showDialogLogin(getMainActivity(), getMainActivity().getString(R.string.message_alert_login));
                }
                break;

            case "Lịch sử sử dụng": {
                if (!sessionId.equals("") && isLoggedIn){
                    HistoryFragment fragment = HistoryFragment.newInstance(currentNav);
                    String currentFragment = fragment.getClass().getName();
                    showNextWithoutBase(fragment, currentFragment);
                } else {
                    notifyNotLoggedIn();
                }
                break;
            }

            case "Tính thử chuyển vùng quốc tế":
                // The roaming calculator opens without any login check.
                RoamingFragment fragment = RoamingFragment.newInstance(currentNav);
                showNextWithoutBase(fragment, fragment.getClass().getName());
                break;

            case "Đăng ký/Hủy CVQT":
                // Shows a confirm dialog for the current number. On the confirm button the request
                // follows registerModel's flag: off sends ir_register, on logs Tat_Roaming and
                // sends ir_deregister. The flag itself is only changed later, in
                // getCVQTConfiguration's callback.
                DialogUtils.showDialogBeforeRegister(getActivity(), true, getString(R.string.tv_cvqt_1), AppVNPT.API_MSISDN, getResources().getColor(R.color.end_app_color), v -> {
                    if (v.getId() == R.id.rlButtonLogin) {
                        if(!registerModel.isOnRoaming()){
                            getCVQTConfiguration("ir_register", null);
                        }else{
                            AppVNPT.getInstance().sendEventLog("Tat_Roaming", "onClick", 1);
                            getCVQTConfiguration("ir_deregister", null);
                        }
                    }
                });
               break;

            case "Gói cước roaming":
                if (!sessionId.equals("") && isLoggedIn){
                    // Roaming packages require login, unlike the roaming calculator.
                    CuocNongRoamingFragment cuocnongroamingfragment = new CuocNongRoamingFragment();
                    showNextWithoutBase(cuocnongroamingfragment, cuocnongroamingfragment.getClass().getName());
                } else {
                    notifyNotLoggedIn();
                }
                break;

            case "Quản lý MultiSim":
                if (!sessionId.equals("") && isLoggedIn){
                    // The MultiSim, SIM 4G and EZCOM checks are run by the main activity; this
                    // fragment only gates them on login.
                    getMainActivity().checkMultiSimCondition();
                } else {
                    notifyNotLoggedIn();
                }
                break;

            case "Đăng ký đổi SIM 4G": {
                if (!sessionId.equals("") && isLoggedIn){
                    getMainActivity().checkSim4GCondition();
                }
                else {
                    notifyNotLoggedIn();
                }
                break;
            }
            case "Đổi SIM EZCOM":
                if (!sessionId.equals("") && isLoggedIn){
                    // Only "0" for "tra_sau", the value the header shows as prepaid, runs the
                    // EZCOM check; any other value shows the tv_ezcom_tra_truoc message, whose
                    // button does nothing further.
                    if(SharePref.read("tra_sau","").equals("0")){
                        getMainActivity().checkSimEZComCondition(AppVNPT.API_MSISDN);
                    }else{
                        DialogUtils.showDialogMessage(getActivity(), getString(R.string.tv_ezcom_tra_truoc), false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                } else {
                    notifyNotLoggedIn();
                }
                break;

            case "Phản ánh chất lượng mạng": {
                AppVNPT.getInstance().sendEventLog("So_luot_Phan_anh_chat_luong_mang", "onClick", 1);
                if (!sessionId.equals("") && isLoggedIn){
                    BaoCaoChatLuongMangFragment danhSachBaoCaoCLMFragment = BaoCaoChatLuongMangFragment.newInstance(currentNav);
                    showNextWithoutBase(danhSachBaoCaoCLMFragment, danhSachBaoCaoCLMFragment.getClass().getName());
                } else {
                    notifyNotLoggedIn();
                }
                break;
            }
            case "Quét QR code":
                // QR scanning has no login check here and leaves the camera permission check to
                // the main activity.
                getMainActivity().checkCameraPermission(getActivity());
                break;

            case "Địa điểm cửa hàng": {
                AppVNPT.getInstance().sendEventLog("So_luot_tim_dia_diem_cua_hang", "onClick", 1);
                StoreAddressFragment storeAddressFragment = new StoreAddressFragment();
                Bundle argmentzz = new Bundle();
                argmentzz.putString("from_main", "menu");
                argmentzz.putInt("navId", currentNav);
                storeAddressFragment.setArguments(argmentzz);
                showNextWithoutBase(storeAddressFragment, storeAddressFragment.getClass().getName());
                break;
            }
            case "Quản lý tài khoản": {
                if (!sessionId.equals("") && isLoggedIn){
                    ManageAccountFragment manageaccountfragment = ManageAccountFragment.newInstance(currentNav);
                    showNextWithoutBase(manageaccountfragment, manageaccountfragment.getClass().getName());
                } else {
                    notifyNotLoggedIn();
                }
                break;
            }

            case "Nạp tiền": {
                if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")){
                        // Top-up passes the number without its country code; with no API session
                        // it shows the login dialog instead.
                        FenbeNoSdkManager.getInstance().napTien(getMainActivity(), MainActivity.class, CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));
                } else
                    DialogUtils.showDialogLogin(getMainActivity(), getMainActivity().getString(R.string.message_alert_login));
                break;
            }

            case "Vinaphone+":
                // Switches the main activity to tab index 2 instead of pushing a fragment.
                getMainActivity().navToTab(2);
                break;

            case "VNPT Home":
                getMainActivity().setSelectedHomeCombo();
                break;

            case "Lan Tỏa":
                QuanLyLanToaFragment quanLyLanToaFragment = new QuanLyLanToaFragment();
                // The Lan Tỏa screen opens without a login check.
                showNextWithoutBase(quanLyLanToaFragment, quanLyLanToaFragment.getClass().getName());
                break;

            case "Gói cá nhân tự tạo":{
                if(!sessionId.equals("") && isLoggedIn){
                    ListGoiCuocTuTaoFragment fragment1 = ListGoiCuocTuTaoFragment.newInstance(currentNav);
                    showNextWithoutBase(fragment1, fragment1.getClass().getName());
                }else{
                    notifyNotLoggedIn();
                }
            }
            break;

            case "SmartTV hỗ trợ MyTV": {
                AppVNPT.getInstance().sendEventLog("So_luot_tra_cuu_SmartTV_ho_tro_MyTV", "onClick", 1);
                WebViewListAcceptMyTVFragment webViewListAcceptMyTVFragment = new WebViewListAcceptMyTVFragment();
                showNextWithoutBase(webViewListAcceptMyTVFragment, webViewListAcceptMyTVFragment.getClass().getName());
                break;
            }
            case "Hỏi đáp": {
                FAQFragmentMenu faqFragmentMenu = new FAQFragmentMenu();
                showNextWithoutBase(faqFragmentMenu, faqFragmentMenu.getClass().getName());
                break;
            }
            case "Điều khoản sử dụng":
                showNext(WebViewCommon.newInstance("https://app.example/faq/terms.html", "dieukhoan"), AnimationType.Horizontal, true);
                break;

            case "Tin tức khuyến mãi": {
                AppVNPT.getInstance().sendEventLog("So_luot_xem_tin_Khuyen_mai", "onClick", 1);
                NewsListDetailFragment newsListDetailFragment = new NewsListDetailFragment();
                showNextWithoutBase(newsListDetailFragment, newsListDetailFragment.getClass().getName());
                break;
            }
            case "Phản ánh của tôi": {
                AppVNPT.getInstance().sendEventLog("So_luot_xem_danh_sach_phan_anh", "onClick", 1);
                if (!sessionId.equals("") && isLoggedIn) {
                    DanhSachBaoCaoCLM danhSachBaoCaoCLMFragment = DanhSachBaoCaoCLM.newInstance(currentNav);
                    showNextWithoutBase(danhSachBaoCaoCLMFragment, danhSachBaoCaoCLMFragment.getClass().getName());
                } else {
                    notifyNotLoggedIn();
                }
                break;
            }
            case "Phản ánh, khiếu nại khác": {
                AppVNPT.getInstance().sendEventLog("So_luot_Phan_anh_khieu_nai_khac", "onClick", 1);
                if (!sessionId.equals("") && isLoggedIn) {
                    BaoCaoChatLuongKhacFragment danhSachBaoCaoCLMFragment = BaoCaoChatLuongKhacFragment.newInstance(currentNav);
                    showNextWithoutBase(danhSachBaoCaoCLMFragment, danhSachBaoCaoCLMFragment.getClass().getName());
                } else {
                    notifyNotLoggedIn();
                }
                break;
            }
            default:
                // Reached by any leaf title with no case above; a leaf added in fetchData needs a
                // matching case here or the tap throws IllegalStateException.
                throw new IllegalStateException("Unexpected value: " + droorModel.getTitle());
        }
    }

    /**
     * Sends one international-roaming request, ir_check_activated, ir_register or ir_deregister,
     * for the current number and session, then mirrors the answer into registerModel's on-roaming
     * flag and redraws the list. Null values are simply not set on the post model, and every
     * caller here passes a null rxId.
     */
    private void getCVQTConfiguration(String serviceMethod, String rxId) {
        DangKyHuyIRRXPostModel dangKyHuyIRRXPostModel = new DangKyHuyIRRXPostModel();
        if (AppVNPT.API_SESSION_ID != null) {
            dangKyHuyIRRXPostModel.setSession(AppVNPT.API_SESSION_ID);
        }
        if (serviceMethod != null) {
            dangKyHuyIRRXPostModel.setServiceMethod(serviceMethod);
        }
        if (rxId != null) {
            dangKyHuyIRRXPostModel.setRxId(rxId);
        }
        if (AppVNPT.API_MSISDN != null) {
            dangKyHuyIRRXPostModel.setMsisdn(AppVNPT.API_MSISDN);
        }
        // The callbacks use registerModel and drawerAdapter, so the flag changes only when
        // fetchData has built the roaming row. Anything thrown while handling the reply, including
        // from a null status code, is caught and dropped, leaving the flag as it was.
        apiService.postDangKyHuyIRRX(dangKyHuyIRRXPostModel).enqueue(new Callback<DangKyHuyIRRXModel>() {
            @Override
            public void onResponse(Call<DangKyHuyIRRXModel> call, Response<DangKyHuyIRRXModel> response) {
                try{
                    if(response.isSuccessful()){
                        if(response.body() != null){
                            // Both "200" and "200.0" count as success here and in the register
                            // and deregister branches below.
                            if (response.body().getStatusCode().equalsIgnoreCase("200.0") || response.body().getStatusCode().equalsIgnoreCase("200")) {
                                // The check takes the flag straight from result.isActive, so the
                                // row shows the server's current state rather than any local
                                // guess.
                                if(serviceMethod.equalsIgnoreCase("ir_check_activated")){
                                    registerModel.setOnRoaming(response.body().getResult().isActive());
                                    drawerAdapter.notifyDataSetChanged();
                                }else if (serviceMethod.equals("ir_register")) {
                                    if (response.body().getStatusCode() != null && (response.body().getStatusCode().equals("200") || response.body().getStatusCode().equals("200.0"))) {
                                        registerModel.setOnRoaming(true);
                                        Toast.makeText(getActivity(), getString(R.string.tv_dang_ky_thanh_cong), Toast.LENGTH_SHORT).show();
                                    } else {
                                        registerModel.setOnRoaming(false);
                                        Toast.makeText(getActivity(), getString(R.string.tv_dang_ky_khong_thanh_cong), Toast.LENGTH_SHORT).show();
                                    }
                                    drawerAdapter.notifyDataSetChanged();
                                } else if (serviceMethod.equals("ir_deregister")) {
                                    if (response.body().getStatusCode() != null && (response.body().getStatusCode().equals("200") || response.body().getStatusCode().equals("200.0"))) {
                                        registerModel.setOnRoaming(false);
                                        Toast.makeText(getActivity(), getString(R.string.tv_huy_thanh_cong), Toast.LENGTH_SHORT).show();
                                    } else {
                                        registerModel.setOnRoaming(true);
                                        Toast.makeText(getActivity(), getString(R.string.tv_huy_khong_thanh_cong), Toast.LENGTH_SHORT).show();
                                    }
                                    drawerAdapter.notifyDataSetChanged();
                                }
                            }else{
                                // Of the non-200 statuses only "405" gets a response: a
                                // not-eligible dialog whose button turns the flag off. Any other
                                // status leaves the flag unchanged and shows nothing.
                                if (response.body().getStatusCode().equalsIgnoreCase("405")) {
                                    DialogUtils.showDialogMessage(getActivity(), getString(R.string.tv_thue_bao_khong_du_dk_roaming), true, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            registerModel.setOnRoaming(false);
                                            drawerAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        }else{
                            // A missing body or an unsuccessful HTTP status both turn the flag
                            // off, so the row shows roaming as inactive.
                            registerModel.setOnRoaming(false);
                            drawerAdapter.notifyDataSetChanged();
                        }
                    }else{
                        registerModel.setOnRoaming(false);
                        drawerAdapter.notifyDataSetChanged();
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<DangKyHuyIRRXModel> call, Throwable t) {
                try{
                    // A network failure also shows roaming as off, guarded by the same catch as
                    // the response path.
                    registerModel.setOnRoaming(false);
                    drawerAdapter.notifyDataSetChanged();
                } catch (Exception ex) {
                }
            }
        });
    }


}
