/*
 * A SearchView restyled in code: it stays expanded, hides the voice button and the magnifier icon,
 * and restyles the close button and the text field. The edit frame gets its own background over
 * transparent plates. The internal child views are found by framework id names. setHintText puts a
 * search icon into the hint itself through CustomImageSpan.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.winset;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.core.content.ContextCompat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class WinsetSearch extends SearchView {
    private ImageView mCloseBtn;
    private LinearLayout mEditFrame;
    private ImageView mIcon;
    private View mSearchPlate;
    private View mSubmitArea;
    private AutoCompleteTextView mTextView;
    private ImageView mVoiceBtn;

    /**
     * This constructor runs init, so a view created in code gets the same styling and views.
     */
    public WinsetSearch(Context context) {
        super(context);
        init(context);
    }

    public WinsetSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Keeps the search field expanded rather than collapsed to an icon.
        setIconifiedByDefault(false);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.winset_search_plate_height)));

        // These ids belong to the framework's internal SearchView layout and are looked up by name
        // at runtime; getIdentifier returns 0 for a name that is not found.
        int id_search_mag_icon = getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null);
        int id_search_src_text = getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        int id_search_close_btn = getContext().getResources().getIdentifier("android:id/search_close_btn", null, null);
        int id_search_voice_btn = getContext().getResources().getIdentifier("android:id/search_voice_btn", null, null);
        int id_submit_area = getContext().getResources().getIdentifier("android:id/submit_area", null, null);
        int id_search_plate = getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        int id_search_edit_frame = getContext().getResources().getIdentifier("android:id/search_edit_frame", null, null);

        mIcon = findViewById(id_search_mag_icon);
        mTextView = findViewById(id_search_src_text);

        mCloseBtn = findViewById(id_search_close_btn);
        mVoiceBtn = findViewById(id_search_voice_btn);
        mVoiceBtn.setVisibility(GONE);

        mSubmitArea = findViewById(id_submit_area);

        mSearchPlate = findViewById(id_search_plate);

        mEditFrame = findViewById(id_search_edit_frame);

        int margin_right = getResources().getDimensionPixelSize(R.dimen.winset_search_other_icon_margin_end);
        int icon_size = getResources().getDimensionPixelSize(R.dimen.winset_search_icon_size);

        // One square params object for the close button: icon_size on both sides, with the end
        // margin reused as the top margin.
        LinearLayout.LayoutParams mParentLayoutParams = new LinearLayout.LayoutParams(icon_size, icon_size);
        mParentLayoutParams.setMargins(0, margin_right, margin_right, 0);

        mCloseBtn.setImageDrawable(getResources().getDrawable(R.drawable.tw_ic_clear_search_api_mtrl));
        mCloseBtn.setColorFilter(ContextCompat.getColor(context, R.color.winset_search_other_icon_color));
        // The top padding reuses the text's end padding dimension.
        mCloseBtn.setPadding(0, (int) context.getResources().getDimension(R.dimen.winset_search_text_padding_end), 0, 0);
        mCloseBtn.setLayoutParams(mParentLayoutParams);

        mSubmitArea.setBackgroundColor(Color.TRANSPARENT);

        // Zero-size params plus GONE take the magnifier out of the row; setHintText shows the icon
        // inside the hint instead.
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(0, 0);
        mIcon.setImageDrawable(getResources().getDrawable(R.drawable.search_icon));
        mIcon.setLayoutParams(iconParams);
        mIcon.setVisibility(GONE);

        // Private IME options are passed to the keyboard as they are; only keyboards that
        // recognise these keys act on them.
        mTextView.setPrivateImeOptions("disableEmoticonInput=true;disableImage=true");
        mTextView.setTextAppearance(context, R.style.TextAppearance_SearchView);
        mTextView.setHintTextColor(ContextCompat.getColor(context, R.color.winset_search_hint_color));
        mTextView.setIncludeFontPadding(false);
        mTextView.setEllipsize(TextUtils.TruncateAt.END);
        // One line, ellipsized at the end, with a search action on the keyboard's enter key.
        mTextView.setMaxLines(1);
        mTextView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mTextView.setPadding((int) context.getResources().getDimension(R.dimen.winset_search_text_padding_start), 0,
                (int) context.getResources().getDimension(R.dimen.winset_search_text_padding_end), 0);

        // The edit frame takes the same plate height as the whole view, so its background fills
        // the full height.
        LinearLayout.LayoutParams mEditFrameParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.winset_search_plate_height));
        mEditFrame.setLayoutParams(mEditFrameParams);
        mEditFrame.setBackground(getResources().getDrawable(R.drawable.winset_searchview));

        // The transparent plate and submit area let the edit frame's background show as the single
        // visible box.
        mSearchPlate.setBackgroundColor(Color.TRANSPARENT);
    }

    public ImageView getCloseBtn() {
        return mCloseBtn;
    }

    public LinearLayout getEditFrame() {
        return mEditFrame;
    }

    public ImageView getIcon() {
        return mIcon;
    }

    public AutoCompleteTextView getTextView() {
        return mTextView;
    }

    /**
     * Builds a hint of two spaces plus the given text and replaces the first space with the icon.
     * Example: "Pay" becomes "  Pay", with index 0 drawn as the icon and index 1 left as a gap
     * before the word.
     */
    public void setHintText(String hintText) {
        Drawable draw = getResources().getDrawable(R.drawable.search_icon);
        if (draw != null) {
            int icon_size = getResources().getDimensionPixelSize(R.dimen.winset_search_icon_size);
            // Bounds must be set because CustomImageSpan takes its width from bounds.right and its
            // vertical offset from bounds.bottom; empty bounds would give the icon a width of 0.
            draw.setBounds(0, 0, icon_size, icon_size);
            // MULTIPLY tints the icon with the search icon color resource.
            draw.setColorFilter(ContextCompat.getColor(getContext(), R.color.winset_search_icon_color), PorterDuff.Mode.MULTIPLY);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder("  ");
        builder.append(hintText);
        builder.setSpan(new CustomImageSpan(draw), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView.setHint(builder);
    }
}
