/*
 * Binds a list of wallet transaction records to RecyclerView rows. Each row shows an icon, a
 * service title, a content line, a status label, a signed amount and a formatted time.
 * onCreateViewHolder inflates view_wallet_history_item, and the ViewHolder looks up its six views
 * once; onBindViewHolder then fills them from one TransactionHistory. Title and content come from
 * the record's '#'-separated detail string when it has at least three fields or starts with code
 * 53. Otherwise they come from substrings of the record's type, and the session's phone number
 * decides the transfer direction. Tapping a row passes the record at that position to the
 * OnHistoryClick callback given to the constructor.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3WalletHistoryAdapter extends RecyclerView.Adapter<UIV3WalletHistoryAdapter.ViewHolder> {

    /**
     * Groups whole amounts in thousands with the default locale's separator and shows no fraction
     * digits, e.g. 1500000 becomes 1,500,000 where the separator is a comma.
     */
    private DecimalFormat moneyFormat = new DecimalFormat("###,###");
    Context context;
    LayoutInflater inflater;
    /**
     * Held by reference, so getItemCount and the click handler see later changes to the caller's
     * list; the adapter must be notified after such changes.
     */
    List<TransactionHistory> transactionHistories;
    /**
     * May be null; the click handler checks it before calling.
     */
    OnHistoryClick onHistoryClick;

    /**
     * Receives the full record of the tapped row.
     */
    public interface OnHistoryClick{
        void onHistoryClick(TransactionHistory transactionHistory);
    }

    public UIV3WalletHistoryAdapter(Context context, List<TransactionHistory> transactionHistories, OnHistoryClick onHistoryClick) {
        this.context = context;
        // Fetched once here and reused by onCreateViewHolder for every row.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.transactionHistories = transactionHistories;
        this.onHistoryClick = onHistoryClick;
    }

    @Override
    public int getItemCount() {
        return transactionHistories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TransactionHistory transactionHistory = transactionHistories.get(position);
        // Holders are recycled and not every branch below sets tvService, tvContent or the icon,
        // so they are cleared first.
        holder.tvService.setText("");
        holder.tvContent.setText("");
        holder.ivService.setImageDrawable(null);
        // A time with a space is shown as the first five characters of its first token, then "
        // ngày ", then the first five characters of its second token; e.g. a first token
        // "10:25:30" contributes "10:25". A token shorter than five characters, or a null time,
        // throws inside the try, and the catch shows the value as it came.
        String time = transactionHistory.getCreateDate();
        try {
            if (time.contains(" ")) {
                String[] timeSplit = time.split(" ");
                time = timeSplit[0].substring(0, 5) + " ngày " + timeSplit[1].substring(0, 5);
                holder.tvTime.setText(time);
            } else {
                holder.tvTime.setText(time);
            }
        } catch (Exception e) {
            holder.tvTime.setText(time);
        }
        // getSendMoney picks the sign: outgoing amounts get '-', others '+'. The final amount must
        // parse as a whole number; e.g. an outgoing "250000" shows as -250,000 đ where the
        // separator is a comma.
        if (transactionHistory.getSendMoney())
            holder.tvMoney.setText("-" + moneyFormat.format(Long.parseLong(transactionHistory.getFinalAmount())) + " đ");
        else
            holder.tvMoney.setText("+" + moneyFormat.format(Long.parseLong(transactionHistory.getFinalAmount())) + " đ");
        // Status "0" gets a fixed label in green; "-2", "-45" and "-85" use the history_pending
        // string in the warning colour; every other status uses the error colour. The same
        // three-way test recurs below to pick the icon.
        if (transactionHistory.getTransactionStatus().equalsIgnoreCase("0")) {
            holder.tvState.setText("Thành công");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.green));
        } else if (transactionHistory.getTransactionStatus().equalsIgnoreCase("-2") || transactionHistory.getTransactionStatus().equalsIgnoreCase("-45") || transactionHistory.getTransactionStatus().equalsIgnoreCase("-85")) {
            holder.tvState.setText(R.string.history_pending);
            holder.tvState.setTextColor(context.getResources().getColor(R.color.sematic_warning_600));
        } else {
            holder.tvState.setText("Thất bại");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.sematic_error_600));
        }
        try {
            // Limit -1 keeps trailing empty fields, so "7#a#" splits into three fields ("7", "a",
            // "") and still takes the three-field branch below; without it the empty field would
            // be dropped. Any exception from here to the end of the detail handling is swallowed,
            // which leaves the title, content and icon in their cleared state.
            String[] splitDetail = transactionHistory.getDetail().split("#", -1);
            // Lets code 53 rows into the service branch even when the detail has only two fields.
            boolean is53 = splitDetail.length > 0 && splitDetail[0].equalsIgnoreCase("53");
            // bank payments with these service codes take their content from a code-specific field
            boolean isATM = false;
            // Only BANK_PAYMENT records can be flagged; for any other type isATM stays false.
            if (transactionHistory.getType() != null && transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                switch (splitDetail[0]) {
                    case "1":
                    case "2":
                    case "3":
                    case "7":
                    case "8":
                    case "9":
                    case "10":
                    case "14":
                    case "17":
                    case "20":
                    case "21":
                    case "22":
                    case "52":
                    case "53":
                    case "54":
                    case "55":
                    case "56":
                    case "100":
                    case "102":
                        isATM = true;
                        break;
                }
            }

            // Example: detail "53#A|B" (two fields) on a non-bank record sets serviceCode to 53
            // and serviceDetail to "A|B". The non-ATM branch below cuts this at the first '|' to
            // "A", which becomes serviceValue.
            if (splitDetail.length >= 3 || is53) {
                String serviceCode = splitDetail[0];
                String serviceDetail = splitDetail[1];
                String serviceValue = "";
                if (splitDetail.length >= 3)
                    serviceValue = splitDetail[2];
                String fee = "";
                if (splitDetail.length == 4)
                    fee = splitDetail[3];
                // For flagged bank payments the shown value comes from a code-specific field.
                // Codes 1, 2, 3, 10 and 17 read the fourth field, 9 reads the eleventh (unchanged
                // if absent), 14 and 55 read the third, 52 and 56 get a fixed label, and 53 takes
                // the part before '|'. Codes 7, 8, 20, 22 and 54 keep the second field. E.g.
                // "10#a#b#c" gives "c"; with only three fields the fourth-field read throws and
                // the outer catch leaves the row cleared.
                if (isATM) {
                    // codes 21, 100 and 102 keep the third field as content
                    if (!serviceCode.equalsIgnoreCase("21") && !serviceCode.equalsIgnoreCase("100") && !serviceCode.equalsIgnoreCase("102")) {
                        if (serviceCode.equalsIgnoreCase("13")) {
                            try {
                                serviceDetail = splitDetail[14];
                            } catch (Exception e) {

                            }
                        } else if (serviceCode.equalsIgnoreCase("10")) {
                            serviceDetail = splitDetail[3];
                        } else if (serviceCode.equalsIgnoreCase("17")) {
                            serviceDetail = splitDetail[3];
                        } else if (serviceCode.equalsIgnoreCase("3")) {
                            serviceDetail = splitDetail[3];
                        } else if (serviceCode.equalsIgnoreCase("9")) {
                            try {
                                serviceDetail = splitDetail[10];
                            } catch (Exception e) {

                            }
                        } else if (serviceCode.equalsIgnoreCase("14")) {
                            serviceDetail = splitDetail[2];
                        } else if (serviceCode.equalsIgnoreCase("1") || serviceCode.equalsIgnoreCase("2")) {
                            serviceDetail = splitDetail[3];
                        } else if (serviceCode.equalsIgnoreCase("56") || serviceCode.equalsIgnoreCase("52")) { // qr code
                            serviceDetail = "Qr Code";
                        } else if (serviceCode.equalsIgnoreCase("53")) {
                            serviceDetail = splitDetail[1].split("\\|")[0];
                        } else if (serviceCode.equalsIgnoreCase("55")) {
                            serviceDetail = splitDetail[2];
                        }
                        serviceValue = serviceDetail;
                    }
                } else {
                    // Other records remap only codes 13 (the fifteenth field, if present), 53 and
                    // 55; for every other code the second field becomes the value.
                    if (serviceCode.equalsIgnoreCase("13")) {
                        try {
                            serviceDetail = splitDetail[14];
                        } catch (Exception e) {

                        }
                    } else if (serviceCode.equalsIgnoreCase("53")) {
                        serviceDetail = splitDetail[1].split("\\|")[0];
                    } else if (serviceCode.equalsIgnoreCase("55")) {
                        serviceDetail = splitDetail[2];
                    }
                    serviceValue = serviceDetail;
                }
                // Type substrings are tested in this order because "TRANSFER" also occurs in
                // "TRANSFER_IBFT", and "CASH_IN" occurs in "AUTO_CASH_IN", so the more specific
                // name has to match first.
                if (transactionHistory.getType().indexOf("TRANSFER_IBFT") >= 0) {
                    holder.tvContent.setText("Chuyển tiền 24/7");
                } else if (transactionHistory.getType().indexOf("TRANSFER") >= 0) {
                    holder.tvContent.setText("Chuyển tiền từ Ví");
                } else if (transactionHistory.getType().indexOf("CASH-IN") >= 0 || transactionHistory.getType().indexOf("CASH_IN") >= 0) {
                    if (transactionHistory.getType().indexOf("AUTO_CASH_IN") >= 0)
                        holder.tvContent.setText("Nạp tiền tự động");
                    else
                        holder.tvContent.setText("Nạp tiền vào Ví");
                } else if (transactionHistory.getType().indexOf("CASH-OUT") >= 0 || transactionHistory.getType().indexOf("CASH_OUT") >= 0) {
                    holder.tvContent.setText("Rút tiền từ Ví");
                } else {
                    if (serviceCode.equalsIgnoreCase("56") || serviceCode.equalsIgnoreCase("52"))
                        holder.tvContent.setText("Thanh toán Qr Code");
                    else
                        holder.tvContent.setText(Constants.LIST_SERVICES.get(serviceCode));
                    try {
                        // Runs after the lookup above, so for service records the row ends up
                        // showing serviceValue.
                        holder.tvContent.setText(serviceValue);
                    } catch (Exception e) {

                    }
                }
                try {
                    // Code 19 picks one of two title resources by whether the third field is "1".
                    // Code 56 has a fixed title, which 52 does not share. Every other code is
                    // looked up in LIST_DESC_SERVICES by its code.
                    if (serviceCode.equalsIgnoreCase("19")) {
                        if (splitDetail[2].equalsIgnoreCase("1")) {
                            holder.tvService.setText(R.string.history_title_pvi_person);
                        } else {
                            holder.tvService.setText(R.string.history_title_pvi_hospital);
                        }
                    } else if (serviceCode.equalsIgnoreCase("56"))
                        holder.tvService.setText("Thanh toán QR Code");
                    else
                        try {
                            holder.tvService.setText(Constants.LIST_DESC_SERVICES.get(serviceCode));
                        } catch (Exception e) {

                        }

                    // Status "0" gets the success icon; the pending codes and every other status
                    // share the fail icon.
                    if (transactionHistory.getTransactionStatus().equalsIgnoreCase("0")) {
                        holder.ivService.setImageResource(R.drawable.ic_history_service_success);
                    } else if (transactionHistory.getTransactionStatus().equalsIgnoreCase("-2") || transactionHistory.getTransactionStatus().equalsIgnoreCase("-45") || transactionHistory.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.ivService.setImageResource(R.drawable.ic_history_service_fail);
                    } else {
                        holder.ivService.setImageResource(R.drawable.ic_history_service_fail);
                    }
                } catch (Exception e) {

                }
            } else {
                // Fallback for records whose detail has fewer than three fields and is not code
                // 53: title and content come from the type. TRANSFER_FROM_ORGANIZATION,
                // TRANSFER_FROM_INTERNAL_ACCOUNT and TRANSFER_IBFT are tested before the bare
                // TRANSFER they contain.
                if (transactionHistory.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0) {
                    holder.tvService.setText(("Nhận tiền đến ví"));
                    if (transactionHistory.getTransactionStatus().equalsIgnoreCase("0")) {
                        holder.ivService.setImageResource(R.drawable.ic_history_cashin_success);
                    } else if (transactionHistory.getTransactionStatus().equalsIgnoreCase("-2") || transactionHistory.getTransactionStatus().equalsIgnoreCase("-45") || transactionHistory.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.ivService.setImageResource(R.drawable.ic_history_cashin_fail);
                    } else {
                        holder.ivService.setImageResource(R.drawable.ic_history_cashin_fail);
                    }
                    try {
                        // Content is set only when the description contains '#'; its first field
                        // names the source. A description made only of '#' characters splits to an
                        // empty array, which the length check covers.
                        String moreInfo = transactionHistory.getDescription();
                        if (!TextUtils.isEmpty(moreInfo)) {
                            if (moreInfo.contains("#")) {
                                String[] data = moreInfo.split("#");
                                if (data.length >= 1) {
                                    holder.tvContent.setText("Từ " + data[0]);
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                } else if (transactionHistory.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) {
                    // Here the first field is used only when at least two fields exist. A
                    // non-empty fourth field replaces the fixed title.
                    String description = transactionHistory.getDescription();
                    holder.tvService.setText("Hoàn tiền vào Ví");
                    if (!TextUtils.isEmpty(description) && description.contains("#")) {
                        String[] data = description.split("#");
                        if (data.length >= 2) {
                            holder.tvContent.setText("Từ " + data[0]);
                        }
                        if (data.length >= 4 && !TextUtils.isEmpty(data[3])) {
                            holder.tvService.setText(data[3]);
                        }
                    }
                    if (transactionHistory.getTransactionStatus().equalsIgnoreCase("0")) {
                        holder.ivService.setImageResource(R.drawable.ic_history_cashin_success);
                    } else if (transactionHistory.getTransactionStatus().equalsIgnoreCase("-2") || transactionHistory.getTransactionStatus().equalsIgnoreCase("-45") || transactionHistory.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.ivService.setImageResource(R.drawable.ic_history_cashin_fail);
                    } else {
                        holder.ivService.setImageResource(R.drawable.ic_history_cashin_fail);
                    }
                } else if (transactionHistory.getType().indexOf("TRANSFER_IBFT") >= 0) {
                    // Only the sender gets content and a title here, with the content taken from
                    // the second '#' field of moreInfo. For a received IBFT transfer the cleared
                    // text stays empty.
                    if (SessionManager.getInstance(context).getPhoneNumber().equalsIgnoreCase(transactionHistory.getSendWalletUser())) {
                        String[] split = transactionHistory.getMoreInfo().split("#");
                        if (split.length >= 2 && split[1] != null) {
                            holder.tvContent.setText("Đến " + split[1]);
                        }
                        holder.tvService.setText("Chuyển tiền 24/7");
                    }
                    if (transactionHistory.getTransactionStatus().equalsIgnoreCase("0")) {
                        holder.ivService.setImageResource(R.drawable.ic_history_transfer_success);
                    } else if (transactionHistory.getTransactionStatus().equalsIgnoreCase("-2") || transactionHistory.getTransactionStatus().equalsIgnoreCase("-45") || transactionHistory.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.ivService.setImageResource(R.drawable.ic_history_transfer_fail);
                    } else {
                        holder.ivService.setImageResource(R.drawable.ic_history_transfer_fail);
                    }
                } else if (transactionHistory.getType().indexOf("TRANSFER") >= 0) {
                    // Comparing the session's phone number with the sender picks the direction.
                    // The sender sees the receiving wallet; anyone else sees the sending wallet.
                    if (SessionManager.getInstance(context).getPhoneNumber().equalsIgnoreCase(transactionHistory.getSendWalletUser())) {
                        holder.tvContent.setText("Đến Ví " + transactionHistory.getReceiveWalletUser());
                        holder.tvService.setText("Chuyển tiền từ Ví");
                    } else {
                        holder.tvContent.setText("Từ Ví " + transactionHistory.getSendWalletUser());
                        holder.tvService.setText("Nhận tiền đến Ví");
                    }
                    if (transactionHistory.getTransactionStatus().equalsIgnoreCase("0")) {
                        holder.ivService.setImageResource(R.drawable.ic_history_transfer_success);
                    } else if (transactionHistory.getTransactionStatus().equalsIgnoreCase("-2") || transactionHistory.getTransactionStatus().equalsIgnoreCase("-45") || transactionHistory.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.ivService.setImageResource(R.drawable.ic_history_transfer_fail);
                    } else {
                        holder.ivService.setImageResource(R.drawable.ic_history_transfer_fail);
                    }
                } else if (transactionHistory.getType().indexOf("CASH-IN") >= 0 || transactionHistory.getType().indexOf("CASH_IN") >= 0) {
                    // The raw bank id is shown first and is replaced by the bank's code when
                    // BANK_LIST has a matching id. The labelled break stops at the first match,
                    // and an exception keeps the raw id.
                    holder.tvContent.setText("Từ " + transactionHistory.getBankId());
                    BankList:
                    {
                        try {
                            for (Bank bank : Constants.BANK_LIST) {
                                if (bank.getId() == transactionHistory.getBankId()) {
                                    holder.tvContent.setText("Từ " + bank.getCode());
                                    break BankList;
                                }
                            }
                        } catch (Exception e) {
                            break BankList;
                        }
                    }
                    if (transactionHistory.getType().indexOf("AUTO_CASH_IN") >= 0) {
                        holder.tvService.setText("Nạp tiền tự động");
                    } else {
                        holder.tvService.setText("Nạp tiền vào Ví");
                    }
                    if (transactionHistory.getTransactionStatus().equalsIgnoreCase("0")) {
                        holder.ivService.setImageResource(R.drawable.ic_history_cashin_success);
                    } else if (transactionHistory.getTransactionStatus().equalsIgnoreCase("-2") || transactionHistory.getTransactionStatus().equalsIgnoreCase("-45") || transactionHistory.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.ivService.setImageResource(R.drawable.ic_history_cashin_fail);
                    } else {
                        holder.ivService.setImageResource(R.drawable.ic_history_cashin_fail);
                    }
                } else if ((transactionHistory.getType().indexOf("CASH-OUT") >= 0 || transactionHistory.getType().indexOf("CASH_OUT") >= 0)) {
                    // Same bank lookup as for cash-in, with the destination prefix instead of the
                    // source prefix.
                    holder.tvContent.setText("Đến " + transactionHistory.getBankId());
                    BankList:
                    {
                        try {
                            for (Bank bank : Constants.BANK_LIST) {
                                if (bank.getId() == transactionHistory.getBankId()) {
                                    holder.tvContent.setText("Đến " + bank.getCode());
                                    break BankList;
                                }
                            }
                        } catch (Exception e) {
                            break BankList;
                        }
                    }
                    holder.tvService.setText("Rút tiền từ Ví");
                    if (transactionHistory.getTransactionStatus().equalsIgnoreCase("0")) {
                        holder.ivService.setImageResource(R.drawable.ic_history_cashout_success);
                    } else if (transactionHistory.getTransactionStatus().equalsIgnoreCase("-2") || transactionHistory.getTransactionStatus().equalsIgnoreCase("-45") || transactionHistory.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.ivService.setImageResource(R.drawable.ic_history_cashout_fail);
                    } else {
                        holder.ivService.setImageResource(R.drawable.ic_history_cashout_fail);
                    }
                } else {
                    // Unrecognised types keep empty text and show only the service icon for their
                    // status.
                    holder.tvContent.setText("");
                    holder.tvService.setText("");
                    if (transactionHistory.getTransactionStatus().equalsIgnoreCase("0")) {
                        holder.ivService.setImageResource(R.drawable.ic_history_service_success);
                    } else if (transactionHistory.getTransactionStatus().equalsIgnoreCase("-2") || transactionHistory.getTransactionStatus().equalsIgnoreCase("-45") || transactionHistory.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.ivService.setImageResource(R.drawable.ic_history_service_fail);
                    } else {
                        holder.ivService.setImageResource(R.drawable.ic_history_service_fail);
                    }
                }
            }
        } catch (Exception e) {
        }
        // The position is stored as a tag on every bind and read at click time, so a recycled row
        // reports the position it was last bound to.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The record is fetched from the list when the tap happens, so the callback gets
                // the list's contents at that moment.
                int position = (int) view.getTag();
                if (onHistoryClick != null){
                    onHistoryClick.onHistoryClick(transactionHistories.get(position));
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout's size parameters be resolved.
        View view = inflater.inflate(R.layout.view_wallet_history_item,parent,false);
        return new ViewHolder(view);
    }

    /**
     * Holds the six views, found once per inflated row, so binding does not repeat the
     * findViewById lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivService;
        public UIV3TextView tvService, tvState, tvMoney, tvTime, tvContent;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivService = itemView.findViewById(R.id.ivService);
            tvService = itemView.findViewById(R.id.tvService);
            tvState = itemView.findViewById(R.id.tvState);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvContent = itemView.findViewById(R.id.tvContent);
        }
    }
}
