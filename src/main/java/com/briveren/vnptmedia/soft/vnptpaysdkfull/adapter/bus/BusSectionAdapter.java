package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

/**
 * Base of the sectioned list adapters shown in a BusSectionListView. Subclasses give the rows
 * (getBusView), say where the sections start (SectionIndexer) and draw a section title both on
 * the first row of a section (bindSectionHeader) and in the header pinned over the list
 * (configurePinnedHeader). The adapter also listens to the list's scroll, to move the pinned
 * header.
 */
public abstract class BusSectionAdapter extends BaseAdapter implements SectionIndexer, OnScrollListener {

    /** No pinned header: the list is empty or the position is before the first row. */
    public static final int PINNED_HEADER_GONE = 0;
    /** The pinned header stays at the top of the list. */
    public static final int PINNED_HEADER_VISIBLE = 1;
    /** The position is the last row of its section: the next title pushes the header up. */
    public static final int PINNED_HEADER_PUSHED_UP = 2;

    /**
     * The pinned-header state for the first visible position.
     */
    public int getPinnedHeaderState(int position) {
        if (position < 0 || getCount() == 0) {
            return PINNED_HEADER_GONE;
        }
        int section = getSectionForPosition(position);
        if (section < 0) {
            return PINNED_HEADER_GONE;
        }
        int nextSectionPosition = getPositionForSection(section + 1);
        if (section + 1 < getSections().length && nextSectionPosition != -1 && position == nextSectionPosition - 1) {
            return PINNED_HEADER_PUSHED_UP;
        }
        return PINNED_HEADER_VISIBLE;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof BusSectionListView) {
            ((BusSectionListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * The row view, with the section title shown when it is the first row of its section.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View res = getBusView(position, convertView, parent);
        int section = getSectionForPosition(position);
        boolean displaySectionHeader = section >= 0 && getPositionForSection(section) == position;
        bindSectionHeader(res, position, displaySectionHeader);
        return res;
    }

    /**
     * Shows or hides the section title part of a row view.
     */
    protected abstract void bindSectionHeader(View view, int position, boolean displaySectionHeader);

    /**
     * The row view for the position, without its section title.
     */
    public abstract View getBusView(int position, View convertView, ViewGroup parent);

    /**
     * Writes the title of the position's section into the pinned header; alpha (0-255) fades it
     * while it is pushed up.
     */
    public abstract void configurePinnedHeader(View header, int position, int alpha);
}
