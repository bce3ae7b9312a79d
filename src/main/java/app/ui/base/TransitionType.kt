/*
 * Five transition kinds: four directions and a fade.
 */
package app.ui.base

enum class TransitionType {
    Up, Right, Left, Down, Fade
}
