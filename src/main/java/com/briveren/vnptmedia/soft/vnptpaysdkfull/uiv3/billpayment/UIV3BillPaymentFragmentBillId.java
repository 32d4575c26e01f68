/*
 * Lets the user enter a payment or subscriber code and pick a province, then looks up the bill in
 * the background. A successful lookup either opens a detail fragment or, in autopay mode, starts
 * automatic-payment registration. onCreateView builds the screen once and reads the arguments. It
 * guesses the province from the last known location through the Geocoder and matches it against
 * the shared Constants.PROVINCE_LIST, loading that list with GetProvinceTask when it is empty. The
 * continue button runs InquireTask; in autopay mode its success leads to CheckBillTask and then
 * RegisterMemberListPackageTask, and each task shows a dialog for its result. The selected
 * province in mProvince is read by every one of these steps.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.ProvinceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.AutoPayService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.RecentAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3GuideFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.HomeBottomHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.ScreenSizeUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextBoxV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideFloatButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.codehaus.jackson.map.ObjectMapper;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Keeps its inflated view in a field and hands the same view back whenever onCreateView runs
 * again. State held in fields therefore survives when the fragment returns from the back stack:
 * the selected province, the entered code and the flags.
 */
public class UIV3BillPaymentFragmentBillId extends Fragment {

    /**
     * Inflated only on the first onCreateView. onDestroyView detaches it from its old parent so
     * the same instance can be attached again later.
     */
    private View view;

    private LinearLayout llContent;
    private ScrollView scrollView;
    private UIV3EditTextBoxV2 edtId;
    private UIV3Button mContinue;
    /**
     * Set when CheckBillTask starts a registration, and set back to null in that task's
     * onPostExecute or onCancelled.
     */
    private RegisterMemberListPackageTask mRegisterMemberListPackageTask;
    private TextView tvIDError;

    private UIV3TextView tvProvince;

    /**
     * Refers to the most recent inquiry. InquireTask clears it when it finishes or is cancelled.
     */
    private InquireTask mInquireTask = null;
    private GetProvinceTask mGetProvince;

    /**
     * Starts as a freshly built Province rather than null. For that reason setButtonContinue
     * checks getProvinceId() as well as the reference. It becomes null when the province picker
     * returns nothing usable.
     */
    private Province mProvince = new Province();

    /**
     * Receives the inquire id of the last lookup that found bill details, and is passed to the
     * detail fragment as billingInquireResponse.
     */
    private String response = "";
    /**
     * Read from the AUTOPAY argument. When true, a successful lookup opens the automatic-payment
     * confirmation instead of the bill detail screen.
     */
    private boolean isAutopay = false;

    private View lnProvince;
    /**
     * Both come from the ma_tinh and so_thue_bao arguments. A non-empty maTinh selects the
     * province by id in setLocation and turns off matching by geocoded name. When both values are
     * present, the code field is prefilled.
     */
    private String maTinh;
    private String soDienThoai;

    private LocationManager locationManager;

    /**
     * Administrative-area name from the Geocoder, trimmed. It stays empty when permission, a
     * location fix or an address is missing.
     */
    private String stateProvince = "";

    /**
     * Refers to the same ScrollView as scrollView. It carries the global layout listener that
     * watches for the soft keyboard.
     */
    private View rootView;

    private RecyclerView rvRecent;
    private View llRecent;

    /**
     * Copied from the host activity in onResume. When true, dismissing an "already paid" dialog
     * finishes the activity.
     */
    private boolean isFromRemind = false;

    /**
     * keypadHeight is recomputed on every layout pass. isKeyboardShowing remembers the last state,
     * so onKeyboardVisibilityChanged fires only when the state flips, and that call also measures
     * buttonHeight.
     */
    private int keypadHeight = 0;
    boolean isKeyboardShowing = false;
    private int buttonHeight = 0;

    /**
     * Checks the field before starting a lookup. An empty field shows the required-field error and
     * focuses the field. A null province cancels silently and hides the error. Otherwise a new
     * InquireTask is built with an empty date and executed, and any earlier reference is simply
     * overwritten. The emptiness test reads edtId itself, not the id argument.
     */
    private void attemptGetInqurie(String id, String provinceId, String mServiceId) {
        String mId = id;

        boolean cancel = false;
        View focusView = null;
        if (TextUtils.isEmpty(edtId.getText())) {
            tvIDError.setError(getString(R.string.error_field_required));
            tvIDError.setVisibility(View.VISIBLE);
            focusView = edtId;
            cancel = true;
        } else if(mProvince == null){
            tvIDError.setVisibility(View.GONE);
            focusView = null;
            cancel = true;
        }

        if (cancel) {
            if (focusView != null) {
                focusView.requestFocus();
            }
        } else {
            if (mInquireTask != null) {
                mInquireTask = null;
            }
            mInquireTask = new InquireTask(provinceId, mId, mServiceId, "");
            mInquireTask.execute();

        }
    }

    /**
     * Returns true only when both the fine and the coarse location permission are granted. This
     * class never requests them, so without them no province is guessed from location.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        int result1 = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Enables continue only when the field has text and a province with a non-null id is selected.
     * It runs after each text change, province pick, reminder fill and province-list load.
     * Example: text is present but the picker returned nothing, so mProvince is null and the
     * button goes to the disabled state.
     */
    private void setButtonContinue() {
        if (!TextUtils.isEmpty(edtId.getText()) && mProvince != null && mProvince.getProvinceId() != null) {
            mContinue.setButtonState(true, true);
        } else {
            mContinue.setButtonState(false, false);
        }
    }

    /**
     * Picks mProvince from Constants.PROVINCE_LIST, so the list must already be filled. An id
     * equal to maTinh (ignoring case) selects that entry and stops the loop. Only when no maTinh
     * was passed, an entry whose name equals the geocoded stateProvince selects it and stops the
     * loop. With no match, mProvince and the label keep their previous values.
     */
    private void setLocation() {
        for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
            if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(maTinh)) {
                mProvince = Constants.PROVINCE_LIST.get(i);
                tvProvince.setText("VNPT " + mProvince.getProvinceName());
                break;
            } else if (TextUtils.isEmpty(maTinh) && Constants.PROVINCE_LIST.get(i).getProvinceName().equalsIgnoreCase(stateProvince)) {
                try {
                    mProvince = Constants.PROVINCE_LIST.get(i);
                    tvProvince.setText("VNPT " + mProvince.getProvinceName());
                    break;
                } catch (Exception e) {
                    tvProvince.setText(getActivity().getString(R.string.text_province1));
                    mProvince = null;
                    break;
                }
            }
        }

        // Runs even when nothing matched, so the button reflects whatever mProvince holds now,
        // including the initial empty Province.
        setButtonContinue();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when the province row opens the search activity.
        // Cancelled picks and other request codes leave the current province untouched.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Province mTemp = null;
            // A missing intent, missing extras or a wrong extra type throws inside the try and
            // leaves mTemp null. That leads to the reset branch below.
            try {
                mTemp = data.getExtras().getParcelable("provinceObject");
            } catch (Exception ignored) {

            }

            if (mTemp != null) {
                tvProvince.setText("VNPT " + mTemp.getProvinceName());
                mProvince = mTemp;
            } else {
                // A null province makes the continue click show the "enter the code" alert instead
                // of starting a lookup.
                tvProvince.setText(getActivity().getString(R.string.text_province1));
                mProvince = null;
            }

            setButtonContinue();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The whole setup below runs only when no view is cached. Later calls return the same view
        // with its listeners and field state intact.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_bill_payment_bill_id_uiv3, container, false);

            // A missing AUTOPAY key reads as false, and any exception here leaves isAutopay false.
            try {
                if (getArguments() != null) {
                    isAutopay = getArguments().getBoolean("AUTOPAY");
                }
            } catch (Exception ignored) {

            }

            rootView = view.findViewById(R.id.scrollView);
            scrollView = view.findViewById(R.id.scrollView);
            llContent = view.findViewById(R.id.llContent);

            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    rootView.getWindowVisibleDisplayFrame(r);
                    // Example: a root view 2000 px tall whose visible frame ends at 1300 gives
                    // keypadHeight 700. That is above 0.15 × 2000 = 300, so the keyboard counts as
                    // open.
                    int screenHeight = rootView.getRootView().getHeight();

                    // r.bottom is the position above soft keypad or device button.
                    // if keypad is shown, the r.bottom is smaller than that before.
                    keypadHeight = screenHeight - r.bottom;

                    if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                        // keyboard is opened
                        if (!isKeyboardShowing) {
                            isKeyboardShowing = true;
                            onKeyboardVisibilityChanged(true);
                        }
                    } else {
                        // keyboard is closed
                        if (isKeyboardShowing) {
                            isKeyboardShowing = false;
                            onKeyboardVisibilityChanged(false);
                        }
                    }
                }
            });

            Bundle bundle = getArguments();
            // A missing key gives null. A null maTinh never equals a province id in setLocation,
            // and TextUtils.isEmpty treats it as empty, so name matching takes over.
            maTinh = bundle.getString("ma_tinh");
            soDienThoai = bundle.getString("so_thue_bao");

            edtId = view.findViewById(R.id.edtId);
            edtId.setTextTittle("Mã thanh toán/số thuê bao");
            edtId.setHint("Mã thanh toán/số thuê bao");
            edtId.setTittleColor(R.color.neural_900);
            edtId.updateBackground();
            edtId.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Stays hidden until attemptGetInqurie finds the field empty.
            tvIDError = (TextView) view.findViewById(R.id.tvIDError);
            tvIDError.setVisibility(View.GONE);

            lnProvince = view.findViewById(R.id.lnProvince);

            // Opens the province search with request code 1. The chosen province comes back
            // through onActivityResult.
            lnProvince.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), UIV3BillPaymentSearchProvinceActivity.class);
                    startActivityForResult(intent, 1);
                }
            });

            tvProvince = (UIV3TextView) view.findViewById(R.id.tvProvinceName);

            ViewGroup root = (ViewGroup) view.findViewById(R.id.root);
            // The floating guide button hides the keyboard first, so the dialog is not covered,
            // and then shows UIV3GuideFragment with a fixed service key in its arguments.
            new UIV3GuideFloatButton(getContext()).setViewGroup(root, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());

                    DialogFragment fragment = new UIV3GuideFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("service", "BILLVNPT");

                    fragment.setArguments(bundle);
                    fragment.show(getActivity().getSupportFragmentManager(), "guideFragment");

                }
            });

            // The recent-bills list starts hidden and is filled in onResume or updateReminder from
            // the host activity's remind items. Nested scrolling is turned off so the list scrolls
            // with the outer ScrollView.
            rvRecent = view.findViewById(R.id.rvRecent);

            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());

            rvRecent.setLayoutManager(mLinearLayoutManager);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.bkg_divide, null));
            rvRecent.addItemDecoration(dividerItemDecoration);

            rvRecent.setItemAnimator(new DefaultItemAnimator());
            rvRecent.setNestedScrollingEnabled(false);

            llRecent = view.findViewById(R.id.llRecent);
            llRecent.setVisibility(View.GONE);

            mContinue = view.findViewById(R.id.btnNext);

            locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);

            // The location lookup runs in onCreateView itself, using cached fixes only. No new
            // location request is made.
            if (checkPermission()) {
                Location bestLocation = null;

                List<String> providers = locationManager.getProviders(true);

                for (String provider : providers) {
                    Location l = locationManager.getLastKnownLocation(provider);
                    if (l == null) {
                        continue;
                    }
                    // Among enabled providers, the fix with the smallest accuracy radius wins.
                    // Example: a network fix at 30 m and a GPS fix at 8 m, so the GPS fix is kept.
                    // Providers with no cached fix are skipped.
                    if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                        bestLocation = l;
                    }
                }

                if (bestLocation != null) {
                    double lat = bestLocation.getLatitude();
                    double lng = bestLocation.getLongitude();
                    Log.e("---LOCATION", "lat=" + lat + " lng=" + lng);

                    // Asks for a single address. An IOException is printed and leaves addresses
                    // null, so stateProvince stays empty.
                    Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
                    List<Address> addresses = null;
                    try {
                        addresses = geocoder.getFromLocation(lat, lng, 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (addresses != null) {
                        // An empty address list makes get(0) throw. The catch absorbs it and
                        // stateProvince keeps its empty value.
                        try {
                            Log.e("---ADDRESS", addresses.toString());

                            String address = addresses.get(0).getAddressLine(0);
                            String city = addresses.get(0).getLocality();
                            String state = addresses.get(0).getAdminArea();
                            String country = addresses.get(0).getCountryName();
                            String postalCode = addresses.get(0).getPostalCode();
                            String knownName = addresses.get(0).getFeatureName();

                            // Only a non-empty administrative area is kept. This is the text
                            // setLocation compares, ignoring case, with province names.
                            if (!"".equalsIgnoreCase(state) && null != state) {
                                stateProvince = state.trim();
                            }

                            Log.e("---LOCATION", address + "/" + city + "/" + state + "/" + country + "/" + postalCode + "/" + knownName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.e("---LOCATION", "addresses=null");
                    }
                } else {
                    Log.e("---LOCATION", "location=null");
                }
            }

            // Matching needs the shared list. If it is already loaded, the match runs now;
            // otherwise GetProvinceTask loads it and calls setLocation when the reply arrives.
            // Either way the geocoding above has already filled stateProvince.
            if (Constants.PROVINCE_LIST != null && Constants.PROVINCE_LIST.size() > 0) {
                setLocation();
            } else {
                mGetProvince = new GetProvinceTask();
                mGetProvince.execute();
            }

            // The click handler checks the input again. A missing code or null province shows an
            // alert. A province with an id starts the lookup, with the code passed through
            // Unicode2Nosign.convert and the fixed service id "1". A province whose id is null
            // does nothing.
            mContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (edtId.getText() == null || "".equalsIgnoreCase(edtId.getText()) || mProvince == null) {
                        new UIV3AlertDialogOneButton(getContext())
                                .setTitle("Thông Báo")
                                .setContent("Vui lòng điền mã thanh toán.")
                                .setButtonTitle("Đồng Ý")
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                })
                                .show();
                    } else if (mProvince.getProvinceId() != null) {
                        attemptGetInqurie(Unicode2Nosign.convert(edtId.getText()), mProvince.getProvinceId(), "1");
                    }
                }
            });

            // disable btnContinue first
            mContinue.setButtonState(false, false);
            // From here on, only setButtonContinue changes the button's state, driven by the text
            // watcher and the province updates.
            mContinue.setClickable(false);

            // Only onTextChanged acts. Each edit re-evaluates the button, so clearing the field
            // disables it again.
            edtId.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    setButtonContinue();


                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // The code field is prefilled only when both the subscriber and the province arguments
            // are present. The province was already picked from maTinh by setLocation, unless the
            // list is still loading, in which case GetProvinceTask picks it later.
            if (soDienThoai != null && !soDienThoai.isEmpty() && maTinh != null && !maTinh.isEmpty()) {
                edtId.getEdittext().setText(soDienThoai);
                setButtonContinue();
            }
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the cached view from its old parent prevents the IllegalStateException Android
        // throws when a view that already has a parent is added again on the next onCreateView.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
    }

    /**
     * When the keyboard opens, bottom padding is added so the field and button can scroll above
     * it, and the scroll moves to the field. The padding returns to zero when the keyboard closes.
     */
    void onKeyboardVisibilityChanged(boolean opened) {
        // The button's height is taken from its on-screen rectangle each time, because its
        // position may have changed since the last layout.
        RectF rect = ScreenSizeUtils.calculeRectOnScreen(mContinue);
        buttonHeight = (int) Math.abs(rect.top - rect.bottom);

        if (opened) {
            // Example: keyboard 700 px and button 150 px give 850 px, plus 84 dp converted to
            // pixels by ScreenSizeUtils.dpToPx.
            llContent.setPadding(0, 0, 0, keypadHeight + buttonHeight + ScreenSizeUtils.dpToPx(84.0f, getContext()));
            scrollView.smoothScrollTo(0, edtId.getTop());
        } else {
            llContent.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Casts the host to UIV3BillPaymentActivity. A failed cast, or any later exception, skips
        // the rest of this method without a message.
        try {
            UIV3BillPaymentActivity activity = (UIV3BillPaymentActivity) getActivity();

            isFromRemind = activity.isFromRemind;

            // A pending notification reminder takes priority over the recent list. Its customer id
            // fills the field, the matching province is selected, a lookup starts right away with
            // service id "1", and the reminder is cleared. The early return leaves the recent
            // section as it was.
            if (activity.getNotificationRemind() != null) {
                NotificationRemind notificationRemind = activity.getNotificationRemind();

                edtId.setContent(notificationRemind.customerId);

                // Selecting the province needs Constants.PROVINCE_LIST to be loaded already. With
                // no matching id, mProvince keeps its previous value.
                for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
                    if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(notificationRemind.provinceId)) {
                        mProvince = Constants.PROVINCE_LIST.get(i);
                        try {
                            tvProvince.setText("VNPT " + mProvince.getProvinceName());
                            setButtonContinue();
                            break;
                        } catch (Exception e) {
                            break;
                        }
                    }
                }

                try {
                    mInquireTask = new InquireTask(notificationRemind.provinceId, notificationRemind.customerId, "1", "");
                    mInquireTask.execute();

                    // The reminder is reset only after execute succeeds. If building the task
                    // throws, for example on a null id passed to trim, the reminder remains for
                    // the next resume.
                    activity.resetNotificationRemind();
                } catch (Exception ignored) {

                }
                return;
            }

            // Without a reminder, the recent section is shown only when the activity has at least
            // one remind item, each time through a new RecentAdapter.
            List<RemindItem> remindBill = activity.getRemindBill();

            if (remindBill != null && remindBill.size() > 0) {
                llRecent.setVisibility(View.VISIBLE);
                RecentAdapter adapter = new RecentAdapter(getContext(), remindBill);
                rvRecent.setAdapter(adapter);
            } else {
                llRecent.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Refreshes the recent list from the host activity's remind items, like the end of onResume.
     * It does nothing when the fragment is not attached.
     */
    public void updateReminder() {
        UIV3BillPaymentActivity activity = (UIV3BillPaymentActivity) getActivity();

        if (activity != null) {
            List<RemindItem> remindBill = activity.getRemindBill();

            if (remindBill != null && remindBill.size() > 0) {
                llRecent.setVisibility(View.VISIBLE);
                RecentAdapter adapter = new RecentAdapter(getContext(), remindBill);
                rvRecent.setAdapter(adapter);
            } else {
                llRecent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends a prepared registration request on a background thread and parses the reply with Gson.
     * Code 00 shows a success dialog whose button opens UIV3AutoPayActivity and finishes this
     * activity. Codes 112, 111, 102 and 900 mark the session as logged out and offer the login
     * screen. Any other code shows its description, or the busy text when there is none. A null
     * reply or a missing code shows the generic busy message.
     */
    public class RegisterMemberListPackageTask extends AsyncTask<String, String, RegisterMemberPackageResponse> {

        private AwesomeProgressDialog mDialog = null;
        private RegisterMemberListPackageRequest mRegisterMemberPackageRequest;

        /**
         * The progress dialog is built here, on the thread that constructs the task, and shown in
         * onPreExecute.
         */
        RegisterMemberListPackageTask(RegisterMemberListPackageRequest registerMemberPackageRequest) {
            mDialog = new AwesomeProgressDialog(getActivity());
            mRegisterMemberPackageRequest = registerMemberPackageRequest;
        }

        @Override
        protected RegisterMemberPackageResponse doInBackground(String... params) {
            RegisterMemberPackageResponse obj = null;
            AutoPayService mAutoPayService = new AutoPayService();

            // The service returns the raw body. A parse failure is logged and yields null, which
            // onPostExecute treats like no reply.
            String body = mAutoPayService.registerMemberListPackageV2(mRegisterMemberPackageRequest);

            try {
                Gson gson = new Gson();
                obj = gson.fromJson(body, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return obj;
        }

        @Override
        protected void onCancelled() {
            mRegisterMemberListPackageTask = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(RegisterMemberPackageResponse params) {
            mRegisterMemberListPackageTask = null;
            mDialog.hide();

            // mClick does nothing by default. Only the session-expiry branch replaces it, and it
            // is attached to whichever error dialog is built below.
            Closure mClick = new Closure() {
                @Override
                public void exec() {

                }
            };
            AwesomeErrorDialog dialog;

            String msg = "Hệ thống đang bận, vui lòng thử lại!";

            if (params != null && params.getErrorCode() != null) {
                String errCode = params.getErrorCode();

                // Success returns early, so the shared error dialog at the end is not shown for
                // it.
                if (errCode.equalsIgnoreCase("00")) {

                    new UIV3AlertDialogOneButton(getContext())
                            .setTitle("Đăng Ký Thành Công")
                            .setContent("Bạn đã đăng ký thanh toán tự động thành công.")
                            .setButtonTitle("Đã Hiểu")
                            .setButtonBackground(R.drawable.bkg_uiv3_one_button_green)
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent i = new Intent(getActivity(), UIV3AutoPayActivity.class);
                                    startActivity(i);
                                    getActivity().finish();
                                }
                            })
                            .show();

                    return;
                } else {
                    msg = "Hệ thống đang bận, vui lòng thử lại!";

                    // A server description, when present, replaces the default busy text. The
                    // session-expiry branch then overwrites it with its own message.
                    if (params.getErrorDescription() != null) {
                        msg = params.getErrorDescription();
                    }

                    if (params.getErrorCode().equalsIgnoreCase("112") || params.getErrorCode().equalsIgnoreCase("111")
                            || params.getErrorCode().equalsIgnoreCase("102") || params.getErrorCode().equalsIgnoreCase("900")) {
                        // Session expiry clears the login flag at once. The dialog button casts
                        // the host to BaseActivity and calls showLogin with 100 and false, so the
                        // host has to be a BaseActivity.
                        SessionManager.getInstance(getActivity()).setLogin(false);

                        mClick = new Closure() {
                            @Override
                            public void exec() {
                                ((BaseActivity) getActivity()).showLogin(100, false);
                            }
                        };

                        msg = "Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.";

                        dialog = new AwesomeErrorDialog(getActivity())
                                .setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept))
                                .setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                                .setMessage(msg);
                    } else {
                        dialog = new AwesomeErrorDialog(getActivity())
                                .setButtonText("Đồng Ý")
                                .setTitle(getString(R.string.app_name))
                                .setMessage(msg);
                    }
                }
            } else {
                dialog = new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage(msg);
            }

            // Each non-success branch above assigns dialog, so it is always set when this line
            // runs.
            dialog.setErrorButtonClick(mClick).show();
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }
    }

    /**
     * Asks the autopay service whether the receiver can be registered under the given package for
     * the session's wallet. Code 00 goes straight to RegisterMemberListPackageTask. Code 35 asks
     * in a two-button dialog, registering on accept and opening UIV3AutoPayActivity on cancel.
     * Code 34 shows the description, then opens UIV3AutoPayActivity. The session codes log out as
     * in the registration task. Other codes show the description with a close button.
     */
    public class CheckBillTask extends AsyncTask<String, String, CheckBillResponse> {

        private AwesomeProgressDialog mDialog = null;
        private long mPackageId;
        private String mReceiver;
        private String mServiceId;
        private String mProvinId;

        /**
         * provinId is read only by the code 35 path. The code 00 path takes both the province id
         * and the name from mProvince.
         */
        CheckBillTask(long pkgId, String receiver, String serviceId, String provinId) {
            mDialog = new AwesomeProgressDialog(getActivity());
            mPackageId = pkgId;
            mReceiver = receiver;
            mServiceId = serviceId;
            mProvinId = provinId;
        }

        @Override
        protected CheckBillResponse doInBackground(String... params) {
            CheckBillResponse obj = null;
            AutoPayService mAutoPayService = new AutoPayService();

            // The wallet id is read from SessionManager on the background thread when the task
            // runs, not when it is built.
            String body = mAutoPayService.checkBill(mPackageId, mReceiver, SessionManager.getInstance(getActivity()).getWalletId());

            try {
                Gson gson = new Gson();
                obj = gson.fromJson(body, CheckBillResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return obj;
        }

        @Override
        protected void onCancelled() {
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(CheckBillResponse params) {
            mDialog.hide();

            Closure mClick = new Closure() {
                @Override
                public void exec() {

                }
            };
            AwesomeErrorDialog dialog;

            String msg = "Hệ thống đang bận, vui lòng thử lại!";

            if (params != null && params.getErrorCode() != null) {
                String errCode = params.getErrorCode();

                if (errCode.equalsIgnoreCase("00")) {
                    // The request id is a random UUID. The timestamp is DateProc's date string
                    // with every dash, space and colon removed, leaving only the remaining
                    // characters. The other values are the session phone and wallet id, the fixed
                    // values shown, the receiver, the service id, and mProvince's id and name.
                    RegisterMemberListPackageRequest registerMemberListPackageRequest = new RegisterMemberListPackageRequest("" + UUID.randomUUID().toString(), DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim(), SessionManager.getInstance(getActivity()).getPhoneNumber(), "6", "" + SessionManager.getInstance(getActivity()).getWalletId(), 1, mReceiver, "APP", 0L, 0L, mServiceId, mProvince.getProvinceId(), mProvince.getProvinceName());

                    mRegisterMemberListPackageTask = new UIV3BillPaymentFragmentBillId.RegisterMemberListPackageTask(registerMemberListPackageRequest);
                    mRegisterMemberListPackageTask.execute();

                    return;
                } else {
                    msg = "Hệ thống đang bận, vui lòng thử lại!";

                    if (params.getErrorDescription() != null) {
                        msg = params.getErrorDescription();
                    }

                    if (params.getErrorCode().equalsIgnoreCase("112") || params.getErrorCode().equalsIgnoreCase("111")
                            || params.getErrorCode().equalsIgnoreCase("102") || params.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager.getInstance(getActivity()).setLogin(false);

                        mClick = new Closure() {
                            @Override
                            public void exec() {
                                ((BaseActivity) getActivity()).showLogin(100, false);
                            }
                        };

                        msg = "Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.";

                        dialog = new AwesomeErrorDialog(getActivity())
                                .setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept))
                                .setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                                .setMessage(msg);
                    } else if (params.getErrorCode().equalsIgnoreCase("35")) {

                        // Shows the choice and returns right away, skipping the shared error
                        // dialog below. What happens next is decided entirely by the two buttons.
                        new UIV3AlertDialogTwoButton(getContext())
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setContent("Thuê bao/Hoá đơn này đã được đăng ký thanh toán tự động từ một ví VNPT Pay khác. Bạn có muốn tiếp tục không?")
                                .setNegativeTitle("Hủy Bỏ")
                                .setBackroundNegative()
                                .setPositiveTitle(getString(R.string.bus_exceed_choose_accept))
                                .setNegativeClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent i = new Intent(getActivity(), UIV3AutoPayActivity.class);
                                        startActivity(i);
                                        getActivity().finish();
                                    }
                                })
                                .setPositiveClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Same request as the code 00 path, except that the
                                        // province id comes from the task's provinId while the
                                        // name still comes from mProvince.
                                        RegisterMemberListPackageRequest registerMemberListPackageRequest = new RegisterMemberListPackageRequest("" + UUID.randomUUID().toString(), DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim(), SessionManager.getInstance(getActivity()).getPhoneNumber(), "6", "" + SessionManager.getInstance(getActivity()).getWalletId(), 1, mReceiver, "APP", 0L, 0L, mServiceId, mProvinId, mProvince.getProvinceName());

                                        mRegisterMemberListPackageTask = new UIV3BillPaymentFragmentBillId.RegisterMemberListPackageTask(registerMemberListPackageRequest);
                                        mRegisterMemberListPackageTask.execute();
                                    }
                                }).show();

                        return;
                    } else if (params.getErrorCode().equalsIgnoreCase("34")) {
                        // Keeps the server's description, or the busy text, as the message.
                        // Pressing the button opens UIV3AutoPayActivity and finishes this
                        // activity.
                        mClick = new Closure() {
                            @Override
                            public void exec() {
                                Intent i = new Intent(getActivity(), UIV3AutoPayActivity.class);
                                startActivity(i);
                                getActivity().finish();
                            }
                        };

                        dialog = new AwesomeErrorDialog(getActivity())
                                .setButtonText("Đồng Ý")
                                .setTitle(getString(R.string.app_name))
                                .setMessage(msg);
                    } else {
                        dialog = new AwesomeErrorDialog(getActivity())
                                .setButtonText("Đóng")
                                .setTitle(getString(R.string.app_name))
                                .setMessage(msg);
                    }
                }
            } else {
                dialog = new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage(msg);
            }

            dialog.setErrorButtonClick(mClick).show();
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }
    }

    //----------INQUIRE----------------
    public class InquireTask extends AsyncTask<String, String, String> {

        /**
         * The dialog is created in a field initializer, so the task has to be built while the
         * fragment has a context. The constructor trims every argument, so passing null for any of
         * them throws a NullPointerException.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getContext());
        private String mProvinId;
        private final String mServiceId;
        private final String mCustomerId;
        private final String mDate;

        public InquireTask(String provinceId, String customerId, String serviceId, String date) {
            this.mProvinId = provinceId.trim();
            this.mServiceId = serviceId.trim();
            this.mCustomerId = customerId.trim();
            this.mDate = date.trim();
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs the lookup on the background thread with the customer, province and service
            // ids, and returns the raw body for onPostExecute.
            String body = Common.inquireToCoreAppWithMNP(mCustomerId, mProvinId, mServiceId, "");

            Log.e("------OUT", body);

            return body;
        }

        @Override
        protected void onCancelled() {
            mInquireTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(String params) {
            mInquireTask = null;
            pDialog.hide();

            // With a null body, the left test is false and the right one true, so both an empty
            // and a null body reach the not-found alert.
            if ("".equalsIgnoreCase(params) | params == null) {
                new UIV3AlertDialogOneButton(getContext())
                        .setTitle("Thông Báo")
                        .setContent("Không tìm thấy dữ liệu")
                        .setButtonTitle("Đồng Ý")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();

                return;
            }

            InquireResponseV2 parsedResponse = null;

            // Gson failures are logged and leave the response null, which the final else branch
            // reports as no data.
            try {
                Gson gson = new Gson();
                parsedResponse = gson.fromJson(params, InquireResponseV2.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }

            final InquireResponseV2 inquireResponse = parsedResponse;

            if (inquireResponse != null) {
                // Code 00 in autopay mode opens the confirmation sheet. Continuing while logged in
                // runs CheckBillTask with the fixed package 6, the customer id, the service code
                // and the service provider code. Outside autopay, the bill details are converted
                // and shown.
                if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("00")) {
                    pDialog.hide();

                    if (isAutopay) {
                        HomeBottomHelper.showAutopayDetailConfirm(getContext(), "Đăng Ký Thanh Toán Tự Động ", inquireResponse.getServiceCode(), mProvince.getProvinceId(), mCustomerId, inquireResponse.getNameCustomer(), new HomeBottomHelper.ButtonClickListenner() {
                            @Override
                            public void continueClick() {
                                // Continuing while not logged in does nothing.
                                if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                                    UIV3BillPaymentFragmentBillId.CheckBillTask task = new UIV3BillPaymentFragmentBillId.CheckBillTask(6L, mCustomerId, inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode());
                                    task.execute();
                                }
                            }
                        });

                        return;
                    }

                    // A null bill amount counts as no data and gets the not-found alert.
                    if (inquireResponse.getBillAmount() != null) {
                        //----------CODE FOR NEW RESPONSE V2----------------
                        Type type = new TypeToken<List<BillDetailV2>>() {
                        }.getType();

                        // billDetails is parsed with Gson into BillDetailV2 items. Each item is
                        // copied field by field into a BillDetail, and the resulting list is
                        // stored back with setBillDetails. Example: two V2 items give a
                        // two-element list, and a null parse gives an empty list.
                        List<BillDetailV2> billDetailV2List = new Gson().fromJson(inquireResponse.billDetails, type);
                        List<BillDetail> billDetails = new ArrayList<>();
                        if (billDetailV2List != null) {
                            for (BillDetailV2 billDetailV2 : billDetailV2List) {
                                BillDetail billDetail = new BillDetail();

                                billDetail.setBillAmount(billDetailV2.getBillAmout());
                                billDetail.setBillMonth(billDetailV2.getBillMonth());
                                billDetail.setServiceId(billDetailV2.getServiceId());
                                billDetail.setServiceName(billDetailV2.getServiceName());
                                billDetails.add(billDetail);
                            }
                        }

                        inquireResponse.setBillDetails(billDetails);

                        if (inquireResponse.getBillDetails() != null) {
                            // An empty detail list, like a null one, is reported as an
                            // already-paid bill instead of opening the detail screen.
                            if (inquireResponse.getBillDetails().size() > 0) {
                                response = inquireResponse.getInquireId();

                                // Wraps the V2 data, and the V2 object itself, in an
                                // InquireResponse so the detail fragment gets a single
                                // Serializable argument.
                                InquireResponse res = new InquireResponse();

                                res.setBillAmount(inquireResponse.getBillAmount());
                                res.setCustomerId(mCustomerId);
                                res.setCustomerName(inquireResponse.getNameCustomer());
                                res.setCustomerAddress(inquireResponse.getAddressCustomer());
                                res.setBillDetailList(inquireResponse.getBillDetails());
                                res.setInquireResponseV2(inquireResponse);
                                res.setRegionId(inquireResponse.getRegionId());

                                //------LOAD FRAGMENT DETAILS-------
                                UIV3BillPaymentFragmentDetail fragment = new UIV3BillPaymentFragmentDetail();
                                Bundle bundle = new Bundle();

                                bundle.putString("provinceName", "VNPT " + mProvince.getProvinceName());
                                bundle.putString("provinceId", mProvinId);
                                bundle.putString("serviceType", mServiceId);
                                bundle.putString("serviceName", "Thanh toán cước viễn thông");
                                bundle.putString("customerId", mCustomerId);
                                bundle.putSerializable("inquireResponse", res);
                                bundle.putString("billingInquireResponse", response);
                                fragment.setArguments(bundle);

                                // Replaces the activity's fragment container and adds the change
                                // to the back stack, so going back shows this cached view again.
                                // commitAllowingStateLoss lets the commit proceed even after the
                                // activity's state has been saved.
                                getActivity().getSupportFragmentManager()
                                        .beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.fragment, fragment)
                                        .commitAllowingStateLoss();

                                return;
                            } else {
                                new UIV3AlertDialogOneButton(getContext())
                                        .setTitle("Thông Báo")
                                        .setContent("Hóa đơn đã được thanh toán!")
                                        .setButtonTitle("Đồng Ý")
                                        .setButtonClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Dismissing the dialog finishes the activity only
                                                // when the screen was opened from a reminder.
                                                if (isFromRemind) {
                                                    if (getActivity() != null) {
                                                        getActivity().finish();
                                                    }
                                                }
                                            }
                                        })
                                        .show();

                                return;
                            }
                        } else {
                            new UIV3AlertDialogOneButton(getContext())
                                    .setTitle("Thông Báo")
                                    .setContent("Hóa đơn đã được thanh toán!")
                                    .setButtonTitle("Đồng Ý")
                                    .setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (isFromRemind) {
                                                if (getActivity() != null) {
                                                    getActivity().finish();
                                                }
                                            }
                                        }
                                    })
                                    .show();

                            return;
                        }
                    } else {
                        new UIV3AlertDialogOneButton(getContext())
                                .setTitle("Thông Báo")
                                .setContent("Không tìm thấy dữ liệu")
                                .setButtonTitle("Đồng Ý")
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                })
                                .show();
                    }

                    return;
                } else if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("08")) {
                    if (isAutopay) {

                        HomeBottomHelper.showAutopayDetailConfirm(getContext(), "Đăng Ký Thanh Toán Tự Động ", inquireResponse.getServiceCode(), mProvince.getProvinceId(), mCustomerId, inquireResponse.getNameCustomer(), new HomeBottomHelper.ButtonClickListenner() {
                            @Override
                            public void continueClick() {
                                if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                                    UIV3BillPaymentFragmentBillId.CheckBillTask task = new UIV3BillPaymentFragmentBillId.CheckBillTask(6L, mCustomerId, inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode());

                                    task.execute();
                                }
                            }
                        });

                    } else {

                        View.OnClickListener mClick = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (isFromRemind) {
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }
                            }
                        };

                        new UIV3AlertDialogOneButton(getContext())
                                .setTitle("Thông Báo")
                                .setContent("Hóa đơn đã được thanh toán!")
                                .setButtonTitle("Đồng Ý")
                                .setButtonClick(mClick)
                                .show();
                    }


                    return;
                } else {

                    // Any other response code is looked up in Constants.ERRORS_PAYMENT. When no
                    // message is mapped, a fixed customer-not-found text is used.
                    String msg = Constants.ERRORS_PAYMENT.get(inquireResponse.getResponseCode()) == null ? "Không tìm thấy thông tin khách hàng" : Constants.ERRORS_PAYMENT.get(inquireResponse.getResponseCode());

                    new UIV3AlertDialogOneButton(getContext())
                            .setTitle("Thông Báo")
                            .setContent(msg)
                            .setButtonTitle("Đồng Ý")
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            })
                            .show();

                    return;
                }
            } else {
                new UIV3AlertDialogOneButton(getContext())
                        .setTitle("Thông Báo")
                        .setContent("Không tìm thấy dữ liệu")
                        .setButtonTitle("Đồng Ý")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        })
                        .show();
                return;
            }
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
            super.onPreExecute();
        }
    }

    //-----------------GET PROVINCE-----------------------
    private class GetProvinceTask extends AsyncTask<String, String, String> {

        /**
         * Loads the province list when the shared cache is empty. Its progress dialog is created
         * with the fragment's context when the task is constructed.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getContext());

        @Override
        protected String doInBackground(String... params) {
            String body = "";

            // Any exception from the call leaves the body empty, which onPostExecute ignores.
            try {
                body = Common.getListProvince();
            } catch (Exception ignored) {

            }

            Log.e("------OUT", body);

            return body;
        }

        @Override
        protected void onPostExecute(String params) {
            pDialog.hide();

            // An empty or null body leaves the cache unloaded and no province selected, and shows
            // no message.
            if ("".equalsIgnoreCase(params) | params == null) {
                return;
            }

            ProvinceResponse provinceResponse = null;
            ObjectMapper mapper = new ObjectMapper();

            try {
                // This reply is parsed with Jackson's ObjectMapper instead of Gson. An IOException
                // is logged and leaves provinceResponse null.
                provinceResponse = mapper.readValue(params, ProvinceResponse.class);
            } catch (IOException e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            if (provinceResponse != null) {
                // The cache is replaced only on code 00 with a non-empty list. It becomes a new
                // list holding every province in server order, and setLocation then matches maTinh
                // or the geocoded name against it.
                if (provinceResponse.getResponseCode().equalsIgnoreCase("00") && provinceResponse.getProvincesList() != null && provinceResponse.getProvincesList().size() > 0) {
                    List<Province> mList = provinceResponse.getProvincesList();
                    Constants.PROVINCE_LIST = new ArrayList<>();

                    for (int i = 0; i < mList.size(); i++) {
                        Province item = mList.get(i);
                        Constants.PROVINCE_LIST.add(item);
                    }

                    setLocation();

                }
            }
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }
    }
}
