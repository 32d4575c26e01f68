/*
 * Shows the signed-in user's bill reminders in a swipeable list, reloads them from the remind
 * service each time the fragment resumes, and lets the user delete one or start adding a new bill.
 * onCreateView builds the panels, buttons and list, and onResume reads the session, fills the
 * shared water company list if it is empty, and starts GetListReminderTask, which filters the
 * reply's groups into lstItems. Swiping a row and confirming starts DeleteReminderByIdTask, which
 * removes the matching rows from that same list. Both tasks handle replies the same way: an empty
 * or unparsable reply shows a retry message, code "00" updates the list, four codes clear the
 * login, and any other code shows the server's text with a button that closes the host activity.
 * onDestroyView cancels whichever task is still running.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.remind;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.DeleteRemindByIdResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FragmentRemindListUIV3 extends Fragment {
    /**
     * Built in setUpListView over lstItems, and each change to lstItems below is followed by
     * notifyDataSetChanged on it.
     */
    private UIV3ReminderAdapter mAdapter;
    private SwipeMenuListView mListView;
    /**
     * Held so onDestroyView can cancel a load still running, and cleared again in onPostExecute
     * and onCancelled.
     */
    private GetListReminderTask getListReminderTask;
    /**
     * Progress dialog for the list load. It is created lazily in onResume before the load starts,
     * because GetListReminderTask shows it in onPreExecute and would fail on null.
     */
    private AwesomeProgressDialog mDialog;
    /**
     * Rows currently shown. Created in onCreateView, emptied on each resume, rebuilt from a
     * successful reply and trimmed by deletes.
     */
    private List<RemindItem> lstItems;
    /**
     * Session values copied on resume. They start empty and keep their last values while the user
     * is not logged in, and phone, email and walletId go into the reminder request.
     */
    private String userId = "", phone = "", active_balance = "", walletId = "", email = "";
    private View mView;
    private SessionManager session;
    /**
     * lnBill holds the list and lnNoBill the empty state. Both start hidden, and exactly one is
     * made visible when a load or delete ends in success.
     */
    private LinearLayout lnNoBill, lnBill;
    /**
     * Held so onDestroyView can cancel a delete still in flight.
     */
    private DeleteReminderByIdTask deleteReminderByIdTask;

    /**
     * Deletes one reminder on the server by its inquire id, then removes it from the shown list.
     */
    public class DeleteReminderByIdTask extends AsyncTask<String, String, String> {

        private String id;
        private int pos;
        private AwesomeProgressDialog mDialog;

        DeleteReminderByIdTask(String id, int pos) {
            // Uses its own progress dialog built from the activity at construction, so the task
            // must be created while the fragment is attached.
            this.mDialog = new AwesomeProgressDialog(getActivity());
            this.id = id;
            this.pos = pos;
        }

        @Override
        protected void onPreExecute() {
            if (mDialog.isShowing()) {
                mDialog.hide();
            }
            mDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Runs on a background thread, and the raw reply text is parsed on the main thread in
            // onPostExecute.
            return RemindServiceCommon.deleteRemindById(id);
        }

        @Override
        protected void onCancelled() {
            getListReminderTask = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(String strResult) {
            deleteReminderByIdTask = null;
            mDialog.hide();
            // An empty reply gives only a retry message, and the list stays as it was.
            if (TextUtils.isEmpty(strResult)) {
                new UIV3AlertDialogOneButton(getContext())
                        .setTitle("Thông Báo")
                        .setContent("Hệ thống đang bận, vui lòng thử lại!")
                        .setButtonTitle("Đồng Ý")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
                return;
            }
            Gson gson = new Gson();
            DeleteRemindByIdResponse response;
            // A JSON syntax error becomes a null response, so it takes the same retry path as a
            // reply with no error code.
            try {
                response = gson.fromJson(strResult, DeleteRemindByIdResponse.class);
            } catch (Exception e) {
                response = null;
            }
            if (response == null || response.getErrorCode() == null) {
                new UIV3AlertDialogOneButton(getContext())
                        .setTitle("Thông Báo")
                        .setContent("Hệ thống đang bận, vui lòng thử lại!")
                        .setButtonTitle("Đồng Ý")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
            } else {
                // "00" means success, and every other non-null code goes to one of the branches
                // below.
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    // Rows are matched by id rather than by the index captured at swipe time, as
                    // the list may have been reloaded or reordered since then.
                    for (int i = lstItems.size() - 1; i >= 0; i--) {
                        if (TextUtils.equals(lstItems.get(i).getInquireId(), id)) {
                            lstItems.remove(i);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    // Picks the panel from the rows that remain. For example, deleting the only
                    // row leaves size 0 and shows the empty panel.
                    if (lstItems.size() > 0) {
                        lnBill.setVisibility(View.VISIBLE);
                        lnNoBill.setVisibility(View.GONE);
                    } else {
                        lnBill.setVisibility(View.GONE);
                        lnNoBill.setVisibility(View.VISIBLE);
                    }
                } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("102")
                        || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900")){
                    // For these four codes the login flag in the auth session is cleared before
                    // the dialog shows, and the button then asks the host to show the login
                    // screen.
                    com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).setLogin(false);
                    new UIV3AlertDialogOneButton(getContext())
                            .setTitle("Thông Báo")
                            .setContent("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.")
                            .setButtonTitle("Đồng Ý")
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The cast requires the host activity to be a BaseActivity,
                                    // and any other host throws ClassCastException here.
                                    BaseActivity baseActivity = (BaseActivity) getActivity();
                                    baseActivity.showLogin(100, false);
                                }
                            })
                            .show();
                } else {
                    // Any other code shows the server's description, or the retry text when there
                    // is none, and its button finishes the host activity.
                    new UIV3AlertDialogOneButton(getContext())
                            .setTitle("Thông Báo")
                            .setContent(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!")
                            .setButtonTitle("Đồng Ý")
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getActivity().finish();
                                }
                            })
                            .show();
                }
            }
        }
    }

    /**
     * Fetches the user's reminders and rebuilds lstItems from the groups in the reply.
     */
    public class GetListReminderTask extends AsyncTask<String, String, String> {

        private GetRemindRequest remindRequest;

        GetListReminderTask(GetRemindRequest remindRequest) {
            this.remindRequest = remindRequest;
        }

        @Override
        protected void onPreExecute() {
            if (mDialog.isShowing()) {
                mDialog.hide();
            }
            mDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Runs off the main thread, and the request was fixed when the task was built, so
            // execute needs no arguments.
            return RemindServiceCommon.getRemindList(remindRequest);
        }

        /**
         * After cancel(true) from onDestroyView this runs instead of onPostExecute, so no dialog
         * or list update touches a view being torn down.
         */
        @Override
        protected void onCancelled() {
            getListReminderTask = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(String command) {
            getListReminderTask = null;
            mDialog.hide();
            if (TextUtils.isEmpty(command)) {
                new UIV3AlertDialogOneButton(getContext())
                        .setTitle("Thông Báo")
                        .setContent("Hệ thống đang bận, vui lòng thử lại!")
                        .setButtonTitle("Đồng Ý")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
                return;
            }
            // Parsing and filtering share one try, so any runtime error while reading the reply,
            // such as a group with no service code, ends in the generic retry dialog.
            try {
                Gson gson = new Gson();
                GetRemindResponse response = gson.fromJson(command, GetRemindResponse.class);
                if (response == null || response.getErrorCode() == null) {
                    new UIV3AlertDialogOneButton(getContext())
                            .setTitle("Thông Báo")
                            .setContent("Hệ thống đang bận, vui lòng thử lại!")
                            .setButtonTitle("Đồng Ý")
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .show();
                } else {
                    if (response.getErrorCode().equalsIgnoreCase("00")) {
                        // The list is only cleared on success, but onResume has already emptied it
                        // before this load.
                        lstItems.clear();
                        List<RemindGroupItems> lstGroup = response.getRemindGroupItems();
                        if (lstGroup != null && lstGroup.size() > 0) {
                            for (RemindGroupItems items : lstGroup) {
                                // Groups with service code "32" from provider "VNEDU" are never
                                // shown.
                                if (items.getServiceCode().equalsIgnoreCase("32") && items.getServiceProviderCode().equalsIgnoreCase("VNEDU")) {
                                    continue;
                                }
                                String count = items.getCount();
                                try {
                                    // A count that is empty, zero, negative or not a number skips
                                    // the whole group. For example "0" is skipped by the check,
                                    // "abc" makes Integer.valueOf throw into the catch below, and
                                    // "3" keeps the group.
                                    if (TextUtils.isEmpty(count) || Integer.valueOf(count) <= 0) {
                                        continue;
                                    }
                                    List<RemindItem> listItems = items.getListItems();
                                    if (listItems != null && listItems.size() > 0) {
                                        for (RemindItem item : listItems) {
                                            // Each item takes the service code, provider code and
                                            // group name of its group, and the service-code check
                                            // just below reads this copied value.
                                            item.setServiceCode(items.getServiceCode());
                                            item.setServiceProviderCode(items.getServiceProviderCode());
                                            item.setGroupName(items.getGroupName());
                                            boolean isReady = true;
                                            // Items with service code "2" are kept only when the
                                            // customer code is exactly ten characters long and
                                            // Utility.isOnlyNumber accepts it, so a nine-character
                                            // code is always dropped.
                                            if (item.getServiceCode().equalsIgnoreCase("2")) {
                                                String customerCode = item.getCustomerCode();
                                                if (customerCode.length() == 10 && Utility.isOnlyNumber(customerCode)) {
                                                    isReady = true;
                                                } else {
                                                    isReady = false;
                                                }
                                            }
                                            if (isReady) {
                                                lstItems.add(item);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // skip the rest of this group
                                }
                            }
                        }
                        // The adapter is only notified when rows exist, and an empty result relies
                        // on onResume having already cleared and notified it.
                        if (lstItems != null && lstItems.size() > 0) {
                            mAdapter.notifyDataSetChanged();
                            lnNoBill.setVisibility(View.GONE);
                            lnBill.setVisibility(View.VISIBLE);
                        } else {
                            lnBill.setVisibility(View.GONE);
                            lnNoBill.setVisibility(View.VISIBLE);
                        }
                    } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("102")
                            || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900")){
                        com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).setLogin(false);
                        new UIV3AlertDialogOneButton(getContext())
                                .setTitle("Thông Báo")
                                .setContent("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.")
                                .setButtonTitle("Đồng Ý")
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        BaseActivity baseActivity = (BaseActivity) getActivity();
                                        baseActivity.showLogin(100, false);
                                    }
                                })
                                .show();
                    } else {
                        // Same handling as the delete task: the server's description or the retry
                        // text, with a button that finishes the host activity.
                        new UIV3AlertDialogOneButton(getContext())
                                .setTitle("Thông Báo")
                                .setContent(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!")
                                .setButtonTitle("Đồng Ý")
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getActivity().finish();
                                    }
                                })
                                .show();
                    }
                }
            } catch (Exception e) {
                new UIV3AlertDialogOneButton(getContext())
                        .setTitle("Thông Báo")
                        .setContent("Hệ thống đang bận, vui lòng thử lại!")
                        .setButtonTitle("Đồng Ý")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Converts dp to pixels for the screen density and truncates the result toward zero. For
     * example, 70 dp gives 140 px at density 2.0 and 105 px at density 1.5.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }


    public FragmentRemindListUIV3() {
        // Required empty public constructor
    }

    /**
     * Rebuilds the shared Constants.LIST_WATER_COMPANIES from the "WATER" entry of the service
     * configuration kept in the session.
     */
    private void getListWaterCompany() {
        ConfigServiceResponse configServiceResponse;
        List<ServiceDetail> lstDetail = new ArrayList<>();
        configServiceResponse = new ConfigServiceResponse();
        Gson gson = new Gson();
        // Parses the stored configuration JSON. A null result or an empty group list leaves
        // lstDetail as the empty list made above.
        configServiceResponse = gson.fromJson(session.getConfigService(),
                ConfigServiceResponse.class);
        if (configServiceResponse != null && configServiceResponse.getListServiceGroup() != null
                && configServiceResponse.getListServiceGroup().size() > 0) {
            for (ServiceGroup serviceGroup : configServiceResponse.getListServiceGroup()) {
                if (serviceGroup != null && serviceGroup.getListService() != null
                        && serviceGroup.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                        // The break leaves only the inner loop, so later groups are still scanned
                        // and a later "WATER" entry would replace lstDetail.
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("WATER")) {
                            try {
                                if (serviceConfig.getConfig() != null) {
                                    TypeToken<List<ServiceDetail>> token = new TypeToken<List<ServiceDetail>>() {};
                                    // The entry's config is itself a JSON array of ServiceDetail.
                                    // If it is absent, the list found so far is kept, and a parse
                                    // error also stops scanning this group.
                                    lstDetail = new Gson().fromJson(serviceConfig.getConfig(), token.getType());
                                }
                                break;
                            }catch (Exception ex) {
                                break;
                            }
                        }
                    }
                }
            }
        }

        // The shared list is cleared only when a non-empty detail list was found, so a missing or
        // broken config leaves its earlier companies in place.
        if (lstDetail != null && lstDetail.size() > 0) {
            Constants.LIST_WATER_COMPANIES.clear();
            for (ServiceDetail detail : lstDetail) {
                // Only details with status "1" become companies. For example, statuses "1", "0"
                // and "1" give two WaterCompany entries.
                if (detail.getStatus().equalsIgnoreCase("1")) {
                    WaterCompany company = new WaterCompany(detail.getCode(),detail.getName(),
                            detail.getIdName(), detail.getLogo(), detail.getBill(), detail.getType());
                    Constants.LIST_WATER_COMPANIES.add(company);
                }
            }
        }
    }

    /**
     * Binds the adapter to lstItems and gives each row one red swipe action whose confirmation
     * starts a delete.
     */
    private void setUpListView() {
        mAdapter = new UIV3ReminderAdapter(lstItems, getActivity());
        mListView.setAdapter(mAdapter);
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
                // set item title
                openItem.setTitle("Xóa");
                // set item title fontsize
                openItem.setTitleSize(13);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);

                openItem.setWidth(dp2px(70));
                openItem.setIcon(R.drawable.delete);
                // add to menu
                menu.addMenuItem(openItem);

            }
        };
// set creator
        mListView.setMenuCreator(creator);

// listener item click event
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The row is captured when the menu is tapped, and its inquire id is sent only
                // after the user confirms in the two-button dialog.
                final RemindItem item = lstItems.get(position);
                switch (index) {
                    // The menu has a single item, so index 0 is always the delete action.
                    case 0:
                        // delete
                        new UIV3AlertDialogTwoButton(getContext())
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setContent("Bạn chắc chắn muốn xoá nhắc nợ cho hoá đơn này?")
                                .setNegativeTitle("Hủy")
                                .setBackroundNegative()
                                .setPositiveTitle(getString(R.string.dialog_ok_button))
                                .setNegativeClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .setPositiveClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A new task is built on each confirm because an AsyncTask
                                        // can be executed only once, and the field lets
                                        // onDestroyView cancel it.
                                        deleteReminderByIdTask = new DeleteReminderByIdTask(item.getInquireId(), position);
                                        deleteReminderByIdTask.execute();
                                    }
                                })
                                .show();
                        break;
                }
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
        mListView.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
            @Override
            public void onMenuOpen(int position) {

            }

            @Override
            public void onMenuClose(int position) {

            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                Toast.makeText(getContext(), position + " long click", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching, and the fragment returns it for the host to add.
        mView = inflater.inflate(R.layout.fragment_remind_fragment_list_uiv3,
                container, false);
        UIV3NavigationBar nb = (UIV3NavigationBar)mView.findViewById(R.id.nbTitle);
        nb.setTittle("Theo Dõi Hóa Đơn");

        nb.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // The list must exist before setUpListView hands it to the adapter and before onResume
        // clears it.
        lstItems = new ArrayList<>();
        lnNoBill = (LinearLayout) mView.findViewById(R.id.lnNoBill);
        // Both panels stay hidden until a finished load decides which one to show.
        lnNoBill.setVisibility(View.GONE);
        lnBill = (LinearLayout) mView.findViewById(R.id.lnBill);
        lnBill.setVisibility(View.GONE);
        TextView tvCreateNoBill = (TextView) mView.findViewById(R.id.tvCreateNoBill);
        tvCreateNoBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both create buttons open the same service picker. Bill payment, electric and
                // water each open their own activity, and any other choice returns without
                // starting anything.
                SelectServiceBillBottomDialog.showSelectServiceDialogForRemind(getContext(), "Thêm Hóa Đơn Mới",
                        new SelectServiceBillBottomDialog.OnSelectService() {
                            @Override
                            public void onSelectSevice(PromotionService.PROMOTION_SERVICE service) {
                                Intent intent = null;
                                switch (service) {
                                    case BILLPAYMENT:
                                        intent = new Intent(getContext(), UIV3BillPaymentActivity.class);
                                        break;
                                    case ELECTRIC:
                                        intent = new Intent(getContext(), UIV3EVNActivity.class);
                                        break;
                                    case WATER:
                                        intent = new Intent(getContext(), UIV3WaterActivity.class);
                                        break;
                                    default:
                                        break;
                                }
                                if (intent == null) {
                                    return;
                                }
                                // The started activity receives FROM_REMIND set to true.
                                intent.putExtra("FROM_REMIND", true);
                                startActivity(intent);
                            }
                        });
            }
        });

        // Uses the same picker and activity mapping as tvCreateNoBill.
        TextView tvCreateBill = (TextView) mView.findViewById(R.id.tvCreateBill);
        tvCreateBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectServiceBillBottomDialog.showSelectServiceDialogForRemind(getContext(), "Thêm Hóa Đơn Mới",
                        new SelectServiceBillBottomDialog.OnSelectService() {
                            @Override
                            public void onSelectSevice(PromotionService.PROMOTION_SERVICE service) {
                                Intent intent = null;
                                switch (service) {
                                    case BILLPAYMENT:
                                        intent = new Intent(getContext(), UIV3BillPaymentActivity.class);
                                        break;
                                    case ELECTRIC:
                                        intent = new Intent(getContext(), UIV3EVNActivity.class);
                                        break;
                                    case WATER:
                                        intent = new Intent(getContext(), UIV3WaterActivity.class);
                                        break;
                                    default:
                                        break;
                                }
                                if (intent == null) {
                                    return;
                                }
                                intent.putExtra("FROM_REMIND", true);
                                startActivity(intent);
                            }
                        });
            }
        });

        // Looked up before setUpListView, which installs the adapter and swipe menu on it.
        mListView = (SwipeMenuListView) mView.findViewById(R.id.listView);

        setUpListView();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The session is read again on every resume, so a login or balance change made on another
        // screen is picked up.
        session = new SessionManager(getActivity());
        com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager manager =
                com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity());
        if (manager.isLoggedIn()) {
            userId = manager.getWalletUserId();
            phone = manager.getPhoneNumber();
            email = manager.getEmail();
            // Concatenating with an empty string turns the wallet id into text for the request.
            walletId = manager.getWalletId() + "";
        }
        active_balance = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getBalance();
        // Emptying the list before the request keeps the old rows from showing while the new load
        // runs, for example after coming back from adding a bill.
        lstItems.clear();
        mAdapter.notifyDataSetChanged();
        if (mDialog == null) {
            mDialog = new AwesomeProgressDialog(getActivity());
        }
        // Water companies are loaded from the session config only while the shared list has none,
        // and once filled the list is not rebuilt here.
        if (Constants.LIST_WATER_COMPANIES == null || Constants.LIST_WATER_COMPANIES.isEmpty()) {
            getListWaterCompany();
        }
        // The request carries phone, email and walletId, and its other three arguments are empty
        // strings.
        GetRemindRequest request = new GetRemindRequest("", "", phone, email, walletId, "");
        // A fresh load task is started on every resume.
        getListReminderTask = new GetListReminderTask(request);
        getListReminderTask.execute();
    }

    @Override
    public void onDestroyView() {
        // cancel(true) makes each running task call onCancelled instead of onPostExecute, so
        // neither one shows dialogs or changes lists after the view is gone.
        if (getListReminderTask != null) {
            getListReminderTask.cancel(true);
            getListReminderTask = null;
        }
        if (deleteReminderByIdTask != null) {
            deleteReminderByIdTask.cancel(true);
            deleteReminderByIdTask = null;
        }
        super.onDestroyView();
    }
}
