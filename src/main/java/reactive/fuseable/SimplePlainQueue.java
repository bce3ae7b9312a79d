/*
 * Narrows SimpleQueue so that poll no longer declares a checked Exception; the other methods are
 * restated unchanged.
 */
package reactive.fuseable;

public interface SimplePlainQueue<T> extends SimpleQueue<T> {

    @Override
    boolean offer(T e);
    @Override
    boolean offer(T v1, T v2);
    @Override
    T poll();
    @Override
    boolean isEmpty();
    @Override
    void clear();

}
