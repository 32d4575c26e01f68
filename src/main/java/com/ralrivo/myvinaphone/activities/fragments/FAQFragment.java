/*
 * Shows a list of frequently asked questions: the whole list is fetched from the server once,
 * shown ten rows at a time as the user scrolls to the bottom, and filtered by text search that
 * ignores accents. prepareListData puts every item into listData and the first page into
 * listDataHeader_temp and listDataChild_temp, the two collections FAQListAdapter reads.
 * isScrollCompleted appends later pages from listData, or from listData_temp once a search has
 * run, as lazy_search_enabled selects. A swipe refresh clears this state and calls prepareListData
 * again, while a centered progress overlay and a not-found message are added to and removed from
 * the card as loading and searching proceed.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.FAQListAdapter;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.models.FAQModel;
import com.ralrivo.myvinaphone.activities.models.FAQResponse;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FAQFragment extends Fragment {
    @BindView(R.id.group_btn_action)
    RelativeLayout group_btn_action;
    @BindView(R.id.lvFAQ)
    ExpandableListView lvFAQ;
    @BindView(R.id.btAsk)
    Button btAsk;
    @BindView(R.id.swipe_refresh_support)
    SwipeRefreshLayout swipe_refresh_support;
    @BindView(R.id.cvFAQ)
    CardView cardview_faq;
    @BindView(R.id.etSeach)
    AutoCompleteTextView etSeach;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lnCauHoiTDN)
    LinearLayout mLnCauHoiTDN;
    @BindView(R.id.lnCauHoiSDN)
    LinearLayout mLnCauHoiSDN;
    @BindView(R.id.btnMyAsk)
    Button mBtnMyAsk;
    @BindView(R.id.btAsk1)
    Button mBtnAsk1;
    private FAQListAdapter listAdapter;
    /**
     * Question texts shown as groups, in display order; the adapter holds this same list, so it is
     * only cleared and appended, never reassigned.
     */
    private List<String> listDataHeader_temp = new ArrayList<>();
    /**
     * Every item from the last successful response, in server order; pages are copied from here
     * while no search is active.
     */
    private List<FAQResponse.FAQItemModel> listData = new ArrayList<>();
    /**
     * Matches of the last search, created anew by each search and read for paging while
     * lazy_search_enabled is true.
     */
    private List<FAQResponse.FAQItemModel> listData_temp;
    /**
     * Maps each shown question text to a one-element list with its item; being keyed by text, two
     * items with equal questions share one entry, so the map can hold fewer entries than the
     * header list.
     */
    private HashMap<String, List<FAQResponse.FAQItemModel>> listDataChild_temp = new HashMap<>();
    /**
     * Scroll offset from the previous onScroll call, used only to tell whether the list moved up
     * or down.
     */
    private int previousDistanceFromFirstCellToTop;
    private RelativeLayout processing_faq;
    private Context context;
    private TextView txt_empty;
    /**
     * These three counts come from the latest onScroll and are read by isScrollCompleted once
     * scrolling stops.
     */
    private int currentVisibleItemCount = 0;
    private int currentFirstVisibleItem = 0;
    private int totalItemCount = 0;
    /**
     * Blocks a second page load while one is pending; it is reset at the end of the delayed
     * append.
     */
    boolean loadingMore = false;
    private Long startIndex = 0l;
    private Long offset = 10l;
    int currentScrollState = 0;
    /**
     * True from a group expansion until the next collapse or scroll-state change, so the list
     * movement an expansion causes does not slide the action buttons away.
     */
    private boolean allow_collapse = false;
    private long delay = 1000; // 1 seconds after user stops typing
    private long last_text_edit = 0;
    Handler handler = new Handler();
    /**
     * Query to search for; during a search it is overwritten with its trimmed, lower-cased form
     * without accents.
     */
    private String last_text_type;
    private Runnable typing_checker = new Runnable() {

        @Override
        public void run() {
            // Searches only if no qualifying edit was recorded in the last delay ms; each such
            // keystroke reposts this check, so only a pause of at least one second gets through.
            if (System.currentTimeMillis() > (last_text_edit + delay)) {
                searchQuestion();
            }
        }
    };
    /**
     * Page size: rows shown after loading or searching, and rows appended per scroll to the
     * bottom.
     */
    private int threshold = 10;
    /**
     * Size of the last successful server result; it bounds paging and searching over listData.
     */
    private int totalItem = 0;
    /**
     * Chooses the paging source: false reads listData, true reads listData_temp after a search.
     */
    private boolean lazy_search_enabled = false;
    /**
     * Number of matches of the last search, the paging bound while lazy_search_enabled is true.
     */
    private int totalItem_temp = 0;
    /**
     * Footer row with a spinner, built once by loadFooterView and reused for every page load.
     */
    private RelativeLayout loading_faq_item;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewFAQLits = inflater.inflate(R.layout.fragment_faq_list_out, container, false);
        // Fills the @BindView fields from the inflated view; each later use of those fields
        // depends on this running first.
        ButterKnife.bind(this, viewFAQLits);
        // A non-empty session id shows mLnCauHoiSDN and hides mLnCauHoiTDN; a null or empty id
        // does the reverse.
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            mLnCauHoiTDN.setVisibility(View.GONE);
            mLnCauHoiSDN.setVisibility(View.VISIBLE);
        } else {
            mLnCauHoiTDN.setVisibility(View.VISIBLE);
            mLnCauHoiSDN.setVisibility(View.GONE);
        }
        return viewFAQLits;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // context has to be set here, before initProcessingLayout, initViewNotfound and
        // loadFooterView, because each of them builds views with it.
        context = (AppCompatActivity) getActivity();
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.tv_faq_list);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AppCompatActivity) getActivity()).onBackPressed();
            }
        });
        // init layout load processing
        initProcessingLayout();
        // The overlay covers the card until the first response arrives. The request started below
        // is asynchronous, so the adapter is created over the still-empty shared lists and shows
        // the data when the response calls notifyDataSetChanged.
        cardview_faq.addView(processing_faq);
        // init text for not found
        initViewNotfound();
        // get data
        prepareListData();
        // build list view
        listAdapter = new FAQListAdapter(context, listDataHeader_temp, listDataChild_temp);
        // setting list adapter
        lvFAQ.setAdapter(listAdapter);
        // Returning false here, and from the child listener, leaves taps to the list's default
        // handling, so tapping a group expands or collapses it.
        lvFAQ.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return false;
            }
        });
        // Expanding opens the grace period of allow_collapse; collapsing closes it.
        lvFAQ.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                allow_collapse = true;
            }
        });
        lvFAQ.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int i) {
                allow_collapse = false;
            }
        });
        lvFAQ.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                return false;
            }
        });
        // The footer must exist before the scroll listener can fire, because isScrollCompleted
        // adds it to the list.
        loadFooterView();
        lvFAQ.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The new state is stored first so isScrollCompleted can tell whether scrolling
                // has come to rest.
                currentScrollState = scrollState;
                isScrollCompleted();
                // Any scroll-state change ends the grace period after an expansion, so the next
                // downward scroll moves the buttons again.
                allow_collapse = false;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                currentVisibleItemCount = visibleItemCount;
                FAQFragment.this.totalItemCount = totalItemCount;
                currentFirstVisibleItem = firstVisibleItem;

                View firstListItem = lvFAQ.getChildAt(0);
                if (firstListItem != null) {
                    // The offset assumes every row is as tall as the first visible one: first
                    // visible row 3, height 100 and top -40 give 3*100+40 = 340.
                    int distance = (currentFirstVisibleItem * firstListItem.getHeight()) - firstListItem.getTop();
                    if (distance < previousDistanceFromFirstCellToTop) {// Scroll up
                        group_btn_action.animate().translationY(0);
                    } else if ((distance > previousDistanceFromFirstCellToTop) && !allow_collapse) {// Scroll down
                        // Scrolling down shifts the action group 200 pixels down; any upward
                        // scroll moves it back to its resting place.
                        group_btn_action.animate().translationY(200);
                    }
                    previousDistanceFromFirstCellToTop = distance;
                }

            }
        });

        mBtnAsk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ask buttons replace R.id.container with a new FeedbackFragment and add the
                // change to the back stack, so Back returns to this list.
                FeedbackFragment feedbackFragment = new FeedbackFragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.container, feedbackFragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        btAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same action as mBtnAsk1.
                FeedbackFragment feedbackFragment = new FeedbackFragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.container, feedbackFragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        swipe_refresh_support.setColorSchemeColors(Color.parseColor("#FF4081"));
        swipe_refresh_support.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The shared lists are emptied and the adapter notified before reloading, so no
                // stale rows remain while the request runs.
                listData.clear();
                listDataChild_temp.clear();
                listDataHeader_temp.clear();
                listAdapter.notifyDataSetChanged();
                if (txt_empty != null) {
                    cardview_faq.removeView(txt_empty);
                }
                // Removing before adding keeps addView from being given a view that still has a
                // parent, which it rejects.
                if (processing_faq != null) {
                    cardview_faq.removeView(processing_faq);
                    cardview_faq.addView(processing_faq);
                }
                if (etSeach != null) {
                    // Clearing the field fires afterTextChanged, which returns early because the
                    // refresh spinner is showing, so no search runs over the emptied list.
                    etSeach.setText("");
                }
                // Paging goes back to reading listData.
                lazy_search_enabled = false;
                prepareListData();
            }
        });

        etSeach.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // Text shorter than two characters does not schedule the delayed check, but
                // afterTextChanged still searches with it.
                if (text.length() >= 2) {
                    handler.removeCallbacks(typing_checker);
                    last_text_edit = System.currentTimeMillis();
                    last_text_type = text;
                    // afterTextChanged runs after this and calls searchQuestion, which clears
                    // every pending message on the same handler, so this post is normally
                    // cancelled straight away.
                    handler.postDelayed(typing_checker, delay);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Outside a refresh, this runs the search on every change, including when the field
                // is cleared. An empty query is contained in every question, so all items match again.
                if (swipe_refresh_support.isRefreshing()) {
                    return;
                }
                // The query is read from the field, so it is the full current text, even when
                // shorter than two characters.
                last_text_type = etSeach.getText().toString();
                searchQuestion();
            }
        });
    }

    private void isScrollCompleted() {
        // A page loads only when scrolling has stopped with the last row visible and no load
        // pending. Example: 10 rows, first visible 4 and 6 visible give 4+6 = 10, the end.
        if (currentVisibleItemCount > 0 && currentScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && totalItemCount == (currentFirstVisibleItem + currentVisibleItemCount) && !loadingMore) {
            loadingMore = true;
            if (lazy_search_enabled) {
                // The footer appears only while fewer entries are shown than the active source
                // holds.
                if (listDataChild_temp.size() < totalItem_temp) {
                    lvFAQ.addFooterView(loading_faq_item);
                }
            } else {
                if (listDataChild_temp.size() < totalItem) {
                    lvFAQ.addFooterView(loading_faq_item);
                }
            }
            // The next page starts at the number of appended rows. Example: 10 shown and threshold
            // 10 gives indices 10 to 19, stopping early at the total.
            final int start = listDataHeader_temp.size();
            final int end = start + threshold;
            Handler handler = new Handler();
            // The rows are appended after 500 ms; loadingMore stays true until then, so further
            // idle events at the bottom are ignored.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cardview_faq.removeView(loading_faq_item);
                    for (int i = start; i < end; i++) {
                        if (!lazy_search_enabled) {
                            if (i < totalItem) {
                                if (listData.get(i) != null) {
                                    // Each appended item becomes a group titled by its question,
                                    // with that item as its only child.
                                    List<FAQResponse.FAQItemModel> item = new ArrayList<>();
                                    item.add(listData.get(i));
                                    listDataHeader_temp.add(listData.get(i).getQUESTION());
                                    listDataChild_temp.put(listData.get(i).getQUESTION(), item);
                                }
                            } else {
                                break;
                            }
                        } else {
                            if (i < totalItem_temp) {
                                if (listData_temp.get(i) != null) {
                                    List<FAQResponse.FAQItemModel> item = new ArrayList<>();
                                    item.add(listData_temp.get(i));
                                    listDataHeader_temp.add(listData_temp.get(i).getQUESTION());
                                    listDataChild_temp.put(listData_temp.get(i).getQUESTION(), item);
                                }
                            } else {
                                break;
                            }
                        }
                    }
                    // The footer is taken off the list once the page is in, whether or not it was
                    // added.
                    if (loading_faq_item != null) {
                        lvFAQ.removeFooterView(loading_faq_item);
                    }
                    listAdapter.notifyDataSetChanged();
                    // Clearing the flag last lets the next scroll to the bottom start a new page.
                    loadingMore = false;
                }
            }, 500);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is consumed, but only the Up button acts, going back like the toolbar
        // navigation.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            ((AppCompatActivity) getActivity()).onBackPressed();
        }
        return true;
    }


    /*
     * Preparing the list data
     */
    private void prepareListData() {
        try {
            // An empty request model is posted; the whole list returns in one response and all
            // paging is done locally.
            FAQModel faqModel = new FAQModel();
            Call<FAQResponse> callLogin = AppVNPT.API_MY_VNPT.postFAQList(faqModel);
            callLogin.enqueue(new Callback<FAQResponse>() {
                @Override
                public void onResponse(Call<FAQResponse> call, Response<FAQResponse> res) {
                    try {
                        if (res.isSuccessful()) {
                            FAQResponse faqResModel = res.body();
                            // Error code "0" marks success; any other code, an empty result, or an
                            // unsuccessful HTTP status shows the busy message instead.
                            if (faqResModel.getErrorCode().equals("0")) {
                                List<FAQResponse.FAQItemModel> result = faqResModel.getResult();
                                // totalItem comes from this response and bounds later paging and
                                // searching.
                                totalItem = result.size();
                                if (totalItem > 0) {
                                    for (int i = 0; i < totalItem; i++) {
                                        FAQResponse.FAQItemModel faqItem = result.get(i);
                                        List<FAQResponse.FAQItemModel> item = new ArrayList<>();
                                        item.add(faqItem);
                                        listData.add(faqItem);
                                        // Every item is stored in listData, but only the first
                                        // threshold become rows now; isScrollCompleted appends the
                                        // rest.
                                        if (i < threshold) {
                                            listDataHeader_temp.add(faqItem.getQUESTION());
                                            listDataChild_temp.put(faqItem.getQUESTION(), item);
                                        }
                                    }
                                } else {
                                    Toast.makeText(context, R.string.tv_system_busy, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(context, R.string.tv_system_busy, Toast.LENGTH_SHORT).show();
                            }
                            // The refresh spinner and overlay are cleared here, and by stopLoading
                            // on every other outcome.
                            swipe_refresh_support.setRefreshing(false);
                            if (processing_faq != null) {
                                cardview_faq.removeView(processing_faq);
                            }
                            listAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(context, R.string.tv_system_busy, Toast.LENGTH_SHORT).show();
                            stopLoading();
                        }
                    } catch (Exception ex) {
                        // Any exception while reading the response ends loading with the busy
                        // message.
                        Toast.makeText(context, R.string.tv_system_busy, Toast.LENGTH_SHORT).show();
                        stopLoading();
                        listAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<FAQResponse> call, Throwable t) {
                    // A failed call shows the no-connection message and ends both loading
                    // indicators.
                    Toast.makeText(context, R.string.tv_khong_co_ket_noi, Toast.LENGTH_SHORT).show();
                    stopLoading();
                }
            });
        } catch (Exception ex) {
            // An exception while building or queuing the call only shows the no-connection
            // message.
            Toast.makeText(context, R.string.tv_khong_co_ket_noi, Toast.LENGTH_SHORT).show();
        }
    }

    private void stopLoading() {
        // Ends both loading indicators without touching the list data; removing a view that is not
        // in the card has no effect.
        swipe_refresh_support.setRefreshing(false);
        if (processing_faq != null) {
            cardview_faq.removeView(processing_faq);
        }
    }

    public void initProcessingLayout() {
        // Builds a full-size overlay with a centered spinner; it uses FrameLayout parameters
        // because CardView is a FrameLayout, and the same view is added to and removed from the
        // card many times.
        ProgressBar processBar = new ProgressBar(context);
        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        processBar.setLayoutParams(lParams);

        processing_faq = new RelativeLayout(context);
        processing_faq.setGravity(Gravity.CENTER);
        processing_faq.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        processing_faq.addView(processBar);
    }

    public void initViewNotfound() {
        // Created once and added to the card only when a search matches nothing; later searches
        // remove it again.
        txt_empty = new TextView(context);
        txt_empty.setText("Không tìm thấy câu hỏi bạn muốn, bạn có thể gửi lại câu hỏi để được hỗ trợ.");
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        txt_empty.setGravity(Gravity.CENTER);
        txt_empty.setLayoutParams(layoutParams);
    }

    private void searchQuestion() {
        // Each search first empties the shown rows, drops any earlier not-found message and puts
        // the overlay over the card.
        listDataHeader_temp.clear();
        listDataChild_temp.clear();
        listAdapter.notifyDataSetChanged();
        cardview_faq.removeView(txt_empty);
        cardview_faq.removeView(processing_faq);
        cardview_faq.addView(processing_faq);
        // Searching needs the loaded list; before any item has loaded it only reports that the
        // list is being updated.
        if (listData.size() > 0) {
            listData_temp = new ArrayList<>();
            lazy_search_enabled = true;
            // Clears every pending message on this handler, including an earlier search and
            // typing_checker, so across keystrokes less than 500 ms apart only the last search
            // runs.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // search here
                    int count = 0;
                    boolean match = false;
                    for (int i = 0; i < totalItem; i++) {

                        // Query and question are both lower-cased and stripped of accents.
                        // Example: the query "Cước" becomes "cuoc", which is contained in "tra cuu
                        // cuoc", the reduced form of "Tra cứu cước". Repeating this on each pass
                        // changes nothing after the first.
                        last_text_type = last_text_type.trim().toLowerCase();
                        String str = listData.get(i).getQUESTION().toLowerCase();
                        last_text_type = removeAccent(last_text_type);

                        String answer_str = removeAccent(str);
                        if (answer_str.contains(last_text_type)) {
                            match = true;
                            // Each match is copied field by field into a new item rather than
                            // shared with listData.
                            FAQResponse.FAQItemModel model = new FAQResponse().new FAQItemModel();
                            List<FAQResponse.FAQItemModel> item = new ArrayList<>();
                            model.setANSWER(listData.get(i).getANSWER());
                            model.setID(listData.get(i).getID());
                            model.setNAME(listData.get(i).getNAME());
                            model.setRELATE_ID(listData.get(i).getRELATE_ID());
                            model.setQUESTION(listData.get(i).getQUESTION());
                            item.add(model);
                            listData_temp.add(model);
                            // Only the first threshold matches are shown now; the rest stay in
                            // listData_temp for paging.
                            if (count < threshold) {
                                listDataHeader_temp.add(model.getQUESTION());
                                listDataChild_temp.put(model.getQUESTION(), item);
                            }
                            count++;
                        }
                    }
                    // The match count becomes the paging bound while lazy_search_enabled is true.
                    totalItem_temp = listData_temp.size();
                    if (processing_faq != null) {
                        cardview_faq.removeView(processing_faq);
                    }
                    listAdapter.notifyDataSetChanged();
                    // With no match the not-found text is shown; removing it first keeps addView
                    // from getting a view that already has a parent.
                    if (!match) {
                        cardview_faq.removeView(txt_empty);
                        cardview_faq.addView(txt_empty);
                    }
                }
            }, 500);
        } else {
            if (processing_faq != null)
                cardview_faq.removeView(processing_faq);
            Toast.makeText(context, "Danh sách câu hỏi đang được cập nhật", Toast.LENGTH_SHORT).show();
        }
    }

    public static String removeAccent(String s) {
        // NFD splits each accented letter into a base letter plus combining marks, and the pattern
        // deletes the marks, so é becomes e; letters with no decomposition, such as đ, are kept.
        String temp = Normalizer.normalize(s, Normalizer.Form.NFD);
        Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        return pattern.matcher(temp).replaceAll("");
    }

    private View loadFooterView() {
        // Builds the spinner row shown as a list footer during page loads, with AbsListView
        // parameters as a list row needs; the view is stored in loading_faq_item as well as
        // returned.
        ProgressBar processBar = new ProgressBar(context);
        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        processBar.setLayoutParams(lParams);

        loading_faq_item = new RelativeLayout(context);
        loading_faq_item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loading_faq_item.setGravity(Gravity.CENTER);
        loading_faq_item.addView(processBar);

        return loading_faq_item;
    }
}
