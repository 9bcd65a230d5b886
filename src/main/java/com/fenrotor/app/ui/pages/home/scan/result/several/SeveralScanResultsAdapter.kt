/*
 * Lists the plant names recognised by a scan, using ListAdapter, which diffs each submitted list
 * with the response type's diffCallback. Every row is bound through ItemViewHolder: it shows the
 * name and the small image of the first picture, and passes its item to itemClick on tap.
 * HeaderAdapter is a separate one-row adapter that goes in front of this one, as
 * SeveralScanResultsFragment does with a ConcatAdapter.
 */
package com.fenrotor.app.ui.pages.home.scan.result.several

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.fenrotor.app.R
import com.fenrotor.app.data.remote.model.ScanResponse
import com.fenrotor.app.databinding.ItemAiResultHeaderBinding
import com.fenrotor.app.databinding.ItemAiScanResultPlantBinding

/**
 * One row per recognised name, with its first similar image.
 */
class SeveralScanResultsAdapter(
    val itemClick: (item: ScanResponse.Data) -> Unit
) : ListAdapter<ScanResponse.Data, SeveralScanResultsAdapter.ItemViewHolder>(ScanResponse.Data.diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself.
        val binding = ItemAiScanResultPlantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ItemViewHolder(private val binding: ItemAiScanResultPlantBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ScanResponse.Data) {
            // The listener is set on each bind, so a recycled row always reports the item it
            // currently shows.
            binding.root.setOnClickListener { itemClick(item) }
            binding.name.text = item.name
            // A null or empty images list gives a null URL. Placeholder and error use the same
            // drawable, so a missing or failed image still shows the plant placeholder.
            binding.image.load(item.images?.firstOrNull()?.smallUrl) {
                placeholder(R.drawable.ic_plant_placeholder)
                error(R.drawable.ic_plant_placeholder)
                // Coil takes this corner radius in pixels, not dp.
                transformations(RoundedCornersTransformation(14f))
            }
        }
    }

    /** The header row above the names. */
    class HeaderAdapter : RecyclerView.Adapter<HeaderAdapter.HeaderViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder =
            HeaderViewHolder(ItemAiResultHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * There is nothing to bind: the header's content comes entirely from its layout.
         */
        override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {}

        /**
         * There is always exactly one header row.
         */
        override fun getItemCount(): Int = 1

        class HeaderViewHolder(binding: ItemAiResultHeaderBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
