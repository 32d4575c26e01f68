/*
 * Shows one referral search result in detail. onInitData reads a JSON string from the DATA_ITEM
 * argument, parses it with Gson into LanToaSearchResModel.Result and copies its fields into the
 * text views. Its GHICHU field is itself JSON and is parsed into a NoteModel that supplies the
 * registered service, line code and fiber account. The toolbar title is set afterwards whatever
 * the arguments held, and the back icon closes the screen.
 */
package com.ralrivo.myvinaphone.activities.fragments.lantoa;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.lantoa.LanToaSearchResModel;
import com.ralrivo.myvinaphone.activities.models.lantoa.NoteModel;

public class LanToaSearchDetailsFragment extends BaseFragment {

    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;

    @BindView(R.id.ivBack)
    ImageView mIvBack;

    @BindView(R.id.lantoa_names)
    TextView lantoa_names;
    @BindView(R.id.lantoa_diachis)
    TextView lantoa_diachis;
    @BindView(R.id.lantoa_sdts)
    TextView lantoa_sdts;

    @BindView(R.id.lantoa_names_dc)
    TextView lantoa_names_dc;
    @BindView(R.id.lantoa_sdts_dc)
    TextView lantoa_sdts_dc;
    @BindView(R.id.lantoa_tinh_dc)
    TextView lantoa_tinh_dc;
    @BindView(R.id.lantoa_quan_dc)
    TextView lantoa_quan_dc;
    @BindView(R.id.lantoa_phuong_dc)
    TextView lantoa_phuong_dc;
    @BindView(R.id.lantoa_magd)
    TextView lantoa_magd;

    @BindView(R.id.lantoa_date_dc)
    TextView lantoa_date_dc;
    @BindView(R.id.lantoa_status_dc)
    TextView lantoa_status_dc;
    @BindView(R.id.lantoa_bg_dc)
    TextView lantoa_bg_dc;
    @BindView(R.id.lantoa_hoahong_dc)
    TextView lantoa_hoahong_dc;

    @BindView(R.id.lantoa_dv_dc)
    TextView lantoa_dv_dc;

    @BindView(R.id.lantoa_sonha)
    TextView lantoa_sonha;

    @BindView(R.id.tv_ma_dt)
    TextView tv_ma_dt;

    @BindView(R.id.tv_tk_fiber)
    TextView tv_tk_fiber;

    /**
     * Parsed result; stays null when there are no arguments or they hold no DATA_ITEM string.
     */
    LanToaSearchResModel.Result object;

    @Override
    public void setupActionBar() {

    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_lantoa_details_order;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
    }

    @Override
    protected void onInitData() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            String dataStr = bundle.getString("DATA_ITEM");
            Log.d("minh.le", "dataStr = " + dataStr);
            // Gson returns null for a null string, so a missing key skips all the field filling
            // instead of failing.
            object = new Gson().fromJson(dataStr, LanToaSearchResModel.Result.class);

            if (object != null) {
                lantoa_names.setText(object.getTENNGUOIGT());
                lantoa_diachis.setText(object.getDIACHINGT());
                lantoa_sdts.setText(object.getSO_DT_GT());

                lantoa_names_dc.setText(object.getTENKH());
                lantoa_sdts_dc.setText(object.getSODT());
                lantoa_tinh_dc.setText(object.getTENTINH());
                lantoa_quan_dc.setText(object.getTENQUAN());
                lantoa_phuong_dc.setText(object.getTENPHUONG());
                lantoa_date_dc.setText(object.getNGAYGT());

                lantoa_status_dc.setText(object.getTRANGTHAIHD());
                lantoa_bg_dc.setText(object.getNGAYBANGIAO());
                lantoa_hoahong_dc.setText(object.getQUATANG());
                lantoa_sonha.setText(object.getDIACHILD());
                lantoa_magd.setText(object.getMA_GD());

                // GHICHU holds JSON text; any parse error is caught and ignored, leaving the three
                // note views with the text they already had.
                if (object.getGHICHU() != null) {
                    String ghichu = object.getGHICHU();
                    try {
                        NoteModel note = new Gson().fromJson(ghichu, NoteModel.class);
                        if (note != null) {
                            // Each note field is set only when present, so a missing one keeps
                            // whatever the view already shows.
                            if (note.getDich_vu_dang_ki() != null) {
                                lantoa_dv_dc.setText(note.getDich_vu_dang_ki());
                            }

                            if (note.getMa_duong_truyen() != null) {
                                tv_ma_dt.setText(note.getMa_duong_truyen());
                            }
                            if (note.getTai_khoan_fiber() != null) {
                                tv_tk_fiber.setText(note.getTai_khoan_fiber());
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }

        }

        // Runs after the bundle handling, so the title appears even when no data was passed.
        mTvTitleToolbar.setText(getStringFragment(this, R.string.lantoa_details_title, ""));
        mTvTitleToolbar.setTextSize(16);


    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        // Closes this screen through the host activity.
        getMainActivity().finishFragment();
    }

}
