/*
 * Feeds an ExpandableListView with question groups and their answers. The groups are the header
 * strings in order, and each header is also the key into the HashMap holding its child list, so
 * every header needs an entry there and two equal headers share one list. Views are reused through
 * convertView and filled from the list_expandable_group and list_expandable_row layouts.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.MyAskModel;

import java.util.HashMap;
import java.util.List;

/**
 * My questions (MyAskFragment), like FAQListAdapter: each group is a question I sent, its child
 * the answer (empty while there is none).
 */
public class MyAskListAdapter extends BaseExpandableListAdapter {
    private Context _context;
    private List<String> _listDataHeader;
    private HashMap<String, List<MyAskModel.MyAskItemModel>> _listDataChild;

    public MyAskListAdapter(Context context, List<String> listDataHeader, HashMap<String, List<MyAskModel.MyAskItemModel>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Takes the header string at groupPosition, looks up that header's list in the map, then
        // picks the child by index.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final MyAskModel.MyAskItemModel model = (MyAskModel.MyAskItemModel) getChild(groupPosition, childPosition);
        if (convertView == null) {
            // Inflated without a parent because the list view attaches the returned row itself.
            convertView = LayoutInflater.from(_context).inflate(R.layout.list_expandable_row, null);
        }
        TextView txtListChild = convertView.findViewById(R.id.lblListItem);
        // A missing answer becomes an empty row instead of passing null on.
        String answer = model.getANSWER() == null ? "" : model.getANSWER();
        // Html.fromHtml drops plain line breaks, so each newline becomes <br> to keep the answer's
        // lines; any HTML tags in the answer are rendered as well.
        txtListChild.setText(Html.fromHtml(answer.replace("\n", "<br>")));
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
            convertView = LayoutInflater.from(_context).inflate(R.layout.list_expandable_group, null);
        }
        TextView lblListHeader = convertView.findViewById(R.id.lblListHeader);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);
        ImageView ivGroupIndicator = convertView.findViewById(R.id.ivGroupIndicator);
        // The indicator's selected state follows isExpanded, so a selector drawable on it can show
        // the open or closed look.
        ivGroupIndicator.setSelected(isExpanded);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift when the data changes, so they are not stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
