/*
 * Shows the logged-in user's automatic-payment registrations as a swipeable list, lets the user
 * delete one, and opens the add flow for a new one. onCreate reads the wallet user id, phone and
 * balance from the auth session. onCreateView wires the header and the add-bill chooser. Every
 * onResume starts GetListReceiverTask, which on success stores the rows in mAppList and calls
 * setUpListView to attach AppAdapter and the swipe menu. A confirmed swipe delete runs
 * RemoveMemberListPackageTask, which on success calls onResume again to refetch. AppAdapter
 * resolves provider labels from the app-wide lists in Constants, filling them on demand through
 * GetProvinceTask or the cached service config.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.BaseSwipListAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.ListMemberPackageResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.ListReceiverResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.MemberPackageRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.ReceiverData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.ProvinceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.AutoPayService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.evn.EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water.WaterActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.SelectServiceBottomDialog;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * The topup choice replaces the container with id fragment through
 * getActivity().getSupportFragmentManager(), so the host activity must provide that container.
 */
public class AutoPayListFragmentMainV2 extends Fragment {
    private static final String TAG = PrudentialActivity.class.getName();
    private SwipeMenuListView mListView;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AppAdapter mAdapter;
    /**
     * Rows shown by AppAdapter. The field stays null until the first load that returns data, and
     * each such load replaces the whole list rather than editing it in place.
     */
    private List<ReceiverData> mAppList;
    /**
     * Holds the running list fetch. onPostExecute and onCancelled set it back to null, but
     * onResume starts a new task without checking it.
     */
    private GetListReceiverTask mGetListReceiverTask = null;
    /**
     * Holds the running delete request and is cleared the same way when that task finishes or is
     * cancelled.
     */
    private RemoveMemberListPackageTask mRemoveMemberListPackageTask = null;
    private ImageView ivBack;
    private TextView tvTitle;

    private SessionManager session;
    private String userId = "";
    /**
     * Set in onCreate. This phone number is the key for the receiver-list request and is also
     * passed as receivePhone when the topup add screen opens.
     */
    private String phone = "";
    private String active_balance = "";
    private String sFromTime = "";
    private String sToTime = "";
    /**
     * The pattern groups digits in threes and shows no fraction digits. For example, 1234567
     * formats as 1,234,567 where the default locale uses a comma as the grouping separator.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    private LinearLayout lnNoBill;
    private TextView tvAddBill;
    private View mView;

    private AwesomeProgressDialog mDialog = null;
    /**
     * Replaced with a new empty list at the start of every list result in
     * GetListReceiverTask.onPostExecute.
     */
    List<MemberPackageRequest> memberPackageRequestList = new ArrayList<>();
    /**
     * getView creates this task only while the field is null, and no shown code resets it. So at
     * most one province fetch starts per fragment instance.
     */
    private GetProvinceTask mGetProvinceTask = null;

    /**
     * Rebuilds Constants.LIST_WATER_COMPANIES from the cached service configuration JSON in the
     * session. It finds the service whose code equals WATER (ignoring case), parses that service's
     * config string as a list of ServiceDetail, and keeps only the active entries as WaterCompany
     * objects. getView calls it only when the shared list is empty.
     */
    private void getListWaterCompany(){
        List<ServiceDetail> mList = new ArrayList<>();
        Gson gson = new Gson();
        ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();

        // Gson returns null for a null JSON string, and the null check on the next line then skips
        // the whole search.
        configServiceResponse = new Gson().fromJson(session.getConfigService(), ConfigServiceResponse.class);

        if(configServiceResponse != null) {
            List<ServiceGroup> listGroupService = configServiceResponse.getListServiceGroup();
            if (listGroupService != null && listGroupService.size() > 0) {
                for (ServiceGroup group : listGroupService) {
                    if (group != null) {
                        List<ServiceConfig> listService = group.getListService();
                        if (listService != null && listService.size() > 0) {
                            for (ServiceConfig config : listService) {
                                // This break leaves only the inner loop over services. The outer
                                // loop keeps scanning later groups, so a WATER entry with a config
                                // in a later group replaces mList.
                                if (config.getServiceCode().equalsIgnoreCase("WATER")) {
                                    try {
                                        if(config.getConfig() != null) {
                                            Type listType = new TypeToken<List<ServiceDetail>>() {
                                            }.getType();
                                            // The config value is itself a JSON array string, so
                                            // it is parsed a second time, into ServiceDetail
                                            // objects, using a TypeToken that keeps the generic
                                            // list type.
                                            mList = gson.fromJson(config.getConfig(), listType);
                                        }
                                        break;
                                    } catch (Exception e){
                                        // On a parse failure mList keeps its earlier value: either
                                        // the initial empty list or a list parsed from an earlier
                                        // group.
                                        break;
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
        // An empty or null result leaves the shared list as it was. Otherwise the list is cleared
        // before refilling, so repeated calls do not add duplicate companies.
        if(mList != null && mList.size() > 0) {
            Constants.LIST_WATER_COMPANIES.clear();
            for (ServiceDetail mItem : mList) {
                // Only status 1 entries are kept. For example, three details with statuses 1, 0
                // and 1 produce two WaterCompany entries.
                if(mItem.getStatus().equalsIgnoreCase("1")){
                    WaterCompany model = new WaterCompany(mItem.getCode(), mItem.getName(), mItem.getIdName(), mItem.getLogo(), mItem.getBill(), mItem.getType());
                    Constants.LIST_WATER_COMPANIES.add(model);
                }
            }
        }
    }

    /**
     * Scans listProvince for the first province whose id matches sCode, ignoring case. It returns
     * a fixed prefix plus the name read from Constants.PROVINCE_LIST at the same index; every call
     * here passes that same list, so the indexes line up. It returns null when no id matches.
     */
    private String getProvinceName(List<Province> listProvince, String sCode) {
        String s = null;
        for (int i=0; i<listProvince.size(); i++){
            if (listProvince.get(i).getProvinceId().equalsIgnoreCase(sCode)){
                try {
                    s = "VNPT " + Constants.PROVINCE_LIST.get(i).getProvinceName();
                }
                catch (Exception e)
                {
                }
                // The loop stops at the first match even when the name lookup threw. In that case
                // the swallowed exception leaves s null, and callers show the raw code.
                break;
            }
        }
        return s;
    }

    /**
     * Fetches the province list off the main thread, saves it in Constants.PROVINCE_LIST, and then
     * redraws the adapter. Rows then show province names instead of raw provider codes.
     */
    private class GetProvinceTask extends AsyncTask<String, String, String> {

        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getContext());

        @Override
        protected String doInBackground(String... params) {

            String jsonObject = "";

            try {
                // Any failure is swallowed, leaving the empty string, which onPostExecute treats
                // as no data.
                jsonObject = Common.getListProvince();
            }catch (Exception e){

            }

            Log.e("------OUT", jsonObject);
            return jsonObject;
        }

        @Override
        protected void onPreExecute() {

            pDialog.show();
        }

        @Override
        protected void onPostExecute(String s) {
            pDialog.hide();

            boolean check = s != null;
            // "".equalsIgnoreCase(null) returns false, so a null s fails this test without
            // throwing even though the non-short-circuit & evaluates both sides.
            if (((!"".equalsIgnoreCase(s)) & check)) {

                ProvinceResponse mResponse = null;
                ObjectMapper mapper = new ObjectMapper();

                try {
                    // Parsing uses the Jackson ObjectMapper. An IOException is only logged and
                    // leaves mResponse null, so nothing below runs.
                    mResponse = mapper.readValue(s, ProvinceResponse.class);
                } catch (IOException e) {
                    Log.e("-----LOI: ", e.getMessage());
                }

                if (mResponse != null) {
                    // Only response code 00 with a non-empty province list changes the shared
                    // state. Any other result keeps PROVINCE_LIST as it was.
                    if (mResponse.getResponseCode().equalsIgnoreCase("00")) {

                        if(mResponse.getProvincesList() != null && mResponse.getProvincesList().size() > 0) {
                            List<Province> mList = mResponse.getProvincesList();
                            // A new list object replaces the shared one instead of clearing it.
                            // Any code still holding the old reference keeps the old contents.
                            Constants.PROVINCE_LIST = new ArrayList<>();
                            for (int i = 0; i < mList.size(); i++) {
                                Province model = mList.get(i);
                                Constants.PROVINCE_LIST.add(model);
                            }
                            // Redrawing makes getView run again for the visible rows, and they now
                            // take the branch that finds provinces already loaded.
                            if (mAdapter != null)
                                mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts density-independent pixels to pixels with the current display metrics, truncating
     * any fraction. For example, 70 dp at density 2.0 gives 140, and at density 1.5 gives 105.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDialog = new AwesomeProgressDialog(getActivity());
        // The three values are read once from the auth session singleton into fields. Later
        // session changes are not seen until onCreate runs again.
        userId = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getWalletUserId();
        phone = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getBalance();

        // This SessionManager comes from the session package, not the auth one. It supplies the
        // cached service configuration JSON that getListWaterCompany reads.
        session = new SessionManager(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are looked up here, but the list adapter is attached later, in setUpListView, once
        // data has arrived.
        mView = inflater.inflate(R.layout.auto_pay_fragment_list_v2, container, false);
        ivBack = (ImageView) mView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ActivityHome.class);
                // NEW_TASK together with CLEAR_TASK clears the existing task, so the home activity
                // starts as its only activity. finish() then also ends the current host.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });

        tvTitle = (TextView) mView.findViewById(R.id.tvTitle);
        tvTitle.setText("Quản lý thanh toán tự động");

        lnNoBill = (LinearLayout) mView.findViewById(R.id.lnNoBill);

        tvAddBill = (TextView) mView.findViewById(R.id.tvAddBill);
        tvAddBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the bottom-sheet service chooser. Every handled choice starts its add flow
                // in automatic-payment mode; a service not covered by the switch does nothing.
                SelectServiceBottomDialog.showSelectServiceDialog(getContext(), "THÊM HÓA ĐƠN MỚI", new SelectServiceBottomDialog.OnSelectService() {
                    @Override
                    public void onSelectSevice(PromotionService.PROMOTION_SERVICE service) {
                        Intent intent = null;
                        Bundle bundle;
                        switch (service){
                            // Topup stays inside this activity. It swaps in the wallet-type
                            // fragment with type 1 and the user's phone, and pushes this list onto
                            // the back stack so back returns here and onResume reloads the list.
                            case TOPUP:
                                Fragment mFragment1 = null;
                                Bundle mBundle = new Bundle();
                                mBundle.putInt("type", 1);
                                mBundle.putString("receivePhone", phone);
                                mFragment1 = new AutoPayAddWalletTypeFragmentV2();
                                mFragment1.setArguments(mBundle);

                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment,
                                        mFragment1).commitAllowingStateLoss();
                                break;
                            case BILLPAYMENT:
                                intent = new Intent(getContext(), BillPaymentActivity.class);
                                // Bill payment receives AUTOPAY as a direct boolean extra. The
                                // electric and water choices put the same key into a Bundle, which
                                // ends up in the same intent extras.
                                intent.putExtra("AUTOPAY", true);
                                startActivity(intent);
                                break;

                            case ELECTRIC:
                                intent = new Intent(getContext(), EVNActivity.class);
                                bundle = new Bundle();
                                bundle.putBoolean("AUTOPAY", true);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;

                            case WATER:
                                intent = new Intent(getContext(), WaterActivity.class);
                                bundle = new Bundle();
                                bundle.putBoolean("AUTOPAY", true);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                        }
                    }
                });
            }
        });

        mListView = (SwipeMenuListView) mView.findViewById(R.id.listView);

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

    /**
     * Called after every load that returns at least one row. Each call builds a new adapter over
     * the current mAppList and re-registers the swipe menu and all listeners, replacing the
     * previous ones.
     */
    private void setUpListView() {
        mAdapter = new AppAdapter();
        mListView.setAdapter(mAdapter);

        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // Only view type 0 gets a delete item. Rows of any other view type get a menu with
                // no items.
                switch (menu.getViewType()) {
                    case 0:
                        createMenu1(menu);
                        break;
                }
            }

            private void createMenu1(SwipeMenu menu) {
                // xoá
                SwipeMenuItem item1 = new SwipeMenuItem(
                        getContext());
                // The menu holds a single red delete action. Its width goes through dp2px, so it
                // measures 70 dp on every screen density.
                item1.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                item1.setTitle("Xóa");
                item1.setTitleSize(13);
                item1.setTitleColor(Color.WHITE);
                item1.setWidth(dp2px(70));
                item1.setIcon(R.drawable.delete);
                menu.addMenuItem(item1);
            }
        };
        // set creator
        mListView.setMenuCreator(creator);

        // step 2. listener item click event
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The row is read from mAppList when the menu is clicked. The confirmation
                // closures capture this item, so the id sent for removal is the one that was
                // swiped.
                final ReceiverData item = mAppList.get(position);
                switch (index) {
                    case 0:
                        // Nothing is deleted until the user confirms. The neutral button's closure
                        // is empty and leaves the list untouched.
                        AwesomeInfoDialog dialog = new AwesomeInfoDialog(getContext())
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage("Bạn chắc chắn muốn xóa giao dịch thanh toán tự động?")
                                .setNeutralButtonText("Hủy")
                                .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                                .setNeutralButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                })
                                .setPositiveButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        // A new task is created for each confirmation, since an
                                        // AsyncTask runs only once. On success the task reloads
                                        // the whole list instead of removing the row locally.
                                        mRemoveMemberListPackageTask = new RemoveMemberListPackageTask(item.getId(), position);
                                        mRemoveMemberListPackageTask.execute();
                                    }
                                });
                        dialog.show();
                        break;
                    // Menu index 1 shows the same confirmation and starts the same removal as
                    // index 0.
                    case 1:
                        // delete
                        AwesomeInfoDialog dialog1 = new AwesomeInfoDialog(getContext())
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage("Bạn chắc chắn muốn xóa giao dịch thanh toán tự động?")
                                .setNeutralButtonText("Hủy")
                                .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                                .setNeutralButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                })
                                .setPositiveButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        mRemoveMemberListPackageTask = new RemoveMemberListPackageTask(item.getId(), position);
                                        mRemoveMemberListPackageTask.execute();
                                    }
                                });
                        dialog1.show();
                        break;
                }
                // In this swipe-list library, returning false closes the open swipe menu after the
                // click.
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

        // test item long click
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                // Shows the row position, for example "2 long click". Returning false leaves the
                // long press unconsumed.
                Toast.makeText(
                        getContext(),
                        position + " long click", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the direct call after a successful removal, so the list
        // is reloaded from the server each time. A fresh task object is needed every time because
        // an AsyncTask can execute only once.
        mGetListReceiverTask = new GetListReceiverTask(phone);
        mGetListReceiverTask.execute();
    }

    /**
     * Loads the automatic-payment registrations for one phone number and chooses between the list,
     * the empty-state panel, a session-expired dialog and a busy dialog based on the response.
     */
    public class GetListReceiverTask extends AsyncTask<String, String, ListReceiverResponse>
    {
        private final String mPhoneNumber;
        /**
         * This field shadows the fragment's mDialog. Each task instance shows and hides its own
         * progress dialog.
         */
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(getActivity());

        GetListReceiverTask(String phone)
        {
            mPhoneNumber = phone;
        }

        @Override
        protected ListReceiverResponse doInBackground(String... strings) {

            String jsonString = "";

            AutoPayService mService = new AutoPayService();
            // The network request runs here on the worker thread and returns raw JSON, which Gson
            // parses below.
            jsonString = mService.getListReceiver(mPhoneNumber);

            ListReceiverResponse mResponse = null;

            try {
                // Gson returns null for a null string and throws on malformed JSON. Both cases end
                // with a null response, which onPostExecute reports with the busy dialog.
                mResponse = new Gson().fromJson(jsonString, ListReceiverResponse.class);
            } catch (Exception e)
            {
                Log.e("-----LOI: ", e.getMessage());
            }

            return mResponse;
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected void onPostExecute(ListReceiverResponse listReceiverResponse) {
            // Clearing the field first records that no list fetch is running any more.
            mGetListReceiverTask = null;
            mDialog.hide();

            memberPackageRequestList = new ArrayList<>();
            if(listReceiverResponse != null){
                if(listReceiverResponse.getErrorCode() != null){
                    if (listReceiverResponse.getErrorCode().equalsIgnoreCase("00")){
                        // A null or empty data list shows the empty-state panel and hides the
                        // list, leaving mAppList and any attached adapter as they were.
                        if(listReceiverResponse.getData() == null || listReceiverResponse.getData().size() == 0){
                            lnNoBill.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                        } else {
                            // The list becomes visible and setUpListView attaches a new adapter
                            // over these rows.
                            mAppList = listReceiverResponse.getData();
                            mListView.setVisibility(View.VISIBLE);
                            lnNoBill.setVisibility(View.GONE);
                            setUpListView();
                        }
                    } else if(listReceiverResponse.getErrorCode().equalsIgnoreCase("112") || listReceiverResponse.getErrorCode().equalsIgnoreCase("102") || listReceiverResponse.getErrorCode().equalsIgnoreCase("111") || listReceiverResponse.getErrorCode().equalsIgnoreCase("900")){
                        // Codes 112, 102, 111 and 900 clear the login flag. The dialog's button
                        // then opens the home activity with sessionTimeOut set to true; the
                        // fragment itself is not finished here.
                        com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).setLogin(false);
                        AwesomeErrorDialog dialog2 = new AwesomeErrorDialog(getActivity())
                                .setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept))
                                .setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                                .setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        Intent intent = new Intent(getActivity(), ActivityHome.class);
                                        intent.putExtra("sessionTimeOut", true);
                                        getActivity().startActivity(intent);
                                    }
                                });
                        dialog2.show();
                    } else {
                        // Any other error code shows the empty-state panel without a message.
                        lnNoBill.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    }
                } else {
                    // A response with no error code is handled like a missing response. A busy
                    // message appears, and its button finishes the host activity.
                    AwesomeErrorDialog dialog = new AwesomeErrorDialog(getActivity())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.app_name))
                            .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    getActivity().finish();
                                }
                            });
                    dialog.show();
                }
            } else {
                AwesomeErrorDialog dialog = new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                getActivity().finish();
                            }
                        });
                dialog.show();
            }
        }

        @Override
        protected void onCancelled() {
            // Mirrors the first two steps of onPostExecute, so a cancelled fetch clears the field
            // and hides its progress dialog.
            mGetListReceiverTask = null;
            mDialog.hide();
        }
    }

    public class GetListMemberPackageTask extends AsyncTask<String, String, ListMemberPackageResponse>
    {
        @Override
        protected ListMemberPackageResponse doInBackground(String... strings) {
            return null;
        }
    }

    /**
     * Deletes one automatic-payment registration by its receiver id. It collects the outcome into
     * at most one dialog, shown at the end of onPostExecute.
     */
    public class RemoveMemberListPackageTask extends AsyncTask<String, String, RegisterMemberPackageResponse>
    {
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(getActivity());
        private long mId;
        private long mPosition;

        RemoveMemberListPackageTask(long id, long position){
            this.mId = id;
            this.mPosition = position;
        }

        @Override
        protected RegisterMemberPackageResponse doInBackground(String... strings) {
            String jsonString = "";
            RegisterMemberPackageResponse mResponse = null;

            AutoPayService mService = new AutoPayService();
            // Only the id is sent to the service. The stored position plays no part in the
            // request.
            jsonString = mService.remvoveMemberListPackageV2(mId);

            try {
                // A null or malformed reply ends with a null response, which falls through to the
                // busy dialog below.
                mResponse = new Gson().fromJson(jsonString, RegisterMemberPackageResponse.class);
            } catch (Exception e)
            {
                Log.e("-----LOI: ", e.getMessage());
            }

            return mResponse;
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected void onCancelled() {
            mRemoveMemberListPackageTask = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(RegisterMemberPackageResponse registerMemberPackageResponse) {
            mRemoveMemberListPackageTask = null;
            mDialog.hide();

            // The dialog stays null on success, so nothing is shown then. Every other branch
            // assigns a dialog, and the final check shows it.
            AwesomeErrorDialog dialog = null;

            // This default text is used whenever the server gives no error description.
            String message = "Hệ thống đang bận, vui lòng thử lại!";

            if(registerMemberPackageResponse != null){
                if(registerMemberPackageResponse.getErrorCode() != null){
                    if (registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("00")){
                        // Success refreshes by calling onResume, which starts a new
                        // GetListReceiverTask. The deleted row disappears only when that fetch
                        // returns.
                        onResume();
                    } else if(registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("112") || registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("111")
                            || registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("102") || registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("900")){
                        // The same four session codes as in the list task clear the login flag and
                        // offer the way back to home. Unlike the list task's busy dialogs, no
                        // dialog here finishes the host activity.
                        com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).setLogin(false);
                        dialog = new AwesomeErrorDialog(getActivity())
                                .setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept))
                                .setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                                .setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        Intent intent = new Intent(getActivity(), ActivityHome.class);
                                        intent.putExtra("sessionTimeOut", true);
                                        getActivity().startActivity(intent);
                                    }
                                });
                    } else {
                        // The server's error description replaces the default text when it is
                        // present.
                        if(registerMemberPackageResponse.getErrorDescription() != null){
                            message = registerMemberPackageResponse.getErrorDescription();
                        }

                        dialog = new AwesomeErrorDialog(getActivity())
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.app_name))
                                .setMessage(message)
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                    }
                                });
                    }
                } else {
                    dialog = new AwesomeErrorDialog(getActivity())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.app_name))
                            .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            });
                }
            } else {
                dialog = new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        });
            }

            // One dialog is shown for every result except success, where dialog is still null.
            if (dialog != null)
                dialog.show();
        }
    }

    public class InquireTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            return null;
        }
    }

    public class InquireParterEVN extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            return null;
        }
    }

    public class InquirePartnerTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            return null;
        }
    }

    private String billingInquireResponse = "";
    private InquireTask mInquireTask = null;
    private InquireParterEVN mInquireEVN = null;
    private InquirePartnerTask mInquirePartnerTask = null;

    /**
     * Binds mAppList to the row layout. setUpListView creates it only after mAppList holds data,
     * so in the shown flow getCount never reads a null list.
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
            // The position doubles as the row id, so ids are not stable when the list is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A row is inflated only when no recycled view is passed in. The ViewHolder
            // constructor stores itself as the view's tag, which the next step reads back, so the
            // new holder needs no local variable.
            if (convertView == null) {
                convertView = View.inflate(getContext(),
                        R.layout.item_list_autopay_service, null);
                new ViewHolder(convertView);
            }

            ViewHolder holder = (ViewHolder) convertView.getTag();
            final ReceiverData item = getItem(position);

            if (item != null){
                // Service name 33 switches the row to the topup layout and shows the customer code
                // as the phone number. Every other service name uses the bill layout with the
                // price info hidden.
                if(item.getServiceName().equalsIgnoreCase("33")) {
                    holder.lnBillPayment.setVisibility(View.GONE);
                    holder.lnTopupAutoPay.setVisibility(View.VISIBLE);
                    holder.phoneNumber.setText(item.getCustomerCode());
                    holder.tv_title.setText("Nạp tiền điện thoại");
                    holder.iv_icon.setImageDrawable(getResources().getDrawable(R.drawable.icon_topup));

                } else {
                    holder.lnBillPayment.setVisibility(View.VISIBLE);
                    holder.lnTopupAutoPay.setVisibility(View.GONE);
                    holder.tvPriceInfo.setVisibility(View.GONE);

                    // The title and icon depend on the service name, and for 32 also on the
                    // provider code. A service name other than 1, 2 or 32 leaves the title and
                    // icon as the row view already had them.
                    if(item.getServiceName().equalsIgnoreCase("1") || item.getServiceName().equalsIgnoreCase("2")) {
                        holder.iv_icon.setImageDrawable(getResources().getDrawable(R.drawable.icon_payment_bill));
                        holder.tv_title.setText("Thanh toán hóa đơn");
                    } else if(item.getServiceName().equalsIgnoreCase("32")){
                        // Provider codes are compared in a fixed order. Any service 32 provider
                        // that is neither of the first two codes is labelled and pictured as a
                        // water bill.
                        if(item.getServiceProvider().equalsIgnoreCase("EVN")) {
                            holder.tv_title.setText("Thanh toán tiền điện");
                            holder.iv_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_electric));
                        } else if(item.getServiceProvider().equalsIgnoreCase("MBP")){
                            holder.tv_title.setText("Thanh toán hóa đơn");
                            holder.iv_icon.setImageDrawable(getResources().getDrawable(R.drawable.icon_payment_bill));
                        } else {
                            holder.tv_title.setText("Thanh toán tiền nước");
                            holder.iv_icon.setImageDrawable(getResources().getDrawable(R.drawable.icon_nuoc));
                        }
                    }

                    holder.billId.setText(item.getCustomerCode());
                    // The customer name line is hidden when the name is null or empty, so recycled
                    // rows do not show a stale name.
                    if(item != null && item.getCustomerName() != null && !item.getCustomerName().equalsIgnoreCase("")) {
                        holder.customerName.setVisibility(View.VISIBLE);
                        holder.customerName.setText(item.getCustomerName());
                    } else
                        holder.customerName.setVisibility(View.GONE);

                    // For service 1 the provider code is treated as a province id. It is shown as
                    // a province name when the shared province list can resolve it, and as the raw
                    // code otherwise.
                    if(item.getServiceName().equalsIgnoreCase("1")){
                        try {
                            if (item.getServiceProvider() != null && !item.getServiceProvider().equalsIgnoreCase("")) {
                                // With provinces already loaded, the name is looked up directly.
                                // The raw provider code is shown when no province id matches.
                                if(Constants.PROVINCE_LIST != null && Constants.PROVINCE_LIST.size() > 0){
                                    if(getProvinceName(Constants.PROVINCE_LIST, item.getServiceProvider()) == null){
                                        holder.tvNCC.setText(item.getServiceProvider());
                                    } else {
                                        holder.tvNCC.setText(getProvinceName(Constants.PROVINCE_LIST, item.getServiceProvider()));
                                    }
                                } else {
                                    // Starts the province fetch once. Its onPostExecute redraws
                                    // the rows, so this branch is no longer taken after the
                                    // provinces arrive.
                                    if (mGetProvinceTask == null) {
                                        mGetProvinceTask = new GetProvinceTask();
                                        mGetProvinceTask.execute();
                                    }
                                    String jsonString = "";
                                    // The province list loads in the background; until it
                                    // arrives the raw provider code is shown, and the rows are
                                    // redrawn once onPostExecute stores the provinces.
                                    ProvinceResponse mResponse = null;

                                    boolean check = jsonString != null;
                                    if (((!"".equalsIgnoreCase(jsonString)) & check)) {

                                        ObjectMapper mapper = new ObjectMapper();

                                        try {
                                            mResponse = mapper.readValue(jsonString, ProvinceResponse.class);
                                        } catch (IOException e) {
                                            Log.e("-----LOI: ", e.getMessage());
                                        }

                                        if (mResponse != null) {
                                            if (mResponse.getResponseCode().equalsIgnoreCase("00")) {

                                                if(mResponse.getProvincesList() != null && mResponse.getProvincesList().size() > 0) {
                                                    List<Province> mList = mResponse.getProvincesList();
                                                    Constants.PROVINCE_LIST = new ArrayList<>();
                                                    for (int i = 0; i < mList.size(); i++) {
                                                        Province model = mList.get(i);
                                                        Constants.PROVINCE_LIST.add(model);
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // While the list is still empty the lookup returns null and
                                    // the raw code is shown. A null PROVINCE_LIST makes
                                    // getProvinceName throw, and the catch below also shows the
                                    // raw code.
                                    if(getProvinceName(Constants.PROVINCE_LIST, item.getServiceProvider()) == null){
                                        holder.tvNCC.setText(item.getServiceProvider());
                                    } else {
                                        holder.tvNCC.setText(getProvinceName(Constants.PROVINCE_LIST, item.getServiceProvider()));
                                    }
                                }
                            } else
                                holder.tvNCC.setText(item.getServiceProvider());
                        }
                        catch (Exception e)
                        {
                            holder.tvNCC.setText(item.getServiceProvider());
                        }
                    } else if(item.getServiceName().equalsIgnoreCase("2")){
                        holder.tvNCC.setText("Vinaphone");
                    } else if(item.getServiceName().equalsIgnoreCase("32")) {
                        if(item.getServiceProvider().equalsIgnoreCase("EVN")) {
                            holder.tvNCC.setText("Tổng công ty điện lực");
                        } else if(item.getServiceProvider().equalsIgnoreCase("MBP")){
                            holder.tvNCC.setText("Mobifone");
                        } else {
                            try {
                                // The provider code is matched against the company codes, ignoring
                                // case, and the first match's name is used.
                                if (Constants.LIST_WATER_COMPANIES != null && Constants.LIST_WATER_COMPANIES.size() > 0) {
                                    for (WaterCompany mCompany : Constants.LIST_WATER_COMPANIES){
                                        if(mCompany.getCompanyCode().equalsIgnoreCase(item.getServiceProvider())){
                                            holder.tvNCC.setText(mCompany.getCompanyName());
                                            break;
                                        }
                                    }
                                } else {
                                    // When the shared water list is empty it is first rebuilt from
                                    // the session configuration, then searched the same way. If no
                                    // code matches, tvNCC keeps whatever text it already held.
                                    getListWaterCompany();
                                    for (WaterCompany mCompany : Constants.LIST_WATER_COMPANIES) {
                                        if (mCompany.getCompanyCode().equalsIgnoreCase(item.getServiceProvider())) {
                                            holder.tvNCC.setText(mCompany.getCompanyName());
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception e){
                                // Any exception during the lookup, including a null shared list,
                                // falls back to a fixed generic label.
                                holder.tvNCC.setText("Tổng công ty nước");
                            }
                        }
                    }
                }
            }

            return convertView;
        }

        /**
         * Caches the row's child views so binding does not search the view tree each time. The
         * topup and bill sections live in the same row view and are switched by visibility.
         */
        class ViewHolder {

            LinearLayout lnTopupAutoPay;
            LinearLayout lnBillPayment;
            ImageView iv_icon;
            TextView tv_title;
            TextView phoneNumber;

            TextView billId;
            TextView customerName;
            TextView tvNCC;
            TextView tvNote;
            TextView tvPriceInfo;

            public ViewHolder(View view) {
                lnTopupAutoPay = (LinearLayout) view.findViewById(R.id.lnTopupAutoPay);
                lnBillPayment = (LinearLayout) view.findViewById(R.id.lnBillPayment);
                iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
                tv_title = (TextView) view.findViewById(R.id.tvTitle);
                phoneNumber = (TextView) view.findViewById(R.id.phoneNumber);

                billId = (TextView) view.findViewById(R.id.billDetail);
                customerName = (TextView) view.findViewById(R.id.customerName);
                tvNCC = (TextView) view.findViewById(R.id.tvNCC);
                tvNote = (TextView) view.findViewById(R.id.tvNote);
                tvPriceInfo = (TextView) view.findViewById(R.id.tvPriceInfo);

                // Attaching the holder as the view's tag is what lets getView retrieve it for
                // recycled rows without looking up the views again.
                view.setTag(this);
            }
        }
    }
}
