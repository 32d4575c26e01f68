/*
 * Builds the bank-link input screen. It reads a TempBankObject and a processingPayment flag from
 * the intent, then creates one FragmentBankAccountAdd page per entry in the bank's mapping config
 * list and shows the pages in a ViewPager with a SmartTabLayout. Each page receives that config's
 * input list, its config id as "cardType", the whole bank object and the flag. When a returned
 * intent has processingPayment set, the activity sends its own flag back with RESULT_OK and
 * closes.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment.FragmentBankAccountAdd;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityBankAccountAdd extends BaseActivity {

    private UIV3NavigationBar uiv3NavigationBar;
    private TempBankObject mBank;
    /**
     * Read from the intent, then forwarded both to every page and into the result intent.
     */
    private boolean processingPayment = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_bank_account_add_activity);
        uiv3NavigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("Nhập Thông Tin Liên Kết");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityBankAccountAdd.this.onBackPressed();
            }
        });

        // A null bank or a null config list leaves pages empty, so the pager is attached with no
        // pages at all.
        mBank = (TempBankObject) getIntent().getSerializableExtra("bank");
        processingPayment = getIntent().getBooleanExtra("processingPayment", false);

        ViewPager viewPager = (ViewPager) findViewById(R.id.tag_top_viewpager);
        SmartTabLayout smartTabLayout = (SmartTabLayout) findViewById(R.id.tag_top_viewpagertab);
        FragmentPagerItems pages = new FragmentPagerItems(this);
        if (mBank != null && mBank.getListBankMappingConfig() != null) {
            for (int i = 0; i < mBank.getListBankMappingConfig().size(); i++) {
                    FragmentPagerItem fpi = null;
                    // A fresh bundle is made for each page, so each fragment gets only its own
                    // config's input and id.
                    Bundle pageArgs = new Bundle();
                    pageArgs.putSerializable("listInput", mBank.getListBankMappingConfig().get(i).getInput());
                        pageArgs.putInt("cardType", mBank.getListBankMappingConfig().get(i).getConfigId());
                        pageArgs.putSerializable("bank", mBank);
                        pageArgs.putBoolean("processingPayment", processingPayment);

                    // With exactly one config, the page gets a null title and the tab strip is
                    // hidden. With two or more, the strip is shown and each tab is titled from its
                    // config id.
                    if (mBank.getListBankMappingConfig().size() == 1) {
                        fpi = FragmentPagerItem.of(
                                null,
                                FragmentBankAccountAdd.class,
                                pageArgs
                        );
                        smartTabLayout.setVisibility(View.GONE);
                    } else if (mBank.getListBankMappingConfig().size() > 1) {
                        smartTabLayout.setVisibility(View.VISIBLE);
                        // Config ids 1, 2 and 3 select the three labels below; any other id leaves
                        // the tab title as this empty string.
                        String cardEngName = "";
                    switch (mBank.getListBankMappingConfig().get(i).getConfigId()) {
                        case 1:
                            cardEngName = "Thẻ";
                            break;
                        case 2:
                            cardEngName = "Tài khoản";
                            break;
                        case 3:
                            cardEngName = "CIF";
                            break;
                    }
                        fpi = FragmentPagerItem.of(
                                cardEngName,
                                FragmentBankAccountAdd.class,
                                pageArgs
                        );
                    }
                    // Inside the loop the list has at least one entry, so one of the two branches
                    // above always sets fpi.
                    if (fpi != null) {
                        pages.add(fpi);
                    }
                }
        }

        // The adapter creates each fragment from its class and args bundle, and the tab layout
        // then takes its tab titles from the same pages.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(),
                pages
        );
        viewPager.setAdapter(adapter);
        smartTabLayout.setViewPager(viewPager);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only when the returned intent carries processingPayment true; requestCode and
        // resultCode are not checked. The result holds this activity's own flag, not the returned
        // one, plus "isOnActivityResult" set to true.
        if (data != null && data.getBooleanExtra("processingPayment", false)) {
            Intent intent = new Intent();
            intent.putExtra("processingPayment", processingPayment);
            intent.putExtra("isOnActivityResult", true);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


}
