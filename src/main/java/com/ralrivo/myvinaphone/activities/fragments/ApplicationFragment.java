/*
 * Fetches a list of applications from the server and shows one row per app; a row's button opens
 * the app if it is installed, or its store page if not. onInitData reads the session and MSISDN,
 * then starts getListApplication 300 ms later. getListApplication posts the session through
 * Retrofit and inflates rows into list_app when the response arrives. onViewCreated places a
 * centred spinner in listAppCardView through addProcessing, which keeps it in processing so each
 * response handler can remove it. getListVnptApplication loads a different list through AppVNPT,
 * keeps only entries whose app type is "1" and opens each entry's download URL. When nothing
 * matches or that call fails, it puts a centred message in the card instead.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.ApplicationDataModels;
import com.ralrivo.myvinaphone.activities.models.ListApplicationModel;
import com.ralrivo.myvinaphone.activities.models.post_model.GiaiTriPostModel;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplicationFragment extends BaseFragment {

    /**
     * Groups thousands and keeps at most two decimals, so 1234.5 formats as "1,234.5" in a locale
     * that uses comma grouping and a dot for decimals.
     */
    final DecimalFormat format = new DecimalFormat("#,##0.##");

    /**
     * Holds every entry added by getListApplication. Row click listeners look entries up here by
     * index, so each row's position in list_app must match its index in this list.
     */
    private ArrayList<ApplicationDataModels.ApplicationItemModel> mModelApplicationList = new ArrayList<>();

    /**
     * Spinner container made by addProcessing. It is null until onViewCreated runs, and the
     * response handlers remove it from listAppCardView once a result or failure arrives.
     */
    private View processing;
    @BindView(R.id.listAppCardView)
    CardView listAppCardView;

    @BindView(R.id.list_app)
    LinearLayout list_app;

    APIService apiService;

    /**
     * Set in onInitData before the delayed request reads it. It holds the "login_session"
     * preference, or "" when that preference is absent.
     */
    protected String sessionId;
    protected String msisdn;

    @BindView(R.id.ivBack)
    ImageView mIvBack;

    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;

    /**
     * The fragment is built with the no-argument constructor and navId travels in the arguments
     * Bundle, which Android restores when it recreates the fragment.
     */
    public static ApplicationFragment newInstance(int navId) {
        ApplicationFragment fragment = new ApplicationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("navId", navId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupActionBar() {
    }

    @Override
    public int getFrameContainer() {
        // fragment_application is the layout that holds listAppCardView, list_app, ivBack and
        // tvTitleToolbar, the views the binder looks up.
        return R.layout.fragment_application;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Loads the request inputs before the request is scheduled, because getListApplication reads
     * sessionId and apiService when it runs.
     */
    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        sessionId = SharePref.read("login_session", "");
        msisdn = AppVNPT.API_MSISDN;
        // The Handler is tied to the Looper of the calling thread, so getListApplication runs on
        // that thread 300 ms after onInitData returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
               getListApplication();
            }
        }, 300);
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        // Leaves this screen through the main activity's fragment stack instead of the system back
        // handling.
        getMainActivity().finishFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spinner goes in before any request can finish, so the response handlers find
        // processing set and remove it.
        listAppCardView.addView(addProcessing());
    }

    /**
     * Inflates with no parent, so the layout params on the row's root XML element are ignored. The
     * row gets list_app's default params when it is added with addView.
     */
    private View loadRowLayout(int layoutId) {
        return getLayoutInflater().inflate(layoutId, null, false);


    }


    /**
     * Sends the session to the application-list endpoint and, on success, builds one
     * row_application view per entry. Each row shows the app's logo and name, plus a button whose
     * label and colour depend on whether the package is installed. The callback runs after the
     * request completes, so it checks isAdded before showing toasts.
     */
    private void getListApplication() {
        showLoading();
        GiaiTriPostModel session = new GiaiTriPostModel();
        // With a null or empty session, the post model goes out without a session value set.
        if (sessionId != null && !sessionId.equals("")) {
            session.setSession(sessionId);
        }
        apiService.postListApplication(session).enqueue(new Callback<ApplicationDataModels>() {
            @Override
            public void onResponse(Call<ApplicationDataModels> call, Response<ApplicationDataModels> response) {
                try {
                    // The spinner is removed before the success check, so it disappears on an
                    // error response as well as on success.
                    if (processing != null) {
                        listAppCardView.removeView(processing);
                    }
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            if (response.body().getResult() != null) {
                                hideLoading();
                                mModelApplicationList.addAll(response.body().getResult());
                                // Rows are built from the whole accumulated list, so row i is
                                // backed by mModelApplicationList entry i.
                                for (int i = 0; i < mModelApplicationList.size(); i++) {
                                    View view = loadRowLayout(R.layout.row_application);
                                    final RelativeLayout linkToPlayStore = (RelativeLayout) view.findViewById(R.id.linkToPlayStore);
                                    TextView application_name = (TextView) view.findViewById(R.id.application_name);
                                    TextView application_desc = (TextView) view.findViewById(R.id.application_desc);
                                    TextView button = (TextView) view.findViewById(R.id.ivAddPaymentDiDong);
                                    // An installed package gets the "open" label on a blue
                                    // background; any other package gets the "setup" label on an
                                    // orange one. Both use white text.
                                    boolean isAppInstalled = isAppInstalled(getContext(), mModelApplicationList.get(i).getAndroidPackage());
                                    if (isAppInstalled) {
                                        button.setText(getString(R.string.s_appilication_open));
                                        button.setBackground(getActivity().getResources().getDrawable(R.drawable.background_button_blue));
                                        button.setTextColor(Color.parseColor("#FFFFFF"));
                                    } else {
                                        button.setText(getString(R.string.s_application_settup));
                                        button.setBackground(getActivity().getResources().getDrawable(R.drawable.backgroud_registerdialog_button_orange));
                                        button.setTextColor(Color.parseColor("#FFFFFF"));
                                    }

                                    ImageView img = (ImageView) view.findViewById(R.id.logoApp);
                                    ImageUtils.loadImageFromNetFitCenter(getActivity(), mModelApplicationList.get(i).getImage(), img);
                                    // The description and the title both show the entry's name.
                                    application_desc.setText(mModelApplicationList.get(i).getName());
                                    application_name.setText(mModelApplicationList.get(i).getName());
                                    // The listener captures the index instead of the entry. On a
                                    // click it reads the list again and passes that package to
                                    // openApp.
                                    final int finalI = i;
                                    linkToPlayStore.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            openApp(getActivity(), mModelApplicationList.get(finalI).getAndroidPackage());
                                        }
                                    });

                                    list_app.addView(view);

                                }
                            }
                        }
                        hideLoading();
                    } else {
                        hideLoading();
                        // For an unsuccessful HTTP status, the response's message is shown only
                        // while the fragment is attached, since getString and the toast need an
                        // activity.
                        if (response.message() != null) {
                            // show error if actvitity connected
                            if (isAdded()) {
                                showToast(response.message());
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Any exception while building rows is logged. Rows added before the exception
                    // stay in list_app.
                    Log.e("ApplicationFragment", "Failed to build application list", ex);
                }
            }

            @Override
            public void onFailure(Call<ApplicationDataModels> call, Throwable t) {
                // listAppCardView is also checked here, because unbind sets it to null once the
                // view is torn down.
                if (processing != null && listAppCardView != null) {
                    listAppCardView.removeView(processing);
                }
                hideLoading();
                // show error if actvitity connected
                if (isAdded()) {
                    // A network or parsing failure shows the timeout message, but only while the
                    // fragment is still attached.
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    /**
     * Loads applications through AppVNPT's service with AppVNPT's session id, and adds a row only
     * for entries whose app type is "1". Each such row opens its download URL in whatever app
     * handles ACTION_VIEW. In every outcome other than at least one matching entry, a centred text
     * view is added to listAppCardView.
     */
    private void getListVnptApplication() {
        ListApplicationModel.ListApplicationRequestParam getListApplication = new ListApplicationModel.ListApplicationRequestParam(AppVNPT.API_SESSION_ID);
        retrofit2.Call<ListApplicationModel.ListApplicationResponse> call = AppVNPT.API_MY_VNPT.getListApplicationResponseCall(getListApplication);
        call.enqueue(new retrofit2.Callback<ListApplicationModel.ListApplicationResponse>() {
            @Override
            public void onResponse(Call<ListApplicationModel.ListApplicationResponse> call, Response<ListApplicationModel.ListApplicationResponse> response) {

                try {
                    if (processing != null) {
                        listAppCardView.removeView(processing);
                    }
                    if (response.isSuccessful()) {

                        // A null or empty result goes to the else branch, which shows the
                        // not_found message.
                        if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                            List<ListApplicationModel.ListApplicationResponse.ListApplicationResponseResult> list = response.body().getResult();
                            // Stays false when the list has entries but none of type "1". In that
                            // case the not_found message is shown even though the call succeeded.
                            boolean isAppVnptApplication = false;
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getAppType().equals("1")) {
                                    isAppVnptApplication = true;
                                    View view = loadRowLayout(R.layout.row_application);
                                    final RelativeLayout linkToPlayStore = (RelativeLayout) view.findViewById(R.id.linkToPlayStore);
                                    TextView application_name = (TextView) view.findViewById(R.id.application_name);
                                    TextView application_desc = (TextView) view.findViewById(R.id.application_desc);
                                    ImageView img = (ImageView) view.findViewById(R.id.logoApp);
                                    ImageUtils.loadImageFromNet(getActivity(), list.get(i).getAppImgUrl(), img);
                                    application_desc.setText(list.get(i).getAppName());
                                    application_name.setText(list.get(i).getAppName());
                                    final int finalI = i;
                                    linkToPlayStore.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            // The URL is read from the list at click time using
                                            // the captured index, and is opened with a plain
                                            // ACTION_VIEW intent.
                                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(list.get(finalI).getAppDownloadUrl()));
                                            startActivity(i);
                                        }
                                    });
                                    list_app.addView(view);
                                }
                            }
                            if (!isAppVnptApplication) {
                                // A full-size RelativeLayout centres the message. It uses
                                // FrameLayout params because CardView extends FrameLayout.
                                RelativeLayout rl = new RelativeLayout(getActivity());
                                FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                                rl.setLayoutParams(llp);

                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.addRule(RelativeLayout.CENTER_IN_PARENT);

                                TextView tv = new TextView(getActivity());
                                tv.setLayoutParams(params);
                                tv.setText(R.string.not_found);
                                rl.addView(tv);
                                listAppCardView.addView(rl);
                            }
                        } else {
                            RelativeLayout rl = new RelativeLayout(getActivity());
                            FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);
                            rl.setLayoutParams(llp);

                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.addRule(RelativeLayout.CENTER_IN_PARENT);

                            TextView tv = new TextView(getActivity());
                            tv.setLayoutParams(params);
                            tv.setText(R.string.not_found);
                            rl.addView(tv);
                            listAppCardView.addView(rl);
                        }
                    } else {
                        // A non-success status shows the system-busy toast and also leaves the
                        // not_found message in the card.
                        Toast.makeText(getActivity(), getString(R.string.tv_system_busy), Toast.LENGTH_SHORT).show();
                        RelativeLayout rl = new RelativeLayout(getActivity());
                        FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        rl.setLayoutParams(llp);

                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);

                        TextView tv = new TextView(getActivity());
                        tv.setLayoutParams(params);
                        tv.setText(R.string.not_found);
                        rl.addView(tv);
                        listAppCardView.addView(rl);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<ListApplicationModel.ListApplicationResponse> call, Throwable t) {
                if (processing != null) {
                    listAppCardView.removeView(processing);
                }
                // On a failed call, the toast and the in-card message both use the no-connection
                // string.
                Toast.makeText(getActivity(), getString(R.string.tv_khong_co_ket_noi), Toast.LENGTH_SHORT).show();
                RelativeLayout rl = new RelativeLayout(getActivity());
                FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                rl.setLayoutParams(llp);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);

                TextView tv = new TextView(getActivity());
                tv.setLayoutParams(params);
                tv.setText(R.string.tv_khong_co_ket_noi);
                rl.addView(tv);
                listAppCardView.addView(rl);
            }
        });
    }

    // Launches the installed app, or opens its store page when it is not installed
    public void openApp(Context context, String packageName) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity. A null intent sends the user to the store page instead.
        int apiVersion = Build.VERSION.SDK_INT;
        Intent manager = null;
        if (apiVersion >= 3) {
            manager = context.getPackageManager().getLaunchIntentForPackage(packageName);
        }
        if (manager == null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets startActivity work when the supplied context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The market scheme is handled by a store app if one is installed. If none is,
                // startActivity throws ActivityNotFoundException and the web store page is opened
                // instead.
                intent.setData(Uri.parse("market://details?id=" + packageName));
                context.startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                startActivity(i);
            }
        } else {
            manager.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(manager);
        }
    }

    /**
     * Builds a full-size RelativeLayout with a ProgressBar centred in it, and records it in
     * processing so that later code can remove exactly this view.
     */
    private View addProcessing() {
        RelativeLayout rl = new RelativeLayout(getActivity());
        FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rl.setLayoutParams(llp);

        ProgressBar progressBar = new ProgressBar(getActivity());

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(params);
        rl.addView(progressBar);
        this.processing = rl;
        return rl;
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, which maps to false. Any
     * package it finds counts as installed.
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
