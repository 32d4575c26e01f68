package com.ralrivo.myvinaphone.activities.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * Dialog template: onCreate calls beforeSetContentView (create the binding), sets getLayoutView
 * as the content, then customDialog (window look), initView and initData.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        beforeSetContentView();
        setContentView(getLayoutView());
        customDialog();
        initView();
        initData();
    }

    protected void beforeSetContentView() {
    }

    public abstract View getLayoutView();

    public abstract void initData();

    public abstract void initView();

    public abstract void customDialog();
}
