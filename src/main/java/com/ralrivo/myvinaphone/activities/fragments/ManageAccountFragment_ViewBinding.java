/*
 * Binds the account-management screen's views from an inflated layout onto the fragment's fields,
 * and routes clicks on six of them to fragment methods; unbind reverses both. The constructor
 * looks up each view by id. A view that is missing, or of the wrong type, fails with an
 * IllegalStateException whose message quotes the field or method description string. Views that
 * get a click handler are also kept in private fields so unbind can detach their listeners. The
 * binder holds the target reference, and unbind clears it first, so a second call throws.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class ManageAccountFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views; it becomes null after unbind, and that null is how a
   * repeated unbind is detected.
   */
  private ManageAccountFragment target;

  /**
   * Views that carry a listener are kept here only so unbind can remove their click listeners;
   * views bound without a handler are not stored.
   */
  private View viewBack;

  private View viewAddVina;

  private View viewAddFiber;

  private View viewAddVnpt;

  private View viewAddMytv;

  private View viewGoogle;

  public ManageAccountFragment_ViewBinding(final ManageAccountFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    // Fetched as a plain View because the same view both fills a field and gets a listener;
    // castView then checks that it really is an ImageView.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    viewBack = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still pending, so a quick double tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.mRlToolbar = Utils.findRequiredViewAsType(source, R.id.rlMenuToolbar, "field 'mRlToolbar'", RelativeLayout.class);
    target.header_manage_decs = Utils.findRequiredViewAsType(source, R.id.header_manage_decs, "field 'header_manage_decs'", TextView.class);
    // Each of the four add icons follows the same three steps: find, cast to ImageView, remember
    // for unbind, then forward debounced clicks to its own fragment method.
    view = Utils.findRequiredView(source, R.id.add_vina_account, "field 'add_vina_account' and method 'addVina'");
    target.add_vina_account = Utils.castView(view, R.id.add_vina_account, "field 'add_vina_account'", ImageView.class);
    viewAddVina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addVina();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_fiber_account, "field 'add_fiber_account' and method 'addFiber'");
    target.add_fiber_account = Utils.castView(view, R.id.add_fiber_account, "field 'add_fiber_account'", ImageView.class);
    viewAddFiber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFiber();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_vnpt_account, "field 'add_vnpt_account' and method 'addVnpt'");
    target.add_vnpt_account = Utils.castView(view, R.id.add_vnpt_account, "field 'add_vnpt_account'", ImageView.class);
    viewAddVnpt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addVnpt();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_mytv_account, "field 'add_mytv_account' and method 'addMytv'");
    target.add_mytv_account = Utils.castView(view, R.id.add_mytv_account, "field 'add_mytv_account'", ImageView.class);
    viewAddMytv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addMytv();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.recyclerViewIsSub = Utils.findRequiredViewAsType(source, R.id.recyclerViewIsSub, "field 'recyclerViewIsSub'", RecyclerView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'mCardView'", CardView.class);
    // The Facebook row is bound as a field only and no click is wired here, unlike the Google row
    // below, which forwards to signInGoogle.
    target.mLnLoginFacebook = Utils.findRequiredViewAsType(source, R.id.lnFacebook, "field 'mLnLoginFacebook'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lnGoogle, "field 'mLnLoginGoogle' and method 'signInGoogle'");
    target.mLnLoginGoogle = Utils.castView(view, R.id.lnGoogle, "field 'mLnLoginGoogle'", LinearLayout.class);
    viewGoogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInGoogle();
      }
    });
    target.llSubSubs = Utils.findRequiredViewAsType(source, R.id.llSubSubs, "field 'llSubSubs'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ManageAccountFragment target = this.target;
    // Clearing target before anything else means any later unbind sees null and throws instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.mRlToolbar = null;
    target.header_manage_decs = null;
    target.add_vina_account = null;
    target.add_fiber_account = null;
    target.add_vnpt_account = null;
    target.add_mytv_account = null;
    target.mRecyclerView = null;
    target.recyclerViewIsSub = null;
    target.mCardView = null;
    target.mLnLoginFacebook = null;
    target.mLnLoginGoogle = null;
    target.llSubSubs = null;

    // Listeners are removed as well as references, so the detached views no longer hold callbacks
    // that reach the fragment.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAddVina.setOnClickListener(null);
    viewAddVina = null;
    viewAddFiber.setOnClickListener(null);
    viewAddFiber = null;
    viewAddVnpt.setOnClickListener(null);
    viewAddVnpt = null;
    viewAddMytv.setOnClickListener(null);
    viewAddMytv = null;
    viewGoogle.setOnClickListener(null);
    viewGoogle = null;
  }
}
