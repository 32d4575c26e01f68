/*
 * Shows the payment confirmation screen. It inflates the layout with a light status bar, fills the
 * continue button with a fixed label and amount, and sets the navigation bar title. It also hides
 * the bottom guide warning view and looks up the promotion container.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideWarningWith2Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityPaymentConfirm extends AppCompatActivity {

    private UIV3PaymentConfirmButton uiv3PaymentConfirmButton;
    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3GuideWarningWith2Button uiv3GuideWarningWith2Button;
    private LinearLayout promoteBound;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payment_confirm);
        // The light status bar flag makes the system draw dark status icons, which suits a light
        // background behind them.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        uiv3PaymentConfirmButton = (UIV3PaymentConfirmButton) findViewById(R.id.button_continue);
        uiv3PaymentConfirmButton.setData("Thanh toán", "120.000đ", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        uiv3NavigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("Xác nhận thanh toán");
        uiv3GuideWarningWith2Button = (UIV3GuideWarningWith2Button) findViewById(R.id.guide_bottom);
        // Starts hidden, and nothing in this class makes it visible again.
        uiv3GuideWarningWith2Button.setVisibility(View.GONE);

        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        
        
        promoteBound = (LinearLayout) findViewById(R.id.promote_bound);
        
        
    }
    
    
    /**
     * Single-method callback that takes no arguments and returns nothing.
     */
    public  interface ChangeMethodClick{
        void onClick();
    }
}
