/*
 * Gives one list view over either several images or at most one optional image.
 */
package app.document

sealed interface ImageCollection {
    val imageList: List<ImageSource>

    data class Multi(
        override val imageList: List<ImageSource>
    ) : ImageCollection

    data class Single(
        val image: ImageSource?
    ) : ImageCollection {
        /**
         * A null image gives an empty list, so Single(null) reads as having no images.
         */
        override val imageList: List<ImageSource>
            get() = listOfNotNull(image)
    }
}
