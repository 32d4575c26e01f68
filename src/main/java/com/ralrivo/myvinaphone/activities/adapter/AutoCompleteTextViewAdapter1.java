/*
 * Keeps two lists: allItems, every entry, and shownItems, what the dropdown shows. getCount,
 * getItem and getView read only shownItems; the filter builds a new list from allItems, and
 * publishResults replaces shownItems with it and refreshes. ArrayAdapter's own item storage is
 * left empty, so every read goes through these overrides. A subclass can show delete icons by
 * overriding bindDelete.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrivo.myvinaphone.R;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Suggestions of an InstantAutoComplete field (provinces, complaint types, amounts). Each row is
 * the given layout (item_suggestion_list or item_gridview_danh_sach_so) showing one text; typing
 * keeps the entries that contain the typed text, ignoring case and Vietnamese accents, and an
 * empty field shows them all.
 */
public class AutoCompleteTextViewAdapter1 extends ArrayAdapter<String> {
    protected final int layoutResource;
    /**
     * The caller's list is kept as it is, not copied, so entries the caller adds later take part
     * in the next filtering.
     */
    protected final List<String> allItems;
    protected final List<String> shownItems = new ArrayList<>();

    public AutoCompleteTextViewAdapter1(Context context, int layoutResource, List<String> items) {
        // No items are handed to ArrayAdapter; the overridden getCount and getItem supply them
        // instead.
        super(context, layoutResource);
        this.layoutResource = layoutResource;
        this.allItems = items;
        shownItems.addAll(items);
    }

    @Override
    public int getCount() {
        return shownItems.size();
    }

    @Override
    public String getItem(int position) {
        return shownItems.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row view is reused when the list offers one, so a row is inflated only when
        // none is available.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutResource, parent, false);
        // tvMaThanhToan is tried first, then tvNumber, so either row layout works; a layout with
        // neither id shows no text.
        TextView text = view.findViewById(R.id.tvMaThanhToan);
        if (text == null) {
            text = view.findViewById(R.id.tvNumber);
        }
        if (text != null) {
            text.setText(getItem(position));
        }
        ImageView delete = view.findViewById(R.id.ivDelete);
        if (delete != null) {
            bindDelete(delete, position);
        }
        return view;
    }

    /** Rows of this adapter cannot be removed, so their delete icon stays hidden. */
    protected void bindDelete(ImageView delete, int position) {
        delete.setVisibility(View.GONE);
    }

    /**
     * NFD splits accented letters into a base letter plus combining marks, and \p{M} removes the
     * marks. đ and Đ do not decompose, so they are replaced separately. Example: "Đà Nẵng" gives
     * "da nang". A null becomes "".
     */
    static String normalize(String text) {
        String decomposed = Normalizer.normalize(text == null ? "" : text, Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "")
                .replace('đ', 'd').replace('Đ', 'D');
        return decomposed.toLowerCase(Locale.ROOT);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<String> result = new ArrayList<>();
                // The typed text is trimmed and then normalized, so "  Hà " matches as "ha".
                String typed = normalize(constraint == null ? "" : constraint.toString().trim());
                // The loop runs over a copy, so a change to the caller's list while the loop runs
                // does not end it with ConcurrentModificationException.
                for (String item : new ArrayList<>(allItems)) {
                    // Matching finds the text anywhere in the entry: "ha" keeps "Hà Nội" and also
                    // "Thái Bình". An empty entry keeps every item in the original order.
                    if (typed.isEmpty() || normalize(item).contains(typed)) {
                        result.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = result;
                results.count = result.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                shownItems.clear();
                // When results.values is null, shownItems stays empty and the dropdown shows no
                // rows.
                if (results.values != null) {
                    shownItems.addAll((List<String>) results.values);
                }
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // The chosen entry goes into the field exactly as stored, accents included, not in
                // its normalized form.
                return (String) resultValue;
            }
        };
    }
}
