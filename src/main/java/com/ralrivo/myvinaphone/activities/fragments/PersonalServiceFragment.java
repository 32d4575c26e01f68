/*
 * Loads the subscriber's active services into a tab hosted by a PersonalFragment, then lets the
 * user open a package's details and cancel it. onCreate reads the session and number, and
 * onViewCreated shows a spinner and calls getServiceActivated. Its response builds one block with
 * a row for each named entry in four result lists. A row click runs initServiceDetailPackage,
 * which builds a panel through initViewDetailPackage and adds it to the parent's pager_content.
 * The panel's cancel button confirms in a dialog and sends an unregister request chosen by the
 * row's type; on success the list is cleared and fetched again, and a ServiceRegisterEvent is
 * posted. The inflate helpers store child views in fields that each caller must fill at once.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.eventbus.ServiceRegisterEvent;
import com.ralrivo.myvinaphone.activities.models.MobileServiceActivatedVer2Model;
import com.ralrivo.myvinaphone.activities.models.RegisterServiceModel;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailPersonalModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ActiveDetailServicePostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.MobileServiceActivatedPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterServicePostModel;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be a child of PersonalFragment, because several paths cast getParentFragment() to that type
 * to reach pager_content and addViewNotFound.
 */
public class PersonalServiceFragment extends Fragment {

    /**
     * Assigned in onViewCreated, so every request method relies on the view having been created
     * first.
     */
    APIService apiService;
    /**
     * Groups thousands and keeps up to two decimals, e.g. 1234567.891 formats as "1,234,567.89"
     * and 5.0 as "5".
     */
    final DecimalFormat format = new DecimalFormat("#,##0.##");

    /**
     * Read in onCreate with an empty-string default; getServiceActivated sends nothing while
     * either value is empty.
     */
    protected String msisdn;
    protected String sessionId;

    /**
     * Last result from a response with error code 0; a later non-zero code leaves the previous
     * value in place.
     */
    private MobileServiceActivatedVer2Model.MobileServiceActivatedResult mobile_service;

    /**
     * Point at the row most recently inflated by addBlockItemService, so they are valid only until
     * the next call to it.
     */
    private TextView item_service_name;
    private TextView item_service_amount;
    private ImageView item_next_icon;

    /**
     * Point at the block most recently inflated by addBlockService; rows are appended through
     * block_list_service.
     */
    private TextView txt_block_service_name;
    private TextView total_amount_block_service;
    private TextView total_service_using;
    private LinearLayout block_list_service;
    /**
     * Detail panel built most recently by initViewDetailPackage, kept so that a close action or a
     * row click can remove it from the parent's pager_content.
     */
    private View view_detail_package;
    /**
     * Rebound to the new panel's views on each initViewDetailPackage call, so they must be set
     * after that call.
     */
    private TextView tvPkgName, tvPkgShortDesc, tvFullDesc;
    private ImageView ivAvatar;
    private Button mBtnHuyGoi;
    /**
     * Spinner container from initLoadingProgress, inserted at index 0 of service_content until the
     * first usable response.
     */
    private RelativeLayout loading;
    private boolean loaded = false;
    private SwitchCompat swDangkyDV;
    /**
     * Number of rows actually added across the four lists during one render.
     */
    private int total_amount_service_using;

    /**
     * Filled in onViewCreated with keys "1" to "4", mapped to the tv_date, tv_week, tv_month and
     * tv_time strings.
     */
    private Map<String, String> map_period = new HashMap<String, String>();
    private int thread_count = 0;
    private int thread_current = 0;
    /**
     * Raised by a 401, either as a body error code or as an HTTP status, and kept across
     * responses; a later response that reaches the render branch sees it, logs out and restarts
     * MainActivity.
     */
    private boolean req_login = false;
    /**
     * Counts getServiceActivated callbacks that finished: each onFailure, and each onResponse that
     * reaches its end without throwing.
     */
    private int total_thread = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request methods below compare these values with "", so a non-null default keeps
        // those checks from throwing.
        sessionId = SharePref.read("login_session", "");
        msisdn = SharePref.read("login_msisdn", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding must come before onViewCreated, which uses service_content at once.
        View view = inflater.inflate(R.layout.frag_personal_service_layout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init data
        map_period.put("1", getActivity().getResources().getString(R.string.tv_date));
        map_period.put("2", getActivity().getResources().getString(R.string.tv_week));
        map_period.put("3", getActivity().getResources().getString(R.string.tv_month));
        map_period.put("4", getActivity().getResources().getString(R.string.tv_time));
        // The service must exist before getServiceActivated and the row click handlers issue
        // calls.
        apiService = APIUtils.getSOService();
        // Index 0 places the spinner above any content already in service_content.
        initLoadingProgress();
        if (loading != null) {
            service_content.addView(loading, 0);
        }
        loaded = true;
        // The fetch runs only while the fragment is attached, because its callback inflates views
        // through the fragment's LayoutInflater.
        if (isAdded()) {
            getServiceActivated();
        }


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Holds the spinner and the not-found view, both inserted at index 0.
     */
    @BindView(R.id.service_content)
    LinearLayout service_content;

    /**
     * Holds the rendered service block; the unregister callbacks clear it with removeAllViews
     * before fetching again.
     */
    @BindView(R.id.block_service)
    LinearLayout block_service;

    /**
     * Sends the session and number and renders the result into block_service; it is called again
     * after each successful unregister.
     */
    public void getServiceActivated() {
        final MobileServiceActivatedPostModel post = new MobileServiceActivatedPostModel();
        // An empty session or number ends the method before any request is made, and the spinner
        // stays shown.
        if (!sessionId.equals("") && sessionId.length() > 0) {
            post.setSessionId(sessionId);
        } else {
            return;
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            post.setMsisdn(msisdn);
        } else {
            return;
        }
        // Retrofit's enqueue runs the request in the background and calls the callback back on the
        // Android main thread, so the view changes below happen on the UI thread.
        apiService.postMobileServiceActivatedVer2(post).enqueue(new Callback<MobileServiceActivatedVer2Model>() {
            @Override
            public void onResponse(Call<MobileServiceActivatedVer2Model> call, Response<MobileServiceActivatedVer2Model> response) {
                // Any exception here, such as a null body or a non-numeric error code, ends
                // handling silently and skips the total_thread increment.
                try {
                    if (response.isSuccessful()) {
                        // A body code of "401" only raises req_login for this response; nothing is
                        // removed or rendered.
                        if (response.body().getErrorCode().equals("401")) req_login = true;
                        else if (isAdded()) {
                            // parseInt treats "00" like "0"; a non-numeric code throws and is
                            // caught below.
                            if (Integer.parseInt(response.body().getErrorCode()) == 0) {
                                mobile_service = response.body().getResult();
                            }
                            // The spinner goes before the not-found view or the block is added, so
                            // index 0 is free for the not-found view.
                            if (loading != null) service_content.removeView(loading);
                            // Relogin order: clear the session, finish the current activity, then
                            // start MainActivity from the still-attached fragment.
                            if (req_login) {
                                System.err.println("=========Request Re-login=========");
                                req_login = false;
                                AppVNPT.logoutResetSession();
                                getActivity().finish();
                                Intent i = new Intent(getActivity(), MainActivity.class);
                                startActivity(i);
                            } else if (mobile_service == null) {
                                // The parent builds the not-found view; it is inserted at index 0
                                // of service_content.
                                service_content.addView(((PersonalFragment) getParentFragment()).addViewNotFound(getString(R.string.tv_notfound_dv)), 0);

                            } else if (mobile_service != null && (
                                    (mobile_service.getListData() != null && mobile_service.getListData().size() > 0)
                                            || (mobile_service.getListDataKMCB() != null && mobile_service.getListDataKMCB().size() > 0)
                                            || (mobile_service.getListKMCB() != null && mobile_service.getListKMCB().size() > 0)
                                            || (mobile_service.getListVAS() != null && mobile_service.getListVAS().size() > 0)
                            )) {
                                // The count restarts at zero on every render, so reloads after
                                // unregistering do not add up.
                                total_amount_service_using = 0;
                                boolean has_service = false;
                                // Inflated once for all four lists; it is attached to
                                // block_service only if at least one row was added.
                                View block = addBlockService();


                                // The block heading is a fixed label, not taken from the response.
                                txt_block_service_name.setText("VINAPHONE");
                                // show kmcb service activated
                                if (mobile_service.getListKMCB() != null) {
                                    for (int i = 0; i < mobile_service.getListKMCB().size(); i++) {
                                        // The row is inflated before the entry is checked, so an
                                        // entry that is null or has an empty name leaves its row
                                        // unattached and uncounted.
                                        View item = addBlockItemService();
                                        final MobileServiceActivatedVer2Model.MobileServiceActivatedDetail finalKcmb = mobile_service.getListKMCB().get(i);
                                        if (finalKcmb != null && finalKcmb.getName() != null && !finalKcmb.getName().equals("")) {
                                            item_service_name.setText(finalKcmb.getName());
                                            item_next_icon.setVisibility(View.VISIBLE);
                                            // The final local captures this entry, so each row
                                            // opens its own package code.
                                            item.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (view_detail_package != null)
                                                        ((PersonalFragment) getParentFragment()).pager_content.removeView(view_detail_package);
                                                    // The type string goes through to
                                                    // initViewDetailPackage, where "kmcb" picks
                                                    // onUnRegisterMobileKMCB.
                                                    initServiceDetailPackage(finalKcmb.getCode(), "kmcb");
                                                }
                                            });
                                            // Amount is left blank for every row type in this
                                            // list.
                                            item_service_amount.setText("");
                                            block_list_service.addView(item);
                                            // Incremented only for rows actually added, so
                                            // total_amount_service_using equals the number of
                                            // child rows in block_list_service.
                                            total_amount_service_using++;
                                            has_service = true;
                                        }
                                    }
                                }

                                // show listDataKCMB
                                if (mobile_service.getListDataKMCB() != null) {
                                    // Entries here open with type "tichhop".
                                    for (int i = 0; i < mobile_service.getListDataKMCB().size(); i++) {
                                        View item = addBlockItemService();
                                        final MobileServiceActivatedVer2Model.MobileServiceActivatedDetail finalDataKcmb = mobile_service.getListDataKMCB().get(i);
                                        if (finalDataKcmb != null && finalDataKcmb.getName() != null && !finalDataKcmb.getName().equals("")) {
                                            item_service_name.setText(finalDataKcmb.getName());
                                            item_next_icon.setVisibility(View.VISIBLE);

                                            item.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (view_detail_package != null)
                                                        ((PersonalFragment) getParentFragment()).pager_content.removeView(view_detail_package);
                                                    // "tichhop" has no case in the cancel switch of
                                                    // initViewDetailPackage, so confirming cancel there
                                                    // sends no request.
                                                    initServiceDetailPackage(finalDataKcmb.getCode(), "tichhop");
                                                }
                                            });
                                            item_service_amount.setText("");
                                            block_list_service.addView(item);
                                            total_amount_service_using++;
                                            has_service = true;
                                        }
                                    }
                                }

                                // show gói cước đang sử dụng list data
                                if (mobile_service.getListData() != null) {
                                    // Entries here open with type "data", which sends both the
                                    // mobile and roaming unregister calls on cancel.
                                    for (int i = 0; i < mobile_service.getListData().size(); i++) {
                                        View item = addBlockItemService();
                                        final MobileServiceActivatedVer2Model.MobileServiceActivatedDetail finalData = mobile_service.getListData().get(i);
                                        if (finalData != null && finalData.getName() != null && !finalData.getName().equals("")) {
                                            item_service_name.setText(finalData.getName());
                                            item_next_icon.setVisibility(View.VISIBLE);
                                            item.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (view_detail_package != null)
                                                        ((PersonalFragment) getParentFragment()).pager_content.removeView(view_detail_package);
                                                    initServiceDetailPackage(finalData.getCode(), "data");
                                                }
                                            });
                                            item_service_amount.setText("");
                                            block_list_service.addView(item);
                                            total_amount_service_using++;
                                            has_service = true;
                                        }
                                    }
                                }


                                // show gói cước VAS chủ động đăng ký
                                if (mobile_service.getListVAS() != null) {
                                    // Entries here open with type "vas", which cancels through
                                    // onUnRegisterGTGT.
                                    for (int i = 0; i < mobile_service.getListVAS().size(); i++) {
                                        View item = addBlockItemService();
                                        final MobileServiceActivatedVer2Model.MobileServiceActivatedDetail finalVas = mobile_service.getListVAS().get(i);
                                        // Each VAS entry is printed to stderr, including null
                                        // entries.
                                        System.err.println("=======" + finalVas);
                                        if (finalVas != null && finalVas.getName() != null && !finalVas.getName().equals("")) {
                                            item_service_name.setText(finalVas.getName());
                                            item_next_icon.setVisibility(View.VISIBLE);
                                            item.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (view_detail_package != null)
                                                        ((PersonalFragment) getParentFragment()).pager_content.removeView(view_detail_package);
                                                    initServiceDetailPackage(finalVas.getCode(), "vas");
                                                }
                                            });
                                            item_service_amount.setText("");
                                            block_list_service.addView(item);
                                            total_amount_service_using++;
                                            has_service = true;
                                        }
                                    }
                                }

                                // Example: two named KMCB entries, one named data entry and one
                                // VAS entry with an empty name give 3, so the label reads "3 "
                                // plus the tv_service string.
                                if (has_service) {
                                    total_service_using.setText(total_amount_service_using + " " + getString(R.string.tv_service));
                                    if (block != null)
                                        block_service.addView(block);
                                }
                            }
                        }

                    } else {
                        // An HTTP 401 raises req_login for a later response; any other non-2xx
                        // status shows the busy message, and neither removes the spinner.
                        if (response.code() == 401) {
                            req_login = true;
                            Toast.makeText(getActivity(), getString(R.string.session_alert), Toast.LENGTH_SHORT).show();
                        } else Toast.makeText(getActivity(), getString(R.string.tv_system_busy), Toast.LENGTH_SHORT).show();
                    }
                    // Reached only when nothing above threw.
                    total_thread++;
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<MobileServiceActivatedVer2Model> call, Throwable t) {
                // getContext() is null once the fragment is detached; the Toast is skipped then,
                // but the counter still goes up.
                if (getContext() != null) {
                    Toast.makeText(getContext(), getString(R.string.tv_khong_co_ket_noi), Toast.LENGTH_SHORT).show();
                }
                total_thread++;
            }
        });
    }

    /**
     * Returns null when detached; callers check for null before attaching the block. The fields it
     * sets are overwritten by the next call.
     */
    private View addBlockService() {
        if (isAdded()) {
            // The view is inflated with no parent, so its root layout params are not applied until
            // it is added.
            View view = getLayoutInflater().inflate(R.layout.row_personal_service_block, null, false);
            txt_block_service_name = (TextView) view.findViewById(R.id.txt_block_service_name);
            total_amount_block_service = (TextView) view.findViewById(R.id.total_amount_block_service);
            total_service_using = (TextView) view.findViewById(R.id.total_service_using);
            block_list_service = (LinearLayout) view.findViewById(R.id.block_list_service);
            return view;
        }
        return null;
    }

    /**
     * Returns null when detached; the caller then calls setOnClickListener on null, which throws
     * and is caught by the response handler.
     */
    private View addBlockItemService() {
        if (isAdded()) {
            View view = getLayoutInflater().inflate(R.layout.row_personal_vas_service, null, false);
            item_service_name = (TextView) view.findViewById(R.id.item_service_name);
            item_service_amount = (TextView) view.findViewById(R.id.item_service_amount);
            item_next_icon = (ImageView) view.findViewById(R.id.item_next_icon);
            return view;
        }
        return null;
    }

    /**
     * Builds a full-size RelativeLayout with a ProgressBar centred in it, so the spinner sits in
     * the middle of service_content.
     */
    private void initLoadingProgress() {
        ProgressBar progressBar = new ProgressBar(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(layoutParams);

        loading = new RelativeLayout(getActivity());
        // LinearLayout params are used because the container is added to service_content, a
        // LinearLayout.
        loading.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        loading.addView(progressBar);
    }

    /**
     * Cancels a package by id through postUnRegisterMobile; empty values are left unset in the
     * request instead of being sent.
     */
    public void onUnRegisterMobile(String packageId) {
        RegisterServicePostModel postModel = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            postModel.setSessionId(sessionId);
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            postModel.setMsisdn(msisdn);
        }
        if (!packageId.equals("") && packageId.length() > 0) {
            postModel.setPackageId(packageId);
        }
        apiService.postUnRegisterMobile(postModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // Only code "0" clears the block and fetches again; other codes show
                            // the server message and leave the list as it is.
                            if (response.body().getErrorCode().equals("0")) {
                                block_service.removeAllViews();
                                if (isAdded()) getServiceActivated();

                            }
                            // The event is posted for any successful response with a body,
                            // whatever the error code.
                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        }
                    } else {
                        // A non-2xx status gives the generic error and posts no event.
                        Toast.makeText(getActivity(), getString(R.string.tv_da_co_loi), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }


            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                if (getContext() != null) {
                    Toast.makeText(getActivity(), getString(R.string.tv_da_co_loi), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Same flow as onUnRegisterMobile, sent through postUnRegisterGTGT; reached from rows of type
     * "vas".
     */
    public void onUnRegisterGTGT(String packageId) {
        RegisterServicePostModel postModel = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            postModel.setSessionId(sessionId);
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            postModel.setMsisdn(msisdn);
        }
        if (!packageId.equals("") && packageId.length() > 0) {
            postModel.setPackageId(packageId);
        }
        apiService.postUnRegisterGTGT(postModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            if (response.body().getErrorCode().equals("0")) {
                                block_service.removeAllViews();
                                if (isAdded()) getServiceActivated();
                            }
                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        }
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.tv_da_co_loi), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                if (getContext() != null) {
                    Toast.makeText(getActivity(), getString(R.string.tv_da_co_loi), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Same flow as onUnRegisterMobile, sent through postHuyDangKyKMCB; reached from rows of type
     * "kmcb".
     */
    public void onUnRegisterMobileKMCB(String packageId) {
        RegisterServicePostModel postModel = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            postModel.setSessionId(sessionId);
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            postModel.setMsisdn(msisdn);
        }
        if (!packageId.equals("") && packageId.length() > 0) {
            postModel.setPackageId(packageId);
        }
        apiService.postHuyDangKyKMCB(postModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            if (response.body().getErrorCode().equals("0")) {
                                block_service.removeAllViews();
                                if (isAdded()) getServiceActivated();
                            }
                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        }
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.tv_da_co_loi), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                if (getContext() != null) {
                    Toast.makeText(getActivity(), getString(R.string.tv_da_co_loi), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Uses the static AppVNPT.API_SESSION_ID and API_MSISDN, not the fragment's stored session and
     * number, and sends the package id as RxId in a CommonPostModel.
     */
    public void onUnRegisterMobileRoaming(String packageId) {
        CommonPostModel postModel = new CommonPostModel();
        if (!AppVNPT.API_SESSION_ID.equals("") && AppVNPT.API_SESSION_ID.length() > 0) {
            postModel.setSessionId(AppVNPT.API_SESSION_ID);
        }
        if (!AppVNPT.API_MSISDN.equals("") && AppVNPT.API_MSISDN.length() > 0) {
            postModel.setMsisdn(AppVNPT.API_MSISDN);
        }
        if (!packageId.equals("") && packageId.length() > 0) {
            postModel.setRxId(packageId);
        }
        apiService.postUnRegisterRoaming(postModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {

                            // Unlike the other unregister callbacks, a null message skips the
                            // Toast.
                            if (response.body().getMessage() != null)
                                Toast.makeText(getActivity(),
                                        response.body().getMessage(),
                                        Toast.LENGTH_SHORT).show();

                            // For "data" rows this runs together with onUnRegisterMobile, so two
                            // successes clear the block and fetch the list twice.
                            if (response.body().getErrorCode().equals("0")) {
                                block_service.removeAllViews();
                                if (isAdded()) getServiceActivated();
                            }
                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        }
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.tv_da_co_loi), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                if (getContext() != null) {
                    Toast.makeText(getActivity(), getString(R.string.tv_da_co_loi), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Inflates a new detail panel, stores it and its child views in fields, and wires the close
     * and cancel buttons; when detached it returns whatever panel was stored before, or null.
     */
    private View initViewDetailPackage(String avatar, final String Id, final String code, final String type) {
        if (isAdded()) {
            view_detail_package = getLayoutInflater().inflate(R.layout.item_personal_package_detail_layout, null, false);
            tvPkgName = (TextView) view_detail_package.findViewById(R.id.tvPkgName);
            tvPkgShortDesc = (TextView) view_detail_package.findViewById(R.id.tvPkgShortDesc);
            tvFullDesc = (TextView) view_detail_package.findViewById(R.id.tvFullDesc);
            ivAvatar = (ImageView) view_detail_package.findViewById(R.id.ivAvatar);
            swDangkyDV = (SwitchCompat) view_detail_package.findViewById(R.id.swDangkyDV);
            mBtnHuyGoi = (Button) view_detail_package.findViewById(R.id.btnHuyGoi);
            ImageButton close = (ImageButton) view_detail_package.findViewById(R.id.close_package_detail);
            // Close removes the stored panel from the parent's pager_content; the panel object
            // stays in the field.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (view_detail_package != null)
                        ((PersonalFragment) getParentFragment()).pager_content.removeView(view_detail_package);
                }
            });

            mBtnHuyGoi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog shows the package code and the static number; only the listener
                    // below decides whether a request is sent.
                    DialogUtils.showDialogBeforeRegister(getActivity(), false,
                            code, AppVNPT.API_MSISDN,
                            getActivity().getResources().getColor(R.color.end_app_color), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The request goes only when the clicked view is
                                    // rlButtonLogin; other clicks in the dialog do nothing here.
                                    if (v.getId() == R.id.rlButtonLogin) {
                                        switch (type) {
                                            // The same id is sent to both the mobile and the
                                            // roaming cancel endpoints.
                                            case "data":
                                                onUnRegisterMobile(Id);
                                                onUnRegisterMobileRoaming(Id);
                                                break;
                                            // Any type without its own case, including "tichhop",
                                            // sends nothing.
                                            default:
                                                break;
                                            case "vas":
                                                onUnRegisterGTGT(Id);
                                                break;
                                            case "kmcb":
                                                onUnRegisterMobileKMCB(Id);
                                                break;
                                        }
                                    }
                                }
                            });
                }
            });
            // The avatar URL comes from the detail response and is loaded into the new panel's
            // image view.
            ImageUtils.loadImageFromNet(getActivity(), avatar, ivAvatar);
        }
        return view_detail_package;
    }

    /**
     * Requests a package's details by code and, when the result has an image URL, code and id,
     * shows the panel over the parent's pager_content.
     */
    private void initServiceDetailPackage(String packageCode, final String type) {
        ActiveDetailServicePostModel data_post = new ActiveDetailServicePostModel();
        // Static session values are used here; null fields are left unset in the request.
        if (AppVNPT.API_SESSION_ID != null) data_post.setSession(AppVNPT.API_SESSION_ID);
        if (AppVNPT.API_MSISDN != null) data_post.setMsisdn(AppVNPT.API_MSISDN);
        if (packageCode != null && !packageCode.equals(""))
            data_post.setPackageCode(packageCode);
        apiService.postActiveDetailService(data_post).enqueue(new Callback<ServiceDetailPersonalModel>() {
            @Override
            public void onResponse(Call<ServiceDetailPersonalModel> call, Response<ServiceDetailPersonalModel> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getResult() != null) {
                            // All three fields are required because initViewDetailPackage needs
                            // the image, and the cancel flow needs the id and code.
                            if (response.body().getResult().getImageUrl() != null && response.body().getResult().getCode() != null && response.body().getResult().getId() != null) {
                                // Must come before the setText calls, because it rebinds
                                // tvPkgName, tvPkgShortDesc and tvFullDesc to the new panel.
                                initViewDetailPackage(response.body().getResult().getImageUrl(), response.body().getResult().getId(), response.body().getResult().getCode(), type);
                                if (response.body().getResult().getName() != null)
                                    tvPkgName.setText(response.body().getResult().getName());
                                if (response.body().getResult().getDescription() != null)
                                    tvPkgShortDesc.setText(Html.fromHtml(response.body().getResult().getDescription()));
                                if (response.body().getResult().getFullDescription() != null)
                                    tvFullDesc.setText(Html.fromHtml(response.body().getResult().getFullDescription()));
                                // The panel is added only after its texts are filled; if there is
                                // no parent it is built but never shown.
                                if (((PersonalFragment) getParentFragment()) != null) {
                                    ((PersonalFragment) getParentFragment()).pager_content.addView(view_detail_package);
                                }
                            } else if (response.body().getMessage() != null) {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else if (response.body().getMessage() != null) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<ServiceDetailPersonalModel> call, Throwable t) {
                // Any network failure shows the not-configured message instead of a connection
                // error.
                Toast.makeText(getActivity(), R.string.tv_goi_cuoc_chua_cau_hinh, Toast.LENGTH_SHORT).show();
            }
        });

    }
}
