/*
 * Shows paged disease search results in a RecyclerView, one row per DiseaseSearch, and passes taps
 * to the caller's itemClick. Paging supplies the items and diffs them through
 * DiseaseSearch.diffCallback. onCreateViewHolder inflates the shared plant-search row and hides
 * its otherName field, and ItemViewHolder.bind fills in the name, type and image.
 */
package com.fenrotor.app.ui.pages.home.diagnose.search

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.fenrotor.app.R
import com.fenrotor.app.data.remote.model.DiseaseSearch
import com.fenrotor.app.databinding.ItemSearchPlantBinding

class SearchDiseaseByNamePagingAdapter(
    val itemClick: (DiseaseSearch) -> Unit
) : PagingDataAdapter<DiseaseSearch, SearchDiseaseByNamePagingAdapter.ItemViewHolder>(
    DiseaseSearch.diffCallback
) {

    inner class ItemViewHolder(
        private val binding: ItemSearchPlantBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(disease: DiseaseSearch) {
            binding.root.setOnClickListener {
                itemClick(disease)
            }
            binding.name.text = disease.name
            // Only the first character is title-cased, so a type of "leaf spot" shows as "Leaf
            // spot".
            binding.category.text = disease.type.replaceFirstChar { it.titlecase() }
            // A null or empty imageUrl loads the placeholder directly. Otherwise the placeholder
            // shows while the URL loads, then the image gets 14px rounded corners.
            if (TextUtils.isEmpty(disease.imageUrl)) {
                binding.image.load(R.drawable.ic_disease_placeholder)
            } else {
                binding.image.load(disease.imageUrl!!) {
                    placeholder(R.drawable.ic_disease_placeholder)
                    transformations(RoundedCornersTransformation(14f))
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // getItem returns null for placeholder positions that are not loaded yet, so such rows are
        // not bound and keep whatever a recycled holder last showed.
        getItem(position)?.let { item ->
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemSearchPlantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // This is hidden once per holder at creation, because bind never touches otherName.
        binding.otherName.visibility = View.GONE
        return ItemViewHolder(binding)
    }
}
