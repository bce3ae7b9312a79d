/*
 * Four kinds of modification: add, delete, update, or none.
 */
package app.channel.collection

internal enum class ModificationType {
    ADD,
    DELETE,
    UPDATE,
    NONE
}
