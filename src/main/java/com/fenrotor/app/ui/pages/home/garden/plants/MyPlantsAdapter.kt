/*
 * Renders the saved-plant list as cards in a RecyclerView. ListAdapter diffs each submitted list
 * with MyPlant.diffCallback and calls onBindViewHolder only for rows that are new or changed. The
 * holder's bind sets both click listeners to the current item, fills the name, category and up to
 * two synonyms, and starts a Coil image load into the card. The two lambdas passed to the
 * constructor receive the bound MyPlant when the card or its menu button is tapped.
 */
package com.fenrotor.app.ui.pages.home.garden.plants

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
import com.fenrotor.app.databinding.ItemMyPlantBinding

import kotlin.math.min

class MyPlantsAdapter(
    val itemClick: (MyPlant) -> Unit,
    val menuClick: ((MyPlant) -> Unit),
) :
    ListAdapter<MyPlant, MyPlantsAdapter.ItemViewHolder>(MyPlant.diffCallback) {

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(
            ItemMyPlantBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    inner class ItemViewHolder(private val binding: ItemMyPlantBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Holders are recycled, so every text, listener and visibility is set on each call;
        // skipping one would leave the previous row's value showing.
        fun bind(myPlant: MyPlant) {

            binding.root.setOnClickListener {
                itemClick(myPlant)
            }

            binding.menu.setOnClickListener {
                menuClick(myPlant)
            }

            // Falls back to the catalogue name when the custom name is null or empty.
            binding.name.text =
                if (TextUtils.isEmpty(myPlant.name)) myPlant.plant.name else myPlant.name
            binding.category.text = myPlant.plant.category

            // Show at most the first two synonyms
            if (myPlant.plant.synonym.isNullOrEmpty().not()) {
                val synonyms = myPlant.plant.synonym!!
                val otherName = StringBuilder(synonyms[0])
                // Caps the list at two names. With synonyms [a, b, c] the loop runs only for index
                // 1 and the text becomes "a, b"; with a single synonym the loop does not run.
                val lastItemIndex = min(2, synonyms.size)
                for (i in 1 until lastItemIndex) {
                    otherName.append(", ").append(synonyms[i])
                }
                binding.otherName.visibility = View.VISIBLE
                binding.otherName.text = otherName.toString()
            } else {
                // INVISIBLE rather than GONE keeps the row's space in the layout.
                binding.otherName.visibility = View.INVISIBLE
            }

            val imageUrls = myPlant.plant.imageUrls
            if (!imageUrls.isNullOrEmpty()) {
                val imageLoader = Coil.imageLoader(binding.image.context)
                val request = ImageRequest.Builder(binding.image.context)
                    .data(imageUrls[0])
                    .target(binding.image)
                    .placeholder(R.drawable.ic_plant_placeholder)
                    .transformations(RoundedCornersTransformation(14f))
                    .build()
                imageLoader.enqueue(request)
            } else {
                // Loading the placeholder into the same view means a recycled card does not keep
                // the previous plant's image.
                val imageLoader = Coil.imageLoader(binding.image.context)
                val request = ImageRequest.Builder(binding.image.context)
                    .data(R.drawable.ic_plant_placeholder)
                    .target(binding.image)
                    .build()
                imageLoader.enqueue(request)
            }
        }
    }
}
