/*
 * Shows device contacts, with one inflated row per phone number under each contact, and marks
 * numbers whose prefix matches an old area code in the schedule list. For each number the bind
 * loops over all schedule entries. A match on the number with spaces removed, or on that string
 * after CommonUtils.removeCountryCode, shows the entry's cut-over date. When the entry's isEnabled
 * text equals "true" ignoring case, it also shows a red warning icon. The rows are appended to the
 * holder's mLnPhoneNumber container, and the holder is marked not recyclable on every bind.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.tamir7.contacts.Contact;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.LichDoiSoModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;

import java.util.ArrayList;

public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Contacts are indexed by adapter position, while the schedule list is scanned in full for
     * each phone number, so one bind costs the contact's numbers times the entries.
     */
    private ArrayList<Contact> listContact;
    private ArrayList<LichDoiSoModel.LichDoiSoDetailModel> mListLichDoiSo;

    public ContactAdapter(Context context, ArrayList<Contact> list, ArrayList<LichDoiSoModel.LichDoiSoDetailModel> listLichDoiSoDetailModels) {
        mContext = context;
        listContact = list;
        mListLichDoiSo = listLichDoiSoDetailModels;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View noRecordsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_item_contact_layout_main, parent, false);
        return new ContactViewHolder(noRecordsView);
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
        ContactViewHolder myHolder = (ContactViewHolder) holder;
        // Marked not recyclable, so RecyclerView does not hand this holder, whose container has
        // had rows appended, to another position.
        myHolder.setIsRecyclable(false);
        Contact contact = listContact.get(position);
        if (contact != null) {
            // The contact header row is hidden, and each phone row carries the contact name
            // itself.
            myHolder.mRlContact.setVisibility(View.GONE);
            if (contact.getPhoneNumbers().size() > 0) {
                for (int i = 0; i < contact.getPhoneNumbers().size(); i++) {
                    // A fresh row is inflated for each number with no parent, then added to
                    // mLnPhoneNumber once matching is done.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_contact_layout, null);

                    ImageView ivMobile = (ImageView) view.findViewById(R.id.ivMobile);
                    TextView tvPhoneNumber = (TextView) view.findViewById(R.id.tvPhoneNumber);

                    ImageView ivClock = (ImageView) view.findViewById(R.id.ivClock);
                    TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
                    RelativeLayout rlTime = (RelativeLayout) view.findViewById(R.id.rlTime);
                    ImageView ivStatus = (ImageView) view.findViewById(R.id.ivContactStatus);
                    TextView tvContactName = (TextView) view.findViewById(R.id.tvContactName);


                    if (contact.getDisplayName() != null) {
                        tvContactName.setText(contact.getDisplayName());
                    }
                    // Only digits are shown, so "+84 91-234" becomes "8491234". Matching below
                    // removes only spaces, so the same number is compared as "+8491-234".
                    tvPhoneNumber.setText(contact.getPhoneNumbers().get(i).getNumber().replaceAll("[^\\p{Digit}]+",""));

                    // All entries are checked, and a later match overwrites the time text of an
                    // earlier one, so the last matching entry's date is shown.
                    for (int j = 0; j < mListLichDoiSo.size(); j++) {
                        if (contact.getPhoneNumbers().get(i).getNumber().replace(" ", "").startsWith(mListLichDoiSo.get(j).getOldAreaCode())  ||
                                CommonUtils.removeCountryCode(contact.getPhoneNumbers().get(i).getNumber().replace(" ", "")).startsWith(mListLichDoiSo.get(j).getOldAreaCode())) {
                            // A matching entry with a null or empty date leaves the time row
                            // unchanged.
                            if (mListLichDoiSo.get(j).getCutOverDate() != null && !mListLichDoiSo.get(j).getCutOverDate().equals("")) {
                                rlTime.setVisibility(View.VISIBLE);
                                tvTime.setText(String.format(mContext.getString(R.string.tv_time_doi_so), mListLichDoiSo.get(j).getCutOverDate()));
                                // The icon is set only for enabled entries; otherwise the row's
                                // icon is left as it is.
                                if (mListLichDoiSo.get(j).getIsEnabled().equalsIgnoreCase("true")) {
                                    ImageUtils.loadImageFromDrawable(mContext, mContext.getResources().getDrawable(R.drawable.ic_danger_red), ivStatus);
                                }
                            }
                        } else if (rlTime.getVisibility() != View.VISIBLE
                                && CommonUtils.removeCountryCode(contact.getPhoneNumbers().get(i).getNumber().replace(" ", "")).startsWith("0129")) {
                            // For a number starting with "0129" that did not match entry j, the
                            // time row uses entry j's date without the null or empty check used
                            // above, only while no entry has filled it.
                            rlTime.setVisibility(View.VISIBLE);
                            tvTime.setText(String.format(mContext.getString(R.string.tv_time_doi_so), mListLichDoiSo.get(j).getCutOverDate()));
                            if (mListLichDoiSo.get(j).getIsEnabled().equalsIgnoreCase("true")) {
                                ImageUtils.loadImageFromDrawable(mContext, mContext.getResources().getDrawable(R.drawable.ic_danger_red), ivStatus);
                            }
                        }
                    }
                    // Rows are appended in the order of the contact's phone numbers.
                    myHolder.mLnPhoneNumber.addView(view);
                }
            }

        }
    }

    /**
     * Holds only the phone-row container and the header; the per-number views are looked up on
     * each inflated row instead.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLnPhoneNumber;
        RelativeLayout mRlContact;

        public ContactViewHolder(View itemView) {
            super(itemView);

            mLnPhoneNumber = (LinearLayout) itemView.findViewById(R.id.lnContact);
            mRlContact = (RelativeLayout) itemView.findViewById(R.id.rlContact);
        }
    }
}
