/*
 * A two-tab switch for choosing a one-way or round-trip flight. init inflates the tabs, starts on
 * TWOWAY and paints that state with clickOnTab. A tap on the inactive tab updates vnaWay, repaints
 * and reports the new choice as an int to the VNATabSelect callback. getWay returns the same
 * number.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3VNATabSelector extends RelativeLayout {

    public enum VNAWay {
        ONEWAY,
        TWOWAY
    }

    /**
     * Receives 1 for one-way and 2 for round trip, the same numbers getWay returns.
     */
    public interface VNATabSelect {
        void tabSeclect(int way);
    }

    private RelativeLayout container1;
    private RelativeLayout container2;

    private UIV3TextView textView1;
    private UIV3TextView textView2;

    private View view1;
    private View view2;

    private UIV3VNATabSelector.VNATabSelect vnaTabSelect;
    /**
     * The selected direction; both click handlers and getWay read it.
     */
    private VNAWay vnaWay;

    public UIV3VNATabSelector(Context context) {
        super(context);
        init();
    }

    public UIV3VNATabSelector(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public UIV3VNATabSelector(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    /**
     * Only repaints the tabs: ONEWAY greys the left text and shows the right indicator, TWOWAY
     * does the opposite. It does not assign vnaWay, so calling it from outside leaves getWay and
     * the click handlers on the old state.
     */
    public void clickOnTab(VNAWay way) {
        if (way == VNAWay.ONEWAY) {
            textView1.setTextColor(getContext().getResources().getColor(R.color.neural_500));
            textView2.setTextColor(getContext().getResources().getColor(R.color.neural_900));
            view1.setVisibility(GONE);
            view2.setVisibility(VISIBLE);
        } else if (way == VNAWay.TWOWAY) {
            textView1.setTextColor(getContext().getResources().getColor(R.color.neural_900));
            textView2.setTextColor(getContext().getResources().getColor(R.color.neural_500));

            view1.setVisibility(VISIBLE);
            view2.setVisibility(GONE);
        }
    }

    /**
     * Any value other than ONEWAY, the TWOWAY default included, maps to 2.
     */
    public int getWay() {
        if (vnaWay == VNAWay.ONEWAY) {
            return 1;
        } else {
            return 2;
        }
    }

    public void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.uiv3_vna_tab_seclector, this);

        container1 = view.findViewById(R.id.container1);
        container2 = view.findViewById(R.id.container2);

        textView1 = view.findViewById(R.id.text_left);
        textView2 = view.findViewById(R.id.text_right);

        view1 = view.findViewById(R.id.tab_selector1);
        view2 = view.findViewById(R.id.tab_selector2);

        // The default is TWOWAY, painted at once without calling the callback.
        vnaWay = VNAWay.TWOWAY;

        clickOnTab(vnaWay);

        container1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left tab selects TWOWAY; tapping it while it is already active changes
                // nothing and sends no callback.
                if (vnaWay == VNAWay.ONEWAY) {
                    vnaWay = VNAWay.TWOWAY;
                    clickOnTab(vnaWay);
                    if(vnaTabSelect != null){
                        vnaTabSelect.tabSeclect(2);
                    }
                }
            }
        });

        container2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right tab selects ONEWAY and reports 1; it is ignored when ONEWAY is already
                // active.
                if (vnaWay == VNAWay.TWOWAY) {
                    vnaWay = VNAWay.ONEWAY;
                    clickOnTab(vnaWay);
                    if(vnaTabSelect != null){
                        vnaTabSelect.tabSeclect(1);
                    }
                }
            }
        });

    }

    /**
     * May be null or set at any time; the click handlers check for null before calling it.
     */
    public void setVnaTabSelect(VNATabSelect vnaTabSelect) {
        this.vnaTabSelect = vnaTabSelect;
    }
}
