/*
 * Lets the user choose which gifts to hand out through a QR code, then opens the QR scanner with
 * one gift drawn from that choice. The choices are money items in a three-column
 * QRPromotionAdapter grid, a voucher and a card. onCreate restores the last selection from a
 * semicolon-separated config string held by the auth SessionManager, starts GetListVoucherTask to
 * load the user's vouchers, and reads a configId from the QR_LIXI service config. The adapter
 * callback and the two image toggles update lstMoneySelect, isVoucher and isCard, and
 * setContinueButton re-checks the button after each change. openQr validates the selection, writes
 * it back to the config string and passes the gift type and data to the scanner as extras.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.ActivityIdentifiOnline;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class QRPromotionActivity extends BaseActivity {

    /**
     * Groups the digits of the balance shown in onResume, so 1500000 becomes 1,500,000 with the
     * default locale's grouping separator.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager sessionManager;
    TextView tvMoney;

    UIV3Button btnQr;

    private ImageView ivCard;
    private ImageView ivVoucher;
    private UIV3TextView tvCount;
    /**
     * Set from the FROM_SUCCESS intent extra. When true, back navigation leaves through
     * ManagerClassUtil.goToCurrentActivity instead of the normal back stack.
     */
    private boolean isFromSuccess;
    /**
     * The voucher and card flags start from the saved config and are flipped by tapping their
     * images. Either one alone is enough to enable the QR button.
     */
    private boolean isVoucher = false;
    private boolean isCard = false;

    private RecyclerView rvList;
    QRPromotionAdapter adapter;
    /**
     * The list the adapter returns from getMoneySelected, refreshed in its onLixiSelected
     * callback. Its size counts the money gifts in openQr.
     */
    private List<Integer> lstMoneySelect;

    private AwesomeProgressDialog mDialog = null;
    private UIV3AlertDialogTwoButton errorGiftDialog;
    private UIV3AlertDialogTwoButton errorIdenDialog;
    /**
     * Replaced in onCreate by the wallet user id from the auth SessionManager, before
     * GetListVoucherTask sends it in the voucher request.
     */
    private String userId = "0";
    /**
     * Number of vouchers with status GIFT found by GetListVoucherTask. It stays 0 until that task
     * finishes, so until then a voucher tap shows errorGiftDialog.
     */
    private int countVoucher = 0;
    /**
     * Filled only by GetListVoucherTask. When the drawn gift is a voucher, openQr always uses the
     * id of element 0.
     */
    private List<MyVoucherDetail> myVoucherDetails = new ArrayList<>();
    /**
     * The configId read from the QR_LIXI service config in onCreate. It stays null if that
     * service, its config or the key is absent, and it is passed to the scanner as
     * VOUCHERCONFIG_ID either way.
     */
    private String counfigId;
    private SessionManager session;

    @Override
    public void onBackPressed() {
        // Tapping ivBack also comes through here, so both routes honour isFromSuccess.
        if (isFromSuccess) {
            ManagerClassUtil.goToCurrentActivity(this);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Two different SessionManager classes are used. session supplies the service config read
        // at the end of onCreate, while the auth singleton supplies the wallet id, balance, wallet
        // level and the saved QR selection.
        session = new SessionManager(this);
        Utility.setFullScreenActivityMode(QRPromotionActivity.this);
        sessionManager = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(this);
        userId = sessionManager.getWalletUserId();
        if (getIntent() != null) {
            isFromSuccess = getIntent().getBooleanExtra("FROM_SUCCESS", false);
        }

        setContentView(R.layout.activity_qr_promotion);

        mDialog = new AwesomeProgressDialog(this);

        // Shown when the user tries to select a voucher while countVoucher is 0. The positive
        // button opens the guide screen, and the negative listener does nothing.
        errorGiftDialog = new UIV3AlertDialogTwoButton(this)
                .setTitle("Thông Báo")
                .setNegativeTitle("Bỏ Qua")
                .setPositiveTitle("Xem Hướng Dẫn")
                .setContent("Bạn đang không sở hữu Thẻ quà tặng 20K nào. Bạn có thể thu thập thẻ quà tặng 20K bằng cách thực hiện việc thanh toán dịch vụ.")
                .setBackroundNegative()
                .setNegativeClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).setPositiveClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(QRPromotionActivity.this, ActivityQrPromotionGuideNew.class);
                        startActivity(intent);
                    }
                });

        // Shown by openQr when money is selected but the wallet level is empty, 1 or 2. The
        // positive button opens ActivityIdentifiOnline.
        errorIdenDialog = new UIV3AlertDialogTwoButton(this)
                .setTitle("Thông Báo")
                .setNegativeTitle("Bỏ Qua")
                .setPositiveTitle("Định Danh")
                .setContent("Bạn cần nâng cấp độ định danh để có thể tặng Tiền cho bạn bè")
                .setBackroundNegative()
                .setNegativeClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).setPositiveClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(QRPromotionActivity.this, ActivityIdentifiOnline.class);
                        startActivity(intent);
                    }
                });
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tvMoney = findViewById(R.id.tvMoney);
        findViewById(R.id.profile_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(QRPromotionActivity.this, ActivityQrPromotionGuideNew.class);
                startActivity(intent);

            }
        });
        btnQr = findViewById(R.id.btnQr);
        btnQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openQr();
            }
        });
        rvList = findViewById(R.id.rvList);
        // Three columns, with auto-measure forced on so the grid sizes itself to its content.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean isAutoMeasureEnabled() {
                return true;
            }
        };
        rvList.setLayoutManager(gridLayoutManager);
        rvList.setHasFixedSize(true);

        ivCard = findViewById(R.id.ivCard);
        ivVoucher = findViewById(R.id.ivVoucher);
        tvCount = findViewById(R.id.tvCount);

        // The expected format is money;voucher;card. The money part is integers joined by |, and
        // voucher and card are 0 or 1; openQr writes the same form, for example 0|2;1;0. A string
        // without a semicolon leaves everything unselected.
        String valueConfig = sessionManager.getQrPromotionConfig();
        List<Integer> lstSelectedMoney = new ArrayList();
        if (valueConfig.contains(";")) {
            String[] arrSplit = valueConfig.split(";");
            //money
            String moneys = arrSplit[0];
            if (!TextUtils.isEmpty(moneys)) {
                if (moneys.contains("|")) {
                    // The pipe is escaped because split takes a regex. Entries that fail to parse
                    // are skipped silently, so 1|x|3 yields [1, 3].
                    String[] arrMoneys = moneys.split("\\|");
                    for (String s : arrMoneys) {
                        try {
                            lstSelectedMoney.add(Integer.valueOf(Integer.valueOf(s)));
                        } catch (Exception ex) {
                        }
                    }
                } else {
                    try {
                        lstSelectedMoney.add(Integer.valueOf(Integer.valueOf(moneys)));
                    } catch (Exception ex) {
                    }
                }
            }
            //voucher
            if (arrSplit[1].equalsIgnoreCase("0")) {
                isVoucher = false;
            } else {
                isVoucher = true;
            }
            //card
            if (arrSplit[2].equalsIgnoreCase("0")) {
                isCard = false;
                Glide.with(this).load(R.drawable.bkg_card_normal).into(ivCard);
            } else {
                isCard = true;
                Glide.with(this).load(R.drawable.bkg_card_selected).into(ivCard);
            }
        }

        ivVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isVoucher) {
                    isVoucher = false;
                    Glide.with(QRPromotionActivity.this).load(R.drawable.bkg_gift_normal).into(ivVoucher);

                } else {

                    // Selecting the voucher requires at least one loaded voucher, while
                    // deselecting is always allowed.
                    if (countVoucher <= 0) {
                        errorGiftDialog.show();
                        return;
                    }

                    isVoucher = true;
                    Glide.with(QRPromotionActivity.this).load(R.drawable.bkg_gift_selected).into(ivVoucher);

                }
                setContinueButton();
            }
        });
        ivCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCard) {
                    isCard = false;
                    Glide.with(QRPromotionActivity.this).load(R.drawable.bkg_card_normal).into(ivCard);

                } else {
                    isCard = true;
                    Glide.with(QRPromotionActivity.this).load(R.drawable.bkg_card_selected).into(ivCard);

                }
                setContinueButton();
            }
        });

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        // The adapter receives the restored selection and the screen size. lstMoneySelect is read
        // right after construction, so setContinueButton and openQr see the restored money list
        // before any tap.
        adapter = new QRPromotionAdapter(this, new QRPromotionAdapter.OnLixiSelected() {
            @Override
            public void onLixiSelected() {
                lstMoneySelect = adapter.getMoneySelected();
                setContinueButton();
            }
        }, lstSelectedMoney, height, width);
        lstMoneySelect = adapter.getMoneySelected();
        // Spacing scales with screen height against a 1334-pixel reference, giving 40 px at height
        // 1334 and 80 px at height 2668.
        rvList.addItemDecoration(new SpacesItemDecorationLixi((int) (height / 1334f * 40f)));
        rvList.setAdapter(adapter);

        // Runs once per onCreate, and its result is added to myVoucherDetails and countVoucher.
        GetListVoucherTask getlstRecentTransactionsTask = new GetListVoucherTask();
        getlstRecentTransactionsTask.execute();

        // Searches every service group for the service code QR_LIXI. A config that is not valid
        // JSON is ignored and counfigId keeps its current value; if several services match, the
        // last one carrying configId wins.
        ConfigServiceResponse dataRes = new Gson().fromJson(session.getConfigService(), ConfigServiceResponse.class);
        List<ServiceGroup> listGroup = dataRes.getListServiceGroup();

        for (ServiceGroup serviceGroup : listGroup) {
            if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                List<ServiceConfig> configList = serviceGroup.getListService();
                for (ServiceConfig serviceConfig : configList) {
                    if (serviceConfig.getServiceCode().equalsIgnoreCase("QR_LIXI")) {
                        String config = serviceConfig.getConfig();
                        if (!TextUtils.isEmpty(config)) {
                            try {
                                JSONObject jsonObject = new JSONObject(config);
                                if (jsonObject.has("configId")) {
                                    counfigId = jsonObject.getString("configId");
                                }
                            } catch (Exception ex) {

                            }
                        }


                    }
                }
            }
        }


    }

    @Override
    protected void onResume() {
        super.onResume();

        sessionManager = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(this);
        // Runs on every resume, so the label shows the balance currently stored in the session. An
        // empty value shows as 0đ.
        if (TextUtils.isEmpty(sessionManager.getBalanceNoPrepaid())) {
            tvMoney.setText("0đ");
        } else {
            tvMoney.setText(nft.format(Long.valueOf(sessionManager.getBalanceNoPrepaid())) + "đ");
        }
        // Asks the adapter to refresh its money items on every resume.
        adapter.updateMoneyValue();

    }

    /**
     * Enabled when at least one money item, the voucher or the card is selected. Both drawables
     * are passed so the button can use the one that matches its state.
     */
    private void setContinueButton() {
        if (lstMoneySelect.size() > 0 || isCard || isVoucher) {
            btnQr.setButtonState(true, true, R.drawable.qr_promotion_button_collect_background, R.drawable.qr_promotion_button_collect_background_disable);
        } else {
            btnQr.setButtonState(false, false, R.drawable.qr_promotion_button_collect_background, R.drawable.qr_promotion_button_collect_background_disable);
        }
    }

    private void openQr() {
        // The checks run in this order, and the first one that fails ends the tap: nothing
        // selected, voucher list not yet loaded, wallet level too low for money, camera permission
        // missing.
        if ((lstMoneySelect == null || lstMoneySelect.isEmpty()) && !isCard && !isVoucher) {
            // no gift type selected: ask the user to pick at least one
            UIV3AlertDialogOneButton alertDialog = new UIV3AlertDialogOneButton(this)
                    .setTitle("Thông Báo")
                    .setContent("Bạn vui lòng chọn ít nhất 01 loại quà.")
                    .setButtonTitle("Đồng ý")
                    .setButtonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
            alertDialog.show();
            return;
        }

        // A voucher flag restored from the saved config waits until the voucher list has loaded.
        if (isVoucher && myVoucherDetails.isEmpty()) {
            return;
        }

        // Only money gifts need the higher wallet level. Voucher and card gifts pass this check
        // regardless of level.
        if (lstMoneySelect!=null && lstMoneySelect.size() > 0) {
            com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager sessionManager = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(this);
            if (TextUtils.isEmpty(sessionManager.getWalletLevel())
                    ||sessionManager.getWalletLevel().equalsIgnoreCase("1")
                    ||sessionManager.getWalletLevel().equalsIgnoreCase("2")) {
                errorIdenDialog.show();
                return;
            }
        }

        // When the permission is missing, the request is made with code 1 and this tap stops
        // there. Nothing is saved and the scanner is not opened.
        if (ContextCompat.checkSelfPermission(QRPromotionActivity.this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(QRPromotionActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            Intent intent = new Intent(QRPromotionActivity.this, UIV3QRScanningHome.class);
            int countSize = 0;
            // The adapter's selected indices are saved here, not the amounts. onCreate passes them
            // back to the adapter's constructor on the next visit.
            List<Integer> lstIndex = adapter.getMoneyIndexSeleted();
            StringBuilder sb = new StringBuilder();
            StringBuilder sbConfig = new StringBuilder();
            if (lstIndex.size() > 0) {
                for (Integer i : lstIndex) {
                    sb.append(i + "");
                    sb.append("|");
                }
                // Drops the trailing pipe, so 0|2| becomes 0|2. With no money selected the money
                // field is empty and the string starts with a semicolon, as in ;1;1.
                String originalString = sb.toString();
                String substring = originalString.substring(0,
                        originalString.length() - 1);
                sbConfig.append(substring);
            }
            sbConfig.append(";");
            if (isVoucher) {
                sbConfig.append("1");
            } else {
                sbConfig.append("0");
            }
            sbConfig.append(";");
            if (isCard) {
                sbConfig.append("1");
            } else {
                sbConfig.append("0");
            }
            // The selection is saved before the gift is drawn, so it is restored next time even if
            // the scanner is left without scanning.
            sessionManager.setQrPromotionConfig(sbConfig.toString());

            // The total number of candidate gifts: one per money item, plus one for the voucher
            // and one for the card.
            countSize = lstMoneySelect.size();
            if (isVoucher) {
                countSize = countSize + 1;
            }
            if (isCard) {
                countSize = countSize + 1;
            }

            // With a single candidate no draw is needed. LIXI_TYPE 0 is money with the amount as
            // data, 1 is a voucher with its id, and 2 is a card with no data.
            if (countSize == 1) {
               // only one gift selected: use it directly
                if (isVoucher) {
                   //nếu có voucher thì là voucher
                    intent.putExtra(UIV3QRScanningHome.LIXI_DATA, "" + myVoucherDetails.get(0).getId());
                    intent.putExtra(UIV3QRScanningHome.LIXI_TYPE, 1);
                } else if (isCard) {
                   //nếu chỉ chọn thẻ thì là thẻ
                    intent.putExtra(UIV3QRScanningHome.LIXI_TYPE, 2);
                } else {
                   //ngược lại là bằng tiền
                    intent.putExtra(UIV3QRScanningHome.LIXI_TYPE, 0);
                    intent.putExtra(UIV3QRScanningHome.LIXI_DATA, "" + lstMoneySelect.get(0));
                }
            } else {
               //thực hiện random để quyết định loại quà
                int minPos = 1;
                // Draws a number from 1 to 2*countSize-1, folds values above countSize back down,
                // then shifts to zero-based. For countSize 3 the draw is 1 to 5: 1, 2 and 3 map to
                // 0, 1 and 2, while 4 and 5 map to 0 and 1, so positions 0 and 1 come up twice as
                // often as position 2.
                int maxPos = countSize * 2 - 1;
                int randomPosition = new Random().nextInt(maxPos - minPos + 1) + minPos;
                int selectedGiftPos = randomPosition;
                if (selectedGiftPos > countSize) {
                    selectedGiftPos = selectedGiftPos - countSize;
                }
                selectedGiftPos = selectedGiftPos - 1;
                // These clamps keep the position within 0 to countSize-1.
                if (selectedGiftPos < 0) {
                    selectedGiftPos = 0;
                }
                if (selectedGiftPos >= countSize) {
                    selectedGiftPos = countSize - 1;
                }

                // Positions are ordered with money items first, then the voucher, then the card.
                // With two money items plus both extras, position 2 is the voucher and position 3
                // is the card.
                if (selectedGiftPos < lstMoneySelect.size()) {
                   // position within the money list: gift is money
                    intent.putExtra(UIV3QRScanningHome.LIXI_DATA, "" + lstMoneySelect.get(selectedGiftPos));
                    intent.putExtra(UIV3QRScanningHome.LIXI_TYPE, 0);
                } else {
                    int difPos = selectedGiftPos - lstMoneySelect.size();
                    // difPos is 0 for the first extra after the money items. When both extras are
                    // on, 0 means the voucher and 1 means the card.
                    if (isCard && isVoucher) {
                        if (difPos == 0) {
                            intent.putExtra(UIV3QRScanningHome.LIXI_DATA, "" + myVoucherDetails.get(0).getId());
                            intent.putExtra(UIV3QRScanningHome.LIXI_TYPE, 1);
                        } else {
                            intent.putExtra(UIV3QRScanningHome.LIXI_TYPE, 2);
                        }
                    } else if (isCard) {
                        intent.putExtra(UIV3QRScanningHome.LIXI_TYPE, 2);
                    } else if (isVoucher) {
                        intent.putExtra(UIV3QRScanningHome.LIXI_DATA, "" + myVoucherDetails.get(0).getId());
                        intent.putExtra(UIV3QRScanningHome.LIXI_TYPE, 1);
                    }
                }
            }
            // These two extras are added for every gift type, and counfigId may be null.
            intent.putExtra(UIV3QRScanningHome.FROM_QR_PROMOTION, true);
            intent.putExtra(UIV3QRScanningHome.VOUCHERCONFIG_ID, counfigId);
            startActivity(intent);

        }
    }


    /**
     * Loads the user's vouchers on a background thread while the progress dialog is shown. It
     * keeps those with status GIFT, then updates the count label, the voucher image and the QR
     * button on the main thread.
     */
    public class GetListVoucherTask extends AsyncTask<String, String, ListVoucherResponse> {

        GetListVoucherTask() {
        }

        @Override
        protected void onPostExecute(ListVoucherResponse data) {
            // The dialog is hidden before the null checks, so it also closes when the request or
            // parsing failed.
            mDialog.hide();
            if (data != null && data.getData() != null
                    && data.getData().getMyVoucherDetail() != null && data.getData().getMyVoucherDetail().size() > 0) {

                for (MyVoucherDetail myVoucherDetail : data.getData().getMyVoucherDetail()) {
                    // Adds to the existing list and count rather than replacing them.
                    if (myVoucherDetail.getStatus().equalsIgnoreCase("GIFT")) {
                        myVoucherDetails.add(myVoucherDetail);
                        countVoucher = countVoucher + 1;
                    }
                }
            }
            // Counts from 1 to 9 are zero-padded to two digits, so 7 shows as 07. Zero and counts
            // of 10 or more show as they are.
            if (countVoucher <= 0) {
                tvCount.setText(countVoucher + "");
            } else if (countVoucher < 10) {
                tvCount.setText("0" + countVoucher);
            } else {
                tvCount.setText(countVoucher + "");
            }
            // Clears a voucher flag restored from the config when no vouchers are available, so
            // openQr neither waits on nor indexes an empty list.
            if(countVoucher<=0 && isVoucher){
                isVoucher=false;
            }
            if (isVoucher) {
                Glide.with(QRPromotionActivity.this).load(R.drawable.bkg_gift_selected).into(ivVoucher);

            } else {
                Glide.with(QRPromotionActivity.this).load(R.drawable.bkg_gift_normal).into(ivVoucher);

            }
            setContinueButton();
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected ListVoucherResponse doInBackground(String... args) {
            // Requests the vouchers of userId with the GIFT and VALID filters, and every other
            // request field is fixed.
            PromotionService PromotionService = new PromotionService();
            String result = PromotionService.getVoucherByStatus(new GetVoucherRequest(userId, "00", "",
                    "", "", "", "", "GIFT", "VALID"));

            ListVoucherResponse dataRes = null;

            // A parse failure is logged and null is returned, which onPostExecute treats as having
            // no vouchers.
            try {
                dataRes = new Gson().fromJson(result, ListVoucherResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
            }
            return dataRes;
        }
    }

}
