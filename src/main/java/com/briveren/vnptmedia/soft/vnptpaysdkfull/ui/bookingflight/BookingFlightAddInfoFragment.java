/*
 * Collects each passenger's name, sex and birth date, plus one contact's name, phone and email,
 * for a flight search passed in through the fragment arguments. It validates these fields and then
 * starts the booking. onCreateView builds one CustomerInput per adult, child and infant into
 * mList, which the RecyclerView adapter shows and edits. The Continue button runs
 * setButtonContinue, which checks passengers in list order and then the contact fields, recording
 * where it stopped in position, elementContactError and focusView. On success createTicket builds
 * the order input and flight legs and asks for add-on services. With no add-ons it creates the
 * order and opens the review screen; otherwise it opens the baggage add-on screen with the same
 * data.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bookingflight.BookingFlightAddInfoRecylerAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.AddonServiceCompleted;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.flynow.CreateOrderTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.flynow.GetAddonServiceTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.BaggageDepartObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.BaggageReturnObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.ContactInfoObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CustomerInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CustomerValues;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.DataAddOnServiceFlyNowResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.DepartAddonsObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.FlightInfoObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.FnSelectObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.GetAddonServiceFlyNowRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.GuestInforObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.ReturnAddonsObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingFlightAddInfoFragment extends Fragment {
    private static final String TAG = BookingFlightAddInfoFragment.class.getName();
    /**
     * Inflated once and kept. onCreateView reuses it when the fragment's view is recreated, for
     * example on return from the back stack, so the passenger and contact data already entered
     * stay on screen.
     */
    private View view;
    private RecyclerView mRecyclerView;
    /**
     * One entry per passenger, in the order adults, children, infants. Only children.get(0) of
     * each entry is read or written here; it holds the name, sex, dob, title, expand flag and
     * error code that the adapter displays.
     */
    private ArrayList<CustomerInput> mList;
    private BookingFlightAddInfoRecylerAdapter mAdapter;
    private LinkedHashMap<String, String> expandableListDetail;
    private ImageView mBack;
    private LinearLayout mContactInputLayout;
    private RelativeLayout mContactLayout;
    private EditText tvName, tvPhoneNumber, tvEmail;
    private TextView invalidNameError, invalidPhoneError, invalidEmailError;
    private Button mContinue;
    private SearchFlyRequest mSearchFlyRequest = null;
    private OutboundObject outboundObject;
    private InboundObject inboundObject;
    /**
     * Both times are taken from the arguments and passed on unchanged to whichever screen
     * createTicket opens next.
     */
    private String departTime = "";
    private String returnTime = "";
    private GetAddonServiceTask mAuthTask = null;
    private List<DepartAddonsObject> mDepartAddonsObject = null;
    private List<DepartAddonsObject> mReturnAddonsObject = null;
    private CreateOrderTask mCreateOrder = null;
    /**
     * View to focus after a failed Continue. The validation methods and the click handler set it,
     * and it is not cleared between clicks.
     */
    private View focusView = null;
    /**
     * Which contact field failed in setButtonContinue: 1 for name, 2 for phone, 3 for email, -1
     * for none.
     */
    private int elementContactError;
    private int elementHolderError;
    private String msgError = "";
    /**
     * Set by checkBirthdayContinue when an adult is older than 100. It is reset at the start of
     * every validation and read by the Continue handler to ask for confirmation before booking.
     */
    private boolean warningAge = false;
    /**
     * Index of the passenger setButtonContinue checked last. This is the first failing passenger
     * when validation stops early, otherwise the last entry in mList.
     */
    private int position;

    /**
     * Validates the birth date of the passenger at pos and returns whether it is acceptable,
     * showing or hiding the row's error text when its view holder is on screen. It first checks
     * the date string's format and that the date lies in the past. It then checks the passenger's
     * age on the travel date against the rule for the title. Only setButtonContinue calls it,
     * after the dob is known to be non-empty.
     */
    private boolean checkBirthdayContinue(int pos) {
        // Null when the row is not laid out, for example when scrolled off. Validation still runs,
        // but every UI step below is skipped for that row.
        BookingFlightAddInfoRecylerAdapter.AddInfoViewHolder holder = (BookingFlightAddInfoRecylerAdapter.AddInfoViewHolder) mRecyclerView.findViewHolderForAdapterPosition(pos);
        boolean isValid;
        boolean isBadFormat = false;
        String[] date_parts = null;
        String[] dob_parts = null;
        try {
            // Age is measured on the return date for round trips and on the depart date otherwise.
            // That string is split on '-' and read as year, month, day below.
            date_parts = mSearchFlyRequest.getSearchFlightInput().getIsRoundTrip() ? mSearchFlyRequest.getSearchFlightInput().getReturnTime().split("-") : mSearchFlyRequest.getSearchFlightInput().getDepartTime().split("-");
            // The dob is expected as day/month/year, for example a 10-character dd/MM/yyyy string
            // that splits into three parts.
            dob_parts = mList.get(pos).children.get(0).getDob().split("/");
            // A dob that is not exactly 10 characters, or has fewer than three parts, counts as a
            // format error and gets the generic invalid-dob message.
            if (mList.get(pos).children.get(0).getDob().length() != 10 || !(dob_parts.length >= 3)) {
                isBadFormat = true;
                isValid = false;
            } else {
                // A well-formed dob must also lie before the current time and pass
                // Utility.isValidBirthday.
                isValid = DateProc.StringMMDDYYYYHHMMSS2Timestamp(mList.get(pos).children.get(0).getDob() + " 00:00:00").compareTo(DateProc.createTimestamp()) < 0
                        && Utility.isValidBirthday(mList.get(pos).children.get(0).getDob());
            }
        } catch (Exception e) {
            // Any failure in this block sets isValid to true and leaves the decision to the age
            // block below. If the strings were never split, that block's parse throws too and
            // marks the date invalid.
            isValid = true;
        }

        if (!isValid && holder != null) {
            // failures while showing the error message are ignored
            try {
                focusView = holder.getDobInput();
                // Format errors use the resource message. A well-formed but rejected date gets the
                // fixed text asking for a correct birth date.
                if (isBadFormat) {
                    holder.getInvalidDobError().setText(getResources().getString(R.string.invalid_dob));
                    holder.getInvalidDobError().setVisibility(View.VISIBLE);
                } else {
                    holder.getInvalidDobError().setVisibility(View.VISIBLE);
                    holder.getInvalidDobError().setText("Bạn vui lòng nhập đúng ngày tháng năm sinh");
                }
            } catch (Exception e) {
            }
        }

        // Clears a previous dob error once the first check passes; the age checks below may show
        // it again.
        if (isValid) {
            if (holder != null) {
                if (holder.getInvalidDobError().isShown()) {
                    holder.getInvalidDobError().setVisibility(View.GONE);
                }
            }
        }


        // Second check: the age on the travel date must fit the passenger type taken from the
        // row's title. It runs even when the first check failed, so its messages replace the
        // earlier text.
        try {
            Calendar dob = Calendar.getInstance();
            // Calendar.set takes (year, month, day), so the dob parts are used in reverse order
            // while the travel-date parts are used as they come.
            dob.set(Integer.parseInt(dob_parts[2]), Integer.parseInt(dob_parts[1]), Integer.parseInt(dob_parts[0]));
            Calendar dep = Calendar.getInstance();
            dep.set(Integer.parseInt(date_parts[0]), Integer.parseInt(date_parts[1]), Integer.parseInt(date_parts[2]));
            // Age in whole years from birth to the travel date, computed by DateProc.getAge.
            int age = DateProc.getAge(dob.getTime(), dep.getTime());
            PLog.e(TAG, PLog.LogCategory.UI, "==AGE" + age + "");
            // Rejects impossible components: a day of 0 or above 31, a month of 0 or above 12, or
            // a year below 1000.
            if (Integer.parseInt(dob_parts[0]) == 0 || Integer.parseInt(dob_parts[0]) > 31 || Integer.parseInt(dob_parts[1]) > 12 || Integer.parseInt(dob_parts[1]) == 0 || Integer.parseInt(dob_parts[2]) < 1000) {
                isValid = false;
                if (holder != null) {
                    focusView = holder.getDobInput();
                    holder.getInvalidDobError().setText(getString(R.string.invalid_dob));
                    holder.getInvalidDobError().setVisibility(View.VISIBLE);
                }
            } else {
                // Titles built by getListData start with the type label, so contains() picks the
                // type. Adults must be at least 12 on the travel date; an adult aged 11 is
                // rejected.
                if (mList.get(pos).children.get(0).getTitle().contains("Người lớn") && age < 12) {
                    isValid = false;
                    if (holder != null) {
                        focusView = holder.getDobInput();
                        holder.getInvalidDobError().setText("Tuổi của người lớn phải lớn hơn hoặc bằng 12");
                        holder.getInvalidDobError().setVisibility(View.VISIBLE);
                    }

                } else if (mList.get(pos).children.get(0).getTitle().contains("Người lớn") && age > 100) {
                    // An adult older than 100 is accepted but flags warningAge. This branch also
                    // sets isValid to true when the first check had failed.
                    isValid = true;
                    warningAge = true;
                    if (holder != null) {
                        focusView = holder.getDobInput();
                    }
                } else if (mList.get(pos).children.get(0).getTitle().contains("Trẻ em") && (age >= 12 || age < 2)) {
                    // Children must be from 2 to 11 inclusive; ages 1 and 12 are both rejected
                    // with the same message.
                    isValid = false;
                    if (holder != null) {
                        focusView = holder.getDobInput();
                        if (!(age < 12 && age >= 2)) {
                            holder.getInvalidDobError().setText("Tuổi của trẻ em từ 2 đến 11 tuổi");
                        }
                        holder.getInvalidDobError().setVisibility(View.VISIBLE);
                    }

                } else if (mList.get(pos).children.get(0).getTitle().contains("Em bé") && age >= 2) {
                    // Infants must be under 2; an age of 2 or more is rejected.
                    isValid = false;
                    if (holder != null) {
                        focusView = holder.getDobInput();
                        holder.getInvalidDobError().setText("Tuổi của em bé phải nhỏ hơn 2");
                        holder.getInvalidDobError().setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception ex) {
            PLog.e(TAG, PLog.LogCategory.UI, "==AGEEXX" + ex.getMessage());
            // Any parse or index failure in the age block, such as a non-numeric part or too few
            // parts, marks the date invalid with the generic message.
            isValid = false;
            if (holder != null) {
                focusView = holder.getDobInput();
                holder.getInvalidDobError().setText(getString(R.string.invalid_dob));
                holder.getInvalidDobError().setVisibility(View.VISIBLE);
            }
        }
        // A failing row is expanded so its error text is visible. notifyItemChanged makes the
        // adapter rebind that row with the new state.
        if (!isValid) {
            if (holder != null) {
                if (!mList.get(pos).children.get(0).isExpand()) {
                    mList.get(pos).children.get(0).setExpand(true);
                    mAdapter.notifyItemChanged(pos);
                }
            }
        }

        // A passing passenger hides all three contact errors, so messages from an earlier Continue
        // do not linger while passengers are checked again.
        if (isValid) {
            if (invalidEmailError.isShown()) {
                invalidEmailError.setVisibility(View.GONE);
            }
            if (invalidPhoneError.isShown()) {
                invalidPhoneError.setVisibility(View.GONE);
            }
            if (invalidNameError.isShown()) {
                invalidNameError.setVisibility(View.GONE);
            }
        }

        return isValid;
    }


    /**
     * Builds the screen only on the first call and returns the cached view afterwards. Listeners,
     * the passenger list and the adapter are therefore created once per fragment instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.booking_flight_traveler_detail, container, false);
            mBack = view.findViewById(R.id.ivBack);
            mBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            // Values are read in order. If one cast throws, the values after it keep their
            // defaults and the error is only logged.
            if (getArguments() != null) {
                try {
                    mSearchFlyRequest = (SearchFlyRequest) getArguments().getSerializable("searchFlyRequest");
                    departTime = getArguments().getString("departTime");
                    returnTime = getArguments().getString("returnTime");
                    outboundObject = (OutboundObject) getArguments().getSerializable("outboundObject");
                    inboundObject = (InboundObject) getArguments().getSerializable("inboundObject");
                } catch (Exception ex) {
                    PLog.e(TAG, PLog.LogCategory.UI, "====ex = " + ex.getMessage());
                }
            }


            // The passenger list and adapter are created only when a search request was received.
            if (mSearchFlyRequest != null) {
                mList = new ArrayList<>();
                // getListData fills mList as a side effect and must run before the adapter is
                // built around mList.
                expandableListDetail = getListData(mSearchFlyRequest.getSearchFlightInput().getAdults(),
                        mSearchFlyRequest.getSearchFlightInput().getChild(),
                        mSearchFlyRequest.getSearchFlightInput().getInf());

                mRecyclerView = view.findViewById(R.id.recyclerView);
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                // The adapter shares mList, so the edits it makes to each passenger are what the
                // validation and order code here read.
                mAdapter = new BookingFlightAddInfoRecylerAdapter(getActivity(), mList, getActivity().getSupportFragmentManager());
                mRecyclerView.setAdapter(mAdapter);
            }

            mContactInputLayout = view.findViewById(R.id.contactInputLayout);
            mContactLayout = view.findViewById(R.id.contactLayout);
            // Tapping the contact header toggles the contact input block between shown and hidden.
            mContactLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContactInputLayout.isShown()) {
                        mContactInputLayout.setVisibility(View.GONE);
                    } else {
                        mContactInputLayout.setVisibility(View.VISIBLE);
                    }
                }
            });

            //--------------------------------------------Name input ---------------------------------------------
            tvName = view.findViewById(R.id.nameInput);
            final LinearLayout nameInputLayout = view.findViewById(R.id.nameInputLayout);
            // Each contact field highlights its container while focused and restores the default
            // background when focus leaves.
            tvName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        nameInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                    } else {
                        nameInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                    }
                }
            });
            invalidNameError = view.findViewById(R.id.invalid_name_error);

            //--------------------------------------------Phone Number input ---------------------------------------------
            tvPhoneNumber = view.findViewById(R.id.phoneInput);
            final LinearLayout phoneInputLayout = view.findViewById(R.id.phoneInputLayout);
            tvPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        phoneInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                    } else {
                        phoneInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                    }
                }
            });
            invalidPhoneError = view.findViewById(R.id.invalid_phone_error);

            //--------------------------------------------Email input ---------------------------------------------
            tvEmail = view.findViewById(R.id.emailInput);
            final LinearLayout emailInputLayout = view.findViewById(R.id.emailInputLayout);
            tvEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        emailInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                    } else {
                        emailInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                    }
                }
            });
            invalidEmailError = view.findViewById(R.id.invalid_email_error);

            mContinue = view.findViewById(R.id.continue_button);
            // Validates everything, then either books or points the user at the first error found.
            mContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean result = setButtonContinue();
                    if (result) {
                        // When an adult is over 100, booking waits for confirmation in a dialog.
                        // The neutral button only closes the dialog; the positive button books.
                        if (warningAge) {
                            new AwesomeInfoDialog(getContext())
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setMessage("Lớn hơn 100 tuổi, bạn cân nhắc khi sử dụng dịch vụ.")
                                    .setNeutralButtonText("Bỏ qua")
                                    .setPositiveButtonText(getString(R.string.continues))
                                    .setNeutralButtonClick(new Closure() {
                                        @Override
                                        public void exec() {

                                        }
                                    }).setPositiveButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    createTicket();
                                }
                            })
                                    .show();
                        } else {
                            createTicket();
                        }
                    } else {
                        // On failure, position and elementContactError tell which passenger or
                        // contact field stopped validation.
                        BookingFlightAddInfoRecylerAdapter.AddInfoViewHolder holder = (BookingFlightAddInfoRecylerAdapter.AddInfoViewHolder) mRecyclerView.findViewHolderForAdapterPosition(position);

                        // A passenger error (1 name, 2 sex, 3 dob) takes priority. Contact fields
                        // were not checked in that case, so their old messages are hidden.
                        if (mList.get(position).children.get(0).getError() > 0) {
                            goneContactError();
                            if (holder != null) {
                                // Maps the error code to the input to focus. With no holder, the
                                // focus target keeps whatever value it had before.
                                switch (mList.get(position).children.get(0).getError()) {
                                    case 1:
                                        focusView = holder.getNameInput();
                                        break;
                                    case 2:
                                        focusView = holder.getSexInput();
                                        break;
                                    case 3:
                                        focusView = holder.getDobInput();
                                        break;
                                }
                            }
                            if (!mList.get(position).children.get(0).isExpand()) {
                                mList.get(position).children.get(0).setExpand(true);

                            }

                            // A visible row is rebound directly so its expanded state and error
                            // show at once. An off-screen row is refreshed through the adapter and
                            // scrolled into view.
                            if (holder != null) {
                                mAdapter.onBindViewHolder(holder,position);
                            } else {
                                mAdapter.notifyItemChanged(position);
                                mRecyclerView.scrollToPosition(position);
                            }
                        } else if (elementContactError > 0) {
                            // All passengers passed, so any shown passenger errors are cleared and
                            // the row's error code is reset before the contact error is shown.
                            if (holder != null) {
                                goneAddInfoViewholder(holder);
                            }
                            mList.get(position).children.get(0).setError(-1);
                            if (holder != null) {
                                mAdapter.onBindViewHolder(holder,position);
                            } else {
                                mAdapter.notifyItemChanged(position);
                            }
                            // Shows the failing contact field's message and hides those above it.
                            // Messages for fields below it were already hidden by
                            // checkBirthdayContinue as each passenger passed.
                            switch (elementContactError) {

                                case 1:
                                    focusView = tvName;
                                    invalidNameError.setVisibility(View.VISIBLE);
                                    break;

                                case 2:
                                    focusView = tvPhoneNumber;

                                    if (invalidNameError.isShown()) {
                                        invalidNameError.setVisibility(View.GONE);
                                    }
                                    invalidPhoneError.setVisibility(View.VISIBLE);
                                    break;

                                case 3:
                                    focusView = tvEmail;
                                    if (invalidNameError.isShown()) {
                                        invalidNameError.setVisibility(View.GONE);
                                    }
                                    if (invalidPhoneError.isShown()) {
                                        invalidPhoneError.setVisibility(View.GONE);
                                    }
                                    invalidEmailError.setVisibility(View.VISIBLE);
                                    break;
                            }

                        }
                        if (focusView != null) {
                            focusView.requestFocus();
                        }
                    }

                }
            });

            // For a logged-in user the contact fields are prefilled from the session, with the
            // name in upper case. Empty session values leave the fields unchanged.
            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                if (!SessionManager.getInstance(getActivity()).getUsername().equals("")) {
                    tvName.setText(SessionManager.getInstance(getActivity()).getUsername().toUpperCase());
                }
                if (!SessionManager.getInstance(getActivity()).getPhoneNumber().equals("")) {
                    tvPhoneNumber.setText(SessionManager.getInstance(getActivity()).getPhoneNumber());
                }

                if (!SessionManager.getInstance(getActivity()).getEmail().equals("")) {
                    tvEmail.setText(SessionManager.getInstance(getActivity()).getEmail());
                }
            }
        }

        return view;
    }

    /**
     * Hides all three contact error messages.
     */
    private void goneContactError() {
        invalidEmailError.setVisibility(View.GONE);
        invalidPhoneError.setVisibility(View.GONE);
        invalidNameError.setVisibility(View.GONE);
    }

    /**
     * Hides the dob, name and sex error messages of one passenger row.
     */
    private void goneAddInfoViewholder(BookingFlightAddInfoRecylerAdapter.AddInfoViewHolder holder) {
        holder.getInvalidDobError().setVisibility(View.GONE);
        holder.getInvalidNameError().setVisibility(View.GONE);
        holder.getInvalidSexError().setVisibility(View.GONE);
    }

    /**
     * Validates passengers in list order and stops at the first one with a problem, then checks
     * the contact fields. It returns true only when everything passes. On failure it leaves the
     * failing passenger's error code in mList, or sets elementContactError, for the Continue
     * handler to display. On success it also rewrites every passenger name through Unicode2Nosign.
     */
    private boolean setButtonContinue() {
        boolean isFilled = true;
        elementHolderError = -1;
        elementContactError = -1;
        // warningAge is recomputed on every run, so correcting a birth date clears the old-age
        // prompt.
        warningAge = false;
        for (CustomerInput cust : mList) {
            // Index of this passenger, left pointing at the failing one when the loop breaks.
            position = mList.indexOf(cust);
            //check name input
            if (TextUtils.isEmpty(cust.children.get(0).getName()) || !(cust.children.get(0).getName().trim().split(" ").length >= 2)) {
                isFilled = false;
                mList.get(mList.indexOf(cust)).children.get(0).setError(1);
            } else if (!(cust.children.get(0).getSex().equals("Nam") || cust.children.get(0).getSex().equals("Nữ"))) {
                // Sex must be exactly one of the two offered values. Anything else, including the
                // empty initial value, sets error 2.
                isFilled = false;

                mList.get(mList.indexOf(cust)).children.get(0).setError(2);
            } else if (TextUtils.isEmpty(cust.children.get(0).getDob()) || !checkBirthdayContinue(mList.indexOf(cust))) {
                // An empty dob, or one rejected by checkBirthdayContinue, sets error 3. The dob
                // check runs only after name and sex pass.
                isFilled = false;
                mList.get(position).children.get(0).setError(3);
            }
            if (!isFilled) {
                break;
            } else {
                // A passing passenger has its error cleared and its row collapsed, then rebound or
                // refreshed so the screen matches the list.
                mList.get(position).children.get(0).setError(-1);
                mList.get(position).children.get(0).setExpand(false);
                BookingFlightAddInfoRecylerAdapter.AddInfoViewHolder holder = (BookingFlightAddInfoRecylerAdapter.AddInfoViewHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    mAdapter.onBindViewHolder(holder,position);
                } else {
                    mAdapter.notifyItemChanged(position);
                }
            }
        }
        // Contact fields are checked only after every passenger passes, in the order name, phone,
        // email. The first failure sets its message text and code, and the Continue handler makes
        // that message visible.
        if (isFilled) {
            //Check name, phone number and email
            if (TextUtils.isEmpty(tvName.getText().toString())) {
                focusView = tvName;
                elementContactError = 1;
                invalidNameError.setText("Bạn vui lòng nhập thông tin họ và tên");
                isFilled = false;
            } else if (TextUtils.isEmpty(tvPhoneNumber.getText().toString())) {
                focusView = tvPhoneNumber;
                elementContactError = 2;
                invalidPhoneError.setText("Bạn vui lòng nhập thông tin số điện thoại");
                isFilled = false;
            } else if (Util.buildMobileOperator(tvPhoneNumber.getText().toString()).equalsIgnoreCase("")) {
                // A phone number for which Util.buildMobileOperator returns an empty string is
                // rejected as invalid.
                focusView = tvPhoneNumber;
                elementContactError = 2;
                invalidPhoneError.setText(getResources().getString(R.string.invalid_phone));
                isFilled = false;
            } else if (TextUtils.isEmpty(tvEmail.getText().toString()) || !Utility.isValidEmail(tvEmail.getText().toString())) {
                // An empty email and a malformed one share code 3 but get different messages.
                elementContactError = 3;
                focusView = tvEmail;
                if (TextUtils.isEmpty(tvEmail.getText().toString())) {
                    invalidEmailError.setText("Bạn vui lòng nhập thông tin Email");
                } else {
                    invalidEmailError.setText(getResources().getString(R.string.invalid_email));
                }
                isFilled = false;
            }
        }
        // Names are converted only after validation succeeds. From then on the list holds the
        // converted names, and those are what getCreateOrderInput reads.
        if (isFilled) {
            for (CustomerInput cust : mList) {
                cust.children.get(0).setName(Unicode2Nosign.convert(cust.children.get(0).getName().trim()));
            }
        }
        return isFilled;
    }

    /**
     * Books the validated data: it builds the order input and the flight legs, asks for add-on
     * services, and chooses the next screen from the answer. It reads mList and the contact fields
     * as they stand, so it follows a successful setButtonContinue.
     */
    private void createTicket() {
        Utility.hideKeyboard(getActivity(), view);
        elementContactError = -1;
        CreateOrderInput data = getCreateOrderInput();
        final List<FlightInfoObject> flightInfo = new ArrayList<>();
        // Each leg is described by the first segment of its journey. The trip-type argument is 2
        // for round trips and 1 for one-way.
        FlightInfoObject departObject = new FlightInfoObject(outboundObject.getSegments().get(0).getDeparture().getCityCode(),
                outboundObject.getSegments().get(0).getArrive().getCityCode(),
                outboundObject.getSegments().get(0).getDepartureTime(),
                outboundObject.getSegments().get(0).getArriveTime(),
                outboundObject.getSegments().get(0).getAirline(),
                outboundObject.getSegments().get(0).getFlightNo(),
                outboundObject.getSegments().get(0).getDeparture().getAirportCode(),
                outboundObject.getSegments().get(0).getDeparture().getAirportName(),
                mSearchFlyRequest.getSearchFlightInput().getIsRoundTrip() ? 2 : 1,
                outboundObject.getPriceDetail().getTicketClass());
        flightInfo.add(departObject);
        // A round trip adds the return leg, while a one-way trip adds the same depart leg a second
        // time. Either way flightInfo ends with two entries.
        if (mSearchFlyRequest.getSearchFlightInput().getIsRoundTrip()) {
            FlightInfoObject returnObject = new FlightInfoObject(inboundObject.getSegments().get(0).getDeparture().getCityCode(),
                    inboundObject.getSegments().get(0).getArrive().getCityCode(),
                    inboundObject.getSegments().get(0).getDepartureTime(),
                    inboundObject.getSegments().get(0).getArriveTime(),
                    inboundObject.getSegments().get(0).getAirline(),
                    inboundObject.getSegments().get(0).getFlightNo(),
                    inboundObject.getSegments().get(0).getDeparture().getAirportCode(),
                    inboundObject.getSegments().get(0).getDeparture().getAirportName(),
                    mSearchFlyRequest.getSearchFlightInput().getIsRoundTrip() ? 2 : 1,
                    inboundObject.getPriceDetail().getTicketClass());
            flightInfo.add(returnObject);
        } else {
            flightInfo.add(departObject);
        }

        // The add-on request names the chosen flights and fares through the outbound and inbound
        // ids and their price-detail ids, and carries the current time in milliseconds as text.
        GetAddonServiceFlyNowRequest mAddOnServiceRequest = new GetAddonServiceFlyNowRequest("get_addon_service",
                "1.0.6", "2380",
                "38",
                System.currentTimeMillis() + "",
                outboundObject.getUId(),
                outboundObject.getId(),
                outboundObject.getPriceDetail().getId(),
                mSearchFlyRequest.getSearchFlightInput().getIsRoundTrip() ? 2 : 1,
                inboundObject.getId(),
                inboundObject.getPriceDetail().getId(), "");

        // The task runs asynchronously and the callback decides the next screen, so nothing after
        // execute can rely on its result.
        mAuthTask = new GetAddonServiceTask(getActivity(), mAddOnServiceRequest, "1", new AddonServiceCompleted() {
            @Override
            public void onTaskCompleted(DataAddOnServiceFlyNowResponse response) {
                // A null response skips the add-on step: the order is created straight away and
                // the review screen is opened.
                if (response == null) {
                    // The current time in milliseconds is passed as text in two argument
                    // positions, alongside the order input and the flight legs built above.
                    final CreateOrderRequest createOrderRequest = new CreateOrderRequest("create_order",
                            "1.0.6",
                            "2380",
                            "38",
                            System.currentTimeMillis() + "",
                            System.currentTimeMillis() + "",
                            data,
                            flightInfo, "");
                    mCreateOrder = new CreateOrderTask(createOrderRequest,
                            getActivity(),
                            new CreateOrderTask.CreateOrderComplete() {
                                @Override
                                public void onComplete(CreateOrderResponse response) {
                                    // The review screen gets the order response and request
                                    // together with the search and flight data. holdId,
                                    // transactionId and the price of the first price-detail entry
                                    // are taken from the response.
                                    Fragment dialog = new BookingFlightReviewFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("createOrderResponse", response);
                                    bundle.putSerializable("searchFlyRequest", mSearchFlyRequest);
                                    bundle.putSerializable("createOrderRequest", createOrderRequest);
                                    bundle.putSerializable("outboundObject", outboundObject);
                                    bundle.putSerializable("inboundObject", inboundObject);
                                    bundle.putString("departTime", departTime);
                                    bundle.putString("returnTime", returnTime);
                                    bundle.putString("holdId", response.getData().getHoldId());
                                    bundle.putString("transactionId", response.getTransactionId());
                                    bundle.putLong("sumAmount", response.getData().getPriceDetail().get(0).getPrice());
                                    dialog.setArguments(bundle);
                                    // commitAllowingStateLoss lets the transaction proceed even if
                                    // the callback arrives after the activity has saved its state.
                                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, dialog).commitAllowingStateLoss();
                                }
                            });
                    mCreateOrder.execute();
                } else {
                    // With add-ons available, the depart and return lists are collected and passed
                    // to the baggage service screen together with the order input and the flight
                    // legs.
                    mDepartAddonsObject = new ArrayList<>();
                    mReturnAddonsObject = new ArrayList<>();
                    mDepartAddonsObject = response.getDepartAddons();
                    for (ReturnAddonsObject object : response.getReturnAddons()) {
                        mReturnAddonsObject.add(object);
                    }
                    Fragment dialog = new BookingFlightBagAddServiceFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", data);
                    bundle.putSerializable("flightInfo", (Serializable) flightInfo);
                    bundle.putSerializable("outboundObject", outboundObject);
                    bundle.putSerializable("inboundObject", inboundObject);
                    bundle.putString("departTime", departTime);
                    bundle.putString("returnTime", returnTime);
                    // Empty add-on lists are left out of the bundle, so the next screen sees a
                    // missing key rather than an empty list.
                    if (mDepartAddonsObject.size() > 0) {
                        bundle.putSerializable("departAddonsObject", (Serializable) mDepartAddonsObject);
                    }
                    if (mReturnAddonsObject.size() > 0) {
                        bundle.putSerializable("returnAddonsObject", (Serializable) mReturnAddonsObject);
                    }
                    bundle.putSerializable("searchFlyRequest", mSearchFlyRequest);
                    dialog.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment, dialog).addToBackStack(null).commitAllowingStateLoss();
                }
            }
        });
        mAuthTask.execute();
    }

    /**
     * Builds the order payload: one contact entry from the contact fields, the selected flights
     * and fares, and one guest entry per passenger in mList order.
     */
    private CreateOrderInput getCreateOrderInput() {
        List<GuestInforObject> guestInfor = new ArrayList<>();
        ContactInfoObject contactInfor = new ContactInfoObject(
                tvName.getText().toString(),
                "",
                tvPhoneNumber.getText().toString(),
                tvEmail.getText().toString(),
                "", "", "", "", "");
        // For one-way trips the return price-detail id is sent as 0.
        FnSelectObject fnSelect = new FnSelectObject(outboundObject.getUId(),
                outboundObject.getId(),
                outboundObject.getPriceDetail().getId(),
                mSearchFlyRequest.getSearchFlightInput().getIsRoundTrip() ? 2 : 1,
                inboundObject.getId(),
                mSearchFlyRequest.getSearchFlightInput().getIsRoundTrip() ? inboundObject.getPriceDetail().getId() : 0L);

        for (CustomerInput cust : mList) {
            int ptype = 0;
            // Passenger type comes from the row title: 1 for the adult label, 2 for child, 3 for
            // infant, and 0 if none matches.
            if (cust.children.get(0).getTitle().indexOf("Người lớn") >= 0) {
                ptype = 1;
            } else if (cust.children.get(0).getTitle().indexOf("Trẻ em") >= 0) {
                ptype = 2;
            } else if (cust.children.get(0).getTitle().indexOf("Em bé") >= 0) {
                ptype = 3;
            }
            int passengerType = ptype;
            String title = getTitlePerson(ptype, cust.children.get(0).getSex());
            // Sex is sent as 1 for the female value and 0 for anything else.
            int sex = cust.children.get(0).getSex().equalsIgnoreCase("Nữ") ? 1 : 0;
            String strFirstName = "";
            String strMidleName = "";
            String strLastName = "";
            String name = cust.children.get(0).getName();
            // The name is split at its first and last spaces into first, middle and last parts.
            // For example, "X Y Z" gives first X, middle Y and last Z after trimming, and "X Z"
            // gives an empty middle. A single word is used as both the first and the last name.
            if (name.trim().indexOf(" ") >= 0) {
                strFirstName = name.trim().substring(0, name.trim().indexOf(" "));
                strMidleName = name.trim().substring(name.trim().indexOf(" "), name.trim().lastIndexOf(" "));
                strLastName = name.trim().substring(name.trim().lastIndexOf(" "), name.trim().length());
            } else {
                strFirstName = name.trim();
                strMidleName = "";
                strLastName = name.trim();
            }

            String birthDate = "";
            try {
                // The dd/MM/yyyy dob is reordered to yyyy-MM-dd. A dob with fewer than three parts
                // throws here and yields an empty birth date.
                String[] temp = cust.children.get(0).getDob().split("/");
                birthDate = temp[2] + "-" + temp[1] + "-" + temp[0];
            } catch (Exception ex) {
                birthDate = "";
            }

            // Every guest gets the same fixed baggage values for both legs; no baggage choice is
            // made on this screen.
            BaggageDepartObject mBaggageDepartObject =  new BaggageDepartObject("null", "0","null", "null","null", "0");
            BaggageReturnObject mBaggageReturnObject = new BaggageReturnObject("null", "0","null", "null","null", "0");

            GuestInforObject mGuestInforObject = new GuestInforObject(0L,
                    birthDate,
                    passengerType,
                    title,
                    sex,
                    strFirstName.trim(),
                    strMidleName.trim(),
                    strLastName.trim(),
                    "","","",
                    "","","",
                    mBaggageDepartObject,
                    mBaggageReturnObject);
            guestInfor.add(mGuestInforObject);
        }

        CreateOrderInput mCreateOrderInput = new CreateOrderInput(guestInfor, contactInfor, fnSelect);
        return mCreateOrderInput;
    }

    /**
     * Maps passenger type and sex to the title sent for each guest, with two titles per type
     * chosen by whether sex contains the male or female value. Any other combination, including
     * type 0, returns an empty string.
     */
    private String getTitlePerson(int passenger_type, String sex) {
        String title = "";
        if (passenger_type == 1 && sex.indexOf("Nam") >= 0) {
            title = "Ông";
        } else if (passenger_type == 1 && sex.indexOf("Nữ") >= 0) {
            title = "Bà";
        } else if (passenger_type == 2 && sex.indexOf("Nam") >= 0) {
            title = "Trẻ em trai";
        } else if (passenger_type == 2 && sex.indexOf("Nữ") >= 0) {
            title = "Trẻ em gái";
        } else if (passenger_type == 3 && sex.indexOf("Nam") >= 0) {
            title = "Em bé trai";
        } else if (passenger_type == 3 && sex.indexOf("Nữ") >= 0) {
            title = "Em bé gái";
        }
        return title;
    }

    /**
     * Appends one CustomerInput to mList per adult, then per child, then per infant. Each gets a
     * title made of its label and a 1-based number, an empty name, sex and dob, a collapsed row
     * and error -1.
     */
    private LinkedHashMap<String, String> getListData(int adult, int children, int infant) {
        LinkedHashMap<String, String> expandableListDetail = new LinkedHashMap<>();
        for (int i = 1; i <= adult; i++) {
            CustomerInput cus = new CustomerInput();
            cus.children.add(new CustomerValues("", "", "", "Người lớn " + i, false, -1));
            mList.add(cus);
            // Every entry uses the key "0", so the returned map ends with a single entry holding
            // the label of the last passenger added.
            expandableListDetail.put(0 + "", "NGƯỜI LỚN " + i);
        }
        for (int i = 1; i <= children; i++) {
            CustomerInput cus = new CustomerInput();
            cus.children.add(new CustomerValues("", "", "", "Trẻ em " + i, false, -1));
            mList.add(cus);
            expandableListDetail.put(0 + "", "TRẺ EM " + i);
        }
        for (int i = 1; i <= infant; i++) {
            CustomerInput cus = new CustomerInput();
            cus.children.add(new CustomerValues("", "", "", "Em bé " + i, false, -1));
            mList.add(cus);
            expandableListDetail.put(0 + "", "EM BÉ " + i);
        }

        return expandableListDetail;
    }
}
