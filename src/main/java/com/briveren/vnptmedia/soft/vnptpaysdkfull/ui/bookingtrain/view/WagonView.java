/*
 * Base layout for wagon seat maps: it holds the maps shared by subclasses, calls init from its
 * constructor, leaves the update and repaint hooks empty for subclasses, and shows seat warnings
 * in a dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.OnSeatSeclected;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTicket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class WagonView extends LinearLayout {
    /**
     * Seat number to its label view; filled by a subclass init.
     */
    protected Map<Integer, TextView> maps = new HashMap<>();
    protected Map<Integer, Boolean> mapSelects = new HashMap<>();
    protected Map<Integer, Boolean> mapAvailableSeat = new HashMap<>();
    /**
     * Starts empty, so ticket loops run zero times until setSelectList supplies a list.
     */
    protected ArrayList<VimoTicket> ticketArrayList = new ArrayList<>();

    public WagonView(Context context) {
        super(context);
        // Runs the subclass init before subclass field initializers and constructor bodies; the
        // maps above already exist because this class's fields are set first.
        init();
    }

    protected void init() {
    }

    public void setSeatState(int idSeat) {

    }

    public void updateData(List<Seat> data, OnSeatSeclected onSeatSeclected) {

    }

    public void refreshView() {

    }


    public void setSelectList(ArrayList<VimoTicket> ticketArrayList) {
    }

    private AlertDialog alertDialog;

    public void showChoseSeatWarning(String text) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MyAlertSeatDialog);
        alertDialog = null;
        final View privacyPolicy = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_ticket_alertdialog, null);
        builder.setView(privacyPolicy);

        privacyPolicy.findViewById(R.id.button_add_ticket_warning).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time, so the button dismisses whichever dialog this
                // view showed last.
                alertDialog.dismiss();
            }
        });

        CustomTextView customTextView =   privacyPolicy.findViewById(R.id.text_add_ticket_warning);
        customTextView.setText(text);

        // The shown dialog is kept so the button listener can dismiss it.
        alertDialog = builder.show();


    }

}
