/*
 * Builds a self-made package screen with five seek bars, each counting in steps of 10. Each bar is
 * priced against two server price lists, and two running totals are kept. onInitData wires the
 * bars first, then the cycle spinner, then requests the static price list, whose success chains
 * the formula price request. Each bar listener writes its rounded count into an mCurrentSeekbar
 * field and its static and formula amounts into tien fields, then calls updateTongTien to redraw
 * both totals. Those counts, mChuKy and the renew switch are later packed into register or gift
 * requests. When the arguments carry fromList "1", the formula callback fills the bars from the
 * arguments, locks them, and turns the button into reactivate or unregister for that pack id.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.SpinnerTuTaoAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.PriceGoiTuTaoFormulaModel;
import com.ralrivo.myvinaphone.activities.models.PriceGoiTuTaoModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterMobileSelfPackPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.UnRegisterSelfPackPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.RepeatListener;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen fragment whose layout comes from getFrameContainer. Views are injected through the
 * BindView fields, and all network calls go through apiService. Every callback runs on the main
 * thread, as Retrofit's enqueue delivers on Android, so the shared count and amount fields are
 * only touched from that thread.
 */
public class GoiCuocTuTaoDetailFragment extends BaseFragment {
    @BindView(R.id.divide1)
    View divide1;

    @BindView(R.id.rlMenuToolbar)
    RelativeLayout mRlMenu;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.ivMenuToolbar2)
    ImageView mIvMenuToolbar2;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.lnSpinner)
    LinearLayout mLnSpinner;

    @BindView(R.id.tvTienTNNgoaiMang)
    TextView mTvTienTNNgoaiMang;
    @BindView(R.id.tvTienTNNoiMang)
    TextView mTvTienTNNoiMang;
    @BindView(R.id.tvTienPK_DATA)
    TextView mTvTienPKDATA;
    @BindView(R.id.tvTienNgoaiMang)
    TextView mTvTienNgoaiMang;
    @BindView(R.id.tvTienNoiMang)
    TextView mTvTienNoiMang;
    @BindView(R.id.etTenGoiCuoc)
    EditText mEtTenGoiCuoc;

    @BindView(R.id.seekBarPK_DATA)
    AppCompatSeekBar mSeekBarPKDATA;

    @BindView(R.id.tvPhuPK_DATA)
    TextView mTvPhutPKDATA;
    @BindView(R.id.tvPhutNgoaiMang)
    TextView mTvPhutNgoaiMang;
    @BindView(R.id.plusNgoaiMang)
    ImageView mIvPlusNgoaiMang;
    @BindView(R.id.plusNoiMang)
    ImageView mIvPlusNoiMang;
    @BindView(R.id.minusNgoaiMang)
    ImageView mIvMinusNgoaiMang;
    @BindView(R.id.minusNoiMang)
    ImageView mIvMinusNoiMang;

    @BindView(R.id.seekBarTNNgoaiMang)
    AppCompatSeekBar mSeekBarTNNgoaiMang;
    @BindView(R.id.seekBarTNNoiMang)
    AppCompatSeekBar mSeekBarTNNoiMang;
    @BindView(R.id.seekBarNoiMang)
    AppCompatSeekBar mSeekBarNoiMang;
    @BindView(R.id.seekBarNgoaiMang)
    AppCompatSeekBar mSeekbarNgoaiMang;
    @BindView(R.id.tvPhuTNNgoaiMang)
    TextView mTvPhutTNNgoaiMang;
    @BindView(R.id.tvPhutTNNoiMang)
    TextView mTvPhutTNNoiMang;
    @BindView(R.id.tvPhutNoiMang)
    TextView mTvPhutNoiMang;

    @BindView(R.id.minusTNNgoaiMang)
    ImageView mIvMinusTNNgoaiMang;
    @BindView(R.id.minusTNNoiMang)
    ImageView mIvMinusTNNoiMang;
    @BindView(R.id.minusPK_DATA)
    ImageView mIvMinusPKDATA;

    @BindView(R.id.plusTNNgoaiMang)
    ImageView mIvPlusTNNgoaiMang;
    @BindView(R.id.plusTNNoiMang)
    ImageView mIvPlusTNNoiMang;
    @BindView(R.id.plusPK_DATA)
    ImageView mIvPlusPKDATA;

    @BindView(R.id.tvTangQua)
    TextView mTvTangQua;
    @BindView(R.id.tvDangKy)
    TextView mTvDangKy;
    @BindView(R.id.tvTongTienOut)
    TextView mTvTongTien;
    @BindView(R.id.tvTongTienStatic)
    TextView mTvTongTienStatic;

    @BindView(R.id.switchTuDongGiaHan)
    SwitchCompat mSwitchCompat;
    /**
     * Held as a field rather than a local so the gift request callback in tangQuaGoiCuoc can
     * dismiss the same dialog after the server answers with error code "0".
     */
    Dialog dialogTangQua;

    @BindView(R.id.spMobileAccount)
    Spinner spMobileAccount;

    @BindView(R.id.space1)
    View space1;

    @BindView(R.id.cardViewBlock2)
    CardView cardViewBlock2;

    /**
     * Current counts of the five bars, always a multiple of 10 between 0 and the bar's max,
     * because each listener rounds progress down. The register, gift and validation code reads
     * these fields instead of the bars themselves.
     */
    int mCurrentSeekbarNoiMang = 0;
    int mCurrentSeekbarNgoaiMang = 0;
    int mCurrentSeekbarTNNoiMang = 0;
    int mCurrentSeekbarTNNgoaiMang = 0;
    int mCurrentSeekbarPKData = 0;

    /**
     * Per-bar amounts. Each Static int is the count times an integer price from listPriceStatic,
     * and the five are summed into mTvTongTienStatic. Each Formula double comes from a matching
     * listPriceFormula row, and the five are summed into mTvTongTien. A bar moved back to 0 resets
     * both of its amounts to zero.
     */
    int tienNoiMangStatic = 0;
    Double tienNoiMangFormula = 0.0;
    int tienNgoaiMangStatic = 0;
    Double tienNgoaiMangFormula = 0.0;
    int tienDataStatic = 0;
    Double tienDataFormula = 0.0;
    int tienTNNoiMangStatic = 0;
    Double tienTNNoiMangFormula = 0.0;
    int tienTNNgoaiMangStatic = 0;
    Double tienTNNgoaiMangFormula = 0.0;
    /**
     * Selected cycle: "" for spinner position 0, otherwise "DAY", "WEEK" or "MONTH". It is
     * compared case-insensitively with each formula row's type, so while it is "" no formula row
     * matches and formula amounts stop changing.
     */
    String mChuKy = "";
    /**
     * Spinner entries. Position 0 means no cycle, and positions 1 to 3 map to DAY, WEEK and MONTH
     * in onItemSelected.
     */
    private ArrayList<String> mListChuKy = new ArrayList<>();
    private SpinnerTuTaoAdapter mobile_adapter;

    /**
     * Static price rows, appended by initPriceGoiTuTao. Each row's callType is matched against
     * VOICE_IN, VOICE_OUT, DATA, SMS_IN or SMS_OUT, and its price must parse as an int.
     */
    private ArrayList<PriceGoiTuTaoModel.PriceGoiTuTaoDetailModel> listPriceStatic = new ArrayList<>();
    /**
     * Formula price rows, appended by initPriceGoiTuTaoFormula only after the static list has
     * loaded. Rows are matched on callType, type (the cycle), and for some bars on value equal to
     * the exact count.
     */
    private ArrayList<PriceGoiTuTaoFormulaModel.PriceGoiTuTaoFormulaDetailModel> listPriceFormula = new ArrayList<>();
    /**
     * Read from shared preferences in onInitData. The value "1", in any case, replaces the whole
     * screen with a message dialog that closes the fragment.
     */
    String isTraSau = "";
    /**
     * "fromList" argument. Exactly "1" puts the screen in list mode: bars are filled from the
     * arguments and locked, and the spinner reset of the bars is skipped.
     */
    String fromListFragment = "";
    /**
     * Pack id taken from the "Id" argument in list mode and passed to unRegisterPackage or
     * registerSelfPackData(String).
     */
    String packageId = "";

    APIService apiService;
    /**
     * Arguments kept in a field because the formula price callback reads many of their keys long
     * after onInitData has returned.
     */
    Bundle bundle;

    int navId = 0;

    /**
     * Only navId is put here. The fromList, type, Id, voiceIn, voiceOut, smsin, smsout, data,
     * Name, price, autoRenew and state keys that list mode reads must be added to these arguments
     * by the caller as strings.
     */
    public static GoiCuocTuTaoDetailFragment newInstance(int navId) {
        Bundle args = new Bundle();
        args.putInt("navId", navId);
        GoiCuocTuTaoDetailFragment fragment = new GoiCuocTuTaoDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_tu_tao_goi_cuoc_detail;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    protected void onInitData() {
        // The event is logged before the post-paid check, so it is recorded even when the screen
        // is blocked.
        AppVNPT.getInstance().sendEventLog("eDvuGoiCuoc_TuTao");

        // Everything in this block, including view setup, runs under one catch. A null bundle from
        // a fragment not built by newInstance, or any other exception, just prints a stack trace
        // and leaves the bars unwired.
        try {
            apiService = APIUtils.getSOService();
            isTraSau = SharePref.read("tra_sau", "");
            bundle = getArguments();

            fromListFragment = bundle.getString("fromList", "");
            navId = bundle.getInt("navId", 0);
            // Post-paid subscribers only see the dialog. Because of the else branch, no bar,
            // spinner or price request is ever set up for them.
            if (isTraSau.equalsIgnoreCase("1")) {
                DialogUtils.showDialogMessage(getMainActivity(),
                        getString(R.string.tv_thong_bao_thue_bao_tra_sau), false, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getMainActivity().finishFragment();
                            }
                        });
            } else {
                mTvTitleToolbar.setText(R.string.tv_tu_tao_goi_cuoc);
                // Bars are wired before the spinner. setSelection in initSpinnerMobileAccount
                // leads to posted setProgress calls, and those must reach the listeners installed
                // here.
                initSeekBar();
                initSpinnerMobileAccount();
                // Prices are fetched last and asynchronously. Until both lists arrive the price
                // loops find no rows, so moving a bar only changes its count label.
                initPriceGoiTuTao();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Wired outside the try, so the back arrow works even when setup threw or the post-paid
        // dialog is shown.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getMainActivity().finishFragment();
            }
        });

        // Both buttons start hidden, whatever branch ran above.
        mTvTangQua.setVisibility(View.GONE);
        mTvDangKy.setVisibility(View.GONE);
    }

    private void initSeekBar() {
        // Range 0 to 2500. Progress moves by 10 through the plus and minus views, but a drag can
        // land on any value, which the listener then rounds down.
        mSeekBarNoiMang.setMax(2500);
        mSeekBarNoiMang.setProgress(0);
        mSeekBarNoiMang.setSecondaryProgress(0);

        // The plus and minus views get a RepeatListener touch handler here and also carry @OnClick
        // handlers further down, and both paths step the bar by 10. incrementProgressBy clamps the
        // result to the range 0 to max.
        mIvPlusNoiMang.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSeekBarNoiMang.incrementProgressBy(+10);
            }
        }));
        mIvMinusNoiMang.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSeekBarNoiMang.incrementProgressBy(-10);
            }
        }));
        mSeekBarNoiMang.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (i > 0) {
                    // Rounds down to a multiple of 10. For example, a drag to 1447 gives 1440, and
                    // formula rows are looked up by that rounded value.
                    mCurrentSeekbarNoiMang = (i / 10) * 10;
                    mTvPhutNoiMang.setText(String.format(getString(R.string.phut_unit),
                            String.valueOf(mCurrentSeekbarNoiMang)));
                } else {
                    mCurrentSeekbarNoiMang = 0;
                    mTvPhutNoiMang.setText(String.format(getString(R.string.phut_unit),
                            String.valueOf(mCurrentSeekbarNoiMang)));
                    mTvTienNoiMang.setText(String.format(getString(R.string.vnd_unit),
                            "0"));
                    // The zero branch clears both amounts and shows "0" for the price text, so a
                    // bar at 0 adds nothing to either total.
                    tienNoiMangStatic = 0;
                    tienNoiMangFormula = 0.0;
                }

                // Every VOICE_IN row overwrites the amount, so the last one in the list wins.
                // There is no 1440 cap on this side: 2000 minutes at price "10" gives 20000.
                for (int k = 0; k < listPriceStatic.size(); k++) {
                    if (listPriceStatic.get(k).getCallType().equalsIgnoreCase("VOICE_IN")) {
                        tienNoiMangStatic = (mCurrentSeekbarNoiMang) * Integer.parseInt(listPriceStatic.get(k).getPrice());
                    }
                }
                // At 1440 or less, the formula price is a flat total for that exact count. A count
                // of 30 on DAY matches the VOICEIN row whose value is "30", and that row's price
                // is used as is. If no row has that value, the label and amount keep their
                // previous values. Above 1440 on WEEK or MONTH, neither branch runs, so the
                // earlier formula amount stays.
                if (mCurrentSeekbarNoiMang <= 1440) {
                    for (int k = 0; k < listPriceFormula.size(); k++) {
                        if (listPriceFormula.get(k).getCallType().equalsIgnoreCase("VOICEIN") &&
                                listPriceFormula.get(k).getValue().equalsIgnoreCase(String.valueOf(mCurrentSeekbarNoiMang)) &&
                                listPriceFormula.get(k).getType().equalsIgnoreCase(mChuKy)) {

                            mTvTienNoiMang.setText(String.format(getString(R.string.vnd_unit),
                                    CommonUtils.numberFormat(String.valueOf(listPriceFormula.get(k).getPrice()))));
                            tienNoiMangFormula = Double.parseDouble(listPriceFormula.get(k).getPrice());
                        }
                    }
                } else if (mCurrentSeekbarNoiMang >= 1440 && mChuKy.equalsIgnoreCase("DAY")) {
                    // Past 1440 minutes on a daily cycle, the price of the on-net voice row for
                    // this cycle whose value is "1440" is taken.
                    for (int k = 0; k < listPriceFormula.size(); k++) {
                        if (listPriceFormula.get(k).getCallType().equalsIgnoreCase("VOICEIN") &&
                                listPriceFormula.get(k).getValue().equalsIgnoreCase("1440") &&
                                listPriceFormula.get(k).getType().equalsIgnoreCase(mChuKy)) {
                            mTvTienNoiMang.setText(String.format(getString(R.string.vnd_unit),
                                    CommonUtils.numberFormat(listPriceFormula.get(k).getPrice())));
                            tienNoiMangFormula = Double.parseDouble(listPriceFormula.get(k).getPrice());
                        }

                    }
                }

                // Called on every progress change, including the zero case, so both totals always
                // reflect the latest amounts of all five bars.
                updateTongTien();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mSeekbarNgoaiMang.setMax(2500);
        mSeekbarNgoaiMang.setProgress(0);
        mSeekbarNgoaiMang.setSecondaryProgress(0);

        mIvPlusNgoaiMang.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSeekbarNgoaiMang.incrementProgressBy(+10);
            }
        }));
        mIvMinusNgoaiMang.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSeekbarNgoaiMang.incrementProgressBy(-10);
            }
        }));

        mSeekbarNgoaiMang.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The zero reset matches the NoiMang bar. Progress never goes below 0, so the
                // branches cover every value.
                if (i > 0) {
                    mCurrentSeekbarNgoaiMang = (i / 10) * 10;
                    mTvPhutNgoaiMang.setText(String.format(getString(R.string.phut_unit),
                            String.valueOf(mCurrentSeekbarNgoaiMang)));
                } else if (i == 0) {
                    mCurrentSeekbarNgoaiMang = 0;
                    mTvPhutNgoaiMang.setText(String.format(getString(R.string.phut_unit),
                            String.valueOf(mCurrentSeekbarNgoaiMang)));
                    mTvTienNgoaiMang.setText(String.format(getString(R.string.vnd_unit),
                            "0"));
                    tienNgoaiMangFormula = 0.0;
                    tienNgoaiMangStatic = 0;
                }
                // Same rule as VOICE_IN, but for VOICE_OUT rows: count times the integer price,
                // with the last matching row winning.
                for (int k = 0; k < listPriceStatic.size(); k++) {
                    if (listPriceStatic.get(k).getCallType().equalsIgnoreCase("VOICE_OUT")) {
                        tienNgoaiMangStatic = (mCurrentSeekbarNgoaiMang) * Integer.parseInt(listPriceStatic.get(k).getPrice());
                    }
                }

                if (mCurrentSeekbarNgoaiMang <= 1440) {
                    for (int k = 0; k < listPriceFormula.size(); k++) {
                        // Unlike VOICEIN, the value column is ignored here and the price is per
                        // unit. For example, 100 at a price of "800" gives 80000.0. If several
                        // VOICEOUT rows share the cycle, the last one sets the amount.
                        if (listPriceFormula.get(k).getCallType().equalsIgnoreCase("VOICEOUT") &&
                                listPriceFormula.get(k).getType().equalsIgnoreCase(mChuKy)) {
                            mTvTienNgoaiMang.setText(String.format(getString(R.string.vnd_unit),
                                    CommonUtils.numberFormat(String.valueOf(mCurrentSeekbarNgoaiMang * Double.parseDouble(listPriceFormula.get(k).getPrice())))));
                            tienNgoaiMangFormula = mCurrentSeekbarNgoaiMang * Double.parseDouble(listPriceFormula.get(k).getPrice());
                        }
                    }
                } else if (mCurrentSeekbarNgoaiMang >= 1440 && mChuKy.equalsIgnoreCase("DAY")) {
                    // DAY cycle above 1440: the amount is capped at 1440 units. A count of 2000 at
                    // a price of "1.5" gives 1.5 × 1440 = 2160.0, not 3000.0.
                    for (int k = 0; k < listPriceFormula.size(); k++) {
                        if (listPriceFormula.get(k).getCallType().equalsIgnoreCase("VOICEOUT") &&
                                listPriceFormula.get(k).getType().equalsIgnoreCase(mChuKy)) {
                            mTvTienNgoaiMang.setText(String.format(getString(R.string.vnd_unit),
                                    CommonUtils.numberFormat(String.valueOf(Double.parseDouble(listPriceFormula.get(k).getPrice()) * 1440))));
                            tienNgoaiMangFormula = Double.parseDouble(listPriceFormula.get(k).getPrice()) * 1440;
                        }
                    }
                } else {
                    // Reached only above 1440 on a cycle other than DAY, or with no cycle, and
                    // multiplies the full count. For example, WEEK with 2000 at "1.5" gives
                    // 3000.0. With mChuKy "" no row matches, so the amount is unchanged.
                    for (int k = 0; k < listPriceFormula.size(); k++) {
                        if (listPriceFormula.get(k).getCallType().equalsIgnoreCase("VOICEOUT") &&
                                listPriceFormula.get(k).getType().equalsIgnoreCase(mChuKy)) {
                            mTvTienNgoaiMang.setText(String.format(getString(R.string.vnd_unit),
                                    CommonUtils.numberFormat(String.valueOf(mCurrentSeekbarNgoaiMang * Double.parseDouble(listPriceFormula.get(k).getPrice())))));
                            tienNgoaiMangFormula = mCurrentSeekbarNgoaiMang * Double.parseDouble(listPriceFormula.get(k).getPrice());
                        }
                    }
                }

                updateTongTien();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Range 0 to 5120 in steps of 10, labelled with the data unit string instead of the minute
        // one.
        mSeekBarPKDATA.setMax(5120);
        mSeekBarPKDATA.setProgress(0);
        mSeekBarPKDATA.setSecondaryProgress(0);

        mIvPlusPKDATA.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSeekBarPKDATA.incrementProgressBy(+10);
            }
        }));
        mIvMinusPKDATA.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSeekBarPKDATA.incrementProgressBy(-10);
            }
        }));
        mSeekBarPKDATA.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (i > 0) {
                    // Same rounding as the voice bars. For example, 1035 becomes 1030.
                    mCurrentSeekbarPKData = (i / 10) * 10;
                    mTvPhutPKDATA.setText(String.format(getString(R.string.data_unit),
                            String.valueOf(mCurrentSeekbarPKData)));
                } else {
                    mCurrentSeekbarPKData = 0;
                    mTvPhutPKDATA.setText(String.format(getString(R.string.data_unit),
                            String.valueOf(mCurrentSeekbarPKData)));
                    mTvTienPKDATA.setText(String.format(getString(R.string.vnd_unit),
                            "0"));
                    tienDataStatic = 0;
                    tienDataFormula = 0.0;
                }

                for (int k = 0; k < listPriceStatic.size(); k++) {
                    if (listPriceStatic.get(k).getCallType().equalsIgnoreCase("DATA")) {
                        tienDataStatic = (mCurrentSeekbarPKData) * Integer.parseInt(listPriceStatic.get(k).getPrice());
                    }
                }

                // Data formula rows are flat totals keyed by exact count, with no cap branch. A
                // count with no matching DATA row for the cycle leaves the previous label and
                // amount in place.
                for (int k = 0; k < listPriceFormula.size(); k++) {
                    if (listPriceFormula.get(k).getCallType().equalsIgnoreCase("DATA") &&
                            listPriceFormula.get(k).getValue().equalsIgnoreCase(String.valueOf(mCurrentSeekbarPKData)) &&
                            listPriceFormula.get(k).getType().equalsIgnoreCase(mChuKy)) {
                        mTvTienPKDATA.setText(String.format(getString(R.string.vnd_unit),
                                CommonUtils.numberFormat(String.valueOf(listPriceFormula.get(k).getPrice()))));
                        tienDataFormula = Double.parseDouble(listPriceFormula.get(k).getPrice());
                    }
                }
                updateTongTien();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Range 0 to 300, so the rounded count takes one of 31 values, from 0 to 300.
        mSeekBarTNNoiMang.setMax(300);
        mSeekBarTNNoiMang.setProgress(0);
        mSeekBarTNNoiMang.setSecondaryProgress(0);

        mIvPlusTNNoiMang.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSeekBarTNNoiMang.incrementProgressBy(+10);
            }
        }));
        mIvMinusTNNoiMang.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSeekBarTNNoiMang.incrementProgressBy(-10);
            }
        }));

        mSeekBarTNNoiMang.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (i > 0) {
                    mCurrentSeekbarTNNoiMang = (i / 10) * 10;
                    mTvPhutTNNoiMang.setText(String.format(getString(R.string.tin_nhan_unit),
                            String.valueOf(mCurrentSeekbarTNNoiMang)));
                } else {
                    mCurrentSeekbarTNNoiMang = 0;
                    mTvPhutTNNoiMang.setText(String.format(getString(R.string.tin_nhan_unit),
                            String.valueOf(mCurrentSeekbarTNNoiMang)));
                    mTvTienTNNoiMang.setText(String.format(getString(R.string.vnd_unit),
                            "0"));
                    tienTNNoiMangStatic = 0;
                    tienTNNoiMangFormula = 0.0;
                }

                for (int k = 0; k < listPriceStatic.size(); k++) {
                    // The count > 0 test is redundant after the zero branch has cleared the
                    // amount, but it keeps a 0 count from ever being multiplied here.
                    if (listPriceStatic.get(k).getCallType().equalsIgnoreCase("SMS_IN") &&
                            mCurrentSeekbarTNNoiMang > 0) {
                        tienTNNoiMangStatic = (mCurrentSeekbarTNNoiMang) * Integer.parseInt(listPriceStatic.get(k).getPrice());
                    }
                }
                // SMSIN rows are flat totals keyed by exact count, like VOICEIN at 1440 or below.
                for (int k = 0; k < listPriceFormula.size(); k++) {
                    if (listPriceFormula.get(k).getCallType().equalsIgnoreCase("SMSIN") &&
                            listPriceFormula.get(k).getValue().equalsIgnoreCase(String.valueOf(mCurrentSeekbarTNNoiMang)) &&
                            listPriceFormula.get(k).getType().equalsIgnoreCase(mChuKy)) {
                        mTvTienTNNoiMang.setText(String.format(getString(R.string.vnd_unit),
                                CommonUtils.numberFormat(String.valueOf(listPriceFormula.get(k).getPrice()))));
                        tienTNNoiMangFormula = Double.parseDouble(listPriceFormula.get(k).getPrice());
                    }
                }
                updateTongTien();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Range 0 to 300, the same as the TNNoiMang bar.
        mSeekBarTNNgoaiMang.setMax(300);
        mSeekBarTNNgoaiMang.setProgress(0);
        mSeekBarTNNgoaiMang.setSecondaryProgress(0);

        mIvPlusTNNgoaiMang.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSeekBarTNNgoaiMang.incrementProgressBy(+10);
            }
        }));
        mIvMinusTNNgoaiMang.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSeekBarTNNgoaiMang.incrementProgressBy(-10);
            }
        }));

        mSeekBarTNNgoaiMang.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (i > 0) {
                    mCurrentSeekbarTNNgoaiMang = (i / 10) * 10;
                    mTvPhutTNNgoaiMang.setText(String.format(getString(R.string.tin_nhan_unit),
                            String.valueOf(mCurrentSeekbarTNNgoaiMang)));
                } else {
                    mCurrentSeekbarTNNgoaiMang = 0;
                    mTvPhutTNNgoaiMang.setText(String.format(getString(R.string.tin_nhan_unit),
                            String.valueOf(mCurrentSeekbarTNNgoaiMang)));
                    mTvTienTNNgoaiMang.setText(String.format(getString(R.string.vnd_unit),
                            "0"));
                    tienTNNgoaiMangStatic = 0;
                    tienTNNgoaiMangFormula = 0.0;
                }

                // SMS_OUT static pricing: count times the integer price, with the last matching
                // row winning.
                for (int k = 0; k < listPriceStatic.size(); k++) {
                    if (listPriceStatic.get(k).getCallType().equalsIgnoreCase("SMS_OUT")) {
                        tienTNNgoaiMangStatic = (mCurrentSeekbarTNNgoaiMang) * Integer.parseInt(listPriceStatic.get(k).getPrice());
                    }
                }
                //check condition Formula
                for (int k = 0; k < listPriceFormula.size(); k++) {
                    if (listPriceFormula.get(k).getCallType().equalsIgnoreCase("SMSOUT") &&
                            listPriceFormula.get(k).getType().equalsIgnoreCase(mChuKy)) {
                        // SMSOUT rows are per-unit prices matched on cycle only. For example, 50
                        // at "250" gives 12500.0 for both the label and the amount.
                        mTvTienTNNgoaiMang.setText(String.format(getString(R.string.vnd_unit),
                                CommonUtils.numberFormat(String.valueOf(mCurrentSeekbarTNNgoaiMang * Double.parseDouble(listPriceFormula.get(k).getPrice())))));
                        tienTNNgoaiMangFormula = mCurrentSeekbarTNNgoaiMang * Double.parseDouble(listPriceFormula.get(k).getPrice());
                    }
                }
                updateTongTien();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Cancels the pack in list mode. The request carries the session id and msisdn from the
     * application class, plus the pack id when it is not null.
     */
    private void unRegisterPackage(String packID) {
        UnRegisterSelfPackPostModel unRegisterSelfPackPostModel = new UnRegisterSelfPackPostModel();
        unRegisterSelfPackPostModel.setSessionId(AppVNPT.API_SESSION_ID);
        unRegisterSelfPackPostModel.setMsisdn(AppVNPT.API_MSISDN);
        if (packID != null) {
            unRegisterSelfPackPostModel.setPackId(packID);
        }

        showLoading();
        // Loading is shown before the call and hidden in each outcome below, except a successful
        // HTTP response with a null body.
        apiService.postUnRegisterMobileSelfPack(unRegisterSelfPackPostModel).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            // Error code "0" and any other code both show the server's message
                            // when there is one. Only a non-2xx response falls back to the generic
                            // error string.
                            if (response.body().getErrorCode().equals("0")) {
                                if (response.body().getMessage() != null) {
                                    showToast(response.body().getMessage());
                                }
                            } else {
                                if (response.body().getMessage() != null) {
                                    showToast(response.body().getMessage());
                                }
                            }
                        }
                    } else {
                        hideLoading();
                        showToast(getString(R.string.tv_da_co_loi));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                hideLoading();
                // getString needs the fragment to be attached, so the timeout toast is skipped
                // once the fragment has left its activity.
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    /**
     * List-mode register for an existing pack id. It sends only msisdn, session id and pack id to
     * the reactive endpoint, not the bar counts.
     */
    private void registerSelfPackData(String packID) {
        CommonPostModel commonPostModel = new CommonPostModel();
        commonPostModel.setMsisdn(AppVNPT.API_MSISDN);
        commonPostModel.setSessionId(AppVNPT.API_SESSION_ID);
        commonPostModel.setPackId(packID);

        showLoading();
        apiService.postReactiveSelfPack(commonPostModel).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        if (response.body() != null) {
                            // Any non-null body counts as success here. The error code is not
                            // checked, unlike in the new-pack registerSelfPackData.
                            showToast(getString(R.string.tv_dki_thanh_cong_tu_tao));
                        } else {
                            showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                        }
                    } else {
                        hideLoading();
                        showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                hideLoading();
                if (isAdded()) {
                    showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                }
            }
        });
    }

    /**
     * Redraws both totals from the ten amount fields. It must run after any amount changes, which
     * every bar listener does at its end.
     */
    private void updateTongTien() {
        // The int sum gets ".0" appended so that numberFormat receives the same decimal-looking
        // string that String.valueOf(double) gives for the formula total. For example, 1200 + 500
        // becomes "1700.0".
        mTvTongTienStatic.setText(String.format(getString(R.string.vnd_unit),
                CommonUtils.numberFormat((String.valueOf(tienDataStatic + tienTNNgoaiMangStatic + tienTNNoiMangStatic + tienNoiMangStatic + tienNgoaiMangStatic) + ".0"))));
        mTvTongTien.setText(String.format(getString(R.string.vnd_unit),
                CommonUtils.numberFormat((String.valueOf(tienDataFormula + tienTNNgoaiMangFormula + tienTNNoiMangFormula + tienNoiMangFormula + tienNgoaiMangFormula)))));
    }

    /**
     * The click step is posted so it runs after the current event. The bar clamps at max, so a
     * click at 2500 leaves it at 2500.
     */
    @OnClick(R.id.plusNoiMang)
    void onClickPlusNoiMang() {
        if (mSeekBarNoiMang.getProgress() < mSeekBarNoiMang.getMax() || mSeekBarNoiMang.getProgress() == 0) {
            mSeekBarNoiMang.post(new Runnable() {
                @Override
                public void run() {
                    mSeekBarNoiMang.incrementProgressBy(+10);
                }
            });
        }
    }

    @OnClick(R.id.plusNgoaiMang)
    void onClickPlusNgoaiMang() {
        if (mSeekbarNgoaiMang.getProgress() < mSeekbarNgoaiMang.getMax() || mSeekbarNgoaiMang.getProgress() == 0) {
            mSeekbarNgoaiMang.post(new Runnable() {
                @Override
                public void run() {
                    mSeekbarNgoaiMang.incrementProgressBy(+10);
                }
            });
        }
    }

    @OnClick(R.id.plusPK_DATA)
    void onClickPlusPKDATA() {
        if (mSeekBarPKDATA.getProgress() < mSeekBarPKDATA.getMax() || mSeekBarPKDATA.getProgress() == 0) {
            mSeekBarPKDATA.post(new Runnable() {
                @Override
                public void run() {
                    mSeekBarPKDATA.incrementProgressBy(+10);
                }
            });
        }
    }

    @OnClick(R.id.plusTNNoiMang)
    void onClickPlusTNNoiMang() {
        if (mSeekBarTNNoiMang.getProgress() < mSeekBarTNNoiMang.getMax() || mSeekBarTNNoiMang.getProgress() == 0) {
            mSeekBarTNNoiMang.post(new Runnable() {
                @Override
                public void run() {
                    mSeekBarTNNoiMang.incrementProgressBy(+10);
                }
            });
        }
    }

    @OnClick(R.id.plusTNNgoaiMang)
    void onClickPlusTNNgoaiMang() {
        if (mSeekBarTNNgoaiMang.getProgress() < mSeekBarTNNgoaiMang.getMax() || mSeekBarTNNgoaiMang.getProgress() == 0) {
            mSeekBarTNNgoaiMang.post(new Runnable() {
                @Override
                public void run() {
                    mSeekBarTNNgoaiMang.incrementProgressBy(+10);
                }
            });
        }
    }

    /**
     * Minus clicks are ignored at 0. Above 0 the posted step subtracts 10 and the bar clamps at 0,
     * so 5 goes to 0.
     */
    @OnClick(R.id.minusNoiMang)
    void onClickminusNoiMang() {
        if (mSeekBarNoiMang.getProgress() > 0) {
            mSeekBarNoiMang.post(new Runnable() {
                @Override
                public void run() {
                    mSeekBarNoiMang.incrementProgressBy(-10);
                }
            });
        }
    }

    @OnClick(R.id.minusNgoaiMang)
    void onClickminusNgoaiMang() {
        if (mSeekbarNgoaiMang.getProgress() > 0) {
            mSeekbarNgoaiMang.post(new Runnable() {
                @Override
                public void run() {
                    mSeekbarNgoaiMang.incrementProgressBy(-10);
                }
            });
        }
    }

    @OnClick(R.id.minusPK_DATA)
    void onClickminusPKDATA() {
        if (mSeekBarPKDATA.getProgress() > 0) {
            mSeekBarPKDATA.post(new Runnable() {
                @Override
                public void run() {
                    mSeekBarPKDATA.incrementProgressBy(-10);
                }
            });
        }

    }

    @OnClick(R.id.minusTNNoiMang)
    void onClickminusTNNoiMang() {
        if (mSeekBarTNNoiMang.getProgress() > 0) {
            mSeekBarTNNoiMang.post(new Runnable() {
                @Override
                public void run() {
                    mSeekBarTNNoiMang.incrementProgressBy(-10);
                }
            });
        }
    }

    @OnClick(R.id.minusTNNgoaiMang)
    void onClickminusTNNgoaiMang() {
        if (mSeekBarTNNgoaiMang.getProgress() > 0) {
            mSeekBarTNNgoaiMang.post(new Runnable() {
                @Override
                public void run() {
                    mSeekBarTNNgoaiMang.incrementProgressBy(-10);
                }
            });
        }
    }

    /**
     * New-pack path: validation must pass, and then the no-argument registerSelfPackData sends the
     * bar counts, as opposed to the pack-id overload used in list mode.
     */
    @OnClick(R.id.tvDangKy)
    void onClickButtonDangKy() {
        if (onValidateSubmit()) {
            registerSelfPackData();
        }
    }

    /**
     * Gift path: after validating the same inputs, a non-cancelable dialog asks for the recipient
     * number. Only confirm or cancel can close it, or a successful gift response.
     */
    @OnClick(R.id.tvTangQua)
    void onClickTangQua() {
        if (onValidateSubmit()) {
            dialogTangQua = new Dialog(getMainActivity());
            dialogTangQua.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogTangQua.setContentView(R.layout.dialog_enter_tang_qua_layout);
            dialogTangQua.setCancelable(false);
            RelativeLayout rlButtonConfirm = (RelativeLayout) dialogTangQua.findViewById(R.id.rlButtonConfirm);
            EditText txtPhoneNumber = (EditText) dialogTangQua.findViewById(R.id.etPhoneNumber);
            // Caps the typed number at 13 characters. onValidateTangQua only checks that the field
            // is non-empty.
            txtPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
            rlButtonConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The gift request is sent only when the number field is non-empty. The dialog
                    // stays open until the response, where a success dismisses it.
                    onValidateTangQua(txtPhoneNumber);
                    if (onValidateTangQua(txtPhoneNumber)) {
                        tangQuaGoiCuoc(txtPhoneNumber.getText().toString());
                    }
                }
            });

            RelativeLayout rlButtonCancel = (RelativeLayout) dialogTangQua.findViewById(R.id.rlButtonCancel);
            rlButtonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogTangQua.dismiss();
                }
            });
            dialogTangQua.show();
        }

    }

    /**
     * Fills the cycle spinner and maps the selected position to mChuKy and to the visibility of
     * the bar blocks. It ends by selecting DAY, so a fresh screen starts on a daily cycle.
     */
    private void initSpinnerMobileAccount() {

        // Clearing first keeps the list at exactly four entries if this is ever run again.
        if(mListChuKy.size()>0){
            mListChuKy.clear();
        }
        mListChuKy.add("Ch\u1ecdn chu k\u1ef3 (*)");
        mListChuKy.add("Ng\u00e0y");
        mListChuKy.add("Tu\u1ea7n");
        mListChuKy.add("Th\u00e1ng");

        // The adapter is built over mListChuKy with the item layout whose txtSpace view is
        // recolored on selection.
        mobile_adapter = new SpinnerTuTaoAdapter(getMainActivity(), R.layout.item_chu_ky_spinner, mListChuKy);

        spMobileAccount.setAdapter(mobile_adapter);
        spMobileAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Takes the first child of the spinner view, the shown selection, and sets its
                // txtSpace text to black.
                TextView selectedText = (TextView) adapterView.getChildAt(0).findViewById(R.id.txtSpace);
                selectedText.setTextColor(Color.parseColor("#000000"));
                // Position 0 clears the cycle and hides the bar card, the spinner row and the
                // divider, showing space1 instead.
                if (adapterView.getSelectedItemPosition() == 0) {
                    mChuKy = "";
                    mLnSpinner.setVisibility(View.GONE);
                    cardViewBlock2.setVisibility(View.GONE);
                    divide1.setVisibility(View.GONE);
                    space1.setVisibility(View.VISIBLE);
                } else {
                    if (adapterView.getSelectedItemPosition() == 1) {
                        mChuKy = "DAY";
                    } else if (adapterView.getSelectedItemPosition() == 2) {
                        mChuKy = "WEEK";
                    } else if (adapterView.getSelectedItemPosition() == 3) {
                        mChuKy = "MONTH";
                    }
                    mLnSpinner.setVisibility(View.VISIBLE);
                    cardViewBlock2.setVisibility(View.VISIBLE);
                    divide1.setVisibility(View.VISIBLE);
                    space1.setVisibility(View.GONE);
                    // Outside list mode, changing cycle zeroes all five counts and posts
                    // setProgress(0) to each bar. A bar whose progress actually changes runs its
                    // listener, which clears its amounts and redraws the totals, so a new cycle
                    // starts from zero. List mode skips this so the locked values from the
                    // arguments survive the setSelection done there.
                    if (!fromListFragment.equals("1")) {
                        mCurrentSeekbarTNNgoaiMang = 0;
                        mCurrentSeekbarTNNoiMang = 0;
                        mCurrentSeekbarNoiMang = 0;
                        mCurrentSeekbarNgoaiMang = 0;
                        mCurrentSeekbarPKData = 0;
                        mSeekBarTNNgoaiMang.post(new Runnable() {
                            @Override
                            public void run() {
                                mSeekBarTNNgoaiMang.setProgress(mCurrentSeekbarTNNgoaiMang);
                                mSeekBarTNNgoaiMang.setSecondaryProgress(mCurrentSeekbarTNNgoaiMang);
                            }
                        });
                        mSeekBarTNNoiMang.post(new Runnable() {
                            @Override
                            public void run() {
                                mSeekBarTNNoiMang.setProgress(mCurrentSeekbarTNNoiMang);
                                mSeekBarTNNoiMang.setSecondaryProgress(mCurrentSeekbarTNNoiMang);
                            }
                        });
                        mSeekBarNoiMang.post(new Runnable() {
                            @Override
                            public void run() {
                                mSeekBarNoiMang.setProgress(mCurrentSeekbarNoiMang);
                                mSeekBarNoiMang.setSecondaryProgress(mCurrentSeekbarNoiMang);
                            }
                        });
                        mSeekbarNgoaiMang.post(new Runnable() {
                            @Override
                            public void run() {
                                mSeekbarNgoaiMang.setProgress(mCurrentSeekbarNgoaiMang);
                                mSeekbarNgoaiMang.setSecondaryProgress(mCurrentSeekbarNgoaiMang);
                            }
                        });
                        mSeekBarPKDATA.post(new Runnable() {
                            @Override
                            public void run() {
                                mSeekBarPKDATA.setProgress(mCurrentSeekbarPKData);
                                mSeekBarPKDATA.setSecondaryProgress(mCurrentSeekbarPKData);
                            }
                        });
                    }


                }

            }

            // The no-selection case is treated the same as position 0.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                mChuKy = "";
                mLnSpinner.setVisibility(View.GONE);
                cardViewBlock2.setVisibility(View.GONE);
                divide1.setVisibility(View.GONE);
                space1.setVisibility(View.VISIBLE);
            }
        });
        // Position 1 selects DAY. The selection callback then runs and, outside list mode, resets
        // the bars.
        spMobileAccount.setSelection(1);
    }

    /**
     * Builds the new-pack request from the current counts, name, cycle and renew switch, and posts
     * it with the loading indicator shown.
     */
    private void registerSelfPackData() {
        RegisterMobileSelfPackPostModel registerMobileSelfPackPostModel = new RegisterMobileSelfPackPostModel();
        registerMobileSelfPackPostModel.setMsisdn(AppVNPT.API_MSISDN);
        registerMobileSelfPackPostModel.setSessionId(AppVNPT.API_SESSION_ID);
        // The name is sent only when typed, but onValidateSubmit already requires a non-empty name
        // before this runs.
        if (!mEtTenGoiCuoc.getText().toString().equalsIgnoreCase("")) {
            registerMobileSelfPackPostModel.setName(mEtTenGoiCuoc.getText().toString());
        }
        // Zero counts are sent as the string "0". Non-zero counts are sent as their decimal
        // string, such as "1440".
        if (!(mCurrentSeekbarNoiMang == 0)) {
            registerMobileSelfPackPostModel.setVoiceIn(String.valueOf(mCurrentSeekbarNoiMang));
        } else {
            registerMobileSelfPackPostModel.setVoiceIn("0");
        }
        if (!(mCurrentSeekbarNgoaiMang == 0)) {
            registerMobileSelfPackPostModel.setVoiceOut(String.valueOf(mCurrentSeekbarNgoaiMang));
        } else {
            registerMobileSelfPackPostModel.setVoiceOut("0");
        }
        if (!(mCurrentSeekbarTNNoiMang == 0)) {
            registerMobileSelfPackPostModel.setSmsIn(String.valueOf(mCurrentSeekbarTNNoiMang));
        } else {
            registerMobileSelfPackPostModel.setSmsIn("0");
        }
        if (!(mCurrentSeekbarTNNgoaiMang == 0)) {
            registerMobileSelfPackPostModel.setSmsOut(String.valueOf(mCurrentSeekbarTNNgoaiMang));
        } else {
            registerMobileSelfPackPostModel.setSmsOut("0");
        }
        // Cycle codes: MONTH → "3", WEEK → "2", DAY → "1", and no cycle → "0".
        if (!mChuKy.equalsIgnoreCase("")) {
            switch (mChuKy) {
                case "MONTH":
                    registerMobileSelfPackPostModel.setCycle("3");
                    break;
                case "WEEK":
                    registerMobileSelfPackPostModel.setCycle("2");
                    break;
                case "DAY":
                    registerMobileSelfPackPostModel.setCycle("1");
                    break;
            }
        } else {
            registerMobileSelfPackPostModel.setCycle("0");
        }

        if (!(mCurrentSeekbarPKData == 0)) {
            registerMobileSelfPackPostModel.setData(String.valueOf(mCurrentSeekbarPKData));
        } else {
            registerMobileSelfPackPostModel.setData("0");
        }

        // Renew is "1" when the switch is on and "0" otherwise.
        if (mSwitchCompat.isChecked()) {
            registerMobileSelfPackPostModel.setRenew("1");
        } else {
            registerMobileSelfPackPostModel.setRenew("0");
        }


        showLoading();
        apiService.postRegisterMobileSelfPack(registerMobileSelfPackPostModel).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        if (response.body() != null) {
                            hideLoading();
                            // Only error code "0" shows the success toast. Every other code, a
                            // null body or a non-2xx response shows the same failure toast.
                            if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                                hideLoading();
                                showToast(getString(R.string.tv_dki_thanh_cong_tu_tao));
                            } else {
                                hideLoading();
                                showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                            }
                        } else {
                            hideLoading();
                            showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                        }
                    } else {
                        hideLoading();
                        showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                hideLoading();
                if (isAdded()) {
                    showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                }
            }
        });
    }

    /**
     * Sends the same package description as a gift to phoneNumber. The differences from
     * registerSelfPackData are that no loading indicator is shown, and that an empty cycle or a
     * zero data count is sent as an empty string instead of "0".
     */
    private void tangQuaGoiCuoc(String phoneNumber) {

        RegisterMobileSelfPackPostModel registerMobileSelfPackPostModel = new RegisterMobileSelfPackPostModel();
        registerMobileSelfPackPostModel.setMsisdn(AppVNPT.API_MSISDN);
        registerMobileSelfPackPostModel.setSessionId(AppVNPT.API_SESSION_ID);
        if (!mEtTenGoiCuoc.getText().toString().equalsIgnoreCase("")) {
            registerMobileSelfPackPostModel.setName(mEtTenGoiCuoc.getText().toString());
        }
        if (!(mCurrentSeekbarNoiMang == 0)) {
            registerMobileSelfPackPostModel.setVoiceIn(String.valueOf(mCurrentSeekbarNoiMang));
        } else {
            registerMobileSelfPackPostModel.setVoiceIn("0");
        }
        if (!(mCurrentSeekbarNgoaiMang == 0)) {
            registerMobileSelfPackPostModel.setVoiceOut(String.valueOf(mCurrentSeekbarNgoaiMang));
        } else {
            registerMobileSelfPackPostModel.setVoiceOut("0");
        }
        if (!(mCurrentSeekbarTNNoiMang == 0)) {
            registerMobileSelfPackPostModel.setSmsIn(String.valueOf(mCurrentSeekbarTNNoiMang));
        } else {
            registerMobileSelfPackPostModel.setSmsIn("0");
        }
        if (!(mCurrentSeekbarTNNgoaiMang == 0)) {
            registerMobileSelfPackPostModel.setSmsOut(String.valueOf(mCurrentSeekbarTNNgoaiMang));
        } else {
            registerMobileSelfPackPostModel.setSmsOut("0");
        }
        if (!mChuKy.equalsIgnoreCase("")) {
            switch (mChuKy) {
                case "MONTH":
                    registerMobileSelfPackPostModel.setCycle("3");
                    break;
                case "WEEK":
                    registerMobileSelfPackPostModel.setCycle("2");
                    break;
                case "DAY":
                    registerMobileSelfPackPostModel.setCycle("1");
                    break;
            }
        } else {
            // No cycle is sent as "" here, whereas the new-pack request sends "0".
            registerMobileSelfPackPostModel.setCycle("");
        }

        if (!(mCurrentSeekbarPKData == 0)) {
            registerMobileSelfPackPostModel.setData(String.valueOf(mCurrentSeekbarPKData));
        } else {
            // Zero data is sent as "" here, whereas the new-pack request sends "0" and the other
            // zero counts here are also "0".
            registerMobileSelfPackPostModel.setData("");
        }

        if (mSwitchCompat.isChecked()) {
            registerMobileSelfPackPostModel.setRenew("1");
        } else {
            registerMobileSelfPackPostModel.setRenew("0");
        }

        // The recipient is set only for a non-null, non-empty number. The dialog's validation
        // already ensures it is non-empty.
        if (!(phoneNumber == null)) {
            if (!phoneNumber.equalsIgnoreCase("")) {
                registerMobileSelfPackPostModel.setSendMsisdn(phoneNumber);
            }
        }

        apiService.postTangQuagoiTuTao(registerMobileSelfPackPostModel).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                                // The success message is formatted with the typed pack name and
                                // the recipient number, and only then is the gift dialog closed.
                                DialogUtils.showDialogMessage(getMainActivity(), String.format(getMainActivity().getString(R.string.tv_tang_qua_thanh_cong), mEtTenGoiCuoc.getText().toString(), phoneNumber), true, null);
                                dialogTangQua.dismiss();
                            } else {
                                showToast(getString(R.string.tv_tang_goi_fail_tu_tao));
                            }
                        } else {
                            showToast(getString(R.string.tv_tang_goi_fail_tu_tao));
                        }
                    } else {
                        showToast(getString(R.string.tv_tang_goi_fail_tu_tao));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                if (isAdded()) {
                    showToast(getString(R.string.tv_tang_goi_fail_tu_tao));
                }
            }
        });
    }

    /**
     * First step of price loading: posts msisdn and session id and appends the static rows. Only a
     * successful, non-null result triggers the formula request. Failures and exceptions are silent
     * and leave both lists empty.
     */
    private void initPriceGoiTuTao() {
        CommonPostModel commonPostModel = new CommonPostModel();
        commonPostModel.setMsisdn(AppVNPT.API_MSISDN);
        commonPostModel.setSessionId(AppVNPT.API_SESSION_ID);
        apiService.postSelfPackPrice(commonPostModel).enqueue(new Callback<PriceGoiTuTaoModel>() {
            @Override
            public void onResponse(Call<PriceGoiTuTaoModel> call, Response<PriceGoiTuTaoModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getResult() != null) {
                            listPriceStatic.addAll(response.body().getResult());
                            // Chained so the formula list, and the list-mode setup that depends on
                            // it, only start once the static rows are present.
                            initPriceGoiTuTaoFormula();
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<PriceGoiTuTaoModel> call, Throwable t) {

            }
        });
    }

    /**
     * Second step of price loading: appends the formula rows and, in list mode, fills and locks
     * the screen from the arguments. Its request carries only the session id.
     */
    private void initPriceGoiTuTaoFormula() {
        CommonPostModel commonPostModel = new CommonPostModel();

        commonPostModel.setSessionId(AppVNPT.API_SESSION_ID);
        apiService.postSelfPackPriceFormula(commonPostModel).enqueue(new Callback<PriceGoiTuTaoFormulaModel>() {
            @Override
            public void onResponse(Call<PriceGoiTuTaoFormulaModel> call, Response<PriceGoiTuTaoFormulaModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getResult() != null) {
                            listPriceFormula.addAll(response.body().getResult());
                            // List-mode setup runs only after both price lists are loaded. The bar
                            // increments below then price themselves through their listeners
                            // against real rows.
                            if (fromListFragment.equals("1")) {


                                // type "1", "2" or "3" selects and disables the matching spinner
                                // position and sets mChuKy right away, so the increments below
                                // already match formula rows. Any other value leaves the cycle as
                                // it was, which is DAY from the initial selection.
                                switch (bundle.getString("type", "")) {
                                    case "1":
                                        spMobileAccount.setSelection(1);
                                        spMobileAccount.setEnabled(false);
                                        mChuKy = "DAY";
                                        break;
                                    case "2":
                                        spMobileAccount.setSelection(2);
                                        spMobileAccount.setEnabled(false);
                                        mChuKy = "WEEK";
                                        break;
                                    case "3":
                                        spMobileAccount.setSelection(3);
                                        spMobileAccount.setEnabled(false);
                                        mChuKy = "MONTH";
                                        break;
                                }


                                // Kept for the unregister and reactivate calls wired to mTvDangKy
                                // at the end of this setup.
                                packageId = bundle.getString("Id", "");
                                mIvPlusNoiMang.setVisibility(View.GONE);
                                mIvMinusNoiMang.setVisibility(View.GONE);
                                // Hides the thumb. mutate keeps the alpha change from reaching
                                // other views that share the same drawable.
                                mSeekBarNoiMang.getThumb().mutate().setAlpha(0);
                                // In list mode the bars were never reset, so progress starts at 0
                                // and this increment lands exactly on the argument's value.
                                // voiceIn must be an integer string. Otherwise parseInt throws and
                                // the catch leaves the rest of this setup undone.
                                mSeekBarNoiMang.incrementProgressBy(Integer.parseInt(bundle.getString("voiceIn", "")));
                                // Returning true consumes every touch, so the bar can no longer be
                                // dragged. Its progress is set only by the increment above.
                                mSeekBarNoiMang.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        return true;
                                    }
                                });

                                mIvPlusNgoaiMang.setVisibility(View.GONE);
                                mIvMinusNgoaiMang.setVisibility(View.GONE);
                                mSeekbarNgoaiMang.getThumb().mutate().setAlpha(0);
                                mSeekbarNgoaiMang.incrementProgressBy(Integer.parseInt(bundle.getString("voiceOut", "")));
                                mSeekbarNgoaiMang.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        return true;
                                    }
                                });

                                mIvPlusTNNoiMang.setVisibility(View.GONE);
                                mIvMinusTNNoiMang.setVisibility(View.GONE);
                                mSeekBarTNNoiMang.getThumb().mutate().setAlpha(0);
                                mSeekBarTNNoiMang.incrementProgressBy(Integer.parseInt(bundle.getString("smsin", "")));
                                mSeekBarTNNoiMang.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        return true;
                                    }
                                });

                                mIvPlusTNNgoaiMang.setVisibility(View.GONE);
                                mIvMinusTNNgoaiMang.setVisibility(View.GONE);
                                mSeekBarTNNgoaiMang.getThumb().mutate().setAlpha(0);
                                mSeekBarTNNgoaiMang.incrementProgressBy(Integer.parseInt(bundle.getString("smsout", "")));
                                mSeekBarTNNgoaiMang.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        return true;
                                    }
                                });

                                mIvPlusPKDATA.setVisibility(View.GONE);
                                mIvMinusPKDATA.setVisibility(View.GONE);
                                mSeekBarPKDATA.getThumb().mutate().setAlpha(0);
                                mSeekBarPKDATA.incrementProgressBy(Integer.parseInt(bundle.getString("data", "")));
                                mSeekBarPKDATA.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        return true;
                                    }
                                });

                                mTvTangQua.setVisibility(View.GONE);

                                mEtTenGoiCuoc.setText(bundle.getString("Name", ""));
                                mEtTenGoiCuoc.setFocusable(false);
                                mEtTenGoiCuoc.setEnabled(false);

                                // Runs after the five increments, whose listeners already wrote a
                                // computed formula total, so the price argument replaces it.
                                // mTvTongTienStatic keeps the computed static total.
                                mTvTongTien.setText(String.format(getString(R.string.vnd_unit), bundle.getString("price", "")));
                                // autoRenew and state are read without a default, so list mode
                                // needs both present. Any value other than "0" turns the switch
                                // on.
                                if (bundle.getString("autoRenew").equals("0")) {
                                    mSwitchCompat.setChecked(false);
                                } else {
                                    mSwitchCompat.setChecked(true);
                                }


                                //hide khong cho click vao tat cang
                                mSwitchCompat.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        return true;
                                    }
                                });

                                // The count labels are rewritten with the raw argument strings,
                                // replacing the rounded values the listeners wrote. A value like
                                // "35" shows as 35 here while the bar count becomes 30.
                                mTvPhutNoiMang.setText(String.format(getString(R.string.phut_unit), bundle.getString("voiceIn", "")));
                                mTvPhutNgoaiMang.setText(String.format(getString(R.string.phut_unit), bundle.getString("voiceOut", "")));

                                mTvPhutTNNgoaiMang.setText(String.format(getString(R.string.tin_nhan_unit), bundle.getString("smsout", "")));
                                mTvPhutTNNoiMang.setText(String.format(getString(R.string.tin_nhan_unit), bundle.getString("smsin", "")));
                                mTvPhutPKDATA.setText(String.format(getString(R.string.data_unit), bundle.getString("data", "")));
                                // state "1" turns the button into an unregister action. Any other
                                // state turns it into a reactivate action on packageId.
                                if (bundle.getString("state").equals("1")) {
                                    mTvDangKy.setText(getString(R.string.tv_huy_goi));
                                    mTvDangKy.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The confirm dialog receives the pack name, the
                                            // subscriber msisdn and a color, and reports which of
                                            // its buttons was pressed through this listener.
                                            DialogUtils.showDialogBeforeRegister(getMainActivity(), false, mEtTenGoiCuoc.getText().toString(),
                                                    AppVNPT.API_MSISDN, getMainActivity().getResources().getColor(R.color.end_app_color),
                                                    new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            // Only the dialog's rlButtonLogin button starts the
                                                            // unregister. Any other view id closes nothing and
                                                            // does nothing here.
                                                            if (view.getId() == R.id.rlButtonLogin) {
                                                                unRegisterPackage(packageId);
                                                            }
                                                        }
                                                    });
                                        }
                                    });
                                } else {
                                    mTvDangKy.setText(getString(R.string.tv_dang_ky));
                                    mTvDangKy.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The same confirm pattern as above, but the confirm
                                            // button calls the pack-id registerSelfPackData, which
                                            // only reactivates and does not send the bar counts.
                                            DialogUtils.showDialogBeforeRegister(getMainActivity(), mEtTenGoiCuoc.getText().toString(),
                                                    AppVNPT.API_MSISDN,
                                                    new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            if (view.getId() == R.id.rlButtonLogin) {
                                                                registerSelfPackData(packageId);
                                                            }
                                                        }
                                                    });
                                        }
                                    });
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            // A failed formula request is ignored. In list mode the bars then stay empty and
            // unlocked.
            @Override
            public void onFailure(Call<PriceGoiTuTaoFormulaModel> call, Throwable t) {

            }
        });
    }

    /**
     * Gathers every failed rule into one newline-separated message and shows it in a single long
     * toast. It returns true only when no rule failed.
     */
    public boolean onValidateSubmit() {
        String msg = "";
        // At least one of the five counts must be non-zero. Counts are multiples of 10, so any bar
        // at 10 or more passes.
        if ((mCurrentSeekbarPKData == 0) && (mCurrentSeekbarNgoaiMang == 0) &&
                (mCurrentSeekbarTNNgoaiMang == 0) &&
                (mCurrentSeekbarTNNoiMang == 0) &&
                (mCurrentSeekbarNoiMang == 0)) {
            if (!TextUtils.isEmpty(msg))
                msg += "\n" + getString(R.string.tv_nhap_it_nhat_1_du_lieu);
            else
                msg += getString(R.string.tv_nhap_it_nhat_1_du_lieu);
        }

        // The name must be non-empty. A name of only spaces still passes, since nothing is
        // trimmed.
        if ((mEtTenGoiCuoc.getText().toString()).equals("")) {
            if (!TextUtils.isEmpty(msg))
                msg += "\n" + getString(R.string.tv_yeu_cau_nhap_ten_goi);
            else
                msg += getString(R.string.tv_yeu_cau_nhap_ten_goi);
        }

        // Both problems can be reported together. For example, all bars at 0 and an empty name
        // give two lines in one toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getMainActivity(), msg, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Accepts any non-empty text in the given field. The 13-character cap comes from the field's
     * InputFilter, not from this check.
     */
    public boolean onValidateTangQua(EditText phoneNumberInput) {
        String string_phone_number = phoneNumberInput.getText().toString();
        String msg = "";
        // Only the empty case is rejected. Digits or number format are not checked here.
        if (string_phone_number.equals("")) {
            if (!TextUtils.isEmpty(msg))
                msg += "\n" + getString(R.string.tv_nhap_so);
            else
                msg += getString(R.string.tv_nhap_so);
        }
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getMainActivity(), msg, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
