/*
 * Builds a two-page help screen: a ViewPager holding a HelpFragment and a SentTroubleListFragment,
 * linked to a TabLayout whose tabs get custom icon-and-title views. onViewCreated binds the
 * layout, fills the pager, links the tabs and then styles them, in that order, because the tab
 * views can only be set once setupWithViewPager has created the tabs. pickTab and unpickTab swap
 * each tab's icon between its selected and plain drawable as the selection moves.
 * setUserVisibleHint logs an entry event when the fragment becomes visible and, when it is hidden,
 * logs how long it was shown, measured from timeStartTab.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.helpservice.HelpServiceAdapter;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.databinding.FragmentHelpserviceBinding;

public class HelpFragmentVer3 extends BaseFragment {
	private FragmentHelpserviceBinding binding;
	/**
	 * Epoch milliseconds of the most recent time the fragment became visible; 0 means it has not
	 * been shown yet, so no duration is logged for a hide before the first show.
	 */
	private long timeStartTab = 0;

	@Override
	public void onShowKeyboard(EditText edt) {
		super.onShowKeyboard(edt);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// binding is only assigned here, so setupTabIndicator and the tab helpers that read
		// binding.tabs must run after this line.
		binding = FragmentHelpserviceBinding.bind(view);

		setupViewPager(binding.viewPager);
		// setupWithViewPager creates one tab per adapter page, and those tabs are what getTabAt(0)
		// and getTabAt(1) return in setupTabIndicator.
		binding.tabs.setupWithViewPager(binding.viewPager);
		setupTabIndicator();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// So luot vao man hinh Ho tro/“Gui yeu cau online”
			AppVNPT.getInstance().sendEventLog("So_luot_vao_man_hinh_Ho_tro_Gui_yeu_cau_online", "onClick", 1);
			// Example: visible at 10000 ms and hidden at 25000 ms logs "15000" as the time value.
			timeStartTab = System.currentTimeMillis();
		} else {
			//Thoi gian trung binh su dung Tab Ho tro
			if (timeStartTab != 0) {
				// The duration is sent as a decimal string, and timeStartTab is not cleared here,
				// so each hide measures from the most recent show.
				AppVNPT.getInstance().sendEventLog("Thoi_gian_trung_binh_su_dung_Tab_Ho_tro", "TimeShowTab", "" + (System.currentTimeMillis() - timeStartTab));
			}
		}
	}

	@Override
	protected void onSetupCreateView() {
		super.onSetupCreateView();
	}

	@Override
	protected void onInitData() {
	}

	@Override
	public boolean isShowBackButton() {
		return false;
	}

	@Override
	public void setupActionBar() {
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void setupViewPager(ViewPager viewPager) {
		// The child fragment manager ties the two pages' lifecycle to this fragment, and the page
		// titles are left empty because the visible titles come from the custom tab views.
		HelpServiceAdapter adapter = new HelpServiceAdapter(getChildFragmentManager());
		adapter.addFragment(new HelpFragment(), "");

		SentTroubleListFragment sentTroubleListFragment = new SentTroubleListFragment();
		Bundle bundle = new Bundle();
		// "session" is true only when AppVNPT.API_SESSION_ID is non-empty; equals is called on
		// that field, so it must not be null at this point.
		if (AppVNPT.API_SESSION_ID.equals("")) {
			bundle.putBoolean("session", false);
			sentTroubleListFragment.setArguments(bundle);
		} else {
			bundle.putBoolean("session", true);
			sentTroubleListFragment.setArguments(bundle);
		}
		// The same Bundle instance is reused, so the arguments the list fragment finally receives
		// carry both "session" and "SHOW_APPBAR" set to false.
		bundle.putBoolean("SHOW_APPBAR", false);
		sentTroubleListFragment.setArguments(bundle);
		adapter.addFragment(sentTroubleListFragment, "");
		viewPager.setAdapter(adapter);
		// A limit of 23 is above the two pages added, so both pages stay created for as long as
		// the pager exists.
		viewPager.setOffscreenPageLimit(23);
	}

	private void setupTabIndicator() {
		// Tab positions must match the order pages were added above: 0 is HelpFragment and 1 is
		// SentTroubleListFragment.
		binding.tabs.getTabAt(0).setCustomView(customTabView(getString(R.string.sHelpGuiYeuCau), 0));
		binding.tabs.getTabAt(1).setCustomView(customTabView(getString(R.string.sHelpYeuCauDaGui), 1));
		binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				pickTab(tab);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				unpickTab(tab);
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});

		// The listener is attached after tab 0 is already selected, so it gets no callback for
		// that first selection and the selected icon is applied directly here.
		pickTab(binding.tabs.getTabAt(0));
	}

	private View customTabView(String title, int index) {
		// The view is inflated with a null parent and is attached to the tab by setCustomView in
		// setupTabIndicator.
		View customNavView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
		TextView textView = customNavView.findViewById(R.id.tvTitleTab);
		textView.setText(title);
		ImageView icon = customNavView.findViewById(R.id.imgTab);
		// Every tab starts with its plain icon; an index other than 0 or 1 leaves the icon as
		// defined in the layout.
		switch (index) {
			case 0:
				ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_helpservice_send_request), icon);
				break;
			case 1:
				ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_helpservice_sent_request), icon);
				break;
		}
		return customNavView;
	}

	/**
	 * Shows the selected icon for tab 0 or 1; a tab without a custom view is ignored.
	 */
	private void pickTab(TabLayout.Tab tab) {
		View customView = tab.getCustomView();
		if (customView != null) {
			ImageView icon = customView.findViewById(R.id.imgTab);
			switch (tab.getPosition()) {
				case 0:
					ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_helpservice_send_request_selected), icon);
					break;
				case 1:
					ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_helpservice_sent_request_selected), icon);
					break;
			}
		}
	}

	/**
	 * Mirrors pickTab, restoring the same plain icons that customTabView first set.
	 */
	private void unpickTab(TabLayout.Tab tab) {
		View customView = tab.getCustomView();
		if (customView != null) {
			ImageView icon = customView.findViewById(R.id.imgTab);
			switch (tab.getPosition()) {
				case 0:
					ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_helpservice_send_request), icon);
					break;
				case 1:
					ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_helpservice_sent_request), icon);
					break;
			}
		}
	}

	@Override
	public int getFrameContainer() {
		// Layout id handed to BaseFragment; it has to be the layout that
		// FragmentHelpserviceBinding.bind reads in onViewCreated.
		return R.layout.fragment_helpservice;
	}
}
