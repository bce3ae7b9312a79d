package reactive.fuseable;

/**
 * Implemented by operators that can hand back an equivalent ee.l_2 form.
 */
public interface FlowableFuseable<T> {

    ee.l_2<T> fuseToFlowable();

}
