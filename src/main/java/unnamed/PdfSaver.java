package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Writes a downloaded contract into the app's cache, where the PDF viewer reads it.
 */
public class PdfSaver {
    public static final String DIRECTORY = "econtract";
    public static final String FILE_PREFIX = "hopdong_";

    public static File saveResponseAsPdf(Context context, ResponseBody body) throws IOException {
        File directory = new File(context.getCacheDir(), DIRECTORY);
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("Không tạo được thư mục " + directory);
        }
        // Earlier copies are removed; a viewer that still has one open keeps reading it. Each
        // download gets a new name, so an open document is never overwritten.
        File[] old = directory.listFiles();
        if (old != null) {
            for (File f : old) {
                f.delete();
            }
        }
        File file = new File(directory, FILE_PREFIX + System.currentTimeMillis() + ".pdf");
        try (InputStream input = body.byteStream(); OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            output.flush();
        } finally {
            body.close();
        }
        return file;
    }
}
