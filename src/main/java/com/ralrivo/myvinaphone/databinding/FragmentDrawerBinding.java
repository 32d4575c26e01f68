/*
 * Declares the typed view fields shared by data-binding objects for the fragment_drawer layout,
 * along with static factories that produce them. The class is abstract: each factory hands the
 * layout id to the data-binding library, which creates a concrete subclass such as
 * FragmentDrawerBindingImpl and fills the fields through the protected constructor. Overloads
 * without a component argument use the library's default binding component.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrivo.myvinaphone.R;

/**
 * Manages access to the views of the layout.
 */
public abstract class FragmentDrawerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;

    /**
     * Binding of the included menu_drawer layout. The subclass observes it and forwards
     * invalidation and lifecycle changes to it.
     */
    @NonNull
    public final MenuDrawerBinding menuDrawer;

    @NonNull
    public final TextView tvDrawerTitle;

    /**
     * Called from subclasses.
     */
    protected FragmentDrawerBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, @NonNull ImageView ivClose,
            @NonNull MenuDrawerBinding menuDrawer, @NonNull TextView tvDrawerTitle) {
        // _localFieldCount is how many observable fields the subclass tracks for change callbacks.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.menuDrawer = menuDrawer;
        this.tvDrawerTitle = tvDrawerTitle;
    }

    @NonNull
    public static FragmentDrawerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent receives the root only when attachToRoot is true; otherwise root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDrawerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_drawer and returns the binding the library
        // builds for that layout.
        return ViewDataBinding.<FragmentDrawerBinding>inflateInternal(inflater, R.layout.fragment_drawer, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDrawerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as above with no parent, so the root is left unattached and has no container layout
        // params.
        return ViewDataBinding.<FragmentDrawerBinding>inflateInternal(inflater, R.layout.fragment_drawer, null, false, component);
    }

    @NonNull
    public static FragmentDrawerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDrawerBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Looks up the binding class for fragment_drawer and builds it over view. The cast assumes
        // that class extends this type.
        return (FragmentDrawerBinding)bind(component, view, R.layout.fragment_drawer);
    }
}
