/*
 * Holds typed references to the five required views of the fragment_faq_ask layout, whose root is
 * a FrameLayout. These are a send button, two text inputs, a LinearLayout container and an
 * AndroidX Toolbar. inflate creates the tree and delegates to bind. bind resolves each id in order
 * and either returns a fully populated object or throws, naming the first id it could not find.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

/**
 * Manages access to the views of the layout.
 */
public final class FragmentFaqAskBinding implements ViewBinding {
    /**
     * Root of the layout, exposed only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btSend;

    /**
     * Both inputs are EditText. edContact is looked up before edContent, so if both are missing
     * the error names edContact.
     */
    @NonNull
    public final EditText edContact;

    @NonNull
    public final EditText edContent;

    @NonNull
    public final LinearLayout lyFeedbackLayout;

    /**
     * This is the AndroidX Toolbar, not android.widget.Toolbar, so the view with this id must be
     * the AndroidX class or a subclass.
     */
    @NonNull
    public final Toolbar toolbar;

    private FragmentFaqAskBinding(@NonNull FrameLayout rootView, @NonNull Button btSend,
            @NonNull EditText edContact, @NonNull EditText edContent,
            @NonNull LinearLayout lyFeedbackLayout, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.btSend = btSend;
        this.edContact = edContact;
        this.edContent = edContent;
        this.lyFeedbackLayout = lyFeedbackLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFaqAskBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root stays unattached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFaqAskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching by hand below keeps the return value
        // the root instead of the parent.
        View root = inflater.inflate(R.layout.fragment_faq_ask, parent, false);
        // The parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFaqAskBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // The first failed lookup breaks out of this block with id holding the failing id. That
        // skips the return and reaches the throw.
        missingId: {
            id = R.id.btSend;
            Button btSend = rootView.findViewById(id);
            if (btSend == null) {
                break missingId;
            }

            id = R.id.edContact;
            EditText edContact = rootView.findViewById(id);
            if (edContact == null) {
                break missingId;
            }

            id = R.id.edContent;
            EditText edContent = rootView.findViewById(id);
            if (edContent == null) {
                break missingId;
            }

            id = R.id.lyFeedbackLayout;
            LinearLayout lyFeedbackLayout = rootView.findViewById(id);
            if (lyFeedbackLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException.
            return new FragmentFaqAskBinding((FrameLayout) rootView, btSend, edContact, edContent,
                    lyFeedbackLayout, toolbar);
        }
        // Converts the failing id to its full resource name for the message, for example the
        // toolbar id when only the toolbar is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
