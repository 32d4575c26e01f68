/*
 * Builds the expandable group row of the tree: it shows a name, loads an icon through Glide, and
 * turns an arrow when the node opens or closes. The tree library calls createNodeView before
 * toggle, and toggle uses the arrow view captured during createNodeView.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.bumptech.glide.Glide;
import com.unnamed.b.atv.model.TreeNode;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class GroupTreeHolder extends TreeNode.BaseNodeViewHolder<GroupTreeHolder.IconTreeItem> {
    private ImageView arrow, logo;
    private CustomTextView tvValue;
    private Context mContext;

    public GroupTreeHolder(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View createNodeView(TreeNode node, IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.layout_icon_node, null, false);
        arrow = (ImageView) view.findViewById(R.id.arrow);
        logo = (ImageView) view.findViewById(R.id.logo);
        tvValue = (CustomTextView) view.findViewById(R.id.name);
        tvValue.setText(value.name);

        // value.icon goes straight to Glide, which loads it asynchronously into logo after this
        // method has returned the view.
        Glide.with(mContext).load(value.icon)
                .centerCrop()
                .fitCenter()
                .into(logo);


        return view;
    }

    @Override
    public void toggle(boolean active) {
        // Both branches set the same drawable; only the rotation differs, 180 degrees when active
        // and 0 otherwise.
        if (active) {
            arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
            arrow.setRotation(180);
        } else {
            arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
            arrow.setRotation(0);
        }

    }

    public static class IconTreeItem {
        public String icon;
        public String name;

        public IconTreeItem(String icon, String name) {
            this.icon = icon;
            this.name = name;
        }
    }
}
