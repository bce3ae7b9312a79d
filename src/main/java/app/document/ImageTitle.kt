/*
 * Title variants that each expose a url; Image also holds a TitleType.
 */
package app.document

sealed interface ImageTitle {
    val url: String

    data class Label(override val url: String) : ImageTitle

    data class Image(
        val titleType: TitleType,
        override val url: String
    ) : ImageTitle
}
