/*
 * Shows a list of Plant items as rows with a name and an image, and passes each row tap to the
 * supplied callback. onCreateViewHolder inflates a row and gives it the callback. onBindViewHolder
 * hands the item at that position to setUp, which fills the text, sets the click listener and
 * queues a Coil image load.
 */
package com.fenrotor.app.ui.pages.home.explore.search

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

import com.fenrotor.app.R
import com.fenrotor.app.data.remote.model.Plant

class TrendPlantsAdapter(
    private val items: List<Plant>, private val itemClick: (Plant) -> Unit
) : RecyclerView.Adapter<TrendPlantsAdapter.ViewHolder>() {

    class ViewHolder(view: View, val itemClick: (Plant) -> Unit) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.text)
        val imageView: ImageView = view.findViewById(R.id.image)
        fun setUp(plant: Plant) {
            textView.text = plant.name
            // The listener is replaced on every bind, so a recycled row reports the plant it shows
            // now, not one bound earlier.
            itemView.setOnClickListener {
                itemClick(plant)
            }
            // A null or empty URL loads only the placeholder drawable, without the rounded-corner
            // transformation, so these rows keep square corners.
            if (TextUtils.isEmpty(plant.imageUrl)) {
                Coil.imageLoader(imageView.context).enqueue(
                    ImageRequest.Builder(imageView.context).data(R.drawable.ic_plant_placeholder).target(imageView)
                        .build()
                )
            } else {
                Coil.imageLoader(imageView.context).enqueue(ImageRequest.Builder(imageView.context)
                    .data(plant.imageUrl)
                    .target(imageView)
                    .apply {
                        placeholder(R.drawable.ic_plant_placeholder)
                        // Coil applies transformations to the loaded result only, so the
                        // placeholder stays unrounded while the download is pending.
                        transformations(RoundedCornersTransformation(14F))
                    }
                    .build())
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_search_trend_plant, parent, false)
            , itemClick

        )
    }

    /**
     * The position must be within items; getItemCount ties the adapter's range to the list's size.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.setUp(items[position])

    override fun getItemCount(): Int = items.size
}
