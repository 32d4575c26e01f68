/*
 * Lists the user's linked accounts, such as phone subscriptions, TV, fiber, fixed line and social
 * logins, in a RecyclerView and sends each row's actions back to the owning ManageAccountFragment.
 * Binding compares each entry with the login number stored in SharePref to mark the main account,
 * and picks a logo from the entry's product line. The delete icon opens a confirm dialog and, on
 * confirm, calls the fragment's removal method for that product line with the row position.
 * Tapping the card opens ManageAccountDetailFragment through MainActivity for the non-social
 * lines. The context must be a MainActivity, and every entry needs a non-null product line,
 * because the switches on it would throw otherwise.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.fragments.ManageAccountDetailFragment;
import com.ralrivo.myvinaphone.activities.fragments.ManageAccountFragment;
import com.ralrivo.myvinaphone.activities.models.ManageAccountModel;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;

// quản lí taì khoản
public class QuanLyTaiKhoanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for resources, SharePref and the dialog, and cast to MainActivity for navigation.
     */
    private Context mContext;
    /**
     * Holds ManageAccountModel entries; getListAccount gives the text shown in each row and the
     * account passed to the removal and detail calls.
     */
    private ArrayList<ManageAccountModel> listStringPhoneNumber;
    /**
     * The screen that owns this list; delete confirmations call its remove methods and card taps
     * read its navId.
     */
    private ManageAccountFragment fragment;

    public QuanLyTaiKhoanAdapter(Context mContext,ArrayList<ManageAccountModel> listStringPhoneNumber,ManageAccountFragment fragment) {
        this.mContext = mContext;
        this.listStringPhoneNumber = listStringPhoneNumber;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_them_tai_khoan_layout, parent, false);
        return new QuanLyTKViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QuanLyTKViewHolder itemHolder = (QuanLyTKViewHolder) holder;
        ManageAccountModel model = listStringPhoneNumber.get(position);
        if (model.getListAccount() != null){
            itemHolder.mTvTitle.setText(model.getListAccount());
        }
        SharePref.init(mContext);
        Log.d("dev1231234","" + SharePref.read("phone_number_login","") + " " + SharePref.read("login_msisdn",""));
        // Read again on every bind, with an empty string as the default. With nothing stored, no
        // row is marked main unless its account text is also empty.
        String currentMsdsin = SharePref.read("phone_number_login","");
        // The account equal to the stored login number is the main account. It shows the main
        // marker and no delete icon, so it cannot be deleted from this list. A null getListAccount
        // is never the main account.
        if (currentMsdsin.equals(model.getListAccount())){
            itemHolder.mIvDelete.setVisibility(View.GONE);
            itemHolder.mViewMainAccount.setVisibility(View.VISIBLE);
        }else {
            itemHolder.mIvDelete.setVisibility(View.VISIBLE);
            itemHolder.mViewMainAccount.setVisibility(View.GONE);
        }
        // A switch on a String throws NullPointerException when getProductLine returns null.
        // "isSubs" and "mobile" share the telephone icon, and any other value loads no logo.
        switch (model.getProductLine()) {
            case "google":
                ImageUtils.loadImageFromDrawable(mContext, mContext.getResources().getDrawable(R.drawable.ic_google_new_1), itemHolder.mIvLogo);
                break;
            case "isSubs": case "mobile":
                ImageUtils.loadImageFromDrawable(mContext, mContext.getResources().getDrawable(R.drawable.ic_telephone), itemHolder.mIvLogo);
                break;
            case "mytv":
                ImageUtils.loadImageFromDrawable(mContext, mContext.getResources().getDrawable(R.drawable.ic_help_mytv), itemHolder.mIvLogo);
                break;
            case "fiber":
                ImageUtils.loadImageFromDrawable(mContext, mContext.getResources().getDrawable(R.drawable.ic_fiber_new), itemHolder.mIvLogo);
                break;
            case "phone":
                ImageUtils.loadImageFromDrawable(mContext, mContext.getResources().getDrawable(R.drawable.ic_help_codinh), itemHolder.mIvLogo);
                break;
            case "facebook":
                ImageUtils.loadImageFromDrawable(mContext, mContext.getResources().getDrawable(R.drawable.ic_facebook_new_1), itemHolder.mIvLogo);
                break;
            default:break;
        }
        // xoá tài khoản
        itemHolder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog's listener receives the clicked view. Only a click on the view with
                // id rlButtonLogin deletes; any other view reaching this listener does nothing.
                DialogUtils.showDialogBeforeDeleteItem(mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getId() == R.id.rlButtonLogin){
                            // Social lines also pass the user id, and "isSubs" passes the current
                            // login number as the owning account. mobile, mytv, fiber and phone
                            // all go through removeAccount with their type string. The position is
                            // the one captured when this row was bound.
                            switch (model.getProductLine()) {
                                case "google":
                                    fragment.removeSocialAccount("google",model.getListAccount(),model.getUserId(),position);
                                    break;
                                case "facebook":
                                    fragment.removeSocialAccount("facebook",model.getListAccount(),model.getUserId(),position);
                                    break;
                                case "isSubs":
                                    fragment.removeAccountSub(currentMsdsin,model.getListAccount(),position);
                                    break;
                                case "mobile":
                                    fragment.removeAccount("mobile",model.getListAccount(),position);
                                    break;
                                case "mytv":
                                    fragment.removeAccount("mytv",model.getListAccount(),position);
                                    break;
                                case "fiber":
                                    fragment.removeAccount("fiber",model.getListAccount(),position);
                                    break;
                                case "phone":
                                    fragment.removeAccount("phone",model.getListAccount(),position);
                                    break;
                                default:break;
                            }
                        }
                    }
                });
            }
        });

        // The counter on MainActivity goes up on every card tap, including google and facebook
        // rows, which match no case below and open nothing.
        itemHolder.mCardViewItemNews.setOnClickListener(view -> {
            // This local name shadows the adapter's field. Inside the lambda, this.fragment still
            // means the ManageAccountFragment, whose navId is copied into the arguments.
            ManageAccountDetailFragment fragment = new ManageAccountDetailFragment();
            Bundle bundle = new Bundle();
            ((MainActivity) mContext).page_select_from_menu_amount++;
            // Each line maps to a qltk_type: isSubs and mobile give "vinaphone", mytv gives
            // "mytv", fiber gives "fiber" and phone gives "vnptcodinh". Only the first group sends
            // the analytics event.
            switch (model.getProductLine()) {
                case "isSubs": case "mobile":
                    // Bấm xem thông tin cá nhân
                    AppVNPT.getInstance().sendEventLog("So_luot_xem_Thong_tin_ca_nhan", "onClick", 1);

                    bundle.putInt("navId",this.fragment.navId);
                    bundle.putString("qltk_type", "vinaphone");
                    bundle.putString("phone_number", model.getListAccount());
                    fragment.setArguments(bundle);
                    ((MainActivity) mContext).addFragmentWithoutBaseFragment(fragment, fragment.getClass().getName());
                    break;
                case "mytv":
                    bundle.putInt("navId",this.fragment.navId);
                    bundle.putString("qltk_type", "mytv");
                    bundle.putString("phone_number", model.getListAccount());
                    fragment.setArguments(bundle);
                    ((MainActivity) mContext).addFragmentWithoutBaseFragment(fragment, fragment.getClass().getName());
                    break;
                case "fiber":
                    bundle.putInt("navId",this.fragment.navId);
                    bundle.putString("qltk_type", "fiber");
                    bundle.putString("phone_number", model.getListAccount());
                    fragment.setArguments(bundle);
                    ((MainActivity) mContext).addFragmentWithoutBaseFragment(fragment, fragment.getClass().getName());
                    break;
                case "phone":
                    bundle.putInt("navId",this.fragment.navId);
                    bundle.putString("qltk_type", "vnptcodinh");
                    bundle.putString("phone_number", model.getListAccount());
                    fragment.setArguments(bundle);
                    ((MainActivity) mContext).addFragmentWithoutBaseFragment(fragment, fragment.getClass().getName());
                    break;
                default:break;
            }
        });
    }

    @Override
    public int getItemCount() {
        return listStringPhoneNumber.size();
    }

    /**
     * Looks up the five row views once per inflated layout, so rebinding needs no further
     * findViewById calls.
     */
    public static class QuanLyTKViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        ImageView mIvDelete;
        View mViewMainAccount;
        ImageView mIvLogo;
        CardView mCardViewItemNews;

        public QuanLyTKViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tvItem);
            mIvDelete = (ImageView) itemView.findViewById(R.id.ivDelete);
            mViewMainAccount = itemView.findViewById(R.id.viewMainAccount);
            mIvLogo = itemView.findViewById(R.id.ivLogoItem);
            mCardViewItemNews = itemView.findViewById(R.id.cardViewItemNews);
        }
    }

}
