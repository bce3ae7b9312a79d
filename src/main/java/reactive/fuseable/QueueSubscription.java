package reactive.fuseable;

/**
 * Queue fusion offered directly on an lh.d_2 subscription.
 */
public interface QueueSubscription<T> extends QueueFuseable<T>, lh.d_2 {}
