/*
 * Shows the gifts of one offer group in a two-column grid. The group id comes from the
 * "DmNhomUuDai" string argument. Id 0, which is also used when the argument is missing or
 * unparsable, loads the privileged list with a fixed title. Any other id takes its title from the
 * cached groups and loads that group's list. EventBus type 29 reloads the same group. An empty
 * result clears the grid and shows txt_notifi.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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

public class VPlusLienKetListFragment extends BaseFragment {

	@BindView(R.id.gift_recycleview)
	RecyclerView lienket_recycleview;
	@BindView(R.id.tvTitle)
	TextView lienket_title;
	@BindView(R.id.txt_notifi)
	TextView txt_notifi;
	private Context mContext;

	private HorizontalRecyclerAdapter adapter;
	/**
	 * Defaults to 0, which selects the privileged-offers branch of getGiftData.
	 */
	private int idNhomUuDai;
	private EventBus bus;
	/**
	 * Replaced on every successful response rather than appended to.
	 */
	private ArrayList<VPlusGiftMoreResModel.GiftItem> dataList;
	private Unbinder unbinder;

	public static VPlusLienKetListFragment getInstance() {
		return new VPlusLienKetListFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		unbinder = ButterKnife.bind(this, view);
		bus = EventBus.getDefault();
		bus.register(this);
		Bundle bundle = getArguments();
		if (bundle != null) {
			try {
				// A null or non-numeric argument throws here and falls back to 0.
				idNhomUuDai =  Integer.parseInt(bundle.getString("DmNhomUuDai"));
			} catch (Exception e) {
				idNhomUuDai = 0;
			}
		}
		mContext = getContext();
		apiServiceVPlus = APIUtils.getVPlusService();
		dataList = new ArrayList<>();
		adapter = new HorizontalRecyclerAdapter(getContext(), 0);
		GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
		lienket_recycleview.setLayoutManager(layoutManager);
		lienket_recycleview.setAdapter(adapter);
		// The first load runs as soon as the view is bound.
		getGiftData();
	}

	@OnClick(R.id.ivClose)
	void back() {
		getMainActivity().finishFragment();
	}

	@Override
	public boolean isShowBackButton() {
		return false;
	}

	@Override
	public int getFrameContainer() {
		return R.layout.fragment_vplus_gift;
	}

	@Override
	public void setupActionBar() {

	}

	@Override
	protected void onInitData() {
		Log.d("vplus.debug", "onInitData");

	}

	public void getGiftData() {
		// Hidden before each load so an earlier "no data" message does not stay over new results.
		txt_notifi.setVisibility(View.INVISIBLE);
		showLoadingWithout();
		// A value of -1 is sent as 1; any other value is sent unchanged. For example, -1 gives "1"
		// and 3 gives "3".
		int ID_HANGHOIVIEN = VPlusHomeFragment.ID_HANGHOIVIEN == -1? 1: VPlusHomeFragment.ID_HANGHOIVIEN;
		if (idNhomUuDai == 0) {
			lienket_title.setText(mContext.getResources().getString(R.string.vplus_uu_dai_dac_quyen));
			apiServiceVPlus.getHoiVienDacQuyenList(VPlusHomeFragment.TOKEN_VPLUS, VPlusHomeFragment.TOKEN_DEV_VPLUS, "Mobile", idNhomUuDai + "", "0", "10", ID_HANGHOIVIEN + "", "1").enqueue(new Callback<VPlusGiftMoreResModel>() {
				@Override
				public void onResponse(Call<VPlusGiftMoreResModel> call, Response<VPlusGiftMoreResModel> response) {
					hideLoadingWithout();
					if (response.isSuccessful()) {
						// A non-200 code or an HTTP error leaves the previous list as it is; only
						// the loading indicator is hidden.
						if (response.body() != null && response.body().getErrorCode() == 200) {
							// A missing or empty list clears the previous items and shows
							// txt_notifi.
							if (response.body().getData() != null && response.body().getData().size() > 0) {
								dataList = response.body().getData();
								adapter.updateList(dataList);
							} else if (txt_notifi != null) {
								dataList = new ArrayList<>();
								adapter.updateList(dataList);
								txt_notifi.setVisibility(View.VISIBLE);
								txt_notifi.setText(mContext.getResources().getString(R.string.no_data_error_noti));
							}
						}
					}
				}

				@Override
				public void onFailure(Call<VPlusGiftMoreResModel> call, Throwable t) {
					// On failure the previous list and message are left unchanged.
					hideLoadingWithout();
				}
			});
		} else {
			ArrayList<VPlusGetDMResModel.DmNhomUuDai> listDMNhomUuDai = SharePref.loadDMNhomUuDaiVPLus();
			// The title comes from the cached group with a matching id. If several match, the last
			// one wins; if none match, the layout's own title stays.
			for (VPlusGetDMResModel.DmNhomUuDai dmNhomUuDai: listDMNhomUuDai) {
				if (dmNhomUuDai.getId() == idNhomUuDai) {
					lienket_title.setText(dmNhomUuDai.getTenNhomUuDai());
				}
			}
			apiServiceVPlus.getHoiVienList(VPlusHomeFragment.TOKEN_VPLUS, VPlusHomeFragment.TOKEN_DEV_VPLUS, "Mobile", idNhomUuDai + "", "0", "10", ID_HANGHOIVIEN + "").enqueue(new Callback<VPlusGiftMoreResModel>() {
				@Override
				public void onResponse(Call<VPlusGiftMoreResModel> call, Response<VPlusGiftMoreResModel> response) {
					hideLoadingWithout();
					if (response.isSuccessful()) {
						if (response.body() != null && response.body().getErrorCode() == 200) {
							// Handled the same way as the privileged branch above.
							if (response.body().getData() != null && response.body().getData().size() > 0) {
								dataList = response.body().getData();
								adapter.updateList(dataList);
							} else if (txt_notifi != null) {
								dataList = new ArrayList<>();
								adapter.updateList(dataList);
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
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration in onViewCreated so a later view can register again.
		bus.unregister(this);
		unbinder.unbind();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefresh(VPlusUpdateHomeEvent event) {
		// Reloads with the current idNhomUuDai, resetting the message and showing the loader
		// again.
		if (event.getType() == 29) {
			getGiftData();
		}
	}
}
