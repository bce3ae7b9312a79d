package reactive.fuseable;

import io.reactivex.ObservableSource;

/**
 * Gives access to the upstream ObservableSource that this operator wraps.
 */
public interface FlowableSourceHolder<T> {

    ObservableSource<T> source();
}
