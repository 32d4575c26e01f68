/*
 * Slides two wallet step fragments sideways in step with a ViewPager swipe between its first two
 * pages, by calling margin on the adapter's fragment 0 (cast to FragmentWalletStepOne) and
 * fragment 1 (cast to FragmentWalletStepTwo). The constructor registers this object as the pager's
 * page-change listener and works out two pixel offsets from the screen width. While the user
 * drags, onPageScrolled blends both margins linearly between the page-0 and page-1 resting
 * layouts. onPageSelected and onPageScrollStateChanged snap the margins to a resting layout, and
 * they share the isPageScroll flag so that the idle callback does not repeat a snap. transformPage
 * leaves pages unchanged.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * The type Scale transformer.
 */
public class ScaleTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    /**
     * Offset from the previous onPageScrolled call; comparing it with the new offset tells which
     * way the drag is moving.
     */
    private float mLastOffset;
    /**
     * Last state reported by onPageScrollStateChanged. The margins are blended only while it is
     * DRAGGING, and onPageScrolled returns early while it is SETTLING.
     */
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    private int mCurrentPosition;

    private ViewPager viewPager;
    private UIV3WalletAdapter mAdapter;
    /**
     * Guards updateFirst so that it runs only on the first at-rest scroll callback.
     */
    private boolean isScroll = false;
    private int distance = 0;

    /**
     * Half the screen width minus 16dp; while page 0 is shown, step two sits this far to the left
     * as a negative margin.
     */
    private int marginForTwoWhenOne;
    /**
     * Centering margin for a 319dp-wide card; for example, a 1080px screen with a 957px card gives
     * (1080-957)/2 = 61.
     */
    private int marginForTwoWhenTwo;

    /**
     * Set by onPageSelected so that the next IDLE state change skips its own snap and only clears
     * the flag.
     */
    private boolean isPageScroll = false;

    /**
     * Instantiates a new Scale transformer.
     */
    public ScaleTransformer(Context context, ViewPager viewPager, UIV3WalletAdapter adapter) {

        // Registering here means the pager itself drives every margin update through the three
        // callbacks below.
        viewPager.addOnPageChangeListener(this);

        this.mAdapter = adapter;

        this.viewPager = viewPager;

        int widthForOne = context.getResources().getDimensionPixelOffset(R.dimen.dimen_319dp);

        distance = context.getResources().getDimensionPixelOffset(R.dimen.dimen_16dp);
        // System resources give the full display width, whatever context was passed in.
        int widthScreen = Resources.getSystem().getDisplayMetrics().widthPixels;

        marginForTwoWhenOne = (widthScreen / 2) - context.getResources().getDimensionPixelOffset(R.dimen.dimen_16dp);
        marginForTwoWhenTwo = (widthScreen - widthForOne) / 2;
    }

    @Override
    public void transformPage(View view, float position) {
        return;
    }

    /**
     * Resting layout for page 0: step one unshifted, step two pushed left by marginForTwoWhenOne.
     */
    public void updateFirst() {
        ((FragmentWalletStepOne) mAdapter.getFragments().get(0)).margin(0);
        ((FragmentWalletStepTwo) mAdapter.getFragments().get(1)).margin(0 - marginForTwoWhenOne);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // First callback at rest: place both pages in their initial margins
        if (!isScroll && position == 0 && positionOffset == 0 && positionOffsetPixels == 0) {
            updateFirst();
            isScroll = true;
        }
        if (mScrollState == ViewPager.SCROLL_STATE_SETTLING) {
            return;
        }

        int realCurrentPosition;
        int nextPosition;
        float realOffset = 0;

        // An offset smaller than last time means the drag is heading back toward the lower page.
        boolean goingLeft = mLastOffset > positionOffset;

        if (goingLeft) {
            realCurrentPosition = position + 1;
            nextPosition = position;
            // Past the last page realOffset stays 0; with a two-page adapter at position 1, this
            // holds both fragments at page 1's resting layout while dragging.
            if (realCurrentPosition > mAdapter.getCount() - 1) {
                realCurrentPosition = position;
                nextPosition = 0;
            } else {
                realOffset = 1 - positionOffset;
            }

            // Dragging from page 1 back to 0: because realOffset = 1 - positionOffset, step one
            // gets positionOffset × (sum of both margins), which matches the rightward formula for
            // the same offset.
            if (nextPosition == 0 && realCurrentPosition == 1 && mScrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                ((FragmentWalletStepOne) mAdapter.getFragments().get(0)).margin((int) ((1 - realOffset) * (marginForTwoWhenOne + marginForTwoWhenTwo)));
                ((FragmentWalletStepTwo) mAdapter.getFragments().get(1)).margin((int) (marginForTwoWhenTwo - realOffset * (marginForTwoWhenOne + marginForTwoWhenTwo)));
            }
        } else {
            nextPosition = position + 1;
            if (nextPosition > mAdapter.getCount() - 1) {
                nextPosition = 0;
            }
            if (nextPosition == 1 && position == 0 && mScrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                // Linear blend. With margins 492 and 61 (sum 553) and offset 0.5, margin is 276,
                // giving step one 276 and step two -216; as the offset nears 1 they approach page
                // 1's resting 553 and 61.
                int margin = (int) ((marginForTwoWhenOne + marginForTwoWhenTwo) * positionOffset);
                ((FragmentWalletStepOne) mAdapter.getFragments().get(0)).margin(margin);
                ((FragmentWalletStepTwo) mAdapter.getFragments().get(1)).margin(0 - marginForTwoWhenOne + margin);
            }
            realCurrentPosition = position;
        }

        if (nextPosition <= mAdapter.getCount() - 1 && realCurrentPosition <= mAdapter.getCount() - 1) {
            mLastOffset = positionOffset;
        }

    }


    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Restore the resting margins unless onPageSelected already did it
            if (!isPageScroll) {
                // With no onPageSelected before it, snap to the layout of whichever page the pager
                // rests on.
                int currentItem = viewPager.getCurrentItem();
                if (currentItem == 0) {
                    ((FragmentWalletStepOne) mAdapter.getFragments().get(0)).margin(0);
                    ((FragmentWalletStepTwo) mAdapter.getFragments().get(1)).margin(0 - marginForTwoWhenOne);
                } else if (currentItem == 1) {
                    ((FragmentWalletStepOne) mAdapter.getFragments().get(0)).margin(marginForTwoWhenOne + marginForTwoWhenTwo);
                    ((FragmentWalletStepTwo) mAdapter.getFragments().get(1)).margin(marginForTwoWhenTwo);
                }
            } else {
                isPageScroll = false;
            }
        }
    }


    @Override
    public void onPageSelected(int position) {
        this.mCurrentPosition = position;
        isPageScroll = true;
        if (position == 0) {
            ((FragmentWalletStepOne) mAdapter.getFragments().get(0)).margin(0);
            ((FragmentWalletStepTwo) mAdapter.getFragments().get(1)).margin(0 - marginForTwoWhenOne);

        } else if (position == 1) {
            ((FragmentWalletStepOne) mAdapter.getFragments().get(0)).margin(marginForTwoWhenOne + marginForTwoWhenTwo);
            ((FragmentWalletStepTwo) mAdapter.getFragments().get(1)).margin(marginForTwoWhenTwo);
        }

    }
}
