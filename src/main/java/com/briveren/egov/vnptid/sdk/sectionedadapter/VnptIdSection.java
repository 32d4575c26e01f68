/*
 * Base class for one section. Subclasses report their row count and create and bind row holders.
 * The base keeps the layouts taken from VnptIdSectionParameters and whether a header exists. The
 * adapter sizes each section with getSectionItemsTotal and asks for header holders only when
 * hasHeader is true.
 */
package com.briveren.egov.vnptid.sdk.sectionedadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One block of a VnptIdSectionedRecyclerViewAdapter: an optional header followed by its rows.
 */
public abstract class VnptIdSection {
    private final Integer itemResourceId;
    private final Integer headerResourceId;
    private final boolean hasHeader;

    public VnptIdSection(VnptIdSectionParameters sectionParameters) {
        this.itemResourceId = sectionParameters.itemResourceId;
        this.headerResourceId = sectionParameters.headerResourceId;
        // A header exists exactly when a header layout was given, and this is fixed at
        // construction.
        this.hasHeader = sectionParameters.headerResourceId != null;
    }

    public final boolean hasHeader() {
        return hasHeader;
    }

    public final Integer getItemResourceId() {
        return itemResourceId;
    }

    public final Integer getHeaderResourceId() {
        return headerResourceId;
    }

    /**
     * Rows plus the header, if there is one.
     */
    public final int getSectionItemsTotal() {
        // For example, 3 rows give 4 with a header and 3 without. The adapter adds these totals up
        // to map positions.
        return getContentItemsTotal() + (hasHeader ? 1 : 0);
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    /**
     * position is the row index within the section, counting from 0 after the header.
     */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * Throws by default. A section built with a header layout must override this, because the
     * adapter calls it for header view types.
     */
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        throw new UnsupportedOperationException("This section has no header");
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }
}
