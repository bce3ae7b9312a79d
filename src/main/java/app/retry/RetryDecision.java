package app.retry;

/** Each constant yields itself, whatever the count and error passed in. */
public enum RetryDecision implements io.reactivex.functions.BiFunction<Long, Throwable, RetryDecision> {
    /**
     * Declaration order fixes ordinals and compareTo order: STOP first, RETRY last.
     */
    STOP, ERROR, SKIP, RETRY;

    @Override
    public RetryDecision apply(Long l, Throwable throwable) {
        return this;
    }
}
