/*
 * Gives typed access to the views of the fragment_quan_ly_thanh_vien_home_bundle layout, whose
 * root is a ConstraintLayout. Both inflate overloads end in bind, which finds each required child
 * by id in a fixed order. It builds the instance only when all are present; the first absent id
 * ends binding with a NullPointerException that names it. The ltMaster child is passed to
 * ItemHomebundleManageMemberBinding.bind, so this class exposes that subtree's own binding instead
 * of the bare view.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentQuanLyThanhVienHomeBundleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final ImageView ivClose;

  /**
   * Nested binding built during bind from the view with id ltMaster, giving access to the views
   * inside that subtree.
   */
  @NonNull
  public final ItemHomebundleManageMemberBinding ltMaster;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed only as View, like view and viewMember, so subclass methods need a cast. In the layout
   * its id is rl_add_member, not rlAddMember.
   */
  @NonNull
  public final View rlAddMember;

  @NonNull
  public final TextView tvAddMember;

  @NonNull
  public final TextView tvDescriptionHomeDinh;

  @NonNull
  public final TextView tvTitleToolbar;

  @NonNull
  public final View view;

  @NonNull
  public final View viewMember;

  private FragmentQuanLyThanhVienHomeBundleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewService, @NonNull ImageView ivClose,
      @NonNull ItemHomebundleManageMemberBinding ltMaster, @NonNull RecyclerView recyclerView,
      @NonNull View rlAddMember, @NonNull TextView tvAddMember,
      @NonNull TextView tvDescriptionHomeDinh, @NonNull TextView tvTitleToolbar,
      @NonNull View view, @NonNull View viewMember) {
    this.rootView = rootView;
    this.cardViewService = cardViewService;
    this.ivClose = ivClose;
    this.ltMaster = ltMaster;
    this.recyclerView = recyclerView;
    this.rlAddMember = rlAddMember;
    this.tvAddMember = tvAddMember;
    this.tvDescriptionHomeDinh = tvDescriptionHomeDinh;
    this.tvTitleToolbar = tvTitleToolbar;
    this.view = view;
    this.viewMember = viewMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuanLyThanhVienHomeBundleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached, so the caller has to add getRoot()
    // where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuanLyThanhVienHomeBundleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and attaches by hand, so bind receives the new root and not the
    // parent. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_quan_ly_thanh_vien_home_bundle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuanLyThanhVienHomeBundleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it on the view that came back null. Only
    // that first missing view is named in the exception.
    missingId: {
      id = R.id.cardViewService;
      CardView cardViewService = rootView.findViewById(R.id.cardViewService);
      if (cardViewService == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ltMaster;
      View ltMaster = rootView.findViewById(R.id.ltMaster);
      if (ltMaster == null) {
        break missingId;
      }
      // Runs the nested binding's own lookups on the found view. Any failure there is thrown
      // straight from this call and never goes through the missingId break.
      ItemHomebundleManageMemberBinding binding_ltMaster = ItemHomebundleManageMemberBinding.bind(ltMaster);

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_add_member;
      View rlAddMember = rootView.findViewById(R.id.rl_add_member);
      if (rlAddMember == null) {
        break missingId;
      }

      id = R.id.tvAddMember;
      TextView tvAddMember = rootView.findViewById(R.id.tvAddMember);
      if (tvAddMember == null) {
        break missingId;
      }

      id = R.id.tvDescriptionHomeDinh;
      TextView tvDescriptionHomeDinh = rootView.findViewById(R.id.tvDescriptionHomeDinh);
      if (tvDescriptionHomeDinh == null) {
        break missingId;
      }

      id = R.id.tvTitleToolbar;
      TextView tvTitleToolbar = rootView.findViewById(R.id.tvTitleToolbar);
      if (tvTitleToolbar == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewMember;
      View viewMember = rootView.findViewById(R.id.viewMember);
      if (viewMember == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The root is cast to ConstraintLayout, so a root
      // of another type fails with a ClassCastException.
      return new FragmentQuanLyThanhVienHomeBundleBinding((ConstraintLayout) rootView,
          cardViewService, ivClose, binding_ltMaster, recyclerView, rlAddMember, tvAddMember,
          tvDescriptionHomeDinh, tvTitleToolbar, view, viewMember);
    }
    // Converts the recorded numeric id to its resource name so the message identifies the missing
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
