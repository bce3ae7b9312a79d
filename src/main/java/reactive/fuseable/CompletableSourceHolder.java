package reactive.fuseable;

/**
 * Gives access to the upstream ee.i_2 that this operator wraps.
 */
public interface CompletableSourceHolder {
    ee.i_2 source();
}
