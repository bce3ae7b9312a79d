/*
 * Two singleton variants with no members; the interface is not sealed, so other code may implement
 * it.
 */
package app.badge

interface BadgeStyle{
    object BadgeStyleFirst : BadgeStyle
    object BadgeStyleSecond : BadgeStyle
}
