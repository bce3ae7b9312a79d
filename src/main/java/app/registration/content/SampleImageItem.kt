/*
 * Pairs a sample's title string resource id with its image URL.
 */
package app.registration.content

data class SampleImageItem(
    val titleRes: Int,
    val imageUrl: String
)
