/*
 * Holds one registration list row: its display text, document status, section and binding flag,
 * plus optional driver type, company, region and city choices, visibility flags and a callback.
 */
package io.cyvenor.tada.driver.ui.registrationApplication

import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration

/**
 * Data class equality covers every constructor property, so the diff callback's content check also
 * compares the listener lambda by reference.
 */
data class RegistrationOptionModel(
    override val text: String,
    override var documentStatusType: DocumentStatus = DocumentStatus2.NoStatus,
    override var viewType: RegistrationSection = RegistrationSection.RequiredMenu,
    override var isInitialBindingDone: Boolean = false,
    var fieldName: String = "",
    var driverType: DriverType? = null,
    var taxiCompany: String? = null,
    var region: RegionConfiguration? = null,
    var city: String? = null,
    var gone: Boolean = false,
    var showArrow: Boolean = true,
    val listener: ((String, DriverType?, String?) -> Unit)? = null,
) : DocumentItem
