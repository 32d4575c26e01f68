/*
 * Shows the fee and rate benefit lines of a mobile package. Once the view is created and its
 * fields are bound, it sends one request built from the session id and MSISDN held in AppVNPT. For
 * each fee entry and each rate entry it inflates a row, fills in the name and cost, and appends
 * the row to fee_package or mLnRatePackage, making the matching section visible when that list is
 * non-empty. A 401, whether it comes as the HTTP status or in the body's error field, only sets
 * req_login. A network failure, or any exception while handling the response, shows a
 * no-connection toast.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.models.PersonalAccountResponse;
import com.ralrivo.myvinaphone.activities.models.PersonalParamRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalBenefitFragment extends Fragment {

    /**
     * The *_benefit layouts are sections made visible when their list has items, and the *_package
     * layouts receive one row per item.
     */
    @BindView(R.id.rate_benefit)
    LinearLayout mLnRateBenefit;
    @BindView(R.id.rate_package)
    LinearLayout mLnRatePackage;
    @BindView(R.id.fee_package)
    LinearLayout fee_package;
    @BindView(R.id.fee_benefit)
    LinearLayout fee_benefit;
    private boolean loaded = false;
    /**
     * This is set to true when the server answers 401 in either form, and no rows are added in
     * that case.
     */
    private boolean req_login = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_personal_benefit_layout, container, false);
        // This fills the @BindView fields from view, and it must happen before the response
        // callback touches them.
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request starts only after binding, so the containers exist when the response
        // arrives; each time the view is created, a new request is sent.
        getMobilePackageBenefitInfo();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !loaded) {
            loaded = true;
        }
    }

    private void getMobilePackageBenefitInfo() {
        // The session id and MSISDN are read from AppVNPT's static fields at the moment of the
        // call.
        PersonalParamRequest.MobilePackageBenefit packageBenefit = new PersonalParamRequest.MobilePackageBenefit(AppVNPT.API_SESSION_ID, AppVNPT.API_MSISDN);
        // enqueue runs the call asynchronously, and Retrofit on Android delivers the callback on
        // the main thread, so views can be added directly.
        AppVNPT.API_MY_VNPT.getMobilePackageBenefit(packageBenefit)
                .enqueue(new Callback<PersonalAccountResponse.MobilePackageBenefitResponse>() {
                    @Override
                    public void onResponse(Call<PersonalAccountResponse.MobilePackageBenefitResponse> call, Response<PersonalAccountResponse.MobilePackageBenefitResponse> response) {
                        try {
                            // A 2xx status can still carry an error code in the body, which is
                            // checked next.
                            if (response.isSuccessful()) {
                                // If the body or its error field is null, the exception is caught
                                // below and the toast is shown.
                                if(response.body().getError().equals("401"))
                                {
                                    req_login = true;
                                }
                                else {
                                    List<PersonalAccountResponse.MobilePackageBenefitResponse.MobilePackageBenefitResponseResult.FEE> list_fee = response.body().getResult().getFee();
                                    // An empty list adds no rows and leaves the section as the
                                    // layout defines it; with two fee entries, two rows are
                                    // appended in list order.
                                    if (list_fee.size() > 0) {
                                        fee_benefit.setVisibility(View.VISIBLE);
                                        for (int i = 0; i < list_fee.size(); i++) {
                                            // Each item gets its own inflated row, and rows are
                                            // only appended to the container, never removed.
                                            View v = addLayout();
                                            TextView textName = v.findViewById(R.id.benefit_name);
                                            TextView textFee = v.findViewById(R.id.benefit_money);
                                            textName.setText(list_fee.get(i).getName());
                                            textFee.setText(list_fee.get(i).getCost());
                                            fee_package.addView(v);
                                        }
                                    }
                                    // Rate entries follow the same steps as fees, but the rows go
                                    // to mLnRatePackage and mLnRateBenefit is the section made
                                    // visible.
                                    List<PersonalAccountResponse.MobilePackageBenefitResponse.MobilePackageBenefitResponseResult.RATE> list_rate = response.body().getResult().getRate();
                                    if (list_rate.size() > 0) {
                                        mLnRateBenefit.setVisibility(View.VISIBLE);
                                        for (int j = 0; j < list_rate.size(); j++) {
                                            View v1 = addLayout();
                                            TextView textName1 = v1.findViewById(R.id.benefit_name);
                                            TextView textFee1 = v1.findViewById(R.id.benefit_money);
                                            textName1.setText(list_rate.get(j).getName());
                                            textFee1.setText(list_rate.get(j).getCost());
                                            mLnRatePackage.addView(v1);
                                        }
                                    }
                                }
                            }
                            else{
                                // For a non-2xx response, only a 401 is acted on, and other codes
                                // produce no message.
                                if(response.code() == 401)
                                {
                                    req_login = true;
                                }
                            }
                        } catch (Exception e) {
                            Log.e("PersonalBenefitFragment", "getMobilePackageBenefit", e);
                            // getContext is null once the fragment is detached, and the toast is
                            // skipped then, since getString would fail without a context.
                            if (getContext() != null)
                                Toast.makeText(getContext(), getString(R.string.tv_khong_co_ket_noi), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<PersonalAccountResponse.MobilePackageBenefitResponse> call, Throwable t) {
                        // This uses the same detached-fragment guard as the catch block above.
                        if(getContext() != null)
                        Toast.makeText(getContext(), getString(R.string.tv_khong_co_ket_noi), Toast.LENGTH_SHORT).show();
                    }
                });


    }

    private View addLayout() {
        // Inflating with a null parent means the row's own layout_ attributes are not applied, and
        // addView gives the row the container's default layout params.
        View v = getLayoutInflater().inflate(R.layout.row_package_benefit, null, false);
        return v;
    }


}
