package io.cyvenor.tada.driver.model.response

/**
 * How strong the surge on a ride request is, from its net surge multiplier: none up to 1.0, then
 * low below 1.5, middle below 2.0 and high from 2.0.
 */
enum class SurgeType {
    None,
    Low,
    Middle,
    High;

    companion object {
        fun getSurgeType(surge: Double): SurgeType = when {
            surge <= 1.0 -> None
            surge < 1.5 -> Low
            surge < 2.0 -> Middle
            else -> High
        }
    }
}
