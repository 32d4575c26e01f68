/*
 * Builds a single-choice dialog listing each camera the device reports, labelled front or back by
 * its facing, with the current camera pre-selected. newInstance stores the listener and starting
 * id directly on the fragment, and setRetainInstance keeps that same instance alive across
 * configuration changes, so neither is lost. Taps only move the choice; OK is the one path that
 * reaches the listener, and the cancel button closes with no callback.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrcode;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Lets the user pick the camera (front or back) the scanner uses; OK hands the camera id to the
 * listener.
 */
public class CameraSelectorDialogFragment extends DialogFragment {

    public interface CameraSelectorDialogListener {
        void onCameraSelected(int cameraId);
    }

    /**
     * Camera index in the range of Camera.getNumberOfCameras(); an id outside that range leaves
     * the first camera pre-selected.
     */
    private int mCameraId;
    private CameraSelectorDialogListener mListener;

    public static CameraSelectorDialogFragment newInstance(CameraSelectorDialogListener listener, int cameraId) {
        CameraSelectorDialogFragment fragment = new CameraSelectorDialogFragment();
        fragment.mCameraId = cameraId;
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
        int numberOfCameras = Camera.getNumberOfCameras();
        String[] cameraNames = new String[numberOfCameras];
        int checkedIndex = 0;
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            cameraNames[i] = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "Camera trước" : "Camera sau";
            // List row and camera id are the same number, so with mCameraId 1 on a two-camera
            // device row 1 starts checked.
            if (i == mCameraId) {
                checkedIndex = i;
            }
        }
        // One-element array so the anonymous click listener can change the choice while the local
        // stays final.
        final int[] selected = {checkedIndex};
        return new AlertDialog.Builder(getActivity())
                .setTitle("Chọn camera")
                .setSingleChoiceItems(cameraNames, checkedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selected[0] = which;
                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (mListener != null) {
                            mListener.onCameraSelected(selected[0]);
                        }
                    }
                })
                .setNegativeButton("Hủy", null)
                .create();
    }
}
