/*
 * Describes one image upload slot: its document type, optional sample image, collected images and
 * whether editing is allowed.
 */
package app.document

data class ImageUploadState(
    val titleType: TitleType,
    val sampleType: ImageTitle?,
    val imageState: ImageCollection,
    val isEditable: Boolean,
) {
    companion object {
        private val DEFAULT_STATE =  ImageUploadState(
            titleType = TitleType.PoliceClearanceCertificate,
            sampleType = ImageTitle.Label("document_guide/sample_images/4c2ebc87-08e6-411c-8c54-6a741322d28f_20fc9f9f9b166511de1436941c58a067.png"),
            imageState = ImageCollection.Single(null),
            isEditable = true,
        )

        /**
         * Each call returns the same immutable instance, so use copy to vary it.
         */
        fun getDefault() = DEFAULT_STATE
    }
}
