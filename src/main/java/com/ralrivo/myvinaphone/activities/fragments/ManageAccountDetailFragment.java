/*
 * Shows one account's holder details (name, birth date, email, ID number, nationality and address)
 * for one of four service types chosen by the "qltk_type" argument. onCreate reads the arguments,
 * onSetupCreateView installs the toolbar and reloads the session, and onInitData dispatches
 * through initData to one of four request methods. Each request is enqueued with Retrofit, and its
 * callback stores the result in a type-specific field. The callback then copies each non-empty
 * value into the shared text views and hides the loading indicator. Leaving by the back key or the
 * toolbar up arrow pops the back stack and decrements MainActivity's page_select_from_menu_amount
 * counter.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.DashboardAccountResponse;
import com.ralrivo.myvinaphone.activities.models.DashboardParamBody;
import com.ralrivo.myvinaphone.activities.models.PersonalAccountResponse;
import com.ralrivo.myvinaphone.activities.models.PersonalParamRequest;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManageAccountDetailFragment  extends BaseFragment {

    @BindView(R.id.toolbar_)
    Toolbar toolbar_;
    @BindView(R.id.header_add_decs)
    ImageView header_add_decs;
    @BindView(R.id.tvTitleChiTiet)
    TextView mTvTitleChiTiet;

    @BindView(R.id.tvChuTkDetail)
    TextView mTvChuTK;
    @BindView(R.id.tvNgaySinhDetail)
    TextView mTvNgaySinh;
    @BindView(R.id.tvEmailDetail)
    TextView mTvEmail;
    @BindView(R.id.tvSoCMTDetail)
    TextView mTvCMND;
    @BindView(R.id.tvQuocTichDetail)
    TextView mTvQuocTich;
    @BindView(R.id.tvAddressDetail)
    TextView mTvAddress;

    /**
     * Selects the lookup in initData, where only "vnptcodinh", "mytv", "fiber" and "vinaphone"
     * send a request. Any other value, including the empty default, sends none.
     */
    private String typeData = "";
    /**
     * Bottom navigation item id that is re-selected when leaving through the up arrow. It stays 0
     * if the arguments could not be read.
     */
    private int navId;
    /**
     * Account number from the "phone_number" argument, passed as the second constructor argument
     * of every request body.
     */
    private String accountDetail = "";

    /**
     * Result of the vinaphone lookup. It stays null when the response is rejected, and in that
     * case no text view is filled.
     */
    DashboardAccountResponse.DataAccountInfoResponse.DataAccountInfoResponseResult data;

    /**
     * Set first from AppVNPT.API_SESSION_ID, then replaced in onSetupCreateView with the stored
     * "login_session" value. It is read when a request body is built, so the value sent depends on
     * which of those two has run by then; getThongTinTB does not read it.
     */
    private String session;

    /**
     * Results of the other three lookups, each written only by its own callback and left null when
     * the server reports an error.
     */
    private PersonalAccountResponse.PhoneAccountResponse.PhoneAccountResponseResult vnpt_info;
    private PersonalAccountResponse.MyTVAccountResponse.MyTVAccountResponseResult mytv_info;
    private PersonalAccountResponse.FiberAccountResponse.FiberAccountResponseResult fiber_info;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Needed so that the toolbar's up arrow reaches onOptionsItemSelected as
        // android.R.id.home.
        setHasOptionsMenu(true);
        // If getArguments returns null, the exception is caught and the fields keep their defaults
        // ("" and 0), so initData later matches no case.
        try {
            navId = getArguments().getInt("navId");
            session = AppVNPT.API_SESSION_ID;
            typeData = getArguments().getString("qltk_type", "");
            accountDetail = getArguments().getString("phone_number", "");

        } catch (Exception e) {  e.printStackTrace(); }
    }

    @Override
    protected void onInitData() {
        this.initData(typeData);
    }

    /**
     * showLoading runs before the switch, and each chosen request's callbacks call hideLoading.
     * The title is set right after the call is enqueued, before any response arrives. Example:
     * type "fiber" enqueues getFiberAccountInfo and then shows the fiber title string.
     */
    private void initData(String type){
        showLoading();
        switch (type){
            case "vnptcodinh":
                getVnptAccountInfo();
                mTvTitleChiTiet.setText(R.string.tv_thong_tin_tk_vnpt);
                break;
            case "mytv":
                getMyTvAccountInfo();
                mTvTitleChiTiet.setText(R.string.tv_thong_tin_tk_mytv);
                break;
            case "fiber":
                getFiberAccountInfo();
                mTvTitleChiTiet.setText(R.string.tv_thong_tin_tk_fiber);
                break;
            case "vinaphone":
                getThongTinTB();
                mTvTitleChiTiet.setText(R.string.tv_thong_tin_tk_vina);
                break;
            // An unknown or empty type starts no request and leaves the title unchanged.
            default:
                break;
        }
    }

    @Override
    protected void onSetupCreateView() {

        // After the base setup, the toolbar becomes the activity's action bar with the up arrow
        // shown and an empty title, since mTvTitleChiTiet carries the heading. The casts require
        // the host to be an AppCompatActivity.
        super.onSetupCreateView();

        ((AppCompatActivity) this.getActivity()).setSupportActionBar(toolbar_);
        ((AppCompatActivity) this.getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) this.getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) this.getActivity()).getSupportActionBar().setTitle("");
        try {
            // Replaces the session taken in onCreate, falling back to the given default when
            // nothing is stored under the key.
            session = SharePref.read("login_session", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getFrameContainer() {

        // Layout resource handed to BaseFragment. It must contain every id that the view binding
        // class looks up.
        return R.layout.fragment_chi_tiet_qltk;

    }

    @Override
    public boolean isShowBackButton() {

        // Returns false, and setupActionBar does nothing, because this fragment configures its own
        // toolbar in onSetupCreateView.
        return false;

    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view must be focusable and focused, or the key listener below never receives
        // the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Only ACTION_UP is handled, so one press pops once rather than on both down and
                // up. Returning true stops the activity's own back handling.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
                {
                    // Pops the top entry and decrements MainActivity's counter so it keeps pace
                    // with the pages opened from the menu. Unlike the up arrow, this path never
                    // re-selects the bottom navigation item.
                    getActivity().getSupportFragmentManager().popBackStack();

                    ((MainActivity) getActivity()).page_select_from_menu_amount -= 1;
                    return true;
                }

                return false;
            }
        } );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                System.err.println("==============" + getActivity().getFragmentManager().getBackStackEntryCount());
                // With more than one back-stack entry only this fragment is popped. Otherwise the
                // activity handles back itself and is told through backFromMenu(true), and navId
                // is re-selected straight away.
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    getActivity().getSupportFragmentManager().popBackStack();

                    ((MainActivity) getActivity()).page_select_from_menu_amount -= 1;

                    // The bottom item is re-selected only once the counter reaches zero or below.
                    // Example: a counter of 2 becomes 1 and nothing is selected, while a counter
                    // of 1 becomes 0 and navId is selected.
                    if (((MainActivity) getActivity()).page_select_from_menu_amount <= 0) {
                        BottomNavigationViewEx bottomNavigationViewEx = getActivity().findViewById(R.id.bottom_navigation);
                        bottomNavigationViewEx.setSelectedItemId(navId);
                    }
                } else {
                    getActivity().onBackPressed();

                    ((MainActivity) getActivity()).backFromMenu(true);

                    BottomNavigationViewEx bottomNavigationViewEx = getActivity().findViewById(R.id.bottom_navigation);
                    bottomNavigationViewEx.setSelectedItemId(navId);
                }
                break;
        }
        // Returns true for every item, including ones not matched above, so this fragment claims
        // them all.
        return true;
    }

    /**
     * Vinaphone lookup. Unlike the other three, it builds a DashboardParamBody with
     * AppVNPT.API_SESSION_ID rather than the session field, and it reads nationality and address
     * through getQuocTichName and getDiaChi.
     */
    private void getThongTinTB(){
        DashboardParamBody.AccountInfoBody request = new DashboardParamBody.AccountInfoBody(AppVNPT.API_SESSION_ID, accountDetail);
        Call<DashboardAccountResponse.DataAccountInfoResponse> call = AppVNPT.API_MY_VNPT.getAccountInformation(request);
        call.enqueue(new Callback<DashboardAccountResponse.DataAccountInfoResponse>() {
            @Override
            public void onResponse(Call<DashboardAccountResponse.DataAccountInfoResponse> call, Response<DashboardAccountResponse.DataAccountInfoResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // A result is accepted only when it is present and the error code is "0".
                        // Otherwise data stays null and every text view keeps its layout text.
                        if (response.body().getResult() != null && response.body().getError().equals("0")) {
                            data = response.body().getResult();
                        }
                        if(data != null){
                            // Each view is written only when its value is non-null and non-empty,
                            // so a blank value leaves the existing text in place.
                            if (data.getTenTB() != null && !data.getTenTB().equals("")) {
                                mTvChuTK.setText(data.getTenTB());
                            }
                            if (data.getNgaySinh() != null && !data.getNgaySinh().equals("")) {
                                mTvNgaySinh.setText(data.getNgaySinh());
                            }
                            if (data.getEmail() != null && !data.getEmail().equals("")) {
                                mTvEmail.setText(data.getEmail());
                            }
                            if (data.getSoGT() != null && !data.getSoGT().equals("")) {
                                mTvCMND.setText(data.getSoGT());
                            }
                            if (data.getQuocTichName() != null && !data.getQuocTichName().equals("")) {
                                mTvQuocTich.setText(data.getQuocTichName());
                            }
                            if (data.getDiaChi() != null && !data.getDiaChi().equals("")) {
                                mTvAddress.setText(data.getDiaChi());
                            }
                        }
                        // hideLoading runs for both a successful and an unsuccessful HTTP status,
                        // so an error status just dismisses the indicator without a message.
                        hideLoading();
                    } else {
                        int statusCode = response.code();
                        hideLoading();
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(Call<DashboardAccountResponse.DataAccountInfoResponse> call, Throwable t) {
                // getString needs an attached context, so the no-connection toast is shown only
                // while the fragment is added. The loading indicator is hidden either way.
                if (isAdded()) {
                    showToast(getString(R.string.tv_khong_co_ket_noi));
                }
                hideLoading();

            }
        });
    }

    /**
     * MyTV lookup. It follows the same flow as getThongTinTB but sends a MyTvInformation body
     * built from session and accountDetail, and keeps the result in mytv_info.
     */
    private void getMyTvAccountInfo(){
        PersonalParamRequest.MyTvInformation request = new PersonalParamRequest.MyTvInformation(session, accountDetail);
        Call<PersonalAccountResponse.MyTVAccountResponse> call = AppVNPT.API_MY_VNPT.getMytvInformation(request);
        call.enqueue(new Callback<PersonalAccountResponse.MyTVAccountResponse>() {
            @Override
            public void onResponse(Call<PersonalAccountResponse.MyTVAccountResponse> call, Response<PersonalAccountResponse.MyTVAccountResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // Same acceptance rule as the other lookups: a null result or a non-"0"
                        // error code leaves mytv_info null.
                        if (response.body().getResult() != null && response.body().getError().equals("0")) {
                            mytv_info = response.body().getResult();
                        }
                        if(mytv_info != null){
                            if (mytv_info.getTenTB() != null && !mytv_info.getTenTB().equals("")) {
                                mTvChuTK.setText(mytv_info.getTenTB());
                            }
                            if (mytv_info.getNgaySinh() != null && !mytv_info.getNgaySinh().equals("")) {
                                mTvNgaySinh.setText(mytv_info.getNgaySinh());
                            }
                            if (mytv_info.getEmail() != null && !mytv_info.getEmail().equals("")) {
                                mTvEmail.setText(mytv_info.getEmail());
                            }
                            if (mytv_info.getSoGT() != null && !mytv_info.getSoGT().equals("")) {
                                mTvCMND.setText(mytv_info.getSoGT());
                            }
                            if (mytv_info.getQuocTichTen() != null && !mytv_info.getQuocTichTen().equals("")) {
                                mTvQuocTich.setText(mytv_info.getQuocTichTen());
                            }
                            if (mytv_info.getDiachi() != null && !mytv_info.getDiachi().equals("")) {
                                mTvAddress.setText(mytv_info.getDiachi());
                            }
                        }
                        hideLoading();
                    } else {
                        int statusCode = response.code();
                        hideLoading();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<PersonalAccountResponse.MyTVAccountResponse> call, Throwable t) {
                if (isAdded()) {
                    showToast(getString(R.string.tv_khong_co_ket_noi));
                }
                hideLoading();
            }
        });
    }

    /**
     * Fiber lookup. It follows the same flow with a FiberInformation body, keeps the result in
     * fiber_info, and reads nationality and address through getQuocTichTen and getDiachi.
     */
    private void getFiberAccountInfo(){
        PersonalParamRequest.FiberInformation request = new PersonalParamRequest.FiberInformation(session, accountDetail);
        Call<PersonalAccountResponse.FiberAccountResponse> call = AppVNPT.API_MY_VNPT.getFiberInformation(request);
        call.enqueue(new Callback<PersonalAccountResponse.FiberAccountResponse>() {
            @Override
            public void onResponse(Call<PersonalAccountResponse.FiberAccountResponse> call, Response<PersonalAccountResponse.FiberAccountResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getResult() != null && response.body().getError().equals("0")) {
                            fiber_info = response.body().getResult();
                        }
                        if(fiber_info != null){
                            if (fiber_info.getTenTB() != null && !fiber_info.getTenTB().equals("")) {
                                mTvChuTK.setText(fiber_info.getTenTB());
                            }
                            if (fiber_info.getNgaySinh() != null && !fiber_info.getNgaySinh().equals("")) {
                                mTvNgaySinh.setText(fiber_info.getNgaySinh());
                            }
                            if (fiber_info.getEmail() != null && !fiber_info.getEmail().equals("")) {
                                mTvEmail.setText(fiber_info.getEmail());
                            }
                            if (fiber_info.getSoGT() != null && !fiber_info.getSoGT().equals("")) {
                                mTvCMND.setText(fiber_info.getSoGT());
                            }
                            if (fiber_info.getQuocTichTen() != null && !fiber_info.getQuocTichTen().equals("")) {
                                mTvQuocTich.setText(fiber_info.getQuocTichTen());
                            }
                            if (fiber_info.getDiachi() != null && !fiber_info.getDiachi().equals("")) {
                                mTvAddress.setText(fiber_info.getDiachi());
                            }
                        }
                        hideLoading();
                    } else {
                        int statusCode = response.code();
                        hideLoading();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<PersonalAccountResponse.FiberAccountResponse> call, Throwable t) {
                if (isAdded()) {
                    showToast(getString(R.string.tv_khong_co_ket_noi));
                }
                hideLoading();
            }
        });
    }

    /**
     * Lookup for type "vnptcodinh". It follows the same flow with a PhoneInformation body and
     * stores the result in vnpt_info.
     */
    private void getVnptAccountInfo(){
        PersonalParamRequest.PhoneInformation request = new PersonalParamRequest.PhoneInformation(session, accountDetail);
        Call<PersonalAccountResponse.PhoneAccountResponse> call = AppVNPT.API_MY_VNPT.getPhoneInformation(request);
        call.enqueue(new Callback<PersonalAccountResponse.PhoneAccountResponse>() {
            @Override
            public void onResponse(Call<PersonalAccountResponse.PhoneAccountResponse> call, Response<PersonalAccountResponse.PhoneAccountResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getResult() != null && response.body().getError().equals("0")) {
                            vnpt_info = response.body().getResult();
                        }
                        if(vnpt_info != null){
                            if (vnpt_info.getTenTB() != null && !vnpt_info.getTenTB().equals("")) {
                                mTvChuTK.setText(vnpt_info.getTenTB());
                            }
                            if (vnpt_info.getNgaySinh() != null && !vnpt_info.getNgaySinh().equals("")) {
                                mTvNgaySinh.setText(vnpt_info.getNgaySinh());
                            }
                            if (vnpt_info.getEmail() != null && !vnpt_info.getEmail().equals("")) {
                                mTvEmail.setText(vnpt_info.getEmail());
                            }
                            if (vnpt_info.getSoGT() != null && !vnpt_info.getSoGT().equals("")) {
                                mTvCMND.setText(vnpt_info.getSoGT());
                            }
                            if (vnpt_info.getQuocTichTen() != null && !vnpt_info.getQuocTichTen().equals("")) {
                                mTvQuocTich.setText(vnpt_info.getQuocTichTen());
                            }
                            if (vnpt_info.getDiachi() != null && !vnpt_info.getDiachi().equals("")) {
                                mTvAddress.setText(vnpt_info.getDiachi());
                            }
                        }
                        hideLoading();
                    } else {
                        int statusCode = response.code();
                        hideLoading();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<PersonalAccountResponse.PhoneAccountResponse> call, Throwable t) {
                // As in the other callbacks, a network failure shows the toast only while the
                // fragment is attached, then hides the loader.
                if (isAdded()) {
                    showToast(getString(R.string.tv_khong_co_ket_noi));
                }
                hideLoading();
            }
        });
    }
}
