// Stand-in for EasyImage 3.x (com.github.jkwiecien:EasyImage), which no registry here serves.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Opens the camera, the gallery or a chooser of both for a result, and turns the result into
 * local files under the app's cache directory (folder named by setFolderName). The camera writes
 * straight into such a file through the FileProvider authority
 * "<package>.easyphotopicker.fileprovider" when the app declares one; otherwise the camera's
 * returned picture ("data" extra) is saved instead.
 */
public class EasyImage {
    private static final int IDENTIFIER = 0b1101;
    static final int REQ_CHOOSER = IDENTIFIER + (1 << 14);
    static final int REQ_GALLERY = IDENTIFIER + (1 << 12);
    static final int REQ_CAMERA_IMAGE = IDENTIFIER + (1 << 13);
    static final int REQ_CAMERA_VIDEO = IDENTIFIER + (1 << 11);

    private final Context context;
    private final String chooserTitle;
    private final String folderName;
    private final boolean allowMultiple;
    private final ChooserType chooserType;
    /**
     * This stub only stores this flag and returns it from isCopyImagesToPublicGalleryFolder, never
     * copying a picture anywhere, unlike EasyImage, which copies camera pictures into a public
     * gallery folder when the flag is set.
     */
    private final boolean copyImagesToPublicGalleryFolder;
    private File pendingCameraFile;

    private EasyImage(Builder b) {
        context = b.context;
        chooserTitle = b.chooserTitle;
        folderName = b.folderName;
        allowMultiple = b.allowMultiple;
        chooserType = b.chooserType;
        copyImagesToPublicGalleryFolder = b.copyImagesToPublicGalleryFolder;
    }

    public void openChooser(Activity activity) {
        Intent pick = pickIntent();
        Intent chooser = Intent.createChooser(pick, chooserTitle);
        Intent camera = cameraIntent(activity, MediaStore.ACTION_IMAGE_CAPTURE);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{camera});
        activity.startActivityForResult(chooser, REQ_CHOOSER);
    }

    public void openGallery(Activity activity) {
        activity.startActivityForResult(pickIntent(), REQ_GALLERY);
    }

    public void openCameraForImage(Activity activity) {
        activity.startActivityForResult(cameraIntent(activity, MediaStore.ACTION_IMAGE_CAPTURE), REQ_CAMERA_IMAGE);
    }

    public void openCameraForVideo(Activity activity) {
        pendingCameraFile = null;
        activity.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQ_CAMERA_VIDEO);
    }

    private Intent pickIntent() {
        Intent intent;
        if (chooserType == ChooserType.CAMERA_AND_DOCUMENTS) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        return intent;
    }

    private Intent cameraIntent(Activity activity, String action) {
        Intent intent = new Intent(action);
        pendingCameraFile = null;
        // EasyImage declares this FileProvider in its own manifest, so the camera always writes a
        // full picture to the file. This stub needs the app to declare the provider. Without one,
        // getUriForFile throws, pendingCameraFile stays null, and cameraResult saves the camera's
        // small "data" thumbnail bitmap instead.
        try {
            File file = newFile(".jpg");
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".easyphotopicker.fileprovider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            pendingCameraFile = file;
        } catch (Exception e) {
            // no FileProvider declared: the camera returns its picture in the "data" extra
        }
        return intent;
    }

    private File newFile(String suffix) throws IOException {
        File dir = new File(context.getCacheDir(), folderName);
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        return new File(dir, "ei_" + UUID.randomUUID() + suffix);
    }

    /** Hands the result of one of this class's requests to callbacks; other requests are ignored. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, DefaultCallback callbacks) {
        MediaSource source;
        if (requestCode == REQ_CHOOSER) source = MediaSource.CHOOSER;
        else if (requestCode == REQ_GALLERY) source = chooserType == ChooserType.CAMERA_AND_DOCUMENTS ? MediaSource.DOCUMENTS : MediaSource.GALLERY;
        else if (requestCode == REQ_CAMERA_IMAGE) source = MediaSource.CAMERA_IMAGE;
        else if (requestCode == REQ_CAMERA_VIDEO) source = MediaSource.CAMERA_VIDEO;
        else return;
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(source);
            return;
        }
        try {
            List<MediaFile> files = new ArrayList<>();
            boolean picked = data != null && (data.getData() != null || data.getClipData() != null);
            if (source == MediaSource.GALLERY || source == MediaSource.DOCUMENTS || source == MediaSource.CAMERA_VIDEO
                    || (source == MediaSource.CHOOSER && picked)) {
                if (source == MediaSource.CHOOSER) source = MediaSource.GALLERY;
                ClipData clip = data != null ? data.getClipData() : null;
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) files.add(copy(activity, clip.getItemAt(i).getUri(), source));
                } else if (data != null && data.getData() != null) {
                    files.add(copy(activity, data.getData(), source));
                }
            } else {
                source = MediaSource.CAMERA_IMAGE;
                files.add(cameraResult(data));
            }
            if (files.isEmpty()) throw new IOException("No media returned");
            callbacks.onMediaFilesPicked(files.toArray(new MediaFile[0]), source);
        } catch (Throwable t) {
            callbacks.onImagePickerError(t, source);
        }
    }

    private MediaFile cameraResult(Intent data) throws IOException {
        File file = pendingCameraFile;
        pendingCameraFile = null;
        if (file != null && file.length() > 0) return new MediaFile(Uri.fromFile(file), file);
        Object thumbnail = data != null && data.getExtras() != null ? data.getExtras().get("data") : null;
        if (!(thumbnail instanceof Bitmap)) throw new IOException("The camera returned no picture");
        File out = newFile(".jpg");
        OutputStream os = new FileOutputStream(out);
        try {
            ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 100, os);
        } finally {
            os.close();
        }
        return new MediaFile(Uri.fromFile(out), out);
    }

    private MediaFile copy(Context ctx, Uri uri, MediaSource source) throws IOException {
        String type = ctx.getContentResolver().getType(uri);
        String suffix = source == MediaSource.CAMERA_VIDEO || (type != null && type.startsWith("video")) ? ".mp4" : ".jpg";
        File out = newFile(suffix);
        InputStream in = ctx.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("Cannot open " + uri);
        OutputStream os = new FileOutputStream(out);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) os.write(buffer, 0, n);
        } finally {
            in.close();
            os.close();
        }
        return new MediaFile(uri, out);
    }

    /** Whether captured pictures are also meant for the public gallery folder (kept as set). */
    public boolean isCopyImagesToPublicGalleryFolder() {
        return copyImagesToPublicGalleryFolder;
    }

    public static class Builder {
        private final Context context;
        private String chooserTitle = "";
        private String folderName = "EasyImage";
        private boolean allowMultiple = false;
        private ChooserType chooserType = ChooserType.CAMERA_AND_DOCUMENTS;
        private boolean copyImagesToPublicGalleryFolder = false;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setChooserTitle(String title) { chooserTitle = title; return this; }
        public Builder setFolderName(String name) { folderName = name; return this; }
        public Builder allowMultiple(boolean allow) { allowMultiple = allow; return this; }
        public Builder setChooserType(ChooserType type) { chooserType = type; return this; }
        public Builder setCopyImagesToPublicGalleryFolder(boolean copy) { copyImagesToPublicGalleryFolder = copy; return this; }

        public EasyImage build() {
            return new EasyImage(this);
        }
    }
}
