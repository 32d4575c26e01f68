// Stand-in for ir.apend slider (ir.apend.android:slider), which no registry here serves.
package ir.apend.slider.model;

/** One picture of a Slider: its id, the address of its image and the corner radius (px) to draw it with. */
public class Slide {
    private final int id;
    private final String imageUrl;
    private final int imageCorner;

    public Slide(int id, String imageUrl, int imageCorner) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.imageCorner = imageCorner;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageCorner() {
        return imageCorner;
    }
}
