/*
 * Builds the body of a map marker's info window, with its title and snippet plus a direction
 * button and a call button that act on the hosting fragment. Each button gets a touch listener of
 * type OnInfoWindowElemTouchListener, and the marker and the built view are then passed to the
 * fragment's wrapper layout through setMarkerWithInfoWindow.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.fragments.StoreAddressFragment;
import com.ralrivo.myvinaphone.activities.listeners.OnInfoWindowElemTouchListener;

public class MarkerPlaceAdapter implements GoogleMap.InfoWindowAdapter {
	private Activity context;
	private OnInfoWindowElemTouchListener infoButtonListener;
	private StoreAddressFragment fragment;

	/**
	 * Ignores both coordinates and leaves fragment null; getInfoContents reads fragment, so it
	 * needs the second constructor.
	 */
	public MarkerPlaceAdapter(Activity context, long latStore, long longStore) {
		this.context = context;
	}
	
	public MarkerPlaceAdapter(Activity context, StoreAddressFragment fragment) {
		this.context = context;
		this.fragment = fragment;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// Returning null keeps the map's default window frame and makes the map call
		// getInfoContents for the body.
		return null;
	}

	@Override
	public View getInfoContents(final Marker marker) {
		// A new view is inflated on every call, so new listeners come with it.
		View view = context.getLayoutInflater().inflate(R.layout.custom_place_marker, null);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
		TextView tvSnippet = (TextView) view.findViewById(R.id.tv_snippet);
		ImageButton btnCall = (ImageButton) view.findViewById(R.id.btn_call);
		ImageButton btnDirection = (ImageButton) view.findViewById(R.id.btn_direction);
		tvTitle.setText(marker.getTitle());
		tvSnippet.setText(marker.getSnippet());
		
		// Kept in final locals so the direction listener can use the marker's position when it is
		// tapped.
		final Double lat = marker.getPosition().latitude;
		final Double lng = marker.getPosition().longitude;
		
		// infoButtonListener is reassigned for the call button below, so the field ends up holding
		// only that one; each button still keeps its own listener.
		infoButtonListener = new OnInfoWindowElemTouchListener(btnDirection, null, null) {
			
			@Override
			protected void onClickConfirmed(View v, Marker marker) {
				// The destination travels to the fragment through latLngStore, since
				// checkPermissions(true) receives no coordinates.
				fragment.latLngStore = new LatLng(lat, lng);
				fragment.checkPermissions(true);
			}
		};
		btnDirection.setOnTouchListener(infoButtonListener);
		
		infoButtonListener = new OnInfoWindowElemTouchListener(btnCall, null, null) {
			
			@Override
			protected void onClickConfirmed(View v, Marker marker) {
				if (fragment.phoneContact != null) {
					String phoneNum = fragment.formatPhoneValid(fragment.phoneContact);
					// ACTION_DIAL only opens the dialer with the formatted number filled in; the
					// user places the call.
					Intent intent = new Intent(Intent.ACTION_DIAL,
							Uri.fromParts("tel",phoneNum, null));
					fragment.startActivity(intent);
				} else {
					Toast.makeText(context, "Phone contact not found", Toast.LENGTH_LONG).show();
				}
			}
		};
		btnCall.setOnTouchListener(infoButtonListener);   
		this.fragment.mapWrapperLayout.setMarkerWithInfoWindow(marker, view);
		
	    return view;
	}
}
