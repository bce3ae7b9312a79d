/*
 * Holds the inflated tutorial item binding for each pager page.
 */
package io.cyvenor.tada.driver.ui.inbox.tutorial

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TutorialItemBinding

class TutorialImageViewHolder(val binding: TutorialItemBinding)
    : RecyclerView.ViewHolder(binding.root)
