/*
 * Backs an expandable list in which each group is a header string and its children are the
 * AboutItemModel list stored under that same string in the map. Group rows show the title in bold,
 * with an indicator whose selected state follows expansion. Child rows render the item's answer
 * text as HTML.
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
import com.ralrivo.myvinaphone.activities.models.AboutResponse.AboutItemModel;

import java.util.HashMap;
import java.util.List;

public class AboutListAdapter extends BaseExpandableListAdapter {

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    private ExpandableListView exListView;

    private Context _context;

    /**
     * The order of this list sets the group positions, and every header must be a key in the child
     * map; otherwise getChild and getChildrenCount dereference a null list.
     */
    private List<String> _listDataHeader; // header titles
    // child data in format of header title, child title

    private HashMap<String, List<AboutItemModel>> _listDataChild;


    public AboutListAdapter(Context context, List<String> listDataHeader,

                            HashMap<String, List<AboutItemModel>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;

    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Resolves the header at groupPosition first, then indexes into that header's list.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, since only the child position is returned.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final AboutItemModel itemModel = (AboutItemModel) getChild(groupPosition, childPosition);
        // Html.fromHtml treats plain newlines as spaces, so each one becomes a br tag; for
        // example, "a\nb" shows on two lines.
        Spanned htmlAsSpanned = Html.fromHtml(itemModel.getANSWER().replace("\n","<br>"));

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A recycled row skips inflation, but the text view is still looked up and its text
            // reset on every call.
            convertView = infalInflater.inflate(R.layout.list_expandable_row, null);


        }

        TextView txtListChild = convertView.findViewById(R.id.lblListItem);

        txtListChild.setText(htmlAsSpanned);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts the list stored under this group's header, which follows the same map-lookup rule
        // as getChild.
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
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_expandable_group, null);
        }

        TextView lblListHeader = convertView.findViewById(R.id.lblListHeader);
        // The bold typeface is set again on each bind, so recycled rows keep it.
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        ImageView groupIndicator = convertView.findViewById(R.id.ivGroupIndicator);
        // Setting the selected state lets a state-based drawable on the indicator reflect whether
        // the group is open.
        groupIndicator.setSelected(isExpanded);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they are not declared stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }



}
