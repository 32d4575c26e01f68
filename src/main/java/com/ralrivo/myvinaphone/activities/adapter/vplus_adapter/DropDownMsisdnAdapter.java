/*
 * Renders each phone-number string as a spinner row. For every row it inflates a fresh view, tints
 * a placeholder avatar with a random color, and shows both the full number and its last three
 * characters. Numbers stored in SharePref are marked in orange. getView and getDropDownView both
 * go through getCustomView, so the closed spinner and its open list look the same. The delete icon
 * passes the row position to the MyOnClickListener and opens a confirmation dialog through
 * DialogUtils, so setOnClickListener must be called before any row is clicked.
 */
package com.ralrivo.myvinaphone.activities.adapter.vplus_adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.listeners.MyOnClickListener;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;
import java.util.Random;

public class DropDownMsisdnAdapter extends ArrayAdapter<String> {

    private Context mContext;
    private ArrayList<String> mObjects;
    private int mCurrentPosition = 0;
    private MyOnClickListener onClickListener;
    int  mSectionCode = 0;
    public static  final String  TAG =  "DropdownAdapter";
    /**
     * The list reference is passed to ArrayAdapter and also kept in mObjects, which getCount and
     * getCustomView read.
     */
    public DropDownMsisdnAdapter(@NonNull Context context, int resource, ArrayList<String> objects, int mSectionCode) {
        super(context, resource, objects);
        this.mObjects = objects;
        this.mContext = context;
        this.mSectionCode = mSectionCode;
    }

    public MyOnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(MyOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ArrayList<String> getmObjects() {
        return mObjects;
    }

    /**
     * Replaces only the list read by getCount and getCustomView, and does not notify. Callers must
     * call notifyDataSetChanged for the change to be drawn.
     */
    public void setmObjects(ArrayList<String> mObjects) {
        this.mObjects = mObjects;
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);

    }

    public View getCustomView(final  int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is ignored and a new row is inflated on every call, so no styling from
        // another position can carry over. That is why the highlight checks below need no else
        // branch to reset color or visibility.
        View mView = inflater.inflate(R.layout.item_list_msisdn_drop_down_layout, parent, false);

        TextView tvLocationDropDown = mView.findViewById(R.id.tvLocationDropDown);
        ImageView imgChange = mView.findViewById(R.id.imgChange);
        ConstraintLayout rlItemDropDown = mView.findViewById(R.id.rlItemDropDown);
        RoundedImageView ivNoAccount = mView.findViewById(R.id.ivNoAccount);
        Random rnd = new Random();
        // Each channel is nextInt(246)+10, a value in 10..255, which keeps the tint away from
        // near-black. Because the color is drawn on every call, the avatar color changes whenever
        // the row is rebuilt.
        int color = Color.argb(255, rnd.nextInt(246)+10, rnd.nextInt(246)+10, rnd.nextInt(246)+10);
        ivNoAccount.setColorFilter(color);
        tvLocationDropDown.setText(mObjects.get(position));
        TextView tvMsisdnLayout = mView.findViewById(R.id.msisdn_layout);
        int len = mObjects.get(position).length();
        // Takes the last three characters: "0912345678" has length 10 and yields substring(7, 10)
        // = "678". An entry shorter than three characters makes substring throw.
        tvMsisdnLayout.setText(mObjects.get(position).substring(len -3, len));
        // The entry is compared case-insensitively with three stored values. A match on any one of
        // them gives the same orange text and hidden delete icon.
        String  codinh = SharePref.read("home_codinh_msisdn", "");
        // highlight the logged-in, fixed-line and fiber accounts and hide their delete button
        if(SharePref.read("phone_number_login", "").equalsIgnoreCase(mObjects.get(position))){
            tvLocationDropDown.setTextColor(Color.parseColor("#FF9A09"));
            imgChange.setVisibility(View.INVISIBLE);
        }
        if(codinh.equalsIgnoreCase(mObjects.get(position))){
            tvLocationDropDown.setTextColor(Color.parseColor("#FF9A09"));
            imgChange.setVisibility(View.INVISIBLE);
        }
        if(SharePref.read("account_fiber", "").equalsIgnoreCase(mObjects.get(position))){
            tvLocationDropDown.setTextColor(Color.parseColor("#FF9A09"));
            imgChange.setVisibility(View.INVISIBLE);
        }
        imgChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured as a final parameter and stored on the listener before
                // the dialog opens, so the listener knows which entry the confirmation refers to.
                onClickListener.setPostion(position);
                DialogUtils.showDialogBeforeDeleteItem(mContext, onClickListener);
            }
        });

        return mView;
    }

    /**
     * Records the position in mCurrentPosition and calls notifyDataSetChanged so the attached
     * views rebind.
     */
    public void setSelectedItem(final int position) {
        Log.i(TAG, "setSelectedItem: "+ position);
        mCurrentPosition = position;
        notifyDataSetChanged();

    }
}
