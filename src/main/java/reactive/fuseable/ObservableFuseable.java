package reactive.fuseable;

import ee.B_2;

/**
 * Implemented by operators that can hand back an equivalent B_2 form.
 */
public interface ObservableFuseable<T> {
    B_2<T> fuseToObservable();
}
