package android.support.v7.widget;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's RecyclerView (com.android.support:recyclerview-v7, not served here), which
 * material-dialogs 0.9.6.0 names in its class signatures (MaterialDialog.getRecyclerView, DefaultRvAdapter). javac needs
 * the type to compile the app's anonymous MaterialDialog callbacks; the app itself uses androidx RecyclerView. Only the
 * types the library's signatures name; no list is shown through it.
 */
public abstract class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }

    public abstract static class ViewHolder {
    }

    public abstract static class Adapter<VH extends ViewHolder> {
    }

    public abstract static class LayoutManager {
    }

    public abstract static class OnScrollListener {
    }
}
