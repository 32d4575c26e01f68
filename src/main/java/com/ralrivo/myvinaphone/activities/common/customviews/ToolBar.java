/*
 * Custom toolbar view showing the current number, avatar, points, rank icon and package, with a
 * dialog for switching, adding or removing linked mobile numbers. init binds the layout and reads
 * the session once. onFinishInflate then runs loadContent, which builds the number dialog before
 * the subscriber request, so the list view exists when the response fills the adapter. A
 * successful fetch fills that list, then refreshes the account header, which requests the active
 * package. While attached, the view listens on EventBus and refetches on an AddAccountManageEvent
 * or a Boolean true, including the true it posts after removing an account.
 */
package com.ralrivo.myvinaphone.activities.common.customviews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.adapter.vplus_adapter.DropDownMsisdnAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.eventbus.AddAccountManageEvent;
import com.ralrivo.myvinaphone.activities.eventbus.LoadListPackage;
import com.ralrivo.myvinaphone.activities.eventbus.home.HomeAccount;
import com.ralrivo.myvinaphone.activities.fragments.AddVinaphoneFragment;
import com.ralrivo.myvinaphone.activities.fragments.PersonalInfoFragment;
import com.ralrivo.myvinaphone.activities.listeners.MyOnClickListener;
import com.ralrivo.myvinaphone.activities.models.DashboardAccountResponse;
import com.ralrivo.myvinaphone.activities.models.DashboardParamBody;
import com.ralrivo.myvinaphone.activities.models.FeedbackResponse;
import com.ralrivo.myvinaphone.activities.models.MobileServiceActivatedVer2Model;
import com.ralrivo.myvinaphone.activities.models.post_model.MobileServiceActivatedPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RemoveAccountPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.databinding.ToolbarLayoutParentBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ToolBar extends ConstraintLayout {
    private static final String TAG = ToolBar.class.getSimpleName();

    /**
     * Actions reported to OnItemToolBarClickListener. The click mapper in this view produces MENU,
     * NOTIFY, SEARCH and BACK, and never SWITCH_ACCOUNT.
     */
    public enum Item {
        MENU,
        NOTIFY,
        SEARCH,
        SWITCH_ACCOUNT,
        BACK
    }


    /**
     * Callback the host registers with setListener to react to taps on the toolbar icons.
     */
    public interface OnItemToolBarClickListener {
        void onItemClick(Item item);
    }

    /**
     * Read and written only through getRoot and setRoot; nothing else in this view uses it.
     */
    private ViewGroup root;


    /**
     * Stored by every constructor after chaining. updateInfo and the subscriber failure handler
     * use it for resources and Glide.
     */
    private Context mContext;
    private PopupWindow mPopupWindowMsisdn;
    /**
     * Recreated by initAdapter over list_mobile on each successful subscriber fetch; removeAccount
     * notifies it after deleting an entry.
     */
    public DropDownMsisdnAdapter mDropDownAdapter;
    /**
     * Replaced by initPopupMsisdn each time loadContent runs, so initAdapter attaches the adapter
     * to the list in the dialog built most recently before the response arrives.
     */
    public ListView mListViewMsisdn;

    private ToolbarLayoutParentBinding binding;
    /**
     * onClickListener calls this directly for every mapped tap, so setListener must have run
     * before any of the four icons can be tapped.
     */
    private OnItemToolBarClickListener listener;

    /**
     * Swaps the drawer icon for the back icon. INVISIBLE rather than GONE keeps both in their
     * layout space, so the rest of the bar does not shift.
     */
    public void setShowBack(boolean showBack){
        if(showBack){
            binding.ivMenuDrawer.setVisibility(INVISIBLE);
            binding.ivBack.setVisibility(VISIBLE);
        }else {
            binding.ivMenuDrawer.setVisibility(VISIBLE);
            binding.ivBack.setVisibility(INVISIBLE);
        }
    }

    public void setListener(OnItemToolBarClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each shorter constructor chains down to the three-argument one, so init (layout binding, API
     * service, session read) runs on every construction path.
     */
    public ToolBar(Context context) {
        this(context, null);
        mContext = context;
    }

    public ToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public ToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        mContext = context;
    }

    /**
     * Maps the tapped view's id to an Item. Any other id yields null and is dropped, so only the
     * four icons registered in onFinishInflate reach the listener.
     */
    private View.OnClickListener onClickListener = view -> {
        Item item;
        switch (view.getId()) {
            case R.id.ivMenuDrawer:
                item = Item.MENU;
                break;
            case R.id.ivNotification:
                item = Item.NOTIFY;
                break;
            case R.id.ivSearch:
                item = Item.SEARCH;
                break;
            case R.id.ivBack:
                item = Item.BACK;
                break;
            default:
                item = null;
        }
        if (item != null) listener.onItemClick(item);
    };


    /**
     * Inflates into this view with attachToRoot true, so the returned view is this toolbar and the
     * binding wraps its children. sessionId is read once here and is never reassigned in this
     * view.
     */
    private void init(Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.toolbar_layout_parent, this, true);
        binding = ToolbarLayoutParentBinding.bind(view);
        apiService = APIUtils.getSOService();
        sessionId = SharePref.read("login_session", "");
    }

    /**
     * Refreshes the account header from the AppVNPT globals. With no selected number it only posts
     * UPDATE_ICON_RANK. With one, it shows the number without its country code, reloads the avatar
     * URL from SharePref and asks for the active package.
     */
    private void initTaiKhoanCaNhan() {
        // Posted before the number check, so subscribers get it even when no account is selected.
        EventBus.getDefault().post("UPDATE_ICON_RANK");
        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            binding.tvAccount.setText(CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));
            AppVNPT.AVATAR = SharePref.read("avatar", "");
            // The points label is left unchanged when CARE_PLUS_POINT is empty.
            if(!AppVNPT.CARE_PLUS_POINT.equals("")){
                binding.tvPoint.setText("  " + AppVNPT.CARE_PLUS_POINT + getContext().getResources().getString(R.string.tv_home_diem));
            }
            if (AppVNPT.AVATAR != null && !AppVNPT.AVATAR.isEmpty() && !AppVNPT.AVATAR.equals("")) {
                // Padding is cleared so the downloaded photo fills the circle; the placeholder
                // branch instead adds padding and a background.
                binding.ivAvatar.setPadding(0, 0, 0, 0);
                Glide.with(this).load(AppVNPT.AVATAR).transform(new CircleCrop()).into(binding.ivAvatar);
            } else {
                Glide.with(this).load(R.mipmap.ic_no_avatar).transform(new CircleCrop()).into(binding.ivAvatar);
                // Converts 8dp to pixels, rounding to nearest: at density 2.0 it gives (int)(16 +
                // 0.5) = 16 px, and at 1.33 it gives (int)(10.64 + 0.5) = 11 px.
                int paddingPx = (int) (8 * getResources().getDisplayMetrics().density + 0.5f);
                binding.ivAvatar.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
                binding.ivAvatar.setBackground(getResources().getDrawable(R.drawable.background_header_noaccount));
            }

            // After loadContent this is the second package request, made once the subscriber list
            // has arrived and the header shows the number.
            getServiceActivated(AppVNPT.API_MSISDN);
        }
    }

    /**
     * The framework calls this only when the view is inflated from XML. A ToolBar built in code
     * therefore loads nothing and gets no click handlers. The dropdown handler relies on
     * loadContent having created the dialog.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Starts with the diamond image; updateInfo replaces it once a rank is known.
        Glide.with(this).load(R.drawable.ic_diamond).transform(new CircleCrop()).into(binding.ivIconHang);
        loadContent();
        binding.ivMenuDrawer.setOnClickListener(onClickListener);
        binding.ivNotification.setOnClickListener(onClickListener);
        binding.ivSearch.setOnClickListener(onClickListener);
        binding.ivBack.setOnClickListener(onClickListener);
        // Reads dialogWindowMsisdn at tap time, so it shows the dialog built by the latest
        // loadContent, which runs again on every account switch.
        binding.ivDropDown.setOnClickListener(view -> {
            dialogWindowMsisdn.show();
            AppVNPT.getInstance().sendEventLog("So_luot_xem_danh_sach_tai_khoan", "onClick", 1);
        });
        binding.tvAccount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the personal-info screen only when a session exists and otherwise prompts
                // for login. The cast requires the view's context to be a MainActivity.
                if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
                    final PersonalInfoFragment personalInfoFragment = PersonalInfoFragment.newInstance();
                    ((MainActivity) getContext()).addFragmentWithoutBaseFragment(personalInfoFragment, personalInfoFragment.getClass().getName());
                } else {
                    DialogUtils.showDialogLogin(getContext(), getContext().getString(R.string.message_alert_login));
                }
            }
        });
    }

    public ViewGroup getRoot() {
        return root;
    }

    public void setRoot(ViewGroup root) {
        this.root = root;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so the @Subscribe methods receive
        // events only while the view is attached.
        EventBus.getDefault().register(this);
    }

    public void updateNoti(boolean isNoti, String numberNoti) {
        // When isNoti is false only the icon changes; tvNumber keeps whatever count was last set.
        if (isNoti == false) {
            binding.ivNotification.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_notification));
        } else {
            binding.ivNotification.setImageDrawable(getResources().getDrawable(R.drawable.ic_notification));
            binding.tvNumber.setText(numberNoti);
        }
    }

    /**
     * The branch is chosen by the global CARE_PLUS_POINT, but the text comes from the point
     * argument. For example, point "120" becomes "120 " followed by the tv_home_diem string, on a
     * white background.
     */
    public void updateInfo(String point, int rank) {
        if (!AppVNPT.CARE_PLUS_POINT.isEmpty()) {
            binding.tvPoint.setBackground(mContext.getResources().getDrawable(R.color.white));
            binding.tvPoint.setText(point + " " + getContext().getResources().getString(R.string.tv_home_diem));
        } else {
            binding.tvPoint.setBackground(mContext.getResources().getDrawable(R.drawable.background_toolbar_tvpoint_transparent));
        }

        // Rank 0 shows ic_rank_tiem_nang and ranks 1 to 5 map to their icons. Any other value
        // leaves the current icon in place, such as the diamond set in onFinishInflate.
        if (rank != 0) {
            switch (rank) {
                case 1:
                    ImageUtils.loadImageFromDrawable(getContext(), getContext().getResources().getDrawable(R.drawable.ic_rank_than_thiet), binding.ivIconHang);
                    break;
                case 2:
                    ImageUtils.loadImageFromDrawable(getContext(), getContext().getResources().getDrawable(R.drawable.ic_rank_bac), binding.ivIconHang);
                    break;
                case 3:
                    ImageUtils.loadImageFromDrawable(getContext(), getContext().getResources().getDrawable(R.drawable.ic_rank_vang), binding.ivIconHang);
                    break;
                case 4:
                    ImageUtils.loadImageFromDrawable(getContext(), getContext().getResources().getDrawable(R.drawable.ic_ranh_kim_cuong), binding.ivIconHang);
                    break;
                case 5:
                    ImageUtils.loadImageFromDrawable(getContext(), getContext().getResources().getDrawable(R.drawable.ic_rank_titan), binding.ivIconHang);
                    break;
            }
        } else {
            ImageUtils.loadImageFromDrawable(getContext(), getContext().getResources().getDrawable(R.drawable.ic_rank_tiem_nang), binding.ivIconHang);
        }
    }

    /**
     * Reads the session fresh from SharePref, unlike getServiceActivated. Any exception while
     * handling the response is logged, leaving the toolbar as it was.
     */
    private void getSubscriberInfo() {
        DashboardParamBody.AccountSubscriberBody body = new DashboardParamBody.AccountSubscriberBody(SharePref.read("login_session", ""), "");
        // Goes through AppVNPT.API_MY_VNPT rather than the apiService field used by the other
        // requests in this view.
        AppVNPT.API_MY_VNPT.getAccountSubscriber(body).enqueue(new Callback<DashboardAccountResponse.DataAccountSubscriberResponse>() {
            @Override
            public void onResponse(Call<DashboardAccountResponse.DataAccountSubscriberResponse> call, Response<DashboardAccountResponse.DataAccountSubscriberResponse> response) {
                try {

                    if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {

                        // Processing continues only for a non-null error other than "401"; a null
                        // error drops the response too.
                        if (response.body().getError() != null && !response.body().getError().equals("401")) {
                            DashboardAccountResponse.DataAccountSubscriberResponse.DataAccountSubscriberResponseResult result = response.body().getResult();
                            if (result != null) {
                                DashboardAccountResponse.DataAccountSubscriberResponse.DataAccountSubscriberResponseResult.Subscribers subscribers = result.getSubscribers();
                                if (subscribers != null) {
                                    List<String> listSdt = subscribers.getMobile();
                                    subscribers.getFiber();
                                    subscribers.getMytv();
                                    subscribers.getPhone();
                                    // getMobile must return an ArrayList or null. Anything else
                                    // makes the cast throw, and the catch below logs it.
                                    initAdapter((ArrayList<String>) listSdt);
                                    // Runs after the adapter is filled, so the header and package
                                    // refresh follow each successful list load.
                                    initTaiKhoanCaNhan();
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    Log.e(TAG, "getSubscriberInfo response handling failed", ex);

                }
            }

            @Override
            public void onFailure(Call<DashboardAccountResponse.DataAccountSubscriberResponse> call, Throwable t) {
                // On network failure the avatar falls back to the placeholder with 8dp padding and
                // the no-account background, the same result as the no-avatar branch of
                // initTaiKhoanCaNhan.
                binding.ivAvatar.setPadding(0, 0, 0, 0);
                Glide.with(mContext).load(R.mipmap.ic_no_avatar).transform(new CircleCrop()).into(binding.ivAvatar);
                int paddingPx = (int) (8 * getResources().getDisplayMetrics().density + 0.5f);
                binding.ivAvatar.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
                binding.ivAvatar.setBackground(getResources().getDrawable(R.drawable.background_header_noaccount));
            }
        });
    }

    /**
     * Created by initPopupMsisdn and null until loadContent has run, which onFinishInflate ensures
     * before any dropdown tap.
     */
    Dialog dialogWindowMsisdn = null;

    /**
     * Builds a fresh dialog and list view on each call, dropping the previous ones. The adapter is
     * attached later by initAdapter when subscriber data arrives, so until then the list is empty.
     */
    public void initPopupMsisdn() {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        dialogWindowMsisdn = new Dialog(getContext(), R.style.Theme_AppCompat_Dialog_Alert);
        dialogWindowMsisdn.setCancelable(true);
        dialogWindowMsisdn.setContentView(R.layout.popup_msisdn_new);

        mListViewMsisdn = dialogWindowMsisdn.findViewById(R.id.listMsisdn);
        dialogWindowMsisdn.getWindow().getAttributes().dimAmount = 0.8f;    // Dim level. 0.0 - no dim, 1.0 - completely opaque
        dialogWindowMsisdn.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        Button btnCancel = (Button) dialogWindowMsisdn.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogWindowMsisdn.dismiss();
            }
        });

        Button btnAddAccount = (Button) dialogWindowMsisdn.findViewById(R.id.btnAddAccount);
        btnAddAccount.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Passes the button's id to the fragment; the cast needs a MainActivity context.
                AddVinaphoneFragment addVinaphoneFragment = AddVinaphoneFragment.newInstance(btnAddAccount.getId());
                ((MainActivity) getContext()).addFragmentWithoutBaseFragment(addVinaphoneFragment, addVinaphoneFragment.getClass().getName());
                dialogWindowMsisdn.dismiss();
            }
        });


        mListViewMsisdn.setDivider(null);
        mListViewMsisdn.setDividerHeight(0);

    }

    /**
     * Copies the numbers into a new list_mobile, so removals act on this copy rather than on the
     * response's list. A null argument makes addAll throw, and the catch in getSubscriberInfo logs
     * it.
     */
    private void initAdapter(ArrayList<String> mobiles) {
        list_mobile = new ArrayList<>();
        list_mobile.addAll(mobiles);

        mDropDownAdapter = new DropDownMsisdnAdapter(getContext(), R.layout.item_list_msisdn_drop_down_layout, list_mobile, 0);
        mListViewMsisdn.setAdapter(mDropDownAdapter);
        mDropDownAdapter.notifyDataSetChanged();

        // Selecting a row makes that number current in AppVNPT and SharePref, announces the switch
        // over EventBus and reloads this toolbar. loadContent rebuilds the dialog, so the adapter
        // is reattached when the new subscriber response arrives.
        mListViewMsisdn.setOnItemClickListener((adapterView, view, i, l) -> {
            mDropDownAdapter.setSelectedItem(i);
            AppVNPT.API_MSISDN = list_mobile.get(i);
            SharePref.write("login_msisdn", list_mobile.get(i));
            dialogWindowMsisdn.dismiss();
            //load content after change msisdn
            EventBus.getDefault().post(new LoadListPackage());
            EventBus.getDefault().post(new HomeAccount("switch account"));
            ToolBar.this.loadContent();
        });

        mDropDownAdapter.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View view) {
                // The position comes from the adapter at tap time. It indexes list_mobile when the
                // request is sent; the response removes the entry by its number.
                removeAccount("mobile", list_mobile.get(getPostion()), getPostion());
            }
        });
    }

    private APIService apiService;
    /**
     * Cached in init; getServiceActivated sends nothing while it is empty.
     */
    private String sessionId;
    /**
     * The numbers listed in the dialog, replaced wholesale by initAdapter and shrunk by
     * removeAccount on success.
     */
    ArrayList<String> list_mobile = new ArrayList<>();

    /**
     * The session is sent only when AppVNPT holds one. On errorCode "0" the number is stored under
     * msisdn_del, a Boolean true is posted, and the entry is removed from list_mobile by value, so
     * only the first copy of a duplicate goes. That true reaches registerAccountManage in this
     * view while it is attached, which refetches the list.
     */
    public void removeAccount(String productLine, String account, int position) {
        RemoveAccountPostModel model = new RemoveAccountPostModel();
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            model.setSession(AppVNPT.API_SESSION_ID);
        }
        model.setAccount(account);
        model.setProductLine(productLine);
        apiService.postRemoveAccount(model).enqueue(new Callback<FeedbackResponse>() {
            @Override
            public void onResponse(Call<FeedbackResponse> call, Response<FeedbackResponse> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        FeedbackResponse feedbackResponse = response.body();
                        if (feedbackResponse != null) {
                            // The server message is shown whatever the error code is.
                            Toast.makeText(getContext(), feedbackResponse.getMessage(), Toast.LENGTH_LONG).show();
                            if (feedbackResponse.getErrorCode().equals("0")) {
                                SharePref.write("msisdn_del", account);
                                EventBus.getDefault().post(true);
                                list_mobile.remove(account);
                                mDropDownAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<FeedbackResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Order matters: the dialog must exist before the getSubscriberInfo response calls initAdapter
     * on its list view. Each call creates a new dialog, so a dialog already on screen is not the
     * one that gets refreshed.
     */
    public void loadContent() {
        initPopupMsisdn();
        getSubscriberInfo();
        getServiceActivated(AppVNPT.API_MSISDN);
    }

    /**
     * Returns without a request when the cached session or the given number is empty. msisdn must
     * not be null, since equals is called on it.
     */
    public void getServiceActivated(String msisdn) {
        MobileServiceActivatedPostModel model = new MobileServiceActivatedPostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            model.setSessionId(sessionId);
        } else {
            return;
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            model.setMsisdn(msisdn);
        } else {
            return;
        }

        apiService.postMobileServiceActivatedVer2(model).enqueue(new Callback<MobileServiceActivatedVer2Model>() {
            @Override
            public void onResponse(Call<MobileServiceActivatedVer2Model> call, Response<MobileServiceActivatedVer2Model> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        MobileServiceActivatedVer2Model mobileServiceActivatedVer2Model = response.body();
                        if (mobileServiceActivatedVer2Model.getResult() != null) {
                            StringBuilder packageName = new StringBuilder();
                            packageName.append("");
                            // Only the first entry of getListKMCB counts, and only if its code is
                            // under 10 characters: code "ABC12" gives "Gói ABC12". A code of 10 or
                            // more characters, or an empty or missing list, leaves the name empty
                            // and hides both package views.
                            if (mobileServiceActivatedVer2Model.getResult().getListKMCB() != null && mobileServiceActivatedVer2Model.getResult().getListKMCB().size() > 0) {
                                if (mobileServiceActivatedVer2Model.getResult().getListKMCB().get(0).getCode().length() >= 10) {
                                    packageName.append("");
                                    packageName.append("");
                                } else {
                                    packageName.append(mobileServiceActivatedVer2Model.getResult().getListKMCB().get(0).getCode());
                                    packageName.append("");
                                }
                            } else {
                                packageName.append("");
                            }
                            // Stored globally even when empty, so other readers of
                            // CURRENT_PACKAGENAME see the cleared value.
                            AppVNPT.CURRENT_PACKAGENAME = String.valueOf(packageName);
                            if (!packageName.toString().equalsIgnoreCase("")) {
                                binding.tvGoiCuoc.setVisibility(VISIBLE);
                                binding.ivIconGoi.setVisibility(VISIBLE);
                                binding.tvGoiCuoc.setText("Gói " + packageName);
                            } else {
                                binding.tvGoiCuoc.setVisibility(GONE);
                                binding.ivIconGoi.setVisibility(GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<MobileServiceActivatedVer2Model> call, Throwable t) {

            }
        });
    }

    /**
     * Toggles between the account widgets and the no-account placeholder; INVISIBLE keeps each
     * view's space reserved in both states.
     */
    public void setLayoutViewShowInfoAccount(boolean isShow) {
        if (isShow) {
            binding.ivAvatar.setVisibility(VISIBLE);
            binding.tvPoint.setVisibility(VISIBLE);
            binding.ivIconHang.setVisibility(VISIBLE);
            binding.ivIconGoi.setVisibility(VISIBLE);
            binding.tvGoiCuoc.setVisibility(VISIBLE);
            binding.tvAccount.setVisibility(VISIBLE);
            binding.ivDropDown.setVisibility(VISIBLE);
            binding.ivNoAccount.setVisibility(INVISIBLE);
            binding.tvNoAccount.setVisibility(INVISIBLE);
        } else {
            binding.ivAvatar.setVisibility(INVISIBLE);
            binding.tvPoint.setVisibility(INVISIBLE);
            binding.ivIconHang.setVisibility(INVISIBLE);
            binding.ivIconGoi.setVisibility(INVISIBLE);
            binding.tvGoiCuoc.setVisibility(INVISIBLE);
            binding.tvAccount.setVisibility(INVISIBLE);
            binding.ivDropDown.setVisibility(INVISIBLE);
            binding.ivNoAccount.setVisibility(VISIBLE);
            binding.tvNoAccount.setVisibility(VISIBLE);
        }
    }

    @Subscribe
    public void eventSubmit1(AddAccountManageEvent event) {
        if (event != null) {
            getSubscriberInfo();
        }
    }

    @Subscribe
    public void registerAccountManage(Boolean event) {
        if (event == true) {
            getSubscriberInfo();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Paired with the register in onAttachedToWindow; after this the view gets no EventBus
        // events.
        EventBus.getDefault().unregister(this);
    }
}
