package reactive.fuseable;

/**
 * Implemented by operators that can hand back an equivalent io.reactivex.Flowable form.
 */
public interface FlowableFuseable<T> {

    io.reactivex.Flowable<T> fuseToFlowable();

}
