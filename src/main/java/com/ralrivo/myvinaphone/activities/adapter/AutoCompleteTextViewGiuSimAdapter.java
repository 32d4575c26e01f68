package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;

import java.util.List;

/**
 * Numbers searched before on the keep-number screens (item_gridview_danh_sach_so rows).
 */
public class AutoCompleteTextViewGiuSimAdapter extends AutoCompleteTextViewAdapter1 {
    public AutoCompleteTextViewGiuSimAdapter(Context context, int layoutResource, List<String> items) {
        super(context, layoutResource, items);
    }
}
