package io.cyvenor.tada.driver.ui.base

/**
 * Plain collect, unlike the other collectors: every banner is handled fully and in order.
 */
suspend fun BannerCollector(handler: DrawerHandler) {
    // The banner flow never completes, so this only returns through cancellation.
    handler.drawerViewModel.banner.collect(BannerUpdateCollector(handler))
}
