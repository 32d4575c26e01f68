/*
 * Holds typed references to twelve views of the fragment_vplus_item_details2 layout under a
 * RelativeLayout root: two Buttons, two ExpandableTextViews, five TextViews, an ImageView and two
 * LinearLayouts. An instance is built only through bind, which looks up each id under the root in
 * the order listed and stops at the first one that is absent. The two inflate overloads only
 * inflate the layout and then delegate to bind. A view added to the layout can be reached from
 * this class only after it gets a field, a constructor parameter and a lookup step here.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.ralrivo.myvinaphone.R;

public final class FragmentVplusItemDetails2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button expandCollapse1;

  @NonNull
  public final Button expandCollapse2;

  @NonNull
  public final ExpandableTextView expandTextView;

  @NonNull
  public final TextView expandableText1;

  @NonNull
  public final TextView expandableText2;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView nhanUudaiBtn;

  @NonNull
  public final ExpandableTextView ruleTxt;

  @NonNull
  public final LinearLayout shopLl;

  @NonNull
  public final TextView timeApply;

  private FragmentVplusItemDetails2Binding(@NonNull RelativeLayout rootView,
      @NonNull Button expandCollapse1, @NonNull Button expandCollapse2,
      @NonNull ExpandableTextView expandTextView, @NonNull TextView expandableText1,
      @NonNull TextView expandableText2, @NonNull LinearLayout header, @NonNull ImageView itemImg,
      @NonNull TextView itemName, @NonNull TextView nhanUudaiBtn,
      @NonNull ExpandableTextView ruleTxt, @NonNull LinearLayout shopLl,
      @NonNull TextView timeApply) {
    this.rootView = rootView;
    this.expandCollapse1 = expandCollapse1;
    this.expandCollapse2 = expandCollapse2;
    this.expandTextView = expandTextView;
    this.expandableText1 = expandableText1;
    this.expandableText2 = expandableText2;
    this.header = header;
    this.itemImg = itemImg;
    this.itemName = itemName;
    this.nhanUudaiBtn = nhanUudaiBtn;
    this.ruleTxt = ruleTxt;
    this.shopLl = shopLl;
    this.timeApply = timeApply;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVplusItemDetails2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVplusItemDetails2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. The parent still shapes the root's
    // layout params, and attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.fragment_vplus_item_details2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVplusItemDetails2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in id.
    int id;
    missingId: {
      id = R.id.expand_collapse1;
      // The generic findViewById result is cast to Button when it is assigned. If the layout holds
      // another view class under this id, the result is a ClassCastException, not the missing-view
      // exception.
      Button expandCollapse1 = rootView.findViewById(id);
      if (expandCollapse1 == null) {
        break missingId;
      }

      id = R.id.expand_collapse2;
      Button expandCollapse2 = rootView.findViewById(id);
      if (expandCollapse2 == null) {
        break missingId;
      }

      id = R.id.expand_text_view;
      ExpandableTextView expandTextView = rootView.findViewById(id);
      if (expandTextView == null) {
        break missingId;
      }

      id = R.id.expandable_text1;
      TextView expandableText1 = rootView.findViewById(id);
      if (expandableText1 == null) {
        break missingId;
      }

      id = R.id.expandable_text2;
      TextView expandableText2 = rootView.findViewById(id);
      if (expandableText2 == null) {
        break missingId;
      }

      // From here down, the six ids header, item_img, item_name, nhan_uudai_btn, shop_ll and
      // time_apply are the same R.id names that FragmentVplusItemDetailsBinding looks up. Renaming
      // one of them in a layout therefore affects both bindings.
      id = R.id.header;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.item_img;
      ImageView itemImg = rootView.findViewById(id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.nhan_uudai_btn;
      TextView nhanUudaiBtn = rootView.findViewById(id);
      if (nhanUudaiBtn == null) {
        break missingId;
      }

      id = R.id.rule_txt;
      ExpandableTextView ruleTxt = rootView.findViewById(id);
      if (ruleTxt == null) {
        break missingId;
      }

      id = R.id.shop_ll;
      LinearLayout shopLl = rootView.findViewById(id);
      if (shopLl == null) {
        break missingId;
      }

      id = R.id.time_apply;
      TextView timeApply = rootView.findViewById(id);
      if (timeApply == null) {
        break missingId;
      }

      // Arguments are passed by position, in the same alphabetical id order as the lookups above.
      // Because five of them are TextView, swapping two of those would still compile and silently
      // bind the wrong view to a field.
      return new FragmentVplusItemDetails2Binding((RelativeLayout) rootView, expandCollapse1,
          expandCollapse2, expandTextView, expandableText1, expandableText2, header, itemImg,
          itemName, nhanUudaiBtn, ruleTxt, shopLl, timeApply);
    }
    // Only the first missing id is reported. If several are absent, fixing the first one exposes
    // the next one on the following run, in the order of the steps above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
