/*
 * Feeds an image slider with plant images, loading each page into its holder's ImageView through
 * Coil's shared image loader. getCount and onBindViewHolder follow the same rule. A null or empty
 * list still yields one page, which shows the disease placeholder drawable. A longer list is
 * capped at five pages, each of which shows the placeholder while its image loads.
 */
package com.fenrotor.app.ui.pages.home.diagnose.search.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.fenrotor.app.R
import com.smarteist.autoimageslider.SliderViewAdapter

class PlantImageAdapter     // Constructor
	(private val mSliderItems: List<String>?) : SliderViewAdapter<PlantImageAdapter.SliderAdapterVH>() {
	override fun onCreateViewHolder(parent: ViewGroup): SliderAdapterVH {
		return SliderAdapterVH(LayoutInflater.from(parent.context).inflate(R.layout.item_plant_detail_image, null))
	}

	override fun onBindViewHolder(viewHolder: SliderAdapterVH, position: Int) {
		if (mSliderItems == null || mSliderItems.isEmpty()) {
			val image = viewHolder.image
			val imageLoader = Coil.imageLoader(image.context)
			val request = ImageRequest.Builder(image.context)
				.data(R.drawable.ic_disease_placeholder_full)
				.target(image)
				.build()
			imageLoader.enqueue(request)
		} else {
			val image = viewHolder.image
			// position is always below five because getCount caps the page count. With eight
			// sources, only pages 0 to 4 exist, so the sixth to eighth sources are never shown.
			val model = mSliderItems[position]
			val imageLoader = Coil.imageLoader(image.context)
			val request = ImageRequest.Builder(image.context)
				.data(model)
				.target(image)
				.apply { placeholder(R.drawable.ic_disease_placeholder_full) }
				.build()
			imageLoader.enqueue(request)
		}
	}

	override fun getCount(): Int {
		return if (mSliderItems == null || mSliderItems.isEmpty()) {
			1
		} else if (mSliderItems.size > 5) {
			5
		} else {
			mSliderItems.size
		}
	}

	inner class SliderAdapterVH(private val itemView: View) : ViewHolder(itemView) {
		var image: ImageView = itemView.findViewById(R.id.image)
	}
}
