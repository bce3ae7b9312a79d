/*
 * Models the topic a driver FAQ link can point to. Each object supplies its fixed query value, and
 * NoQuestion supplies none; FaqUriUseCase skips the driverQuestion parameter for NoQuestion.
 */
package driver.referral

sealed interface DriverQuestion {
    object NoQuestion : DriverQuestion {
        override val driverQuestion get() = null
    }
    object DestinationQuestion : DriverQuestion {
        override val driverQuestion get() = "my_destination"
    }
    object PaymentQuestion : DriverQuestion {
        override val driverQuestion get() = "payment_related"
    }
    object AutoAcceptQuestion : DriverQuestion {
        override val driverQuestion get() = "auto_accept"
    }
    object PetServiceQuestion : DriverQuestion {
        override val driverQuestion get() = "pet_service"
    }
    object DriverReferralQuestion : DriverQuestion {
        override val driverQuestion get() = "driver_referral"
    }

    /**
     * Nullable only so that NoQuestion can carry no value.
     */
    val driverQuestion: String?
}
