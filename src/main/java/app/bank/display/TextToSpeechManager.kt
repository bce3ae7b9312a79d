/*
 * Ties a TextToSpeech engine to the lifecycle of the given owner: the manager registers itself as
 * an observer at construction, creates the engine in onCreate, and stops and shuts it down in
 * onDestroy. The engine is built asynchronously, and tts stays null until initialization succeeds
 * and the locale has been set. Until then, speaking or cancelling does nothing and returns a
 * success holding null.
 */
package app.bank.display

import android.content.Context
import android.speech.tts.TextToSpeech
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.Locale

class TextToSpeechManager(
    private val context: Context,
    private val scope: LifecycleOwner,
    private val locale: Locale,
) : DefaultLifecycleObserver {
    private var tts: TextToSpeech? = null

    init {
        scope.lifecycle.addObserver(this)
    }

    private fun initTts() {
        if (tts == null) {
            var engine: TextToSpeech? = null
            // engine is declared before it is assigned so that the init callback can pass this
            // same instance to onTtsInit.
            engine = TextToSpeech(context.applicationContext) { status: Int ->
                onTtsInit(engine, status)
            }
        }
    }

    // The engine is only kept once its language has been set successfully
    private fun onTtsInit(engine: TextToSpeech?, status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            engine?.let {
                val result = it.setLanguage(locale)

                if (result == TextToSpeech.LANG_MISSING_DATA ||
                    result == TextToSpeech.LANG_NOT_SUPPORTED
                ) {
                    timber.log.Timber.e("ACME-DRIVER: Unsupported language: $locale")
                    it.shutdown()
                    return
                }
                tts = it
            }
        } else {
            timber.log.Timber.e("ACME-DRIVER: init failed: $status")
            engine?.shutdown()
        }
    }

    fun cancelToSpeech(): Result<Int?> {
        return try {
            val result = tts?.stop()
            Result.success(result)
        } catch (ex: Throwable) {
            Result.failure(ex)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        initTts()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        tts?.stop()
        tts?.shutdown()
        tts = null
        super.onDestroy(owner)
    }

    fun speechToText(message: String): Result<Int?> {
        return try {
            var result: Int? = null
            tts?.let {
                // QUEUE_FLUSH drops anything still queued or speaking, then 500 ms of silence is
                // queued after the message. The returned code comes from the silence request, not
                // from speak.
                it.speak(message, TextToSpeech.QUEUE_FLUSH, null, "")
                result = it.playSilentUtterance(500, TextToSpeech.QUEUE_ADD, null)
            }
            Result.success(result)
        } catch (ex: Throwable) {
            Result.failure(ex)
        }
    }
}
