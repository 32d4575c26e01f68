/*
 * Shows a checklist of flight filter options passed in through the launching intent, with a switch
 * that selects or clears them all, and returns the picks when the back icon is tapped. The options
 * list and the title come from intent extras in onCreate, and the adapter is built over them
 * together with mSelectList, a list both classes share and change. Taps on single rows reach the
 * adapter, which updates mSelectList and calls back here so the switch shows whether every row is
 * picked. The switch in turn runs onSetCheck, which rewrites every item's flag and the shared
 * list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.suke.widget.SwitchButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.BookingFlightFilterObject;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingFlightFilterOtherActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private SwitchButton mMultipleSelection;
    private CustomTextView mTitle;
    private BookingFlightFilterOtherAdapter mAdapter;
    private List<BookingFlightFilterObject> mList;
    /**
     * Filled from the "filterType" extra; it is shown as the title, passed to the adapter to pick
     * the row style, and used as the result key for the switch state.
     */
    private String mTitleContent = "";
    /**
     * The same instance is handed to the adapter, so its adds and removes and this activity's
     * clears all act on one list.
     */
    private ArrayList<BookingFlightFilterObject> mSelectList;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_flight_filter_other_detail_layout);
        mTitleContent = getIntent().getStringExtra("filterType");


        Bundle data = getIntent().getBundleExtra("bundle");
        // Expects a Bundle under "bundle" holding a serialized list under "airTicketFilter"; a
        // missing bundle fails here with a null dereference.
        mList = (List<BookingFlightFilterObject>) data.getSerializable("airTicketFilter");
        
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Returns the selection and, under a key equal to the title text, whether the
                // select-all switch was on.
                intent.putExtra("otherSelectedList",mSelectList);
                intent.putExtra(mTitleContent,mMultipleSelection.isChecked());
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        mTitle = (CustomTextView) findViewById(R.id.title);
        mTitle.setText(mTitleContent);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecor = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.winset_list_divider);
        itemDecor.setDrawable(drawable);
        // Must be created before the adapter below, which keeps this reference.
        mSelectList = new ArrayList<>();
        mRecyclerView.addItemDecoration(itemDecor);
        
        mMultipleSelection = (SwitchButton)findViewById(R.id.multiple_selection);
        mMultipleSelection.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                onSetCheck(mMultipleSelection.isChecked());
            }
        });
        mAdapter = new BookingFlightFilterOtherAdapter(this, mList, mTitleContent,mRecyclerView,mSelectList,this,
                new BookingFlightFilterOtherAdapter.OnSelectListener() {
            @Override
            public void onChanged(ArrayList<BookingFlightFilterObject> list) {
                // The switch is on only when the selection is as long as the full list: with 3
                // options, 3 selected turns it on, while 2, none or a null list turn it off.
                mMultipleSelection.setChecked(list != null && list.size() > 0 && (list.size() == mList.size()));
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Applies one state to every option: sets each item's flag, rebuilds mSelectList to hold all
     * items or none, ticks the matching visible row checkboxes at once, then rebinds.
     */
    public void onSetCheck(boolean isSelected){
        // Cleared first so repeated calls never leave duplicates; when isSelected is false the
        // list stays empty.
        mSelectList.clear();
        if (mAdapter!=null && mAdapter.getList() != null){
            for (int i = 0; i <  mAdapter.getList().size(); i++){
               mAdapter.getList().get(i).setIsSelected(isSelected);
                if (isSelected)
                    mSelectList.add(mAdapter.getList().get(i));
                // getChildAt only reaches attached views, so rows off screen are left to the
                // rebind below.
                if (mRecyclerView!=null && mRecyclerView.getChildAt(i) !=null){
                    RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(i));
                    if (holder instanceof BookingFlightFilterOtherAdapter.FilterOtherViewHolder) {
                        // The adapter stores each holder as its item view's tag in
                        // onBindViewHolder, which is what this cast reads.
                        BookingFlightFilterOtherAdapter.FilterOtherViewHolder viewHolder = (BookingFlightFilterOtherAdapter.FilterOtherViewHolder)holder.itemView.getTag();
                        if (viewHolder != null){
                            viewHolder.checkBox.setChecked(isSelected);
                        }
                    }
                }

            }
            // Rebinding also updates each checkbox's button drawable, which the direct setChecked
            // above does not change.
            mAdapter.notifyDataSetChanged();
        }
        
    }
}
