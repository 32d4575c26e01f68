/*
 * Drives the per-passenger booking form of a train booking, with one row per passenger showing
 * customer type, name, ID document, birth date, the seat and coach for each direction, and any
 * promotions that apply. The constructor sizes the per-passenger promotion holders and birth-date
 * slots, then requests promotions through TrainRequestHelper for passengers with a non-zero MaPT.
 * onKhuyenMaiResponse sorts the returned results into the go or return holder of the passenger
 * whose seat carries the matching ticket ID. Changing a customer type (onSelectCustomer) or
 * swapping seats (onChangeSeat) empties the affected holders, resets their selection to -1 and
 * requests promotions again, so new results are appended to emptied lists. Typed names and
 * document numbers are written straight into the SearchTrain passenger list by per-row
 * TextWatchers, and birth dates picked in a DatePickerDialog are checked against the go-way
 * departure date before they are stored.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.DoiTuongKH;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoCalcListKhuyenMai;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoHanhKhach;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoKhuyenMaiDataResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoKhuyenMaiInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoKhuyenMaiInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoKhuyenMaiInputData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoKhuyenMaiUserInfo;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Acts as its own callback for the customer-type sheet, the seat-swap sheet, the promotion request
 * and the promotion chooser, so every follow-up from those helpers comes back into this adapter.
 */
public class VimoSaveBookingInfoRecycleAdapter extends RecyclerView.Adapter<VimoSaveBookingInfoRecycleAdapter.VimoSaveBookingViewHolder> implements SelectCustomerTypeAdapter.OnSelectCusomerType, ChangeCustomerSeatAdapter.OnChangeSeat, TrainRequestHelper.OnKhuyenMaiResponse, VimoChoseKhuyenMaiBottomSheetRecycleAdapter.ChoseKhuyenMaiClick {
    private Context context;
    /**
     * Booking state read and changed in place: the passenger list, the seat lists of each way and
     * the customer-type list. Every list indexed by passenger position is expected to hold at
     * least getNumberPassenger entries.
     */
    private SearchTrain searchTrain;
    /**
     * Replaced by a new dialog carrying a specific message each time a birth date fails
     * validation.
     */
    private AwesomeErrorDialog mAwesomeErrorDialog;

    /**
     * Scratch fields overwritten on every call of getKhuyenMaiInputChieuDiAtPosition; each call
     * builds new objects, so a request object returned earlier is not changed by later calls.
     */
    private VimoKhuyenMaiInfo vimoKhuyenMaiInfo;
    private VimoKhuyenMaiUserInfo vimoKhuyenMaiUserInfo;
    private VimoKhuyenMaiInput vimoKhuyenMaiInput;
    private VimoKhuyenMaiInputData vimoKhuyenMaiInputData;
    /**
     * Request payload, replaced by a new list before each promotion request.
     */
    private ArrayList<VimoKhuyenMaiInputData> vimoKhuyenMaiInputDataArrayList;

    /**
     * Promotion holders indexed by passenger position, one list per direction. A KhuyenMaiNumber
     * of -1 means no promotion is chosen; any other value indexes the holder's calc list.
     */
    private ArrayList<VimoCalcListKhuyenMai> listKhuyenMaiChieuDi = new ArrayList<>();
    private ArrayList<VimoCalcListKhuyenMai> listKhuyenMaiChieuVe = new ArrayList<>();

    private AwesomeProgressDialog pDialog;
    /**
     * Groups digits in threes for the discount text, e.g. 25000 prints as 25,000 where the default
     * locale uses a comma as the grouping separator.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    /**
     * Chosen birth dates in dd/MM/yyyy per passenger position: elderly passengers in hanhKhachDoB,
     * children in treemDob. An empty string means no date is chosen and shows the placeholder
     * text.
     */
    public ArrayList<String> hanhKhachDoB = new ArrayList<>();
    public ArrayList<String> treemDob = new ArrayList<>();

    public VimoSaveBookingInfoRecycleAdapter(Context context, SearchTrain searchTrain) {
        this.context = context;
        this.searchTrain = searchTrain;
        // Default error dialog whose button only closes it; showDatePickerDialog replaces it with
        // one that carries a message.
        this.mAwesomeErrorDialog
                = new AwesomeErrorDialog(context)
                .setButtonText(context.getString(R.string.dialog_ok_button))
                .setTitle("Thông Báo")
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                });
        // Fills one slot per passenger in each list, so the get and set calls by position in
        // binding, in the callbacks and in the date picker stay in range.
        for (int j = 0; j < searchTrain.getNumberPassenger(); j++) {
            listKhuyenMaiChieuDi.add(new VimoCalcListKhuyenMai());
            listKhuyenMaiChieuVe.add(new VimoCalcListKhuyenMai());
            hanhKhachDoB.add("");
            treemDob.add("");
        }

        searchTrain.setKhuyenMaiChieuDiArrayList(listKhuyenMaiChieuDi);
        searchTrain.setKhuyenMaiChieuVeArrayList(listKhuyenMaiChieuVe);
        // Shown before the first request and hidden either in onKhuyenMaiResponse or right below
        // when no passenger qualifies.
        pDialog = new AwesomeProgressDialog(context);
        pDialog.show();
        // Only passengers whose MaPT is non-zero are included in the promotion request. The
        // request is sent only if at least one such passenger exists; otherwise the progress
        // dialog is hidden again.
        boolean vimoKhachHask = false;
        vimoKhuyenMaiInputDataArrayList = new ArrayList<>();
        for (int i = 0; i < searchTrain.getNumberPassenger(); i++) {
            if (searchTrain.getVimoHanhKhachArrayList().get(i).getMaPT() != 0) {
                vimoKhachHask = true;

                VimoKhuyenMaiInputData vimoKhuyenMaiInputData = getKhuyenMaiInputChieuDiAtPosition(i);
                vimoKhuyenMaiInputDataArrayList.add(vimoKhuyenMaiInputData);
            }
        }
        if (vimoKhachHask) {
            Gson gson = new Gson();
            gson.toJson(vimoKhuyenMaiInputDataArrayList);
            // This adapter is the callback; onKhuyenMaiResponse fills the holders and hides the
            // progress dialog.
            TrainRequestHelper.getKhuyenMain(vimoKhuyenMaiInputDataArrayList, VimoSaveBookingInfoRecycleAdapter.this);
            notifyDataSetChanged();
        } else {
            pDialog.hide();
        }


    }

    @Override
    public int getItemCount() {
        // One row per passenger.
        return searchTrain.getNumberPassenger();
    }

    /**
     * Builds the promotion request for passenger i from the go-way seat at index i and, for a
     * round trip, from the return-way seat at the same index, together with the passenger's
     * current MaPT. Seats are read by position, so after a swap the request reflects the new
     * pairing. The info block carries fixed channel values and booking type 1.
     */
    public VimoKhuyenMaiInputData getKhuyenMaiInputChieuDiAtPosition(int i) {
        vimoKhuyenMaiInfo = new VimoKhuyenMaiInfo();
        vimoKhuyenMaiInfo.setBookingCode(searchTrain.getBookingCode());
        vimoKhuyenMaiInfo.setKenhBanVe("MOBILE");
        vimoKhuyenMaiInfo.setMaCV("MOB");

        vimoKhuyenMaiUserInfo = new VimoKhuyenMaiUserInfo();
        vimoKhuyenMaiUserInfo.setBookingType(1);

        vimoKhuyenMaiInput = new VimoKhuyenMaiInput();

        vimoKhuyenMaiInputData = new VimoKhuyenMaiInputData();
        vimoKhuyenMaiInputData.setGetDichVu(true);
        vimoKhuyenMaiInputData.setInputKhuyenMaiInfo(vimoKhuyenMaiInfo);
        vimoKhuyenMaiInputData.setInputKhuyenMaiUserInfo(vimoKhuyenMaiUserInfo);
        // Requires the go-way seat list to hold a seat at index i; the same holds for the return
        // list on round trips.
        Seat seat = searchTrain.getGoWay().getSeatArrayList().get(i);
        VimoKhuyenMaiInput inputDetailGo = new VimoKhuyenMaiInput();
        inputDetailGo.setLoaiCho(seat.getLoaiCho());
        inputDetailGo.setMaPT(searchTrain.getVimoHanhKhachArrayList().get(i).getMaPT());
        inputDetailGo.setToaSo(seat.getToaSo());
        inputDetailGo.setToaXe(seat.getToaXe());
        inputDetailGo.setChoSo(seat.getChoSo());
        inputDetailGo.setTicketID(seat.getTicketId());
        inputDetailGo.setGiaVe(seat.getGiaVe());
        // The go detail points at the paired return ticket through RefTicketID; the field stays
        // null for one-way trips.
        inputDetailGo.setRefTicketID(null);
        if (!searchTrain.isOneWay()) {
            inputDetailGo.setRefTicketID(searchTrain.getBackWay().getSeatArrayList().get(i).getTicketId());
        }
        inputDetailGo.setVeChieuVe(false);
        inputDetailGo.setMacTau(searchTrain.getGoWay().getVimoTrain().getMacTau());
        inputDetailGo.setNgayDi(searchTrain.getGoWay().getVimoTrain().getNgayDiInformat());
        inputDetailGo.setNgayXP(searchTrain.getGoWay().getVimoTrain().getNgayXpInformat());
        inputDetailGo.setMaGaDi(searchTrain.getStartStation());
        inputDetailGo.setMaGaDen(searchTrain.getEndStation());
        inputDetailGo.setGaDenKM(searchTrain.getGoWay().getVimoTrain().getGaDenKM());
        inputDetailGo.setGaDiKM(searchTrain.getGoWay().getVimoTrain().getGaDiKM());

        // Uses the text after the first space of the departure date-time as the time, e.g. "A B"
        // gives "B"; a value without a space makes index 1 throw.
        String[] gioDi = searchTrain.getGoWay().getVimoTrain().getNgayGioDi().split(" ");
        inputDetailGo.setGioDi(gioDi[1]);

        // Leaves the go entry first in the detail list; a round trip appends the return entry
        // after it.
        vimoKhuyenMaiInputData.getListInputKhuyenMaiVeDetail().clear();
        vimoKhuyenMaiInputData.getListInputKhuyenMaiVeDetail().add(inputDetailGo);


        if (!searchTrain.isOneWay()) {
            Seat seatBack = searchTrain.getBackWay().getSeatArrayList().get(i);

            // Mirror of the go detail: it references the go ticket, is flagged as a return ticket
            // and swaps the origin and destination stations.
            VimoKhuyenMaiInput inputDetailGoDethiChieuVe = new VimoKhuyenMaiInput();
            inputDetailGoDethiChieuVe.setLoaiCho(seatBack.getLoaiCho());
            inputDetailGoDethiChieuVe.setMaPT(searchTrain.getVimoHanhKhachArrayList().get(i).getMaPT());
            inputDetailGoDethiChieuVe.setToaSo(seatBack.getToaSo());
            inputDetailGoDethiChieuVe.setToaXe(seatBack.getToaXe());
            inputDetailGoDethiChieuVe.setChoSo(seatBack.getChoSo());
            inputDetailGoDethiChieuVe.setTicketID(seatBack.getTicketId());
            inputDetailGoDethiChieuVe.setGiaVe(seatBack.getGiaVe());
            inputDetailGoDethiChieuVe.setRefTicketID(searchTrain.getGoWay().getSeatArrayList().get(i).getTicketId());
            inputDetailGoDethiChieuVe.setVeChieuVe(true);

            inputDetailGoDethiChieuVe.setMacTau(searchTrain.getBackWay().getVimoTrain().getMacTau());
            inputDetailGoDethiChieuVe.setNgayDi(searchTrain.getBackWay().getVimoTrain().getNgayDiInformat());
            inputDetailGoDethiChieuVe.setNgayXP(searchTrain.getBackWay().getVimoTrain().getNgayXpInformat());

            inputDetailGoDethiChieuVe.setMaGaDi(searchTrain.getEndStation());
            inputDetailGoDethiChieuVe.setMaGaDen(searchTrain.getStartStation());
            inputDetailGoDethiChieuVe.setGaDenKM(searchTrain.getBackWay().getVimoTrain().getGaDenKM());
            inputDetailGoDethiChieuVe.setGaDiKM(searchTrain.getBackWay().getVimoTrain().getGaDiKM());
            String[] gioVe = searchTrain.getBackWay().getVimoTrain().getNgayGioDi().split(" ");
            inputDetailGoDethiChieuVe.setGioDi(gioVe[1]);
            vimoKhuyenMaiInputData.getListInputKhuyenMaiVeDetail().add(inputDetailGoDethiChieuVe);
        }
        return vimoKhuyenMaiInputData;
    }


    @Override
    public void onBindViewHolder(@NonNull VimoSaveBookingViewHolder holder, final int position) {

        // INVISIBLE rather than GONE, so the return-seat area keeps its space in one-way rows.
        if (searchTrain.isOneWay()) {
            holder.linearSwapBackContainer.setVisibility(View.INVISIBLE);
        }
        holder.editTextName.clearFocus();
        holder.editTextCMND.clearFocus();

        Seat seat = searchTrain.getGoWay().getSeatArrayList().get(position);
        // Default text, replaced below only for MaPT 2 and 13.
        holder.textDoB.setText("Chọn ngày sinh");

        // Finds the passenger's customer type in the type list. On a match the name and ID fields
        // are shown; MaPT 2 and 13 also show the birth-date field with their own title and stored
        // date, MaPT 2 hides the ID field, and the loop stops. Each non-matching entry before the
        // match hides all three fields, so a MaPT absent from the list leaves them hidden.
        for (int i = 0; i < searchTrain.getDoiTuongKHArrayList().size(); i++) {
            if (searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == searchTrain.getDoiTuongKHArrayList().get(i).getMaPT()) {
                holder.linearNameContainer.setVisibility(View.VISIBLE);
                holder.linearCMNDContainer.setVisibility(View.VISIBLE);
                if (searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == 2 || searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == 13) {
                    holder.linearDoBContainer.setVisibility(View.VISIBLE);
                    holder.linearNameContainer.setVisibility(View.VISIBLE);
                    if (searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == 2) {
                        holder.textDoBTittle.setText("Ngày tháng năm sinh (áp dụng dưới 10 tuổi)");
                        holder.textDoB.setText(treemDob.get(position).isEmpty() ? "Chọn ngày sinh" : treemDob.get(position));
                    } else if (searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == 13) {
                        holder.textDoBTittle.setText("Ngày tháng năm sinh (áp dụng từ 60 tuổi trở lên)");
                        holder.textDoB.setText(hanhKhachDoB.get(position).isEmpty() ? "Chọn ngày sinh" : hanhKhachDoB.get(position));
                    }

                } else {
                    holder.linearDoBContainer.setVisibility(View.GONE);
                }
                if (searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == 2) {
                    holder.linearCMNDContainer.setVisibility(View.GONE);
                } else {
                    holder.linearCMNDContainer.setVisibility(View.VISIBLE);
                }
                break;
            } else {
                holder.linearNameContainer.setVisibility(View.GONE);
                holder.linearCMNDContainer.setVisibility(View.GONE);
                holder.linearDoBContainer.setVisibility(View.GONE);
            }
        }
        // Concatenating with "" turns the numeric seat and coach values into text.
        holder.textSeatNumberGo.setText(seat.getChoSo() + "");
        holder.textToaNumberGo.setText("Toa " + seat.getToaSo() + "");
        if (!searchTrain.isOneWay()) {
            Seat seatBack = searchTrain.getBackWay().getSeatArrayList().get(position);
            holder.textSeatNumberBack.setText(seatBack.getChoSo() + "");
            holder.textToaNumberBack.setText("Toa " + seatBack.getToaSo() + "");
        }
        // The title comes from the matching type's online name; the loop has no break, so if
        // several entries share the MaPT the last one wins.
        boolean isMatched = false;
        for (int i = 0; i < searchTrain.getDoiTuongKHArrayList().size(); i++) {
            if (searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == searchTrain.getDoiTuongKHArrayList().get(i).getMaPT()) {
                isMatched = true;
                String tittle = searchTrain.getDoiTuongKHArrayList().get(i).getTenPTOnline();
                // TyLe is the share of the full price, so TyLe 75 appends " - Giảm 25%", while
                // TyLe 100 or more appends nothing.
                if (searchTrain.getDoiTuongKHArrayList().get(i).getTyLe() < 100) {
                    tittle += " - Giảm " + (100 - searchTrain.getDoiTuongKHArrayList().get(i).getTyLe()) + "%";
                }
                holder.textDoiTuongKhachHangTittle.setText(tittle);
            }
        }
        if (!isMatched) {
            holder.textDoiTuongKhachHangTittle.setText("Chọn loại đối tượng khách hàng");
        }

        // Each listener captures the position of this bind; the helper sheets report back through
        // onSelectCustomer, onChangeSeat or onClick.
        holder.releDoiTuongKhachHangContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrainBottomHelper.showSelectCustomerType(context, position, VimoSaveBookingInfoRecycleAdapter.this, searchTrain);
            }
        });

        holder.relaSwapTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The boolean tells onChangeSeat which list to swap: true for the go way, false
                // for the return way.
                TrainBottomHelper.changePosSeat(context, position, searchTrain.getGoWay().getVimoTrain().getMacTau(), searchTrain.getGoWay().getSeatArrayList(), true, VimoSaveBookingInfoRecycleAdapter.this);
            }
        });

        holder.relaSwapTicketBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrainBottomHelper.changePosSeat(context, position, searchTrain.getBackWay().getVimoTrain().getMacTau(), searchTrain.getBackWay().getSeatArrayList(), false, VimoSaveBookingInfoRecycleAdapter.this);
            }
        });

        holder.linearDoBContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePickerDialog(position);
            }
        });

        // The discount row is shown only when the promotion response left results for this
        // passenger. With a selection, the text is the chosen result's GiamGiaTG times 1000
        // followed by the name of its first applied promotion, e.g. GiamGiaTG 50 gives "Giảm -
        // 50,000đ" and then that name.
        if (listKhuyenMaiChieuDi.get(position).getCalcListKhuyenMai().size() > 0) {
            holder.linearDiscountGo.setVisibility(View.VISIBLE);
            if (listKhuyenMaiChieuDi.get(position).getKhuyenMaiNumber() == -1) {
                holder.editDiscountGo.setText("Chính sách khuyến mãi chiều đi");
            } else {
                holder.editDiscountGo.setText("Giảm - " + nft.format((listKhuyenMaiChieuDi.get(position).getCalcListKhuyenMai().get(listKhuyenMaiChieuDi.get(position).getKhuyenMaiNumber()).getCalcKhuyenMai().getGiamGiaTG()) * 1000) + "đ " + listKhuyenMaiChieuDi.get(position).getCalcListKhuyenMai().get(listKhuyenMaiChieuDi.get(position).getKhuyenMaiNumber()).getListKhuyenMaiIDApDung().get(0).getTenKhuyenMai());

            }
        } else {
            holder.linearDiscountGo.setVisibility(View.GONE);
        }


        // Same display rule as the go-way discount row, applied to the return holder at this
        // position.
        if (listKhuyenMaiChieuVe.get(position).getCalcListKhuyenMai().size() > 0) {
            holder.linearDisCountBack.setVisibility(View.VISIBLE);
            if (listKhuyenMaiChieuVe.get(position).getKhuyenMaiNumber() == -1) {
                holder.editTextDiscountBack.setText("Chính sách khuyến mãi chiều về");
            } else {
                holder.editTextDiscountBack.setText("Giảm - " + nft.format((listKhuyenMaiChieuVe.get(position).getCalcListKhuyenMai().get(listKhuyenMaiChieuVe.get(position).getKhuyenMaiNumber()).getCalcKhuyenMai().getGiamGiaTG()) * 1000) + "đ " + listKhuyenMaiChieuVe.get(position).getCalcListKhuyenMai().get(listKhuyenMaiChieuVe.get(position).getKhuyenMaiNumber()).getListKhuyenMaiIDApDung().get(0).getTenKhuyenMai());
            }
        } else {
            holder.linearDisCountBack.setVisibility(View.GONE);
        }

        // The position is updated before setText because setText fires the watcher, and the
        // watcher writes the text into the passenger at its stored position. In the reverse order,
        // a recycled row would copy this passenger's text into the previously bound passenger.
        holder.hoTenEditTextChange.updatePosition(position);
        holder.editTextName.setText(searchTrain.getVimoHanhKhachArrayList().get(position).getHoTen());
        holder.giayToEditTextChange.updatePosition(position);
        holder.editTextCMND.setText(searchTrain.getVimoHanhKhachArrayList().get(position).getSoGiayTo());
        // The size check keeps an empty holder from opening the chooser; the chooser reports back
        // through onClick.
        holder.linearDiscountGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listKhuyenMaiChieuDi.get(position) != null && listKhuyenMaiChieuDi.get(position).getCalcListKhuyenMai() != null && listKhuyenMaiChieuDi.get(position).getCalcListKhuyenMai().size() > 0)
                    TrainBottomHelper.choseKhuyenMai(context, listKhuyenMaiChieuDi.get(position), VimoSaveBookingInfoRecycleAdapter.this);
            }
        });
        holder.linearDisCountBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listKhuyenMaiChieuVe.get(position) != null && listKhuyenMaiChieuVe.get(position).getCalcListKhuyenMai() != null && listKhuyenMaiChieuVe.get(position).getCalcListKhuyenMai().size() > 0)
                    TrainBottomHelper.choseKhuyenMai(context, listKhuyenMaiChieuVe.get(position), VimoSaveBookingInfoRecycleAdapter.this);
            }
        });

        // Sets an icon for MaPT 1, 2, 12 or 13; any other code leaves the current image in place.
        if (searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == 1) {
            holder.imageDoiTuongKhachHangIcon.setImageResource(R.drawable.src_assets_images_ic_normal_person);
        } else if (searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == 2) {
            holder.imageDoiTuongKhachHangIcon.setImageResource(R.drawable.src_assets_images_ic_child);
        } else if (searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == 12) {
            holder.imageDoiTuongKhachHangIcon.setImageResource(R.drawable.src_assets_images_ic_student);
        } else if (searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == 13) {
            holder.imageDoiTuongKhachHangIcon.setImageResource(R.drawable.src_assets_images_ic_old_person);
        }
    }

    /**
     * Swaps two seats of one direction between passengers, then requests promotions again for both
     * positions. The swap runs first so both requests read the new seat pairing. Both directions'
     * holders at both positions are emptied and reset to -1, because each request carries both
     * directions for its passenger and the response appends to the holders. For example, swapping
     * the go seats of passengers 0 and 2 sends two entries, one for passenger 0 and one for
     * passenger 2.
     */
    @Override
    public void onChangeSeat(int firstPosition, int lastPosition, boolean isGoWay) {
        Collections.swap((isGoWay) ? searchTrain.getGoWay().getSeatArrayList() : searchTrain.getBackWay().getSeatArrayList(), firstPosition, lastPosition);
        vimoKhuyenMaiInputDataArrayList = new ArrayList<>();
        vimoKhuyenMaiInputDataArrayList.add(getKhuyenMaiInputChieuDiAtPosition(firstPosition));
        vimoKhuyenMaiInputDataArrayList.add(getKhuyenMaiInputChieuDiAtPosition(lastPosition));
        pDialog.show();
        listKhuyenMaiChieuVe.get(firstPosition).getCalcListKhuyenMai().clear();
        listKhuyenMaiChieuDi.get(firstPosition).getCalcListKhuyenMai().clear();
        listKhuyenMaiChieuVe.get(lastPosition).getCalcListKhuyenMai().clear();
        listKhuyenMaiChieuDi.get(lastPosition).getCalcListKhuyenMai().clear();
        listKhuyenMaiChieuDi.get(firstPosition).setKhuyenMaiNumber(-1);
        listKhuyenMaiChieuVe.get(firstPosition).setKhuyenMaiNumber(-1);

        listKhuyenMaiChieuDi.get(lastPosition).setKhuyenMaiNumber(-1);
        listKhuyenMaiChieuVe.get(lastPosition).setKhuyenMaiNumber(-1);
        TrainRequestHelper.getKhuyenMain(vimoKhuyenMaiInputDataArrayList, VimoSaveBookingInfoRecycleAdapter.this);
        notifyDataSetChanged();
    }

    /**
     * Callback from the promotion chooser; it re-binds every row so each discount text is rebuilt
     * from its holder's current KhuyenMaiNumber.
     */
    @Override
    public void onClick() {
        notifyDataSetChanged();
    }

    /**
     * Writes every edit of the ID field into the document number of the passenger at the stored
     * position. Each view holder has one instance, and each bind moves it to the row's position.
     */
    private class GiayToEditTextChange implements TextWatcher {
        private int position;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            searchTrain.getVimoHanhKhachArrayList().get(position).setSoGiayTo(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        public void updatePosition(int position) {
            this.position = position;
        }
    }

    /**
     * Writes every edit of the name field into the full name of the passenger at the stored
     * position; it is repositioned on each bind, like the document watcher.
     */
    private class HoTenEditTextChange implements TextWatcher {
        private int position;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            searchTrain.getVimoHanhKhachArrayList().get(position).setHoTen(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        public void updatePosition(int position) {
            this.position = position;
        }
    }

    /**
     * Looks up the row's views once and attaches the two watchers for the whole life of the
     * holder; binding only changes their position.
     */
    class VimoSaveBookingViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout releDoiTuongKhachHangContainer;
        CustomTextView textDoiTuongKhachHangTittle;
        ImageView imageDoiTuongKhachHangIcon;

        LinearLayout linearNameContainer;
        EditText editTextName;
        LinearLayout linearDoBContainer;
        CustomTextView textDoB;

        LinearLayout linearCMNDContainer;
        EditText editTextCMND;
        HoTenEditTextChange hoTenEditTextChange;
        GiayToEditTextChange giayToEditTextChange;

        LinearLayout linearDiscountGo;
        CustomTextView editDiscountGo;

        LinearLayout linearDisCountBack;
        CustomTextView editTextDiscountBack;

        RelativeLayout relaSwapTicket;
        RelativeLayout relaSwapTicketBack;


        CustomTextView textSeatNumberGo;
        CustomTextView textSeatNumberBack;
        CustomTextView textToaNumberGo;
        CustomTextView textToaNumberBack;
        LinearLayout linearSwapBackContainer;
        CustomTextView textDoBTittle;

        public VimoSaveBookingViewHolder(@NonNull View itemView, HoTenEditTextChange hoTenEditTextChange, GiayToEditTextChange giayToEditTextChange) {
            super(itemView);

            releDoiTuongKhachHangContainer = itemView.findViewById(R.id.rela_chose_passenger_type);
            textDoiTuongKhachHangTittle = itemView.findViewById(R.id.text_passenger_info);
            imageDoiTuongKhachHangIcon = itemView.findViewById(R.id.image_chose_passenger_type_icon);


            linearNameContainer = itemView.findViewById(R.id.linear_name_container);
            editTextName = itemView.findViewById(R.id.edit_text_passenger_name);
            linearDoBContainer = itemView.findViewById(R.id.linear_dob_container);
            textDoB = itemView.findViewById(R.id.edit_text_passenger_dob);
            linearCMNDContainer = itemView.findViewById(R.id.linear_cmnd_container);
            editTextCMND = itemView.findViewById(R.id.edit_cmnd);

            linearDiscountGo = itemView.findViewById(R.id.linear_discount_go_container);
            editDiscountGo = itemView.findViewById(R.id.edit_text_discount_go);

            linearDisCountBack = itemView.findViewById(R.id.linear_discount_back_container);
            editTextDiscountBack = itemView.findViewById(R.id.edit_text_discount_back);


            relaSwapTicket = itemView.findViewById(R.id.rela_swap_ticket);
            relaSwapTicketBack = itemView.findViewById(R.id.rela_swap_ticket_back);


            textSeatNumberGo = itemView.findViewById(R.id.text_toa_so_swap_go_number);
            textSeatNumberBack = itemView.findViewById(R.id.text_swap_ticket_toaSo_back);
            textToaNumberGo = itemView.findViewById(R.id.text_swap_ticket_go);
            textToaNumberBack = itemView.findViewById(R.id.text_swap_ticket_back);

            linearSwapBackContainer = itemView.findViewById(R.id.linear_swap_back_container);
            textDoBTittle = itemView.findViewById(R.id.text_dob);

            this.hoTenEditTextChange = hoTenEditTextChange;
            this.giayToEditTextChange = giayToEditTextChange;

            // Watchers are attached only here, so rebinding never stacks extra listeners on the
            // same field.
            editTextName.addTextChangedListener(hoTenEditTextChange);
            editTextCMND.addTextChangedListener(this.giayToEditTextChange);
        }
    }

    @NonNull
    @Override
    public VimoSaveBookingViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_save_booking_recycle_item, viewGroup, false);
        // Each holder gets its own pair of watchers, so two rows never share a stored position.
        return new VimoSaveBookingViewHolder(view, new HoTenEditTextChange(), new GiayToEditTextChange());
    }

    /**
     * Hides the progress dialog, then distributes the results. Each result whose ticket ID equals
     * the ticket of go seat k is appended to go holder k; on round trips, a result matching return
     * seat k is appended to return holder k. Results without applied promotions are skipped, so
     * that holder's list stays empty and its discount row stays hidden. A null or empty response
     * only hides the dialog. Results are appended rather than replaced, which is why the methods
     * that request again empty the holders first.
     */
    @Override
    public void onKhuyenMaiResponse(ArrayList<VimoCalcListKhuyenMai> vimoCalcListKhuyenMaiArrayList) {
        pDialog.hide();

        if (vimoCalcListKhuyenMaiArrayList != null && vimoCalcListKhuyenMaiArrayList.size() > 0)
            for (int i = 0; i < vimoCalcListKhuyenMaiArrayList.size(); i++) {
                VimoCalcListKhuyenMai vimoCalcListKhuyenMai = vimoCalcListKhuyenMaiArrayList.get(i);
                if (vimoCalcListKhuyenMai != null && vimoCalcListKhuyenMai.getCalcListKhuyenMai() != null && vimoCalcListKhuyenMai.getCalcListKhuyenMai().size() > 0) {
                    for (int j = 0; j < vimoCalcListKhuyenMai.getCalcListKhuyenMai().size(); j++) {
                        VimoKhuyenMaiDataResult vimoKhuyenMaiDataResult = vimoCalcListKhuyenMai.getCalcListKhuyenMai().get(j);

                        // Matches by ticket ID rather than by request order, so results land on
                        // the passenger who currently holds that seat.
                        for (int k = 0; k < searchTrain.getGoWay().getSeatArrayList().size(); k++) {
                            if (vimoKhuyenMaiDataResult.getTicketID() == searchTrain.getGoWay().getSeatArrayList().get(k).getTicketId()) {
                                if (vimoKhuyenMaiDataResult.getListKhuyenMaiIDApDung() != null && vimoKhuyenMaiDataResult.getListKhuyenMaiIDApDung().size() > 0) {
                                    listKhuyenMaiChieuDi.get(k).getCalcListKhuyenMai().add(vimoKhuyenMaiDataResult);
                                    notifyDataSetChanged();
                                }
                            }
                        }
                        if (!searchTrain.isOneWay()) {
                            // The return loop is bounded by the go seat count, so both seat lists
                            // are assumed to hold one seat per passenger.
                            for (int k = 0; k < searchTrain.getGoWay().getSeatArrayList().size(); k++) {
                                if (vimoKhuyenMaiDataResult.getTicketID() == searchTrain.getBackWay().getSeatArrayList().get(k).getTicketId()) {
                                    if (vimoKhuyenMaiDataResult.getListKhuyenMaiIDApDung() != null && vimoKhuyenMaiDataResult.getListKhuyenMaiIDApDung().size() > 0) {
                                        listKhuyenMaiChieuVe.get(k).getCalcListKhuyenMai().add(vimoKhuyenMaiDataResult);
                                        notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                }

            }
    }

    /**
     * Choosing the type that is already set returns at once and sends no request. Otherwise the
     * new MaPT is stored before the request is built, so the request carries it. Both of the
     * passenger's holders are emptied and reset to -1 before new results arrive. Birth dates
     * already stored for this position are kept.
     */
    @Override
    public void onSelectCustomer(int position, DoiTuongKH doiTuongKH) {
        if (searchTrain.getVimoHanhKhachArrayList().get(position).getMaPT() == doiTuongKH.getMaPT()) {
            return;
        }
        searchTrain.getVimoHanhKhachArrayList().get(position).setMaPT(doiTuongKH.getMaPT());
        pDialog.show();
        vimoKhuyenMaiInputDataArrayList = new ArrayList<>();
        vimoKhuyenMaiInputDataArrayList.add(getKhuyenMaiInputChieuDiAtPosition(position));
        listKhuyenMaiChieuDi.get(position).getCalcListKhuyenMai().clear();
        listKhuyenMaiChieuVe.get(position).getCalcListKhuyenMai().clear();
        listKhuyenMaiChieuDi.get(position).setKhuyenMaiNumber(-1);
        listKhuyenMaiChieuVe.get(position).setKhuyenMaiNumber(-1);
        Gson gson = new Gson();
        gson.toJson(vimoKhuyenMaiInputDataArrayList);
        TrainRequestHelper.getKhuyenMain(vimoKhuyenMaiInputDataArrayList, VimoSaveBookingInfoRecycleAdapter.this);
        notifyDataSetChanged();


    }

    /**
     * Opens a picker that starts at today for the passenger at this position. The limits come from
     * the go-way departure date parsed as dd/MM/yyyy: for MaPT 2 the earliest date is departure
     * minus 10 years and the latest is about now, and for MaPT 13 the latest is departure minus 60
     * years. Any exception, such as a departure date that does not parse, ends the method before
     * the picker is shown.
     */
    public void showDatePickerDialog(int position) {
        try {
            Calendar calendar = Calendar.getInstance();

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

            int mYear = calendar.get(calendar.YEAR);
            int mMonth = calendar.get(calendar.MONTH);
            int mDay = calendar.get(calendar.DAY_OF_MONTH);

            // The passenger object is captured, so the callback checks the MaPT the passenger has
            // at the moment a date is set.
            VimoHanhKhach vimoHanhKhach = searchTrain.getVimoHanhKhachArrayList().get(position);

            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(sdf.parse(searchTrain.getGoWay().getVimoTrain().getNgayDiInTrainformat()));

            DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

                    Calendar calendar3 = Calendar.getInstance();
                    // DatePicker months are zero-based, as in Calendar.set, so month is passed
                    // through unchanged. The time is set to midnight.
                    calendar3.set(year, month, dayOfMonth, 0, 0, 0);
                    // A child's date is stored only if validateYoungKids accepts it; otherwise the
                    // slot is emptied, the rows are redrawn and an error dialog is shown.
                    if (vimoHanhKhach.getMaPT() == 2) {

                        if (validateYoungKids(calendar3)) {
                            treemDob.set(position, sdf.format(calendar3.getTime()));
                            notifyDataSetChanged();
                        } else {
                            treemDob.set(position, "");
                            notifyDataSetChanged();
                            mAwesomeErrorDialog
                                    = new AwesomeErrorDialog(context)
                                    .setButtonText(context.getString(R.string.dialog_ok_button))
                                    .setTitle("Thông Báo")
                                    .setMessage("Đối tượng trẻ em phải nhỏ hơn 10 tuổi")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                        }
                                    });
                            mAwesomeErrorDialog.show();
                        }
                    }
                    // An elderly passenger's date is stored only if validateOldman accepts it; a
                    // rejected date also clears the passenger's document number.
                    if (vimoHanhKhach.getMaPT() == 13) {


                        if (validateOldman(calendar3)) {
                            hanhKhachDoB.set(position, sdf.format(calendar3.getTime()));
                            notifyDataSetChanged();
                        } else {
                            hanhKhachDoB.set(position, "");
                            vimoHanhKhach.setSoGiayTo("");
                            notifyDataSetChanged();
                            mAwesomeErrorDialog
                                    = new AwesomeErrorDialog(context)
                                    .setButtonText(context.getString(R.string.dialog_ok_button))
                                    .setTitle("Thông Báo")
                                    .setMessage("Đối tượng người cao tuổi phải từ 60 tuổi trở lên")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                        }
                                    });
                            mAwesomeErrorDialog.show();
                        }

                    }
                }
            }, mYear, mMonth, mDay);
            if (vimoHanhKhach.getMaPT() == 2) {
                dialog.getDatePicker().setMinDate(0);
                calendar2.add(Calendar.YEAR, -10);
                dialog.getDatePicker().setMinDate(calendar2.getTimeInMillis());
                dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis() + 1000);
            }
            if (vimoHanhKhach.getMaPT() == 13) {
                calendar2.add(Calendar.YEAR, -60);
                dialog.getDatePicker().setMaxDate(calendar2.getTimeInMillis());
            }

            // Both buttons use the dialog itself as their listener: the positive button delivers
            // the picked date to onDateSet, and the negative button closes the dialog without it.
            dialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "Chọn", dialog);
            dialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "Hủy bỏ", dialog);
            dialog.show();
        } catch (Exception e) {

        }

    }

    /**
     * Computes the age in whole years at the go-way departure date and accepts 60 or more. If the
     * departure date does not parse, the stack trace is printed and the current time is used in
     * its place.
     */
    public boolean validateOldman(Calendar than) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        int yearDiff = 0;
        int monthDiff = 0;
        int dayDiff = 0;
        Calendar calendar2 = Calendar.getInstance();
        try {
            calendar2.setTime(sdf.parse(searchTrain.getGoWay().getVimoTrain().getNgayDiInTrainformat()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // When the departure day is on or after the birth day, monthDiff starts at 1. When it is
        // before, the day gap is taken across the length of the departure month and monthDiff
        // starts at 0, or at -1 if that gap is still not positive, as with departure day 1 of a
        // 28-day month and birth day 29.
        dayDiff = calendar2.get(Calendar.DAY_OF_MONTH) - than.get(Calendar.DAY_OF_MONTH);
        if (dayDiff < 0) {
            int maxDay = calendar2.getActualMaximum(Calendar.DAY_OF_MONTH);
            dayDiff = (maxDay + calendar2.get(Calendar.DAY_OF_MONTH)) - than.get(Calendar.DAY_OF_MONTH);
            monthDiff = -1;
            if (dayDiff > 0) {
                monthDiff = 0;
            }
        } else {
            monthDiff = 1;
        }
        monthDiff += (calendar2.get(Calendar.MONTH) - than.get(Calendar.MONTH));
        yearDiff += calendar2.get(Calendar.YEAR) - than.get(Calendar.YEAR);
        // Example: the same day and month 60 years apart gives a day gap of 0 and monthDiff 1, so
        // 721 months, and 721 / 12 = 60 is accepted; integer division drops the remaining months.
        int diffMonth = monthDiff + yearDiff * 12;// tong thang
        int tuoi = diffMonth / 12;// so tuoi
        return !(tuoi < 60);
    }


    /**
     * Uses the same age computation as validateOldman, accepting an age of 10 or less at the
     * departure date; an unparsable departure date falls back to the current time.
     */
    public boolean validateYoungKids(Calendar than) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        int yearDiff = 0;
        int monthDiff = 0;
        int dayDiff = 0;
        Calendar calendar2 = Calendar.getInstance();
        try {
            calendar2.setTime(sdf.parse(searchTrain.getGoWay().getVimoTrain().getNgayDiInTrainformat()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        dayDiff = calendar2.get(Calendar.DAY_OF_MONTH) - than.get(Calendar.DAY_OF_MONTH);
        if (dayDiff < 0) {
            int maxDay = calendar2.getActualMaximum(Calendar.DAY_OF_MONTH);
            dayDiff = (maxDay + calendar2.get(Calendar.DAY_OF_MONTH)) - than.get(Calendar.DAY_OF_MONTH);
            monthDiff = -1;
            if (dayDiff > 0) {
                monthDiff = 0;
            }
        } else {
            monthDiff = 1;
        }
        monthDiff += (calendar2.get(Calendar.MONTH) - than.get(Calendar.MONTH));
        yearDiff += calendar2.get(Calendar.YEAR) - than.get(Calendar.YEAR);
        // Example: birth on the same day and month 10 years before departure gives 121 months and
        // 121 / 12 = 10, which is accepted; 11 years gives 133 / 12 = 11, which is rejected.
        int diffMonth = monthDiff + yearDiff * 12;// tong thang
        int tuoi = diffMonth / 12;// so tuoi
        return !(tuoi > 10);
    }


}
