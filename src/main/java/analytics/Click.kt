/*
 * Click events of the passenger app device issue report flow. Each subclass is a class rather than
 * an object, so every use builds a fresh instance that carries only its fixed name.
 */
package analytics

/**
 * A button the driver pressed, logged under [name].
 */
sealed class Click(val name: String) {
    class PASSENGER_APP_DEVICE_ISSUE_REPORT_NOTICE_CONFIRM : Click("passenger_app_device_issue_report_notice_confirm")

    class PASSENGER_APP_DEVICE_ISSUE_REPORT_SETTING_NOT_REPORT : Click("passenger_app_device_issue_report_setting_not_report")

    class PASSENGER_APP_DEVICE_ISSUE_REPORT_SETTING_REPORT : Click("passenger_app_device_issue_report_setting_report")

    class PASSENGER_APP_DEVICE_ISSUE_REPORT_SUCCESS_CLOSE : Click("passenger_app_device_issue_report_success_close")
}
