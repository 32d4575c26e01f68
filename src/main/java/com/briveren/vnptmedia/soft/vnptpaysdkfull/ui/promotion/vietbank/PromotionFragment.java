/*
 * Lists promotions for a logged-in user. A locally built top-up card is added first, followed by
 * gift cards with status 0 or 1. Those cards come from the process-wide cache
 * Constants.LIST_GIFT_CARD or, when that cache is null, from WalletBankController, whose reply
 * reaches onComplete. onComplete refills the cache, appends to the same list the adapter holds and
 * notifies the adapter; lucky-draw replies are appended without filtering. Clicks are routed by
 * position and status to TopupActivity, CashInActivity or PromotionServiceActivity. The host
 * activity must be a BaseActivity, because the progress dialog calls cast to it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.promotion.PromotionAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletBankController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListGiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListLuckyDraw;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class PromotionFragment extends Fragment implements BaseController.RequestListener {
    public static final String TAG = PromotionFragment.class.getName();

    private WalletBankController mWalletUserController;

    /**
     * The last endpoint requested, read by onError; it stays null when no request was made.
     */
    private WalletUser mUrl;
    private GiftCard mTopupGiftcard;
    /**
     * The adapter holds this same list, so appending to it and calling notifyDataSetChanged is how
     * new cards appear.
     */
    private List<GiftCard> mGiftCardList;
    private RecyclerView mRecyclerView;
    private PromotionAdapter mAdapter;
    private SessionManager mSessionManager;
    private String phone = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.promotion_fragment, container, false);
        // The instance survives configuration changes, but onCreateView still runs again and
        // rebuilds the list, the adapter and the views.
        setRetainInstance(true);


        ImageView back = (ImageView) v.findViewById(R.id.ivBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // A fresh list on every view creation, so cards fetched earlier are not carried over
        // except through the static cache.
        mGiftCardList = new ArrayList<>();

        mTopupGiftcard = new GiftCard();
        mTopupGiftcard.setTitle(getActivity().getResources().getString(R.string.text_promotion));
        mTopupGiftcard.setDescription(getActivity().getResources().getString(R.string.text_cashin_promotion));

        // The top-up card is always first, and is the only entry when the user is logged out,
        // offline, or the fetch returns nothing.
        mGiftCardList.add(mTopupGiftcard);

        /* Check login phone user */
        mSessionManager = SessionManager.getInstance(getActivity());
        phone = mSessionManager.getPhoneNumber();
        // When logged out no controller is created, so onComplete and onError are never called for
        // this fragment.
        if (mSessionManager.isLoggedIn()) {

            mWalletUserController = new WalletBankController(getActivity());
            mWalletUserController.setRequestListener(this);

            if (NetworkUtil.isAvailable(getActivity())) {

                // Constants.LIST_GIFT_CARD is a process-wide cache. The network is queried only
                // while it is null. Both the cached path and the fetch path in onComplete add
                // only status 0 or 1 cards.
                if(Constants.LIST_GIFT_CARD == null) {
                    ((BaseActivity) getActivity()).showProgressDialog(true);
                    // Recorded so onError can tell which request failed.
                    mUrl = WalletUser.API_GET_LIST_GIFT_CARD;
                    mWalletUserController.getListGiftCard(phone, mUrl);
                } else {
                    for (GiftCard card : Constants.LIST_GIFT_CARD) {
                        if (card.getStatus() == 1 || card.getStatus() == 0) {
                            mGiftCardList.add(card);
                        }
                    }
                }
            } else {
                // Offline, the user sees an error dialog whose button only closes it, and no fetch
                // is attempted.
                new AwesomeErrorDialog(getActivity())
                        .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                        .setMessage(getResources().getString(R.string.str_network))
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        })
                        .setButtonText(getResources().getString(R.string.dialog_ok_button))
                        .show();
            }
        }
        mAdapter = new PromotionAdapter(getActivity(), mGiftCardList, new PromotionAdapter.ItemListener() {
            @Override
            public void onItemClick(GiftCard card, int position) {
                // A position of -1 from the adapter opens TopupActivity whatever the card; any
                // other card opens a screen only if its status is 0 or 1.
                if (position == -1) {
                    Intent i = new Intent(getActivity(), TopupActivity.class);
                    startActivity(i);
                    return;
                }
                if (card.getStatus() == 0) {

                    Intent i = new Intent(getActivity(), CashInActivity.class);
                    startActivity(i);
                } else if (card.getStatus() == 1) {

                    Intent i = new Intent(getActivity(), PromotionServiceActivity.class);
                    startActivity(i);
                }
            }
        });
        mRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        return v;
    }

    @Override
    public void onComplete(int requestType, Url mUrl, Response response) {
        // Replies that arrive after the fragment has left its activity are dropped.
        if (getActivity() != null) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.showProgressDialog(false);
            // This mUrl is the callback's parameter, which shadows the field, so the branch
            // follows the URL of the reply.
            if (mUrl.equals(WalletUser.API_GET_LIST_GIFT_CARD)) {
                ListGiftCard listGiftCard = null;
                Gson gson = new Gson();
                // A reply without data returns after hiding the progress dialog, leaving the list
                // as it was.
                if (response.getData() == null) {
                    return;
                }

                // The data object is turned back into JSON text with toString and then parsed by
                // Gson.
                listGiftCard = gson.fromJson(response.getData().toString(), ListGiftCard.class);
                // An empty or missing list returns before the cache is written, so it stays null
                // and the next view creation fetches again.
                if (listGiftCard == null || listGiftCard.getListGiftCard() == null
                        || listGiftCard.getListGiftCard().size() <= 0) {
                    return;
                }
                PLog.e(TAG, PLog.LogCategory.UI, "===" + listGiftCard.toString());

                // The cache keeps every card, filtered or not, and the status filter applies only
                // when copying into the display list. For example, statuses 0, 2, 1 put three
                // cards in the cache and two on screen.
                Constants.LIST_GIFT_CARD = new ArrayList<>();
                Constants.LIST_GIFT_CARD.addAll(listGiftCard.getListGiftCard());

                for (int i = 0; i < Constants.LIST_GIFT_CARD.size(); i++) {
                    if (Constants.LIST_GIFT_CARD.get(i).getStatus() == 1 ||
                            Constants.LIST_GIFT_CARD.get(i).getStatus() == 0) {
                        mGiftCardList.add(Constants.LIST_GIFT_CARD.get(i));
                    }

                }
            }
            else if (mUrl.equals(WalletUser.API_GET_LIST_LUCKY_DRAW)) {
                ListLuckyDraw listLuckyDraw = null;
                Gson gson = new Gson();
                if (response.getData() == null) {
                    return;
                }

                listLuckyDraw = gson.fromJson(response.getData().toString(), ListLuckyDraw.class);
                if (listLuckyDraw == null || listLuckyDraw.getListLuckyDraw() == null || listLuckyDraw.getListLuckyDraw().size() <= 0) {
                    return;
                }
                PLog.e(TAG, PLog.LogCategory.UI, "===" + listLuckyDraw.toString());

                Constants.LIST_LUCKY_DRAW = new ArrayList<>();
                Constants.LIST_LUCKY_DRAW.addAll(listLuckyDraw.getListLuckyDraw());

                // Lucky draws go into the same list unfiltered, which the compiler accepts only if
                // their element type is GiftCard or a subtype.
                mGiftCardList.addAll(Constants.LIST_LUCKY_DRAW);

            }
            else {
                // Replies for other endpoints end here without refreshing the adapter.
                return;
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int requestType, BaseController.Error error, Response response) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
            // A non-null reply with one of the three listed error codes is passed to
            // Utility.retryTimeOut.
            if (response != null && (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900"))) {
                Utility.retryTimeOut(getActivity(), response.getErrorCode());
            } else {
                if(!mUrl.equals(WalletUser.API_GET_LIST_GIFT_CARD)) {
                    WalletUser url = WalletUser.API_GET_LIST_LUCKY_DRAW;
                }
            }
        }
    }
}
