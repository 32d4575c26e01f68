/*
 * Collects a customer id and a provider province, runs a background bill inquiry, and then opens
 * either an auto-pay registration screen or a bill detail screen, depending on the "AUTOPAY"
 * argument. The province comes from the shared Constants.PROVINCE_LIST. It can be preselected from
 * the device's last known location, from the first saved customer, from a reminder held by the
 * host BillPaymentActivity, or from the user's pick in BillPaymentSearchProvinceActivity. When the
 * shared list is empty, GetProvinceTask downloads it first and then runs the preselection.
 * setButtonContinue keeps the continue button enabled only while an id is typed and the province
 * has an id, and a click starts InquireTask through attemptGetInqurie.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.ccj.poptabview.listener.OnPopTabSetListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.ProvinceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay.AutoPayRegisterFragmentV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.GuideFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Also acts as an OnPopTabSetListener, so a pop-tab selector can set the province by its parent id
 * through onPopTabSet.
 */
public class BillPaymentFragmentBillId extends Fragment implements OnPopTabSetListener<String> {
    private AutoCompleteTextView mReceivePhone;
    private LinearLayout lnProvince;
    private CustomTextView tvProvince;
    private Button mContinue;
    private int nPrevSelGridItem = -1;
    private int nPrevSelGridSupplierItem = -1;
    private int iCount = 0;
    private int iSum = 0;
    private LinearLayout mGuide;
    private int iPrice = 0;
    /**
     * Starts as an empty Province rather than null, so setButtonContinue sees a null id and keeps
     * the button disabled until a real province is chosen. Null here means a province result came
     * back without a usable province.
     */
    private Province mProvince = new Province();
    /**
     * Administrative area taken from reverse geocoding in onCreateView, trimmed. setLocation
     * compares it with province names case-insensitively.
     */
    private String stateProvince = "";
    private LocationManager locationManager;
    /**
     * Held only while the saved-customer lookup runs; both onPostExecute and onCancelled clear it.
     */
    private GetListCustomerServiceTask mListCustomerServiceTask = null;
    /**
     * Reference to the running inquiry. onDestroy uses it to cancel, and onPostExecute and
     * onCancelled clear it.
     */
    private InquireTask mInquireTask = null;
    final DecimalFormat nft = new DecimalFormat("###,###");
    /**
     * Receives the inquire id of the last inquiry with code "00" and bill lines, and is passed to
     * the detail screen as "billingInquireResponse".
     */
    private String response = "";
    /**
     * Read from the "AUTOPAY" argument in onCreateView. When true, inquiry codes "00" and "08"
     * both lead to AutoPayRegisterFragmentV2 instead of the bill detail screen.
     */
    private boolean isAutopay = false;
    /**
     * Copied from the host activity in onResume. The "already paid" dialogs finish the activity on
     * dismissal only when this is true.
     */
    private boolean isFromRemind = false;
    /**
     * Filled in onCreate from the stored user details, so these values are ready before any view
     * code runs.
     */
    private SessionManager session;
    private String userId = "";
    private String userName = "";
    private String email = "";
    private String phone = "";
    /**
     * Created on the first click on the guide view and then reused for later clicks.
     */
    private GuideFragment mGuideFragment;

    /**
     * Started from onCreateView only when the shared province list is null or empty.
     */
    private GetProvinceTask mGetProvince;

    public BillPaymentFragmentBillId() {
    }

    /**
     * Validates the form, then starts a fresh InquireTask. createUser is the customer id and
     * becomes the task's customerId argument. The date argument is always passed as an empty
     * string from here.
     */
    private void attemptGetInqurie(String createUser, String provinId, String serviceId) {

        // Reset errors.
        mReceivePhone.setError(null);

        String _createUser = createUser;
        String _provinId = provinId;
        String _serviceId = serviceId;

        boolean cancel = false;
        View focusView = null;

        // Check that a customer id was entered.
        if (TextUtils.isEmpty(mReceivePhone.getText().toString())) {
            mReceivePhone.setError(getString(R.string.error_field_required));
            focusView = mReceivePhone;
            cancel = true;
        } else if (mProvince == null) {
            focusView = null;
            cancel = true;
        }

        if (cancel) {
            // There was an error; focus the form field with the error.
            focusView.requestFocus();
        } else {
            // Kick off the background inquiry task.
            if (mInquireTask != null) {
                mInquireTask = null;
            }
            mInquireTask = new InquireTask(_provinId, _createUser, _serviceId, "");
            mInquireTask.execute();

        }
    }

    /**
     * Location is used only when both fine and coarse permissions are granted; having just one
     * counts as not permitted.
     */
    private boolean checkPermission() {
        int fineLocationPermissionState = ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocationPermissionState = ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION);
        return fineLocationPermissionState == PackageManager.PERMISSION_GRANTED && coarseLocationPermissionState == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Called from the text watcher, after a province search result, from onPopTabSet, after saved
     * customers load and when a reminder is applied. Enabling needs non-empty text, a non-null
     * province and a non-null province id.
     */
    private void setButtonContinue() {
        Log.e("BILLID", "====SUMCARD " + iSum);
        if (TextUtils.isEmpty(mReceivePhone.getText().toString())|| mProvince == null || mProvince.getProvinceId() == null) {
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            mContinue.setClickable(false);
        } else {
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            mContinue.setClickable(true);
        }
    }

    /**
     * Walks the whole shared list. A "Hà Nội" match is taken but the loop keeps going, while a
     * match with stateProvince stops it. For example, with Hà Nội at index 3 and the detected
     * state at index 10, index 10 wins. If the state sits at index 2, the loop breaks before
     * reaching Hà Nội. If nothing matches the state, Hà Nội remains, and if neither is present
     * mProvince is unchanged.
     */
    private void setLocation() {
        int i = 0;
        for (i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
            if (Constants.PROVINCE_LIST.get(i).getProvinceName().equalsIgnoreCase("Hà Nội")) {
                mProvince = Constants.PROVINCE_LIST.get(i);
                tvProvince.setText("VNPT " + mProvince.getProvinceName());
            } else if (Constants.PROVINCE_LIST.get(i).getProvinceName().equalsIgnoreCase(stateProvince)) {
                // Any exception while applying the detected province shows the placeholder
                // province text and sets mProvince to null, which keeps the continue button
                // disabled.
                try {
                    mProvince = Constants.PROVINCE_LIST.get(i);
                    tvProvince.setText("VNPT " + mProvince.getProvinceName());

                    break;
                } catch (Exception ex) {
                    tvProvince.setText(getActivity().getString(R.string.text_province1));
                    mProvince = null;
                    return;
                }
            }
        }
    }

    /**
     * Handles the result of BillPaymentSearchProvinceActivity, launched with request code 1 from
     * the province row. Results other than RESULT_OK leave the current province as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Province p = null;
            try {
                // Missing data or extras throw here. The exception is swallowed and p stays null,
                // which leads to the placeholder branch.
                p = data.getExtras().getParcelable("provinceObject");
            } catch (Exception ex) {

            }
            if (p != null) {
                tvProvince.setText("VNPT " + p.getProvinceName());
                this.mProvince = p;
            } else {
                tvProvince.setText(getActivity().getString(R.string.text_province1));
                this.mProvince = null;
            }
            setButtonContinue();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the stored user details once per fragment creation; keys that are absent give null
        // fields.
        session = new SessionManager(getContext());
        HashMap<String, String> user = session.getUserDetails();
        userName = user.get("username");
        userId = user.get("userid");
        email = user.get("email");
        phone = user.get("phone");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: the views are found first, then the saved-customer task starts, then the
        // location lookup and province preselection run, and the continue button is wired last.
        // This is workable because AsyncTask.onPostExecute runs on the main thread only after this
        // method has returned, so mContinue is set by the time setButtonContinue runs there.
        final View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.bill_payment_fragment_bill_id, container, false);

        Typeface tfHelveticaNeueNormal = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        try {
            // Without arguments isAutopay stays false, so the flow ends on the bill detail screen.
            if (getArguments() != null) {
                isAutopay = getArguments().getBoolean("AUTOPAY");
            }
        } catch (Exception ex) {

        }

        TextView tvSumAmount = (TextView) rootView.findViewById(R.id.tvSumAmount);
        mReceivePhone = (AutoCompleteTextView) rootView.findViewById(R.id.tvReceivePhone);
        mReceivePhone.setTypeface(tfHelveticaNeueNormal);
        // Re-checks the button on every change, including programmatic setText calls from the
        // saved-customer load and from a reminder.
        mReceivePhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                setButtonContinue();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        lnProvince = (LinearLayout) rootView.findViewById(R.id.lnProvince);
        lnProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent provinceSearchIntent = new Intent(getContext(), BillPaymentSearchProvinceActivity.class);
                // Request code 1 must match the check in onActivityResult.
                startActivityForResult(provinceSearchIntent, 1);
            }
        });
        tvProvince = (CustomTextView) rootView.findViewById(R.id.tvProvinceName);

        // Show the payment guide
        mGuide = (LinearLayout) rootView.findViewById(R.id.guide);
        mGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                // The guide dialog is built once with service "BILLVNPT" and shown again on later
                // clicks.
                if (mGuideFragment == null) {
                    mGuideFragment = new GuideFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("service", "BILLVNPT");
                    mGuideFragment.setArguments(bundle);
                }
                mGuideFragment.show(getActivity().getSupportFragmentManager(), "guideFragment");
            }
        });
        mReceivePhone.setOnItemClickListener(this.onItemClickListener);

        // Loads saved customers for service "VNPT" and type "1". The result fills the autocomplete
        // list and may preselect the first customer and its province.
        mListCustomerServiceTask = new GetListCustomerServiceTask("VNPT", "1");
        mListCustomerServiceTask.execute();

        // Without both permissions this block is skipped, so stateProvince stays unset and
        // setLocation can only fall back to Hà Nội.
        locationManager = (LocationManager) getContext().getSystemService(getContext().LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        if (checkPermission() == true) {
            Location location = null;
            List<String> providers = locationManager.getProviders(true);

            // Picks the most accurate last known fix across enabled providers. A smaller
            // getAccuracy value is a smaller error radius, so for example a 12 m fix beats a 40 m
            // one. Providers with no cached fix are skipped.
            for (String provider : providers) {
                Location curLoc = locationManager.getLastKnownLocation(provider);
                if (curLoc == null) {
                    continue;
                }
                if (location == null || curLoc.getAccuracy() < location.getAccuracy()) {
                    location = curLoc;
                }
            }

            if (location != null) {
                double lat = location.getLatitude();
                double lng = location.getLongitude();
                Log.e("---LOCATION", "lat=" + lat + " lng=" + lng);
                // Reverse geocoding runs synchronously on the main thread and asks for at most one
                // address. An IOException leaves addresses null, which takes the addresses=null
                // branch.
                Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
                List<Address> addresses = null;
                try {
                    addresses = geocoder.getFromLocation(lat, lng, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (addresses != null) {
                    // An empty address list makes get(0) throw. The catch below absorbs it and
                    // stateProvince keeps its old value.
                    try {
                        Log.e("---ADDRESS", addresses.toString());
                        String address = addresses.get(0).getAddressLine(0);
                        String city = addresses.get(0).getLocality();
                        String state = addresses.get(0).getAdminArea();
                        String country = addresses.get(0).getCountryName();
                        String postalCode = addresses.get(0).getPostalCode();
                        String knownName = addresses.get(0).getFeatureName();

                        // Only the administrative area is used for province matching; the other
                        // address parts are only logged.
                        if (!"".equalsIgnoreCase(state) && state != null) {
                            stateProvince = state.trim();
                        }

                        Log.e("---LOCATION", address + "/" + city + "/" + state + "/" + country + "/" + postalCode + "/" + knownName);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    Log.e("---LOCATION", "addresses=null");
                }
            } else {
                Log.e("---LOCATION", "location=null");
            }
        }

        // If the shared list is already loaded, the province is preselected now; otherwise
        // GetProvinceTask downloads it and calls setLocation when done. setLocation does not call
        // setButtonContinue, so the button state is re-evaluated on the next text change or
        // province update.
        if (Constants.PROVINCE_LIST != null && Constants.PROVINCE_LIST.size() > 0) {
            setLocation();
        } else {
            mGetProvince = new GetProvinceTask();
            mGetProvince.execute();
        }


        mContinue = (Button) rootView.findViewById(R.id.continue_button);
        mContinue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A second guard at click time. An empty id or a null province shows a warning
                // dialog instead of starting the inquiry.
                if (mReceivePhone.getText().toString() == null || "".equalsIgnoreCase(mReceivePhone.getText().toString()) || mProvince == null) {
                    final AwesomeWarningDialog dialog = new AwesomeWarningDialog(getContext());
                    dialog.setTitle(getString(R.string.app_name))
                            .setMessage("Vui lòng điền mã thanh toán.")
                            .setWarningButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            }).setButtonText(getString(R.string.dialog_ok_button)).show();
                } else {

                    // A placeholder Province with a null id, for example after onPopTabSet cleared
                    // the selection, makes the click do nothing.
                    if (mProvince.getProvinceId() != null) {
                        // The typed id is passed through Unicode2Nosign.convert before the
                        // inquiry, and the service id is fixed at "1".
                        attemptGetInqurie(Unicode2Nosign.convert(mReceivePhone.getText().toString()), mProvince.getProvinceId(), "1");
                    }
                }
            }
        });
        // Needed after setOnClickListener, because Android makes a view clickable when a click
        // listener is set. The button starts disabled until setButtonContinue allows it.
        mContinue.setClickable(false);

        return rootView;
    }

    /**
     * Reacts only to the selector whose label text matches. A parentId that is found in the shared
     * list sets the province; one that is not found leaves the current province. A null parentId
     * or code resets to an empty Province, which disables the button. tvProvince is not updated
     * here.
     */
    @Override
    public void onPopTabSet(int position, String text, String parentId, String code) {
        if (text.equalsIgnoreCase("Chọn đơn vị thanh toán")) {
            if (parentId != null && code != null) {
                if (Constants.PROVINCE_LIST != null && Constants.PROVINCE_LIST.size() > 0) {
                    for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
                        if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(parentId)) {
                            mProvince = Constants.PROVINCE_LIST.get(i);
                            break;
                        }
                    }
                }
            } else {
                mProvince = new Province();
            }
            setButtonContinue();
        }
    }

    /**
     * Reads saved customers from local storage through CustomerWrapper off the main thread and
     * applies them on the main thread.
     */
    public class GetListCustomerServiceTask extends AsyncTask<String, String, List<CustomerService>> {

        private String mService;
        private String mType;

        GetListCustomerServiceTask(String service, String type) {
            mService = service;
            mType = type;
        }

        @Override
        protected List<CustomerService> doInBackground(String... params) {
            CustomerWrapper customerWrapper = new CustomerWrapper(getContext());
            return customerWrapper.getListByServiceType(mService, mType);
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onCancelled() {
            mListCustomerServiceTask = null;
        }

        /**
         * A null or empty result leaves the autocomplete without suggestions and changes nothing
         * else.
         */
        @Override
        protected void onPostExecute(final List<CustomerService> success) {
            mListCustomerServiceTask = null;
            if (success != null && success.size() > 0) {

                List<String> l = new ArrayList<String>();
                for (CustomerService obj : success) {
                    l.add(obj.getCustomerid());
                }
                ArrayAdapter adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, l.toArray(new String[l.size()]));
                mReceivePhone.setAdapter(adapter);
                // This local copy hides the field of the same name. It is re-read from the host so
                // that a reminder flow, which fills the form in onResume, is not overwritten by
                // the first saved customer. A host that is not BillPaymentActivity fails the cast
                // and counts as false.
                boolean isFromRemind = false;
                try {
                    Activity activity = getActivity();
                    if (activity != null) {
                        BillPaymentActivity billPaymentBillIdActivity = (BillPaymentActivity) activity;
                        isFromRemind = billPaymentBillIdActivity.isFromRemind;
                    }
                } catch (Exception ex) {
                    isFromRemind = false;
                }
                if (!isFromRemind) {
                    try {
                        // Only the first saved customer is used for preselection. A null or empty
                        // province id skips the autofill entirely. Any exception, such as a null
                        // shared list, is swallowed.
                        String provinId = success.get(0).getProvinceId();
                        if (provinId != null && !provinId.equalsIgnoreCase("")) {
                            for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
                                try {
                                    // Filling the id fires the text watcher, so the button state
                                    // follows even when no province matches.
                                    mReceivePhone.setText(success.get(0).getCustomerid());
                                } catch (Exception ex) {
                                }
                                if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(provinId)) {
                                    mProvince = Constants.PROVINCE_LIST.get(i);
                                    tvProvince.setText("VNPT " + mProvince.getProvinceName());
                                    setButtonContinue();
                                    break;
                                }
                            }
                        }
                    } catch (Exception ex) {

                    }
                }
            }
        }
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        }
    };

    /**
     * Each instance performs one inquiry. The constructor trims every argument, so all four must
     * be non-null.
     */
    public class InquireTask extends AsyncTask<String, String, String> {
        public InquireTask(String provinId, String customerId, String serviceId, String date) {
            mProvinId = provinId.trim();
            mServiceId = serviceId.trim();
            mCustomerId = customerId.trim();
            mDate = date.trim();
        }

        /**
         * Created from the fragment's context when the task is constructed, shown in onPreExecute
         * and hidden in onPostExecute or onCancelled.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getContext());
        private String mProvinId;
        private final String mCustomerId;
        private final String mServiceId;
        private final String mDate;

        @Override
        protected String doInBackground(String... params) {
            String transId = "";
            String out = Common.inquireToCoreAppWithMNP(mCustomerId, mProvinId, mServiceId, transId);
            Log.e("------OUT", out);
            return out;
        }

        /**
         * Decision tree for the inquiry reply. Unparseable or missing output shows "not found".
         * Code "00" goes to auto-pay registration, or, when bill lines exist, to the detail
         * screen; no lines means "already paid" and no bill amount means "not found". Code "08"
         * goes to auto-pay registration or to "already paid". Any other code shows its text from
         * Constants.ERRORS_PAYMENT.
         */
        @Override
        protected void onPostExecute(String out) {
            mInquireTask = null;
            pDialog.hide();
            if (!"".equalsIgnoreCase(out) & out != null) {
                InquireResponseV2 inquireV2 = null;
                try {
                    // A parse exception is only logged; inquireV2 stays null and the "not found"
                    // dialog follows.
                    inquireV2 = new Gson().fromJson(out,InquireResponseV2.class);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }
                if (inquireV2 != null) {
                    if (inquireV2.getResponseCode() != null && inquireV2.getResponseCode().equalsIgnoreCase("00")) {
                        pDialog.hide();
                        Fragment fragment = null;
                        // The auto-pay screen receives the whole parsed reply plus the ids used
                        // for the inquiry.
                        if (isAutopay == true) {
                            fragment = new AutoPayRegisterFragmentV2();
                            Bundle args = new Bundle();
                            args.putSerializable("billResponse", inquireV2);
                            args.putSerializable("provinId", mProvinId);
                            args.putSerializable("serviceId", mServiceId);
                            args.putSerializable("customerId", mCustomerId);
                            fragment.setArguments(args);
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager
                                    .beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, fragment);
                            // Replaces the content of R.id.fragment and adds it to the back stack,
                            // so Back returns to this form. commitAllowingStateLoss avoids an
                            // exception when the activity's state was already saved, but the
                            // transaction may then be lost on restore.
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                        else {
                            if (inquireV2.getBillAmount() != null) {
                                // The raw billDetails value is decoded again as a list of
                                // BillDetailV2; TypeToken keeps the generic element type for Gson.
                                // Each entry is copied into a BillDetail with amount, month,
                                // service id and service name. For example, two decoded entries
                                // give two BillDetail lines and the detail screen opens. A null
                                // decode gives an empty list and the "already paid" dialog.
                                Type listType = new TypeToken<List<BillDetailV2>>() {}.getType();
                                List<BillDetailV2> bills = new Gson().fromJson(inquireV2.billDetails, listType);
                                List<BillDetail> mListDetailBill = new ArrayList<>();
                                BillDetail billDetail = null;
                                if (bills != null) {
                                    for (BillDetailV2 billDetailV2 : bills) {
                                        billDetail = new BillDetail();
                                        billDetail.setBillAmount(billDetailV2.getBillAmout());
                                        billDetail.setBillMonth(billDetailV2.getBillMonth());
                                        billDetail.setServiceId(billDetailV2.getServiceId());
                                        billDetail.setServiceName(billDetailV2.getServiceName());
                                        mListDetailBill.add(billDetail);
                                    }
                                }
                                inquireV2.setBillDetails(mListDetailBill);
                                if (inquireV2.getBillDetails() != null) {
                                    if (inquireV2.getBillDetails().size() > 0) {
                                        // The inquire id is kept in the field and also passed on
                                        // to the detail screen.
                                        response = inquireV2.getInquireId();
                                        // Repackages the reply into the InquireResponse form,
                                        // keeping the V2 reply inside it as well.
                                        InquireResponse inquire = new InquireResponse();
                                        inquire.setBillAmount(inquireV2.getBillAmount());
                                        inquire.setCustomerId(mCustomerId);
                                        inquire.setCustomerName(inquireV2.getNameCustomer());
                                        inquire.setCustomerAddress(inquireV2.getAddressCustomer());
                                        inquire.setBillDetailList(inquireV2.getBillDetails());
                                        inquire.setInquireResponseV2(inquireV2);
                                        inquire.setRegionId(inquireV2.getRegionId());
                                        fragment = new BillPaymentFragmentDetail();
                                        Bundle args = new Bundle();
                                        // The display name comes from the fragment's current
                                        // mProvince, while the province id comes from the value
                                        // this task was built with.
                                        args.putString("provinceName", "VNPT " + mProvince.getProvinceName());
                                        args.putString("provinceId", mProvinId);
                                        args.putString("serviceType", mServiceId);
                                        args.putString("serviceName", "Thanh toán cước viễn thông");
                                        args.putString("customerId", mCustomerId);
                                        args.putSerializable("inquireResponse", inquire);
                                        args.putString("billingInquireResponse", response);
                                        fragment.setArguments(args);

                                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                        FragmentTransaction fragmentTransaction = fragmentManager
                                                .beginTransaction()
                                                .addToBackStack(null)
                                                .replace(R.id.fragment, fragment);
                                        fragmentTransaction.commitAllowingStateLoss();
                                    } else {
                                        final AwesomeWarningDialog dialog = new AwesomeWarningDialog(getContext());
                                        dialog.setButtonText(getString(R.string.dialog_ok_button))
                                                .setTitle(getString(R.string.app_name))
                                                .setMessage("Hóa đơn đã được thanh toán!")
                                                .setWarningButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        // On a reminder flow, dismissing the dialog closes
                                                        // the whole activity, because there is no form step
                                                        // left to return to.
                                                        if (isFromRemind && getActivity() != null) {
                                                            getActivity().finish();
                                                        }
                                                    }
                                                })
                                                .show();
                                    }
                                } else {
                                    final AwesomeWarningDialog dialog = new AwesomeWarningDialog(getContext());
                                    dialog.setButtonText(getString(R.string.dialog_ok_button))
                                            .setTitle(getString(R.string.app_name))
                                            .setMessage("Hóa đơn đã được thanh toán!")
                                            .setWarningButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    if (isFromRemind && getActivity() != null) {
                                                        getActivity().finish();
                                                    }
                                                }
                                            })
                                            .show();
                                }
                            } else {
                                final AwesomeWarningDialog dialog = new AwesomeWarningDialog(getContext());
                                dialog.setButtonText(getString(R.string.dialog_ok_button))
                                        .setTitle(getString(R.string.app_name))
                                        .setMessage("Không tìm thấy dữ liệu")
                                        .setWarningButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                            }
                                        })
                                        .show();
                            }
                        }
                    } else if (inquireV2.getResponseCode() != null && inquireV2.getResponseCode().equalsIgnoreCase("08")) {
                        // Code "08" still proceeds to auto-pay registration, but a plain payment
                        // stops at the "already paid" dialog.
                        if(isAutopay == true){
                            Fragment fragment = new AutoPayRegisterFragmentV2();
                            Bundle args = new Bundle();
                            args.putSerializable("billResponse", inquireV2);
                            args.putSerializable("provinId", mProvinId);
                            args.putSerializable("serviceId", mServiceId);
                            args.putSerializable("customerId", mCustomerId);
                            fragment.setArguments(args);
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager
                                    .beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, fragment);
                            fragmentTransaction.commitAllowingStateLoss();
                        } else {
                            final AwesomeWarningDialog dialog = new AwesomeWarningDialog(getContext());
                            dialog.setButtonText(getString(R.string.dialog_ok_button))
                                    .setTitle(getString(R.string.app_name))
                                    .setMessage("Hóa đơn đã được thanh toán!")
                                    .setWarningButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            if (isFromRemind && getActivity() != null) {
                                                getActivity().finish();
                                            }
                                        }
                                    })
                                    .show();
                        }

                    } else {
                        final AwesomeWarningDialog dialog = new AwesomeWarningDialog(getContext());
                        String message = "";
                        // Codes missing from ERRORS_PAYMENT fall back to the generic
                        // customer-not-found message.
                        if (Constants.ERRORS_PAYMENT.get(inquireV2.getResponseCode()) == null) {
                            message = "Không tìm thấy thông tin khách hàng";
                        } else {
                            message = Constants.ERRORS_PAYMENT.get(inquireV2.getResponseCode());
                        }
                        dialog.setButtonText(getString(R.string.dialog_ok_button))
                                .setTitle(getString(R.string.app_name))
                                .setMessage(message)
                                .setWarningButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                    }
                                })
                                .show();
                    }
                } else {
                    final AwesomeWarningDialog dialog = new AwesomeWarningDialog(getContext());
                    dialog.setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.app_name))
                            .setMessage("Không tìm thấy dữ liệu")
                            .setWarningButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .show();
                }
            } else {
                final AwesomeWarningDialog dialog = new AwesomeWarningDialog(getContext());
                dialog.setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Không tìm thấy dữ liệu")
                        .setWarningButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        })
                        .show();
            }
        }

        /**
         * After cancel, onPostExecute is not called, so the reference and the progress dialog are
         * cleaned up here instead.
         */
        @Override
        protected void onCancelled() {
            mInquireTask = null;
            pDialog.hide();
        }

        protected void onPreExecute() {
            pDialog.show();
            super.onPreExecute();
        }
    }

    @Override
    public void onDestroy() {
        // An inquiry still running is cancelled, so its result never reaches a fragment that has
        // left its activity.
        if (mInquireTask != null) {
            mInquireTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Applies a pending reminder from the host activity. It fills the id, selects the matching
     * province and starts an inquiry at once, without the continue button. Any exception is
     * swallowed, including a host that is not BillPaymentActivity or a null shared province list,
     * and then no inquiry starts.
     */
    @Override
    public void onResume() {
        super.onResume();
        BillPaymentActivity billPaymentBillIdActivity = null;
        try {
            billPaymentBillIdActivity = (BillPaymentActivity) getActivity();
            isFromRemind = billPaymentBillIdActivity.isFromRemind;
            if (billPaymentBillIdActivity.getNotificationRemind() != null) {
                NotificationRemind nr = billPaymentBillIdActivity.getNotificationRemind();
                mReceivePhone.setText(nr.customerId);
                for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
                    if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(nr.provinceId)) {
                        mProvince = Constants.PROVINCE_LIST.get(i);
                        try {
                            tvProvince.setText("VNPT " + mProvince.getProvinceName());
                            setButtonContinue();
                        } catch (Exception ex) {

                        }
                        break;
                    }
                }

                // Inquire the bill information of the reminder
                try {
                    if (mInquireTask != null) {
                        mInquireTask = null;
                    }
                    // Uses the reminder's own ids and the same fixed service id "1" as the
                    // continue button.
                    mInquireTask = new InquireTask(nr.provinceId, nr.customerId, "1", "");
                    mInquireTask.execute();
                    // Clears the reminder after the inquiry starts so that a later resume does not
                    // repeat it.
                    billPaymentBillIdActivity.resetNotificationRemind();
                } catch (Exception ex) {

                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Downloads the province list, parses it with Jackson into ProvinceResponse, publishes it as
     * the shared Constants.PROVINCE_LIST, and then runs setLocation for preselection.
     */
    private class GetProvinceTask extends AsyncTask<String, String, String> {

        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getContext());


        @Override
        protected String doInBackground(String... params) {
            String out = "";
            try {
                // Any exception is swallowed, leaving out at its initial value, which
                // onPostExecute skips.
                out = Common.getListProvince();
            } catch (Exception ex) {

            }
            Log.e("------OUT", out);
            return out;
        }

        @Override
        protected void onPostExecute(String out) {
            pDialog.hide();
            // Replies that are not "00", and empty province lists, leave the shared list untouched
            // and skip preselection.
            if (!"".equalsIgnoreCase(out) & out != null) {
                ProvinceResponse province = null;
                ObjectMapper mapper = new ObjectMapper();
                try {
                    province = mapper.readValue(out, ProvinceResponse.class);
                } catch (IOException e) {
                    Log.e("-----LOI: ", e.getMessage());
                }
                if (province != null) {
                    if (province != null && province.getResponseCode().equalsIgnoreCase("00")) {
                        if (province.getProvincesList() != null && province.getProvincesList().size() > 0) {
                            List<Province> provinceList = province.getProvincesList();
                            // A new list is assigned instead of clearing the old one, so code
                            // still holding the previous list keeps its contents.
                            Constants.PROVINCE_LIST = new ArrayList<Province>();
                            for (int i = 0; i < provinceList.size(); i++) {
                                Province x = provinceList.get(i);
                                Constants.PROVINCE_LIST.add(x);
                            }
                            setLocation();
                        }

                    }
                }
            }
        }

        @Override
        protected void onPreExecute() {
            // Shown until onPostExecute hides it.
            pDialog.show();
        }
    }
}
