/*
 * Shows the user's automatic-payment entries as a swipeable list, lets them add one through a
 * category sheet, delete one by swiping, and pay a listed bill on demand. onCreate reads the
 * wallet session and filters the cached service configuration into homeItems, which both the
 * add-bill sheet and each row's title and icon depend on. Each onResume runs GetListReceiverTask,
 * whose result fills mAppList and only then builds the adapter and swipe menu. A row's pay button
 * picks one of four inquiry tasks by service name and provider. Each task queries on a worker
 * thread and, on a usable answer, replaces the R.id.fragment container with the matching payment
 * step, while session-expiry codes from the list and delete calls log the user out and offer the
 * login screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.BaseSwipListAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.ListMemberPackageResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.ListReceiverResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.MemberPackageRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.ReceiverData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.InquirePartnerWaterRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.AutoPayService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.home.UIV3HomeItemAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentFragmentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogAutoPay;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNFragmentStepTwo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.HomeBottomHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterFragmentStepTwo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3AutoPayListFragmentMain extends Fragment {
    /**
     * Tag for the PLog calls made by InquireParterWater.
     */
    private static final String TAG = PrudentialActivity.class.getName();
    private UIV3TextTransparentButton btAddBill1, btAddBill2;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    /**
     * Rows of the list, assigned only by a successful, non-empty GetListReceiverTask right before
     * setUpListView creates the adapter that reads it, so no adapter exists while this is still
     * null.
     */
    private List<ReceiverData> mAppList;
    private LinearLayout lnNoBill;
    private AppAdapter mAdapter;
    private UIV3NavigationBar uiv3NavigationBar;
    private String userId = "";
    /**
     * Filled from the auth session in onCreate; it keys the receiver list query in onResume and is
     * handed to the topup flow as the receiving phone.
     */
    private String phone = "";
    private String active_balance = "";
    private InquireParterWater mInquireParterWater;
    private SessionManager session;
    private SwipeMenuListView mListView;
    private View mView;
    private String sFromTime = "";
    private String sToTime = "";
    /**
     * Groups digits in threes with no decimals; under a locale whose grouping separator is a
     * comma, 150000 is formatted as 150,000.
     */
    private DecimalFormat numberFormat = new DecimalFormat("###,###");
    private AwesomeProgressDialog mDialog = null;
    private GetListMemberPackageTask mGetListMemberPackageTask = null;
    /**
     * Each task sets its own handle back to null in its onPostExecute or onCancelled.
     */
    private GetListReceiverTask mGetListReceiverTask = null;
    private RemoveMemberListPackageTask mRemoveMemberListPackageTask = null;
    /**
     * Replaced by a new empty list every time GetListReceiverTask finishes.
     */
    List<MemberPackageRequest> memberPackageRequestList = new ArrayList<>();
    private UIV3AutoPayListFragmentMain.GetProvinceTask mGetProvinceTask = null;
    private UIV3AutoPayListFragmentMain.InquireTask mInquireTask = null;
    /**
     * Shared between tasks: InquireTask first stores the raw inquiry output here, then on a
     * successful bill lookup it or InquirePartnerTask overwrites it with the inquire id that is
     * passed to the detail screen under the key billingInquireResponse.
     */
    private String billingInquireResponse = "";
    private InquireParterEVN mInquireEVN = null;
    private InquirePartnerTask mInquirePartnerTask = null;
    /**
     * Services this screen can add, built once in onCreate; it stays an empty list when the cached
     * configuration is missing or has no groups, in which case the add-bill sheet has no entries
     * and rows get no title or icon from it.
     */
    private List<HomeItem> homeItems = new ArrayList<>();
    /**
     * Runs before the view exists, so homeItems is ready by the time either add-bill button or any
     * list row needs it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDialog = new AwesomeProgressDialog(getActivity());
        // The wallet user id, phone and balance come from the auth package's SessionManager
        // singleton, which is a different class from the imported SessionManager used for the
        // service configuration below.
        userId = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getWalletUserId();
        phone = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getBalance();
        session = new SessionManager(getActivity());
        SessionManager session = new SessionManager(getContext());
        ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
        // Gson returns null for a null or empty JSON string, and the check below treats that the
        // same as a configuration with no groups.
        configServiceResponse = new Gson().fromJson(session.getConfigService(), ConfigServiceResponse.class);
        if (configServiceResponse != null && configServiceResponse.getListServiceGroup() != null && configServiceResponse.getListServiceGroup().size() > 0) {
            homeItems = new ArrayList<>();
            for (ServiceGroup serviceGroup : configServiceResponse.getListServiceGroup()) {
                if (serviceGroup != null && serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                        // Keeps only these four service codes, compared without case, in the order
                        // the configuration lists them; for example groups [TOPUP, DATA] and
                        // [WATER] yield the items TOPUP then WATER.
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("TOPUP") || serviceConfig.getServiceCode().equalsIgnoreCase("BILLPAYMENT") || serviceConfig.getServiceCode().equalsIgnoreCase("ELECTRIC") || serviceConfig.getServiceCode().equalsIgnoreCase("WATER")) {
                            // Each kept service carries its image, name, code, config, priority,
                            // status and sub-group into a HomeItem so the bottom sheet can render
                            // it and handleHomeItem can dispatch on its code.
                            HomeItem homeItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                            homeItem.setConfig(serviceConfig.getConfig());
                            homeItem.setPriority(serviceConfig.getPriority());
                            homeItem.setStatus(serviceConfig.getStatus());
                            homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                            homeItems.add(homeItem);
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts density-independent pixels to pixels for the current display, truncating toward
     * zero; 70 dp on a density-2.0 screen gives 140.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }


    /**
     * Starts the add flow for the service chosen in the bottom sheet; the code is written to the
     * global Constants.CURRENT_CODE first, for every code, including one that no case below
     * handles.
     */
    private void handleHomeItem(HomeItem homeItem) {
        Intent intent;
        Bundle bundle;
        Fragment fragment;
        Constants.CURRENT_CODE = homeItem.getServiceCode();
        switch (homeItem.getServiceCode()) {
            // Topup stays inside this activity: the add-wallet fragment replaces R.id.fragment on
            // the back stack so Back returns to this list, and it receives type 1 and the user's
            // own phone. commitAllowingStateLoss lets the commit go through even after the
            // activity state is saved.
            case "TOPUP":
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 1);
                bundle1.putString("receivePhone", phone);
                fragment = new UIV3AutoPayAddWalletTypeFragment();
                fragment.setArguments(bundle1);
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                return;
            // The other three services open their own activities with the boolean AUTOPAY extra
            // set true; bill payment sets it with putExtra and the electric and water cases
            // through a Bundle, which produce the same extra.
            case "BILLPAYMENT":
                intent = new Intent(getContext(), UIV3BillPaymentActivity.class);
                intent.putExtra("AUTOPAY", true);
                startActivity(intent);
                break;
            case "ELECTRIC":
                intent = new Intent(getContext(), UIV3EVNActivity.class);
                bundle = new Bundle();
                bundle.putBoolean("AUTOPAY", true);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case "WATER":
                intent = new Intent(getContext(), UIV3WaterActivity.class);
                bundle = new Bundle();
                bundle.putBoolean("AUTOPAY", true);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * Builds a fresh adapter over mAppList and wires the swipe menu each time a non-empty list
     * arrives, so it must run after mAppList is assigned and after onCreateView has found
     * mListView.
     */
    private void setUpListView() {
        mAdapter = new AppAdapter();
        mListView.setAdapter(mAdapter);

        // create a MenuCreator
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {

            // Builds the delete entry: red background, 70 dp wide, white title of size 13 and a
            // delete icon; being the only item added, it arrives as index 0 in the click listener.
            private void createMenu1(SwipeMenu menu) {
                SwipeMenuItem item1 = new SwipeMenuItem(
                        getContext());
                item1.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                item1.setTitle("Xóa");
                item1.setTitleSize(13);
                item1.setTitleColor(Color.WHITE);
                item1.setWidth(dp2px(70));
                item1.setIcon(R.drawable.delete);
                menu.addMenuItem(item1);
            }


            @Override
            public void create(SwipeMenu menu) {
                // Only rows whose adapter view type is 0 get the delete entry; other view types
                // get a menu with no items.
                switch (menu.getViewType()) {
                    case 0:
                        createMenu1(menu);
                        break;
                }
            }
        };

        mListView.setMenuCreator(mSwipeMenuCreator);


        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The row is captured by position when the menu is tapped, before the confirmation
                // opens, so the id sent for deletion is the one from the row that was swiped.
                ReceiverData item = mAppList.get(position);
                switch (index) {
                    case 0:
                        // Confirming starts RemoveMemberListPackageTask with the row's id, and
                        // that task reloads the list on success; cancelling only closes the
                        // dialog.
                        new UIV3AlertDialogTwoButton(getContext()).setTitle(getString(R.string.phone_ban_dialog_title))
                                .setContent("Bạn chắc chắn muốn xóa giao dịch thanh toán tự động?").setNegativeTitle("Hủy").setBackroundNegative()
                                .setPositiveTitle(getString(R.string.bus_exceed_choose_accept)).setNegativeClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).setPositiveClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mRemoveMemberListPackageTask = new UIV3AutoPayListFragmentMain.RemoveMemberListPackageTask(item.getId(), position);
                                mRemoveMemberListPackageTask.execute();
                            }
                        }).show();
                        break;
                    case 1:
                        new AwesomeInfoDialog(getContext())
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage("Bạn chắc chắn muốn xóa giao dịch thanh toán tự động?")
                                .setNeutralButtonText("Hủy")
                                .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                                .setNeutralButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                    }
                                }).setPositiveButtonClick(new Closure() {
                            @Override
                            public void exec() {

                                mRemoveMemberListPackageTask = new UIV3AutoPayListFragmentMain.RemoveMemberListPackageTask(item.getId(), position);
                                mRemoveMemberListPackageTask.execute();
                            }
                        }).show();
                        break;
                }
                // With this library, returning false closes the open swipe menu once the click is
                // handled.
                return false;
            }
        });

        // set SwipeListener
        mListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // swipe start
            }

            @Override
            public void onSwipeEnd(int position) {
                // swipe end
            }
        });

        // set MenuStateChangeListener
        mListView.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
            @Override
            public void onMenuOpen(int position) {
            }

            @Override
            public void onMenuClose(int position) {
            }
        });


        // Long presses are not consumed here.
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return false;
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Finds and styles every view, but the list itself is filled later by the task started in
     * onResume, which relies on lnNoBill, mListView and both add buttons being found here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.uiv3_auto_pay_fragment_list, container, false);
        uiv3NavigationBar = (UIV3NavigationBar) mView.findViewById(R.id.navigation);
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        uiv3NavigationBar.setTittle("Thanh Toán Tự Động");
        // The info button opens a one-button notes dialog whose button only dismisses it.
        uiv3NavigationBar.addRightMenuButton(R.drawable.ic_wallet_information, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UIV3AlertDialogAutoPay(getActivity())
                        .setTitle("Ghi Chú")
                        .setButtonTitle("Đã Hiểu")
                        .setButtonBackground(R.drawable.bkg_uiv3_one_button_green)
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
            }
        });
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Both add buttons behave the same; GetListReceiverTask shows btAddBill1 with the empty
        // state and btAddBill2 under a filled list.
        btAddBill1 = (UIV3TextTransparentButton) mView.findViewById(R.id.btAddBill1);
        btAddBill2 = (UIV3TextTransparentButton) mView.findViewById(R.id.btAddBill2);
        btAddBill1.setButtonState(true, true);
        btAddBill2.setButtonState(true, true);
        btAddBill1.setButtonOutlineBackground(R.drawable.uiv3_button_dash_background);
        btAddBill1.setColorsContinue();
        btAddBill2.setButtonOutlineBackground(R.drawable.uiv3_button_dash_background);
        btAddBill2.setColorsContinue();
        btAddBill1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the category sheet over the filtered homeItems, passing 4 as given, and
                // routes the chosen entry to handleHomeItem.
                HomeBottomHelper.showListCategory(getContext(), "Thêm Hóa Đơn Mới", homeItems, 4, new UIV3HomeItemAdapter.OnClickHomeItem() {
                    @Override
                    public void onClickHomeItem(HomeItem homeItem) {
                        handleHomeItem(homeItem);
                    }
                });
            }
        });
        btAddBill2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeBottomHelper.showListCategory(getContext(), "Thêm Hóa Đơn Mới", homeItems, 4, new UIV3HomeItemAdapter.OnClickHomeItem() {
                    @Override
                    public void onClickHomeItem(HomeItem homeItem) {
                        handleHomeItem(homeItem);
                    }
                });
            }
        });

        lnNoBill = (LinearLayout) mView.findViewById(R.id.lnNoBill);
        mListView = (SwipeMenuListView) mView.findViewById(R.id.listView);
        // This one error dialog is reused by InquireParterWater, which changes only its message,
        // so the title and button text set here apply to every water error shown.
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setButtonText(getString(R.string.dialog_ok_button))
                .setTitle("Thông Báo")
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                });
        return mView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // The receiver list is reloaded each time the fragment resumes, including on return from
        // an add or payment screen; RemoveMemberListPackageTask also calls this method directly to
        // refresh after a delete.
        super.onResume();
        mGetListReceiverTask = new GetListReceiverTask(phone);
        mGetListReceiverTask.execute();
    }

    /**
     * Serves mAppList to the swipe list; item ids are plain positions, so the same entry can get a
     * different id after a reload.
     */
    class AppAdapter extends BaseSwipListAdapter {

        @Override
        public int getCount() {
            return mAppList.size();
        }

        @Override
        public ReceiverData getItem(int position) {
            return mAppList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(getContext(),
                        R.layout.item_list_autopay_service, null);
                // The ViewHolder constructor stores itself as the view's tag, so the holder
                // created here is found again by getTag below and on later reuse.
                new UIV3AutoPayListFragmentMain.AppAdapter.ViewHolder(convertView);
            }
            UIV3AutoPayListFragmentMain.AppAdapter.ViewHolder holder = (UIV3AutoPayListFragmentMain.AppAdapter.ViewHolder) convertView.getTag();
            ReceiverData item = getItem(position);
            // Binding happens only for items that have a service name.
            if (item != null&&item.getServiceName()!=null){
                // Service name 33 selects the topup layout; its title and icon come from the first
                // TOPUP home item, and the customer code is shown in the phone field.
                if (item.getServiceName().equalsIgnoreCase("33")){
                    holder.lnBillPayment.setVisibility(View.GONE);
                    holder.lnTopupAutoPay.setVisibility(View.VISIBLE);
                List<HomeItem> homeItemList = homeItems;
                for (HomeItem homeItem:homeItemList) {
                    if (homeItem.getServiceCode().equalsIgnoreCase("TOPUP")){
                        holder.tv_title.setText(homeItem.getName());
                        Glide.with(getContext())
                                .load(homeItem.getImgUrl())
                                .placeholder(R.drawable.fenbeno_wallet)
                                .into(holder.iv_icon);
                        break;
                    }
                }
                    holder.phoneNumber.setText(item.getCustomerCode());
                    // This hides the pay button for topup rows, and the optional block below keeps
                    // it hidden for them.
                    holder.lnPayment.setVisibility(View.GONE);
                }else {
                    // Every other service name uses the bill layout, choosing which home item
                    // supplies the title and icon from the service name and provider.
                    holder.lnBillPayment.setVisibility(View.VISIBLE);
                    holder.lnTopupAutoPay.setVisibility(View.GONE);
                    // Names 1 and 2 take the title and icon of the first BILLPAYMENT entry.
                    if (item.getServiceName().equalsIgnoreCase("1") || item.getServiceName().equalsIgnoreCase("2")) {
                        List<HomeItem> homeItemList = homeItems;
                        for (HomeItem homeItem:homeItemList) {
                            if (homeItem.getServiceCode().equalsIgnoreCase("BILLPAYMENT")){
                                holder.tv_title.setText(homeItem.getName());
                                Glide.with(getContext())
                                        .load(homeItem.getImgUrl())
                                        .placeholder(R.drawable.fenbeno_wallet)
                                        .into(holder.iv_icon);
                                break;
                            }
                        }
                    }else {
                        // For 32 and 100 the provider decides: EVN maps to ELECTRIC, exactly MBP
                        // (ignoring case) to BILLPAYMENT, a remaining 100 to ELECTRIC and a
                        // remaining 32 to WATER; for example 32 with provider HN_WATER shows the
                        // WATER entry.
                        if (item.getServiceName().equalsIgnoreCase("32") || item.getServiceName().equalsIgnoreCase("100")) {
                            // Display matches any provider containing "EVN", and the pay click for
                            // service 32 sends such providers to the electric inquiry as well.
                            if (item.getServiceProvider() != null && item.getServiceProvider().contains("EVN")) {
                                List<HomeItem> homeItemList = homeItems;
                                for (HomeItem homeItem:homeItemList) {
                                    if (homeItem.getServiceCode().equalsIgnoreCase("ELECTRIC")){
                                        holder.tv_title.setText(homeItem.getName());
                                        Glide.with(getContext())
                                                .load(homeItem.getImgUrl())
                                                .placeholder(R.drawable.fenbeno_wallet)
                                                .into(holder.iv_icon);
                                        break;
                                    }
                                }
                            }else if("MBP".equalsIgnoreCase(item.getServiceProvider())){
                                List<HomeItem> homeItemList = homeItems;
                                for (HomeItem homeItem:homeItemList) {
                                    if (homeItem.getServiceCode().equalsIgnoreCase("BILLPAYMENT")){
                                        holder.tv_title.setText(homeItem.getName());
                                        Glide.with(getContext())
                                                .load(homeItem.getImgUrl())
                                                .placeholder(R.drawable.fenbeno_wallet)
                                                .into(holder.iv_icon);
                                        break;
                                    }
                                }
                            }else if(item.getServiceName().equalsIgnoreCase("100")){
                                List<HomeItem> homeItemList = homeItems;
                                for (HomeItem homeItem:homeItemList) {
                                    if (homeItem.getServiceCode().equalsIgnoreCase("ELECTRIC")){
                                        holder.tv_title.setText(homeItem.getName());
                                        Glide.with(getContext())
                                                .load(homeItem.getImgUrl())
                                                .placeholder(R.drawable.fenbeno_wallet)
                                                .into(holder.iv_icon);
                                        break;
                                    }
                                }
                            }else {
                                List<HomeItem> homeItemList = homeItems;
                                for (HomeItem homeItem:homeItemList) {
                                    if (homeItem.getServiceCode().equalsIgnoreCase("WATER")){
                                        holder.tv_title.setText(homeItem.getName());
                                        Glide.with(getContext())
                                                .load(homeItem.getImgUrl())
                                                .placeholder(R.drawable.fenbeno_wallet)
                                                .into(holder.iv_icon);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // With a non-empty customer name the field reads "A / 123" for name A and code
                    // 123; otherwise it shows just "123".
                    if (item != null&&item.getCustomerName()!=null&&!item.getCustomerName().equalsIgnoreCase("")) {
                        holder.billId.setText(item.getCustomerName()+" / "+item.getCustomerCode());
                    }else {
                        holder.billId.setText(item.getCustomerCode());
                    }
                }
                // The amount appears only when optional is present, non-empty and not "0".
                if (item.getOptional()!=null&&!item.getOptional().equalsIgnoreCase("")&&!item.getOptional().equalsIgnoreCase("0")){
                    holder.tvPriceInfo.setVisibility(View.VISIBLE);
                    // Amounts go through Integer.parseInt, so a non-numeric amount or one beyond
                    // int range such as 3000000000 throws and is swallowed by the empty catch, and
                    // any visibility changes made before the parse stay in effect.
                    try {
                        // optional is either "amount|note" or a plain amount
                        String[] optionSplitArray = item.getOptional().split("\\|");
                        // With a note part, such as "150000|Dưới ngưỡng", the price reads 150,000
                        // đ, the pay button is hidden, and that exact note gets " 5.000 đ"
                        // appended, while any other note is shown as it is; only the first two
                        // parts are used.
                        if (optionSplitArray.length > 1) {
                            holder.lnPayment.setVisibility(View.GONE);
                            holder.tvNote.setVisibility(View.VISIBLE);
                            String mText = numberFormat.format(Integer.parseInt(optionSplitArray[0])) + " đ";
                            holder.tvPriceInfo.setText(mText);
                            if (optionSplitArray[1].equalsIgnoreCase("Dưới ngưỡng")){
                                holder.tvNote.setText(optionSplitArray[1] + " 5.000 đ");
                            }else {
                                holder.tvNote.setText(optionSplitArray[1]);
                            }

                        } else {
                            // A plain amount such as "150000" shows 150,000 đ with no note and
                            // offers the pay button, except on topup rows.
                            holder.lnPayment.setVisibility(item.getServiceName().equalsIgnoreCase("33") ? View.GONE : View.VISIBLE);
                            holder.tvNote.setVisibility(View.GONE);
                            String mText = numberFormat.format(Integer.parseInt(item.getOptional())) + " đ";
                            holder.tvPriceInfo.setText(mText);

                        }
                    }catch (Exception ex)
                    {

                    }
                }else {
                    // With no amount, the note shows the no-amount string, and both the price and
                    // the pay button are hidden.
                    holder.tvNote.setText(getResources().getString(R.string.tv_no_amount));
                    holder.lnPayment.setVisibility(View.GONE);
                    holder.tvPriceInfo.setVisibility(View.GONE);
                }
                // The listener is set on every bind and reads the row again by position when
                // tapped.
                holder.lnPayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReceiverData receiverData = getItem(position);
                        String serviceProvider = "";
                        // Names 1 and 2 run InquireTask with the row's provider, or VNP when that
                        // is empty, the service name as the service id and an empty month
                        // argument.
                        if (receiverData.getServiceName().equalsIgnoreCase("1")) {
                            serviceProvider = receiverData.getServiceProvider();
                            if (TextUtils.isEmpty(serviceProvider)){
                                serviceProvider = "VNP";
                            }
                            //Dien Thoai
                            mInquireTask = new UIV3AutoPayListFragmentMain.InquireTask(serviceProvider, receiverData.getCustomerCode(), "1", "",position);
                            mInquireTask.execute();
                        }else if (receiverData.getServiceName().equalsIgnoreCase("2")) {
                            serviceProvider = receiverData.getServiceProvider();
                            if (TextUtils.isEmpty(serviceProvider)){
                                serviceProvider = "VNP";
                            }
                            //Dien Thoai
                            mInquireTask = new UIV3AutoPayListFragmentMain.InquireTask(serviceProvider, receiverData.getCustomerCode(), "2", "",position);
                            mInquireTask.execute();
                        }else {
                            // For service 32, EVN-matching providers are always sent with fixed
                            // service 32 and provider EVN rather than the row's exact provider
                            // text, MBP goes to InquirePartnerTask, and anything else is treated
                            // as a water company code.
                            if(receiverData.getServiceName().equalsIgnoreCase("32")) {
                                if (receiverData.getServiceProvider().equalsIgnoreCase("EVN") || receiverData.getServiceProvider().contains("EVN")) {
                                    String widgetPhone = "";
                                    String widgetSession = "";
                                    String widgetEmail = "";
                                    com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager session = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity());
                                    // Phone, email and wallet id are sent only for a logged-in
                                    // session; otherwise they stay empty strings.
                                    if (null != session && session.isLoggedIn()) {
                                        widgetPhone = session.getPhoneNumber();
                                        widgetEmail = session.getEmail();
                                        widgetSession = "" + session.getWalletId();
                                    }
                                    // Both time fields get the current millisecond timestamp;
                                    // InquireParterEVN later reads the customer id, provider id
                                    // and service id back from this request through its getters.
                                    InquirePartnerElectricRequest mInquireParGobe = new InquirePartnerElectricRequest("INQUIRE",
                                            "1.0.6",
                                            "",
                                            receiverData.getCustomerCode(),
                                            "",
                                            "1",
                                            "32",
                                            "EVN",
                                            System.currentTimeMillis() + "",
                                            System.currentTimeMillis() + "",
                                            widgetPhone,
                                            widgetEmail,
                                            widgetSession,
                                            "");
                                    mInquireEVN = new UIV3AutoPayListFragmentMain.InquireParterEVN(mInquireParGobe,position);
                                    mInquireEVN.execute();
                                } else if (receiverData.getServiceProvider().equalsIgnoreCase("MBP")) {
                                    mInquirePartnerTask = new UIV3AutoPayListFragmentMain.InquirePartnerTask("32", "MBP", receiverData.getCustomerCode());
                                    mInquirePartnerTask.execute();
                                } else {
                                    // Looks up the water company whose code equals the provider,
                                    // ignoring case; with no match the freshly constructed
                                    // WaterCompany is used, so the request's provider and the
                                    // later error text come from its defaults.
                                    WaterCompany waterCompanySession = new WaterCompany();
                                    for (WaterCompany company : Constants.LIST_WATER_COMPANIES) {
                                        if (company.getCompanyCode().equalsIgnoreCase(receiverData.getServiceProvider())) {
                                            waterCompanySession = company;
                                            break;
                                        }
                                    }
                                    // Builds the water request with service 32 and the matched
                                    // company code; InquireParterWater sends only its payment
                                    // code, provider and service id.
                                    InquirePartnerWaterRequest request = new InquirePartnerWaterRequest(
                                            "INQUIRE",
                                            "1.0.6",
                                            "2380",
                                            "32",
                                            waterCompanySession.getCompanyCode(),
                                            receiverData.getCustomerCode(),
                                            "1",
                                            "",
                                            System.currentTimeMillis() + "",
                                            System.currentTimeMillis() + "",
                                            "");
                                    mInquireParterWater = new UIV3AutoPayListFragmentMain.InquireParterWater(request, waterCompanySession);
                                    mInquireParterWater.execute();
                                }
                            }else if (receiverData.getServiceName().equalsIgnoreCase("100")) {
                                    String widgetPhone = "";
                                    String widgetSession = "";
                                    String widgetEmail = "";
                                    com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager session = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity());
                                    if (null != session && session.isLoggedIn()) {
                                        widgetPhone = session.getPhoneNumber();
                                        widgetEmail = session.getEmail();
                                        widgetSession = "" + session.getWalletId();
                                    }
                                String serviceId ="32";
                                String providerId ="EVN";
                                if (!TextUtils.isEmpty(receiverData.getServiceName()) && !TextUtils.isEmpty(receiverData.getServiceProvider())){
                                    serviceId = receiverData.getServiceName();
                                    providerId = receiverData.getServiceProvider();
                                }
                                    InquirePartnerElectricRequest mInquireParGobe = new InquirePartnerElectricRequest("INQUIRE",
                                            "1.0.6",
                                            "",
                                            receiverData.getCustomerCode(),
                                            "",
                                            "1",
                                            serviceId,
                                            providerId,
                                            System.currentTimeMillis() + "",
                                            System.currentTimeMillis() + "",
                                            widgetPhone,
                                            widgetEmail,
                                            widgetSession,
                                            "");
                                    mInquireEVN = new UIV3AutoPayListFragmentMain.InquireParterEVN(mInquireParGobe,position);
                                    mInquireEVN.execute();
                                }
                            }
                    }
                });
            }

            return convertView;
        }

        /**
         * Caches a row's child views so a recycled row does not repeat the findViewById lookups.
         */
        class ViewHolder {
          ImageView  iv_icon;
            TextView tv_title;
            TextView phoneNumber;
            TextView billId;
            TextView tvPriceInfo;
            TextView tvNote;
            LinearLayout lnPayment,lnTopupAutoPay,lnBillPayment;
            public ViewHolder(View view) {
                lnTopupAutoPay = (LinearLayout) view
                        .findViewById(R.id.lnTopupAutoPay);
                lnBillPayment = (LinearLayout) view
                        .findViewById(R.id.lnBillPayment);
                iv_icon = (ImageView) view
                        .findViewById(R.id.iv_icon);
                tv_title =(TextView) view.findViewById(R.id.tvTitle);
                phoneNumber = (TextView) view
                        .findViewById(R.id.phoneNumber);
                billId = (TextView) view.findViewById(R.id.billDetail);
                tvNote = (TextView) view.findViewById(R.id.tvNote);
                tvPriceInfo = (TextView) view.findViewById(R.id.tvPriceInfo);
                lnPayment = (LinearLayout) view
                        .findViewById(R.id.lnPayment);
                view.setTag(this);

            }
        }
    }
    /**
     * Deletes one auto-pay entry by id on a worker thread; on code 00 it reloads the whole list
     * through onResume instead of removing the row locally, so the list is rebuilt from the
     * server.
     */
    public class RemoveMemberListPackageTask extends AsyncTask<String, String, RegisterMemberPackageResponse> {

        /**
         * Shadows the fragment's mDialog field; each task shows and hides only its own progress
         * dialog.
         */
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(getActivity());
        private long mId;
        private long mPosition;

        RemoveMemberListPackageTask(long mId, long position) {
            this.mId = mId;
            this.mPosition = position;
        }

        @Override
        protected RegisterMemberPackageResponse doInBackground(String... params) {
            RegisterMemberPackageResponse response = null;
            AutoPayService autoPayService = new AutoPayService();
            // The service returns raw JSON; a parse failure is logged and leaves the response
            // null, which onPostExecute reports with the busy message.
            String data = autoPayService.remvoveMemberListPackageV2(mId);
            try {
                Gson gson = new Gson();
                response = gson.fromJson(data, RegisterMemberPackageResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
            }
            return response;

        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected void onPostExecute(RegisterMemberPackageResponse response) {
            mRemoveMemberListPackageTask = null;
            mDialog.hide();
            String message = "Hệ thống đang bận, vui lòng thử lại!";
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    onResume();
                } else if (response.getErrorCode().equalsIgnoreCase("112") ||
                        response.getErrorCode().equalsIgnoreCase("111") ||
                        response.getErrorCode().equalsIgnoreCase("102") ||
                        response.getErrorCode().equalsIgnoreCase("900")) {
                    // Codes 112, 111, 102 and 900 mark the session logged out before telling the
                    // user; the dialog button calls showLogin(100, false) on the host, which must
                    // be a BaseActivity for the cast to succeed.
                    com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).setLogin(false);
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept))
                            .setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                            .setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    ((BaseActivity) getActivity()).showLogin(100, false);
                                }
                            }).show();
                } else {
                    // Other codes show the server's description, or the busy message when the
                    // description is null.
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText("Bỏ qua")
                            .setTitle(getString(R.string.app_name))
                            .setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : message)
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .show();
                }
            } else {
                // A null response, or one without an error code, gets the busy message.
                new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        })
                        .show();
            }
        }

        @Override
        protected void onCancelled() {
            // On cancellation the handle is cleared and the dialog hidden, with no message to the
            // user.
            mRemoveMemberListPackageTask = null;
            mDialog.hide();
        }
    }
    /**
     * Fetches the auto-pay entries for one phone number and switches the screen between the list
     * and the empty state.
     */
    public class GetListReceiverTask extends AsyncTask<String, String, ListReceiverResponse> {
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(getActivity());
        private final String mPhoneNumber;

        GetListReceiverTask(String phoneNumber) {
            mPhoneNumber = phoneNumber;
        }

        @Override
        protected ListReceiverResponse doInBackground(String... params) {
            ListReceiverResponse response = null;
            AutoPayService autoPayService = new AutoPayService();
            String data = autoPayService.getListReceiver(mPhoneNumber);
            try {
                Gson gson = new Gson();
                response = gson.fromJson(data, ListReceiverResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
            }
            return response;

        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected void onPostExecute(ListReceiverResponse response) {
            mGetListReceiverTask = null;
            mDialog.hide();
            memberPackageRequestList = new ArrayList<>();
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    // Only code 00 with at least one entry shows the list: btAddBill2 appears,
                    // btAddBill1 hides, and a new adapter and swipe menu are built over the new
                    // data.
                    if (response.getData() != null && response.getData().size() > 0) {
                        mAppList = response.getData();
                        mListView.setVisibility(View.VISIBLE);
                        lnNoBill.setVisibility(View.GONE);
                        btAddBill1.setVisibility(View.GONE);
                        btAddBill2.setVisibility(View.VISIBLE);
                        setUpListView();
                        return;
                    }
                } else if (response.getErrorCode().equalsIgnoreCase("112") ||
                        response.getErrorCode().equalsIgnoreCase("102") ||
                        response.getErrorCode().equalsIgnoreCase("111") ||
                        response.getErrorCode().equalsIgnoreCase("900")) {
                    // Session-expiry codes log the user out, and the return leaves the current
                    // views as they are.
                    com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).setLogin(false);
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept))
                            .setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                            .setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    ((BaseActivity) getActivity()).showLogin(100, false);
                                }
                            }).show();
                    return;
                }
                // no receivers: show the empty state
                lnNoBill.setVisibility(View.VISIBLE);
                // Reached for 00 with null or empty data and for any code not handled above, for
                // example 05, so an unhandled server error also shows the empty state.
                mListView.setVisibility(View.GONE);
                btAddBill1.setVisibility(View.VISIBLE);
                btAddBill2.setVisibility(View.GONE);
            } else {
                // When no code can be read at all, confirming the dialog closes the host activity.
                new UIV3AlertDialogOneButton(getContext()).setTitle("Thông Báo").setContent("Hệ thống đang bận, vui lòng thử lại!").setButtonTitle("Đồng Ý")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().finish();
                            }
                        }).show();
            }
        }

        @Override
        protected void onCancelled() {
            mGetListReceiverTask = null;
            mDialog.hide();
        }
    }
    /**
     * Looks up outstanding telecom bills for a customer and, when some are found, opens the bill
     * detail screen with them.
     */
    public class InquireTask extends AsyncTask<String, String, String> {
        private final AwesomeProgressDialog pDialog;
        private final String mProvinId;
        private final String mServiceId;
        private final String mCustomerId;
        private final String mDate;
        private int pos;

        /**
         * Every string argument is trimmed here, so none may be null.
         */
        public InquireTask(String province, String customerId, String serviceId, String months,int pos) {
            pDialog = new AwesomeProgressDialog(getContext());
            this.mProvinId = province.trim();
            this.mServiceId = serviceId.trim();
            this.mCustomerId = customerId.trim();
            this.mDate = months.trim();
            this.pos = pos;
        }

        @Override
        protected String doInBackground(String... params) {
            String out;
            // Service 1 is sent unchanged; every other id becomes an inquiry type, 3 for 7, 8, 32
            // and 2 and 1 for anything else, so a row with service 2 is queried as type 3.
            if ("1".equalsIgnoreCase(this.mServiceId)) {
                out = Common.inquireToCoreAppWithMNP(mCustomerId, mProvinId, mServiceId, "");
            } else {
                String serviceTypeInquire = "1";
                if (this.mServiceId.equalsIgnoreCase("7") || this.mServiceId.equalsIgnoreCase("8") || this.mServiceId.equalsIgnoreCase("32") || this.mServiceId.equalsIgnoreCase("2")) {
                    serviceTypeInquire = "3";
                }
                out = Common.inquireToCoreAppWithMNP(mCustomerId, mProvinId, serviceTypeInquire, "");
            }
            // Stores the raw output in the shared field; onPostExecute replaces it with the
            // inquire id when bills are found.
            billingInquireResponse = out;
            Log.e("------OUT", out);
            return out;
        }

        @Override
        protected void onCancelled() {
            mInquireTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(String result) {
            mInquireTask = null;
            pDialog.hide();
            // The task can finish after the fragment is detached, and then there is nothing to
            // show or navigate to.
            if (getActivity() == null) {
                return;
            }
            boolean isResult = (result != null);
            // equalsIgnoreCase(null) is false, so a null result is rejected by isResult; the
            // single & evaluates both sides, and neither side dereferences result.
            if (!"".equalsIgnoreCase(result) & isResult) {

                InquireResponseV2 mInquireResponse = null;
                try {
                    Gson gson = new Gson();
                    mInquireResponse = gson.fromJson(result, InquireResponseV2.class);
                } catch (Exception ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                }
                if (mInquireResponse == null) {
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText(getActivity().getString(R.string.dialog_ok_button))
                            .setTitle(getActivity().getString(R.string.error_dialog_title))
                            .setMessage("Không tìm thấy dữ liệu")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .show();
                } else if (mInquireResponse.getResponseCode() != null && mInquireResponse.getResponseCode().equalsIgnoreCase("00")) {
                    List<BillDetailV2> billDetails = null;
                    Type listTypePayCodeResponse = new TypeToken<List<BillDetailV2>>() {
                    }.getType();
                    // billDetails arrives as a nested value and is parsed a second time into
                    // BillDetailV2 entries, each copied field by field into BillDetail, the type
                    // the detail screen's InquireResponse holds; a null parse leaves the list
                    // empty.
                    billDetails = new Gson().fromJson(mInquireResponse.billDetails, listTypePayCodeResponse);
                    List<BillDetail> mBillDetails = new ArrayList<>();
                    if (billDetails != null) {
                        for (BillDetailV2 bill : billDetails) {
                            BillDetail mBillDetail = new BillDetail();
                            mBillDetail.setBillAmount(bill.getBillAmout());
                            mBillDetail.setBillMonth(bill.getBillMonth());
                            mBillDetail.setServiceId(bill.getServiceId());
                            mBillDetail.setServiceName(bill.getServiceName());
                            mBillDetails.add(mBillDetail);
                        }
                    }
                    mInquireResponse.setBillDetails(mBillDetails);
                    if (mInquireResponse.getBillDetails() != null) {
                        // An empty bill list means nothing is owed, so the no-debt message is
                        // shown instead of navigating.
                        if (mInquireResponse.getBillDetails().size() > 0) {
                            pDialog.hide();
                            // The inquire id replaces the raw output in billingInquireResponse and
                            // is put into the arguments below.
                            billingInquireResponse = mInquireResponse.getInquireId();
                            InquireResponse mInquireResponseNew = new InquireResponse();
                            mInquireResponseNew.setBillAmount(mInquireResponse.getBillAmount());
                            mInquireResponseNew.setCustomerId(mInquireResponse.getPaymentCode());
                            mInquireResponseNew.setCustomerName(mInquireResponse.getNameCustomer());
                            mInquireResponseNew.setCustomerAddress(mInquireResponse.getAddressCustomer());
                            mInquireResponseNew.setBillDetailList(mInquireResponse.getBillDetails());
                            mInquireResponseNew.setInquireResponseV2(mInquireResponse);
                            mInquireResponseNew.setRegionId(mInquireResponse.getRegionId());
                            Fragment fragment = new UIV3BillPaymentFragmentDetail();
                            Bundle mBundle = new Bundle();
                            // Service 32 is labelled with the fixed MBP provider and stored under
                            // inquirePartnerResponse; all other services keep the row's provider,
                            // get one fixed display name for VNP and another for any other code,
                            // and are stored under inquireResponse.
                            if (mServiceId.equalsIgnoreCase("32")) {
                                mBundle.putString("provinceId", "MBP");
                                mBundle.putString("provinceName", "Mobifone");
                                mBundle.putString("serviceType", mServiceId);
                                mBundle.putString("serviceName", "Thanh toán cước viễn thông");

                                mBundle.putSerializable("inquirePartnerResponse", mInquireResponseNew);
                            } else {
                                mBundle.putString("provinceId", mProvinId);
                                mBundle.putString("provinceName", mProvinId.equalsIgnoreCase("VNP") ? "Vinaphone" : "VNPT");
                                mBundle.putString("serviceType", mServiceId);
                                mBundle.putString("serviceName", "Thanh toán cước viễn thông");

                                mBundle.putSerializable("inquireResponse", mInquireResponseNew);
                            }
                            mBundle.putString("billingInquireResponse", billingInquireResponse);
                            fragment.setArguments(mBundle);
                            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                        } else {
                            new AwesomeErrorDialog(getActivity())
                                    .setButtonText(getActivity().getString(R.string.dialog_ok_button))
                                    .setTitle(getActivity().getString(R.string.error_dialog_title))
                                    .setMessage("Khách hàng không còn nợ")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                        }
                                    })
                                    .show();
                        }
                    } else {
                        new AwesomeErrorDialog(getActivity())
                                .setButtonText(getActivity().getString(R.string.dialog_ok_button))
                                .setTitle(getActivity().getString(R.string.error_dialog_title))
                                .setMessage("Không tìm thấy dữ liệu")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                    }
                                })
                                .show();
                    }
                } else if (mInquireResponse.getResponseCode() != null && mInquireResponse.getResponseCode().equalsIgnoreCase("08")) {
                    // Response code 08 gets the same no-debt message as an empty bill list.
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText(getActivity().getString(R.string.dialog_ok_button))
                            .setTitle(getActivity().getString(R.string.error_dialog_title))
                            .setMessage("Khách hàng không còn nợ")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            }).show();
                } else {
                    // Other codes are looked up in Constants.ERRORS_COLLECTION, with a
                    // customer-not-found text when the code has no entry.
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText(getActivity().getString(R.string.dialog_ok_button))
                            .setTitle(getActivity().getString(R.string.error_dialog_title))
                            .setMessage(Constants.ERRORS_COLLECTION.get(mInquireResponse.getResponseCode()) == null ? "Không tìm thấy thông tin khách hàng" : Constants.ERRORS_COLLECTION.get(mInquireResponse.getResponseCode()))
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .show();
                }
            } else {
                new AwesomeErrorDialog(getActivity())
                        .setButtonText(getActivity().getString(R.string.dialog_ok_button))
                        .setTitle(getActivity().getString(R.string.error_dialog_title))
                        .setMessage("Không tìm thấy dữ liệu")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        })
                        .show();
            }
        }

        @Override
        protected void onPreExecute() {
            // Shows the progress dialog on the main thread before doInBackground starts.
            pDialog.show();
            super.onPreExecute();
        }
    }
    private class GetProvinceTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            throw new AbstractMethodError();
        }
    }
    public class GetListMemberPackageTask extends AsyncTask<String, String, ListMemberPackageResponse> {
        @Override
        protected ListMemberPackageResponse doInBackground(String... params) {
            throw new AbstractMethodError();
        }
    }
    /**
     * Queries an MBP bill with inquiry type 3 and opens the bill detail screen; mServiceId is not
     * sent in the query and only labels the next screen.
     */
    public class InquirePartnerTask extends AsyncTask<String, String, String> {
        private final AwesomeProgressDialog pDialog;
        private final String mPaymentCode;
        private final String mServiceId;
        private final String mServiceProviderId;

        public InquirePartnerTask(String serviceId, String serviceProviderId, String paymentCode) {
            pDialog = new AwesomeProgressDialog(getActivity());
            this.mServiceId = serviceId.trim();
            this.mServiceProviderId = serviceProviderId.trim();
            this.mPaymentCode = paymentCode.trim();
        }

        @Override
        protected String doInBackground(String... params) {
            String out = Common.inquireToCoreAppWithMNP(mPaymentCode, mServiceProviderId, "3", "");
            Log.e("------OUT", out);
            return out;
        }

        @Override
        protected void onCancelled() {
            mInquirePartnerTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(String result) {
            mInquirePartnerTask = null;
            pDialog.hide();
            if (getActivity() == null) {
                return;
            }
            boolean isResult = (result != null);
            if (!"".equalsIgnoreCase(result) & isResult) {
                InquirePartnerElectricResponse mInquirePartnerElectricResponse = null;
                Gson mGson = new Gson();
                mInquirePartnerElectricResponse = mGson.fromJson(result, InquirePartnerElectricResponse.class);
                if (mInquirePartnerElectricResponse == null) {
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText(getActivity().getString(R.string.dialog_ok_button))
                            .setTitle(getActivity().getString(R.string.app_name))
                            .setMessage("Không tìm thấy dữ liệu")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .show();
                } else {
                    // Putting the literal first lets a null response code reach the error-lookup
                    // branch without dereferencing it.
                    if ("00".equalsIgnoreCase(mInquirePartnerElectricResponse.getResponseCode())) {
                        if (mInquirePartnerElectricResponse.getBillAmount() != null) {
                            // An amount of exactly "0" means no debt; any other non-null amount
                            // proceeds, and a null amount is reported as no data.
                            if (!mInquirePartnerElectricResponse.getBillAmount().equalsIgnoreCase("0")) {
                                pDialog.hide();
                                billingInquireResponse = mInquirePartnerElectricResponse.getInquireId();
                                // Repackages the partner answer as an InquirePartnerResponse,
                                // which the detail screen reads under inquirePartnerResponse
                                // together with the fixed MBP labels and payment type BILLVNPT.
                                InquirePartnerResponse mInquireResponse = new InquirePartnerResponse(
                                        mInquirePartnerElectricResponse.getResponseCode(),
                                        mInquirePartnerElectricResponse.getDescription(),
                                        mInquirePartnerElectricResponse.getSecureCodeCode(),
                                        mInquirePartnerElectricResponse.getTransResponseId(),
                                        mInquirePartnerElectricResponse.getTransRequestId(),
                                        mInquirePartnerElectricResponse.getOptions(),
                                        mInquirePartnerElectricResponse.getServiceId(),
                                        mInquirePartnerElectricResponse.getPaymentCode(),
                                        mInquirePartnerElectricResponse.getBillAmount());
                                Fragment fragment = new UIV3BillPaymentFragmentDetail();
                                Bundle mBundle = new Bundle();
                                mBundle.putString("provinceName", "Mobifone");
                                mBundle.putString("paymentType", "BILLVNPT");
                                mBundle.putString("provinceId", "MBP");
                                mBundle.putString("serviceType", mServiceId);
                                mBundle.putString("serviceName", "Thanh toán cước di động Mobifone");
                                mBundle.putSerializable("inquirePartnerResponse", mInquireResponse);
                                mBundle.putString("billingInquireResponse", billingInquireResponse);
                                fragment.setArguments(mBundle);
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                            } else {
                                new AwesomeErrorDialog(getActivity())
                                        .setButtonText(getActivity().getString(R.string.dialog_ok_button))
                                        .setTitle(getActivity().getString(R.string.app_name))
                                        .setMessage("Khách hàng không còn nợ")
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                            }
                                        })
                                        .show();
                            }
                        } else {
                            new AwesomeErrorDialog(getActivity())
                                    .setButtonText(getActivity().getString(R.string.dialog_ok_button))
                                    .setTitle(getActivity().getString(R.string.app_name))
                                    .setMessage("Không tìm thấy dữ liệu")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                        }
                                    })
                                    .show();
                        }
                    } else {
                        new AwesomeErrorDialog(getActivity())
                                .setButtonText(getActivity().getString(R.string.dialog_ok_button))
                                .setTitle(getActivity().getString(R.string.app_name))
                                .setMessage(Constants.ERRORS_COLLECTION.get(mInquirePartnerElectricResponse.getResponseCode()) == null ? "Không tìm thấy thông tin khách hàng" : Constants.ERRORS_COLLECTION.get(mInquirePartnerElectricResponse.getResponseCode()))
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                    }
                                })
                                .show();
                    }

                }
            } else {
                new AwesomeErrorDialog(getActivity())
                        .setButtonText(getActivity().getString(R.string.dialog_ok_button))
                        .setTitle(getActivity().getString(R.string.app_name))
                        .setMessage("Không tìm thấy dữ liệu")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        })
                        .show();
            }
        }

        @Override
        protected void onPreExecute() {
            // Shows the progress dialog before the worker thread starts the query.
            pDialog.show();
            super.onPreExecute();
        }
    }
    /**
     * Queries a water bill and opens the water payment step with the response and the chosen
     * company; errors are shown through the shared mAwesomeErrorDialog.
     */
    public class InquireParterWater
            extends AsyncTask<String, String, String> {

        private final AwesomeProgressDialog pDialog;
        private WaterCompany mWaterCompany;
        private InquirePartnerWaterRequest mInquireParterWaterRequest;

        public InquireParterWater(InquirePartnerWaterRequest request, WaterCompany waterCompany) {
            pDialog = new AwesomeProgressDialog(getActivity());
            mInquireParterWaterRequest = request;
            mWaterCompany = waterCompany;
        }

        @Override
        protected String doInBackground(String... params) {
            // Only the request's payment code, provider and service id are sent; the request's
            // other fields are not used by this call.
            String out = Common.inquireToCoreAppWithMNP(mInquireParterWaterRequest.getPAYMENTCODE(),
                    mInquireParterWaterRequest.getSERVICEPROVIDERID(),
                    mInquireParterWaterRequest.getSERVICEID(),
                    "");
            PLog.e(TAG, PLog.LogCategory.UI, "------OUT = " + out);
            return out;
        }

        @Override
        protected void onPostExecute(String result) {

            // The dialog is hidden and the handle cleared before the activity check, so both
            // happen even when the fragment is detached.
            pDialog.hide();
            mInquireParterWater = null;
            if (getActivity() == null) {
                return;
            }
            boolean isResult = (result != null);
            if (!"".equalsIgnoreCase(result) & isResult) {
                try {
                    InquirePartnerElectricResponse mInquirePartnerElectricResponse = null;
                    Gson mGson = new Gson();
                    mInquirePartnerElectricResponse = mGson.fromJson(result,
                            InquirePartnerElectricResponse.class);
                    if (mInquirePartnerElectricResponse == null) {
                        mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                    }
                                }).show();
                    } else {
                        // A response without a code ends here silently, with no dialog.
                        if (mInquirePartnerElectricResponse.getResponseCode() == null) {
                            return;
                        }
                        if (mInquirePartnerElectricResponse.getResponseCode().equalsIgnoreCase("00")) {
                            // Unlike InquirePartnerTask, a null amount proceeds to payment; only
                            // an exact "0" counts as no debt.
                            if (mInquirePartnerElectricResponse.getBillAmount() == null || !mInquirePartnerElectricResponse.getBillAmount().equals("0")) {
                                Fragment fragment = new UIV3WaterFragmentStepTwo();
                                Bundle mBundle = new Bundle();
                                mBundle.putSerializable("response", mInquirePartnerElectricResponse);
                                mBundle.putSerializable("waterCompany", mWaterCompany);
                                if (mInquirePartnerElectricResponse != null) {
                                    // customerId is added only when the response carries a payment
                                    // code, so the next step can receive arguments without it.
                                    if (!TextUtils.isEmpty(mInquirePartnerElectricResponse.getPaymentCode())) {
                                        mBundle.putString("customerId", mInquirePartnerElectricResponse.getPaymentCode());
                                    }
                                }
                                fragment.setArguments(mBundle);
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                            } else {
                                mAwesomeErrorDialog.setMessage("Khách hàng hết nợ.")
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                            }
                                        }).show();
                            }
                        } else {
                            String showMessage = "";
                            // Code -99 shows the server's own description; other codes use
                            // ERRORS_COLLECTION and, when a code has no entry, fall back to the
                            // company's search query followed by a does-not-exist text, as in "X
                            // không tồn tại.".
                            if (mInquirePartnerElectricResponse.getResponseCode().equals("-99")) {
                                showMessage = mInquirePartnerElectricResponse.getDescription();
                            } else {
                                showMessage = Constants.ERRORS_COLLECTION.get(mInquirePartnerElectricResponse.getResponseCode()) == null ?
                                        mWaterCompany.getCompanySearchQuery() + " không tồn tại." :
                                        Constants.ERRORS_COLLECTION.get(mInquirePartnerElectricResponse.getResponseCode());
                            }
                            mAwesomeErrorDialog.setMessage(showMessage)
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                        }
                                    }).show();
                        }


                    }
                } catch (Exception ex) {
                    // Any exception while parsing or navigating is logged, and the user sees the
                    // busy dialog.
                    PLog.e(TAG, PLog.LogCategory.UI, " exception = " + ex.getMessage());
                    mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            }).show();
                }
            } else {
                // Null or empty output also shows the busy message through the shared dialog.
                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        }).show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // AsyncTask's default onPreExecute does nothing, so calling super before showing the
            // dialog changes nothing.
            pDialog.show();
        }
    }
    /**
     * Electric counterpart of the water task with the same decision rules, except that each error
     * gets a new dialog and success opens UIV3EVNFragmentStepTwo.
     */
    public class InquireParterEVN
            extends AsyncTask<String, String, String> {

        private final AwesomeProgressDialog pDialog;
        private int pos;
        private InquirePartnerElectricRequest mInquireParterWaterRequest;

        public InquireParterEVN(InquirePartnerElectricRequest request,int pos) {
            pDialog = new AwesomeProgressDialog(getActivity());
            mInquireParterWaterRequest = request;
            this.pos = pos;
        }

        @Override
        protected String doInBackground(String... params) {
            // Sends the request's customer id, provider id and service id, which for service 100
            // rows can be the row's own values rather than 32 and EVN.
            String out = Common.inquireToCoreAppWithMNP(mInquireParterWaterRequest.getCustomerId(),
                    mInquireParterWaterRequest.getServiceProviderId(),
                    mInquireParterWaterRequest.getServiceId(),
                    "");
            return out;
        }

        @Override
        protected void onPostExecute(String result) {

            pDialog.hide();
            mInquireEVN = null;
            if (getActivity() == null) {
                return;
            }
            boolean isResult = (result != null);
            if (!"".equalsIgnoreCase(result) & isResult) {
                try {
                    InquirePartnerElectricResponse mInquirePartnerElectricResponse = null;
                    Gson mGson = new Gson();
                    mInquirePartnerElectricResponse = mGson.fromJson(result,
                            InquirePartnerElectricResponse.class);
                    if (mInquirePartnerElectricResponse == null) {
                        new AwesomeErrorDialog(getActivity())
                                .setButtonText(getActivity().getString(R.string.dialog_ok_button))
                                .setTitle(getActivity().getString(R.string.error_dialog_title))
                                .setMessage("Hệ thống đang bận, vui lòng thử lại.")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                    }
                                }).show();
                    } else {
                        if (mInquirePartnerElectricResponse.getResponseCode() == null) {
                            return;
                        }
                        if (mInquirePartnerElectricResponse.getResponseCode().equalsIgnoreCase("00")) {
                            // As in the water task, a null amount proceeds, and only exactly "0"
                            // shows the no-debt message.
                            if (mInquirePartnerElectricResponse.getBillAmount() == null || !mInquirePartnerElectricResponse.getBillAmount().equals("0")) {
                                Fragment fragment = new UIV3EVNFragmentStepTwo();
                                Bundle mBundle = new Bundle();
                                mBundle.putSerializable("response", mInquirePartnerElectricResponse);
                                // The customer id comes from the request built from the row, not
                                // from the response.
                                mBundle.putString("customerId", mInquireParterWaterRequest.getCustomerId());
                                fragment.setArguments(mBundle);
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                            } else {
                                new AwesomeErrorDialog(getActivity())
                                        .setButtonText(getActivity().getString(R.string.dialog_ok_button))
                                        .setTitle(getActivity().getString(R.string.error_dialog_title))
                                        .setMessage("Khách hàng không còn nợ.")
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                            }
                                        }).show();
                            }
                        } else {
                            String showMessage = "";
                            if (mInquirePartnerElectricResponse.getResponseCode().equals("-99")) {
                                showMessage = mInquirePartnerElectricResponse.getDescription();
                            } else {
                                // Unknown codes fall back to a generic try-again text rather than
                                // a company-specific one.
                                showMessage = Constants.ERRORS_COLLECTION.get(mInquirePartnerElectricResponse.getResponseCode()) == null ?
                                        "Có lỗi xảy ra, vui lòng thử lại." :
                                        Constants.ERRORS_COLLECTION.get(mInquirePartnerElectricResponse.getResponseCode());
                            }
                            new AwesomeErrorDialog(getActivity())
                                    .setButtonText(getActivity().getString(R.string.dialog_ok_button))
                                    .setTitle(getActivity().getString(R.string.error_dialog_title))
                                    .setMessage(showMessage)
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                        }
                                    }).show();
                        }


                    }

                } catch (Exception ex) {
                    // Any exception in parsing or navigation shows the busy message in a new
                    // dialog.
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText(getActivity().getString(R.string.dialog_ok_button))
                            .setTitle(getActivity().getString(R.string.error_dialog_title))
                            .setMessage("Hệ thống đang bận, vui lòng thử lại.")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            }).show();
                }
            } else {
                new AwesomeErrorDialog(getActivity())
                        .setButtonText(getActivity().getString(R.string.dialog_ok_button))
                        .setTitle(getActivity().getString(R.string.error_dialog_title))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại.")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        }).show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the dialog before the worker thread starts the query.
            pDialog.show();
        }
    }
}
