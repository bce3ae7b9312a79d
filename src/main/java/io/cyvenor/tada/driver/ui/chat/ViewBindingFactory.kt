/*
 * Inflates the group chat binding from the activity's layout inflater on each call and returns it
 * as a generic ViewBinding.
 */
package io.cyvenor.tada.driver.ui.chat

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding.GroupChatBinding

internal class ViewBindingFactory(
    private val activity: AppCompatActivity,
) : () -> ViewBinding {
    override fun invoke(): ViewBinding = GroupChatBinding.inflate(activity.layoutInflater)
}
