/*
 * Lets the user pick one of three identity document types in a plain Dialog and keeps the pick in
 * chosenButton. The views exist only after onCreate runs, on the first show() or create(), so
 * buttonContinueClick must be called after that. Each option's listener stores its number and
 * calls setClick, which marks that option, clears the other two and enables Continue. The caller's
 * Continue listener then reads getChosenButton.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.identifier.UIV3IndentifierMethodIcon;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3ChoseIndentifiMethodDialog extends Dialog {
    private UIV3TextView textTittle;
    private UIV3TextView textContent;
    private UIV3IndentifierMethodIcon normal, army, passport;
    UIV3Button buttonContinue;
    /**
     * 0 means nothing picked, 1 means normal, 2 means army and 3 means passport; these are the
     * numbers getChosenButton returns.
     */
    private int chosenButton = 0;

    public UIV3ChoseIndentifiMethodDialog(Context context) {
        super(context);
    }

    public void buttonContinueClick(View.OnClickListener onClickListener) {
        buttonContinue.setOnClickListener(onClickListener);
    }

    public int getChosenButton() {
        return chosenButton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_chose_indentifi_method_dialog);
        textTittle = findViewById(R.id.tittle);
        textContent = findViewById(R.id.content);
        normal = findViewById(R.id.indentifier_normal_card);
        army = findViewById(R.id.indentifier_army_card);
        passport = findViewById(R.id.indentifier_passport);
        buttonContinue = findViewById(R.id.button_continue);
        // Continue starts in the (false, false) state, the same state setClick gives it while
        // nothing is picked.
        buttonContinue.setButtonState(false, false);
        normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosenButton = 1;
                setClick();
            }
        });
        army.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosenButton = 2;
                setClick();
            }
        });
        passport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosenButton = 3;
                setClick();
            }
        });
    }

    /**
     * Works as a radio group: one option is set true and the others false. For example, tapping
     * army sets chosenButton to 2, leaves only army marked and puts Continue in the (true, true)
     * state. A value outside 0 to 3 changes nothing.
     */
    public void setClick() {
        if (chosenButton == 0) {
            normal.setState(false);
            army.setState(false);
            passport.setState(false);
            buttonContinue.setButtonState(false, false);
        } else if (chosenButton == 1) {
            normal.setState(true);
            army.setState(false);
            passport.setState(false);
            buttonContinue.setButtonState(true, true);
        } else if (chosenButton == 2) {
            normal.setState(false);
            army.setState(true);
            passport.setState(false);
            buttonContinue.setButtonState(true, true);
        } else if (chosenButton== 3) {
            normal.setState(false);
            army.setState(false);
            passport.setState(true);
            buttonContinue.setButtonState(true, true);
        }
    }

}
