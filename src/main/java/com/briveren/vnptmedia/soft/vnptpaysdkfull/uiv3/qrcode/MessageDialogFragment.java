/*
 * Builds a one-button alert from a title and message fixed at newInstance, with the fragment
 * retained across configuration changes so those fields and the listener stay set. Only the OK
 * button exists, and pressing it passes this fragment to the listener.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrcode;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog with a title, a message and an OK button (the scan result); OK tells the listener.
 */
public class MessageDialogFragment extends DialogFragment {

    /**
     * The callback has an empty default body, so a listener overrides it only when it needs to
     * react to OK.
     */
    public interface MessageDialogListener {
        default void onDialogPositiveClick(DialogFragment dialog) {
        }
    }

    private String mTitle;
    private String mMessage;
    private MessageDialogListener mListener;

    public static MessageDialogFragment newInstance(String title, String message, MessageDialogListener listener) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        fragment.mTitle = title;
        fragment.mMessage = message;
        fragment.mListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(mTitle)
                .setMessage(mMessage)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (mListener != null) {
                            // Passes the fragment itself so one listener can tell which dialog was
                            // confirmed.
                            mListener.onDialogPositiveClick(MessageDialogFragment.this);
                        }
                    }
                })
                .create();
    }
}
