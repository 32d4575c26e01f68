/*
 * Binds the fragment's views and click handlers in ButterKnife's generated style: the constructor
 * looks up four required views by id, assigns them to the fragment's fields and attaches
 * debouncing listeners that call onClickBack and onClickDoiSo. unbind must follow the constructor
 * once; it clears the fields and listeners, and a second call throws IllegalStateException.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class ConfigConvertPhoneNumberFragment_ViewBinding implements Unbinder {
    private ConfigConvertPhoneNumberFragment target;

    private View ivBackView;
    private View tvDoiSoView;

    public ConfigConvertPhoneNumberFragment_ViewBinding(final ConfigConvertPhoneNumberFragment target, View source) {
        this.target = target;

        // A view missing from the layout makes the lookup fail here, with the description naming
        // the field and method.
        View view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
        target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvDoiSo, "field 'mTvDoiSo' and method 'onClickDoiSo'");
        target.mTvDoiSo = Utils.castView(view, R.id.tvDoiSo, "field 'mTvDoiSo'", TextView.class);
        tvDoiSoView = view;
        tvDoiSoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDoiSo();
            }
        });
    }

    @Override
    public void unbind() {
        ConfigConvertPhoneNumberFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes the null check above reject any later unbind.
        this.target = null;

        target.mIvBack = null;
        target.mTvTitleToolbar = null;
        target.mRecyclerView = null;
        target.mTvDoiSo = null;


        // Removing listeners drops the references the views hold to the fragment.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvDoiSoView.setOnClickListener(null);
        tvDoiSoView = null;

    }
}
