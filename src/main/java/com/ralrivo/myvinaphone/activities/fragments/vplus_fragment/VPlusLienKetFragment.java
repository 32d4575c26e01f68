/*
 * Lists the offer groups cached in SharePref, with an extra "privileged offers" entry added first.
 * The list is shown vertically through VerticalLienKetAdapter. While its view exists, the fragment
 * is subscribed to EventBus and redraws the list on event type 28. The close button finishes the
 * fragment.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.vplus_adapter.VerticalLienKetAdapter;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.vplus.VPlusUpdateHomeEvent;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusGetDMResModel;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VPlusLienKetFragment extends BaseFragment {

	@BindView(R.id.lienket_cat_recycleview)
	RecyclerView lienket_cat_recycleview;
	private Context mContext;
	private ArrayList<VPlusGetDMResModel.DmNhomUuDai> dataList;
	VerticalLienKetAdapter adapterLienKet;
	private EventBus bus;
	private Unbinder unbinder;

	public static VPlusLienKetFragment getInstance() {
		return new VPlusLienKetFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		unbinder = ButterKnife.bind(this, view);
		// Registration here is paired with unregister in onDestroyView. Registering the same
		// subscriber twice makes EventBus throw, so the two calls must stay balanced.
		bus = EventBus.getDefault();
		bus.register(this);
		mContext = getContext();
		apiServiceVPlus = APIUtils.getVPlusService();
		dataList = SharePref.loadDMNhomUuDaiVPLus();
		if (dataList != null) {
			// Id 0 is the value VPlusLienKetListFragment treats as the privileged-offers list. The
			// entry is only added when the cache returned a list; a null list goes to the adapter
			// as is.
			dataList.add(0, new VPlusGetDMResModel.DmNhomUuDai(0, mContext.getResources().getString(R.string.vplus_uu_dai_dac_quyen)));
		}
		adapterLienKet = new VerticalLienKetAdapter(mContext, dataList);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		lienket_cat_recycleview.setLayoutManager(layoutManager);
		lienket_cat_recycleview.setAdapter(adapterLienKet);
	}

	@Override
	protected void onInitData() {
		Log.d("vplus.debug", "onInitData");
	}

	@Override
	public boolean isShowBackButton() {
		return false;
	}

	@Override
	public int getFrameContainer() {
		return R.layout.fragment_vplus_lienket_cat;
	}

	@Override
	public void setupActionBar() {

	}

	@OnClick(R.id.ivClose)
	void onBackPress() {
		getMainActivity().finishFragment();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregistering stops onRefresh from reaching the adapter after the view is gone.
		bus.unregister(this);
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
		Log.d("vplus.debug4", "onDestroyView ");
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefresh(VPlusUpdateHomeEvent event) {
		// Only type 28 is handled here; other types, such as 5 from the details fragment, are
		// ignored.
		if (event.getType() == 28) {
			Log.d("vplus.debug4", "visible = " + isResumed());
			// The existing dataList is redrawn without reloading it from SharePref.
			adapterLienKet.notifyDataSetChanged();
		}
	}
}
