/*
 * Backs an ExpandableListView of FAQ entries. Each group is a header title, and its children are
 * the FAQ items stored under that title in the map. Every lookup goes from header position to
 * title to map entry, so each header must have a matching list in the map. Child rows show the
 * answer rendered as HTML; group rows show the title in bold and an indicator whose selected state
 * follows expansion. Both row kinds reuse convertView when the list supplies one.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.FAQResponse;

import java.util.HashMap;
import java.util.List;

public class FAQListAdapter extends BaseExpandableListAdapter {
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    private Context _context;
    private List<String> _listDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<FAQResponse.FAQItemModel>> _listDataChild;
    private ExpandableListView exListView;

    public FAQListAdapter(Context context, List<String> listDataHeader, HashMap<String, List<FAQResponse.FAQItemModel>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    /**
     * Lookup example: with headers ["A","B"], getChild(1, 0) reads title "B" and then the first
     * item of the map's list for "B".
     */
    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
    }

    /**
     * Ids are plain positions, and hasStableIds returns false, so the list does not treat ids as
     * lasting across data changes.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final FAQResponse.FAQItemModel model = (FAQResponse.FAQItemModel) getChild(groupPosition, childPosition);
        // Newlines are turned into <br> before Html.fromHtml, because HTML parsing folds plain
        // newlines into spaces. For example, "Yes\nNo" becomes "Yes<br>No" and displays on two
        // lines. The answer must be non-null.
        Spanned result = Html.fromHtml(model.getANSWER().replace("\n", "<br>"));
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing a null parent means the root layout params from the XML are not applied to
            // the inflated row.
            convertView = infalInflater.inflate(R.layout.list_expandable_row, null);
        }

        TextView txtListChild = (TextView) convertView.findViewById(R.id.lblListItem);

        txtListChild.setText(result);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_expandable_group, null);
        }
        TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
        // The typeface is set on every bind, so a reused row is always bold.
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);
        ImageView ivGroupIndicator = (ImageView) convertView.findViewById(R.id.ivGroupIndicator);
        // Tying selected to isExpanded lets a state-list drawable on the indicator, if it has one,
        // show the expanded or the collapsed image.
        ivGroupIndicator.setSelected(isExpanded);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Returning true lets child rows receive click and selection events.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
