/*
 * Builds and shows the app's modal dialogs as static helpers: confirmations, alerts, banners, OTP
 * entry forms, a password form and a rate prompt. Each method inflates a layout, fills its views,
 * wires click handlers and calls show. Results reach callers in one of three ways: the caller's
 * View.OnClickListener or MyOnClickListener, an EventBus post carrying the typed text, or a
 * started activity or added fragment. Many handlers also call logService, which sends the dialog's
 * open time, click time, an OK or CANCEL action and the shown text through an asynchronous
 * Retrofit call. Three static EditText fields expose the current OTP field so the setters can fill
 * a code in from outside. The show methods create views, so they must be called on the main thread
 * with a context that can host a window.
 */
package com.ralrivo.myvinaphone.activities.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.activity.LoginActivity;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.eventbus.AddMemberEvent;
import com.ralrivo.myvinaphone.activities.eventbus.AddOnOTPChangeEvent;
import com.ralrivo.myvinaphone.activities.eventbus.AddOnOTPChangeItemEvent;
import com.ralrivo.myvinaphone.activities.eventbus.HistoryOTPChangeEvent;
import com.ralrivo.myvinaphone.activities.eventbus.ThanhToanViPha02OTPEvent;
import com.ralrivo.myvinaphone.activities.fragments.StoreAddressFragment;
import com.ralrivo.myvinaphone.activities.listeners.MyOnClickListener;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.post_model.LogDoiDauSoPostModel;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DialogUtils {
    private static final String OUT_PUT = "MY VNPT";
    /**
     * Sent as the input field of every record logService builds, whichever dialog triggered it.
     */
    private static final String IN_PUT = "ANDROID";
    /**
     * Action label logService records for cancel buttons and for the single dismiss button of the
     * alert dialogs.
     */
    private static final String ALERT_CANCEL = "ACTION_CANCEL";
    /**
     * Action label logService records when a confirming button is pressed.
     */
    private static final String ALERT_OK = "ACTION_OK";
    /**
     * OTP field of the latest showDialogDoiSo dialog or tvOTP-based
     * showDialogEnterOTPAlterRegisterPack dialog. It is assigned while that dialog is built and
     * reset to null by the same dialog's dismiss listener, so setTvOTP can write into it only
     * while that dialog exists.
     */
    public static EditText tvOTP;
    /**
     * OTP field of the latest showDialogEnterOTPServiceAddOn dialog, read by setTvOTPAddOn. Its
     * dialog resets it to null on dismiss, but only when no newer add-on dialog has replaced it.
     */
    public static EditText tvOTPAddOn;
    /**
     * Retrofit service created once when the class is loaded and shared by every logService call.
     */
    static APIService apiService = APIUtils.getSOService();
    /**
     * OTP field of the latest showDialogEnterOTPHistory dialog, written by setOtpHis. No dismiss
     * listener resets it, so it keeps pointing at that dialog's field until the next history
     * dialog replaces it.
     */
    private static EditText etOTPHis = null;

    /**
     * Starts the frame animation set as the view's background. The background must be an
     * AnimationDrawable or the cast throws ClassCastException, and with no background the cast
     * yields null and start throws NullPointerException.
     */
    public static void animateDialog(ImageView imgSplash) {
        AnimationDrawable frameAnimation = (AnimationDrawable) imgSplash.getBackground();
        frameAnimation.start();
    }

    /**
     * Shows a cancelable prompt with the given message and a login button that opens LoginActivity
     * from the passed context and then closes the dialog. Pressing back closes it without
     * navigating.
     */
    public static void showDialogLogin(Context context, String message) {
        final Dialog dialog = new Dialog(context);
        // Removes the title bar. The framework only accepts window features before content is set,
        // which is why every dialog here calls this before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_alert_login);
        RelativeLayout rlButtonLogin = (RelativeLayout) dialog.findViewById(R.id.rlButtonLogin);
        TextView textViewMessage = (TextView) dialog.findViewById(R.id.tvDialogMessage);
        // The message is shown as given; a null message leaves the text view empty.
        textViewMessage.setText(message);
        rlButtonLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Offers two image sources and runs runWhenChupAnh or runWhenChonAnh after the dialog closes.
     * Both Runnables are run without a null check, so both must be supplied. Back cannot close the
     * dialog, so with showbtnCancel false the user has to pick one of the two options.
     */
    public static void alertChonAnh(Context context, final Runnable runWhenChupAnh, final Runnable runWhenChonAnh, boolean showbtnCancel) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_pick_image_layout);
            dialog.setCancelable(false);
            TextView message = (TextView) dialog.findViewById(R.id.contentText);
            Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

            final TextView tvChupHinh = (TextView) dialog.findViewById(R.id.tvChupAnh);
            final TextView tvChonAnh = (TextView) dialog.findViewById(R.id.tvChonAnh);

            // The cancel button is hidden with GONE rather than INVISIBLE, so it takes no space in
            // the layout when it is not offered.
            if (showbtnCancel) {
                btnCancel.setVisibility(View.VISIBLE);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            } else {
                btnCancel.setVisibility(View.GONE);
            }

            tvChupHinh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the Runnable runs, so it is already closing
                    // when the Runnable opens a camera, picker or other screen.
                    dialog.dismiss();
                    runWhenChupAnh.run();
                }
            });

            tvChonAnh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    runWhenChonAnh.run();
                }
            });
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a promotional banner whose image and texts depend on banner. Value 1 uses the bundled
     * cut_popup image and fixed strings; value 2 uses the ic_smart image, the register label and
     * pCODE as the body text; any other value keeps the layout's own content. clickListener runs
     * after the main button closes the dialog and clickListener2 after the close icon does; either
     * may be null.
     */
    public static void showDialogBanner(final Context context, final View.OnClickListener clickListener, String pCODE, int banner, final View.OnClickListener clickListener2) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_banner_fragmet_home_vi);
            dialog.setCancelable(true);
            ImageView ivCancel = (ImageView) dialog.findViewById(R.id.ivCancel);
            final ImageView banner_under_box = (ImageView) dialog.findViewById(R.id.ivBanner);
            final Button tvDangKy4G = (Button) dialog.findViewById(R.id.tvDangKy4G);
            final TextView title = (TextView) dialog.findViewById(R.id.title);
            final TextView tvMoiDoi = (TextView) dialog.findViewById(R.id.tvMoiDoi);
            if (banner == 1) {
                Drawable advertisement = context.getResources().getDrawable(R.drawable.cut_popup);
                ImageUtils.loadImageFromDrawable(context, advertisement, banner_under_box);
                title.setText(context.getResources().getString(R.string.sDoiSim4G));
                tvMoiDoi.setText(context.getResources().getString(R.string.sMoiNangCap4G));
            } else if (banner == 2) {
                // Only this branch relabels the button and shows pCODE; banner 1 ignores pCODE and
                // keeps the layout's button label.
                tvDangKy4G.setText(context.getResources().getString(R.string.register_text));
                Drawable advertisement = context.getResources().getDrawable(R.drawable.ic_smart);
                ImageUtils.loadImageFromDrawable(context, advertisement, banner_under_box);
                title.setText(context.getResources().getString(R.string.sdkSmart));
                tvMoiDoi.setText(pCODE);
            }

            try {
                // A transparent window background removes the default dialog frame so only the
                // layout's own drawing is visible. A failure here is printed and the dialog is
                // still shown.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // The close icon dismisses first and then reports the click, so clickListener2
                    // sees a dialog that is already closing.
                    if (clickListener2 != null) {
                        clickListener2.onClick(view);
                    }
                }
            });
            tvDangKy4G.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (clickListener != null) {
                        clickListener.onClick(view);
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the same banner layout with an image fetched from imageURL, an empty title, tvMoiDoi
     * as the body text and a fixed more-info label on the button. The close icon only dismisses.
     * The button dismisses and then runs clickListener when it is not null.
     */
    public static void showPopupBanner(String imageURL, final Context context, String tvMoiDoi, final View.OnClickListener clickListener) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_banner_fragmet_home_vi);
            dialog.setCancelable(true);
            // set the custom dialog components - text, image and button
            ImageView adv_close = (ImageView) dialog.findViewById(R.id.ivBanner);
            ImageView close_img = (ImageView) dialog.findViewById(R.id.ivCancel);
            Button button = (Button) dialog.findViewById(R.id.tvDangKy4G);

            TextView title = (TextView) dialog.findViewById(R.id.title);
            TextView tv3 = (TextView) dialog.findViewById(R.id.tvMoiDoi);
            // The title is cleared because this layout's default title text belongs to the other
            // banner variant.
            title.setText("");
            tv3.setText(tvMoiDoi);
            button.setText(context.getText(R.string.sGoiCuocXemThem));
            // Glide loads the image asynchronously and center-crops it into the view, so the
            // dialog may appear before the picture arrives.
            Glide.with(context).load(imageURL).centerCrop().into(adv_close);
            try {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {
                e.printStackTrace();
            }
            close_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (clickListener != null) {
                        clickListener.onClick(view);
                    }
                }
            });

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a message with one OK button. startDate is taken when the dialog is built, so the log
     * pair spans the time the dialog was open. A null or empty message keeps the layout's default
     * text. OK runs clickOK and logs ALERT_OK only when clickOK is given, and it always dismisses.
     */
    public static void showDialogMessage(Context context, final String message, boolean cancelable, final View.OnClickListener clickOK) {
        final Dialog dialog = new Dialog(context);
        final String startDate = CommonUtils.getCurrentDateFullForm();


        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancelable false, back does not close the dialog, so OK is the only exit.
        dialog.setCancelable(cancelable);
        dialog.setContentView(R.layout.dialog_message_button_ok);

        RelativeLayout rlButton = (RelativeLayout) dialog.findViewById(R.id.rlButton);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvDialogMessage);

        if (message != null && !message.equals("")) {
            tvMessage.setText(message);
        }

        rlButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                    // The log is sent after clickOK returns, so an exception thrown by clickOK
                    // skips both the log and the dismiss.
                    logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_OK, message);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Works like showDialogMessage but adds a title view. title is compared with equals and must
     * not be null; an empty title keeps the layout's title text. isDismis sets both whether back
     * closes the dialog and whether OK closes it. With false, the dialog stays on screen after OK
     * runs clickOK.
     */
    public static void showDialogMessageUpdate(Context context, final String message, final boolean isDismis, final View.OnClickListener clickOK, String title) {
        final Dialog dialog = new Dialog(context);

        final String startDate = CommonUtils.getCurrentDateFullForm();


        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(isDismis);
        dialog.setContentView(R.layout.dialog_message_button_ok_with_title);

        RelativeLayout rlButton = (RelativeLayout) dialog.findViewById(R.id.rlButton);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvDialogMessage);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.title);

        if (!title.equals("")) {
            tvTitle.setText(title);
        }

        if (message != null && !message.equals("")) {
            tvMessage.setText(message);
        }

        rlButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                    logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_OK, message);
                }
                // When isDismis is false the click still runs clickOK and logs, so repeated
                // presses call the callback and log again each time.
                if (isDismis) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Collects the old password, the new one and a repeat of it. The close icon always dismisses
     * without calling clickOK. Submit validates the three fields and calls clickOK only when all
     * checks pass. clickOK receives just the clicked view, not the typed passwords.
     */
    public static void showDialogDoiMatKhau(final Context context, boolean cancelable, final View.OnClickListener clickOK) {
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        dialog.setContentView(R.layout.dialog_doi_mat_khau);

        ImageView ivCancel = dialog.findViewById(R.id.ivCancel);
        final EditText etOldPass = dialog.findViewById(R.id.etOldPass);
        final EditText etNewPass = dialog.findViewById(R.id.etNewPass);
        final EditText etReEnterPass = dialog.findViewById(R.id.etReEnterNewPass);
        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: any empty field shows the fill-in toast. Otherwise the new
                // and repeated values must be equal, so new 'abc' with repeat 'abd' shows the
                // mismatch toast. Text is compared raw, so a field of spaces counts as filled and
                // a trailing space breaks the match.
                if (etOldPass.getText().toString().equals("") || etNewPass.getText().toString().equals("") || etReEnterPass.getText().toString().equals("")) {
                    Toast.makeText(context, context.getString(R.string.tv_can_nhap_thong_tin), Toast.LENGTH_LONG).show();
                } else if (!etNewPass.getText().toString().equals(etReEnterPass.getText().toString())) {
                    Toast.makeText(context, context.getString(R.string.tv_form_notmatch), Toast.LENGTH_LONG).show();
                } else {
                    // With clickOK null a valid form neither calls anything nor closes; the dialog
                    // closes only after a supplied callback returns.
                    if (clickOK != null) {
                        clickOK.onClick(v);
                        dialog.dismiss();
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * One-button alert whose button is relabelled OK. Pressing it logs ALERT_CANCEL with the
     * message and dismisses. Back also closes the dialog but skips the log, because only the
     * button handler calls logService.
     */
    public static void showDialogAlertOk(Context context, final String message) {
        final String startDate = CommonUtils.getCurrentDateFullForm();
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_alert_message);

        RelativeLayout rlButtonLogin = (RelativeLayout) dialog.findViewById(R.id.rlButtonDismiss);
        TextView tvBtnDismiss = (TextView) dialog.findViewById(R.id.tvBtnDismiss);
        TextView textViewMessage = (TextView) dialog.findViewById(R.id.tvDialogMessage);
        textViewMessage.setText(message);
        tvBtnDismiss.setText("OK");
        rlButtonLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_CANCEL, message);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same layout and logging as showDialogAlertOk, but it keeps the layout's default button
     * label.
     */
    public static void showDialogAlert(Context context, final String message) {
        String startDate = CommonUtils.getCurrentDateFullForm();
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_alert_message);

        RelativeLayout rlButtonLogin = (RelativeLayout) dialog.findViewById(R.id.rlButtonDismiss);
        TextView textViewMessage = (TextView) dialog.findViewById(R.id.tvDialogMessage);
        textViewMessage.setText(message);
        rlButtonLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_CANCEL, message);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Asks the user to rate the app and records the answer in SharePref under rate_this_app: "1"
     * after opening the store listing, "0" after cancel. SharePref.init runs first so the writes
     * have a context. Closing with back writes nothing, so the key keeps its previous value.
     */
    public static void showDialogRateApp(final Context context) {
        SharePref.init(context);
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_rate_app_layout);

        TextView tvRateApp = (TextView) dialog.findViewById(R.id.tvRateApp);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);
        tvRateApp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The market scheme asks an installed store app to open this app's listing, found
                // by the running package name.
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // To count with Play market backstack, After pressing back button,
                // to taken back to our application, we need to add following flags to intent.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    context.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                }
                // The flag is written whether the store or the web page opened, before the dialog
                // closes.
                SharePref.write("rate_this_app", "1");
                dialog.dismiss();

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SharePref.write("rate_this_app", "0");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Offers two choices that both call the same clickOK with their own view, so the caller tells
     * them apart by the view it receives. The third option only dismisses. clickOK runs before the
     * dialog closes and may be null.
     */
    public static void showDialogThongBaoDoiSo(Context context, final View.OnClickListener clickOK) {
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_sms_invite_layout);

        TextView tvSmsNoiMang = (TextView) dialog.findViewById(R.id.tvSMSNoiMang);
        TextView tvSmsNgoaiMang = (TextView) dialog.findViewById(R.id.tvSMSNgoaiMang);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);
        tvSmsNoiMang.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                }
                dialog.dismiss();

            }
        });
        tvSmsNgoaiMang.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                }
                dialog.dismiss();

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same pattern as showDialogThongBaoDoiSo with a different layout: two options share clickOK
     * and are told apart by the view, and the third only dismisses.
     */
    public static void showDialogSIM(Context context, final View.OnClickListener clickOK) {
        SharePref.init(context);
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_choose_sim_layout);

        TextView tvDoiBoNho = (TextView) dialog.findViewById(R.id.tvDoiBoNho);
        TextView tvDoiSIM = (TextView) dialog.findViewById(R.id.tvDoiSIM);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);
        tvDoiBoNho.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                }
                dialog.dismiss();

            }
        });
        tvDoiSIM.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                }
                dialog.dismiss();

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Plain one-button alert like showDialogAlert, but it neither records a start time nor calls
     * logService.
     */
    public static void showDialogAlert1(Context context, final String message) {
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_alert_message);

        RelativeLayout rlButtonLogin = (RelativeLayout) dialog.findViewById(R.id.rlButtonDismiss);
        TextView textViewMessage = (TextView) dialog.findViewById(R.id.tvDialogMessage);
        textViewMessage.setText(message);
        rlButtonLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Asks for confirmation before registering (isRegister true) or cancelling a package. The
     * button label and the formatted message use subscriberNumber and packageName. Both buttons
     * pass their own view to the same clickOK and, when clickOK is given, log ALERT_OK or
     * ALERT_CANCEL with the formatted text. The dialog is not cancelable, so the user must pick a
     * button.
     */
    public static void showDialogBeforeRegister(Context context, final boolean isRegister, final String subscriberNumber, final String packageName, int color, final View.OnClickListener clickOK) {

        final String startDate = CommonUtils.getCurrentDateFullForm();
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_alert_before_register);

        RelativeLayout rlButtonLogin = (RelativeLayout) dialog.findViewById(R.id.rlButtonLogin);
        RelativeLayout rlButtonCancel = (RelativeLayout) dialog.findViewById(R.id.rlButtonCancel);
        RelativeLayout rlRootLayout = (RelativeLayout) dialog.findViewById(R.id.rlRootLayout);
        TextView textViewMessage = (TextView) dialog.findViewById(R.id.tvDialogMessage);
        TextView tvRegisterButton = (TextView) dialog.findViewById(R.id.tvRegisterButton);
        if (isRegister) {
            tvRegisterButton.setText(context.getString(R.string.tv_register_button));
            // String.format fills the resource's placeholders in order, subscriberNumber first and
            // packageName second; arguments beyond the placeholders present are ignored.
            textViewMessage.setText(String.format(context.getString(R.string.tv_ask_register_v2), subscriberNumber, packageName));
        } else {
            tvRegisterButton.setText(R.string.tv_dong_y);
            textViewMessage.setText(String.format(context.getString(R.string.tv_huy_dang_ky), subscriberNumber, packageName));
        }
        rlButtonLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                    if (isRegister) {
                        // The logged text is rebuilt with the same format and arguments as the
                        // shown message, so the record matches what the user read.
                        logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_OK, String.format(context.getString(R.string.tv_ask_register_v2), subscriberNumber, packageName));
                    } else {
                        logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_OK, String.format(context.getString(R.string.tv_huy_dang_ky), subscriberNumber, packageName));
                    }
                }
                dialog.dismiss();
            }
        });
        // Cancel also calls clickOK, passing the cancel view; a caller that only checks for a
        // click would treat cancel as confirmation.
        rlButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                    if (isRegister) {
                        logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_CANCEL, String.format(context.getString(R.string.tv_ask_register_v2), subscriberNumber, packageName));
                    } else {
                        logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_CANCEL, String.format(context.getString(R.string.tv_huy_dang_ky), subscriberNumber, packageName));
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Asks for confirmation before buying extra data. When isRegister is true the header shows
     * subscriberNumber and packageName and the body shows daily; otherwise both keep the layout's
     * text. The buttons call clickOK with their view and, when it is given, log the same formatted
     * strings as showDialogBeforeRegister.
     */
    public static void showDialogBeforeBuyData(Context context, final boolean isRegister, final String subscriberNumber, final String packageName, String daily, int color, final View.OnClickListener clickOK) {
        final String startDate = CommonUtils.getCurrentDateFullForm();
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_alert_before_register2);

        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        Button btnAddAccount = (Button) dialog.findViewById(R.id.btnAddAccount);
        TextView tv_header = (TextView) dialog.findViewById(R.id.header);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        if (isRegister){
            tv_header.setText(String.format(context.getString(R.string.tv_muathemdata), subscriberNumber, packageName));
            tv_content.setText(String.format(context.getString(R.string.tv_muathemdata_content), daily));
        }

        dialog.getWindow().getAttributes().dimAmount = 0.8f; // hiện hiệu ứng mờ
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// đường viền xung quanh dialog

        btnAddAccount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                    if (isRegister) {
                        logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_OK, String.format(context.getString(R.string.tv_ask_register_v2), subscriberNumber, packageName));
                    } else {
                        logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_OK, String.format(context.getString(R.string.tv_huy_dang_ky), subscriberNumber, packageName));
                    }
                }
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                    if (isRegister) {
                        logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_CANCEL, String.format(context.getString(R.string.tv_ask_register_v2), subscriberNumber, packageName));
                    } else {
                        logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_CANCEL, String.format(context.getString(R.string.tv_huy_dang_ky), subscriberNumber, packageName));
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //Xác nhận dịch vụ TẮT / MỞ wifi miễn phí
    public static void showDialogBeforeTurnOnWifi(Context context, final boolean isRegister, final String packageName, int color, final View.OnClickListener clickOK) {
        // Unlike the register dialogs, color becomes the root layout's background and the accept
        // label is always the agree text. isRegister only chooses between the turn-on and turn-off
        // wording, shown and logged with packageName.
        final Dialog dialog = new Dialog(context);
        final String startDate = CommonUtils.getCurrentDateFullForm();

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_alert_before_register);

        RelativeLayout rlButtonLogin = (RelativeLayout) dialog.findViewById(R.id.rlButtonLogin);
        RelativeLayout rlButtonCancel = (RelativeLayout) dialog.findViewById(R.id.rlButtonCancel);
        RelativeLayout rlRootLayout = (RelativeLayout) dialog.findViewById(R.id.rlRootLayout);
        rlRootLayout.setBackgroundColor(color);
        TextView textViewMessage = (TextView) dialog.findViewById(R.id.tvDialogMessage);
        TextView tvRegisterButton = (TextView) dialog.findViewById(R.id.tvRegisterButton);
        tvRegisterButton.setText(R.string.tv_dong_y);

        if (isRegister) {
            textViewMessage.setText(String.format(context.getString(R.string.tv_mo_wifi_format), packageName));
        } else {
            textViewMessage.setText(String.format(context.getString(R.string.tv_tat_wifi_format), packageName));
        }
        rlButtonLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                    if (isRegister) {
                        logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_OK, String.format(context.getString(R.string.tv_mo_wifi_format), packageName));
                    } else {
                        logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_OK, String.format(context.getString(R.string.tv_tat_wifi_format), packageName));
                    }
                }
                dialog.dismiss();
            }
        });
        rlButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                    if (isRegister) {
                        logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_CANCEL, String.format(context.getString(R.string.tv_mo_wifi_format), packageName));
                    } else {
                        logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_CANCEL, String.format(context.getString(R.string.tv_tat_wifi_format), packageName));
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Overload without isRegister that always uses the register wording tv_ask_register_v3 with
     * subscriberNumber and packageName. Both buttons call clickOK with their view and, when it is
     * given, log ALERT_OK or ALERT_CANCEL with that text.
     */
    public static void showDialogBeforeRegister(Context context, final String subscriberNumber, final String packageName, final View.OnClickListener clickOK) {

        final String startDate = CommonUtils.getCurrentDateFullForm();
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_alert_before_register);

        RelativeLayout rlButtonLogin = (RelativeLayout) dialog.findViewById(R.id.rlButtonLogin);
        RelativeLayout rlButtonCancel = (RelativeLayout) dialog.findViewById(R.id.rlButtonCancel);
        TextView textViewMessage = (TextView) dialog.findViewById(R.id.tvDialogMessage);
        TextView tvRegisterButton = (TextView) dialog.findViewById(R.id.tvRegisterButton);
        tvRegisterButton.setText(context.getString(R.string.tv_register_button));

        textViewMessage.setText(String.format(context.getString(R.string.tv_ask_register_v3), subscriberNumber, packageName));
        rlButtonLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                    logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_OK, String.format(context.getString(R.string.tv_ask_register_v3), subscriberNumber, packageName));
                }
                dialog.dismiss();
            }
        });
        rlButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                    logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_CANCEL, String.format(context.getString(R.string.tv_ask_register_v3), subscriberNumber, packageName));
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Asks to confirm a change for subscriberNumber, with both buttons relabelled. Each button
     * calls clickOK with its view when given and dismisses. Nothing is logged.
     */
    public static void showDialogChangeMaster(Context context, String subscriberNumber, final View.OnClickListener clickOK) {

        CommonUtils.getCurrentDateFullForm();
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_alert_before_register);

        RelativeLayout rlButtonLogin = (RelativeLayout) dialog.findViewById(R.id.rlButtonLogin);
        RelativeLayout rlButtonCancel = (RelativeLayout) dialog.findViewById(R.id.rlButtonCancel);
        TextView textViewMessage = (TextView) dialog.findViewById(R.id.tvDialogMessage);
        TextView tvRegisterButton = (TextView) dialog.findViewById(R.id.tvRegisterButton);
        TextView tvCancelButton = (TextView) dialog.findViewById(R.id.tvButtonCancel);
        tvRegisterButton.setText(context.getString(R.string.dongy));
        tvCancelButton.setText(context.getString(R.string.tv_register_hc_huybo));

        textViewMessage.setText(String.format(context.getString(R.string.tv_changeMaster), subscriberNumber));
        rlButtonLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                }
                dialog.dismiss();
            }
        });
        rlButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Confirmation with a caller message on the reboot layout. A null message keeps the layout's
     * text but is still passed to logService as the logged output. Both buttons call clickOK and
     * log their action only when clickOK is given.
     */
    public static void showDialogRebootModem(Context context, final String message, final View.OnClickListener clickOK) {
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        final String startDate = CommonUtils.getCurrentDateFullForm();
        dialog.setContentView(R.layout.dialog_reboot_modem);

        RelativeLayout rlButtonLogin = (RelativeLayout) dialog.findViewById(R.id.rlButtonLogin);
        RelativeLayout rlButtonCancel = (RelativeLayout) dialog.findViewById(R.id.rlButtonCancel);
        TextView textViewMessage = (TextView) dialog.findViewById(R.id.tvDialogMessage);
        TextView tvRegisterButton = (TextView) dialog.findViewById(R.id.tvRegisterButton);

        if (message != null) {
            textViewMessage.setText(message);
        }

        rlButtonLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                    logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_OK, message);

                }
                dialog.dismiss();
            }
        });
        rlButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                    logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_CANCEL, message);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fixed-text confirmation reusing the register layout without relabelling its buttons. Both
     * buttons call clickOK with their view when given and dismiss, and nothing is logged.
     */
    public static void showDialogQuanLyTaiKhoan(Context context, final View.OnClickListener clickOK) {
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_alert_before_register);

        RelativeLayout rlButtonLogin = (RelativeLayout) dialog.findViewById(R.id.rlButtonLogin);
        RelativeLayout rlButtonCancel = (RelativeLayout) dialog.findViewById(R.id.rlButtonCancel);
        TextView textViewMessage = (TextView) dialog.findViewById(R.id.tvDialogMessage);

        textViewMessage.setText(R.string.tv_request_add_account);
        rlButtonLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                }
                dialog.dismiss();
            }
        });
        rlButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * context must be a MainActivity, because the button casts it to read currentNav and to add
     * the store fragment. Any other context type shows the dialog normally but throws
     * ClassCastException on the click.
     */
    public static void showDialogToMap(final Context context) {
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_alert_showmap);

        RelativeLayout rlButton = (RelativeLayout) dialog.findViewById(R.id.rlButtonLogin);
        TextView tvBtn = (TextView) dialog.findViewById(R.id.tvLoginStartApp);
        TextView textViewMessage = (TextView) dialog.findViewById(R.id.tvDialogMessage);
        textViewMessage.setText(context.getString(R.string.tv_to_map_message));
        tvBtn.setText(R.string.tv_find_store);
        rlButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The Bundle marks the fragment as opened from the menu. setArguments replaces any
                // arguments the fragment already had, so only this key remains.
                bundle.putString("from_main", "menu");
                StoreAddressFragment fragment = StoreAddressFragment.newInstance(((MainActivity) context).currentNav);
                fragment.setArguments(bundle);
                // The fragment's class name is used as its tag, so every add through this path
                // uses the same tag.
                String tag = fragment.getClass().getName();
                ((MainActivity) context).addFragmentWithoutBaseFragment(fragment, tag);
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Asks before fetching a code for the usage history. A non-null buttonText is formatted into
     * the second message line. null hides that line with INVISIBLE, which keeps its space. The
     * accept button always sends an analytics event, then calls clickOK and logs ALERT_OK with
     * "OTP" when clickOK is given.
     */
    public static void showDialogOTPHistory(Context context, String buttonText, View.OnClickListener clickOK) {
        final Dialog dialog = new Dialog(context);
        final String startDate = CommonUtils.getCurrentDateFullForm();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_alert_before_register);

        // Dims the screen behind the dialog to 60 percent. The attributes are written back with
        // setAttributes, and FLAG_DIM_BEHIND is added so the dim amount takes effect.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.6f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        RelativeLayout rlButtonLogin = (RelativeLayout) dialog.findViewById(R.id.rlButtonLogin);
        RelativeLayout rlButtonCancel = (RelativeLayout) dialog.findViewById(R.id.rlButtonCancel);

        TextView tvRegisterButton = (TextView) dialog.findViewById(R.id.tvRegisterButton);
        TextView tvDialogMessage2 = (TextView) dialog.findViewById(R.id.tvDialogMessage2);
        TextView textViewMessage = (TextView) dialog.findViewById(R.id.tvDialogMessage);
        textViewMessage.setText(R.string.tv_request_lay_ma);

        if (buttonText != null) {
            tvDialogMessage2.setVisibility(View.VISIBLE);
            tvDialogMessage2.setText(String.format(context.getString(R.string.tv_history_otp), buttonText));
        } else tvDialogMessage2.setVisibility(View.INVISIBLE);
        tvRegisterButton.setText(R.string.tv_get_code);

        rlButtonLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sent before the null check, so the view is counted even when no clickOK is
                // passed.
                AppVNPT.getInstance().sendEventLog("So_luot_xem_Lich_su_su_dung", "onClick", 1);
                if (clickOK != null) {
                    clickOK.onClick(v);
                    logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_OK, "OTP");
                }
                dialog.dismiss();
            }
        });
        rlButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                    logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_CANCEL, "OTP");
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // Hiển thị dialog nhập OTP khi bấm vào nút Đổi số
    public static void showDialogDoiSo(Context context, String buttonText, View.OnClickListener clickOK) {
        // OTP entry shown from the number-change flow. Its field is published through tvOTP so
        // setTvOTP can fill it. Confirm with a non-empty code calls clickOK, posts
        // HistoryOTPChangeEvent with the code and buttonText, then dismisses. An empty code shows
        // a toast and keeps the dialog open.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_alert_enter_otp);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.6f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        RelativeLayout rlButtonLogin = (RelativeLayout) dialog.findViewById(R.id.rlButtonConfirm);
        RelativeLayout rlButtonCancel = (RelativeLayout) dialog.findViewById(R.id.rlButtonCancel);

        TextView tvRegisterButton = (TextView) dialog.findViewById(R.id.tvMessage);
        tvOTP = (EditText) dialog.findViewById(R.id.etOtp);
        // The local copy remembers which field this dialog published, so the dismiss listener can
        // tell whether tvOTP still belongs to it.
        final EditText etOtpDoiSo = tvOTP;
        // For example, dialog A sets tvOTP to field A and dialog B then sets it to field B. When A
        // is dismissed, the check sees B and leaves it, so setTvOTP still reaches B.
        dialog.setOnDismissListener(d -> {
            if (tvOTP == etOtpDoiSo) tvOTP = null;
        });

        rlButtonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String enterOTP = tvOTP.getText().toString();
                if (!enterOTP.equals("")) {
                    if (clickOK != null) {
                        clickOK.onClick(v);
                    }
                    // The event is posted after clickOK returns, so subscribers receive the code
                    // after the caller's own handling.
                    EventBus.getDefault().post(new HistoryOTPChangeEvent(tvOTP.getText().toString(), buttonText));
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, context.getString(R.string.tv_request_otp), Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Cancel also calls clickOK with the cancel view, then dismisses without posting any
        // event.
        rlButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * OTP entry that hands the typed code back through MyOnClickListener.setMyText before calling
     * onClick. Its field stays local, so setTvOTP cannot fill it. A non-empty code with clickOK
     * null leaves the dialog open. clickCancel is called without a null check, so it must be
     * supplied.
     */
    public static void showDialogEnterOTPAlterRegisterPack(Context context, final MyOnClickListener clickOK, final View.OnClickListener clickCancel) {
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_alert_enter_otp);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.6f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        RelativeLayout rlButtonLogin = (RelativeLayout) dialog.findViewById(R.id.rlButtonConfirm);
        RelativeLayout rlButtonCancel = (RelativeLayout) dialog.findViewById(R.id.rlButtonCancel);

        TextView textViewMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        TextView textViewMessage1 = (TextView) dialog.findViewById(R.id.tvXacNhan1);
        textViewMessage1.setText(context.getText(R.string.enter_otp_mess));
        final EditText etOTP = (EditText) dialog.findViewById(R.id.etOtp);

        rlButtonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!etOTP.getText().toString().equals("")) {
                    if (clickOK != null) {
                        // setMyText runs before onClick so the listener already holds the code
                        // when it handles the click.
                        clickOK.setMyText(etOTP.getText().toString());
                        clickOK.onClick(v);
                        dialog.dismiss();
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.tv_request_otp), Toast.LENGTH_SHORT).show();
                }

            }
        });
        rlButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCancel.onClick(v);

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Does nothing until an OTP dialog has assigned tvOTP. The dialog clears the field on dismiss,
     * so later calls do nothing until the next OTP dialog is shown.
     */
    public static void setTvOTP(String noiDung) {
        if (tvOTP != null) {
            tvOTP.setText(noiDung);
        }
    }

    /**
     * Same as the overload with clickCancel, except cancel only dismisses. The field is published
     * through tvOTP with the same guarded reset on dismiss, so setTvOTP can fill this dialog's
     * code.
     */
    public static void showDialogEnterOTPAlterRegisterPack(Context context, final MyOnClickListener clickOK) {
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_alert_enter_otp);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.6f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        RelativeLayout rlButtonLogin = (RelativeLayout) dialog.findViewById(R.id.rlButtonConfirm);
        RelativeLayout rlButtonCancel = (RelativeLayout) dialog.findViewById(R.id.rlButtonCancel);

        TextView textViewMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        TextView textViewMessage1 = (TextView) dialog.findViewById(R.id.tvXacNhan1);
        textViewMessage1.setText(context.getText(R.string.enter_otp_mess));
        tvOTP = (EditText) dialog.findViewById(R.id.etOtp);
        final EditText etOtpRegister = tvOTP;
        dialog.setOnDismissListener(d -> {
            if (tvOTP == etOtpRegister) tvOTP = null;
        });

        rlButtonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so a code of only spaces counts as entered and is
                // passed to setMyText unchanged.
                if (!tvOTP.getText().toString().equals("")) {
                    if (clickOK != null) {
                        clickOK.setMyText(tvOTP.getText().toString());
                        clickOK.onClick(v);
                        dialog.dismiss();
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.tv_request_otp), Toast.LENGTH_SHORT).show();
                }

            }
        });
        rlButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Writes a code into the add-on dialog's field. It does nothing while tvOTPAddOn is null,
     * which is the case before any add-on dialog is shown and after that dialog is dismissed.
     */
    public static void setTvOTPAddOn(String noiDung) {
        if (tvOTPAddOn != null) {
            tvOTPAddOn.setText(noiDung);
        }
    }

    /**
     * OTP entry for registering or cancelling an add-on package, with a message built from
     * servicePackCode and packageName. Confirm with a non-empty code calls clickOK when given,
     * posts an event, dismisses and then logs ALERT_OK. Cancel calls clickOK and logs ALERT_CANCEL
     * only when clickOK is given.
     */
    public static void showDialogEnterOTPServiceAddOn(Context context, final String servicePackCode, final String packageName, final boolean isRegister, final boolean callFromItem, final View.OnClickListener clickOK) {
        final Dialog dialog = new Dialog(context);
        final String startDate = CommonUtils.getCurrentDateFullForm();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_alert_enter_otp);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.6f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        RelativeLayout rlButtonLogin = (RelativeLayout) dialog.findViewById(R.id.rlButtonConfirm);
        RelativeLayout rlButtonCancel = (RelativeLayout) dialog.findViewById(R.id.rlButtonCancel);
        TextView textViewMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        TextView tvRegisterButton = (TextView) dialog.findViewById(R.id.tvRegisterButton);
        if (isRegister) {
            tvRegisterButton.setText(context.getString(R.string.tv_register_button));
            textViewMessage.setText(String.format(context.getString(R.string.tv_ask_register_v2), servicePackCode, packageName));
        } else {
            tvRegisterButton.setText(R.string.tv_dong_y);
            textViewMessage.setText(String.format(context.getString(R.string.tv_huy_dang_ky), servicePackCode, packageName));
        }
        // Published for setTvOTPAddOn. The captured copy lets the dismiss listener clear the
        // static field only while it still points at this dialog's field.
        tvOTPAddOn = (EditText) dialog.findViewById(R.id.etOtp);
        final EditText etOtpAddOn = tvOTPAddOn;
        dialog.setOnDismissListener(d -> {
            if (tvOTPAddOn == etOtpAddOn) tvOTPAddOn = null;
        });

        rlButtonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tvOTPAddOn.getText().toString().equals("")) {
                    if (clickOK != null) {
                        clickOK.onClick(v);
                    }
                    // callFromItem selects the event type, AddOnOTPChangeItemEvent or
                    // AddOnOTPChangeEvent. Both carry the same code, pack code and isRegister, so
                    // only subscribers of the matching type receive the code.
                    if (callFromItem) {
                        EventBus.getDefault().post(new AddOnOTPChangeItemEvent(tvOTPAddOn.getText().toString(), servicePackCode, isRegister));
                    } else
                        EventBus.getDefault().post(new AddOnOTPChangeEvent(tvOTPAddOn.getText().toString(), servicePackCode, isRegister));
                    dialog.dismiss();

                    // On confirm the log does not depend on clickOK, unlike the cancel path below.
                    if (isRegister) {
                        logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_OK, String.format(context.getString(R.string.tv_ask_register_v2), servicePackCode, packageName));
                    } else {
                        logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_OK, String.format(context.getString(R.string.tv_huy_dang_ky), servicePackCode, packageName));
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.tv_request_otp), Toast.LENGTH_SHORT).show();
                }

            }
        });
        rlButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                    if (isRegister) {
                        logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_CANCEL, String.format(context.getString(R.string.tv_ask_register_v2), servicePackCode, packageName));
                    } else {
                        logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_CANCEL, String.format(context.getString(R.string.tv_huy_dang_ky), servicePackCode, packageName));
                    }
                }

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Writes a code into the latest history OTP field; it does nothing before the first
     * showDialogEnterOTPHistory call.
     */
    public static void setOtpHis(String noiDung) {
        if (etOTPHis != null) {
            etOTPHis.setText(noiDung);
        }
    }

    /**
     * History OTP entry shown with the AppCompat alert dialog theme. Confirm with a non-empty code
     * calls clickOK when given, posts HistoryOTPChangeEvent with the code and buttonText,
     * dismisses, and logs ALERT_OK with "OTP history" whether or not clickOK was given. Cancel
     * logs only when clickOK is given.
     */
    public static void showDialogEnterOTPHistory(Context context, final String buttonText, final View.OnClickListener clickOK) {
        final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        final String startDate = CommonUtils.getCurrentDateFullForm();
        dialog.setContentView(R.layout.dialog_alert_enter_otp);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.6f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        RelativeLayout rlButtonLogin = (RelativeLayout) dialog.findViewById(R.id.rlButtonConfirm);
        RelativeLayout rlButtonCancel = (RelativeLayout) dialog.findViewById(R.id.rlButtonCancel);
        TextView textViewMessage = (TextView) dialog.findViewById(R.id.tvMessage);

        // Stored in the static field so setOtpHis can fill in a received code while the dialog is
        // up.
        etOTPHis = (EditText) dialog.findViewById(R.id.etOtp);
        rlButtonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String enterOTP = etOTPHis.getText().toString();
                if (!enterOTP.equals("")) {
                    if (clickOK != null) {
                        clickOK.onClick(v);
                    }
                    EventBus.getDefault().post(new HistoryOTPChangeEvent(etOTPHis.getText().toString(), buttonText));
                    dialog.dismiss();
                    logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_OK, "OTP history");
                } else {
                    Toast.makeText(context, context.getString(R.string.tv_request_otp), Toast.LENGTH_SHORT).show();
                }
            }
        });
        rlButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                    logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_CANCEL, "OTP history");
                }
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * OTP entry whose code is posted as ThanhToanViPha02OTPEvent after clickOK runs. The field is
     * local, so none of the static setters reach it. Empty input shows a toast and keeps the
     * dialog open. Cancel calls clickOK and dismisses without posting. Nothing is logged.
     */
    public static void showDialogEnterOTPThanhToanViPha02(Context context, final View.OnClickListener clickOK) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_alert_enter_otp);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.6f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        RelativeLayout rlButtonLogin = (RelativeLayout) dialog.findViewById(R.id.rlButtonConfirm);
        RelativeLayout rlButtonCancel = (RelativeLayout) dialog.findViewById(R.id.rlButtonCancel);
        TextView textViewMessage = (TextView) dialog.findViewById(R.id.tvMessage);

        final EditText etOTP = (EditText) dialog.findViewById(R.id.etOtp);

        rlButtonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String enterOTP = etOTP.getText().toString();
                if (!enterOTP.equals("")) {
                    if (clickOK != null) {
                        clickOK.onClick(v);
                    }
                    EventBus.getDefault().post(new ThanhToanViPha02OTPEvent(etOTP.getText().toString()));
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, context.getString(R.string.tv_request_otp), Toast.LENGTH_SHORT).show();
                }
            }
        });
        rlButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Collects a phone number and posts it as AddMemberEvent. There is no callback, so a caller
     * learns of the number only by subscribing to that event. Empty input shows a toast and keeps
     * the dialog open; cancel only dismisses.
     */
    public static void showDialogAddFamilyMember(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_add_family_member);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.6f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        RelativeLayout rlButtonLogin = (RelativeLayout) dialog.findViewById(R.id.rlButtonConfirm);
        RelativeLayout rlButtonCancel = (RelativeLayout) dialog.findViewById(R.id.rlButtonCancel);

        final EditText etPhoneNumber = (EditText) dialog.findViewById(R.id.etPhoneNumber);

        rlButtonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String enterPhoneNumber = etPhoneNumber.getText().toString();
                if (!enterPhoneNumber.equals("")) {
                    // The number is sent exactly as typed, with no format or length check here.
                    EventBus.getDefault().post(new AddMemberEvent(etPhoneNumber.getText().toString()));
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, context.getString(R.string.tv_nhap_so), Toast.LENGTH_SHORT).show();
                }
            }
        });
        rlButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Delete confirmation with a fixed question. Unlike the other two-button dialogs, cancel does
     * not call clickOK; it only logs ALERT_CANCEL, and only when clickOK is given, so the caller
     * is told only about confirmation.
     */
    public static void showDialogBeforeDeleteItem(Context context, final View.OnClickListener clickOK) {
        final String startDate = CommonUtils.getCurrentDateFullForm();
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_alert_before_register);

        RelativeLayout rlButtonLogin = (RelativeLayout) dialog.findViewById(R.id.rlButtonLogin);
        RelativeLayout rlButtonCancel = (RelativeLayout) dialog.findViewById(R.id.rlButtonCancel);
        TextView textViewMessage = (TextView) dialog.findViewById(R.id.tvDialogMessage);
        TextView tvRegisterButton = (TextView) dialog.findViewById(R.id.tvRegisterButton);
        tvRegisterButton.setText(context.getString(R.string.tv_delete));
        textViewMessage.setText(context.getString(R.string.tv_ask_before_delete));
        rlButtonLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                    logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_OK, context.getString(R.string.tv_ask_before_delete));
                }
                dialog.dismiss();
            }
        });
        rlButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOK != null) logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_CANCEL, context.getString(R.string.tv_ask_before_delete));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Delete confirmation whose question names servicePackCode. Both buttons call clickOK with
     * their view and, when it is given, log their action with the formatted question.
     */
    public static void showDialogBeforeDeleteItemHomeBundle(Context context, String servicePackCode, final View.OnClickListener clickOK) {
        final String startDate = CommonUtils.getCurrentDateFullForm();
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_alert_before_register);

        RelativeLayout rlButtonLogin = (RelativeLayout) dialog.findViewById(R.id.rlButtonLogin);
        RelativeLayout rlButtonCancel = (RelativeLayout) dialog.findViewById(R.id.rlButtonCancel);
        TextView textViewMessage = (TextView) dialog.findViewById(R.id.tvDialogMessage);
        TextView tvRegisterButton = (TextView) dialog.findViewById(R.id.tvRegisterButton);

        tvRegisterButton.setText(context.getString(R.string.tv_delete));
        textViewMessage.setText(String.format(context.getString(R.string.tv_ask_before_delete_home_bundle), servicePackCode));
        rlButtonLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                    logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_OK, String.format(context.getString(R.string.tv_ask_before_delete_home_bundle), servicePackCode));
                }
                dialog.dismiss();
            }
        });
        rlButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                    logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_CANCEL, String.format(context.getString(R.string.tv_ask_before_delete_home_bundle), servicePackCode));
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Confirmation with a caller message on a full-width layout whose buttons are Button views. A
     * null message keeps the layout's text. Both buttons call clickOK and log their action only
     * when clickOK is given, as in the other confirmations.
     */
    public static void showDialogBeforeAddWithMessage(Context context, String message, final View.OnClickListener clickOK) {
        final String startDate = CommonUtils.getCurrentDateFullForm();
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_alert_before_register_2020);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.6f;
        // MATCH_PARENT widens the dialog window to the full available width instead of wrapping
        // its content; setAttributes applies the change.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);

        Button btnAccept = (Button) dialog.findViewById(R.id.rlButtonLogin);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        TextView textViewMessage = (TextView) dialog.findViewById(R.id.tvContent);
        btnAccept.setText(context.getString(R.string.tv_ok));
        if (message != null) {
            textViewMessage.setText(message);
        }
        btnAccept.setOnClickListener(v -> {
            if (clickOK != null) {
                clickOK.onClick(v);
                logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_OK, message);
            }
            dialog.dismiss();
        });
        btnCancel.setOnClickListener(v -> {
            if (clickOK != null) {
                clickOK.onClick(v);
                logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_CANCEL, message);
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Single-button dialog on the login layout with a caller label and message. Pressing the
     * button calls clickOK when given and dismisses. Nothing is logged, and back cannot close it.
     */
    public static void showDialogChangePass(Context context, String buttonText, String message, final View.OnClickListener clickOK) {
        CommonUtils.getCurrentDateFullForm();
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_alert_login);

        RelativeLayout rlButtonLogin = (RelativeLayout) dialog.findViewById(R.id.rlButtonLogin);
        TextView textViewMessage = (TextView) dialog.findViewById(R.id.tvDialogMessage);
        TextView tvComplete = (TextView) dialog.findViewById(R.id.tvLoginStartApp);
        // buttonText is shown as given; null leaves the button label empty.
        tvComplete.setText(buttonText);
        if (message != null) {
            textViewMessage.setText(message);
        }

        rlButtonLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                }

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Behaves like showDialogBeforeAddWithMessage, but uses the standard register layout with an
     * OK label on a blue rounded background.
     */
    public static void showDialogBeforeAddWithMessageBlue(Context context, String message, final View.OnClickListener clickOK) {
        final String startDate = CommonUtils.getCurrentDateFullForm();
        final Dialog dialog = new Dialog(context);


        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_alert_before_register);

        RelativeLayout rlButtonLogin = (RelativeLayout) dialog.findViewById(R.id.rlButtonLogin);
        RelativeLayout rlButtonCancel = (RelativeLayout) dialog.findViewById(R.id.rlButtonCancel);
        TextView textViewMessage = (TextView) dialog.findViewById(R.id.tvDialogMessage);
        TextView tvRegisterButton = (TextView) dialog.findViewById(R.id.tvRegisterButton);
        tvRegisterButton.setBackground(context.getResources().getDrawable(R.drawable.btn_blue_conner));
        tvRegisterButton.setText(context.getString(R.string.tv_ok));

        if (message != null) {
            textViewMessage.setText(message);
        }

        rlButtonLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                    logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_OK, message);

                }
                dialog.dismiss();
            }
        });
        rlButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                    logService(startDate, CommonUtils.getCurrentDateFullForm(), ALERT_CANCEL, message);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows msg with only a close icon. Back cannot close the dialog, so the icon is the only way
     * out, and it calls nothing.
     */
    public static void showDialogGameLixi(Context context, String msg) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_game_li_xi);

        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        ImageView ivCancel = (ImageView) dialog.findViewById(R.id.ivCancel);

        tvMessage.setText(msg);

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Result dialog after a number is held: mdn is formatted into the message. Both relabelled
     * buttons call clickOK with their view before closing, so the caller chooses the next step by
     * the view it receives.
     */
    public static void showDialogGiuSoThanhCong(Context context, String mdn, final View.OnClickListener clickOK) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_alert_before_register);

        RelativeLayout rlButtonLogin = (RelativeLayout) dialog.findViewById(R.id.rlButtonLogin);
        RelativeLayout rlButtonCancel = (RelativeLayout) dialog.findViewById(R.id.rlButtonCancel);
        TextView textViewMessage = (TextView) dialog.findViewById(R.id.tvDialogMessage);
        TextView tvBtnSubmit = (TextView) dialog.findViewById(R.id.tvRegisterButton);
        TextView tvCancelButton = (TextView) dialog.findViewById(R.id.tvButtonCancel);
        tvBtnSubmit.setText(context.getString(R.string.tv_so_dang_giu));
        tvCancelButton.setText(context.getString(R.string.tv_doi_so));

        textViewMessage.setText(String.format(context.getString(R.string.tv_giu_thanh_cong), mdn));
        rlButtonLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                }
                dialog.dismiss();
            }
        });
        rlButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOK != null) {
                    clickOK.onClick(v);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Framework AlertDialog with confirm and cancel labels from resources. Back does not dismiss
     * it. A null listener makes that button simply close the dialog.
     */
    public static void showMessageOKCancel(Context context, String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener noListener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(context.getResources().getText(R.string.tv_confirm), okListener)
                .setNegativeButton(context.getResources().getText(R.string.tv_cancel), noListener)
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Sends one usage record to the server: the action, the shown text as output, IN_PUT as input,
     * the current customer id and subscriber number, and the start and end times. Null or empty
     * ids are sent as empty strings, and null dates are left unset on the model. The call is
     * asynchronous, and its outcome does not reach the caller.
     */
    public static void logService(String startDate, String endDate, String action, String msg) {
        LogDoiDauSoPostModel logDoiDauSoPostModel = new LogDoiDauSoPostModel();
        logDoiDauSoPostModel.setAction(action);
        logDoiDauSoPostModel.setOutPut(msg);
        logDoiDauSoPostModel.setInput(IN_PUT);

        // For example, with API_CUST_ID null or "", the record carries an empty customer id
        // instead of null.
        if (AppVNPT.API_CUST_ID != null && !AppVNPT.API_CUST_ID.equals("")) {
            logDoiDauSoPostModel.setCustomerId(AppVNPT.API_CUST_ID);
        } else {
            logDoiDauSoPostModel.setCustomerId("");
        }

        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            logDoiDauSoPostModel.setMsisdn(AppVNPT.API_MSISDN);
        } else {
            logDoiDauSoPostModel.setMsisdn("");
        }
        if (startDate != null) {
            logDoiDauSoPostModel.setStartDate(startDate);
        }

        if (endDate != null) {
            logDoiDauSoPostModel.setEndDate(endDate);
        }

        // Retrofit runs the request off the main thread and delivers the callback on Android's
        // main thread, so dialog clicks are not held up by the network.
        apiService.postLogDoiSo(logDoiDauSoPostModel).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    // A success response is only read, and failures reach an empty handler, so a
                    // lost log record has no effect on any dialog.
                    if (response.isSuccessful()) {
                        response.body();
                    }
                } catch (Exception e) {
                    return;
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {

            }
        });
    }
}
