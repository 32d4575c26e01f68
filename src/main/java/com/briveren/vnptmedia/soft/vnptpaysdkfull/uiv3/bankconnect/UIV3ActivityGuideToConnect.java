/*
 * Shows a bank's linking guide from a PDF in the app's assets, chosen by the "bank_code" string
 * extra of the launching intent. onCreate maps that code to a navigation-bar title and an asset
 * file name, loads the file into the PDF viewer, and makes the bar's back button close the
 * activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3ActivityGuideToConnect extends AppCompatActivity {

    private UIV3NavigationBar uiv3NavigationBar;
    private PDFView pdfView;
    private String bankCode;
    /**
     * Stays empty when bank_code matches none of the cases below, and the title is then left
     * unset.
     */
    private String fileName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requests dark status-bar icons so they stay readable on a light bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_guide_to_connect);

        uiv3NavigationBar = findViewById(R.id.navigation);

        bankCode = getIntent().getStringExtra("bank_code");
        // Matching is exact and case-sensitive, so "tpbank" matches no case. Only AGRIBANK gets a
        // different title and an asset name with the uiv3_ prefix.
        switch (bankCode) {
            case "TPBANK":
                uiv3NavigationBar.setTittle("Hướng Dẫn Liên Kết");
                fileName = "tpbank.pdf";
                break;

            case "AGRIBANK":
                uiv3NavigationBar.setTittle("Liên Kết Ngân Hàng");
                fileName = "uiv3_agribank_guide.pdf";
                break;

            case "SEABANK": {
                uiv3NavigationBar.setTittle("Hướng Dẫn Liên Kết");
                fileName = "seabank.pdf";
                break;
            }
            case "EXIMBANK": {
                uiv3NavigationBar.setTittle("Hướng Dẫn Liên Kết");
                fileName = "eximbank.pdf";
                break;
            }
            case "BIDV":{
                uiv3NavigationBar.setTittle("Hướng Dẫn Liên Kết");
                fileName = "bidv.pdf";
                break;
            }
            case "VIETCOMBANK":{
                uiv3NavigationBar.setTittle("Hướng Dẫn Liên Kết");
                fileName = "vietcombank.pdf";
                break;
            }
        }

        pdfView = findViewById(R.id.pdfView);
        // Opens at the first page, draws annotations, puts a spacing of 10 between pages and
        // scales each page to the view's width.
        pdfView.fromAsset(fileName)
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .spacing(10)
                .pageFitPolicy(FitPolicy.WIDTH)
                .load();

        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
