/*
 * A passenger-count row with minus and plus buttons, a count label and two title labels that
 * depend on the passenger category. The buttons do not change the count. They report the direction
 * and the current category to the ChosePersonClick listener, which is expected to call
 * setNumberPerson to show a new value. setTypeOfCustomer sets the titles and resets the count, so
 * it should run before any count is set. The listener must be set before the buttons are pressed.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3ChosePersonPanel extends RelativeLayout {
    private ImageView imageMinus;
    private ImageView imagePlus;
    private UIV3TextView textNumberPerson;
    /**
     * Starts at 0 and is changed only by setNumberPerson and setTypeOfCustomer, never by the
     * buttons themselves.
     */
    private int numberPerson;
    private UIV3TextView textTittle1;
    private UIV3TextView textTittle2;
    private ChosePersonClick chosePersonClick;
    private TypeOfCustomer typeOfCustomer;

    public UIV3ChosePersonPanel(Context context) {
        super(context);
        init();
    }

    public UIV3ChosePersonPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3ChosePersonPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public int getNumberPerson() {
        return numberPerson;
    }

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_vna_chose_person_panel, this);
        numberPerson = 0;
        imageMinus = view.findViewById(R.id.image_1);
        imagePlus = view.findViewById(R.id.image_2);
        imageMinus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports a decrement request with the panel's current category, which is null
                // until setTypeOfCustomer has been called.
                chosePersonClick.chosePersonClick(false, typeOfCustomer);
            }
        });
        imagePlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chosePersonClick.chosePersonClick(true, typeOfCustomer);
            }
        });
        textNumberPerson = view.findViewById(R.id.text_tittle3);
        textTittle1 = view.findViewById(R.id.text_tittle1);
        textTittle2 = view.findViewById(R.id.text_tittle2);
    }

    public void setChosePersonClick(ChosePersonClick param) {
        chosePersonClick = param;
    }

    /**
     * Stores the value and shows it as plain decimal text with no range check, so -1 is shown as
     * "-1".
     */
    public void setNumberPerson(int value) {
        this.numberPerson = value;
        textNumberPerson.setText(this.numberPerson + "");
    }

    public void setTypeOfCustomer(TypeOfCustomer pTypeOfCustomer) {
        typeOfCustomer = pTypeOfCustomer;
        // PERSON resets the count to 1 and every other category resets it to 0. A null category
        // takes the else branch, keeps the old titles and shows 0.
        if (pTypeOfCustomer == TypeOfCustomer.PERSON) {
            numberPerson = 1;
            textNumberPerson.setText(this.numberPerson + "");
            textTittle1.setText("NGƯỜI LỚN");
            textTittle2.setText("( >= 12 Tuổi )");
        } else {
            if (pTypeOfCustomer == TypeOfCustomer.CHILDREN) {
                textTittle1.setText("TRẺ EM");
                textTittle2.setText("( 2-<12 Tuổi )");
            }
            if (pTypeOfCustomer == TypeOfCustomer.TODDER) {
                textTittle1.setText("EM BÉ");
                textTittle2.setText("( < 2 Tuổi )");
            }
            numberPerson = 0;
            textNumberPerson.setText(this.numberPerson + "");
        }
    }

    public interface ChosePersonClick {
        void chosePersonClick(boolean isPlus, TypeOfCustomer typeOfCustomer);
    }

    public enum TypeOfCustomer {
        PERSON,
        CHILDREN,
        TODDER
    }
}
