package reactive.fuseable;

import io.reactivex.MaybeSource;

/**
 * Gives access to the upstream MaybeSource that this operator wraps.
 */
public interface SingleSourceHolder<T> {

    MaybeSource<T> source();
}
