/*
 * Looks up MainActivity's header toolbar, view pager, fragment container and bottom navigation in
 * a view tree and stores them in the activity's fields, and unbind sets those fields back to null.
 * Each lookup throws, naming the field, when its id is missing or the view has another type, so a
 * layout change shows up when the binding is built. A binding can be unbound only once.
 */
package com.ralrivo.myvinaphone.activities;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.common.customviews.ToolBar;
import com.ralrivo.myvinaphone.activities.widgets.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the window's root, so every view of the activity's layout can be found
    // below it.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mRlHeaderMain = Utils.findRequiredViewAsType(source, R.id.headerMain, "field 'mRlHeaderMain'", ToolBar.class);
    target.container_pager = Utils.findRequiredViewAsType(source, R.id.container_pager, "field 'container_pager'", CustomViewPager.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", BottomNavigationViewEx.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw.
    this.target = null;

    target.mRlHeaderMain = null;
    target.container_pager = null;
    target.mContainer = null;
    target.bottomNavigation = null;
  }
}
