/*
 * Runs a search for numbers that can be held, driven by a prefix field and a number field.
 * Arguments "so_moi" and "dau_moi" prefill the two fields and start a first search. Later searches
 * come from the search icon, the keyboard search action, a picked saved number or an
 * UpdateKhoSoEvent. Every search goes through initDanhSachSoCoSan, which empties mListKhoCoSan,
 * posts one request and, when the reply has error code "0", refills the list behind the grid.
 * Tapping a grid cell opens GiuSoCoSanFragment with that cell's msisdn under "so_moi".
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.AutoCompleteTextViewDauSoAdapter;
import com.ralrivo.myvinaphone.activities.adapter.AutoCompleteTextViewGiuSimAdapter;
import com.ralrivo.myvinaphone.activities.adapter.GridViewKhoSoCoSanAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.UpdateKhoSoEvent;
import com.ralrivo.myvinaphone.activities.models.SearchKhoGiuSoNguyenSimModel;
import com.ralrivo.myvinaphone.activities.models.post_model.SearchKhoGiuSoNguyenSimPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DanhSachDoiSoGiuSimFragment extends BaseFragment {
    AutoCompleteTextViewDauSoAdapter mAdapterDauSo;
    AutoCompleteTextViewGiuSimAdapter mAdapter;
    /**
     * Prefix choices, filled once with eight fixed strings by initListItemDemo.
     */
    ArrayList<String> mListItem = new ArrayList<>();
    /**
     * Saved numbers for the number dropdown, loaded from SharePref.loadDataGiuSim on init and
     * reloaded in onResume.
     */
    ArrayList<String> mListItemNhapSo = new ArrayList<>();
    /**
     * Search results shown by the grid; the grid adapter is built over this list, and grid clicks
     * index into it by position.
     */
    ArrayList<SearchKhoGiuSoNguyenSimModel.SearchKhoGiuSoNguyenSimResult> mListKhoCoSan = new ArrayList<>();
    APIService apiService;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.lnKhoCoSan)
    LinearLayout mLnKhoCoSan;
    @BindView(R.id.etSearch)
    AutoCompleteTextView mEtSearch;
    @BindView(R.id.etDauSo)
    InstantAutoComplete mEtDauSo;
    @BindView(R.id.ivSearch)
    ImageView mIvSearch;
    @BindView(R.id.gridViewKhoCoSan)
    GridView mGridViewKhoCoSan;
    GridViewKhoSoCoSanAdapter mGridViewKhoCoSanAdapter;

    @Override
    public void setupActionBar() {

    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_danh_sach_doi_so_giu_sim;
    }

    @Override
    protected void onInitData() {
        mTvTitleToolbar.setText(getString(R.string.tv_doi_so_giu_sim));
        apiService = APIUtils.getSOService();
        // Built before the first search two steps below, because initDanhSachSoCoSan notifies this
        // adapter and its callback appends to mListKhoCoSan, which is passed in here.
        mGridViewKhoCoSanAdapter = new GridViewKhoSoCoSanAdapter(getMainActivity(), mListKhoCoSan);
        try {
            // With no arguments, bundle is null and the next line throws; the catch then skips
            // every later step, so no search runs and neither the dropdowns nor the grid are set
            // up.
            Bundle bundle = getArguments();
            mEtSearch.setText(bundle.getString("so_moi", ""));
            mEtDauSo.setText(bundle.getString("dau_moi", ""));
            // Runs even when both fields are empty; in that case pIsdn and pPrefix are left unset
            // in the request.
            initDanhSachSoCoSan(mEtDauSo.getText().toString(), mEtSearch.getText().toString());
            initListItemTimSo();
            initListItemDemo();
            // The grid is attached after the request is enqueued; the reply is handled later, so
            // results still show once the adapter is in place.
            initGridViewKhoCoSan();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListItemDemo() {
        mListItem.add(0, "091");
        mListItem.add(1, "094");
        mListItem.add(2, "088");
        mListItem.add(3, "081");
        mListItem.add(4, "082");
        mListItem.add(5, "083");
        mListItem.add(6, "084");
        mListItem.add(7, "085");
        setUpAutoCompleteTextViewNhapDauSo(mListItem);
    }

    private void initGridViewKhoCoSan() {
        mGridViewKhoCoSan.setAdapter(mGridViewKhoCoSanAdapter);
        mGridViewKhoCoSan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The same key that onInitData reads to fill the number field.
                bundle.putString("so_moi", mListKhoCoSan.get(position).getMsisdn());
                GiuSoCoSanFragment fragment = new GiuSoCoSanFragment();
                fragment.setArguments(bundle);
                showNext(fragment, AnimationType.Horizontal, true);
            }
        });
    }

    private void initListItemTimSo() {
        mListItemNhapSo.addAll(SharePref.loadDataGiuSim());
        setUpAutoCompleteTextViewNhapSo(mListItemNhapSo);
    }

    /**
     * Replaces mListItemNhapSo with the stored numbers on each resume; if the store is null or
     * empty, the old entries stay.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mListItemNhapSo != null && SharePref.loadDataGiuSim() != null && SharePref.loadDataGiuSim().size() > 0) {
            if (mListItemNhapSo.size() > 0)
                mListItemNhapSo.clear();
            mListItemNhapSo.addAll(SharePref.loadDataGiuSim());
        }
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    private void setUpAutoCompleteTextViewNhapDauSo(ArrayList<String> listItems) {
        if (listItems != null && listItems.size() > 0) {
            mAdapterDauSo = new AutoCompleteTextViewDauSoAdapter(getMainActivity(), R.layout.item_gridview_danh_sach_so, listItems);
            // A threshold of 0 lets the dropdown open with nothing typed.
            mEtDauSo.setThreshold(0);
            mEtDauSo.setAdapter(mAdapterDauSo);
            mAdapterDauSo.notifyDataSetChanged();
            mEtDauSo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mEtDauSo.setText(String.valueOf(parent.getItemAtPosition(position)));
                }
            });
        }
        mEtDauSo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch clears the current prefix, so it is always picked again from the
                // dropdown; returning false lets the field handle the touch normally as well.
                mEtDauSo.setText("");
                mEtDauSo.showDropDown();
                return false;
            }
        });
    }

    /**
     * Besides the number dropdown, this wires the search icon and the keyboard search action;
     * those two are attached outside the check, so they work even when no numbers are saved.
     */
    private void setUpAutoCompleteTextViewNhapSo(ArrayList<String> listItems) {
        if (listItems != null && listItems.size() > 0) {
            mAdapter = new AutoCompleteTextViewGiuSimAdapter(getMainActivity(), R.layout.item_gridview_danh_sach_so, listItems);
            mEtSearch.setThreshold(0);
            mEtSearch.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            mEtSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mEtSearch.setText(String.valueOf(parent.getItemAtPosition(position)));
                    // A search needs both fields; picking a number while the prefix is empty only
                    // shows the toast.
                    if (!mEtSearch.getText().toString().equals("") && !mEtDauSo.getText().toString().equals("")) {
                        initDanhSachSoCoSan(mEtDauSo.getText().toString(), mEtSearch.getText().toString());
                        if (!mEtSearch.getText().toString().equals("")) {
                            SharePref.addPhoneNumber(mEtSearch.getText().toString());
                            if (SharePref.loadDataGiuSim() != null && SharePref.loadDataGiuSim().size() > 0) {
                                // Re-reads the stored list on every pass and calls
                                // removePhoneNumberDuplicate while findDuplicates still finds a
                                // repeat; with three stored entries the check runs at most three
                                // times.
                                for (int j = 0; j < SharePref.loadDataGiuSim().size(); j++) {
                                    if (findDuplicates(SharePref.loadDataGiuSim())) {
                                        SharePref.removePhoneNumberDuplicate();
                                    }
                                }
                            }
                        }
                    } else {
                        showToast(getString(R.string.tv_yeu_cau_nhap_du_giu_sim));
                    }
                }
            });
        }
        mEtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Unlike the prefix field, the typed number is kept and only the dropdown is
                // opened.
                mEtSearch.showDropDown();
                return false;
            }
        });

        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mEtSearch.getText().toString().equals("") && !mEtDauSo.getText().toString().equals("")) {
                    initDanhSachSoCoSan(mEtDauSo.getText().toString(), mEtSearch.getText().toString());
                } else {
                    showToast(getString(R.string.tv_yeu_cau_nhap_du_giu_sim));
                }
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed by returning true; any other action returns
                // false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!mEtSearch.getText().toString().equals("") && !mEtDauSo.getText().toString().equals("")) {
                        initDanhSachSoCoSan(mEtDauSo.getText().toString(), mEtSearch.getText().toString());
                    } else {
                        showToast(getString(R.string.tv_yeu_cau_nhap_du_giu_sim));
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Returns true at the first non-empty string seen twice, matched exactly through the set, so
     * case counts; empty strings are skipped. For ["0912", "", "", "0912"] it returns true at the
     * fourth item, and for ["", ""] it returns false. A null list or a null item throws.
     */
    public static boolean findDuplicates(ArrayList<String> listContainingDuplicates) {
        final Set<String> set1 = new HashSet<String>();
        for (String yourInt : listContainingDuplicates) {
            if (yourInt.equalsIgnoreCase("")) {
                continue;
            }
            if (!set1.add(yourInt)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first argument is the prefix text and the second the number text, despite their names.
     */
    private void initDanhSachSoCoSan(String mAutoCompleteTextView, String mEditTextSearch) {
        SearchKhoGiuSoNguyenSimPostModel pm = new SearchKhoGiuSoNguyenSimPostModel();
        pm.setSessionId(AppVNPT.API_SESSION_ID);
        pm.setMsisdn(AppVNPT.API_MSISDN);
        // Null or empty inputs leave the field unset rather than sending an empty string.
        if (mEditTextSearch != null && !mEditTextSearch.equals(""))
            pm.setpIsdn(mEditTextSearch);
        // Fixed stock id and number type id strings, sent unchanged on every search.
        pm.setpStockId("146");
        pm.setpNumberTypeId("-1");
        if (mAutoCompleteTextView != null && !mAutoCompleteTextView.equals(""))
            pm.setpPrefix(CommonUtils.addCountryCode(mAutoCompleteTextView));
        // Only page 1 with 10 records is requested.
        pm.setPageNumber("1");
        pm.setPageRec("10");
        showLoading();
        // Cleared right away, and the grid is notified at once so it shows no old items while
        // waiting.
        if (mListKhoCoSan != null && mListKhoCoSan.size() > 0) {
            mListKhoCoSan.clear();
            mGridViewKhoCoSanAdapter.notifyDataSetChanged();
        }
        // Retrofit runs the call in the background and delivers this callback on the main thread,
        // so the list and adapter are changed on the UI thread.
        apiService.postSearchDoiSoGiuSim(pm).enqueue(new Callback<SearchKhoGiuSoNguyenSimModel>() {
            @Override
            public void onResponse(Call<SearchKhoGiuSoNguyenSimModel> call, Response<SearchKhoGiuSoNguyenSimModel> response) {
                try {
                    // Hidden first, so the indicator closes on any reply, including an
                    // unsuccessful status or an empty body.
                    hideLoading();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            // A null error code throws here and the empty catch swallows it, so
                            // the grid is not notified.
                            if (response.body().getErrorCode().equals("0")) {
                                hideLoading();
                                // Results are appended only for error code "0" with a non-empty
                                // list; otherwise the list stays as it was cleared before the
                                // call.
                                if (response.body().getResults() != null && response.body().getResults().size() > 0) {
                                    if (mListKhoCoSan != null)
                                        mListKhoCoSan.addAll(response.body().getResults());

                                } else {
                                    hideLoading();
                                }
                            } else {
                                hideLoading();
                            }
                            // Notified for any non-null body, so an error code refreshes the grid
                            // to empty.
                            mGridViewKhoCoSanAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<SearchKhoGiuSoNguyenSimModel> call, Throwable t) {
                // Loading is hidden only while the fragment is attached; the grid keeps its
                // cleared state.
                if (getMainActivity() != null && isAdded())
                    hideLoading();
            }
        });
    }

    /**
     * This handler and eventReloadKhoSo1 both receive every UpdateKhoSoEvent. Their SDK checks are
     * complementary, so exactly one reloads, on the main thread: this one on API 26 and up, the
     * other on older versions. Changing one check without the other gives zero or two reloads per
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventReloadKhoSo(UpdateKhoSoEvent updateKhoSoEvent) {
        if (updateKhoSoEvent == null)
            return;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            initDanhSachSoCoSan(mEtDauSo.getText().toString(), mEtSearch.getText().toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventReloadKhoSo1(UpdateKhoSoEvent updateKhoSoEvent) {
        if (updateKhoSoEvent == null)
            return;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            initDanhSachSoCoSan(mEtDauSo.getText().toString(), mEtSearch.getText().toString());
        }
    }
}
