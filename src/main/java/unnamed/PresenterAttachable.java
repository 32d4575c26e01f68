/*
 * Lets an object receive the presenter of type T that it works with.
 */
package unnamed;

public interface PresenterAttachable<T> {
    void attachPresenter(T presenter);
}
