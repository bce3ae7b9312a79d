package reactive.fuseable;

import io.reactivex.SingleSource;

/**
 * Gives access to the upstream SingleSource that this operator wraps.
 */
public interface MaybeSourceHolder<T> {
    SingleSource<T> source();
}
