/*
 * Compound row view that inflates a fixed layout into itself and sets up a left image, an optional
 * right image and a caption from XML attributes. init runs from the (Context, AttributeSet)
 * constructor, which is the one used when the view is inflated from XML.
 */
package com.briveren.egov.vnptid.sdk.util.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.egov.vnptid.sdk.R;

public class VnptIdInforAccountView extends LinearLayout {
    public VnptIdInforAccountView(Context context) {
        super(context);
    }

    public VnptIdInforAccountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VnptIdInforAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The layout is inflated first because the findViewById calls below look up children that it
     * adds to this view.
     */
    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.vnptid_item_infor_account_view, this);

        ImageView image = findViewById(R.id.image);
        ImageView imageRight = findViewById(R.id.image_right);
        TextView caption = findViewById(R.id.caption);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VnptIdInforAccountView);
        // If a size attribute is missing, the image falls back to 100 px wide and 150 px tall;
        // getDimensionPixelSize turns dp or sp values from XML into pixels.
        int imageWidth = typedArray.getDimensionPixelSize(R.styleable.VnptIdInforAccountView_image_weidth, 100);
        // The raw integer goes straight to setVisibility, so the attribute must hold View.VISIBLE,
        // INVISIBLE or GONE values; when it is absent the right image is INVISIBLE and still takes
        // up its space.
        int showright = typedArray.getInt(R.styleable.VnptIdInforAccountView_image_show, View.INVISIBLE);
        int imageHeight =typedArray.getDimensionPixelSize(R.styleable.VnptIdInforAccountView_image_height,150);
        imageRight.setVisibility(showright);
        // New LinearLayout.LayoutParams replace any width, height, margins or weight that the
        // layout file gave the image.
        image.setLayoutParams(new LayoutParams(
                imageWidth,imageHeight));
        image.setImageDrawable(typedArray.getDrawable(R.styleable.VnptIdInforAccountView_image));
        caption.setText(typedArray.getString(R.styleable.VnptIdInforAccountView_text));
        // Recycling comes last because every getter above reads from this TypedArray.
        typedArray.recycle();
    }

}
