package app.ekyc.capture;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.activity.VnptIdentityActivity;

import app.idg.screen.BaseCaptureActivity;

/**
 * Fragment displaying eKYC result with tabbed view
 */
public class ResultFragment2 extends BaseFragment2 {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public Button closeButton;
    public ResultListener resultListener;
    /**
     * Number of validation checks that can pass: masked face, face liveness, open eyes, no blur,
     * expiry, card number and card authenticity for every document, plus same front and back type
     * for two-sided cards.
     */
    public int cardValidationCount = 8;
    public int passportValidationCount = 7;

    public int firstPageCode = 12;
    public int secondPageCode = 11;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout that holds the result tabs, the pager and the exit button.
        View view = inflater.inflate(R.layout.fragment_ekyc_main_result, container, false);

        tabLayout = view.findViewById(R.id.tabResult);
        viewPager = view.findViewById(R.id.view_pager);
        closeButton = view.findViewById(R.id.btnExit);

        // Setup ViewPager with adapter
        ResultPagerAdapter adapter = new ResultPagerAdapter(
                getChildFragmentManager(),
                getActivity()
        );
        viewPager.setAdapter(adapter);

        // Connect TabLayout with ViewPager
        tabLayout.setupWithViewPager(viewPager);

        // Exit button click listener
        closeButton.setOnClickListener(exitClickListener);

        return view;
    }

    /**
     * Factory method for creating a new ResultFragment2 instance
     */
    public static ResultFragment2 newInstance() {
        Bundle args = new Bundle();
        ResultFragment2 fragment = new ResultFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Exit button listener
     */
    public View.OnClickListener exitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btnExit) {
                ((VnptIdentityActivity) resultListener).finishWithResult();
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    };

    /**
     * Interface for result callback
     */
    public interface ResultListener {
        // Implementation in VnptIdentityActivity
    }

    /**
     * Adapter for ViewPager managing result tabs
     */
    public static class ResultPagerAdapter extends FragmentPagerAdapter {

        public Context context;

        public ResultPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public int getCount() {
            // This count must match the positions handled in getItem and getPageTitle.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // Position 0 reuses the activity's resultFragment when it has one, so
                    // tab content survives recreation. Otherwise a new instance is built.
                    if (context instanceof BaseCaptureActivity) {
                        ResultFragment resultFragment = ((BaseCaptureActivity) context).resultFragment;
                        if (resultFragment != null) {
                            return resultFragment;
                        }
                    }
                    return ResultFragment.newInstance();

                case 1:
                    // Position 1 reuses the activity's validationFragment in the same way.
                    if (context instanceof BaseCaptureActivity) {
                        ValidationFragment validationFragment = ((BaseCaptureActivity) context).validationFragment;
                        if (validationFragment != null) {
                            return validationFragment;
                        }
                    }
                    return ValidationFragment.newInstance();

                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return context.getString(R.string.ekyc_title_info);
                case 1:
                    return context.getString(R.string.ekyc_title_validation);
                // Any other position falls back to the validation title.
                default:
                    return context.getString(R.string.ekyc_title_validation);
            }
        }
    }
}
