/*
 * Collects a subscriber number and a service type, runs a background bill inquiry, and routes the
 * reply to a bill-detail screen, an auto-pay registration screen or an error dialog. onCreate
 * reads the user from SessionManager, onCreateView builds the form and reads the last known
 * location, and onResume prefills and submits a number carried by a reminder. onPopTabSet sets
 * mServiceId and the input style, and for value "2" GetListCustomerServiceTask fills the dropdown
 * with saved numbers. setButtonContinue gates the button after each change, attemptGetInqurie
 * starts InquireTask, and its onPostExecute branches on the reply's serviceCode, isAutopay and
 * isFromRemind.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.ccj.poptabview.PopTabView;
import com.ccj.poptabview.base.BaseFilterTabBean;
import com.ccj.poptabview.bean.FilterGroup;
import com.ccj.poptabview.bean.FilterTabBean;
import com.ccj.poptabview.listener.OnPopTabSetListener;
import com.ccj.poptabview.loader.PopEntityLoaderImp;
import com.ccj.poptabview.loader.ResultLoaderImp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay.AutoPayRegisterFragmentV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.GuideFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Acts as its own OnPopTabSetListener, so every choice made in popTabPayTypeView comes back to
 * onPopTabSet.
 */
public class BillPaymentFragmentSubId extends Fragment implements OnPopTabSetListener<String>
{
    /**
     * User details copied from SessionManager in onCreate; each is null when the session map has
     * no such key, because HashMap.get returns null for a missing key.
     */
    private String userId = "";
    private String userName = "";
    private String email = "";
    private String phone = "";

    /**
     * Holds the subscriber number; its text drives setButtonContinue and the inquiry, and
     * GetListCustomerServiceTask fills its dropdown adapter.
     */
    private AutoCompleteTextView mCustomerId;
    private Button              mContinue;
    
    private ImageView ivService, ivContact;
    private CustomTextView tvProvince;
    private LinearLayout lnProvince, lnProvinceName;

    /**
     * Obtained in onCreateView and used only there, for the one-off last-known-location lookup.
     */
    private LocationManager locationManager;

    /**
     * Value of the chosen service tab, or "-1" when the tab delivers a null id or value;
     * onPopTabSet switches the form on it.
     */
    private String mServiceId = "-1";
    private GetListCustomerServiceTask mListCustomerServiceTask = null;

    private PopTabView popTabPayTypeView;
            
    /**
     * Tab labels, paired by index with values in getSpinerPayType, so the two arrays must keep the
     * same length and order: label 0 maps to "7", label 1 to "2" and label 2 to "8".
     */
    String[] payType = { "Điện thoại cố định", "Điện thoại di động", "Internet" };
    String supplierName = "";
    String supplierValue = "";
    String[] values = { "7", "2", "8" };
    private TextView tvNoteMobile;

    /**
     * Latest inquiry task; set when an inquiry starts and cleared in that task's onPostExecute or
     * onCancelled.
     */
    private InquireTask mInquireTask = null;
    private BillPaymentActivity activity;
    private LinearLayout mGuide;
    private GuideFragment mGuideFragment = null;
    private TextView tvWarningMobilePhone;

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick( AdapterView<?> parent, View view, int position, long id )
        {
        }
    };

    /**
     * Selected province, starting as an empty Province; replaced by the search activity result, a
     * tab choice or a saved customer match, and set to null when the search returns no province
     * object.
     */
    private Province mProvince = new Province();
    /**
     * Trimmed administrative area from reverse geocoding in onCreateView; stays empty when the
     * location, the address lookup or the area itself is missing.
     */
    private String stateProvince = "";
    final DecimalFormat nft = new DecimalFormat("###,###");
    /**
     * Inquire id from the last successful inquiry, kept on the fragment and forwarded to
     * BillPaymentFragmentDetail under the same key.
     */
    private String billingInquireResponse="";
    
    /**
     * True when the fragment arguments carry AUTOPAY; successful inquiries then open
     * AutoPayRegisterFragmentV2 instead of the bill detail.
     */
    private boolean isAutopay = false;
    /**
     * Copied from BillPaymentActivity in onResume; when set, dismissing a no-debt dialog finishes
     * the activity.
     */
    private boolean isFromRemind = false;
    
    private SessionManager session;
    
    @Override
    public void onCreate( @Nullable Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        session = new SessionManager( getContext() );
        // The user map is read once per creation, so the four fields reflect the session as it was
        // when the fragment was created.
        HashMap<String,String> user = session.getUserDetails();
        userName = user.get( "username" );
        userId = user.get( "userid" );
        email = user.get( "email" );
        phone = user.get( "phone" );
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState )
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = LayoutInflater.from( getActivity() ).inflate( R.layout.bill_payment_fragment_sub_id, container, false );
        // createFromAsset throws when the font file is missing from the assets, so the asset name
        // must match the packaged file.
        Typeface tf = Typeface.createFromAsset( getActivity().getAssets(), "OpenSans-Regular.ttf" );

        try
        {
            // A missing AUTOPAY key makes getBoolean return false; any exception while reading the
            // arguments is swallowed and leaves isAutopay false.
            if ( getArguments() != null )
                isAutopay = getArguments().getBoolean( "AUTOPAY" );
        }
        catch ( Exception e )
        {
        }

        TextView tvSumAmount = (TextView) view.findViewById( R.id.tvSumAmount );
        tvNoteMobile = (TextView) view.findViewById( R.id.tvNoteMobile);
        ivService = (ImageView) view.findViewById( R.id.ivService );
        ivContact = (ImageView) view.findViewById( R.id.ivContact );
        ivContact.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                // The picker opens only when both permissions are granted; otherwise this click
                // only requests them with request code 200 and opens nothing.
                if( Utility.checkPermissions( getActivity(), Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS ) )
                    selectSingleContact();
                else
                {
                    ActivityCompat.requestPermissions( getActivity(), new String[]{
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.READ_CONTACTS }, 200 );
                }
            }
        } );

        mCustomerId = (AutoCompleteTextView) view.findViewById( R.id.tvReceivePhone );
        tvWarningMobilePhone = (TextView) view.findViewById( R.id.tvWarningMobilePhone );
        mCustomerId.setTypeface( tf );
        // Runs on every edit, so the continue button always follows the current text.
        mCustomerId.addTextChangedListener( new TextWatcher()
        {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after )
            {
            }

            @Override
            public void onTextChanged( CharSequence str, int start, int before, int count )
            {
                try
                {
                    // Clearing the field also hides the mobile-number warning.
                    if ( str.toString().equals( "" ) )
                        tvWarningMobilePhone.setVisibility( View.GONE );
                }
                catch ( Exception e )
                {
                }

                // Re-checks the button on every keystroke, including programmatic setText calls
                // from the contact picker, the saved-customer task and the reminder.
                setButtonContinue();
            }

            @Override
            public void afterTextChanged( Editable s )
            {
            }
        } );
        mCustomerId.setOnItemClickListener( onItemClickListener );
                
        mGuide = (LinearLayout) view.findViewById( R.id.guide );
        mGuide.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                Utility.hideKeyboard( getActivity(), getActivity().getCurrentFocus() );
                // GuideFragment is created once with its fixed service argument and reused for
                // every later tap.
                if ( mGuideFragment == null )
                {
                    mGuideFragment = new GuideFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString( "service", "BILLVNPT" );
                    mGuideFragment.setArguments( bundle );
                }
                mGuideFragment.show( getActivity().getSupportFragmentManager(), "guideFragment" );

            }
        } );

        tvProvince = (CustomTextView) view.findViewById( R.id.tvProvinceName );
        lnProvince = (LinearLayout) view.findViewById( R.id.lnProvince );
        lnProvinceName = (LinearLayout) view.findViewById( R.id.lnProvinceName );
        lnProvinceName.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                // Request code 1 is handled in onActivityResult, which reads a Province parcelable
                // named provinceObject from the result.
                Intent intent = new Intent( getContext(), BillPaymentSearchProvinceActivity.class );
                startActivityForResult( intent, 1 );
            }
        } );

        popTabPayTypeView = (PopTabView) view.findViewById( R.id.expandpop1 );
        // Builds the single service tab group; it must exist before the default selection below,
        // which indexes into it.
        addPayTypeMethod();

        try
        {
            // Selects group 0, item 1, which getSpinerPayType pairs with value "2"; any exception
            // thrown by the tab view is swallowed.
            popTabPayTypeView.setClickedItem( 0, 1 );
        }
        catch ( Exception e )
        {
        }

        locationManager = (LocationManager) getContext().getSystemService( Context.LOCATION_SERVICE );
        Criteria criteria = new Criteria();

        // The location and geocoding below run only when both location permissions are already
        // granted; this block never asks for them.
        if ( checkPermission() )
        {
            // Pick the most accurate last known location of all enabled providers
            Location location = null;
            double longitude, latitude;
            // getProviders(true) lists only enabled providers, and getLastKnownLocation returns a
            // cached fix or null without requesting a new one.
            List<String> providers = locationManager.getProviders( true );
            for ( String provider : providers )
            {
                Location l = locationManager.getLastKnownLocation( provider );
                if ( l == null )
                    continue;
                // A smaller getAccuracy value is a tighter radius, so given fixes of 20 m and 65 m
                // the 20 m fix is kept.
                if ( location == null || l.getAccuracy() < location.getAccuracy() )
                    location = l;

            }

            if ( location != null )
            {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                Log.e( "---LOCATION", "lat=" + latitude + " lng=" + longitude );
                Geocoder gcd = new Geocoder( getContext(), Locale.getDefault() );

                List<Address> addresses = null;
                try
                {
                    // Asks for at most one address and runs on the UI thread; an IOException
                    // leaves addresses null, which skips the address block.
                    addresses = gcd.getFromLocation( latitude, longitude, 1 );
                }
                catch ( IOException e )
                {
                    e.printStackTrace();
                }
                if ( addresses != null )
                {
                    try
                    {
                        Log.e( "---ADDRESS", addresses.toString() );

                        // An empty result list makes get(0) throw, which the surrounding catch
                        // absorbs, leaving stateProvince unchanged.
                        String street = addresses.get( 0 ).getAddressLine( 0 );
                        String city = addresses.get( 0 ).getLocality();
                        String state = addresses.get( 0 ).getAdminArea();
                        String country = addresses.get( 0 ).getCountryName();
                        String postalCode = addresses.get( 0 ).getPostalCode();
                        String knownName = addresses.get( 0 ).getFeatureName();

                        // Only a non-null, non-empty admin area overwrites stateProvince.
                        if ( !"".equalsIgnoreCase( state ) && state != null )
                            stateProvince = state.trim();

                        Log.e( "---LOCATION", street + "/" + city + "/" + state + "/" + country + "/" + postalCode + "/" + knownName );

                    }
                    catch ( Exception e )
                    {
                        e.printStackTrace();
                    }
                }
                else
                    Log.e( "---LOCATION", "addresses=null" );

            }
            else
            {
                Log.e( "---LOCATION", "location=null" );
            }
        }

        mContinue = (Button) view.findViewById( R.id.continue_button );
        mContinue.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                // Input longer than 10 characters is refused with a toast and starts no inquiry.
                if ( mCustomerId.getText().toString().length() > 10 )
                {
                    Toast.makeText( getActivity(), "Vui lòng nhập đúng số điện thoại.", Toast.LENGTH_SHORT ).show();
                    return;
                }
                // Sends the text after Unicode2Nosign.convert, together with the current province
                // id and mServiceId.
                attemptGetInqurie( Unicode2Nosign.convert( mCustomerId.getText().toString() ), mProvince.getProvinceId(), mServiceId );
            }
        } );

        // Must follow setOnClickListener, which makes a view clickable; this leaves the button
        // inert until setButtonContinue enables it.
        mContinue.setClickable( false );
        return view;
    }

    private boolean checkPermission()
    {
        int permissionLocation = ContextCompat.checkSelfPermission( getContext(), Manifest.permission.ACCESS_FINE_LOCATION );
        int permissionCoarseLocation = ContextCompat.checkSelfPermission( getContext(), Manifest.permission.ACCESS_COARSE_LOCATION );
        // 0 is PackageManager.PERMISSION_GRANTED, so this returns true only when both fine and
        // coarse location are granted.
        return permissionLocation == 0 && permissionCoarseLocation == 0;

    }

    private void addPayTypeMethod()
    {
        // Group type 1 and single-choice mode 1 are passed through to the tab view unchanged.
        FilterGroup fptType = getSpinerPayType( "Chọn dịch vụ", 1, 1, payType );
        // onPopTabSet tells groups apart by comparing tabName with the group name given here, so
        // renaming the group requires changing that comparison too.
        popTabPayTypeView.setOnPopTabSetListener( this ).setPopEntityLoader( new PopEntityLoaderImp() ).setResultLoader( new ResultLoaderImp() )
                .addFilterItem( fptType.getTab_group_name(), fptType.getFilter_tab(), fptType.getTab_group_type(), fptType.getSingle_or_mutiply() );
    }

    /**
     * Builds one FilterGroup whose tabs use payTypes[i] as the label and values[i] as the id; a
     * null or empty array gives a group with no tabs, and an array longer than values throws
     * ArrayIndexOutOfBoundsException.
     */
    public FilterGroup getSpinerPayType( String groupName, int group_type, int singleOrmubile, String[] payTypes )
    {
        FilterGroup mutableFilterGroup2 = new FilterGroup();
        mutableFilterGroup2.setTab_group_name( groupName );
        mutableFilterGroup2.setTab_group_type( group_type );
        mutableFilterGroup2.setSingle_or_mutiply( singleOrmubile );

        List<BaseFilterTabBean> filterTabs = new ArrayList<>();
        if ( payTypes != null && payTypes.length > 0 )
        {
            for ( int i = 0; i < payTypes.length; i++ )
            {
                FilterTabBean filterTabBean = new FilterTabBean();
                filterTabBean.setTab_id( values[i] );
                filterTabBean.setTab_name( payTypes[i] );

                filterTabs.add( filterTabBean );
            }
        }

        mutableFilterGroup2.setFilter_tab( filterTabs );
        return mutableFilterGroup2;
    }

    /**
     * Handles the payment-unit group and the service group by case-insensitive name comparison;
     * tabs with any other name are ignored.
     */
    @Override
    public void onPopTabSet( int position, String tabName, String tabId, String tabValue )
    {
        if ( tabName.equalsIgnoreCase( "Chọn đơn vị thanh toán" ) )
        {
            // Both tab id and value must be non-null; if either is null the province resets to an
            // empty Province.
            if ( tabId != null && tabValue != null )
            {
                // An unknown province id keeps the current selection
                if ( Constants.PROVINCE_LIST != null && Constants.PROVINCE_LIST.size() > 0 )
                {
                    for ( int i = 0; i < Constants.PROVINCE_LIST.size(); i++ )
                    {
                        // Province ids are compared case-insensitively, and the loop stops at the
                        // first match.
                        if ( Constants.PROVINCE_LIST.get( i ).getProvinceId().equalsIgnoreCase( tabId ) )
                        {
                            mProvince = Constants.PROVINCE_LIST.get( i );
                            break;
                        }
                    }
                }
            }
            else
                mProvince = new Province();

            setButtonContinue();

            // Only logs a per-province bill image address built from tabId.
            Log.e( "-----URL-- ", "https://billing.example/img_app/bill/"+tabId+"/hoadon.jpg" );
        }
        else
        {
            if ( tabName.equalsIgnoreCase( "Chọn dịch vụ" ) )
            {
                if ( tabId != null && tabValue != null )
                    mServiceId = tabId;
                else
                    mServiceId = "-1";

                // Value "2" is the mobile choice: the province row is hidden, input becomes digits
                // only, the note is shown and saved numbers of type "2" are loaded into the
                // dropdown.
                if ( "2".equalsIgnoreCase( mServiceId ) )
                {
                    lnProvince.setVisibility( View.GONE );
                    mCustomerId.setInputType( InputType.TYPE_CLASS_NUMBER );

                    ivService.setBackground( getResources().getDrawable( R.drawable.mobile ) );
                    tvNoteMobile.setVisibility( View.VISIBLE );
                    // A new task starts on each selection of "2"; the field keeps only the latest
                    // reference.
                    mListCustomerServiceTask = new GetListCustomerServiceTask( "VNPT", "2" );
                    mListCustomerServiceTask.execute();
                }
                else
                {
                    // For "7" input is numeric and for "8" free text; any other value, including
                    // "-1", keeps the current input type and shows the default icon.
                    if ( "7".equalsIgnoreCase( mServiceId ) )
                    {
                        mCustomerId.setInputType( InputType.TYPE_CLASS_NUMBER );
                        ivService.setBackground( getResources().getDrawable( R.drawable.telecom ) );
                    }
                    else if ( "8".equalsIgnoreCase( mServiceId ) )
                    {
                        mCustomerId.setInputType( InputType.TYPE_CLASS_TEXT );
                        ivService.setBackground( getResources().getDrawable( R.drawable.internet ) );
                    }
                    else
                    {
                        ivService.setBackground( getResources().getDrawable( R.drawable.vnpt ) );
                    }

                    // Every choice other than "2" shows the province row again and hides the
                    // mobile note.
                    lnProvince.setVisibility( View.VISIBLE );
                    tvNoteMobile.setVisibility( View.GONE );
                }

                // Re-checks the button after the service change.
                setButtonContinue();
            }
        }
    }

    /**
     * Enables the button only when the text is exactly 10 characters, starts with "0" and
     * Util.buildMobileOperator returns a non-empty result; "0912345678" passes the first two
     * tests, while "912345678" (9 characters) or "1912345678" fails them. Province and service
     * play no part. Enabling swaps the background and toggles clickability instead of calling
     * setEnabled.
     */
    private void setButtonContinue()
    {
        if ( TextUtils.isEmpty( mCustomerId.getText().toString() ) || mCustomerId.getText().toString().length() != 10 || !mCustomerId.getText().toString().startsWith( "0" )
                || TextUtils.isEmpty( Util.buildMobileOperator( mCustomerId.getText().toString() ) ) )
        {
            mContinue.setBackgroundResource( R.drawable.ripple_effect_button_disable );
            mContinue.setClickable( false );
        }
        else
        {
            mContinue.setBackgroundResource( R.drawable.ripple_effect_button_share );
            mContinue.setClickable( true );
        }
    }

    /**
     * Request 1 comes from the province search and request 2 from the contact picker; any other
     * code returns before the button check.
     */
    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult( requestCode, resultCode, data );

        switch ( requestCode )
        {
            case 1:
            {
                // A cancelled search leaves the province and its label as they were.
                if ( resultCode != Activity.RESULT_OK )
                    return;

                Province provObject = null;
                // A null intent or extras throws inside the try and is then handled like a missing
                // province.
                try
                {
                    provObject = data.getExtras().getParcelable( "provinceObject" );
                }
                catch ( Exception e )
                {
                }

                if ( provObject != null )
                {
                    tvProvince.setText( "VNPT " + provObject.getProvinceName() );
                    mProvince = provObject;
                }
                else
                {
                    // Without a province object the label falls back to the default string and
                    // mProvince becomes null.
                    tvProvince.setText( getActivity().getString( R.string.text_province1 ) );
                    mProvince = null;
                }

                break;
            }

            case 2:
                // resultCode is not checked for picks; contactPicked does nothing when the intent
                // is null.
                contactPicked( data );
                break;

            default:
                return;
        }

        setButtonContinue();
    }

    /**
     * ACTION_PICK on the phone table returns the URI of a single phone row, which contactPicked
     * reads under request code 2.
     */
    private void selectSingleContact()
    {
        Intent intent = new Intent( Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI );
        startActivityForResult( intent, 2 );
    }

    /**
     * Reads the picked phone row, normalizes its number and writes it into mCustomerId, which
     * fires the text watcher and the button check. Only IndexOutOfBoundsException is caught here.
     */
    private void contactPicked( Intent data )
    {
        if ( data != null )
        {
            try
            {
                Uri uri = data.getData();
                ContentResolver cr = getActivity().getContentResolver();
                // Queries the whole contacts table only to see whether any contact exists; the
                // picked row itself is read from uri further down.
                Cursor cursorCR = cr.query( ContactsContract.Contacts.CONTENT_URI, null, null, null, null );
                if ( cursorCR == null || cursorCR.getCount() <= 0 )
                {

                }
                else
                {
                    cursorCR.moveToFirst();
                    final String[] columnNames = cursorCR.getColumnNames();
                    for ( String name : columnNames )
                    {
                    }
                }

                if ( cursorCR.getCount() > 0 )
                {
                    Cursor cursorC = getActivity().getContentResolver().query( uri, null, null, null, null );

                    if ( cursorC == null || cursorC.getCount() <= 0 )
                    {

                    }
                    else
                    {
                        cursorC.moveToFirst();
                        final String[] columnNames = cursorC.getColumnNames();
                        for ( String name : columnNames )
                        {
                        }
                    }

                    cursorC.moveToFirst();
                    // Reads row id, contact id, display name and number from the first row; the
                    // contact id then keys the email query.
                    String contactId = cursorC.getString( cursorC.getColumnIndex( ContactsContract.CommonDataKinds.Phone._ID ) );
                    String id = cursorC.getString( cursorC.getColumnIndex( ContactsContract.CommonDataKinds.Phone.CONTACT_ID ) );

                    String name = cursorC.getString( cursorC.getColumnIndex( ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME ) );
                    String number = cursorC.getString( cursorC.getColumnIndex( ContactsContract.CommonDataKinds.Phone.NUMBER ) );
                    cursorC.close();

                    // E-mail addresses of the picked contact
                    Cursor emailCursor = cr.query( ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                            new String[] { id }, null );

                    if ( emailCursor == null || emailCursor.getCount() <= 0 )
                    {

                    }
                    else
                    {
                        emailCursor.moveToFirst();
                        final String[] columnNames = emailCursor.getColumnNames();
                        for ( String nameS : columnNames )
                        {
                            String email = emailCursor.getString( emailCursor.getColumnIndex( ContactsContract.CommonDataKinds.Email.DATA ) );
                        }
                    }
                    if ( emailCursor != null )
                        emailCursor.close();

                    // Normalize the phone number to the local 0-prefixed form
                    if ( number != null )
                    {
                        number = number.trim();
                        number = number.replaceAll( " ", "" );
                        // replaceAll takes a regular expression, so the plus sign has to be
                        // escaped.
                        number = number.replaceAll( "\\+", "" );
                        number = number.replaceAll( "-", "" );
                        number = number.replaceAll( "#", "" );

                        // A leading 84 becomes 0: "+84 912-345-678" is stripped to "84912345678"
                        // and then becomes "0912345678", the 10-character, 0-prefixed form that
                        // setButtonContinue accepts.
                        if ( number.startsWith( "84" ) )
                            number = "0" + number.substring( 2 );
                    }

                    // A null number sets empty text; in every case the watcher re-runs the button
                    // check.
                    mCustomerId.setText( number );
                }
                cursorCR.close();
            }
            catch ( IndexOutOfBoundsException e )
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Validates the raw field text and, when online, starts a fresh InquireTask with the converted
     * number; empty text shows a warning and focuses the field instead.
     */
    private void attemptGetInqurie( String phoneOrContouctNumber, String provinceId, String serviceId )
    {
        // Reset errors.
        mCustomerId.setError( null );

        // Store values at the time of the inquiry attempt.
        String customerId = mCustomerId.getText().toString();

        // A null province id falls back to "VNP". Emptiness below is tested on the raw field text,
        // while the task receives the converted phoneOrContouctNumber.
        provinceId = provinceId == null ? "VNP" : provinceId;

        boolean cancel = false;
        View focusView = null;

        // Check that a subscriber number was entered.
        if ( TextUtils.isEmpty( customerId ) )
        {
            new AwesomeWarningDialog( getContext() )
                    .setTitle( getString( R.string.app_name ) )
                    .setMessage( "Vui lòng điền số thuê bao." )
                    .setWarningButtonClick( new Closure()
                    {
                        @Override
                        public void exec()
                        {
                        }
                    } )
                    .setButtonText( getString( R.string.dialog_ok_button ) )
                    .show();

            focusView = mCustomerId;
            cancel = true;
        }

        if ( cancel )
            focusView.requestFocus();
        else
        {
            // Connectivity is checked first; when offline the network warning is shown and no task
            // starts.
            boolean connected = Util.isInternetOn( getContext() );
            if ( connected )
            {
                // Dropping the reference does not cancel an earlier task; its onPostExecute still
                // runs and clears mInquireTask.
                if( mInquireTask != null )
                {
                    mInquireTask = null;
                }

                // Arguments are province, number, service "3" and an empty date; the serviceId
                // parameter is not passed on.
                mInquireTask = new InquireTask( provinceId, phoneOrContouctNumber, "3", "" );
                mInquireTask.execute();
            }
            else
            {
                new AwesomeWarningDialog( getContext() )
                        .setTitle( getString( R.string.app_name ) )
                        .setMessage( getString( R.string.str_network ) )
                        .setWarningButtonClick( new Closure()
                        {
                            @Override
                            public void exec()
                            {
                            }
                        } )
                        .setButtonText( getString( R.string.dialog_ok_button ) )
                        .show();
            }
        }
    }

    /**
     * Shows a progress dialog, runs the inquiry on a background thread and, in onPostExecute,
     * picks the next screen from the reply. Fragment state such as mInquireTask,
     * billingInquireResponse and getActivity is touched only in onPreExecute, onCancelled and
     * onPostExecute, which run on the UI thread.
     */
    public class InquireTask extends AsyncTask<String, String, String>
    {

        private final String                          mProvinId;
        private final String                          mServiceId;
        private final String                          mCustomerId;
        private final String                          mDate;
        /**
         * Built with the fragment context when the task is constructed, shown in onPreExecute and
         * hidden when the task finishes or is cancelled.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog( getContext() );

        /**
         * Every argument is trimmed, so none may be null; the order is province, customer,
         * service, date.
         */
        public InquireTask( String provinId, String customerId, String serviceId, String date )
        {
            mProvinId = provinId.trim();
            mServiceId = serviceId.trim();
            mCustomerId = customerId.trim();
            mDate = date.trim();
        }

        @Override
        protected String doInBackground( String... params )
        {
            // Runs off the UI thread; the call sends the fixed service "3" and an empty string
            // rather than mServiceId and mDate.
            String output = Common.inquireToCoreAppWithMNP( mCustomerId, mProvinId, "3", "" );

            Log.e( "------OUT", output );

            return output;
        }

        @Override
        protected void onCancelled()
        {
            mInquireTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute( String output )
        {
            // Clears the task reference and hides the progress dialog before any dialog or
            // fragment change below.
            mInquireTask = null;
            pDialog.hide();

            boolean                                                     checkoutput =  output != null;
            // Null or empty output goes to the no-data dialog at the end; the non-short-circuit &
            // evaluates both sides, and "".equalsIgnoreCase(null) is simply false.
            if ( ! "".equalsIgnoreCase( output ) & checkoutput )
            {
                // The reply's serviceCode picks the parser, and a missing code, an empty code or
                // unparseable JSON all default to "2". For example {"serviceCode":"3"} takes the
                // partner branch, while {"responseCode":"00"} with no serviceCode takes the "2"
                // branch.
                String serviceType = "2";
                try
                {
                    JSONObject jsonObject = new JSONObject( output );
                    serviceType = jsonObject.getString( "serviceCode" );

                    if ( TextUtils.isEmpty( serviceType ) )
                        serviceType = "2";
                }
                catch ( Exception e )
                {
                    serviceType = "2";
                }

                if ( serviceType.equalsIgnoreCase( "2" ) )
                {
                    InquireResponseV2 inquireResponse = null;
                    try
                    {
                        // A malformed reply is logged and leaves inquireResponse null, which leads
                        // to the no-data dialog.
                        inquireResponse = new Gson().fromJson( output, InquireResponseV2.class );
                    }
                    catch ( Exception e )
                    {
                        Log.e( "-----LOI: ", e.getMessage() );
                    }

                    if ( inquireResponse != null )
                    {
                        // Code "00" is success; "08" is handled like a zero-debt result; any other
                        // code is looked up in Constants.ERRORS_COLLECTION.
                        if ( inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase( "00" ) )
                        {
                            pDialog.hide();
                            if( ! isAutopay )
                            {
                                // billDetails is parsed again as a list of BillDetailV2 and copied
                                // field by field into BillDetail, so the detail screen receives
                                // the BillDetail type.
                                Type type = new TypeToken<List<BillDetailV2>>()
                                {
                                }.getType();
                                List<BillDetailV2> billDetails = new Gson().fromJson( inquireResponse.billDetails, type );

                                List<BillDetail> billDetailsV = new ArrayList<>();
                                if ( billDetails != null )
                                {
                                    for ( BillDetailV2 b : billDetails )
                                    {
                                        BillDetail billDetail = new BillDetail();
                                        billDetail.setBillAmount( b.getBillAmout() );
                                        billDetail.setBillMonth( b.getBillMonth() );
                                        billDetail.setServiceId( b.getServiceId() );
                                        billDetail.setServiceName( b.getServiceName() );
                                        billDetailsV.add( billDetail );
                                    }
                                }

                                // When the reply had no bills this list is empty, which leads to
                                // the no-debt dialog below.
                                inquireResponse.setBillDetails( billDetailsV );
                                if ( inquireResponse.getBillDetails() != null )
                                {
                                    if ( inquireResponse.getBillDetails().size() > 0 )
                                    {
                                        billingInquireResponse = inquireResponse.getInquireId();

                                        // Wraps the V2 reply in an InquireResponse together with
                                        // the typed customer id, so the detail screen finds it
                                        // under inquireResponse.
                                        InquireResponse obj = new InquireResponse();
                                        obj.setBillAmount( inquireResponse.getBillAmount() );
                                        obj.setCustomerId( mCustomerId );
                                        obj.setCustomerName( inquireResponse.getNameCustomer() );
                                        obj.setCustomerAddress( inquireResponse.getAddressCustomer() );
                                        obj.setBillDetailList( inquireResponse.getBillDetails() );
                                        obj.setInquireResponseV2( inquireResponse );
                                        obj.setRegionId( inquireResponse.getRegionId() );

                                        Fragment contentFragment = new BillPaymentFragmentDetail();
                                        Bundle bundle = new Bundle();
                                        bundle.putString( "provinceName", "Vinaphone" );
                                        bundle.putString( "paymentType", "BILLVNPT" );
                                        // provinceId and serviceType come from the reply, not from
                                        // the tab or the province picked on this form.
                                        bundle.putString( "provinceId", inquireResponse.getServiceProviderCode() );
                                        bundle.putString( "serviceType", inquireResponse.getServiceCode() );
                                        bundle.putString( "customerId", mCustomerId );
                                        bundle.putString( "serviceName", "Thanh toán cước viễn thông" );
                                        bundle.putSerializable( "inquireResponse", obj );
                                        bundle.putString( "billingInquireResponse", billingInquireResponse );

                                        contentFragment.setArguments( bundle );
                                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack( null )
                                                .replace( R.id.fragment, contentFragment );
                                        // commitAllowingStateLoss lets the replace run even after
                                        // the activity has saved its state, at the cost of losing
                                        // the transaction on restore; addToBackStack lets back
                                        // return to this form.
                                        transaction.commitAllowingStateLoss();
                                    }
                                    else
                                    {
                                        new AwesomeErrorDialog( getContext() )
                                                .setButtonText( getString( R.string.dialog_ok_button ) )
                                                .setTitle( getString( R.string.app_name ) )
                                                .setMessage( "Khách hàng không còn nợ" )
                                                .setErrorButtonClick( new Closure()
                                                {
                                                    @Override
                                                    public void exec()
                                                    {
                                                        // When opened from a reminder, dismissing the
                                                        // no-debt dialog closes the whole activity;
                                                        // getActivity() is checked because the fragment may
                                                        // be detached by then.
                                                        if( isFromRemind )
                                                        {
                                                            if( getActivity() != null )
                                                                getActivity().finish();
                                                        }
                                                    }
                                                } )
                                                .show();
                                    }
                                }
                                else
                                {
                                    new AwesomeErrorDialog( getContext() )
                                            .setButtonText( getString( R.string.dialog_ok_button ) )
                                            .setTitle( getString( R.string.app_name ) )
                                            .setMessage( "Không tìm thấy dữ liệu" )
                                            .setErrorButtonClick( new Closure()
                                            {
                                                @Override
                                                public void exec()
                                                {
                                                }
                                            } )
                                            .show();
                                }
                            }
                            else
                            {
                                // Auto-pay passes the raw V2 reply under billResponse, whereas the
                                // partner branch below uses the key inquireResponse.
                                AutoPayRegisterFragmentV2 autoPayFragment = new AutoPayRegisterFragmentV2();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable( "billResponse", inquireResponse );
                                bundle.putSerializable( "provinId", inquireResponse.getServiceProviderCode() );
                                bundle.putSerializable( "serviceId", inquireResponse.getServiceCode() );
                                bundle.putSerializable( "customerId", mCustomerId );

                                autoPayFragment.setArguments( bundle );
                                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack( null )
                                        .replace( R.id.fragment, autoPayFragment );
                                transaction.commitAllowingStateLoss();
                            }
                        }
                        else if ( inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase( "08" ) )
                        {
                            // With isAutopay set, an "08" reply opens auto-pay registration in the
                            // same way as "00".
                            if( ! isAutopay )
                                new AwesomeErrorDialog( getContext() )
                                        .setButtonText( getString( R.string.dialog_ok_button ) )
                                        .setTitle( getString( R.string.app_name ) )
                                        .setMessage( "Khách hàng không còn nợ" )
                                        .setErrorButtonClick( new Closure()
                                        {
                                            @Override
                                            public void exec()
                                            {
                                                if( isFromRemind )
                                                {
                                                    if( getActivity() != null )
                                                        getActivity().finish();
                                                }
                                            }
                                        } )
                                        .show();
                            else
                            {
                                AutoPayRegisterFragmentV2 autoPayFragment = new AutoPayRegisterFragmentV2();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable( "billResponse", inquireResponse );
                                bundle.putSerializable( "provinId", inquireResponse.getServiceProviderCode() );
                                bundle.putSerializable( "serviceId", inquireResponse.getServiceCode() );
                                bundle.putSerializable( "customerId", mCustomerId );

                                autoPayFragment.setArguments( bundle );
                                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack( null )
                                        .replace( R.id.fragment, autoPayFragment );
                                transaction.commitAllowingStateLoss();
                            }
                        }
                        else
                        {
                            // Codes missing from ERRORS_COLLECTION fall back to the
                            // customer-not-found message.
                            new AwesomeErrorDialog( getContext() )
                                    .setButtonText( getString( R.string.dialog_ok_button ) )
                                    .setTitle( getString( R.string.app_name ) )
                                    .setMessage( Constants.ERRORS_COLLECTION.get( inquireResponse.getResponseCode() ) == null ? "Không tìm thấy thông tin khách hàng" : Constants.ERRORS_COLLECTION.get( inquireResponse.getResponseCode() ) )
                                    .setErrorButtonClick( new Closure()
                                    {
                                        @Override
                                        public void exec()
                                        {
                                        }
                                    } )
                                    .show();
                        }
                    }
                    else
                    {
                        new AwesomeErrorDialog( getContext() )
                                .setButtonText( getString( R.string.dialog_ok_button ) )
                                .setTitle( getString( R.string.app_name ) )
                                .setMessage( "Không tìm thấy dữ liệu" )
                                .setErrorButtonClick( new Closure()
                                {
                                    @Override
                                    public void exec()
                                    {
                                    }
                                } )
                                .show();
                    }
                }
                else
                {
                    // Replies whose serviceCode is not "2" are parsed as
                    // InquirePartnerElectricResponse.
                    InquirePartnerElectricResponse inquirePartnerResponse = new Gson().fromJson( output, InquirePartnerElectricResponse.class );
                    if ( inquirePartnerResponse == null )
                        new AwesomeErrorDialog( getContext() )
                                .setButtonText( getString( R.string.dialog_ok_button ) )
                                .setTitle( getString( R.string.app_name ) )
                                .setMessage( "Không tìm thấy dữ liệu" )
                                .setErrorButtonClick( new Closure()
                                {
                                    @Override
                                    public void exec()
                                    {
                                    }
                                } )
                                .show();
                    else
                    {
                        // Codes other than "00" get the ERRORS_COLLECTION message at the end of
                        // this branch.
                        if ( inquirePartnerResponse.getResponseCode().equalsIgnoreCase( "00" ) )
                        {
                            if ( ! isAutopay )
                            {
                                // After "00", the bill amount decides: null gives the no-data
                                // dialog, "0" the no-debt dialog, and any other value opens the
                                // detail screen.
                                if ( inquirePartnerResponse.getBillAmount() != null )
                                {
                                    if ( ! inquirePartnerResponse.getBillAmount().equalsIgnoreCase( "0" ) )
                                    {
                                        pDialog.hide();
                                        billingInquireResponse = inquirePartnerResponse.getInquireId();

                                        // Copies the partner reply into an InquirePartnerResponse
                                        // passed under inquirePartnerResponse; unlike the V2
                                        // branch, this bundle carries no customerId.
                                        InquirePartnerResponse obj = new InquirePartnerResponse( inquirePartnerResponse.getResponseCode(),
                                                inquirePartnerResponse.getDescription(),
                                                inquirePartnerResponse.getSecureCodeCode(),
                                                inquirePartnerResponse.getTransResponseId(),
                                                inquirePartnerResponse.getTransRequestId(),
                                                inquirePartnerResponse.getOptions(),
                                                inquirePartnerResponse.getServiceId(),
                                                inquirePartnerResponse.getPaymentCode(),
                                                inquirePartnerResponse.getBillAmount() );

                                        Fragment contentFragment = new BillPaymentFragmentDetail();
                                        Bundle bundle = new Bundle();
                                        bundle.putString( "provinceName", "Mobifone" );
                                        bundle.putString( "paymentType", "BILLVNPT" );
                                        bundle.putString( "provinceId", inquirePartnerResponse.getServiceProviderCode() );
                                        bundle.putString( "serviceType", inquirePartnerResponse.getServiceCode() );
                                        bundle.putString( "serviceName", "Thanh toán cước di động Mobifone" );
                                        bundle.putSerializable( "inquirePartnerResponse", obj );
                                        bundle.putString( "billingInquireResponse", billingInquireResponse );

                                        contentFragment.setArguments( bundle );
                                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack( null )
                                                .replace( R.id.fragment, contentFragment );
                                        transaction.commitAllowingStateLoss();
                                    }
                                    else
                                        new AwesomeErrorDialog( getContext() )
                                                .setButtonText( getString( R.string.dialog_ok_button ) )
                                                .setTitle( getString( R.string.app_name ) )
                                                .setMessage( "Khách hàng không còn nợ" )
                                                .setErrorButtonClick( new Closure()
                                                {
                                                    @Override
                                                    public void exec()
                                                    {
                                                        if( isFromRemind )
                                                        {
                                                            if( getActivity() != null )
                                                                getActivity().finish();
                                                        }
                                                    }
                                                } )
                                                .show();
                                }
                                else
                                {
                                    new AwesomeErrorDialog( getContext() )
                                            .setButtonText( getString( R.string.dialog_ok_button ) )
                                            .setTitle( getString( R.string.app_name ) )
                                            .setMessage( "Không tìm thấy dữ liệu" )
                                            .setErrorButtonClick( new Closure()
                                            {
                                                @Override
                                                public void exec()
                                                {
                                                }
                                            } )
                                            .show();
                                }
                            }
                            else
                            {
                                AutoPayRegisterFragmentV2 autoPayFragment = new AutoPayRegisterFragmentV2();
                                Bundle bundle = new Bundle();

                                InquireResponse inquireResponse1 = new InquireResponse();

                                // Auto-pay receives a minimal InquireResponse carrying only the
                                // code, description, payment code and bill amount, with empty
                                // strings for the other text fields.
                                InquireResponse inquireResponse = inquirePartnerResponse != null ? new InquireResponse( inquirePartnerResponse.getResponseCode(), inquirePartnerResponse.getDescription(),
                                        "", "", "", "", "", "", inquirePartnerResponse.getPaymentCode(), "", "", inquirePartnerResponse.getBillAmount(), null ) : inquireResponse1;

                                bundle.putSerializable( "inquireResponse", inquireResponse );
                                bundle.putSerializable( "provinId", inquirePartnerResponse.getServiceProviderCode() );
                                bundle.putSerializable( "serviceId", inquirePartnerResponse.getServiceCode() );
                                bundle.putSerializable( "customerId", mCustomerId );

                                autoPayFragment.setArguments( bundle );
                                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack( null )
                                        .replace( R.id.fragment, autoPayFragment );
                                transaction.commitAllowingStateLoss();
                            }
                        }
                        else
                            new AwesomeErrorDialog( getContext() )
                                    .setButtonText( getString( R.string.dialog_ok_button ) )
                                    .setTitle( getString( R.string.app_name ) )
                                    .setMessage( Constants.ERRORS_COLLECTION.get( inquirePartnerResponse.getResponseCode() ) == null ? "Không tìm thấy thông tin khách hàng" : Constants.ERRORS_COLLECTION.get( inquirePartnerResponse.getResponseCode() ) )
                                    .setErrorButtonClick( new Closure()
                                    {
                                        @Override
                                        public void exec()
                                        {
                                        }
                                    } )
                                    .show();
                    }
                }
            }
            else
            {
                // Reached when the output is null or empty.
                new AwesomeErrorDialog( getContext() )
                        .setButtonText( getString( R.string.dialog_ok_button ) )
                        .setTitle( getString( R.string.app_name ) )
                        .setMessage( "Không tìm thấy dữ liệu" )
                        .setErrorButtonClick( new Closure()
                        {
                            @Override
                            public void exec()
                            {
                            }
                        } )
                        .show();
            }
        }

        @Override
        protected void onPreExecute()
        {
            // Runs on the UI thread before doInBackground, so the dialog stays visible during the
            // network call.
            pDialog.show();

            super.onPreExecute();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        try
        {
            // The cast and the reads sit in a try with an empty catch, so a host other than
            // BillPaymentActivity simply skips the reminder handling.
            activity = ( (BillPaymentActivity) getActivity() );

            // Refreshed on every resume, so the no-debt dialogs read the activity's current flag.
            isFromRemind = activity.isFromRemind;
            if ( activity.getNotificationRemind() != null )
            {
                NotificationRemind notificationRemind = activity.getNotificationRemind();
                final String customerId = notificationRemind.customerId;

                // The text is set after a 10 ms delay on the view's queue, and the dropdown of
                // saved numbers is then opened.
                mCustomerId.postDelayed( new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mCustomerId.setText( customerId );
                        mCustomerId.showDropDown();
                    }
                }, 10 );

                if( mInquireTask != null )
                {
                    mInquireTask = null;
                }

                // The reminder inquiry starts at once with province "VNP" and service "3", without
                // waiting for the delayed text or the continue button.
                mInquireTask = new InquireTask( "VNP", notificationRemind.customerId, "3", "" );
                mInquireTask.execute();

                // Clearing the reminder after starting its inquiry keeps the next resume from
                // sending it again.
                activity.resetNotificationRemind();
            }
        }
        catch ( Exception e )
        {
        }
    }

    /**
     * Loads saved customers for a service key and type in the background, prefills the first one
     * and fills the dropdown with all of them.
     */
    public class GetListCustomerServiceTask extends AsyncTask<String, String, List<CustomerService>>
    {

        private String mService;
        private String mType;

        GetListCustomerServiceTask( String service, String type )
        {
            mService = service;
            mType = type;
        }

        @Override
        protected List<CustomerService> doInBackground( String... params )
        {
            CustomerWrapper customerWrapper = new CustomerWrapper( getContext() );
            // Queries CustomerWrapper by service key and type off the UI thread, using the
            // fragment context.
            return customerWrapper.getListByServiceType( mService, mType );
        }

        @Override
        protected void onPreExecute()
        {

        }

        @Override
        protected void onCancelled()
        {
            mListCustomerServiceTask = null;
        }

        @Override
        protected void onPostExecute( List<CustomerService> customerServicesList )
        {
            mListCustomerServiceTask = null;

            // Clears the field unless the activity still holds a reminder, whose number onResume
            // puts into the field.
            if ( activity == null || activity.getNotificationRemind() == null )
                mCustomerId.setText( "" );

            // A null or empty list leaves the field as set above and keeps the previous adapter.
            if ( customerServicesList == null || customerServicesList.size() <= 0 )
            {

            }
            else
            {
                try
                {
                    // The first saved entry prefills the field; for types other than "2" its
                    // province id also selects mProvince and updates the label, and any exception
                    // there is swallowed.
                    mCustomerId.setText( customerServicesList.get( 0 ).getCustomerid() );

                    if ( ! "2".equalsIgnoreCase( mType ) )
                    {
                        if ( Constants.PROVINCE_LIST != null && Constants.PROVINCE_LIST.size() > 0 )
                        {
                            for ( int i = 0; i < Constants.PROVINCE_LIST.size(); i++ )
                            {
                                if ( Constants.PROVINCE_LIST.get( i ).getProvinceId().equalsIgnoreCase( customerServicesList.get( 0 ).getProvinceId() ) )
                                {
                                    mProvince = Constants.PROVINCE_LIST.get( i );
                                    tvProvince.setText( "VNPT " + mProvince.getProvinceName() );
                                    break;
                                }
                            }
                        }
                    }
                }
                catch ( Exception e )
                {

                }

                // Every saved customer id becomes a dropdown suggestion, in list order, with
                // duplicates kept.
                List<String> customerIds = new ArrayList<>();
                for ( CustomerService customerService : customerServicesList )
                {
                    customerIds.add( customerService.getCustomerid() );
                }

                ArrayAdapter<String>                     adapter = new ArrayAdapter<>(
                        getContext(), android.R.layout.simple_dropdown_item_1line, customerIds.toArray( new String[0] ) );
                mCustomerId.setAdapter( adapter );
            }
        }
    }
}
