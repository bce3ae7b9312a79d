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
        fun createIntent(context: Context, rideId: String): Intent {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra(EXTRA_TADA_RIDE_ID, rideId)
            return intent
        }
    }

    private val binding by lazy { ActivityChatBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<ChatViewModelImpl>()

    private val rideId by lazy { extractRideId(this) }

    private val phoneCallCollector by lazy { PhoneCallCollector(this) }
    private val messageSnackbarCollector by lazy { MessageSnackbarCollector(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // nudgeToBeetle also runs in every onStart; this adds an extra call during creation only
        // when hasLifecycleStateResumedOnCreate() is true.
        if (hasLifecycleStateResumedOnCreate()) {
            viewModel.nudgeToBeetle()
        }
        // Initialize with the ride id before the view is set and the flows are bound, so
        // collectors attach to a view model that already knows its ride.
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

    /**
     * Pause and stop reach the view model before super, the reverse of start and resume, which
     * call super first.
     */
    override fun onPause() {
        viewModel.onPause()
        super.onPause()
    }

    override fun onStop() {
        viewModel.onStop()
        super.onStop()
    }

    private fun ChatViewModelImpl.bind(activity: ChatActivity) {
        phoneNum.collectWith(activity.phoneCallCollector)
        showMessageSnackbar.collectWith(activity.messageSnackbarCollector)
    }

    /**
     * ACTION_CALL dials at once without a confirm screen; without a granted CALL_PHONE permission
     * startActivity throws SecurityException.
     */
    @RequiresPermission(Manifest.permission.CALL_PHONE)
    internal fun callPhone(phoneNum: String) {
        val i = Intent(Intent.ACTION_CALL)
        i.data = Uri.parse("tel:${phoneNum}")
        startActivity(i)
    }

    /**
     * Every emitted string is dialed as-is through callPhone; nothing here checks the number's
     * format.
     */
    class PhoneCallCollector(private val activity: ChatActivity) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            activity.callPhone(value)
        }
    }

    class MessageSnackbarCollector(private val activity: ChatActivity) : FlowCollector<Unit> {

        /**
         * The Unit value carries no detail, so every emission shows the same general-error toast
         * at the top; if make returns null nothing is shown.
         */
        override suspend fun emit(value: Unit) {
            CustomToast.make(
                activity.lifecycleScope,
                activity,
                activity.getString(R.string.driver_chatMsgErrGeneralError),
                gravity = Gravity.TOP,
                theme = ToastTheme.DARK
            )?.show()
        }
    }
}
