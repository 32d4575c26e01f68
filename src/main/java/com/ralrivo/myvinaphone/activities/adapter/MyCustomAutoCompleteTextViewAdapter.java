package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * Payment codes entered before, offered under the payment-code field. Unlike the other
 * suggestion adapters, each row's delete icon removes that code from the list.
 */
public class MyCustomAutoCompleteTextViewAdapter extends AutoCompleteTextViewAdapter1 {
    public MyCustomAutoCompleteTextViewAdapter(Context context, int layoutResource, List<String> items) {
        super(context, layoutResource, items);
    }

    @Override
    protected void bindDelete(ImageView delete, int position) {
        delete.setVisibility(View.VISIBLE);
        final String item = getItem(position);
        delete.setOnClickListener(v -> {
            allItems.remove(item);
            shownItems.remove(item);
            notifyDataSetChanged();
        });
    }
}
