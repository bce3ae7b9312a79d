/*
 * Picks the MDT file info, which may be null, out of a taxi detail state.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import app.ui.FileUrlInfo

internal class MdtFileInfoMapper : suspend (TaxiDetailUiState) -> FileUrlInfo? {
    override suspend fun invoke(state: TaxiDetailUiState): FileUrlInfo? = state.taxiMdtFileUrlInfo
}
