/*
 * List adapter that reports no rows: count and id are zero and item and view are null, so a list
 * bound to it stays empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bank;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class ListBankWalletAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        return null;
    }

    public void clear() {
        throw null;
    }
}
