/*
 * Shows a searchable list of contacts in pages of up to 30 rows and reports a tapped contact to
 * the caller. The constructor copies the given contacts into a master list and a visible list. The
 * filter rebuilds the visible list from the master list by matching names. Both the constructor
 * and publishResults reset the shown count to the first page. updateData grows that count by 30 on
 * each call, and OnDataChange receives the match count after each filter run.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.moneytransfer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class AdapterChoseContacts extends RecyclerView.Adapter<AdapterChoseContacts.ViewHolder> implements Filterable {
    private LayoutInflater inflater;
    /**
     * contactsArrayList is the unfiltered master copy and is only read after construction;
     * filterArrayList holds the current matches and is what the rows bind to.
     */
    private ArrayList<UIV3Contacts> contactsArrayList, filterArrayList;
    private ContactClick contactClick;
    /**
     * Number of rows reported to RecyclerView, never more than filterArrayList.size(); it lets the
     * list reveal matches one page of 30 at a time.
     */
    private int curentItem = 0;
    private OnDataChange onDataChange;

    public AdapterChoseContacts(Context context, ArrayList<UIV3Contacts> uiv3ContactsArrayList, ContactClick contactClick, OnDataChange onDataChange) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contactClick = contactClick;
        this.contactsArrayList = new ArrayList<>();
        this.contactsArrayList.addAll(uiv3ContactsArrayList);
        this.filterArrayList = new ArrayList<>();
        filterArrayList.addAll(uiv3ContactsArrayList);
        // Initial page: 75 contacts give 30 rows, 12 contacts give 12 rows, and an empty list
        // leaves the count at 0.
        if (filterArrayList.size() > 0) {
            if (filterArrayList.size() > 30) {
                curentItem = 30;
            } else {
                curentItem = filterArrayList.size();
            }
        }
        this.onDataChange = onDataChange;
    }

    @Override
    public AdapterChoseContacts.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterChoseContacts.ViewHolder(inflater.inflate(R.layout.uiv3_layout_contact_list, parent, false));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(AdapterChoseContacts.ViewHolder holder, int position) {
        UIV3Contacts uiv3Contacts = filterArrayList.get(position);
        holder.textName.setText(uiv3Contacts.getContactsName());
        holder.textPhone.setText(Utility.convertPhone(uiv3Contacts.getContactPhoneNumber()));
        // The tag is rewritten on every bind so a recycled row reports its current position, which
        // indexes filterArrayList when the row is tapped.
        holder.root.setTag(position);
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                contactClick.contactClick(filterArrayList.get(pos));
            }
        });

    }

    @Override
    public int getItemCount() {
        return curentItem;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private UIV3TextView textName, textPhone;
        private View root;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            textName = view.findViewById(R.id.text_name);
            textPhone = view.findViewById(R.id.text_phone);
            root = view.findViewById(R.id.root);
        }
    }

    public interface ContactClick {
        void contactClick(UIV3Contacts uiv3Contacts);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Matching is a case-insensitive substring test on the name only, so "an" keeps
                // "Lan" and phone numbers are not searched. An empty query passes back the whole
                // master list.
                String charString = charSequence.toString();
                FilterResults filterResults = new FilterResults();
                if (charString.isEmpty()) {
                    filterResults.values = contactsArrayList;
                    filterResults.count = contactsArrayList.size();
                } else {
                    ArrayList<UIV3Contacts> filteredList = new ArrayList<>();
                    for (UIV3Contacts row : contactsArrayList) {
                        if (row.getContactsName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    filterResults.values = filteredList;
                    filterResults.count = filteredList.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread after performFiltering. The visible list is refilled in
                // place rather than replaced, and the page count restarts at 30 so a new search
                // always begins at the first page.
                filterArrayList.clear();
                filterArrayList.addAll((ArrayList) results.values);
                curentItem = 0;
                if (filterArrayList.size() > 0) {
                    if (filterArrayList.size() > 30) {
                        curentItem = 30;
                    } else {
                        curentItem = filterArrayList.size();
                    }
                }

                if (onDataChange != null) {
                    // Reports the total number of matches, not the number of rows currently shown.
                    onDataChange.onData(filterArrayList.size());
                }
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Reveals the next page: with 75 matches the count goes 30, 60, then 75, and stays at 75 on
     * later calls. The whole list is redrawn through notifyDataSetChanged.
     */
    public void updateData() {
        if (filterArrayList.size() > 0) {
            if (filterArrayList.size() > curentItem + 30) {
                curentItem += 30;
            } else {
                curentItem = filterArrayList.size();
            }
        }
        notifyDataSetChanged();
    }

    public interface OnDataChange {
        void onData(int size);
    }

}
