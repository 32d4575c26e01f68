package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;

import java.util.List;

/**
 * Number prefixes offered when searching numbers to keep (item_gridview_danh_sach_so rows).
 */
public class AutoCompleteTextViewDauSoAdapter extends AutoCompleteTextViewAdapter1 {
    public AutoCompleteTextViewDauSoAdapter(Context context, int layoutResource, List<String> items) {
        super(context, layoutResource, items);
    }
}
