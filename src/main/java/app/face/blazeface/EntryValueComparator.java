package app.face.blazeface;

import java.util.Comparator;
import java.util.Map;

/**
 * The Class EntryValueComparator to compare Entries by values (descending order).
 */
public final class EntryValueComparator implements Comparator {

    @Override
    public int compare(final Object o1, final Object o2) {
        final Map.Entry e1 = (Map.Entry) o1;
        final Map.Entry e2 = (Map.Entry) o2;
        final Float f2 = (Float) e2.getValue();
        final Float f1 = (Float) e1.getValue();
        // Arguments are swapped so higher scores sort first; values must be Float or the cast
        // throws.
        return f2.compareTo(f1);
    }
}
