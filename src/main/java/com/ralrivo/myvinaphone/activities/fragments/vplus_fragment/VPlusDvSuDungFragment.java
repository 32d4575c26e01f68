/*
 * Loads the services in use for the current VPlus token and lists them vertically, with a notice
 * text when no data comes back or the request fails. onViewCreated binds the views, builds the
 * adapter on an empty list, sets the toolbar title and starts getDvSuDung. Results arrive later
 * through a Retrofit callback. Both the back icon and the home menu item leave the screen.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.vplus_adapter.VPlusDvSuDungAdapter;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusCommonReqModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusDsDvSuDungResModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VPlusDvSuDungFragment extends BaseFragment {

  @BindView(R.id.recycler_dvsd)
  RecyclerView recycler_dvsd;
  @BindView(R.id.noti_dvsd)
  TextView noti_dvsd;

  @BindView(R.id.tvTitleToolbar)
  TextView tvTitleToolbar;

  Context mContext;
  private VPlusDvSuDungAdapter adapter;
  private ArrayList<VPlusDsDvSuDungResModel.Result> dvList;


  @OnClick(R.id.ivBack)
  void onClickBack() {
    getMainActivity().finishFragment();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    ButterKnife.bind(this, view);
    apiServiceVPlus = APIUtils.getVPlusService();
    mContext = getContext();
    dvList = new ArrayList<>();
    // The adapter starts on an empty list. The rows only appear once updateList is given the
    // response list.
    adapter = new VPlusDvSuDungAdapter(mContext, dvList);
    recycler_dvsd.setAdapter(adapter);
    recycler_dvsd.setLayoutManager(new LinearLayoutManager(mContext));
    tvTitleToolbar.setText(mContext.getResources().getString(R.string.his_title));
    getDvSuDung();
  }
  @Override
  public int getFrameContainer() {
    return R.layout.fragment_vplus_dv_sudung;
  }

  @Override
  protected void onInitData() {

  }

  @Override
  public void setupActionBar() {
  }

  @Override
  public boolean isShowBackButton() {
    return false;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The home item goes back through the activity. The method returns true for every item, so
        // all selections count as handled.
        getActivity().onBackPressed();
        break;
    }
    return true;
  }

  public void getDvSuDung() {
    // The notice is hidden before each request, so an earlier empty result does not stay visible
    // while loading.
    noti_dvsd.setVisibility(View.GONE);
    // The request body carries only the static VPlus token held by VPlusHomeFragment.
    VPlusCommonReqModel requestModel = new VPlusCommonReqModel(VPlusHomeFragment.TOKEN_VPLUS);
    apiServiceVPlus.dsDvSuDung(requestModel).enqueue(new Callback<VPlusDsDvSuDungResModel>() {
      @Override
      public void onResponse(Call<VPlusDsDvSuDungResModel> call, Response<VPlusDsDvSuDungResModel> response) {
        // Any exception thrown while reading the response is caught and logged, and the notice is
        // shown.
        try {
          if (response.isSuccessful() && response.body() != null) {
            // The null check runs before the comparison with 200. Only code 200 is handled; any
            // other code leaves the list unchanged and the notice hidden.
            if (response.body().getErrorCode() != null && response.body().getErrorCode() == 200) {
              if (response.body().getData() != null && response.body().getData().size() > 0) {
                // dvList is replaced with the response list, which is then handed to the adapter.
                dvList = response.body().getData();
                adapter.updateList(dvList);
                noti_dvsd.setVisibility(View.GONE);
              } else {
                noti_dvsd.setVisibility(View.VISIBLE);
              }
            }
          }
        } catch (Exception e) {
          Log.e("VPlusDvSuDungFragment", "Failed to process service list response", e);
          noti_dvsd.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onFailure(Call<VPlusDsDvSuDungResModel> call, Throwable t) {
        // A network or conversion failure shows the notice and leaves the current list as it is.
        noti_dvsd.setVisibility(View.VISIBLE);
      }
    });
  }
}
