/*
 * Shows a list dialog for taking a photo, picking one from the gallery, or deleting the avatar,
 * and reports the outcome through OnGetResultListener. newInstance sets the listener, avatar flag,
 * temp file name and tag on the instance, and stores the padding in the arguments. A tap on row 0
 * or 1 launches the camera (request code 1) or the gallery picker (request code 2).
 * onActivityResult then resolves a file path and passes it, with the returned Intent, to the
 * listener. The isClicked flag blocks repeat taps while a launch is pending. mAvatarImagePath is
 * shared by startCamera and onActivityResult.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetAlertDialogBuilder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetBaseAlertDialogFragment;

import java.io.File;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class AvatarChooserDialogFragment extends WinsetBaseAlertDialogFragment {
    private static final String TAG = "AvatarChooserDialogFragment";
    private OnGetResultListener mListener;
    private AvatarChooserListAdapter mAdapter;
    private boolean mIsAvatarExists;
    private String mTag;
    /**
     * Set on the first tap; it is cleared only when a launch fails, after delete, or when the view
     * is recreated, so further taps are ignored while an external activity is open.
     */
    private boolean isClicked = false;
    private String mTempFileName;
    /**
     * For the camera, the temp file path is recorded before launch. For the gallery, it is
     * replaced by the MediaStore path when one is found, and it stays null if neither sets it.
     */
    private String mAvatarImagePath = null;

    public interface OnGetResultListener {
        void onGetResult(Intent data, String pathDummy);

        void onDeleteAvatar();
    }

    /**
     * Listener, flags and tag are held in plain fields, not in the arguments, so they are lost if
     * the system recreates the fragment; only the padding values go into the Bundle.
     */
    public static AvatarChooserDialogFragment newInstance(final Context context, final OnGetResultListener listener,
                                                          final boolean isAvatarExists, String tag, String temporaryFileName, int paddingLeft,
                                                          int paddingTop) {
        AvatarChooserDialogFragment instance = new AvatarChooserDialogFragment();
        instance.setListener(listener);
        instance.setIsAvatarExist(isAvatarExists);
        instance.setTemporaryFileName(temporaryFileName);
        instance.setImageCropRatio(500.000, 500.000);
        instance.setTag(tag);
        Bundle bundle = new Bundle();
        bundle.putInt("paddingLeft", paddingLeft);
        bundle.putInt("paddingTop", paddingTop);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public WinsetAlertDialogBuilder getBuilder() {
        // The order of this string array fixes the row positions used in the click switch: 0
        // camera, 1 gallery, 2 delete.
        final String[] listItem = this.getActivity().getResources()
                .getStringArray(R.array.avatar_chooser_item_with_delete);
        mAdapter = new AvatarChooserListAdapter(this.getActivity());
        mAdapter.addAll(listItem);
        // Lets the adapter draw the delete row dimmed and inert when there is no avatar.
        mAdapter.setAvatarExists(mIsAvatarExists);

        WinsetAlertDialogBuilder builder = new WinsetAlertDialogBuilder(this.getActivity());
        // mTag may be unset, e.g. after the fragment is recreated, so it is compared null-safely.
        if ("front_image_chooser".equals(mTag) || "back_image_chooser".equals(mTag)) {
            builder.setTitle(R.string.dialog_edit_cover_image_title);
        }

        // The dialog's own buttons are hidden below, so the list rows are the only actions;
        // touching outside cancels the dialog.
        final ListView listView = new ListView(getContext());
        listView.setAdapter(mAdapter);
        listView.setDivider(null);
        listView.setSelector(R.color.transparent);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Ignores taps that arrive after a launch has started but before the result
                // returns.
                if (isClicked) {
                    return;
                }
                isClicked = true;
                PLog.d(TAG, PLog.LogCategory.COMMON, "Selected item from AvatarChooser: " + position);
                switch (position) {
                    case 0:
                        AvatarChooserDialogFragment.this.startCamera();
                        break;

                    case 1:
                        AvatarChooserDialogFragment.this.startGallery();
                        break;

                    case 2:
                        // delete
                        mListener.onDeleteAvatar();
                        isClicked = false;
                        dismissDialog();
                        break;

                    default:
                        break;
                }

            }
        });

        builder.setCustomView(listView);
        builder.getPositiveButton().setVisibility(View.GONE);
        builder.getNegativeButton().setVisibility(View.GONE);
        return builder;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        PLog.d(TAG, PLog.LogCategory.COMMON, "onActivityResult() > reqCode:" + requestCode + ", resultCode:" + resultCode);
        // request code 1: camera, 2: gallery
        if ((requestCode == 1 || requestCode == 2) && resultCode == Activity.RESULT_OK) {

            if (requestCode == 2) {
                // The returned content URI is queried for the MediaStore DATA column. The path is
                // kept only if a row exists and the column is present, otherwise mAvatarImagePath
                // keeps its earlier value. The finally block always closes the cursor.
                Uri selectedImage = data.getData();
                String[] filePathColumn = { MediaStore.Images.Media.DATA };
                Cursor cursor = getActivity().getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                try {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (cursor.moveToFirst() && columnIndex >= 0) {
                        mAvatarImagePath = cursor.getString(columnIndex);
                    }
                } finally {
                    cursor.close();
                }
            }

            try {
                // The catch logs a NullPointerException from a null listener or from inside the
                // callback, instead of letting it crash the result handling.
                mListener.onGetResult(data, mAvatarImagePath);
            } catch (NullPointerException e) {
                PLog.d(TAG, PLog.LogCategory.COMMON, AvatarChooserDialogFragment.class.getSimpleName()
                        + "createNewFile, " + e.getMessage(), e);
            }
        } else {
            dismiss();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs each time the view is built, so a recreated dialog accepts taps again and can be
        // dismissed by an outside touch.
        getDialog().setCanceledOnTouchOutside(true);
        isClicked = false;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void checkSaveInstanceState(Bundle savedInstanceState) {

    }

    public void setIsAvatarExist(final boolean isExist) {
        mIsAvatarExists = isExist;
        // If the list is already built, the adapter is updated as well; otherwise getBuilder picks
        // the flag up later.
        if (mAdapter != null) {
            mAdapter.setAvatarExists(isExist);
        }
    }

    public void setImageCropRatio(double xRatio, double yRatio) {

    }

    /**
     * set tag value when fragment exist difference avatar value
     *
     * @param tag
     */
    public void setTag(String tag) {
        mTag = tag;
    }

    private void startCamera() {
        // On Lollipop and later, the camera writes to a temp file whose path is stored first so
        // onActivityResult can report it. If no file is created, the tap is re-enabled without
        // launching. Older versions launch a plain capture intent and leave mAvatarImagePath
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            File tempFile = Utility.createTempImageFile(getContext());
            if (tempFile != null) {
                mAvatarImagePath = tempFile.getAbsolutePath();
                Intent intent = Utility.createTakePictureIntent(getContext(), tempFile);
                try {
                    startActivityForResult(intent, 1);
                } catch (ActivityNotFoundException e) {
                    isClicked = false;
                    PLog.e(TAG, PLog.LogCategory.COMMON, AvatarChooserDialogFragment.class.getSimpleName() + e.getMessage(),
                            e);
                }
            } else {
                isClicked = false;
            }
        } else {
            final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            try {
                startActivityForResult(intent, 1);
            } catch (ActivityNotFoundException e) {
                isClicked = false;
                PLog.e(TAG, PLog.LogCategory.COMMON, AvatarChooserDialogFragment.class.getSimpleName() + e.getMessage(),
                        e);
            }
        }
    }

    private void startGallery() {
        try {
            // Picks from external-storage images; the result arrives in onActivityResult with
            // request code 2.
            final Intent openPhoto = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            startActivityForResult(openPhoto, 2);
        } catch (ActivityNotFoundException e) {
            isClicked = false;
            PLog.e(TAG, PLog.LogCategory.COMMON, AvatarChooserDialogFragment.class.getSimpleName() + e.getMessage(), e);
        }
    }

    public void setListener(final OnGetResultListener listener) {
        mListener = listener;
    }

    public void setTemporaryFileName(String name) {
        mTempFileName = name;
    }

    private static class AvatarChooserListAdapter extends ArrayAdapter<String> {
        private final LayoutInflater mInflater;
        private boolean mIsChooserDimmed;
        private boolean mIsAvatarExists;

        public AvatarChooserListAdapter(final Context context) {
            super(context, 0);
            mInflater = LayoutInflater.from(getContext());
        }

        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // View-holder reuse: a recycled row keeps its TextView in the tag, so it is looked up
            // only when a row is first inflated.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.avatar_chooser_item, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final String data = getItem(position);
            final boolean isEnabled = areAllItemsEnabled();

            holder.name.setText(data);

            // When no avatar exists, the delete row is styled as disabled and made clickable, so
            // the row consumes its own touch and the list's item-click listener does not fire for
            // it. Enabled rows are non-clickable so their taps reach onItemClick.
            if (!mIsAvatarExists && position == 2) {
                holder.name.setTextAppearance(getContext(), R.style.TextAppearance_V38);
                convertView.setEnabled(false);
                convertView.setClickable(true);
            } else {
                holder.name.setTextAppearance(getContext(), R.style.TextAppearance_BusSearchRoutePlace);
                convertView.setEnabled(true);
                convertView.setClickable(false);
            }

            if (mIsChooserDimmed) {
                parent.setBackgroundColor(Color.LTGRAY);
                parent.setAlpha(0.3f);
            }

            return convertView;
        }

        public void setAvatarExists(final boolean isExist) {
            mIsAvatarExists = isExist;
        }

        private static class ViewHolder {
            TextView name;
        }
    }
}
