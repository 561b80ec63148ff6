package com.yy.mobile.ui.viewholder

import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Spaces the two-column live cards: [space] below each, half of it between the two columns.
 */
class LiveModuleItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Views outside a GridLayoutManager get no offset.
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        // Rows spanning more than one column keep zero offsets.
        if (params.spanSize != 1) {
            return
        }
        outRect.bottom = space
        if (params.spanIndex == 0) {
            // With space 20, the left card gets 10 on its right and the right card 10 on its left:
            // 20 between them.
            outRect.right = space / 2
        } else {
            outRect.left = space / 2
        }
    }
}
