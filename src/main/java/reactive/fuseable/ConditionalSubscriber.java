/*
 * Extends the FlowableSubscriber contract with tryOnNext, which takes an item and returns a
 * boolean to the caller; the other methods restate the inherited callbacks.
 */
package reactive.fuseable;

public interface ConditionalSubscriber<T> extends io.reactivex.FlowableSubscriber<T> {
    boolean tryOnNext(T t);

    @Override
    void onComplete();

    @Override
    void onError(Throwable throwable);

    @Override
    void onNext(Object o);

    @Override
    void onSubscribe(org.reactivestreams.Subscription childSubscription);
}
