/*
 * Shows two tabs in a ViewPager driven by a SmartTabLayout: page 0 is
 * UIV3BillPaymentFragmentBillId and page 1 is UIV3BillPaymentFragmentSubId, both built from the
 * same arguments bundle. The title switches when AUTOPAY is set. On the first resume it picks the
 * starting tab from the activity's reminder notification, or else from "ma_tinh" and
 * "so_thue_bao". updateReminder passes the activity's refresh on to both pages.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3BillPaymentFragment extends Fragment {

    ViewPager viewPager;
    SmartTabLayout viewPagerTab;
    FragmentPagerItemAdapter adapter;
    Bundle bundle;
    private String maTinh;
    private String soThueBao;

    /**
     * Tab selection runs once per fragment instance, so later resumes do not move the user off the
     * tab they chose.
     */
    private boolean isSetup;
    /**
     * The inflated view is kept, so a second onCreateView returns it without inflating again or
     * rebuilding the pager.
     */
    private View view;

    private void setupFragment() {
        viewPagerTab.setCustomTabView(R.layout.view_customer_tab, R.id.tvTabTitle);
        FragmentPagerItems pages = new FragmentPagerItems(getContext());
        // The page order fixed here is what setCurrentItem and the casts in updateReminder rely
        // on: index 0 is BillId and index 1 is SubId.
        pages.add(FragmentPagerItem.of(getString(R.string.text_bill), UIV3BillPaymentFragmentBillId.class, bundle));
        pages.add(FragmentPagerItem.of(getString(R.string.tab_mobile_bill), UIV3BillPaymentFragmentSubId.class, bundle));
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_bill_payment_main, container, false);
            UIV3NavigationBar ubTitle = view.findViewById(R.id.ubTitle);
            ubTitle.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        // If the fragment is detached, getActivity returns null and the resulting
                        // exception is swallowed.
                        getActivity().onBackPressed();
                    }catch (Exception ex){

                    }

                }
            });
            ubTitle.setTittle("Cước Viễn Thông");
            // The arguments come from the activity's bundle, which always holds "ma_tinh" and
            // "so_thue_bao", though either value may be null.
            bundle = getArguments();
            maTinh = bundle.getString("ma_tinh");
            soThueBao = bundle.getString("so_thue_bao");
            // getBoolean returns false when AUTOPAY was left out of the bundle.
            boolean isAutoPay = bundle.getBoolean("AUTOPAY");
            if(isAutoPay){
                try{
                    ubTitle.setTittle("Thanh Toán Tự Động");
                }catch (Exception ex){

                }
            }
            viewPager = (ViewPager) view.findViewById(R.id.tag_top_viewpager);
            viewPagerTab = (SmartTabLayout) view.findViewById(R.id.tag_top_viewpagertab);
            setupFragment();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        UIV3BillPaymentActivity activity = (UIV3BillPaymentActivity) getActivity();
        if (!isSetup) {
            isSetup = true;
            if (activity != null) {
                if (activity.getNotificationRemind() != null) {
                    // Any serviceId other than "1" opens page 1; for example "2" selects the SubId
                    // tab and "1" the BillId tab.
                    if (!activity.getNotificationRemind().serviceId.equalsIgnoreCase("1")) {
                        viewPager.setCurrentItem(1, false);
                    } else {
                        viewPager.setCurrentItem(0, false);
                    }

                } else {
                    viewPager.setCurrentItem(0, false);
                }
            }

            // When there is no reminder notification, this decides the final tab. Tab 1 is chosen
            // only when maTinh is empty and soThueBao is set; otherwise tab 0.
            if (activity == null || activity.getNotificationRemind() == null) {
                if (maTinh == null || maTinh.isEmpty()) {
                    if (soThueBao != null && !soThueBao.isEmpty()) {
                        // Without a notification the earlier block has already jumped to page 0
                        // without animation; this call then scrolls, with animation, to page 1.
                        viewPager.setCurrentItem(1, true);
                    } else {
                        viewPager.setCurrentItem(0, true);
                    }
                } else {
                    viewPager.setCurrentItem(0, true);
                }
            }


        }

    }

    /**
     * Called by the activity after its reminder fetch; each page cast follows the order pages were
     * added in setupFragment.
     */
    public void updateReminder() {
        UIV3BillPaymentFragmentBillId billFragment = (UIV3BillPaymentFragmentBillId) adapter.getPage(0);
        billFragment.updateReminder();

        UIV3BillPaymentFragmentSubId subFragment = (UIV3BillPaymentFragmentSubId) adapter.getPage(1);
        subFragment.updateReminder();

    }
}
