/*
 * Shows support report records as rows and opens a detail screen for the tapped one.
 * onBindViewHolder fills each row's texts and maps the status code to a string resource. It also
 * attaches a click listener that, at tap time, loads the saved province list, resolves the
 * record's province code to a name and packs the record's fields into a Bundle. That Bundle
 * becomes the arguments of a ChiTietBaoCaoCLM fragment, which is added through MainActivity.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.fragments.ChiTietBaoCaoCLM;
import com.ralrivo.myvinaphone.activities.models.MobileListCCOSModel;
import com.ralrivo.myvinaphone.activities.models.ProvincesModel;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;

public class ListDanhSachBaoCaoCLMAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<MobileListCCOSModel.MobileListCCOSDetailModel> listItem;
    /**
     * Replaced on every tap by the list loaded from SharePref; the empty initial list is never
     * read before the first tap.
     */
    private ArrayList<ProvincesModel.ProvicesListModel> arrayListProvinces = new ArrayList<>();

    public ListDanhSachBaoCaoCLMAdapter(Context context, ArrayList<MobileListCCOSModel.MobileListCCOSDetailModel> listItem) {
        this.mContext = context;
        this.listItem = listItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bao_cao_clm_layout, parent, false);
        return new ItemDanhSachBaoCaoCLMViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemDanhSachBaoCaoCLMViewHolder viewHolder = (ItemDanhSachBaoCaoCLMViewHolder) holder;
        MobileListCCOSModel.MobileListCCOSDetailModel model = listItem.get(position);
        if (model != null) {
            if (model.getNoiDungPA() != null) {
                // Both null and empty strings are skipped, so a row keeps its previous text for
                // either.
                if (!model.getNoiDungPA().equals("")) {
                    viewHolder.mTvNoiDungPA.setText(model.getMaPhanAnh().toUpperCase());
                }
            }
            if (model.getNoiDungCanHoTro() != null) {
                if (!model.getNoiDungCanHoTro().equals("")) {
                    viewHolder.mTvNoiDungHoTro.setText(model.getNoiDungPA());
                }
            }
            if (model.getNgayTiepNhan() != null) {
                if (!model.getNgayTiepNhan().equals("")) {
                    viewHolder.mTvTime.setText(model.getNgayTiepNhan());
                }
            }
            if (model.getTrangThai() != null) {
                if (!model.getTrangThai().equals("")) {
                    // Codes "0" to "3" map in order to waiting, processing, waiting to close and
                    // closed; any other code sets nothing.
                    switch (model.getTrangThai()) {
                        case "0":
                            viewHolder.mTvTrangThai.setText(R.string.tv_cho_xu_ly);
                            break;
                        case "1":
                            viewHolder.mTvTrangThai.setText(R.string.tv_dang_xu_ly);
                            break;
                        case "2":
                            viewHolder.mTvTrangThai.setText(R.string.tv_cho_dong);
                            break;
                        case "3":
                            viewHolder.mTvTrangThai.setText(R.string.tv_dong);
                            break;
                    }
                }
            }
            // A new listener is set on each bind and captures this bind's model, so a recycled row
            // always opens the record it currently shows.
            viewHolder.mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Loaded at tap time rather than at bind time, so the name uses whatever
                    // province list is saved when the user taps.
                    arrayListProvinces = SharePref.loadProvinceList();
                    String provinceName = "";
                    // The loop does not stop at the first hit, so if two provinces share a payment
                    // code the later one's name wins. With no match, provinceName stays "".
                    // getMaTinh() must be non-null because equals is called on it.
                    for (int i = 0; i < arrayListProvinces.size(); i++) {
                        if (model.getMaTinh().equals(arrayListProvinces.get(i).getPaymentCode())) {
                            provinceName = arrayListProvinces.get(i).getProvinceName();
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("SoThueBao", model.getSoThueBao());
                    bundle.putString("SoDTLH", model.getSoDTLienHe());
                    bundle.putString("NgayNhan", model.getNgayTiepNhan());
                    bundle.putString("NoiDungPA", model.getNoiDungPA());
                    bundle.putString("NoiDungHT", model.getNoiDungCanHoTro());
                    bundle.putString("TrangThai", model.getTrangThai());
                    bundle.putString("DiaDiem", model.getDiaDiemSuCo());
                    bundle.putString("LoaiKN", model.getLoaiKhieuNaiId());
                    // Carries the resolved province name rather than the code, or "" when nothing
                    // matched.
                    bundle.putString("TinhThanh", provinceName);
                    bundle.putString("TenLienHe", model.getTenThueBao());
                    bundle.putString("maPhanAnh", model.getMaPhanAnh());
                    bundle.putString("danhGiaValue", model.getDanhGiaValue());
                    bundle.putString("NoiDungTraLoi", model.getNoiDungTraLoi());
                    // "id" and "maPhanAnh" both carry the same value from getMaPhanAnh().
                    bundle.putString("id", model.getMaPhanAnh());
                    // Arguments are set before the fragment is handed over. The following cast
                    // means this adapter works only when built with a MainActivity context; any
                    // other Context throws ClassCastException on tap.
                    ChiTietBaoCaoCLM baoCaoCLM = new ChiTietBaoCaoCLM();
                    baoCaoCLM.setArguments(bundle);
                    ((MainActivity) mContext).addFragmentWithoutBaseFragment(baoCaoCLM, baoCaoCLM.getTag());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    /**
     * Static holder that looks up the row's root layout and four TextViews once. The root layout
     * is the view that receives the click listener.
     */
    public static class ItemDanhSachBaoCaoCLMViewHolder extends RecyclerView.ViewHolder {
        TextView mTvNoiDungPA, mTvNoiDungHoTro, mTvTime;
        RelativeLayout mRoot;
        TextView mTvTrangThai;

        public ItemDanhSachBaoCaoCLMViewHolder(View view) {
            super(view);
            mTvNoiDungPA = view.findViewById(R.id.tvNoiDungPA);
            mTvNoiDungHoTro = view.findViewById(R.id.tvNoiDungHoTro);
            mTvTime = view.findViewById(R.id.tvTime);
            mRoot = view.findViewById(R.id.rlBaoCaoCLM);
            mTvTrangThai = view.findViewById(R.id.tvTrangThai);
        }
    }
}
