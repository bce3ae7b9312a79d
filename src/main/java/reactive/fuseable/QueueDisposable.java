package reactive.fuseable;

/**
 * Combines queue fusion and ie.c_2 in one object that callers can poll and dispose.
 */
public interface QueueDisposable<T> extends QueueFuseable<T>, ie.c_2 {

}
