package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;

import java.util.List;

/**
 * Suggestions of a third InstantAutoComplete field on the same screen, filtered like
 * AutoCompleteTextViewAdapter1.
 */
public class AutoCompleteTextViewAdapter3 extends AutoCompleteTextViewAdapter1 {
    public AutoCompleteTextViewAdapter3(Context context, int layoutResource, List<String> items) {
        super(context, layoutResource, items);
    }
}
