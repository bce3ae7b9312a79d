/*
 * Lets the user pick a notification sound from every NotificationSound value, storing the choice
 * in PreferenceStore and playing it as a preview. Each list row gets two callbacks: one reads the
 * stored sound to decide its checkmark, and one writes the tapped sound and rings it. The sound
 * stored at creation is kept so that leaving the screen reports RESULT_OK only when the choice
 * actually changed.
 */
package io.cyvenor.tada.driver.ui.sound

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.NotificationSoundBinding
import io.cyvenor.tada.driver.model.NotificationSound
import io.cyvenor.tada.driver.model.getName
import io.cyvenor.tada.driver.model.toUri
import javax.inject.Inject
import app.notification.NotificationHelper
import app.bank.display.PreferenceStore

class NotificationSoundActivity : NotificationSoundComponentActivity() {

    @Inject
    lateinit var preference: PreferenceStore

    /**
     * Snapshot taken in onCreate before any row can be tapped; onBackPressed compares against it.
     */
    private lateinit var lastNotificationSound: NotificationSound

    private val binding: NotificationSoundBinding by lazy(LazyThreadSafetyMode.NONE) {
        NotificationSoundBinding.inflate(layoutInflater)
    }

    private fun rememberLastSound() {
        lastNotificationSound = preference.notificationSound
    }

    private fun setupList() {
        val notificationSounds = ArrayList<SoundItem>()
        // The callbacks read the preference when they are invoked rather than copying it, so a
        // row's checkmark follows whatever is stored at bind time.
        NotificationSound.values().forEach {
            notificationSounds.add(
                SoundItem(
                    it.getName(this),
                    { isSoundSelected(it, this) },
                    { selectSound(this, it) })
            )
        }
        binding.rvNotificationSound.layoutManager = LinearLayoutManager(this)
        binding.rvNotificationSound.adapter = SoundAdapter(notificationSounds)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showActionBar()
        // Must run before setupList, so the snapshot can't already include a tap.
        rememberLastSound()
        setupList()
    }

    /**
     * If the sound is unchanged, the default back path leaves the result at its RESULT_CANCELED
     * default. If it changed, the caller gets RESULT_OK.
     */
    override fun onBackPressed() {
        if (lastNotificationSound == preference.notificationSound) {
            super.onBackPressed()
        } else {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow goes through the same changed/unchanged check as the back key.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun isSoundSelected(mySound: NotificationSound, activity: NotificationSoundActivity) =
        mySound == activity.preference.notificationSound

    /**
     * The preference is written before playback. The adapter refreshes rows after this listener
     * returns, so they rebind against the new value.
     */
    private fun selectSound(activity: NotificationSoundActivity, selectedSound: NotificationSound) {
        activity.preference.notificationSound = selectedSound
        NotificationHelper.makeRing(
            activity,
            selectedSound.toUri(activity.packageName, activity.preference.region)
        )
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, NotificationSoundActivity::class.java)
    }

}
