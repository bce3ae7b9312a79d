/*
 * Hosts the chat screen for one ride. An intent carries the ride id, which onCreate hands to
 * ChatViewModelImpl before showing the layout. Each lifecycle callback is then forwarded to the
 * view model. Its phone-number and snackbar streams go to collectors that are built lazily around
 * this activity.
 */
package io.cyvenor.tada.driver.ui.chat

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import androidx.activity.viewModels
import androidx.annotation.RequiresPermission
import androidx.lifecycle.lifecycleScope
import databinding.ActivityChatBinding
import io.cyvenor.tada.driver.R
import kotlinx.coroutines.flow.FlowCollector
import app.messageview.CustomToast
import toast.ToastTheme

class ChatActivity : ChatActivityBase() {
    companion object {
        /**
         * The ride id is stored as a string extra under EXTRA_TADA_RIDE_ID.
         */
        fun createIntent(context: Context, rideId: String): Intent {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra(EXTRA_TADA_RIDE_ID, rideId)
            return intent
        }
    }

    private val binding by lazy { ActivityChatBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<ChatViewModelImpl>()

    /**
     * Resolved lazily, on its first read in onCreate, once the activity already holds its intent.
     */
    private val rideId by lazy { extractRideId(this) }

    private val phoneCallCollector by lazy { PhoneCallCollector(this) }
    private val messageSnackbarCollector by lazy { MessageSnackbarCollector(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is nudged here only when this check holds; onStart nudges it again on
        // every start.
        if (hasLifecycleStateResumedOnCreate()) {
            viewModel.nudgeToBeetle()
        }
        viewModel.initialize(rideId)
        setContentView(binding.root)
        setToolbar(binding.toolbar)

        viewModel.bind(this)
    }

    override fun onStart() {
        super.onStart()
        viewModel.nudgeToBeetle()
        viewModel.onStart()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onPause() {
        // The view model is told before super here and in onStop, but after super in onStart and
        // onResume.
        viewModel.onPause()
        super.onPause()
    }

    override fun onStop() {
        viewModel.onStop()
        super.onStop()
    }

    /**
     * Called once from onCreate; each view-model stream is paired with the collector built for it.
     */
    private fun ChatViewModelImpl.bind(activity: ChatActivity) {
        phoneNum.collectWith(activity.phoneCallCollector)
        showMessageSnackbar.collectWith(activity.messageSnackbarCollector)
    }
}
