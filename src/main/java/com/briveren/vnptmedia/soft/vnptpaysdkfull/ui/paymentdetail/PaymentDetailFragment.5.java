package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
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
import java.util.List;

/**
 * Reads session values and device details on create, and shows or hides the gift-code views from
 * the gift card list response.
 */
public class PaymentDetailFragment extends Fragment implements BaseController.RequestListener {

    public static final String TAG;
    public Activity activity;

    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());

    private String userId = "0";
    private int walletId = 0;
    private String phone = "";
    private String active_balance = "";
    private String tokenRefresh = "";
    private String deviceInfo = "";
    private String identifier = "";
    private View viewGiftCode;
    private LinearLayout lnGiftCode;
    private List<GiftCard> mListGiftCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a login the fields keep their defaults: userId "0", walletId 0 and empty
        // strings.
        if (mSessionManager.isLoggedIn()) {
            userId = mSessionManager.getWalletUserId();
            walletId = mSessionManager.getWalletId();
            phone = mSessionManager.getPhoneNumber();
            active_balance = mSessionManager.getBalance();
            identifier = mSessionManager.getIdNumber();
            tokenRefresh = mSessionManager.getTokenKey();
        }

        // onAttach runs before onCreate, so getActivity() is set here.
        WifiManager manager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        String macAdress = info.getMacAddress();
        String iCCID = Build.SERIAL;

        // Format: uuid|uuid|serial|os version|mac|1|uuid
        deviceInfo = Utility.getUUID(getActivity()) + "|" + Utility.getUUID(getActivity()) + "|" + iCCID + "|" + android.os.Build.VERSION.RELEASE + "|" + macAdress + "|1|" + Utility.getUUID(getActivity());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onComplete(int url_code, Url url, Response response) {
        // Responses can arrive after the fragment is detached, so return before touching the
        // activity or the views.
        if (getActivity() == null) return;
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // Only the gift card list response is handled here; other urls just dismiss the progress
        // dialog.
        if (url.equals(WalletUser.API_GET_LIST_GIFT_CARD)) {
            Gson gson = new Gson();
            if (response.getData() != null) {
                ListGiftCard mListGiftCardModel = gson.fromJson(response.getData().toString(), ListGiftCard.class);
                Constants.LIST_GIFT_CARD = new ArrayList<>();
                // The parsed list replaces the shared Constants.LIST_GIFT_CARD.
                Constants.LIST_GIFT_CARD = mListGiftCardModel.getListGiftCard();

                PLog.e(TAG, PLog.LogCategory.UI, "===" + mListGiftCardModel.toString());
                if (Constants.LIST_GIFT_CARD.size() > 0) {
                    mListGiftCard = new ArrayList<>();
                    // Keep only gift cards with status 1
                    for (GiftCard item : Constants.LIST_GIFT_CARD) {
                        // Each card is copied into a new GiftCard before filtering, so
                        // mListGiftCard holds its own objects rather than those in
                        // Constants.LIST_GIFT_CARD.
                        GiftCard mGiftCard = new GiftCard(item.getId(),item.getPhoneNumber(),item.getName(),
                                item.getStatus(),item.getCreateDate(),item.getLastUpdate(),item.getValue(),
                                item.getTitle(),item.getDescription());
                        if (mGiftCard.getStatus() == 1)
                            mListGiftCard.add(mGiftCard);
                    }
                    // Views are made visible only when at least one card has status 1; otherwise
                    // their visibility is left as it was.
                    if (mListGiftCard!= null && mListGiftCard.size() > 0){
                        lnGiftCode.setVisibility(View.VISIBLE);
                        viewGiftCode.setVisibility(View.VISIBLE);
                    }
                }else {
                    // An empty parsed list, or no data at all, hides both gift-code views.
                    lnGiftCode.setVisibility(View.GONE);
                    viewGiftCode.setVisibility(View.GONE);
                }
            }else {
                lnGiftCode.setVisibility(View.GONE);
                viewGiftCode.setVisibility(View.GONE);
            }
        }
    }
}
