package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vnpt.it3.econtract.R;
import vnpt.it3.econtract.data.model.HopDongChoKy;

/**
 * Adapter cho RecyclerView
 */
public class HopDongChoKyAdapter extends RecyclerView.Adapter<HopDongChoKyAdapter.ContractViewHolder> {
    /**
     * The list must be non-null whenever RecyclerView asks for a count or binds a row. Only
     * getSelectedContract tolerates null.
     */
    private ArrayList<HopDongChoKy> contracts;
    private Context context;

    // Biến dùng để lưu lại vị trí của item được check
    private int selectedPosition = -1;

    // Listener để thông báo khi có contract được chọn
    private OnContractSelectedListener listener;

    /**
     * The listener may be null; clicks then only move the selection.
     */
    public HopDongChoKyAdapter(ArrayList<HopDongChoKy> contracts, Context context, OnContractSelectedListener listener) {
        this.contracts = contracts;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ContractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate layout cho item
        View view = LayoutInflater.from(context).inflate(R.layout.item_econtract_ds_hop_dong_cho_ky, parent, false);
        return new ContractViewHolder(view);
    }

    /**
     * Trả về contract được chọn
     *
     * @return HopDongChoKy được chọn, null nếu không có item nào được chọn.
     */
    public HopDongChoKy getSelectedContract() {
        // -1 means nothing is selected. It is the same value getAdapterPosition() returns as
        // NO_POSITION.
        if (contracts != null && selectedPosition != -1) {
            return contracts.get(selectedPosition);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ContractViewHolder holder, int position) {
        // Lấy ra contract và đổi định dạng thời gian từ "dd/MM/yyyy HH:mm:ss" sang "HH:mm dd/MM/yyyy"
        HopDongChoKy contract = contracts.get(position);
        // Converts, for example, "dd/MM/yyyy HH:mm:ss" text into "HH:mm dd/MM/yyyy" order, putting
        // the time first.
        String formattedDate = DateUtils2.convertDate("dd/MM/yyyy HH:mm:ss", "HH:mm dd/MM/yyyy", contract.getModified());

        // Đặt data vào item
        holder.titleView.setText(contract.getTitle());
        // A null or empty contract number shows only the time. Otherwise the row reads "number -
        // time".
        holder.contractNumberView.setText(TextUtils.isEmpty(contract.getContractNumber()) ? formattedDate : contract.getContractNumber() + " - " + formattedDate);

        // Chỉ item ở vị trí đang chọn được check
        holder.checkBox.setChecked(selectedPosition == position);
    }

    /**
     * Cập nhật danh sách contract và làm mới UI
     *
     * @param contracts
     */
    public void setContracts(ArrayList<HopDongChoKy> contracts) {
        // selectedPosition is reset, so no row of the new list starts out selected.
        this.contracts = contracts;
        selectedPosition = -1;
        // Rebinds every row, which also redraws the check state from selectedPosition.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return contracts.size();
    }

    /**
     * Non-static so the click handlers can write the adapter's selectedPosition and read its list.
     */
    public class ContractViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView titleView;
        TextView contractNumberView;
        RadioButton checkBox;

        public ContractViewHolder(View itemView) {
            super(itemView);
            // Khởi tạo các view trong item
            cardView = itemView.findViewById(R.id.cvTaoHD);
            titleView = itemView.findViewById(R.id.tvContactTitle);
            contractNumberView = itemView.findViewById(R.id.tvContractNumberModified);
            checkBox = itemView.findViewById(R.id.rbTaoHD);

            // The card and the radio button both run the same selection logic.
            cardView.setOnClickListener(this::onCardClicked);
            checkBox.setOnClickListener(this::onCheckClicked);
        }

        /**
         * Any check the radio button sets on its own is overwritten by the full rebind. Single
         * choice comes only from selectedPosition.
         */
        private void onCardClicked(View view) {
            // Cập nhật lại vị trí của item được check
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = position;
            // Báo cho RecyclerView cập nhật lại tất cả các item
            notifyDataSetChanged();

            // Gọi listener để thông báo contract được chọn
            if (listener != null) {
                // Runs after notifyDataSetChanged and passes the contract at the new index.
                listener.onContractSelected(contracts.get(selectedPosition));
            }
        }

        private void onCheckClicked(View view) {
            // Cập nhật lại vị trí của item được check
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = position;
            // Báo cho RecyclerView cập nhật lại tất cả các item
            notifyDataSetChanged();

            // Gọi listener để thông báo contract được chọn
            if (listener != null) {
                listener.onContractSelected(contracts.get(selectedPosition));
            }
        }
    }

    // Listener báo contract được chọn
    public interface OnContractSelectedListener {
        void onContractSelected(HopDongChoKy contract);
    }
}
