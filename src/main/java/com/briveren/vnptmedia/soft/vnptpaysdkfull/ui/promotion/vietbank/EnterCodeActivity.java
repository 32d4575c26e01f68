/*
 * Lets the user pick a promotion from a filterable list or type a code or phone number into one
 * field. Text the user types filters the adapter. Text the code sets itself, from the passed-in
 * promotion or a tapped row, raises isEnterByCode first so that change skips filtering. The Next
 * button is enabled and the clear icon shown whenever the field is not empty, and the session
 * phone and token are read on each resume.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.ItemOffsetDecoration;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.PromotionCodeAdapter;

import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class EnterCodeActivity extends BaseActivity implements View.OnClickListener, PromotionCodeAdapter.OnClickPromotion {
    private EditText edtId;
    private View ivClear;
    private Button btnNext;
    private RecyclerView rvList;
    private PromotionCodeAdapter adapter;
    private VoucherConfigDetail currentDetail;
    /**
     * A copy of details is handed to the adapter; details itself is never changed here and keeps
     * the full list.
     */
    private ArrayList<VoucherConfigDetail> filter;
    private ArrayList<VoucherConfigDetail> details;
    private SessionManager sessionManager;
    /**
     * Set just before the code writes into edtId; afterTextChanged consumes it so that
     * programmatic text does not filter the list.
     */
    private boolean isEnterByCode = false;
    private String tokenRefresh = "";
    private String phoneNumber = "";
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private boolean isRequest = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_code_promotion);
        // The launching intent must carry the "promotions" list, or getExtras or the addAll below
        // fails. The single "promotion" extra may be absent, leaving currentDetail null.
        details = (ArrayList<VoucherConfigDetail>) getIntent().getExtras().getSerializable("promotions");
        currentDetail = (VoucherConfigDetail) getIntent().getExtras().getSerializable("promotion");
        //init list
        //copy from list
        filter = new ArrayList<>();
        filter.addAll(details);

        findViewById(R.id.ivBack).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        edtId = findViewById( R.id.edtId );
        edtId.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Limit the length when the input looks like a phone number
                if (s.toString().startsWith("0") || s.toString().startsWith("8") || s.toString().startsWith("84")) {
                    // Example: "0912345678" is capped at 10 characters and "84912345678" at 11.
                    // Text starting with 8 but not 84 keeps whatever filter is set, and any other
                    // start removes the cap.
                    if ( s.toString().startsWith("0") ) {
                        edtId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    } else if ( s.toString().startsWith("84") ) {
                        edtId.setFilters( new InputFilter[]{ new InputFilter.LengthFilter( 11 ) } );
                    }
                } else {
                    edtId.setFilters(new InputFilter[]{});
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if ( text.length() > 0 ) {
                    allowEnableNext( true );
                    ivClear.setVisibility( View.VISIBLE );
                } else {
                    allowEnableNext( false );
                    ivClear.setVisibility( View.GONE );
                }

                // The flag is cleared here, so only the one programmatic change is skipped and
                // later user edits filter again.
                if ( isEnterByCode ) {
                    isEnterByCode = false;
                } else {
                    filter( text );
                }
            }
        } );
        btnNext = findViewById( R.id.btnNext );
        btnNext.setOnClickListener( this );
        ivClear = findViewById( R.id.ivClear );
        ivClear.setOnClickListener( this );
        rvList = findViewById( R.id.rvList );
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        rvList.setItemAnimator(new DefaultItemAnimator());
        // Index of the passed-in promotion in details, or -1 if none was passed or its id is not
        // found. It matches positions in filter because filter starts as a full copy.
        int selectedIndex = -1;
        if(currentDetail != null){
            for(int i = 0; i < details.size(); i ++){
                if(details.get(i).getId() == currentDetail.getId()){
                    selectedIndex = i;
                    break;
                }
            }
        }
        adapter = new PromotionCodeAdapter( this, filter, EnterCodeActivity.this, selectedIndex);
        ItemOffsetDecoration itemOffsetDecoration = new ItemOffsetDecoration(this, R.dimen.distance_each_item_promotion_code);
        rvList.addItemDecoration( itemOffsetDecoration );
        rvList.setAdapter(adapter);

        if ( currentDetail != null ) {
            // Raising the flag keeps the setText below from filtering, so the whole list stays
            // visible with the current promotion selected.
            isEnterByCode = true;
            // A REFERENCE promotion starts with an empty field for the user to type into. Any
            // other type prefills its code with the cursor at the end.
            if ( currentDetail.getPromotionType().equalsIgnoreCase( "REFERENCE" ) ) {
                edtId.setText("");
                edtId.requestFocus();
            } else {
                edtId.setText( currentDetail.getPromotionCode() );
                edtId.setSelection( edtId.getText().length() );
            }
            ivClear.setVisibility( edtId.getText().toString().length() > 0 ? View.VISIBLE : View.GONE );
        } else {
            ivClear.setVisibility( View.GONE );
        }

        mAwesomeErrorDialog = new AwesomeErrorDialog(this)
                .setButtonText(getString(R.string.dialog_ok_button))
                .setTitle("Thông Báo")
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so a change in login state since the last pause is picked up.
        sessionManager = SessionManager.getInstance(this);
        if (sessionManager.isLoggedIn()) {
            phoneNumber = sessionManager.getPhoneNumber();
            tokenRefresh = sessionManager.getTokenKey();
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Switches Next between enabled (white text, active background) and disabled (black text,
     * inactive background).
     */
    private void allowEnableNext(boolean activate) {
        btnNext.setEnabled( activate );
        btnNext.setTextColor( activate ? Color.WHITE : Color.BLACK );
        btnNext.setBackgroundResource( activate ? R.drawable.button_continue_activate : R.drawable.button_continue_inactive );
    }

    @Override
    public void onClickPromotion(int position) {
        // position refers to the adapter's current, possibly filtered, list, so the voucher is
        // taken from the adapter rather than from details.
        currentDetail = adapter.getVoucher( position );
        isEnterByCode = true;
        if ( currentDetail.getPromotionType().equalsIgnoreCase( "CODE" ) ) {
            edtId.setText( currentDetail.getPromotionCode() );
        } else if( currentDetail.getPromotionType().equalsIgnoreCase( "REFERENCE" ) && ( !edtId.getText().toString().matches("[0-9]+(\\.[0-9]+)?") ) ) {
            edtId.setText("");
            edtId.requestFocus();
            showKeyboard();
        }
        // Cleared again because the REFERENCE path may set no text, and a leftover flag would make
        // the user's next keystroke skip filtering.
        isEnterByCode = false;

        edtId.setSelection( edtId.getText().length() );
    }

    public void showKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(2, 0);
        } catch (Exception ex) {

        }
    }

    private void filter( String text ) {
        adapter.getFilter().filter( text );
    }
}
