/*
 * Binds the fragment_capture_image_back layout to typed fields for a button, a FrameLayout with
 * the camera_preview ID, a plain View with the captureArea ID and an ImageView. inflate builds the
 * layout and hands its root to bind. bind looks up those four children and throws on the first one
 * that is missing. The root must be a LinearLayout and is exposed twice, through getRoot and
 * through relativeLayoutInQRCode.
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

public final class FragmentCaptureImageBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextPortrait;

  @NonNull
  public final FrameLayout cameraPreview;

  /**
   * Typed only as View, so callers that need more than the base View methods must cast it.
   */
  @NonNull
  public final View captureArea;

  @NonNull
  public final ImageView ivImageBack;

  /**
   * Refers to the same object as rootView, because bind assigns it from the root rather than from
   * a lookup.
   */
  @NonNull
  public final LinearLayout relativeLayoutInQRCode;

  private FragmentCaptureImageBackBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNextPortrait, @NonNull FrameLayout cameraPreview,
      @NonNull View captureArea, @NonNull ImageView ivImageBack,
      @NonNull LinearLayout relativeLayoutInQRCode) {
    this.rootView = rootView;
    this.btnNextPortrait = btnNextPortrait;
    this.cameraPreview = cameraPreview;
    this.captureArea = captureArea;
    this.ivImageBack = ivImageBack;
    this.relativeLayoutInQRCode = relativeLayoutInQRCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptureImageBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptureImageBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added below, which
    // needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_capture_image_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptureImageBackBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnNextPortrait;
      Button btnNextPortrait = rootView.findViewById(id);
      if (btnNextPortrait == null) {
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

      id = R.id.ivImageBack;
      ImageView ivImageBack = rootView.findViewById(id);
      if (ivImageBack == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root was passed in; the cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout relativeLayoutInQRCode = (LinearLayout) rootView;

      return new FragmentCaptureImageBackBinding((LinearLayout) rootView, btnNextPortrait,
          cameraPreview, captureArea, ivImageBack, relativeLayoutInQRCode);
    }
    // Example: a tree missing ivImageBack passes the first three checks, leaves id at
    // R.id.ivImageBack and produces a message ending in package:id/ivImageBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
