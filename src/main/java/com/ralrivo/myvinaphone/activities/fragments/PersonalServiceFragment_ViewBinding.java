/*
 * Binds the two LinearLayout containers of a PersonalServiceFragment layout into its fields with
 * ButterKnife and clears them on unbind. With no click handlers, unbind only nulls the two fields,
 * and it may run just once.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class PersonalServiceFragment_ViewBinding implements Unbinder {
  private PersonalServiceFragment target;

  public PersonalServiceFragment_ViewBinding(PersonalServiceFragment target, View source) {
    this.target = target;

    target.block_service = Utils.findRequiredViewAsType(source, R.id.block_service, "field 'block_service'", LinearLayout.class);
    target.service_content = Utils.findRequiredViewAsType(source, R.id.service_content, "field 'service_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonalServiceFragment target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.block_service = null;
    target.service_content = null;
  }
}
