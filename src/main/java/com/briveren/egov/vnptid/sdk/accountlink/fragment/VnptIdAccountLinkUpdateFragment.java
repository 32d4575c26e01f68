/*
 * Lets the user choose which attributes of a linked account to send in an update. newInstance puts
 * a serializable VnptIdAccountLinkDataInfoWrapper in the arguments. onCreateView attaches the
 * adapter to listDataUpddate, and onViewCreated then fills that same list from the wrapper's
 * attrs. The confirm button replaces the wrapper's attrs with the selected ones and calls
 * updateAccount. gotoListAccountLink returns to the list on SUCCESS, and the cancel button returns
 * without sending anything.
 */
package com.briveren.egov.vnptid.sdk.accountlink.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.briveren.egov.vnptid.sdk.VnptIdConstants;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdAccountLinkDataInfoWrapper;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdAccountLinkPresenter;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdAttrsItemDataInfo;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdCallbackAccountLink;
import com.briveren.egov.vnptid.sdk.accountlink.adapter.VnptIdUpdateAccountLinkAdapter;
import com.briveren.egov.vnptid.sdk.accountlink.view.VnptIdUpdateAccountLinkView;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VnptIdAccountLinkUpdateFragment extends Fragment implements VnptIdUpdateAccountLinkView {
    @Inject
    VnptIdAccountLinkPresenter linkPresenter;
    private Unbinder unbinder;
    @BindView(R2.id.recycler_account_link_update)
    RecyclerView recyclerAccountLinkUpdate;

    private VnptIdUpdateAccountLinkAdapter adapter;
    /**
     * The adapter holds this exact list object, so it must be cleared and refilled in place, never
     * replaced.
     */
    private List<VnptIdAttrsItemDataInfo> listDataUpddate = new ArrayList<>();
    /**
     * Read from the arguments in onViewCreated; the confirm button writes the selected attributes
     * back into it before sending.
     */
    private VnptIdAccountLinkDataInfoWrapper infoWrapper;
    private VnptIdCallbackAccountLink callback;

    /**
     * Storing the wrapper in the arguments lets it be read back when the fragment is recreated.
     */
    public static VnptIdAccountLinkUpdateFragment newInstance(VnptIdAccountLinkDataInfoWrapper infoFrom) {
        Bundle args = new Bundle();
        args.putSerializable(VnptIdConstants.INTENT_UPDATE_FROM_ACCOUNT_LINK, infoFrom);
        VnptIdAccountLinkUpdateFragment fragment = new VnptIdAccountLinkUpdateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (VnptIdCallbackAccountLink) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((VnptIdBaseApplication) getActivity().getApplication()).createAccountLinkComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vnptid_fragment_account_link_update, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs after binding because it configures recyclerAccountLinkUpdate, and before
        // onViewCreated fills the list the adapter shows.
        initLayoutReferences();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            infoWrapper = (VnptIdAccountLinkDataInfoWrapper) getArguments().getSerializable(VnptIdConstants.INTENT_UPDATE_FROM_ACCOUNT_LINK);
            if (infoWrapper != null) {
                // Clearing first keeps a recreated view from showing rows twice. For example, 3
                // attributes would become 6 rows without it.
                if (listDataUpddate != null && listDataUpddate.size() > 0) {
                    listDataUpddate.clear();
                }
                listDataUpddate.addAll(infoWrapper.getAttrs());
                adapter.notifyDataSetChanged();
            }
        }
        linkPresenter.setView(this);
    }

    private void initLayoutReferences() {
        recyclerAccountLinkUpdate.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerAccountLinkUpdate.setLayoutManager(manager);
        //set adapter
        adapter = new VnptIdUpdateAccountLinkAdapter(listDataUpddate);
        recyclerAccountLinkUpdate.setAdapter(adapter);
    }

    /**
     * msgError is not shown; a fixed resource message stays until dismissed.
     */
    @Override
    public void loadingFailed(String msgError) {
        Snackbar.make(recyclerAccountLinkUpdate, R.string.vnptid_str_error_connect_server, Snackbar.LENGTH_INDEFINITE).show();
    }

    /**
     * Unbinds views before destroying the presenter.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        linkPresenter.destroy();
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

    @Override
    public void gotoListAccountLink(VnptIdResponse reponseModel) {
        // Only SUCCESS navigates back; any other status shows the response message and stays on
        // this screen.
        if (reponseModel.getStatus().equals("SUCCESS")) {
            callback.onGotoListAccontLink();
        } else {
            Snackbar.make(recyclerAccountLinkUpdate, reponseModel.getMessage(), Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Both buttons share this handler and are told apart by view id.
     */
    @OnClick({R2.id.btn_positive_accout_update, R2.id.btn_negativeupdate_account_update})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_positive_accout_update) {
            if (checkDataUpdate()) {
                // Replaces the attrs with only the selected ones. For example, [a selected, b not,
                // c selected] is sent as [a, c].
                infoWrapper.setAttrs(getDataUpdate());
                linkPresenter.updateAccount(infoWrapper);
            } else {
                Snackbar.make(recyclerAccountLinkUpdate, R.string.vnptid_str_select_info_update_account_link, Snackbar.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.btn_negativeupdate_account_update) {
            // Shows a toast and returns to the list without calling the presenter.
            Toast.makeText(getActivity(), R.string.vnptid_str_add_accountlink_susses, Toast.LENGTH_SHORT).show();
            callback.onGotoListAccontLink();
        }
    }


    /**
     * Returns true at the first selected item and false for an empty list or when nothing is
     * selected.
     */
    private boolean checkDataUpdate() {
        for (int i = 0; i < listDataUpddate.size(); i++) {
            if (listDataUpddate.get(i).isSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the selected items in their list order.
     */
    private List<VnptIdAttrsItemDataInfo> getDataUpdate() {
        List<VnptIdAttrsItemDataInfo> listDataReturn = new ArrayList<>();
        for (int i = 0; i < listDataUpddate.size(); i++) {
            if (listDataUpddate.get(i).isSelected()) {
                listDataReturn.add(listDataUpddate.get(i));
            }
        }
        return listDataReturn;
    }

    /**
     * Bound together with the click handlers in the view binding and cleared by unbind.
     */
    @BindView(R2.id.btn_positive_accout_update)
    Button btnPositiveAccoutUpdate;
    @BindView(R2.id.btn_negativeupdate_account_update)
    Button btnNegativeupdateAccountUpdate;

}
