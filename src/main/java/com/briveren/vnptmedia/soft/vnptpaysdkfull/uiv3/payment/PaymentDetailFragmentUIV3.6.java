package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.app.Activity;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListGiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import java.util.ArrayList;

/**
 * Shows payment details and receives request results through RequestListener; the gift card row is
 * shown only when at least one card has status 1.
 */
public class PaymentDetailFragmentUIV3 extends Fragment implements BaseController.RequestListener {
    public static final String TAG;
    public Activity activity;

    private String userId = "0";
    private int walletId = 0;
    private String phone = "";
    private String active_balance = "";
    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());
    private String tokenRefresh = "";
    private String deviceInfo = "";
    private String identifier = "";

    private LinearLayout lnGiftCode;

    private ArrayList<GiftCard> mListGiftCard;

    private View viewGiftCode;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onComplete(int requestCode, Url url, Response response) {
        // Results can arrive after the fragment is detached, when there is no activity to cast to
        // BaseActivity.
        if (getActivity() == null) return;
        ((BaseActivity) getActivity()).showProgressDialog(false);

        if (url.equals(WalletUser.API_GET_LIST_GIFT_CARD)) {
            Gson gson = new Gson();
            if (response.getData() != null) {
                ListGiftCard listGiftCard = gson.fromJson(response.getData().toString(), ListGiftCard.class);
                Constants.LIST_GIFT_CARD = new ArrayList<GiftCard>();
                // The global list holds every parsed card, inactive ones included; only
                // mListGiftCard is filtered.
                Constants.LIST_GIFT_CARD = listGiftCard.getListGiftCard();
                PLog.e(TAG, PLog.LogCategory.UI, "===" + listGiftCard.toString());
                if (Constants.LIST_GIFT_CARD.size() > 0) {
                    mListGiftCard = new ArrayList<>();
                    // Keep only active gift cards (status 1)
                    for (GiftCard item : Constants.LIST_GIFT_CARD) {
                        // Each card is rebuilt, so mListGiftCard never holds the same objects as
                        // the global list.
                        GiftCard giftCard = new GiftCard(item.getId(), item.getPhoneNumber(), item.getName(), item.getStatus(),
                                item.getCreateDate(), item.getLastUpdate(), item.getValue(), item.getTitle(), item.getDescription());
                        if (giftCard.getStatus() == 1) mListGiftCard.add(giftCard);
                    }

                    // Visibility is set only when a card with status 1 exists; otherwise it is
                    // left as it was.
                    if (mListGiftCard != null && mListGiftCard.size() > 0) {
                        lnGiftCode.setVisibility(View.VISIBLE);
                        viewGiftCode.setVisibility(View.VISIBLE);
                    }
                } else {
                    lnGiftCode.setVisibility(View.GONE);
                    viewGiftCode.setVisibility(View.GONE);
                }
            } else {
                lnGiftCode.setVisibility(View.GONE);
                viewGiftCode.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When not logged in, the fields keep their defaults ("0", 0, "").
        if (mSessionManager.isLoggedIn()) {
            userId = mSessionManager.getWalletUserId();
            walletId = mSessionManager.getWalletId();
            phone = mSessionManager.getPhoneNumber();
            active_balance = mSessionManager.getBalance();
            identifier = mSessionManager.getIdNumber();
            tokenRefresh = mSessionManager.getTokenKey();
        }

        // "wifi" is the value of Context.WIFI_SERVICE.
        WifiManager wm = (WifiManager) getActivity().getApplicationContext().getSystemService("wifi");
        String mac = wm.getConnectionInfo().getMacAddress();
        // Without this, a null phone would be written into deviceInfo as the text "null".
        String mPhoneNumber = phone == null ? "" : phone;
        // Seven pipe-separated fields; with no phone it ends in "|1|", e.g. "u|u|s|d|m|1|".
        deviceInfo = Utility.getUUID(getActivity()) + "|" + Utility.getUUID(getActivity()) + "|" + Build.SERIAL
                + "|" + Utility.getDeviceInfo() + "|" + mac + "|" + 1 + "|" + mPhoneNumber;
    }
}
