/*
 * Builds the leaf row for one screening session. It shows the start time as hours and minutes, and
 * a label that joins the screen format with a language note chosen by the session's isDub flag.
 * Each IconTreeItem wraps one SessionResult and is Serializable, so it can go through Java
 * serialization together with that result.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.unnamed.b.atv.model.TreeNode;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.SessionResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.io.Serializable;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class SecondLevelTreeHolder extends TreeNode.BaseNodeViewHolder<SecondLevelTreeHolder.IconTreeItem> {
    private CustomTextView time, dub;
    private Context mContext;

    public SecondLevelTreeHolder(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View createNodeView(TreeNode node, IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.second_child_level_layout, null, false);
        time = (CustomTextView) view.findViewById(R.id.time);
        dub = (CustomTextView) view.findViewById(R.id.dub);

        // Show only "HH:mm" from a "date HH:mm:ss" session time
        String[] parts = value.sessionResult.getSessionTime().split(" ", -1);
        // A limit of -1 keeps trailing empty strings, so "day 19:30:00 " yields three parts and no
        // time is set, which leaves the layout's own text. A null sessionTime throws at the split
        // above.
        if (null != parts && parts.length == 2) {
            if (parts[1].split(":", -1).length == 3) {
                time.setText(parts[1].split(":", -1)[0] + ":" + parts[1].split(":", -1)[1]);
            }
        }

        // FILM_SCREEN_FORMAT is looked up by versionId. The text after " - " is one fixed label
        // when isIsDub is true and another when it is false.
        dub.setText(Constants.FILM_SCREEN_FORMAT.get(value.sessionResult.getVersionId()) +
                " - " + (value.sessionResult.isIsDub() ? "Thuyết minh" : "Phụ đề"));
        return view;
    }

    public static class IconTreeItem implements Serializable{
        public SessionResult sessionResult;

        public IconTreeItem(SessionResult sessionResult) {
            this.sessionResult = sessionResult;
        }

        public SessionResult getSessionResult() {
            return sessionResult;
        }

        public void setSessionResult(SessionResult sessionResult) {
            this.sessionResult = sessionResult;
        }
    }
}
