/*
 * Shows introduction articles from a remote service as a stack of collapsible sections, each with
 * a title and an HTML body. After the views are bound, onViewCreated starts the request, and its
 * asynchronous callback inflates one row per article into ll_intro. Only the first row's body
 * starts open. Tapping a row's header toggles its body with the static expand and collapse height
 * animations. A tap on intro_regis opens the sign-up screen, and each time the fragment becomes
 * visible to the user an analytics event is logged.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusIntroResModel;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.databinding.VplusCustomViewIntroBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VPlusIntroFragment extends BaseFragment {

    /**
     * Filled by the generated VPlusIntroFragment_ViewBinding when ButterKnife.bind runs; each
     * article row is appended here in response order.
     */
    @BindView(R.id.ll_intro)
    LinearLayout ll_intro;
    @BindView(R.id.intro_welcome)
    TextView intro_welcome;
    @BindView(R.id.intro_regis)
    TextView intro_regis;

    /**
     * Builds a fragment with no arguments, so it reads nothing from a Bundle.
     */
    public static VPlusIntroFragment getInstance() {
        VPlusIntroFragment fragment = new VPlusIntroFragment();
        return fragment;
    }

    @Override
    public int getFrameContainer() {
        // The layout must contain ll_intro, intro_welcome and intro_regis, because the binding
        // requires all three ids and throws if one is absent.
        return R.layout.fragment_vplus_intro;
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // The bound fields are null until this runs, so it must come before any use of ll_intro or
        // the two text views.
        ButterKnife.bind(this, rootView);
        // The service has to be assigned before loadIntroList, which calls it straight away.
        apiServiceVPlus = APIUtils.getVPlusService();
        if (!VPlusHomeFragment.IS_REGISTED) {
            intro_welcome.setVisibility(View.GONE);
            intro_regis.setVisibility(View.GONE);
        } else {
            intro_welcome.setVisibility(View.GONE);
            intro_regis.setVisibility(View.GONE);
        }
        loadIntroList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs only on the change to visible, with a count of 1 per appearance; becoming hidden
        // logs nothing.
        if (isVisibleToUser) {
            AppVNPT.getInstance().sendEventLog("So_luot_vao_man_hinh_VinaPhone_plus_Gioi_thieu_chung", "onClick", 1);
        }
    }

    @Override
    protected void onInitData() {
        Log.d("minh.tran", "onInitData");
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {
    }

    @OnClick(R.id.intro_regis)
    public void OnRegisterClick() {
        showNext(new VPlusSignUpFragment2(), AnimationType.Vertical, true);
    }

    public void loadIntroList() {
        // The loading indicator is hidden on both the response and the failure path, so it does
        // not stay on screen after the call ends.
        showLoadingWithout();
        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, so the views can be touched there.
        apiServiceVPlus.getIntroList(VPlusHomeFragment.TOKEN_DEV_VPLUS).enqueue(new Callback<VPlusIntroResModel>() {
            @Override
            public void onResponse(Call<VPlusIntroResModel> call, Response<VPlusIntroResModel> response) {
                hideLoadingWithout();
                try {
                    // An HTTP error or an empty body ends here without adding rows, and the
                    // section list stays empty.
                    if (response.isSuccessful() && response.body() != null) {
                        // This is the service's own status code inside the body, separate from the
                        // HTTP status checked above.
                        if (response.body().getErrorCode() == 200) {
                            for (int i = 0; i < response.body().getContenIntros().size(); i++) {
                                // Passing ll_intro as the parent gives the row proper layout
                                // params, while attachToRoot false leaves the adding to the
                                // addView call below.
                                View viewAnswer = LayoutInflater.from(getContext()).inflate(R.layout.vplus_custom_view_intro, ll_intro, false);
                                final VplusCustomViewIntroBinding vplusCustomViewIntroBinding = VplusCustomViewIntroBinding.bind(viewAnswer);
                                vplusCustomViewIntroBinding.tvContent.setVisibility(View.VISIBLE);
                                vplusCustomViewIntroBinding.tvTitle.setText(response.body().getContenIntros().get(i).getTenBaiViet());
                                // From API 24 on, the overload that takes a mode flag is used;
                                // older devices fall back to the single-argument form.
                                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    vplusCustomViewIntroBinding.tvContent.setText(Html.fromHtml(response.body().getContenIntros().get(i).getNoiDung(), Html.FROM_HTML_MODE_COMPACT));
                                } else {
                                    vplusCustomViewIntroBinding.tvContent.setText(Html.fromHtml(response.body().getContenIntros().get(i).getNoiDung()));

                                }
                                // With three articles, for example, only the first body stays open
                                // and the second and third start collapsed.
                                if (i != 0)
                                    vplusCustomViewIntroBinding.tvContent.setVisibility(View.GONE);
                                vplusCustomViewIntroBinding.clContent.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Current visibility alone decides the direction; collapse
                                        // ends by setting GONE, so the next tap expands.
                                        if (vplusCustomViewIntroBinding.tvContent.getVisibility() == View.VISIBLE) {
                                            collapse(vplusCustomViewIntroBinding.tvContent);

                                        } else {
                                            expand(vplusCustomViewIntroBinding.tvContent);

                                        }
                                    }
                                });
                                ll_intro.addView(viewAnswer);

                            }

                        }
                    }
                } catch (Exception e) {
                    // Any exception, such as a null article list, is only logged; rows added
                    // before the failure stay in place.
                    Log.e("VPlusIntroFragment", "loadIntroList", e);
                }
            }

            @Override
            public void onFailure(Call<VPlusIntroResModel> call, Throwable t) {
                hideLoadingWithout();
            }
        });
    }

    /**
     * Measures the view at its parent's exact width with unbounded height to find the height its
     * content needs. The parent must already be laid out, or the width is 0.
     */
    public static void expand(final View v) {
        int matchParentMeasureSpec = View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
        int wrapContentMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(matchParentMeasureSpec, wrapContentMeasureSpec);
        final int targetHeight = v.getMeasuredHeight();

        // Starts from 1 px rather than the old height, so the view grows from almost nothing after
        // it is made visible.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame switches to WRAP_CONTENT, so later changes to the content can
                // still resize the view instead of keeping a fixed pixel height.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        animation.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(animation);
    }

    public static void collapse(final View v) {
        // Uses the last measured height as the start, so the view must have been laid out at least
        // once.
        final int initialHeight = v.getMeasuredHeight();

        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    // The last frame hides the view instead of setting height 0, and the leftover
                    // height is replaced when expand runs again.
                    v.setVisibility(View.GONE);
                } else {
                    // Shrinks linearly; for example, 200 px at half time gives 200 - 100 = 100 px.
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Collapse speed of 1dp/ms
        animation.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(animation);
    }
}
