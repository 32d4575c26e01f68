package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaInstance;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.olala.OlalaActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmOk;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

// Fragment that displays the details of one transaction, with a bank or wallet layout
// depending on the transaction type.
public class UIV3FragmentHistoryDetail extends Fragment {
    private String userId = "";
    private String phone = "";
    private String active_balance = "";
    TransactionHistory mTransactionDetail;
    UIV3PaymentConfirmOk uiv3PaymentConfirmOk;
    UIV3Button buttonContinue;
    String serviceId;
    private String url;
    private String imageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Session values are read in onCreate, so they are set before onCreateView runs.
        SessionManager sessionManager = SessionManager.getInstance(getActivity());
        userId = sessionManager.getWalletUserId();
        phone = sessionManager.getPhoneNumber();
        active_balance = sessionManager.getBalance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_detail, container, false);

        buttonContinue = view.findViewById(R.id.button_continue);
        buttonContinue.setButtonState(true, true);
        // The button stays hidden unless the serviceId "53" branch shows it.
        buttonContinue.setVisibility(View.GONE);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ManagerClassUtil.goToCurrentActivity(getContext());
                getActivity().finish();
            }
        });


        UIV3NavigationBar navigationBar = view.findViewById(R.id.navigation);
        navigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        navigationBar.setTittle("Chi Tiết Giao Dịch");
        uiv3PaymentConfirmOk = view.findViewById(R.id.confirm_panel);

        // The arguments must hold a "transactionDetail" with a non-null type, or the layout choice
        // below throws.
        mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
        serviceId = getArguments().getString("serviceId");

        // Only serviceId "53" adds the buy-more action; a null serviceId skips this block because
        // of the null check.
        if (serviceId != null && serviceId.equalsIgnoreCase("53")) {
            ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
            com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager sessionManager = new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(getContext());
            configServiceResponse = new Gson().fromJson(sessionManager.getConfigService(), ConfigServiceResponse.class);
            // Look up the OLALA service in the cached service config to get its web URL
            if (configServiceResponse != null && configServiceResponse.getListServiceGroup() != null && configServiceResponse.getListServiceGroup().size() > 0) {
                for (ServiceGroup serviceGroup : configServiceResponse.getListServiceGroup()) {
                    if (serviceGroup != null && serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                        for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                            // Each listed ServiceConfig and its service code must be non-null
                            // here, and the code is matched case-insensitively.
                            if (serviceConfig.getServiceCode().equalsIgnoreCase("OLALA")) {
                                try {
                                    if (serviceConfig.getConfig() != null) {
                                        OlalaInstance olalaInstance = new OlalaInstance();
                                        olalaInstance = new Gson().fromJson(serviceConfig.getConfig(), OlalaInstance.class);
                                        url = olalaInstance.url;
                                        imageUrl = serviceConfig.getImgUrl();
                                    }
                                    // This break runs whether or not the config is present. It
                                    // leaves only the inner loop, so a later group with an OLALA
                                    // entry can overwrite url and imageUrl.
                                    break;
                                } catch (Exception e) {
                                    // If the config JSON fails to parse, url and imageUrl keep
                                    // their earlier values, which are null if no OLALA entry was
                                    // read before.
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            buttonContinue.setText("Mua Thêm");
            buttonContinue.setVisibility(View.VISIBLE);
            // This listener replaces the one set above, so this button no longer goes to the
            // current activity.
            buttonContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), OlalaActivity.class);
                    // The new task flag is set and then the host activity finishes, so back does
                    // not return to this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // url is null if no OLALA entry with a config was found.
                    intent.putExtra("URL", url);
                    startActivity(intent);
                    getActivity().finish();
                }
            });
        }

        // The type is compared case-insensitively, and any type other than BANK_PAYMENT gets the
        // wallet layout.
        if (mTransactionDetail.getType().equalsIgnoreCase("BANK_PAYMENT")) {
            addViewByBank();
        } else
            addViewByWallet();

        return view;
    }

}
