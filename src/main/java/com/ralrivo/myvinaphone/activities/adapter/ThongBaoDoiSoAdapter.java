/*
 * Lists contacts with one row per contact, each row holding a checkbox line for every phone number
 * of that contact, and reports checkbox changes through ConfigChangeNumberCallback. Check state is
 * kept per contact position in itemStateArray, so all numbers of one contact share one flag.
 * selectAll and unSelectAll set that flag for every position and rebind all rows. Each bind
 * inflates one child view per number into the row's LinearLayout.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tamir7.contacts.Contact;
import com.ralrivo.myvinaphone.R;

import java.util.ArrayList;

public class ThongBaoDoiSoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<Contact> listContact;
    public ConfigChangeNumberCallback callback;
    /**
     * Maps a contact position to its checked flag; positions that were never written read as
     * false.
     */
    private SparseBooleanArray itemStateArray = new SparseBooleanArray();

    public void setConfigChangeNumberListener(ConfigChangeNumberCallback callback) {
        this.callback = callback;
    }

    public ThongBaoDoiSoAdapter(Context context, ArrayList<Contact> contacts) {

        this.mContext = context;
        this.listContact = contacts;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thong_bao_doi_so_layout,
                parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
        // A non-recyclable holder is not handed to another position, so the number views added to
        // it stay with this contact.
        contactViewHolder.setIsRecyclable(false);

        Contact contact = listContact.get(position);
        if (contact != null) {
            if (contact.getDisplayName() != null) {
                contactViewHolder.mTvUserName.setText(contact.getDisplayName());
            }
            if (contact.getPhoneNumbers().size() > 0) {
                for (int i = 0; i < contact.getPhoneNumbers().size(); i++) {
                    // Inflated with a null parent, so the XML root's layout attributes are dropped
                    // and addView gives it the LinearLayout's default params.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_doi_so_added_layout, null);
                    TextView tvDoiSo = view.findViewById(R.id.tvPhoneNumber);
                    CheckBox mCbButtonAdded = view.findViewById(R.id.cbButton);
                    // Removes each run of non-digit characters for display, so "+1 (23) 45" is
                    // shown as "12345".
                    tvDoiSo.setText(contact.getPhoneNumbers().get(i).getNumber().replaceAll("[^\\p{Digit}]+",""));

                    // The callback receives the number as stored, with its formatting, not the
                    // digits-only text shown above.
                    String phoneNumber = contact.getPhoneNumbers().get(i).getNumber();

                    // The initial state is set before the listener is attached, so this setChecked
                    // does not fire the callback.
                    if (!itemStateArray.get(position, false)) {
                        mCbButtonAdded.setChecked(false);
                    }
                    else {
                        mCbButtonAdded.setChecked(true);
                    }

                    mCbButtonAdded.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // With no callback set, a toggle changes only the checkbox, and
                            // itemStateArray keeps its old flag for the next bind.
                            if(callback != null) {
                                // Sets the contact's shared flag to isChecked. The callback reports isChecked,
                                // not the stored flag.
                                if (isChecked) {
                                    // setChecked with the value the box already has does not fire
                                    // the listener again, so these calls do not loop.
                                    mCbButtonAdded.setChecked(true);
                                    itemStateArray.put(position, true);
                                }
                                else {
                                    mCbButtonAdded.setChecked(false);
                                    itemStateArray.put(position, false);
                                }

                                callback.onConfigChangeNumberCallback(phoneNumber, isChecked);
                            }
                        }
                    });

                    contactViewHolder.mLnDoiSo.addView(view);

                }
            }
        }

    }

    /**
     * Marks every contact as selected and rebinds; the callback is not called for these changes.
     */
    public void selectAll() {
        for (int i = 0; i < listContact.size(); i++) {
            itemStateArray.put(i, true);
        }

        notifyDataSetChanged();
    }

    /**
     * Clears every contact's flag and rebinds; the callback is not called for these changes.
     */
    public void unSelectAll() {
        for (int i = 0; i< listContact.size(); i++) {
            itemStateArray.put(i, false);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listContact.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives each position its own type, so RecyclerView
        // reuses a holder only for the same position.
        return position;
    }

    static class ContactViewHolder extends RecyclerView.ViewHolder {

        TextView mTvUserName;
        LinearLayout mLnDoiSo;

        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);

            mTvUserName = itemView.findViewById(R.id.tvUserName);
            mLnDoiSo = itemView.findViewById(R.id.rlDoiSo);
        }
    }

    /**
     * isChecked is the checkbox's new state for phoneNumber, which is the unformatted stored
     * number.
     */
    public interface ConfigChangeNumberCallback {
        void onConfigChangeNumberCallback(String phoneNumber, boolean isChecked);
    }
}
