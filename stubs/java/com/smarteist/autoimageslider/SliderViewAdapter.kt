// Local stand-in for the image slider library (com.smarteist.autoimageslider), which is not served:
// the adapter that SliderView pages through. Only the members the app's adapters override or use:
// onCreateViewHolder(parent), onBindViewHolder(holder, position), getCount() and the ViewHolder base.
package com.smarteist.autoimageslider

import android.view.View
import android.view.ViewGroup

abstract class SliderViewAdapter<VH : SliderViewAdapter.ViewHolder> {

    /** Makes the view holder of one slide; the view may come without layout params. */
    abstract fun onCreateViewHolder(parent: ViewGroup): VH

    /** Fills the slide at [position] (0 until getCount()). */
    abstract fun onBindViewHolder(viewHolder: VH, position: Int)

    /** Number of slides. */
    abstract fun getCount(): Int

    /**
     * Holds one slide's view. The view is kept under another name than itemView, because the
     * app's holders declare their own private itemView property.
     */
    abstract class ViewHolder(itemView: View) {
        internal val slideView: View = itemView
    }

    internal fun createHolder(parent: ViewGroup): ViewHolder = onCreateViewHolder(parent)

    @Suppress("UNCHECKED_CAST")
    internal fun bindHolder(holder: ViewHolder, position: Int) = onBindViewHolder(holder as VH, position)
}
