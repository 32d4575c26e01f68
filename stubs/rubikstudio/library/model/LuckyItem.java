// Stand-in for LuckyWheel (com.github.thanhniencung:LuckyWheel), which no registry here serves.
package rubikstudio.library.model;

/** One slice of a LuckyWheelView: its text and its fill colour. */
public class LuckyItem {
    public String topText;
    public String secondaryText;
    public int icon;
    public int color;
}
