/*
 * Shows the offer categories stored in SharePref as a vertical list, and reloads them when a
 * VPlusUpdateHomeEvent of type 28 arrives on the default EventBus. onViewCreated binds the views,
 * registers with the bus and gives the stored list to the adapter. onDestroyView unregisters, so
 * events are received only while the view exists. The close icon asks the main activity to finish
 * this fragment.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.vplus_adapter.VerticalDoiDiemAdapter;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.vplus.VPlusUpdateHomeEvent;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusGetDMResModel;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VPlusDoiDiemFragment extends BaseFragment {

  @BindView(R.id.doidiem_recycleview)
  RecyclerView doidiem_recycleview;
  VerticalDoiDiemAdapter adapterUudai;

  /**
   * This is the same list instance the adapter was built with. Replacing it with a new list would
   * leave the adapter showing the old one.
   */
  private ArrayList<VPlusGetDMResModel.DmLoaiUuDai> dataList;
  private Context mContext;
  private EventBus bus;

  public static VPlusDoiDiemFragment getInstance() {
    return new VPlusDoiDiemFragment();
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
    // Registration here pairs with unregister in onDestroyView. As a result onRefresh only runs
    // after dataList and adapterUudai have been set below.
    bus.register(this);

    mContext = getContext();
    apiServiceVPlus = APIUtils.getVPlusService();

    // The list is read here. onRefresh reloads SharePref into this same list object and redraws
    // it.
    dataList = SharePref.loadDMLoaiUuDaiVPlus();
    adapterUudai = new VerticalDoiDiemAdapter(mContext, dataList);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    doidiem_recycleview.setLayoutManager(layoutManager);
    doidiem_recycleview.setAdapter(adapterUudai);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRefresh(VPlusUpdateHomeEvent callbackEvent) {
    // Only type 28 reloads this list. Events with any other type are ignored.
    if (callbackEvent.getType() == 28) {
      dataList.clear();
      dataList.addAll(SharePref.loadDMLoaiUuDaiVPlus());
      // notifyDataSetChanged redraws every row, because the whole list was replaced in place.
      adapterUudai.notifyDataSetChanged();
    }
  }

  @Override
  protected void onInitData() {
    Log.d("dev.log", "onInitData");
  }

  @Override
  public int getFrameContainer() {
    return R.layout.fragment_vplus_doidiem;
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

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Without this unregister, the default bus would keep a reference to a fragment whose view is
    // gone.
    bus.unregister(this);
  }
}
