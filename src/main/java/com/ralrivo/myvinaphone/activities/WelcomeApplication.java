/*
 * Runs the launch screen. On create it sets up FenbeNoSdkManager, saves any notification reference
 * sent with the launching intent, applies the saved language once, and tries to read a device id
 * behind the READ_PHONE_STATE permission. A user who is logged in with a session id goes straight
 * to MainActivity. Anyone else sees the welcome layout for 4.5 s. After that, three catalogue
 * downloads start, each saved through SharePref, and a four-page tutorial pager with login buttons
 * takes over the screen. If no login button is pressed within 24 s, the session is reset and
 * MainActivity opens. A separate banner path fetches ads for the current language, shows them with
 * a dot indicator and advances them on a timer.
 */
package com.ralrivo.myvinaphone.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.activity.BaseActivity;
import com.ralrivo.myvinaphone.activities.activity.LoginActivity;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIServiceVPlus;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.models.AdvertisementModel;
import com.ralrivo.myvinaphone.activities.models.ProvincesModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ProvincesPostModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusGetDMResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusProvinceResModel;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * Màn hình khi mở app
 * */
public class WelcomeApplication extends BaseActivity {
    /**
     * Set from getPackageName in onCreate; being static, it keeps that value for other code in the
     * package once this activity has been created.
     */
    static String package_name = null;
    /**
     * Created in the banner response handler; its task posts a page advance to the pager every 3
     * s.
     */
    Timer timer;
    APIService apiService;
    APIServiceVPlus apiServiceVPlus;
    LinearLayout pager_indicator;
    /**
     * One indicator dot per banner item, rebuilt by setUiPageViewController. onPageSelected
     * indexes into it by page position, so its length has to match the size of mListItemTemp.
     */
    private ImageView[] dots;
    CircleIndicator indicatorBanner;
    /**
     * Banner items filtered to the current language. The list is cleared before each ad request,
     * and SlideWelcomeAdapter receives this same list reference.
     */
    private ArrayList<AdvertisementModel.AdvertiseMentResultModel> mListItemTemp = new ArrayList<>();
    public static ArrayList<VPlusGetDMResModel.DmGiayToDinhDanh> listDMGiayTo = new ArrayList<>();
    /**
     * Holds the id from getDeviceId. It stays empty until READ_PHONE_STATE is granted, and it is
     * copied to the SharePref key "IMEI" whenever it is read.
     */
    private static String IMEI = "";
    TextView mTvThanhToan, mTvDangKyDoiSim;

    public static String getIMEI() {
        return IMEI;
    }

    /**
     * Changes only this static field; the copy saved under the SharePref key "IMEI" is left as it
     * was.
     */
    public static void setIMEI(String IMEI) {
        WelcomeApplication.IMEI = IMEI;
    }

    /**
     * The order of steps matters: requestWindowFeature has to run before setContentView, because
     * Android rejects window feature requests once content is set. The language and API setup come
     * before the branch that may leave this screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initializes FenbeNoSdkManager with the application name and registers the file provider
        // authority it should use.
        FenbeNoSdkManager.initialize(this, getString(R.string.app_name));
        FenbeNoSdkManager.setFileProvider("com.ralrivo.myvinaphone.provider");
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.welcome_application);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Intent intent = getIntent();
        // Runs only when the launching intent carries extras. While CHECK_NOTIFICATION_INAPP still
        // reads true (true is also the default when unset), it is flipped to false and both stored
        // references are cleared first. After that, only non-empty extras overwrite them. For
        // example, a launch with ref_object_type "x" and no ref_object_id stores "x" and keeps the
        // previous id value.
        if (intent != null && intent.getExtras() != null) {
            if (SharePref.read(Constants.CHECK_NOTIFICATION_INAPP, true)) {
                SharePref.write(Constants.CHECK_NOTIFICATION_INAPP, false);
                SharePref.write(Constants.REF_OBJECT_TYPE, "");
                SharePref.write(Constants.REF_OBJECT_ID, "");
            }
            Bundle bundle = intent.getExtras();
            // Defaulting to "" means a missing key skips its write below, rather than storing
            // null.
            String ref_object_type = bundle.getString("ref_object_type", "");
            String ref_object_id = bundle.getString("ref_object_id", "");
            if (!ref_object_type.equals("")) {
                SharePref.write(Constants.REF_OBJECT_TYPE, ref_object_type);
            }
            if (!ref_object_id.equals("")) {
                SharePref.write(Constants.REF_OBJECT_ID, ref_object_id);
            }
        }
        // Only the exact saved pair US and en selects English. Any other combination, including
        // nothing saved, selects Vietnamese and writes VN and vi. AppVNPT.isFirstTimeWelcome
        // limits the locale change to the first pass through here.
        if (SharePref.read("setting_country", "").equals("US") && SharePref.read("setting_lang", "").equals("en")) {
            if (AppVNPT.isFirstTimeWelcome) {
                AppVNPT.onChangeLang(new Locale("en", "US"), this, false);
                SharePref.write("setting_lang", "en");
                SharePref.write("setting_country", "US");
                AppVNPT.isFirstTimeWelcome = false;
            }
        } else {
            if (AppVNPT.isFirstTimeWelcome) {
                AppVNPT.onChangeLang(new Locale("vi", "VN"), this, false);
                SharePref.write("setting_country", "VN");
                SharePref.write("setting_lang", "vi");
                AppVNPT.isFirstTimeWelcome = false;
            }
        }
        // Publishes the application cache directory through Constants before the API services are
        // fetched below.
        Constants.HTTP_CACHE_DIR = this.getApplication().getCacheDir();
        package_name = getPackageName();
        apiService = APIUtils.getSOService();
        apiServiceVPlus = APIUtils.getVPlusService();
        // Request code 999 is matched in onRequestPermissionsResult. If the permission is already
        // held, the id is read right away; otherwise IMEI stays empty until the grant callback
        // runs.
        if (ContextCompat.checkSelfPermission(WelcomeApplication.this, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(WelcomeApplication.this, new String[]{"android.permission.READ_PHONE_STATE"}, 999);
        } else {
            IMEI = getDeviceId(this);
            SharePref.write("IMEI", IMEI);
        }
        // Both the login flag and a non-empty session id are required. Calling finish removes this
        // screen, so Back from MainActivity does not come back to it.
        if (AppVNPT.isLogin && !"".equals(AppVNPT.API_SESSION_ID)) {
            Intent intentMain = new Intent(this, MainActivity.class);
            startActivity(intentMain);
            finish();
        } else {
            // The welcome layout stays up for 4500 ms. The three catalogue requests are
            // asynchronous and are not awaited before the tutorial layout replaces the content
            // view.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getListProvince();
                    getListDMGiayToAndDichVu();
                    getListDMDiaBanVPlus();
                    setContentView(R.layout.fragment_tutorial);
                    CircleIndicator indicatorTutorial = (CircleIndicator) findViewById(R.id.indicatorTutorial);
                    AutoScrollViewPager mViewPager = (AutoScrollViewPager) findViewById(R.id.scrollViewPager);
                    TuTorialPagerAdapter mTutorialAdapter = new TuTorialPagerAdapter(getSupportFragmentManager());
                    mViewPager.setAdapter(mTutorialAdapter);
                    mViewPager.setCurrentItem(0);
                    // With four pages and a 6000 ms interval, the last page is reached after three
                    // advances, about 18 s in, which is before the 24 s fallback below fires.
                    mViewPager.startAutoScroll(6000);
                    mViewPager.setInterval(6000);
                    mViewPager.setCycle(false);
                    // The alpha byte is zero, so the indicator background is fully transparent.
                    indicatorTutorial.setBackgroundColor(Color.parseColor("#00000000"));
                    indicatorTutorial.setViewPager(mViewPager);
                    // Fires 4000 × 6 = 24000 ms after the tutorial appears, about 28.5 s after
                    // onCreate. A login button sets END_SPLASH; when it is still false, the
                    // session is reset and MainActivity is started. Calling finish first is
                    // harmless, because it only schedules this activity's teardown.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!Constants.END_SPLASH) {
                                AppVNPT.logoutResetSession();
                                finish();
                                Intent i = new Intent(WelcomeApplication.this, MainActivity.class);
                                startActivity(i);
                            }

                        }
                    }, 4000 * 6);
                }
            }, 4500);
        }
    }


    /**
     * Only request 999 is handled. Just the first result is checked, because that request asks for
     * a single permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 999) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                IMEI = getDeviceId(this);
                SharePref.write("IMEI", IMEI);
            }
        }
    }

    /**
     * Static, so it can be called with any Context. The callers in this class save the result to
     * both IMEI and SharePref.
     */
    public static String getDeviceId(Context context) {

        String deviceId;

        // Above Android P, that is API 29 and later, the ANDROID_ID setting is used. Earlier
        // versions use the telephony device id and fall back to ANDROID_ID when it is null. The
        // telephony call needs READ_PHONE_STATE, so the callers in this class run it only once
        // that permission is held.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            deviceId = Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else {
            final TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephony.getDeviceId() != null) {
                deviceId = mTelephony.getDeviceId();
            } else {
                deviceId = Settings.Secure.getString(
                        context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
        }

        return deviceId;
    }

    /**
     * Inner, non-static class, so getItem can pass the activity itself as the fragment's context.
     * FragmentStatePagerAdapter may call getItem again for a position after that page's fragment
     * has been destroyed, and each call builds a new fragment.
     */
    public class TuTorialPagerAdapter extends FragmentStatePagerAdapter {

        public TuTorialPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return HolderTuTorialFragment.newInstance(position, WelcomeApplication.this);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {

            // Has to match the cases 0 to 3 in HolderTuTorialFragment.onCreateView. Any other
            // position inflates nothing, and that method then returns null.
            return 4;
        }
    }

    /**
     * The page position is kept in the arguments bundle. The context is kept only in a plain field
     * that newInstance sets.
     */
    public static class HolderTuTorialFragment extends Fragment {

        private static final String ARG_SECTION_ITEM = "section_item";
        private Context context;

        public static HolderTuTorialFragment newInstance(int sectionItem, Context context) {

            HolderTuTorialFragment fragment = new HolderTuTorialFragment();
            fragment.context = context;
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_ITEM, sectionItem);
            fragment.setArguments(args);

            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Maps positions 0 to 3 onto the four tutorial layouts; any other value leaves vi
            // null.
            int item = getArguments().getInt(ARG_SECTION_ITEM);
            View vi = null;
            switch (item) {
                case 0: {
                    vi = inflater.inflate(R.layout.fragment_tutorial1, container, false);

                }
                break;
                case 1: {
                    vi = inflater.inflate(R.layout.fragment_tutorial2, container, false);

                }
                break;
                case 2: {
                    vi = inflater.inflate(R.layout.fragment_tutorial3, container, false);

                }
                break;
                case 3: {
                    vi = inflater.inflate(R.layout.fragment_tutorial4, container, false);
                }
                break;
            }
            // Each tutorial layout must contain btnLogin, because the lookup result is used
            // without a null check.
            if (vi != null) {
                Button loginBtn = (Button) vi.findViewById(R.id.btnLogin);
                loginBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting END_SPLASH makes the 24 s fallback in onCreate do nothing. The
                        // login screen is started with the extra key set to "1", and this activity
                        // is not finished.
                        Constants.END_SPLASH = true;
                        Intent intentLogin = new Intent(context, LoginActivity.class);
                        intentLogin.putExtra("key", "1");
                        startActivity(intentLogin);
                    }
                });
            }

            return vi;
        }

    }

    /**
     * One banner page, which shows the item at its own position in the static mListItem.
     */
    public static class PlaceHolderWelcomeFragment extends Fragment {
        private static final String ARG_SECTION_ITEM = "section_item";
        /**
         * Static, so every instance reads the same list. newInstance appends the adapter's list to
         * it, and onCreateView reads from it by position.
         */
        static ArrayList<AdvertisementModel.AdvertiseMentResultModel> mListItem = new ArrayList<>();

        /**
         * Fragments need a public no-argument constructor, because the framework uses it to
         * re-create them from saved state.
         */
        public PlaceHolderWelcomeFragment() {
        }

        public static PlaceHolderWelcomeFragment newInstance(int sectionItem, ArrayList<AdvertisementModel.AdvertiseMentResultModel> mListItemTemp) {
            PlaceHolderWelcomeFragment fragment = new PlaceHolderWelcomeFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_ITEM, sectionItem);
            mListItem.addAll(mListItemTemp);
            fragment.setArguments(args);

            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_video_welcome, container, false);
            int i = getArguments().getInt(ARG_SECTION_ITEM);

            ImageView slideImg = (ImageView) rootView.findViewById(R.id.slideImg);
            TextView tvContent = (TextView) rootView.findViewById(R.id.tvContent);
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
            // Nothing is bound when the list is empty. A null image skips loading and leaves the
            // inflated ImageView as it is. Content is rendered as HTML, and a null content or
            // title becomes an empty string.
            if (mListItem != null && mListItem.size() > 0) {
                if (mListItem.get(i).getImage() != null) {
                    ImageUtils.loadImageFromNetFit(getActivity(), mListItem.get(i).getImage(), slideImg);
                }
                if (mListItem.get(i).getContent() != null) {
                    tvContent.setText(Html.fromHtml(mListItem.get(i).getContent()));
                } else {
                    tvContent.setText("");
                }
                if (mListItem.get(i).getTitle() != null) {
                    tvTitle.setText(mListItem.get(i).getTitle());
                } else {
                    tvTitle.setText("");
                }
            }

            return rootView;
        }

    }

    /**
     * Requests ads and rebuilds the banner pager, its dots and its auto-advance timer once a
     * non-empty result arrives. Any other outcome only strips the pager's listeners and views.
     */
    private void initViewPagerBanner(final ViewPager viewPager) {
        try {
            // The clear happens at once, before the request completes, so the response handler
            // fills the list starting from empty.
            if (mListItemTemp != null && mListItemTemp.size() > 0) {
                mListItemTemp.clear();
            }
            CommonPostModel mPostModel = new CommonPostModel();
            // The session id is attached only when it is non-null; the group id "3" is sent on
            // every request.
            if (AppVNPT.API_SESSION_ID != null) {
                mPostModel.setSessionId(AppVNPT.API_SESSION_ID);
            }
            mPostModel.setGroupId("3");
            apiService.postAds(mPostModel).enqueue(new Callback<AdvertisementModel>() {
                @Override
                public void onResponse(Call<AdvertisementModel> call, Response<AdvertisementModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getResult() != null) {
                                    // Only a non-empty result rebuilds the pager. An unsuccessful
                                    // response, a null body, a null or empty result, or a network
                                    // failure each just clear the listeners and views.
                                    if (response.body().getResult().size() > 0) {
                                        viewPager.clearOnPageChangeListeners();
                                        viewPager.removeAllViews();
                                        try {
                                            if (response.body().getResult().size() > 0) {
                                                // Keeps items whose lang is "EN" under the US and en
                                                // settings, and "VI" otherwise. For example, a
                                                // result of EN, VI and VI under Vietnamese keeps two
                                                // items and so two dots. A null lang throws inside
                                                // the inner try; the finally block still builds the
                                                // pager from the items added up to that point.
                                                if (SharePref.read("setting_country", "").equals("US") && SharePref.read("setting_lang", "").equals("en")) {
                                                    for (int i = 0; i < response.body().getResult().size(); i++) {
                                                        if (response.body().getResult().get(i).getLang().equals("EN")) {
                                                            mListItemTemp.add(response.body().getResult().get(i));
                                                        }
                                                    }
                                                } else {
                                                    for (int i = 0; i < response.body().getResult().size(); i++) {
                                                        if (response.body().getResult().get(i).getLang().equals("VI")) {
                                                            mListItemTemp.add(response.body().getResult().get(i));
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        } finally {
                                            // The finally block builds the pager even when
                                            // filtering throws. The adapter gets the current size
                                            // as a fixed count, plus a reference to the same list.
                                            SlideWelcomeAdapter mSlideAdapter = new SlideWelcomeAdapter(getSupportFragmentManager(), mListItemTemp.size(), mListItemTemp);
                                            viewPager.setAdapter(mSlideAdapter);
                                            viewPager.setOffscreenPageLimit(1);

                                            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                                @Override
                                                public void onPageScrolled(int i, float v, int i1) {

                                                }

                                                @Override
                                                public void onPageSelected(int i) {

                                                    // Resets every dot to unselected, then marks the one
                                                    // at the selected position, so exactly one dot shows
                                                    // as selected.
                                                    for (int j = 0; j < mListItemTemp.size(); j++) {
                                                        dots[j].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                                                    }
                                                    dots[i].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));

                                                }

                                                @Override
                                                public void onPageScrollStateChanged(int i) {

                                                }
                                            });
                                            // Builds one dot per filtered item, with the first dot
                                            // selected to match page 0.
                                            setUiPageViewController(mListItemTemp.size());
                                            timer = new Timer(); // This will create a new Thread
                                            timer.schedule(new TimerTask() { // task to be scheduled
                                                @Override
                                                public void run() {
                                                    // The Timer task runs on its own thread, so the page
                                                    // change is posted to the pager, which carries it
                                                    // out on the UI thread.
                                                    viewPager.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Wraps around. With 3 items, current page 2 gives 3
                                                            // >= 3, so the pager goes back to 0; otherwise it
                                                            // moves forward by one. The first tick comes after
                                                            // 3000 ms, then one every 3000 ms.
                                                            if ((viewPager.getCurrentItem() + 1) >= mListItemTemp.size()) {
                                                                viewPager.setCurrentItem(0);
                                                            } else {
                                                                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                                                            }
                                                        }
                                                    });
                                                }
                                            }, 3000, 3000);


                                        }
                                    } else {
                                        viewPager.clearOnPageChangeListeners();
                                        viewPager.removeAllViews();
                                    }
                                } else {
                                    viewPager.clearOnPageChangeListeners();
                                    viewPager.removeAllViews();
                                }
                            } else {
                                viewPager.clearOnPageChangeListeners();
                                viewPager.removeAllViews();
                            }
                        } else {
                            viewPager.clearOnPageChangeListeners();
                            viewPager.removeAllViews();
                        }
                    } catch (Exception e) {
                    }


                }

                @Override
                public void onFailure(Call<AdvertisementModel> call, Throwable t) {
                    try {
                        viewPager.clearOnPageChangeListeners();
                        viewPager.removeAllViews();
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The page count comes from the size captured when the adapter is built, not from the list's
     * live size.
     */
    public class SlideWelcomeAdapter extends FragmentStatePagerAdapter {
        private Integer items;
        ArrayList<AdvertisementModel.AdvertiseMentResultModel> mListItem;

        public SlideWelcomeAdapter(FragmentManager fm, int items, ArrayList<AdvertisementModel.AdvertiseMentResultModel> mListItemTemp) {
            super(fm);
            this.items = items;
            mListItem = mListItemTemp;

        }

        @Override
        public Fragment getItem(int i) {
            Fragment frg = null;
            // Positions from 0 to items - 1 get a page fragment; any other position returns null.
            if (items != null && i < items) {
                frg = PlaceHolderWelcomeFragment.newInstance(i, mListItem);
            }

            return frg;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            int count = 0;
            if (items != null) {
                count = items;
            }
            return count;
        }
    }

    /**
     * Sends an empty ProvincesPostModel and saves the result list when a successful response has a
     * body. A non-success response shows its error body as a toast, and a network failure shows
     * the no-connection string. Any exception in either handler is caught and ignored.
     */
    private void getListProvince() {
        ProvincesPostModel mPostModel = new ProvincesPostModel();
        apiService.postProvinceList(mPostModel).enqueue(new Callback<ProvincesModel>() {
            @Override
            public void onResponse(Call<ProvincesModel> call, Response<ProvincesModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            /*
                             * Lưu thông tin list tỉnh thành quận huyện
                             * */
                            SharePref.storeArrayListProvince(response.body().getResult());
                        }
                    } else {
                        Toast.makeText(WelcomeApplication.this, response.errorBody().string(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(Call<ProvincesModel> call, Throwable t) {
                try {
                    Toast.makeText(WelcomeApplication.this, getString(R.string.tv_khong_co_ket_noi), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * The lists are saved only when the body's errorCode is 200. Each of the six lists is saved on
     * its own when non-null, so a response without one of them leaves that SharePref entry
     * untouched. A non-success response shows its error body as a toast; a network failure does
     * nothing.
     */
    public void getListDMGiayToAndDichVu() {
        apiServiceVPlus.getDM().enqueue(new Callback<VPlusGetDMResModel>() {
            @Override
            public void onResponse(Call<VPlusGetDMResModel> call, Response<VPlusGetDMResModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getErrorCode() == 200) {
                                if (response.body().getData() != null) {
                                    if (response.body().getData().getDmGiayToDinhDanh() != null) {
                                        /*
                                         * Lưu loại giấy tờ
                                         * */
                                        SharePref.storeArrayListDMGiayTo(response.body().getData().getDmGiayToDinhDanh());
                                    }
                                }
                                if (response.body().getData() != null) {
                                    if (response.body().getData().getDmDichVu() != null) {
                                        /*
                                         * Lưu loại dịch vụ
                                         * */
                                        SharePref.storeArrayListDMDichVu(response.body().getData().getDmDichVu());
                                    }
                                }
                                if (response.body().getData() != null) {
                                    if (response.body().getData().getDmLoaiUuDai() != null) {
                                        /*
                                         * Lưu loại ưu đãi
                                         * */
                                        SharePref.storeArrayListDMLoaiUudai(response.body().getData().getDmLoaiUuDai());
                                    }
                                }
                                if (response.body().getData() != null) {
                                    if (response.body().getData().getDmHangHoiVien() != null) {
                                        /*
                                         * Lưu loại hạng hội viên
                                         * */
                                        SharePref.storeArrayListDMHangHoiVien(response.body().getData().getDmHangHoiVien());
                                    }
                                }
                                if (response.body().getData() != null) {
                                    if (response.body().getData().getDmNhomUuDai() != null) {
                                        /*
                                         * Lưu loại hạng nhóm ưu đãi
                                         * */
                                        SharePref.storeArrayListDMNhomUuDai(response.body().getData().getDmNhomUuDai());
                                    }
                                }
                                if (response.body().getData() != null) {
                                    if (response.body().getData().getDmLoaiChuongTrinhUuDai() != null) {
                                        /*
                                         * Lưu loại chương trình ưu đãi
                                         * */
                                        SharePref.storeArrayListDMLoaiCTUuDai(response.body().getData().getDmLoaiChuongTrinhUuDai());
                                    }
                                }
                            }
                        }
                    } else {
                        Toast.makeText(WelcomeApplication.this, response.errorBody().string(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(Call<VPlusGetDMResModel> call, Throwable t) {
            }

        });
    }

    /**
     * Requests the area list with both arguments set to "0". The list is saved only when errorCode
     * is 200 and the list is non-null. A non-success response shows its error body as a toast; a
     * failure does nothing.
     */
    public void getListDMDiaBanVPlus() {
        apiServiceVPlus.getDMDiaban("0", "0").enqueue(new Callback<VPlusProvinceResModel>() {
            @Override
            public void onResponse(Call<VPlusProvinceResModel> call, Response<VPlusProvinceResModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getErrorCode() == 200) {
                                if (response.body().getDiaBan() != null) {
                                    /*
                                     * Lưu thông tin địa bàn
                                     * */
                                    SharePref.storeArrayListDMDiaBan(response.body().getDiaBan());
                                }
                            }
                        }
                    } else {
                        Toast.makeText(WelcomeApplication.this, response.errorBody().string(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(Call<VPlusProvinceResModel> call, Throwable t) {
            }

        });

    }


    /**
     * Replaces every child of pager_indicator with configSize dots, each spaced by 10 pixel
     * margins on the left and right. For example, a size of 3 gives three dots, with the first
     * marked as selected.
     */
    private void setUiPageViewController(int configSize) {
        int dotsCount = configSize;

        pager_indicator.removeAllViews();
        dots = new ImageView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(WelcomeApplication.this);
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 10, 0);
            pager_indicator.addView(dots[i], params);
        }
        dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));

    }
}
