/*
 * A two-sided origin and destination picker. Tapping either side's container runs the listener the
 * caller passed to setStartClick or setEndClick, and setData fills each side from a
 * VietnamAirlineLocation. The code label of each side stays hidden until a location is supplied
 * for that side.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineLocation;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3ChosePlaceToGoPanel extends RelativeLayout {
    private UIV3TextView textStartTop;
    private UIV3TextView textStartMiddle;
    private UIV3TextView textStartBottom;

    private UIV3TextView textEndTop;
    private UIV3TextView textEndMiddle;
    private UIV3TextView textEndBottom;

    private RelativeLayout choseStartContainer;
    private RelativeLayout choseEndContainer;

    public UIV3ChosePlaceToGoPanel(Context context) {
        super(context);
        init();
    }

    public UIV3ChosePlaceToGoPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3ChosePlaceToGoPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_vna_chose_place_to_go_panel, this);
        choseStartContainer = view.findViewById(R.id.container1);
        choseEndContainer = view.findViewById(R.id.container2);
        textStartTop = view.findViewById(R.id.text1);
        textStartMiddle = view.findViewById(R.id.text2);
        textStartBottom = view.findViewById(R.id.text3);
        textEndTop = view.findViewById(R.id.text12);
        textEndMiddle = view.findViewById(R.id.text22);
        textEndBottom = view.findViewById(R.id.text32);
        // The code labels start hidden, so a side with no location shows only its top and bottom
        // labels.
        textStartMiddle.setVisibility(GONE);
        textEndMiddle.setVisibility(GONE);
    }

    public void setEndClick(OnClickListener pOnClickListener) {
        choseEndContainer.setOnClickListener(pOnClickListener);
    }

    public void setStartClick(OnClickListener pOnClickListener) {
        choseStartContainer.setOnClickListener(pOnClickListener);
    }

    /**
     * Each side is updated independently, and a null argument leaves that side exactly as it was;
     * it does not clear or hide it again. For a location named X with code Y, the side shows Y in
     * the middle label and "( X )" in the bottom one.
     */
    public void setData(VietnamAirlineLocation s, VietnamAirlineLocation e) {
        if (s != null) {
            textStartMiddle.setText(s.getCode_location());
            textStartBottom.setText("( " + s.getName_location() + " )");
            textStartMiddle.setVisibility(VISIBLE);
        }
        if (e != null) {
            textEndMiddle.setText(e.getCode_location());
            textEndBottom.setText("( " + e.getName_location() + " )");
            textEndMiddle.setVisibility(VISIBLE);
        }
    }
}
