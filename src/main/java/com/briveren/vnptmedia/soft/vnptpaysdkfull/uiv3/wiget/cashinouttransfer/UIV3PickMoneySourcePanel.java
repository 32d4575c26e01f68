/*
 * A two-state panel for the money source of a transfer: one child layout prompts the user to pick
 * a source, and the other shows the chosen source's icon, title, content line and a "change" link.
 * Every setData overload fills the chosen state and switches to it, while setChosen flips between
 * the two states. Click handling is supplied by the caller: setData sets the change link's
 * listener, and setChosen or setNotPickedListenner sets the prompt layout's listener. init runs
 * from every constructor, so all view fields are set before any other method can be called.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3PickMoneySourcePanel extends RelativeLayout {
    private UIV3TextView textContent;
    private UIV3TextView textTittle;
    private ImageView imageBankIcon;
    private UIV3TextView textChange;
    /**
     * Layout shown while no source is chosen; its click listener is the only way the caller can
     * react to a tap on the prompt.
     */
    private ConstraintLayout notPicked;
    /**
     * Layout shown once a source is chosen, holding the icon, title, content and change link.
     */
    private ConstraintLayout picked;
    private UIV3TextView textPick;
    public UIV3PickMoneySourcePanel(Context context) {
        super(context);
        init();
    }

    public UIV3PickMoneySourcePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3PickMoneySourcePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Hides the change link so a chosen source cannot be swapped from this panel.
     */
    public void goneChange(){
        textChange.setVisibility(GONE);
    }

    public void init(){
        // Inflating with this view as the root attaches the layout's children to this panel, so
        // the lookups below find views inside it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_chose_money_source,this);
        imageBankIcon = view.findViewById(R.id.image_view);
        textTittle = view.findViewById(R.id.text);
        textContent = view.findViewById(R.id.text_money);
        textChange = view.findViewById(R.id.text_change);
        notPicked = view.findViewById(R.id.panel1);
        picked = view.findViewById(R.id.panel2);
        textPick = view.findViewById(R.id.text1);
    }

    /**
     * The prompt's listener is set in both branches, so it stays attached even while the chosen
     * layout is showing.
     */
    public void setChosen(boolean check, View.OnClickListener onClickListener){
        if(check){
            picked.setVisibility(VISIBLE);
            notPicked.setVisibility(GONE);
        }else {
            picked.setVisibility(GONE);
            notPicked.setVisibility(VISIBLE);
        }
        notPicked.setOnClickListener(onClickListener);
    }

    /**
     * res is a drawable resource id; the listener goes to the change link.
     */
    public void setData(int res, String tittle, String content, View.OnClickListener onClickListener){
        imageBankIcon.setImageResource(res);
        textTittle.setText(tittle);
        textContent.setText(content);
        textChange.setOnClickListener(onClickListener);
        picked.setVisibility(VISIBLE);
        notPicked.setVisibility(GONE);
    }

    /**
     * Loads the icon through Glide from a string source, and treats color as a color resource id
     * that is resolved with ContextCompat.
     */
    public void setData(String res, String tittle, String content,int color, View.OnClickListener onClickListener){
        Glide.with(getContext()).load(res).into(imageBankIcon);
        textTittle.setText(tittle);
        textContent.setText(content);
        textContent.setTextColor(color);
        textContent.setTextColor(ContextCompat.getColor(getContext(),color));
        textChange.setOnClickListener(onClickListener);
        picked.setVisibility(VISIBLE);
        notPicked.setVisibility(GONE);
    }

    /**
     * Same as the overload above, but the content text keeps its layout color.
     */
    public void setData(String res, String tittle, String content, View.OnClickListener onClickListener){
        Glide.with(getContext()).load(res).into(imageBankIcon);
        textTittle.setText(tittle);
        textContent.setText(content);
        textChange.setOnClickListener(onClickListener);
        picked.setVisibility(VISIBLE);
        notPicked.setVisibility(GONE);
    }

    public void setNotPickedListenner(View.OnClickListener onClickListener){
        notPicked.setOnClickListener(onClickListener);
    }

    /**
     * Sets the prompt text and switches its color to the neural_900 resource.
     */
    public void setTextPick(String text){
        textPick.setText(text);
        textPick.setTextColor(ContextCompat.getColor(getContext(),R.color.neural_900));
    }
}
