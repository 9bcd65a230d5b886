/*
 * Shows paged plant results for a category as rows with category, name, up to two synonyms and an
 * image loaded through Coil. Pages are diffed with Plant.diffCallback. onCreateViewHolder inflates
 * a row binding, and onBindViewHolder skips null placeholder items and passes the plant to the
 * holder's bind. bind fills the views and routes row clicks to itemClick.
 */
package com.fenrotor.app.ui.pages.home.explore.search

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.fenrotor.app.R
import com.fenrotor.app.data.remote.model.Plant
import com.fenrotor.app.databinding.ItemSearchPlantBinding
import kotlin.math.min

class CategoryPlantsPagingAdapter(
    val itemClick: (plant: Plant) -> Unit
) : PagingDataAdapter<Plant, CategoryPlantsPagingAdapter.ItemViewHolder>(Plant.diffCallback) {

    inner class ItemViewHolder(private val binding: ItemSearchPlantBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(plant: Plant) {
            binding.root.setOnClickListener {
                // Reads the item at the holder's current position when clicked, not the plant
                // captured at bind time. A null item (placeholder), or a row on its way out with
                // no position, ignores the click.
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }?.also {
                    itemClick(it)
                }
            }

            binding.category.text = plant.categoryName
            binding.name.text = plant.name
            if (!plant.synonym.isNullOrEmpty()) {
                // Show at most the first two synonyms
                val otherName = StringBuilder(plant.synonym[0])
                // With synonyms ["a", "b", "c"], count is 2, so the loop appends once and the text
                // reads "a, b". A single synonym runs no iterations and shows just "a".
                val count = min(2, plant.synonym.size)
                for (i in 1 until count) {
                    otherName.append(", ").append(plant.synonym[i])
                }
                binding.otherName.visibility = View.VISIBLE
                binding.otherName.text = otherName.toString()
            } else {
                // Both branches set visibility because holders are recycled. INVISIBLE hides the
                // text but the view still takes its space in the row.
                binding.otherName.visibility = View.INVISIBLE
            }
            // TextUtils.isEmpty treats null and "" alike, so both cases load the local placeholder
            // drawable with no network request.
            if (TextUtils.isEmpty(plant.imageUrl)) {
                binding.image.load(R.drawable.ic_plant_placeholder)
            } else {
                binding.image.load(plant.imageUrl) {
                    placeholder(R.drawable.ic_plant_placeholder)
                    transformations(RoundedCornersTransformation(14f))
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Null items are placeholders for pages not yet loaded. The holder keeps whatever it last
        // showed.
        val item = getItem(position) ?: return

        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemSearchPlantBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemViewHolder(binding)
    }
}
