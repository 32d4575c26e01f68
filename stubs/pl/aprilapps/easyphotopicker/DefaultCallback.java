// Stand-in for EasyImage 3.x (com.github.jkwiecien:EasyImage), which no registry here serves.
package pl.aprilapps.easyphotopicker;

/** What EasyImage.handleActivityResult reports; override the cases you need. */
public abstract class DefaultCallback {
    public abstract void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source);

    public void onImagePickerError(Throwable error, MediaSource source) {
    }

    public void onCanceled(MediaSource source) {
    }
}
