package reactive.fuseable;

/**
 * Gives access to the upstream lh.b_2 that this operator wraps.
 */
public interface PublisherSourceHolder<T> {

    lh.b_2<T> source();
}
