/*
 * Shows a searchable, expandable FAQ list. onInitData fetches every entry from the server through
 * prepareListData, keeps the full result in listData, and fills the adapter's header list and
 * question-to-item map with at most threshold (100) entries at a time. Scrolling to the bottom
 * while idle calls isScrollCompleted, which appends the next batch after a 500 ms delay, taken
 * from listData or, once a search has run, from the match list listData_temp; lazy_search_enabled
 * picks the source. A submitted query runs searchQuestion, which rebuilds the shown entries from
 * matching questions, and pull-to-refresh clears everything and fetches again. Scroll direction
 * also slides the action button group out of view and back.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.FAQListAdapter;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.FAQModel;
import com.ralrivo.myvinaphone.activities.models.FAQResponse;
import com.ralrivo.myvinaphone.activities.models.FAQResponse.FAQItemModel;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each FAQ entry is its own group: its header is the question text and its single child is the
 * entry itself.
 */
public class FAQFragmentMenu extends BaseFragment {

    /**
     * Question texts shown as group headers, in display order. This list and listDataChild_temp
     * are handed to FAQListAdapter, and every change to them is followed by notifyDataSetChanged.
     */
    private List<String> listDataHeader_temp = new ArrayList<>();

    /**
     * Every entry from the last successful fetch. prepareListData appends to it, so onRefresh
     * clears it first to avoid doubling the entries.
     */
    private List<FAQItemModel> listData = new ArrayList<>();
    /**
     * Entries matching the last search, or null until searchQuestion first runs with data loaded.
     */
    private List<FAQItemModel> listData_temp;

    /**
     * Maps each shown question to a one-item list. A repeated question text replaces the earlier
     * entry while the header list keeps both, and the map's size is the next start index in
     * isScrollCompleted.
     */
    private HashMap<String, List<FAQItemModel>> listDataChild_temp = new HashMap<>();

    private FAQListAdapter listAdapter;

    /**
     * True after a group expands, until it collapses or the scroll state changes; while true,
     * downward scroll movement does not hide group_btn_action.
     */
    private boolean allow_collapse = false;
    /**
     * Chooses where isScrollCompleted reads further batches from: false means listData and
     * totalItem, true means listData_temp and totalItem_temp. searchQuestion sets it and
     * pull-to-refresh resets it.
     */
    private boolean lazy_search_enabled = false;

    /**
     * Footer holding a centred spinner, built by loadFooterView; it must exist before
     * isScrollCompleted adds it to lvFAQ.
     */
    private RelativeLayout loading_faq_item;
    private TextView txt_empty;
    /**
     * Last submitted query; searchQuestion overwrites it with its trimmed, lower-cased,
     * FAQFragment.removeAccent form.
     */
    private String last_text_type;

    @BindView(R.id.lvFAQ)
    ExpandableListView lvFAQ;

    @BindView(R.id.btAsk)
    Button btAsk;

    @BindView(R.id.cvFAQ)
    CardView cardview_faq;

    @BindView(R.id.group_btn_action)
    RelativeLayout group_btn_action;

    @BindView(R.id.swipe_refresh_support)
    SwipeRefreshLayout swipe_refresh_support;

    @BindView(R.id.etSeach)
    SearchView etSeach;

    private long delay = 1000; // 1 seconds after user stops typing
    private long last_text_edit = 0;

    Handler handler = new Handler();

    @BindView(R.id.lnCauHoiTDN)
    LinearLayout mLnCauHoiTDN;

    @BindView(R.id.lnCauHoiSDN)
    LinearLayout mLnCauHoiSDN;

    @BindView(R.id.btAsk1)
    Button mBtnAsk1;

    @BindView(R.id.btnMyAsk)
    Button mBtnMyAsk;

    @BindView(R.id.ivBack)
    ImageView mIvBack;

    /**
     * Scroll offset from the previous onScroll call, compared with the new one to tell the scroll
     * direction.
     */
    private int previousDistanceFromFirstCellToTop;

    private Runnable typing_checker = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() > (last_text_edit + delay)) {
                // Trigger search after the user finished typing the
                // search word.
                searchQuestion();
            }
        }
    };

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {
        // Empty
    }

    @Override
    protected void onInitData() {
        // A non-empty AppVNPT.API_SESSION_ID decides which of the two question blocks is visible;
        // the ask buttons below branch on the same test.
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            mLnCauHoiTDN.setVisibility(View.GONE);
            mLnCauHoiSDN.setVisibility(View.VISIBLE);
        } else {
            mLnCauHoiTDN.setVisibility(View.VISIBLE);
            mLnCauHoiSDN.setVisibility(View.GONE);
        }
        // Every outcome of prepareListData hides this loading indicator, including failures and
        // exceptions.
        showLoadingWithout();
        initViewNotfound();
        prepareListData();

        // The adapter gets the header list and map that prepareListData fills asynchronously, so
        // the list starts empty and fills once the response arrives.
        listAdapter = new FAQListAdapter(getMainActivity(), listDataHeader_temp, listDataChild_temp);
        lvFAQ.setAdapter(listAdapter);

        lvFAQ.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });

        lvFAQ.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                allow_collapse = true;
            }
        });

        lvFAQ.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                allow_collapse = false;
            }
        });

        lvFAQ.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return false;
            }
        });

        // Builds loading_faq_item before any scroll event can reach isScrollCompleted.
        loadFooterView();
        lvFAQ.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops, isScrollCompleted may start loading the next batch; any
                // scroll state change also clears allow_collapse.
                currentScrollState = scrollState;
                isScrollCompleted();
                allow_collapse = false;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                FAQFragmentMenu.this.totalItemCount = totalItemCount;
                currentVisibleItemCount = visibleItemCount;
                currentFirstVisibleItem = firstVisibleItem;
                final View item = lvFAQ.getChildAt(0);
                if(item == null)
                    return;
                // Approximate distance scrolled, assuming every row has the height of the first
                // visible one. For example, first visible item 3, height 100 and top -40 give 3 *
                // 100 + 40 = 340.
                int distanceFromFirstCellToTop = currentFirstVisibleItem * item.getHeight() - item.getTop();

                // A smaller distance means scrolling up, which slides the action group back into
                // place. A larger distance slides it 200 px down, unless a group was just
                // expanded.
                if (distanceFromFirstCellToTop < previousDistanceFromFirstCellToTop) {
                    group_btn_action.animate().translationY(0);

                } else if (distanceFromFirstCellToTop > previousDistanceFromFirstCellToTop
                        && !allow_collapse) {
                    group_btn_action.animate().translationY(200);
                }
                previousDistanceFromFirstCellToTop = distanceFromFirstCellToTop;
            }
        });

        mBtnAsk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {  //nếu đăng nhập thì hiển thị trang đặt câu hỏi mới
                    FeedbackFragmentMenu newFragment = new FeedbackFragmentMenu();
                    getMainActivity().addFragment(newFragment, AnimationType.Horizontal, true);
                } else {
                        // Without a session, the feedback screen replaces R.id.container through
                        // the fragment manager and goes on the back stack, so Back returns to this
                        // list.
                        FeedbackFragmentMenu newFragment = new FeedbackFragmentMenu();
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.replace(R.id.container, newFragment);
                        transaction.addToBackStack(null);
                        transaction.commit();
                }
            }
        });

        btAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same session test and branching as mBtnAsk1.
                if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
                    FeedbackFragmentMenu newFragment = new FeedbackFragmentMenu();
                    getMainActivity().addFragment(newFragment, AnimationType.Horizontal, true);
                } else {
                    FeedbackFragmentMenu newFragment = new FeedbackFragmentMenu();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, newFragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            }
        });

        mBtnMyAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyAskFragment myAskFrm = new MyAskFragment();
                showNext(myAskFrm, AnimationType.Horizontal, true);
            }
        });

        swipe_refresh_support.setColorSchemeColors(Color.parseColor("#FF4081"));
        swipe_refresh_support.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // All three collections are cleared before refetching because prepareListData
                // appends to listData rather than replacing it.
                listData.clear();
                listDataChild_temp.clear();
                listDataHeader_temp.clear();
                listAdapter.notifyDataSetChanged();
                if(txt_empty != null)
                    cardview_faq.removeView(txt_empty);

                showLoadingWithout();
                // Returns paging to the full list, since the new fetch discards any search
                // results.
                lazy_search_enabled = false;
                prepareListData();
            }
        });

        etSeach.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Only submission searches; onQueryTextChange does nothing, so typing alone leaves
                // the list unchanged.
                last_text_type = query.toString();
                searchQuestion();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    private int currentVisibleItemCount;
    int currentScrollState;
    private int currentFirstVisibleItem;
    private int totalItemCount;
    boolean loadingMore = false;

    private Long startIndex = 0L;
    private Long offset = 10L;

    private int threshold = 100;
    private int totalItem = 0;
    private int totalItem_temp = 0;

    /**
     * Runs on each scroll state change. It appends the next batch only when the list is idle, the
     * last item is visible (total count equals first visible plus visible count) and no load is in
     * progress.
     */
    private void isScrollCompleted() {
        if (currentVisibleItemCount > 0 && currentScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && totalItemCount == currentFirstVisibleItem + currentVisibleItemCount) {

            //move down action
            if (!loadingMore) {
                loadingMore = true;
                if (lazy_search_enabled) {
                    // The footer spinner is added only when more entries remain than are shown;
                    // the batch is scheduled either way.
                    if (listDataChild_temp.size() < totalItem_temp) {
                        lvFAQ.addFooterView(loading_faq_item);
                    }
                } else {
                    if (listDataChild_temp.size() < totalItem) {
                        lvFAQ.addFooterView(loading_faq_item);
                    }
                }

                // Batch bounds: with totalItem 250 and 100 entries shown, start 100 and end 200
                // append indices 100 to 199. The next pass covers 200 to 299, and the loop stops
                // at 250.
                final int start = listDataChild_temp.size();
                final int end = start + threshold;

                Handler handler = new Handler();
                // The append runs 500 ms later on this thread's looper. loadingMore stays true
                // until then, so further idle events are ignored.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cardview_faq.removeView(loading_faq_item);

                        for (int i = start; i < end; i++) {
                            if (!lazy_search_enabled) {
                                if (i < totalItem) {
                                    if (listData.get(i) != null) {
                                        List<FAQItemModel> itemList = new ArrayList<>();
                                        itemList.add(listData.get(i));
                                        listDataHeader_temp.add(listData.get(i).getQUESTION());
                                        listDataChild_temp.put(listData.get(i).getQUESTION(), itemList);
                                    }
                                } else {
                                    break;
                                }
                            } else {
                                if (i < totalItem_temp) {
                                    if (listData_temp.get(i) != null) {
                                        List<FAQItemModel> itemList = new ArrayList<>();
                                        itemList.add(listData_temp.get(i));
                                        listDataHeader_temp.add(listData_temp.get(i).getQUESTION());
                                        listDataChild_temp.put(listData_temp.get(i).getQUESTION(), itemList);
                                    }
                                } else {
                                    break;
                                }
                            }
                        }

                        if(loading_faq_item != null){
                            lvFAQ.removeFooterView(loading_faq_item);
                        }
                        listAdapter.notifyDataSetChanged();
                        // Cleared last so the next bottom-of-list event can load again.
                        loadingMore = false;
                    }
                }, 500);
            }
        }
    }

    /**
     * Fetches the FAQ list asynchronously; the callback runs later, so the list fills after
     * onInitData has returned.
     */
    private void prepareListData() {
        try {
            FAQModel parameter = new FAQModel();
            Call<FAQResponse> call = AppVNPT.API_MY_VNPT.postFAQList(parameter);
            call.enqueue(new Callback<FAQResponse>() {
                @Override
                public void onResponse(Call<FAQResponse> call, Response<FAQResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            FAQResponse result = response.body();
                            Log.d(TAG, "error_code: "+ result.getErrorCode());
                            // Only error code "0" counts as success. Any other code, an empty
                            // result, an unsuccessful response or an exception while handling
                            // shows the busy toast.
                            if (result.getErrorCode().equals("0")) {
                                List<FAQItemModel> items = result.getResult();

                                // The total count is the upper bound for later batches in
                                // isScrollCompleted.
                                totalItem = items.size();

                                if (totalItem > 0) {
                                    for (int i = 0; i < totalItem; i++) {
                                        FAQItemModel item = items.get(i);

                                        List<FAQItemModel> itemList = new ArrayList<>();
                                        itemList.add(item);

                                        listData.add(item);

                                        // Only the first threshold entries are shown now; the rest
                                        // stay in listData for paging.
                                        if (i < threshold) {
                                            listDataHeader_temp.add(item.getQUESTION());
                                            listDataChild_temp.put(item.getQUESTION(), itemList);
                                        }
                                        Log.d(TAG, "item: "+ item.getQUESTION());
                                    }
                                } else {
                                    // isAdded guards getString and the toast, since the response
                                    // can arrive after the fragment is detached.
                                    if (isAdded()) {
                                        showToast(getString(R.string.tv_system_busy));
                                    }
                                }
                            } else {
                                if (isAdded()) {
                                    showToast(getString(R.string.tv_system_busy));
                                }
                            }

                            swipe_refresh_support.setRefreshing(false);
                            hideLoadingWithout();

                            listAdapter.notifyDataSetChanged();
                        } else {
                            swipe_refresh_support.setRefreshing(false);
                            hideLoadingWithout();
                            if (isAdded()) {
                                showToast(getString(R.string.tv_system_busy));
                            }
                        }
                    } catch (Exception ex) {
                        swipe_refresh_support.setRefreshing(false);
                        hideLoadingWithout();
                        if (isAdded()) {
                            showToast(getString(R.string.tv_system_busy));
                        }
                    }
                }

                @Override
                public void onFailure(Call<FAQResponse> call, Throwable t) {
                    swipe_refresh_support.setRefreshing(false);
                    hideLoadingWithout();
                    if (isAdded()) {
                        // A transport failure shows the no-connection text instead of the busy
                        // one.
                        showToast(getString(R.string.tv_khong_co_ket_noi));
                    }
                }
            });
        } catch (Exception ex) {
            hideLoadingWithout();
            if (isAdded()) {
                showToast(getString(R.string.tv_system_busy));
            }
        }
    }

    /**
     * Builds the no-results view once. searchQuestion adds it to cardview_faq when nothing
     * matches, and it is removed before every new search or refresh.
     */
    public void initViewNotfound() {
        txt_empty = new TextView(getMainActivity());
        txt_empty.setText(R.string.tv_khong_tim_thay_cau_hoi);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        txt_empty.setGravity(Gravity.CENTER);
        txt_empty.setLayoutParams(params);
    }

    /**
     * Rebuilds the shown entries from the questions that contain the submitted text. After a 500
     * ms delay with the loading indicator shown, it compares the lower-cased
     * FAQFragment.removeAccent form of each question with the trimmed query.
     */
    private void searchQuestion() {
        //init data first
        listDataHeader_temp.clear();
        listDataChild_temp.clear();
        listAdapter.notifyDataSetChanged();
        cardview_faq.removeView(txt_empty);
        showLoadingWithout();

        // With no fetched data there is nothing to search, so it only hides the loading indicator
        // and leaves lazy_search_enabled unchanged.
        if (listData.size() > 0) {
            // A fresh list for each search, so results from an earlier query never carry over.
            listData_temp = new ArrayList<>();
            lazy_search_enabled = true;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean isEmptyValue = true;
                    int counter = 0;
                    for (int i = 0; i < totalItem; i++) {
                        last_text_type = last_text_type.trim().toLowerCase();
                        final String temp = listData.get(i).getQUESTION().toLowerCase();
                        last_text_type = FAQFragment.removeAccent(last_text_type);
                        if (FAQFragment.removeAccent(temp).contains(last_text_type)) {
                            // FAQItemModel is an inner class of FAQResponse, so creating a copy
                            // needs an enclosing FAQResponse instance.
                            FAQItemModel item = new FAQResponse().new FAQItemModel();
                            List<FAQItemModel> itemList = new ArrayList<>();

                            item.setANSWER(listData.get(i).getANSWER());
                            item.setID(listData.get(i).getID());
                            item.setNAME(listData.get(i).getNAME());
                            item.setRELATE_ID(listData.get(i).getRELATE_ID());
                            item.setQUESTION(listData.get(i).getQUESTION());
                            itemList.add(item);

                            listData_temp.add(item);

                            // As with the full list, only the first threshold matches are shown
                            // now; isScrollCompleted pages in the rest from listData_temp.
                            if (counter < threshold) {
                                listDataHeader_temp.add(item.getQUESTION());
                                listDataChild_temp.put(item.getQUESTION(), itemList);
                            }
                            counter++;
                            isEmptyValue = false;
                        }
                    }

                    // Upper bound for search paging in isScrollCompleted.
                    totalItem_temp = listData_temp.size();

                    hideLoadingWithout();
                    listAdapter.notifyDataSetChanged();

                    if (isEmptyValue == true) {
                        // Removing before adding stops the view from being added while it already
                        // has a parent, which addView rejects with an exception.
                        cardview_faq.removeView(txt_empty);
                        cardview_faq.addView(txt_empty);
                    }
                }
            }, 500);
        } else {
            hideLoadingWithout();
        }
    }

    // Footer View
    private View loadFooterView() {
        ProgressBar progressBar = new ProgressBar(getMainActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(params);

        // The wrapper takes AbsListView layout params because it is added to lvFAQ as a footer
        // view.
        loading_faq_item = new RelativeLayout(getMainActivity());
        loading_faq_item.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        loading_faq_item.setGravity(Gravity.CENTER);
        loading_faq_item.addView(progressBar);

        return loading_faq_item;
    }

    @Override
    public int getFrameContainer() {
        // Layout resource id that holds every view bound by the @BindView fields above.
        return R.layout.fragment_faq_list;
    }
}
