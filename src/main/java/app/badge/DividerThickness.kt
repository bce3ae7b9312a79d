/*
 * Two singleton thickness variants that carry no numeric width themselves.
 */
package app.badge

/**
 * Divider thickness
 */
interface DividerThickness {
    object ThinThickness : DividerThickness
    object ThickThickness : DividerThickness
}
