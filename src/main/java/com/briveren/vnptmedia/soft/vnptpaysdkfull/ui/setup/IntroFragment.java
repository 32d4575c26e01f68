/*
 * Runs a three-page onboarding carousel inside IntroActivity and then launches ActivityHome.
 * onViewCreated reads launch flags from the arguments, wires the title, indicator, start button
 * and back/next bar, and attaches IntroPagerAdapter, whose IntroPageFragment children each show
 * one page image chosen by their position. The page-change listener rewrites the title and swaps
 * which buttons are visible as the user scrolls, while the next, previous and home click listeners
 * move the pager or leave for ActivityHome. The selected page is stored in mBundle on stop and
 * read back on the next view creation, which relies on the instance being retained.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.ViewPagerIndicator;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetFlatButtonLayout;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class IntroFragment extends Fragment {
    private static final String TAG = IntroActivity.class.getSimpleName();
    /**
     * Cast in onViewCreated and used as the Context for the home Intent.
     */
    private IntroActivity mActivity;
    private ViewPagerIndicator mIndicator;
    /**
     * Holds the selected page between onStop and the next onViewCreated; it survives only because
     * setRetainInstance(true) keeps this object alive across activity recreation.
     */
    private Bundle mBundle;
    private WinsetFlatButtonLayout mFlatButtonLayout;
    /**
     * Launch flags read from the arguments in onViewCreated and passed unchanged to ActivityHome;
     * stepCode and url are only read when their matching flag is true, otherwise they keep "" and
     * null.
     */
    private boolean isPromotion = false;
    private String stepCode = "";
    private UIV3TextView tvTitle, tvCancel;
    private UIV3Button mStartBtn;
    private ViewPager mViewPager;
    private boolean isFromRemind = false;
    private boolean isQrPromotion = false;
    private String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Uses the host activity's inflater instead of the one passed in; the suppression covers
        // getActivity() being declared nullable, which it is not while the view is being created.
        @SuppressWarnings("ConstantConditions")
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        return layoutInflater.inflate(R.layout.intro_fragment, container, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        // Saved on every stop so that onViewCreated can read the page back when the view is
        // rebuilt.
        mBundle.putInt("SELECTED_PAGE_NUMBER", mIndicator.getSelectedPageNumber());
    }

    @SuppressWarnings({"FieldCanBeLocal", "deprecation"})
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mActivity = (IntroActivity) getActivity();

        // Keeps this instance, and so mBundle and the launch flags, across configuration changes
        // instead of building a new fragment.
        setRetainInstance(true);

        // Any exception while reading arguments is swallowed, leaving the defaults false, "" and
        // null.
        try {
            if (getArguments() != null) {
                isPromotion = getArguments().getBoolean("FROM_PROMOTIONS", false);
                isQrPromotion = getArguments().getBoolean("FROM_QR_PROMOTIONS", false);
                if (isQrPromotion) {
                    url = getArguments().getString("DATA_QR_PROMOTIONS");
                }
                if (isPromotion) {
                    stepCode = getArguments().getString("STEP_CODE");
                }
                isFromRemind = getArguments().getBoolean("FROM_REMINDS", false);
            }
        } catch (Exception ignored) {

        }

        mIndicator = view.findViewById(R.id.indicator);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(mGoToHomePageClickListener);
        mFlatButtonLayout = view.findViewById(R.id.flat_button_intro);
        mFlatButtonLayout.setNextButton("", R.color.sign_up_agree_text_color, mNextPageClickListener);
        mFlatButtonLayout.setPreviousButton(R.string.back, R.color.colorTextGray, mPreviousClickListener);
        mFlatButtonLayout.setNextButton(R.string.continues, R.color.colorTextGray, mNextPageClickListener);
        mFlatButtonLayout.setLayoutBackgroundColor(R.color.transparent);
        mStartBtn = view.findViewById(R.id.btn_start);
        mStartBtn.setButtonState(true, true);

        mViewPager = view.findViewById(R.id.view_pager);
        // The child fragment manager makes the page fragments children of this fragment, so
        // IntroPageFragment sees a parent.
        mViewPager.setAdapter(new IntroPagerAdapter(getChildFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i2) {
                // i is the position of the leftmost visible page, so while swiping from page 1 to
                // 2 the UI keeps showing page 1 until page 2 reaches the left edge; the callback
                // fires repeatedly, so each branch fully resets the title, buttons and listener.
                PagerAdapter adapter = mViewPager.getAdapter();
                if (adapter != null) {

                    // Page 0 uses the large start button as a next button and hides the back/next
                    // bar, page 1 shows the bar instead, and page 2 turns the start button into
                    // the exit to ActivityHome.
                    if (i == 0) {
                        tvTitle.setText(R.string.page_0_title);
                        mStartBtn.setVisibility(View.VISIBLE);
                        mStartBtn.setText("Tiếp Tục");
                        mStartBtn.setOnClickListener(mNextPageClickListener);
                        mFlatButtonLayout.getNextButton().setVisibility(View.GONE);
                        mFlatButtonLayout.getPreviousButton().setVisibility(View.GONE);
                    } else if (i == 1) {
                        tvTitle.setText(R.string.page_1_title);
                        mStartBtn.setVisibility(View.GONE);
                        mFlatButtonLayout.getNextButton().setVisibility(View.VISIBLE);
                        mFlatButtonLayout.getPreviousButton().setVisibility(View.VISIBLE);
                    } else if (i == 2) {
                        tvTitle.setText(R.string.page_2_title);
                        mStartBtn.setVisibility(View.VISIBLE);
                        mStartBtn.setText("Đến Trang Chủ");
                        mStartBtn.setOnClickListener(mGoToHomePageClickListener);
                        mFlatButtonLayout.getNextButton().setVisibility(View.GONE);
                        mFlatButtonLayout.getPreviousButton().setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // A saved bundle exists only after a previous onStop; then the indicator is bound and set
        // to the stored page, otherwise the pager and indicator both start at page 0.
        if (mBundle != null) {
            int selectedPageNumber = mBundle.getInt("SELECTED_PAGE_NUMBER");
            mIndicator.setViewPager(mViewPager);
            mIndicator.select(selectedPageNumber);
        } else {
            mViewPager.setCurrentItem(0);
            mIndicator.setViewPager(mViewPager);
            mIndicator.select(0);
        }

        mIndicator.setRotationY(0);
    }

    /**
     * Advances one page with animation; ViewPager clamps a request past the last page, so an extra
     * click stays on the last page.
     */
    private View.OnClickListener mNextPageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mViewPager != null) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            }
        }
    };

    /**
     * Starts ActivityHome with the same five launch extras this fragment received, so the home
     * screen receives the promotion, QR promotion and reminder context.
     */
    private View.OnClickListener mGoToHomePageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mActivity, ActivityHome.class);
            intent.putExtra("FROM_PROMOTIONS", isPromotion);
            intent.putExtra("FROM_QR_PROMOTIONS", isQrPromotion);
            intent.putExtra("DATA_QR_PROMOTIONS", url);
            intent.putExtra("STEP_CODE", stepCode);
            intent.putExtra("FROM_REMINDS", isFromRemind);
            startActivity(intent);
        }
    };

    /**
     * Goes back one page; ViewPager clamps a request below 0 to page 0.
     */
    private View.OnClickListener mPreviousClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mViewPager != null) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
            }
        }
    };

    /**
     * Supplies the page fragments by position; FragmentPagerAdapter calls getItem only when no
     * fragment for that position is already in the manager, so each page is built once per
     * manager.
     */
    private static class IntroPagerAdapter extends FragmentPagerAdapter {

        public IntroPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment introPageFragment = new IntroPageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("FRAGMENT_POSITION", position);
            introPageFragment.setArguments(bundle);
            return introPageFragment;
        }

        @Override
        public int getCount() {
            // Must match the three positions handled in onPageScrolled and
            // IntroPageFragment.setContent; a fourth page would get no title, buttons or image.
            return 3;
        }
    }

    /**
     * One carousel page whose image is picked from the FRAGMENT_POSITION argument set by
     * IntroPagerAdapter.
     */
    public static class IntroPageFragment extends Fragment {

        private int mPageNumber;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Only a top-level instance is changed; as a child of IntroFragment it keeps the
            // default retain setting.
            if (getParentFragment() == null) {
                setRetainInstance(false);
            }

            // Without arguments mPageNumber stays 0, so the page shows page 0's image.
            Bundle bundle = getArguments();
            if (bundle != null) {
                mPageNumber = bundle.getInt("FRAGMENT_POSITION");
            }

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.intro_page_fragment, container, false);
        }

        @Override
        public void onResume() {
            super.onResume();

        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (view != null) {
                setContent(view);
            }
        }

        private void setContent(@NonNull View view) {

            TextView title = view.findViewById(R.id.title);
            ImageView icon = view.findViewById(R.id.intro_icon);

            int iconId;
            // Positions outside 0 to 2 return early, leaving whatever image the layout defines.
            switch (mPageNumber) {
                case 0:
                    iconId = R.drawable.page_0;
                    break;
                case 1:
                    iconId = R.drawable.page_1;
                    break;
                case 2:
                    iconId = R.drawable.page_2;
                    break;
                default:
                    return;
            }

            icon.setImageResource(iconId);
        }
    }
}
