/*
 * A two-child ViewSwitcher that shows one achieved mission at a time. The factory set in init
 * inflates both children. setNextContent fills the hidden child with a title and a click handler
 * and then switches to it. A single callback, registered with setOnClickListener, receives the id
 * of whichever mission is tapped.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ViewSwitcher
import app.ui.binding.AchievedMissionBinding
import io.cyvenor.tada.driver.R

/**
 * 달성한 미션을 전환하며 보여주는 ViewSwitcher
 */
class AchievedMissionSwitcher(context: Context,
    attrSet: AttributeSet
) : ViewSwitcher(context, attrSet) {

    private var clickCallback: ((String) -> Unit)? = null

    init {
        setFactory {
            createSwitcherView(context, this)
        }
    }

    /**
     * Passes attachToRoot false because ViewSwitcher adds each view returned by the factory
     * itself.
     */
    private fun createSwitcherView(
        context: Context,
        switcher: AchievedMissionSwitcher
    ) = LayoutInflater
        .from(context)
        .inflate(R.layout.achieved_mission, switcher, false)

    private fun bindContent(binding: AchievedMissionBinding, id: String, title: CharSequence) {
        binding.achievedMissionTitle.text = title
        // The listener is replaced on every bind, so a reused child reports the id it was most
        // recently filled with.
        binding.achievedMissionLayout.setOnClickListener { view -> invokeClickCallback(id, view) }
    }

    private fun invokeClickCallback(id: String, view: View) {
        clickCallback?.invoke(id)
    }

    /**
     * 다음 뷰에 미션 내용을 채운 뒤 그 뷰로 전환
     */
    fun setNextContent(id: String, title: CharSequence) {
        // nextView is the hidden child, so its content is in place before showNext brings it in.
        val binding = AchievedMissionBinding.bind(nextView)
        bindContent(binding, id, title)
        showNext()
    }

    /**
     * 미션을 눌렀을 때 해당 미션의 id를 받는 콜백을 등록
     */
    fun setOnClickListener(
        callback: (String) -> Unit
    ) {
        clickCallback = callback
    }
}
