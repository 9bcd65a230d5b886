/*
 * Holds scan results where each entry has a name and optional similar images with full and small
 * URLs; the companion DiffUtil callback lets list adapters compare entries between updates.
 */
package com.fenrotor.app.data.remote.model

import androidx.recyclerview.widget.DiffUtil

import com.google.gson.annotations.SerializedName

data class ScanResponse(
    val data: List<Data>?,
    val maxCountLimited: Boolean = false
) {
    data class Data(
        @SerializedName("name") val name: String,
        @SerializedName("similar_images") val images: List<ScanImage>?
    ) {
        data class ScanImage(
            @SerializedName("url") val url: String?,
            @SerializedName("url_small") val smallUrl: String?,
        )

        companion object {
            var diffCallback: DiffUtil.ItemCallback<Data> = object : DiffUtil.ItemCallback<Data>() {
                // Identity is the name alone, so two entries sharing a name but with different
                // images count as one item whose contents changed.
                override fun areItemsTheSame(oldItem: Data, newItem: Data): Boolean =
                    oldItem.name == newItem.name

                override fun areContentsTheSame(oldItem: Data, newItem: Data): Boolean =
                    oldItem == newItem
            }
        }
    }
}
