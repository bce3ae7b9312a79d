package reactive.fuseable;

import ee.s_2;

/**
 * Implemented by operators that can hand back an equivalent s_2 form.
 */
public interface MaybeFuseable<T> {

    s_2<T> fuseToMaybe();
}
