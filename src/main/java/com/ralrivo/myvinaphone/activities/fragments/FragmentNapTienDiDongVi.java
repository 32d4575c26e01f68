/*
 * Drives a mobile top-up screen. onInitData sets the toolbar, prefills the phone field from
 * AppVNPT.API_MSISDN with the country code removed, loads eight fixed amounts into the grid and
 * shows the default amount. A grid tap stores the amount without dots and redraws the amount
 * label. The pay button validates the number and passes it to FenbeNoSdkManager.napTien, or shows
 * the validation message. Tapping the phone field's end drawable checks READ_CONTACTS and opens
 * the contact picker with request code 102, and onActivityResult sends that result to
 * onPickContactResult, which fills the field.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.adapter.GridViewMenhGiaAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.interfaces.PermissionCallback;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.PermissionUtils;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Mobile top-up screen. It has a phone number field with a contact picker, a grid of fixed amounts
 * and a pay button that hands off to FenbeNoSdkManager.
 */
public class FragmentNapTienDiDongVi extends BaseFragment {

    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.ivMenuToolbar)
    ImageView mIvLichSu;
    @BindView(R.id.rlMenuToolbar)
    RelativeLayout mRlToolbar;
    @BindView(R.id.etPhoneNumber)
    EditText mEtPhoneNumber;
    @BindView(R.id.gridViewMenhGia)
    GridView mGridViewMenhGia;
    @BindView(R.id.tvSoTienContent)
    TextView mTvSoTienContent;
    @BindView(R.id.btnThanhToan)
    Button mBtnThanhToan;

    /**
     * Holds the amounts as display strings with dots as thousands separators. The adapter is built
     * on this same list, so the list is changed in place and never replaced.
     */
    ArrayList<String> mListMenhGia = new ArrayList<>();
    GridViewMenhGiaAdapter mAdapter;
    APIService apiService;
    private PopupWindow mPopupWindow;
    /**
     * Starts in dotted display form. After a grid tap it holds digits only, for example "20000".
     */
    private String mMenhGiaPicked = "10.000";

    @Override
    public void setupActionBar() {

    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_nap_tien_di_dong;
    }

    @Override
    protected void onInitData() {
        mTvTitleToolbar.setText(getString(R.string.tv_nap_tien_di_dong));
        mRlToolbar.setVisibility(View.VISIBLE);
        mIvLichSu.setVisibility(View.VISIBLE);
        // Passing false selects the branch that watches the end (right) compound drawable. 102 is
        // the request code that onActivityResult matches.
        setOnSearchContact(mEtPhoneNumber, false, 102);

        // Prefill happens only when a non-empty number is known.
        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            mEtPhoneNumber.setText(CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));
        }

        // The adapter is created before initListItemMenhGia so that method's notifyDataSetChanged
        // reaches it.
        mAdapter = new GridViewMenhGiaAdapter(getMainActivity(), mListMenhGia);

        initListItemMenhGia();
        initGridViewMenhGia();
        mTvSoTienContent.setText((String.format(getString(R.string.d_unit), mMenhGiaPicked)));
    }

    /**
     * Clears the list and refills it with eight fixed amounts at indexes 0 to 7, so repeated calls
     * never duplicate entries.
     */
    private void initListItemMenhGia() {
        if (mListMenhGia != null) {
            if (mListMenhGia.size() > 0) {
                mListMenhGia.clear();
            }
            mListMenhGia.add(0, "10.000");
            mListMenhGia.add(1, "20.000");
            mListMenhGia.add(2, "30.000");
            mListMenhGia.add(3, "50.000");
            mListMenhGia.add(4, "100.000");
            mListMenhGia.add(5, "200.000");
            mListMenhGia.add(6, "300.000");
            mListMenhGia.add(7, "500.000");
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initGridViewMenhGia() {
        mGridViewMenhGia.setAdapter(mAdapter);
        // Example: a tap at position 3 reads "50.000" and stores "50000". The adapter then marks
        // cell 3 as selected, and the label is rebuilt from CommonUtils.numberFormat of the stored
        // value.
        mGridViewMenhGia.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set giá trị mệnh giá tương ứng với ItemClick
                mMenhGiaPicked = mListMenhGia.get(position).replace(".", "");
                if (mAdapter != null) {
                    mAdapter.setSelectedItem(position);
                    // The label update sits inside the adapter null check, so it is skipped when
                    // no adapter exists.
                    mTvSoTienContent.setText((String.format(getString(R.string.d_unit), CommonUtils.numberFormat(mMenhGiaPicked))));
                }
            }
        });
    }

    @OnClick(value = {R.id.ivBack})
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    @OnClick(value = {R.id.btnThanhToan})
    void onClickMuaMaThe() {
        // validateISDN returns an empty string when the number passes. Any other string is the
        // message shown in the toast. The country code is stripped before the check and before the
        // number is handed on.
        if (CommonUtils.validateISDN(getMainActivity(), CommonUtils.removeCountryCode(mEtPhoneNumber.getText().toString())).equals("")) {
            // The SDK call receives the context, MainActivity.class as its class argument, and the
            // stripped phone number.
            FenbeNoSdkManager.getInstance().napTien(getContext(), MainActivity.class, CommonUtils.removeCountryCode(mEtPhoneNumber.getText().toString()));
        } else {
            showToast(CommonUtils.validateISDN(getMainActivity(), mEtPhoneNumber.getText().toString()));
        }
    }

    @OnClick(value = {R.id.rlMenuToolbar})
    void onClickLichSu() {
        // Opens the transaction history screen with a horizontal animation. The true flag is
        // passed through to showNext.
        showNext(new FragmentLichSuGiaoDichVNPT(), AnimationType.Horizontal, true);
    }

    /**
     * Installs a touch listener that opens the contact picker when a finger lifts over the field's
     * start drawable (isLocation true) or its end drawable (false). Other touches return false, so
     * normal editing continues. The chosen compound drawable must be set, because its bounds are
     * read on every ACTION_UP.
     */
    protected void setOnSearchContact(final EditText edt, boolean isLocation, final int requestCode) {
        if (edt != null) {
            if (isLocation) {
                edt.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // Start drawable hit test: for a 48 px icon, lifts at x from 0 to 48
                            // count.
                            if (event.getX() <= edt
                                    .getCompoundDrawables()[0]
                                    .getBounds().width()) {
                                checkReadContactPermission(getMainActivity(), requestCode);
                                // Returning true consumes the up event, so the tap only opens the
                                // picker.
                                return true;
                            }
                        }
                        return false;
                    }
                });
            } else {

                edt.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // End drawable hit test: for a 600 px field with a 48 px icon, lifts
                            // at x of 552 or more count.
                            if (event.getX() >= edt.getWidth()
                                    - edt.getCompoundDrawables()[2]
                                    .getBounds().width()) {
                                checkReadContactPermission(getMainActivity(), requestCode);
                                return true;
                            }
                        }
                        return false;
                    }
                });
            }
        }
    }

    /**
     * On API 23 and above, READ_CONTACTS is checked through PermissionUtils with its own code 994,
     * and the picker opens only from onPermissionReady. Older versions open the picker directly.
     * context is cast to Activity, so it must be one.
     */
    public void checkReadContactPermission(final Context context, final int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkPermission((Activity) context, new String[]{Manifest.permission.READ_CONTACTS}, 994,
                    new PermissionCallback() {
                        @Override
                        public void onPermissionReady() {
                            Intent emailContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                            // Starting the picker from the fragment sends the result to this
                            // fragment's onActivityResult under requestCode.
                            startActivityForResult(emailContactIntent, requestCode);
                        }
                    });

        } else {
            Intent emailContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(emailContactIntent, requestCode);
        }
    }

    /**
     * Reads the picked contact's id and HAS_PHONE_NUMBER, then queries that contact's numbers.
     * With several numbers it shows a chooser dialog, with one it sets it directly, and a contact
     * without numbers gets a toast. Any exception is logged, and the contact cursor is closed in
     * finally.
     */
    private void onPickContactResult(Intent data, final EditText edt) {

        if (data != null) {

            // getData() method will have the Content Uri of the selected contact
            Uri uri = data.getData();
            // Query the content uri
            Cursor cursor = getMainActivity().getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor.moveToNext()) {

                    String id = cursor.getString(cursor.getColumnIndex((ContactsContract.Contacts._ID)));
                    String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    // HAS_PHONE_NUMBER is read as a string and compared with "1".
                    if (hasPhone.equalsIgnoreCase("1")) {
                        String[] projections = {
                                ContactsContract.CommonDataKinds.Phone.NUMBER,
                                ContactsContract.CommonDataKinds.Phone.TYPE
                        };

                        Cursor phones = getMainActivity().getContentResolver().query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                projections, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);

                        int indexNumber = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                        // The dialog choices only have dashes removed, so "090-123" becomes
                        // "090123". The single-number branch below strips the country code
                        // instead.
                        if (phones.getCount() > 1) {
                            List<String> listPhone = new ArrayList<>();
                            if (phones.moveToFirst()) {
                                while (!phones.isAfterLast()) {
                                    String phoneNumber = phones.getString(indexNumber);
                                    listPhone.add(phoneNumber);
                                    phones.moveToNext();
                                }
                                final CharSequence[] items = listPhone.toArray(new String[listPhone.size()]);
                                AlertDialog.Builder builder = new AlertDialog.Builder(getMainActivity());
                                builder.setTitle(R.string.pick_contact_number).setItems(items, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        String contactNumber = items[which].toString();
                                        contactNumber = contactNumber.replace("-","");
                                        edt.setText(contactNumber);
                                    }
                                });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        } else if (phones.moveToNext()) {
                            edt.setText(CommonUtils.removeCountryCode(phones.getString(indexNumber)));
                        }
                        phones.close();

                    } else {
                        Toast.makeText(getMainActivity(), R.string.read_contact_empty, Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
                Log.i(TAG, "onPickContactResult", e);
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Inflates a full-screen, focusable popup and centers it. It then dims the activity's root
     * view by half, and the close icon or a dismiss removes the dim again.
     */
    private void initPopupHistory() {
        View view = ((LayoutInflater) getMainActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_lich_su_thanh_toan_cvt, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPopupWindow.setElevation(5.0f);
        }
        ViewGroup root = (ViewGroup) getMainActivity().getWindow().getDecorView().getRootView();
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        // A dim amount of 0.5 gives alpha 127, since 255 × 0.5 = 127.5 is truncated.
        applyDim(root, 0.5f);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        ImageView mIvClose = view.findViewById(R.id.ivClose);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                clearDim(root);
            }
        });

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                clearDim(root);
            }
        });
    }

    /**
     * Adds a black drawable to the parent's overlay, sized to the parent's current width and
     * height, with alpha 255 × dimAmount. The parent must already be laid out, or the drawable is
     * 0×0.
     */
    public static void applyDim(@NonNull ViewGroup parent, float dimAmount) {
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * dimAmount));

        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dim);
    }

    /**
     * Clears the whole overlay, which removes every drawable in it and not only the dim.
     */
    public static void clearDim(@NonNull ViewGroup parent) {
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.clear();
    }

    /**
     * Returns false, meaning no back button is requested for this screen.
     */
    @Override
    public boolean isShowBackButton() {
        return false;
    }

    /**
     * Only RESULT_OK results are handled, and of those only request code 102, which belongs to the
     * phone field's picker. Other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Kiểm tra xem kết quả gọi intent để lấy contact có thành công hay không
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 102:
                    onPickContactResult(data, mEtPhoneNumber);
                    break;
                default:
                    break;
            }
        }
    }
}
