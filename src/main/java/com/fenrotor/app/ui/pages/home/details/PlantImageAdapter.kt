/*
 * Feeds image URLs to a slider, loading each page with Coil and showing a placeholder while it
 * loads. A null or empty list yields a single page with only the placeholder drawable. The slider
 * shows at most five pages.
 */
package com.fenrotor.app.ui.pages.home.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.fenrotor.app.R
import com.smarteist.autoimageslider.SliderViewAdapter

class PlantImageAdapter(private val mSliderItems: List<String>?, private val roundImage: Boolean = false) :
    SliderViewAdapter<PlantImageAdapter.SliderAdapterVH>() {

    override fun onCreateViewHolder(parent: ViewGroup): SliderAdapterVH {
        return SliderAdapterVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_plant_detail_image, null))
    }

    override fun onBindViewHolder(viewHolder: SliderAdapterVH, position: Int) {
        if (mSliderItems.isNullOrEmpty()) {
            viewHolder.image.load(R.drawable.ic_plant_placeholder_full)
        } else {
            viewHolder.image.load(mSliderItems[position]) {
                placeholder(R.drawable.ic_plant_placeholder_full)
                if (roundImage) {
                    // The 14-pixel corner radius is applied only when roundImage is set, and only
                    // to URL images, never to the empty-list placeholder.
                    transformations(RoundedCornersTransformation(14f))
                }
            }
        }
    }

    override fun getCount(): Int {
        //slider view count could be dynamic size
        return if (mSliderItems.isNullOrEmpty()) 1 else if (mSliderItems.size > 5) 5 else mSliderItems.size
    }

    inner class SliderAdapterVH(private val itemView: View) : ViewHolder(itemView) {
        var image: ImageView = itemView.findViewById(R.id.image)
    }


}
