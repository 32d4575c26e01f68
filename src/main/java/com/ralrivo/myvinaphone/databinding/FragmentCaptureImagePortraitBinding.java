/*
 * Binds the fragment_capture_image_portrait layout to typed fields: a button, a FrameLayout found
 * under camera_preview, a View under captureArea and an ImageView. inflate inflates without
 * attaching, optionally adds the root to the given parent, and delegates to bind. bind checks each
 * child in turn and throws with the first missing ID. It stores the LinearLayout root both as
 * rootView and as relativeLayoutInQRCode.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentCaptureImagePortraitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextCNTTTB;

  @NonNull
  public final FrameLayout cameraPreview;

  /**
   * Only a View type is known for this ID, so callers must cast before using anything more
   * specific.
   */
  @NonNull
  public final View captureArea;

  @NonNull
  public final ImageView ivImagePortrait;

  /**
   * Holds the root itself, so it and getRoot always return the same LinearLayout instance.
   */
  @NonNull
  public final LinearLayout relativeLayoutInQRCode;

  private FragmentCaptureImagePortraitBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNextCNTTTB, @NonNull FrameLayout cameraPreview,
      @NonNull View captureArea, @NonNull ImageView ivImagePortrait,
      @NonNull LinearLayout relativeLayoutInQRCode) {
    this.rootView = rootView;
    this.btnNextCNTTTB = btnNextCNTTTB;
    this.cameraPreview = cameraPreview;
    this.captureArea = captureArea;
    this.ivImagePortrait = ivImagePortrait;
    this.relativeLayoutInQRCode = relativeLayoutInQRCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptureImagePortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptureImagePortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually below instead of by the inflater, so the inflated root, not the
    // parent, is what reaches bind; attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_capture_image_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptureImagePortraitBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnNextCNTTTB;
      Button btnNextCNTTTB = rootView.findViewById(id);
      if (btnNextCNTTTB == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      FrameLayout cameraPreview = rootView.findViewById(id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.captureArea;
      View captureArea = rootView.findViewById(id);
      if (captureArea == null) {
        break missingId;
      }

      id = R.id.ivImagePortrait;
      ImageView ivImagePortrait = rootView.findViewById(id);
      if (ivImagePortrait == null) {
        break missingId;
      }

      // The root is not searched for, so it has no null check; a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout relativeLayoutInQRCode = (LinearLayout) rootView;

      return new FragmentCaptureImagePortraitBinding((LinearLayout) rootView, btnNextCNTTTB,
          cameraPreview, captureArea, ivImagePortrait, relativeLayoutInQRCode);
    }
    // Example: if ivImagePortrait is missing, the first three checks pass, id stays at
    // R.id.ivImagePortrait, and the message ends in package:id/ivImagePortrait.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
