package app.drawer

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconNameBinding

/**
 * Lists the side-menu entries, one icon and title per row with the "new" badge; a tap runs the
 * entry's callback. Holds the caller's list, so the caller notifies after each change.
 */
class DrawerItemAdapter(
    private val activity: Activity,
    private val items: MutableList<DrawerItem>,
) : RecyclerView.Adapter<DrawerItemAdapter.ViewHolder>() {

    class ViewHolder(val binding: IconNameBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(IconNameBinding.inflate(LayoutInflater.from(activity), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.ivIcon.setImageResource(item.icon)
        holder.binding.tvName.setText(item.name)
        holder.binding.newBadgeIcon.isVisible = item.hasUnread
        holder.binding.root.setOnClickListener { item.callback() }
    }

    override fun getItemCount(): Int = items.size
}
