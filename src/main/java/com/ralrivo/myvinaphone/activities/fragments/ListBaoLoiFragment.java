/*
 * Loads items from postGetListReported into a RecyclerView and posts ratings through postRating.
 * onInitData attaches an adapter to mListData, reads the stored login session and loads the
 * "support" category. Because the adapter shares mListData, the list is cleared and refilled in
 * place and then notifyDataSetChanged is called. Every branch of the list callbacks hides the
 * loading indicator and finishes the refresh layout. sendRating takes its session from
 * AppVNPT.API_SESSION_ID rather than from the stored login session.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.ListSendHelpAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.SentTroubleMessageModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RatingPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.SentTroubleMessagePostModel;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListBaoLoiFragment extends BaseFragment {
    @Override
    public int getFrameContainer() {
        return R.layout.fragment_list_reported;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    /**
     * Set in onInitData; initListData and sendRating both dereference it.
     */
    APIService apiService;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.allRefressLayout)
    TwinklingRefreshLayout customFreshLayout;

    ListSendHelpAdapter mAdapter;
    /**
     * The adapter receives this same instance, so it must be changed in place, never reassigned,
     * or the adapter would stop seeing updates.
     */
    ArrayList<SentTroubleMessageModel.SentTroubleMessageItem> mListData = new ArrayList<>();

    /**
     * An empty value means no session is sent with the list request.
     */
    private String session = "";

    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        mAdapter = new ListSendHelpAdapter(getMainActivity(), mListData, null, null, new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getMainActivity()));
        mRecyclerView.setAdapter(mAdapter);
        try {
            // If reading fails, session keeps its empty default.
            session = SharePref.read("login_session", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initListData("support");
    }

    private void initListData(String type) {
        showLoading();
        SentTroubleMessagePostModel postModel = new SentTroubleMessagePostModel();
        // Clearing before the request keeps rows from an earlier load from being duplicated when
        // addAll runs.
        if (mListData.size() > 0) {
            mListData.clear();
        }
        // Only non-empty values are copied, so empty inputs leave the post model fields unset.
        if (!session.equals("")) {
            postModel.setSession(session);
        }
        if (type != null && !type.equals("")) {
            postModel.setCategory(type);
        }

        apiService.postGetListReported(postModel).enqueue(new Callback<SentTroubleMessageModel>() {
            @Override
            public void onResponse(Call<SentTroubleMessageModel> call, Response<SentTroubleMessageModel> response) {
                try {
                    // The result is logged as JSON whenever a body exists, before the success
                    // check.
                    if (response.body() != null) {
                        Log.d("lmax", new Gson().toJson(response.body().getResult()));
                    }
                    if (response.isSuccessful()) {
                        hideLoading();
                        if (response.body() != null) {
                            // A null result makes addAll throw; the catch block below then hides
                            // the loading indicator and finishes refreshing.
                            mListData.addAll(response.body().getResult());
                            mAdapter.notifyDataSetChanged();
                        }
                        customFreshLayout.finishRefreshing();
                    } else {
                        hideLoading();
                        customFreshLayout.finishRefreshing();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoading();
                    customFreshLayout.finishRefreshing();
                }
            }

            @Override
            public void onFailure(Call<SentTroubleMessageModel> call, Throwable t) {
                hideLoading();
                customFreshLayout.finishRefreshing();
                // getString needs the fragment to be attached, so the toast is shown only while it
                // is.
                if(getMainActivity() != null && isAdded()){
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    /**
     * objectType is always MYVNPT_TROUBLESHOOTING. A null or empty rate is sent as "", while a
     * null or empty objId or note is left unset. For example, sendRating("12", null, "") sends
     * objId "12" and rate "", with no note.
     */
    public void sendRating(String objId, String rate, String note) {
        RatingPostModel ratingPostModel = new RatingPostModel();
        if (AppVNPT.API_SESSION_ID != null) {
            ratingPostModel.setSession(AppVNPT.API_SESSION_ID);
        }

        ratingPostModel.setObjectType("MYVNPT_TROUBLESHOOTING");
        if (objId != null && !objId.equals("")) {
            ratingPostModel.setObjId(objId);
        }
        if (rate != null && !rate.equals("")) {
            ratingPostModel.setRate(rate);
        } else {
            ratingPostModel.setRate("");
        }
        if (note != null && !note.equals("")) {
            ratingPostModel.setNote(note);
        }
        showLoading();
        apiService.postRating(ratingPostModel).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // A toast and adapter refresh happen only when the body carries a
                            // message. The list is not reloaded, so rows only show rating changes
                            // the adapter itself makes.
                            if (response.body().getMessage() != null) {
                                hideLoading();
                                showToast(response.body().getMessage());
                                mAdapter.notifyDataSetChanged();
                            } else {
                                hideLoading();
                            }
                        } else {
                            hideLoading();
                        }
                    } else {
                        hideLoading();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                hideLoading();
                if(getMainActivity() != null && isAdded()){
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }
}
