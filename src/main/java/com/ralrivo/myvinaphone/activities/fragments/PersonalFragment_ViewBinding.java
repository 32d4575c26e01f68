/*
 * Binds PersonalFragment's views: the constructor finds each required view in source by id, casts
 * it to the field's type and assigns it, and routes ivBack clicks to onClickIvBack through a
 * debouncing listener. unbind nulls those fields and removes the click listener; it works once per
 * binding.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class PersonalFragment_ViewBinding implements Unbinder {
  private PersonalFragment target;

  private View ivBackView;

  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the quoted text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickIvBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat clicks, so onClickIvBack is not triggered twice
    // in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvBack();
      }
    });
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvToolbarTitle'", TextView.class);
    target.personal_viewpager = Utils.findRequiredViewAsType(source, R.id.personal_viewpager, "field 'personal_viewpager'", ViewPager.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.pager_tab_strip, "field 'tabStrip'", PagerTabStrip.class);
    target.personal_frag = Utils.findRequiredViewAsType(source, R.id.personal_frag, "field 'personal_frag'", LinearLayout.class);
    target.pager_content = Utils.findRequiredViewAsType(source, R.id.pager_content, "field 'pager_content'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PersonalFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvToolbarTitle = null;
    target.personal_viewpager = null;
    target.tabStrip = null;
    target.personal_frag = null;
    target.pager_content = null;

    // Removing the listener stops the back view from keeping a reference to the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
