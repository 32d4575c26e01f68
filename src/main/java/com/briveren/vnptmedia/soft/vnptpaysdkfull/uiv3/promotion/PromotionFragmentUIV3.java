/*
 * Shows the promotions screen and loads voucher data for it, with one path for guests and one for
 * signed-in users. On each resume it checks the session, toggles the guest and signed-in layouts,
 * and starts one of two AsyncTasks that call PromotionService and parse the JSON reply with Gson.
 * The guest task fills a RecyclerView with voucher configs whose clicks come back here. The
 * signed-in task replaces the shared voucher lists in Constants and builds a two-tab ViewPager.
 * Opening a code or detail screen uses request code 100, and a successful result switches the
 * pager to its second tab.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.gamencovi.UIV3KhuyenMaiGameNCovi;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Registered as the click listener of the guest list adapter, so taps on list rows arrive in
 * onClickVoucherItem.
 */
public class PromotionFragmentUIV3 extends Fragment implements OnClickVoucherItem {
    /**
     * Cached so that onCreateView inflates and wires the layout only once and returns the same
     * view on later calls.
     */
    private View mView;

    private RecyclerView mRecyclerView;
    /**
     * llLogin and llNotLogin are shown one at a time by onResume, depending on whether the session
     * is logged in.
     */
    private View llLogin;
    private View llNotLogin;
    /**
     * Shown only by the guest task, when a successful reply has no voucher configs, in place of
     * the RecyclerView.
     */
    private View llNoGift;

    private ViewPager viewPager;
    private SmartTabLayout viewPagerTab;

    /**
     * Read from the session on the signed-in path before GetListVoucherTaskV2 starts, because its
     * doInBackground reads this field for the request.
     */
    private String userId = "";
    private boolean isOnResume;
    /**
     * Session state used by the last fetch; later resumes compare it with the live session and
     * fetch again only when the two differ.
     */
    private boolean isLogin;

    /**
     * Set on the first onResume and not cleared anywhere in this class, so only the first resume
     * fetches unconditionally.
     */
    private boolean isGettingData = false;

    /**
     * Builds a new list from the shared Constants.LIST_VOUCHER_CONFIG, keeping entries whose
     * promotion type is CODE or REFERENCE in any letter case. A null shared list yields an empty
     * list, and entries with a null type are skipped. For example, types code, GIFT, null and
     * Reference give a list of two.
     */
    private ArrayList<VoucherConfigDetail> filterPromotion() {
        ArrayList<VoucherConfigDetail> promotions = new ArrayList<>();

        if (Constants.LIST_VOUCHER_CONFIG != null) {
            for (VoucherConfigDetail promotion : Constants.LIST_VOUCHER_CONFIG) {

                if (promotion.getPromotionType() != null) {
                    if (promotion.getPromotionType().equalsIgnoreCase("CODE") || promotion.getPromotionType().equalsIgnoreCase("REFERENCE"))
                        promotions.add(promotion);
                }
            }
        }

        return promotions;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one openPromotionCode uses. On RESULT_OK the pager jumps to
        // index 1 without animation, and any exception from that call is swallowed.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                try {
                    viewPager.setCurrentItem(1, false);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onClickVoucherItem(VoucherConfigDetail voucherConfigDetail) {
        // Actions are checked in a fixed order: a case-sensitive SERVICE_ prefix, then SUPERV,
        // then QUATANG, then everything else, including a null action. SERVICE_ actions go to the
        // host activity, which must be a UIV3ActivityPromotion for the cast to work, and they need
        // no login.
        if (voucherConfigDetail.getVoucherAction() != null && voucherConfigDetail.getVoucherAction().startsWith("SERVICE_")) {
            if (getActivity() != null)
                ((UIV3ActivityPromotion) getActivity()).handleServiceCode(voucherConfigDetail.getVoucherAction());
            return;
        } else if (voucherConfigDetail.getVoucherAction() != null && voucherConfigDetail.getVoucherAction().equalsIgnoreCase("SUPERV")) {
            // SUPERV opens the game screen for a logged-in user. Otherwise the host BaseActivity
            // shows its login with request 2020 and the flag true.
            if (SessionManager.getInstance(getContext()) != null && SessionManager.getInstance(getContext()).isLoggedIn()) {
                startActivity(new Intent(getActivity(), UIV3KhuyenMaiGameNCovi.class));
            } else {
                if (getActivity() != null)
                    ((BaseActivity) getActivity()).showLogin(2020, true);
            }
            return;
        } else if (voucherConfigDetail.getVoucherAction() != null && voucherConfigDetail.getVoucherAction().equalsIgnoreCase("QUATANG")) {
            // QUATANG selects the second pager tab when logged in. Otherwise it shows login with
            // request 28, provided the fragment is still attached.
            if (SessionManager.getInstance(getContext()) != null && SessionManager.getInstance(getContext()).isLoggedIn()) {
                viewPager.setCurrentItem(1, false);
            } else {
                if (getActivity() == null) {
                    return;
                }

                ((BaseActivity) getActivity()).showLogin(28, false);
            }
            return;
        } else {
            // Any other action opens the code or detail screen when logged in. Otherwise the
            // voucher is stored on the host activity through setDetail before login is shown with
            // request 27.
            if (SessionManager.getInstance(getContext()) != null && SessionManager.getInstance(getContext()).isLoggedIn()) {
                openPromotionCode(voucherConfigDetail);
            } else {
                if (getActivity() == null) {
                    return;
                }

                ((BaseActivity) getActivity()).setDetail(voucherConfigDetail);
                ((BaseActivity) getActivity()).showLogin(27, false);
            }
            return;
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflater.inflate runs only when no view is cached. Views found here stay bound to the
        // first inflated layout.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_uiv3_promotion, container, false);

            llNotLogin = mView.findViewById(R.id.llNotLogin);
            llLogin = mView.findViewById(R.id.llLogin);
            llNoGift = mView.findViewById(R.id.llNoGift);
            llNoGift.setVisibility(View.GONE);

            // init recyclerview to show promotion as menu
            mRecyclerView = mView.findViewById(R.id.recyclerView);
            // The list sets a fixed size and adds an item decoration built from the two promotion
            // spacing dimensions, for the gaps between items and at the top.
            mRecyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(linearLayoutManager);
            ItemOffsetDecorationPromotion itemDecoration = new ItemOffsetDecorationPromotion(getContext(), R.dimen.distance_each_item_promotion, R.dimen.distance_each_item_promotion_top);
            mRecyclerView.addItemDecoration(itemDecoration);

            viewPager = mView.findViewById(R.id.tag_top_viewpager);
            viewPagerTab = mView.findViewById(R.id.tag_top_viewpagertab);

            // Passing null sends openPromotionCode down the enter-code path with no preselected
            // promotion.
            mView.findViewById(R.id.tvEnterCode).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPromotionCode(null);
                }
            });
        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();

        isOnResume = true;

        // On the first resume the flag is set before the task starts, and the method returns
        // early, so the login-change check below does not run in the same call.
        if (!isGettingData) {
            isGettingData = true;
            if (SessionManager.getInstance(getContext()) != null && SessionManager.getInstance(getContext()).isLoggedIn()) {
                llNotLogin.setVisibility(View.GONE);
                llLogin.setVisibility(View.VISIBLE);
                // userId must be assigned before execute, since the task reads it on its
                // background thread.
                userId = SessionManager.getInstance(getActivity()).getWalletUserId();
                new GetListVoucherTaskV2().execute();
                isLogin = true;
            } else {
                llNotLogin.setVisibility(View.VISIBLE);
                llLogin.setVisibility(View.GONE);
                new GetListVoucherTask().execute();
                isLogin = false;
            }
            return;
        }

        // On later resumes a fetch runs only when the login state has flipped since the last
        // fetch. It then repeats the same layout toggle and task choice as the first resume.
        if (isLogin != SessionManager.getInstance(getContext()).isLoggedIn()) {
            if (SessionManager.getInstance(getContext()) != null && SessionManager.getInstance(getContext()).isLoggedIn()) {
                llNotLogin.setVisibility(View.GONE);
                llLogin.setVisibility(View.VISIBLE);
                userId = SessionManager.getInstance(getActivity()).getWalletUserId();
                new GetListVoucherTaskV2().execute();
                isLogin = true;
            } else {
                llNotLogin.setVisibility(View.VISIBLE);
                llLogin.setVisibility(View.GONE);
                new GetListVoucherTask().execute();
                isLogin = false;
            }
        }
    }

    /**
     * Guest fetch: a progress dialog opens in onPreExecute, the service call and parse run off the
     * main thread, and onPostExecute either fills the RecyclerView or shows an alert.
     */
    public class GetListVoucherTask extends AsyncTask<String, String, ListVoucherResponse> {
        private AwesomeProgressDialog mDialog;

        GetListVoucherTask() {
        }

        @Override
        protected ListVoucherResponse doInBackground(String... strings) {
            new PromotionService();
            // The request uses fixed arguments with a user id of "0", so the reply does not depend
            // on a session.
            String result = PromotionService.getListVoucher(new GetVoucherRequest("0", "00", "", "", "", "99", ""));

            // A parse exception is swallowed and leaves the result null, which onPostExecute
            // reports as a system error.
            ListVoucherResponse listVoucherResponse = null;
            try {
                Gson gson = new Gson();
                listVoucherResponse = gson.fromJson(result, ListVoucherResponse.class);
            } catch (Exception ex) {
            }

            return listVoucherResponse;
        }

        @Override
        protected void onCancelled() {
            // Hides the dialog that onPreExecute opened, so a cancelled task does not leave it on
            // screen.
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(ListVoucherResponse listVoucherResponse) {
            // The dialog is hidden first, so every branch below, including the early return,
            // closes it.
            mDialog.hide();
            if (listVoucherResponse != null) {
                if (listVoucherResponse.getErrorCode() != null) {
                    // "00" is the only error code treated as success. Any other code goes to the
                    // lookup branch below.
                    if (listVoucherResponse.getErrorCode().equalsIgnoreCase("00")) {
                        ArrayList<VoucherConfigDetail> voucherRecomDetailArrayList = new ArrayList<>();

                        if (listVoucherResponse.getData() != null) {
                            if (listVoucherResponse.getData().getVoucherConfigDetail() != null && listVoucherResponse.getData().getVoucherConfigDetail().size() > 0) {
                                voucherRecomDetailArrayList.addAll(listVoucherResponse.getData().getVoucherConfigDetail());
                            }

                            // An empty config list shows llNoGift, hides the list and returns
                            // before an adapter is set.
                            if (voucherRecomDetailArrayList.isEmpty()) {
                                llNoGift.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                                return;
                            } else {
                                llNoGift.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                            }

                            // The adapter gets this fragment as its click callback, which ties
                            // list taps to onClickVoucherItem.
                            final PromotionListDataAdapter promotionAdapter = new PromotionListDataAdapter(getContext(), getActivity(), voucherRecomDetailArrayList, PromotionFragmentUIV3.this);
                            mRecyclerView.setAdapter(promotionAdapter);
                        } else
                            new UIV3AlertDialogOneButton(getContext()).setTitle("Thông Báo").setContent(getString(R.string.text_alert_system_error)).setButtonTitle("Đồng Ý").setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                    } else {
                        // The error code is looked up in Constants.ERRORS_COLLECTION. Codes with
                        // no entry fall back to the generic system-error text.
                        new UIV3AlertDialogOneButton(getContext()).setTitle("Thông Báo").setContent(Constants.ERRORS_COLLECTION.get(listVoucherResponse.getErrorCode()) == null ? getString(R.string.text_alert_system_error) : Constants.ERRORS_COLLECTION.get(listVoucherResponse.getErrorCode())).setButtonTitle("Đóng").setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                    }
                } else
                    new UIV3AlertDialogOneButton(getContext()).setTitle("Thông Báo").setContent(getString(R.string.text_alert_system_error)).setButtonTitle("Đồng Ý").setButtonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
            } else
                new UIV3AlertDialogOneButton(getContext()).setTitle("Thông Báo").setContent(getString(R.string.text_alert_system_error)).setButtonTitle("Đồng Ý").setButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
        }

        @Override
        protected void onPreExecute() {
            mDialog = new AwesomeProgressDialog(getActivity());
            mDialog.show();
        }
    }

    /**
     * Signed-in fetch: it asks for vouchers by status using the stored userId, then on success
     * rebuilds the shared voucher lists and the tabbed pager.
     */
    public class GetListVoucherTaskV2 extends AsyncTask<String, String, ListVoucherResponse> {
        private AwesomeProgressDialog mDialog;

        GetListVoucherTaskV2() {
        }

        @Override
        protected ListVoucherResponse doInBackground(String... strings) {
            new PromotionService();
            // The two comma-separated filters are passed as plain strings: voucher states ACTIVE,
            // GIFT, PROCESSING and NEED_ACTIVE, and validity VALID and UNDUE.
            String result = PromotionService.getVoucherByStatus(new GetVoucherRequest(userId, "00", "", "", "", "", "", "ACTIVE,GIFT,PROCESSING,NEED_ACTIVE", "VALID,UNDUE"));

            ListVoucherResponse listVoucherResponse = null;
            try {
                Gson gson = new Gson();
                listVoucherResponse = gson.fromJson(result, ListVoucherResponse.class);
            } catch (Exception ex) {
            }

            return listVoucherResponse;
        }

        @Override
        protected void onCancelled() {
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(ListVoucherResponse listVoucherResponse) {
            mDialog.hide();
            if (listVoucherResponse != null) {
                if (listVoucherResponse.getErrorCode() != null) {
                    if (listVoucherResponse.getErrorCode().equalsIgnoreCase("00")) {

                        if (listVoucherResponse.getData() != null) {
                            // Both shared lists are replaced with new instances on each successful
                            // reply. They end up empty, not null, when the reply has no entries,
                            // so filterPromotion then finds nothing.
                            Constants.LIST_MY_VOUCHER = new ArrayList<>();
                            if (listVoucherResponse.getData().getMyVoucherDetail() != null && listVoucherResponse.getData().getMyVoucherDetail().size() > 0) {
                                Constants.LIST_MY_VOUCHER.addAll(listVoucherResponse.getData().getMyVoucherDetail());
                            }

                            Constants.LIST_VOUCHER_CONFIG = new ArrayList<>();
                            if (listVoucherResponse.getData().getVoucherConfigDetail() != null && listVoucherResponse.getData().getVoucherConfigDetail().size() > 0) {
                                Constants.LIST_VOUCHER_CONFIG.addAll(listVoucherResponse.getData().getVoucherConfigDetail());
                            }

                            // The custom tab layout is set before setViewPager, which builds the
                            // tabs from the adapter set just above.
                            viewPagerTab.setCustomTabView(R.layout.view_customer_tab_promotion, R.id.tvTabTitle);
                            FragmentPagerItems pages = new FragmentPagerItems(getActivity());
                            // Tab order matters, because onActivityResult and the QUATANG action
                            // select index 1, the "Quà tặng của tôi" page.
                            pages.add(FragmentPagerItem.of("Khuyến mãi", PromotionSearchFragmentUIV3.class));
                            pages.add(FragmentPagerItem.of("Quà tặng của tôi", MyGiftFragmentUIV3.class));

                            FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
                            // An offscreen limit of 2 keeps both pages loaded while switching
                            // tabs.
                            viewPager.setOffscreenPageLimit(2);
                            viewPager.setAdapter(adapter);
                            viewPagerTab.setViewPager(viewPager);
                        } else
                            new UIV3AlertDialogOneButton(getContext()).setTitle("Thông Báo").setContent(getString(R.string.text_alert_system_error)).setButtonTitle("Đồng Ý").setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                    } else {
                        new UIV3AlertDialogOneButton(getContext()).setTitle("Thông Báo").setContent(Constants.ERRORS_COLLECTION.get(listVoucherResponse.getErrorCode()) == null ? getString(R.string.text_alert_system_error) : Constants.ERRORS_COLLECTION.get(listVoucherResponse.getErrorCode())).setButtonTitle("Đóng").setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                    }
                } else
                    new UIV3AlertDialogOneButton(getContext()).setTitle("Thông Báo").setContent(getString(R.string.text_alert_system_error)).setButtonTitle("Đồng Ý").setButtonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
            } else
                new UIV3AlertDialogOneButton(getContext()).setTitle("Thông Báo").setContent(getString(R.string.text_alert_system_error)).setButtonTitle("Đồng Ý").setButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
        }

        @Override
        protected void onPreExecute() {
            mDialog = new AwesomeProgressDialog(getActivity());
            mDialog.show();
        }
    }

    /**
     * Bundles the CODE and REFERENCE promotions from filterPromotion, and, when given, the chosen
     * voucher with its button title and title. It then starts the screen for result 100.
     */
    public void openPromotionCode(VoucherConfigDetail voucherConfigDetail) {
        ArrayList<VoucherConfigDetail> promotions = filterPromotion();

        Intent intent;
        Bundle data = new Bundle();
        data.putSerializable("promotions", promotions);

        // A voucher with a non-empty description opens the webview screen. A null voucher or one
        // without a description opens the enter-code screen, flagged to fetch vouchers and request
        // input focus.
        if (voucherConfigDetail != null && !TextUtils.isEmpty(voucherConfigDetail.getDescription())) {
            intent = new Intent(getContext(), UIV3ActivityPromotionWebview.class);
        } else {
            intent = new Intent(getContext(), UIV3ActivityEnterCode.class);
            data.putBoolean("NEED_GET_VOUCHER", true);
            data.putBoolean("NEED_REQUEST_FOCUS", true);
        }

        if (voucherConfigDetail != null) {
            data.putSerializable("promotion", voucherConfigDetail);
            data.putString("BUTTON_TITLE", voucherConfigDetail.getVoucherActionTitle());
            data.putString("TITLE", voucherConfigDetail.getTitle());
        }

        intent.putExtras(data);

        // Request code 100 is matched in onActivityResult, which switches to the second tab on
        // RESULT_OK.
        startActivityForResult(intent, 100);
    }
}
