/*
 * A RelativeLayout that shows a payment result with a header and a list of detail rows. init
 * inflates the layout into this view, caches its children, hides the failure block and calls
 * setData with the failure icon, title and background, so a new instance looks failed until
 * setData is called again. Callers then append rows to contentContainer through addElement,
 * addElementAnother, the three addElementV2 overloads or addViewInto. Each call adds below the
 * earlier rows, and nothing here removes them. updateSuccess acts only when isSuccess is false: it
 * switches to the error look and fills in the reason.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3PaymentConfirmOk extends RelativeLayout {

    private UIV3TextView textTittle;
    private ImageView imageIcon;
    private RelativeLayout topContainer;
    private LinearLayout contentContainer;
    /**
     * llFail starts GONE (set in init), and updateSuccess(false) makes it visible while hiding
     * viewSuccess.
     */
    private View llFail;
    private View viewSuccess;
    private UIV3TextView tvReason;

    /**
     * All three constructors call init, so the cached child fields exist whether the view is built
     * in code or inflated from XML.
     */
    public UIV3PaymentConfirmOk(Context context) {
        super(context);
        init();
    }

    public UIV3PaymentConfirmOk(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public UIV3PaymentConfirmOk(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Builds one label/value row in a RelativeLayout. The name is pinned to the start edge in
     * neural_600, and the value is pinned to the end edge in neural_900. Both are wrap-content, so
     * neither is constrained by the other's width.
     */
    public void addElement(String elementName, String elementContent) {
        RelativeLayout constraintLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_START);
        UIV3TextView textView = new UIV3TextView(getContext());
        textView.setText(elementName);
        textView.setLayoutParams(params);
        textView.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
        constraintLayout.addView(textView);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.addRule(ALIGN_PARENT_END);
        UIV3TextView textView2 = new UIV3TextView(getContext());
        textView2.setText(elementContent);
        textView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_900);
        textView2.setLayoutParams(params2);
        constraintLayout.addView(textView2);

        // LinearLayout params are used because contentContainer is found as a LinearLayout, and
        // the row's params must match its parent type.
        LinearLayout.LayoutParams containerParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes raw pixels, so this 10px gap above and below each row does not scale
        // with screen density.
        containerParam.setMargins(0, 10, 0, 10);
        constraintLayout.setLayoutParams(containerParam);
        contentContainer.addView(constraintLayout);
    }

    /**
     * Builds a clickable row: a label with weight 1 fills the free width, which pushes the image
     * to the end. The listener goes on the whole row, not only the image.
     */
    public void addElementAnother(String elementName, int resource, View.OnClickListener onClickListener) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        UIV3TextView textView = new UIV3TextView(getContext());
        textView.setText(elementName);
        textView.setLayoutParams(params);
        textView.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
        linearLayout.addView(textView);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.setMargins(10, 0, 0, 0);
        ImageView imageView = new ImageView(getContext());
        // -1 means no image: the ImageView is still added, but it stays empty.
        if (resource != -1)
            imageView.setImageResource(resource);
        imageView.setLayoutParams(params2);
        linearLayout.addView(imageView);

        LinearLayout.LayoutParams containerParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        containerParam.setMargins(0, 10, 0, 10);
        linearLayout.setLayoutParams(containerParam);
        linearLayout.setOnClickListener(onClickListener);
        contentContainer.addView(linearLayout);
    }

    /**
     * The caller supplies both text views, and their layout params are overwritten here. A view
     * that already has a parent makes addView throw IllegalStateException.
     */
    public void addElementV2(UIV3TextView textView, UIV3TextView textView2) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        // Both children are MATCH_PARENT, not 0 width, so LinearLayout shares out the overflow by
        // weight, and the 3f label ends up narrower than the 2f value. In a 500px row the label
        // gets about 194px and the value about 296px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3f);
        textView.setLayoutParams(params);
        linearLayout.addView(textView);

        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2f);
        params.setMargins(10, 0, 0, 0);
        textView2.setLayoutParams(params);
        textView2.setGravity(Gravity.END);
        linearLayout.addView(textView2);


        LinearLayout.LayoutParams containerParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        containerParam.setMargins(0, 10, 0, 10);
        linearLayout.setLayoutParams(containerParam);
        contentContainer.addView(linearLayout);
    }

    /**
     * The label is created and styled here, but the value view keeps whatever text style the
     * caller gave it. Only its params and END gravity are changed.
     */
    public void addElementV2(String elementName, UIV3TextView elementContentTextView) {
        LinearLayout linearLayout = new LinearLayout(getContext());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3f);
        UIV3TextView textView = new UIV3TextView(getContext());
        textView.setText(elementName);
        textView.setLayoutParams(params);
        textView.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
        linearLayout.addView(textView);

        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2f);
        params.setMargins(10, 0, 0, 0);
        elementContentTextView.setLayoutParams(params);
        elementContentTextView.setGravity(Gravity.END);
        linearLayout.addView(elementContentTextView);


        LinearLayout.LayoutParams containerParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        containerParam.setMargins(0, 10, 0, 10);
        linearLayout.setLayoutParams(containerParam);
        contentContainer.addView(linearLayout);
    }

    /**
     * Same 3f/2f split as the other overloads, but both text views are created here, with
     * neural_600 for the name and neural_900 for the value.
     */
    public void addElementV2(String elementName, String elementContent) {
        LinearLayout linearLayout = new LinearLayout(getContext());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3f);
        UIV3TextView textView = new UIV3TextView(getContext());
        textView.setText(elementName);
        textView.setLayoutParams(params);
        textView.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
        linearLayout.addView(textView);

        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2f);
        params.setMargins(10, 0, 0, 0);
        UIV3TextView textView2 = new UIV3TextView(getContext());
        textView2.setText(elementContent);
        textView2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_900);
        textView2.setLayoutParams(params);
        textView2.setGravity(Gravity.END);
        linearLayout.addView(textView2);


        LinearLayout.LayoutParams containerParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        containerParam.setMargins(0, 10, 0, 10);
        linearLayout.setLayoutParams(containerParam);
        contentContainer.addView(linearLayout);
    }

    /**
     * Appends the view unchanged: it gets no margins or weights, unlike the row builders.
     */
    public void addViewInto(View view) {
        contentContainer.addView(view);
    }

    /**
     * Must run before any other method, because every setter uses the fields found here.
     */
    public void init() {
        // Passing this as the root attaches the inflated layout to this view, so findViewById
        // searches this view's own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_payment_confirm_ok, this);
        textTittle = view.findViewById(R.id.text_success);
        imageIcon = view.findViewById(R.id.icon_ok);
        topContainer = view.findViewById(R.id.top_content_container);
        contentContainer = view.findViewById(R.id.container_content);
        llFail = view.findViewById(R.id.llFail);
        viewSuccess = view.findViewById(R.id.viewSuccess);
        tvReason = view.findViewById(R.id.tvReason);
        llFail.setVisibility(GONE);
        setData(R.drawable.ic_uiv3_confirm_failed, "Thanh toán thất bại", R.drawable.uiv3_payment_faile_top_background);
    }

    /**
     * Changes only the icon, the title and the header background. The visibility of llFail and
     * viewSuccess is left as it was.
     */
    public void setData(int icon, String tittle, int background) {
        imageIcon.setImageResource(icon);
        textTittle.setText(tittle);
        topContainer.setBackgroundResource(background);
    }

    /**
     * With true, nothing changes, and no method here shows viewSuccess again after a false call.
     * The failure icon is ic_payment_error, not the icon that init sets.
     */
    public void updateSuccess(boolean isSuccess, String reason) {
        if (!isSuccess) {
            imageIcon.setImageResource(R.drawable.ic_payment_error);
            llFail.setVisibility(VISIBLE);
            viewSuccess.setVisibility(GONE);
            topContainer.setBackgroundResource(R.drawable.uiv3_payment_faile_top_background);
            tvReason.setText(reason);
        }
    }


}
