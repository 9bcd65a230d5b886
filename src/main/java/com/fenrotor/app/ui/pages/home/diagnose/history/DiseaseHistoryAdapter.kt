/*
 * Shows scanned disease records in a RecyclerView, reusing the search-plant item layout. When a
 * new list is submitted, ListAdapter compares it with the current one through the entity's
 * diffCallback and rebinds only the rows that changed. Each holder hides the layout's unused
 * fields once at creation, then bind fills in the name and loads the image with Coil.
 */
package com.fenrotor.app.ui.pages.home.diagnose.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.fenrotor.app.R
import com.fenrotor.app.data.local.db.disease.scan.ScannedDiseaseEntity
import com.fenrotor.app.databinding.ItemSearchPlantBinding

class DiseaseHistoryAdapter :
    ListAdapter<ScannedDiseaseEntity, DiseaseHistoryAdapter.ItemViewHolder>(
        ScannedDiseaseEntity.diffCallback
    ) {

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position) ?: return
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(
            ItemSearchPlantBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).apply {
                // These are set only here because bind never touches them. category is removed
                // from the layout, while otherName stays hidden but keeps its space.
                category.isVisible = false
                otherName.isInvisible = true
            }
        )


    inner class ItemViewHolder(private val binding: ItemSearchPlantBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ScannedDiseaseEntity) {
            binding.name.text = item.name

            // A null URL and an empty URL both load the placeholder drawable directly, with no
            // network request.
            if (item.imageUrl.isNullOrEmpty()) {
                binding.image.load(R.drawable.ic_disease_placeholder)
            } else {
                binding.image.load(item.imageUrl) {
                    placeholder(R.drawable.ic_disease_placeholder)
                    transformations(RoundedCornersTransformation(14f))
                }
            }

        }

    }

}
