/*
 * Lists suggested service packages in a RecyclerView, each row showing a name, an HTML
 * description, a rounded image and a register button. The login session id and phone number are
 * read once from SharePref when the adapter is built, so rows use the values stored at that
 * moment. A tap on register with a session opens a confirmation dialog, and confirming passes the
 * package code, position and type to the RegisterServiceDataClick listener set through
 * setRegisterServiceClickListener. Without a session, a login prompt is shown instead.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;

public class SuggestionListDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    String mSessionId, mPhoneNumber;
    private ArrayList<String> listData = new ArrayList<>();
    private ArrayList<String> listDataKmcb = new ArrayList<>();
    private ArrayList<String> listDataTichHop = new ArrayList<>();
    ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mDetailList;
    private RegisterServiceDataClick callback;
    /**
     * Public so the host can read it; it is set to true when the confirmation dialog reports a
     * click on any view other than rlButtonLogin.
     */
    public boolean isToogledProgrammatically = false;

    public SuggestionListDataAdapter(Context context, ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mDetailList) {

        // SharePref is initialised with this context before the two reads below depend on it.
        SharePref.init(context);
        this.context = context;
        this.mDetailList = mDetailList;

        // Both reads default to an empty string, which the click handler treats as not logged in.
        mSessionId = SharePref.read("login_session", "");
        mPhoneNumber = SharePref.read("login_msisdn", "");
    }

    public void setRegisterServiceClickListener(RegisterServiceDataClick callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suggestion_layout,
                parent, false);

        return new ItemServiceDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ItemServiceDataViewHolder itemServiceDataViewHolder = (ItemServiceDataViewHolder) holder;
        ServiceDetailListModel.ServiceDetailListModelResult modelResult = mDetailList.get(position);

        // A null field clears the view, so a recycled holder shows nothing from an earlier item.
        if (modelResult.getName() != null) {
            itemServiceDataViewHolder.mTvTitle.setText(modelResult.getName());
        } else {
            itemServiceDataViewHolder.mTvTitle.setText("");
        }

        if (modelResult.getDescription() != null) {
            // The description is parsed as HTML, so its tags render as formatting rather than
            // appearing as text.
            itemServiceDataViewHolder.mTvDescription.setText(Html.fromHtml(modelResult.getDescription()));
        } else {
            itemServiceDataViewHolder.mTvDescription.setText("");
        }

        if (modelResult.getImageUrl() != null) {
            ImageUtils.loadImageWithRoundedCorners(context, modelResult.getImageUrl(), itemServiceDataViewHolder.mIvAva);
        } else {
            // Glide's clear cancels any pending load into this recycled ImageView, so an earlier
            // item's image does not appear in this row.
            Glide.with(context).clear(itemServiceDataViewHolder.mIvAva);
        }

        // Button Đăng ký gói
        itemServiceDataViewHolder.mBtnMuaThem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both checks mean the session is non-empty; an empty session goes to the login
                // dialog in the else branch.
                if (!mSessionId.equals("") && mSessionId.length() > 0) {
                    // With a session but no listener registered, the tap does nothing.
                    if (callback != null) {
                        DialogUtils.showDialogBeforeRegister(context, true, modelResult.getName(), mPhoneNumber, context.getResources().getColor(R.color.end_app_color), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog passes the clicked view; only rlButtonLogin counts as
                                // confirming the registration.
                                if (view.getId() == R.id.rlButtonLogin) {
                                    // position is the value captured when this row was bound, so
                                    // it is the index the row had at its last bind.
                                    callback.registerButtonOnClickSuggest(modelResult.getCode(), position, modelResult.getPackageType());
                                } else {
                                    isToogledProgrammatically = true;
                                }
                            }
                        });
                    }
                } else {
                    // Casts context to MainActivity to fetch the message, so the adapter must be
                    // built with a MainActivity context for this path.
                    DialogUtils.showDialogLogin(context, ((MainActivity) context).getString(R.string.message_alert_login));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDetailList.size();
    }

    /**
     * Implemented by the host to carry out the registration of a confirmed package.
     */
    public interface RegisterServiceDataClick {
        void registerButtonOnClickSuggest(String serviceCode, int mPosition, String serviceType);
    }

    /**
     * Holds the four views of item_suggestion_layout, looked up once per inflated row.
     */
    public static class ItemServiceDataViewHolder extends RecyclerView.ViewHolder {

        TextView mTvTitle, mTvDescription;
        ImageView mIvAva;
        Button mBtnMuaThem;

        public ItemServiceDataViewHolder(@NonNull View itemView) {
            super(itemView);

            mTvTitle = itemView.findViewById(R.id.tvTenGoi);
            mTvDescription = itemView.findViewById(R.id.tvDescription);
            mIvAva = itemView.findViewById(R.id.ivAvaSuggest);
            mBtnMuaThem = itemView.findViewById(R.id.btnDangKy);
        }
    }
}
