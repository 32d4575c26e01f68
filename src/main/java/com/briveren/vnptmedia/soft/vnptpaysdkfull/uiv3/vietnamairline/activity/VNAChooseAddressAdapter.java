/*
 * Lists areas as expandable groups, each holding a nested RecyclerView of its locations backed by
 * a VNAChooseAddressItemAdapter. Expanded state and child adapters are kept per position in two
 * maps, so a rebind restores both. The current query in text is reapplied to the child adapter on
 * every bind. filter() first decides which groups open, then notifyDataSetChanged rebinds each
 * group, which pushes the query into its child list. Taps on a location go from the child adapter
 * straight to the listener passed in here.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineArea;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineLocation;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.SimpleDividerItemDecoration;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class VNAChooseAddressAdapter extends RecyclerView.Adapter<VNAChooseAddressAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<VietnamAirlineArea> areas;

    private VNAChooseAddressItemAdapter.OnClickAddress onClickAddress;


    /**
     * Despite its name, true means the group is expanded. Every position needs an entry before it
     * is bound, because the Boolean is unboxed in onBindViewHolder; the constructor and filter()
     * both add one entry per area.
     */
    private Map<Integer, Boolean> mapCollapse;
    /**
     * Child adapters are cached by group position so each keeps its own filtered list and is not
     * rebuilt on every rebind.
     */
    private Map<Integer, VNAChooseAddressItemAdapter> mapAdater;

    /**
     * Last query passed to filter(). It is empty at start, which leaves every location in each
     * child list.
     */
    private String text = "";

    public VNAChooseAddressAdapter(Context context, List<VietnamAirlineArea> airlineAreaList, VNAChooseAddressItemAdapter.OnClickAddress listener) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.areas = airlineAreaList;

        mapCollapse = new HashMap<>();

        // Only the first area starts expanded; for example, with three areas the map is {0=true,
        // 1=false, 2=false}.
        for (int i = 0; i < airlineAreaList.size(); i++) {
            if (i == 0) mapCollapse.put(i, true);
            else mapCollapse.put(i, false);

        }

        this.onClickAddress = listener;

        mapAdater = new HashMap<>();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder vh, final int position) {
        VietnamAirlineArea area = areas.get(position);
        vh.tvArea.setText(area.getName_area());

        // Auto-measure lets the nested list size itself to its rows inside the outer list item.
        LinearLayoutManager manager = new LinearLayoutManager(context) {
            @Override
            public boolean isAutoMeasureEnabled() {
                return true;
            }
        };

        vh.rvList.setLayoutManager(manager);
        vh.rvList.setHasFixedSize(true);

        VNAChooseAddressItemAdapter adapter;
        // Creates the child adapter on the first bind of this position and reuses it afterwards,
        // so recycling a view holder does not lose the child's filtered state.
        if (mapAdater.get(position) == null) {
            adapter = new VNAChooseAddressItemAdapter(context, area, area.getLocation(), onClickAddress);
            mapAdater.put(position, adapter);
        } else {
            adapter = mapAdater.get(position);
        }

        vh.rvList.setAdapter(adapter);
        // The query is reapplied on each bind. Android's Filter works asynchronously, so the child
        // list updates shortly after this bind returns.
        adapter.getFilter().filter(text);
        vh.rvList.setVisibility(View.GONE);


        // Expanded groups show the up arrow and replay the slide-down animation on each rebind,
        // including every notifyDataSetChanged triggered by filter().
        if (mapCollapse.get(position)) {
            vh.ivCollapse.setImageResource(R.drawable.sort_up);
            Animation slideDown = AnimationUtils.loadAnimation(context, R.anim.slide_down_ani);
            vh.rvList.setVisibility(View.VISIBLE);
            vh.rvList.startAnimation(slideDown);
        } else {
            vh.ivCollapse.setImageResource(R.drawable.sort_down);
            vh.rvList.setVisibility(View.GONE);
        }

        // The inner list is measured to full height, so its own nested scrolling is turned off.
        vh.rvList.setNestedScrollingEnabled(false);
        // Recycled view holders keep their decorations, so the divider is added only the first
        // time a holder is bound.
        if (vh.rvList.getItemDecorationCount() == 0) {
            vh.rvList.addItemDecoration(new SimpleDividerItemDecoration(context));
        }

        // A tap toggles the expanded flag for this group and rebinds only that row, which redraws
        // the arrow and shows or hides the list.
        vh.ivCollapse.setTag(position);
        vh.ivCollapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();

                boolean isCollapse = mapCollapse.get(pos);
                mapCollapse.put(pos, !isCollapse);
                notifyItemChanged(pos);
            }
        });
    }

    // Expands every area that has a location whose name or code matches the text
    public void filter(String text) {
        this.text = text;

        // A group collapses when none of its locations match. With an empty query, contains("") is
        // true for every location, so every non-empty area opens.
        for (int i = 0; i < areas.size(); i++) {
            List<VietnamAirlineLocation> temp = areas.get(i).getLocation();
            boolean hasData = false;
            for (VietnamAirlineLocation airlineLocation : temp) {
                // Both sides go through Unicode2Nosign.convert and lowercasing before a substring
                // test on name or code. VNAChooseAddressItemAdapter uses the same rule, so open
                // groups line up with non-empty child lists.
                if (Unicode2Nosign.convert(airlineLocation.getName_location()).toLowerCase().contains(Unicode2Nosign.convert(text).toLowerCase()) ||
                        Unicode2Nosign.convert(airlineLocation.getCode_location()).toLowerCase().contains(Unicode2Nosign.convert(text).toLowerCase())) {
                    hasData = true;
                    break;
                }
            }
            mapCollapse.put(i, hasData);
        }
        // The full refresh rebinds every group, which also reapplies the new text to each child
        // adapter.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.view_vna_address_group_item, viewGroup, false);
        return new ViewHolder(v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivCollapse;
        private TextView tvArea;
        private RecyclerView rvList;

        public ViewHolder(View itemView) {
            super(itemView);

            ivCollapse = (ImageView) itemView.findViewById(R.id.ivCollapse);
            tvArea = (TextView) itemView.findViewById(R.id.tvArea);
            rvList = (RecyclerView) itemView.findViewById(R.id.rvList);
        }
    }
}
