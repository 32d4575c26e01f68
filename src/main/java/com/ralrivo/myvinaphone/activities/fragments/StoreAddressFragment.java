/*
 * Loads store records from the API, either by the province id picked in a spinner or by latitude,
 * longitude and a typed radius around the device, and keeps them in one list. That list is shown
 * as map markers or, after a toggle, as a RecyclerView laid over the map. Both requests end in
 * setStores, which replaces the list and redraws the markers through showStores. showStores also
 * runs when the map becomes ready, so results that arrive first are not lost. A marker tap records
 * its position and phone for the info window adapter and for drawDirection, which needs the
 * location permission from checkPermissions and a fix from getLastLocation.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.ListStoreAdapter;
import com.ralrivo.myvinaphone.activities.adapter.MarkerPlaceAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.ProvincesModel;
import com.ralrivo.myvinaphone.activities.models.StoreAddressBean;
import com.ralrivo.myvinaphone.activities.models.StoreParamRequest;
import com.ralrivo.myvinaphone.activities.models.StoreResponse;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.widgets.MapWrapperLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Drawer "Địa điểm cửa hàng": the operator's stores on a map (or as a list) for the province
 * picked in the spinner, or within the typed radius (km) around the user. A marker's info window
 * (MarkerPlaceAdapter) and a list row (ListStoreAdapter) call the store or draw the way to it.
 */
public class StoreAddressFragment extends BaseFragment {
    /**
     * Request code matched in onRequestPermissionsResult to pick out this fragment's location
     * request.
     */
    private static final int REQUEST_LOCATION = 1201;

    /** The map shown by the current instance; ListStoreAdapter moves its camera. */
    public static GoogleMap mMap;

    @BindView(R.id.tvTitleToolbar)
    TextView txt_title;
    @BindView(R.id.spinner_province)
    Spinner spinner_province;
    @BindView(R.id.map_relative_layout)
    public MapWrapperLayout mapWrapperLayout;
    @BindView(R.id.etRadius)
    EditText mEtRadius;
    @BindView(R.id.ivSearch)
    ImageView mIvSearch;
    @BindView(R.id.btn_change_display)
    public Button btn_change_display;
    @BindView(R.id.content_map_store)
    public FrameLayout content_map_store;

    /**
     * Created anew on each switch to the list view and left set after switching back, so setStores
     * keeps notifying its adapter.
     */
    public RecyclerView recycle_display_list;
    /**
     * True while the map is showing; getListView flips it.
     */
    public boolean type_view_store_is_map = true;
    /**
     * Marker tapped last; reset by showStores because mMap.clear removes it.
     */
    public Marker lastOpened;
    /**
     * Position of the tapped marker and the end point drawDirection draws to; null until a marker
     * is tapped.
     */
    public LatLng latLngStore;
    /**
     * Phone text of the tapped marker, read from the tag showStores put on it; null when the tag
     * is not a String.
     */
    public String phoneContact;
    /**
     * Polylines on the map, kept so drawDirection can remove the previous line before adding a new
     * one.
     */
    public List<Polyline> drawLine = new ArrayList<>();

    private APIService apiService;
    /**
     * Reassigned in onInitData from SharePref; spinner positions index into it.
     */
    private ArrayList<ProvincesModel.ProvicesListModel> provinces = new ArrayList<>();
    /**
     * Final because this same list object is handed to ListStoreAdapter; setStores changes its
     * contents in place instead of replacing it.
     */
    private final List<StoreAddressBean> stores = new ArrayList<>();
    /**
     * Carries, across the asynchronous permission dialog, whether a grant should lead to
     * drawDirection.
     */
    private boolean showDirection = false;

    public static StoreAddressFragment newInstance(int navId) {
        StoreAddressFragment fragment = new StoreAddressFragment();
        Bundle args = new Bundle();
        args.putInt("navId", navId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_store_address;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    protected void onSetupCreateView() {
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        // The map fragment is a child fragment placed in map_relative_layout, so it follows this
        // fragment's view lifecycle.
        getChildFragmentManager().beginTransaction().replace(R.id.map_relative_layout, mapFragment).commit();
        mapFragment.getMapAsync(googleMap -> {
            mMap = googleMap;
            // Scales 59 by the screen density into pixels, e.g. 59 × 3.0 = 177 on a density-3.0
            // screen; the int cast drops any fraction.
            mapWrapperLayout.init(googleMap, (int) (59 * getResources().getDisplayMetrics().density));
            googleMap.setInfoWindowAdapter(new MarkerPlaceAdapter(getActivity(), StoreAddressFragment.this));
            googleMap.setOnMarkerClickListener(marker -> {
                lastOpened = marker;
                latLngStore = marker.getPosition();
                phoneContact = marker.getTag() instanceof String ? (String) marker.getTag() : null;
                // Returning false keeps the map's default handling: it centers on the marker and
                // opens its info window, which MarkerPlaceAdapter fills.
                return false;
            });
            // Stores that arrived before the map was ready were only kept in the list, since
            // showStores returns early while mMap is null; this call draws them.
            showStores();
        });
    }

    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        txt_title.setText(R.string.tv_dia_diem_store);
        // May be null; the spinner then gets no names and never reports a selection.
        provinces = SharePref.loadProvinceList();
        List<String> names = new ArrayList<>();
        if (provinces != null) {
            for (ProvincesModel.ProvicesListModel province : provinces) {
                names.add(province.getProvinceName());
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getMainActivity(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_province.setAdapter(adapter);
        // The spinner reports its initial selection once the adapter is set, so the first
        // province's stores load without a tap; each later pick starts a new request.
        spinner_province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions match list indexes because the names were added in the same order as
                // provinces.
                getStoreByProvince(provinces.get(position).getProvinceId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mIvSearch.setOnClickListener(v -> getStoreByRadius());
    }

    private void getStoreByProvince(String provinceId) {
        showLoading();
        apiService.getStoreByProvinceId(new StoreParamRequest.GetStoreByProvinceId(AppVNPT.API_SESSION_ID, provinceId))
                .enqueue(new Callback<StoreResponse.GetStoreByProvinceIdResponse>() {
                    @Override
                    public void onResponse(Call<StoreResponse.GetStoreByProvinceIdResponse> call, Response<StoreResponse.GetStoreByProvinceIdResponse> response) {
                        hideLoading();
                        // isAdded guards against a reply that comes after the fragment left its
                        // activity, where getString and view work would fail; an empty body leaves
                        // the stores shown as they were.
                        if (isAdded() && response.body() != null) {
                            setStores(response.body().getResult());
                        }
                    }

                    @Override
                    public void onFailure(Call<StoreResponse.GetStoreByProvinceIdResponse> call, Throwable t) {
                        hideLoading();
                        if (isAdded()) {
                            showToast(getString(R.string.tv_khong_co_ket_noi));
                        }
                    }
                });
    }

    /** Stores within the typed radius (km) around the user's last known position. */
    private void getStoreByRadius() {
        onHideKeyboard();
        Location location = getLastLocation();
        // Null means no permission or no cached fix; checkPermissions(false) asks for the
        // permission when it is missing but draws nothing, so the user taps search again after
        // granting.
        if (location == null) {
            checkPermissions(false);
            return;
        }
        String radius = mEtRadius.getText().toString().trim();
        // An empty radius stops here with focus on the field; any other text, numeric or not, is
        // sent as typed.
        if (radius.isEmpty()) {
            mEtRadius.requestFocus();
            return;
        }
        showLoading();
        // Coordinates are sent as decimal strings from String.valueOf, e.g. 21.0285 and 105.8542.
        apiService.getStoreByLatLngId(new StoreParamRequest.GetStoreByLatLng(AppVNPT.API_SESSION_ID,
                String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), radius))
                .enqueue(new Callback<StoreResponse.GetStoreByLatLngResponse>() {
                    @Override
                    public void onResponse(Call<StoreResponse.GetStoreByLatLngResponse> call, Response<StoreResponse.GetStoreByLatLngResponse> response) {
                        hideLoading();
                        if (isAdded() && response.body() != null) {
                            setStores(response.body().getResult());
                        }
                    }

                    @Override
                    public void onFailure(Call<StoreResponse.GetStoreByLatLngResponse> call, Throwable t) {
                        hideLoading();
                        if (isAdded()) {
                            showToast(getString(R.string.tv_khong_co_ket_noi));
                        }
                    }
                });
    }

    private void setStores(List<StoreAddressBean> result) {
        // A null result empties the list, so the map is left with no markers.
        stores.clear();
        if (result != null) {
            stores.addAll(result);
        }
        showStores();
        // The adapter exists only after the list view was opened once.
        if (recycle_display_list != null && recycle_display_list.getAdapter() != null) {
            recycle_display_list.getAdapter().notifyDataSetChanged();
        }
    }

    /** Puts one marker per store on the map and frames them all. */
    private void showStores() {
        if (mMap == null) {
            return;
        }
        // clear removes every marker and polyline, so drawLine is emptied to match and lastOpened
        // no longer points at a live marker.
        mMap.clear();
        drawLine.clear();
        lastOpened = null;
        // With no stores the camera stays where it was.
        if (stores.isEmpty()) {
            return;
        }
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (StoreAddressBean store : stores) {
            LatLng position = new LatLng(store.getLatitude(), store.getLongitude());
            Marker marker = mMap.addMarker(new MarkerOptions().position(position)
                    .title(store.getAddressName()).snippet(store.getAddressPhone()));
            if (marker != null) {
                // The phone rides on the tag so the marker click listener can read it back.
                marker.setTag(store.getAddressPhone());
            }
            store.setMarker(marker);
            bounds.include(position);
        }
        // One store gives bounds of a single point, so a fixed zoom of 15 around it is used; two
        // or more stores are fitted inside the map with 100 px padding.
        if (stores.size() == 1) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(stores.get(0).getLatitude(), stores.get(0).getLongitude()), 15));
        } else {
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
        }
    }

    /** Switches between the map and the list of stores. */
    void getListView() {
        // Map to list: a new RecyclerView fills content_map_store over the map and shows the same
        // stores list.
        if (type_view_store_is_map) {
            recycle_display_list = new RecyclerView(getMainActivity());
            recycle_display_list.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            recycle_display_list.setLayoutManager(new LinearLayoutManager(getMainActivity()));
            recycle_display_list.setAdapter(new ListStoreAdapter(stores, getMainActivity(), recycle_display_list, this));
            content_map_store.addView(recycle_display_list);
            type_view_store_is_map = false;
        } else {
            // List to map: the list view is removed and the button background goes back to
            // store_list.
            if (recycle_display_list != null) {
                content_map_store.removeView(recycle_display_list);
            }
            btn_change_display.setBackgroundResource(R.drawable.store_list);
            type_view_store_is_map = true;
        }
    }

    void onBackClick() {
        getMainActivity().onBackPressed();
    }

    /**
     * Asks for the location permission when missing; with it, draws the way from the user to
     * latLngStore when showInDirection is set.
     */
    public void checkPermissions(boolean showInDirection) {
        showDirection = showInDirection;
        // The dialog is shown only when both fine and coarse location are denied; either one
        // granted is enough to go on.
        if (ContextCompat.checkSelfPermission(getMainActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getMainActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Asking through the fragment routes the answer to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
            return;
        }
        if (showDirection) {
            drawDirection();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, fine location, is checked; showDirection was saved before the
        // dialog opened.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && showDirection) {
            drawDirection();
        }
    }

    /**
     * Draws a straight line, not a road route, from the device's last known position to
     * latLngStore, then frames both points with 100 px padding; returns without drawing when the
     * map, the end point or a fix is missing.
     */
    private void drawDirection() {
        Location location = getLastLocation();
        if (mMap == null || latLngStore == null || location == null) {
            return;
        }
        // Removes the line from an earlier call so only one is on the map.
        for (Polyline polyline : drawLine) {
            polyline.remove();
        }
        drawLine.clear();
        LatLng me = new LatLng(location.getLatitude(), location.getLongitude());
        drawLine.add(mMap.addPolyline(new PolylineOptions().add(me, latLngStore).width(8)
                .color(ContextCompat.getColor(getMainActivity(), R.color.colorPrimary))));
        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(me).include(latLngStore).build(), 100));
    }

    @SuppressLint("MissingPermission")
    private Location getLastLocation() {
        // Same test as checkPermissions; without either permission no provider is read.
        if (ContextCompat.checkSelfPermission(getMainActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getMainActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) getMainActivity().getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // The cached fix of each enabled provider is compared and the smallest accuracy radius
        // wins, e.g. gps at 12 m beats network at 40 m; no new fix is requested, so the result is
        // null when none is cached.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getAccuracy() < best.getAccuracy())) {
                best = location;
            }
        }
        return best;
    }

    /** Keeps only the digits of a store's phone text, e.g. "(024) 3.774.1091" gives "02437741091". */
    public String formatPhoneValid(String phone) {
        // The class also keeps '+', so "+84 24 3774 1091" gives "+842437741091"; null gives an
        // empty string.
        return phone == null ? "" : phone.replaceAll("[^0-9+]", "");
    }

    @Override
    public void onDestroyView() {
        // mMap is static, so it is cleared here to stop later calls and ListStoreAdapter from
        // using the map of a destroyed view; showStores and drawDirection then return early.
        mMap = null;
        super.onDestroyView();
    }
}
