package reactive.fuseable;

/**
 * Combines queue fusion and io.reactivex.disposables.Disposable in one object that callers can poll and dispose.
 */
public interface QueueDisposable<T> extends QueueFuseable<T>, io.reactivex.disposables.Disposable {

}
