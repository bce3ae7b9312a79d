package event

import app.compose.util.SingleEvent

/**
 * A value handed out once; the same one-shot event as [SingleEvent], under the name its users import.
 */
typealias ConsumableEvent<T> = SingleEvent<T>
