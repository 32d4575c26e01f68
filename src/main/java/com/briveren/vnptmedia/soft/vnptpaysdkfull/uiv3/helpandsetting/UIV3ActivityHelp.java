/*
 * Shows a help menu of tappable rows. onCreate inflates the layout, finds each row by id and
 * registers this activity as the click listener for all of them, so every tap goes through
 * onClick. onClick matches the tapped view's id. The eight topic rows open UIV3HelpWebviewActivity
 * with a topic URL in the "help_url" extra, the Facebook row opens the link chosen by
 * getFacebookPageURL, and the phone row opens the dialer. The navigation bar's back button closes
 * the activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3ActivityHelp extends BaseActivity implements View.OnClickListener {
    /**
     * Web address of the page; it is embedded in the facewebmodal link for newer app versions and
     * returned as is when the Facebook app is not installed.
     */
    public static String FACEBOOK_URL = "https://www.facebook.com/ExamplePay";
    public static String FACEBOOK_PAGE_ID = "ExamplePay";
    //tiêu đề
    private UIV3NavigationBar uiv3NavigationBar;
    /**
     * These row references are used only to attach click listeners in onCreate; onClick tells rows
     * apart by view id, not by these fields.
     */
    private RelativeLayout dowload ;
    private RelativeLayout manager ;
    private RelativeLayout bankconnect ;
    private RelativeLayout payment ;
    private RelativeLayout cashincashout ;
    private RelativeLayout topup ;
    private RelativeLayout history ;
    private RelativeLayout other ;
    private RelativeLayout facebookhelp;
    private  RelativeLayout phonehelp ;

    public String getFacebookPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // exception is what sends control to the web fallback.
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }

    /**
     * The if-else chain compares view ids one by one; a view whose id matches no branch is
     * ignored.
     */
    @Override
    public void onClick(View view) {
        int i=view.getId();

        // Every help topic opens the same web view screen; only the URL passed as the extra
        // differs.
        if(i==R.id.dowload_container){
            startHelpActivity("https://pay.example/bill/help/taivacapnhat");
        }  else if(i==R.id.manager_container){
            startHelpActivity("https://pay.example/bill/help/quanlytk");

        } else if(i==R.id.bank_connect_container){
            startHelpActivity("https://pay.example/bill/help/lienketnganhang");

        } else if(i==R.id.payment_container){
            startHelpActivity("https://pay.example/bill/help/thanhtoan");

        } else if(i==R.id.cashin_cashout_container){
            startHelpActivity("https://pay.example/bill/help/nap_chuyen_ruttien");

        } else if(i==R.id.topup_container){
            startHelpActivity("https://pay.example/bill/help/mua_the_topup_vemaybay");

        }  else if(i==R.id.history_container){
            startHelpActivity("https://pay.example/bill/help/lichsugiaodich");

      }else if(i==R.id.other_container){
            startHelpActivity("https://pay.example/bill/help/other_help");

        } else if(i==R.id.face_container){
            openFacebookProfile(this);

        } else if(i==R.id.phone_container){
            // ACTION_DIAL only fills in the number in the dialer, so the user still has to place
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
           intent.setData(Uri.parse("tel:18000000"));
            startActivity(intent);

        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for dark status bar icons; this call sets the whole visibility flag set, so any
        // other flags on the decor view are replaced.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_help);
      //tiêu đề
        uiv3NavigationBar=findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("Trợ giúp");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        // No cast is needed because the generic findViewById infers RelativeLayout from the field
        // type.
        dowload =  findViewById(R.id.dowload_container);
        manager = (RelativeLayout) findViewById(R.id.manager_container);
        bankconnect = (RelativeLayout) findViewById(R.id.bank_connect_container);
        payment = (RelativeLayout) findViewById(R.id.payment_container);
        cashincashout = (RelativeLayout) findViewById(R.id.cashin_cashout_container);
        topup = (RelativeLayout) findViewById(R.id.topup_container);
        history = (RelativeLayout) findViewById(R.id.history_container);
        other = (RelativeLayout) findViewById(R.id.other_container);

        facebookhelp= (RelativeLayout) findViewById(R.id.face_container);
        phonehelp = (RelativeLayout) findViewById(R.id.phone_container);


        // Every row shares this activity as its listener, so a row added to the layout also needs
        // a branch in onClick, or its taps do nothing.
        dowload.setOnClickListener(this);
        manager.setOnClickListener(this);
        bankconnect.setOnClickListener(this);
        payment.setOnClickListener(this);
        cashincashout.setOnClickListener(this);
        topup.setOnClickListener(this);
        history.setOnClickListener(this);
        other.setOnClickListener(this);
        facebookhelp.setOnClickListener(this);
        phonehelp.setOnClickListener(this);


    }

    /**
     * Builds an ACTION_VIEW intent from whatever URI getFacebookPageURL returns and launches it
     * through the given activity; onClick passes this activity.
     */
    public void openFacebookProfile(Activity activity) {
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
        String facebookUrl = getFacebookPageURL(activity);
        facebookIntent.setData(Uri.parse(facebookUrl));
        activity.startActivity(facebookIntent);
    }
    /**
     * Stores the URL under the key "help_url", which UIV3HelpWebviewActivity reads back in its
     * onCreate, so the key must be the same in both places.
     */
    public void startHelpActivity(String url){
        Intent intent = new Intent(this, UIV3HelpWebviewActivity.class);
        intent.putExtra("help_url", url);
        startActivity(intent);
    }

}
