package reactive.fuseable;

/**
 * Gives access to the upstream io.reactivex.CompletableSource that this operator wraps.
 */
public interface CompletableSourceHolder {
    io.reactivex.CompletableSource source();
}
