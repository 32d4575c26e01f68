/*
 * Shows the details of one wallet transfer, which arrives as a serialized TransactionHistory under
 * the "transactionDetail" argument. onCreate reads the user's wallet id, phone and balance from
 * the SessionManager singleton before the view exists, so the phone is ready when onCreateView
 * compares it with the sender. The view is inflated and filled only once, then cached in mView.
 * The transaction type picks the layout: cash-in types get labels cut from a '#'-separated
 * description, and other transfers are shown as sent or received depending on whether the user's
 * phone is the sender. A hidden continue button leads to cash-in when logged in, or offers login
 * otherwise.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class TransferHistoryFragmentDetail extends Fragment {

    private Button mContinueButton;
    private ImageView ivBack;
    private CustomTextView tvNguon, tvNguonTien, tvUser, tvContent, tvSendUser;

    private long mSumAmount = 0;
    private String userId = "";
    private String phone = "";
    private String active_balance = "";

    /**
     * Cached root view; onCreateView builds and fills it only while this is null, so a later view
     * recreation returns the same filled view without re-reading the arguments.
     */
    private View mView;
    private AwesomeProgressDialog mDialog = null;

    private static final String TAG = PrudentialActivity.class.getName();
    /**
     * Groups thousands with the default locale's separator, e.g. 1500000 becomes "1,500,000" in an
     * English locale; the "đ" suffix is appended by the callers.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private TransactionHistory mTransactionDetail = null;
    private String mContinueText = "";
    private String serial = "";
    private String pincode = "";
    private String expireDate = "";
    private SessionManager mSessionManager;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read here because onCreate runs before onCreateView, where phone decides the direction
        // of a peer transfer.
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = SessionManager.getInstance(getActivity()).getBalance();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because the continue button's click handler checks the login state
        // later.
        mSessionManager = SessionManager.getInstance(getActivity());
        if (null == mView) {
            mView = inflater.inflate(R.layout.transfer_history_detail_fragment, container, false);
            UIV3NavigationBar mMyNavigationBar = mView.findViewById(R.id.nbTitle);
            mMyNavigationBar.setTittle("Chi Tiết Giao Dịch");
            // The navigation bar's back action and the separate ivBack image both hand back
            // handling to the host activity.
            mMyNavigationBar.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            ivBack = mView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            // Missing arguments or a wrong type are swallowed, leaving mTransactionDetail null;
            // then no fields are filled and the button text stays empty.
            try {
                mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            } catch (Exception ignored) {
            }
            View llUser = mView.findViewById(R.id.llUser);
            View llPromotion = mView.findViewById(R.id.llPromotion);
            CustomTextView tvSumAmount = mView.findViewById(R.id.tvSumAmount);
            CustomTextView tvServiceName = mView.findViewById(R.id.tvServiceName);
            CustomTextView tvTime = mView.findViewById(R.id.tvTime);
            CustomTextView tvStatus = mView.findViewById(R.id.tvStatus);
            CustomTextView tvFee = mView.findViewById(R.id.tvFee);
            tvNguon = mView.findViewById(R.id.tvNguon);
            tvNguonTien = mView.findViewById(R.id.tvNguonTien);
            tvSendUser = mView.findViewById(R.id.tvSendUser);
            tvUser = mView.findViewById(R.id.tvUser);
            tvContent = mView.findViewById(R.id.tvContent);
            CustomTextView tvTransactionId = mView.findViewById(R.id.tvTransactoinId);
            ImageView ivServiceLogo = mView.findViewById(R.id.ivServiceLogo);
            if (mTransactionDetail != null) {
                // The final amount string is parsed as a whole number, e.g. "250000" shows as
                // "250,000đ".
                tvSumAmount.setText(nft.format(Long.parseLong(mTransactionDetail.getFinalAmount())) + "đ");
                tvTime.setText(mTransactionDetail.getCreateDate());
                // Status "0" gets the success label in green, "-2" and "-45" get the processing
                // label in red, and any other value gets the failed label in red.
                if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                    tvStatus.setText("Thành công");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                } else if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2") ||
                        mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45")) {
                    tvStatus.setText("Đang xử lý");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                } else {
                    tvStatus.setText("Thất bại");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                }
                try {
                    // A null or empty fee leaves the layout's default text. A fee of "0" is first
                    // formatted, then overwritten with the free label in green; a parse failure is
                    // swallowed and skips the rest of this block.
                    if (mTransactionDetail.getFee() != null &&
                            !mTransactionDetail.getFee().equalsIgnoreCase("")) {
                        tvFee.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + "đ");
                        if (mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                            tvFee.setText("Miễn phí");
                            tvFee.setTextColor(getActivity().getResources().getColor(R.color.green));
                        }
                    }
                } catch (Exception ignored) {
                }

                try {
                    tvTransactionId.setText(mTransactionDetail.getTransactionId());
                } catch (Exception ignored) {
                }
                // Matching is by substring, so any type containing either marker counts as cash-in
                // and gets the cash-in logo.
                boolean isCashInTransaction = mTransactionDetail.getType() != null &&
                        (mTransactionDetail.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0 ||
                                mTransactionDetail.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0);
                if (isCashInTransaction) {
                    String description = mTransactionDetail.getDescription();
                    ivServiceLogo.setBackgroundResource(R.drawable.icon_cashin);
                    // The internal-account case is checked first, so a type holding both markers
                    // is shown as a refund into the wallet.
                    if (mTransactionDetail.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) {
                        tvServiceName.setText("Hoàn tiền vào Ví");
                        tvNguon.setText("Nhận từ");

                        if (!TextUtils.isEmpty(description)) {
                            if (description.contains("#")) {
                                // Limit -1 keeps trailing empty parts, and the contains check
                                // guarantees at least two, so d[1] always exists. Example:
                                // "Bank#Name#Note" sets the source to "Bank", the sender to "Name"
                                // and the content to "Note"; "Bank#" sets the sender to "".
                                String[] d = description.split("#", -1);
                                tvNguonTien.setText(d[0]);
                                tvSendUser.setText(d[1]);
                                if (d.length > 2) {
                                    tvContent.setText(d[2]);
                                }
                            }
                        }
                        tvUser.setText("Người gửi");
                        // Refunds hide the promotion row; the user row stays, labelled as sender.
                        llPromotion.setVisibility(View.GONE);
                    } else if (mTransactionDetail.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0) {
                        tvServiceName.setText("Nhận tiền đến Ví");
                        // For organization transfers the user row is hidden and the description is
                        // read as source#content; parts after the second are ignored.
                        llUser.setVisibility(View.GONE);
                        tvNguon.setText("Người gửi");
                        if (!TextUtils.isEmpty(description)) {
                            if (description.contains("#")) {
                                String[] d = description.split("#", -1);
                                tvNguonTien.setText(d[0]);
                                tvContent.setText(d[1]);
                            }
                        }
                    }
                } else {
                    // Cleared first so that if a getter below throws, the sender line is left
                    // blank rather than keeping the layout's text.
                    tvSendUser.setText("");
                    try {
                        // A case-insensitive match between the session phone and the sending
                        // wallet means the user sent the money; anything else, including no
                        // sender, is shown as money received.
                        if (phone.equalsIgnoreCase(mTransactionDetail.getSendWalletUser())) {
                            //Chuyen tien
                            tvNguon.setText("Chuyển đến");
                            tvNguonTien.setText(mTransactionDetail.getReceiveWalletUser());
                            tvUser.setText("Người nhận");
                            tvServiceName.setText("Chuyển tiền từ Ví");
                            tvSendUser.setText(mTransactionDetail.getReceiveName());
                        } else {
                            //Nhan tien
                            tvNguon.setText("Nhận từ");
                            tvNguonTien.setText(mTransactionDetail.getSendWalletUser());
                            tvUser.setText("Người gửi");
                            tvServiceName.setText("Nhận tiền đến Ví");
                            tvSendUser.setText(mTransactionDetail.getSentName());
                        }
                        // Peer transfers show the whole description as the content, without
                        // splitting on '#'.
                        tvContent.setText(mTransactionDetail.getDescription());

                    } catch (Exception ignored) {
                    }
                }
            }
            // The button text is only set when a transaction was loaded.
            if (mTransactionDetail != null) {
                mContinueText = "Nạp thêm";
            }
            mContinueButton = (Button) mView.findViewById(R.id.continue_button);
            // Hidden, but still labelled and wired, so showing it is enough to enable the flow
            // below.
            mContinueButton.setVisibility(View.GONE);
            mContinueButton.setText(mContinueText);
            mContinueButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Logged-in users go to cash-in in a new task and the host activity is
                    // finished, so back does not return here.
                    if (mSessionManager.isLoggedIn()) {
                        Intent intent = new Intent(getActivity(), CashInActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        // Guests get a dialog: the neutral button runs no action of its own, and
                        // the positive one opens WelcomeActivity with "loginForView" set, without
                        // finishing the host activity.
                        new AwesomeInfoDialog(getContext())
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage("Bạn cần đăng nhập/đăng ký ví để sử dụng dịch vụ này.")
                                .setNeutralButtonText("Bỏ qua")
                                .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                                .setNeutralButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                })
                                .setPositiveButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        Intent intent = new Intent(getActivity(), WelcomeActivity.class);
                                        intent.putExtra("loginForView", true);
                                        startActivity(intent);
                                    }
                                })
                                .show();
                    }
                }
            });
        }
        // On later calls the cached view is returned as it is, with no new argument reading or
        // binding.
        return mView;
    }
}
