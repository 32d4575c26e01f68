/*
 * Shows the train search results for one leg of a trip, lets the user reorder them by departure
 * time or travel time and narrow them by train code, and passes the chosen train on to seat
 * selection. onCreate parses the search request and result from JSON intent extras, stores the
 * booking code on the current leg, binds the list adapter, applies the default sort and builds the
 * filter entries. The sort state lives in sortType and is driven by header taps through onClick
 * into doSort. The filter list is shared by reference with the bottom sheet fragment and the
 * filter helper. trainNameFilter reads that list back to rebuild the adapter's contents.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoChoseTrainBottomSheet;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoSearchTrainResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Acts as its own click listener for the sort headers, back and filter icons, and as the list
 * adapter's row-click callback.
 */
public class VimoChoseTrainActivity extends BaseActivity implements View.OnClickListener, ListTrainAdapter.ListTrainAdapterClick {
    TextView tvEmpty;
    private RecyclerView recyclerView;
    private ListTrainAdapter listTrainAdapter;
    /**
     * Chon loai sort
     */
    private RelativeLayout relaSortByStartTime,relaSortByMovingTime;
    private ImageView imageSortArrowStartTime,imageSortArrowMoveTime,imageBack,imageFilter;

    // set text cho ngay thang
    private CustomTextView textStartDate,textSortByStartTime,textSortByMovingTime,textHeader;
    // khoi tao sort
    private int sortType = 1;
    /**
     * Parsed from the "list_train_data" extra; onCreate guarantees its train list is non-null
     * before anything else reads it.
     */
    private VimoSearchTrainResult vimoSearchTrainResult;
    /**
     * Parsed from the "search_train_object" extra; the chosen train and booking code are written
     * into it, and it is then forwarded whole to seat selection.
     */
    private SearchTrain searchTrain;
    // bottom sheet
    public  ArrayList<VimoChoseTrainBottomSheet> vimoChoseTrainBottomSheetArrayList = new ArrayList<>();
    private ChoseTrainBottomSheetFragment choseTrainBottomSheetFragment;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    /**
     * Cleared after one launch of seat selection so repeated row taps start only one screen;
     * onResume sets it back when the user returns.
     */
    private boolean checkDoubleClick = true;

    /**
     * Maps 1 to departure time ascending, 2 to departure time descending, 3 to travel time
     * ascending and 4 to travel time descending; any other value changes nothing. Each case shows
     * only the active column's arrow, darkens its label, greys the other label and sets the arrow
     * direction before asking the adapter to sort.
     */
    public void doSort(int pos)
    {
        switch (pos) {
            case 1:
                imageSortArrowStartTime.setVisibility(View.VISIBLE);
                imageSortArrowMoveTime.setVisibility(View.INVISIBLE);
                textSortByMovingTime.setTextColor(getResources().getColor(R.color.text_light_gray));
                textSortByStartTime.setTextColor(getResources().getColor(R.color.black));
                imageSortArrowStartTime.setImageResource(R.drawable.ic_arrow_up_grey600_24dp);
                listTrainAdapter.sortTrainByStartTimeSmallToBig();
                break;
            case 2:
                imageSortArrowStartTime.setVisibility(View.VISIBLE);
                imageSortArrowMoveTime.setVisibility(View.INVISIBLE);
                textSortByMovingTime.setTextColor(getResources().getColor(R.color.text_light_gray));
                textSortByStartTime.setTextColor(getResources().getColor(R.color.black));
                imageSortArrowStartTime.setImageResource(R.drawable.ic_arrow_down_grey600_24dp);
                listTrainAdapter.sortTrainByStartTimeBigToSmall();
                break;
            case 3:
                imageSortArrowStartTime.setVisibility(View.INVISIBLE);
                imageSortArrowMoveTime.setVisibility(View.VISIBLE);
                textSortByStartTime.setTextColor(getResources().getColor(R.color.text_light_gray));
                textSortByMovingTime.setTextColor(getResources().getColor(R.color.black));
                imageSortArrowMoveTime.setImageResource(R.drawable.ic_arrow_up_grey600_24dp);
                listTrainAdapter.sortTrainByMovingTimeSmallToBig();
                break;
            case 4:
                imageSortArrowStartTime.setVisibility(View.INVISIBLE);
                imageSortArrowMoveTime.setVisibility(View.VISIBLE);
                textSortByStartTime.setTextColor(getResources().getColor(R.color.text_light_gray));
                textSortByMovingTime.setTextColor(getResources().getColor(R.color.black));
                imageSortArrowMoveTime.setImageResource(R.drawable.ic_arrow_down_grey600_24dp);
                listTrainAdapter.sortTrainByMovingTimeBigToSmall();
                break;
        }
    }

    /**
     * Builds one filter entry per distinct train code, compared case-insensitively, each starting
     * as chosen. Entries follow the order in which codes first appear. Names already in the list
     * are skipped, so calling it again adds no duplicates. For example, codes SE1, se1 and SE3
     * give two entries, SE1 and SE3.
     */
    public void initTrainFilterData(){
        ArrayList<VimoTrain> vimoTrainArrayList = vimoSearchTrainResult.getListTau();

        for (int i=0;i<vimoTrainArrayList.size();i++){

            boolean check = true;
            for (int j=0;j<vimoChoseTrainBottomSheetArrayList.size();j++){

                if (vimoChoseTrainBottomSheetArrayList.get(j).getTrainName().equalsIgnoreCase(vimoTrainArrayList.get(i).getMacTau())){

                    check = false;
                }
            }

            if (check){
                vimoChoseTrainBottomSheetArrayList.add(new VimoChoseTrainBottomSheet(vimoTrainArrayList.get(i).getMacTau(),true));
            }


        }
    }

    /**
     * Click recyleView
     * @param pos
     */
    @Override
    public void listTrainClick(int pos) {
        Gson gson = new Gson();
        VimoTrain vimoTrain = listTrainAdapter.getVimoTrain(pos);
        if (vimoTrain == null)
            return;
        // On a round trip the train goes to the outbound or the return leg, depending on which leg
        // this screen serves. On a one-way trip it is stored only when the screen is the outbound
        // leg.
        if (!searchTrain.isOneWay()){
            if (!searchTrain.isChieuDi()) {
                searchTrain.getBackWay().setVimoTrain(vimoTrain);

            }else {
                searchTrain.getGoWay().setVimoTrain(vimoTrain);
            }

            // tao khu hoi
        }else {
            if (searchTrain.isChieuDi())
            searchTrain.getGoWay().setVimoTrain(vimoTrain);
        }

        // The request is serialized after the train is attached, so seat selection receives the
        // chosen train inside "search_train_data". The request object is updated even when the
        // guard below blocks the launch.
        String searchTrainData = gson.toJson(searchTrain);

        if (checkDoubleClick){

            Intent intent = new Intent(VimoChoseTrainActivity.this,VimoChoseSeatActivity.class);
            intent.putExtra("search_train_data",searchTrainData);
            startActivity(intent);

            checkDoubleClick = false;
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Chose train bottom sheet
     * @param v
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.rela_sort_by_start_time){
            if (sortType == 1){
                sortType = 2;
                doSort(2);
            }else if (sortType == 2 || sortType == 3 || sortType == 4) {
                sortType = 1;
                doSort(1);
            }
        }else if (v.getId() == R.id.rela_sort_by_run_time){
            if (sortType == 3){
                sortType = 4;
                doSort(4);
            }else if (sortType == 4 || sortType == 1 || sortType == 2) {
                sortType = 3;
                doSort(3);
            }

        }else if (v.getId() == R.id.ivBack){
            finish();
        }else if (v.getId() == R.id.image_filter){
            // Hands the shared filter list itself to the helper, so choices made there are visible
            // to trainNameFilter.
            TrainBottomHelper.chooseTrain(VimoChoseTrainActivity.this,vimoChoseTrainBottomSheetArrayList);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two sort labels are looked up first, but doSort also needs the adapter and arrow
        // icons, so it cannot run until those are assigned further down.
        setContentView(R.layout.activity_vimo_chose_train_layout);

        textSortByStartTime = (CustomTextView)findViewById(R.id.text_sort_start_time);
        textSortByMovingTime = (CustomTextView)findViewById(R.id.text_sort_run_time);

        Intent mIntent = getIntent();
        String searchTrainJsonData = mIntent.getStringExtra("search_train_object");
        String listTrainResultJsonData = mIntent.getStringExtra("list_train_data");


        Gson gson = new Gson();
        vimoSearchTrainResult = gson.fromJson(listTrainResultJsonData,VimoSearchTrainResult.class);
        searchTrain = gson.fromJson(searchTrainJsonData,SearchTrain.class);
        // A result without a train list is the no-trains case: the sort, the filter and the list
        // all read it, so it becomes an empty list here.
        if (vimoSearchTrainResult.getListTau() == null) {
            vimoSearchTrainResult.setListTau(new ArrayList<VimoTrain>());
        }

        // The result's booking code goes into the outbound or the return slot, so a round trip
        // keeps both legs' codes.
        if (searchTrain.isChieuDi()){
            searchTrain.setBookingCode(vimoSearchTrainResult.getBookingCode());
        }else {
            searchTrain.setBookingCodeBack(vimoSearchTrainResult.getBookingCode());
        }

        recyclerView = (RecyclerView)findViewById(R.id.recycle_chose_train);

        // Receives the same list held by vimoSearchTrainResult, which trainNameFilter later uses
        // as the full, unfiltered source.
        listTrainAdapter = new ListTrainAdapter(VimoChoseTrainActivity.this,vimoSearchTrainResult.getListTau(),this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(listTrainAdapter);

        textStartDate = (CustomTextView)findViewById(R.id.text_start_time_info);
        StringBuilder stringBuilder = new StringBuilder();
        // The label is the leg prefix followed by the weekday and the formatted date, taken from
        // the first date for the outbound leg and from the second date otherwise.
        if (searchTrain.isChieuDi()) {
            stringBuilder.append("Ngày đi: " + DateProc.convertDayOfWeekNormal(DateProc.getDayInWeek(DateProc.createDateTimestamp(searchTrain.getStartDate1().getTime()))) + ", " + searchTrain.getStartDateInfoFormat(searchTrain.getStartDate1()));
        }else {
            stringBuilder.append("Ngày về: " + DateProc.convertDayOfWeekNormal(DateProc.getDayInWeek(DateProc.createDateTimestamp(searchTrain.getStartDate2().getTime()))) + ", " + searchTrain.getStartDateInfoFormat(searchTrain.getStartDate2()));
        }
        textStartDate.setText(stringBuilder);


        imageSortArrowStartTime = (ImageView)findViewById(R.id.image_sort_by_start_time);
        imageSortArrowMoveTime = (ImageView)findViewById(R.id.image_sort_by_run_time);
        /**
         * relayout sap xep
         */
        relaSortByStartTime = (RelativeLayout)findViewById(R.id.rela_sort_by_start_time);
        relaSortByMovingTime = (RelativeLayout)findViewById(R.id.rela_sort_by_run_time);
        relaSortByStartTime.setOnClickListener(this);
        relaSortByMovingTime.setOnClickListener(this);
        // mac dinh sap xep theo gio di
        doSort(1);

        // Mac dinh vimoChoseTrainBottomSheetArrayList
        initTrainFilterData();



        imageBack = (ImageView)findViewById(R.id.ivBack);
        imageFilter = (ImageView)findViewById(R.id.image_filter);
        imageFilter.setOnClickListener(this);
        imageBack.setOnClickListener(this);

        // Gets the same filter list instance, so its selections and this activity's state stay in
        // step.
        choseTrainBottomSheetFragment = new ChoseTrainBottomSheetFragment(VimoChoseTrainActivity.this,vimoChoseTrainBottomSheetArrayList);

         // The button's closure adds no action of its own.
         mAwesomeErrorDialog = new AwesomeErrorDialog(this)
                .setButtonText(getString(R.string.dialog_ok_button))
                .setTitle("Thông Báo")
                 .setErrorButtonClick(new Closure() {
                     @Override
                     public void exec() {

                        }
                 });

        textHeader = (CustomTextView) findViewById(R.id.header);
        // The outbound leg shows departure station then arrival station. The return leg of a round
        // trip shows them reversed.
        if (searchTrain.isChieuDi()){
            textHeader.setText(searchTrain.getTenGaDi()+" - "+searchTrain.getTenGaDen());
        }
        if (!searchTrain.isOneWay() && !searchTrain.isChieuDi()){
            textHeader.setText(searchTrain.getTenGaDen()+" - "+searchTrain.getTenGaDi());

        }

        tvEmpty = findViewById(R.id.tvEmpty);
        // With no trains, the empty message replaces the list and the filter icon is hidden,
        // because there is nothing to filter.
        if (vimoSearchTrainResult != null && (vimoSearchTrainResult.getListTau() == null || vimoSearchTrainResult.getListTau().isEmpty())){
            tvEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            imageFilter.setVisibility(View.GONE);

        } else {
            tvEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            imageFilter.setVisibility(View.VISIBLE);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the single launch once seat selection has been left and this screen is
        // visible again.
        checkDoubleClick = true;
    }


    /**
     * Keeps, in their current order, the trains whose code matches a chosen filter entry, ignoring
     * case. Because initTrainFilterData adds each code once, a train is added at most once.
     */
    public void trainNameFilter(){

        ArrayList<VimoTrain> vimoTrainArrayListNew = new ArrayList<>();

        for (VimoTrain vimoTrain: vimoSearchTrainResult.getListTau()){

            for (VimoChoseTrainBottomSheet vimoChoseTrainBottomSheet:vimoChoseTrainBottomSheetArrayList){

                if (vimoTrain.getMacTau().equalsIgnoreCase(vimoChoseTrainBottomSheet.getTrainName()) &&vimoChoseTrainBottomSheet.isChose()){

                    vimoTrainArrayListNew.add(vimoTrain);
                }

            }
        }

        // When nothing is chosen or nothing matches, the adapter keeps the list it already shows
        // rather than becoming empty.
        if (vimoTrainArrayListNew.size()>0){
            listTrainAdapter.setVimoTrainArrayList(vimoTrainArrayListNew);
        }
    }


}
