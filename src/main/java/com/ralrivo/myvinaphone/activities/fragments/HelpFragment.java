/*
 * Shows the help home screen: a vertical list of six fixed service titles, a hotline call button
 * and a chat button. Tapping a title opens that service's help fragment by matching the title text
 * exactly. "Home Combo" reuses the Home TV help screen with a "from"="combo" argument. The chat
 * button is visible only when a session id exists, and opens web chat for logged-in users with a
 * known full name.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.helpservice.HelpServiceRequestAdapter;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.helpservice.HelpServiceRequest;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.databinding.FragmentHelpserviceRequestBinding;

import java.util.ArrayList;

public class HelpFragment extends BaseFragment {

    Context context;
    private FragmentHelpserviceRequestBinding binding;
    private HelpServiceRequestAdapter mHelpServiceRequestAdapter;
    /**
     * Dispatch is by exact title string, so these cases must stay identical to the titles added in
     * getListContent. A title that matches no case does nothing.
     */
    private HelpServiceRequestAdapter.IHelpServiceRequest listener = item -> {
        switch (item.getTitle()) {
            case "Điện thoại di động":
                showNext(new HelpDiDongFragment(), AnimationType.Horizontal, true);
                break;
            case "Điện thoại cố định":
                showNext(new HelpCoDinhFragment(), AnimationType.Horizontal, true);
                break;
            case "Home Internet":
                showNext(new HelpInternetFragment(), AnimationType.Horizontal, true);
                break;
            case "MyTV":
                showNext(new HelpMyTVFragment(), AnimationType.Horizontal, true);
                break;
            case "Home TV": {
                showNext(new HelpHomeTVFragment(), AnimationType.Horizontal, true);
                break;
            }
            // No separate combo screen exists; HelpHomeTVFragment receives "from"="combo" in its
            // arguments to tell the two entry points apart.
            case "Home Combo": {
                HelpHomeTVFragment helpHomeTVFragment = new HelpHomeTVFragment();
                Bundle bundle = new Bundle();
                bundle.putString("from", "combo");
                helpHomeTVFragment.setArguments(bundle);
                showNext(helpHomeTVFragment, AnimationType.Horizontal, true);
                break;
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentHelpserviceRequestBinding.bind(view);
        setOnClickListener();
    }

    private void setOnClickListener() {
        binding.btnCall.setOnClickListener(view -> {
            onClickGoiTongDai();
        });
        binding.btnChat.setOnClickListener(view -> {
            onClickChatOnline();
        });
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    protected void onInitData() {
        if (AppVNPT.API_SESSION_ID == null || AppVNPT.API_SESSION_ID.equals("")) {
            binding.btnChat.setVisibility(View.GONE);
        } else {
            binding.btnChat.setVisibility(View.VISIBLE);
        }
        initAdapter();
    }

    private void initAdapter() {
        mHelpServiceRequestAdapter = new HelpServiceRequestAdapter(new ArrayList<>(), getContext());
        mHelpServiceRequestAdapter.setListener(listener);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(mHelpServiceRequestAdapter);
        getListContent();
    }

    /**
     * Insertion order here is the display order, and each title doubles as the dispatch key in
     * listener.
     */
    private void getListContent() {
        ArrayList<HelpServiceRequest> list = new ArrayList<>();
        list.add(new HelpServiceRequest("Điện thoại di động"));
        list.add(new HelpServiceRequest("Điện thoại cố định"));
        list.add(new HelpServiceRequest("MyTV"));
        list.add(new HelpServiceRequest("Home Internet"));
        list.add(new HelpServiceRequest("Home TV"));
        list.add(new HelpServiceRequest("Home Combo"));

        mHelpServiceRequestAdapter.setNewData(list);
    }

    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
        context = getContext();
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_helpservice_request;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    void onClickChatOnline() {
        initChatOnline();
    }

    /**
     * ACTION_DIAL only opens the dialer with the hotline number filled in. It does not place the
     * call, so no call permission is requested.
     */
    void onClickGoiTongDai() {
        AppVNPT.getInstance().sendEventLog("So_luot_goi_tong_dai_CSKH", "onClick", 1);
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + getResources().getString(R.string.number_tong_dai)));
        startActivity(intent);
    }

    /* **********************************************************************************************************************************************************************
     * init Chat Online
     * ***********************************************************************************************************************************************************************/
    private void initChatOnline() {

        if (AppVNPT.API_SESSION_ID == null || AppVNPT.API_SESSION_ID.equals("")) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getMainActivity().setNotifyRequired(getString(R.string.tv_not_login_yet));
                }
            }, 300L);
        } else {
            if (AppVNPT.API_FULL_NAME != null) {
                WebViewChatFragment webViewChatFragment = WebViewChatFragment.newInstance(1, AppVNPT.API_FULL_NAME);
                showNextWithoutBase(webViewChatFragment, webViewChatFragment.getClass().getName());
            }
        }

    }
}
