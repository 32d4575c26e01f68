/*
 * Shows a user's sent trouble reports as RecyclerView rows, each with the report text, a
 * description looked up from a shared table of error codes, a status label, times and a star
 * rating. Tapping a row's rating area opens a rating dialog for resolved reports and passes the
 * result to whichever owning fragments were supplied. Tapping the row itself opens a detail
 * fragment through MainActivity. The constructor stores the item list and the error table by
 * reference, so the adapter reflects what its owner puts in them.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.fragments.ChiTietBaoHongFragment;
import com.ralrivo.myvinaphone.activities.fragments.ListSendHelpFragment;
import com.ralrivo.myvinaphone.activities.fragments.SentTroubleListFragment;
import com.ralrivo.myvinaphone.activities.models.HelpFrequentlyErrorModel;
import com.ralrivo.myvinaphone.activities.models.SentTroubleMessageModel;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import java.util.ArrayList;

public class ListSendHelpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<SentTroubleMessageModel.SentTroubleMessageItem> listItem;
    private Context mContext;
    /**
     * Either fragment field may be null; a sent rating goes to every one of them that is non-null.
     */
    SentTroubleListFragment mListBaoLoiFragment;
    /**
     * A new dialog replaces this field on each rating tap, so it points at the most recently
     * opened dialog, whichever row opened it.
     */
    Dialog mDialogRating;
    ListSendHelpFragment mListHelpFragment;
    /**
     * Lookup table from error code to description used when binding each row; it must be non-null
     * and each entry must have a non-null code, since every entry's code is dereferenced.
     */
    ArrayList<HelpFrequentlyErrorModel.HelpFrequentlyErrorItem> mModelAllListError;

    public ListSendHelpAdapter(Context mContext, ArrayList<SentTroubleMessageModel.SentTroubleMessageItem> listItem,
                               SentTroubleListFragment mListBaoLoiFragment, ListSendHelpFragment mListHelpFragment,
                               ArrayList<HelpFrequentlyErrorModel.HelpFrequentlyErrorItem> mModelAllListError) {
        this.listItem = listItem;
        this.mContext = mContext;
        this.mListBaoLoiFragment = mListBaoLoiFragment;
        this.mListHelpFragment = mListHelpFragment;
        this.mModelAllListError = mModelAllListError;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored here, so every row uses the same item_get_sent_trouble layout.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_get_sent_trouble, parent, false);
        return new ItemSendHelpViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final ItemSendHelpViewHolder mHolder = (ItemSendHelpViewHolder) holder;
        // The click listeners below capture this position and item, so they act on the index the
        // row had when it was bound.
        final SentTroubleMessageModel.SentTroubleMessageItem item = listItem.get(position);
        if (item != null) {

            if (item.getContent() != null) {
                mHolder.mTvTrouble.setText(item.getContent());
            }

            if (item.getCodes() != null) {
                if (item.getCodes().size() > 0) {
                    // Scans the whole table and compares each code case-insensitively with the
                    // item's first code only; if several entries match, the last one's description
                    // wins, and if none matches the text view keeps whatever it showed before.
                    for (int i = 0; i < mModelAllListError.size(); i++) {
                        if (mModelAllListError.get(i).getCode().equalsIgnoreCase(item.getCodes().get(0))) {
                            mHolder.mTvCodes.setText(mModelAllListError.get(i).getDescription());
                        }
                    }
                }
            }

            // Known statuses are matched case-insensitively; RESOLVED is the only one that shows
            // the clock icon and the resolved time, and any other value leaves both label and icon
            // as they were.
            if (item.getStatus() != null) {
                if (item.getStatus().equalsIgnoreCase("RECEIVED")) {
                    mHolder.mIvClockResolved.setVisibility(View.GONE);
                    mHolder.mIvStatus.setText("Đã nhận");
                } else if (item.getStatus().equalsIgnoreCase("SENT")) {
                    mHolder.mIvClockResolved.setVisibility(View.GONE);
                    mHolder.mIvStatus.setText("Đã gửi");
                } else if (item.getStatus().equalsIgnoreCase("NOT_ACCEPTED")) {
                    mHolder.mIvClockResolved.setVisibility(View.GONE);
                    mHolder.mIvStatus.setText("Không được chấp nhận");
                } else if (item.getStatus().equalsIgnoreCase("SENT_ERROR")) {
                    mHolder.mIvClockResolved.setVisibility(View.GONE);
                    mHolder.mIvStatus.setText("Gửi lỗi");
                } else if (item.getStatus().equalsIgnoreCase("RESOLVED")) {
                    mHolder.mIvStatus.setText("Đã giải quyết");
                    mHolder.mIvClockResolved.setVisibility(View.VISIBLE);
                    if (item.getResolvedTime() != null) {
                        mHolder.mTvTime2.setText(item.getResolvedTime());
                    }
                }
            }
            // The bar is capped at 5, and incrementProgressBy(1) adds one to its current progress
            // before any stored rate overrides it.
            mHolder.mRatingBar.setMax(5);
            mHolder.mRatingBar.incrementProgressBy(1);
            if (item.getRates() != null) {
                // A non-empty rate must be a plain integer string such as "4", which sets both
                // primary and secondary progress to 4; any other text makes Integer.parseInt throw
                // NumberFormatException.
                if (!item.getRates().equals("")) {
                    mHolder.mRatingBar.setProgress(Integer.parseInt(item.getRates()));
                    mHolder.mRatingBar.setSecondaryProgress(Integer.parseInt(item.getRates()));
                }
            }

            if (item.getCreatedTime() != null) {
                mHolder.mTvTime1.setText(item.getCreatedTime());
            }

            mHolder.mRlRating.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only resolved requests can be rated
                    if ("RESOLVED".equals(item.getStatus())) {
                        // The status test above is case-sensitive, unlike the binding code, so a
                        // lower-case "resolved" takes the not-resolved branch. Otherwise a fresh
                        // untitled, cancelable dialog is built on every tap.
                        mDialogRating = new Dialog(mContext);
                        mDialogRating.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        mDialogRating.setContentView(R.layout.dialog_rating_layout);
                        mDialogRating.setCancelable(true);
                        ImageView cancelImage = mDialogRating.findViewById(R.id.ivCancel);
                        RatingBar mRatingBarDialog = mDialogRating.findViewById(R.id.ratingBarDialog);
                        EditText mEtNote = mDialogRating.findViewById(R.id.etNote);
                        TextView sendText = mDialogRating.findViewById(R.id.tvSend);
                        cancelImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialogRating.dismiss();
                            }
                        });
                        // Here the increment runs before setMax, the reverse order from the row's
                        // bar; a stored rate then replaces the progress.
                        mRatingBarDialog.incrementProgressBy(1);
                        mRatingBarDialog.setMax(5);
                        if (item.getRates() != null) {
                            if (!item.getRates().equals("")) {
                                mRatingBarDialog.setProgress(Integer.parseInt(item.getRates()));
                            mRatingBarDialog.setSecondaryProgress(Integer.parseInt(item.getRates()));
                            }
                        }


                        sendText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mListBaoLoiFragment != null) {
                                    // Math.round turns the dialog's float rating into whole stars,
                                    // so 3.5 is sent as "4". It goes as text together with the
                                    // note, the bound position and the item id.
                                    mListBaoLoiFragment.sendRating(position, item.getId(), String.valueOf(Math.round(mRatingBarDialog.getRating())), mEtNote.getText().toString());
                                }
                                if (mListHelpFragment != null) {
                                    mListHelpFragment.sendRating(position, item.getId(), String.valueOf(Math.round(mRatingBarDialog.getRating())), mEtNote.getText().toString());
                                }
                                // The dialog closes as soon as the rating has been handed off.
                                mDialogRating.dismiss();
                            }
                        });
                        mDialogRating.show();
                    } else {
                        // The listener's body is empty, so acting on the message runs no code of
                        // this adapter.
                        DialogUtils.showDialogMessage(mContext, mContext.getString(R.string.tv_yeu_cau_chua_giai_quyet), true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                }

            });

            mHolder.mRlMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the item's fields into string arguments for the detail fragment under
                    // fixed keys; null fields are stored as null.
                    ChiTietBaoHongFragment fragment = new ChiTietBaoHongFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("title_TOP", item.getProductLine());
                    bundle.putString("title_content", item.getContent());
                    bundle.putString("tai_khoan", item.getAccount());
                    bundle.putString("ngay_gui", item.getCreatedTime());
                    bundle.putString("lien_he", item.getContactNumber());
                    bundle.putString("status", item.getStatus());
                    bundle.putString("thoi_gian_rep", item.getResolvedTime());
                    bundle.putString("noi_dung_rep", item.getResolvedMessage());
                    // mContext must be a MainActivity, because the next line casts it to one in
                    // order to push the fragment with a horizontal animation.
                    fragment.setArguments(bundle);
                    ((MainActivity) mContext).addFragment(fragment, AnimationType.Horizontal, true);

                }
            });


        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only recycles a holder into the
        // position it was created for.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item keeps its id only while the list order stays the same.
        return position;
    }


    @Override
    public int getItemCount() {
        // listItem must be non-null, and its size sets the row count. A null entry still takes a
        // row, but its binding sets nothing.
        return listItem.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding only has to set their
     * values.
     */
    public static class ItemSendHelpViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mRlMain, mRlRating;
        TextView mTvTrouble, mIvStatus, mTvTime1, mTvTime2, mTvCodes;
        ImageView mIvClockResolved;
        RatingBar mRatingBar;

        public ItemSendHelpViewHolder(View view) {
            super(view);
            mRlMain = view.findViewById(R.id.rlTrouble);
            mTvTrouble = view.findViewById(R.id.tvTrouble);
            mIvStatus = view.findViewById(R.id.ivStatus);
            mTvTime1 = view.findViewById(R.id.tvTime);
            mTvTime2 = view.findViewById(R.id.tvTime1);
            mIvClockResolved = view.findViewById(R.id.icTime1);
            mTvCodes = view.findViewById(R.id.tvCodes);
            mRatingBar = view.findViewById(R.id.ratingBar);
            mRlRating = view.findViewById(R.id.rlRating);
        }
    }
}
