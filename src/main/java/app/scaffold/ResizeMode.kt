/*
 * Declares two resize modes, Measured and Content, without attached data.
 */
package app.scaffold

internal enum class ResizeMode {
    Measured, Content
}
