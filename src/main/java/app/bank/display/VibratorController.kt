/*
 * Wraps device vibration across Android versions: on API 31+ it drives a VibratorManager, below
 * that a single Vibrator, so only one of the two fields is ever set. If the system service is
 * unavailable, the field stays null and every call silently does nothing.
 */
package app.bank.display

import android.content.Context
import android.os.Build
import android.os.CombinedVibration
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

class VibratorController(
	val context: Context,
) {
	// 100ms 대기, 400ms 진동, 100ms 대기, 500ms 진동
	private val vibrationPattern = longArrayOf(100, 400, 100, 500)

	private var vibratorManager: VibratorManager? = null
	private var vibrator: Vibrator? = null

	init {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			vibratorManager =
				context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
		} else {
			vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
		}
	}

	// 안드로이드 버전에 따른 진동 실행
	fun vibrateOnce(milliseconds: Long) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			val effect = VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE)
			val combinedEffect = CombinedVibration.createParallel(effect)
			vibratorManager?.vibrate(combinedEffect)
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val effect = VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE)
			vibrator?.vibrate(effect)
		} else {
			@Suppress("DEPRECATION")
			vibrator?.vibrate(milliseconds)
		}
	}

	fun vibratePattern(repeat: Int) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			// Timings and amplitudes pair up: off for 100 ms, on for 400 ms at amplitude 100, off
			// for 100 ms, then on for 500 ms at 200, or 1100 ms per cycle; repeat is the index to
			// loop from, so 0 repeats the whole pattern and -1 plays it once.
			val amplitudes = intArrayOf(0, 100, 0, 200) // The amplitude values for each segment
			val effect =
				VibrationEffect.createWaveform(vibrationPattern, amplitudes, repeat)
			val combinedEffect = CombinedVibration.createParallel(effect)
			vibratorManager?.vibrate(combinedEffect)
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val amplitudes = intArrayOf(0, 100, 0, 200) // The amplitude values for each segment
			val effect =
				VibrationEffect.createWaveform(vibrationPattern, amplitudes, repeat)
			vibrator?.vibrate(effect)
		} else {
			// This pre-O call reads the same timings as alternating off and on durations and has
			// no amplitude control.
			@Suppress("DEPRECATION")
			vibrator?.vibrate(vibrationPattern, repeat)
		}
	}

	fun cancelVibrate() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			vibratorManager?.cancel()
		} else {
			vibrator?.cancel()
		}
	}
}
