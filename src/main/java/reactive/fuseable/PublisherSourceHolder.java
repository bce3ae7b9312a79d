package reactive.fuseable;

/**
 * Gives access to the upstream org.reactivestreams.Publisher that this operator wraps.
 */
public interface PublisherSourceHolder<T> {

    org.reactivestreams.Publisher<T> source();
}
