/*
 * Shows a list of tutorial questions, each with a number, progress text, an optional title, at
 * most one media item (an image or a YouTube video) and its answer options. Options are rebuilt on
 * every bind. Multi-answer questions use AnswerOptionView rows, and single-answer questions use
 * styled RadioButtons in a radio group. Toggling an option writes isCheck straight into the
 * selection object held in items and then calls the change trigger. Tapping a screenshot passes
 * its link to the screenshot listener. Both listeners are read at bind time.
 */
package io.cyvenor.tada.driver.ui.tutorial.question

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.QuestionBinding
import app.ui.bold
import app.ui.dp2px
import app.ui.fontSize
import app.ui.hide
import app.ui.parsingYoutubeId
import app.ui.setOnSafeClickListener
import app.ui.show
import app.util2.isNotNullNorBlank
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.QuestionsModel
import io.cyvenor.tada.driver.model.response.TutorialMediaType

class QuestionAdapter : RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder>() {

    /**
     * Stored without copying, so the caller's selection objects are the ones whose isCheck changes
     * when answers are toggled.
     */
    private var items: List<QuestionsModel> = emptyList()

    private var onChangeTrigger: (() -> Unit)? = null

    private var onScreenShotClickListener: ((String) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        // Listeners are passed at their current values, so a holder bound before a listener was
        // set keeps null until it is bound again.
        holder.bind(items[position], position, items.size, onChangeTrigger, onScreenShotClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val binding = QuestionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return QuestionViewHolder(binding)
    }

    fun setData(list: List<QuestionsModel>) {
        items = list
        // Rebinds every row, which rebuilds the options of each visible question from its model.
        notifyDataSetChanged()
    }

    fun setOnChangeTriggerListener(onChangeTrigger: () -> Unit) {
        this.onChangeTrigger = onChangeTrigger
    }

    fun setOnScreenShotClickListener(onClicked: (String) -> Unit) {
        this.onScreenShotClickListener = onClicked
    }

    class QuestionViewHolder(
        val binding: QuestionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(question: QuestionsModel,
                 position: Int,
                 totalCount: Int,
                 onChangeTrigger: (() -> Unit)? = null,
                 onScreenShotClicked: ((String) -> Unit)?
        ) {
            val context = binding.root.context

            // Numbers shown are 1-based: position 0 is question 1.
            binding.questionNumberText.text = context.getString(R.string.question_title, (position + 1).toString())
            // For example, position 2 of 5 gives "3/5". The fontSize and bold calls below are
            // handed "3" to style the current number.
            val progressText = "${position + 1}/$totalCount"

            binding.questionProgressText.text = SpannableString(progressText).apply {
                fontSize(context, 18, (position + 1).toString())
                bold((position + 1).toString())
            }

            binding.questionTitleText.apply {
                if (question.title.isBlank()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = question.title
                }
            }

            bindMedia(question, onScreenShotClicked)

            with(binding) {
                // Holders are recycled, so options left from the last question bound here are
                // cleared. Both containers are cleared because that question may have used the
                // other kind.
                questionAnswerLayout.removeAllViews()
                questionAnswerRadioGroup.removeAllViews()
            }

            if (question.multiSolutionsFlag) {
                binding.multiSelectableText.show()

                question.selections?.forEach {
                    // setViews runs before the listener is attached, so the starting state is not
                    // reported back as a change.
                    val answerView = AnswerOptionView(context)
                    answerView.setViews(content = it.title, checked = it.isCheck)
                    // The captured selection is the model object itself, so the choice survives
                    // rebinding.
                    answerView.setOnChangeListener { isChecked -> it.isCheck = isChecked; onChangeTrigger?.invoke() }

                    binding.questionAnswerLayout.addView(answerView)
                }
            } else {
                binding.multiSelectableText.hide()

                with(binding) {
                    question.selections?.forEach {
                        // Inside the radio group, checking one button unchecks the one checked
                        // before it. That emission sets the earlier selection's isCheck to false.
                        val radioButton = createAnswerRadioButton(context,
                            it.title,
                            it.isCheck,
                            onChange = { isChecked ->
                                it.isCheck = isChecked
                                onChangeTrigger?.invoke()
                            })

                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        // An 8dp gap below each option, converted to pixels.
                        params.setMargins(0, 0, 0, 8.dp2px(context))
                        questionAnswerRadioGroup.addView(radioButton, params)
                    }
                }
            }
        }

        private fun bindMedia(question: QuestionsModel, onScreenShotClicked: ((String) -> Unit)?) {
            // Only the first link is used; getOrNull gives null for an empty list, and the media
            // box is then hidden.
            val mediaLink = question.mediaLink?.getOrNull(0)
            val hasMedia = mediaLink.isNotNullNorBlank()

            binding.mediaBox.visibility = if (hasMedia) View.VISIBLE else View.GONE

            if (hasMedia) {
                // The result can be null for an unrecognised type. In that case the box stays
                // visible, but both the player and the image view are hidden.
                val mediaType = TutorialMediaType.fromValue(question.mediaType)

                binding.youtubePlayerView.visibility = if (mediaType == TutorialMediaType.VIDEO) View.VISIBLE else View.GONE
                binding.screenShotView.visibility = if (mediaType == TutorialMediaType.IMAGE) View.VISIBLE else View.GONE

                mediaType?.let { type ->
                    mediaLink?.let { link ->
                        when (type) {
                            TutorialMediaType.IMAGE -> {
                                Glide.with(binding.root.context)
                                    .load(link)
                                    .fitCenter()
                                    .into(binding.screenShotView)

                                // Replaced on each bind, so a tap reports the link of the question
                                // bound now.
                                binding.screenShotView.setOnSafeClickListener {
                                    onScreenShotClicked?.invoke(link)
                                }
                            }
                            TutorialMediaType.VIDEO -> {
                                // The video is cued once the player is ready, at once if it already is.
                                binding.youtubePlayerView.getYouTubePlayerWhenReady(YoutubeReadyListener(link))
                            }
                        }
                    }
                }
            }
        }

        /**
         * Keeps the raw link; the video id is extracted only when the player calls back.
         */
        private class YoutubeReadyListener(private val videoId: String) : YouTubePlayerCallback {

            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                // cueVideo loads the video at 0 seconds without starting playback.
                youTubePlayer.cueVideo(videoId.parsingYoutubeId(), 0f)
            }
        }

        @SuppressLint("CheckResult")
        private fun createAnswerRadioButton(context: Context,
                                            contentText: String,
                                            isChecked: Boolean,
                                            onChange: (Boolean) -> Unit): RadioButton {
            // Sizes are given in dp and converted to pixels for the device.
            val padding = 16.dp2px(context)
            val compoundDrawablePadding = 12.dp2px(context)

            return RadioButton(context).apply {
                setPadding(padding, padding, padding, padding)
                text = contentText
                setTextColor(ContextCompat.getColor(context, R.color.black))
                textSize = 16f
                this.isChecked = isChecked
                // The default radio mark is removed, and the selector is drawn as a left compound
                // drawable instead, 12dp from the text.
                buttonDrawable = null
                setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.radio_external_selector),
                    null,
                    null,
                    null
                )
                this.compoundDrawablePadding = compoundDrawablePadding
                background = ContextCompat.getDrawable(context, R.drawable.answer_option_box_not_selected)
                // checkedChanges emits the current state when subscribed. So onChange runs once at
                // creation with the model's own value, which also calls the change trigger, and
                // the background is set to match. Later emissions follow taps and the group's
                // unchecking.
                RxCompoundButton
                    .checkedChanges(this).subscribe {
                        onChange.invoke(it)
                        background = if (it) {
                            ContextCompat.getDrawable(context, R.drawable.answer_option_box_selected)
                        } else {
                            ContextCompat.getDrawable(context, R.drawable.answer_option_box_not_selected)
                        }
                    }
            }
        }
    }
}
