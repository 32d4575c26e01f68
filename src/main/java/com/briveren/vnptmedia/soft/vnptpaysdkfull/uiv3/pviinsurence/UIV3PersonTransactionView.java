/*
 * Displays one non-main insurance participant as a row in the order summary. The constructor
 * inflates the item layout into this view and caches its child views. updateData then copies a
 * PersonalInforPVI into them, hiding the ID, address, email and phone rows whose values are empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.pviinsurence;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person.PersonalInforPVI;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3PersonTransactionView extends RelativeLayout {

    UIV3TextView tvName, tvBirthday, tvGen, tvId, tvAddress, tvEmail, tvPhone;
    View llID, llAddress, llEmail, llPhone;
    private ImageView arrow;
    private View llContent;

    public UIV3PersonTransactionView(@NonNull Context context) {
        super(context);
        init();
    }

    public void init() {
        // Passing this as root attaches the inflated layout to this view, so rootView is this view
        // itself and the lookups search its children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_pvi_person_transaction_item, this);
        llID = rootView.findViewById(R.id.llID);
        llAddress = rootView.findViewById(R.id.llAddress);
        llEmail = rootView.findViewById(R.id.llEmail);
        llPhone = rootView.findViewById(R.id.llPhone);
        tvName = rootView.findViewById(R.id.tvName);
        tvBirthday = rootView.findViewById(R.id.tvBirthday);
        tvGen = rootView.findViewById(R.id.tvGen);
        tvId = rootView.findViewById(R.id.tvId);
        tvAddress = rootView.findViewById(R.id.tvAddress);
        tvEmail = rootView.findViewById(R.id.tvEmail);
        tvPhone = rootView.findViewById(R.id.tvPhone);
        arrow = rootView.findViewById(R.id.list_item_genre_arrow);
        llContent = rootView.findViewById(R.id.llContent);
    }

    /**
     * UIV3PVITransactionInfo.updateView builds a new row for each person, so rows hidden here
     * start out visible; calling this again on the same view does not show rows it hid before.
     */
    public void updateData(PersonalInforPVI personalInforPVI) {
        tvName.setText(personalInforPVI.getName());
        tvBirthday.setText(personalInforPVI.strBirthday);
        tvGen.setText(personalInforPVI.gender == 1 ? "Nam" : "Nữ");
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the row.
        if (TextUtils.isEmpty(personalInforPVI.id)) {
            llID.setVisibility(GONE);
        } else {
            tvId.setText(personalInforPVI.id);
        }
        if (TextUtils.isEmpty(personalInforPVI.address)) {
            llAddress.setVisibility(GONE);
        } else {
            tvAddress.setText(personalInforPVI.address);
        }

        if (TextUtils.isEmpty(personalInforPVI.email)) {
            llEmail.setVisibility(GONE);
        } else {
            tvEmail.setText(personalInforPVI.email);
        }

        if (TextUtils.isEmpty(personalInforPVI.phone)) {
            llPhone.setVisibility(GONE);
        } else {
            tvPhone.setText(personalInforPVI.phone);
        }
    }

}
