/*
 * Shows recent contacts as rows of name and formatted phone number, and passes the tapped contact
 * to the caller's ContactRecentClick. Unlike the contacts adapter, it neither copies nor pages the
 * list. It keeps the list reference it is given and shows every entry, so the owner changes the
 * rows by editing that list and notifying the adapter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.moneytransfer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class AdapterChoseRecentContact extends RecyclerView.Adapter<AdapterChoseRecentContact.ViewHolder> {
    private Context context;
    /**
     * The caller's own list; its size drives getItemCount, so any edit to it has to be followed by
     * a notify call before the next layout.
     */
    private ArrayList<UIV3Contacts> uiv3ContactsArrayList;
    private ContactRecentClick contactRecentClick;

    public AdapterChoseRecentContact(Context context, ArrayList<UIV3Contacts> uiv3ContactsArrayList, ContactRecentClick contactRecentClick) {
        this.context = context;
        this.uiv3ContactsArrayList = uiv3ContactsArrayList;
        this.contactRecentClick = contactRecentClick;
    }

    @Override
    public AdapterChoseRecentContact.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterChoseRecentContact.ViewHolder(LayoutInflater.from(context).inflate(R.layout.uiv3_layout_chose_recent_contact, parent, false));
    }



    @Override
    public void onBindViewHolder(AdapterChoseRecentContact.ViewHolder holder, int position) {
        UIV3Contacts uiv3Contacts = uiv3ContactsArrayList.get(position);
        holder.textName.setText(uiv3Contacts.getContactsName());
        holder.textPhoneNumber.setText(Utility.convertPhone(uiv3Contacts.getContactPhoneNumber()));

        // The position is stored as a tag and read back on tap, so the listener fetches the row's
        // contact; rebinding refreshes the tag when a view is recycled.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                contactRecentClick.contactRecentClick(uiv3ContactsArrayList.get(pos));
            }
        });


    }

    @Override
    public int getItemCount() {
        return uiv3ContactsArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        UIV3TextView textName, textPhoneNumber;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            textName = view.findViewById(R.id.text_name);
            textPhoneNumber = view.findViewById(R.id.text_phone_number);
        }
    }

    /**
     * Callback that receives the contact bound to the tapped row.
     */
    public interface ContactRecentClick{
        void contactRecentClick(UIV3Contacts uiv3Contacts);
    }


}
