/*
 * Shows the prepaid-card page of the wallet: the prepaid share of the balance against a 5,000,000
 * cap, and either the card number with the identity level or a prompt to create a card.
 * onCreateView binds the views, fills the balance and progress bar, wires the click handlers and
 * then calls setupPrePaidCard, which picks the panel from the card number held in SessionManager.
 * Card creation goes through showUnlockPrepaid, which either sends the user to complete their
 * profile (re-entering through onActivityResult) or runs CreatePrepaidCardTask. That task's result
 * writes the card number back to the session and calls setupPrePaidCard again.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PrepaidService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.ActivityIdentifiInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FragmentWalletStepThree extends Fragment {

    UIV3TextView tvLevelPageThird, tvContent;
    SessionManager sessionManager;
    UIV3TextView tvPhonePageThird;
    /**
     * Groups digits by thousands using the default locale's separator, so 5000000 becomes
     * 5,000,000 in an English locale; each amount on the page is formatted this way with " đ"
     * appended.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    /**
     * Holds the card token from the last successful CreatePrepaidCardTask; the views read the
     * number from SessionManager instead.
     */
    private String prePaidCard = "";
    /**
     * The two panels that setupPrePaidCard toggles so that exactly one is visible. Both are
     * assigned in onCreateView, so setupPrePaidCard must not run before that.
     */
    private View llPrepaid, rlNoPrepaid;

    /**
     * Picks the panel from the card number stored in the session. An empty or null number shows
     * the create-card prompt; any other value shows the card panel with that number and the
     * identity level. Levels empty, "1" or "2" display as the first tier, and "3" or "4" as the
     * second.
     */
    private void setupPrePaidCard() {
        if (TextUtils.isEmpty(sessionManager.getPrepaidCardNumber())) {
            llPrepaid.setVisibility(View.GONE);
            rlNoPrepaid.setVisibility(View.VISIBLE);
        } else {
            llPrepaid.setVisibility(View.VISIBLE);
            rlNoPrepaid.setVisibility(View.GONE);
            String level = "";

            if (TextUtils.isEmpty(sessionManager.getWalletLevel()) || sessionManager.getWalletLevel().equalsIgnoreCase("1") || sessionManager.getWalletLevel().equalsIgnoreCase("2")) {
                tvLevelPageThird.setText("(Định danh cấp 1)");
                level = "cấp độ 1";
            } else if (sessionManager.getWalletLevel().equalsIgnoreCase("3") || sessionManager.getWalletLevel().equalsIgnoreCase("4")) {
                tvLevelPageThird.setText("(Định danh cấp 2)");
                level = "cấp độ 2";
            }

            tvPhonePageThird.setText(sessionManager.getPrepaidCardNumber());

            // If the stored level is outside "1" to "4", level stays empty and tvLevelPageThird
            // keeps its old text; indexOf then finds the empty string at 0, so the span below
            // covers no characters.
            String content = "Bạn đang ở " + level + ". Vui lòng lên cấp định danh để trải nghiệm đầy đủ tính năng";

            SpannableString ss = new SpannableString(content);

            ForegroundColorSpan fcsRed = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main));
            // The span starts at the level phrase's first occurrence and runs for its length, so
            // only those words are coloured.
            ss.setSpan(fcsRed, content.indexOf(level), content.indexOf(level) + level.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvContent.setText(ss);
        }

    }

    /**
     * Gate for card creation. Without a username or ID number, it asks the user to complete their
     * profile; the positive button opens the update screen with request code 100, and
     * onActivityResult calls back here so both fields are checked again. With both present, it
     * starts CreatePrepaidCardTask.
     */
    private void showUnlockPrepaid() {
        if (TextUtils.isEmpty(sessionManager.getUsername()) || TextUtils.isEmpty(sessionManager.getIdNumber())) {
            new UIV3AlertDialogTwoButton(getContext())
                    .setTitle("Cập nhật thông tin")
                    .setContent("Để tạo thẻ trả trước, bạn vui lòng cập nhật thông tin cá nhân. Bạn có muốn cập nhật thông tin ngay không ?")
                    .setNegativeTitle("Không")
                    .setBackroundNegative(R.drawable.bkg_uiv3_one_button_white, ContextCompat.getColor(getContext(), R.color.neural_700))
                    .setPositiveTitle("Cập nhật ngay")
                    .setNegativeClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .setPositiveClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), UIV3ActivityUpdateInforForPrepaid.class);
                            startActivityForResult(intent, 100);
                        }
                    })
                    .show();
            // Sends no request until the profile has been completed.
            return;
        }
        // Long.parseLong throws when the stored wallet user id is null or not numeric; the catch
        // then drops the request and shows no message.
        try {
            String walletUserId = sessionManager.getWalletUserId();
            String walletUserName = sessionManager.getUsername();
            String walletUserMail = sessionManager.getEmail();
            String walletUserPhone = sessionManager.getPhoneNumber();
            String walletUserCmnd = sessionManager.getIdNumber();
            long walleId = SessionManager.getInstance(getActivity()).getWalletId();

            new CreatePrepaidCardTask(walleId, Long.parseLong(walletUserId), walletUserPhone, walletUserName, walletUserCmnd).execute();
        } catch (Exception e) {

        }
    }

    public void createPrepaid() {
        showUnlockPrepaid();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the screen started with code 100 retries creation; a
        // cancelled return leaves the page as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            try {
                createPrepaid();
            } catch (Exception e) {

            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_wallet_third_page, null);
        sessionManager = SessionManager.getInstance(getContext());
        tvLevelPageThird = contentView.findViewById(R.id.tvLevel);
        tvPhonePageThird = contentView.findViewById(R.id.tvPhone);

        UIV3TextView tvPrepaidAmount = contentView.findViewById(R.id.tvPrepaidAmount);
        UIV3TextView tvPrepaidAmountCurrent = contentView.findViewById(R.id.tvPrepaidAmountCurrent);

        tvPrepaidAmount.setText(nft.format(5000000) + " đ");

        tvPrepaidAmountCurrent.setVisibility(View.VISIBLE);
        // The prepaid share is the total balance minus the balance without prepaid funds, e.g.
        // 3,000,000 minus 1,000,000 shows 1,000,000 đ. Both session values must parse as longs, or
        // Long.valueOf throws here.
        tvPrepaidAmountCurrent.setText(nft.format(Long.valueOf(sessionManager.getBalance()) - Long.valueOf(sessionManager.getBalanceNoPrepaid())) + " đ");

        ProgressBar progressBar = contentView.findViewById(R.id.progress1);
        // A max of 500 at one unit per 10,000 đ fills the bar at 5,000,000 đ, the cap shown above.
        progressBar.setMax(500); // Maximum Progress
        // Integer division drops the remainder, so a share of 1,234,567 gives 123 of 500; a share
        // above 5,000,000 is clamped by the bar to full.
        progressBar.setProgress((int) ((Long.valueOf(sessionManager.getBalance()) - Long.valueOf(sessionManager.getBalanceNoPrepaid())) / 10000));

        contentView.findViewById(R.id.ivCopy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the number from the session, so a newly created card's token is copied
                // without reloading the page.
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copy", SessionManager.getInstance(getContext()).getPrepaidCardNumber());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getContext(), "Đã sao chép: " + SessionManager.getInstance(getContext()).getPrepaidCardNumber(), Toast.LENGTH_SHORT).show();
            }
        });
        llPrepaid = contentView.findViewById(R.id.llPrepaid);
        rlNoPrepaid = contentView.findViewById(R.id.rlNoPrepaid);
        tvContent = contentView.findViewById(R.id.tvContent);
        rlNoPrepaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUnlockPrepaid();
            }
        });

        contentView.findViewById(R.id.btnUnlock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUnlockPrepaid();
            }
        });

        contentView.findViewById(R.id.cvIden).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent identiIntent = new Intent(getContext(), ActivityIdentifiInfo.class);
                startActivity(identiIntent);
            }
        });

        ImageView banner = contentView.findViewById(R.id.ivWalletBanner);
        Glide.with(getContext()).load(R.drawable.bkg_wallet_banner).centerCrop().into(banner);

        // Runs last because it needs llPrepaid, rlNoPrepaid and tvContent, which are assigned just
        // above.
        setupPrePaidCard();

        return contentView;
    }

    /**
     * Sends the create-card request off the main thread and handles the reply on it. As an inner
     * class it uses the fragment's getContext and getActivity and writes its prePaidCard field, so
     * the reply expects the fragment to still be attached. The progress dialog is shown in
     * onPreExecute and hidden in onPostExecute or onCancelled.
     */
    public class CreatePrepaidCardTask extends AsyncTask<String, String, PrePaidCardInfoResult> {

        private AwesomeProgressDialog pDialog;
        private final long mWalletId;
        private final long mWalletUserId;
        private final String mPhoneNumber;
        private final String mName;
        private final String mIdNumber;

        CreatePrepaidCardTask(long walletId, long walletUserId, String phoneNumber, String name, String idNumber){
            this.pDialog = new AwesomeProgressDialog(getActivity());
            this.mWalletId = walletId;
            this.mWalletUserId = walletUserId;
            this.mPhoneNumber = phoneNumber;
            this.mName = name;
            this.mIdNumber = idNumber;
        }

        @Override
        protected PrePaidCardInfoResult doInBackground(String... strings) {
            PrepaidService prepaidService = new PrepaidService();
            WalletUser walletUser = new WalletUser();

            // The casts keep only the low 32 bits, so both ids must fit in an int to reach the
            // service unchanged.
            walletUser.setWalletId((int)this.mWalletId);
            walletUser.setId((int) this.mWalletUserId);
            walletUser.setPhoneNumber(this.mPhoneNumber);
            walletUser.setName(this.mName);
            walletUser.setIdNumber(this.mIdNumber);

            PrePaidCardInfoResult accountInfoResult = null;
            try {
                // Any failure in the call leaves the result null, which onPostExecute reports with
                // the generic busy message.
                accountInfoResult = prepaidService.createPrepaidCard(walletUser);
            } catch (Exception ignored) {
            }

            return accountInfoResult;
        }

        @Override
        protected void onCancelled() {
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final PrePaidCardInfoResult result) {

            pDialog.hide();

            String message = "Hệ thống đang bận, vui lòng thử lại!";

            // Outcomes: "00" with data stores the card and confirms it, and "00" without data only
            // hides the dialog. "111", "112" and "900" end the session. Any other code shows its
            // text from Constants.ERRORS_WALLET or the busy message, and a null result or code
            // shows the busy message.
            if (result != null && result.getErrorCode() != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    if (result.getData() != null) {
                        try {
                            // The token goes into the session before setupPrePaidCard runs,
                            // because that method reads the card number from the session to pick
                            // the panel.
                            prePaidCard = result.getData().getCardToken();
                            SessionManager.getInstance(getContext()).setPrepaidCardNumber(prePaidCard);
                        } catch (Exception e) {

                        }
                        setupPrePaidCard();

                        new UIV3AlertDialogOneButton(getContext())
                                .setTitle("Tạo thẻ thành công")
                                .setContent("Thẻ trả trước của bạn đã được tạo. Từ đây bạn bè của bạn có thể chuyển tiền cho bạn qua số thẻ.")
                                .setButtonTitle("Đã Hiểu")
                                .setButtonBackground(R.drawable.bkg_uiv3_one_button_green)
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                }).show();
                    }
                } else {
                    if (result.getErrorCode().equalsIgnoreCase("112") ||
                            result.getErrorCode().equalsIgnoreCase("111") ||
                            result.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager.getInstance(getActivity()).setLogin(false);
                        Utility.retryTimeOut(getActivity(), result.getErrorCode());
                    } else {
                        // Falls back to the busy message when Constants.ERRORS_WALLET has no entry
                        // for the code.
                        new UIV3AlertDialogOneButton(getContext())
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setContent(Constants.ERRORS_WALLET.get(result.getErrorCode()) != null ? Constants.ERRORS_WALLET.get(result.getErrorCode()) : message)
                                .setButtonTitle(getString(R.string.dialog_ok_button))
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                }).show();
                    }
                }
            } else {
                new UIV3AlertDialogOneButton(getContext())
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setContent(message)
                        .setButtonTitle(getString(R.string.dialog_ok_button))
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }).show();
            }
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }
    }
}
