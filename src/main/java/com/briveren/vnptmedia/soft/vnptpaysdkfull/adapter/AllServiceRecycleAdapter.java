/*
 * Two-level RecyclerView adapter: each outer row shows a service group's capitalised name above a
 * nested four-column grid of that group's HomeItem entries. Binding a row builds a fresh
 * ServiceItemGridAdapter for the group's list and passes it the same AllServiceGridClick, so a tap
 * on any grid cell reaches the single callback given to the outer adapter, along with the tapped
 * HomeItem. The nested grid loads each icon through Glide and shows a placeholder drawable until
 * the image arrives. setAllServiceItemArrayList swaps in a new group list and rebinds every row.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.AllServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.ArrayList;

import org.apache.commons.lang3.text.WordUtils;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class AllServiceRecycleAdapter extends RecyclerView.Adapter<AllServiceRecycleAdapter.AllServiceHolder> {
    /**
     * Stored by reference; outside changes to this list only appear after a notify call such as
     * the one in setAllServiceItemArrayList.
     */
    private ArrayList<AllServiceItem> allServiceItemArrayList;
    private Context context;
    /**
     * Passed unchanged to every nested grid adapter.
     */
    private AllServiceGridClick allServiceGridClick;

    public AllServiceRecycleAdapter(ArrayList<AllServiceItem> allServiceItemArrayList, Context context, AllServiceGridClick allServiceGridClick) {
        this.allServiceItemArrayList = allServiceItemArrayList;
        this.context = context;
        this.allServiceGridClick=allServiceGridClick;
    }

    /**
     * Callback for grid taps; it receives the HomeItem bound to the tapped cell.
     */
    public interface AllServiceGridClick{
        void onClick(HomeItem serviceItem);
    }

    @NonNull
    @Override
    public AllServiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_all_service_recycle_item, parent, false);
        return new AllServiceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AllServiceHolder holder, int position) {
        AllServiceItem allServiceItem = allServiceItemArrayList.get(position);
        // WordUtils.capitalize upper-cases the first letter of each whitespace-separated word and
        // leaves the other letters alone, e.g. "mobile top up" becomes "Mobile Top Up".
        holder.header.setText(WordUtils.capitalize(allServiceItem.getServiceName()));
        // A new inner adapter and layout manager are created on every bind, so a recycled row
        // never keeps the grid of the group it showed before.
        ServiceItemGridAdapter serviceItemGridAdapter = new ServiceItemGridAdapter(allServiceItem.getServiceItemArrayList(), context, allServiceGridClick);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(context, 4);
        // Auto-measure lets the nested grid size itself to fit its items inside the outer row.
        gridLayoutManager.setAutoMeasureEnabled(true);
        holder.recyclerView.setLayoutManager(gridLayoutManager);
        // With nested scrolling off, scroll gestures go to the outer list and the grid does not
        // scroll on its own.
        holder.recyclerView.setNestedScrollingEnabled(false);
        holder.recyclerView.setAdapter(serviceItemGridAdapter);


    }

    @Override
    public int getItemCount() {
        return allServiceItemArrayList.size();
    }

    public void setAllServiceItemArrayList(ArrayList<AllServiceItem> allServiceItemArrayList) {
        // notifyDataSetChanged rebinds every row, which rebuilds each nested grid through
        // onBindViewHolder.
        this.allServiceItemArrayList = allServiceItemArrayList;
        notifyDataSetChanged();
    }

    class AllServiceHolder extends RecyclerView.ViewHolder {
        UIV3TextView header;
        RecyclerView recyclerView;

        public AllServiceHolder(@NonNull View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.text_all_service_header);
            recyclerView = itemView.findViewById(R.id.recycler_all_service);
        }
    }

    /**
     * Non-static inner adapter for one group's grid; it uses its own context and callback fields
     * rather than the outer ones.
     */
    class ServiceItemGridAdapter extends RecyclerView.Adapter<ServiceItemGridAdapter.ServiceItemGridHolder> {

        ArrayList<HomeItem> serviceItemArrayList;
        Context context;
        AllServiceGridClick allServiceGridClick;

        public ServiceItemGridAdapter(ArrayList<HomeItem> serviceItemArrayList, Context context, AllServiceGridClick allServiceGridClick) {
            this.serviceItemArrayList = serviceItemArrayList;
            this.context = context;
            this.allServiceGridClick=allServiceGridClick;
        }

        @Override
        public int getItemCount() {
            return serviceItemArrayList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ServiceItemGridHolder holder, int position) {
            HomeItem serviceItem = serviceItemArrayList.get(position);
            // The placeholder shows while the URL loads, and Glide ties the request to the given
            // context.
            Glide.with(context).load(serviceItemArrayList.get(position).getImgUrl()).placeholder(R.drawable.fenbeno_wallet).into(holder.iconImage);
            holder.serviceName.setText(serviceItem.getName());
            // The listener captures the item for this position, and each rebind of the holder
            // replaces it, so a tap reports the item currently shown.
            holder.squareRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    allServiceGridClick.onClick(serviceItem);
                }
            });
        }

        @NonNull
        @Override
        public ServiceItemGridHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Unlike the outer adapter, this inflates with the stored context rather than the
            // parent's.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_service_grid, parent, false);
            return new ServiceItemGridHolder(view);
        }

        class ServiceItemGridHolder extends RecyclerView.ViewHolder {
            UIV3TextView serviceName;
            ImageView iconImage;
            RelativeLayout squareRelativeLayout;

            /**
             * Child views are looked up once per holder and reused on every bind.
             */
            public ServiceItemGridHolder(@NonNull View itemView) {
                super(itemView);
                serviceName = itemView.findViewById(R.id.text_service_name_grid);
                iconImage = itemView.findViewById(R.id.image_icon_grid);
                squareRelativeLayout=itemView.findViewById(R.id.all_service_grid_item_layout);
            }
        }
    }
}
