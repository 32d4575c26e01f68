/*
 * Attaches the RecyclerView and the two toolbar views of an inflated FragmentHomeFiberAllWifi
 * layout to the fragment's fields and clears those fields again in unbind. This class sets no
 * listeners; the fragment wires the back click itself. unbind works only once per binding object.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class FragmentHomeFiberAllWifi_ViewBinding implements Unbinder {
  private FragmentHomeFiberAllWifi target;

  public FragmentHomeFiberAllWifi_ViewBinding(FragmentHomeFiberAllWifi target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'tvTitleToolbar'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentHomeFiberAllWifi target = this.target;
    // A second call fails here, after the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvTitleToolbar = null;
    target.ivBack = null;
  }
}
