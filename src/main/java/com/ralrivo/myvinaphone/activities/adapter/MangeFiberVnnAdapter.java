/*
 * Shows a list of accounts as checkboxes and forwards each check or uncheck to one host fragment,
 * which the chosen constructor picks from four fragment types. On a change, the listener calls
 * that host's add or remove methods with the row's account and contact and then calls its
 * customSpinner. Every bind shows the row unchecked and resets the item's check mark to "0".
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.fragments.AddFiberVnnFragment;
import com.ralrivo.myvinaphone.activities.fragments.AddMyTVFragment;
import com.ralrivo.myvinaphone.activities.fragments.AddVNPTFragment;
import com.ralrivo.myvinaphone.activities.fragments.FragmentHomeFiber;
import com.ralrivo.myvinaphone.activities.fragments.FragmentHomeMyTV;
import com.ralrivo.myvinaphone.activities.models.TraCuuMyTVFiberModel.TraCuuItem;

import java.util.List;

public class MangeFiberVnnAdapter extends BaseAdapter {

    private Context context;
    private List<TraCuuItem> listAccount;
    private AddMyTVFragment fragment;
    private AddFiberVnnFragment fiberVnnFragment;
    private AddVNPTFragment addVNPTFragment;
    private FragmentHomeMyTV mFragmentHomeMyTV;
    private FragmentHomeFiber mFragmentHomeFiber;

    /**
     * Sets fragment, fiberVnnFragment and addVNPTFragment; when both of the first two are
     * non-null, fragment receives every change.
     */
    public MangeFiberVnnAdapter(Context context, List<TraCuuItem> listAccount,
                                AddMyTVFragment fragment, AddFiberVnnFragment fiberVnnFragment, AddVNPTFragment fragment2) {
        this.context = context;
        this.listAccount = listAccount;
        this.fragment = fragment;
        this.fiberVnnFragment = fiberVnnFragment;
        this.addVNPTFragment = fragment2;
    }

    /**
     * Leaves the other host fields null, so every change goes to mFragmentHomeMyTV.
     */
    public MangeFiberVnnAdapter(Context context, List<TraCuuItem> listAccount,
                                FragmentHomeMyTV mFragmentHomeMyTV) {
        this.context = context;
        this.listAccount = listAccount;
        this.mFragmentHomeMyTV = mFragmentHomeMyTV;
    }

    /**
     * Leaves the other host fields null, so every change goes to mFragmentHomeFiber.
     */
    public MangeFiberVnnAdapter(Context context, List<TraCuuItem> listAccount, FragmentHomeFiber mFragmentHomeFiber) {
        this.context = context;
        this.listAccount = listAccount;
        this.mFragmentHomeFiber = mFragmentHomeFiber;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are never asked for a position.
        return null != listAccount ? listAccount.size() : 0;
    }

    @Override
    public TraCuuItem getItem(int position) {
        return listAccount.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are only positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TraCuuItem tcItem = listAccount.get(position);

        // The inflater comes from the application context, so the row is styled with the
        // application's theme rather than the hosting activity's.
        LayoutInflater mInflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            // With a null parent the root's layout attributes are not applied; a reused
            // convertView skips inflation.
            convertView = mInflater.inflate(R.layout.list_account_checked, null);
        }

        final CheckBox chkAcount = (CheckBox) convertView.findViewById(R.id.account_checked);
        // Together with setIsCheckItem("0") below, this means a checked state is not kept when the
        // list scrolls or redraws.
        chkAcount.setChecked(false);

        TextView tvCheckBoxTitle = (TextView) convertView.findViewById(R.id.tvCheckBoxTitle);
        tvCheckBoxTitle.setText(tcItem.getAccount());
        tcItem.setIsCheckItem("0");
        // The listener captures this bind's item, so the account and contact it forwards belong to
        // the row shown.
        chkAcount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton,
                                         boolean isChecked) {
                if (isChecked) {
                    // Only one host branch runs per change, chosen as the first non-null field in
                    // the order fragment, fiberVnnFragment, mFragmentHomeMyTV, mFragmentHomeFiber.
                    if (fragment != null) {
                        fragment.addAccount(tcItem.getAccount());
                        fragment.addContact(tcItem.getContact());
                        fragment.customSpinner();
                    } else if (fiberVnnFragment != null) {
                        fiberVnnFragment.addAccountFiber(tcItem.getAccount());
                        fiberVnnFragment.addContactFiber(tcItem.getContact());
                        fiberVnnFragment.customSpinner();
                    } else if (mFragmentHomeMyTV != null) {
                        mFragmentHomeMyTV.clearMlist();
                        mFragmentHomeMyTV.addAccountMyTV(tcItem.getAccount());
                        mFragmentHomeMyTV.addContactMyTV(tcItem.getContact());
                        mFragmentHomeMyTV.customSpinner();
                    } else if (mFragmentHomeFiber != null) {
                        mFragmentHomeFiber.clearList();
                        mFragmentHomeFiber.addAccountFiber(tcItem.getAccount());
                        mFragmentHomeFiber.addContactFiber(tcItem.getContact());
                        mFragmentHomeFiber.customSpinner();
                    }
                } else {
                    // Unchecking calls the matching remove methods with the same account and
                    // contact that checking added.
                    if (fragment != null) {
                        fragment.removeAccount(tcItem.getAccount());
                        fragment.removeContact(tcItem.getContact());
                        fragment.customSpinner();
                    } else if (fiberVnnFragment != null) {
                        fiberVnnFragment.removeAccountFiber(tcItem.getAccount());
                        fiberVnnFragment.removeContactFiber(tcItem.getContact());
                        fiberVnnFragment.customSpinner();
                    } else if (mFragmentHomeMyTV != null) {
                        mFragmentHomeMyTV.clearMlist();
                        mFragmentHomeMyTV.removeAccountMyTV(tcItem.getAccount());
                        mFragmentHomeMyTV.removeContactMyTV(tcItem.getContact());
                        mFragmentHomeMyTV.customSpinner();
                    } else if (mFragmentHomeFiber != null) {
                        mFragmentHomeFiber.clearList();
                        mFragmentHomeFiber.removeAccountFiber(tcItem.getAccount());
                        mFragmentHomeFiber.removeContactFiber(tcItem.getContact());
                        mFragmentHomeFiber.customSpinner();
                    }
                }
            }
        });

        return convertView;
    }


}
