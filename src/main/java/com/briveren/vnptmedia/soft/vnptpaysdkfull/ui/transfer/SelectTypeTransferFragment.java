/*
 * Shows the first transfer step, where the user picks a transfer to another wallet, to a bank or
 * to an ATM card. A wallet transfer swaps WalletTransferFragmentV2 into the same container at
 * once, while bank and card transfers first pass allowContinue, which reads the stored wallet
 * level. For levels 1 and 2, or any value other than 1 to 5, allowContinue shows a dialog with two
 * tappable phrases: one runs GetVerifyUserInfoTask and opens IdentificationFragment, the other
 * opens bank linking. Both set needCalGetInfor, so the next onResume runs GetUserInfoTask to
 * refresh the stored session. mSessionManager is assigned in onCreateView and is read by
 * allowContinue, onResume and both tasks.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PrepaidService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletUserService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile.IdentificationFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

// Bước 1 chọn loại chuyển khoản
public class SelectTypeTransferFragment extends Fragment implements View.OnClickListener {

    /**
     * Inflated once and kept across view re-creation, so coming back from the back stack reuses
     * the same view and its listeners.
     */
    private View mView;
    private SessionManager mSessionManager;
    /**
     * Shared by both tappable phrases in the dialog, so a tap on either one within 1000 ms of the
     * last accepted tap is ignored.
     */
    private long mLastClickTime = 0;

    /**
     * Set when the user leaves for bank linking or identification. onResume clears it and then
     * refreshes the user info once.
     */
    private boolean needCalGetInfor = false;

    /**
     * Created lazily in onResume and reset to null when the task finishes or is cancelled, so a
     * fresh instance can be built, since an AsyncTask runs only once.
     */
    private GetUserInfoTask mGetUserInfoTask = null;
    private GetVerifyUserInfoTask mGetVerifyUserInfoTask = null;

    /**
     * Read inside the span click handlers at tap time, so it already holds the dialog built
     * further down in allowContinue.
     */
    private AwesomeErrorDialog awesomeErrorDialog;

    /**
     * Returns true for wallet levels 3, 4 and 5. For any other level it shows the linking dialog
     * and returns false, so the caller stops.
     */
    private boolean allowContinue() {
        String messageInfor = "Vui lòng " + "Định danh Online" + " hoặc " + "Liên kết ngân hàng" + " để có thể sử dụng ví.";
        SpannableString spannableString = new SpannableString(messageInfor);
        // The 16 and 18 added to indexOf are the lengths of the two phrases, so each span covers
        // exactly its phrase. If the wording changes, these offsets must change with it.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), messageInfor.indexOf("Định danh Online"), messageInfor.indexOf("Định danh Online") + 16,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), messageInfor.indexOf("Định danh Online"), messageInfor.indexOf("Định danh Online") + 16,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The identification phrase hides the dialog, applies the 1 s debounce and then asks the
        // server for verification data using the session's wallet id, wallet user id and phone
        // number.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Hiding comes before the debounce check, so even an ignored tap closes the
                // dialog.
                awesomeErrorDialog.hide();
                if (System.currentTimeMillis() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
                SessionManager session = SessionManager.getInstance(getActivity());
                // thực hiện call api
                mGetVerifyUserInfoTask = new GetVerifyUserInfoTask(session.getWalletId(), session.getWalletUserId(), session.getPhoneNumber());
                mGetVerifyUserInfoTask.execute();
            }
        }, messageInfor.indexOf("Định danh Online"), messageInfor.indexOf("Định danh Online") + 16,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), messageInfor.indexOf("Liên kết ngân hàng"), messageInfor.indexOf("Liên kết ngân hàng") + 18,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), messageInfor.indexOf("Liên kết ngân hàng"), messageInfor.indexOf("Liên kết ngân hàng") + 18,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The bank-linking phrase opens ListBankWalletActivity. When the user returns, onResume
        // sees the flag and reloads the user so a new wallet level is picked up.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                awesomeErrorDialog.hide();
                if (System.currentTimeMillis() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
                needCalGetInfor = true;
                Intent intentListBankPaymentActivity = new Intent(getActivity(), ListBankWalletActivity.class);
                startActivity(intentListBankPaymentActivity);
            }
        }, messageInfor.indexOf("Liên kết ngân hàng"), messageInfor.indexOf("Liên kết ngân hàng") + 18,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Levels 1 and 2 share the same dialog as the fallback below. The difference is only in
        // the branch comments.
        if (mSessionManager.getWalletLevel().equalsIgnoreCase("1") || mSessionManager.getWalletLevel().equalsIgnoreCase("2")) {
            // ví thẻ cào , ví cá nhân
            awesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                    .setButtonText("Đồng Ý").setTitle("Thông Báo")
                    .setMessage(spannableString)
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    });
            awesomeErrorDialog.show();
            return false;
        } else if (mSessionManager.getWalletLevel().equalsIgnoreCase("3") || mSessionManager.getWalletLevel().equalsIgnoreCase("4")) {
            // ví online, ví nhỏ
            return true;
        } else if (mSessionManager.getWalletLevel().equalsIgnoreCase("5")) {
            // ví tích hợp ngân hàng cũng cho phép gửi tiền
            return true;
        }

        // Reached for any level string other than 1 to 5, which is treated like an unverified
        // wallet.
        awesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setButtonText("Đồng Ý").setTitle("Thông Báo")
                .setMessage(spannableString)
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                });
        awesomeErrorDialog.show();
        return false;
    }

    /**
     * Both bank and ATM transfers open the same ActivityMoneyTransfer with no extras.
     */
    private void gotoTransferFragment(int transferType) {
        startActivity(new Intent(getContext(), ActivityMoneyTransfer.class));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Wallet-to-wallet transfer is not gated by allowContinue and stays inside this activity's
        // fragment container, with a back-stack entry.
        if (id == R.id.llPay) {
            // Chuyển tiền vào ví
            getActivity().getSupportFragmentManager().beginTransaction()
                    .addToBackStack(null)
                    .replace(R.id.fragment, new WalletTransferFragmentV2())
                    .commitAllowingStateLoss();
        } else if (id == R.id.llBank) {
            // Chuyển tiền đến Ngân hàng
            if (!allowContinue()) {
                return;
            }
            gotoTransferFragment(2);
        } else if (id == R.id.llAtm) {
            // Chuyển tiền đến thẻ ATM
            if (!allowContinue()) {
                return;
            }
            gotoTransferFragment(1);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Listeners are attached only on first inflation. A cached view keeps the ones already
        // set.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_select_type_transfer, container, false);

            ImageView btnBack = mView.findViewById(R.id.ivBack);
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

            mView.findViewById(R.id.llPay).setOnClickListener(this);
            mView.findViewById(R.id.llBank).setOnClickListener(this);
            mView.findViewById(R.id.llAtm).setOnClickListener(this);
        }

        // Refreshed on every view creation, so it is never null by the time onResume or a click
        // handler reads it.
        mSessionManager = SessionManager.getInstance(getActivity());

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The phone number is captured when the task is built, not when it runs. A task built
        // earlier and never executed keeps the number from that earlier time.
        if (mGetUserInfoTask == null) {
            mGetUserInfoTask = new GetUserInfoTask(mSessionManager.getPhoneNumber());
        }
        if (needCalGetInfor) {
            // The flag is cleared before execute, so a second onResume while the task is running
            // does not try to execute the same instance again.
            needCalGetInfor = false;
            mGetUserInfoTask.execute();
        }
    }

    @Override
    public void onDestroy() {
        // Only the verification task is cancelled. cancel(true) makes AsyncTask call onCancelled
        // instead of onPostExecute, which clears the field and hides its progress dialog.
        if (mGetVerifyUserInfoTask != null) {
            mGetVerifyUserInfoTask.cancel(true);
        }
        super.onDestroy();
    }

    // cập nhật thông tin người dùng
    public class GetUserInfoTask extends AsyncTask<String, String, WalletUserResponse> {

        private final String mPhoneNumber;


        /**
         * Built when the task object is constructed, using the fragment's context at that moment,
         * then shown in onPreExecute and hidden in onPostExecute or onCancelled.
         */
        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getContext());


        GetUserInfoTask(String phoneNumber) {
            mPhoneNumber = phoneNumber;
        }

        @Override
        protected WalletUserResponse doInBackground(String... params) {
            WalletUserService mWalletUserService = new WalletUserService();
            // The execute parameters are unused. The request depends only on the phone number
            // passed to the constructor.
            return mWalletUserService.getUserInfo(mPhoneNumber);
        }

        @Override
        protected void onCancelled() {
            pDialog.hide();
            mGetUserInfoTask = null;
        }

        @Override
        protected void onPostExecute(final WalletUserResponse response) {
            // The field is cleared first so the next onResume builds a new task, whatever the
            // outcome below.
            mGetUserInfoTask = null;
            pDialog.hide();
            if (response != null) {
                // A refreshed token is stored even when the error code is not success.
                if (!TextUtils.isEmpty(response.getTokenRefresh())) {
                    mSessionManager.setToken(response.getTokenRefresh());
                }
                // Error code "00" means success. For example, a response "00" with a wallet user
                // rewrites the verify-id number and the whole login session, keeping the stored
                // password.
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    if (response.getData().getWalletUser() != null) {
                        mSessionManager.setVerifyIdNumber(response.getData().getWalletUser().getVerifyIdNumber());
                        mSessionManager.createLoginSession(response.getData().getWalletUser(),
                                response.getData(), response.getTokenRefresh(), mSessionManager.getPassword());
                    } else {
                        new AwesomeErrorDialog(getActivity())
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage("Không tìm thấy thông tin người dùng. Vui lòng thử lại.")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                    }
                                })
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .show();
                    }
                } else {
                    String message = "Hệ thống đang bận, vui lòng thử lại!";
                    // The message comes from Constants.ERRORS_WALLET keyed by the error code. For
                    // example, an unmapped code keeps the generic busy message.
                    if (Constants.ERRORS_WALLET.get(response.getErrorCode()) != null) {
                        message = Constants.ERRORS_WALLET.get(response.getErrorCode());
                    }
                    new AwesomeErrorDialog(getActivity())
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage(message)
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .show();

                }
            } else {
                new AwesomeErrorDialog(getActivity())
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        })
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.show();
        }
    }

    public class GetVerifyUserInfoTask extends AsyncTask<String, String, PrePaidCardInfoResult> {

        private final long mWalletId;
        private final String mWalletUserId;
        private final String mPhoneNumber;

        /**
         * The progress dialog is shown in onPreExecute and hidden in onPostExecute or onCancelled,
         * so it stays up for the whole network call.
         */
        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());

        GetVerifyUserInfoTask(long walletId, String walletUserId, String phoneNumber) {
            mWalletId = walletId;
            mWalletUserId = walletUserId;
            mPhoneNumber = phoneNumber;
        }

        @Override
        protected PrePaidCardInfoResult doInBackground(String... params) {
            PrepaidService mPrepaidService = new PrepaidService();
            UploadFileRequest request = new UploadFileRequest();
            request.setWalletId(mWalletId);
            request.setWalletUserId(mWalletUserId + "");
            request.setPhoneNumber(mPhoneNumber);
            PrePaidCardInfoResult ob = null;
            // Any exception is logged and leaves ob null, which onPostExecute shows as the busy
            // dialog.
            try {
                ob = mPrepaidService.getVerifyUserInfo(request);
            } catch (Exception ex) {
                Log.e("SelectTypeTransfer", "getVerifyUserInfo failed", ex);
            }

            return ob;
        }

        @Override
        protected void onCancelled() {
            mGetVerifyUserInfoTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(PrePaidCardInfoResult response) {
            mGetVerifyUserInfoTask = null;
            pDialog.hide();

            // Any response with an error code opens IdentificationFragment, success or not. Only a
            // null response or a null code shows the busy dialog instead.
            if (response != null && response.getErrorCode() != null) {
                int selectedPageNumber = 1;
                // Set so that returning to this fragment from identification triggers a user-info
                // refresh in onResume.
                needCalGetInfor = true;
                FragmentTransaction transaction;
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    Fragment fragment = new IdentificationFragment();
                    Bundle bundle = new Bundle();
                    // Page index from wallet level: 1 or 2 gives 0, 3 or 4 gives 1, anything else
                    // (including a null session or level) gives 2. For example, level "4" gives 1.
                    // The starting value of 1 is always overwritten.
                    if (mSessionManager != null && mSessionManager.getWalletLevel() != null && (mSessionManager.getWalletLevel().equalsIgnoreCase("1") || mSessionManager.getWalletLevel().equalsIgnoreCase("2"))) {
                        selectedPageNumber = 0;
                    } else if (mSessionManager != null && mSessionManager.getWalletLevel() != null && (mSessionManager.getWalletLevel().equalsIgnoreCase("3") || mSessionManager.getWalletLevel().equalsIgnoreCase("4"))) {
                        selectedPageNumber = 1;
                    } else {
                        selectedPageNumber = 2;
                    }
                    // If data is null, nothing is put into the bundle, so IdentificationFragment
                    // gets an empty bundle without a page number. Otherwise both keys carry the
                    // same index.
                    if (response.getData() != null) {
                        try {
                            bundle.putSerializable("dataPrePaid", response.getData());
                            bundle.putInt("SELECTED_PAGE_NUMBER", selectedPageNumber);
                            bundle.putInt("FRAGMENT_POSITION", selectedPageNumber);
                        } catch (Exception ex) {
                        }
                    }

                    // Arguments are attached before the transaction is built, so the new fragment
                    // sees them when it is created.
                    fragment.setArguments(bundle);
                    transaction = getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .addToBackStack(null)
                            .replace(R.id.fragment, fragment);
                } else {
                    // On a non-success code the page index is computed the same way, but no
                    // dataPrePaid is passed.
                    Fragment fragment = new IdentificationFragment();
                    Bundle bundle = new Bundle();
                    if (mSessionManager != null && mSessionManager.getWalletLevel() != null && (mSessionManager.getWalletLevel().equalsIgnoreCase("1") || mSessionManager.getWalletLevel().equalsIgnoreCase("2"))) {
                        selectedPageNumber = 0;
                    } else if (mSessionManager != null && mSessionManager.getWalletLevel() != null && (mSessionManager.getWalletLevel().equalsIgnoreCase("3") || mSessionManager.getWalletLevel().equalsIgnoreCase("4"))) {
                        selectedPageNumber = 1;
                    } else {
                        selectedPageNumber = 2;
                    }

                    bundle.putInt("SELECTED_PAGE_NUMBER", selectedPageNumber);
                    bundle.putInt("FRAGMENT_POSITION", selectedPageNumber);

                    fragment.setArguments(bundle);
                    transaction = getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .addToBackStack(null)
                            .replace(R.id.fragment, fragment);
                }
                // commitAllowingStateLoss lets the replace go through even if the task finishes
                // after the activity has saved its state. The transaction can then be lost on
                // restore instead of throwing.
                transaction.commitAllowingStateLoss();
            } else {
                // The busy dialog for a null response or a response with no error code.
                new AwesomeErrorDialog(getActivity())
                        .setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Hệ thống đang bận, vui lòng thử lại!")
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
            super.onPreExecute();
            pDialog.show();
        }
    }
}
