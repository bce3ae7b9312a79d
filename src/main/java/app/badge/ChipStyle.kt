/*
 * Three singleton variants with no members; an unsealed interface means a `when` over it needs an
 * else branch.
 */
package app.badge

interface ChipStyle {
    object ChipStyleFirst : ChipStyle
    object ChipStyleSecond : ChipStyle
    object ChipStyleThird : ChipStyle
}
