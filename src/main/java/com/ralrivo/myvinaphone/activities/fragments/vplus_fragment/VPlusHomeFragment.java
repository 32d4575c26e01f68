/*
 * Runs a loyalty home tab. Each time the tab becomes visible, it shows a progress dialog for 2.5
 * seconds, rebuilds an auto-scrolling banner pager from a banner request, and swaps a container
 * fragment into home_container. Numbered events on the default EventBus choose a page to add over
 * R.id.container and push on the activity's back stack. Pull-to-refresh reloads the banners and
 * posts an update event whose number depends on how deep that back stack is. Static fields carry
 * state shared by all instances. initCreateData relies on the views bound in onViewCreated and on
 * the subscription made in onInitData.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.vplus.VPlusUpdateHomeEvent;
import com.ralrivo.myvinaphone.activities.models.game_model.BannerGameReqModel;
import com.ralrivo.myvinaphone.activities.models.game_model.BannerGameResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusGetDMResModel;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VPlusHomeFragment extends BaseFragment {

    @BindView(R.id.indicatorBanner)
    CircleIndicator indicatorBanner;
    /**
     * Static, so both tokens are shared by every instance; in this class only TOKEN_VPLUS is read,
     * and only for a log line.
     */
    public static String TOKEN_VPLUS = "";
    public static String TOKEN_DEV_VPLUS = "";
    @BindView(R.id.vpBanner)
    AutoScrollViewPager vpBanner;
    private Context mContext;
    /**
     * Both start at -1 and, being static, outlive any one fragment; nothing in this class assigns
     * them.
     */
    public static int ID_HANGHOIVIEN = -1;
    public static int RESOURCE_HANGHOIVIEN_SELECT = -1;
    public static boolean IS_REGISTED = false;
    /**
     * Reloaded from SharePref on each initCreateData call, replacing the list earlier readers saw.
     */
    public static ArrayList<VPlusGetDMResModel.DmHangHoiVien> listHangHoiVien;
    public static int[] resource_imgList = {R.drawable.ic_ranh_kim_cuong, R.drawable.ic_rank_vang,
            R.drawable.ic_rank_titan, R.drawable.ic_rank_bac, R.drawable.ic_rank_than_thiet};
    private FragmentManager mFragmentManager;
    ArrayList<BannerGameResModel.Banner> bannersList;
    private EventBus bus;
    @BindView(R.id.refresh_home)
    SwipeRefreshLayout mRefreshLayout;
    RefreshHomeCallback mRefreshHomeCallback;

    /**
     * Starts at 1 and becomes 2 the first time any instance turns visible; no code here changes it
     * after that.
     */
    public static int isShow = 1;


    BannerPagerAdapter bannerPagerAdapter;

    /**
     * Turning visible records the start time, shows a new loading dialog, rebuilds all data and
     * schedules the dialog's dismissal 2500 ms later. Turning hidden logs the visible time in
     * milliseconds. For example, visible at 10000 and hidden at 25000 logs "15000". A hide before
     * any show is skipped because timeStartTab is still 0.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isShow == 1) {
                isShow++;
            }
            timeStartTab = System.currentTimeMillis();
        } else {
            if (timeStartTab != 0) {
                AppVNPT.getInstance().sendEventLog("Thoi_gian_trung_binh_su_dung_Tab_VinaPhone_plus", "TimeShowTab", "" + (System.currentTimeMillis() - timeStartTab));
            }
        }
        if (isVisibleToUser) {
            initProcessing1();
            initCreateData();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Any exception from dismiss is swallowed, so a late timer cannot crash after
                    // the dialog's window is gone.
                    try {
                        if (loadingDialog1 != null) {
                            loadingDialog1.dismiss();
                        }
                    } catch (Exception e) {

                    }
                }
            }, 2500);
        }
    }

    /**
     * Holds only the latest dialog; initProcessing1 closes the previous one before replacing it.
     */
    private Dialog loadingDialog1;

    /**
     * The dialog is not cancelable, so only the timer in setUserVisibleHint or the next call here
     * closes it. The transparent background leaves only the custom layout visible.
     */
    private void initProcessing1() {
        // Closing a dialog that is still showing keeps quick repeated visibility changes from
        // stacking dialogs.
        if (loadingDialog1 != null && loadingDialog1.isShowing()) {
            loadingDialog1.dismiss();
        }
        loadingDialog1 = new Dialog(getMainActivity());
        loadingDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        loadingDialog1.setCancelable(false);
        loadingDialog1.setContentView(R.layout.custom_progress_dialog);
        loadingDialog1.show();
    }

    @Override
    protected void onInitData() {
        // The default bus rejects a second register of the same subscriber, so this must stay
        // paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills vpBanner, indicatorBanner and mRefreshLayout, which initCreateData uses directly.
        ButterKnife.bind(this, view);
    }

    /**
     * Each call rebuilds everything from scratch: a new banner list and pager adapter, a banner
     * request, the rank list, a fresh container fragment and the refresh listener. apiServiceVPlus
     * must be set before getBannerVPlus is called, so that assignment comes first.
     */
    public void initCreateData() {
        mContext = getContext();
        Log.d("vplus.home", "GameLuckyPlayFragment onViewCreated");
        apiServiceVPlus = APIUtils.getVPlusService();

        // init data banner
        bannersList = new ArrayList<BannerGameResModel.Banner>();
        // The adapter keeps a reference to this same list, so the clear in getBannerVPlus also
        // empties what the pager shows.
        bannerPagerAdapter = new BannerPagerAdapter(getChildFragmentManager(), bannersList);
        vpBanner.setAdapter(bannerPagerAdapter);
        vpBanner.setCurrentItem(0);
        // Pages advance every 4000 ms, and cycling wraps from the last banner back to the first.
        vpBanner.startAutoScroll(4000);
        vpBanner.setInterval(4000L);
        vpBanner.setCycle(true);

        // indicator
        indicatorBanner.setViewPager(vpBanner);

        // Needs bannersList and bannerPagerAdapter from just above, because it clears and notifies
        // them before sending the request.
        getBannerVPlus();

        listHangHoiVien = SharePref.loadDMHangHoiVien();
        // The context must be an AppCompatActivity or this cast throws. This is the activity's
        // manager, not the child manager, so the pages addFragment pushes land on the activity
        // back stack that the refresh listener counts.
        mFragmentManager = ((AppCompatActivity) mContext).getSupportFragmentManager();

        VPlusHomeContainerFragment fragment = new VPlusHomeContainerFragment();
        Log.d("vplus.home", "GameLuckyPlayFragment TOKEN_VPLUS = " + TOKEN_VPLUS);

        replaceContainer(fragment);
        // Init Refresh Layout
        mRefreshLayout.setColorSchemeColors(Color.parseColor("#FF4081"));
        // Only the banners are fetched here. Other pages reload through an event chosen by
        // back-stack depth: 0 gives 8, 1 gives 28 and 2 gives 29. Three or more entries post
        // nothing. The spinner stops after 2000 ms whether or not the requests have finished.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.d("vplus.home", "setOnRefreshListener");

                getBannerVPlus();

                // reload the page that is currently on top of the back stack
                if (mFragmentManager.getBackStackEntryCount() == 0) {
                    Log.d("vplus.home4", "getBackStackEntryCount() == 0");
                    EventBus.getDefault().post(new VPlusUpdateHomeEvent(8));
                } else if (mFragmentManager.getBackStackEntryCount() == 1) {
                    EventBus.getDefault().post(new VPlusUpdateHomeEvent(28));
                } else if (mFragmentManager.getBackStackEntryCount() == 2) {
                    EventBus.getDefault().post(new VPlusUpdateHomeEvent(29));
                }
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.setRefreshing(false);
                    }
                }, 2000);
            }
        });

        // The fetch runs only when nothing is cached, meaning the stored list is null or empty.
        if (SharePref.loadDMGiayToVPlus() == null || SharePref.loadDMGiayToVPlus().size() == 0) {
            getListDMGiayToAndDichVu();
        }

    }

    /**
     * The replace is not added to the back stack, so the container page never counts toward
     * getBackStackEntryCount. A null manager does nothing, and any exception from the commit is
     * swallowed, which leaves the previous content in place.
     */
    public void replaceContainer(BaseFragment fragment) {
        try {
            if (mFragmentManager != null) {
                FragmentTransaction transaction = mFragmentManager
                        .beginTransaction();
                transaction.replace(R.id.home_container, fragment);
                transaction.commit();
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("vplus.home", "UnRegister EVENTBUS");
        EventBus.getDefault().unregister(this);
    }

    /**
     * The banner travels as JSON inside the arguments bundle, and the public empty constructor
     * lets the framework recreate the page from those arguments.
     */
    public static class HolderBannerFragment extends Fragment {

        private static final String ARG_SECTION_ITEM = "section_item";
        private static final String ARG_POSITION_ITEM = "position_item";

        public HolderBannerFragment() {
        }

        public static HolderBannerFragment newInstance(int position, BannerGameResModel.Banner imgBanner) {
            HolderBannerFragment fragment = new HolderBannerFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_POSITION_ITEM, position);
            Gson gson = new Gson();
            args.putString(ARG_SECTION_ITEM, gson.toJson(imgBanner));
            fragment.setArguments(args);
            return fragment;
        }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.viewpager_image, container, false);
            ImageView imgBanner = (ImageView) rootView.findViewById(R.id.imgGiaiTri);
            Gson gson = new Gson();
            // Parses the banner back from the JSON stored by newInstance.
            BannerGameResModel.Banner imgBannerModel = gson.fromJson(getArguments().getString(ARG_SECTION_ITEM), BannerGameResModel.Banner.class);

            try {
                // Center-crops the image and rounds its corners with a 30 px radius. Any Glide
                // exception is swallowed, so the page still shows without the image.
                Glide.with(getActivity()).load(imgBannerModel.getBanner_image()).transform(new CenterCrop(), new RoundedCorners(30)).into(imgBanner);
            } catch (Exception e) {

            }

            imgBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap only logs an event named after the banner type; for example, type 2
                    // logs "eBanner_2".
                    AppVNPT.getInstance().sendEventLog("eBanner_" + imgBannerModel.getBanner_type());
                }
            });

            return rootView;
        }
    }

    public class BannerPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<BannerGameResModel.Banner> mList;

        public BannerPagerAdapter(FragmentManager fm, ArrayList<BannerGameResModel.Banner> list) {
            super(fm);
            this.mList = list;
        }

        /**
         * Swaps in the list the adapter reads and asks the pager to redraw, without copying the
         * list.
         */
        public void updateData(ArrayList<BannerGameResModel.Banner> list) {
            this.mList = list;
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }


        @Override
        public int getCount() {
            // Counts whichever list is held now, so after getBannerVPlus clears the shared list
            // the pager has zero pages.
            return mList.size();
        }

        @Override
        public Fragment getItem(int i) {
            // Positions outside the list give no page.
            if (mList != null && i < mList.size()) {
                int imgId = i;
                return HolderBannerFragment.newInstance(imgId, mList.get(i));
            }
            return null;
        }

    }

    /**
     * A slider adapter whose new data takes effect lazily: updateDataList only raises a flag, and
     * the next getCount call sends the notification.
     */
    public static class BannerAdapter extends SliderViewAdapter<BannerAdapter.SliderAdapterVH> {

        private Context context;
        private ArrayList<BannerGameResModel.Banner> bannersList;
        private boolean doNotifyDataSetChangedOnce = false;

        public BannerAdapter(Context context, ArrayList<BannerGameResModel.Banner> list) {
            this.context = context;
            this.bannersList = list;
        }

        /**
         * Leaves bannersList null, so getCount reports 0 until updateDataList supplies a list.
         */
        public BannerAdapter(Context context) {
            this.context = context;
        }

        public void updateDataList(ArrayList<BannerGameResModel.Banner> list) {
            this.bannersList = list;
            doNotifyDataSetChangedOnce = true;
        }

        @Override
        public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.vplus_banner_home, null);
            return new SliderAdapterVH(inflate);
        }

        @Override
        public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {

            // Binding is skipped for a null or empty list; otherwise the image is stretched to
            // fill the view.
            if (bannersList != null && bannersList.size() > 0) {
                viewHolder.imageViewBackground.setScaleType(ImageView.ScaleType.FIT_XY);

                ImageUtils.loadImageFromNet(context, bannersList.get(position).getBanner_image(), viewHolder.imageViewBackground);
            }
        }

        @Override
        public int getCount() {
            // notify once after the data list was replaced
            if (doNotifyDataSetChangedOnce) {
                // The flag is cleared before notifying, so a getCount call made during the
                // notification does not notify again.
                doNotifyDataSetChangedOnce = false;
                notifyDataSetChanged();
            }

            if (bannersList != null && bannersList.size() > 0) {
                return bannersList.size();
            } else {
                return 0;
            }
        }

        class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

            View itemView;
            ImageView imageViewBackground;

            public SliderAdapterVH(View itemView) {
                super(itemView);
                imageViewBackground = itemView.findViewById(R.id.img_banner);
                this.itemView = itemView;
            }
        }

    }


    @Override
    public int getFrameContainer() {
        // The layout resource used for this fragment's content.
        return R.layout.fragment_vplus_home;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
        // Returns true for every item, so every menu selection counts as handled here.
        return true;
    }

    /**
     * Runs on the main thread, so fragment transactions are safe to start from it. Types 1, 2, 9,
     * 7, 19, 5 and 31 add a page over R.id.container, and type 3 goes through showNext. Any other
     * type, including 8, 28 and 29 from the refresh listener, is ignored here. The event message
     * becomes the page's argument.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateHomePage(VPlusUpdateHomeEvent event) {
        Log.d("vplus.home", "Receiver onUpdateHomePage = " + event.getType());
        if (event.getType() == 1) {
            Log.d("vplus.home", "OnUpdate Gift");
            // The tag is both the fragment tag and the back-stack name, so the same page added
            // twice makes two entries under one name.
            addFragment(R.id.container, VPlusGiftFragment.getInstance(), "GIFT");
            changeMenuButton(true);
        } else if (event.getType() == 2) {
            addFragment(R.id.container,VPlusDoiDiemFragment.getInstance(),"UU_DAI");
            changeMenuButton(true);
        } else if (event.getType() == 9) {
            // LIEN KET
            addFragment(R.id.container, VPlusLienKetFragment.getInstance(), "LIEN_KET");
            changeMenuButton(true);
        } else if (event.getType() == 7) {
            // MORE
            Bundle bundle = new Bundle();
            bundle.putString("DM_UUDAI_ID", event.getMessage());
            VPlusDoiDiemMoreFragment fragment = VPlusDoiDiemMoreFragment.getInstance();
            fragment.setArguments(bundle);
            addFragment(R.id.container, fragment, "UU_DAI_MORE");
            changeMenuButton(true);
        } else if (event.getType() == 19) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("DmNhomUuDai", event.getMessage());
            VPlusLienKetListFragment fragment1 = VPlusLienKetListFragment.getInstance();
            fragment1.setArguments(bundle1);
            addFragment(R.id.container, fragment1, "LIENKETMORE");
            changeMenuButton(true);
        } else if (event.getType() == 3) {
            VPlusItemDetails2Fragment fragment = VPlusItemDetails2Fragment.getInstance();
            Bundle bundle = new Bundle();
            bundle.putString("ITEM_ID", event.getMessage());
            fragment.setArguments(bundle);
            // Uses showNext with a vertical animation instead of addFragment, so this page skips
            // the slide animations set there.
            showNext(fragment, AnimationType.Vertical, true);
            changeMenuButton(true);
        } else if (event.getType() == 5) {
            VPlusNhanUuDaiFragment fragment = VPlusNhanUuDaiFragment.getInstance();
            Bundle bundle = new Bundle();
            bundle.putString("ITEM_MODEL", event.getMessage());
            fragment.setArguments(bundle);
            addFragment(R.id.container, fragment, "NHAN_UUDAI");
            changeMenuButton(true);
        } else if (event.getType() == 31) {
            VPlusNhanUuDaiLienKetFragment fragment = VPlusNhanUuDaiLienKetFragment.getInstance();
            Bundle bundle = new Bundle();
            bundle.putString("ITEM_MODEL", event.getMessage());
            // Only this page receives a second argument, taken from the event's info.
            bundle.putString("DS_MODEL", event.getInfo());
            fragment.setArguments(bundle);
            addFragment(R.id.container, fragment, "NHAN_UUDAI_LIENKET");
            changeMenuButton(true);
        }
    }

    /**
     * Uses add, not replace, so the page underneath stays alive. Each call pushes one back-stack
     * entry, which raises the depth the refresh listener maps to event 8, 28 or 29. The first
     * animation pair runs when the page is pushed and the second when it is popped.
     */
    public void addFragment(int containerId, BaseFragment fragment, String tag) {
        if (mFragmentManager != null) {
            FragmentTransaction transaction = mFragmentManager
                    .beginTransaction();
            transaction.setCustomAnimations(R.anim.enter_from_right,
                    R.anim.exit_to_left, R.anim.enter_from_left,
                    R.anim.exit_to_right);
            transaction.add(containerId, fragment, tag);
            transaction.addToBackStack(tag);
            transaction.commit();
        }
    }

    @Override
    public boolean onBack() {
        return super.onBack();
    }

    /**
     * Stays 0 until the tab is first shown, which suppresses the time log on an early hide.
     */
    private long timeStartTab = 0;

    public interface RefreshHomeCallback {
        public void onRefreshHomeListener();
    }

    public void setRefreshLayoutListener(RefreshHomeCallback callback) {
        // Replaces any earlier callback; passing null clears it.
        this.mRefreshHomeCallback = callback;
    }

    /**
     * Empties the shared list at once, so the pager shows no banners until a reply arrives. Only a
     * successful response whose error code is "0" and whose result is non-null replaces the list.
     * Any other outcome, such as error code "1" or a failed call, leaves the pager empty.
     */
    public void getBannerVPlus() {

        bannersList.clear();
        bannerPagerAdapter.notifyDataSetChanged();

        BannerGameReqModel req = new BannerGameReqModel("vplus");
        apiServiceVPlus.postBannerGame(req).enqueue(new Callback<BannerGameResModel>() {
            @Override
            public void onResponse(Call<BannerGameResModel> call, Response<BannerGameResModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().getError_code().equals("0")) {
                        if (response.body().getResult() != null) {
                            // The field now points at the response's list, which the adapter also
                            // holds, so the next clear empties this list.
                            bannersList = response.body().getResult();
                            bannerPagerAdapter.updateData(bannersList);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BannerGameResModel> call, Throwable t) {

            }
        });
    }
}
