/*
 * A minimal queue contract whose poll may throw a checked Exception, unlike its plain subtype.
 */
package reactive.fuseable;

public interface SimpleQueue<T> {

    boolean offer(T e);

    boolean offer(T v1, T v2);

    T poll() throws Exception;

    boolean isEmpty();

    void clear();
}
