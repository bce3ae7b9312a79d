// Stand-in for sticky-layoutmanager's StickyHeadersLinearLayoutManager (com.github.qiujayen:sticky-layoutmanager is served only by JitPack): a plain LinearLayoutManager, no header stays pinned.
package com.jay.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays out the list of adapter type {@code T} vertically.
 */
public class StickyHeadersLinearLayoutManager<T extends RecyclerView.Adapter<?>> extends LinearLayoutManager {
    public StickyHeadersLinearLayoutManager(Context context) {
        super(context);
    }
}
