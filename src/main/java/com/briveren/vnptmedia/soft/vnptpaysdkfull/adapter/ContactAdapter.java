/*
 * Binds a list of Contact objects to RecyclerView rows and hands the tapped contact's phone number
 * back to the activity given to the constructor. Each row shows the first character of the name in
 * a randomly tinted circle, the full name, the phone number, and a marker when the contact has the
 * wallet flag set. Tapping a row puts the number into a result Intent, sets RESULT_OK on that
 * activity and finishes it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Contact;

import java.util.List;
import java.util.Random;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ContactAdapter extends RecyclerView.Adapter<MailViewHolder> {
    private List<Contact> mContactsData;
    private Context mContext;
    private Activity mActivity;

    public ContactAdapter(Context context, Activity activity, List<Contact> contacts) {
        mContactsData = contacts;
        mContext = context;
        mActivity = activity;
    }

    @Override
    public MailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_contact_item, parent, false);
        MailViewHolder mailViewHolder = new MailViewHolder(view);
        return mailViewHolder;
    }

    @Override
    public void onBindViewHolder(MailViewHolder holder, int position) {
        holder.mIcon.setText(mContactsData.get(position).getName().substring(0, 1));
        holder.mSender.setText(mContactsData.get(position).getName());
        holder.mPhoneNumber.setText(mContactsData.get(position).getPhoneNumber());

        if (mContactsData.get(position).isWalletFenbeNo()) {
            holder.ivIconFenbeNo.setVisibility(View.VISIBLE);
        } else {
            holder.ivIconFenbeNo.setVisibility(View.GONE);
        }

        Random rnd = new Random();
        // A new random opaque color is drawn on every bind, so a row's circle changes color
        // whenever it is rebound, for example after scrolling away and back.
        int color = Color.argb(255 /*alpha*/, rnd.nextInt(256) /*R*/, rnd.nextInt(256) /*G*/, rnd.nextInt(256) /*B*/);
        ((GradientDrawable) holder.mIcon.getBackground().mutate()).setColor(color);

        // The listener reads the number from the holder's TextView when the tap happens, so it
        // returns whatever number that row shows at that moment.
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The activity that receives this result finds the number under the extra key
                // "phoneNumber".
                intent.putExtra("phoneNumber", holder.mPhoneNumber.getText().toString());
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mContactsData.size();
    }

}
