/*
 * Flattens a list of sections into one RecyclerView list, where each section contributes its
 * header, if any, and then its rows. Every lookup walks the sections in order, summing
 * getSectionItemsTotal until it reaches the section that holds the position. getItemViewType packs
 * the section index and header flag into the view type, and onCreateViewHolder unpacks it to pick
 * the layout and holder. onBindViewHolder then finds the section again by position. All of these
 * read the shared sections list, so it has to stay unchanged between a type lookup and the create
 * and bind that follow.
 */
package com.briveren.egov.vnptid.sdk.sectionedadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that lays its sections out one after another. View types encode the section
 * index and whether the row is a header: type = index * 2 (+1 for a header).
 */
public class VnptIdSectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_HEADER = 1;

    /**
     * Order here is display order: the first section added starts at position 0. Changing the list
     * does not itself notify the RecyclerView.
     */
    private final List<VnptIdSection> sections = new ArrayList<>();

    public void addSection(VnptIdSection section) {
        sections.add(section);
    }

    public void removeAllSections() {
        sections.clear();
    }

    /**
     * Returns the live list, so changes made through it alter what the adapter shows.
     */
    public List<VnptIdSection> getSections() {
        return sections;
    }

    /**
     * Turns an adapter-wide position into the row index inside its section (the header not counted).
     */
    public int getPositionInSection(int position) {
        // Take section A (header, 2 rows) and section B (no header, 3 rows): A covers 0..2 and B
        // covers 3..5. Position 2 gives 2 - 0 - 1 = 1, and position 4 gives 4 - 3 - 0 = 1. A
        // header position would give -1, which is why binding calls this only for rows.
        int start = 0;
        for (VnptIdSection section : sections) {
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                return position - start - (section.hasHeader() ? 1 : 0);
            }
            start += total;
        }
        // Reached when the position is at or past getItemCount.
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    public VnptIdSection getSectionForPosition(int position) {
        int start = 0;
        for (VnptIdSection section : sections) {
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                return section;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public int getItemCount() {
        // The sum of each section's rows plus its header. An empty sections list gives 0.
        int count = 0;
        for (VnptIdSection section : sections) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (int i = 0; i < sections.size(); i++) {
            VnptIdSection section = sections.get(i);
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                // Only a section's first position can be its header. With the example above,
                // position 0 gives type 1 and position 4 gives 1 * 2 + 0 = 2.
                boolean header = section.hasHeader() && position == start;
                return i * 2 + (header ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM);
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Integer division recovers the section index. For example, type 3 gives section 1, and 3
        // % 2 = 1 marks it as a header.
        VnptIdSection section = sections.get(viewType / 2);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType % 2 == VIEW_TYPE_HEADER) {
            // getHeaderResourceId unboxes to int here. A header type arises only when hasHeader is
            // true, so the value is non-null.
            View view = inflater.inflate(section.getHeaderResourceId(), parent, false);
            return section.getHeaderViewHolder(view);
        }
        View view = inflater.inflate(section.getItemResourceId(), parent, false);
        return section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VnptIdSection section = getSectionForPosition(position);
        // The type is recomputed from the position, so each bind walks the sections up to three
        // times.
        if (getItemViewType(position) % 2 == VIEW_TYPE_HEADER) {
            section.onBindHeaderViewHolder(holder);
        } else {
            section.onBindItemViewHolder(holder, getPositionInSection(position));
        }
    }
}
