package reactive.fuseable;

import io.reactivex.Observable;

/**
 * Implemented by operators that can hand back an equivalent Observable form.
 */
public interface ObservableFuseable<T> {
    Observable<T> fuseToObservable();
}
