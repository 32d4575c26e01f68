/*
 * Builds the tree row for one cinema. It shows the cinema name and, when location permission is
 * granted, the straight-line distance from the device's most accurate cached fix to the cinema's
 * coordinates. The location work runs inside createNodeView each time the row is built and uses
 * only last known locations, so no updates are requested. Any exception while reading the location
 * or parsing the coordinates hides the distance view instead of propagating.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.holder;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.view.LayoutInflater;
import android.view.View;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.unnamed.b.atv.model.TreeNode;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CinemaInfo;

import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ChildTreeHolder extends TreeNode.BaseNodeViewHolder<ChildTreeHolder.IconTreeItem> {
    /**
     * Overwritten on every createNodeView call, so these refer to the views of the row built most
     * recently.
     */
    private CustomTextView name, distance;
    private Context mContext;
    private LocationManager mLocationManger;
    private LocationListener mLocationListener;
    final long MIN_TIME = 5000L;
    final float MIN_DISTANCE = 1000f;


    public ChildTreeHolder(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View createNodeView(TreeNode node, IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.first_child_level_layout, null, false);
        name = (CustomTextView) view.findViewById(R.id.name);
        distance = (CustomTextView) view.findViewById(R.id.distance);
        name.setText(value.cinemaInfo.getCinemaName());

        double latitude;
        double longitude;
        Location bestLocation = null;

        mLocationManger = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // When Utility.checkPermissions does not approve the coarse and fine location permissions,
        // the distance view is removed from the layout and no location is read.
        if (!Utility.checkPermissions(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            distance.setVisibility(View.GONE);
        } else {

            try {
                List<String> providers;
                // Passing true limits the list to enabled providers, so a disabled provider's fix
                // is never considered.
                providers = mLocationManger.getProviders(true);

                // Pick the most accurate last known location among enabled providers
                for (String provider : providers) {

                    Location tmpLocation = mLocationManger.getLastKnownLocation(provider);
                    if (tmpLocation == null) continue;
                    // A lower getAccuracy value means a tighter radius in meters. The strict
                    // comparison keeps the earlier provider when two fixes tie.
                    if (bestLocation == null || tmpLocation.getAccuracy() < bestLocation.getAccuracy()) {
                        bestLocation = tmpLocation;
                    }
                }

                // If no provider had a cached fix, bestLocation is still null and this throws. The
                // catch then hides the distance. A null or non-numeric cinema coordinate fails the
                // same way in parseDouble.
                latitude = bestLocation.getLatitude();
                longitude = bestLocation.getLongitude();

                Location locationA = new Location("locationA");

                locationA.setLatitude(latitude);
                locationA.setLongitude(longitude);

                Location locationB = new Location("locationB");
                locationB.setLatitude(Double.parseDouble(value.cinemaInfo.getCinemaLatitude()));
                locationB.setLongitude(Double.parseDouble(value.cinemaInfo.getCinemaLongitude()));

                double distanceMeter = locationA.distanceTo(locationB);
                // The cast applies before the division, so the meters are truncated and then
                // divided as ints. For example, 2750.6 m becomes 2750 and then 2, shown as "2km";
                // anything under 1000 m shows "0km".
                distance.setText(((int) distanceMeter / 1000) + "km");
                distance.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                distance.setVisibility(View.GONE);
            }
        }


        return view;
    }

    public static class IconTreeItem {
        public CinemaInfo cinemaInfo;

        public IconTreeItem(CinemaInfo cinemaInfo) {
            this.cinemaInfo = cinemaInfo;
        }
    }
}
