/*
 * Shows one news or promotion article. onViewCreated reads "news_id" and "group_id" from the
 * fragment arguments. onInitData picks the styling from the group id and calls getData, which
 * posts the id with language "VI" through Retrofit. When a reply succeeds with error code "0",
 * getData fills the title, toolbar, image, subtitle and HTML body. The title kept from that reply
 * is what the share button sends, so sharing does nothing until a load has succeeded.
 * setTextViewHTML and makeLinkClickable rewrite links in the body so a tap opens them in a
 * WebViewCommon fragment.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.NewsDetailModel;
import com.ralrivo.myvinaphone.activities.models.post_model.NewsDetailPostModel;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.activities.utils.ShareUtils;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsDetailFragment extends BaseFragment {

    /**
     * These view fields are assigned by NewsDetailFragment_ViewBinding from the inflated layout
     * and set back to null by its unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.tvDetailTitle) TextView mTvDetailTitle;
    @BindView(R.id.btnDetailCancel) ImageView mBtnDetailCancel;
    @BindView(R.id.tvDetailSubTitle) TextView mTvDetailSubtitle;
    @BindView(R.id.btnShare) ImageView mBtnShare;
    @BindView(R.id.ivDetail) ImageView mIvDetail;
    @BindView(R.id.mDetailContent) TextView mTvDetailContent;
    @BindView(R.id.ivBack) ImageView mIvBack;
    @BindView(R.id.tvTitleToolbar) TextView mTvToolbar;
    /**
     * mIvTinTuc and mIvGift are toggled in onInitData so that exactly one of the two icons is
     * visible.
     */
    @BindView(R.id.ic_tinTuc) View mIvTinTuc;
    @BindView(R.id.ic_gift) View mIvGift;

    private APIService apiService;
    Bundle mBundle;
    /**
     * The fields default to empty strings rather than null, so equals calls on them cannot throw
     * even when the arguments were never read.
     */
    private String mNewsId = "";
    private String mTitleNews = "";
    private String mIvPath = "";
    private String mGroupId = "";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // getArguments returns null when no arguments were set, and the getString call below
            // then throws. The catch leaves both ids as "", so the news branch runs later with an
            // empty id.
            mBundle =  getArguments();
            mNewsId = mBundle.getString("news_id", "");
            mGroupId = mBundle.getString("group_id", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onInitData() {
        // Group id "1" is the promotion case: it calls getData(..., true), shows the gift icon and
        // hides the news icon. Any other value, including "" from missing arguments, takes the
        // news branch with the icons swapped.
        apiService = APIUtils.getSOService();
        if (mGroupId.equals("1")){
            getData("VI", mNewsId, true);
            mIvTinTuc.setVisibility(View.GONE);
            mIvGift.setVisibility(View.VISIBLE);
        } else {
            getData("VI", mNewsId, false);
            mIvTinTuc.setVisibility(View.VISIBLE);
            mIvGift.setVisibility(View.GONE);
        }
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_news_detail_out;
    }


    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    /**
     * Shows the loading indicator before sending. Each outcome of the callback hides it again,
     * except the early returns taken once the fragment is detached. isPromotion only chooses the
     * subtitle text and colour.
     */
    public void getData(String lang, String news_Id, boolean isPromotion){
        showLoading();
        final NewsDetailPostModel postModel = new NewsDetailPostModel();
        postModel.setLang(lang);
        postModel.setNewsId(news_Id);

        // enqueue runs the request off the main thread and calls back later, possibly after the
        // fragment has left its activity, which is why the failure and catch paths check isAdded.
        apiService.postLayThongTinBaiViet(postModel).enqueue(new Callback<NewsDetailModel>() {
            @Override
            public void onResponse(Call<NewsDetailModel> call, Response<NewsDetailModel> response) {
                try {
                    // The view is filled only when all four checks pass: HTTP success, a non-null
                    // result, a non-empty result and error code "0". Each other case hides loading
                    // and shows a toast. A null body or a null error code throws instead and ends
                    // in the catch block's time-out toast.
                    if (response.isSuccessful()){
                        if (response.body().getResult() != null){
                            if (response.body().getResult().size() > 0){
                                if (response.body().getErrorCode().equals("0")){
                                    hideLoading();
                                    // Only the first element of the result list is displayed; any
                                    // further items are ignored.
                                    mTvDetailTitle.setText(response.body().getResult().get(0).getTitle());
                                    setTextViewHTML(mTvDetailContent, response.body().getResult().get(0).getContent());
                                    // mTitleNews is kept for onClickShare, which refuses to share
                                    // while it is still empty.
                                    mTitleNews = response.body().getResult().get(0).getTitle();
                                    mIvPath = response.body().getResult().get(0).getImage();
                                    mTvToolbar.setText(response.body().getResult().get(0).getTitle());

                                    //------ Load image from net
                                    ImageUtils.loadImageFromNet(getMainActivity(), response.body().getResult().get(0).getImage(), mIvDetail);

                                    if (isPromotion){
                                        mTvDetailSubtitle.setText(R.string.tv_promo);
                                        mTvDetailSubtitle.setTextColor(getMainActivity().getResources().getColor(R.color.color_khuyen_mai));
                                    } else {
                                        mTvDetailSubtitle.setText(R.string.tv_news);
                                        mTvDetailSubtitle.setTextColor(getMainActivity().getResources().getColor(R.color.end_app_color));
                                    }
                                } else {
                                    hideLoading();
                                    showToast(response.body().getMessage());
                                }

                            } else {
                                hideLoading();
                                showToast(response.body().getMessage());
                            }
                        } else {
                            hideLoading();
                            showToast(response.body().getMessage());
                        }
                    } else {
                        hideLoading();
                        showToast(getString(R.string.error_time_out));
                    }

                } catch (Exception e){
                    e.printStackTrace();
                    // getString and showToast need an attached fragment, so nothing is shown once
                    // it has been removed.
                    if (getMainActivity() == null || !isAdded()) return;
                    hideLoading();
                    showToast(getString(R.string.error_time_out));
                }
            }

            @Override
            public void onFailure(Call<NewsDetailModel> call, Throwable t) {
                if (getMainActivity() == null || !isAdded()) return;
                hideLoading();
                if (isAdded())
                    showToast(getString(R.string.error_time_out));
            }
        });
    }

    /**
     * The cancel and back buttons both close this screen through the activity's back handling.
     */
    @OnClick(R.id.btnDetailCancel)
    void onDetailCancel(){
        getMainActivity().onBackPressed();
    }

    @OnClick(R.id.ivBack)
    void onDetailBack(){
        getMainActivity().onBackPressed();
    }

    @OnClick(R.id.btnShare)
    void onClickShare(){
        // Sharing is skipped until a load has stored a non-empty title.
        if (mTitleNews != null && !mTitleNews.equals("")){
            ShareUtils.initShareOther(getMainActivity(), mTitleNews);
        }
    }

    /**
     * The parsed HTML is copied into a SpannableStringBuilder so that its spans can be replaced.
     * Each URLSpan is swapped through makeLinkClickable. LinkMovementMethod is needed so taps on
     * the text reach the clickable spans at all.
     */
    protected void setTextViewHTML(TextView text, String html) {
        Log.d("NewsDetailDebug", "setTextViewHTML");
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        // getSpans returns an array snapshot, so replacing spans inside the loop does not disturb
        // the iteration.
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        text.setText(strBuilder);
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // Replaces a URL span with one that opens the link in the in-app web view
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        // The link's start, end and flags are read first so that the replacement span covers
        // exactly the same text with the same behaviour.
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Log.d("NewsDetailDebug", span.getURL());
                // The URL is handed to WebViewCommon together with the "web" argument. The
                // fragment is added through the MainActivity the context is cast to.
                WebViewCommon fragment = WebViewCommon.newInstance(span.getURL(), "web");
                ((MainActivity)getContext()).addFragment(fragment, AnimationType.Horizontal, true);
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        // Removing the URLSpan leaves only the new span on that text, so a tap is handled by it
        // alone.
        strBuilder.removeSpan(span);
    }



}
