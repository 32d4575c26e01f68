/*
 * Shows the details of one complaint that arrive as fragment arguments, loads category lists and
 * the complaint's processing records from the API, and lets the user rate a closed complaint.
 * onInitData fills the text views, starts two asynchronous requests and wires three radio buttons
 * that write the shared value, key and isOther fields. onbtnConfirm, or the note dialog opened by
 * the other-opinion button, builds a VoteModel from those fields and newId and passes it to
 * postVote. A vote answered with error code "0" swaps the rating form for the stored-rating view
 * and posts UpdateDanhSachCLM on the default EventBus.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.ThongTinXuLyPhanAnhAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.UpdateDanhSachCLM;
import com.ralrivo.myvinaphone.activities.models.CCOSModel;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.StaffCategoryModel;
import com.ralrivo.myvinaphone.activities.models.VoteModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CCOSPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostCLMModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChiTietBaoCaoCLM extends BaseFragment {

    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;

    @BindView(R.id.ivBack)
    ImageView mIvBack;


    @BindView(R.id.tvSoThueBaoContent)
    TextView mTvSoThueBao;

    @BindView(R.id.tvSDTLienHeContent)
    TextView mTvSDTLienHe;

    @BindView(R.id.tvNgayGuiContent)
    TextView mTvNgayGui;

    @BindView(R.id.tvNoiDungPAContent)
    TextView mTvNoiDungPA;

    @BindView(R.id.tvStatusContent)
    TextView mTvStatus;

    @BindView(R.id.tvDiaDiemContent)
    TextView mTvDiaDiem;

    @BindView(R.id.tvChuThueBaoContent)
    TextView mTvChuThueBao;

    @BindView(R.id.viewRate)
    LinearLayout viewRate;

    @BindView(R.id.viewMyRate)
    RelativeLayout viewMyRate;

    @BindView(R.id.tvFeedback)
    TextView tvFeedback;

    @BindView(R.id.tvNoiDungTraLoi)
    TextView tvNoiDungTraLoi;

    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    @BindView(R.id.feedbackChoose)
    RadioGroup feedbackChoose;

    @BindView(R.id.HaiLong)
    RadioButton rdHaiLong;

    @BindView(R.id.YkienKhac)
    RadioButton rdYKienKhac;

    @BindView(R.id.KhongHaiLong)
    RadioButton rdKhongHaiLong;
    /**
     * Refreshed by getThongTinXuLy after processing records are appended to
     * ccosResultModelArrayList.
     */
    ThongTinXuLyPhanAnhAdapter mAdapter;
    APIService apiService;
    String loaiKn = "";
    String maPhanAnh = "";
    /**
     * Holds every category result from postListStaffCategory; the three lists below hold the
     * children of the results at index 0, 1 and 2.
     */
    ArrayList<StaffCategoryModel.StaffCategoryResult> arrayListCategoryResult = new ArrayList<>();
    ArrayList<StaffCategoryModel.StaffCategoryResult.StaffCategoryChilds> arrayListCategoryChild = new ArrayList<>();
    ArrayList<StaffCategoryModel.StaffCategoryResult.StaffCategoryChilds> arrayListCategoryChild1 = new ArrayList<>();
    ArrayList<StaffCategoryModel.StaffCategoryResult.StaffCategoryChilds> arrayListCategoryChild2 = new ArrayList<>();
    /**
     * Processing records from postCCOS; each successful response appends to this list rather than
     * replacing it.
     */
    ArrayList<CCOSModel.CCOSResultModel> ccosResultModelArrayList = new ArrayList<CCOSModel.CCOSResultModel>();
    /**
     * Complaint id from the "id" argument with its first three characters removed; it is sent as
     * KhieuNaiId in every vote.
     */
    String newId = "";
    /**
     * value and key hold the label and key of the radio button clicked last; both stay "" until a
     * button is clicked.
     */
    String value = "";
    String key = "";
    /**
     * Set true by the other-opinion button and false by the other two; it starts as true.
     */
    boolean isOther = true;

    /**
     * Each argument falls back to "" when its key is absent.
     */
    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        // An exception anywhere in this block skips the rest of the view setup, but the processing
        // request and the radio listeners below are still set up.
        try {
            mTvSoThueBao.setText(CommonUtils.removeCountryCode(getArguments().getString("SoThueBao", "")));
            mTvSDTLienHe.setText(CommonUtils.removeCountryCode(getArguments().getString("SoDTLH", "")));
            mTvNgayGui.setText(getArguments().getString("NgayNhan", ""));
            mTvNoiDungPA.setText(getArguments().getString("NoiDungPA", ""));
            String trangThai = getArguments().getString("TrangThai", "");
            String danhGiaValue = getArguments().getString("danhGiaValue", "");
            String noiDungTraLoi = getArguments().getString("NoiDungTraLoi", "");
            mTvDiaDiem.setText(getArguments().getString("DiaDiem", ""));
            mTvChuThueBao.setText(getArguments().getString("TenLienHe", ""));
            loaiKn = getArguments().getString("LoaiKN", "");
            maPhanAnh = getArguments().getString("maPhanAnh", "");
            mTvTitleToolbar.setText(maPhanAnh);
            newId = getArguments().getString("id", "");
            // Drops a three-character prefix; for example "ABC123" becomes "123". An id shorter
            // than three characters throws here, so the status and rating views keep their layout
            // state.
            newId = newId.substring(3, newId.length());
            // Asynchronous request; the category lists are filled later, in its callback.
            initListDataCategory(loaiKn);
            // Status codes "0" to "3" map to four labels; any other code leaves the status text as
            // the layout set it.
            switch (trangThai) {
                case "0":
                    mTvStatus.setText(R.string.tv_cho_xu_ly);
                    break;
                case "1":
                    mTvStatus.setText(R.string.tv_dang_xu_ly);
                    break;
                case "2":
                    mTvStatus.setText(R.string.tv_cho_dong);
                    break;
                case "3":
                    mTvStatus.setText(R.string.tv_dong);
                    break;
            }
            tvNoiDungTraLoi.setText(noiDungTraLoi);


            // Only status "3" changes the rating views: with no stored rating the form is shown,
            // otherwise the stored rating text is shown in place of the form.
            if (trangThai.compareTo("3") == 0) {
                if (danhGiaValue == null || danhGiaValue.compareTo("") == 0) {
                    viewRate.setVisibility(View.VISIBLE);
                    viewMyRate.setVisibility(View.GONE);
                } else {
                    tvFeedback.setText(danhGiaValue);
                    viewMyRate.setVisibility(View.VISIBLE);
                    viewRate.setVisibility(View.GONE);

                }
            }
        } catch (Exception e)

        {
            e.printStackTrace();

        }
        // Runs even when argument parsing failed; maPhanAnh is then "", so the request goes out
        // without a CCOS code.
        getThongTinXuLy(maPhanAnh);

        // Each listener records its choice in value and key and unchecks the other two buttons by
        // hand.
        rdHaiLong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                value = "Hài Lòng";
                key = "HaiLong";
                isOther = false;
                rdKhongHaiLong.setChecked(false);
                rdYKienKhac.setChecked(false);
            }
        });
        // Unlike the other two choices, this one builds the vote at once and opens the note dialog
        // instead of waiting for Confirm.
        rdYKienKhac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                value = "Ý Kiến khác";
                key = "YkienKhac";
                isOther = true;
                rdHaiLong.setChecked(false);
                rdKhongHaiLong.setChecked(false);
                VoteModel voteModel = new VoteModel();
                voteModel.setSession(AppVNPT.API_SESSION_ID);
                voteModel.setUsername("gqkn_user");
                voteModel.setPassword("gqkn_password");
                voteModel.setDanhGiaKey(key);
                voteModel.setDanhGiaValue(value);
                voteModel.setKhieuNaiId(newId);
                showDialog(voteModel);

            }
        });
        rdKhongHaiLong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                value = "Không hài lòng";
                key = "KhongHaiLong";
                isOther = false;
                rdHaiLong.setChecked(false);
                rdYKienKhac.setChecked(false);

            }
        });
    }

    /**
     * Sends only the session id. On success it appends all results and then the children of the
     * first three results. With fewer than three results the get call throws into the empty catch,
     * so the child lists may be only partly filled. Failures leave every list unchanged.
     */
    private void initListDataCategory(String loai) {
        CommonPostCLMModel commonPostCLMModel = new CommonPostCLMModel();
        commonPostCLMModel.setSessionId(AppVNPT.API_SESSION_ID);
        apiService.postListStaffCategory(commonPostCLMModel).enqueue(new Callback<StaffCategoryModel>() {
            @Override
            public void onResponse(Call<StaffCategoryModel> call, Response<StaffCategoryModel> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {

                        if (response.body().getResults() != null && response.body().getResults().size() > 0) {
                            arrayListCategoryResult.addAll(response.body().getResults());
                        }
                        // Runs even when the null and size check above fails, so an empty or
                        // missing result list also ends in the catch.
                        arrayListCategoryChild.addAll(response.body().getResults().get(0).getChilds());
                        arrayListCategoryChild1.addAll(response.body().getResults().get(1).getChilds());
                        arrayListCategoryChild2.addAll(response.body().getResults().get(2).getChilds());

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<StaffCategoryModel> call, Throwable t) {

            }
        });


    }


    /**
     * Session and code are set only when present, so a null session or an empty code leaves those
     * fields at the model's defaults.
     */
    private void getThongTinXuLy(String ccosCode) {
        CCOSPostModel ccosPostModel = new CCOSPostModel();
        if (AppVNPT.API_SESSION_ID != null) {
            ccosPostModel.setSession(AppVNPT.API_SESSION_ID);
        }
        if (ccosCode != null
                && !ccosCode.equals("")) {
            ccosPostModel.setCcosCode(ccosCode);
        }
        apiService.postCCOS(ccosPostModel).enqueue(new Callback<CCOSModel>() {
            @Override
            public void onResponse(Call<CCOSModel> call, Response<CCOSModel> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // Any non-null error code is accepted here; only a null code or null
                        // results skip the append.
                        if (response.body().getErrorCode() != null
                                && response.body().getResultModels() != null) {
                            ccosResultModelArrayList.addAll(response.body().getResultModels());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<CCOSModel> call, Throwable t) {

            }
        });
    }

    /**
     * Requires one of the three buttons to be checked; otherwise only a toast is shown. The vote
     * uses key and value from the last click, so it matches the button the user picked.
     */
    @OnClick(R.id.btnConfirm)
    void onbtnConfirm() {
        if (!rdHaiLong.isChecked() && !rdKhongHaiLong.isChecked() && !rdYKienKhac.isChecked()) {
            Toast.makeText(getContext(), "Bạn vui lòng lựa chọn phản hồi!", Toast.LENGTH_SHORT).show();
        } else {
            VoteModel voteModel = new VoteModel();
            voteModel.setSession(AppVNPT.API_SESSION_ID);
            voteModel.setUsername("gqkn_user");
            voteModel.setPassword("gqkn_password");
            voteModel.setDanhGiaKey(key);
            voteModel.setDanhGiaValue(value);
            voteModel.setKhieuNaiId(newId);
            postVote(voteModel);
        }

    }

    /**
     * The dialog cannot be cancelled, so it closes only through its two buttons. Cancel unchecks
     * the other-opinion button and sends nothing. Send requires a non-empty note, stores it in the
     * vote passed in and posts it. An empty note shows a toast and leaves the dialog open.
     */
    public void showDialog(VoteModel voteModel) {

        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_send_other_vote);
        RelativeLayout buttonCancel = (RelativeLayout) dialog.findViewById(R.id.rlButtonCancel);
        RelativeLayout buttonSend = (RelativeLayout) dialog.findViewById(R.id.rlButtonSend);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvDialogMessage);
        // if button is clicked, close the custom dialog
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdYKienKhac.setChecked(false);
                dialog.dismiss();
            }
        });
        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvMessage.getText().length() > 0) {
                    voteModel.setDanhGiaGhiChu(tvMessage.getText().toString());
                    postVote(voteModel);
                    dialog.dismiss();
                } else {
                    Toast.makeText(getContext(), "Bạn vui lòng nhập ý kiến khác!", Toast.LENGTH_SHORT).show();
                }


            }
        });

        dialog.show();
    }

    /**
     * Shows the server message for every response that has a body; error code "0" counts as
     * success.
     */
    void postVote(final VoteModel voteModel) {
        apiService.postUpdateVote(voteModel).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                // error responses carry no body
                if (response.body() == null) {
                    return;
                }
                Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                // On success the rating form is hidden, the stored-rating view shows the submitted
                // label, and list screens are told to refresh through the event.
                if (response.body().getErrorCode().compareTo("0") == 0) {
                    viewRate.setVisibility(View.GONE);
                    viewMyRate.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new UpdateDanhSachCLM());
                    tvFeedback.setText(voteModel.getDanhGiaValue());
                }

            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {

            }
        });
    }

    /**
     * Leaves this screen through the main activity instead of the action bar, since
     * isShowBackButton returns false.
     */
    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    @Override
    public int getFrameContainer() {
        // Layout inflated for this fragment; the bound ids above must exist in it.
        return R.layout.fragment_chi_tiet_bao_cao_clm;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

}
