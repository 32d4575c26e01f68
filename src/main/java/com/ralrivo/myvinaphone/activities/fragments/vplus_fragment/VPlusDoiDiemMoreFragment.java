/*
 * Shows the gifts of one offer category in a two-column grid. The category id is read from the
 * "DM_UUDAI_ID" argument, and the title from the matching entry in the stored category list.
 * getUuDaiMoreDataByDM sends one request per offer group stored in SharePref. It appends each
 * non-empty result to dataList and pushes the list to the adapter. A VPlusUpdateHomeEvent of type
 * 29 starts the load again. The requestRound counter makes callbacks from an earlier round return
 * without touching the list.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.vplus_adapter.HorizontalRecyclerAdapter;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.vplus.VPlusUpdateHomeEvent;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusGetDMResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusGiftMoreResModel;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VPlusDoiDiemMoreFragment extends BaseFragment {

  @BindView(R.id.gift_recycleview)
  RecyclerView doidiem_recycleview;

  @BindView(R.id.tvTitle)
  TextView title_grid_item;

  @BindView(R.id.txt_notifi)
  TextView txt_notifi;

  private HorizontalRecyclerAdapter adapter;

  //Data
  private Context mContext;
  private ArrayList<VPlusGiftMoreResModel.GiftItem> dataList;
  private EventBus bus;
  /**
   * If the fragment has no arguments, this stays 0, and 0 is sent as the category id.
   */
  private int dm_UUDAI_Id;
  /**
   * Incremented once per call to getUuDaiMoreDataByDM. Each callback compares it with the round
   * value it captured.
   */
  private int requestRound;

  public static VPlusDoiDiemMoreFragment getInstance() {
    return new VPlusDoiDiemMoreFragment();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    bus = EventBus.getDefault();
    bus.register(this);

    mContext = getContext();

    Bundle bundle = getArguments();
    if (bundle != null) {
      // Integer.parseInt throws NumberFormatException if the value is missing or not a decimal
      // integer.
      dm_UUDAI_Id = Integer.parseInt(bundle.getString("DM_UUDAI_ID"));
    }

    apiServiceVPlus = APIUtils.getVPlusService();

    ArrayList<VPlusGetDMResModel.DmLoaiUuDai> list = SharePref.loadDMLoaiUuDaiVPlus();
    // The loop stops at the first category with the matching id. If none matches, the title keeps
    // the text it already has.
    for (VPlusGetDMResModel.DmLoaiUuDai model : list) {
      if (model.getId() == dm_UUDAI_Id) {
        title_grid_item.setText(model.getTenLoaiUuDai());
        break;
      }
    }
    dataList = new ArrayList<>();
    // The adapter does not receive dataList here. It gets the list through updateList once
    // responses arrive.
    adapter = new HorizontalRecyclerAdapter(getContext(), 3);
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
    doidiem_recycleview.setLayoutManager(layoutManager);
    doidiem_recycleview.setAdapter(adapter);
    getUuDaiMoreDataByDM();
  }

  @Override
  protected void onInitData() {
    Log.d("dev.log", "onInitData");
  }

  @Override
  public int getFrameContainer() {
    return R.layout.fragment_vplus_gift;
  }
  @OnClick(R.id.ivClose)
  void onBackPress() {
    getMainActivity().finishFragment();
  }
  @Override
  public void setupActionBar() {
  }
  @Override
  public boolean isShowBackButton() {
    return false;
  }

  /**
   * Sends a single request for the category, with "0" in the position where getUuDaiMoreDataByDM
   * passes a group id. It replaces dataList with the returned list. A null data field changes
   * nothing, and an empty one shows the no-data notice.
   */
  public void getUuDaiMoreData() {
    showLoadingWithout();
    txt_notifi.setVisibility(View.INVISIBLE);
    apiServiceVPlus.getDoiDiemList(VPlusHomeFragment.TOKEN_VPLUS, VPlusHomeFragment.TOKEN_DEV_VPLUS, "Mobile", "" + dm_UUDAI_Id, "0", "0", "100").enqueue(new Callback<VPlusGiftMoreResModel>() {
      @Override
      public void onResponse(Call<VPlusGiftMoreResModel> call, Response<VPlusGiftMoreResModel> response) {
        hideLoadingWithout();
        if (response.isSuccessful() && response.body() != null) {
          if (response.body().getData() != null) {
            dataList = response.body().getData();
            if (dataList.size() > 0) {
              adapter.updateList(dataList);
              adapter.notifyDataSetChanged();
            } else {
              txt_notifi.setVisibility(View.VISIBLE);
              txt_notifi.setText(mContext.getResources().getString(R.string.no_data_error_noti));
            }
          }
        }
      }

      @Override
      public void onFailure(Call<VPlusGiftMoreResModel> call, Throwable t) {
        hideLoadingWithout();
      }
    });
  }

  public void getUuDaiMoreDataByDM() {
    // Clearing first means a reload shows only the results of the new round.
    dataList.clear();
    // Example: round 1 sends three group requests, then a type-29 event starts round 2.
    // requestRound becomes 2, so any round-1 response that arrives later sees 1 != 2 and returns
    // without appending to the cleared list.
    final int round = ++requestRound;
    showLoadingWithout();
    ArrayList<VPlusGetDMResModel.DmNhomUuDai> list = SharePref.loadDMNhomUuDaiVPLus();
    txt_notifi.setVisibility(View.INVISIBLE);
    // With no stored groups, no request is sent and the notice is shown at once.
    if (list.isEmpty()) {
      hideLoadingWithout();
      txt_notifi.setVisibility(View.VISIBLE);
      txt_notifi.setText(mContext.getResources().getString(R.string.no_data_error_noti));
      return;
    }
    for (VPlusGetDMResModel.DmNhomUuDai model : list) {
      apiServiceVPlus.getDoiDiemList(VPlusHomeFragment.TOKEN_VPLUS, VPlusHomeFragment.TOKEN_DEV_VPLUS, "Mobile", dm_UUDAI_Id + "", model.getId() + "", "0", "100").enqueue(new Callback<VPlusGiftMoreResModel>() {
        @Override
        public void onResponse(Call<VPlusGiftMoreResModel> call, Response<VPlusGiftMoreResModel> response) {
          if (round != requestRound) {
            return;
          }
          // Every current-round response hides the loader, so the first one to arrive already
          // hides it while the others are still pending.
          hideLoadingWithout();
          if (response.isSuccessful() && response.body() != null) {
            Log.d("dev.log", "POST VPlusUuDaiGiftEvent");
            VPlusGiftMoreResModel resModel = response.body();
            if (resModel.getData() != null && resModel.getData().size() > 0) {
              dataList.addAll(resModel.getData());
              adapter.updateList(dataList);
              adapter.notifyDataSetChanged();
            } else {
              txt_notifi.setVisibility(View.VISIBLE);
              txt_notifi.setText(mContext.getResources().getString(R.string.no_data_error_noti));
            }
            if (dataList.size() == 0) {
              txt_notifi.setVisibility(View.VISIBLE);
              txt_notifi.setText(mContext.getResources().getString(R.string.no_data_error_noti));
            } else {
              txt_notifi.setVisibility(View.GONE);
            }
          }
        }

        @Override
        public void onFailure(Call<VPlusGiftMoreResModel> call, Throwable t) {
          if (round != requestRound) {
            return;
          }
          // A failed group request only hides the loader. The list and the notice keep their
          // current state.
          hideLoadingWithout();
        }
      });
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unregistering stops type-29 events from starting requests after the view is gone.
    bus.unregister(this);
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRefresh(VPlusUpdateHomeEvent callbackEvent) {
    // Only type 29 restarts the per-group load. Other event types are ignored.
    if (callbackEvent.getType() == 29) {
      getUuDaiMoreDataByDM();
    }
  }
}
