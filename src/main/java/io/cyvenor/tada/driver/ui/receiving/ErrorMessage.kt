/*
 * Pairs an approval flag with an error response that may be null.
 */
package io.cyvenor.tada.driver.ui.receiving

import com.prisania.easiway.ewsharedlibrary.Models.Responses.ErrorResponseModel

data class ErrorMessage(
    val isApproved: Boolean,
    val error: ErrorResponseModel?,
)
