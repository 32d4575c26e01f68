package com.ralrivo.myvinaphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.LinearLayout;


import com.ralrivo.myvinaphone.databinding.ActivityLoginNewBinding;
import com.ralrivo.myvinaphone.databinding.DialogDoiMatKhauBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The host's layouts, linked by aapt, inflate through the project's own binding classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // AppVNPT joins the build with the identity SDK's base application
public class HostLayoutsTest {

    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void loginLayoutHoldsEveryViewItsBindingReads() {
        ActivityLoginNewBinding binding = ActivityLoginNewBinding.inflate(inflater);

        assertSame(binding.etPhoneNumber, binding.getRoot().findViewById(R.id.etPhoneNumber));
        assertSame(binding.btnLoginByVNPTID, binding.getRoot().findViewById(R.id.btnLoginByVNPTID));
        assertNotNull(binding.etPassword);
    }

    @Test
    public void changePasswordDialogHasItsRootType() {
        DialogDoiMatKhauBinding binding = DialogDoiMatKhauBinding.inflate(inflater);

        assertEquals(LinearLayout.class, binding.getRoot().getClass());
        assertSame(binding.etOldPass, binding.getRoot().findViewById(R.id.etOldPass));
    }
}
