package com.ralrivo.myvinaphone.activities.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical panel whose first child is a handle and whose second child is the content: a tap on
 * the handle shows or hides the content. The content starts collapsed.
 */
public class ExpandablePanel extends LinearLayout {
    private View mHandle;
    private View mContent;
    private boolean mExpanded = false;

    public ExpandablePanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() < 2) {
            return;
        }
        mHandle = getChildAt(0);
        mContent = getChildAt(1);
        mContent.setVisibility(GONE);
        mHandle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded = !mExpanded;
                mContent.setVisibility(mExpanded ? VISIBLE : GONE);
            }
        });
    }
}
