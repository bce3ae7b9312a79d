/*
 * Four field states: enabled, disabled, filled and read-only.
 */
package app.designsystem.component

enum class FieldState {
    Enabled,
    Disabled,
    Filled,
    ReadOnly
}
