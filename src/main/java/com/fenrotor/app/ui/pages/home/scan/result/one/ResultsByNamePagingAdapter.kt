/*
 * Shows AI scan results as a paged RecyclerView list: an identified plant with an image slider, a
 * header, plant or disease rows, and a no-matches row. getItemViewType reads each item's type,
 * onCreateViewHolder inflates the matching binding and holder for it, and onBindViewHolder casts
 * the item by that same type before binding. Row taps pass an id to itemClick, and the no-matches
 * button calls scanClick. ItemCallback lets the paging diff keep rows whose plant or disease id
 * stays the same.
 */
package com.fenrotor.app.ui.pages.home.scan.result.one

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.fenrotor.app.R
import com.fenrotor.app.data.remote.model.ScanResponse
import com.fenrotor.app.databinding.ItemAiResultBinding
import com.fenrotor.app.databinding.ItemAiScanResultPlantsHeaderBinding
import com.fenrotor.app.databinding.ItemSearchNoMatchesBinding
import com.fenrotor.app.databinding.ItemSearchPlantBinding
import com.fenrotor.app.ui.pages.home.details.PlantImageAdapter
import com.fenrotor.app.ui.pages.home.scan.result.model.AiScanResult
import com.fenrotor.app.ui.pages.home.scan.result.model.AiScanResultDisease
import com.fenrotor.app.ui.pages.home.scan.result.model.AiScanResultEmpty
import com.fenrotor.app.ui.pages.home.scan.result.model.AiScanResultHeader
import com.fenrotor.app.ui.pages.home.scan.result.model.AiScanResultIdentify
import com.fenrotor.app.ui.pages.home.scan.result.model.AiScanResultItem
import com.fenrotor.app.ui.pages.home.scan.result.model.AiScanResultPlant

class ResultsByNamePagingAdapter(
	val itemClick: (id:Long) -> Unit,
	val scanClick: () -> Unit,
) : PagingDataAdapter<AiScanResult, RecyclerView.ViewHolder>(ItemCallback) {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		// 1 = identify result, 2 = plants header, 3 = plant or disease, 4 = no matches
		return when (viewType) {
			AiScanResult.TYPE_HEADER -> {
				val binding = ItemAiScanResultPlantsHeaderBinding.inflate(inflater, parent, false)
				HeaderPlantViewHolder(binding)
			}
			AiScanResult.TYPE_AI_RESULT -> {
				val binding = ItemAiResultBinding.inflate(inflater, parent, false)
				AiPlantViewHolder(binding)
			}
			AiScanResult.TYPE_ITEM -> {
				val binding = ItemSearchPlantBinding.inflate(inflater, parent, false)
				PlantViewHolder(binding)
			}
			AiScanResult.TYPE_EMPTY -> {
				val binding = ItemSearchNoMatchesBinding.inflate(inflater, parent, false)
				NoMatchesViewHolder(binding)
			}
			else -> {
				// Any view type not listed above ends here instead of getting a holder.
				throw IllegalArgumentException("Unknown type: $viewType")
			}
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val item = getItem(position)
		// Paging gives null for a position whose item is not loaded yet, and that row is left
		// unbound.
		if (item == null) return
		// The header type has no branch because its holder shows only its inflated layout and
		// takes no data.
		when (item.type) {
			AiScanResult.TYPE_AI_RESULT -> {
				// The cast depends on each type value belonging to one result class; a mismatch
				// throws ClassCastException.
				val identify = item as AiScanResultIdentify
				(holder as AiPlantViewHolder).bind(identify.data)
			}
			AiScanResult.TYPE_ITEM -> {
				val plant = item as AiScanResultItem
				(holder as PlantViewHolder).bind(plant)
			}
			AiScanResult.TYPE_EMPTY -> {
				(holder as NoMatchesViewHolder).bind()
			}
		}
	}

	override fun getItemViewType(position: Int): Int {
		// A not-yet-loaded item has no type, so 0 is returned for it.
		return getItem(position)?.type ?: 0
	}

	inner class AiPlantViewHolder(
		private val binding: ItemAiResultBinding,
	) : RecyclerView.ViewHolder(binding.root) {
		fun bind(plant: ScanResponse.Data) {
			binding.name.text = plant.name
			// True only for two or more images: one image gives false, three give true, and null
			// or empty lists give false.
			val hasMore = plant.images?.isNotEmpty() == true && plant.images!!.size > 1
			// Images without a url are dropped, and a null list gives an empty adapter.
			val adapter = PlantImageAdapter(plant.images?.mapNotNull { it.url } ?: emptyList(), true)
			binding.imageSlider.setSliderAdapter(adapter, hasMore)
		}
	}

	inner class PlantViewHolder(private val binding: ItemSearchPlantBinding) :
		RecyclerView.ViewHolder(binding.root) {
		fun bind(item: AiScanResultItem) {
			// Holders are recycled, so the listener is set again on each bind to capture the
			// current item's id.
			binding.root.setOnClickListener { itemClick(item.id) }
			binding.name.text = item.name
			binding.category.text = item.categoryName
			
			// Only plant rows show synonyms and use the plant placeholder; disease rows hide
			// otherName and use the disease placeholder.
			val isPlant = item is AiScanResultPlant
			if (isPlant) {
				val plant = item.plant
				binding.otherName.visibility = View.VISIBLE
				// Synonyms are joined with ", ", so ["a", "b"] shows "a, b"; a null or empty list
				// shows an empty string.
				binding.otherName.text = plant.synonym?.takeIf { it.isNotEmpty() }?.joinToString() ?: ""
			} else {
				binding.otherName.visibility = View.GONE
			}
			
			if (isPlant) {
				val plant = item.plant
				// A null or empty url loads only the placeholder drawable, with no rounded
				// corners.
				if (TextUtils.isEmpty(plant.imageUrl)) {
					binding.image.load(R.drawable.ic_plant_placeholder)
				} else {
					binding.image.load(plant.imageUrl) {
						placeholder(R.drawable.ic_plant_placeholder)
						transformations(RoundedCornersTransformation(14f))
					}
				}
			} else if (item is AiScanResultDisease) {
				val disease = item.disease
				if (TextUtils.isEmpty(disease.imageUrl)) {
					binding.image.load(R.drawable.ic_disease_placeholder)
				} else {
					binding.image.load(disease.imageUrl) {
						placeholder(R.drawable.ic_disease_placeholder)
						transformations(RoundedCornersTransformation(14f))
					}
				}
			}
		}
	}

	inner class NoMatchesViewHolder(
		private val binding: ItemSearchNoMatchesBinding,
	) : RecyclerView.ViewHolder(binding.root) {
		fun bind() {
			// Set again on each bind so it calls this adapter's current scanClick.
			binding.searchAnother.setOnClickListener {
				scanClick()
			}
		}
	}

	inner class HeaderPlantViewHolder(
		binding: ItemAiScanResultPlantsHeaderBinding,
	) : RecyclerView.ViewHolder(binding.root)

	private object ItemCallback : DiffUtil.ItemCallback<AiScanResult>() {
		override fun areItemsTheSame(oldItem: AiScanResult, newItem: AiScanResult): Boolean {
			// Empty, header and identify items are single rows, so any two of the same class count
			// as one item.
			return if (oldItem is AiScanResultEmpty && newItem is AiScanResultEmpty) {
				true
			} else if (oldItem is AiScanResultHeader && newItem is AiScanResultHeader) {
				true
			} else if (oldItem is AiScanResultIdentify && newItem is AiScanResultIdentify) {
				true
			} else if (oldItem is AiScanResultPlant && newItem is AiScanResultPlant) {
				// Plant rows match on plant id and disease rows on disease id; a plant never
				// matches a disease.
				oldItem.plant.id == newItem.plant.id
			} else {
				oldItem is AiScanResultDisease && newItem is AiScanResultDisease && oldItem.disease.id == newItem.disease.id
			}
		}

		override fun areContentsTheSame(oldItem: AiScanResult, newItem: AiScanResult): Boolean {
			return if (oldItem is AiScanResultEmpty && newItem is AiScanResultEmpty) {
				true
			} else if (oldItem is AiScanResultHeader && newItem is AiScanResultHeader) {
				true
			} else if (oldItem is AiScanResultIdentify && newItem is AiScanResultIdentify) {
				// A new identify item always counts as unchanged, so its row is not rebound on a
				// diff.
				true
			} else if (oldItem is AiScanResultPlant && newItem is AiScanResultPlant) {
				// Plant and disease contents use ==, so any field difference rebinds the row.
				oldItem.plant == newItem.plant
			} else if (oldItem is AiScanResultDisease && newItem is AiScanResultDisease) {
				oldItem.disease == newItem.disease
			} else {
				// Items of different classes always count as changed.
				false
			}
		}
	}
}
