/*
 * Wires LanToaReg2Fragment to its layout for the second registration step. The constructor binds
 * the toolbar, back button, province field, four spinners, name and phone inputs, checkbox and
 * house-number input into the fragment's fields. It routes clicks on the back and send buttons to
 * onClickBack and onClickSend. unbind nulls those fields and removes both listeners, and it may be
 * called only once.
 */
package com.ralrivo.myvinaphone.activities.fragments.lantoa;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class LanToaReg2Fragment_ViewBinding implements Unbinder {
    private LanToaReg2Fragment target;
    private View ivBackView;
    private View sendBtnView;

    public LanToaReg2Fragment_ViewBinding(final LanToaReg2Fragment target, View view) {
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
        // The view with id spnTinhThanh is bound here as an EditText, so this layout's element
        // with that id must be an EditText or the lookup throws.
        target.mSpnTinhThanh = Utils.findRequiredViewAsType(view, R.id.spnTinhThanh, "field 'mSpnTinhThanh'", EditText.class);
        target.mSpQuanHuyen = Utils.findRequiredViewAsType(view, R.id.spQuanHuyen, "field 'mSpQuanHuyen'", Spinner.class);
        target.mSpPhuongXa = Utils.findRequiredViewAsType(view, R.id.spPhuongXa, "field 'mSpPhuongXa'", Spinner.class);
        target.mSpPho = Utils.findRequiredViewAsType(view, R.id.spPho, "field 'mSpPho'", Spinner.class);
        target.spDvSudung = Utils.findRequiredViewAsType(view, R.id.spDvSudung, "field 'spDvSudung'", Spinner.class);
        target.lantoa_name_edt_2 = Utils.findRequiredViewAsType(view, R.id.lantoa_name_edt_2, "field 'lantoa_name_edt_2'", EditText.class);
        target.lantoa_sdt_edt_2 = Utils.findRequiredViewAsType(view, R.id.lantoa_sdt_edt_2, "field 'lantoa_sdt_edt_2'", EditText.class);
        target.checked_box = Utils.findRequiredViewAsType(view, R.id.checked_box, "field 'checked_box'", CheckBox.class);
        target.lantoa_sonha = Utils.findRequiredViewAsType(view, R.id.lantoa_sonha, "field 'lantoa_sonha'", EditText.class);
        // The send button has no field of its own; only its View is kept so that unbind can detach
        // its listener.
        sendBtnView = Utils.findRequiredView(view, R.id.lantoa_send_btn, "method 'onClickSend'");
        sendBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickSend();
            }
        });
    }

    @Override
    public void unbind() {
        LanToaReg2Fragment target = this.target;
        // Clearing target first makes any second unbind call fail fast instead of acting on
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitleToolbar = null;
        target.mIvBack = null;
        target.mSpnTinhThanh = null;
        target.mSpQuanHuyen = null;
        target.mSpPhuongXa = null;
        target.mSpPho = null;
        target.spDvSudung = null;
        target.lantoa_name_edt_2 = null;
        target.lantoa_sdt_edt_2 = null;
        target.checked_box = null;
        target.lantoa_sonha = null;

        // Listeners are removed before the references are dropped, so a late click cannot reach
        // the fragment after its fields are null.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        sendBtnView.setOnClickListener(null);
        sendBtnView = null;
    }
}
