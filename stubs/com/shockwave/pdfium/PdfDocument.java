// Stand-in for pdfium-android's com.shockwave.pdfium.PdfDocument (the Java side of a native library that does not
// load outside Android); used by the served AndroidPdfViewer (com.github.mhiew:android-pdf-viewer). The document is
// read by PdfiumCore's plain parser instead of pdfium.
package com.shockwave.pdfium;

import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import java.util.ArrayList;
import java.util.List;

/** An open PDF: its pages (size in points, content stream, links) as PdfiumCore read them. */
public class PdfDocument {

    /** The document's information (the viewer hands it on; nothing reads its fields). */
    public static class Meta {
    }

    /** An outline entry (the viewer hands the outline on; this reader finds none). */
    public static class Bookmark {
    }

    /** A link area of a page: to another page of the document or to a URI. */
    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        public Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public RectF getBounds() {
            return bounds;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }
    }

    /** One page: its media box (points), its decoded content stream and its link annotations. */
    static class Page {
        int objectNumber;
        float[] mediaBox;
        String content = "";
        List<Link> links = new ArrayList<>();

        float width() {
            return Math.abs(mediaBox[2] - mediaBox[0]);
        }

        float height() {
            return Math.abs(mediaBox[3] - mediaBox[1]);
        }
    }

    final List<Page> pages = new ArrayList<>();
    final Meta meta = new Meta();
    ParcelFileDescriptor parcelFileDescriptor;

    PdfDocument() {
    }
}
