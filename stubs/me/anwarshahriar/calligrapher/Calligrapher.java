// Stand-in for Calligrapher (me.anwarshahriar:calligrapher), which no registry here serves.
package me.anwarshahriar.calligrapher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/** Sets a typeface read from the app's assets on every TextView (buttons and fields included) of a view tree. */
public class Calligrapher {
    private static final Map<String, Typeface> CACHE = new HashMap<>();
    private final Context context;

    public Calligrapher(Context context) {
        this.context = context;
    }

    /** Applies the font to the whole content of the activity; includeActionBar also covers its action bar. */
    public void setFont(Activity activity, String fontPath, boolean includeActionBar) {
        View root = includeActionBar
                ? activity.getWindow().getDecorView()
                : activity.findViewById(android.R.id.content);
        setFont(root, fontPath);
    }

    public void setFont(View view, String fontPath) {
        if (view == null) {
            return;
        }
        apply(view, typeface(fontPath));
    }

    private Typeface typeface(String fontPath) {
        Typeface typeface = CACHE.get(fontPath);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
            CACHE.put(fontPath, typeface);
        }
        return typeface;
    }

    private static void apply(View view, Typeface typeface) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Typeface old = textView.getTypeface();
            textView.setTypeface(typeface, old == null ? Typeface.NORMAL : old.getStyle());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i), typeface);
            }
        }
    }
}
