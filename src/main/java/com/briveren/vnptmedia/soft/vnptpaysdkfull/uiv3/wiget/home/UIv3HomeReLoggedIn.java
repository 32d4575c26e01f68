/*
 * Home header with a greeting, name, phone number, avatar, a log-in button, a log-out outline
 * button, a hidden notification bell and a back image. Texts and handlers are set from outside
 * after construction, and every constructor runs init first so the views exist. setTextname also
 * sets the greeting and loads the avatar. It prefers the session's remote avatar URL, then a
 * locally saved file under external storage, then the bundled placeholder.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3ButtonOutline;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIv3HomeReLoggedIn extends RelativeLayout {
    private UIV3TextView textHello, textName, textPhoneNumber;
    private UIV3Button buttonLogIn;
    private UIV3ButtonOutline buttonLogOut;
    private ImageView imageAvatar;
    private UIV3Notification notification;
    private ImageView imageBack;
    private SessionManager sessionManager;

    public UIv3HomeReLoggedIn(Context context) {
        super(context);
        init();
    }

    public UIv3HomeReLoggedIn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIv3HomeReLoggedIn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init(){
        // The session is stored here so setTextname can read the avatar URL, wallet user id and
        // saved-file data from it later.
        sessionManager = SessionManager.getInstance(getContext());
        View view=    LayoutInflater.from(getContext()).inflate(R.layout.uiv3_home_re_logg_in,this);
        textHello = (UIV3TextView)view.findViewById(R.id.text_hello);
        textName = (UIV3TextView)view.findViewById(R.id.text_name);
        textPhoneNumber = (UIV3TextView)view.findViewById(R.id.text_phone_number);
        notification =  (UIV3Notification)view.findViewById(R.id.notification);
        // The bell starts hidden and no method here makes it visible, so setNotificationNumber
        // only changes its badge.
        notification.setVisibility(GONE);
        buttonLogIn = (UIV3Button)view.findViewById(R.id.button_logged_in);
        buttonLogOut = (UIV3ButtonOutline)view.findViewById(R.id.button_logged_out);
        buttonLogIn.setButtonStateSuperApp(true,true);
        buttonLogOut.setButtonState(true,true);
        imageAvatar = (ImageView)view.findViewById(R.id.image_avatar);
        imageBack = view.findViewById(R.id.image_back);
    }
    public void setbackClick(OnClickListener l){
        imageBack.setOnClickListener(l);
    }
    public void setHelloText(String hello){
        textHello.setText(hello);
    }
    public void setLogInClick(OnClickListener l){
        buttonLogIn.setOnClickListener(l);
    }
    public void setLogOutClick(OnClickListener l){
        buttonLogOut.setOnClickListener(l);
    }
    public void setNotificationNumber(int number){
        notification.setNoti(number);
    }
    public void setTextPhoneNumber(String phoneNumber){
        textPhoneNumber.setText(phoneNumber);
    }
    public void setTextname(String name){
        textName.setText(name);
        // Setting the name also overwrites any earlier greeting with a fixed wallet title, so call
        // setHelloText after setTextname to keep a custom one.
        setHelloText("Ví VNPT Pay");
        // Corner radius in pixels, taken from a 6dp dimension and shared by every avatar branch
        // below.
        int radius = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_6dp);

        // A non-null, non-empty avatar URL wins; it is loaded with rounded corners only, without
        // the center crop that the local branches apply.
        if (sessionManager.getAvatarUrl() != null && !sessionManager.getAvatarUrl().equals("")) {
            Glide.with(getContext()).load(sessionManager.getAvatarUrl())
                    .transform(new RoundedCorners(radius)).placeholder(R.drawable.uiv3_avatar).into(imageAvatar);
        } else {
            // The wallet user id decides which saved-file scheme applies and names the folder or
            // file used by each.
            String walletUserId = sessionManager.getWalletUserId();
            // The path is external storage + "/FENBENO/Avatar/" + wallet user id + "/" + the
            // stored file name. Memory and disk caches are skipped so a replaced file at the same
            // path is loaded fresh.
            if (sessionManager.isFirstTimeChangeAvatar(walletUserId)) {
                String imagePath = Environment.getExternalStorageDirectory() + "/" + "FENBENO/Avatar/" + walletUserId + "/" + sessionManager.getAvatarExternalPath(walletUserId);
                Glide.with(this).load(imagePath)
                        .transform(new CenterCrop(), new RoundedCorners(radius))
                        .placeholder(R.drawable.uiv3_avatar)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imageAvatar);
            } else {
                // The older scheme saves one file named after the wallet user id with a .jpg
                // suffix, decoded on the calling thread; decodeFile returns null when the file is
                // missing or cannot be decoded.
                Bitmap bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/FENBENO/Avatar/" + walletUserId + ".jpg");
                if (bmp != null) {
                    Glide.with(this).load(bmp)
                            .transform(new CenterCrop(), new RoundedCorners(radius))
                            .placeholder(R.drawable.uiv3_avatar).into(imageAvatar);
                } else {
                    // With no usable local image, the placeholder is set directly, without Glide.
                    imageAvatar.setImageResource(R.drawable.uiv3_avatar);
                }
            }
        }

    }


}
