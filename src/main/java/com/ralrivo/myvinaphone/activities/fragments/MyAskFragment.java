/*
 * Shows the user's submitted questions as an expandable list, one group per question with that
 * item as its only child, with a local search box and paged display. prepareListData fetches all
 * items once over Retrofit into listData and shows the first threshold of them. isScrollCompleted
 * appends the next threshold when the list rests at its end. searchQuestion filters listData by
 * normalised text into listData_temp, which paging then reads instead. All three paths share
 * listDataHeader_temp and listDataChild_temp, refilling them in place and then calling
 * notifyDataSetChanged.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.MyAskListAdapter;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.MyAskModel;
import com.ralrivo.myvinaphone.activities.models.post_model.MyAskPostModel;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAskFragment extends BaseFragment {

    /**
     * Views filled in by MyAskFragment_ViewBinding from the layout when ButterKnife.bind runs in
     * onViewCreated.
     */
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.lvFAQ)
    ExpandableListView lvFAQ;
    @BindView(R.id.btAsk)
    Button btAsk;
    @BindView(R.id.cvFAQ)
    CardView cardview_faq;

    /**
     * Group titles and their children as the adapter shows them. These same objects are passed to
     * MyAskListAdapter and are only cleared or added to, never reassigned. A child is keyed by its
     * CONTENT, so two items with equal CONTENT give two headers but one map entry, holding the
     * later item.
     */
    private List<String> listDataHeader_temp = new ArrayList<>();
    /**
     * Every item from the last successful fetch, in server order; totalItem is its size.
     */
    private List<MyAskModel.MyAskItemModel> listData = new ArrayList<>();
    /**
     * Copies of the items matching the last search. It is created on the first search run while
     * listData is non-empty, so it is null until then; totalItem_temp is its size.
     */
    private List<MyAskModel.MyAskItemModel> listData_temp ;
    private HashMap<String, List<MyAskModel.MyAskItemModel>> listDataChild_temp = new HashMap<>();
    private MyAskListAdapter listAdapter;

    /**
     * Latest values from onScroll, read by isScrollCompleted to tell when the last row is on
     * screen.
     */
    private int currentVisibleItemCount = 0;
    private int currentFirstVisibleItem = 0;
    private int totalItemCount = 0;

    /**
     * True while a page append is pending, so another idle-at-bottom event cannot start a second
     * one.
     */
    boolean loadingMore = false;
    private Long startIndex = 0L;
    private Long offset = 10L;

    private RelativeLayout processing_faq, loading_faq_item;
    private TextView txt_empty;

    int currentScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    /**
     * True after a group expands, until it collapses or the scroll state changes; while true,
     * scrolling down leaves the button bar in place.
     */
    private boolean allow_collapse = false;

    @BindView(R.id.group_btn_action)
    RelativeLayout group_btn_action;

    @BindView(R.id.swipe_refresh_support)
    SwipeRefreshLayout swipe_refresh_support;


    /**
     * Scroll offset estimated on the previous onScroll call, compared with the new one to tell the
     * scroll direction.
     */
    private int previousDistanceFromFirstCellToTop;

    @BindView(R.id.etSeach)
    AutoCompleteTextView etSeach;

    /**
     * Debounce state for the search box: typing_checker searches only once delay ms have passed
     * since last_text_edit, using the text kept in last_text_type.
     */
    private long delay = 1000; // 1 seconds after user stops typing
    private long last_text_edit = 0;
    Handler handler = new Handler();
    private String last_text_type;
    private Context context;

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    @Override
    protected void onInitData() {

    }

    /**
     * Posted delay ms after each edit of 2 or more characters. Each new edit removes the pending
     * post and moves last_text_edit forward, so only a pause longer than delay ms leads to a
     * search from here.
     */
    private Runnable typing_checker = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() > (last_text_edit + delay))
                searchQuestion();
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // context must be set first, since the spinner overlay, empty message and footer views
        // below are all built with it.
        context = (AppCompatActivity) getActivity();
        ButterKnife.bind(this, view);
        initProcessingLayout();
        // The spinner overlay covers the card until the fetch callback removes it.
        cardview_faq.addView(processing_faq);
        initViewNotfound();

        // The request is only enqueued here, so listAdapter is assigned on the next line before
        // the callback can use it.
        prepareListData();
        listAdapter = new MyAskListAdapter(context, listDataHeader_temp, listDataChild_temp);

        // setting list adapter
        lvFAQ.setAdapter(listAdapter);

        // Listview Group click listener
        lvFAQ.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {

                return false;
            }
        });

        // Listview Group expand listener
        lvFAQ.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // Marks a group as open, so downward scrolling keeps the button bar on screen
                // until the scroll state next changes.
                allow_collapse = true;
            }
        });
        lvFAQ.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {
                allow_collapse = false;
            }
        });


        // Listview on child click listener
        lvFAQ.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                return false;
            }
        });
        // Builds loading_faq_item, which isScrollCompleted adds as a list footer; it has to exist
        // before any scroll can trigger a page load.
        loadFooterView();
        lvFAQ.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                currentScrollState = scrollState;
                // Page loading is checked only on state changes, so reaching the end during a
                // fling loads nothing until the list settles to idle.
                isScrollCompleted();
                allow_collapse = false;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Stored for isScrollCompleted, which reads them on the next state change.
                currentVisibleItemCount = visibleItemCount;
                MyAskFragment.this.totalItemCount = totalItemCount;
                currentFirstVisibleItem = firstVisibleItem;

                View currentFirstVisibleItem = lvFAQ.getChildAt(0);

                if (currentFirstVisibleItem != null) {
                    // Estimates the total scroll as rows above times the first visible row's
                    // height, plus how far that row sits above the top. For example, row 3 with
                    // height 100 px and top -40 gives 3*100+40 = 340. With rows of unequal height
                    // this is only an estimate.
                    int currentDistanceFromFirstCellToTop = (MyAskFragment.this.currentFirstVisibleItem * currentFirstVisibleItem.getHeight())
                            - currentFirstVisibleItem.getTop();
                    //SCROLLING UP
                    if (currentDistanceFromFirstCellToTop < previousDistanceFromFirstCellToTop) {
                        // Scrolling up brings the button bar back to its resting position.
                        group_btn_action.animate().translationY(0);
                    }
                    //SCROLLING DOWN
                    else if (currentDistanceFromFirstCellToTop > previousDistanceFromFirstCellToTop) {
                        if (!allow_collapse) {
                            // Scrolling down slides the button bar 200 px down, unless a group is
                            // open.
                            group_btn_action.animate().translationY(200);
                        }
                    }

                    previousDistanceFromFirstCellToTop = currentDistanceFromFirstCellToTop;
                }

            }
        });
        btAsk.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackFragmentMenu fragment = new FeedbackFragmentMenu();
                // Opens FeedbackFragmentMenu over this fragment with a horizontal animation.
                getMainActivity().addFragment(fragment, AnimationType.Horizontal, true);
            }
        });
        swipe_refresh_support.setColorSchemeColors(Color.parseColor("#FF4081"));
        swipe_refresh_support.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only stops the indicator; no new fetch is made.
                swipe_refresh_support.setRefreshing(false);
            }
        });
        etSeach.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only inputs of 2 or more characters restart the delayed search; shorter ones
                // leave any pending post as it is.
                String input = s.toString();
                // Make sure there is at least 2 characters before making a search
                if (input.length() >= 2) {
                    handler.removeCallbacks(typing_checker);
                    last_text_edit = System.currentTimeMillis();
                    last_text_type = input;
                    handler.postDelayed(typing_checker, delay);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs a search immediately on every change, using the full current text whatever
                // its length, in addition to the delayed search above.
                last_text_type = etSeach.getText().toString();
                searchQuestion();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


        });


    }



    /**
     * Page size: the first page and each appended page hold up to this many groups.
     */
    private int threshold = 10;
    private int totalItem = 0;

    /**
     * Appends the next page of up to threshold groups when the list is idle with its last row
     * visible and no append is pending. The source is listData, or listData_temp once a search has
     * run, bounded by totalItem or totalItem_temp. For example, with 25 items and 10 shown,
     * start=10 and end=20 add items 10..19; the next call adds 20..24 and breaks at 25.
     */
    private void isScrollCompleted() {
        if (currentVisibleItemCount > 0 && currentScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                 && totalItemCount == (currentFirstVisibleItem + currentVisibleItemCount)
                && !loadingMore) {
            loadingMore = true;
            if (lazy_search_enabled) {
                if (listDataHeader_temp.size() < totalItem_temp) {
                    // The spinner footer is shown only while the source holds more items than are
                    // displayed.
                    lvFAQ.addFooterView(loading_faq_item);
                }
            }
            else {
                if (listDataHeader_temp.size() < totalItem) {
                    lvFAQ.addFooterView(loading_faq_item);
                }
            }
            // The number of groups already shown is where the next page starts in the source list.
            final int start = listDataHeader_temp.size();
            final int end = threshold + start;
            // The append runs 500 ms later, and loadingMore stays true until then, blocking
            // further triggers.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    cardview_faq.removeView(loading_faq_item);

                    for (int index = start; index < end; index++) {
                        if (!lazy_search_enabled) {
                            if (index < totalItem) {
                                // Null entries in the source are skipped but still count toward
                                // the page's index range.
                                if (listData.get(index) != null) {
                                    List<MyAskModel.MyAskItemModel> child = new ArrayList<>();
                                    child.add(listData.get(index));
                                    listDataHeader_temp.add(listData.get(index).getCONTENT());
                                    listDataChild_temp.put(listData.get(index).getCONTENT(), child);
                                }
                            } else {
                                break;
                            }
                        }
                        else {
                            if (index < totalItem_temp) {
                                if (listData_temp.get(index) != null) {
                                    List<MyAskModel.MyAskItemModel> child = new ArrayList<>();
                                    child.add(listData_temp.get(index));
                                    listDataHeader_temp.add(listData_temp.get(index).getCONTENT());
                                    listDataChild_temp.put(listData_temp.get(index).getCONTENT(), child);
                                }
                            } else {
                                break;
                            }
                        }

                    }

                    if (loading_faq_item != null) {
                        lvFAQ.removeFooterView(loading_faq_item);
                    }
                    listAdapter.notifyDataSetChanged();

                    loadingMore = false;
                }
            }, 500);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            ((AppCompatActivity) getActivity()).onBackPressed();
        }
        // Every menu item counts as handled, not only home.
        return true;
    }

    /**
     * Requests the question list for the current session and MSISDN. When the server answers with
     * error code "0", it replaces listData with the result and shows its first threshold items.
     * Any other error code still hides the spinner and refreshes the list with nothing new. A
     * non-successful HTTP response or a failed call shows a toast and leaves the spinner in place.
     */
    private void prepareListData() {
        try {

            MyAskPostModel myAskPostModel = new MyAskPostModel();
            myAskPostModel.setSession(AppVNPT.API_SESSION_ID);
            if (AppVNPT.API_MSISDN != null) {
                myAskPostModel.setMsisdn(AppVNPT.API_MSISDN);
            } else {
                // A missing MSISDN is sent as an empty string rather than null.
                myAskPostModel.setMsisdn("");
            }


            Call<MyAskModel> call = AppVNPT.API_MY_VNPT.postListFeedBack(myAskPostModel);
            call.enqueue(new Callback<MyAskModel>() {
                @Override
                public void onResponse(Call<MyAskModel> call, Response<MyAskModel> response) {
                    try {

                        if (response.isSuccessful()) {

                            MyAskModel content = response.body();
                            Log.d(TAG, "error_code: " + content.getErrorCode());

                            //Kiểm tra status code=0
                            if (content.getErrorCode().equals("0")) {
                                if (listData != null) {
                                    // listData is replaced, not added to, so totalItem below
                                    // matches its size.
                                    listData.clear();
                                }
                                List<MyAskModel.MyAskItemModel> data = content.getResult();
                                totalItem = data.size();
                                Log.d(TAG, "totalItem: " + totalItem);
                                if (totalItem > 0) {

                                    for (int index = 0; index < totalItem; index++) {
                                        MyAskModel.MyAskItemModel item = data.get(index);
                                        List<MyAskModel.MyAskItemModel> child_list = new ArrayList<>();
                                        child_list.add(item);
                                        listData.add(item);
                                        // Only the first threshold items become visible groups;
                                        // the rest wait in listData for paging.
                                        if (index < threshold) {
                                            listDataHeader_temp.add(item.getCONTENT());
                                            listDataChild_temp.put(item.getCONTENT(), child_list);
                                        }

                                        Log.d(TAG, "item: " + item.getCONTENT());
                                    }
                                }
                            }
                            swipe_refresh_support.setRefreshing(false);
                            if (processing_faq != null) {
                                cardview_faq.removeView(processing_faq);
                            }
                            listAdapter.notifyDataSetChanged();
                        } else {
                            Log.d(TAG, "Failed: " + response.errorBody());
                            Toast.makeText(context, R.string.tv_system_busy, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(Call<MyAskModel> call, Throwable t) {
                    Log.d(TAG, "Failed/" + t.getMessage());
                    Toast.makeText(context, R.string.tv_khong_co_ket_noi, Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            Log.d(TAG, "Failed:" + e.getMessage());
            Toast.makeText(context, R.string.tv_khong_co_ket_noi, Toast.LENGTH_SHORT).show();
        }
    }

    // MARK:-----INIT VIEW

    public void initProcessingLayout() {
        // Builds a full-size overlay holding a centred spinner, shown in the card while data loads
        // or a search runs.
        ProgressBar spinner = new ProgressBar(context);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rl.addRule(RelativeLayout.CENTER_IN_PARENT);
        spinner.setLayoutParams(rl);
        FrameLayout.LayoutParams rl2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        processing_faq = new RelativeLayout(context);
        processing_faq.setGravity(Gravity.CENTER);
        processing_faq.setLayoutParams(rl2);
        processing_faq.addView(spinner);
    }

    public void initViewNotfound() {
        // Builds the full-size message that searchQuestion places in the card when no item
        // matches.
        txt_empty = new TextView(context);
        txt_empty.setText("Không tìm thấy câu hỏi bạn muốn, bạn có thể gửi lại câu hỏi để được hỗ trợ.");
        FrameLayout.LayoutParams rl2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        txt_empty.setGravity(Gravity.CENTER);
        txt_empty.setLayoutParams(rl2);
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    /**
     * Clears the shown groups and shows the spinner. After 500 ms it rebuilds them from the
     * listData items whose CONTENT contains the search text, with both sides normalised. Every
     * match goes into listData_temp as a copy; the first threshold also go into the display lists,
     * and the rest are left to isScrollCompleted. With no fetched data it only hides the spinner
     * and shows a toast.
     */
    private void searchQuestion() {
        listDataHeader_temp.clear();
        listDataChild_temp.clear();

        listAdapter.notifyDataSetChanged();
        // Each view is removed before it is added, since adding a view that already has a parent
        // throws.
        cardview_faq.removeView(txt_empty);
        cardview_faq.removeView(processing_faq);
        cardview_faq.addView(processing_faq);
        if (listData.size() > 0) {
            listData_temp = new ArrayList<>();
            // From here on, paging reads from listData_temp and totalItem_temp.
            lazy_search_enabled = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    listDataHeader_temp.clear();
                    listDataChild_temp.clear();
                    listData_temp.clear();
                    boolean isFound = false;
                    int index_temp = 0;
                    for (int index = 0; index < totalItem; index++) {
                        // The query and each CONTENT go through the same lowercasing and
                        // FAQFragment.removeAccent, so they are compared in the same form.
                        last_text_type = last_text_type.trim().toLowerCase();
                        String content = listData.get(index).getCONTENT().toLowerCase();
                        last_text_type = FAQFragment.removeAccent(last_text_type);
                        content = FAQFragment.removeAccent(content);
                        if (content.contains(last_text_type)) {
                            isFound = true;
                            // A new item copying ANSWER, ISDN, CONTENT and STATUS is stored, so
                            // filtered entries are separate objects from those in listData.
                            MyAskModel.MyAskItemModel temp = new MyAskModel().new MyAskItemModel();
                            List<MyAskModel.MyAskItemModel> child = new ArrayList<>();
                            temp.setANSWER(listData.get(index).getANSWER());
                            temp.setISDN(listData.get(index).getISDN());
                            temp.setCONTENT(listData.get(index).getCONTENT());
                            temp.setSTATUS(listData.get(index).getSTATUS());
                            child.add(temp);
                            listData_temp.add(temp);
                            if (index_temp < threshold) {
                                listDataHeader_temp.add(temp.getCONTENT());
                                listDataChild_temp.put(temp.getCONTENT(), child);
                            }
                            index_temp++;
                        }
                    }
                    // Sets the bound that paging uses while a search is active.
                    totalItem_temp = listData_temp.size();
                    if (processing_faq != null) {
                        cardview_faq.removeView(processing_faq);
                    }
                    listAdapter.notifyDataSetChanged();
                    // The not-found message appears only when no item matched.
                    if (!isFound) {
                        cardview_faq.removeView(txt_empty);
                        cardview_faq.addView(txt_empty);
                    }
                }
            }, 500);

        } else {
            if (processing_faq != null) {
                cardview_faq.removeView(processing_faq);
            }
            Toast.makeText(context, getString(R.string.sKhongThayCauHoi), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Strips accents. NFD splits an accented letter into its base letter and combining marks, and
     * the regex deletes runs of those marks; for example, "é" becomes "e" plus U+0301, then "e".
     */
    public static String removeAccent(String s) {

        String temp = Normalizer.normalize(s, Normalizer.Form.NFD);
        Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        return pattern.matcher(temp).replaceAll("");
    }

    /**
     * Builds the spinner row used as the list footer during page appends, stores it in
     * loading_faq_item and also returns it.
     */
    private View loadFooterView() {

        ProgressBar spinner = new ProgressBar(context);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rl.addRule(RelativeLayout.CENTER_IN_PARENT);
        spinner.setLayoutParams(rl);
        AbsListView.LayoutParams rl2 = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        loading_faq_item = new RelativeLayout(context);
        loading_faq_item.setLayoutParams(rl2);
        loading_faq_item.setGravity(Gravity.CENTER);
        loading_faq_item.addView(spinner);
        return loading_faq_item;

    }



    /**
     * Set by searchQuestion; it makes paging read from listData_temp and totalItem_temp instead of
     * listData and totalItem.
     */
    private boolean lazy_search_enabled = false;
    private int totalItem_temp = 0;


    @Override
    public int getFrameContainer() {
        return R.layout.fragment_my_ask;
    }
}
