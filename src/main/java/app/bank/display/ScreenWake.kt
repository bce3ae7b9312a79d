package app.bank.display

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.view.WindowManager

/**
 * Allows the activity to be shown on the lock screen and turns the screen on if it is off.
 * Depending on the Android version, various methods and flags are applied to ensure proper
 * keyguard handling and screen activation, including dismissing the keyguard if required.
 *
 * 활동을 잠금 화면에 표시할 수 있도록 하고, 화면이 꺼져 있는 경우 화면을 켬.
 * 안드로이드 버전에 따라 다양한 메서드와 플래그를 적용하여 키가드 처리 및 화면 활성화를 보장함.
 * `setShowWhenLocked`, `setTurnScreenOn`, `FLAG_DISMISS_KEYGUARD`, `FLAG_SHOW_WHEN_LOCKED` 등
 * 다양한 플래그를 조합하여 최적의 화면 켜짐과 잠금 화면 처리 기능을 제공함.
 */
fun Activity.applyScreenOn() {
	val context = application
	// API 27+ uses the activity methods instead of the deprecated window flags.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
		setShowWhenLocked(true)
		setTurnScreenOn(true)
		val keyguardManager =
			context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
		// The null callback means the dismissal result is not observed.
		keyguardManager.requestDismissKeyguard(this, null)
	} else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
		window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or // 잠금 화면 위에 보이게
			WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON) // 화면 켜기
		val keyguardManager =
			context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
		keyguardManager.requestDismissKeyguard(this, null)
	} else {
		// Below API 26 requestDismissKeyguard doesn't exist, so FLAG_DISMISS_KEYGUARD is used
		// instead.
		window.addFlags(
			WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or // 키가드 없애기
				WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or // 화면 켜기
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED, // 잠금 화면 위에 보이게
		)
	}
}
