/*
 * Inflates layouts through their generated binding classes under Robolectric and checks that each
 * binding holds the views it names. For most layouts the inflation is the whole check, because a
 * binding's inflate fails when a view it reads is missing. A few tests also compare binding fields
 * with findViewById on the root, check the root's exact class, or read a button's text. The tests
 * run with a plain Application as set in the Config annotation.
 */
package com.ralrivo.myvinaphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.LinearLayout;


import com.ralrivo.myvinaphone.databinding.ActivityLoginNewBinding;
import com.ralrivo.myvinaphone.databinding.DialogDoiMatKhauBinding;
import com.ralrivo.myvinaphone.databinding.FragmentDatapackageCompareBinding;
import com.ralrivo.myvinaphone.databinding.GridItemUngdunglienketBinding;
import com.ralrivo.myvinaphone.databinding.ItemListVplusWithTextBinding;
import com.ralrivo.myvinaphone.databinding.ItemLoadingBinding;
import com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomeinternetandtvRegisteredBinding;
import com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomemytvUnregisterBinding;
import com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomephoneRegisteredBinding;
import com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomephoneUnregisterBinding;
import com.ralrivo.myvinaphone.databinding.MultiSimListSimBinding;
import com.ralrivo.myvinaphone.databinding.NotifyMsgBinding;
import com.ralrivo.myvinaphone.databinding.RowFamilySharingBinding;
import com.ralrivo.myvinaphone.databinding.RowFibervnnServiceBinding;
import com.ralrivo.myvinaphone.databinding.RowPackageBenefitBinding;
import com.ralrivo.myvinaphone.databinding.RowPersonalServiceBlockBinding;
import com.ralrivo.myvinaphone.databinding.RowPersonalVasServiceBinding;
import com.ralrivo.myvinaphone.databinding.SpinnerDropdownPackageItemBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The host's layouts, linked by aapt, inflate through the project's own binding classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // AppVNPT joins the build with the identity SDK's base application
public class HostLayoutsTest {

    /**
     * Built from Robolectric's application for each test instance and shared by that instance's
     * tests.
     */
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void loginLayoutHoldsEveryViewItsBindingReads() {
        // ActivityLoginNewBinding is inflated without a parent.
        ActivityLoginNewBinding binding = ActivityLoginNewBinding.inflate(inflater);

        // assertSame proves the field is the very view in the inflated tree with that id, not
        // another view carrying it.
        assertSame(binding.etPhoneNumber, binding.getRoot().findViewById(R.id.etPhoneNumber));
        assertSame(binding.btnLoginByVNPTID, binding.getRoot().findViewById(R.id.btnLoginByVNPTID));
        // For the password field, only its presence is checked.
        assertNotNull(binding.etPassword);
    }

    @Test
    public void changePasswordDialogHasItsRootType() {
        DialogDoiMatKhauBinding binding = DialogDoiMatKhauBinding.inflate(inflater);

        // Exact class equality: a subclass of LinearLayout at the root would fail this check.
        assertEquals(LinearLayout.class, binding.getRoot().getClass());
        assertSame(binding.etOldPass, binding.getRoot().findViewById(R.id.etOldPass));
    }

    /** Layouts that other classes inflate (dialogs, rows, included parts): each binding finds every view it reads
     * (bind() throws on a missing one) and a data-binding layout carries its tag (else the mapper throws). */
    @Test
    public void layoutsInflatedByOtherClassesHoldTheirViews() {
        // This is the only text checked; the other inflations below discard their bindings.
        assertEquals("Đăng nhập", NotifyMsgBinding.inflate(inflater).btnLogin.getText().toString());
        RowPackageBenefitBinding.inflate(inflater);
        RowFibervnnServiceBinding.inflate(inflater);
        RowFamilySharingBinding.inflate(inflater);
        RowPersonalVasServiceBinding.inflate(inflater);
        RowPersonalServiceBlockBinding.inflate(inflater);
        MultiSimListSimBinding.inflate(inflater);
        ItemLoadingBinding.inflate(inflater);
        GridItemUngdunglienketBinding.inflate(inflater);
        ItemListVplusWithTextBinding.inflate(inflater);
        SpinnerDropdownPackageItemBinding.inflate(inflater);
        LayoutHomebundleHomephoneRegisteredBinding.inflate(inflater);
        LayoutHomebundleHomephoneUnregisterBinding.inflate(inflater);
        LayoutHomebundleHomeinternetandtvRegisteredBinding.inflate(inflater);
        // Besides a successful inflation, these last two layouts must also give a non-null field
        // for their button.
        assertNotNull(LayoutHomebundleHomemytvUnregisterBinding.inflate(inflater).btnSubmit);
        assertNotNull(FragmentDatapackageCompareBinding.inflate(inflater).btnLeftRegister);
    }
}
