/*
 * Wires LanToaReg1Fragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields, and attaches click listeners that call onClickBack and
 * onClickNext. unbind reverses this: it nulls the fragment's view fields and detaches the
 * listeners. It can run only once per binding.
 */
package com.ralrivo.myvinaphone.activities.fragments.lantoa;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class LanToaReg1Fragment_ViewBinding implements Unbinder {
    private LanToaReg1Fragment target;
    private View ivBackView;
    private View nextBtnView;

    /**
     * Each lookup fails immediately if the layout lacks the id or the view has a different type.
     * DebouncingOnClickListener drops rapid repeated taps, so onClickNext is not pushed twice by a
     * double tap.
     */
    public LanToaReg1Fragment_ViewBinding(final LanToaReg1Fragment target, View view) {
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
        target.lantoa_name_edt = Utils.findRequiredViewAsType(view, R.id.lantoa_name_edt, "field 'lantoa_name_edt'", EditText.class);
        target.lantoa_phone_edt = Utils.findRequiredViewAsType(view, R.id.lantoa_phone_edt, "field 'lantoa_phone_edt'", EditText.class);
        target.lantoa_ma_edt = Utils.findRequiredViewAsType(view, R.id.lantoa_ma_edt, "field 'lantoa_ma_edt'", EditText.class);
        target.lantoa_account_edt = Utils.findRequiredViewAsType(view, R.id.lantoa_account_edt, "field 'lantoa_account_edt'", EditText.class);
        target.spnTinhThanh = Utils.findRequiredViewAsType(view, R.id.spnTinhThanh, "field 'spnTinhThanh'", Spinner.class);
        // The next button is kept only as a View, because the fragment declares a click handler
        // for it but no field.
        nextBtnView = Utils.findRequiredView(view, R.id.lantoa_next_btn, "method 'onClickNext'");
        nextBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickNext();
            }
        });
    }

    @Override
    public void unbind() {
        LanToaReg1Fragment target = this.target;
        // Calling unbind a second time throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitleToolbar = null;
        target.mIvBack = null;
        target.lantoa_name_edt = null;
        target.lantoa_phone_edt = null;
        target.lantoa_ma_edt = null;
        target.lantoa_account_edt = null;
        target.spnTinhThanh = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        nextBtnView.setOnClickListener(null);
        nextBtnView = null;
    }
}
