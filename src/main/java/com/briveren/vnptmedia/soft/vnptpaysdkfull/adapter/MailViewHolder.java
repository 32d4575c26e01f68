/*
 * Holds the views of one contact row, an icon text, name, phone number, circular image and
 * container layout, looked up once when the holder is built so binding code can reuse them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

class MailViewHolder extends RecyclerView.ViewHolder {
    TextView mIcon;
    TextView mSender;
    TextView mPhoneNumber;
    RelativeLayout mLayout;
    CircleImageView ivIconFenbeNo;

    MailViewHolder(View itemView) {
        super(itemView);

        // Each lookup returns null if the row layout lacks that id.
        mIcon = (TextView) itemView.findViewById(R.id.tvIcon);
        mSender = (TextView) itemView.findViewById(R.id.tvName);
        mPhoneNumber = (TextView) itemView.findViewById(R.id.tvPhoneNumber);
        ivIconFenbeNo = (CircleImageView) itemView.findViewById(R.id.ivIconFenbeNo);
        mLayout = (RelativeLayout) itemView.findViewById(R.id.layout);
    }
}
