/*
 * Models three singleton visibility states, each reporting one Boolean; only the hidden state
 * reports false.
 */
package io.cyvenor.tada.driver.ui.registration.nric

sealed interface DescContactVisibility {
    val descContactVisibility: Boolean

    object DescContactHidden : DescContactVisibility {
        override val descContactVisibility: Boolean
            get() = false
    }

    object DescContactShown : DescContactVisibility {
        override val descContactVisibility: Boolean
            get() = true
    }

    /**
     * Same flag as DescContactShown; only a type check tells them apart.
     */
    object DescContactAlwaysShown : DescContactVisibility {
        override val descContactVisibility: Boolean
            get() = true
    }
}
