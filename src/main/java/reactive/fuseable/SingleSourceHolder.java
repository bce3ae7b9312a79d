package reactive.fuseable;

import ee.y_2;

/**
 * Gives access to the upstream y_2 that this operator wraps.
 */
public interface SingleSourceHolder<T> {

    y_2<T> source();
}
