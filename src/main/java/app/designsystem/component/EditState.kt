/*
 * Three edit states: enabled, or disabled in an editable or a non-editable form.
 */
package app.designsystem.component

enum class EditState {
    Enabled,
    EditableDisabled,
    NonEditableDisabled
}
