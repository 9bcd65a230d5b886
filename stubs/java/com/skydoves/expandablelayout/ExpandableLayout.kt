// Local stand-in for the expandable layout library (com.skydoves.expandablelayout), which is not
// served: a vertical LinearLayout that inflates a parent layout (always shown) and a second layout
// (shown only while expanded) from the layout resources given by the XML attributes
// app:expandable_parentLayout and app:expandable_secondLayout (stubs/res/values/expandablelayout_attrs.xml).
// Only the members the app calls: parentLayout, secondLayout, isExpanded, isExpanding, expand(),
// collapse(), toggleLayout() and setOnExpandListener.
package com.skydoves.expandablelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

class ExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The header, always shown; an empty FrameLayout when no layout was given. */
    val parentLayout: View

    /** The part shown below the header while expanded; an empty FrameLayout when no layout was given. */
    val secondLayout: View

    /** True while the second layout is shown. */
    var isExpanded: Boolean = false
        private set

    /** True while expand() is under way (the change is immediate, so only during its listener call). */
    var isExpanding: Boolean = false
        private set

    private var onExpand: ((Boolean) -> Unit)? = null

    init {
        orientation = VERTICAL
        // The attrs are the app's own resources, which no compiled R class lists: look their ids up.
        val parentAttr = attrId("expandable_parentLayout")
        val secondAttr = attrId("expandable_secondLayout")
        val ids = intArrayOf(parentAttr, secondAttr).filter { it != 0 }.sorted().toIntArray()
        var parentRes = 0
        var secondRes = 0
        if (attrs != null && ids.isNotEmpty()) {
            val a = context.obtainStyledAttributes(attrs, ids, defStyleAttr, 0)
            try {
                if (parentAttr != 0) parentRes = a.getResourceId(ids.indexOf(parentAttr), 0)
                if (secondAttr != 0) secondRes = a.getResourceId(ids.indexOf(secondAttr), 0)
            } finally {
                a.recycle()
            }
        }
        val inflater = LayoutInflater.from(context)
        parentLayout = if (parentRes != 0) inflater.inflate(parentRes, this, false) else FrameLayout(context)
        secondLayout = if (secondRes != 0) inflater.inflate(secondRes, this, false) else FrameLayout(context)
        secondLayout.visibility = View.GONE
        addView(parentLayout)
        addView(secondLayout)
    }

    private fun attrId(name: String): Int =
        context.resources.getIdentifier(name, "attr", context.packageName)

    /**
     * [listener] is called on each expand and collapse, before the change, with the state from
     * BEFORE the change: false when the layout is about to expand, true when it is about to
     * collapse. expand() on an expanded layout and collapse() on a collapsed one call nothing.
     */
    fun setOnExpandListener(listener: (Boolean) -> Unit) {
        onExpand = listener
    }

    /** Shows the second layout. */
    fun expand() {
        if (isExpanded || isExpanding) return
        isExpanding = true
        try {
            onExpand?.invoke(false)
            secondLayout.visibility = View.VISIBLE
            isExpanded = true
        } finally {
            isExpanding = false
        }
    }

    /** Hides the second layout. */
    fun collapse() {
        if (!isExpanded) return
        onExpand?.invoke(true)
        secondLayout.visibility = View.GONE
        isExpanded = false
    }

    /** Expands when collapsed, collapses when expanded. */
    fun toggleLayout() {
        if (isExpanded) collapse() else expand()
    }
}
