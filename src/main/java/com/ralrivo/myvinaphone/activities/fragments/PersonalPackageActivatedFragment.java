/*
 * Shows a custom package made of two SMS items, two call items and a data item, each with a preset
 * quantity, its cost and the combined total. onViewCreated fills the seek bars and labels with
 * fixed quantities. Each setTotalMoney call recomputes one item's cost from its unit price and
 * rewrites the total from all five stored costs. The seek bars swallow touches, so these values
 * are display only. The hardware back key and the toolbar home button both leave the screen,
 * decrementing a counter on MainActivity and reselecting the bottom navigation item whose id came
 * in through newInstance.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;

import java.text.DecimalFormat;

public class PersonalPackageActivatedFragment extends Fragment {
    /**
     * Groups thousands and keeps at most two fraction digits, using the default locale's symbols;
     * for example 300 * 1300 = 390000.0 prints as 390,000 under an English locale.
     */
    final DecimalFormat format = new DecimalFormat("#,##0.##");
    /**
     * Bottom navigation item id to reselect when leaving this screen; read from the arguments in
     * onCreate.
     */
    private int navId;
    private Unbinder unbinder;
    @BindView(R.id.seekbar_sms_noimang)
    AppCompatSeekBar seekbar_sms_noimang;
    @BindView(R.id.seekbar_sms_ngoaimang)
    AppCompatSeekBar seekbar_sms_ngoaimang;
    @BindView(R.id.seekbar_call_noimang)
    AppCompatSeekBar seekbar_call_noimang;
    @BindView(R.id.seekbar_call_ngoaimang)
    AppCompatSeekBar seekbar_call_ngoaimang;
    @BindView(R.id.seekbar_data)
    AppCompatSeekBar seekbar_data;
    @BindView(R.id.total_of_money)
    TextView total_of_money;
    @BindView(R.id.sum_sms_noimang)
    TextView sum_sms_noimang;
    @BindView(R.id.sum_sms_ngoaimang)
    TextView sum_sms_ngoaimang;
    @BindView(R.id.sum_call_noimang)
    TextView sum_call_noimang;
    @BindView(R.id.sum_call_ngoaimang)
    TextView sum_call_ngoaimang;
    @BindView(R.id.sum_data)
    TextView sum_data;
    @BindView(R.id.sum_money_sms_noimang)
    TextView sum_money_sms_noimang;
    @BindView(R.id.sum_money_sms_ngoaimang)
    TextView sum_money_sms_ngoaimang;
    @BindView(R.id.sum_money_call_noimang)
    TextView sum_money_call_noimang;
    @BindView(R.id.sum_money_call_ngoaimang)
    TextView sum_money_call_ngoaimang;
    @BindView(R.id.sum_money_data)
    TextView sum_money_data;
    /**
     * Unit prices, multiplied by a quantity to give an item's cost, as in 200 * 200 = 40,000.
     */
    private double block_sms_noi_mang = 200;
    private double block_sms_ngoai_mang = 300;
    private double block_call_noi_mang = 1300;
    private double block_call_ngoai_mang = 1750;
    private double block_data = 500;
    private int number_of_sms_noi_mang = 0;
    private int number_of_sms_ngoai_mang = 0;
    private int number_of_call_noi_mang = 0;
    private int number_of_call_ngoai_mang = 0;
    private int number_of_data = 0;
    /**
     * Last computed cost of each item; setTotalMoney updates one of them per call but always sums
     * all five, so items not yet computed count as 0.
     */
    private double sum_money_of_sms_noi_mang = 0;
    private double sum_money_of_sms_ngoai_mang = 0;
    private double sum_money_of_call_noi_mang = 0;
    private double sum_money_of_call_ngoai_mang = 0;
    private double sum_money_of_data = 0;
    @BindView(R.id.btnUnRegis)
    Button btnRegis;
    @BindView(R.id.callNoiMangTang)
    Button callNoiMangTang;
    @BindView(R.id.callNoiMangGiam)
    Button callNoiMangGiam;
    @BindView(R.id.callNgoaiMangTang)
    Button callNgoaiMangTang;
    @BindView(R.id.callNgoaiMangGiam)
    Button callNgoaiMangGiam;
    @BindView(R.id.smsNoiMangTang)
    Button smsNoiMangTang;
    @BindView(R.id.smsNoiMangGiam)
    Button smsNoiMangGiam;
    @BindView(R.id.smsNgoaiMangTang)
    Button smsNgoaiMangTang;
    @BindView(R.id.smsNgoaiMangGiam)
    Button smsNgoaiMangGiam;
    @BindView(R.id.dataTang)
    Button dataTang;
    @BindView(R.id.dataGiam)
    Button dataGiam;
    @BindView(R.id.toolbar_)
    Toolbar toolbar_;
    @BindView(R.id.autoRenewal)
    SwitchCompat autoRenewal;

    /**
     * The fragment must be created through this method, because onCreate reads navId from the
     * arguments bundle without a null check.
     */
    public static PersonalPackageActivatedFragment newInstance(int navId) {

        PersonalPackageActivatedFragment fragment = new PersonalPackageActivatedFragment();
        Bundle args = new Bundle();
        args.putInt("navId", navId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the fragment receive onOptionsItemSelected, which is where the toolbar home button
        // is handled.
        setHasOptionsMenu(true);

        navId = getArguments().getInt("navId");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views once the view hierarchy is gone; bound fields must not be used
        // after this until onCreateView binds again.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_personal_activated_package, container, false);
        // Binding must come before the toolbar calls below, which read toolbar_; those calls also
        // require the host activity to be an AppCompatActivity.
        unbinder = ButterKnife.bind(this, view);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar_);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Tự tạo gói cước");

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The root view must be focusable and focused in touch mode, or the key listener below
        // would not receive the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the back key is handled, so a single press pops the back
                // stack once. Returning true consumes it, while every other key returns false and
                // gets default handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    ((MainActivity) getActivity()).page_select_from_menu_amount--;
                    // After the decrement, a counter at zero or below sets the bottom navigation
                    // selection back to navId.
                    if (((MainActivity) getActivity()).page_select_from_menu_amount <= 0) {
                        ((BottomNavigationViewEx) getActivity().findViewById(R.id.bottom_navigation)).setSelectedItemId(navId);
                    }
                    return true;
                }
                return false;
            }
        });

        // Preset quantities; the numbers on each seek bar, label and cost line below must be kept
        // equal by hand, since nothing links them.
        seekbar_sms_ngoaimang.setProgress(150);
        seekbar_sms_noimang.setProgress(200);
        seekbar_call_ngoaimang.setProgress(450);
        seekbar_call_noimang.setProgress(300);
        seekbar_data.setProgress(6024);
        // After all five calls the total is 40,000 + 45,000 + 390,000 + 787,500 + 3,012,000 =
        // 4,274,500; each earlier call writes a partial sum.
        setTotalMoney(200, "SMS_NOI");
        number_of_sms_noi_mang = 200;
        sum_money_sms_noimang.setText(format.format(200 * block_sms_noi_mang) + " / vnđ");
        sum_sms_noimang.setText("200 tin nhắn");

        sum_sms_ngoaimang.setText("150 tin nhắn");
        number_of_sms_ngoai_mang = 150;
        sum_money_sms_ngoaimang.setText(format.format(150 * block_sms_ngoai_mang) + " / vnđ");
        setTotalMoney(150, "SMS_NGOAI");

        sum_call_noimang.setText("300 phút");
        number_of_call_noi_mang = 300;
        sum_money_call_noimang.setText(format.format(300 * block_call_noi_mang) + " / vnđ");
        setTotalMoney(300, "CALL_NOI");

        sum_call_ngoaimang.setText("450 phút");
        number_of_call_ngoai_mang = 450;
        sum_money_call_ngoaimang.setText(format.format(450 * block_call_ngoai_mang) + " / vnđ");
        setTotalMoney(450, "CALL_NGOAI");

        sum_data.setText("6024 Mb");
        number_of_data = 6024;
        sum_money_data.setText(format.format(6024 * block_data) + " / vnđ");
        setTotalMoney(6024, "DATA");

        // The seek bars only display values; touches are swallowed
        seekbar_sms_noimang.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        seekbar_sms_ngoaimang.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        seekbar_call_noimang.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        seekbar_call_ngoaimang.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        seekbar_data.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }

    @OnClick(R.id.btnUnRegis)
    void btnUnRegis() {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // With more than one back stack entry the fragment is popped directly. Otherwise the
            // activity's own back handling runs and MainActivity is told the return came from the
            // menu.
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getActivity().getSupportFragmentManager().popBackStack();
                ((MainActivity) getActivity()).page_select_from_menu_amount--;
                if (((MainActivity) getActivity()).page_select_from_menu_amount <= 0) {
                    ((BottomNavigationViewEx) getActivity().findViewById(R.id.bottom_navigation)).setSelectedItemId(navId);
                }

            } else {
                getActivity().onBackPressed();
                MainActivity activity = (MainActivity) getActivity();
                MainActivity.backFromMenu(true);
                ((BottomNavigationViewEx) getActivity().findViewById(R.id.bottom_navigation)).setSelectedItemId(navId);
            }
        }

        // Returns true for every item, so the selection is reported as handled even for items
        // other than home.
        return true;
    }

    /**
     * Stores one item's cost as its unit price times progrss, then rewrites the total from all
     * five stored costs; an unknown type changes no cost but still refreshes the total. Example:
     * setTotalMoney(450, "CALL_NGOAI") stores 1750 * 450 = 787,500.
     */
    private void setTotalMoney(int progrss, String type) {
        switch (type) {
            case "SMS_NOI":
                sum_money_of_sms_noi_mang = block_sms_noi_mang * progrss;
                break;
            case "SMS_NGOAI":
                sum_money_of_sms_ngoai_mang = block_sms_ngoai_mang * progrss;
                break;
            case "CALL_NOI":
                sum_money_of_call_noi_mang = block_call_noi_mang * progrss;
                break;
            case "CALL_NGOAI":
                sum_money_of_call_ngoai_mang = block_call_ngoai_mang * progrss;
                break;
            case "DATA":
                sum_money_of_data = block_data * progrss;
                break;
            default:
                break;
        }

        total_of_money.setText(format.format(sum_money_of_sms_noi_mang + sum_money_of_sms_ngoai_mang + sum_money_of_call_noi_mang
                + sum_money_of_call_ngoai_mang + sum_money_of_data) + " / vnđ");
    }

}
