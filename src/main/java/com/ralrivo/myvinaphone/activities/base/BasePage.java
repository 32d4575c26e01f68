/*
 * Abstract container fragment that inflates a shared page layout with progress overlays and hosts
 * its own child back stack in child_container. On first creation it places getMainChildFragment
 * there and passes along its own arguments. Back, key and activity-result events go to the current
 * child BaseFragment. When the child does not consume back, the child stack is popped, and once it
 * is empty the page either consumes back as the dashboard or asks the activity to show the
 * dashboard. Page transitions are flips chosen by the direction argument.
 */
package com.ralrivo.myvinaphone.activities.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.labo.kaji.fragmentanimations.FlipAnimation;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

public abstract class BasePage extends Fragment {
    /**
     * Length in milliseconds of every flip transition.
     */
    private static final long DURATION = 300;

    /**
     * Values stored under the direction argument key and passed straight to FlipAnimation.create;
     * NODIR or any unknown value gives no custom animation.
     */
    public static final int NODIR = 0;
    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;

    @BindView(R.id.mLoadingView)
    ImageView mLoadingView;

    @BindView(R.id.mProgressBar)
    View mProgressBar;

    @BindView(R.id.mSmallProgressBar)
    View mSmallProgressBar;

    @BindView(R.id.smallLoadingView)
    ImageView smallLoadingView;

    /**
     * Returning null lets the fragment manager use its default transition.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        Animation animation = null;

        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("direction")) {
            int direction = bundle.getInt("direction");
            if (direction == UP) {
                animation = FlipAnimation.create(UP, enter, DURATION);
            } else if (direction == DOWN) {
                animation = FlipAnimation.create(DOWN, enter, DURATION);
            } else if (direction == LEFT) {
                animation = FlipAnimation.create(LEFT, enter, DURATION);
            } else if (direction == RIGHT) {
                animation = FlipAnimation.create(RIGHT, enter, DURATION);
            }

        }
        return animation;
    }

    /**
     * Every path returns true, so this method always reports back as handled. The order is: the
     * child's onBack, then popping the child stack, then, if nothing was popped, staying put on a
     * dashboard or showing the dashboard. A current child BaseFragment must be present.
     */
    public boolean onBack() {
        boolean isParentBackPressed = getCurrentFragment().onBack();

        if (isParentBackPressed) {
            return true;
        } else {
            try {
                if (!getChildFragmentManager().popBackStackImmediate()) {
                    if (isDashBoard()) {
                        return true;
                    } else {
                        getMainActivity().showDashBoard();
                    }
                }
            } catch (Exception e) {
                if (getMainActivity() != null && !getMainActivity().isFinishing()) {
                    getMainActivity().showDashBoard();
                }
            }
        }
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        boolean result;
        if (getActivity() instanceof BaseActivity) {
            result = true;
        } else {
            result = false;
        }
    }

    /**
     * Forwards the event to the current child BaseFragment, which must be present.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (getCurrentFragment().onKeyDown(keyCode, event)) {
            return true;
        }
        return false;
    }

    /**
     * Searches the whole activity window, unlike BaseFragment.findViewById, which stays inside its
     * own view.
     */
    public View findViewById(int id) {
        return getMainActivity().findViewById(id);
    }

    /**
     * Must return a BaseFragment; showMain calls it twice, once for the fragment and once for its
     * tag, so it should return the same class each time.
     */
    public abstract Fragment getMainChildFragment();

    public BaseFragment getCurrentFragment() {
        BaseFragment fragment = (BaseFragment) getChildFragmentManager().findFragmentById(getFrameContainer());
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // After recreation the child fragment manager restores its own child, so the initial child
        // is added only on a fresh start to avoid duplicates.
        if (savedInstanceState == null) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                BaseFragment fragment = (BaseFragment) getMainChildFragment();
                // The child gets the page's arguments, including direction, or an empty Bundle so
                // its getArguments is never null.
                if (getArguments() != null) {
                    fragment.setArguments(getArguments());
                } else {
                    fragment.setArguments(new Bundle());
                }
                FragmentManager fragmentManager = getChildFragmentManager();
                // Tagged with the child's class name; the commit runs asynchronously, so the child
                // is not found right after this call.
                fragmentManager.beginTransaction().replace(getFrameContainer(), fragment, fragment.getClass().getName()).commit();
            }
        }
    }

    /**
     * Id of the child container inside layout_page, where every child transaction here is placed.
     */
    public int getFrameContainer() {
        return R.id.child_container;
    }

    /**
     * Forwards the result to the current child after super, so a child BaseFragment must be
     * present.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getCurrentFragment().onActivityResult(requestCode, resultCode, data);
    }

    public boolean isDashBoard() {
        return false;
    }

    /**
     * layout_page must contain every view bound above, because ButterKnife's required bindings
     * throw when one is missing. SharePref is initialised with the host activity each time the
     * view is created.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentFragmentLayout = inflater.inflate(R.layout.layout_page, container, false);
        ButterKnife.bind(this, parentFragmentLayout);

        SharePref.init(getMainActivity());

        return parentFragmentLayout;
    }

    public BaseActivity getMainActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Pops the whole child back stack, with a null name and inclusive, then replaces it with a
     * fresh main child; both operations are queued and run in that order.
     */
    public void showMain() {
        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction().replace(getFrameContainer(), getMainChildFragment(), getMainChildFragment().getClass().getName()).commit();
    }

    /**
     * The null check makes this a no-op before the view is bound.
     */
    public void showProgressDialog() {
        if (mSmallProgressBar != null) {
            mSmallProgressBar.setVisibility(View.VISIBLE);
            DialogUtils.animateDialog(smallLoadingView);
        }
    }

    public void hideProgressDialog() {
        if (mSmallProgressBar != null) {
            mSmallProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * isShown is true only when the bar and all its ancestors are visible and attached; the bar
     * must already be bound.
     */
    public boolean checkIsShowingDialog() {
        if (mSmallProgressBar.isShown()) {
            return true;
        } else {
            return false;
        }

    }
}
