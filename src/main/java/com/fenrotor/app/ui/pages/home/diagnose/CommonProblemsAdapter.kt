/*
 * Shows a fixed list of disease suggestions as rows, each with a name and an image, and forwards
 * row taps to a callback supplied by the caller. onCreateViewHolder inflates a row and hands the
 * same callback to every holder. onBindViewHolder passes the item at the position to the holder's
 * setUp, which fills the text, loads the image with Coil and sets the click listener. The list is
 * only read by index here and is never changed.
 */
package com.fenrotor.app.ui.pages.home.diagnose

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.fenrotor.app.R
import com.fenrotor.app.data.remote.model.DiseaseSuggestion

class CommonProblemsAdapter(
    private val items: List<DiseaseSuggestion>,
    private val itemClick: (DiseaseSuggestion) -> Unit,
) : RecyclerView.Adapter<CommonProblemsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val vView = LayoutInflater.from(parent.context).inflate(R.layout.item_common_disease, parent, false)
        return ViewHolder(vView, itemClick)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        return holder.setUp(items[position])
    }

    class ViewHolder(
        view: View,
        val itemClick: (DiseaseSuggestion) -> Unit,
    ) : RecyclerView.ViewHolder(view) {
        private val textView = view.findViewById<TextView>(R.id.tv_name)
        private val imageView = view.findViewById<ImageView>(R.id.image)
        fun setUp(item: DiseaseSuggestion) {
            textView.apply {
                text = item.name
            }
            // A null or empty URL loads the bundled placeholder drawable directly, without rounded
            // corners. Otherwise the same drawable shows only while the remote image loads.
            if (item.imageUrl.isNullOrEmpty()) {
                imageView.load(R.drawable.ic_disease_common_placeholder) {

                }
            } else {
                imageView.load(item.imageUrl) {
                    placeholder(R.drawable.ic_disease_common_placeholder)
                    transformations(RoundedCornersTransformation(14f))
                }
            }
            // The listener is set again on every bind, so a recycled holder reports the item it
            // now shows, not an earlier one.
            itemView.setOnClickListener {
                itemClick.invoke(item)
            }
        }
    }
}
