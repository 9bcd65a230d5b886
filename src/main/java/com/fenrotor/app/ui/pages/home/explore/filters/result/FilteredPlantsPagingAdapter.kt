/*
 * Shows paged plant results as rows with a name, a category, other names and an image, and passes
 * the tapped plant to itemClick. Rows are compared with Plant.diffCallback as pages arrive.
 */
package com.fenrotor.app.ui.pages.home.explore.filters.result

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

class FilteredPlantsPagingAdapter(val itemClick: (Plant) -> Unit) :
  PagingDataAdapter<Plant, FilteredPlantsPagingAdapter.ItemViewHolder>(Plant.diffCallback) {

  override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
    // getItem returns null for a row whose data has not loaded yet, and such a row is left
    // unbound.
    getItem(position)?.let { holder.bind(it) }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
    val binding = ItemSearchPlantBinding
      .inflate(LayoutInflater.from(parent.context), parent, false)
    return ItemViewHolder(binding)
  }

  inner class ItemViewHolder(private val binding: ItemSearchPlantBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(plant: Plant) {
      binding.root.setOnClickListener {
        // The item is looked up at click time, so the click follows the row's current position in
        // this adapter; a row on its way out has none and ignores the click.
        bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }?.let { itemClick(it) }
      }

      binding.name.text = plant.name
      binding.category.text = plant.categoryName
      // A null or empty synonym list gives an empty text; otherwise the names are joined with ",
      // ", so [a, b] becomes "a, b".
      binding.otherName.text = plant.synonym?.let { if (it.isEmpty()) "" else it.joinToString() } ?: ""

      // TextUtils.isEmpty covers both a null and an empty URL, and either one shows the
      // placeholder image without the rounded corners.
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
