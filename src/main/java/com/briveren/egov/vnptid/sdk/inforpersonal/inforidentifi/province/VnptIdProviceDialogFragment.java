/*
 * Shows a dialog where the user picks a province, district and ward from three cascading spinners
 * and types a street, then hands the four values to the identity presenter. The fragment is the
 * view of a presenter: it asks for lists by a numeric type, and the presenter calls back
 * updateStateProvince, updateDistProvince or updateWradProvince on the main thread. Picking a
 * state loads its districts, picking a district loads its wards, and each new district list
 * empties the ward spinner. An optional comma-separated default string preselects each level as
 * its list arrives and fills the street field.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.province;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.briveren.egov.vnptid.sdk.R;
import com.briveren.egov.vnptid.sdk.VnptIdBaseApplication;
import com.briveren.egov.vnptid.sdk.VnptIdConstants;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdIdentifiPresenter;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdProvince;
import com.briveren.egov.vnptid.sdk.util.VnptIdValidateUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VnptIdProviceDialogFragment extends DialogFragment implements VnptIdProviceDialogView {

    @BindView(R.id.spin_state)
    Spinner spinState;
    @BindView(R.id.spin_disttrict)
    Spinner spinDisttrict;
    @BindView(R.id.spin_ward)
    Spinner spinWard;
    @BindView(R.id.edt_street)
    EditText edtStreet;
    private Unbinder unbinder;
    /**
     * Backing lists for the three adapters; initViews clears them and the update callbacks refill
     * them in place.
     */
    private List<VnptIdProvince> listState = new ArrayList<>();
    private List<VnptIdProvince> listDisttrict = new ArrayList<>();
    private List<VnptIdProvince> listWard = new ArrayList<>();
    private ArrayAdapter<VnptIdProvince> stateArrayAdapter, disttrictArrayAdapter, wardArrayAdapter;
    /**
     * Read from the arguments and passed back unchanged as the first argument of
     * updateAttributesProvince.
     */
    private int typeDialog;
    /**
     * Defaults parsed from valueDefautPopup; the district and ward defaults are nulled after their
     * first use, while the state default is kept and reapplied on every state list.
     */
    private String spinStateDefault, spinDisttrictDefault, spinWardDefault, valueDefautPopup;
    /**
     * Set by newInstance and used on confirm; being static, it is shared by all instances and
     * holds the value from the latest newInstance call.
     */
    private static VnptIdIdentifiPresenter identifiPresenter;

    @Inject
    VnptIdProviceDialogPresenter proviceDialogPresenter;

    /**
     * Type and default text go into the arguments Bundle and are read back in onCreateDialog; the
     * identity presenter goes into the static field instead.
     */
    public static VnptIdProviceDialogFragment newInstance(VnptIdIdentifiPresenter identifiPresenter, int type, String valueDefautPopup) {
        VnptIdProviceDialogFragment.identifiPresenter = identifiPresenter;
        VnptIdProviceDialogFragment f = new VnptIdProviceDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(VnptIdConstants.BUNDER_ARGUMENTS_TYPE_DIALOG, type);
        bundle.putString(VnptIdConstants.BUNDER_ARGUMENTS_STRING_DEFAUT_DIALOG, valueDefautPopup);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the instance retained, onCreate runs once across configuration changes, so
        // injection happens once while onCreateDialog runs for every new dialog.
        setRetainInstance(true);
        ((VnptIdBaseApplication) getActivity().getApplication())
                .getIdentifiComponent()
                .inject(this);
        proviceDialogPresenter.setView(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.vnptid_dialog_select_province, null);
        // Binding must come before initViews, which can write the default street into edtStreet.
        unbinder = ButterKnife.bind(this, root);
        // Arguments are read before initViews because setDefautValueSpiner parses
        // valueDefautPopup.
        if (getArguments() != null) {
            typeDialog = getArguments().getInt(VnptIdConstants.BUNDER_ARGUMENTS_TYPE_DIALOG);
            valueDefautPopup = getArguments().getString(VnptIdConstants.BUNDER_ARGUMENTS_STRING_DEFAUT_DIALOG);
        }
        // Reattached on every dialog because onDestroyView calls presenter.destroy, which drops
        // the view; without this a retained fragment would get no list updates.
        proviceDialogPresenter.setView(this);
        initViews();
        Dialog alertDialog = new Dialog(getActivity());
        alertDialog.setContentView(root);
        alertDialog.show();
        return alertDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The dialog window exists by onStart, so full width and content height are applied
            // here.
            int width = RelativeLayout.LayoutParams.MATCH_PARENT;
            int height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    private void initViews() {
        // Defaults are parsed before the first load so updateStateProvince can apply them when the
        // state list arrives.
        setDefautValueSpiner();
        listState.clear();
        listDisttrict.clear();
        listWard.clear();
        // Type 4 asks for the cached state list, and the presenter falls back to a network load of
        // type 1 when that list is empty; the level is ignored for this type.
        proviceDialogPresenter.getProvince(4, -1);

        // The adapters wrap the lists cleared above, so the spinners start empty until the
        // presenter responds.
        disttrictArrayAdapter = new ArrayAdapter<>(getActivity().getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, listDisttrict);
        disttrictArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinDisttrict.setAdapter(disttrictArrayAdapter);

        stateArrayAdapter = new ArrayAdapter<>(getActivity().getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, listState);
        stateArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinState.setAdapter(stateArrayAdapter);

        wardArrayAdapter = new ArrayAdapter<>(getActivity().getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, listWard);
        wardArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinWard.setAdapter(wardArrayAdapter);

        spinDisttrict.setOnItemSelectedListener(disttrict_listener);
        spinState.setOnItemSelectedListener(state_listener);
        spinWard.setOnItemSelectedListener(ward_listener);
    }

    private AdapterView.OnItemSelectedListener disttrict_listener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 never starts a ward load; any other district's id is sent as the parent
            // with type 3.
            if (position > 0) {
                VnptIdValidateUtils.customErrorResetSpin(spinDisttrict);
                VnptIdProvince selectProvince = (VnptIdProvince) spinDisttrict.getItemAtPosition(position);
                Log.d("SpinnerCountry", "onItemSelected: state: " + selectProvince.getId());
                proviceDialogPresenter.getProvince(3, selectProvince.getId());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    private AdapterView.OnItemSelectedListener state_listener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // Type 2 loads the districts under the selected state's id; position 0 is skipped.
            if (position > 0) {
                VnptIdValidateUtils.customErrorResetSpin(spinState);
                VnptIdProvince selectProvince = (VnptIdProvince) spinState.getItemAtPosition(position);
                Log.d("SpinnerCountry", "onItemSelected: state: " + selectProvince.getId());
                proviceDialogPresenter.getProvince(2, selectProvince.getId());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    private AdapterView.OnItemSelectedListener ward_listener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Ward is the last level, so a selection only clears the error mark.
            VnptIdValidateUtils.customErrorResetSpin(spinWard);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    @Override
    public void updateStateProvince(List<VnptIdProvince> listProvince) {
        // A new adapter is set rather than notifying the old one. If a state default exists,
        // getIndex finds it by case-insensitive text (0 when absent), and a nonzero selection
        // fires state_listener, which starts the district load and through it the ward load.
        listState.clear();
        listState.addAll(listProvince);
        stateArrayAdapter = new ArrayAdapter<>(getActivity().getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, listState);
        stateArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinState.setAdapter(stateArrayAdapter);
        if (spinStateDefault != null) {
            spinState.setSelection(getIndex(spinState, spinStateDefault));
        }
    }

    @Override
    public void updateDistProvince(List<VnptIdProvince> listProvince) {
        listDisttrict.clear();
        listDisttrict.addAll(listProvince);
        disttrictArrayAdapter = new ArrayAdapter<>(getActivity().getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, listDisttrict);
        disttrictArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinDisttrict.setAdapter(disttrictArrayAdapter);
        // Cleared after one use so districts loaded later for another state do not jump back to
        // the default.
        if (spinDisttrictDefault != null) {
            spinDisttrict.setSelection(getIndex(spinDisttrict, spinDisttrictDefault));
            spinDisttrictDefault = null;
        }
        // Wards of the previous district no longer apply, so the ward spinner is emptied until a
        // district is chosen.
        resetSpinnerWrad();
    }

    @Override
    public void updateWradProvince(List<VnptIdProvince> listProvince) {
        listWard.clear();
        listWard.addAll(listProvince);
        wardArrayAdapter = new ArrayAdapter<>(getActivity().getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, listWard);
        wardArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinWard.setAdapter(wardArrayAdapter);
        // Applied once, like the district default, so later ward lists keep their first item
        // selected.
        if (spinWardDefault != null) {
            spinWard.setSelection(getIndex(spinWard, spinWardDefault));
            spinWardDefault = null;
        }
    }

    /**
     * Empties listWard and installs a fresh adapter over it, leaving the ward spinner with no
     * items.
     */
    private void resetSpinnerWrad() {
        listWard.clear();
        wardArrayAdapter = new ArrayAdapter<>(getActivity().getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, listWard);
        wardArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinWard.setAdapter(wardArrayAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending loads are disposed and the view dropped before the bindings are cleared, so no
        // list callback reaches the unbound spinners.
        proviceDialogPresenter.destroy();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_negative)
    public void onViewClicked() {
        // validate the state, district and ward selections
        if (VnptIdValidateUtils.compareValidateDataSpin(spinState, spinDisttrict, spinWard)) {
            // Each value is the selected item's toString and the street is trimmed; arguments go
            // ward, district, state, street, innermost level first.
            String valuespinWard = spinWard.getSelectedItem().toString();
            String valuespinDisstrict = spinDisttrict.getSelectedItem().toString();
            String valuespinState = spinState.getSelectedItem().toString();
            String valueEdtStreet = edtStreet.getText().toString().trim();
            identifiPresenter.updateAttributesProvince(typeDialog, valuespinWard, valuespinDisstrict, valuespinState, valueEdtStreet);
            // Dismissal follows the hand-off, so a failed validation keeps the dialog open.
            dismiss();
        }
    }

    /**
     * The default is read from its end: "A, B, C, D" gives state D, district C, ward B and street
     * A. With two parts only state and district are set; with five or more, pieces before the
     * fourth from last are dropped. A null or empty string sets nothing.
     */
    private void setDefautValueSpiner() {
        if (valueDefautPopup != null && !valueDefautPopup.isEmpty()) {
            String[] splitProvine = valueDefautPopup.split(",");
            int length = splitProvine.length;
            spinStateDefault = splitProvine[length - 1].trim();
            if (length > 1)
                spinDisttrictDefault = splitProvine[length - 2].trim();
            if (length > 2)
                spinWardDefault = splitProvine[length - 3].trim();
            if (length > 3)
                edtStreet.setText(splitProvine[length - 4].trim());
        }
    }

    /**
     * Linear scan comparing each item's toString ignoring case; with items ["--", "Alpha"] and
     * "alpha" it returns 1, and it returns 0 when nothing matches.
     */
    private int getIndex(Spinner spinner, String myString) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                return i;
            }
        }
        return 0;
    }

}
