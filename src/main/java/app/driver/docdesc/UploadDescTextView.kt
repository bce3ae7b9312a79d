/*
 * Holds one guidance entry: its string resource ids and whether a bullet shows.
 */
package app.driver.docdesc

data class UploadDescTextView(
    val descriptionResIds: List<Int>,
    val withBullet: Boolean = true
)
