/*
 * Shows paged plant results from a name search as clickable rows. onCreateViewHolder inflates the
 * row binding, and onBindViewHolder drops null placeholders and calls bind. bind fills name,
 * category, every synonym and the image, and passes clicks to itemClick with the bound plant.
 */
package com.fenrotor.app.ui.pages.home.explore.search

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.fenrotor.app.R
import com.fenrotor.app.data.remote.model.Plant
import com.fenrotor.app.databinding.ItemSearchPlantBinding

class SearchByNamePagingAdapter(
    val itemClick: (plant: Plant) -> Unit
) : PagingDataAdapter<Plant, SearchByNamePagingAdapter.ItemViewHolder>(Plant.diffCallback) {

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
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

    inner class ItemViewHolder(private val binding: ItemSearchPlantBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(plant: Plant) {
            binding.root.setOnClickListener {
                // The click reports the plant captured at bind time. Rebinding replaces the
                // listener, so a recycled holder reports its newest plant.
                itemClick(plant)
            }

            binding.name.text = plant.name
            binding.category.text = plant.categoryName
            // joinToString uses its default ", " separator and lists every synonym. Null or empty
            // gives an empty string, and visibility is never changed here.
            binding.otherName.text = if (!plant.synonym.isNullOrEmpty()) {
                plant.synonym.joinToString()
            } else {
                ""
            }
            // A null or empty URL loads the placeholder drawable directly. Otherwise the
            // placeholder shows until the remote image arrives with rounded corners.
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
}
