package reactive.fuseable;

/**
 * Queue fusion offered directly on an org.reactivestreams.Subscription subscription.
 */
public interface QueueSubscription<T> extends QueueFuseable<T>, org.reactivestreams.Subscription {}
