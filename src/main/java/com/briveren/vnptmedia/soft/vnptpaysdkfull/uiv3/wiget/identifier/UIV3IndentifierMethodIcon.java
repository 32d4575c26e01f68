/*
 * Selectable card showing an identity-document type with an icon, a title and a check mark. The
 * two-argument constructor reads a kind attribute that picks the enabled and disabled icons and
 * the title. init then inflates the layout and applies them. setState and setStateNew switch the
 * check mark and text colour, and setState also swaps the icon between the two drawables.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.identifier;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3IndentifierMethodIcon  extends RelativeLayout {
    private ImageView mainIcon,imageCheck;
    private UIV3TextView uiv3TextView;
    private boolean isCheck = false;
    private String tittle;
    private int enableID,disableID;
    public UIV3IndentifierMethodIcon(Context context) {
        super(context);
        // This constructor sets no kind, so init runs with both icon ids at 0 and a null title.
        init();

    }
    public UIV3IndentifierMethodIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIV3IndentifierMethodIcon);
        // Kind 1 is the national ID card, 2 the army ID and 3 the passport; any other value,
        // including the default 0, leaves both icon ids at 0 and the title null.
        int  kind = typedArray.getInt(R.styleable.UIV3IndentifierMethodIcon_kind, 0);
        typedArray.recycle();
        if(kind==1){
            enableID = R.drawable.ic_identifier_normal_card;
            disableID = R.drawable.ic_uiv3_nomarl_card_enable;
            tittle = "CMND / Thẻ căn cước";
        }
        if(kind==2){
            enableID = R.drawable.ic_uiv3_army_card;
            disableID = R.drawable.ic_uiv3_army_card_enable;
            tittle = "CMT Quân đội";
        }
        if(kind==3){
            enableID = R.drawable.ic_uiv3_passport_card;
            disableID = R.drawable.ic_uiv3_passport_card_enable;
            tittle = "Hộ chiếu";
        }

        // init must come after the kind checks, because it applies enableID and tittle to the
        // views.
        init();
    }
    public UIV3IndentifierMethodIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIV3TextTransparentButton);
        typedArray.getInt(R.styleable.UIV3TextTransparentButton_uiv3_button_transparent_style,0);
        typedArray.recycle();
        init();

    }



    public void init(){
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_indentifi_method_icon,this);
         mainIcon = (ImageView)rootView.findViewById(R.id.imageview);
         imageCheck = (ImageView)rootView.findViewById(R.id.image_check);
         uiv3TextView = (UIV3TextView)rootView.findViewById(R.id.text);
        mainIcon.setImageResource(enableID);
         uiv3TextView.setText(tittle);
    }

    public void setOnClick(OnClickListener l){
        setOnClickListener(l);

    }
    /**
     * false shows the uncheck mark, the disabled icon and lighter text. true shows the radio
     * check, clears any colour filter, darkens the text and restores the enabled icon. isCheck
     * records the last state set.
     */
    public void setState(boolean check){
        if(!check){
            imageCheck.setImageResource(R.drawable.ic_uiv3_uncheck);
            mainIcon.setImageResource(disableID);
            uiv3TextView.setTextColor(getContext().getResources().getColor(R.color.neural_600));
            isCheck = false;
        }
        else{
            isCheck = true;
            imageCheck.setImageResource(R.drawable.ic_radio_check);
            mainIcon.setColorFilter(null);
            uiv3TextView.setTextColor(getContext().getResources().getColor(R.color.neural_900));
            mainIcon.setImageResource(enableID);
        }

    }
    /**
     * Only the check mark and isCheck change; the icon stays as it is and the text keeps the dark
     * colour in both states.
     */
    public void setStateNew(boolean check){
        if(!check){
            imageCheck.setImageResource(R.drawable.ic_uiv3_uncheck);
            uiv3TextView.setTextColor(getContext().getResources().getColor(R.color.neural_900));
            isCheck = false;
        }
        else{
            isCheck = true;
            imageCheck.setImageResource(R.drawable.ic_radio_check);
            uiv3TextView.setTextColor(getContext().getResources().getColor(R.color.neural_900));
        }

    }


}
