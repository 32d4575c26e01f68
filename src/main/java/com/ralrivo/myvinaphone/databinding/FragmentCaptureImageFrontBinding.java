/*
 * Binds the fragment_capture_image_front layout: a button, a FrameLayout under the camera_preview
 * ID, a plain View under captureArea and an ImageView. Either inflate method inflates the layout
 * unattached, optionally adds it to a parent, and then calls bind. bind resolves the four children
 * in order and throws with the name of the first missing one. It then reuses the LinearLayout root
 * as both rootView and relativeLayoutInQRCode.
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

public final class FragmentCaptureImageFrontBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextBack;

  @NonNull
  public final FrameLayout cameraPreview;

  /**
   * Declared as plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View captureArea;

  @NonNull
  public final ImageView ivImageFront;

  /**
   * Same object that getRoot returns; writing to it changes the root layout itself.
   */
  @NonNull
  public final LinearLayout relativeLayoutInQRCode;

  private FragmentCaptureImageFrontBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNextBack, @NonNull FrameLayout cameraPreview, @NonNull View captureArea,
      @NonNull ImageView ivImageFront, @NonNull LinearLayout relativeLayoutInQRCode) {
    this.rootView = rootView;
    this.btnNextBack = btnNextBack;
    this.cameraPreview = cameraPreview;
    this.captureArea = captureArea;
    this.ivImageFront = ivImageFront;
    this.relativeLayoutInQRCode = relativeLayoutInQRCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptureImageFrontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptureImageFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attachment happens only through the addView below, and
    // a null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_capture_image_front, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptureImageFrontBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnNextBack;
      Button btnNextBack = rootView.findViewById(id);
      if (btnNextBack == null) {
        break missingId;
      }

      // The resource ID camera_preview is stored in the camelCase field cameraPreview, and it is
      // searched only within this layout's own tree.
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

      id = R.id.ivImageFront;
      ImageView ivImageFront = rootView.findViewById(id);
      if (ivImageFront == null) {
        break missingId;
      }

      // Taken from the root without a search, so it can never be the missing view; the cast fails
      // with ClassCastException if the root is another layout type.
      LinearLayout relativeLayoutInQRCode = (LinearLayout) rootView;

      return new FragmentCaptureImageFrontBinding((LinearLayout) rootView, btnNextBack,
          cameraPreview, captureArea, ivImageFront, relativeLayoutInQRCode);
    }
    // Example: if ivImageFront is absent, id still holds R.id.ivImageFront when the block is left,
    // so the exception names package:id/ivImageFront.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
