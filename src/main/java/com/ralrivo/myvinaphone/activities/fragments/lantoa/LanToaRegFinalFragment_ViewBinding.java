/*
 * Binds LanToaRegFinalFragment to its layout. The constructor fills the toolbar, back image and
 * message fields, and attaches debounced listeners. These send taps on four views to onClickBack,
 * onResultClick, onBackHomeClick and onOtherClick. unbind clears the three fields and detaches all
 * four listeners, and it can run only once.
 */
package com.ralrivo.myvinaphone.activities.fragments.lantoa;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class LanToaRegFinalFragment_ViewBinding implements Unbinder {
    private LanToaRegFinalFragment target;

    private View ivBackView;
    private View resultBtnView;
    private View backHomeBtnView;
    private View otherBtnView;

    /**
     * The three navigation buttons are looked up only as Views, with no fragment field. Each
     * listener calls into target, which is final so the anonymous classes can capture it.
     */
    public LanToaRegFinalFragment_ViewBinding(final LanToaRegFinalFragment target, View view) {
        this.target = target;

        target.mTvTitleToolbar = Utils.findRequiredViewAsType(view, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
        View ivBack = Utils.findRequiredView(view, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
        target.mIvBack = Utils.castView(ivBack, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        ivBackView = ivBack;
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickBack();
            }
        });
        target.success_msg = Utils.findRequiredViewAsType(view, R.id.success_msg, "field 'success_msg'", TextView.class);
        resultBtnView = Utils.findRequiredView(view, R.id.lantoa_ketqua_btn, "method 'onResultClick'");
        resultBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onResultClick();
            }
        });
        backHomeBtnView = Utils.findRequiredView(view, R.id.lanto_back_home, "method 'onBackHomeClick'");
        backHomeBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBackHomeClick();
            }
        });
        otherBtnView = Utils.findRequiredView(view, R.id.lanto_other, "method 'onOtherClick'");
        otherBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onOtherClick();
            }
        });
    }

    /**
     * Only three view fields belong to the fragment. The four button views are owned by this
     * binding and released here after their listeners are removed.
     */
    @Override
    public void unbind() {
        LanToaRegFinalFragment target = this.target;
        // A second call throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitleToolbar = null;
        target.mIvBack = null;
        target.success_msg = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        resultBtnView.setOnClickListener(null);
        resultBtnView = null;
        backHomeBtnView.setOnClickListener(null);
        backHomeBtnView = null;
        otherBtnView.setOnClickListener(null);
        otherBtnView = null;
    }
}
