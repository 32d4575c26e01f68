/*
 * Butter Knife binding for DangKyDoiSimFragment: the constructor looks up every annotated view in
 * the inflated layout, writes it into the fragment's fields and wires the back icon and the
 * register button to the fragment's click handlers. unbind() reverses this, nulling the fragment's
 * view fields and detaching the two click listeners, and may run only once per binding.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class DangKyDoiSimFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind(); its being null is how a second unbind() call
     * is detected.
     */
    private DangKyDoiSimFragment target;

    /**
     * Kept only so unbind() can remove the click listener from the back icon after the fragment's
     * field has been nulled.
     */
    private View ivBackView;

    /**
     * Kept for the same reason as ivBackView, for the register button's listener.
     */
    private View btnDangKyView;

    public DangKyDoiSimFragment_ViewBinding(final DangKyDoiSimFragment target, View source) {
        this.target = target;

        View view;
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
        // Fetched as a plain View first because the same view both fills a field and gets a
        // listener; findRequiredView throws if the layout lacks this id, naming the field and
        // method in the message.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
        target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener drops a click that arrives right after another, so a double tap
        // triggers onClickBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        target.mSpnTinhThanh = Utils.findRequiredViewAsType(source, R.id.spnTinhThanh, "field 'mSpnTinhThanh'", Spinner.class);
        target.mEtDiaChi = Utils.findRequiredViewAsType(source, R.id.edtDiaChi, "field 'mEtDiaChi'", EditText.class);
        target.mSpQuanHuyen = Utils.findRequiredViewAsType(source, R.id.spQuanHuyen, "field 'mSpQuanHuyen'", Spinner.class);
        target.mSpPhuongXa = Utils.findRequiredViewAsType(source, R.id.spPhuongXa, "field 'mSpPhuongXa'", Spinner.class);
        target.mEtPhoneContact = Utils.findRequiredViewAsType(source, R.id.etPhoneNumberContact, "field 'mEtPhoneContact'", EditText.class);
        target.mEtPhone4g = Utils.findRequiredViewAsType(source, R.id.etPhone4g, "field 'mEtPhone4g'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnDangKy, "field 'mBtnDangKy' and method 'onClickDangKy'");
        target.mBtnDangKy = Utils.castView(view, R.id.btnDangKy, "field 'mBtnDangKy'", Button.class);
        btnDangKyView = view;
        // Same debounced wiring, so a quick double tap on the register button calls onClickDangKy
        // once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDangKy();
            }
        });
        target.mEtQuanHuyen = Utils.findRequiredViewAsType(source, R.id.etQuanHuyen, "field 'mEtQuanHuyen'", EditText.class);
        target.mEtPhuongXa = Utils.findRequiredViewAsType(source, R.id.etPhuongXa, "field 'mEtPhuongXa'", EditText.class);
        target.mEtTenThueBao = Utils.findRequiredViewAsType(source, R.id.etTenThueBao, "field 'mEtTenThueBao'", EditText.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can be cleared after this.target is reset to null.
        DangKyDoiSimFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitleToolbar = null;
        target.mIvBack = null;
        target.mSpnTinhThanh = null;
        target.mEtDiaChi = null;
        target.mSpQuanHuyen = null;
        target.mSpPhuongXa = null;
        target.mEtPhoneContact = null;
        target.mEtPhone4g = null;
        target.mBtnDangKy = null;
        target.mEtQuanHuyen = null;
        target.mEtPhuongXa = null;
        target.mEtTenThueBao = null;

        // Listeners are removed so the views, which may outlive this binding, stop holding the
        // anonymous classes that capture the fragment.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnDangKyView.setOnClickListener(null);
        btnDangKyView = null;
    }
}
