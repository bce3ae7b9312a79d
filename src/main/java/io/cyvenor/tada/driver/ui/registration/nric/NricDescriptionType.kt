package io.cyvenor.tada.driver.ui.registration.nric

/**
 * What the NRIC screen shows around the form: the upload guide while the document can be edited,
 * the update contact once it is approved, and nothing while it is being reviewed.
 */
sealed interface NricDescriptionType : DescContactVisibility {
    object Upload : NricDescriptionType {
        override val descContactVisibility: Boolean
            get() = false
    }

    object Update : NricDescriptionType {
        override val descContactVisibility: Boolean
            get() = true
    }

    object Hidden : NricDescriptionType {
        override val descContactVisibility: Boolean
            get() = false
    }
}
