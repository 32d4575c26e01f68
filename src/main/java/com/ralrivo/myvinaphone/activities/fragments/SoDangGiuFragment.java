/*
 * Shows a list of SoSoHuuResponse.SoSoHuuResult items fetched for the current session and
 * subscriber number, unless the stored "tra_sau" preference is "1"; in that case it only shows a
 * message dialog whose button closes the fragment. onInitData reads the preference and, on the
 * list path, must obtain apiService and build the adapter in initRecyclerView before initListData
 * sends the request, because the callback writes into arrayList and then notifies mAdapter. The
 * adapter and the callback share the same arrayList instance, so the callback refills that list in
 * place.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.SoSoHuuAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.SoSoHuuResponse;
import com.ralrivo.myvinaphone.activities.models.post_model.SoSoHuuPostModel;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SoDangGiuFragment extends BaseFragment{

	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.tvTitleToolbar)
	TextView mTvTitleToolbar;
	@BindView(R.id.ivBack)
	ImageView mIvBack;
	@BindView(R.id.ivMenuToolbar1)
	ImageView mIvMenu;

	SoSoHuuAdapter mAdapter;
	/**
	 * Passed to the adapter in initRecyclerView and refilled in place by the request callback, so
	 * it is never reassigned.
	 */
	ArrayList<SoSoHuuResponse.SoSoHuuResult> arrayList = new ArrayList<>();
	/**
	 * The empty default means the list path is taken when the preference has never been written.
	 */
	String isTraSau = "";
	APIService apiService;

	/**
	 * Factory that puts navId into the fragment arguments under the key "navId".
	 */
	public static SoDangGiuFragment newInstance(int navId) {
		SoDangGiuFragment fragment = new SoDangGiuFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("navId", navId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getFrameContainer() {
		return R.layout.fragment_so_dang_giu;
	}

	@Override
	public boolean isShowBackButton() {
		return false;
	}

	@Override
	protected void onInitData() {
		isTraSau = SharePref.read("tra_sau", "");
		mTvTitleToolbar.setText(R.string.tv_sdt_dang_giu);

		// Only the value "1" shows the dialog. Any other value, including the empty default, loads
		// the list.
		if (isTraSau.equalsIgnoreCase("1")){
			DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_thong_bao_tra_sau), false, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getMainActivity().finishFragment();
				}
			});
		}else {
			// The order matters: initListData uses apiService and its callback uses mAdapter, so
			// both must exist before the request is sent.
			apiService = APIUtils.getSOService();
			initRecyclerView();
			initListData();
		}
	}

	@OnClick(R.id.ivBack)
	void onBackClick(){
		getMainActivity().finishFragment();
	}

	private void initRecyclerView(){
		mAdapter = new SoSoHuuAdapter(getMainActivity(), arrayList);
		mRecyclerView.setAdapter(mAdapter);
		// Turning off motion event splitting stops one multi-touch gesture from being dispatched
		// to two rows at once.
		mRecyclerView.setMotionEventSplittingEnabled(false);
		mRecyclerView.setHasFixedSize(true);

		LinearLayoutManager layoutManager = new LinearLayoutManager(getMainActivity());
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);

		DividerItemDecoration divider = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
		divider.setDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.recyclerview_divider));
		mRecyclerView.addItemDecoration(divider);
	}

	/**
	 * Builds the request body from the session id and MSISDN held in AppVNPT, shows the loading
	 * indicator, then enqueues the call so the result arrives asynchronously in the callback.
	 */
	private void initListData(){

		SoSoHuuPostModel soSoHuuPostModel = new SoSoHuuPostModel();
		soSoHuuPostModel.setSession(AppVNPT.API_SESSION_ID);
		soSoHuuPostModel.setMsisdn(AppVNPT.API_MSISDN);

		showLoading();

		Call<SoSoHuuResponse> call = apiService.postSoSoHuu(soSoHuuPostModel);
		call.enqueue(new Callback<SoSoHuuResponse>() {
			@Override
			public void onResponse(Call<SoSoHuuResponse> call, Response<SoSoHuuResponse> response) {

				try{
					// hideLoading is called for both successful and error status codes, and
					// onFailure covers calls that never get a response, so the indicator is
					// dismissed whichever way the call ends.
					if(response.isSuccessful()){
						hideLoading();
						if(response.body() != null){
							// Clearing before adding means each response replaces the list rather
							// than appending. For example, 3 old items plus a response whose
							// results are null leaves the list empty, and the adapter is still
							// notified.
							if(arrayList.size() > 0){
								arrayList.clear();
							}

							if(response.body().getResults() != null){
								arrayList.addAll(response.body().getResults());
							}
							mAdapter.notifyDataSetChanged();
						}

					}else{
						hideLoading();
					}
				}catch (Exception ex){

				}
			}

			@Override
			public void onFailure(Call<SoSoHuuResponse> call, Throwable t) {
				hideLoading();
			}
		});
	}

	@Override
	public void setupActionBar() {

	}

}
