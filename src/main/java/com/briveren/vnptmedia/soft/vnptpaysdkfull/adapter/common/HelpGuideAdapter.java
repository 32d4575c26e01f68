/*
 * Drives an expandable help list in which each header string is one group holding exactly one
 * child row. Group rows show the header, switch text style by expansion state and turn the arrow
 * by 180 degrees when open. The child text shown is chosen by group index from eight string
 * resources, each formatted with an HTML link snippet and rendered as clickable spanned text. The
 * header-keyed map passed in is read only through getChild.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.common;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;

import java.util.HashMap;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class HelpGuideAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<String> mHeaders;
    private HashMap<String, String> mChilds;

    public HelpGuideAdapter(Context context, List<String> header, HashMap<String, String> child) {
        this.mContext = context;
        this.mHeaders = header;
        this.mChilds = child;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Looks up the map by the header text at this group, so equal headers share one value and
        // a header with no entry gives null. The child index plays no part because each group has
        // a single child.
        return this.mChilds.get(this.mHeaders.get(groupPosition));
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        final String childText = (String) getChild(groupPosition, childPosition);

        // Inflates against the parent without attaching, so the parent's layout params apply while
        // the list itself adds the row.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.help_guide_child, parent, false);
        }

        CustomTextView helpChild = convertView.findViewById(R.id.help_child);
        String txtHelpText = "";
        // Groups 0 to 7 each pair their own string resource with a link snippet that String.format
        // puts into the resource's format specifier. Any later group falls to default, so the
        // child shows empty text.
        switch (groupPosition){
            case 0:
                txtHelpText = String.format(mContext.getResources().getString(R.string.guide_array_item1), "<font color=#057aff><a href='fenbeno://www.youtube.com/watch?v=GzeFkSD22Ds'>tại đây</font>");
                break;
            case 1:
                txtHelpText = String.format(mContext.getResources().getString(R.string.guide_array_item2), "<font color=#057aff><a href='fenbeno://www.youtube.com/watch?v=J1NpHe15HF8'>tại đây</font>");
                break;
            case 2:
                txtHelpText = String.format(mContext.getResources().getString(R.string.guide_array_item3), "<font color=#057aff><a href='fenbeno://www.youtube.com/watch?v=OFTWHGiEHq4'>tại đây</font>");
                break;
            case 3:
                txtHelpText = String.format(mContext.getResources().getString(R.string.guide_array_item4), "<font color=#057aff><a href='fenbeno://www.youtube.com/watch?v=__XGH3ggxg8'>tại đây</font>");
                break;
            case 4:
                txtHelpText = String.format(mContext.getResources().getString(R.string.guide_array_item5), "<font color=#057aff><a href='fenbeno://www.youtube.com/watch?v=_o-3Y0Xjikk'>tại đây</font>");
                break;
            case 5:
                txtHelpText = String.format(mContext.getResources().getString(R.string.guide_array_item6), "<font color=#057aff><a href='fenbeno://www.youtube.com/watch?v=f_LqnENlRwc'>tại đây</font>");
                break;
            case 6:
                txtHelpText = String.format(mContext.getResources().getString(R.string.guide_array_item7), "<font color=#057aff><a href='fenbeno://www.youtube.com/watch?v=-lQaQh18n8c'>tại đây</font>");
                break;
            case 7:
                txtHelpText = String.format(mContext.getResources().getString(R.string.guide_array_item8), "<font color=#057aff><a href='payapp://pay.example/bill/help/account_guide'>tại đây</font>");
                break;
            default:
                break;
        }

        Spanned spanned;
        // Both branches make links in the text tappable. From API 24 the flag form of
        // Html.fromHtml is called in legacy mode, and older releases use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            helpChild.setMovementMethod(LinkMovementMethod.getInstance());
            // Newlines become <br/> because HTML parsing folds a plain newline into a space, so
            // line breaks in the resource would otherwise be lost.
            spanned = Html.fromHtml(txtHelpText.replace("\n", "<br/>"), Html.FROM_HTML_MODE_LEGACY);
        } else {
            helpChild.setMovementMethod(LinkMovementMethod.getInstance());
            spanned = Html.fromHtml(txtHelpText.replace("\n", "<br/>"));
        }
        helpChild.setText(spanned);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Fixed at one child per group, which matches the single guide text that getChildView
        // builds.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.mHeaders.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.mHeaders.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Uses the same non-attaching inflate as the child rows.
            convertView = infalInflater.inflate(R.layout.help_guide_header, parent, false);
        }

        CustomTextView header = (CustomTextView) convertView
                .findViewById(R.id.header);
        ImageView arrow = convertView.findViewById(R.id.arrow);

        header.setText(headerTitle);
        // Expanded groups get the BusDate style and a 180-degree arrow, and collapsed ones get the
        // TvServiceItem style at 0 degrees. Because both branches set style and rotation, a
        // recycled header never keeps the previous state.
        float degrees = 0;
        if (isExpanded) {
            header.setTextAppearance(mContext, R.style.TextAppearance_BusDate);
            arrow.setImageResource(R.drawable.arrow_down);
            degrees = 180;
        } else {
            header.setTextAppearance(mContext,
                    R.style.TextAppearance_TvServiceItem);
            arrow.setImageResource(R.drawable.arrow_down);
            degrees = 0;
        }

        arrow.setRotation(degrees);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift whenever the header list changes, so they are not
        // reported as stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
