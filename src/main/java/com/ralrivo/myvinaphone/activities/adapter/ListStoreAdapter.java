/*
 * Lists store addresses in a RecyclerView that also drives the map in StoreAddressFragment and
 * loads more stores as the user scrolls. A null entry in the data list is drawn as a loading
 * spinner. The scroll listener calls onLoadMore when the end of the list is near, then blocks
 * further calls until setLoaded runs, so the owner must call setLoaded after appending data. Row
 * buttons write the chosen store into the fragment's latLngStore and marker fields, then route to
 * the store, dial it, or switch to the map and centre the camera on its marker.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.fragments.StoreAddressFragment;
import com.ralrivo.myvinaphone.activities.models.StoreAddressBean;

import java.util.List;

public class ListStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<StoreAddressBean> mDataset;
    private StoreAddressFragment storeFragment;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private RecyclerView recyclerView;

    /**
     * Number of rows before the end at which a load is triggered; with 20 items, loading starts
     * once the last visible position reaches 15, since 20 <= 15 + 5.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    /**
     * Set when a load is requested and cleared only by setLoaded, so onLoadMore runs at most once
     * until setLoaded is called.
     */
    private boolean isLoading;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Being static, this value is shared by every instance of this adapter and is kept when a new
     * adapter is created.
     */
    private static int firstVisibleInListview;
    /**
     * The constructor casts the RecyclerView's layout manager to this type, so a
     * LinearLayoutManager must be set before the adapter is built.
     */
    final LinearLayoutManager linearLayoutManager;

    public ListStoreAdapter(List<StoreAddressBean> myDataSet, final Context myContext,
                            RecyclerView recyclerView, StoreAddressFragment storeFragment) {
        this.mDataset = myDataSet;
        this.context = myContext;
        this.recyclerView = recyclerView;
        this.storeFragment = storeFragment;
        linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The listener stays registered until removeScrollListener detaches it.
        this.recyclerView.addOnScrollListener(scroll);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }

    // Requests more items when scrolling down brings the end of the list within visibleThreshold rows
    public RecyclerView.OnScrollListener scroll = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The load check runs only while the first visible position is above the recorded one,
            // and the record changes only when it is not. For example, with 0 recorded, scrolling
            // to first position 3 runs the check and keeps 0.
            int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            if (firstVisibleItem > firstVisibleInListview) {
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    // isLoading is set even when no listener is registered, so later loads stay
                    // blocked until setLoaded.
                    isLoading = true;
                }
            } else {
                firstVisibleInListview = firstVisibleItem;
            }
        }
    };

    public void removeScrollListener() {
        recyclerView.removeOnScrollListener(scroll);
    }

    public void setLoaded() {
        isLoading = false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the two view types returned by getItemViewType reach here; any other value would
        // return null.
        RecyclerView.ViewHolder vh = null;
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_card_view_store, parent, false);
            vh = new ListViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false);
            vh = new LoadingViewHolder(view);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ListViewHolder) {
            final ListViewHolder listHolder = (ListViewHolder) holder;
            // Rows read mDataset by position at bind time, and the click handlers below read it
            // again with the same index at click time.
            listHolder.txt_name.setText(mDataset.get(position).getAddressName());
            listHolder.txt_address.setText(mDataset.get(position).getAddressPhone());

            listHolder.list_item_view_on_map.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (storeFragment.lastOpened != null) {
                        storeFragment.lastOpened.hideInfoWindow();
                    }
                    // latLngStore is assigned before checkPermissions(true) is called, so the
                    // fragment already holds this store's coordinates when that call runs.
                    storeFragment.latLngStore = new LatLng(mDataset.get(position).getLatitude()
                            , mDataset.get(position).getLongitude());

                    storeFragment.checkPermissions(true);
                }
            });


            listHolder.list_item_view_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDataset.get(position).getAddressPhone() != null) {
                        // The stored phone goes through the fragment's formatPhoneValid first;
                        // ACTION_DIAL then opens the dialer with the number filled in, without
                        // placing the call.
                        String phone = storeFragment.formatPhoneValid(mDataset.get(position).getAddressPhone());
                        Intent dialIntent = new Intent(android.content.Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
                        storeFragment.startActivity(dialIntent);
                    } else {
                        Toast.makeText(context, "Phone contact not found", Toast.LENGTH_LONG).show();
                    }
                }
            });


            listHolder.select_point_on_map.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // If the list view is still present, it collapses upward, the toggle button
                    // switches to the list icon and the fragment's mode flag is set to map.
                    if (storeFragment.recycle_display_list != null ) {
                        storeFragment.recycle_display_list.setVisibility(View.GONE);
                        storeFragment.recycle_display_list.setAnimation(AnimationUtils.loadAnimation(storeFragment.getActivity(), R.anim.collapse_to_top));
                        storeFragment.btn_change_display.setBackgroundResource(R.drawable.store_list);

                        // The list view is removed from the map container 500 ms later rather than
                        // at once, after checking again that the field is still non-null.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (storeFragment.recycle_display_list != null ) {
                                    storeFragment.content_map_store.removeView(storeFragment.recycle_display_list);
                                }

                            }
                        }, 500);
                        storeFragment.type_view_store_is_map = true;
                    }

                    // Removes each drawn route line from the map and empties the list, so no
                    // earlier route stays on screen.
                    if (storeFragment.drawLine.size() > 0) {
                        for (Polyline polyline : storeFragment.drawLine)
                            polyline.remove();

                        storeFragment.drawLine.clear();
                    }

                    if (storeFragment.lastOpened != null) {
                        storeFragment.lastOpened.hideInfoWindow();
                    }

                    // The store's marker must be non-null, since its info window is shown at once;
                    // storing it as lastOpened lets the next tap hide it.
                    storeFragment.lastOpened = mDataset.get(position).getMarker();
                    storeFragment.lastOpened.showInfoWindow();

                    storeFragment.latLngStore = new LatLng(mDataset.get(position).getLatitude()
                            , mDataset.get(position).getLongitude());

                    // Centres the camera on the store at zoom 15, rotated 90 degrees and tilted 40
                    // degrees.
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(storeFragment.latLngStore)
                            .zoom(15)
                            .bearing(90)
                            .tilt(40)
                            .build();
                    // mMap is a static field of the fragment; while it is null the camera is not
                    // moved.
                    if (StoreAddressFragment.mMap != null) {
                        StoreAddressFragment.mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    }
                }
            });

        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // A loading row only shows a spinner with no fixed progress.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }


    @Override
    public int getItemCount() {
        // The count includes the null loading entries, which is how the spinner row gets a
        // position.
        return mDataset.size();
    }

    // A null entry stands for the loading row
    @Override
    public int getItemViewType(int position) {
        return mDataset.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    /**
     * Caches the row's two text views and its three tap targets once, so binding only sets their
     * values and listeners.
     */
    public static class ListViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_address, txt_name;
        public View view;
        public Button list_item_view_on_map, list_item_view_call;
        public LinearLayout select_point_on_map;

        public ListViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            txt_address = itemView.findViewById(R.id.txt_address);
            txt_name = itemView.findViewById(R.id.txt_name);
            list_item_view_on_map = itemView.findViewById(R.id.list_item_view_on_map);
            list_item_view_call = itemView.findViewById(R.id.list_item_view_call);
            select_point_on_map = itemView.findViewById(R.id.select_point_on_map);
        }
    }


    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }
}
