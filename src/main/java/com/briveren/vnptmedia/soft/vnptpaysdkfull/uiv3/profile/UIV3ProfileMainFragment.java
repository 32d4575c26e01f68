/*
 * Shows the signed-in user's profile screen (balance, wallet level, name, phone and avatar) and
 * sends taps on its rows to other screens. onCreateView inflates and caches the root view and
 * binds its widgets and click handlers. setUpPrepaidCard then fills those widgets from the
 * SessionManager singleton. It runs only once the fragment has been both resumed and marked
 * visible, which two flags set in onResume and setUserVisibleHint track. Two AsyncTask subclasses
 * fetch data off the main thread behind a progress dialog and choose the next screen from the
 * result, while returning from the profile editor goes through onActivityResult to redraw the name
 * and avatar.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autocashin.AutoCashinInfoResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.AutoCashinService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autocashin.ActivityAutoCashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autocashin.ActivityChoseBankToAutoCashin;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseConnectedBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting.UIV3ActivityHelp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting.UIV3SettingActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.ActivityIdentifiInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.remind.UIV3ReminderActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Acts as its own click listener: onClick dispatches by view id for the rows bound with
 * setOnClickListener(this), while the profile header uses its own anonymous listener.
 */
public class UIV3ProfileMainFragment extends Fragment implements View.OnClickListener {

    /**
     * Set true in onResume and never cleared in this class, so after the first resume every later
     * visible hint re-runs setUpPrepaidCard.
     */
    private boolean isOnResume;
    /**
     * Holds the last value passed to setUserVisibleHint; onResume fills the screen only when it is
     * true.
     */
    private boolean isUserHint;
    private TextView tvName;

    private TextView tvPhone;
    private TextView tvLevel;
    private ImageView ivAvatar;
    private ImageView ivInden;
    private LinearLayout llHelp;
    private UIV3TextView mVersion;
    /**
     * mView holds the inflated root and is kept across onCreateView calls; the other views are
     * blocks shown or hidden by wallet level.
     */
    private View mView, llPrepaid, llHighLevel, llNormalLevel, ivPrepaid;
    private boolean isGettingData = false;

    private TextView tvPrepaidAmount, tvProfileLevel, tvMaxAmount, tvMaxLevelNumber;
    /**
     * Groups thousands with no decimals, e.g. 1500000 becomes 1,500,000 in a locale whose grouping
     * separator is a comma; the separator follows the default locale.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");

    private SessionManager sessionManager;
    private String prepaidCardNumber = "";
    /**
     * Fills every profile widget from SessionManager and needs the views bound in onCreateView
     * first; its only callers are onResume and setUserVisibleHint, each gated by the other's flag.
     */
    private void setUpPrepaidCard() {
        // Level "5" shows the high-level block with the full balance; any other level shows the
        // normal block with both the total balance and the balance without prepaid.
        if (sessionManager.getWalletLevel().equalsIgnoreCase("5")) {

            llHighLevel.setVisibility(View.VISIBLE);
            llNormalLevel.setVisibility(View.GONE);
            // Long.valueOf throws NumberFormatException on a balance that is not a whole number,
            // which stops the rest of this method.
            tvMaxAmount.setText(amountFormat.format(Long.valueOf(sessionManager.getBalance())) + " Đ");
        } else {
            llHighLevel.setVisibility(View.GONE);
            llNormalLevel.setVisibility(View.VISIBLE);

            ((UIV3TextView) mView.findViewById(R.id.tvAmount)).setText(amountFormat.format(Long.valueOf(sessionManager.getBalance())) + " Đ");
            ((UIV3TextView) mView.findViewById(R.id.tvWalletAmount)).setText(amountFormat.format(Long.valueOf(sessionManager.getBalanceNoPrepaid())) + " đ");

        }

        // Corner radius in pixels for the avatar, read from a dimension resource so it scales with
        // screen density.
        int AvatarSize = getResources().getDimensionPixelSize(R.dimen.dimen_8dp);

        // The avatar source is chosen in order: a non-empty remote URL first, otherwise a local
        // file under the external storage directory keyed by the wallet user id.
        if (sessionManager.getAvatarUrl() != null && !sessionManager.getAvatarUrl().equals("")) {
            Glide.with(getContext())
                    .load(sessionManager.getAvatarUrl())
                    .transform(new RoundedCorners(AvatarSize))
                    .placeholder(R.drawable.uiv3_avatar)
                    .into(ivAvatar);
        } else {
            String contentID = sessionManager.getWalletUserId();
            // When SessionManager reports a first-time change for this user, the file name comes
            // from getAvatarExternalPath inside a per-user folder.
            if (sessionManager.isFirstTimeChangeAvatar(contentID)) {
                String pathMasterIdImg = Environment.getExternalStorageDirectory() + "/FENBENO/Avatar/" + contentID + "/" + sessionManager.getAvatarExternalPath(contentID);

                // Memory and disk caches are both skipped so that a new image saved at the same
                // path is read from the file instead of an earlier cached copy.
                Glide.with(this)
                        .load(pathMasterIdImg)
                        .transform(new CenterCrop(), new RoundedCorners(AvatarSize))
                        .placeholder(R.drawable.uiv3_avatar)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAvatar);
            } else {

                // Otherwise the image is looked for as the user id plus .jpg directly in the
                // Avatar folder; decodeFile returns null when the file is missing or cannot be
                // decoded, which falls back to the bundled placeholder.
                String imageUrl = Environment.getExternalStorageDirectory() + "/FENBENO/Avatar/" + contentID + ".jpg";
                Bitmap bitmap = BitmapFactory.decodeFile(imageUrl);
                if (bitmap == null) {
                    ivAvatar.setImageResource(R.drawable.uiv3_avatar);
                } else {
                    Glide.with(this)
                            .load(bitmap)
                            .transform(new CenterCrop(), new RoundedCorners(AvatarSize))
                            .placeholder(R.drawable.uiv3_avatar)
                            .into(ivAvatar);
                }


            }

        }
        tvName.setText(sessionManager.getUsername());
        ((UIV3TextView) mView.findViewById(R.id.tvphone)).setText(Utility.convertPhone(sessionManager.getPhoneNumber()));

        // Both prepaid views are hidden for every level; tvPrepaidAmount is bound but not filled
        // here.
        ivPrepaid.setVisibility(View.GONE);
        llPrepaid.setVisibility(View.GONE);


        // Level "5" gets the high icon, the phone number in tvMaxLevelNumber and the level-3
        // label; the normal branch writes the phone number to tvPhone instead.
        if (sessionManager.getWalletLevel().equalsIgnoreCase("5")) {

            tvMaxLevelNumber.setText(Utility.convertPhone(sessionManager.getPhoneNumber()));
            ivInden.setImageResource(R.drawable.ic_profile_iden_high);

            tvProfileLevel.setText("Cấp độ 3");
        } else {
            tvPhone.setText(Utility.convertPhone(sessionManager.getPhoneNumber()));

            // "1" or "2" map to the low icon and the level-1 texts, and "3" or "4" map to the
            // normal icon and the level-2 texts.
            if (sessionManager.getWalletLevel().equalsIgnoreCase("1")
                    || sessionManager.getWalletLevel().equalsIgnoreCase("2")) {
                ivInden.setImageResource(R.drawable.ic_profile_iden_low);
                tvLevel.setText("(Định danh cấp 1)");
                tvProfileLevel.setText("Cấp độ 1");
            } else if (sessionManager.getWalletLevel().equalsIgnoreCase("3")
                    || sessionManager.getWalletLevel().equalsIgnoreCase("4")) {
                ivInden.setImageResource(R.drawable.ic_profile_iden_normal);
                tvLevel.setText("(Định danh cấp 2)");
                tvProfileLevel.setText("Cấp độ 2");
            } else {
                // Any other level, for example "0", only sets the low icon and leaves tvLevel and
                // tvProfileLevel with whatever text they already held.
                ivInden.setImageResource(R.drawable.ic_profile_iden_low);
            }
        }
    }

    /**
     * Refers to the latest bank-list task; each tap replaces it, and only onCancelled clears it.
     */
    private GetListBankAccountTask mGetListBankAccount = null;

    /**
     * Chooses the bank-connect screen: the connected-bank screen when the wallet already has
     * linked accounts, otherwise the bank picker.
     */
    public class GetListBankAccountTask extends AsyncTask<String, String, List<WalletBankCustom>> {
        /**
         * Created with getActivity() when the task is constructed, so the task must be built while
         * the fragment is attached.
         */
        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());

        boolean isValidToken = false;

        GetListBankAccountTask() {
        }

        @Override
        protected List<WalletBankCustom> doInBackground(String... params) {
            WalletBankCustomService service = new WalletBankCustomService();
            // Runs on the background thread and reads the wallet id from the SessionManager
            // singleton.
            ListWalletBankCustom result = service.getListWalletData(SessionManager.getInstance(getActivity()).getWalletId(), 0L, "", 3);
            if (result == null) {
                return null;
            } else if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                // Error codes 112, 111 and 900 set isValidToken and return null, so onPostExecute
                // treats them like a failed call and opens the bank picker.
                isValidToken = true;
                return null;
            } else {
                // The list may still be null or empty, and either way the bank picker opens.
                return result.getListWalletBankAccount();
            }
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected void onPostExecute(final List<WalletBankCustom> response) {
            // The dialog is hidden before branching so it is gone whichever screen opens next.
            pDialog.hide();
            // Only the first account of a non-empty list is passed on; with three accounts,
            // element 0 is sent under listBankAccount and the other two are not.
            if (response != null && response.size() > 0) {
                Intent intent = new Intent(getActivity(), ActivityChoseConnectedBank.class);
                // The extras sent are action CONNECTBANK with processingPayment, isCashIn and
                // isFromListBank all false.
                intent.putExtra("action", "CONNECTBANK");
                intent.putExtra("processingPayment", false);
                intent.putExtra("isCashIn", false);
                if (response != null)
                    intent.putExtra("listBankAccount", response.get(0));
                intent.putExtra("isFromListBank", false);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), ActivityChoseBankToConnect.class);
                startActivity(intent);
            }

        }

        @Override
        protected void onCancelled() {
            // Clears the reference only on cancel; a task that completes normally stays referenced
            // until the next tap replaces it.
            mGetListBankAccount = null;
            pDialog.hide();
        }
    }

    /**
     * Refers to the latest auto cash-in task; like the bank-list task it is replaced on each tap
     * and cleared only in onCancelled.
     */
    private GetAutoCashInInfoTask mGetAutoCashInInfoTask = null;

    /**
     * Chooses where the auto cash-in row leads from the registration info the server returns.
     */
    public class GetAutoCashInInfoTask extends AsyncTask<String, String, AutoCashinInfoResponse> {
        /**
         * Like the other task, the dialog is built from getActivity() at construction time.
         */
        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        boolean isValidToken = false;

        GetAutoCashInInfoTask() {
        }

        @Override
        protected AutoCashinInfoResponse doInBackground(String... params) {
            AutoCashinService service = new AutoCashinService();
            // Sends the wallet id, wallet user id and phone number, each read from the
            // SessionManager singleton, and receives a raw JSON string.
            String result = service.getAutoCashInInfo(SessionManager.getInstance(getActivity()).getWalletId(), SessionManager.getInstance(getActivity()).getWalletUserId(), SessionManager.getInstance(getActivity()).getPhoneNumber());
            if (result == null) {
                return null;
            }
            // Any Gson parse failure yields null, which onPostExecute handles the same way as a
            // missing response.
            try {
                Gson gson = new Gson();
                AutoCashinInfoResponse response = gson.fromJson(result, AutoCashinInfoResponse.class);
                return response;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected void onPostExecute(final AutoCashinInfoResponse response) {
            pDialog.hide();
            if (response != null) {
                // Success needs error code "00" plus non-null data and info; code "00" with
                // missing data falls through to the last else and opens the bank picker.
                if (response.getErrorCode().equalsIgnoreCase("00") && response.getData() != null && response.getData().getInfo() != null) {
                    // Status 1 opens the registration screen prefilled from the response; any
                    // other status opens the bank picker.
                    if (response.getData().getInfo().getStatus() == 1) {
                        Bank bank = new Bank();
                        bank.setId(response.getData().getInfo().getBankId());
                        // The bank carries the id from the response and a fixed code string that
                        // is not read from the response.
                        bank.setCode("SHB");

                        Intent intent = new Intent(getActivity(), ActivityAutoCashIn.class);
                        intent.putExtra("action", "REGISTER");
                        intent.putExtra("data", response.getData());
                        // The cast selects the Parcelable overload of putExtra for the bank.
                        intent.putExtra("bank", (Parcelable) bank);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), ActivityChoseBankToAutoCashin.class);
                        startActivity(intent);
                    }
                } else if (response.getErrorCode().equalsIgnoreCase("112")
                        || response.getErrorCode().equalsIgnoreCase("111")
                        || response.getErrorCode().equalsIgnoreCase("900")) {
                    // The same three codes the bank-list task checks clear the login flag here,
                    // and then Utility.retryTimeOut handles the code.
                    SessionManager.getInstance(getContext()).setLogin(false);
                    Utility.retryTimeOut(getActivity(), response.getErrorCode());
                } else {
                    Intent intent = new Intent(getActivity(), ActivityChoseBankToAutoCashin.class);
                    startActivity(intent);
                }
            } else {
                // A null response, from a failed call or unparsable JSON, also opens the bank
                // picker.
                Intent intent = new Intent(getActivity(), ActivityChoseBankToAutoCashin.class);
                startActivity(intent);
            }
        }

        @Override
        protected void onCancelled() {
            mGetAutoCashInInfoTask = null;
            pDialog.hide();
        }
    }


    /**
     * Reuses the cached root on later calls instead of inflating again, but re-binds the listeners
     * and widget fields each time, so they always point at mView's children.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null)
            mView = inflater.inflate(R.layout.fragment_uiv3_profile_main, container, false);
        sessionManager = SessionManager.getInstance(getContext());
        // Stored here, but the copy action reads the number fresh from SessionManager.
        prepaidCardNumber = sessionManager.getPrepaidCardNumber();
        mView.findViewById(R.id.rlFirst).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore repeated taps within 2 seconds
                if (lastClickUpdateInfor == 0) {
                    // lastClickUpdateInfor is 0 before any tap, so the first tap always opens the
                    // editor.
                    lastClickUpdateInfor = System.currentTimeMillis();
                    Intent intent = new Intent(getContext(), UIV3ActivityEditProfile.class);
                    // Request code 30000 is the one onActivityResult checks to refresh the name
                    // and avatar.
                    startActivityForResult(intent, 30000);
                } else {
                    // Taps within 2000 ms of the last accepted one return without updating the
                    // stamp; accepted at t=0, a tap at 1500 ms is ignored, and one at 2500 ms
                    // opens the editor and resets the stamp.
                    if (System.currentTimeMillis() - lastClickUpdateInfor <= 2000) {
                        return;
                    } else {
                        lastClickUpdateInfor = System.currentTimeMillis();
                        Intent intent = new Intent(getContext(), UIV3ActivityEditProfile.class);
                        startActivityForResult(intent, 30000);
                    }
                }

            }
        });
        mVersion = mView.findViewById(R.id.version);
        String version = "";
        // If the package lookup fails, version stays empty and the label ends with a lone space.
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            version = pInfo.versionName;
        } catch (Exception ignored) {

        }

        mVersion.setText(getResources().getString(R.string.help_version) + " " + version);

        llHighLevel = mView.findViewById(R.id.llHighLevel);
        llNormalLevel = mView.findViewById(R.id.llNormalLevel);
        llHelp = mView.findViewById(R.id.llHelp);
        // llHelp is bound again further down with the same listener, and that later call replaces
        // this one.
        llHelp.setOnClickListener(this);

        tvMaxLevelNumber = (TextView) mView.findViewById(R.id.tvMaxLevelNumber);
        tvMaxAmount = (TextView) mView.findViewById(R.id.tvMaxAmount);
        llPrepaid = mView.findViewById(R.id.llPrepaid);
        ivPrepaid = mView.findViewById(R.id.ivPrepaid);
        tvPrepaidAmount = (TextView) mView.findViewById(R.id.tvPrepaidAmount);
        tvLevel = (TextView) mView.findViewById(R.id.tvLevel);
        tvPhone = (TextView) mView.findViewById(R.id.tvPhone);
        tvProfileLevel = (TextView) mView.findViewById(R.id.tvProfileLevel);

        mView.findViewById(R.id.llMore).setOnClickListener(this);
        mView.findViewById(R.id.llMaxMore).setOnClickListener(this);


        mView.findViewById(R.id.llIden).setOnClickListener(this);
        mView.findViewById(R.id.llBankConnect).setOnClickListener(this);
        mView.findViewById(R.id.llQr).setOnClickListener(this);
        mView.findViewById(R.id.lnBillHistory).setOnClickListener(this);
        mView.findViewById(R.id.lnAutopay).setOnClickListener(this);

        mView.findViewById(R.id.lnAutoCashin).setOnClickListener(this);

        mView.findViewById(R.id.llShare).setOnClickListener(this);
        mView.findViewById(R.id.llHelp).setOnClickListener(this);
        mView.findViewById(R.id.llSetting).setOnClickListener(this);
        mView.findViewById(R.id.llLogout).setOnClickListener(this);
        mView.findViewById(R.id.ivCopy).setOnClickListener(this);

        // The avatar, name and level icon are bound last, so setUpPrepaidCard and onActivityResult
        // depend on onCreateView having returned.
        ivAvatar = (ImageView) mView.findViewById(R.id.ivAvatar);
        tvName = (TextView) mView.findViewById(R.id.tvName);
        ivInden = (ImageView) mView.findViewById(R.id.ivInden);

        return mView;
    }

    /**
     * Acts only on RESULT_OK for request 30000 from the profile editor; it refreshes the name and
     * redraws the avatar with the same three-way choice as setUpPrepaidCard, leaving balance and
     * level as they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 30000) {
                tvName.setText(sessionManager.getUsername());
                int AvatarSize = getResources().getDimensionPixelSize(R.dimen.dimen_8dp);

                if (sessionManager.getAvatarUrl() != null && !sessionManager.getAvatarUrl().equals("")) {
                    Glide.with(getContext())
                            .load(sessionManager.getAvatarUrl())
                            .transform(new RoundedCorners(AvatarSize))
                            .placeholder(R.drawable.uiv3_avatar)
                            .into(ivAvatar);
                } else {
                    // Reads through a new getInstance lookup instead of the sessionManager field;
                    // both come from the same singleton accessor.
                    SessionManager manager = SessionManager.getInstance(getContext());
                    String contentID = manager.getWalletUserId();
                    if (manager.isFirstTimeChangeAvatar(contentID)) {
                        String pathMasterIdImg = Environment.getExternalStorageDirectory() + "/FENBENO/Avatar/" + contentID + "/" + manager.getAvatarExternalPath(contentID);

                        Glide.with(this)
                                .load(pathMasterIdImg)
                                .transform(new CenterCrop(), new RoundedCorners(AvatarSize))
                                .placeholder(R.drawable.uiv3_avatar)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(ivAvatar);
                    } else {

                        String cfgPath = Environment.getExternalStorageDirectory() + "/FENBENO/Avatar/" + contentID + ".jpg";
                        Bitmap bitmap = BitmapFactory.decodeFile(cfgPath);
                        if (bitmap == null) {
                            ivAvatar.setImageResource(R.drawable.uiv3_avatar);
                        } else {
                            Glide.with(this)
                                    .load(bitmap)
                                    .transform(new CenterCrop(), new RoundedCorners(AvatarSize))
                                    .placeholder(R.drawable.uiv3_avatar)
                                    .into(ivAvatar);
                        }
                    }
                }
            }
        }
    }


    /**
     * Time of the last accepted tap on the profile header, in epoch milliseconds; it stays 0 until
     * the first tap.
     */
    long lastClickUpdateInfor = 0;

    /**
     * Fills the screen only if the fragment was already marked visible; otherwise
     * setUserVisibleHint does it when that happens.
     */
    @Override
    public void onResume() {
        super.onResume();
        isOnResume = true;
        if (isUserHint) {
            setUpPrepaidCard();
        }
    }

    /**
     * Becoming visible after a resume refreshes the screen, and any exception from
     * setUpPrepaidCard is caught and ignored here; becoming hidden only records the flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserHint = isVisibleToUser;
        if (isVisibleToUser) {
            try {
                if (isOnResume) {
                    setUpPrepaidCard();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each case either opens a screen, starts a background task, copies text or shows the
        // logout dialog.
        switch (v.getId()) {
            case R.id.llMore: {
                Intent i = new Intent(getContext(), UIV3WalletActivity.class);
                // Started through the host activity, so the result for 30001 arrives in the
                // activity's onActivityResult, not this fragment's.
                getActivity().startActivityForResult(i, 30001);
            }
            break;

            case R.id.llMaxMore: {
                Intent i = new Intent(getContext(), UIV3WalletActivity.class);
                // Same target and request code as llMore, so the high-level and normal blocks both
                // lead to the same wallet screen.
                getActivity().startActivityForResult(i, 30001);
            }
            break;

            case R.id.ivCopy: {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the prepaid card number as plain text, read from SessionManager at the
                // moment of the tap.
                ClipData clip = ClipData.newPlainText("Copy", SessionManager.getInstance(getContext()).getPrepaidCardNumber());
                clipboard.setPrimaryClip(clip);
            }
            break;

            case R.id.llIden: {
                Intent i = new Intent(getContext(), ActivityIdentifiInfo.class);
                startActivity(i);
            }
            break;
            case R.id.llBankConnect: {
                // A new task is built on each tap because an AsyncTask instance can be executed
                // only once.
                mGetListBankAccount = new GetListBankAccountTask();
                mGetListBankAccount.execute();

            }
            break;
            case R.id.llQr: {
                Intent i = new Intent(getActivity(), UIV3ActivityMyQrCode.class);
                startActivity(i);
            }
            break;
            case R.id.lnBillHistory:
                Intent intent = new Intent(getActivity(), UIV3ReminderActivity.class);
                Bundle bundle = new Bundle();
                // An empty Bundle is passed under the BUNDLE extra.
                intent.putExtra("BUNDLE", bundle);
                startActivity(intent);
                break;
            case R.id.lnAutopay:

                Intent intentAutoPay = new Intent(getActivity(), UIV3AutoPayActivity.class);
                startActivity(intentAutoPay);


                break;
            case R.id.lnAutoCashin:
                // Same as the bank row: a fresh task per tap, since an AsyncTask runs only once.
                mGetAutoCashInInfoTask = new GetAutoCashInInfoTask();
                mGetAutoCashInInfoTask.execute();
                break;
            case R.id.llShare:

                try {
                    // Opens the system chooser for plain-text sharing; any failure to start it is
                    // ignored.
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "VNPT PAY");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "Tải MIỄN PHÍ ứng dụng để Thanh Toán hóa đơn trực tuyến, nạp thẻ di động Vinaphone và nhiều dịch vụ khác: https://fenbeno.vn/app");
                    startActivity(Intent.createChooser(sharingIntent, "Chia sẻ ứng dụng"));
                } catch (Exception err) {

                }
                break;
            case R.id.llHelp:
                try {
                    String urlHelp = "https://fenbeno.vn/bill/help/quanlytk_fenbeno";
                    // The help screen receives action HELP and the page address under urlRedirect.
                    Intent i = new Intent(getActivity(), UIV3ActivityHelp.class);
                    i.putExtra("action", "HELP");
                    i.putExtra("urlRedirect", urlHelp);
                    startActivity(i);
                } catch (Exception e) {

                }
                break;
            case R.id.llSetting:
                Intent i = new Intent(getActivity(), UIV3SettingActivity.class);
                startActivity(i);
                break;
            case R.id.llLogout:
                // Confirmation dialog whose negative button listener has an empty body; only the
                // positive button signs out.
                UIV3AlertDialogTwoButton dialog = new UIV3AlertDialogTwoButton(getContext());
                dialog.setTitle("Đăng Xuất")
                        .setNegativeTitle("Huỷ")
                        .setPositiveTitle("Đăng Xuất")
                        .setContent("Bạn có chắc chắn muốn đăng xuất không?")
                        .setBackroundNegative(R.drawable.bkg_uiv3_one_button_white, ContextCompat.getColor(getContext(), R.color.neural_700))
                        .setBackroundPositive(R.drawable.bkg_uiv3_one_button_red)
                        .setNegativeClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).
                        setPositiveClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both static lists in Constants are set to null before sign-out,
                                // so nothing from them carries over to a later sign-in.
                                Constants.LIST_GIFT_CARD = null;
                                Constants.LIST_LUCKY_DRAW = null;
                                // The host is cast to ActivityHome; if it is another activity, the
                                // ClassCastException is caught and sign-out is skipped, though the
                                // lists above are already cleared.
                                try{
                                    ((ActivityHome)getActivity()).signOut();
                                }catch (Exception e){

                                }
                            }
                        }).
                        show();
                break;
        }
        ;
    }

}
