package reactive.fuseable;

import ee.G_2;

/**
 * Gives access to the upstream G_2 that this operator wraps.
 */
public interface FlowableSourceHolder<T> {

    G_2<T> source();
}
