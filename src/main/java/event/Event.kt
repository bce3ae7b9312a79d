package event

import app.compose.util.SingleEvent

/**
 * A value handed out once to its observer; the same one-shot event as [SingleEvent], under the
 * name the wallet and receiving screens import.
 */
typealias Event<T> = SingleEvent<T>
