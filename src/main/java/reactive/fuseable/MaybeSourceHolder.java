package reactive.fuseable;

import ee.Q_2;

/**
 * Gives access to the upstream Q_2 that this operator wraps.
 */
public interface MaybeSourceHolder<T> {
    Q_2<T> source();
}
