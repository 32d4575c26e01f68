/*
 * Lists history records by merging three kinds into one list sorted by VPlusHistoryModel's own
 * ordering. onViewCreated binds views, keeping the Unbinder, creates empty lists and the adapter,
 * then calls getHistory. getHistory clears old data and posts the token to getHistoryLog. On an
 * answer with error code 200, it turns each LsUuDai, LsQuaTang and LsGoiCuoc record into a
 * VPlusHistoryModel, with its date string parsed by changeStringToDate. The notice view shows only
 * when the merged list is empty.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.vplus_adapter.VPlusHistoryAdapter;
import com.ralrivo.myvinaphone.activities.adapter.vplus_adapter.VPlusHistoryAdapter2;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusCommonReqModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusHistoryModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusHistoryResModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VPlusHistoryFragment extends BaseFragment {
    Context mContext;
    private VPlusHistoryAdapter adapter;
    private VPlusHistoryAdapter2 adapterHistory;

    @BindView(R.id.recycler_his) RecyclerView recycler_his;
    @BindView(R.id.noti_his) TextView noti_his;

    private ArrayList<VPlusHistoryResModel.LsUuDai> uuDais;
    private ArrayList<VPlusHistoryResModel.LsQuaTang> quaTangs;
    private ArrayList<VPlusHistoryResModel.LsGoiCuoc> goiCuocs;
    private ArrayList<VPlusHistoryModel> historyModels;
    /**
     * Kept from ButterKnife.bind so onDestroyView can release the bound views.
     */
    private Unbinder unbinder;

    @Override
    protected void onInitData() {

    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_vplus_history;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @OnClick(R.id.ivClose)
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first because recycler_his and noti_his are used right below and in
        // getHistory.
        unbinder = ButterKnife.bind(this, view);

        apiServiceVPlus= APIUtils.getVPlusService();

        mContext = getContext();
        uuDais = new ArrayList<>();
        quaTangs = new ArrayList<>();
        goiCuocs = new ArrayList<>();
        historyModels = new ArrayList<>();
        // The adapter is built on historyModels, the same list that getHistory later fills and
        // sorts.
        adapterHistory = new VPlusHistoryAdapter2(mContext, historyModels);
        recycler_his.setAdapter(adapterHistory);
        recycler_his.setLayoutManager(new LinearLayoutManager(mContext));
        // Runs after the lists exist, since getHistory clears them and fills historyModels.
        getHistory();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset keep unbind from running twice, which the binding class answers
        // with an IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item acts, by sending a back press to the activity. true is returned for
        // every item, marking each one as handled.
        switch (item.getItemId()) {
            case android.R.id.home: {
                getActivity().onBackPressed();
                break;
            }
        }
        return true;
    }

    public void getHistory () {
        // The three per-kind lists are cleared in place before the request. historyModels is
        // cleared too, so a repeated call does not stack old entries.
        if (uuDais != null) {
            uuDais.clear();
        }
        if (quaTangs != null) {
            quaTangs.clear();
        }
        if (goiCuocs != null) {
            goiCuocs.clear();
        }
        noti_his.setVisibility(View.GONE);
        historyModels.clear();
        VPlusCommonReqModel reqModel = new VPlusCommonReqModel(VPlusHomeFragment.TOKEN_VPLUS);
        Call<VPlusHistoryResModel> call = apiServiceVPlus.getHistoryLog(reqModel);

        call.enqueue(new Callback<VPlusHistoryResModel>() {
            @Override
            public void onResponse(Call<VPlusHistoryResModel> call, Response<VPlusHistoryResModel> response) {

                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // Only error code 200 fills the list. Any other code or an unsuccessful
                        // response leaves historyModels empty and the notice hidden.
                        if (response.body().getErrorCode() == 200) {
                            // These replace the local lists with the response's lists. A list
                            // the response leaves out stays empty, as cleared above.
                            if (response.body().getLsUuDai() != null) uuDais = response.body().getLsUuDai();
                            if (response.body().getLsQuaTang() != null) quaTangs = response.body().getLsQuaTang();
                            if (response.body().getLsGoiCuoc() != null) goiCuocs = response.body().getLsGoiCuoc();

                            // Each LsUuDai record takes its title from getTenChuongTrinhUuDai and
                            // its description from getTenGoiUuDai. Both date fields come from
                            // getThoiGianNhanUuDai, once as text and once as a parsed Date.
                            for (VPlusHistoryResModel.LsUuDai item : uuDais) {
                                VPlusHistoryModel model= new VPlusHistoryModel();
                                model.setTitle(item.getTenChuongTrinhUuDai());
                                model.setDescription(item.getTenGoiUuDai());
                                model.setDate_action(item.getThoiGianNhanUuDai());
                                model.setDate_created(changeStringToDate(item.getThoiGianNhanUuDai()));
                                historyModels.add(model);
                            }
                            for (VPlusHistoryResModel.LsQuaTang item : quaTangs) {
                                VPlusHistoryModel model= new VPlusHistoryModel();
                                model.setTitle(item.getTenChuongTrinhUuDai());
                                // LsQuaTang and LsGoiCuoc records map the same way, using the
                                // getDiemQuyDoi value plus " điểm" as description and
                                // getNgayDangKy as date, so 500 becomes "500 điểm".
                                model.setDescription(item.getDiemQuyDoi()+" điểm");
                                model.setDate_action(item.getNgayDangKy());
                                model.setDate_created(changeStringToDate(item.getNgayDangKy()));
                                historyModels.add(model);
                            }
                            for (VPlusHistoryResModel.LsGoiCuoc item : goiCuocs) {
                                VPlusHistoryModel model= new VPlusHistoryModel();
                                model.setTitle(item.getTenChuongTrinhUuDai());
                                model.setDescription(item.getDiemQuyDoi()+" điểm");
                                model.setDate_action(item.getNgayDangKy());
                                model.setDate_created(changeStringToDate(item.getNgayDangKy()));
                                historyModels.add(model);
                            }
                            // Sorting uses VPlusHistoryModel's natural ordering, so entries of the
                            // three kinds can interleave rather than stay grouped.
                            Collections.sort(historyModels);
                            adapterHistory.updateList(historyModels);
                            // The notice shows only when the merged list is empty, for example
                            // when all three lists came back empty or missing.
                            if (adapterHistory.getItemCount() == 0) {
                                noti_his.setVisibility(View.VISIBLE);
                            }
                            else {
                                noti_his.setVisibility(View.GONE);
                            }


                        }
                    }
                } catch (Exception ex) {

                }


            }

            @Override
            public void onFailure(Call<VPlusHistoryResModel> call, Throwable t) {

            }
        });

    }

    /**
     * Parses text in the "dd/MM/yyyy" pattern. A string that does not match makes parse throw
     * ParseException, which is printed, and null is returned, so date_created can end up null.
     */
    public Date changeStringToDate(String s) {
        Date date = null;
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        try {
            date = formatter.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
