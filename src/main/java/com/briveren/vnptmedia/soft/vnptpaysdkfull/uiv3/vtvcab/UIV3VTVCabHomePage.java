/*
 * Shows a form where the user types a VTVcab customer code, looks up that customer's bill, and
 * opens the bill detail screen with the result. A character filter limits what can be typed, and a
 * text watcher enables the continue button only while the field is not empty. Each tap on the
 * button builds and runs a new VtvCabInquirePartnerTask. Its success callback packs the response,
 * the amount and IDs read back from the task into an Intent for UIV3VTVCabTransactionDetail, and
 * its error callback shows the message in a one-button alert. A floating guide button over the
 * root layout opens a guide dialog fragment.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vtvcab;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.tv.VtvCabInquirePartnerTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3GuideFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideFloatButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3VTVCabHomePage extends BaseActivity {

    private UIV3EditTextBox uiv3EditTextBox;
    private UIV3NavigationBar uiv3NavigationBar;
    private ViewGroup root;
    /**
     * Kept as a field so the success callback can read the service provider and service IDs back
     * from the same task instance that produced the response.
     */
    private VtvCabInquirePartnerTask mVtvCabInquirePartnerTask;
    private UIV3GuideFragment mGuideFragment;
    private UIV3GuideFloatButton uiv3GuideFloatButton;
    private List<RemindItem> lstItems = new ArrayList<>();
    private RecyclerView recyclerView;
    private UIV3Button button;
    private RelativeLayout recentContainer;
    private boolean isGetrecent = false;
    private AwesomeProgressDialog pDialog;
    private String monthRenewName = "", monthRenewValue = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The light status bar flag makes the status bar icons dark so they show on a light
        // background.
        getWindow()
                .getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.activity_uiv3_vtvcab_home_page);
        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("Truyền Hình VTV Cab");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        button = findViewById(R.id.button_continue);
        // Starts disabled because the field is empty at creation; only the text watcher below
        // turns it back on.
        button.setButtonState(false, false);

        uiv3EditTextBox = findViewById(R.id.edit_text_box);
        uiv3EditTextBox.setTextTittle("Mã khách hàng");
        uiv3EditTextBox.setHint("Nhập mã khách hàng");

        pDialog = new AwesomeProgressDialog(this);

        recyclerView = findViewById(R.id.recycle);
        recentContainer = findViewById(R.id.recentContainer);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration itemDecorator = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(getResources().getDrawable(R.drawable.bkg_divide, null));
        recyclerView.addItemDecoration(itemDecorator);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The recent-items section starts hidden and the list inside it does not scroll on its
        // own.
        recentContainer.setVisibility(View.GONE);
        recyclerView.setNestedScrollingEnabled(false);

        // This replaces the hint set a few lines above, so the string resource is the hint the
        // user sees.
        uiv3EditTextBox.setHint(getString(R.string.evn_text_hint_tv_service_detail));
        uiv3EditTextBox.setTittleColor(R.color.neural_900);
        uiv3EditTextBox.updateBackground();
        // The visible-password variation gives a plain keyboard without word suggestions, which
        // suits a code made of letters, digits, slashes and hyphens.
        uiv3EditTextBox.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // Each inserted chunk must consist entirely of ASCII letters, digits, '/' or '-'.
        // Deletions arrive as an empty source and pass through unchanged.
        uiv3EditTextBox.setFilter(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (!"".equals(source.toString())) {
                    Pattern ps = Pattern.compile("^[a-zA-Z0-9\\/\\-]+$");
                    if (!ps.matcher(source).matches()) {
                        // For a normal insertion, start is 0 and end equals the source length, so
                        // this returns an empty sequence and the whole chunk is dropped. For
                        // example, pasting "AB 12" fails the pattern because of the space, and
                        // nothing is inserted.
                        return source.subSequence(0, source.length() - end);
                    }
                }
                // Returning null tells the framework to keep the source as typed.
                return null;
            }
        }});

        uiv3EditTextBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button is enabled while the field holds text and disabled once it is cleared.
                int length = editable.toString().length();
                if (length > 0) {
                    button.setButtonState(true, true);
                } else {
                    button.setButtonState(false, false);
                }
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two fixed codes and the field's current text are passed to a fresh task on
                // every tap. The listener methods run back on this activity, which is passed as
                // the context.
                mVtvCabInquirePartnerTask = new VtvCabInquirePartnerTask("32", "VTVCAB", uiv3EditTextBox.getText().toString(), UIV3VTVCabHomePage.this, new VtvCabInquirePartnerTask.VtvCabInquirePartnerListener() {
                    @Override
                    public void vtvCabInquirePartnerOnComplete(InquirePartnerResponse inquirePartnerResponse) {

                        Intent intent = new Intent(UIV3VTVCabHomePage.this, UIV3VTVCabTransactionDetail.class);
                        // The bill amount must be a decimal integer string within int range,
                        // because Integer.parseInt throws NumberFormatException otherwise.
                        intent.putExtra("sumAmount", Integer.parseInt(inquirePartnerResponse.getBillAmount()));
                        intent.putExtra("paymentType", "VTVCAB");
                        intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                        intent.putExtra("provinceName", "Dịch vụ VTVcab");
                        intent.putExtra("provinceId", mVtvCabInquirePartnerTask.getServiceProviderId());
                        intent.putExtra("billMonth", monthRenewName);
                        intent.putExtra("serviceType", mVtvCabInquirePartnerTask.getServiceId());
                        // The customer code is read from the field again when the reply arrives,
                        // so an edit made while the request is running would be sent instead of
                        // the code that was looked up.
                        intent.putExtra("customerId", uiv3EditTextBox.getText().toString());
                        startActivity(intent);

                    }

                    @Override
                    public void vtvCabInquirePartnerOnError(String error) {

                        // The error text from the task becomes the dialog body. The button's
                        // listener does nothing of its own.
                        new UIV3AlertDialogOneButton(UIV3VTVCabHomePage.this)
                                .setTitle("Thông Báo")
                                .setContent(error)
                                .setButtonTitle("Đồng Ý")
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .show();

                    }
                });
                mVtvCabInquirePartnerTask.execute();
            }
        });

        root = findViewById(R.id.root);
        uiv3GuideFloatButton = new UIV3GuideFloatButton(this);
        // The guide button is attached to the root layout and gets the handler to run when it is
        // tapped.
        uiv3GuideFloatButton.setViewGroup(root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first so it does not cover the guide dialog;
                // getCurrentFocus may be null when no view has focus.
                Utility.hideKeyboard(UIV3VTVCabHomePage.this, UIV3VTVCabHomePage.this.getCurrentFocus());

                mGuideFragment = new UIV3GuideFragment();
                Bundle bundle = new Bundle();
                bundle.putString("service", "Truyền hình VTVCab");
                mGuideFragment.setArguments(bundle);
                mGuideFragment.show(getSupportFragmentManager(), "guideFragment");
            }
        });
    }
}
