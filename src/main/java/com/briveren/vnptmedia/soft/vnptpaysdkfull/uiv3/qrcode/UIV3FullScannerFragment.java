/*
 * Turns camera scans into app navigation: a ZXing scanner view decodes barcodes, and each decoded
 * text is matched against marker substrings and read as two-digit tag, two-digit length and value
 * fields to decide which screen, dialog or background request follows. Flash, autofocus, chosen
 * formats and camera id live in fields that survive recreation through the saved-state bundle, and
 * the options menu and the selector dialogs change them. handleResult runs the marker chain and
 * then shared routing checks. These open merchant or detail screens, start InquireTask or
 * GetListProductTask, or show the text or a link. Those tasks finish on the UI thread by opening a
 * payment or package screen or a dialog, most dialogs resume scanning by calling onResume(), and
 * login detours come back through onActivityResult.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.tv.GetPackageDetailTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.ProvinceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qrcode.QrContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qrcode.QrInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qrcode.QrResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetListProductRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetListProductResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetProductInfoRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetProductInfoResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductInfoData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceTransactionDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment.LoginInputPhoneWithFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Encryption;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.zxing.ZXingScannerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.regex.Pattern;

import org.codehaus.jackson.map.ObjectMapper;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * The scanner view reports decodes to handleResult once onResume registers this fragment as its
 * handler. The format and camera selector dialogs are given this fragment and answer through
 * onFormatsSaved and onCameraSelected. The inner tasks are non-static, so they read and write this
 * fragment's fields and call its getContext() and startActivity().
 */
public class UIV3FullScannerFragment extends Fragment implements
        MessageDialogFragment.MessageDialogListener,
        ZXingScannerView.ResultHandler,
        FormatSelectorDialogFragment.FormatSelectorDialogListener,
        CameraSelectorDialogFragment.CameraSelectorDialogListener {

    /**
     * Created in onCreateView; onResume, onPause, onStop, the menu handler and onCameraSelected
     * dereference it without a null check, so they rely on the view having been created first.
     */
    private ZXingScannerView mScannerView;
    /**
     * The flash and autofocus flags hold the camera settings: they are re-applied whenever the
     * camera starts (onResume, onCameraSelected), toggled from the menu and written to the saved
     * state.
     */
    private boolean mFlash;
    private boolean mAutoFocus;
    /**
     * Positions into ZXingScannerView.ALL_FORMATS, not format values. Null or empty means every
     * format; setupFormats replaces that with the full index list, e.g. 0, 1, ..., N-1 for N
     * formats.
     */
    private ArrayList<Integer> mSelectedIndices;
    /**
     * -1 is the value used until a camera is picked; it is passed unchanged to startCamera and
     * saved under CAMERA_ID.
     */
    private int mCameraId = -1;
    /**
     * mInquireTask is reset only in its onCancelled, mGetListProductTask in both onCancelled and
     * onPostExecute; each scan that takes those paths creates a new task object.
     */
    private InquireTask mInquireTask = null;
    private GetListProductTask mGetListProductTask = null;
    /**
     * Created in GetListProductTask.onPostExecute for the package-detail request; its listener
     * continues the TV package flow.
     */
    private GetPackageDetailTask mGetPackageDetailTask;
    /**
     * Inquire id from the last inquiry that returned bills; set in InquireTask.onPostExecute just
     * before it is sent to the payment screen.
     */
    private String billingInquireResponse = "";

    /**
     * Static, so the receiver and amount parsed from a transfer code outlive this fragment
     * instance and are still there when continueRequest runs after the login activity returns with
     * request code 11. Each transfer scan clears both before parsing.
     */
    private static String phoneNumber = "";
    private static String amount = "";
    /**
     * Raw text of the most recent event code. It is not put in the saved-state bundle, so
     * openActivityEvent sends whatever this instance last stored.
     */
    private String qrContentEvent;
    /**
     * Replaced by each getProVince call, which runs the task and waits for its result.
     */
    private getProvinceTask mGetProvince;

    /**
     * Resumes the transfer interrupted by the login prompt. Only request code 11 does anything; it
     * rebuilds, with type 0, the same intent as the logged-in transfer path in handleResult from
     * the static phoneNumber and amount.
     */
    private void continueRequest(int requestCode) {
        if (requestCode == 11) {
            Intent intent = new Intent(getContext(), ActivityMoneyTransfer.class);
            intent.putExtra("type", 0);
            intent.putExtra("receiver_id", phoneNumber);
            intent.putExtra("amount", amount);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Without this the fragment's onCreateOptionsMenu is not called, and the flash, focus,
        // format and camera items never appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mScannerView = new ZXingScannerView(getActivity());   // Programmatically initialize the scanner view
        // Keys match those written in onSaveInstanceState. The defaults here and in the else
        // branch (flash off, autofocus on, all formats, camera -1) are the same, so a bundle
        // missing a key behaves like a fresh start.
        if (savedInstanceState != null) {
            mFlash = savedInstanceState.getBoolean("FLASH_STATE", false);
            mAutoFocus = savedInstanceState.getBoolean("AUTO_FOCUS_STATE", true);
            mSelectedIndices = savedInstanceState.getIntegerArrayList("SELECTED_FORMATS");
            mCameraId = savedInstanceState.getInt("CAMERA_ID", -1);
        } else {
            mFlash = false;
            mAutoFocus = true;
            mSelectedIndices = null;
            mCameraId = -1;
        }
        // Runs after the indices are restored so the new view is configured before it is returned;
        // a null list is expanded to all formats here.
        setupFormats();
        return mScannerView;    // Set the scanner view as the content view
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dialog buttons call onResume() directly to restart scanning after a result, while the
        // fragment is already resumed, so the camera is stopped first and then restarted with the
        // current id.
        mScannerView.stopCamera();
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        // The handler is set before startCamera so the first decode of the new preview already
        // reaches handleResult; flash and autofocus are applied after the start.
        mScannerView.startCamera(mCameraId);
        mScannerView.setFlash(mFlash);
        mScannerView.setAutoFocus(mAutoFocus);
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();           // Stop camera on pause
        // Dismisses the scan-result and format dialogs by tag so they are not left open over a
        // scanner whose camera has stopped; the camera selector dialog is not included here.
        closeMessageDialog();
        closeFormatsDialog();
    }

    @Override
    public void onStop() {
        super.onStop();
        // stopCamera also runs in onPause and at the start of onResume, so this code calls it
        // repeatedly and does not track whether the camera is running.
        mScannerView.stopCamera();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem menuItem;

        // Titles reflect the flags at the moment the menu is built; onOptionsItemSelected keeps
        // them in step afterwards by retitling the clicked item.
        if(mFlash) {
            menuItem = menu.add(Menu.NONE, R.id.menu_flash, 0, "Flash [ON]");
        } else {
            menuItem = menu.add(Menu.NONE, R.id.menu_flash, 0, "Flash [OFF]");
        }
        // Each of the four items is added with SHOW_AS_ACTION_NEVER, so all of them sit in the
        // overflow menu.
        MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_NEVER);

        if(mAutoFocus) {
            menuItem = menu.add(Menu.NONE, R.id.menu_auto_focus, 0, "Auto Focus [ON]");
        } else {
            menuItem = menu.add(Menu.NONE, R.id.menu_auto_focus, 0, "Auto Focus [OFF]");
        }
        MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_NEVER);

        menuItem = menu.add(Menu.NONE, R.id.menu_formats, 0, "Formats");
        MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_NEVER);

        menuItem = menu.add(Menu.NONE, R.id.menu_camera_selector, 0, "Chọn camera");
        MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Each toggle flips the field, retitles the item and pushes the new value to the scanner
        // view, so the menu text, the saved state and the camera stay in agreement.
        if(itemId == R.id.menu_flash) {
            mFlash = !mFlash;
            if(mFlash) {
                item.setTitle("Flash [ON]");
            } else {
                item.setTitle("Flash [OFF]");
            }
            mScannerView.setFlash(mFlash);
            return true;
        } else if(itemId == R.id.menu_auto_focus) {
            mAutoFocus = !mAutoFocus;
            if(mAutoFocus) {
                item.setTitle("Auto Focus [ON]");
            } else {
                item.setTitle("Auto Focus [OFF]");
            }
            mScannerView.setAutoFocus(mAutoFocus);
            return true;
        } else if(itemId == R.id.menu_formats) {
            // The dialog gets the current indices and reports the choice through onFormatsSaved;
            // it is shown on the activity's fragment manager under the tag that closeFormatsDialog
            // looks up.
            DialogFragment fragment = FormatSelectorDialogFragment.newInstance(this, mSelectedIndices);
            fragment.show(getActivity().getSupportFragmentManager(), "format_selector");
            return true;
        } else if(itemId == R.id.menu_camera_selector) {
            mScannerView.stopCamera();  // Stop camera here to release it for the CameraSelectorDialogFragment to use
            // The camera stays stopped while this dialog is open and is restarted only in
            // onCameraSelected.
            DialogFragment cFragment = CameraSelectorDialogFragment.newInstance(this, mCameraId);
            cFragment.show(getActivity().getSupportFragmentManager(), "camera_selector");
            return true;
        }
        // Ids not handled above go to the default handling and are not consumed here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // These four keys are the whole persisted state; the scanned content fields, the inquire
        // id and the static transfer values are not saved.
        state.putBoolean("FLASH_STATE", mFlash);
        state.putBoolean("AUTO_FOCUS_STATE", mAutoFocus);
        state.putIntegerArrayList("SELECTED_FORMATS", mSelectedIndices);
        state.putInt("CAMERA_ID", mCameraId);
    }

    @Override
    public void onFormatsSaved(ArrayList<Integer> selectedIndices) {
        // An empty list from the dialog is not kept as-is: setupFormats turns it back into the
        // full list, so an empty choice means every format.
        mSelectedIndices = selectedIndices;
        setupFormats();
    }

    @Override
    public void onCameraSelected(int cameraId) {
        // Restarts the camera that onOptionsItemSelected stopped before opening the selector, and
        // re-applies flash and autofocus after the start as onResume does.
        mCameraId = cameraId;
        mScannerView.startCamera(mCameraId);
        mScannerView.setFlash(mFlash);
        mScannerView.setAutoFocus(mAutoFocus);
    }

    public void closeDialog(String dialogName) {
        // Dialogs are shown on the activity's support fragment manager, so they are looked up
        // there by tag; a tag with no fragment is ignored. getActivity() must be non-null, so the
        // fragment must be attached.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        DialogFragment fragment = (DialogFragment) fragmentManager.findFragmentByTag(dialogName);
        if(fragment != null) {
            fragment.dismiss();
        }
    }

    public void closeMessageDialog() {
        closeDialog("scan_results");
    }

    public void closeFormatsDialog() {
        closeDialog("format_selector");
    }

    public void setupFormats() {
        List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
        // A null or empty selection is replaced by the full index list, which also makes the next
        // saved state hold explicit indices.
        if(mSelectedIndices == null || mSelectedIndices.isEmpty()) {
            mSelectedIndices = new ArrayList<Integer>();
            for(int i = 0; i < ZXingScannerView.ALL_FORMATS.size(); i++) {
                mSelectedIndices.add(i);
            }
        }

        // Each stored index must lie within ALL_FORMATS; an out-of-range index makes get() throw.
        for(int index : mSelectedIndices) {
            formats.add(ZXingScannerView.ALL_FORMATS.get(index));
        }
        // Without a view the indices are still fixed up and stored; onCreateView calls this again
        // after creating the view.
        if(mScannerView != null) {
            mScannerView.setFormats(formats);
        }
    }

    /**
     * Entry point for every decoded code. The text goes to the first branch whose marker matches,
     * in this order: MYTVSELTCARE, VIETINBANK or VINAPHONE, FENBENO with MYTVNETBOX, FENBENO with
     * MYQRTRANSFER, QREVENT, MYTV, and last a generic tag-length-value payment payload. Markers
     * tested with indexOf > 0 do not match when they begin at the first character. Dialog buttons
     * restart scanning by calling onResume(). For the payment branches, the checks after the
     * if-chain decide which screen opens.
     */
    @Override
    public void handleResult(com.google.zxing.Result rawResult) {

        try {
            // Plays the default notification sound as scan feedback. Any failure, including
            // getRingtone returning null, is swallowed so the scan is still handled.
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getActivity().getApplicationContext(), notification);
            r.play();
        } catch (Exception ex) {

        }

        // Both holders start empty and are filled only by the branch that parses them; the routing
        // after the marker chain reads qrVnPayContent even when no branch touched it.
        QrContent qrContent = new QrContent();
        QrVnPayContent qrVnPayContent = new QrVnPayContent();
        String sContent = rawResult.getText();
        Log.e("-----Qr",sContent);
        Pattern locatePatternHCC = Pattern.compile("^(.*)01[0-9][0-9]HCC(.*)$");
        Pattern locatePatternhcc = Pattern.compile("^(.*)01[0-9][0-9]hcc(.*)$");

        // Empty decoded text ends handling with no dialog and no call to onResume().
        if (sContent == null || sContent.equalsIgnoreCase("")) {

        } else {
            // qr starts non-null and a branch sets it to null to mark a failed parse. guidMerchant
            // stays empty unless a tag 26 parser stores a guid. The routing after the chain uses
            // these two values to choose between an inquiry, the text or link dialogs, and the
            // merchant screens.
            QrResponse qr = new QrResponse();
            MyTvNetIntent mytvinent = new MyTvNetIntent();
            String guidMerchant = "";
            Intent intent;

            if (sContent.indexOf("MYTVSELTCARE") > 0) {
                // Assumes the payload opens with two six-character fields (two-digit tag, length
                // 02, two-character value), so skipping 12 characters leaves tmp starting at the
                // next field's tag.
                String tmp = sContent.substring(12);
                // Characters 2-3 of tmp are that field's length. Example: tmp beginning "2614"
                // gives length "14" and merchantInfo = tmp.substring(0, 18), which holds the tag,
                // the length and the 14-character value.
                String length = tmp.substring(2, 4);
                String merchantInfo;
                String cType;
                try {
                    // Parsed only to validate: a non-numeric length throws NumberFormatException
                    // and the catch below rejects the code.
                    Integer.parseInt(length);
                    // The bound is compared with sContent, not tmp, so a length running past the
                    // end of tmp makes substring throw, which the same catch turns into a
                    // rejection.
                    merchantInfo = tmp.substring(0, Integer.parseInt(length) <= sContent.length() ? Integer.parseInt(length) + 4 : sContent.length());
                    // Returns the tag 26 value, or null when merchantInfo does not start with tag
                    // 26 whose first subfield is tag 00; null and empty are both rejected just
                    // below.
                    cType = getMerchantProvider(String.valueOf(merchantInfo));
                } catch (Exception ex) {
                    UIV3AlertDialogOneButton mAlertDialog = new UIV3AlertDialogOneButton(getContext());
                    mAlertDialog.setTitle("Thông Báo")
                            .setContent("Mã QR code không hợp lệ!")
                            .setButtonTitle("Đồng Ý")
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onResume();
                                }
                            }).show();
                    return;
                }

                if (TextUtils.isEmpty(cType)) {
                    UIV3AlertDialogOneButton mAlertDialog = new UIV3AlertDialogOneButton(getContext());
                    mAlertDialog.setTitle("Thông Báo")
                            .setContent("Mã QR code không hợp lệ!")
                            .setButtonTitle("Đồng Ý")
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onResume();
                                }
                            }).show();
                    return;
                }
                try {
                    // Reads the tag 26 subfields into qrVnPayContent; a non-empty guid is what the
                    // routing after the chain needs before this branch can open a screen.
                    getVnPayMerchant(qrVnPayContent, merchantInfo);
                    guidMerchant = qrVnPayContent.getGuidMerchant();

                    // cType begins with subfield tag 00, which getMerchantProvider requires, so
                    // indexOf > 0 here means the marker appears anywhere in the tag 26 value.
                    // Without it this branch leaves qrVnPayContent with only the guid and merchant
                    // id.
                    if (cType.indexOf("fenbeno") > 0) {
                        // Runs after getVnPayMerchant, so its subfield 00 guid and subfield 01
                        // merchant id overwrite what that parser stored.
                        getFenbeNoMerchant(qrVnPayContent, merchantInfo);
                        qrVnPayContent.setQrCode(sContent);
                        // Parses the whole payload from its first character, so tags 00 and 01 are
                        // read again here, along with tags 80 and 81.
                        qrVnPayContent = getHCCQrContent(qrVnPayContent, sContent);

                        String moreInfo = qrVnPayContent.getMoreInfor();
                        // Tag 81 text split on '#' must give at least five parts when it holds any
                        // '#'. Example: "a#b#c" gives 3 parts and is rejected, "a#b#c#d#e" gives 5
                        // and passes, and text without '#' passes unchecked.
                        if (moreInfo.contains("#") && (moreInfo.split("#")).length<5) {
                            UIV3AlertDialogOneButton mAlertDialog = new UIV3AlertDialogOneButton(getContext());
                            mAlertDialog.setTitle("Thông Báo")
                                    .setContent("Mã QR code không hợp lệ!")
                                    .setButtonTitle("Đồng Ý")
                                    .setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            onResume();
                                        }
                                    }).show();
                            return;
                        }
                        // isMyTV true is what the first check after the chain tests before opening
                        // the detail screen with QR_MYTV set.
                        qrVnPayContent.setMyTV(true);
                        qrVnPayContent.setForHCC(false);

                        if (!TextUtils.isEmpty(qrVnPayContent.getAmount())) {
                            // fails on a non-numeric amount
                            Long.valueOf(qrVnPayContent.getAmount());
                        }
                    }

                } catch (Exception ex) {
                    UIV3AlertDialogOneButton mAlertDialog = new UIV3AlertDialogOneButton(getContext());
                    mAlertDialog.setTitle("Thông Báo")
                            .setContent("Mã QR code không hợp lệ!")
                            .setButtonTitle("Đồng Ý")
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onResume();
                                }
                            }).show();
                    return;
                }
            } else if (sContent.indexOf("VIETINBANK") > 0 || sContent.indexOf("VINAPHONE") > 0) {
                QrInfo myTvQrInfo = new QrInfo();
                // cType becomes the service id sent by InquireTask: "1" by default, "2" when the
                // text contains "CUOC MANG DI DONG" after its first character.
                String cType = "1";
                try {
                    int posi = sContent.indexOf("CUOC MANG DI DONG");
                    if (posi > 0) {
                        cType = "2";
                    }
                    // The top-level parse supplies tag 62, and getQrInfo then reads its subfields
                    // 01, 06, 07 and 08. An empty or missing tag 62 leaves myTvQrInfo empty.
                    qrContent = getQrContent(sContent);
                    String moreInfo = qrContent.getMoreInfo();
                    if (moreInfo ==null || moreInfo.equalsIgnoreCase("")) {

                    } else {
                        myTvQrInfo = getQrInfo(moreInfo);
                    }

                } catch (Exception e) {
                    // Any parse error sets qr to null, which sends this code to the plain-text or
                    // link handling after the chain instead of an inquiry, unless the MYTV check
                    // returns first.
                    Log.e("-----LOI: ", e.getMessage());
                    qr = null;
                }

                if (myTvQrInfo != null) {
                    try {
                        // Subfield 06 becomes the customer id and subfield 07 the province id. The
                        // empty catch absorbs the NullPointerException thrown when qr was nulled
                        // above.
                        qr.setCustomerId(myTvQrInfo.getConsumerId());
                        qr.setProvinceId(myTvQrInfo.getTerminalId());
                        qr.setServiceId(cType);
                    }catch (Exception e){

                    }

                }

                // A parsed code without a customer id is rejected here; one with an id continues
                // to the routing after the chain, which starts InquireTask with these three
                // values.
                if (qr != null && qr.getCustomerId() == null) {
                    UIV3AlertDialogOneButton mAlertDialog = new UIV3AlertDialogOneButton(getContext());
                    mAlertDialog.setTitle("Thông Báo")
                            .setContent("Mã QR code không hợp lệ!")
                            .setButtonTitle("Đồng Ý")
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onResume();
                                }
                            }).show();
                    return;
                }

            } else if (sContent.indexOf("FENBENO") >= 0 && sContent.indexOf("MYTVNETBOX") >= 0) {
                // Opens the TV service screen directly without parsing fields. Because MYTVNETBOX
                // contains MYTV, the MYTV check after the chain then returns unless the first MYTV
                // in the text sits at index 0.
                intent = new Intent(getContext(), TvServiceDetailActivity.class);
                TvServiceItem tvServiceItem = new TvServiceItem(R.drawable.mytv, "Truyền hình MyTV Net");
                intent.putExtra("tvServiceItem", tvServiceItem);
                startActivity(intent);

            } else if (sContent.indexOf("FENBENO") >= 0 && sContent.indexOf("MYQRTRANSFER") >= 0) {
                // Example: "FENBENO|MYQRTRANSFER|receiver_id:R1|amount:50000" sets phoneNumber to
                // "R1" and amount to "50000". Key names match in any case. Only the text between
                // the first and second ':' is kept. A missing key leaves the static field empty.
                phoneNumber = "";
                amount = "";
                String[] qrArray = sContent.split("\\|");

                if (qrArray != null && qrArray.length > 0) {
                    for (String s : qrArray) {
                        if (s.contains(":")) {
                            String[] splitS = s.split(":");
                            if (splitS.length >= 2) {
                                try {
                                    if (splitS[0].equalsIgnoreCase("receiver_id")) {
                                        phoneNumber = splitS[1];
                                    } else if (splitS[0].equalsIgnoreCase("amount")) {
                                        amount = splitS[1];
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }
                // With a session the transfer screen opens at once; otherwise the user is asked to
                // log in and the transfer resumes in onActivityResult through continueRequest. qr
                // is still non-null, so the routing after the chain stops at the qr check.
                if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                    intent = new Intent(getContext(), ActivityMoneyTransfer.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("receiver_id", phoneNumber);
                    intent.putExtra("amount", amount);
                    startActivity(intent);
                } else {
                    // The negative handler below is empty, so declining does not call onResume().
                    UIV3AlertDialogTwoButton mAlertDialogTwoButton = new UIV3AlertDialogTwoButton(getContext());
                    //Cần báo người dùng để user click thì chuyển sang màn hình login phone
                    mAlertDialogTwoButton.setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                            .setContent("Bạn vui lòng đăng nhập để sử dụng tính năng")
                            .setNegativeTitle("Bỏ qua")
                            .setPositiveTitle(getActivity().getString(R.string.bus_exceed_choose_accept))
                            .setNegativeClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            })
                            .setPositiveClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent gotoLogin = new Intent(getContext(), LoginInputPhoneWithFragment.class);
                                    gotoLogin.putExtra("action", "LOGIN_V3");
                                    // Request code 11 is what onActivityResult matches to resume
                                    // the transfer with the stored receiver and amount.
                                    startActivityForResult(gotoLogin, 11);
                                }
                            })
                            .show();
                }
            } else if (sContent.indexOf("QREVENT") >= 0) {
                // Stored in a field because the event screen may open only later, from
                // onActivityResult after a login.
                qrContentEvent = sContent;
                // Fields are "key:value" pairs separated by '|'
                String[] qrArray = sContent.split("\\|");

                boolean login = false;
                if (qrArray != null && qrArray.length > 0) {
                    for (String s : qrArray) {
                        if (s.contains(":")) {
                            String[] splitS = s.split(":");
                            if (splitS.length >= 2) {
                                try {
                                    // Only the value "1" requires login, and the key matches in
                                    // any case; a missing login_req field or any other value opens
                                    // the event without a session check, and a later login_req
                                    // field overrides an earlier one. Example:
                                    // "QREVENT|login_req:1" without a session shows the login
                                    // prompt.
                                    if (splitS[0].equalsIgnoreCase("login_req")) {
                                        login = (splitS[1].equalsIgnoreCase("1"));
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }
                if (login && !SessionManager.getInstance(getActivity()).isLoggedIn()) {

                    UIV3AlertDialogTwoButton mAlertDialogTwoButton = new UIV3AlertDialogTwoButton(getContext());
                    //Cần báo người dùng để user click thì chuyển sang màn hình login phone
                    mAlertDialogTwoButton.setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                            .setContent("Bạn vui lòng đăng nhập để sử dụng tính năng")
                            .setNegativeTitle("Bỏ qua")
                            .setPositiveTitle(getActivity().getString(R.string.bus_exceed_choose_accept))
                            .setNegativeClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            })
                            .setPositiveClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent gotoLogin = new Intent(getContext(), LoginInputPhoneWithFragment.class);
                                    gotoLogin.putExtra("action", "LOGIN_V3");
                                    // Request code 124 makes onActivityResult open the event
                                    // screen on success without checking the session again.
                                    startActivityForResult(gotoLogin, 124);
                                }
                            })
                            .show();

                } else {
                    // Reached when login is not required or a session already exists.
                    openActivityEvent();
                }

            } else if (sContent.indexOf("MYTV") > 0) {

                // myTvQrInfo starts as an empty object and stays non-null even when parsing fails,
                // so GetListProductTask still starts, with an empty QrInfo in that case.
                QrInfo myTvQrInfo = new QrInfo();
                try {

                    int posi = sContent.indexOf("CUOC MANG DI DONG");

                    qrContent = getQrContent(sContent);

                    String moreInfo = qrContent.getMoreInfo();

                    if (moreInfo ==null || moreInfo.equalsIgnoreCase("")) {

                    } else {
                        // getQrMyTV also reads subfields 50 to 54 (product id, member key, days,
                        // price, package name), which GetListProductTask compares with the
                        // server's product and package lists.
                        myTvQrInfo = getQrMyTV(moreInfo);
                    }

                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                    qr = null;
                }

                if (myTvQrInfo != null) {
                    try {
                        // The task does its network work in the background; the MYTV check after
                        // the chain then returns, so the rest of handleResult does nothing more
                        // for this code.
                        mGetListProductTask = new GetListProductTask(myTvQrInfo);
                        mGetListProductTask.execute();
                    } catch (Exception e) {
                    }

                }
            } else {
                // Texts under 30 characters skip parsing and are shown as plain text; longer ones
                // get the same 12-character skip and tag 26 extraction as the first branch.
                if (sContent.length() < 30) {

                    UIV3AlertDialogOneButton mAlertDialog = new UIV3AlertDialogOneButton(getContext());
                    mAlertDialog.setTitle("Text QR Code")
                            .setContent(sContent)
                            .setButtonTitle("Đồng Ý")
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onResume();
                                }
                            }).show();
                    return;
                }
                // As in the first branch, an unparseable length, a field running past the text or
                // a missing tag 26 value rejects the code.
                String tmp = sContent.substring(12);
                String length = tmp.substring(2, 4);
                String merchantInfo;
                String cType;
                try {
                    Integer.parseInt(length);
                    merchantInfo = tmp.substring(0, Integer.parseInt(length) <= sContent.length() ? Integer.parseInt(length) + 4 : sContent.length());
                    cType = getMerchantProvider(String.valueOf(merchantInfo));
                } catch (Exception ex) {
                    UIV3AlertDialogOneButton mAlertDialog = new UIV3AlertDialogOneButton(getContext());
                    mAlertDialog.setTitle("Thông Báo")
                            .setContent("Mã QR code không hợp lệ!")
                            .setButtonTitle("Đồng Ý")
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onResume();
                                }
                            }).show();
                    return;
                }

                if (TextUtils.isEmpty(cType)) {
                    UIV3AlertDialogOneButton mAlertDialog = new UIV3AlertDialogOneButton(getContext());
                    mAlertDialog.setTitle("Thông Báo")
                            .setContent("Mã QR code không hợp lệ!")
                            .setButtonTitle("Đồng Ý")
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onResume();
                                }
                            }).show();
                    return;
                }
                try {
                    getVnPayMerchant(qrVnPayContent, merchantInfo);
                    guidMerchant = qrVnPayContent.getGuidMerchant();
                    // A non-empty guid marks a merchant payment code. The markers inside the tag
                    // 26 value choose between the VNPay parser and the fenbeno parser. With
                    // neither marker, only the guid and merchant id are filled.
                    if (!guidMerchant.equals("")) {
                        // cType starts with subfield tag 00, so indexOf > 0 means a marker occurs
                        // anywhere in the tag 26 value. These three markers are tested before the
                        // fenbeno marker, so a value holding both takes this parser.
                        if (cType.indexOf("VNPAY") > 0 || cType.indexOf("908405") > 0 || cType.indexOf("A000000775") > 0) {
                            // The raw text is kept on the object as well as parsed, so the detail
                            // screen receives both.
                            qrVnPayContent.setQrCode(sContent);
                            try {
                                // getVnPayQrContent fills and returns the same object. A parse
                                // error rejects the code.
                                qrVnPayContent = getVnPayQrContent(qrVnPayContent, sContent);

                            } catch (Exception e) {
                                Log.e("-----LOI: ", e.getMessage());
                                qr = null;
                                UIV3AlertDialogOneButton mAlertDialog = new UIV3AlertDialogOneButton(getContext());
                                mAlertDialog.setTitle("Thông Báo")
                                        .setContent("Mã QR code không hợp lệ!")
                                        .setButtonTitle("Đồng Ý")
                                        .setButtonClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                onResume();
                                            }
                                        }).show();
                                return;
                            }

                        } else if (cType.indexOf("fenbeno") > 0) {
                            try {
                                getFenbeNoMerchant(qrVnPayContent, merchantInfo);
                                qrVnPayContent.setQrCode(sContent);
                                qrVnPayContent = getHCCQrContent(qrVnPayContent, sContent);
                                // forHCC true sends this code to the first merchant check after
                                // the chain, which opens the detail screen with IS_HCC true, ahead
                                // of the type and method checks.
                                qrVnPayContent.setForHCC(true);

                                if (!TextUtils.isEmpty(qrVnPayContent.getAmount())) {
                                    // fails on a non-numeric amount
                                    Long.valueOf(qrVnPayContent.getAmount());
                                }

                                // A fenbeno code needs subtag 01 of tag 80. Without it the code is
                                // rejected.
                                if (TextUtils.isEmpty(qrVnPayContent.getVnptQrType())) {
                                    UIV3AlertDialogOneButton mAlertDialog = new UIV3AlertDialogOneButton(getContext());
                                    mAlertDialog.setTitle("Thông Báo")
                                            .setContent("Mã QR code không hợp lệ!")
                                            .setButtonTitle("Đồng Ý")
                                            .setButtonClick(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    onResume();
                                                }
                                            }).show();
                                    return;
                                }
                            } catch (Exception e) {
                                Log.e("-----LOI: ", e.getMessage());
                                UIV3AlertDialogOneButton mAlertDialog = new UIV3AlertDialogOneButton(getContext());
                                mAlertDialog.setTitle("Thông Báo")
                                        .setContent("Mã QR code không hợp lệ!")
                                        .setButtonTitle("Đồng Ý")
                                        .setButtonClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                onResume();
                                            }
                                        }).show();
                                return;
                            }
                        }

                    } else {
                        // With an empty guid the text is treated as an encrypted bill code: the
                        // output of Encryption.decryp is split on '|', and four or more parts fill
                        // qr for an inquiry. Example: "C1|P1|CH|NA" gives customer C1, province
                        // P1, channel CH and an empty service id.
                        String decrypQr = Encryption.decryp(sContent);
                        Log.e("-----QrEncryp ", decrypQr);

                        ObjectMapper m = new ObjectMapper();
                        try {
                            String qrArray[] = decrypQr.trim().split("\\|");
                            // Fewer than four parts nulls qr, which sends the raw text to the text
                            // or link handling after the chain.
                            if (qrArray.length < 4) {
                                qr = null;
                            } else {
                                qr.setCustomerId(qrArray[0]);
                                qr.setProvinceId(qrArray[1]);
                                qr.setChannelId(qrArray[2]);
                                // A service part of "NA" in any case is stored as an empty string.
                                qr.setServiceId(qrArray[3].equalsIgnoreCase("NA") ? "" : qrArray[3]);
                            }
                        } catch (Exception e) {
                            // Only logged; qr is left as it was before the failure.
                            Log.e("-----LOI: ", e.getMessage());
                        }
                    }

                } catch (Exception ex) {
                    // Any other exception in this merchant parsing, for example from the
                    // substrings in getVnPayMerchant on a short value, rejects the code.
                    UIV3AlertDialogOneButton mAlertDialog = new UIV3AlertDialogOneButton(getContext());
                    mAlertDialog.setTitle("Thông Báo")
                            .setContent("Mã QR code không hợp lệ!")
                            .setButtonTitle("Đồng Ý")
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onResume();
                                }
                            }).show();
                    return;
                }
            }

            // Only MyTV-marked fenbeno codes from the first branch reach this screen. The return
            // keeps them out of the generic routing below.
            if (sContent.indexOf("MYTVSELTCARE") > 0 && !guidMerchant.equals("") && qrVnPayContent.isMyTV()) {
                Intent qrIntent = new Intent(getActivity(), QrDetailActivity.class);
                qrIntent.putExtra("qrContent", qrVnPayContent);
                qrIntent.putExtra("QR_MYTV", true);
                qrIntent.putExtra("IS_HCC", false);
                startActivity(qrIntent);
                return;
            }

            // MyTV codes are completed by their own task
            if (sContent.indexOf("MYTV") > 0) {
                // Also ends handling for first-branch codes that did not open the detail screen
                // and for MYTVNETBOX codes, since both markers contain MYTV; their only output is
                // what their branch already did.
                return;
            }

            // Without a guid there is no merchant screen: the text goes to an inquiry, to the
            // plain-text dialog or to the link dialog.
            if (guidMerchant.equals("")) {
                // qr is null only after a branch marked a failure, a parse error or a decrypted
                // text with fewer than four parts; otherwise handling ends here, after starting
                // InquireTask when a customer id was set.
                if (qr != null) {
                    if (qr.getCustomerId() != null) {
                        // The date argument is empty; InquireTask turns null or empty arguments
                        // into empty strings and trims the rest.
                        mInquireTask = new InquireTask(qr.getProvinceId(),qr.getCustomerId(),qr.getServiceId(),"");
                        mInquireTask.execute();
                    }
                    return;
                }

                // Text with neither "http" nor "www" anywhere is shown as-is, and the dialog
                // button resumes scanning.
                if (sContent.indexOf("http") < 0 && sContent.indexOf("www") < 0) {
                    UIV3AlertDialogOneButton mAlertDialog = new UIV3AlertDialogOneButton(getContext());
                    mAlertDialog.setTitle("Text QR Code")
                            .setContent(sContent)
                            .setButtonTitle("Đồng Ý")
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onResume();
                                }
                            }).show();
                } else {
                    Log.e("-----vao: ", "ddđ");

                    String tmpUrl;

                    try {
                        ArrayList<?> urlsArr = Util.pullLinks(sContent);
                        if (urlsArr.size() > 0)
                            tmpUrl = urlsArr.get(0).toString();
                        else if (sContent.startsWith("http") || sContent.startsWith("www"))
                            tmpUrl = sContent;
                        else
                            tmpUrl = "";

                    } catch (Exception ex) {
                        tmpUrl = "";
                    }
                    if (!tmpUrl.equalsIgnoreCase("")) {
                        Log.e("-----finalSContent ", tmpUrl);
                        // A local copy for the click listener, which can only capture effectively
                        // final variables, while tmpUrl is assigned in several branches.
                        String finalSContent = tmpUrl;

                        UIV3AlertDialogTwoButton mAlertDialog = new UIV3AlertDialogTwoButton(getContext());
                        mAlertDialog.setTitle("Text QR Code")
                                .setContent(tmpUrl)
                                .setNegativeTitle("Bỏ qua").setPositiveTitle("Mở link")
                                .setNegativeClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        onResume();
                                    }
                                })
                                .setPositiveClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // ACTION_VIEW hands the URI to whatever app handles it.
                                        // This button does not call onResume(); scanning restarts
                                        // through the normal lifecycle when the user comes back.
                                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalSContent));
                                        startActivity(browserIntent);
                                    }
                                }).show();

                    } else {

                        UIV3AlertDialogOneButton mAlertDialog = new UIV3AlertDialogOneButton(getContext());
                        mAlertDialog.setTitle("Thông Báo")
                                .setContent("Mã QR code không hợp lệ!")
                                .setButtonTitle("Đồng Ý")
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        onResume();
                                    }
                                }).show();
                    }
                }
                return;
            }

            // Merchant codes are checked in order: fenbeno-parsed (forHCC), then the unsupported
            // 6205 type with filter 02, then methods 11 and 12. A code matching none of them, such
            // as one with another method value, gets no screen and no dialog.
            if (qrVnPayContent.isForHCC()) {

                Intent qrIntent = new Intent(getActivity(), QrDetailActivity.class);
                qrIntent.putExtra("qrContent", qrVnPayContent);
                qrIntent.putExtra("IS_HCC", true);
                startActivity(qrIntent);
            } else if (qrVnPayContent.getType().equals("6205") && qrVnPayContent.getFilterType().equalsIgnoreCase("02")) {
                UIV3AlertDialogOneButton mAlertDialog = new UIV3AlertDialogOneButton(getContext());
                mAlertDialog.setTitle("Thông Báo")
                        .setContent("Không hỗ trợ định dạng QRCode này!")
                        .setButtonTitle("Đồng Ý")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onResume();
                            }
                        }).show();
            } else if (qrVnPayContent.getMethod().equals("11") || qrVnPayContent.getMethod().equals("12")) {
                Intent qrIntent = new Intent(getActivity(), QrDetailActivity.class);
                qrIntent.putExtra("qrContent", qrVnPayContent);
                startActivity(qrIntent);
            }
        }
    }

    // Fields are read as a 2-digit tag, a 2-digit length and the value; the value of tag 26 is returned
    private String getMerchantProvider(String _sContent) {
        // Null or empty input gives null; otherwise the field must start with tag 26 and its first
        // subfield must be tag 00. Inputs shorter than 6 characters make these substring calls
        // throw, which the callers catch.
        if (_sContent != null) {
            if (_sContent.equals(""))
                return null;
            if (!_sContent.substring(0, 2).equals("26"))
                return null;
            if (!_sContent.substring(4, 6).equals("00"))
                return null;

            String out = "";
            String length = "";
            String content = _sContent;
            int ID = 0;

            // Given the numeric length the callers already validated, the leading tag 26 field is
            // read on the first pass and sets ID to 1, so the loop then ends once content runs
            // out. Example: "2614" + "0004ABCD0102XY" returns "0004ABCD0102XY".
            while (!content.trim().isEmpty() || ID == 0) {
                String rest;
                try {
                    String TAG = content.substring(0, 2);
                    String afterTag = content.substring(2);
                    length = afterTag.substring(0, 2);
                    rest = afterTag.substring(2);
                    // A declared length longer than the remaining text takes what is left instead
                    // of throwing.
                    String value = rest.substring(0, Integer.parseInt(length) <= rest.length() ? Integer.parseInt(length) : rest.length());
                    if (TAG.equals("26")) {
                        ID = 1;
                        out = value;
                        Log.e("===QrScan", ">>>>>>>>>>>>>getMerchantProvider: " + value);
                    }
                } catch (Exception ex) {
                    rest = "";
                }

                // The loop can only end through content becoming empty after ID is set, so a first
                // pass that finds tag 26 is what lets it stop.
                if (!rest.equalsIgnoreCase("") && rest.length() >= Integer.parseInt(length))
                    content = rest.substring(Integer.parseInt(length));
                else
                    content = "";
            }

            return out;
        } else
            return null;

    }

    /**
     * Reads tag 62 subfields of bill codes into a new QrInfo: 01 bill number, 06 consumer id, 07
     * terminal id, 08 purpose. Example: "0603ABC0702P1" sets consumer "ABC" and terminal "P1". An
     * unknown tag stops reading, so fields after it are not stored, and the returned object is
     * never null.
     */
    private QrInfo getQrInfo(String contStr) {
        QrInfo qrInfo = new QrInfo();
        String content = contStr;
        String TAG = "";
        String length = "";
        while (!content.trim().isEmpty()) {
            String value = "";
            String rest;
            try {
                TAG = content.substring(0, 2);
                String afterTag = content.substring(2);
                length = afterTag.substring(0, 2);
                rest = afterTag.substring(2);
                // A truncated last field keeps what is there: "0610AB" yields "AB", then the
                // advance check finds 2 of the declared 10 characters left and ends the loop.
                value = rest.substring(0, Integer.parseInt(length) <= rest.length() ? Integer.parseInt(length) : rest.length());
            } catch (Exception ex) {
                rest = "";
            }
            switch (TAG) {
                case "01":
                    Log.e("===QrScan", ">>>>>>>>>>>>>billNumber: " + value);
                    qrInfo.setBillNumber(value);
                    break;
                case "06":
                    Log.e("===QrScan", ">>>>>>>>>>>>>ConsumerID: " + value);
                    qrInfo.setConsumerId(value);
                    break;
                case "07":
                    Log.e("===QrScan", ">>>>>>>>>>>>>TerminalID: " + value);
                    qrInfo.setTerminalId(value);
                    break;
                case "08":
                    Log.e("===QrScan", ">>>>>>>>>>>>>Purpose: " + value);
                    qrInfo.setPurpose(value);
                    break;
                default:
                    // an unknown tag ends the parsing
                    rest = "";
                    break;
            }
            if (!rest.equalsIgnoreCase("") && rest.length() >= Integer.parseInt(length))
                content = rest.substring(Integer.parseInt(length));
            else
                content = "";
        }
        return qrInfo;
    }

    /**
     * Same field reading as getQrInfo plus subfields 50 to 54 for the TV package, but an unknown
     * tag is skipped rather than ending the loop, so later known subfields are still read.
     * Example: "5003P01520230530555000" sets product id "P01", days "30" and price "55000".
     */
    private QrInfo getQrMyTV(String contStr) {
        QrInfo qrInfo = new QrInfo();
        String content = contStr;
        String TAG = "";
        String length = "";
        while (!content.trim().isEmpty()) {
            String value = "";
            String rest;
            try {
                TAG = content.substring(0, 2);
                String afterTag = content.substring(2);
                length = afterTag.substring(0, 2);
                rest = afterTag.substring(2);
                value = rest.substring(0, Integer.parseInt(length) <= rest.length() ? Integer.parseInt(length) : rest.length());
                Log.e("===QrScan", ">>>>>>>>>>TAG: " + TAG);
            } catch (Exception ex) {
                Log.e("===QrScan", ">>>>>>>>>>EXXX: " + TAG);
                rest = "";
            }
            switch (TAG) {
                case "01":
                    Log.e("===QrScan", ">>>>>>>>>>>>>billNumber: " + value);
                    qrInfo.setBillNumber(value);
                    break;
                case "06":
                    Log.e("===QrScan", ">>>>>>>>>>>>>ConsumerID: " + value);
                    qrInfo.setConsumerId(value);
                    break;
                case "07":
                    Log.e("===QrScan", ">>>>>>>>>>>>>TerminalID: " + value);
                    qrInfo.setTerminalId(value);
                    break;
                case "08":
                    Log.e("===QrScan", ">>>>>>>>>>>>>Purpose: " + value);
                    qrInfo.setPurpose(value);
                    break;
                case "50":
                    Log.e("===QrScan", ">>>>>>>>>>>MaGoiCuoc: " + value);
                    qrInfo.setProductId(value);
                    break;
                case "51":
                    Log.e("===QrScan", ">>>>>>>>>>MaGoi: " + value);
                    qrInfo.setMemberKey(value);
                    break;
                case "52":
                    Log.e("===QrScan", ">>>>>>>>>>NgaySuDung: " + value);
                    qrInfo.setDayOfUse(value);
                    break;
                case "53":
                    Log.e("===QrScan", ">>>>>>>>>>GiaGoi: " + value);
                    qrInfo.setPrice(value);
                    break;
                case "54":
                    Log.e("===QrScan", ">>>>>>>>>>TenGoi: " + value);
                    qrInfo.setPackageName(value);
                    break;
                default:
                    break;
            }

            Log.e("===QrScan", ">>>>>>>>>>Content: " + rest);
            if (!rest.equalsIgnoreCase("") && rest.length() >= Integer.parseInt(length))
                content = rest.substring(Integer.parseInt(length));
            else
                content = "";
        }

        return qrInfo;
    }

    /**
     * Reads the top level of a payment payload into a new QrContent: version, method, tag 26 kept
     * whole, merchant code, currency, country, name, province, postal code, tag 62 and CRC. Tag 54
     * is not among them, so it stops reading like any unknown tag and later fields such as 62 stay
     * unset. Example: "000201010211" gives version "01" and method "11".
     */
    private QrContent getQrContent(String contentStr) {
        Log.e("===QrScan", "getQrContent   ------------------");
        QrContent qrContent = new QrContent();

        String content = contentStr;

        System.out.println("===content: " + content);

        String TAG = "";
        String length = "";
        while (!content.trim().isEmpty() ) {
            String value = "";
            String rest;
            try {
                // TAG is declared outside the loop, so when a read throws part way, the tag from
                // this or the previous pass is still in TAG and the switch stores an empty value
                // under it before the walk ends.
                TAG = content.substring(0, 2);
                String afterTag = content.substring(2);
                length = afterTag.substring(0, 2);
                rest = afterTag.substring(2);
                value = rest.substring(0, Integer.parseInt(length) <= rest.length() ? Integer.parseInt(length) : rest.length());
            } catch (Exception ex) {
                rest = "";
            }
            switch (TAG) {
                case "00":
                    Log.e("===QrScan", ">>>>>>>>>>>>>version: " + value);
                    qrContent.setVersion(value);
                    break;
                case "01":
                    Log.e("===QrScan", ">>>>>>>>>>>>>method: " + value);
                    qrContent.setMethod(value);
                    break;
                case "26":
                    Log.e("===QrScan", ">>>>>>>>>>>>>merchant: " + value);
                    qrContent.setMerchant(value);
                    break;
                case "52":
                    Log.e("===QrScan", ">>>>>>>>>>>>>merchantId: " + value);
                    qrContent.setMerchantValue(value);
                    break;
                case "53":
                    Log.e("===QrScan", ">>>>>>>>>>>>>currentcy: " + value);
                    qrContent.setCurrency(value);
                    break;
                case "58":
                    Log.e("===QrScan", ">>>>>>>>>>>>>country: " + value);
                    qrContent.setContry(value);
                    break;
                case "59":
                    Log.e("===QrScan", ">>>>>>>>>>>>>merchantName: " + value);
                    qrContent.setMerchantName(value);
                    break;
                case "60":
                    Log.e("===QrScan", ">>>>>>>>>>>>>province: " + value);
                    qrContent.setProvince(value);
                    break;
                case "61":
                    Log.e("===QrScan", ">>>>>>>>>>>>>postalCode: " + value);
                    qrContent.setPostalCode(value);
                    break;
                case "62":
                    Log.e("===QrScan", ">>>>>>>>>>>>>moreInfo: " + value);
                    qrContent.setMoreInfo(value);
                    break;
                case "63":
                    Log.e("===QrScan", ">>>>>>>>>>>>>crc: " + value);
                    qrContent.setCrc(value);
                    break;
                default:
                    // an unknown tag ends the parsing
                    rest = "";
                    break;
            }

            // Shared advance rule of these readers: skip the value; if the read failed or fewer
            // characters remain than declared, content becomes empty and the walk ends.
            if (!rest.equalsIgnoreCase("") && rest.length() >= Integer.parseInt(length))
                content = rest.substring(Integer.parseInt(length));
            else
                content = "";
        }

        return qrContent;
    }

    /**
     * Reads the subfields of a tag 26 field after its four-character tag and length. Subfield 00
     * becomes the guid, 01 and 26 are ignored, and any other subfield overwrites the merchant id,
     * so the last such subfield wins. Example: "2614" + "0004ABCD0202XY" sets guid "ABCD" and
     * merchant id "XY". Input not starting with tag 26 and subfield 00 returns with nothing set.
     */
    private void getVnPayMerchant(QrVnPayContent qrContent,String contentStr) {
        // Input shorter than 6 characters makes these substring calls throw; the try around the
        // call in handleResult turns that into a rejection.
        if (contentStr != null && !contentStr.equals("") && contentStr.substring(0,2).equals("26") && contentStr.substring(4,6).equals("00") && !TextUtils.isEmpty(contentStr)) {
            contentStr = contentStr.substring(4);
        } else {
            return;
        }
        String content = contentStr;

        String length = "";
        while (!content.trim().isEmpty() ) {
            String rest;
            try {
                String TAG = content.substring(0, 2);
                String afterTag = content.substring(2);
                length = afterTag.substring(0, 2);
                rest = afterTag.substring(2);
                String value = rest.substring(0, Integer.parseInt(length) <= rest.length() ? Integer.parseInt(length) : rest.length());
                switch (TAG) {
                    case "26":
                    case "01":
                        break;
                    case "00":
                        qrContent.setGuidMerchant(value);
                        break;
                    default:
                        qrContent.setVnpayMerchantId(value);
                        break;
                }
            } catch (Exception ex) {
                rest = "";
            }

            if (!rest.equalsIgnoreCase("") && rest.length() >= Integer.parseInt(length))
                content = rest.substring(Integer.parseInt(length));
            else
                content = "";
        }
    }

    /**
     * Same walk over the tag 26 subfields as getVnPayMerchant, but only subfield 00 (guid) and 01
     * (merchant id) are stored and every other subfield is ignored. Example: "2614" +
     * "0004ABCD0102XY" sets guid "ABCD" and merchant id "XY".
     */
    private void getFenbeNoMerchant(QrVnPayContent qrContent,String contentStr) {
        Log.e("===QrScan", ">>>>>>>>>>>>>getFenbeNoMerchant>>>>>>>>>>>>> ");
        if (contentStr != null && !contentStr.equals("") && contentStr.substring(0,2).equals("26") && contentStr.substring(4,6).equals("00") && !TextUtils.isEmpty(contentStr)) {
            contentStr = contentStr.substring(4);
        } else {
            return;
        }
        String content = contentStr;

        String length = "";
        while (!content.trim().isEmpty() ) {
            String rest;
            try {
                String TAG = content.substring(0, 2);
                String afterTag = content.substring(2);
                length = afterTag.substring(0, 2);
                rest = afterTag.substring(2);
                String value = rest.substring(0, Integer.parseInt(length) <= rest.length() ? Integer.parseInt(length) : rest.length());
                switch (TAG) {
                    case "00":
                        qrContent.setGuidMerchant(value);
                        Log.e("===QrScan", ">>>>>>>>>>>>>setGuidMerchant: " + value);
                        break;
                    case "01":
                        qrContent.setVnpayMerchantId(value);
                        Log.e("===QrScan", ">>>>>>>>>>>>>setVnpayMerchantId: " + value);
                        break;
                    default:
                        break;
                }
            } catch (Exception ex) {
                rest = "";
            }

            if (!rest.equalsIgnoreCase("") && rest.length() >= Integer.parseInt(length))
                content = rest.substring(Integer.parseInt(length));
            else
                content = "";
        }
    }

    /**
     * Walks the full payload, fills the given object and returns the same instance. Tag 26 is only
     * logged, since merchant data comes from getVnPayMerchant. Tag 62 goes to getMoreInfo, whose
     * false result stops the walk, and a method other than 11 or 12 stops it right after the
     * method is stored.
     */
    private QrVnPayContent getVnPayQrContent(QrVnPayContent qrContent,String contentStr) {
        Log.e("===QrScan", "VNPayQrContent   ------------------");
        String content = contentStr;

        System.out.println("===content: " + content);

        boolean goOn = true;
        String TAG = "";
        String length = "";
        while (!content.trim().isEmpty() ) {
            String value = "";
            String rest;
            try {
                TAG = content.substring(0, 2);
                String afterTag = content.substring(2);
                length = afterTag.substring(0, 2);
                rest = afterTag.substring(2);
                value = rest.substring(0, Integer.parseInt(length) <= rest.length() ? Integer.parseInt(length) : rest.length());
            } catch (Exception ex) {
                rest = "";
            }
            switch (TAG) {
                case "00":
                    Log.e("===QrScan", ">>>>>>>>>>>>>version: " + value);
                    qrContent.setVersion(value);
                    break;
                case "01":
                    Log.e("===QrScan", ">>>>>>>>>>>>>method: " + value);
                    qrContent.setMethod(value);
                    // Stopping here leaves every later field unset, and the method check in the
                    // routing of handleResult then opens no screen for such a code.
                    if (!value.equals("11") && !value.equals("12"))
                        rest = "";
                    break;
                case "26":
                    Log.e("===QrScan", ">>>>>>>>>>>>>merchant: " + value);
                    break;
                case "52":
                    Log.e("===QrScan", ">>>>>>>>>>>>>merchantId: " + value);
                    qrContent.setMerchantValue(value);
                    break;
                case "53":
                    Log.e("===QrScan", ">>>>>>>>>>>>>currentcy: " + value);
                    qrContent.setCurrency(value);
                    break;
                case "54":
                    Log.e("===QrScan", ">>>>>>>>>>>>>currentcy: " + value);
                    qrContent.setAmount(value);
                    break;
                case "58":
                    Log.e("===QrScan", ">>>>>>>>>>>>>country: " + value);
                    qrContent.setCountry(value);
                    break;
                case "59":
                    Log.e("===QrScan", ">>>>>>>>>>>>>merchantName: " + value);
                    qrContent.setMerchantName(value);
                    break;
                case "60":
                    Log.e("===QrScan", ">>>>>>>>>>>>>province: " + value);
                    qrContent.setProvince(value);
                    break;
                case "61":
                    Log.e("===QrScan", ">>>>>>>>>>>>>postalCode: " + value);
                    qrContent.setPostalCode(value);
                    break;
                case "62":
                    Log.e("===QrScan", ">>>>>>>>>>>>>moreInfo: " + value);
                    // Starts the type string that getMoreInfo extends with "05" and "06";
                    // handleResult compares it with "6205".
                    qrContent.setType("62");
                    goOn = getMoreInfo(qrContent, value);
                    break;
                case "63":
                    Log.e("===QrScan", ">>>>>>>>>>>>>crc: " + value);
                    qrContent.setCrc(value);
                    break;
                case "80":
                    Log.e("===QrScan", ">>>>>>>>>>>>>term: " + value);
                    qrContent.setTerm(value);
                    break;
                default:
                    // an unknown tag ends the parsing
                    rest = "";
                    break;
            }
            // Leaves before the advance, so fields after tag 62 are not read once getMoreInfo has
            // stopped.
            if (!goOn)
                break;

            if (!rest.equalsIgnoreCase("") && rest.length() >= Integer.parseInt(length))
                content = rest.substring(Integer.parseInt(length));
            else
                content = "";
        }

        return qrContent;
    }

    /**
     * Parses a fenbeno code. Unlike getVnPayQrContent, it does not check the method and reads tag
     * 62 through getHCCMoreInfo. It also handles tag 80 (term and QR type) and tag 81 (extra
     * text).
     */
    private QrVnPayContent getHCCQrContent(QrVnPayContent qrContent,String contentStr) {
        Log.e("===QrScan", ">>>>>>>>>>>>>getHCCQrContent>>>>>>>>>>>>> ");
        String content = contentStr;

        System.out.println("===content: " + content);

        // goOn stays true because getHCCMoreInfo only returns true, so only an unknown tag or the
        // end of the text stops this walk.
        boolean goOn = true;
        String TAG = "";
        String length = "";
        while (!content.trim().isEmpty() ) {
            String value = "";
            String rest;
            try {
                TAG = content.substring(0, 2);
                String afterTag = content.substring(2);
                length = afterTag.substring(0, 2);
                rest = afterTag.substring(2);
                value = rest.substring(0, Integer.parseInt(length) <= rest.length() ? Integer.parseInt(length) : rest.length());
            } catch (Exception ex) {
                rest = "";
            }
            switch (TAG) {
                case "00":
                    Log.e("===QrScan", ">>>>>>>>>>>>>version: " + value);
                    qrContent.setVersion(value);
                    break;
                case "01":
                    Log.e("===QrScan", ">>>>>>>>>>>>>method: " + value);
                    qrContent.setMethod(value);
                    break;
                case "26":
                    Log.e("===QrScan", ">>>>>>>>>>>>>merchant: " + value);
                    break;
                case "52":
                    Log.e("===QrScan", ">>>>>>>>>>>>>merchantId: " + value);
                    qrContent.setMerchantValue(value);
                    break;
                case "53":
                    Log.e("===QrScan", ">>>>>>>>>>>>>currentcy: " + value);
                    qrContent.setCurrency(value);
                    break;
                case "54":
                    Log.e("===QrScan", ">>>>>>>>>>>>>currentcy: " + value);
                    qrContent.setAmount(value);
                    break;
                case "58":
                    Log.e("===QrScan", ">>>>>>>>>>>>>country: " + value);
                    qrContent.setCountry(value);
                    break;
                case "59":
                    Log.e("===QrScan", ">>>>>>>>>>>>>merchantName: " + value);
                    qrContent.setMerchantName(value);
                    break;
                case "60":
                    Log.e("===QrScan", ">>>>>>>>>>>>>province: " + value);
                    qrContent.setProvince(value);
                    break;
                case "61":
                    Log.e("===QrScan", ">>>>>>>>>>>>>postalCode: " + value);
                    qrContent.setPostalCode(value);
                    break;
                case "62":
                    Log.e("===QrScan", ">>>>>>>>>>>>>moreInfo: " + value);
                    qrContent.setType("62");
                    goOn = getHCCMoreInfo(qrContent, value);
                    break;
                case "63":
                    Log.e("===QrScan", ">>>>>>>>>>>>>crc: " + value);
                    qrContent.setCrc(value);
                    break;
                case "80":
                    Log.e("===QrScan", ">>>>>>>>>>>>>term: " + value);
                    qrContent.setTerm(value);
                    // Subfield 01 read here is the QR type whose absence makes handleResult reject
                    // a fenbeno code.
                    getVnptType(qrContent,value);
                    break;
                case "81":
                    Log.e("===QrScan", ">>>>>>>>>>>>>additionInformation: " + value);
                    qrContent.setAdditionInfor(value);
                    // Subfield 00 of tag 81 becomes moreInfor, the text the first branch of
                    // handleResult splits on '#'.
                    getVnptMoreInfor(qrContent,value);
                    break;
                default:
                    // an unknown tag ends the parsing
                    rest = "";
                    break;
            }
            if (!goOn)
                break;

            if (!rest.equalsIgnoreCase("") && rest.length() >= Integer.parseInt(length))
                content = rest.substring(Integer.parseInt(length));
            else
                content = "";
        }

        return qrContent;
    }

    /**
     * Reads tag 80 subfields: 00 guid, 01 QR type, 02 QR term, 03 payment term, 04 start and end
     * date; any other subfield ends the walk. Example: "0102AB" sets the QR type to "AB".
     */
    private boolean getVnptType(QrVnPayContent qrContent, String contentStr) {
        Log.e("===QrScan", ">>>>>>>>>>>>>getMoreInfo: " + contentStr);
        String content = contentStr;

        String TAG = "";
        String length = "";
        while (!content.trim().isEmpty()) {
            String value = "";
            String rest;
            try {
                TAG = content.substring(0, 2);
                String afterTag = content.substring(2);
                length = afterTag.substring(0, 2);
                rest = afterTag.substring(2);
                value = rest.substring(0, Integer.parseInt(length) <= rest.length() ? Integer.parseInt(length) : rest.length());
            } catch (Exception ex) {
                rest = "";
            }
            switch (TAG) {
                case "00":
                    Log.e("===QrScan", ">>>>>>>>>>>>>guid: " + value);
                    qrContent.setGuid(value);
                    break;
                case "01":
                    Log.e("===QrScan", ">>>>>>>>>>>>>vnptqrtype: " + value);
                    qrContent.setVnptQrType(value);
                    break;
                case "02":
                    Log.e("===QrScan", ">>>>>>>>>>>>>qrterm: " + value);
                    qrContent.setQrTerm(value);
                    break;
                case "03":
                    Log.e("===QrScan", ">>>>>>>>>>>>>paymentterm: " + value);
                    qrContent.setPaymentTerm(value);
                    break;
                case "04":
                    Log.e("===QrScan", ">>>>>>>>>>>>>startendterm: " + value);
                    qrContent.setStartEndDate(value);
                    break;
                default:
                    // an unknown tag ends the parsing
                    rest = "";
                    break;
            }

            if (!rest.equalsIgnoreCase("") && rest.length() >= Integer.parseInt(length))
                content = rest.substring(Integer.parseInt(length));
            else
                content = "";
        }

        return true;
    }

    // Returns false when a tag 05 field holds a filter type other than "01"
    private boolean getMoreInfo(QrVnPayContent qrContent,String contentStr) {
        Log.e("===QrScan", ">>>>>>>>>>>>>getMoreInfo: " );
        String content = contentStr;

        boolean goOn = true;
        String TAG = "";
        String length = "";
        while (!content.trim().isEmpty() ) {
            String value = "";
            String rest;
            try {
                TAG = content.substring(0, 2);
                String afterTag = content.substring(2);
                length = afterTag.substring(0, 2);
                rest = afterTag.substring(2);
                value = rest.substring(0, Integer.parseInt(length) <= rest.length() ? Integer.parseInt(length) : rest.length());
            } catch (Exception ex) {
                rest = "";
            }
            switch (TAG) {
                case "01":
                    qrContent.setBillNumber(value);
                    break;
                case "03":
                    Log.e("===QrScan", ">>>>>>>>>>>>>version: " + value);
                    qrContent.setStoreLabel(value);
                    break;
                case "05":
                    // Each subfield 05 or 06 appends its own code, so "62" grows to "6205" or
                    // "620506" in reading order.
                    qrContent.setType(qrContent.getType()+"05");

                    // The first two characters are the filter type. For "01" the next ten
                    // characters are the payment date and the remainder the bill id and bill
                    // number. Example: "011234567890B77" gives date "1234567890" and bill "B77". A
                    // filter-01 value shorter than 12 characters throws, with no try in this
                    // method, and handleResult rejects the code.
                    String storeInfoType = value.substring(0,2);
                    qrContent.setFilterType(storeInfoType);
                    if (storeInfoType.equalsIgnoreCase("01")) {
                        String storeInfo = value.substring(2);

                        final String date = storeInfo.substring(0, 10);
                        final String billNumber = storeInfo.substring(10);
                        qrContent.setBillIds(billNumber);
                        qrContent.setBillNumber(billNumber);
                        qrContent.setPaymentDate(date);
                    } else {
                        // Any other filter type stops this walk and, through the returned false,
                        // the walk in getVnPayQrContent; handleResult then reports type 6205 with
                        // filter 02 as unsupported.
                        goOn = false;
                    }

                    break;

                case "06":
                    Log.e("===QrScan", ">>>>>>>>>>>>>method: " + value);
                    qrContent.setConsumerId(value);
                    qrContent.setType(qrContent.getType()+"06");
                    break;
                case "07":
                    Log.e("===QrScan", ">>>>>>>>>>>>>merchant: " + value);
                    qrContent.setTerminalLabel(value);
                    break;
                case "08":
                    Log.e("===QrScan", ">>>>>>>>>>>>>merchantId: " + value);
                    qrContent.setPurpose(value);
                    break;
                default:
                    // an unknown tag ends the parsing
                    rest = "";
                    break;
            }
            if (!goOn)
                break;

            if (!rest.equalsIgnoreCase("") && rest.length() >= Integer.parseInt(length))
                content = rest.substring(Integer.parseInt(length));
            else
                content = "";
        }

        return goOn;
    }

    /**
     * Reads the subfields of tag 62 for fenbeno codes: 01 is the bill number, 02 the phone, 03 the
     * store label, 04 the loyalty number, 05 the preference, 06 the customer id, 07 the terminal
     * label, 08 the purpose, 09 extra data and 50 the product id. Always returns true.
     */
    private boolean getHCCMoreInfo(QrVnPayContent qrContent,String contentStr) {
        Log.e("===QrScan", ">>>>>>>>>>>>>getMoreInfo: " );
        String content = contentStr;

        String TAG = "";
        String length = "";
        while (!content.trim().isEmpty() ) {
            String value = "";
            String rest;
            try {
                TAG = content.substring(0, 2);
                String afterTag = content.substring(2);
                length = afterTag.substring(0, 2);
                rest = afterTag.substring(2);
                value = rest.substring(0, Integer.parseInt(length) <= rest.length() ? Integer.parseInt(length) : rest.length());
            } catch (Exception ex) {
                rest = "";
            }
            // Unlike getMoreInfo, subfield 05 is stored as-is and the type string is not extended,
            // so codes parsed here stay at type "62" and are routed by forHCC.
            switch (TAG) {
                case "01":
                    qrContent.setBillNumber(value);
                    break;
                case "02":
                    qrContent.setPhone(value);
                    break;
                case "03":
                    Log.e("===QrScan", ">>>>>>>>>>>>>setStoreLabel: " + value);
                    qrContent.setStoreLabel(value);
                    break;
                case "04":
                    qrContent.setLoyaltyNumber(value);
                    break;
                case "05":
                    Log.e("===QrScan", ">>>>>>>>>>>>>setStorePreference: " + value);
                    qrContent.setPreference(value);
                    break;
                case "06":
                    qrContent.setCustomerId(value);
                    break;
                case "07":
                    Log.e("===QrScan", ">>>>>>>>>>>>>buyCode: " + value);
                    qrContent.setTerminalLabel(value);
                    break;
                case "08":
                    Log.e("===QrScan", ">>>>>>>>>>>>>purpose: " + value);
                    qrContent.setPurpose(value);
                    break;
                case "09":
                    qrContent.setAdditionData(value);
                    break;
                case "50":
                    qrContent.setProductId(value);
                    break;
                default:
                    // an unknown tag ends the parsing
                    rest = "";
                    break;
            }

            if (!rest.equalsIgnoreCase("") && rest.length() >= Integer.parseInt(length))
                content = rest.substring(Integer.parseInt(length));
            else
                content = "";
        }

        return true;
    }

    /**
     * Reads tag 81: only subfield 00 is kept, as moreInfor, and any other subfield ends the walk.
     * Example: "0005a#b#c" sets moreInfor to "a#b#c".
     */
    private boolean getVnptMoreInfor(QrVnPayContent qrContent,String contentStr) {
        Log.e("===QrScan", ">>>>>>>>>>>>>getMoreInfo: " + contentStr);
        String content = contentStr;

        String TAG = "";
        String length = "";
        while (!content.trim().isEmpty() ) {
            String value = "";
            String rest;
            try {
                TAG = content.substring(0, 2);
                String afterTag = content.substring(2);
                length = afterTag.substring(0, 2);
                rest = afterTag.substring(2);
                value = rest.substring(0, Integer.parseInt(length) <= rest.length() ? Integer.parseInt(length) : rest.length());
            } catch (Exception ex) {
                rest = "";
            }
            if (TAG.equals("00")) {
                Log.e("===QrScan", ">>>>>>>>>>>>>setMoreInfor: " + value);
                qrContent.setMoreInfor(value);
            } else {
                // an unknown tag ends the parsing
                rest = "";
            }

            if (!rest.equalsIgnoreCase("") && rest.length() >= Integer.parseInt(length))
                content = rest.substring(Integer.parseInt(length));
            else
                content = "";
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; any other result, such as a cancelled login, does nothing
        // here.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 11:
                        // Success is re-checked against the session: if the login screen returned
                        // OK without a session, the hosting activity is closed instead of
                        // continuing the transfer.
                        if (SessionManager.getInstance(getContext()).isLoggedIn()) {
                            continueRequest(requestCode);
                        } else {
                            getActivity().finish();
                        }
                        return;
                    case 124:
                        // The event screen opens without a second session check; qrContentEvent
                        // must still hold the scanned text from this fragment instance.
                        openActivityEvent();
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }

    /**
     * Bill inquiry for a customer, province and service id. doInBackground calls
     * Common.inquireToCoreApp and, when it returns text, looks up the province by blocking on
     * getProVince. onPostExecute parses the response as InquireResponseV2 and either opens
     * UIV3QrCodeBillPaymentActivity or shows a dialog whose button resumes scanning. Code "00"
     * carries bills, "08" shows the same message as an empty bill list, and other codes are looked
     * up in Constants.ERRORS_COLLECTION.
     */
    public class InquireTask extends AsyncTask<String , String , String > {

        /**
         * Built from getContext() when the task object is constructed, so the task must be created
         * while the fragment is attached.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getContext());

        private final String mCustomerId;
        private final String mProvinId;
        private final String mServiceId;
        private final String mDate;
        private Province mProvince;

        /**
         * Null or empty arguments become empty strings and the rest are trimmed, so these fields
         * are never null. Example: a province id of " P1 " is stored as "P1".
         */
        public InquireTask(String provinId, String customerId, String serviceId, String date) {
            if (provinId != null && !provinId.isEmpty()) {
                mProvinId = provinId.trim();
            } else {
                mProvinId = "";
            }

            if (serviceId != null && !serviceId.isEmpty()) {
                mServiceId = serviceId.trim();
            } else {
                mServiceId = "";
            }

            if (customerId != null && !customerId.isEmpty()) {
                mCustomerId = customerId.trim();
            } else {
                mCustomerId = "";
            }

            if (date != null && !date.isEmpty()) {
                mDate = date.trim();
            } else {
                mDate = "";
            }
        }

        @Override
        protected void onPreExecute() {
            // The progress dialog stays up until onPostExecute or onCancelled hides it.
            pDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            // Runs on a worker thread; the text of the network call goes unchanged to
            // onPostExecute.
            String out = Common.inquireToCoreApp(mCustomerId, mProvinId, mServiceId, "");

            Log.e("------OUT", out);
            // The province lookup blocks this worker thread through getProVince and is skipped
            // when the inquiry returned nothing, leaving mProvince null.
            if (!TextUtils.isEmpty(out)) {
                mProvince = getProVince(mProvinId);
            }

            return out;
        }

        @Override
        protected void onCancelled() {
            // The shared handle is cleared only on cancellation; after a normal finish
            // mInquireTask still refers to the completed task.
            mInquireTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(String result) {
            pDialog.hide();

            // Null or empty text shows the not-found dialog; otherwise the text must parse as
            // InquireResponseV2, and a parse failure shows the same dialog.
            if (result != null && !"".equalsIgnoreCase(result)) {
                InquireResponseV2 inquireResponse = null;
                try {
                    inquireResponse = new Gson().fromJson(result, InquireResponseV2.class);
                } catch (Exception ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                }
                if (inquireResponse == null) {
                    UIV3AlertDialogOneButton mAlertDialog = new UIV3AlertDialogOneButton(getContext());
                    mAlertDialog.setTitle("Thông Báo")
                            .setContent("Không tìm thấy dữ liệu")
                            .setButtonTitle("Đồng Ý")
                            .setButtonBackground(R.drawable.bkg_uiv3_one_button_red)
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onResume();
                                }
                            }).show();
                } else {

                    if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("00")) {
                        Gson gson = new Gson();
                        Type listOfMyClassObject = new TypeToken<List<BillDetailV2>>() {}.getType();

                        // billDetails is parsed again as a JSON list of BillDetailV2; each entry
                        // is copied into a BillDetail with amount, month, service id and service
                        // name, and the converted list is stored back through setBillDetails.
                        List<BillDetailV2> outputModelList = gson.fromJson(inquireResponse.billDetails, listOfMyClassObject);

                        List<BillDetail> bDetails = new ArrayList<BillDetail>();
                        // A null parsed list leaves bDetails empty.
                        if (outputModelList !=null){
                            for (BillDetailV2 billDetailV2: outputModelList) {
                                BillDetail billDetail = new BillDetail();
                                billDetail.setBillAmount(billDetailV2.getBillAmout());
                                billDetail.setBillMonth(billDetailV2.getBillMonth());
                                billDetail.setServiceId(billDetailV2.getServiceId());
                                billDetail.setServiceName(billDetailV2.getServiceName());

                                bDetails.add(billDetail);
                            }
                        }

                        inquireResponse.setBillDetails(bDetails);

                        if (inquireResponse.getBillDetails() != null) {
                            if (inquireResponse.getBillDetails().size() > 0) {
                                pDialog.hide();
                                // Stored on the fragment and also sent with the payment intent as
                                // billingInquireResponse.
                                billingInquireResponse = inquireResponse.getInquireId();

                                InquireResponse inquireResponseNext = new InquireResponse();
                                inquireResponseNext.setBillAmount(inquireResponse.getBillAmount());
                                inquireResponseNext.setCustomerId(inquireResponse.getPaymentCode());
                                inquireResponseNext.setCustomerName(inquireResponse.getNameCustomer());
                                inquireResponseNext.setCustomerAddress(inquireResponse.getAddressCustomer());
                                inquireResponseNext.setBillDetailList(inquireResponse.getBillDetails());
                                inquireResponseNext.setInquireResponseV2(inquireResponse);
                                inquireResponseNext.setRegionId(inquireResponse.getRegionId());

                                String mProvinceName  = "";
                                // The province was looked up in doInBackground, off the UI thread.
                                Province province = mProvince;
                                // getProVince returns an empty Province rather than null when no
                                // entry matches, so the display name can be the fixed prefix
                                // alone.
                                if (province != null) {
                                    mProvinceName = "VNPT";
                                    if (province.getProvinceName() != null)
                                        mProvinceName += " " + province.getProvinceName();
                                } else {
                                    UIV3AlertDialogOneButton mAlertDialog = new UIV3AlertDialogOneButton(getContext());
                                    mAlertDialog.setTitle("Thông Báo")
                                            .setContent("Đơn vị thanh toán chưa được hỗ trợ")
                                            .setButtonTitle("Đồng Ý")
                                            .setButtonClick(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    onResume();
                                                }
                                            }).show();
                                    return;
                                }
                                Intent intent = new Intent(getContext(), UIV3QrCodeBillPaymentActivity.class);

                                intent.putExtra("inquireResponse", inquireResponseNext);
                                intent.putExtra("billingInquireResponse", billingInquireResponse);
                                intent.putExtra("customerId", mCustomerId);
                                intent.putExtra("provinceId", mProvinId);
                                // A province id of "VNP" in any case gets a fixed display name;
                                // every other id uses the name built above.
                                intent.putExtra("provinceName", ((mProvinId.equalsIgnoreCase("VNP"))?"Vinaphone":mProvinceName));

                                intent.putExtra("serviceType", mServiceId);
                                intent.putExtra("paymentType", "BILLVNPT");

                                // The total is the sum of the bill amounts parsed as long.
                                // Example: bills "120000" and "80000" give 200000. The else branch
                                // takes the response's own bill amount when there is no list.
                                long sum = 0;
                                if (inquireResponseNext.getBillDetailList() != null && inquireResponseNext.getBillDetailList().size() >0)
                                    for (int i=0;i<inquireResponseNext.getBillDetailList().size();i++)
                                    {
                                        sum = sum + Long.parseLong(inquireResponseNext.getBillDetailList().get(i).getBillAmount());
                                    }
                                else {
                                    sum = Long.parseLong(inquireResponseNext.getBillAmount());
                                }

                                // The payment screen receives the total as an int, narrowed from
                                // the long sum.
                                intent.putExtra("sumAmount", (int) sum);

                                startActivity(intent);

                            } else {
                                UIV3AlertDialogOneButton mAlertDialog = new UIV3AlertDialogOneButton(getContext());
                                mAlertDialog.setTitle("Thông Báo")
                                        .setContent("Khách hàng không còn nợ")
                                        .setButtonTitle("Đồng Ý")
                                        .setButtonClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                onResume();
                                            }
                                        }).show();
                            }
                        } else {
                            UIV3AlertDialogOneButton mAlertDialog = new UIV3AlertDialogOneButton(getContext());
                            mAlertDialog.setTitle("Thông Báo")
                                    .setContent("Không tìm thấy dữ liệu")
                                    .setButtonTitle("Đồng Ý")
                                    .setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            onResume();
                                        }
                                    }).show();
                        }

                    } else if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("08")) {
                        UIV3AlertDialogOneButton mAlertDialog = new UIV3AlertDialogOneButton(getContext());
                        mAlertDialog.setTitle("Thông Báo")
                                .setContent("Khách hàng không còn nợ")
                                .setButtonTitle("Đồng Ý")
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        onResume();
                                    }
                                }).show();
                    } else {
                        UIV3AlertDialogOneButton mAlertDialog = new UIV3AlertDialogOneButton(getContext());
                        // Other codes are looked up in Constants.ERRORS_COLLECTION; a code with no
                        // entry falls back to the customer-not-found text.
                        String tmp = Constants.ERRORS_COLLECTION.get(inquireResponse.getResponseCode());
                        if (tmp == null)
                            tmp = "Không tìm thấy thông tin khách hàng";
                        mAlertDialog.setTitle("Thông Báo")
                                .setContent(tmp)
                                .setButtonTitle("Đồng Ý")
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        onResume();
                                    }
                                }).show();
                    }
                }
            } else {
                UIV3AlertDialogOneButton mAlertDialog = new UIV3AlertDialogOneButton(getContext());
                mAlertDialog.setTitle("Thông Báo")
                        .setContent("Không tìm thấy dữ liệu")
                        .setButtonTitle("Đồng Ý")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onResume();
                            }
                        }).show();
            }
        }
    }

    /**
     * Looks up a TV subscriber's products from a scanned code and checks the scanned package
     * against the server. doInBackground requests the product list for the consumer id.
     * onPostExecute picks the product whose id equals the scanned product id and starts
     * GetPackageDetailTask, whose listener opens the transaction screen only when a package has
     * the scanned number of days and the same price.
     */
    public class GetListProductTask extends AsyncTask<String, String, List<ProductData>> {

        /**
         * As in InquireTask, the dialog uses the context available when the task object is built.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getContext());

        private QrInfo mQrInfo;

        GetListProductTask(QrInfo qrInfo) {
            mQrInfo = qrInfo;
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected List<ProductData> doInBackground(String... strings) {
            // Fixed request literals plus the consumer id from tag 62 subfield 06 of the scanned
            // code.
            GetListProductRequest request = new GetListProductRequest("get_list_product", "1.0.6", "2380", mQrInfo.getConsumerId(), "40", "");
            List<ProductData> output = new ArrayList<>();
            String result = TvServiceCommon.getListProducts(request);
            Log.e("===Result", result);
            // An empty list is returned when the call gives no text or the JSON does not parse, so
            // onPostExecute shows the not-found dialog in those cases.
            if (result != null && !"".equalsIgnoreCase(result)) {
                try {
                    GetListProductResponse listProductResponse = new Gson().fromJson(result, GetListProductResponse.class);
                    if (listProductResponse != null && listProductResponse.getGetProductListResponse() != null)
                        output = listProductResponse.getGetProductListResponse().getData();
                } catch (Exception ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                }
            }
            return output;
        }

        @Override
        protected void onCancelled() {
            mGetListProductTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(List<ProductData> result) {
            // The handle is cleared on normal completion as well as on cancellation, unlike in
            // InquireTask.
            mGetListProductTask = null;
            pDialog.hide();

            MyTvNetIntent myTvNetIntent = new MyTvNetIntent();

            ProductData packageDataItem = new ProductData();

            // The first product whose id equals the scanned product id, in any case, fills
            // myTvNetIntent; member id, account name and member key all take the consumer id. If
            // none matches, the detail request is still built, from the default values of
            // myTvNetIntent.
            if (result != null) {
                if (result.size() > 0) {
                    for (ProductData data : result) {
                        if (data.getProduct_id().equalsIgnoreCase(mQrInfo.getProductId())) {
                            packageDataItem = new ProductData(data.getProduct_id(), data.getProduct_name(), data.getProduct_type(),
                                    data.getStatus(), data.getExpiredate(), data.getIs_free());
                            myTvNetIntent.setPackageName(data.getProduct_name());
                            myTvNetIntent.setProductId(data.getProduct_id());
                            myTvNetIntent.setDayOfUse(mQrInfo.getDayOfUse());
                            myTvNetIntent.setPrice(mQrInfo.getPrice());
                            myTvNetIntent.setMemberId(mQrInfo.getConsumerId());
                            myTvNetIntent.setAccountName(mQrInfo.getConsumerId());
                            myTvNetIntent.setProductType(data.getProduct_type() + "");
                            myTvNetIntent.setMemberKey(mQrInfo.getConsumerId());
                            myTvNetIntent.setExpiredDate(data.getExpiredate());
                            myTvNetIntent.setBillNumber(mQrInfo.getBillNumber());

                            break;
                        }
                    }

                    GetProductInfoRequest request = new GetProductInfoRequest("get_product_info", "1.0.6", "2380", "40", myTvNetIntent.getProductId(),
                            myTvNetIntent.getProductType(), "");
                    // Captured for the listener, which the language requires to be effectively
                    // final, while packageDataItem is reassigned in the loop.
                    final ProductData finalProductDataItem = packageDataItem;
                    mGetPackageDetailTask = new GetPackageDetailTask(getContext(), request, new GetPackageDetailTask.GetPackageDetailListener() {
                        @Override
                        public void getPackageDetailOnComplete(GetProductInfoResponse mResponse) {
                            UIV3AlertDialogOneButton mAlertDialog;
                            // A missing response, wrapper or data object shows the
                            // subscriber-not-found dialog and stops.
                            if (mResponse == null || mResponse.getGetProductInfoResponse() == null || mResponse.getGetProductInfoResponse().getData() == null) {
                                mAlertDialog = new UIV3AlertDialogOneButton(getContext());
                                mAlertDialog.setTitle("Thông Báo")
                                        .setContent("Không tìm thấy thông tin thuê bao.")
                                        .setButtonTitle("Đồng Ý")
                                        .setButtonClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                onResume();
                                            }
                                        }).show();
                                return;
                            }

                            ProductInfoData responseData = mResponse.getGetProductInfoResponse().getData();

                            ProductPackage packageItem = null;
                            // The package is chosen by matching its days to the scanned days
                            // (subfield 52), then its price must equal the scanned price (subfield
                            // 53), both compared as strings ignoring case. Example: with scanned
                            // "30" and "55000", a 30-day package at "55000" opens the transaction
                            // screen, one at "60000" shows the price dialog, and no 30-day package
                            // shows the days dialog.
                            if (responseData.getsPackage() != null && responseData.getsPackage().size() > 0)
                                for (ProductPackage pp : responseData.getsPackage()) {
                                    if (pp.getPackageDays().equalsIgnoreCase(myTvNetIntent.getDayOfUse())) {
                                        packageItem = new ProductPackage(pp.getPackageId(), pp.getPackageName(), pp.getPackageDays(), pp.getPackagePrice());
                                        break;
                                    }
                                }
                            if (packageItem != null) {
                                if (packageItem.getPackagePrice().equalsIgnoreCase(myTvNetIntent.getPrice())) {
                                    Intent intent = new Intent(getContext(), TvServiceTransactionDetailActivity.class);

                                    TvServiceItem tvServiceItem = new TvServiceItem(0, "MYTV");

                                    // The transaction screen receives the package, the matched
                                    // product and the ids in a Bundle under "BUNDLE", plus
                                    // fromQrCode true and a TV service item.
                                    Bundle mBundle = new Bundle();
                                    mBundle.putParcelable("productPackage", packageItem);
                                    mBundle.putSerializable("packageDataItem", finalProductDataItem);
                                    mBundle.putString("customerId", mQrInfo.getConsumerId());
                                    mBundle.putString("memberId", myTvNetIntent.getMemberId());
                                    mBundle.putString("memberKey", myTvNetIntent.getMemberKey());
                                    mBundle.putString("productId", myTvNetIntent.getProductId());
                                    mBundle.putString("productType", myTvNetIntent.getProductType());
                                    mBundle.putString("expiredDate", myTvNetIntent.getExpiredDate());
                                    mBundle.putString("billNumber", mQrInfo.getBillNumber());
                                    intent.putExtra("fromQrCode", true);
                                    intent.putExtra("BUNDLE", mBundle);
                                    intent.putExtra("serviceItem", tvServiceItem);
                                    startActivity(intent);
                                } else {
                                    mAlertDialog = new UIV3AlertDialogOneButton(getContext());
                                    mAlertDialog.setTitle("Thông Báo")
                                            .setContent("Giá tiền trên QR không khớp với giá tiền của dịch vụ. Bạn vui lòng kiểm tra lại.")
                                            .setButtonTitle("Đồng Ý")
                                            .setButtonClick(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    onResume();
                                                }
                                            }).show();
                                }
                            } else {
                                mAlertDialog = new UIV3AlertDialogOneButton(getContext());
                                mAlertDialog.setTitle("Thông Báo")
                                        .setContent("Số ngày trên QR không khớp với giá tiền của dịch vụ. Bạn vui lòng kiểm tra lại.")
                                        .setButtonTitle("Đồng Ý")
                                        .setButtonClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                onResume();
                                            }
                                        }).show();
                            }
                        }
                    });
                    mGetPackageDetailTask.execute();
                } else {
                    // An empty product list, including the one doInBackground returns on failure,
                    // shows the not-found dialog.
                    UIV3AlertDialogOneButton mAlertDialog = new UIV3AlertDialogOneButton(getContext());
                    mAlertDialog.setTitle("Thông Báo")
                            .setContent("Không tìm thấy thông tin thuê bao.")
                            .setButtonTitle("Đồng Ý")
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onResume();
                                }
                            }).show();
                }
            } else {
                UIV3AlertDialogOneButton mAlertDialog = new UIV3AlertDialogOneButton(getContext());
                mAlertDialog.setTitle("Thông Báo")
                        .setContent("Không tìm thấy thông tin thuê bao.")
                        .setButtonTitle("Đồng Ý")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onResume();
                            }
                        }).show();
            }

        }
    }


    /**
     * Opens the event screen with the raw scanned text under QR_CONTENT. Called straight from
     * handleResult, or from onActivityResult after a login with request code 124.
     */
    private void openActivityEvent() {
        Intent intent = new Intent(getContext(), com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qrcode.QrCodeEventActivity.class);
        intent.putExtra("QR_CONTENT", qrContentEvent);
        startActivity(intent);
    }

    /**
     * Fetches the province list and returns the entry whose id equals provinceId ignoring case; a
     * later match replaces an earlier one, and an empty Province comes back when nothing matches
     * or a step fails. It blocks the calling thread on get(), and InquireTask calls it from
     * doInBackground.
     */
    public Province getProVince(String provinceId) {
        Province out = new Province();
        mGetProvince = new getProvinceTask();
        try {
            // Running on THREAD_POOL_EXECUTOR lets the nested task proceed while the calling
            // worker waits; on the default serial executor it would queue behind the waiting
            // InquireTask.
            String result = mGetProvince.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();

            if (result != null && !"".equalsIgnoreCase(result)) {
                ObjectMapper m = new ObjectMapper();
                try {
                    Gson gSon = new Gson();
                    String resp = result;
                    ProvinceResponse provinceResponse = gSon.fromJson(resp,ProvinceResponse.class);

                    // Only response code "00" with a non-empty list is searched; other codes give
                    // the empty Province.
                    if (provinceResponse.getResponseCode().equalsIgnoreCase("00")) {
                        if (provinceResponse != null && provinceResponse.getProvincesList()!=null && provinceResponse.getProvincesList().size()>=1) {
                            List<Province> provinces = provinceResponse.getProvincesList();

                            for (int i=0;i<provinces.size();i++)
                            {
                                if (provinces.get(i).getProvinceId().equalsIgnoreCase(provinceId))
                                {
                                    out = provinces.get(i);
                                }
                            }


                        }
                    }

                } catch (Exception ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return out;
    }

    /**
     * Fetches the raw province list text on a worker thread for getProVince, which reads it
     * through get().
     */
    private class getProvinceTask extends AsyncTask<String , String , String > {

        @Override
        protected String doInBackground(String... strings) {

            String out = "";

            // An exception leaves the empty string, which getProVince treats as no data.
            try {
                out = Common.getListProvince();
            } catch (Exception e) {

            }
            Log.e("------OUT", out);
            return out;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null && !"".equalsIgnoreCase(result)) {
                ObjectMapper m = new ObjectMapper();
                try {
                    Gson gSon = new Gson();
                    String resp = result;
                    ProvinceResponse provinceResponse = gSon.fromJson(resp,ProvinceResponse.class);
                } catch (Exception ex) {

                    Log.e("-----LOI: ", ex.getMessage());
                }
            }
        }
    }

}
