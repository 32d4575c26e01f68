/*
 * Binds order records to RecyclerView rows, formatting most fields through string resources with
 * placeholders before setting them. onCreateViewHolder inflates the row and caches its views in a
 * holder. onBindViewHolder then fills each view from the record at that position, setting a view
 * only when its source value is non-null. The status is shown as the raw string.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.ServiceDanhSachDonHang1800Model;

import java.util.ArrayList;

public class ListDonHangAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<ServiceDanhSachDonHang1800Model.ServiceDanhSachDonHang1800Item> listItem;

    public ListDonHangAdapter(Context context,
                              ArrayList<ServiceDanhSachDonHang1800Model.ServiceDanhSachDonHang1800Item> listItem) {
        this.mContext = context;
        this.listItem = listItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_danh_sach_don_hang, parent, false);
        return new ItemDonHangViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This local is named mContext and shadows the field, so the Context is reached as
        // this.mContext in the lines below.
        ItemDonHangViewHolder mContext = (ItemDonHangViewHolder) holder;
        ServiceDanhSachDonHang1800Model.ServiceDanhSachDonHang1800Item model = listItem.get(position);
        if (model != null) {
            // The title needs both values, because the format string receives getMaGd() first and
            // getLoaiHinhTB() second; if either is null the title is not set.
            if (model.getLoaiHinhTB() != null && model.getMaGd() != null) {
                mContext.mTvTitle.setText(String.format(this.mContext.getString(R.string.tv_name_home_bundle), model.getMaGd(), model.getLoaiHinhTB()));
            }
            if (model.getTenKhach() != null) {
                mContext.mTvUserName.setText(String.format(this.mContext.getString(R.string.tv_ten_khach_hang_format), model.getTenKhach()));
            }
            if (model.getDiaChiKhachHang() != null) {
                mContext.mTvPhoneNumber.setText(String.format(this.mContext.getString(R.string.tv_dia_chi_format), model.getDiaChiKhachHang()));
            }
            if (model.getTrangThai() != null) {
                // Unlike the other fields, the status is shown as received, with no format string
                // or code mapping.
                mContext.mTvStatus.setText(model.getTrangThai());
            }
            if (model.getNgayYeuCau() != null) {
                mContext.mNgayYeuCau.setText(String.format(this.mContext.getString(R.string.tv_ngay_yeu_cau_format), model.getNgayYeuCau()));
            }
            if (model.getNgayHT() != null) {
                mContext.mNgayHT.setText(String.format(this.mContext.getString(R.string.tv_ngay_hoan_thanh_format), model.getNgayHT()));
            }
            if (model.getNgayKyHopDong() != null) {
                mContext.mNgayKyHopDong.setText(String.format(this.mContext.getString(R.string.tv_ngay_ky_format), model.getNgayKyHopDong()));
            }
        }
    }

    @Override
    public int getItemCount() {
        // listItem must not be null, since size() is called on it directly.
        return listItem.size();
    }

    /**
     * An inner, non-static class, so each holder keeps an implicit reference to the adapter
     * instance that created it.
     */
    public class ItemDonHangViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle, mTvUserName, mTvPhoneNumber;
        RelativeLayout mRlMain;
        TextView mTvStatus;
        TextView mNgayYeuCau;
        TextView mNgayKyHopDong;
        TextView mNgayHT;

        public ItemDonHangViewHolder(View view) {
            super(view);
            mTvTitle = view.findViewById(R.id.tvTenDonHang);
            mTvUserName = view.findViewById(R.id.tvUserName);
            mTvPhoneNumber = view.findViewById(R.id.tvPhoneNumber);
            mRlMain = view.findViewById(R.id.rlMain);
            mTvStatus = view.findViewById(R.id.tvStatus);
            mNgayYeuCau = view.findViewById(R.id.tvNgayYeuCau);
            mNgayKyHopDong = view.findViewById(R.id.tvNgayKyHD);
            mNgayHT = view.findViewById(R.id.tvNgayHT);
        }
    }
}
