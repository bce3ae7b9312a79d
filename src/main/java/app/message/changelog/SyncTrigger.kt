/*
 * Names the cause that started a sync event.
 */
package app.message.changelog

internal enum class SyncTrigger {
    CONSTRUCTOR, FETCH, DISPOSE
}
