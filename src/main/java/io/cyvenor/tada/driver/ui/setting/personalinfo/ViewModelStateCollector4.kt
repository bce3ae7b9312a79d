/*
 * Collects every driverProfileContents value into a single ProfileStateCollector bound to the
 * activity.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

suspend fun ViewModelStateCollector4(activity: PersonalInfoActivity) {
    activity.viewModel.driverProfileContents.collect(ProfileStateCollector<DriverProfileContents>(activity))
}
