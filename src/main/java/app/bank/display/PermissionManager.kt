package app.bank.display

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Also a read-only delegate, so an implementation can back a `by` property.
 */
interface PermissionManager : ReadOnlyProperty<Any?, Any?> {
	override fun getValue(thisRef: Any?, property: KProperty<*>): Any?

	fun hasPermissions(vararg permissions: String): Boolean
	/**
	 * Same check as the vararg overload, taking a List.
	 */
	fun hasPermissions(permissions: List<String>): Boolean

	fun requestPermission(permissions: Array<String>, callback: PermissionCallback)
	fun requestPermission(permissions: List<String>, callback: PermissionCallback)

	// 안드로이드 11+ 이상에서 BACKGROUND_LOCATION을 요청하려면,
	// 우선적으로 포그라운드 로케이션 퍼미션 성공이되면, 본 퍼미션을 요청할 수 있음.
	fun requestBackGroundLocationPermission(callback: PermissionCallback)

	// 알람 권한. 안드 12이상에서 사용할 수 있음.
	fun requestAlarmPermission(callback: PermissionCallback)
}
