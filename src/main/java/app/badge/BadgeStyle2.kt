/*
 * Three singleton badge styles; being sealed, a when over them needs no else branch.
 */
package app.badge

sealed interface BadgeStyle2 {

    object DotStyle : BadgeStyle2

    object NewStyle : BadgeStyle2

    object NumberStyle : BadgeStyle2
}
