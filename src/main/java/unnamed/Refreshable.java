/*
 * Something that can reload its data on request via reload.
 */
package unnamed;

public interface Refreshable {
    void reload();
}
