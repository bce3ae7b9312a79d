/*
 * Starts route guidance in Google Maps, Waze or Amap by firing an ACTION_VIEW intent pinned to
 * that app's package, with a URI built from an optional destination. openNavigation picks the
 * launcher by NavigationType and, if launching throws, sends the user to that app's Play Store
 * page instead. The driver type read from PreferenceStore chooses the bike or driving mode in the
 * Google and Amap URIs.
 */
package app.bank.display

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.models2.LocationInfoModel
import app.ui.googleNaviParam
import app.ui.logException
import app.ui.wazeParam
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.type.NavigationType
import java.net.URLEncoder

class NavigationLauncher(private val activity: Activity, private val preference: PreferenceStore) {
	private var fromActivity: Class<*>? = null

	/**
	 * 지정된 내비게이션 앱으로 목적지 탐색을 엶.
	 * 실패 시 플레이 스토어로 이동.
	 *
	 * @param navigationType navigation 타입을 구별함
	 * @param destination 목적지
	 */
	fun openNavigation(
		navigationType: NavigationType,
		fromActivity: Class<*>,
		destination: LocationInfoModel? = null,
	) {
		this.fromActivity = fromActivity
		try {
			when (navigationType) {
				NavigationType.GOOGLE -> launchGoogleNavigation(destination)
				NavigationType.WAZE -> launchWaze(destination)
				NavigationType.AMAP -> launchAmap(destination)
			}
		} catch (e: ActivityNotFoundException) {
			e.logException()
			// 엔진이 없으면 플레이스토어로 이동함.
			try {
				openPlayStore(navigationType.pkg, false)
			} catch (e2: ActivityNotFoundException) {
				e2.logException()
				openPlayStore(navigationType.pkg, true)
			}
		} catch (e: Exception) {
			// 예외 발생시 오류 메시지 출력
			e.logException()
			openPlayStore(navigationType.pkg, true)
		}
	}

	private fun launchAmap(destination: LocationInfoModel?) {
		val uri = if (destination != null) {
			val dlat = destination.latitude
			val dlon = destination.longitude
			val dname = URLEncoder.encode(
				destination.name ?: "Destination",
				"UTF-8",
			)
			val dev = "0"
			val t = when (preference.driverType) {
				DriverType.Bike -> "3"
				else -> "0"
			}

			val uriString = "amapuri://route/plan/?dlat=$dlat&dlon=$dlon&dname=$dname&dev=$dev&t=$t"
			Uri.parse(uriString)
		} else {
			Uri.parse("amapuri://route/plan/")
		}

		val intent = Intent(Intent.ACTION_VIEW, uri).apply {
			setPackage(NavigationType.AMAP.pkg)
		}

		activity.startActivity(intent)
	}

	private fun launchGoogleNavigation(destination: LocationInfoModel?) {
		// Only a non-null destination in a BaseActivity host asks for the current location; the
		// first callback launches with the destination parameters alone, the second appends
		// origin=lat,lon and a travel mode, two-wheeler for Bike and driving otherwise.
		if (destination != null) {
			val naviParam = destination.googleNaviParam
			val baseActivity = activity as? BaseActivity
			if (baseActivity != null) {
				baseActivity.getCurrentLocation(
					activity,
					{
						launchGoogleUrl(naviParam)
					},
					{ latitude, longitude, _, _, _ ->
						launchGoogleUrl(
							"$naviParam&origin=$latitude,$longitude" + when (preference.driverType) {
								DriverType.Bike -> "&travelmode=two-wheeler"
								else -> "&travelmode=driving"
							},
						)
					},
				)
				// Returning here keeps the bare launch below from also firing; that launch runs
				// only when there is no destination or the host is not a BaseActivity, and opens
				// the base Google URL with nothing appended.
				return
			}
		}
		launchGoogleUrl("")
	}

	// 구글 맵 URI 스킴으로 경로 탐색을 실행함.
	private fun launchGoogleUrl(url: String) {
		val nav = NavigationType.GOOGLE
		val uri = Uri.parse(nav.url + url)
		val intent = Intent(Intent.ACTION_VIEW, uri).apply {
			setPackage(nav.pkg)
		}
		activity.startActivity(intent)
	}

	/**
	 * 지정된 패키지명에 대한 Google Play Store 세부 정보 페이지를 엶.
	 * useHttp이면 웹 주소를, 아니면 market 스킴을 사용함.
	 */
	private fun openPlayStore(packageName: String, useHttp: Boolean) {
		val url = if (useHttp) {
			"https://play.google.com/store/apps/details?id=$packageName"
		} else {
			"market://details?id=$packageName"
		}
		val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
		// NEW_TASK lets the store page start in its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		activity.startActivity(intent)
	}

	private fun launchWaze(destination: LocationInfoModel?) {
		// Without a destination the intent carries the base Waze URL, or no data URI if that URL
		// is null; with one, the destination's wazeParam is appended as the ll query parameter.
		val intent = if (destination == null) {
			Intent(Intent.ACTION_VIEW, NavigationType.WAZE.url?.let { Uri.parse(it) })
		} else {
			val ll = destination.wazeParam
			val nav = NavigationType.WAZE
			val uri = Uri.parse(nav.url + "?ll=$ll")
			Intent(Intent.ACTION_VIEW, uri)
		}
		with(intent) {
			setPackage(NavigationType.WAZE.pkg)
		}
		activity.startActivity(intent)
	}
}
