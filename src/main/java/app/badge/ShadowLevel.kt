/*
 * Shadow strengths; tadaShadow turns each into two layers whose blur grows from level to level.
 */
package app.badge

enum class ShadowLevel {
    Low,
    Medium,
    High
}
