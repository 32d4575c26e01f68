/*
 * Binds take_picture_fragment, a camera screen layout whose LinearLayout root holds a capture
 * area, six ImageViews and a SurfaceViewCamera. inflate builds the tree, and bind finds eight
 * children by ID in declaration order, throwing at the first missing one with its resource name.
 * The ninth view field, relativeLayoutInQRCode, is not looked up at all; it is the root cast to
 * LinearLayout, so it and getRoot return the same object.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.SurfaceViewCamera;

public final class TakePictureFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View captureArea;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivFront;

  @NonNull
  public final ImageView ivPotrait;

  @NonNull
  public final ImageView ivTakePicture;

  @NonNull
  public final LinearLayout relativeLayoutInQRCode;

  @NonNull
  public final SurfaceViewCamera surfaceViewCamera;

  private TakePictureFragmentBinding(@NonNull LinearLayout rootView, @NonNull View captureArea,
      @NonNull ImageView ivBack, @NonNull ImageView ivCancel, @NonNull ImageView ivConfirm,
      @NonNull ImageView ivFront, @NonNull ImageView ivPotrait, @NonNull ImageView ivTakePicture,
      @NonNull LinearLayout relativeLayoutInQRCode, @NonNull SurfaceViewCamera surfaceViewCamera) {
    this.rootView = rootView;
    this.captureArea = captureArea;
    this.ivBack = ivBack;
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
    this.ivFront = ivFront;
    this.ivPotrait = ivPotrait;
    this.ivTakePicture = ivTakePicture;
    this.relativeLayoutInQRCode = relativeLayoutInQRCode;
    this.surfaceViewCamera = surfaceViewCamera;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakePictureFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakePictureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.take_picture_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakePictureFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.captureArea;
      View captureArea = rootView.findViewById(id);
      if (captureArea == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivConfirm;
      ImageView ivConfirm = rootView.findViewById(id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.ivFront;
      ImageView ivFront = rootView.findViewById(id);
      if (ivFront == null) {
        break missingId;
      }

      id = R.id.ivPotrait;
      ImageView ivPotrait = rootView.findViewById(id);
      if (ivPotrait == null) {
        break missingId;
      }

      id = R.id.ivTakePicture;
      ImageView ivTakePicture = rootView.findViewById(id);
      if (ivTakePicture == null) {
        break missingId;
      }

      // When the seven earlier lookups succeed, a root that is not a LinearLayout fails here with
      // ClassCastException before surfaceViewCamera is searched.
      LinearLayout relativeLayoutInQRCode = (LinearLayout) rootView;

      id = R.id.surfaceViewCamera;
      // Requires the app's own SurfaceViewCamera class, so a view with this ID that is not that
      // type throws ClassCastException at the assignment.
      SurfaceViewCamera surfaceViewCamera = rootView.findViewById(id);
      if (surfaceViewCamera == null) {
        break missingId;
      }

      return new TakePictureFragmentBinding((LinearLayout) rootView, captureArea, ivBack, ivCancel,
          ivConfirm, ivFront, ivPotrait, ivTakePicture, relativeLayoutInQRCode, surfaceViewCamera);
    }
    // id holds whichever of the eight looked-up IDs failed first. For example, a missing ivConfirm
    // leaves ivFront onward unsearched and the message names ivConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
