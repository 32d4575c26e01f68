/*
 * Shows the signed-in subscriber's personal screen: a header built from app-wide static values, a
 * member-rank line, and an expandable block of account details. Once the view exists,
 * onViewCreated attaches the package-section toggle, creates the API service, and then starts two
 * independent asynchronous requests, one for the rank and one for account information.
 * Pull-to-refresh repeats only the account request. Each successful account response replaces the
 * detail block with a freshly inflated row and rebinds the row's widget fields to it. WidgetAction
 * listeners open and close sections, and an EventBus event updates the avatar.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.UploadAvartar;
import com.ralrivo.myvinaphone.activities.models.DashboardAccountResponse;
import com.ralrivo.myvinaphone.activities.models.DashboardParamBody;
import com.ralrivo.myvinaphone.activities.models.PersonalAccountResponse;
import com.ralrivo.myvinaphone.activities.models.RankVinaphonePlusModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalInfoFragment extends BaseFragment {
    private int thread_exe = 0;
    /**
     * Set to true when either request gets an HTTP 401 reply, and reset to false when the account
     * body itself reports error "401".
     */
    private boolean req_login = false;
    /**
     * Counts finished account-info requests. It goes up on every handled response, and on an
     * exception or a network failure only while the fragment is still attached. The rank request
     * never changes it.
     */
    private int total_thread = 0;
    /**
     * Widgets of the account row. They are null until addBlockAccount first runs, and each later
     * call rebinds them to the new row it inflates.
     */
    private LinearLayout line_info_detail;
    private RelativeLayout item_info;
    private TextView account_full_name;
    private ImageView ic_title_account;
    private TextView item_title_account;
    private TextView account_born;
    private TextView account_mail;
    private TextView account_identify;
    private TextView account_national;
    private TextView account_address;
    private TextView tvAccType;

    private PersonalAccountResponse.PhoneAccountResponse.PhoneAccountResponseResult vnpt_info;
    private PersonalAccountResponse.FiberAccountResponse.FiberAccountResponseResult fiber_info;
    private PersonalAccountResponse.MyTVAccountResponse.MyTVAccountResponseResult mytv_info;
    /**
     * Result of the last successful account-info request. The field lives with the fragment
     * instance, so it survives view recreation, and onViewCreated uses it to fill the package
     * title.
     */
    private DashboardAccountResponse.DataAccountInfoResponse.DataAccountInfoResponseResult mobile_info;
    private DashboardAccountResponse.AccountNoneMobileResponse.AccountNoneMobileResponseResult vnpts_info;
    private DashboardAccountResponse.AccountNoneMobileResponse.AccountNoneMobileResponseResult mytvs_info;
    private DashboardAccountResponse.AccountNoneMobileResponse.AccountNoneMobileResponseResult fibers_info;

    private List<DashboardAccountResponse.AccountNoneMobileResponse.AccountNoneMobileResponseResult> data_account_none_mobile;
    private Map<String, List<DashboardAccountResponse.AccountNoneMobileResponse.AccountNoneMobileResponseResult>> list_account_none_mobile = new HashMap<>();

    /**
     * Pulling it down reruns only the account request.
     */
    @BindView(R.id.refresh_home)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Rank label and icon, chosen from the app-wide rank number in onCreateView.
     */
    @BindView(R.id.tvHangHoiVien)
    TextView mTvRank;

    @BindView(R.id.ivIconHang)
    ImageView mIvIconHang;

    /**
     * Created in onViewCreated. getRankVinaphonePlus calls it directly, so that call must not run
     * earlier.
     */
    APIService apiService;

    @BindView(R.id.ivIconGoi)
    ImageView ivIconGoi;

    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;

    TextView mTvAccountMenu, mTvDescription;

    @BindView(R.id.tvGoiCuoc)
    TextView tvGoiCuoc;

    @BindView(R.id.tvPoint)
    TextView tvPoint;

    RelativeLayout mRlInfo;

    @BindView(R.id.ivAvaMenu)
    ImageView ivAvaMenu;

    @BindView(R.id.ivBack)
    ImageView mIvBack;

    @BindView(R.id.info_content)
    ConstraintLayout info_content;
    @BindView(R.id.account_info_content)
    LinearLayout account_info_content;
    @BindView(R.id.fee_package)
    LinearLayout fee_package;
    @BindView(R.id.fee_benefit)
    LinearLayout fee_benefit;
    @BindView(R.id.line_block_info)
    LinearLayout line_block_info;

    @BindView(R.id.package_benefit)
    RelativeLayout package_benefit;
    @BindView(R.id.mobile_package_title)
    TextView mobile_package_title;
    @BindView(R.id.benefit_package_detail)
    LinearLayout benefit_package_detail;
    @BindView(R.id.mobile_package_benefit)
    TextView mobile_package_benefit;
    @BindView(R.id.ic_package_benefit)
    ImageView ic_package_benefit;

    @BindView(R.id.rate_package)
    LinearLayout rate_package;
    @BindView(R.id.rate_benefit)
    LinearLayout rate_benefit;
    @BindView(R.id.item_level_vnpplus)
    RelativeLayout item_level_vnpplus;
    @BindView(R.id.line_level_detail)
    LinearLayout line_level_detail;
    @BindView(R.id.vnplus_txt_title)
    TextView vnplus_txt_title;
    @BindView(R.id.account_vnplus_benefit)
    TextView account_vnplus_benefit;
    @BindView(R.id.ic_vplus_title)
    ImageView ic_vplus_title;

    /**
     * Read from preferences in onCreate. The requests in this class build their bodies from the
     * app-wide session and number instead.
     */
    protected String sessionId;
    protected String msisdn;

    /**
     * Takes no arguments, because all data comes from shared state and the network.
     */
    public static PersonalInfoFragment newInstance() {
        return new PersonalInfoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The empty defaults make a missing preference read as an empty string, not null.
        sessionId = SharePref.read("login_session", "");
        msisdn = SharePref.read("login_msisdn", "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.frag_personal_info_layout_v3, container, false);
        // Binding must come before any use of the @BindView fields, such as the toolbar title on
        // the next lines.
        ButterKnife.bind(this, view);
        AppVNPT.getInstance().sendEventLog("eThongTin_ThongTinThueBao");
        mTvTitleToolbar.setText(getString(R.string.sThongTinCaNhan));

        mTvAccountMenu = view.findViewById(R.id.tvAccountName);
        mTvDescription = view.findViewById(R.id.tvDescription);
        mRlInfo = view.findViewById(R.id.rlInfo);
        mRlInfo = view.findViewById(R.id.rlInfo);

        // The header is filled only when a number is known. Otherwise every header view keeps its
        // layout defaults.
        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            // The number is shown without its country code.
            mTvAccountMenu.setText(CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));

            // A stored flag equal to "1", ignoring case, picks the first description. Any other
            // value, including a missing flag, picks the other.
            if (SharePref.read("tra_sau", "").equalsIgnoreCase("1")) {
                mTvDescription.setText(getString(R.string.tv_tra_sau_menu));
            } else {
                mTvDescription.setText(getString(R.string.tv_tra_truoc_menu));
            }

            // The avatar is loaded as a circle only when a non-empty link is stored.
            if (AppVNPT.AVATAR != null && !AppVNPT.AVATAR.equalsIgnoreCase("")) {
                ImageUtils.loadImageFromNetCircle(getMainActivity(), AppVNPT.AVATAR, ivAvaMenu);
            }

            // With no package name, the package text keeps its layout value and its icon is
            // hidden. INVISIBLE still reserves the icon's space.
            if (!AppVNPT.CURRENT_PACKAGENAME.toString().equalsIgnoreCase("")) {
                tvGoiCuoc.setText("Gói " + AppVNPT.CURRENT_PACKAGENAME);
            } else {
                ivIconGoi.setVisibility(View.INVISIBLE);
            }

            // Points are shown with two leading spaces and a unit suffix. With no points, the
            // label gets a transparent background instead.
            if (!AppVNPT.CARE_PLUS_POINT.equals("")) {
                tvPoint.setText("  " + AppVNPT.CARE_PLUS_POINT + getContext().getResources().getString(R.string.tv_home_diem));
            } else {
                tvPoint.setBackground(getContext().getDrawable(R.drawable.background_toolbar_tvpoint_transparent));
            }

            // Ranks 0 to 5 each set a label and an icon. Any other value leaves both as the layout
            // defines them.
            switch (AppVNPT.CARE_PLUS_RANK) {
                case 0:
                    mTvRank.setText(getString(R.string.sRankTiemNang));
                    ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_rank_tiem_nang), mIvIconHang);
                    break;
                case 1:
                    mTvRank.setText(getString(R.string.sRankThanThiet));
                    ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_rank_than_thiet), mIvIconHang);
                    break;
                case 2:
                    mTvRank.setText(getString(R.string.sRankBac));
                    ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_rank_bac), mIvIconHang);
                    break;
                case 3:
                    mTvRank.setText(getString(R.string.sRankVang));
                    ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_rank_vang), mIvIconHang);
                    break;
                case 4:
                    mTvRank.setText(getString(R.string.sRankKimCuong));
                    ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_ranh_kim_cuong), mIvIconHang);
                    break;
                case 5:
                    mTvRank.setText(getString(R.string.sHangTitan));
                    ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_rank_titan), mIvIconHang);
                    break;
                default:
                    break;
            }

        }

        mRefreshLayout.setColorSchemeColors(Color.parseColor("#FF4081"));

        // A pull reruns only the account-info request. Its callbacks stop the spinner while the
        // fragment is attached.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getThongTinTB();
            }
        });

        ivAvaMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return view;
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        // The back arrow closes this fragment through the host activity.
        getMainActivity().finishFragment();
    }

    @Override
    protected void onInitData() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The package toggle is attached before any data arrives, so it responds even while
        // requests are pending.
        getWidgetAction();
        // The service must exist before getRankVinaphonePlus runs, because that method calls it
        // with no null check.
        apiService = APIUtils.getSOService();

        // On the first view mobile_info is still null, so the title keeps its layout text.
        // getThongTinTB never updates this title, so it is filled only from a result this fragment
        // instance kept from an earlier view.
        if (mobile_info != null && mobile_info.getLoai() != null && mobile_info.getMaTB() != null) {
            mobile_package_title.setText(getString(R.string.tv_package) + " " + mobile_info.getLoai() + " " + "(" + mobile_info.getMaTB() + ")");
        }

        // The two requests are independent and may complete in either order.
        getRankVinaphonePlus();
        getThongTinTB();

    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public int getFrameContainer() {
        return 0;
    }

    @Override
    public void setupActionBar() {

    }

    /**
     * Posts the session id and number to the account endpoint and, on a normal result, rebuilds
     * the detail block. Every handled response ends by counting the call and stopping the refresh
     * spinner. The exception and failure paths do this only while the fragment is attached.
     */
    private void getThongTinTB() {
        // Both values are read from app-wide static fields at call time, so a refresh uses their
        // current values.
        DashboardParamBody.AccountInfoBody accountInfo = new DashboardParamBody.AccountInfoBody(AppVNPT.API_SESSION_ID, AppVNPT.API_MSISDN);

        Call<DashboardAccountResponse.DataAccountInfoResponse> call = AppVNPT.API_MY_VNPT.getAccountInformation(accountInfo);
        call.enqueue(new Callback<DashboardAccountResponse.DataAccountInfoResponse>() {
            @Override
            public void onResponse(Call<DashboardAccountResponse.DataAccountInfoResponse> call, Response<DashboardAccountResponse.DataAccountInfoResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // A null body or a null error field throws into the catch below, which
                        // counts the call, stops the refresh indicator and shows an error. A body error
                        // of "401" ends the session and restarts MainActivity, while an HTTP 401
                        // only sets req_login.
                        if (response.body().getError().equals("401")) {
                            // Clears the stored session, closes the current activity, and starts
                            // MainActivity anew. No views of this fragment are updated on this
                            // path.
                            System.err.println("=========Request Re-login=========");
                            req_login = false;
                            AppVNPT.logoutResetSession();
                            getActivity().finish();
                            Intent intent = new Intent(getActivity(), MainActivity.class);
                            startActivity(intent);
                        } else {
                            // Old rows are removed first, so repeated refreshes show one block
                            // rather than a growing list.
                            line_block_info.removeAllViews();
                            mobile_info = response.body().getResult();
                            String ten = SharePref.read("full_name", "");
                            String address = SharePref.read("address", "UNKNOWN");
                            String date = SharePref.read("ngay_sinh", "UNKNOWN");
                            // Inflating here rebinds every account field to the new row, so all
                            // the setText calls below must follow it. Before the first call those
                            // fields are null.
                            View view = addBlockAccount();

                            // A real null and the literal text "null" both show as empty. The
                            // checks for the other five fields below follow the same rule.
                            if (mobile_info.getTenTB() != null && !mobile_info.getTenTB().equals("null")) {
                                account_full_name.setText(mobile_info.getTenTB());
                            } else {
                                account_full_name.setText("");

                            }

                            if (mobile_info.getNgaySinh() != null && !mobile_info.getNgaySinh().equals("null")) {
                                account_born.setText(mobile_info.getNgaySinh());
                            } else {
                                account_born.setText("");

                            }

                            if (mobile_info.getEmail() != null && !mobile_info.getEmail().equals("null")) {
                                account_mail.setText(mobile_info.getEmail());
                            } else {
                                account_mail.setText("");

                            }

                            if (mobile_info.getSoGT() != null && !mobile_info.getSoGT().equals("null")) {
                                account_identify.setText(mobile_info.getSoGT());
                            } else {
                                account_identify.setText("");

                            }
                            if (mobile_info.getQuocTichName() != null && !mobile_info.getQuocTichName().equals("null")) {
                                account_national.setText(mobile_info.getQuocTichName());
                            } else {
                                account_national.setText("");

                            }
                            if (mobile_info.getDiaChi() != null && !mobile_info.getDiaChi().equals("null")) {
                                account_address.setText(mobile_info.getDiaChi());
                            } else {
                                account_address.setText("");
                            }

                            item_title_account.setText("Vinaphone (" + mobile_info.getMaTB() + ")");

                            // check main
                            if (SharePref.read("phone_number_login", "").compareTo(AppVNPT.API_MSISDN) == 0) {
                                // The row is marked main when the number used to log in matches
                                // the current number exactly, and sub otherwise. A missing login
                                // number reads as empty and therefore marks the row sub.
                                tvAccType.setText(getString(R.string.tv_main));
                            } else {
                                tvAccType.setText(getString(R.string.tv_sub));
                            }

                            // Passing true makes the first tap run the collapse branch. Each row
                            // gets its own listener, so each row keeps its own open or closed
                            // state.
                            item_info.setOnClickListener(new WidgetAction(ic_title_account, item_title_account, line_info_detail, true));
                            // The row is attached last, after all its texts and its listener are
                            // set.
                            line_block_info.addView(view);
                        }
                    } else {
                        // A non-2xx reply sets req_login only for code 401. Any other code changes
                        // no views but is still counted below.
                        if (response.code() == 401) {
                            req_login = true;
                        }
                    }
                    total_thread++;
                    mRefreshLayout.setRefreshing(false);
                } catch (Exception ex) {
                    // Any exception thrown in the block above ends up here. The toast and the
                    // counting are skipped when the fragment is detached, because getString needs
                    // an attached fragment.
                    ex.printStackTrace();
                    if (getActivity() != null && isAdded()) {
                        Toast.makeText(getActivity(), getString(R.string.tv_system_busy), Toast.LENGTH_SHORT).show();
                        total_thread++;
                        mRefreshLayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<DashboardAccountResponse.DataAccountInfoResponse> call, Throwable t) {
                if (getActivity() != null && isAdded()) {
                    // This message is for network-level failure. Runtime and parsing errors show
                    // the busy message instead.
                    Toast.makeText(getActivity(), getString(R.string.tv_khong_co_ket_noi), Toast.LENGTH_SHORT).show();
                    total_thread++;
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void getWidgetAction() {
        // The package section starts with clicked set to true, like the account row, so its first
        // tap collapses it.
        package_benefit.setOnClickListener(new WidgetAction(ic_package_benefit, mobile_package_title, benefit_package_detail, true));
    }

    /**
     * Toggles one collapsible section made of a header view, its title, an arrow icon and a detail
     * layout. The flag flips on every click, so taps alternate between expanding and collapsing.
     * The arrow turns 180 degrees relative to its current angle each time, so it ends up back in
     * place after two taps.
     */
    private class WidgetAction implements View.OnClickListener {
        private ImageView ic_title;
        private TextView txt_title;
        private LinearLayout line_detail;
        private boolean clicked;

        public WidgetAction(ImageView ic_title, TextView txt_title, LinearLayout line_detail, boolean clicked) {
            this.ic_title = ic_title;
            this.txt_title = txt_title;
            this.line_detail = line_detail;
            this.clicked = clicked;
        }

        @Override
        public void onClick(View v) {
            if (!clicked) {
                // Expanding gives the tapped header a solid background and a white title and icon,
                // then shows the details with a slide-down animation.
                v.setBackgroundColor(Color.parseColor("#00A1E4"));
                txt_title.setTextColor(Color.parseColor("#FFFFFF"));
                ic_title.setColorFilter(Color.parseColor("#FFFFFF"));
                ic_title.animate().rotationBy(180);
                line_detail.setVisibility(View.VISIBLE);
                line_detail.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_down));
            } else {
                // Collapsing restores the title and icon colors and clears the header background.
                // GONE also frees the space the details used.
                txt_title.setTextColor(Color.parseColor("#203443"));
                ic_title.setColorFilter(Color.parseColor("#00A1E4"));
                ic_title.animate().rotationBy(-180);
                line_detail.setVisibility(View.GONE);
                line_detail.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_up));
                v.setBackgroundColor(Color.TRANSPARENT);
            }
            clicked = !clicked;
        }
    }

    /**
     * Posts the session and number for the member rank and writes the result into the rank title.
     * Unlike the account request, it never touches the refresh spinner or total_thread, and a
     * refresh does not repeat it.
     */
    private void getRankVinaphonePlus() {
        CommonPostModel model = new CommonPostModel();
        // A null session or number is not set on the model, so the body carries whatever
        // CommonPostModel holds by default.
        if (AppVNPT.API_SESSION_ID != null) {
            model.setSessionId(AppVNPT.API_SESSION_ID);
        }
        if (AppVNPT.API_MSISDN != null) {
            model.setMsisdn(AppVNPT.API_MSISDN);
        }
        apiService.postRankVNPPlus(model).enqueue(new Callback<RankVinaphonePlusModel>() {
            @Override
            public void onResponse(Call<RankVinaphonePlusModel> call, Response<RankVinaphonePlusModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getErrorCode() != null) {
                            // Error code "0" with a result and a point builds the title from a
                            // prefix string, the rank, the point in brackets and the number
                            // without its country code. A missing result or point leaves the title
                            // unchanged.
                            if (response.body().getErrorCode().equals("0")) {
                                if (response.body().getResult() != null) {
                                    if (response.body().getResult().getPoint() != null) {
                                        vnplus_txt_title.setText(getString(R.string.tv_hoivien) + response.body().getResult().getRank() + "(" + response.body().getResult().getPoint() + ") - " + CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));
                                    }

                                }

                            } else {
                                // Any other error code shows the not-a-member text. A null body or
                                // a null code changes nothing.
                                vnplus_txt_title.setText(R.string.tv_khong_co_the_hoi_vien);
                            }
                        }
                    } else {
                        if (response.code() == 401) {
                            // As in the account request, only a 401 reply is recorded. Other codes
                            // leave the title as it was.
                            req_login = true;
                        }
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<RankVinaphonePlusModel> call, Throwable t) {
                // The toast is shown only while a context is available.
                if (getContext() != null) {
                    Toast.makeText(getContext(), getString(R.string.tv_system_busy), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**************************************** LAYOUT BLOCK ***************************************/

    private View addBlockAccount() {
        // The row is inflated without a parent, so its root's XML layout attributes are not
        // applied. line_block_info gives it default layout params when the row is added.
        View view = getLayoutInflater().inflate(R.layout.row_personal_account_info, null, false);
        // Each call overwrites these fields, so they point into the most recently inflated row.
        line_info_detail = view.findViewById(R.id.account_info_detail);
        item_info = view.findViewById(R.id.item_info);
        account_full_name = view.findViewById(R.id.account_full_name);
        account_born = view.findViewById(R.id.account_born);
        account_mail = view.findViewById(R.id.account_mail);
        account_identify = view.findViewById(R.id.account_identify);
        account_national = view.findViewById(R.id.account_national);
        account_address = view.findViewById(R.id.account_address);
        account_full_name = view.findViewById(R.id.account_full_name);
        item_title_account = view.findViewById(R.id.item_title_account);
        ic_title_account = view.findViewById(R.id.ic_title_account);
        tvAccType = view.findViewById(R.id.tvTypeAccount);
        return view;
    }

    private View addLayout() {
        // Returns a new package-benefit row. Nothing is bound or attached here.
        View view = getLayoutInflater().inflate(R.layout.row_package_benefit, null, false);
        return view;
    }


    /**
     * EventBus handler. It stores the new link app-wide so later screens see it, then reloads the
     * circular avatar when the link is non-empty. A null or empty link leaves the current image in
     * place.
     */
    @Subscribe
    public void uploadAvatar(final UploadAvartar avartar) {
        String strAvatar = avartar.getAvatarLink();
        AppVNPT.AVATAR = strAvatar;
        if (AppVNPT.AVATAR != null && !AppVNPT.AVATAR.equalsIgnoreCase("")) {
            ImageUtils.loadImageFromNetCircle(getMainActivity(), AppVNPT.AVATAR, ivAvaMenu);
        }
    }

}
