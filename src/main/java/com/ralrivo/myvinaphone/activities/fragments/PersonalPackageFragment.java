/*
 * Lets the user build a custom mobile plan by choosing quantities of on-net and off-net SMS, call
 * minutes and data, either by dragging seek bars or with buttons that step by 10, and shows each
 * item's cost and a running total. Each change flows into a per-item counter, then into
 * setTotalMoney, which stores that item's cost and sums all five stored costs into the total
 * label. A phone number, typed or picked from contacts, is normalized to an 84-prefixed form and
 * checked against a prefix list before the activation fragment is added. Views exist only after
 * ButterKnife.bind in onCreateView, so every listener and click handler depends on that call
 * having run. Leaving the screen decrements MainActivity.page_select_from_menu_amount and may
 * reselect the bottom navigation item navId.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.adapter.SpinnerPeriodPackageAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PersonalPackageFragment extends Fragment {

    /**
     * Request code sent by linkContact and matched in onActivityResult; both places must use this
     * same value for the picked contact to be read.
     */
    private static final int PICK_CONTACT = 100;
    @BindView(R.id.toolbar_)
    Toolbar toolbar_;
    @BindView(R.id.spinnerPeriod)
    AppCompatSpinner spinnerPeriod;
    @BindView(R.id.seekbar_sms_noimang)
    AppCompatSeekBar seekbar_sms_noimang;
    @BindView(R.id.sum_sms_noimang)
    TextView sum_sms_noimang;
    @BindView(R.id.sum_money_sms_noimang)
    TextView sum_money_sms_noimang;
    @BindView(R.id.seekbar_sms_ngoaimang)
    AppCompatSeekBar seekbar_sms_ngoaimang;
    @BindView(R.id.sum_sms_ngoaimang)
    TextView sum_sms_ngoaimang;
    @BindView(R.id.sum_money_sms_ngoaimang)
    TextView sum_money_sms_ngoaimang;
    @BindView(R.id.seekbar_call_ngoaimang)
    AppCompatSeekBar seekbar_call_ngoaimang;
    @BindView(R.id.sum_call_ngoaimang)
    TextView sum_call_ngoaimang;
    @BindView(R.id.sum_money_call_ngoaimang)
    TextView sum_money_call_ngoaimang;
    @BindView(R.id.seekbar_call_noimang)
    AppCompatSeekBar seekbar_call_noimang;
    @BindView(R.id.sum_call_noimang)
    TextView sum_call_noimang;
    @BindView(R.id.sum_money_call_noimang)
    TextView sum_money_call_noimang;
    @BindView(R.id.total_of_money)
    TextView total_of_money;
    @BindView(R.id.seekbar_data)
    AppCompatSeekBar seekbar_data;
    @BindView(R.id.sum_data)
    TextView sum_data;
    @BindView(R.id.sum_money_data)
    TextView sum_money_data;
    @BindView(R.id.smsNoiMangGiam)
    Button smsNoiMangGiam;
    @BindView(R.id.smsNoiMangTang)
    Button smsNoiMangTang;
    @BindView(R.id.smsNgoaiMangGiam)
    Button smsNgoaiMangGiam;
    @BindView(R.id.smsNgoaiMangTang)
    Button smsNgoaiMangTang;

    @BindView(R.id.callNoiMangGiam)
    Button callNoiMangGiam;
    @BindView(R.id.callNoiMangTang)
    Button callNoiMangTang;
    @BindView(R.id.callNgoaiMangGiam)
    Button callNgoaiMangGiam;
    @BindView(R.id.callNgoaiMangTang)
    Button callNgoaiMangTang;

    @BindView(R.id.dataGiam)
    Button dataGiam;
    @BindView(R.id.dataTang)
    Button dataTang;

    @BindView(R.id.link_contact)
    ImageButton link_contact;
    @BindView(R.id.phoneFromContact)
    EditText phoneFromContact;
    @BindView(R.id.link_package)
    ImageButton link_package;
    @BindView(R.id.packageName)
    EditText packageName;
    @BindView(R.id.regisService)
    SwitchCompat regisService;
    @BindView(R.id.btnRegis)
    Button btnRegis;
    @BindView(R.id.btnSendGift)
    Button btnSendGift;

    /**
     * Bottom navigation item id taken from the fragment arguments; it is reselected when this
     * screen is left so the bar highlights that item again.
     */
    private int navId;
    /**
     * Grouping separators and at most two decimals, with the default locale's symbols; for example
     * 1750 * 10 = 17500.0 prints as "17,500" where the locale groups with commas.
     */
    final DecimalFormat format = new DecimalFormat("#,##0.##");
    //format 2 decimal number after comma | # to include number |
    private double block_sms_noi_mang = 200, block_sms_ngoai_mang = 300,
            block_call_noi_mang = 1300, block_call_ngoai_mang = 1750, block_data = 500;
    /**
     * Current quantities (messages, minutes or Mb), kept equal to the matching seek bar progress
     * by the listeners and the +/- buttons; each is multiplied by its block_ unit price to get
     * that item's cost.
     */
    private int number_of_sms_noi_mang = 0, number_of_sms_ngoai_mang = 0,
            number_of_call_noi_mang = 0, number_of_call_ngoai_mang = 0, number_of_data = 0;
    /**
     * Caps used only by the + buttons; dragging a seek bar is bounded by that bar's own maximum
     * from the layout.
     */
    private int number_of_sms_noi_mang_limit = 1000, number_of_sms_ngoai_mang_limit = 1000,
            number_of_call_noi_mang_limit = 1000, number_of_call_ngoai_mang_limit = 1000,
            number_of_data_limit = 10240;
    /**
     * Last computed cost of each item, stored so setTotalMoney can re-add all five after only one
     * of them changes.
     */
    private double sum_money_of_sms_noi_mang = 0, sum_money_of_sms_ngoai_mang = 0,
            sum_money_of_call_noi_mang = 0, sum_money_of_call_ngoai_mang = 0,
            sum_money_of_data = 0;
    /**
     * Normalized number produced by btnRegis once the input has an accepted length.
     */
    private String phone_from_contact;

    /**
     * The nav id goes into the arguments Bundle so it survives the fragment being recreated;
     * onCreate reads it back under the same "navId" key.
     */
    public static PersonalPackageFragment newInstance(int navId) {
        PersonalPackageFragment fragment = new PersonalPackageFragment();
        Bundle args = new Bundle();
        args.putInt("navId", navId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onOptionsItemSelected to receive the toolbar's home/up click.
        setHasOptionsMenu(true);
        // getArguments() holds "navId" only when the fragment was built through newInstance.
        navId = getArguments().getInt("navId");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_personal_package, container, false);

        // Binding must come before the toolbar lines below, which install the fragment's own
        // toolbar as the activity's action bar with an up arrow and title; the host activity must
        // be an AppCompatActivity.
        ButterKnife.bind(this, view);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar_);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Tự tạo gói cước");

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //xử lý phím back trên layout này đè lên thằng cha
        getView().setFocusableInTouchMode(true);
        // The root view has to be focusable and focused to receive key events, otherwise onKey
        // below never fires for the back key.
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v1, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_UP handles one back press once rather than on both down
                // and up; returning true consumes the key so the activity's default back handling
                // does not also run, while other keys return false.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        getActivity().getSupportFragmentManager().popBackStack();

                        //minus page select from menu anymore
                        ((MainActivity) getActivity()).page_select_from_menu_amount--;
                        // page_select_from_menu_amount counts pages opened on top of the menu;
                        // once it reaches zero or below, the bottom bar is pointed back at navId.
                        if (((MainActivity) getActivity()).page_select_from_menu_amount <= 0) {
                            BottomNavigationViewEx bottomNavigationView = getActivity().findViewById(R.id.bottom_navigation);
                            bottomNavigationView.setSelectedItemId(navId);
                        }
                        return true;
                    }
                }

                return false;
            }
        });

        //========================== spinner ===============================
        List<String> spinnerArray = new ArrayList<String>();

        // Position 0 is a placeholder prompt, so real periods start at position 1.
        spinnerArray.add("-- Chọn Chu kỳ --");
        spinnerArray.add("Một tháng");
        spinnerArray.add("Một tuần");
        spinnerArray.add("Một ngày");

        // The adapter renders both the closed spinner and its dropdown rows with the given item
        // layout.
        SpinnerPeriodPackageAdapter adapter = new SpinnerPeriodPackageAdapter(this.getContext(),R.layout.spinner_dropdown_package_item,spinnerArray);

        spinnerPeriod.setPrompt("--Chọn Chu kỳ--");
        spinnerPeriod.setAdapter(adapter);
        //=================================================================

        seekbar_sms_ngoaimang.setProgress(0);
        // These resets run before any listener is attached, so they do not update labels, counters
        // or the total.
        seekbar_sms_noimang.setProgress(0);
        seekbar_call_ngoaimang.setProgress(0);
        seekbar_call_noimang.setProgress(0);
        seekbar_data.setProgress(0);

        // Fires for drags and for setProgress calls from the buttons; it updates the count label,
        // the item cost, the counter and the total. Example: 50 messages at 200 gives 10,000.
        seekbar_sms_noimang.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                sum_sms_noimang.setText(i + " tin nhắn");
                sum_money_sms_noimang.setText(format.format(i * block_sms_noi_mang) + " / vnđ");
                // Storing the progress here keeps the +/- buttons stepping from wherever the bar
                // was dragged.
                number_of_sms_noi_mang = i;
                setTotalMoney(i,"SMS_NOI");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Same flow for off-net SMS at 300 each, so 20 messages cost 6,000.
        seekbar_sms_ngoaimang.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                sum_sms_ngoaimang.setText(i + " tin nhắn");
                number_of_sms_ngoai_mang = i;
                sum_money_sms_ngoaimang.setText(format.format(i * block_sms_ngoai_mang) + " / vnđ");
                setTotalMoney(i, "SMS_NGOAI");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // On-net call minutes at 1300 each; 10 minutes cost 13,000.
        seekbar_call_noimang.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                sum_call_noimang.setText(i + " phút");
                number_of_call_noi_mang = i;
                sum_money_call_noimang.setText(format.format(i * block_call_noi_mang) + " / vnđ");
                setTotalMoney(i, "CALL_NOI");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Off-net call minutes at 1750 each; 10 minutes cost 17,500.
        seekbar_call_ngoaimang.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                sum_call_ngoaimang.setText(i + " phút");
                number_of_call_ngoai_mang = i;
                sum_money_call_ngoaimang.setText(format.format(i * block_call_ngoai_mang) + " / vnđ");
                setTotalMoney(i, "CALL_NGOAI");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Data in Mb at 500 each; 100 Mb costs 50,000.
        seekbar_data.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                sum_data.setText(i + " Mb");
                number_of_data = i;
                sum_money_data.setText(format.format(i * block_data) + " / vnđ");
                setTotalMoney(i, "DATA");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // No menu items are inflated; the options menu is enabled only so the home click arrives.
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home/up item is handled, yet the method returns true for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                // With more than one back stack entry this fragment is popped and the page counter
                // lowered; otherwise the activity's own back handling runs,
                // MainActivity.backFromMenu(true) is called and navId is always reselected.
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    //minus page select from menu anymore
                    ((MainActivity) getActivity()).page_select_from_menu_amount--;
                    if (((MainActivity) getActivity()).page_select_from_menu_amount <= 0) {
                        BottomNavigationViewEx bottomNavigationView = getActivity().findViewById(R.id.bottom_navigation);
                        bottomNavigationView.setSelectedItemId(navId);
                    }
                } else {
                    getActivity().onBackPressed();
                    MainActivity.backFromMenu(true);
                    BottomNavigationViewEx bottomNavigationView = getActivity().findViewById(R.id.bottom_navigation);
                    bottomNavigationView.setSelectedItemId(navId);
                }

        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only a RESULT_OK pick is read; a cancelled pick leaves the phone field unchanged.
            case (PICK_CONTACT):
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    getContactById(contactData);
                }
                break;
        }
    }

    //==================================   sms action   ==================================
    @OnClick(R.id.smsNoiMangGiam)
    void setSmsNoiMangGiam() {
        // Steps down by 10 only while above zero, then clamps: 5 becomes -5 and then 0.
        if (number_of_sms_noi_mang > 0) {
            number_of_sms_noi_mang -= 10;
            if (number_of_sms_noi_mang < 0)
                number_of_sms_noi_mang = 0;
            // setProgress also fires the seek bar listener when the value changes, which writes
            // the bar's clamped progress back into the counter before the cost and total below are
            // refreshed.
            seekbar_sms_noimang.setProgress(number_of_sms_noi_mang);
            sum_money_sms_noimang.setText(format.format(number_of_sms_noi_mang * block_sms_noi_mang) + " / vnđ");
            setTotalMoney(number_of_sms_noi_mang, "SMS_NOI");
        }
    }

    @OnClick(R.id.smsNoiMangTang)
    void setSmsNoiMangTang() {
        // Steps up by 10 and clamps to the limit: 995 becomes 1005 and then 1000.
        if (number_of_sms_noi_mang >= 0) {
            number_of_sms_noi_mang += 10;
            if (number_of_sms_noi_mang > number_of_sms_noi_mang_limit)
                number_of_sms_noi_mang = number_of_sms_noi_mang_limit;
            seekbar_sms_noimang.setProgress(number_of_sms_noi_mang);
            sum_money_sms_noimang.setText(format.format(number_of_sms_noi_mang * block_sms_noi_mang) + " / vnđ");
            setTotalMoney(number_of_sms_noi_mang, "SMS_NOI");
        }
    }

    /**
     * Same step-down-and-clamp rule for off-net SMS.
     */
    @OnClick(R.id.smsNgoaiMangGiam)
    void setSmsNgoaiMangGiam() {
        if (number_of_sms_ngoai_mang > 0) {
            number_of_sms_ngoai_mang -= 10;
            if (number_of_sms_ngoai_mang < 0)
                number_of_sms_ngoai_mang = 0;
            seekbar_sms_ngoaimang.setProgress(number_of_sms_ngoai_mang);
            sum_money_sms_ngoaimang.setText(format.format(number_of_sms_ngoai_mang * block_sms_ngoai_mang) + " / vnđ");
            setTotalMoney(number_of_sms_ngoai_mang, "SMS_NGOAI");
        }
    }

    /**
     * Same step-up rule for off-net SMS, capped at number_of_sms_ngoai_mang_limit.
     */
    @OnClick(R.id.smsNgoaiMangTang)
    void setSmsNgoaiMangTang() {
        if (number_of_sms_ngoai_mang >= 0) {
            number_of_sms_ngoai_mang += 10;
            if (number_of_sms_ngoai_mang > number_of_sms_ngoai_mang_limit)
                number_of_sms_ngoai_mang = number_of_sms_ngoai_mang_limit;
            seekbar_sms_ngoaimang.setProgress(number_of_sms_ngoai_mang);
            sum_money_sms_ngoaimang.setText(format.format(number_of_sms_ngoai_mang * block_sms_ngoai_mang) + " / vnđ");
            setTotalMoney(number_of_sms_ngoai_mang, "SMS_NGOAI");
        }
    }

    //==================================   call action   ==================================
    @OnClick(R.id.callNoiMangGiam)
    void setCallNoiMangGiam() {
        // Same step-down rule for on-net call minutes.
        if (number_of_call_noi_mang > 0) {
            number_of_call_noi_mang -= 10;
            if (number_of_call_noi_mang < 0)
                number_of_call_noi_mang = 0;
            seekbar_call_noimang.setProgress(number_of_call_noi_mang);
            sum_money_call_noimang.setText(format.format(number_of_call_noi_mang * block_call_noi_mang) + " / vnđ");
            setTotalMoney(number_of_call_noi_mang, "CALL_NOI");
        }
    }

    /**
     * Same step-up rule for on-net call minutes, capped at 1000.
     */
    @OnClick(R.id.callNoiMangTang)
    void setCallNoiMangTang() {
        if (number_of_call_noi_mang >= 0) {
            number_of_call_noi_mang += 10;
            if (number_of_call_noi_mang > number_of_call_noi_mang_limit)
                number_of_call_noi_mang = number_of_call_noi_mang_limit;
            seekbar_call_noimang.setProgress(number_of_call_noi_mang);
            sum_money_call_noimang.setText(format.format(number_of_call_noi_mang * block_call_noi_mang) + " / vnđ");
            setTotalMoney(number_of_call_noi_mang, "CALL_NOI");
        }
    }

    /**
     * Same step-down rule for off-net call minutes.
     */
    @OnClick(R.id.callNgoaiMangGiam)
    void setCallNgoaiMangGiam() {
        if (number_of_call_ngoai_mang > 0) {
            number_of_call_ngoai_mang -= 10;
            if (number_of_call_ngoai_mang < 0)
                number_of_call_ngoai_mang = 0;
            seekbar_call_ngoaimang.setProgress(number_of_call_ngoai_mang);
            sum_money_call_ngoaimang.setText(format.format(number_of_call_ngoai_mang * block_call_ngoai_mang) + " / vnđ");
            setTotalMoney(number_of_call_ngoai_mang, "CALL_NGOAI");
        }
    }

    /**
     * Same step-up rule for off-net call minutes, capped at 1000.
     */
    @OnClick(R.id.callNgoaiMangTang)
    void setCallNgoaiMangTang() {
        if (number_of_call_ngoai_mang >= 0) {
            number_of_call_ngoai_mang += 10;
            if (number_of_call_ngoai_mang > number_of_call_ngoai_mang_limit)
                number_of_call_ngoai_mang = number_of_call_ngoai_mang_limit;
            seekbar_call_ngoaimang.setProgress(number_of_call_ngoai_mang);
            sum_money_call_ngoaimang.setText(format.format(number_of_call_ngoai_mang * block_call_ngoai_mang) + " / vnđ");
            setTotalMoney(number_of_call_ngoai_mang, "CALL_NGOAI");
        }
    }

    //==================================   data action   ==================================
    @OnClick(R.id.dataGiam)
    void setDataGiam() {
        // Same step-down rule for data Mb.
        if (number_of_data > 0) {
            number_of_data -= 10;
            if (number_of_data < 0)
                number_of_data = 0;
            seekbar_data.setProgress(number_of_data);
            sum_money_data.setText(format.format(number_of_data * block_data) + " / vnđ");
            setTotalMoney(number_of_data, "DATA");
        }
    }

    /**
     * Data steps up by 10 to a cap of 10240: 10235 becomes 10245 and then 10240.
     */
    @OnClick(R.id.dataTang)
    void setDataTang() {
        if (number_of_data >= 0) {
            number_of_data += 10;
            if (number_of_data > number_of_data_limit)
                number_of_data = number_of_data_limit;
            seekbar_data.setProgress(number_of_data);
            sum_money_data.setText(format.format(number_of_data * block_data) + " / vnđ");
            setTotalMoney(number_of_data, "DATA");
        }
    }

    //Nhấn lấy danh bạ
    @OnClick(R.id.link_contact)
    void linkContact() {
        // Opens the system contact picker; the chosen contact's Uri comes back through
        // onActivityResult with PICK_CONTACT.
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), PICK_CONTACT);
    }

    @OnClick(R.id.btnRegis)
    void btnRegis() {
        String phone_customer = phoneFromContact.getText().toString();
        // The length test runs on the raw text, before formatPhoneValid strips spaces and
        // punctuation, so characters such as parentheses count toward the 10 or 11.
        if (phone_customer.length() == 10 || phone_customer.length() == 11) {
            /** Định dạng số điện thoại ở dạng (84)xxxxxxxxx hoặc 84xxxxxxxxx */
            phone_from_contact = formatPhoneValid(phone_customer);

            /** xác định xem số điện thoại có thuộc mạng Vinaphone ko */
            boolean valid_phone = checkValidPrefixVnpNetwork(phone_from_contact);

            // The page counter is raised before the activated fragment is added, so backing out of
            // that fragment can lower it again.
            if (valid_phone) {
                Toast.makeText(getActivity(), "Incoming....", Toast.LENGTH_LONG).show();
                ((MainActivity) getActivity()).page_select_from_menu_amount++;
                PersonalPackageActivatedFragment personalPackageActivatedFragment = PersonalPackageActivatedFragment.newInstance(navId);
                ((MainActivity) getActivity()).addFragmentWithoutBaseFragment(personalPackageActivatedFragment, personalPackageActivatedFragment.getClass().getName());
            } else {
                phoneFromContact.setError("Số điện thoại không thuộc mạng Vinaphone");
            }

        } else if (phone_customer.length() == 0) {
            phoneFromContact.setError("Chưa nhập số điện thoại");
        } else if (phone_customer.length() != 10 && phone_customer.length() != 11) {
            // Reached for any other non-zero length.
            phoneFromContact.setError("Số ĐT gồm 10 hoặc 11 ký tự không bao gồm (84)");
        }
    }

    /**
     * Recomputes one item's cost from num and its unit price, then redraws the total from all five
     * stored costs; an unknown type changes no cost but still redraws. Example: 50 on-net SMS
     * (10,000) plus 10 on-net minutes (13,000) shows 23,000.
     */
    private void setTotalMoney(int num, String type) {
        switch (type) {
            case "SMS_NOI":
                sum_money_of_sms_noi_mang = num * block_sms_noi_mang;
                break;
            case "SMS_NGOAI":
                sum_money_of_sms_ngoai_mang = num * block_sms_ngoai_mang;
                break;
            case "CALL_NOI":
                sum_money_of_call_noi_mang = num * block_call_noi_mang;
                break;
            case "CALL_NGOAI":
                sum_money_of_call_ngoai_mang = num * block_call_ngoai_mang;
                break;
            case "DATA":
                sum_money_of_data = num * block_data;
                break;
        }

        double total = sum_money_of_sms_noi_mang + sum_money_of_sms_ngoai_mang + sum_money_of_call_noi_mang + sum_money_of_call_ngoai_mang + sum_money_of_data;
        total_of_money.setText(format.format(total) + " / vnđ");
    }

    /**
     * Removes spaces, hyphens, plus signs and parentheses, then keeps a number that starts with
     * "84" and not "0"; otherwise one leading 0 is dropped and "84" prepended. Example: "0912 345
     * 678" becomes "0912345678", then "912345678", then "84912345678". A string empty after
     * cleanup, or one non-zero character, makes substring throw.
     */
    private String formatPhoneValid(String phone) {
        //clean up phone for rule
        String phonecheck = phone.replace(" ", "");
        phonecheck = phonecheck.replace("-", "");
        phonecheck = phonecheck.replace("+", "");
        phonecheck = phonecheck.replace("(", "");
        phonecheck = phonecheck.replace(")", "");

        // The && stops early when the first character is "0", so substring(0, 2) is reached only
        // for strings whose first character is not "0".
        if (!phonecheck.substring(0, 1).equals("0") && phonecheck.substring(0, 2).equals("84")) { //nếu không bắt đầu 0 và có 84
            //do nothing
        } else { //nếu có 0 mở đầu hoặc không có 84

            //kiểm tra xem có 0 mở đầu ko
            String num_check_0 = phonecheck.substring(0, 1);
            // Only one leading zero is removed; "00912" becomes "0912" and then "840912".
            if (num_check_0.equals("0"))
                phonecheck = phonecheck.substring(1, phonecheck.length());

            //tạo số điện thoại chuẩn ko có 0
            phonecheck = "84" + phonecheck;

        }
        return phonecheck;
    }

    /**
     * Compares the first four and first five characters with the prefix list, so "84912345678"
     * matches via "8491"; a string shorter than five characters makes substring throw.
     */
    private boolean checkValidPrefixVnpNetwork(String phone) {
        String phone_4 = phone.substring(0, 4);
        String phone_5 = phone.substring(0, 5);

        String[] vnp_networks = new String[]{
                "8491", "8494", "8488", "84123", "84124",
                "84125", "84127", "84129"};

        // The bound 8 equals the array's entry count and must change with the array.
        for (int i = 0; i < 8; i++) {
            if (vnp_networks[i].equals(phone_4) || vnp_networks[i].equals(phone_5))
                return true;
        }
        return false;
    }

    /**
     * Reads the picked contact, and for each row whose HAS_PHONE_NUMBER is above zero queries the
     * phone table for that contact id, toasting each number and writing it, normalized, into the
     * phone field. Any exception, such as a null cursor or a failed integer parse, is caught and
     * reported with a toast.
     */
    private void getContactById(Uri contactUri) {
        ContentResolver cr = getActivity().getContentResolver();
        String phoneNo = "";
        Cursor cursor = null;
        Cursor phones = null;

        try {
            cursor = cr.query(contactUri, null, null, null, null);
            // cr.query may return null; the resulting exception is caught below and shown as a
            // toast.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String contact_id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    int hasPhoneNumber = Integer.parseInt(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)));
                    if (hasPhoneNumber > 0) {
                        // The contact id is bound through the "?" placeholder instead of being
                        // concatenated into the selection.
                        phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{contact_id},
                                null);

                        while (phones.moveToNext()) {
                            phoneNo = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            Toast.makeText(getActivity(), name + ", Phone No: " + phoneNo, Toast.LENGTH_SHORT).show();

                            // Each number overwrites the field, so a contact with several numbers
                            // ends with the last one returned.
                            phoneFromContact.setText(formatPhoneValid(phoneNo));
                        }
                        // Closed here on the normal path; the finally block covers an exception
                        // thrown mid-loop.
                        phones.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Không thể lấy thông tin danh bạ", Toast.LENGTH_SHORT).show();
        } finally {
            // The isClosed check keeps a cursor already closed at the end of its loop from being
            // closed again.
            if (phones != null && !phones.isClosed())
                phones.close();
            if (cursor != null)
                cursor.close();
        }


    }
}
