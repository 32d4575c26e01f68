/*
 * Hosts the home screen's three account states (signed out, signed in, re-login needed) and shows
 * exactly one of them at a time, chosen from the session data in SessionManager. init inflates the
 * layout and wires every button in the three child views to one HomePanelControlClick listener,
 * tagging each tap with a HomeLogInControl value so the host handles all navigation in one place.
 * showLoggedIn switches the visible state and fills it with session data. setNotification and
 * updateMoneyOnly push later changes into the children without switching state.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3HomeAccountPanel extends RelativeLayout {
    private UIV3HomeLoggIned uiv3HomeLoggIned;
    private UIV3HomeSignOut uiv3HomeSignOut;
    private UIv3HomeReLoggedIn uIv3HomeReLoggedIn;
    /**
     * Receives every tap from the three child views. It must be set through
     * setHomePanelControlClick before any button is pressed, because each handler in init calls it
     * without a null check.
     */
    private HomePanelControlClick homePanelControlClick;

    public UIV3HomeLoggIned getUiv3HomeLoggIned() {
        return uiv3HomeLoggIned;
    }

    /**
     * Groups the balance in thousands. In a locale whose grouping separator is a comma, the
     * balance string "1500000" becomes "1,500,000", and callers then append " đ".
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");

    public UIV3HomeAccountPanel(Context context) {
        super(context);
        init();
    }

    public UIV3HomeAccountPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3HomeAccountPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * One value per tappable control across the three child views. LOGGINED_BACK is reused by the
     * back button of all three, so the host cannot tell which state the back press came from.
     */
    public enum HomeLogInControl {
        REGISTER,
        RELOGIN,
        SIGNOUT,
        CASHIN,
        CASHOUT,
        MONEYTRANSFER,
        WALLETACCOUNT,
        NOTIFICATION,
        GUIDE,
        UPDATE_INFO,
        OPEN_INFO,
        LOGGINED_BACK,
    }

    public interface HomePanelControlClick {
        void clickControl(HomeLogInControl control);
    }

    /**
     * Inflates with this view as the root, so the three child views become children of the panel.
     * Each listener only forwards a HomeLogInControl value and does no work of its own.
     */
    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_home_account_panel, this);
        uiv3HomeLoggIned = view.findViewById(R.id.home_logged_in);
        uiv3HomeSignOut = view.findViewById(R.id.home_signed_out);
        uIv3HomeReLoggedIn = view.findViewById(R.id.home_re_logged_in);
        uiv3HomeLoggIned.setCashInClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                homePanelControlClick.clickControl(HomeLogInControl.CASHIN);
            }
        });
        uiv3HomeLoggIned.setCashOutClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                homePanelControlClick.clickControl(HomeLogInControl.CASHOUT);
            }
        });
        uiv3HomeLoggIned.setLnCashMoneyTransferClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                homePanelControlClick.clickControl(HomeLogInControl.MONEYTRANSFER);
            }
        });
        uiv3HomeLoggIned.setWalletAccountClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                homePanelControlClick.clickControl(HomeLogInControl.WALLETACCOUNT);
            }
        });
        uiv3HomeLoggIned.setGuideClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                homePanelControlClick.clickControl(HomeLogInControl.GUIDE);
            }
        });
        uiv3HomeLoggIned.setUiv3NotificationClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                homePanelControlClick.clickControl(HomeLogInControl.NOTIFICATION);
            }
        });
        uiv3HomeLoggIned.setAvatarClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                homePanelControlClick.clickControl(HomeLogInControl.UPDATE_INFO);
            }
        });
        uiv3HomeLoggIned.setNameClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                homePanelControlClick.clickControl(HomeLogInControl.OPEN_INFO);
            }
        });
        uiv3HomeLoggIned.setBackClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                homePanelControlClick.clickControl(HomeLogInControl.LOGGINED_BACK);
            }
        });
        // The re-login view offers three actions: log in again, go back, or sign out completely.
        uIv3HomeReLoggedIn.setLogInClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                homePanelControlClick.clickControl(HomeLogInControl.RELOGIN);
            }
        });

        uIv3HomeReLoggedIn.setbackClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                homePanelControlClick.clickControl(HomeLogInControl.LOGGINED_BACK);
            }
        });
        uIv3HomeReLoggedIn.setLogOutClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                homePanelControlClick.clickControl(HomeLogInControl.SIGNOUT);
            }
        });
        // In the signed-out view, the main button reports REGISTER rather than a sign-out action.
        uiv3HomeSignOut.setSignOutClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                homePanelControlClick.clickControl(HomeLogInControl.REGISTER);
            }
        });
        uiv3HomeSignOut.setBackClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                homePanelControlClick.clickControl(HomeLogInControl.LOGGINED_BACK);
            }
        });
    }

    public void setHomePanelControlClick(HomePanelControlClick homePanelControlClick) {
        this.homePanelControlClick = homePanelControlClick;
    }

    /**
     * Sends the count to all three child views, so whichever state is shown next already has the
     * current number.
     */
    public void setNotification(int number) {
        uiv3HomeLoggIned.setNotiNumber(number);
        uIv3HomeReLoggedIn.setNotificationNumber(number);
        uiv3HomeSignOut.setNotificationNumber(number);
    }

    /**
     * Picks the visible state. With loggedIn false and no stored phone, the signed-out view is
     * shown. With loggedIn false, a stored phone and a live session, the signed-in view is shown
     * and filled. Every other case, including any call with loggedIn true, falls through to the
     * re-login view. For example, (false, "0912345678", session expired) shows the re-login view
     * with "5678".
     */
    public void showLoggedIn(boolean loggedIn) {
        Log.e("=====LOG", "4===");
        SessionManager sessionManager = SessionManager.getInstance(getContext());
        if (loggedIn) {
            Log.e("=====LOG", "5===");
        } else {
            Log.e("=====LOG", "6===");
            // An empty or null phone number means no account is known on this device, so only the
            // signed-out view is shown.
            if (TextUtils.isEmpty(sessionManager.getPhoneNumber())) {
                uiv3HomeSignOut.setVisibility(VISIBLE);
                uIv3HomeReLoggedIn.setVisibility(GONE);
                uiv3HomeLoggIned.setVisibility(GONE);
                return;
            } else {
                if (sessionManager.isLoggedIn()) {
                    uiv3HomeSignOut.setVisibility(GONE);
                    uIv3HomeReLoggedIn.setVisibility(GONE);
                    uiv3HomeLoggIned.setVisibility(VISIBLE);
                    String balance = sessionManager.getBalance();
                    sessionManager.getPhoneNumber();
                    String avataUrl = sessionManager.getAvatarUrl();
                    String userName = sessionManager.getUsername();
                    // The stored balance must be a plain integer string. Long.parseLong throws
                    // NumberFormatException on an empty, null, decimal or grouped value.
                    uiv3HomeLoggIned.upateData(userName, amountFormat.format(Long.parseLong(balance)) + " đ", avataUrl, sessionManager.getPhoneNumber());
                    return;
                }
            }
        }
        // Reached when an account is known but needs to log in again. This path reads the phone
        // without the emptiness check above, so the stored phone must be non-null and at least
        // four characters long or substring throws.
        uiv3HomeSignOut.setVisibility(GONE);
        uIv3HomeReLoggedIn.setVisibility(VISIBLE);
        uiv3HomeLoggIned.setVisibility(GONE);
        uIv3HomeReLoggedIn.setTextname(sessionManager.getUsername());
        // Shows only the last four digits: length 10 gives substring(6), for example "0912345678"
        // becomes "5678".
        uIv3HomeReLoggedIn.setTextPhoneNumber(sessionManager.getPhoneNumber()
                .substring(sessionManager.getPhoneNumber().length() - 4));
    }

    /**
     * Refreshes only the balance text of the signed-in view and leaves visibility alone. It has
     * the same integer-string requirement on the stored balance as showLoggedIn.
     */
    public void updateMoneyOnly(){
        SessionManager sessionManager = SessionManager.getInstance(getContext());
        String balance = sessionManager.getBalance();
        uiv3HomeLoggIned.updateMoneyOnly(amountFormat.format(Long.parseLong(balance)) + " đ");
    }

}
