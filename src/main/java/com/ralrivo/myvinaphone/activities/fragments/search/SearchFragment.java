/*
 * Search entry screen. Once a non-empty query is confirmed by the keyboard search action or the
 * search icon, it hides the keyboard, logs an event, and after 500 ms pushes a results fragment
 * whose arguments carry the query under `"searchString"`. On view creation it binds the layout,
 * wires both triggers, and one second later focuses the text field and shows the keyboard. The
 * `navPending` flag links the two delayed steps, so one search produces one results screen.
 */
package com.ralrivo.myvinaphone.activities.fragments.search;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.databinding.FragmentSearchBinding;

public class SearchFragment extends BaseFragment implements TextView.OnEditorActionListener {

    public static final String TAG = "SearchFragment";

    private FragmentSearchBinding binding;

    /**
     * True from the first accepted trigger until the delayed navigation runs. Any trigger in that
     * 500 ms window is dropped, so a double tap does not push two result screens.
     */
    private boolean navPending;

    /**
     * The arguments bundle is empty. The screen needs no input.
     */
    public static SearchFragment newInstance() {
        SearchFragment model = new SearchFragment();
        Bundle bundle = new Bundle();
        model.setArguments(bundle);
        return model;
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_search;
    }

    @Override
    public void setupActionBar() {
    }

    @Override
    protected void onInitData() {

    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentSearchBinding.bind(view);
        // wire up the search field and button
        setOnSearchListener();
        // show Keyboard
        new Handler().postDelayed(() -> {
            binding.etSearch.requestFocus();
            onShowKeyboard(binding.etSearch);
        }, 1000);
    }
    @Override
    public void onShowKeyboard(EditText editText) {
        super.onShowKeyboard(editText);

    }

    private void setOnSearchListener() {
        binding.etSearch.setOnEditorActionListener(this); // trick nút enter
        binding.ivSearch.setOnClickListener(onClickListener);
    }

    /**
     * The icon click runs the same validation and navigation as the keyboard action. Empty text
     * does nothing.
     */
    private View.OnClickListener onClickListener = view -> {
        if (validateSearch()) {
            navToResult();
        }
    };

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only `IME_ACTION_SEARCH` is consumed, and only when the text is non-empty. Returning
        // `false` otherwise leaves the event to the default editor handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) { // trick nút enter
            if (validateSearch()) {
                navToResult();
                return true;
            }
        }
        return false;
    }

    private boolean validateSearch() {
        // Only an empty check: whitespace such as `"  "` counts as a valid query.
        return !binding.etSearch.getText().toString().isEmpty();
    }

    private void navToResult() {
        if (navPending) {
            return;
        }
        navPending = true;
        onHideKeyboard();
        AppVNPT.getInstance().sendEventLog("So_luot_search", "onClick", 1);
        // The query is read inside the delayed runnable, so an edit made during the 500 ms is what
        // gets sent. `navPending` is reset before the push so a new search works after returning.
        new Handler().postDelayed(() -> {
            navPending = false;
            SearchFragments fragment = new SearchFragments();
            Bundle bundle = new Bundle();
            String searchContent = binding.etSearch.getText().toString();
            bundle.putString("searchString", searchContent);
            fragment.setArguments(bundle);
            showNext(fragment, AnimationType.Horizontal, true);
        }, 500);
    }

}
