/*
 * Builds a paged form for adding a bank account from the TempBankObject passed in the "bank"
 * extra. Each of its mapping configs becomes a FragmentBankAccountAdd page. Each page's arguments
 * carry that config's inputs, its config id as "cardType", the whole bank object and the
 * "processingPayment" flag. When the bank has one config the tab strip is hidden, and with several
 * configs each tab takes a title chosen from its config id. A returning child activity whose data
 * has "processingPayment" set to true makes this activity report RESULT_OK and finish.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment.FragmentBankAccountAdd;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BankAccountAddActivity extends BaseActivity {

    private TempBankObject mBank;
    /**
     * This flag defaults to false when the launching intent does not carry the extra.
     */
    private boolean processingPayment = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_account_add_activity);
        ImageView iv_back = findViewById(R.id.ivBack);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The cast result is null when the "bank" extra is absent. In that case the loop is
        // skipped and the pager gets an adapter with zero pages.
        mBank = (TempBankObject) getIntent().getSerializableExtra("bank");
        processingPayment = getIntent().getBooleanExtra("processingPayment", false);

        ViewPager pager = findViewById(R.id.tag_top_viewpager);
        SmartTabLayout smartTabLayout = findViewById(R.id.tag_top_viewpagertab);

        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        if (mBank != null && mBank.getListBankMappingConfig() != null) {
            for (int i = 0; i < mBank.getListBankMappingConfig().size(); i++) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("listInput", mBank.getListBankMappingConfig().get(i).getInput());
                bundle.putInt("cardType", mBank.getListBankMappingConfig().get(i).getConfigId());
                bundle.putSerializable("bank", mBank);
                bundle.putBoolean("processingPayment", processingPayment);
                FragmentPagerItem item = null;

                // For example, one config with id 2 gives a single untitled page and no tab strip.
                // Configs with ids 1 and 3 give two tabs titled "Thẻ" and "CIF", and any id other
                // than 1, 2 or 3 gets an empty title.
                if (mBank.getListBankMappingConfig().size() == 1) {
                    item = FragmentPagerItem.of(null, FragmentBankAccountAdd.class, bundle);
                    smartTabLayout.setVisibility(View.GONE);
                } else if (mBank.getListBankMappingConfig().size() > 1) {
                    smartTabLayout.setVisibility(View.VISIBLE);
                    switch (mBank.getListBankMappingConfig().get(i).getConfigId()) {
                        case 1:
                            item = FragmentPagerItem.of("Thẻ", FragmentBankAccountAdd.class, bundle);
                            break;
                        case 2:
                            item = FragmentPagerItem.of("Tài khoản", FragmentBankAccountAdd.class, bundle);
                            break;
                        case 3:
                            item = FragmentPagerItem.of("CIF", FragmentBankAccountAdd.class, bundle);
                            break;
                        default:
                            item = FragmentPagerItem.of("", FragmentBankAccountAdd.class, bundle);
                            break;
                    }
                }
                if (item != null) {
                    creator.add(item);
                }
            }
        }

        // The adapter creates each page from its class and stores the bundle built above as that
        // fragment's arguments.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        pager.setAdapter(adapter);

        // SmartTabLayout reads the pager's adapter to build its tabs, so the adapter has to be set
        // before this call.
        smartTabLayout.setViewPager(pager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither requestCode nor resultCode is checked, so any returning data with a true
        // "processingPayment" closes this screen. The reply carries this activity's own flag from
        // the launching intent, not the value in the returned data. For example, if the activity
        // was launched with false and the child returns true, the reply carries false with
        // "isOnActivityResult" set to true.
        if (data != null && data.getBooleanExtra("processingPayment", false)) {
            Intent intent = new Intent();
            intent.putExtra("processingPayment", processingPayment);
            intent.putExtra("isOnActivityResult", true);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
