/*
 * Holds the register layout's phone-number field, its submit text and its two bottom texts as
 * bound views without attaching any behaviour to them.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;

public class RegisterFragment extends BaseFragment {
    @BindView(R.id.etFormPhoneNumber)
    EditText etFormPhoneNumber;
    @BindView(R.id.tvFormSubmit)
    TextView tvFormSubmit;
    @BindView(R.id.tvBottomLeft)
    TextView tvLogin;
    @BindView(R.id.tvBottomRight)
    TextView tvForgetPassword;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs after the base class's view setup and uses the same root view.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onInitData() {

    }

    @Override
    public int getFrameContainer() {
        return R.layout.activity_register;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }
}
