/*
 * Shows the details of one transfer that arrives in the fragment arguments under
 * "transactionDetail". The view is built only once and cached in mView, so later onCreateView
 * calls return the same filled hierarchy without reading the arguments again. Amounts and fee are
 * formatted with digit grouping and a trailing "đ". The status code is mapped to one of three
 * labels and two colors. The '#'-separated moreInfo string supplies the masked account, the bank
 * and the receiver name. A continue button either restarts the transfer flow in
 * WalletTransferActivityV2 for a logged-in session or offers to open WelcomeActivity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class TransferIBFTHistoryFragmentDetail extends Fragment {


    /**
     * Cached root view; it is inflated and filled only while null, so the listeners and texts set
     * here are created once per fragment instance.
     */
    private View mView;
    private AwesomeProgressDialog mDialog = null;
    private SessionManager mSessionManager;
    private ImageView ivBack;
    private Button mContinueButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Uses the default locale's grouping character and shows no fraction digits, so in an English
     * locale 1500000 becomes "1,500,000" and, with the suffix, "1,500,000đ".
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");
    private TransactionHistory mTransactionDetail = null;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Fetched on every call, including when the cached view is reused; the continue listener
        // reads this field when clicked.
        mSessionManager = SessionManager.getInstance(getActivity());
        // Inflate the layout for this fragment
        if (mView == null) {

            mView = inflater.inflate(R.layout.transfer_ibft_history_detail_fragment,
                    container, false);

            UIV3NavigationBar nbTitle = (UIV3NavigationBar) mView.findViewById(R.id.nbTitle);
            nbTitle.setTittle("Chi Tiết Giao Dịch");
            nbTitle.onBackClick(new View.OnClickListener() {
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

            // If the arguments are missing or hold another type, the exception is swallowed and
            // mTransactionDetail stays null, so every text keeps its layout value and the continue
            // text stays empty.
            try {
                mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            } catch (Exception e) {
            }

            CustomTextView tvSumAmount = (CustomTextView) mView.findViewById(R.id.tvSumAmount);
            CustomTextView tvServiceName = (CustomTextView) mView.findViewById(R.id.tvServiceName);
            CustomTextView tvTime = (CustomTextView) mView.findViewById(R.id.tvTime);
            CustomTextView tvStatus = (CustomTextView) mView.findViewById(R.id.tvStatus);
            CustomTextView tvFee = (CustomTextView) mView.findViewById(R.id.tvFee);
            CustomTextView tvTransactoinId = (CustomTextView) mView.findViewById(R.id.tvTransactoinId);
            CustomTextView amountTransfer = (CustomTextView) mView.findViewById(R.id.amountTransfer);

            String continueText = "";

            if (mTransactionDetail != null) {
                // Final amount, amount and a non-empty fee must be whole-number strings, because
                // these parses sit outside any try block.
                tvSumAmount.setText(amountFormat.format(Long.parseLong(mTransactionDetail.getFinalAmount())) + "đ");

                amountTransfer.setText(amountFormat.format(Long.parseLong(mTransactionDetail.getAmount())) + "đ");

                tvTime.setText(mTransactionDetail.getCreateDate());
                // Status must be non-null here, since it is read outside any try. "0" gives the
                // success label; "-2" or "-45" give the processing label; every other code gives
                // the failure label.
                if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0"))
                    tvStatus.setText("Thành công");
                else
                    tvStatus.setText(mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2") || mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45") ? "Đang xử lý" : "Thất bại");

                // Only "0" is green, so processing codes such as "-2" share the red color with
                // failures.
                if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0"))
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                else
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));

                // TextUtils.isEmpty treats null and "" alike, so either leaves the fee text from
                // the layout.
                if (!TextUtils.isEmpty(mTransactionDetail.getFee()))
                    tvFee.setText(amountFormat.format(Long.parseLong(mTransactionDetail.getFee())) + "đ");
                // The color is set whether or not a fee was written; the zero-fee check below can
                // then replace it with green.
                tvFee.setTextColor(ContextCompat.getColor(getContext(), R.color.ibft_text_color));


                // This runs after the formatted fee is set, so a fee of exactly "0" is replaced by
                // the free label in green. An empty fee keeps the layout's text, and any other
                // value keeps the formatted text.
                try {
                    if(mTransactionDetail.getFee()!=null){
                        if (!mTransactionDetail.getFee().equalsIgnoreCase("")) {
                            if (mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                                tvFee.setText("Miễn phí");
                                tvFee.setTextColor(getActivity().getResources().getColor(R.color.green));
                            }
                        }
                    }

                } catch (Exception e) {
                }

                try {
                    // The id is set inside its own try, so a failure here does not stop the
                    // receiver fields below from being filled.
                    tvTransactoinId.setText(mTransactionDetail.getTransactionId());

                } catch (Exception e) {

                }
                try {

                    String moreInfo = mTransactionDetail.getMoreInfo();
                    // Fields are read by position: index 0 is the account number, 2 the bank name
                    // and 3 the receiver name; index 1 is not used here. For
                    // "0123456789#x#Bank#Name" the screen shows "Bank", "****6789" and "Name". A
                    // missing field or an account shorter than four characters throws and ends the
                    // block, and fields already set keep their values; with account "123" the bank
                    // name is set but account and name keep the layout text.
                    String[] arr = moreInfo.split("#");
                    TextView tvBankName = (TextView) mView.findViewById(R.id.tvBankName);
                    tvBankName.setText(arr[2]);
                    TextView tvReceiveAccount = (TextView) mView.findViewById(R.id.tvReceiveAccount);

                    String sotaiKhoan = "";
                    if (!TextUtils.isEmpty(arr[0])) {
                        // Keeps only the last four characters of the account number.
                        sotaiKhoan = arr[0].substring(arr[0].length() - 4);
                        sotaiKhoan = "****" + sotaiKhoan;
                    } else {
                        // An empty account field still shows the mask, without digits.
                        sotaiKhoan = "****";
                    }
                    tvReceiveAccount.setText(sotaiKhoan);
                    TextView tvNamereceive = (TextView) mView.findViewById(R.id.tvName);

                    tvNamereceive.setText(arr[3]);
                } catch (Exception e) {
                }


                TextView tvContent=(TextView) mView.findViewById(R.id.tvContent);
                tvContent.setText(mTransactionDetail.getDescription());

                // Sets the same formatted amount that was written above, again parsed outside a
                // try.
                amountTransfer.setText(amountFormat.format(Long.parseLong(mTransactionDetail.getAmount()))+ "đ");
            }


            // The label is set only when a transaction was loaded; the button itself is hidden
            // just below and no code in this class makes it visible.
            if (mTransactionDetail!= null)
            {
                continueText = "Chuyển tiền tiếp";
            }
            else
            {
                continueText = "";
            }

            mContinueButton = (Button) mView.findViewById(R.id.continue_button);

            mContinueButton.setVisibility(View.GONE);
            mContinueButton.setText(continueText);
            mContinueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSessionManager.isLoggedIn())
                    {
                        // FROM_CONTINUE makes WalletTransferActivityV2 send the back action to
                        // ActivityHome once its back stack holds at most one entry.
                        Intent intent = new Intent(getActivity(), WalletTransferActivityV2.class);
                        intent.putExtra("FROM_CONTINUE",true);
                        // NEW_TASK with CLEAR_TASK starts the transfer screen as the root of a
                        // fresh task, and the host activity is then finished as well.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        TransferIBFTHistoryFragmentDetail.this.getActivity().finish();
                    }
                    else
                    {
                        // Without a login, a dialog offers two choices: the neutral button runs an
                        // empty action, and the positive button opens WelcomeActivity with
                        // "loginForView" set to true, leaving this screen on the stack.
                        AwesomeInfoDialog dialog = new AwesomeInfoDialog(getContext())
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage("Bạn cần đăng nhập/đăng ký ví để sử dụng dịch vụ này.")
                                .setNeutralButtonText("Bỏ qua")
                                .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                                .setNeutralButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                }).setPositiveButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        Intent intent = new Intent(getActivity(), WelcomeActivity.class);
                                        intent.putExtra("loginForView", true);
                                        startActivity(intent);
                                    }
                                });
                        dialog.show();
                    }

                }
            });
        }

        return mView;
    }

}
