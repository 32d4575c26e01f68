/*
 * Shows the locations of one area and narrows them with a Filter. The constructor copies the given
 * list into an untouched original list and a displayed list. Filtering always reads the original
 * and replaces the displayed list, so an empty query restores every location. A tap reports the
 * area together with the tapped location to the OnClickAddress listener.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineArea;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineLocation;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class VNAChooseAddressItemAdapter extends RecyclerView.Adapter<VNAChooseAddressItemAdapter.ViewHolder> implements Filterable {

    private Context context;
    private LayoutInflater inflater;

    private VietnamAirlineArea airlineArea;

    /**
     * addressesOriginal is not changed after construction. addressesFiltered backs getItemCount
     * and binding, and publishResults replaces it rather than editing it.
     */
    private ArrayList<VietnamAirlineLocation> addressesOriginal, addressesFiltered;

    private OnClickAddress onClickAddress;

    public VNAChooseAddressItemAdapter(Context context, VietnamAirlineArea area, List<VietnamAirlineLocation> airlineLocationList, OnClickAddress listener) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        addressesOriginal = new ArrayList<>();

        addressesFiltered = new ArrayList<>();

        addressesOriginal.addAll(airlineLocationList);

        addressesFiltered.addAll(airlineLocationList);

        airlineArea = area;

        onClickAddress = listener;
    }

    @Override
    public int getItemCount() {
        return addressesFiltered.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VietnamAirlineLocation location = addressesFiltered.get(position);

        // The position stored in the tag is read at tap time to pick the entry from the list
        // currently displayed.
        holder.itemView.setTag(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                // With a null listener, taps are ignored.
                if (onClickAddress != null)
                    onClickAddress.onClickAddress(airlineArea, addressesFiltered.get(pos));
            }
        });

        holder.tvCode.setText(location.getCode_location());
        // Row text is 'name, country'; for example, name X with country Y shows 'X, Y'.
        holder.tvName.setText(location.getName_location() + ", " + location.getCountry_location());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.view_vna_address_item, viewGroup, false);
        return new ViewHolder(v);
    }


    @Override
    public Filter getFilter() {
        // Returns a new Filter on each call. Android runs performFiltering on a worker thread and
        // publishResults on the UI thread, and performFiltering reads only addressesOriginal.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<VietnamAirlineLocation> filteredList = new ArrayList<>();
                // An empty query copies every original location, giving the unfiltered list back.
                if (charString.isEmpty()) {
                    filteredList.addAll(addressesOriginal);
                } else {
                    for (VietnamAirlineLocation airlineLocation : addressesOriginal) {
                        // Same match rule as VNAChooseAddressAdapter.filter: the converted,
                        // lowercased query must be a substring of the converted, lowercased name
                        // or code. Matches keep the order of the original list.
                        if (Unicode2Nosign.convert(airlineLocation.getName_location()).toLowerCase().contains(Unicode2Nosign.convert(charSequence.toString()).toLowerCase()) ||
                                Unicode2Nosign.convert(airlineLocation.getCode_location()).toLowerCase().contains(Unicode2Nosign.convert(charSequence.toString()).toLowerCase())) {
                            filteredList.add(airlineLocation);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swapping the list reference and then doing a full refresh keeps getItemCount and
                // binding in step with the new results.
                addressesFiltered = (ArrayList<VietnamAirlineLocation>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvCode;

        public ViewHolder(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvCode = (TextView) itemView.findViewById(R.id.tvCode);
        }
    }

    /**
     * Callback for a location tap, carrying the area this adapter was built for plus the tapped
     * location.
     */
    public interface OnClickAddress {
        public void onClickAddress(VietnamAirlineArea area, VietnamAirlineLocation location);
    }
}
