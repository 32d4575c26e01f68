/*
 * Binds ShowEContractActivity's views and click handlers. The constructor finds each required view
 * under the given root, stores it in the activity's field, and wires the three clickable views to
 * the activity's methods through debouncing listeners. unbind reverses this by clearing the fields
 * and listeners, and it may run only once.
 */
package com.ralrivo.myvinaphone.activities.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.ralrivo.myvinaphone.R;

public class ShowEContractActivity_ViewBinding implements Unbinder {
  private ShowEContractActivity target;

  private View signContractView;
  private View signContractLaterView;
  private View backView;

  @UiThread
  public ShowEContractActivity_ViewBinding(ShowEContractActivity target) {
    // Uses the window's decor view as the root, so this constructor works only after the activity
    // has called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowEContractActivity_ViewBinding(final ShowEContractActivity target, View source) {
    this.target = target;

    target.imgEContract = Utils.findRequiredViewAsType(source, R.id.imgEContract, "field 'imgEContract'", PDFView.class);
    // One local variable is reused for each clickable view, and each view is also kept in its own
    // field so that unbind can remove its listener later.
    View view = Utils.findRequiredView(source, R.id.btnSignContract, "field 'btnSignContract' and method 'onBtnSignContractClick'");
    target.btnSignContract = Utils.castView(view, R.id.btnSignContract, "field 'btnSignContract'", Button.class);
    signContractView = view;
    // The debouncing listener collapses rapid repeated clicks, so one burst of taps starts the
    // signing activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSignContractClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSignContractLater, "field 'btnSignContractLater' and method 'onBtnSignContractLater'");
    target.btnSignContractLater = Utils.castView(view, R.id.btnSignContractLater, "field 'btnSignContractLater'", Button.class);
    signContractLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSignContractLater();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onivBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivBack();
      }
    });
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'tvTitleToolbar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowEContractActivity target = this.target;
    // The first call sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgEContract = null;
    target.btnSignContract = null;
    target.btnSignContractLater = null;
    target.ivBack = null;
    target.tvTitleToolbar = null;

    signContractView.setOnClickListener(null);
    signContractView = null;
    signContractLaterView.setOnClickListener(null);
    signContractLaterView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
