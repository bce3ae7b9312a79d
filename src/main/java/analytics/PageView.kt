package analytics

/**
 * A screen or dialog the driver saw, logged under [name].
 */
sealed class PageView(val name: String) {
    class PASSENGER_APP_DEVICE_ISSUE_REPORT_NOTICE_LOGIN : PageView("passenger_app_device_issue_report_notice_login")

    class PASSENGER_APP_DEVICE_ISSUE_REPORT_LOGIN : PageView("passenger_app_device_issue_report_login")

    class PASSENGER_APP_DEVICE_ISSUE_REPORT_SUCCESS : PageView("passenger_app_device_issue_report_success")
}
