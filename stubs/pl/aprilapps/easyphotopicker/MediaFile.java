// Stand-in for EasyImage 3.x (com.github.jkwiecien:EasyImage), which no registry here serves.
package pl.aprilapps.easyphotopicker;

import android.net.Uri;

import java.io.File;

/** A picked or captured item: where it came from and the local copy of it. */
public class MediaFile {
    private final Uri uri;
    private final File file;

    public MediaFile(Uri uri, File file) {
        this.uri = uri;
        this.file = file;
    }

    public Uri getUri() { return uri; }
    public File getFile() { return file; }
}
