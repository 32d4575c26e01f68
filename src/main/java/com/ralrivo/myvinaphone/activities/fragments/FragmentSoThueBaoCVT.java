/*
 * Runs a screen where three image tiles act as a single-choice service selector and a phone number
 * field can be filled from the device's contacts. Selection state lives only in which image each
 * tile shows and in the visibility of mEtNhapTinh and mTvDonViThanhToan, and no field records the
 * current choice. Picking a contact follows this path: a touch on the field's right drawable calls
 * checkReadContactPermission, which launches the contact picker with request code 102. The
 * picker's result then reaches onActivityResult, which hands it to onPickContactResult to fill the
 * field.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.interfaces.PermissionCallback;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.activities.utils.PermissionUtils;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

import java.util.ArrayList;
import java.util.List;

public class FragmentSoThueBaoCVT extends BaseFragment {
    /**
     * These fields are filled by the view-binding class and nulled when it unbinds, so they are
     * only usable between binding and unbinding.
     */
    @BindView(R.id.ivDichVuVNPT)   ImageView mIvDichVuVNPT;
    @BindView(R.id.ivDichVuMobile)   ImageView mIvDichVuMobile;
    @BindView(R.id.ivDichVuInternet)   ImageView mIvDichVuInternet;

    @BindView(R.id.etNhapTinh)   InstantAutoComplete   mEtNhapTinh;
    @BindView(R.id.etPhoneNumber)    EditText   mEtPhoneNumber;
    @BindView(R.id.tvSoTienContent)    TextView    mSoTienContent;
    @BindView(R.id.tvDonViThanhToan)    TextView    mTvDonViThanhToan;

    @Override
    protected void onInitData() {
        // Passing false selects the right-hand drawable, and 102 must match the case handled in
        // onActivityResult.
        setOnSearchContact(mEtPhoneNumber, false, 102);
        initImageViewChonDichVu();
        // The starting images match the state that tapping the VNPT tile produces.
        ImageUtils.loadImageFromMipmap(getMainActivity(), R.mipmap.ic_vnpt_vi_selected, mIvDichVuVNPT);
        ImageUtils.loadImageFromMipmap(getMainActivity(), R.mipmap.ic_mobile_vi_unselected, mIvDichVuMobile);
        ImageUtils.loadImageFromMipmap(getMainActivity(), R.mipmap.ic_internet_vi_unselect, mIvDichVuInternet);
    }

    /**
     * Each listener reloads all three images so that exactly one tile shows its selected drawable.
     * VNPT and Internet show the province field and payment-unit text, while Mobile hides them
     * with GONE so they take no layout space.
     */
    private void initImageViewChonDichVu(){
        mIvDichVuVNPT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.loadImageFromMipmap(getMainActivity(), R.mipmap.ic_vnpt_vi_selected, mIvDichVuVNPT);
                ImageUtils.loadImageFromMipmap(getMainActivity(), R.mipmap.ic_mobile_vi_unselected, mIvDichVuMobile);
                ImageUtils.loadImageFromMipmap(getMainActivity(), R.mipmap.ic_internet_vi_unselect, mIvDichVuInternet);
                mEtNhapTinh.setVisibility(View.VISIBLE);
                mTvDonViThanhToan.setVisibility(View.VISIBLE);
            }
        });

        mIvDichVuMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.loadImageFromMipmap(getMainActivity(), R.mipmap.ic_mobile_vi_selected, mIvDichVuMobile);
                ImageUtils.loadImageFromMipmap(getMainActivity(), R.mipmap.ic_vnpt_vi_unselected, mIvDichVuVNPT);
                ImageUtils.loadImageFromMipmap(getMainActivity(), R.mipmap.ic_internet_vi_unselect, mIvDichVuInternet);

                mEtNhapTinh.setVisibility(View.GONE);
                mTvDonViThanhToan.setVisibility(View.GONE);
            }
        });

        mIvDichVuInternet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.loadImageFromMipmap(getMainActivity(), R.mipmap.ic_internet_vi_select, mIvDichVuInternet);
                ImageUtils.loadImageFromMipmap(getMainActivity(), R.mipmap.ic_vnpt_vi_unselected, mIvDichVuVNPT);
                ImageUtils.loadImageFromMipmap(getMainActivity(), R.mipmap.ic_mobile_vi_unselected, mIvDichVuMobile);
                mEtNhapTinh.setVisibility(View.VISIBLE);
                mTvDonViThanhToan.setVisibility(View.VISIBLE);
            }
        });

    }

    // Opens the contact picker when the left (leftDrawable) or right compound drawable is tapped.
    protected void setOnSearchContact(final EditText edt, boolean leftDrawable, final int requestCode) {
        // With a null field no touch listener is installed and no picker can be opened.
        if (edt == null) {
            return;
        }
        if(!leftDrawable){
            edt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only a release within the drawable's width of getWidth() opens the picker.
                    // For example, with getWidth() 500 and drawable width 48, X must be 452 or
                    // more. Returning false for other touches leaves normal text editing intact.
                    if (event.getAction() == MotionEvent.ACTION_UP
                            && event.getX() >= (edt.getWidth() - edt.getCompoundDrawables()[2].getBounds().width())) {
                        checkReadContactPermission(getMainActivity(), requestCode);
                        return true;
                    }
                    return false;
                }
            });
        }else {
            // getCompoundDrawables returns left, top, right, bottom, so index 0 is the left
            // drawable. For example, with a drawable width of 48, a release at an X of 48 or less
            // opens the picker.
            edt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP
                            && event.getX() <= edt.getCompoundDrawables()[0].getBounds().width()) {
                        checkReadContactPermission(getMainActivity(), requestCode);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * On Android M and later, READ_CONTACTS is a runtime permission, so the picker launches only
     * from onPermissionReady, with 994 as the permission request code. Below M the permission is
     * granted at install and the picker launches directly. The context is cast to Activity, so
     * callers must pass an Activity.
     */
    public void checkReadContactPermission(final Context context, final int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkPermission((Activity) context, new String[]{
                    Manifest.permission.READ_CONTACTS}, 994,
                    new PermissionCallback() {
                        @Override
                        public void onPermissionReady() {
                            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                            // The fragment's own startActivityForResult routes the result back to
                            // this fragment's onActivityResult with the same requestCode.
                            startActivityForResult(intent, requestCode);
                        }
                    });
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Left empty, so this screen adds nothing to the action bar.
     */
    @Override
    public void setupActionBar() {
    }
    @Override
    public int getFrameContainer() {
        // Returns the layout resource for this fragment.
        return R.layout.fragment_so_thue_bao_cvt;
    }

    /**
     * Reads the picked contact's row, then queries the phone table for every number with that
     * contact id. With several numbers it shows a chooser dialog, with one it sets the text
     * directly, and with none it shows a toast. Any exception is logged and swallowed, and the
     * contact cursor is closed in finally.
     */
    private void onPickContactResult(Intent data, final EditText edt) {
        if (data == null) {
            return;
        }

        Uri uri = data.getData();

        Cursor cursor = getMainActivity().getContentResolver().query(uri, null, null, null, null);
        try {
            // On a new cursor, moveToNext moves to the first row. An empty result skips
            // everything.
            if (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                String hasPhoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                // HAS_PHONE_NUMBER is read as a string and compared to "1".
                if (hasPhoneNumber.equalsIgnoreCase("1")) {
                    String[] proj = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE};

                    // The "=?" selection binds the contact id as an argument instead of building
                    // it into the query string.
                    Cursor phones = getMainActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, proj, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{id}, null);

                    int phoneIdx = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                    if(phones.getCount() > 1){
                        final List<String> lstNumber = new ArrayList<>();
                        if(phones.moveToFirst()) {
                            while (!phones.isAfterLast()) {
                                String data1 = phones.getString(phoneIdx);
                                lstNumber.add(data1);
                                phones.moveToNext();
                            }
                            final String[] items = lstNumber.toArray(new String[lstNumber.size()]);
                            new AlertDialog.Builder(getMainActivity()).setTitle(R.string.pick_contact_number).setItems(items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only numbers chosen from the dialog have hyphens removed;
                                    // for example, "12-34" becomes "1234".
                                    String number = items[which].toString().replace("-", "");
                                    edt.setText(number);
                                }

                            }).create().show();
                        }

                    }else {
                        // A single-row cursor fills the field as stored, with any hyphens kept.
                        // With zero rows the field is left unchanged.
                        if (phones.moveToNext()) {
                            String data1 = phones.getString(phoneIdx);
                            edt.setText(data1);
                        }
                    }
                    phones.close();

                }else {
                    Toast.makeText(getMainActivity(), R.string.read_contact_empty, Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.i(TAG, "onPickContactResult", e);
        } finally {
            cursor.close();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed picker is ignored, so the field keeps its text.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Only the contact-picker request is handled, and other codes fall through silently.
            case 102:
                onPickContactResult(data, mEtPhoneNumber);
                break;
        }
    }

    @Override
    public boolean isShowBackButton() {
        // Returning false hides the back button on this screen.
        return false;
    }
}
