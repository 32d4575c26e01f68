/*
 * Shows the user's identity attributes in a RecyclerView and lets the user edit and submit them.
 * Once the view is created, the fragment registers with the injected presenter, shows the progress
 * bar and requests the attributes; showAttributes then fills attributesList, which the adapter
 * renders. The edit menu item copies the list into attributesListClone and turns on edit mode.
 * Tapping an attribute opens a date picker, a gender chooser or the province dialog, and each
 * writes its result back into attributesList. The positive button validates the list and sends it
 * to the presenter; the negative button, or a failed update, restores the copy.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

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
import com.briveren.egov.vnptid.sdk.VnptIdBaseApplication;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.province.VnptIdProviceDialogFragment;
import com.briveren.egov.vnptid.sdk.util.VnptIdValidateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class VnptIdInforIndentifiFragment extends Fragment implements VnptIdIdentifiView, DatePickerDialog.OnDateSetListener {
    private Unbinder unbinder;
    private Callback mCallback;
    private RecyclerView.Adapter adapter;
    /**
     * The adapter holds this same list, so it is always changed in place and followed by
     * notifyDataSetChanged; assigning a new list here would leave the adapter showing the old one.
     */
    List<VnptIdAttributes> attributesList = new ArrayList<>();
    /**
     * Copy taken by editAttribute; used to restore values on cancel and to detect a change to the
     * first attribute after a successful update.
     */
    List<VnptIdAttributes> attributesListClone = new ArrayList<>();
    /**
     * The attribute whose dialog was opened last; the date, gender and province callbacks write
     * their result into it.
     */
    private VnptIdAttributes attributesUpdate;

    @Inject
    VnptIdIdentifiPresenter identifiPresenter;
    @BindView(R.id.movies_listing)
    RecyclerView moviesListing;
    @BindView(R.id.ll_edit_infor)
    LinearLayout llEditInfor;
    @BindView(R.id.ll_progressbar)
    LinearLayout llProgressbar;
    /**
     * Edit-mode flag; every changeStatusBottom call flips it, so calls must come in on/off pairs.
     */
    private boolean isChangeBottom;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Callback; otherwise this cast throws
        // ClassCastException.
        this.mCallback = (Callback) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        VnptIdBaseApplication application = (VnptIdBaseApplication) getActivity().getApplication();
        // Fills identifiPresenter; the component created here is released in onDestroy.
        application.createIdentifiComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vnptid_fragment_infor_indentifi, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Builds the adapter before the view is returned, so it already exists when onViewCreated
        // starts the load that ends in notifyDataSetChanged.
        initLayoutReferences();
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.vnptid_action_edit) {
            mCallback.onEditMenuOnclick();
            editAttribute();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before attributesUser, since the presenter's handlers call back into this
        // view.
        identifiPresenter.setView(this);
        llProgressbar.setVisibility(View.VISIBLE);
        identifiPresenter.attributesUser();
        identifiPresenter.resetProvince();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void loadingFailed(String errorMessage) {
        llProgressbar.setVisibility(View.GONE);
        // The presenter's errorMessage is not shown; a fixed connection-error string stays on
        // screen until the user dismisses it.
        Snackbar.make(moviesListing, R.string.vnptid_str_error_connect_server,
                Snackbar.LENGTH_INDEFINITE).show();
    }

    @Override
    public void showAttributes(List<VnptIdAttributes> attributesList) {
        llProgressbar.setVisibility(View.GONE);
        this.attributesList.clear();
        this.attributesList.addAll(attributesList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttributesClicked(VnptIdAttributes attributes) {
        dialogAction(attributes);
    }

    @Override
    public void updateAttributes(VnptIdResponse attributes) {
        mCallback.onEditMenuReset();
        llProgressbar.setVisibility(View.GONE);
        // Only a status of exactly "SUCCESS" counts as success; a null response or any other
        // status restores the copy taken when editing began.
        if (attributes != null && attributes.getStatus().equals("SUCCESS")) {
            // Compares the first attribute with the copy; if its value changed, the new value is
            // posted as a sticky EventBus event. Both lists must be non-empty here.
            if (!attributesList.get(0).getValue().equals(attributesListClone.get(0).getValue())) {
                EventBus.getDefault().postSticky(new VnptIdMessageNameEventBus(attributesList.get(0).getValue()));
            }
            // Edit mode was turned on by editAttribute, so this flip turns it off and locks the
            // rows again.
            changeStatusBottom();
        } else {
            cancelAttributeUpdate();
        }
    }

    @Override
    public void updateAttributeBirth(String village, String district, String province, String address) {

        // Example: address "12 Main", village "A", district "B", province "C" gives "12 Main, A,
        // B, C"; a null or empty address gives "A, B, C". The street attribute gets the raw
        // address.
        String lastAdd = (address == null || address.isEmpty()) ? "" : (address + ", ");
        String value = lastAdd + village + ", " + district + ", " + province;
        updateAttributes("birthPlace", value);
        updateAttributes("wardBirthPlace", village);
        updateAttributes("districtBirthPlace", district);
        updateAttributes("stateBirthPlace", province);
        updateAttributes("streetBirthPlace", address);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateAttributeHomeTown(String village, String district, String province, String address) {
        String lastAdd = (address == null || address.isEmpty()) ? "" : (address + ", ");
        String value = lastAdd + village + ", " + district + ", " + province;
        updateAttributes("homeTown", value);
        updateAttributes("wardHomeTown", village);
        updateAttributes("districtHomeTown", district);
        updateAttributes("stateHomeTown", province);
        updateAttributes("streetHomeTown", address);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateAttributeAddrees(String village, String district, String province, String address) {
        String lastAdd = (address == null || address.isEmpty()) ? "" : (address + ", ");
        String value = lastAdd + village + ", " + district + ", " + province;
        updateAttributes("currentAddress", value);
        updateAttributes("wardCurrentAddress", village);
        updateAttributes("districtCurrentAddress", district);
        updateAttributes("stateCurrentAddress", province);
        updateAttributes("streetCurrentAddress", address);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateAttributePermanent(String village, String district, String province, String address) {
        // Builds the same combined text as the other three address methods, in a single
        // expression.
        String value = address != null && !address.isEmpty() ?
                (address + ", " + village + ", " + district + ", " + province) : village + ", " + district + ", " + province;
        updateAttributes("permanentAddress", value);
        updateAttributes("wardPermanentAddress", village);
        updateAttributes("districtPermanentAddress", district);
        updateAttributes("statePermanentAddress", province);
        updateAttributes("streetPermanentAddress", address);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.btn_positive, R.id.btn_negative})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_positive:
                updateAttributeToServer();
                break;
            case R.id.btn_negative:
                cancelAttributeUpdate();
                break;
        }
    }

    private void initLayoutReferences() {
        moviesListing.setHasFixedSize(true);
        // Set a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        moviesListing.setLayoutManager(layoutManager);
        // The adapter takes this fragment as its click target, so taps on rows arrive in
        // onAttributesClicked.
        adapter = new VnptIdAttributesListingAdapter(attributesList, this);
        moviesListing.setAdapter(adapter);
    }

    private void showDialogProvince(int type) {
        // Passes the presenter so the dialog can call updateAttributesProvince, which routes back
        // to one of the four address methods here.
        VnptIdProviceDialogFragment dialogFragment = VnptIdProviceDialogFragment.newInstance(
                identifiPresenter, type, attributesUpdate.getValue());
        dialogFragment.show(getFragmentManager(), "Select Quantity");
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePicker months start at 0, so 1 is added; 5 March 1990 becomes "5/3/1990", with no
        // zero padding.
        String dateValue = dayOfMonth + "/" + (month + 1) + "/" + year;
        updateAttributes(dateValue);
    }

    private void changeStatusBottom() {
        isChangeBottom = !isChangeBottom;
        if (isChangeBottom) {
            llEditInfor.setVisibility(View.VISIBLE);
        } else {
            llEditInfor.setVisibility(View.GONE);
        }
        if (attributesList != null && attributesList.size() > 0) {
            for (VnptIdAttributes attr : attributesList) {
                attr.setAbleEdit(isChangeBottom);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void showDialogPicker() {

        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Parses the stored value as day/month/year split on "/", converting the month back to
        // 0-based; "5/3/1990" opens on year 1990, month 2, day 5. The value needs at least three
        // parts.
        if (attributesUpdate.getValue() != null && !attributesUpdate.getValue().isEmpty()) {
            String selectDate = attributesUpdate.getValue();
            String[] dateSplit = selectDate.split("/");
            year = Integer.valueOf(dateSplit[2]);
            month = Integer.valueOf(dateSplit[1]) - 1;
            day = Integer.valueOf(dateSplit[0]);

        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, year,
                month, day);
        // c still holds the current date, so the earliest selectable date becomes 150 years before
        // today.
        c.add(Calendar.YEAR, -150);
        datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
        datePickerDialog.show();

    }

    private void showDialogGender() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.vnptid_str_chon_gioi_tinh);

        String[] items = {"By Zip", "By Category"};
        builder.setItems(R.array.vnptid_items_gender, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                // Stores the 1-based position of the chosen item as text: the first item gives
                // "1", the second "2".
                if (i > -1) {
                    String value = (i + 1) + "";
                    updateAttributes(value);
                }
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    private void updateAttributes(String value) {

        if (attributesUpdate != null) {
            // Finds the tapped attribute by indexOf, so it must still be in attributesList.
            int index = attributesList.indexOf(attributesUpdate);
            attributesList.get(index).setValue(value);
            adapter.notifyDataSetChanged();
        }
    }

    private void dialogAction(VnptIdAttributes attributes) {
        attributesUpdate = attributes;
        // Routes by display label: these two labels get the date picker and the gender chooser,
        // and every other label opens the province dialog.
        if (attributes.getLabel().equals("Ngày sinh")) {
            showDialogPicker();
        } else if (attributes.getLabel().equals("Giới tính")) {
            showDialogGender();
        } else {
            showDialogProvince(getTypeDialog());
        }
    }

    private void editAttribute() {
        // Copies field by field into new objects, so edits made to attributesList while editing do
        // not change this copy.
        attributesListClone.clear();
        for (VnptIdAttributes at : attributesList) {
            VnptIdAttributes atClone = new VnptIdAttributes();
            atClone.setName(at.getName());
            atClone.setId(at.getId() != null ? at.getId(): null);
            atClone.setLabel(at.getLabel());
            atClone.setValue(at.getValue());
            atClone.setAbleEdit(at.isAbleEdit());
            atClone.setVisible(at.getVisible());
            atClone.setType(at.getType());
            attributesListClone.add(atClone);
        }
        changeStatusBottom();
    }


    private void updateAttributeToServer() {
        // The progress bar appears only after validation passes; a failed rule shows its own
        // message and sends nothing.
        if (validateData()) {
            llProgressbar.setVisibility(View.VISIBLE);
            identifiPresenter.updateAttributes(attributesList);
        }

    }

    private boolean validateData() {
        // Stops at the first failing rule and shows that rule's message. Names are compared
        // ignoring case; the first five rules show their message when
        // VnptIdValidateUtils.isTextValid returns true for the value.
        for (int i = 0; i < attributesList.size(); i++) {
            if (attributesList.get(i).getName().equalsIgnoreCase("cn") &&
                    VnptIdValidateUtils.isTextValid(attributesList.get(i).getValue())) {
                Snackbar.make(moviesListing, R.string.vnptid_str_validate_ho_ten, Snackbar.LENGTH_LONG).show();
                return false;
            }
            if (attributesList.get(i).getName().equalsIgnoreCase("gender") &&
                    VnptIdValidateUtils.isTextValid(attributesList.get(i).getValue())) {
                Snackbar.make(moviesListing, R.string.vnptid_str_validate_gender, Snackbar.LENGTH_LONG).show();
                return false;
            }
            if (attributesList.get(i).getName().equalsIgnoreCase("dateOfBirth") &&
                    VnptIdValidateUtils.isTextValid(attributesList.get(i).getValue())) {
                Snackbar.make(moviesListing, R.string.vnptid_str_validate_datebirthday, Snackbar.LENGTH_LONG).show();
                return false;
            }
            if (attributesList.get(i).getName().equalsIgnoreCase("birthPlace") &&
                    VnptIdValidateUtils.isTextValid(attributesList.get(i).getValue())) {
                Snackbar.make(moviesListing, R.string.vnptid_str_validate_birth_Place, Snackbar.LENGTH_LONG).show();
                return false;

            }

            // A mobile value must pass two checks, and the first failing check decides which
            // message is shown.
            if (attributesList.get(i).getName().equalsIgnoreCase("mobile")) {
                if (VnptIdValidateUtils.isTextValid(attributesList.get(i).getValue())) {
                    Snackbar.make(moviesListing, R.string.vnptid_str_validate_nunber_phone, Snackbar.LENGTH_LONG).show();
                    return false;
                } else if (!VnptIdValidateUtils.isValidPhoneNumber(attributesList.get(i).getValue())) {
                    Snackbar.make(moviesListing, R.string.vnptid_str_phone_validate, Snackbar.LENGTH_LONG).show();
                    return false;
                }
            }
            if (attributesList.get(i).getName().equalsIgnoreCase("mail")) {

               // The mail message appears only when isTextValid and isEmailValid both return
               // false.
               if(!VnptIdValidateUtils.isTextValid(attributesList.get(i).getValue()) && !VnptIdValidateUtils.isEmailValid(attributesList.get(i).getValue())){
                    Snackbar.make(moviesListing, R.string.vnptid_str_email_validate, Snackbar.LENGTH_LONG).show();
                    return false;
                }


            }


        }

        return true;
    }

    private void cancelAttributeUpdate() {
        mCallback.onEditMenuReset();
        // Refills the list with the copy's own objects, so the two lists then share entries until
        // the next editAttribute call.
        attributesList.clear();
        attributesList.addAll(attributesListClone);
        // Flips edit mode; this runs after an update fails as well as on the negative button.
        changeStatusBottom();
    }

    private void updateAttributes(String name, String value) {
        // Sets only the first attribute with exactly this name; a name not in the list changes
        // nothing.
        for (VnptIdAttributes attr : attributesList) {
            if (attr.getName().equals(name)) {
                attr.setValue(value);
                break;
            }
        }
    }

    //type= 1 : dia diem sinh
    //type= 2 : home town
    //type= 3 : permanent address
    //type= 4 : current address
    private int getTypeDialog() {
        // Turns the label into the type code that updateAttributesProvince reads; any label not
        // listed here gives 1.
        switch (attributesUpdate.getLabel()) {
            case "Quê quán":
                return 2;
            case "Địa chỉ hiện tại":
                return 4;
            case "Địa chỉ thường trú":
                return 3;
            default:
                return 1;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the presenter's pending calls and clears its view before the bound widgets are
        // set to null.
        identifiPresenter.destroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the component created in onCreate.
        VnptIdBaseApplication baseApplication = (VnptIdBaseApplication) getActivity().getApplication();
        baseApplication.releaseIdentifiComponent();
        if (llProgressbar != null) {
            llProgressbar.setVisibility(View.GONE);
        }
    }


    /**
     * Implemented by the host activity: onEditMenuOnclick runs when the edit menu item is pressed,
     * and onEditMenuReset runs when an update result arrives or an edit is cancelled.
     */
    public interface Callback {
        public void onEditMenuOnclick();

        public void onEditMenuReset();

    }
}
