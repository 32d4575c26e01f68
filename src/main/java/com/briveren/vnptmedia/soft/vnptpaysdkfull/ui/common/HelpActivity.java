/*
 * Lists the help topics and shows the app's version name. Tapping a topic either opens a web page
 * or hands the chosen HelpItem to HelpDetailActivity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.common;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.common.HelpAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.common.HelpItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;

import java.io.Serializable;
import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class HelpActivity extends BaseActivity {
    private ListView mListView;
    private HelpAdapter mAdapter;
    private ArrayList<HelpItem> mList;
    private CustomTextView mVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_activity);

        ImageView back = findViewById(R.id.ivBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mVersion = findViewById(R.id.version);
        mListView = findViewById(R.id.listView);
        // The order here matters, because the click handler below maps positions 0, 1 and 2 to the
        // intro, guide and contact items in exactly this order.
        mList = new ArrayList<>();
        mList.add(new HelpItem(R.drawable.gioi_thieu, getResources().getString(R.string.help_intro), ""));
        mList.add(new HelpItem(R.drawable.huong_dan, getResources().getString(R.string.help_guide), ""));
        mList.add(new HelpItem(R.drawable.lien_he, getResources().getString(R.string.help_contact), ""));
        // If the package lookup throws, the exception is ignored and the label shows the version
        // prefix with nothing after it.
        String versionName = "";
        try {
           PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
           versionName = pInfo.versionName;
         } catch (Exception e) {
         }
        mVersion.setText(getResources().getString(R.string.help_version) + " " + versionName);

        mAdapter = new HelpAdapter(this, mList);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = null;
                // Position 0 opens WebviewBankActivity with the page address and a screen title as
                // extras. Positions 1 and 2 pass their HelpItem, which HelpDetailActivity matches
                // by title. Any other position returns early so startActivity never gets a null
                // intent.
                switch (position){
                    case 0:
                        intent = new Intent(HelpActivity.this, WebviewBankActivity.class);
                        intent.putExtra("urlRedirect", "https://examplepay.example/bill/help/gioithieu");
                        intent.putExtra("action", "Giới thiệu");
                        break;

                    case 1:
                        intent = new Intent(HelpActivity.this, HelpDetailActivity.class);
                        intent.putExtra("helpItem", (Serializable) mList.get(position));
                        break;
                    case 2:
                        intent = new Intent(HelpActivity.this, HelpDetailActivity.class);
                        intent.putExtra("helpItem", (Serializable) mList.get(position));
                        break;
                    default:
                        return;
                }
                startActivity(intent);
            }
        });
    }
 }
