/*
 * Shows service packages as rows, each with an image, a title, an HTML description, a price with a
 * billing period and a button that either registers or cancels the package. Each bind styles the
 * button from the element's active flag, loads the image with Glide and builds the price text. It
 * also wires two click paths. The button opens a confirmation dialog whose confirm view forwards
 * the element's fields to the register or unregister listener. A tap on the row opens
 * ServiceDetailItemFragment with the whole list and the tapped position. Both listeners are read
 * only when a dialog is confirmed, so the setters may be called after binding, and row taps
 * require mContext to be a MainActivity.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.fragments.ServiceDetailItemFragment;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import java.util.ArrayList;

public class HomePackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Called when the user confirms registration in the dialog. It receives the element, its
     * identifying fields and the position captured when the row was bound.
     */
    public interface RegisterServiceClick {
        void registerButtonOnClick(ServiceDetailListModel.ServiceDetailListModelResult item, final String code, final String id,final String packageType,
                                   final String type, final int position);
    }
    /**
     * Register listener. If it is null, confirming registration does nothing.
     */
    private RegisterServiceClick callback;

    /**
     * Only the unregister listener has a getter; the register listener can only be set.
     */
    public UnRegisterServiceClick getCallbackUnReg() {
        return callbackUnReg;
    }

    /**
     * Same contract as RegisterServiceClick, without the element itself.
     */
    public interface UnRegisterServiceClick {
        void unRegisterButtonOnClick(final String code, final String id,final String packageType,
                                     final String type, final int position);
    }
    /**
     * Must be set before a user confirms a cancellation, because the dialog handler calls it
     * directly.
     */
    private UnRegisterServiceClick callbackUnReg;

    public void setUnRegisterServiceClickListener(UnRegisterServiceClick callback) {
        this.callbackUnReg = callback;
    }

    public void setRegisterServiceClickListener(RegisterServiceClick callback) {
        this.callback = callback;
    }


    private static String TAG = HomePackageAdapter.class.getSimpleName();
    private Context mContext;
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> listItem;

    public HomePackageAdapter(Context context, ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> listItem) {
        this.mContext = context;
        this.listItem = listItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_package_item, parent, false);
        return new HomePackageViewHolder(v);
    }

    /**
     * isRegister false shows the register label in orange on btn_data. isRegister true shows the
     * cancel label in red on the stroked background. Every bind sets all three properties, so a
     * recycled row takes on the style of its new element.
     */
    private void changeStatusButtonService(RecyclerView.ViewHolder holder, boolean isRegister) {
        HomePackageViewHolder itemHolder = (HomePackageViewHolder) holder;
        if (!isRegister) {
            itemHolder.btnRegister.setText(mContext.getResources().getString(R.string.sDangKyDv));
            itemHolder.btnRegister.setTextColor(mContext.getResources().getColor(R.color.orange_new));
            itemHolder.btnRegister.setBackgroundDrawable(mContext.getDrawable(R.drawable.btn_data));
        } else {
            itemHolder.btnRegister.setText(mContext.getResources().getString(R.string.sHuyDv));
            itemHolder.btnRegister.setTextColor(mContext.getResources().getColor(R.color.red));
            itemHolder.btnRegister.setBackgroundDrawable(mContext.getDrawable(R.drawable.background_stroke_roi_nhom));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final HomePackageViewHolder itemHolder = (HomePackageViewHolder) holder;
        final ServiceDetailListModel.ServiceDetailListModelResult item = listItem.get(position);
        if (item != null) {

            // The same isActived flag later decides whether the button opens the register dialog
            // or the cancel dialog.
            changeStatusButtonService(holder, item.isActived());

            // Glide loads the image asynchronously into the row's image view, scaled with
            // fitCenter and shown without a transition animation.
            Glide.with(mContext).load(item.getImageUrl())
                    .fitCenter()
                    .dontAnimate()
                    .into((itemHolder).mImgPackage);
            itemHolder.mTxtTitle.setText(item.getName());

            // nội dung mô tả ở dạng html, chuyển thành text để hiển thị
            itemHolder.mTxtDesc.setText(Html.fromHtml(item.getDescription()));

            // The price is cleared and the old click listener removed before anything else. When
            // price is null or empty, the row therefore shows no price and its button does
            // nothing.
            String moneyFormat = "";
            itemHolder.mTxtPrice.setText("");
            itemHolder.btnRegister.setOnClickListener(null);
            if (item.getPrice() != null) {
                String temp = item.getPrice();
                if (!temp.equals("")) {
                    // Example: with period "3", the text is the formatted price, a space, then the
                    // vnd_thang string. A null period, or a code other than 1, 2, 3, 4, 5, 7 or 8,
                    // leaves moneyFormat as "", so the price view stays empty even though a price
                    // exists.
                    String formattedPrice = CommonUtils.numberFormat(item.getPrice());
                    if (item.getPeriod() != null) {
                        // đơn vị chu kỳ theo mã period
                        switch (item.getPeriod()) {
                            case "1":
                                moneyFormat = formattedPrice + " " + mContext.getString(R.string.vnd_ngay);

                                break;

                            case "2":
                                moneyFormat = formattedPrice + " " + mContext.getString(R.string.vnd_tuan);

                                break;

                            case "3":
                                moneyFormat = formattedPrice + " " + mContext.getString(R.string.vnd_thang);

                                break;

                            case "8":
                                moneyFormat = formattedPrice + " " + mContext.getString(R.string.tv_chu_ky_10_ngay);


                                break;


                            case "7":
                                moneyFormat = formattedPrice + " " + mContext.getString(R.string.tv_3_ngay_period);


                                break;

                            case "4":
                                moneyFormat = formattedPrice + " " + mContext.getString(R.string.vnd_lan);


                                break;

                            case "5":
                                moneyFormat = formattedPrice + " " + mContext.getString(R.string.tv_family_period);


                                break;
                        }
                    }

                    if (moneyFormat != null) {
                        itemHolder.mTxtPrice.setText(moneyFormat);
                    }

                    // This listener exists only for elements with a non-empty price. It reads the
                    // session and phone number from AppVNPT at click time, not at bind time.
                    itemHolder.btnRegister.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            // With no session id, the login dialog is shown and neither
                            // confirmation dialog opens.
                            if (AppVNPT.API_SESSION_ID == null || AppVNPT.API_SESSION_ID.equals("")) {
                                DialogUtils.showDialogLogin(mContext, mContext.getString(R.string.message_alert_login));
                                return;
                            }

                            // An inactive package opens the dialog with true (register) and an
                            // active one opens it with false (cancel). In both, only a click on
                            // the view with id rlButtonLogin counts as confirmation. Other clicks
                            // passed to that listener are ignored.
                            if (item.isActived() == false) {
                                DialogUtils.showDialogBeforeRegister(mContext, true, item.getName(), CommonUtils.removeCountryCode(AppVNPT.API_MSISDN),
                                        mContext.getResources().getColor(R.color.text_my_tv), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (v.getId() == R.id.rlButtonLogin) {

                                                    if (callback != null) {
                                                                // position is the value captured at bind time, not
                                                                // looked up again when the click happens.
                                                                callback.registerButtonOnClick(item,item.getCode(),item.getId(),item.getPackageType(), item.getType(),position);
                                                    }
                                                }
                                            }
                                        });

                            } else {
                                DialogUtils.showDialogBeforeRegister(mContext, false, item.getName(), CommonUtils.removeCountryCode(AppVNPT.API_MSISDN),
                                        mContext.getColor(R.color.text_my_tv), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (v.getId() == R.id.rlButtonLogin) {

                                                    callbackUnReg.unRegisterButtonOnClick(item.getCode(),item.getId(),item.getPackageType(), item.getType(),position);

                                                }
                                            }
                                        });

                            }
                        }
                    });
                }
            }

            // The row tap is set for every non-null element, whatever its price. It sends the full
            // list as a Serializable, the list size as numberTab, the tapped position and
            // section_code 2. From these, the detail fragment can show the whole list with this
            // item selected.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("numberTab", listItem.size());
                    bundle.putSerializable("detail_item_service", listItem);
                    bundle.putInt("item_position_service", position);
                    bundle.putInt("section_code", 2);

                    ServiceDetailItemFragment serviceDetailItemFragment = new ServiceDetailItemFragment();
                    serviceDetailItemFragment.setArguments(bundle);

                    ((MainActivity) mContext).addFragment(serviceDetailItemFragment, AnimationType.Horizontal, true);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    /**
     * Exposes the row's image, title, description, price and button views as public fields, found
     * once per holder.
     */
    public static class HomePackageViewHolder extends RecyclerView.ViewHolder {
        public TextView mTxtTitle;
        public RoundedImageView mImgPackage;
        public TextView mTxtDesc, mTxtPrice;
        public Button btnRegister;

        public HomePackageViewHolder(@NonNull View itemView) {
            super(itemView);
            mImgPackage = itemView.findViewById(R.id.home_package_info_img);
            mTxtTitle = itemView.findViewById(R.id.home_package_info_title);
            mTxtPrice = itemView.findViewById(R.id.home_package_info_price);
            mTxtDesc = itemView.findViewById(R.id.home_package_info_desc);
            btnRegister = itemView.findViewById(R.id.btnRegister);

        }
    }
}
