/*
 * Three dispatch choices, declared in this order, with no values or behavior of their own.
 */
package chat.init

enum class DispatchMode {
    UI_THREAD,
    NEW_THREAD,
    HANDLER
}
