/*
 * Plays an alert sound in a loop through one MediaPlayer owned by the instance. initMediaPlayer
 * must run first: it resets the player, loads the given URI or the bundled notice sound with
 * ringtone audio attributes, prepares synchronously and starts. startMediaPlayer and
 * stopMediaPlayer then resume and pause that same prepared source, and every method logs errors
 * instead of throwing them.
 */
package app.bank.display

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import app.ui.getSoundUri
import app.ui.logException
import logging.Logger

class SoundPlayer(
	val context: Context,
) {
	private val mediaPlayer = MediaPlayer()

	fun initMediaPlayer(soundUri: Uri? = null) {
		try {
			val alertUri = soundUri
				?: getSoundUri(R.raw.notice, context.packageName)
			mediaPlayer.apply {
				// Resetting first lets init be called again on an already used player to swap the
				// sound.
				reset()
				setDataSource(
					context,
					alertUri,
				)
				setAudioAttributes(
					AudioAttributes.Builder()
						.setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
						.setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
						.build(),
				)
				isLooping = true
				prepare()
				start()
			}
		} catch (e: IllegalStateException) {
			// 플레이어 상태 오류를 기록함
			Logger.e(e)
		} catch (e: Exception) {
			Logger.e(e)
		}
	}

	fun startMediaPlayer() {
		try {
			mediaPlayer.start()
		} catch (throwable: Exception) {
			throwable.logException(throwable.message)
		}
	}

	fun stopMediaPlayer() {
		try {
			mediaPlayer.pause()
		} catch (throwable: Exception) {
			throwable.logException(throwable.message)
		}
	}

	/**
	 * The player is a val, so after release it can't be reused. A later init fails with
	 * IllegalStateException, which is logged.
	 */
	fun releaseMediaPlayer() {
		try {
			mediaPlayer.release()
		} catch (throwable: Exception) {
			throwable.logException(throwable.message)
		}
	}
}
