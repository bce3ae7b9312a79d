package reactive.fuseable;

import io.reactivex.Maybe;

/**
 * Implemented by operators that can hand back an equivalent Maybe form.
 */
public interface MaybeFuseable<T> {

    Maybe<T> fuseToMaybe();
}
