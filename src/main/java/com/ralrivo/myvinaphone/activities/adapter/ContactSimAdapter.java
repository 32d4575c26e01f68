/*
 * Shows contacts read from the SIM, one row per ContactSIMModel with a single phone number, and
 * marks a number whose prefix matches an old area code in the schedule list. The name and
 * digits-only number are set only when non-null and non-empty; otherwise the row keeps the
 * layout's text. Matching compares the number with spaces removed, and its
 * CommonUtils.removeCountryCode form, against each entry's old area code. A match with a non-empty
 * date shows the cut-over time, plus a red icon when the entry's isEnabled text equals "true"
 * ignoring case.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.ContactSIMModel;
import com.ralrivo.myvinaphone.activities.models.LichDoiSoModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;

import java.util.ArrayList;

public class ContactSimAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<ContactSIMModel> listContact;
    private ArrayList<LichDoiSoModel.LichDoiSoDetailModel> mListLichDoiSo;

    public ContactSimAdapter(Context mContext, ArrayList<ContactSIMModel> listContact, ArrayList<LichDoiSoModel.LichDoiSoDetailModel> mListLichDoiSo) {
        this.mContext = mContext;
        this.listContact = listContact;
        this.mListLichDoiSo = mListLichDoiSo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View noRecordsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_sim_layout, parent, false);
        return new ContactSimViewHolder(noRecordsView);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for its own row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return listContact.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactSimViewHolder myHolder = (ContactSimViewHolder) holder;
        // Marked not recyclable, so the time row and icon set here stay with this holder rather
        // than reaching another contact.
        myHolder.setIsRecyclable(false);
        ContactSIMModel contact = listContact.get(position);
        if (contact != null) {
            if (contact.getContactName() != null && !contact.getContactName().equalsIgnoreCase("")) {
                myHolder.mTvTitle.setText(contact.getContactName());
            }
            if (contact.getPhoneNumber() != null && !contact.getPhoneNumber().equalsIgnoreCase("")) {
                // Non-digits are stripped for display, so "091 234-5" shows as "0912345", while
                // matching below removes only spaces.
                myHolder.mTvPhoneNumber.setText(contact.getPhoneNumber().replaceAll("[^\\p{Digit}]+", ""));
            }

            // Every entry is checked and a later match overwrites the time text, so the last
            // matching entry wins; the 0129 fallback never overwrites it.
            for (int j = 0; j < mListLichDoiSo.size(); j++) {
                // A null number skips every entry, leaving the time row and icon as the layout has
                // them.
                if (contact.getPhoneNumber() != null) {
                    if (contact.getPhoneNumber().replace(" ", "").startsWith(mListLichDoiSo.get(j).getOldAreaCode()) ||
                            CommonUtils.removeCountryCode(contact.getPhoneNumber().replace(" ", "")).startsWith(mListLichDoiSo.get(j).getOldAreaCode())) {
                        // A match whose date is null or empty changes nothing, and a later entry
                        // may still fill the row.
                        if (mListLichDoiSo.get(j).getCutOverDate() != null && !mListLichDoiSo.get(j).getCutOverDate().equals("")) {
                            myHolder.mRlTime.setVisibility(View.VISIBLE);
                            myHolder.mTvTime.setText(String.format(mContext.getString(R.string.tv_time_doi_so), mListLichDoiSo.get(j).getCutOverDate()));
                            // The red icon is loaded through ImageUtils from the ic_danger_red
                            // drawable; entries whose isEnabled text is not "true" leave the icon
                            // as it is.
                            if (mListLichDoiSo.get(j).getIsEnabled().equalsIgnoreCase("true")) {
                                ImageUtils.loadImageFromDrawable(mContext, mContext.getResources().getDrawable(R.drawable.ic_danger_red), myHolder.mIvStatus);
                            }
                        }
                    } else if (myHolder.mRlTime.getVisibility() != View.VISIBLE
                            && CommonUtils.removeCountryCode(contact.getPhoneNumber().replace(" ", "")).startsWith("0129")) {
                        // The "0129" fallback shows entry j's date, without the null or empty
                        // check used above, only while no entry has filled the time row.
                        myHolder.mRlTime.setVisibility(View.VISIBLE);
                        myHolder.mTvTime.setText(String.format(mContext.getString(R.string.tv_time_doi_so), mListLichDoiSo.get(j).getCutOverDate()));
                        if (mListLichDoiSo.get(j).getIsEnabled().equalsIgnoreCase("true")) {
                            ImageUtils.loadImageFromDrawable(mContext, mContext.getResources().getDrawable(R.drawable.ic_danger_red), myHolder.mIvStatus);
                        }
                    }
                }

            }
        }
    }

    /**
     * Caches the five views of item_contact_sim_layout so each bind writes straight to them.
     */
    public static class ContactSimViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        TextView mTvPhoneNumber;
        TextView mTvTime;
        ImageView mIvStatus;
        RelativeLayout mRlTime;

        public ContactSimViewHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tvContactName);
            mTvPhoneNumber = (TextView) itemView.findViewById(R.id.tvPhoneNumber);
            mTvTime = (TextView) itemView.findViewById(R.id.tvTime);
            mIvStatus = (ImageView) itemView.findViewById(R.id.ivContactStatus);
            mRlTime = (RelativeLayout) itemView.findViewById(R.id.rlTime);
        }
    }
}
