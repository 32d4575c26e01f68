// Stand-in for pdfium-android's com.shockwave.pdfium.PdfiumCore (com.github.mhiew:pdfium-android), whose work is
// done by a native library (pdfium) that does not load outside Android; used by the served AndroidPdfViewer
// (com.github.mhiew:android-pdf-viewer). Only the members the viewer calls. A plain PDF reader in Java: it opens the
// document bytes, finds the pages through the catalog's page tree (objects inside object streams included), gives
// their sizes and links, and renders a page as a white sheet with the text lines of its content stream.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class PdfiumCore {
    private static final Pattern OBJECT = Pattern.compile("(\\d+)\\s+\\d+\\s+obj\\b(.*?)\\bendobj", Pattern.DOTALL);
    private static final Pattern TOKEN = Pattern.compile("\\((?:\\\\.|[^\\\\)])*\\)|<[0-9A-Fa-f\\s]*>|\\[|\\]|[-+]?\\d*\\.?\\d+|/?[A-Za-z'\"*]+");
    private static final float[] LETTER = {0, 0, 612, 792};

    private final int currentDpi;

    public PdfiumCore(Context ctx) {
        currentDpi = ctx.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * The password is never used: an encrypted document is read as plain bytes here, whereas
     * pdfium-android passes it to pdfium and throws PdfPasswordException when it is wrong.
     */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        // the descriptor stays open with the document (closeDocument closes it), so its stream is not closed here
        PdfDocument document = read(readAll(new FileInputStream(fd.getFileDescriptor())));
        document.parcelFileDescriptor = fd;
        return document;
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        return read(new String(data, StandardCharsets.ISO_8859_1));
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pages.size();
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        if (pageIndex < 0 || pageIndex >= doc.pages.size()) {
            throw new IllegalArgumentException("Page does not exist: " + pageIndex);
        }
        // Returns the page's PDF object number, not a native page handle as pdfium-android does;
        // nothing is loaded, so the call only checks the index.
        return doc.pages.get(pageIndex).objectNumber;
    }

    /** The page's size in pixels at the screen's density (a PDF point is 1/72 inch). */
    public Size getPageSize(PdfDocument doc, int index) {
        PdfDocument.Page page = doc.pages.get(index);
        return new Size(Math.round(page.width() * currentDpi / 72f), Math.round(page.height() * currentDpi / 72f));
    }

    /** Draws the page scaled to sizeX x sizeY at (startX, startY) of the bitmap: a white sheet and its text. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY, int drawSizeX, int drawSizeY,
                                 boolean renderAnnot) {
        // Only text is drawn, from the literal strings of Tj, TJ, ' and " in one fixed black
        // paint; hex strings, fonts, images, paths and annotations are skipped and renderAnnot is
        // ignored, unlike pdfium, which renders the whole page.
        PdfDocument.Page page = doc.pages.get(pageIndex);
        Rect sheet = new Rect(startX, startY, startX + drawSizeX, startY + drawSizeY);
        Canvas canvas = new Canvas(bitmap);
        if (sheet.contains(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            bitmap.eraseColor(Color.WHITE);
        } else {
            Paint white = new Paint();
            white.setColor(Color.WHITE);
            canvas.drawRect(sheet, white);
        }
        float scale = drawSizeY / page.height();
        Paint ink = new Paint(Paint.ANTI_ALIAS_FLAG);
        ink.setColor(Color.BLACK);
        float fontSize = 12;
        float leading = 0;
        float lineX = 0;
        float lineY = 0;
        List<String> operands = new ArrayList<>();
        Matcher token = TOKEN.matcher(page.content);
        while (token.find()) {
            String t = token.group();
            if (t.startsWith("(") || t.startsWith("<") || t.startsWith("/") || t.equals("[") || t.equals("]") || Character.isDigit(t.charAt(t.length() - 1))) {
                operands.add(t);
                continue;
            }
            switch (t) {
                case "Tf":
                    fontSize = number(operands, 1, fontSize);
                    break;
                case "TL":
                    leading = number(operands, 1, leading);
                    break;
                case "TD":
                    leading = -number(operands, 1, -leading);
                    // fall through: TD also moves like Td
                case "Td":
                    lineX += number(operands, 2, 0);
                    lineY += number(operands, 1, 0);
                    break;
                case "Tm":
                    lineX = number(operands, 2, 0);
                    lineY = number(operands, 1, 0);
                    break;
                case "BT":
                    lineX = 0;
                    lineY = 0;
                    break;
                case "T*":
                case "'":
                case "\"":
                case "Tj":
                case "TJ":
                    if (!t.equals("Tj") && !t.equals("TJ")) {
                        lineY -= leading;
                    }
                    if (!t.equals("T*")) {
                        StringBuilder text = new StringBuilder();
                        for (String operand : operands) {
                            if (operand.startsWith("(")) {
                                text.append(literal(operand));
                            }
                        }
                        ink.setTextSize(fontSize * scale);
                        canvas.drawText(text.toString(), startX + (lineX - page.mediaBox[0]) * scale,
                                startY + (page.mediaBox[3] - lineY) * scale, ink);
                    }
                    break;
                default:
                    break;
            }
            operands.clear();
        }
    }

    public void closeDocument(PdfDocument doc) {
        doc.pages.clear();
        if (doc.parcelFileDescriptor != null) {
            try {
                doc.parcelFileDescriptor.close();
            } catch (IOException | RuntimeException ignored) {
                // already closed; or the file is closed and only the descriptor's release failed (Robolectric on a JDK
                // that does not open java.io to it)
            }
            doc.parcelFileDescriptor = null;
        }
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        // The Meta here carries no fields, so the title, author and other entries that
        // pdfium-android reads from the document are absent.
        return doc.meta;
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        // Always empty because the outline is never read, unlike pdfium-android, which returns the
        // document's bookmarks.
        return Collections.emptyList();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return doc.pages.get(pageIndex).links;
    }

    /** Page coordinates (points, y upwards) to the device area the page is drawn in. */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY, int rotate, RectF coords) {
        // rotate is ignored, so the rectangle is mapped as for an unrotated page, unlike pdfium's
        // mapping, which applies the rotation.
        PdfDocument.Page page = doc.pages.get(pageIndex);
        float sx = sizeX / page.width();
        float sy = sizeY / page.height();
        float left = startX + (coords.left - page.mediaBox[0]) * sx;
        float right = startX + (coords.right - page.mediaBox[0]) * sx;
        float top = startY + (page.mediaBox[3] - coords.top) * sy;
        float bottom = startY + (page.mediaBox[3] - coords.bottom) * sy;
        return new RectF(Math.min(left, right), Math.min(top, bottom), Math.max(left, right), Math.max(top, bottom));
    }

    //region reading

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    private static PdfDocument read(String pdf) throws IOException {
        if (!pdf.startsWith("%PDF-")) {
            throw new IOException("File not in PDF format or corrupted.");
        }
        // Objects are found by scanning the text for "n g obj ... endobj", not through the
        // cross-reference table, and encryption is not handled, unlike pdfium.
        Map<Integer, String> objects = new TreeMap<>();
        Matcher m = OBJECT.matcher(pdf);
        while (m.find()) {
            objects.put(Integer.parseInt(m.group(1)), m.group(2));
        }
        for (String body : new ArrayList<>(objects.values())) {
            if (body.matches("(?s).*/Type\\s*/ObjStm\\b.*")) {
                String data = stream(body);
                int first = (int) number(body, "/First", 0);
                String[] header = data.substring(0, first).trim().split("\\s+");
                for (int i = 0; i + 1 < header.length; i += 2) {
                    int start = first + Integer.parseInt(header[i + 1]);
                    int end = i + 3 < header.length ? first + Integer.parseInt(header[i + 3]) : data.length();
                    objects.putIfAbsent(Integer.parseInt(header[i]), data.substring(start, end));
                }
            }
        }
        PdfDocument document = new PdfDocument();
        Integer root = null;
        for (Map.Entry<Integer, String> object : objects.entrySet()) {
            if (object.getValue().matches("(?s).*/Type\\s*/Catalog\\b.*")) {
                root = reference(object.getValue(), "/Pages");
            }
        }
        if (root != null) {
            addPages(document, objects, root, LETTER, 0);
        } else { // no page tree to follow: the page objects in file order
            for (Map.Entry<Integer, String> object : objects.entrySet()) {
                if (object.getValue().matches("(?s).*/Type\\s*/Page\\b(?!s).*")) {
                    addPage(document, objects, object.getKey(), box(object.getValue(), LETTER));
                }
            }
        }
        if (document.pages.isEmpty()) {
            throw new IOException("File not in PDF format or corrupted.");
        }
        // a link to a page names the page's object: give it the page's index
        for (PdfDocument.Page page : document.pages) {
            for (int i = 0; i < page.links.size(); i++) {
                PdfDocument.Link link = page.links.get(i);
                if (link.getDestPageIdx() != null) {
                    Integer index = null;
                    for (int p = 0; p < document.pages.size(); p++) {
                        if (document.pages.get(p).objectNumber == link.getDestPageIdx()) {
                            index = p;
                        }
                    }
                    page.links.set(i, new PdfDocument.Link(link.getBounds(), index, null));
                }
            }
        }
        return document;
    }

    private static void addPages(PdfDocument document, Map<Integer, String> objects, int number, float[] inherited, int depth) {
        String node = objects.get(number);
        if (node == null || depth > 32) {
            return;
        }
        float[] mediaBox = box(node, inherited);
        Matcher kids = Pattern.compile("/Kids\\s*\\[([^\\]]*)\\]").matcher(node);
        if (node.matches("(?s).*/Type\\s*/Pages\\b.*") && kids.find()) {
            Matcher kid = Pattern.compile("(\\d+)\\s+\\d+\\s+R").matcher(kids.group(1));
            while (kid.find()) {
                addPages(document, objects, Integer.parseInt(kid.group(1)), mediaBox, depth + 1);
            }
        } else {
            addPage(document, objects, number, mediaBox);
        }
    }

    private static void addPage(PdfDocument document, Map<Integer, String> objects, int number, float[] mediaBox) {
        String body = objects.get(number);
        PdfDocument.Page page = new PdfDocument.Page();
        page.objectNumber = number;
        page.mediaBox = mediaBox;
        StringBuilder content = new StringBuilder();
        for (int ref : references(body, "/Contents", objects)) {
            String stream = objects.get(ref);
            if (stream != null && stream.contains("stream")) {
                content.append(stream(stream)).append('\n');
            }
        }
        page.content = content.toString();
        document.pages.add(page);
        for (int ref : references(body, "/Annots", objects)) {
            String annot = objects.get(ref);
            if (annot != null && annot.matches("(?s).*/Subtype\\s*/Link\\b.*")) {
                float[] r = box(annot.replace("/Rect", "/MediaBox"), null);
                Matcher uri = Pattern.compile("/URI\\s*\\(((?:\\\\.|[^\\\\)])*)\\)").matcher(annot);
                Integer dest = reference(annot, "/D(?:est)?\\s*\\[");
                if (r != null && (uri.find() || dest != null)) {
                    page.links.add(new PdfDocument.Link(new RectF(r[0], r[3], r[2], r[1]), dest, dest != null ? null : literal("(" + uri.group(1) + ")")));
                }
            }
        }
    }

    private static String stream(String body) {
        Matcher start = Pattern.compile("stream\\r?\\n").matcher(body);
        if (!start.find()) {
            return "";
        }
        int end = body.lastIndexOf("endstream");
        int length = (int) number(body, "/Length", -1);
        String data = length >= 0 && start.end() + length <= end ? body.substring(start.end(), start.end() + length)
                : body.substring(start.end(), end).replaceAll("\\r?\\n$", "");
        // Only FlateDecode is decoded; a stream with any other filter is returned as stored, where
        // pdfium would decode it.
        if (!body.matches("(?s).*/FlateDecode\\b.*")) {
            return data;
        }
        Inflater inflater = new Inflater();
        inflater.setInput(data.getBytes(StandardCharsets.ISO_8859_1));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
        } catch (DataFormatException e) {
            // a damaged stream: what was inflated so far
        } finally {
            inflater.end();
        }
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    private static float[] box(String body, float[] inherited) {
        Matcher m = Pattern.compile("/MediaBox\\s*\\[([^\\]]*)\\]").matcher(body);
        if (!m.find()) {
            return inherited;
        }
        String[] values = m.group(1).trim().split("\\s+");
        float[] box = new float[4];
        for (int i = 0; i < 4 && i < values.length; i++) {
            box[i] = Float.parseFloat(values[i]);
        }
        return box;
    }

    private static Integer reference(String body, String key) {
        Matcher m = Pattern.compile(key + "\\s*(\\d+)\\s+\\d+\\s+R").matcher(body);
        return m.find() ? Integer.valueOf(m.group(1)) : null;
    }

    /** The objects a key names: one reference, an array of them, or a reference to such an array. */
    private static List<Integer> references(String body, String key, Map<Integer, String> objects) {
        List<Integer> refs = new ArrayList<>();
        Matcher m = Pattern.compile(key + "\\s*(\\[[^\\]]*\\]|\\d+\\s+\\d+\\s+R)").matcher(body);
        if (m.find()) {
            String value = m.group(1);
            if (!value.startsWith("[")) {
                String target = objects.get(Integer.parseInt(value.split("\\s+")[0]));
                value = target != null && target.trim().startsWith("[") ? target : "[" + value + "]";
            }
            Matcher ref = Pattern.compile("(\\d+)\\s+\\d+\\s+R").matcher(value);
            while (ref.find()) {
                refs.add(Integer.parseInt(ref.group(1)));
            }
        }
        return refs;
    }

    private static float number(String body, String key, float fallback) {
        Matcher m = Pattern.compile(key + "\\s+([-+]?\\d*\\.?\\d+)(?!\\s+\\d+\\s+R)").matcher(body);
        return m.find() ? Float.parseFloat(m.group(1)) : fallback;
    }

    private static float number(List<String> operands, int fromEnd, float fallback) {
        int i = operands.size() - fromEnd;
        try {
            return i >= 0 ? Float.parseFloat(operands.get(i)) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The text of a PDF literal string "(...)", its escapes resolved. */
    private static String literal(String operand) {
        StringBuilder text = new StringBuilder();
        String s = operand.substring(1, operand.length() - 1);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\' || i + 1 >= s.length()) {
                text.append(c);
                continue;
            }
            char e = s.charAt(++i);
            int octal = 0;
            int digits = 0;
            while (digits < 3 && i < s.length() && s.charAt(i) >= '0' && s.charAt(i) <= '7') {
                octal = octal * 8 + s.charAt(i++) - '0';
                digits++;
            }
            if (digits > 0) {
                text.append((char) octal);
                i--;
            } else {
                int k = "nrtbf".indexOf(e);
                text.append(k >= 0 ? "\n\r\t\b\f".charAt(k) : e);
            }
        }
        return text.toString();
    }

    //endregion
}
