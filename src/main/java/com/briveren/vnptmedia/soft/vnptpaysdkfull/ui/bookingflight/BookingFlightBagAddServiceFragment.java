/*
 * Builds the extra-baggage step of a flight booking. From the fragment arguments it shows
 * passenger counts, base-fare totals per passenger type and route labels for the outbound leg and,
 * on round trips, the inbound leg. For each guest it keeps a private copy of each leg's baggage
 * options. Picking one in a dialog adjusts that leg's baggage subtotal and the grand total, and
 * writes the choice into the guest list taken from the order request's data. The continue button
 * runs CreateOrderTask, which posts that request on a background thread and parses the reply with
 * Jackson. When the reply carries a hold id, it replaces the screen with the review fragment and
 * passes along the request, the reply and the baggage totals.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bookingflight.BookingFlightGuestAndBagAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.DepartAddonsObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.FlightInfoObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.FlightServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.GuestInforObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingFlightBagAddServiceFragment extends Fragment {

    /**
     * Root view cached across onCreateView calls. Once it is non-null the whole setup block is
     * skipped, so the totals, copies and listeners built on the first call stay in force when the
     * fragment comes back from the back stack.
     */
    private View view;

    private Button mContinue;

    /**
     * Order task in flight, if any. It is cleared in onPostExecute and onCancelled, and each
     * continue click overwrites it with a fresh task.
     */
    private CreateOrderTask mCreateOrder = null;
    private SearchFlyRequest mSearchFlyRequest = null;

    private CustomTextView mNumberAdult, mNumberChild, mNumWasBorn;
    private CustomTextView mFaciToWeight, mFaciFromWeight, mFaciFromWeightAmount, mFaciToWeightAmount, mSumAmount;
    private CustomTextView mDepartFromPlace, mDepartToPlace;
    private CustomTextView mArrivalFromPlace, mArrivalToPlace;

    //facilities
    private RelativeLayout mWasBornLayout, mChildLayout, mFaciToWeightLayout;
    private CustomTextView mFaciAdultAmount, mFaciChildAmount, mFaciWasBornAmount;
    private ImageView mFlightFromCompany, mFlightToCompany;

    /**
     * Outbound baggage options from the arguments. onCreateView inserts a zero-cost "no thanks"
     * entry at index 0 of this same list before copying it per guest.
     */
    private List<DepartAddonsObject> mDepartAddonsObject = null;
    /**
     * One copy of the outbound options per guest, in the same order as mGuestInforObject. This
     * lets each guest's dialog keep its own selection flags without touching another guest's list.
     */
    private List<List<DepartAddonsObject>> mDepartAddonsObjectList = null;
    /**
     * Return-leg counterpart of mDepartAddonsObjectList, filled from mReturnAddonsObject in the
     * same way.
     */
    private List<List<DepartAddonsObject>> mReturnAddonsObjectList = null;
    private RecyclerView mFaciFromListview;
    private BookingFlightGuestAndBagAdapter mDepartAddonsAdapter;
    private BookingFlightBagDialogFragment mBookingDepartBagDialogFragment;

    private List<DepartAddonsObject> mReturnAddonsObject = null;
    private RecyclerView mFaciToListview;
    private BookingFlightGuestAndBagAdapter mReturnAddonsAdapter;
    private BookingFlightBagDialogFragment mBookingReturnBagDialogFragment;

    private List<FlightInfoObject> flightInfo;
    private CreateOrderInput data;
    private CreateOrderRequest createOrderRequest;

    private List<GuestInforObject> mGuestInforObject;
    private OutboundObject mOutboundObject;
    private InboundObject mInboundObject;

    /**
     * Money totals in whole units. fromWeightAmount and toWeightAmount add up the chosen baggage
     * prices per leg. sumAmount is all base fares plus all baggage and is what mSumAmount
     * displays.
     */
    private long fromWeightAmount = 0, toWeightAmount = 0, sumAmount = 0;
    /**
     * Base-fare totals per passenger type. They cover the outbound leg plus the inbound leg on
     * round trips and are computed once, during the first onCreateView.
     */
    private long sumChild = 0, sumWasborn = 0, sumAdult = 0;

    /**
     * Groups digits in threes with no decimals, so 2400000 prints as "2,400,000" with the default
     * locale's grouping separator before the currency sign is appended.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private String departTime = "";
    private String returnTime = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and wires everything only on the first call. Later calls return the cached view
        // unchanged.
        if (view == null) {
            view = inflater.inflate(R.layout.booking_flight_additional_facilities, container, false);

            ImageView mIvBack = (ImageView) view.findViewById(R.id.ivBack);
            mIvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            mNumberAdult = (CustomTextView) view.findViewById(R.id.numberAdult);
            mNumberChild = (CustomTextView) view.findViewById(R.id.numberChild);
            mNumWasBorn = (CustomTextView) view.findViewById(R.id.numberWasBorn);

            mFaciAdultAmount = (CustomTextView) view.findViewById(R.id.faciAdultAmount);
            mFaciChildAmount = (CustomTextView) view.findViewById(R.id.faciChildAmount);
            mFaciWasBornAmount = (CustomTextView) view.findViewById(R.id.faciWasBornAmount);

            mFlightFromCompany = (ImageView) view.findViewById(R.id.flightFromCompany);
            mFlightToCompany = (ImageView) view.findViewById(R.id.flightToCompany);

            mWasBornLayout = (RelativeLayout) view.findViewById(R.id.wasBornLayout);
            mChildLayout = (RelativeLayout) view.findViewById(R.id.childLayout);

            mDepartFromPlace = (CustomTextView) view.findViewById(R.id.departFromPlace);
            mDepartToPlace = (CustomTextView) view.findViewById(R.id.departToPlace);
            mArrivalFromPlace = (CustomTextView) view.findViewById(R.id.arrivalFromPlace);
            mArrivalToPlace = (CustomTextView) view.findViewById(R.id.arrivalToPlace);

            mFaciFromWeight = (CustomTextView) view.findViewById(R.id.faciFromWeight);
            mFaciToWeight = (CustomTextView) view.findViewById(R.id.faciToWeight);

            mFaciFromWeightAmount = (CustomTextView) view.findViewById(R.id.faciFromWeightAmount);
            mFaciToWeightAmount = (CustomTextView) view.findViewById(R.id.faciToWeightAmount);

            // Every piece of booking data is read from the arguments here. Without arguments, the
            // order request, guest list, flight objects and option lists all stay null.
            if (getArguments() != null) {
                departTime = getArguments().getString("departTime");
                returnTime = getArguments().getString("returnTime");
                data = (CreateOrderInput) getArguments().getSerializable("data");
                flightInfo = (List<FlightInfoObject>) getArguments().getSerializable("flightInfo");
                // Order request sent on continue. Both timestamp fields get the current time in
                // milliseconds as text, and the data and flightInfo from the arguments are passed
                // in as received.
                createOrderRequest = new CreateOrderRequest("create_order", "1.0.6",
                        "2380", "38", "" + System.currentTimeMillis(),
                        "" + System.currentTimeMillis(), data, flightInfo, "");

                if (createOrderRequest != null) {
                    // Guest list whose baggage entries the dialog callbacks update. The same list
                    // is given to both adapters, so an adapter position also indexes the per-guest
                    // option copies.
                    mGuestInforObject = createOrderRequest.getData().getGuestInfor();
                }

                mOutboundObject = (OutboundObject) getArguments().getSerializable("outboundObject");
                mInboundObject = (InboundObject) getArguments().getSerializable("inboundObject");
                mSearchFlyRequest = (SearchFlyRequest) getArguments().getSerializable("searchFlyRequest");

                mDepartAddonsObject = (List<DepartAddonsObject>) getArguments().getSerializable("departAddonsObject");
                mDepartAddonsObjectList = new ArrayList<>();

                mReturnAddonsObject = (List<DepartAddonsObject>) getArguments().getSerializable("returnAddonsObject");
                mReturnAddonsObjectList = new ArrayList<>();

                //So luong nguoi
                mNumberAdult.setText(String.format(getString(R.string.flight_facility_adult_brand), mSearchFlyRequest.getSearchFlightInput().getAdults()));
                // The cast applies to the fare before the multiplication, so the product is done
                // in long arithmetic. An outbound adult fare of 1000000 with 2 adults adds
                // 2000000.
                sumAdult += (long) mOutboundObject.getPriceDetail().getBasePriceAdult() * mSearchFlyRequest.getSearchFlightInput().getAdults();

                // The child row shows only when children were searched and the outbound child fare
                // is positive. Otherwise the row is hidden and the outbound leg adds nothing to
                // sumChild.
                if (mSearchFlyRequest.getSearchFlightInput().getChild() > 0 && mOutboundObject.getPriceDetail().getBasePriceChild() > 0) {
                    mNumberChild.setText(String.format(getString(R.string.flight_facility_child_brand), mSearchFlyRequest.getSearchFlightInput().getChild()));
                    sumChild += (long) mOutboundObject.getPriceDetail().getBasePriceChild() * mSearchFlyRequest.getSearchFlightInput().getChild();
                } else {
                    mChildLayout.setVisibility(View.GONE);
                }

                // Same rule for infants. The infant amount label written here is rewritten once
                // the inbound fares have been added.
                if (mSearchFlyRequest.getSearchFlightInput().getInf() > 0 && mOutboundObject.getPriceDetail().getBasePriceInf() > 0) {
                    mNumWasBorn.setText(String.format(getString(R.string.flight_facility_was_born_brand), mSearchFlyRequest.getSearchFlightInput().getInf()));
                    sumWasborn += (long) mOutboundObject.getPriceDetail().getBasePriceInf() * mSearchFlyRequest.getSearchFlightInput().getInf();
                    mFaciWasBornAmount.setText(nft.format(sumWasborn) + "\u0111");
                } else {
                    mWasBornLayout.setVisibility(View.GONE);
                }

                // Chooses the outbound airline logo from the first segment's carrier code. BL and
                // JQ share one icon, and any code outside these branches leaves the layout's
                // default image.
                if (mOutboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("VJ")) {
                    mFlightFromCompany.setImageDrawable(getResources().getDrawable(R.drawable.vj));
                } else if (mOutboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("VN")) {
                    mFlightFromCompany.setImageDrawable(getResources().getDrawable(R.drawable.vietnamairlines));
                } else if (mOutboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("BL") || mOutboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("JQ")) {
                    mFlightFromCompany.setImageDrawable(getResources().getDrawable(R.drawable.jesstar));
                } else if (mOutboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("QH")) {
                    mFlightFromCompany.setImageDrawable(getResources().getDrawable(R.drawable.bammbo_icon));
                }

                // Inbound logo, chosen the same way. It reads mInboundObject even when the search
                // is one-way, so inbound data must be present in the arguments.
                if (mInboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("VJ")) {
                    mFlightToCompany.setImageDrawable(getResources().getDrawable(R.drawable.vj));
                } else if (mInboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("VN")) {
                    mFlightToCompany.setImageDrawable(getResources().getDrawable(R.drawable.vietnamairlines));
                } else if (mInboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("BL") || mInboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("JQ")) {
                    mFlightToCompany.setImageDrawable(getResources().getDrawable(R.drawable.jesstar));
                } else if (mInboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("QH")) {
                    mFlightToCompany.setImageDrawable(getResources().getDrawable(R.drawable.bammbo_icon));
                }

                // Route labels use only the first segment, so for a leg with connections the
                // arrival shown is that segment's arrival city.
                mDepartFromPlace.setText(mOutboundObject.getSegments().get(0).getDeparture().getCityCode());

                mDepartToPlace.setText(mOutboundObject.getSegments().get(0).getArrive().getCityCode());

                mFaciFromWeight.setText(getString(R.string.flight_facility_direction, mOutboundObject.getSegments().get(0).getDeparture().getCityCode(),
                        mOutboundObject.getSegments().get(0).getArrive().getCityCode()));

                mFaciToWeightLayout = (RelativeLayout) view.findViewById(R.id.faciToWeightLayout);

                // On round trips, the inbound section is shown and the inbound base fares are
                // added to all three passenger-type sums. Example: 2 adults at 1000000 outbound
                // and 900000 inbound take sumAdult from 2000000 to 3800000.
                if (mSearchFlyRequest.getSearchFlightInput().getIsRoundTrip() == true){
                    mFaciToWeightLayout.setVisibility(View.VISIBLE);

                    mArrivalFromPlace.setText(mInboundObject.getSegments().get(0).getDeparture().getCityCode());

                    mArrivalToPlace.setText(mInboundObject.getSegments().get(0).getArrive().getCityCode());

                    mFaciToWeight.setText(getString(R.string.flight_facility_direction, mInboundObject.getSegments().get(0).getDeparture().getCityCode(),
                            mInboundObject.getSegments().get(0).getArrive().getCityCode()));

                    // Child and infant inbound fares are added without the positivity check used
                    // for the outbound leg. A count of zero still adds nothing, because the
                    // product is zero.
                    sumAdult = (long) (sumAdult + mInboundObject.getPriceDetail().getBasePriceAdult() * mSearchFlyRequest.getSearchFlightInput().getAdults());
                    sumChild = (long) (sumChild + mInboundObject.getPriceDetail().getBasePriceChild() * mSearchFlyRequest.getSearchFlightInput().getChild());
                    sumWasborn = (long) (sumWasborn + mInboundObject.getPriceDetail().getBasePriceInf() * mSearchFlyRequest.getSearchFlightInput().getInf());
                } else {
                    mFaciToWeightLayout.setVisibility(View.GONE);
                }
            }

            // Amounts are written after the round-trip additions so the labels include both legs.
            // Child and infant amounts are written only when their count is above zero.
            mFaciAdultAmount.setText(nft.format(sumAdult) + "\u0111");
            if (mSearchFlyRequest.getSearchFlightInput().getChild() > 0){
                mFaciChildAmount.setText(nft.format(sumChild) + "\u0111");
            }
            if (mSearchFlyRequest.getSearchFlightInput().getInf() > 0){
                mFaciWasBornAmount.setText(nft.format(sumWasborn) + "\u0111");
            }

            mContinue = (Button) view.findViewById(R.id.continue_button);
            mContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new task is built on each click over the same request object. By the time
                    // of the click, that object's guest list already holds the baggage choices
                    // made in the dialogs.
                    mCreateOrder = new CreateOrderTask(createOrderRequest);
                    mCreateOrder.execute();
                }
            });

            mFaciFromListview = (RecyclerView) view.findViewById(R.id.faciFromListview) ;
            mFaciFromListview.setHasFixedSize(true);

            mFaciFromListview.setLayoutManager(new LinearLayoutManager(getActivity()));

            // Index 0 becomes a zero-cost "no thanks" choice. In each guest's copy that entry
            // starts selected, while the other entries keep the selection flag of the source
            // option.
            if (mDepartAddonsObject != null) {
                DepartAddonsObject obj = new DepartAddonsObject();
                obj.setCode("Không, cảm ơn");
                obj.setAmount(0d);
                mDepartAddonsObject.add(0, obj);
                // With a null or empty guest list no copies are made, and the per-guest list stays
                // empty.
                if (mGuestInforObject != null && mGuestInforObject.size() > 0) {
                    for (int j = 0; j < mGuestInforObject.size(); j++) {
                        List<DepartAddonsObject> temp = new ArrayList<>();
                        for (int i = 0; i < mDepartAddonsObject.size(); i++) {
                            DepartAddonsObject obj1 = new DepartAddonsObject();
                            if (i == 0) {
                                obj1.setSelected(true);
                            } else {
                                obj1.setSelected(mDepartAddonsObject.get(i).isSelected());
                            }
                            obj1.setCode(mDepartAddonsObject.get(i).getCode());
                            obj1.setCategory(mDepartAddonsObject.get(i).getCategory());
                            obj1.setDescription(mDepartAddonsObject.get(i).getDescription());
                            obj1.setAvailable(mDepartAddonsObject.get(i).getAvailable());
                            obj1.setCurrencyCode(mDepartAddonsObject.get(i).getCurrencyCode());
                            obj1.setAmount(mDepartAddonsObject.get(i).getAmount());
                            temp.add(obj1);
                        }
                        mDepartAddonsObjectList.add(temp);
                    }
                }

                // Outbound adapter, created with mode 1 over the shared guest list. A row click
                // opens the baggage dialog for that guest.
                mDepartAddonsAdapter = new BookingFlightGuestAndBagAdapter(getActivity(), 1, mGuestInforObject, new BookingFlightGuestAndBagAdapter.ItemListener() {
                    @Override
                    public void onItemClick(final int position) {
                        // The dialog receives only this guest's option copy, so selection changes
                        // it makes stay with that guest. The final position is captured for the
                        // callback below.
                        mBookingDepartBagDialogFragment = BookingFlightBagDialogFragment.newInstance(mDepartAddonsObjectList.get(position),
                                new BookingFlightBagDialogFragment.BagItemClickListener() {
                                    @Override
                                    public void onItemClick(DepartAddonsObject obj) {
                                        //Reset gia ban dau
                                        if (!mDepartAddonsAdapter.getItem(position).getBaggageDepart().getPrice().equals("null")
                                                && !mDepartAddonsAdapter.getItem(position).getBaggageDepart().getPrice().equals("0")) {
                                            // Removes the guest's earlier outbound baggage price
                                            // before adding the new one. The guard skips this when
                                            // the stored price is the text "null" or "0", meaning
                                            // no paid choice yet. Example: a stored "150000" and a
                                            // new choice of 200000 take fromWeightAmount from
                                            // 150000 to 0 and then to 200000, so sumAmount rises
                                            // by 50000 net.
                                            String tmp = ((BookingFlightGuestAndBagAdapter) mFaciFromListview.getAdapter()).getItem(position).getBaggageDepart().getPrice();

                                            fromWeightAmount = fromWeightAmount - (long) Double.parseDouble(tmp);
                                            sumAmount = sumAmount - (long) Double.parseDouble(tmp);
                                        }
                                        //Set gia hanh ly duoc chon
                                        mDepartAddonsAdapter.getItem(position).getBaggageDepart().setPrice("" + (long) obj.getAmount());
                                        //Cong gia vao trong tong tien va gia cua ve di
                                        fromWeightAmount = fromWeightAmount + (long) obj.getAmount();
                                        // The chosen amount is truncated to a whole number before
                                        // it joins both totals, the same value stored as the row's
                                        // price text just above.
                                        sumAmount = sumAmount + (long) obj.getAmount();
                                        //set tong tien
                                        mSumAmount.setText(nft.format(sumAmount) + "\u0111");
                                        // mSumAmount is found at the end of onCreateView, which
                                        // finishes before any row click can open this dialog.
                                        mFaciFromWeightAmount.setText(nft.format(fromWeightAmount) + "\u0111");

                                        // The row's code and price are updated before
                                        // notifyDataSetChanged so the redraw shows the new choice.
                                        mDepartAddonsAdapter.getItem(position).getBaggageDepart().setCode(obj.getCode());

                                        mDepartAddonsAdapter.notifyDataSetChanged();

                                        // The outbound dialog is closed before the guest record is
                                        // written. The return handler closes its dialog only after
                                        // writing.
                                        mBookingDepartBagDialogFragment.dismiss();

                                        //Cap nhat lai vao createOrder
                                        mGuestInforObject.get(position).getBaggageDepart().setAirlineCode(mOutboundObject.getSegments().get(0).getAirline());
                                        // Copies the choice into the guest's departure baggage
                                        // record, which the order request carries. The airline
                                        // code comes from the first outbound segment. Price and
                                        // value are built from the unrounded double, so they read
                                        // like "200000.0" rather than the whole-number text set on
                                        // the row.
                                        mGuestInforObject.get(position).getBaggageDepart().setCode(obj.getCode());
                                        mGuestInforObject.get(position).getBaggageDepart().setCurrency(obj.getCurrencyCode());
                                        mGuestInforObject.get(position).getBaggageDepart().setName(obj.getDescription());
                                        mGuestInforObject.get(position).getBaggageDepart().setPrice("" + obj.getAmount());
                                        mGuestInforObject.get(position).getBaggageDepart().setValue("" + obj.getAmount());
                                    }
                                });

                        mBookingDepartBagDialogFragment.show(getActivity().getSupportFragmentManager(), "mBookingDepartBagDialogFragment");
                    }
                });

                mFaciFromListview.setAdapter(mDepartAddonsAdapter);
            } else {
                // Without outbound options the whole outbound baggage section is hidden and no
                // adapter is attached.
                view.findViewById(R.id.fromLayout).setVisibility(View.GONE);
            }

            //To
            mFaciToListview = (RecyclerView) view.findViewById(R.id.faciToListview);

            // Return-leg options get the same "no thanks" entry at index 0 and the same per-guest
            // copying as the outbound options.
            if (mReturnAddonsObject != null) {
                DepartAddonsObject obj = new DepartAddonsObject();
                obj.setCode("Không, cảm ơn");
                obj.setAmount(0d);
                mReturnAddonsObject.add(0, obj);
                if (mGuestInforObject != null && mGuestInforObject.size() > 0) {
                    for (int j = 0; j < mGuestInforObject.size(); j++) {
                        List<DepartAddonsObject> temp = new ArrayList<>();
                        for (int i = 0; i < mReturnAddonsObject.size(); i++) {
                            DepartAddonsObject obj1 = new DepartAddonsObject();
                            if (i == 0) {
                                obj1.setSelected(true);
                            } else {
                                obj1.setSelected(mReturnAddonsObject.get(i).isSelected());
                            }
                            obj1.setCode(mReturnAddonsObject.get(i).getCode());
                            obj1.setCategory(mReturnAddonsObject.get(i).getCategory());
                            obj1.setDescription(mReturnAddonsObject.get(i).getDescription());
                            obj1.setAvailable(mReturnAddonsObject.get(i).getAvailable());
                            obj1.setCurrencyCode(mReturnAddonsObject.get(i).getCurrencyCode());
                            obj1.setAmount(mReturnAddonsObject.get(i).getAmount());
                            temp.add(obj1);
                        }
                        mReturnAddonsObjectList.add(temp);
                    }
                }

                mFaciToListview.setHasFixedSize(true);
                mFaciToListview.setLayoutManager(new LinearLayoutManager(getActivity()));

                // Return adapter, created with mode 2 over the same guest list. Its dialog reads
                // the per-guest return copies.
                mReturnAddonsAdapter = new BookingFlightGuestAndBagAdapter(getActivity(), 2, mGuestInforObject, new BookingFlightGuestAndBagAdapter.ItemListener() {
                    @Override
                    public void onItemClick(final int position) {
                        mBookingReturnBagDialogFragment = BookingFlightBagDialogFragment.newInstance(mReturnAddonsObjectList.get(position),
                                new BookingFlightBagDialogFragment.BagItemClickListener() {
                                    @Override
                                    public void onItemClick(DepartAddonsObject obj) {
                                        //Reset gia ban dau
                                        if (!mReturnAddonsAdapter.getItem(position).getBaggageReturn().getPrice().equals("null")
                                                && !mReturnAddonsAdapter.getItem(position).getBaggageReturn().getPrice().equals("0")) {
                                            // Removes the guest's earlier return baggage price
                                            // under the same "null"/"0" guard. Example: a stored
                                            // "100000" replaced by 0 for "no thanks" takes
                                            // toWeightAmount and sumAmount each down by 100000.
                                            String tmp = mReturnAddonsAdapter.getItem(position).getBaggageReturn().getPrice();

                                            toWeightAmount = toWeightAmount - (long) Double.parseDouble(tmp);
                                            sumAmount = sumAmount - (long) Double.parseDouble(tmp);
                                        }
                                        //Set gia hanh ly duoc chon
                                        mReturnAddonsAdapter.getItem(position).getBaggageReturn().setPrice("" + (long) obj.getAmount());
                                        //Cong gia vao trong tong tien va gia cua ve ve
                                        toWeightAmount = toWeightAmount + (long) obj.getAmount();
                                        // Adds the newly chosen return amount, truncated to a
                                        // whole number, to both the return subtotal and the grand
                                        // total.
                                        sumAmount = sumAmount + (long) obj.getAmount();
                                        //set tong tien
                                        mSumAmount.setText(nft.format(sumAmount) + "\u0111");
                                        mFaciToWeightAmount.setText(nft.format(toWeightAmount) + "\u0111");

                                        mReturnAddonsAdapter.getItem(position).getBaggageReturn().setCode(obj.getCode());

                                        mReturnAddonsAdapter.notifyDataSetChanged();

                                        //Cap nhat lai vao createOrder
                                        mGuestInforObject.get(position).getBaggageReturn().setAirlineCode(mInboundObject.getSegments().get(0).getAirline());
                                        // The return record takes its airline code from the first
                                        // inbound segment. Its price and value come from the
                                        // unrounded amount, as on the outbound side.
                                        mGuestInforObject.get(position).getBaggageReturn().setCode(obj.getCode());
                                        mGuestInforObject.get(position).getBaggageReturn().setCurrency(obj.getCurrencyCode());
                                        mGuestInforObject.get(position).getBaggageReturn().setName(obj.getDescription());
                                        mGuestInforObject.get(position).getBaggageReturn().setPrice("" + obj.getAmount());
                                        mGuestInforObject.get(position).getBaggageReturn().setValue("" + obj.getAmount());

                                        // The return dialog closes only after both the row and the
                                        // guest record hold the new choice.
                                        mBookingReturnBagDialogFragment.dismiss();
                                    }
                                });

                        mBookingReturnBagDialogFragment.show(getActivity().getSupportFragmentManager(), "mBookingReturnBagDialogFragment");
                    }
                });

                mFaciToListview.setAdapter(mReturnAddonsAdapter);
            } else {
                // Without return options the return baggage section is hidden.
                view.findViewById(R.id.toLayout).setVisibility(View.GONE);
            }

            // The grand total starts as the base fares alone. Each baggage choice then moves it up
            // or down through the dialog callbacks.
            mSumAmount = (CustomTextView) view.findViewById(R.id.finalAmount);
            sumAmount = sumAdult + sumChild + sumWasborn;
            mSumAmount.setText(nft.format(sumAmount) + "\u0111");
        }

        return view;
    }

    /**
     * Posts the order request off the main thread, then shows either the review screen or an error
     * dialog, depending on the reply.
     */
    private class CreateOrderTask extends AsyncTask<String, String, String> {
        /**
         * The progress dialog is built with the activity that exists when the task is constructed.
         * It is shown in onPreExecute and hidden in both onPostExecute and onCancelled.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        private final CreateOrderRequest mCreateOrderRequest;

        public CreateOrderTask(CreateOrderRequest mCreateOrderRequest) {
            this.mCreateOrderRequest = mCreateOrderRequest;
        }

        @Override
        protected String doInBackground(String... args) {
            // Runs on the background thread. The raw reply text returned here is what
            // onPostExecute receives.
            String out = FlightServiceCommon.createOrderRequestFlight(mCreateOrderRequest);
            Log.e("------OUT", out);
            return out;
        }

        @Override
        protected void onPostExecute(String out) {
            // The task reference is cleared first, so a later click starts from a fresh task
            // whatever the outcome.
            mCreateOrder = null;
            pDialog.hide();

            CreateOrderResponse obj = null;
            String errorMessage = "";

            // A null or empty reply skips parsing and shows the generic "cannot hold a seat,
            // please retry" dialog.
            if (out != null && !"".equalsIgnoreCase(out)) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    // Maps the reply text onto CreateOrderResponse. A parse IOException is logged
                    // and leaves obj null, which leads to the "no data found" dialog.
                    obj = mapper.readValue(out, CreateOrderResponse.class);
                } catch (IOException e) {
                    Log.e("-----LOI: ", e.getMessage());
                }

                if (obj == null) {
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle("Thông Báo")
                            .setMessage("Không tìm thấy dữ liệu")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .show();
                } else {
                    // Only response code "101" takes the success branch. Even then, the reply must
                    // carry data with a non-empty hold id before the review screen opens.
                    if (obj.getResponseCode().equalsIgnoreCase("101")) {
                        if (obj.getData() != null) {
                            if (obj.getData().getHoldId() != null && !obj.getData().getHoldId().equalsIgnoreCase("")) {

                                // The review screen gets the baggage subtotals from this screen.
                                // Its sumAmount, however, is the price of the reply's first price
                                // detail, not the locally computed total.
                                Fragment fragment = new BookingFlightReviewFragment();

                                Bundle bundle = new Bundle();
                                bundle.putSerializable("searchFlyRequest", mSearchFlyRequest);
                                bundle.putSerializable("createOrderRequest", mCreateOrderRequest);
                                bundle.putSerializable("createOrderResponse", obj);
                                bundle.putSerializable("outboundObject", mOutboundObject);
                                bundle.putSerializable("inboundObject", mInboundObject);

                                bundle.putLong("fromWeightAmount", fromWeightAmount);
                                bundle.putLong("toWeightAmount", toWeightAmount);

                                bundle.putString("departTime", departTime);
                                bundle.putString("returnTime", returnTime);
                                bundle.putString("holdId", obj.getData().getHoldId());
                                bundle.putString("transactionId", obj.getTransactionId());
                                bundle.putLong("sumAmount", obj.getData().getPriceDetail().get(0).getPrice());

                                fragment.setArguments(bundle);

                                // Replaces the current fragment and adds the transaction to the
                                // back stack, so back returns to this screen with its cached view
                                // and totals. commitAllowingStateLoss lets the commit go through
                                // even after the activity's state has been saved.
                                getActivity().getSupportFragmentManager()
                                        .beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.fragment, fragment)
                                        .commitAllowingStateLoss();
                            } else {
                                new AwesomeErrorDialog(getActivity())
                                        .setButtonText(getString(R.string.dialog_ok_button))
                                        .setTitle("Thông Báo")
                                        .setMessage("Không thể đặt mã giữ chỗ cho chuyến bay. Vui lòng thử lại.")
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                            }
                                        })
                                        .show();
                            }
                        } else {
                            new AwesomeErrorDialog(getActivity())
                                    .setButtonText(getString(R.string.dialog_ok_button))
                                    .setTitle("Thông Báo")
                                    .setMessage("Không thể đặt mã giữ chỗ cho chuyến bay. Vui lòng thử lại.")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                        }
                                    })
                                    .show();
                        }
                    } else {
                        // Other response codes are looked up in Constants.ERRORS_FLYNOW. A code
                        // with no entry falls back to the generic retry message.
                        if (Constants.ERRORS_FLYNOW.get(obj.getResponseCode()) != null) {
                            errorMessage = Constants.ERRORS_FLYNOW.get(obj.getResponseCode());
                        } else {
                            errorMessage = "Không thể đặt mã giữ chỗ cho chuyến bay. Vui lòng thử lại.";
                        }

                        new AwesomeErrorDialog(getActivity())
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .setTitle("Thông Báo")
                                .setMessage(errorMessage)
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                    }
                                })
                                .show();
                    }
                }
            } else {
                new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle("Thông Báo")
                        .setMessage("Không thể đặt mã giữ chỗ cho chuyến bay. Vui lòng thử lại.")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        })
                        .show();
            }
        }

        @Override
        protected void onPreExecute() {
            // The progress dialog is shown before doInBackground starts and stays up until the
            // result or a cancellation arrives.
            pDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onCancelled() {
            // On cancellation the task reference is cleared and the progress dialog hidden,
            // without showing any error dialog.
            mCreateOrder = null;
            pDialog.hide();
        }
    }
}
