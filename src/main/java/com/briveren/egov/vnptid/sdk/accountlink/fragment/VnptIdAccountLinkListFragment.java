/*
 * Shows the user's linked accounts grouped into one section per service name, and lets the user
 * delete one of them after confirming. onViewCreated registers this fragment as the presenter's
 * view, shows the progress bar and asks for the list. Results come back through the view methods:
 * showListAccountLink, reloadListAcountLink, the two getRefreshToken overloads and loadingFailed.
 * After a successful reload response, reloadToken makes the next list arrival also ask for a
 * refreshed token, which is handed to the host activity as "token:refreshToken". The host must
 * implement VnptIdCallbackAccountLink and be a VnptIdAccountLinkActivity, and the presenter's
 * component lives from onCreate to onDestroy.
 */
package com.briveren.egov.vnptid.sdk.accountlink.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.briveren.egov.vnptid.sdk.R;
import com.briveren.egov.vnptid.sdk.R2;
import com.briveren.egov.vnptid.sdk.VnptIdBaseApplication;
import com.briveren.egov.vnptid.sdk.account.VnptIdTokenResponse;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdAccountLinkActivity;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdAccountLinkListSection;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdAccountLinkPresenter;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdCallbackAccountLink;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdItemListAccountLink;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdRefreshTokenResponse;
import com.briveren.egov.vnptid.sdk.accountlink.view.VnptIdListAccountLinkView;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;
import com.briveren.egov.vnptid.sdk.sectionedadapter.VnptIdSectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Implements the section ClickListener so each section built in loadAuthenticator reports delete
 * taps back here through onItemDeleteClicked.
 */
public class VnptIdAccountLinkListFragment extends Fragment implements VnptIdListAccountLinkView, VnptIdAccountLinkListSection.ClickListener {

    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView, which clears the bound
     * views.
     */
    private Unbinder unbinder;
    @BindView(R2.id.recycler_account_link)
    RecyclerView recyclerAccountLink;
    @Inject
    VnptIdAccountLinkPresenter linkPresenter;
    /**
     * The host context cast in onAttach; it is null from onDetach until the next onAttach.
     */
    private VnptIdCallbackAccountLink callback;
    @BindView(R2.id.ll_progressbar)
    LinearLayout llProgressbar;
    /**
     * Rebuilt on every list load; onItemDeleteClicked uses it to turn an adapter position into a
     * position within a section.
     */
    private VnptIdSectionedRecyclerViewAdapter sectionedAdapter;
    /**
     * True only between a SUCCESS in reloadListAcountLink and the next showListAccountLink call,
     * which then also requests a refreshed token. onDestroyView resets it.
     */
    private boolean reloadToken = false;
    /**
     * Service name to that service's items, rebuilt in loadAuthenticator. Its keys are the section
     * keys that onItemDeleteClicked looks up.
     */
    Map<String, List<VnptIdItemListAccountLink>> mapAuthen;

    public static VnptIdAccountLinkListFragment newInstance() {
        return new VnptIdAccountLinkListFragment();
    }


    /**
     * Throws ClassCastException if the host does not implement VnptIdCallbackAccountLink.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (VnptIdCallbackAccountLink) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The injection below fills linkPresenter, which onViewCreated needs.
        super.onCreate(savedInstanceState);
        ((VnptIdBaseApplication) getActivity().getApplication()).createAccountLinkComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vnptid_fragment_account_link_list, container, false);
        // Fills recyclerAccountLink and llProgressbar; nothing may touch them before this or after
        // unbind.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is registered before the request is sent, so the response has a view to report
        // to.
        linkPresenter.setView(this);
        llProgressbar.setVisibility(View.VISIBLE);
        linkPresenter.getListAccoutLink();
    }

    /**
     * msgError is not displayed; the snackbar uses a fixed resource string and stays until
     * dismissed, after the host is told to log out.
     */
    @Override
    public void loadingFailed(String msgError) {
        callback.enableHomeAsUp(true);
        llProgressbar.setVisibility(View.GONE);
        callback.onGotoLogout();
        Snackbar.make(recyclerAccountLink, R.string.vnptid_str_error_connect_server, Snackbar.LENGTH_INDEFINITE).show();
    }

    /**
     * The progress bar is hidden before unbind, because unbind nulls llProgressbar;
     * presenter.destroy also runs before the views go away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        reloadToken = false;
        llProgressbar.setVisibility(View.GONE);
        linkPresenter.destroy();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        callback = null;
        super.onDetach();
    }

    /**
     * Releases the component that onCreate created for injection.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((VnptIdBaseApplication) getActivity().getApplication()).releaseAccountComponent();
    }

    /**
     * Normal load: re-enable up navigation, hide progress, render. After a successful reload
     * (reloadToken true): render, clear the flag and request a refreshed token while the progress
     * bar stays up; the getRefreshToken handlers hide it and re-enable up navigation.
     */
    @Override
    public void showListAccountLink(List<VnptIdItemListAccountLink> authens) {
        if (reloadToken) {
            reloadToken = false;
            loadAuthenticator(authens);
            linkPresenter.getRefreshToken("");
        } else {
            callback.enableHomeAsUp(true);
            llProgressbar.setVisibility(View.GONE);
            loadAuthenticator(authens);
        }
    }

    @Override
    public void reloadListAcountLink(VnptIdResponse reponseModel) {
        // Up navigation was disabled by the delete dialog. On SUCCESS it stays disabled while the
        // list is fetched again; on any other status it is re-enabled and the response message is
        // shown.
        if (reponseModel.getStatus().equals("SUCCESS")) {
            reloadToken = true;
            llProgressbar.setVisibility(View.VISIBLE);
            linkPresenter.getListAccoutLink();
        } else {
            callback.enableHomeAsUp(true);
            llProgressbar.setVisibility(View.GONE);
            Snackbar.make(recyclerAccountLink, reponseModel.getMessage(), Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Joins the two tokens with a colon, for example "abc" and "xyz" give "abc:xyz", and passes
     * that to the host. The cast throws if the host activity is not VnptIdAccountLinkActivity.
     */
    @Override
    public void getRefreshToken(VnptIdTokenResponse refreshToken) {
        callback.enableHomeAsUp(true);
        Snackbar.make(recyclerAccountLink, "Xóa tài khoản liên kết thành công", Snackbar.LENGTH_SHORT).show();
        llProgressbar.setVisibility(View.GONE);
        ((VnptIdAccountLinkActivity) getActivity()).setDataMapping(refreshToken.getIdToken() + ":" + refreshToken.getRefreshToken());
    }

    /**
     * Progress and up navigation are restored whatever the status; the tokens go to the host only
     * on SUCCESS, otherwise the response message is shown.
     */
    @Override
    public void getRefreshToken(VnptIdRefreshTokenResponse refreshToken) {
        callback.enableHomeAsUp(true);
        llProgressbar.setVisibility(View.GONE);
        if (refreshToken.getStatus().equals("SUCCESS")) {
            Snackbar.make(recyclerAccountLink, "Xóa tài khoản liên kết thành công", Snackbar.LENGTH_SHORT).show();
            ((VnptIdAccountLinkActivity) getActivity()).setDataMapping(refreshToken.getToken() + ":" + refreshToken.getRefreshToken());
        } else {
            Snackbar.make(recyclerAccountLink, refreshToken.getMessage(), Snackbar.LENGTH_SHORT).show();
        }
    }

    @OnClick(R2.id.iv_add_account_link)
    public void onViewClicked() {
        callback.onGotoAddAccountLink();
    }

    /**
     * Groups items by service name. For example, services A, B, A give {A: [1st, 3rd], B: [2nd]}
     * and two sections. Section order follows HashMap iteration, not the order of first
     * appearance, and each call replaces the adapter and the map.
     */
    private void loadAuthenticator(List<VnptIdItemListAccountLink> authens) {
        sectionedAdapter = new VnptIdSectionedRecyclerViewAdapter();
        recyclerAccountLink.setLayoutManager(new LinearLayoutManager(getContext()));
        mapAuthen = new HashMap<>();
        for (VnptIdItemListAccountLink item : authens) {
            String key = item.getServiceName();
            if (mapAuthen.containsKey(key)) {
                mapAuthen.get(key).add(item);
            } else {
                List<VnptIdItemListAccountLink> items = new ArrayList<>();
                items.add(item);
                mapAuthen.put(key, items);
            }
        }
        for (Map.Entry<String, List<VnptIdItemListAccountLink>> entry : mapAuthen.entrySet()) {
            if (entry.getValue().size() > 0) {
                sectionedAdapter.addSection(new VnptIdAccountLinkListSection(entry.getKey(), entry.getValue(), this, getActivity()));
            }
        }
        recyclerAccountLink.setAdapter(sectionedAdapter);
    }


    /**
     * The key must be a section key from the most recent load, since mapAuthen is rebuilt each
     * time the list arrives.
     */
    @Override
    public void onItemDeleteClicked(String key, int position) {
        // position is an adapter position. getPositionInSection turns it into an index within the
        // key's list. The umID is turned into a String by concatenation.
        showDialogDeleteAccountLink(mapAuthen.get(key).get(sectionedAdapter.getPositionInSection(position)).getUmID() + "");
    }

    /**
     * typeItem carries the umID string of the chosen item; the negative button only dismisses the
     * dialog.
     */
    private void showDialogDeleteAccountLink(final String typeItem) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.vnptid_str_thong_bao)
                .setMessage(R.string.vnptid_str_xoa_xac_account_link)
                .setPositiveButton(R.string.vnptid_str_xac_nhan, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Up navigation stays off while the delete runs; reloadListAcountLink or
                        // the getRefreshToken handlers turn it back on.
                        callback.enableHomeAsUp(false);
                        linkPresenter.deleteAccountLink(typeItem);
                    }
                })
                .setNegativeButton(R.string.vnptid_str_huy, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                }).show();
    }
}
