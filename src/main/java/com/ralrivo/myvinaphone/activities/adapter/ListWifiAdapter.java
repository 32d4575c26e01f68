/*
 * Binds a list of Wi-Fi entries into rows that show the network name, an online or offline status,
 * a marker for the main network and an on/off switch, plus links to rename the network and change
 * its password. Row actions never change the data themselves: the rename and password dialogs
 * check their input, then pass the whole list, the new value, an endpoint path and the row
 * position to callbacks set by the host. Changing the switch opens a confirmation dialog before
 * the on/off callback is called. Four adapter-wide public flags keep switch changes made by code,
 * during binding or when a cancelled tap is undone, from opening another dialog.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.models.GNMSThongTinWifiModel;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;

import java.util.ArrayList;

public class ListWifiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<GNMSThongTinWifiModel> mListWifi;
    private Context mContext;
    /**
     * When something sets this, the next switch change goes through the listener with no dialog,
     * and the listener then clears it together with isToogledProgrammatically.
     */
    public boolean isToogledProgrammaticallyAfter = false;
    /**
     * Marks the next switch change as made by code rather than by the user; binding sets and
     * clears it, the cancel paths set it before toggling back, and the listener clears it when it
     * swallows a change.
     */
    public boolean isToogledProgrammatically = false;
    /**
     * While true, every bind forces the switch off after the item state is applied, whatever
     * isEnable reports; nothing here resets it, and it applies to every row bound while it is set.
     */
    public boolean isAutoError = false;
    /**
     * While true, every bind forces the switch on; it is checked after isAutoError, so when both
     * are set the switch ends up on.
     */
    public boolean isAutoErrorUnReg = false;
    private OnChangePasswordClick callbackPassword;
    private OnChangeNameClick callbackName;
    private OnChangeOnOffWifiClick callbackOnOff;

    /**
     * Keeps the given list by reference, so later changes the host makes to it are seen by binds
     * and getItemCount.
     */
    public ListWifiAdapter(Context context, ArrayList<GNMSThongTinWifiModel> mList) {
        mContext = context;
        mListWifi = mList;
    }

    public void setOnChangePasswordListener(OnChangePasswordClick callback) {
        callbackPassword = callback;
    }

    public void setOnChangeNameListener(OnChangeNameClick callback) {
        callbackName = callback;
    }

    public void setOnChangeOnOffListener(OnChangeOnOffWifiClick callback) {
        callbackOnOff = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent but with attachToRoot false, so the row gets the parent's
        // layout params and RecyclerView attaches it itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_thong_tin_wifi, parent, false);
        return new ItemWifiViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        final ItemWifiViewHolder holderServiceOctiFiber = (ItemWifiViewHolder) viewHolder;
        // A null entry is skipped entirely, so the row keeps whatever the recycled holder last
        // showed.
        final GNMSThongTinWifiModel item = mListWifi.get(position);
        if (item != null) {
            if (item.getSsid() != null) {
                holderServiceOctiFiber.tvModemName.setText(item.getSsid());
            } else {
                holderServiceOctiFiber.tvModemName.setText("");
            }
            // Only the exact type "main_wifi" shows the marker; null and other types hide it,
            // which also clears it on recycled rows.
            if (item.getType() != null) {
                if (item.getType().equals("main_wifi")) {
                    holderServiceOctiFiber.mMainWifiView.setVisibility(View.VISIBLE);
                } else {
                    holderServiceOctiFiber.mMainWifiView.setVisibility(View.GONE);
                }
            } else {
                holderServiceOctiFiber.mMainWifiView.setVisibility(View.GONE);
            }
            // From here until the listener is re-attached at the end of the bind, the enable
            // state, isAutoError and isAutoErrorUnReg can all move the switch without opening a
            // dialog.
            holderServiceOctiFiber.switchCompat.setOnCheckedChangeListener(null);
            if (item.isEnable()) {
                ImageUtils.loadImageFromMipmap(mContext, R.mipmap.ic_status_turn_on, holderServiceOctiFiber.mIvStatus);
                holderServiceOctiFiber.mTvStatus.setText(R.string.tv_online);
                // The previous bind's listener has been detached from the holder here, so this
                // setChecked opens no confirm dialog; the flag is cleared further below.
                isToogledProgrammatically = true;
                holderServiceOctiFiber.switchCompat.setChecked(true);
                holderServiceOctiFiber.mTvTatWifi.setText(R.string.tv_tat_wifi);
            } else {
                ImageUtils.loadImageFromMipmap(mContext, R.mipmap.ic_status_turn_off, holderServiceOctiFiber.mIvStatus);
                holderServiceOctiFiber.mTvStatus.setText(R.string.tv_offline);
                holderServiceOctiFiber.switchCompat.setChecked(false);
                holderServiceOctiFiber.mTvTatWifi.setText(R.string.tv_mo_wifi);
            }
            // Tints the thumb and track by checked state, so the colors follow the switch with no
            // further calls.
            setSwitchColor(holderServiceOctiFiber.switchCompat, mContext);
            // The click listener is replaced on every bind, so the dialog and the callback use
            // this bind's item and position.
            holderServiceOctiFiber.mTvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Dialog dialog = new Dialog(mContext);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.dialog_doi_ten_wifi);
                    ImageView mImagePopup = dialog.findViewById(R.id.ivCancel);
                    final EditText mEtTenWifi = dialog.findViewById(R.id.etTenWifi);
                    Button mBtnSubmit = dialog.findViewById(R.id.btnSubmit);

                    mImagePopup.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    mBtnSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only an empty name is rejected; text made only of spaces passes and
                            // is sent as typed.
                            if (!mEtTenWifi.getText().toString().equals("")) {
                                dialog.dismiss();
                                // callbackName is used with no null check, so
                                // setOnChangeNameListener must be called before a user can submit;
                                // the dialog closes before the callback runs.
                                callbackName.changeNameClick(AppVNPT.OPTICAL_FIBER, mListWifi, mEtTenWifi.getText().toString(), "device/updateWifi", position);
                            } else {
                                Toast.makeText(mContext, mContext.getString(R.string.tv_can_nhap_thong_tin), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    dialog.show();
                }
            });

            holderServiceOctiFiber.mTvDoiMatKhau.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Dialog dialog = new Dialog(mContext);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.dialog_doi_mat_khau);
                    ImageView mImagePopup = dialog.findViewById(R.id.ivCancel);
                    final EditText mEtOldPass = dialog.findViewById(R.id.etOldPass);
                    final EditText mEtNewPass = dialog.findViewById(R.id.etNewPass);
                    final EditText mEtReEnterNewPass = dialog.findViewById(R.id.etReEnterNewPass);
                    Button mBtnSubmit = dialog.findViewById(R.id.btnSubmit);

                    mImagePopup.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    mBtnSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // All three fields must be non-empty, and then the new and re-entered
                            // values must match exactly; for example "abc" against "abc " shows
                            // the mismatch toast.
                            if (!mEtOldPass.getText().toString().equals("") && !mEtNewPass.getText().toString().equals("") && !mEtReEnterNewPass.getText().toString().equals("")) {
                                if (!mEtNewPass.getText().toString().equals(mEtReEnterNewPass.getText().toString())) {
                                    Toast.makeText(mContext, mContext.getString(R.string.tv_form_notmatch), Toast.LENGTH_LONG).show();
                                } else {
                                    dialog.dismiss();
                                    // Sends the re-entered value, which equals the new one here;
                                    // the old password is only checked for being non-empty and is
                                    // not passed on. callbackPassword must already be set.
                                    callbackPassword.changePasswordClick(AppVNPT.OPTICAL_FIBER, mListWifi, mEtReEnterNewPass.getText().toString(), "device/updateWifi", position);
                                }
                            } else {
                                Toast.makeText(mContext, mContext.getString(R.string.tv_can_nhap_thong_tin), Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                    dialog.show();
                }
            });

            //set status toggle
            if (isAutoError) {
                // Applied after the enable state, so an item reported as enabled still shows off
                // while isAutoError is set.
                holderServiceOctiFiber.switchCompat.setChecked(false);
            }
            if (isAutoErrorUnReg) {
                holderServiceOctiFiber.switchCompat.setChecked(true);
            }
            // The setChecked calls here repeat the current state, so they change nothing visible;
            // the real effect is clearing the flag that the enabled branch set.
            if (isToogledProgrammatically) {
                if (holderServiceOctiFiber.switchCompat.isChecked()) {
                    holderServiceOctiFiber.switchCompat.setChecked(true);
                } else {
                    holderServiceOctiFiber.switchCompat.setChecked(false);
                }
                isToogledProgrammatically = false;
            }
            // Attached last, so only user taps and the toggle calls made from the dialogs reach
            // it.
            holderServiceOctiFiber.switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // A change made while either flag is set counts as made by code: no dialog
                    // opens and both flags are cleared.
                    if (!isToogledProgrammatically && !isToogledProgrammaticallyAfter) {
                        if (b) {
                            // b is the state the user moved the switch to; true asks to turn the
                            // network on, and the else branch asks to turn it off.
                            DialogUtils.showDialogBeforeTurnOnWifi(mContext, true, item.getSsid(), mContext.getResources().getColor(R.color.start_app_color), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only a click on the rlButtonLogin view confirms; any other
                                    // view the dialog reports undoes the tap.
                                    if (v.getId() == R.id.rlButtonLogin) {
                                        // The switch keeps its new position, but the status icon
                                        // and text keep their old values until the row is bound
                                        // again.
                                        callbackOnOff.changeOnOffWifi(AppVNPT.OPTICAL_FIBER, mListWifi, "device/onOffWifi", true, position);
                                    } else {
                                        // Setting the flag before toggle() makes the listener
                                        // swallow the reverting change, so the switch goes back to
                                        // its state before the tap with no second dialog.
                                        isToogledProgrammatically = true;
                                        holderServiceOctiFiber.switchCompat.toggle();
                                    }
                                }
                            });
                        } else {
                            DialogUtils.showDialogBeforeTurnOnWifi(mContext, false, item.getSsid(), mContext.getResources().getColor(R.color.start_app_color), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getId() == R.id.rlButtonLogin) {
                                        callbackOnOff.changeOnOffWifi(AppVNPT.OPTICAL_FIBER, mListWifi, "device/onOffWifi", false, position);
                                    } else {
                                        // Same undo path as the turn-on branch: the flag set first
                                        // stops the toggle from opening another dialog.
                                        isToogledProgrammatically = true;
                                        holderServiceOctiFiber.switchCompat.toggle();
                                    }
                                }
                            });
                        }
                    } else {
                        // Clearing isToogledProgrammaticallyAfter here means a flag set from
                        // outside covers only one change.
                        isToogledProgrammatically = false;
                        isToogledProgrammaticallyAfter = false;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mListWifi.size();
    }

    /**
     * Looks up the row views once per holder, so each bind only sets their content.
     */
    public static class ItemWifiViewHolder extends RecyclerView.ViewHolder {
        TextView tvModemName, mTvStatus, mTvTatWifi, mTvDoiMatKhau, mTvEdit;
        ImageView mIvStatus;
        SwitchCompat switchCompat;
        View mMainWifiView;

        public ItemWifiViewHolder(@NonNull View itemView) {
            super(itemView);
            tvModemName = itemView.findViewById(R.id.tvModemName);
            mIvStatus = itemView.findViewById(R.id.ivStatus);
            mTvStatus = itemView.findViewById(R.id.tvStatus);
            switchCompat = itemView.findViewById(R.id.switchServiceButton);
            mTvTatWifi = itemView.findViewById(R.id.tvTatWifi);
            mTvDoiMatKhau = itemView.findViewById(R.id.tvDoiMatKhau);
            mTvEdit = itemView.findViewById(R.id.tvEdit);
            mMainWifiView = itemView.findViewById(R.id.viewMainAccount);
        }
    }

    /**
     * The thumb is the app color when checked and white otherwise; the track is the app color when
     * checked and otherwise black at 0x4D alpha, which is 77 of 255, about 30%.
     */
    public static void setSwitchColor(SwitchCompat switchCompat, Context context) {
        int thumbColor = context.getResources().getColor(R.color.start_app_color);
        int trackColor = context.getResources().getColor(R.color.start_app_color);
        int trackColorTransparent = Color.parseColor("#4D000000");
        int white = Color.parseColor("#FFFFFFFF");

        // The empty state set matches any state and ColorStateList takes the first matching entry,
        // so state_checked must stay first.
        DrawableCompat.setTintList(switchCompat.getThumbDrawable(),
                new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_checked},
                                new int[0]
                        },
                        new int[]{
                                thumbColor,
                                white
                        }
                )
        );
        DrawableCompat.setTintList(switchCompat.getTrackDrawable(),
                new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_checked},
                                new int[0]
                        },
                        new int[]{
                                trackColor,
                                trackColorTransparent
                        }
                )
        );
    }

    /**
     * In every call made in this adapter the first argument is AppVNPT.OPTICAL_FIBER, and position
     * is the row's adapter position captured at bind time.
     */
    public interface OnChangePasswordClick {
        void changePasswordClick(String deviceId, ArrayList<GNMSThongTinWifiModel> mList, String newPassword, String url, int position);
    }

    public interface OnChangeNameClick {
        void changeNameClick(String deviceId, ArrayList<GNMSThongTinWifiModel> mList, String newName, String url, int position);
    }

    /**
     * status is the state the user confirmed: true to turn the network on, false to turn it off.
     */
    public interface OnChangeOnOffWifiClick {
        void changeOnOffWifi(String deviceId, ArrayList<GNMSThongTinWifiModel> mList, String url, boolean status, int position);
    }
}
