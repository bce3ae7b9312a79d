/*
 * Holds description text and a language string for a start-prefilling dialog.
 */
package app.balance2

data class IrasStartPrefillingDialogState(
    val desc: String,
    val language: String,
)
