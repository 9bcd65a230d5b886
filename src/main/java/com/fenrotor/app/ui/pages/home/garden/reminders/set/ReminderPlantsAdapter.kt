/*
 * Shows the user's plants as a selectable list for a reminder. Each row shows the plant's title, a
 * check mark when its id equals selectedId, and its first image loaded with Coil. A tap reports
 * the plant through itemClick and rebinds that row. The diff callback from MyPlant decides which
 * rows change when a new list is submitted.
 */
package com.fenrotor.app.ui.pages.home.garden.reminders.set

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

import com.fenrotor.app.R
import com.fenrotor.app.databinding.ItemReminderOptionBinding
import com.fenrotor.app.ui.pages.home.garden.plants.MyPlant

class ReminderPlantsAdapter(
    val itemClick:(plant:MyPlant) -> Unit
) : ListAdapter<MyPlant, ReminderPlantsAdapter.ItemViewHolder>(MyPlant.diffCallback) {

    /**
     * With the default 0, no row is checked unless a plant has id 0.
     */
    var selectedId:Long = 0

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(
            ItemReminderOptionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    inner class ItemViewHolder(private val binding: ItemReminderOptionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MyPlant) {
            binding.root.setOnClickListener {
                itemClick(item)
                // Only the tapped row is rebound here. It re-reads selectedId, which itemClick may
                // have changed.
                notifyItemChanged(absoluteAdapterPosition)
            }

            // An empty custom name falls back to the plant's catalogue name.
            binding.title.text = if(TextUtils.isEmpty(item.name)) item.plant.name else item.name

            // INVISIBLE hides the mark but keeps its space, so titles stay aligned across rows.
            binding.check.visibility = if(selectedId == item.id)View.VISIBLE else View.INVISIBLE

            val imageUrls = item.plant.imageUrls
            // Both branches enqueue a request into the same view. A recycled row therefore never
            // keeps the previous plant's image.
            if (!imageUrls.isNullOrEmpty()) {
                val request = ImageRequest.Builder(binding.image.context)
                    .data(imageUrls[0])
                    .target(binding.image)
                    .placeholder(R.drawable.ic_plant_placeholder)
                    .transformations(RoundedCornersTransformation(14f))
                    .build()
                Coil.imageLoader(binding.image.context).enqueue(request)
            } else {
                Coil.imageLoader(binding.image.context).enqueue(
                    ImageRequest.Builder(binding.image.context)
                        .data(R.drawable.ic_plant_placeholder)
                        .target(binding.image)
                        .build()
                )
            }

        }
    }
}
