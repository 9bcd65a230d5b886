/*
 * Represents one garden row: its id, its PlantEntity and an optional custom name, plus the
 * DiffUtil callback the list adapter uses to match rows.
 */
package com.fenrotor.app.ui.pages.home.garden.plants

import androidx.recyclerview.widget.DiffUtil

import com.fenrotor.app.data.local.db.plant.PlantEntity

data class MyPlant(
    var id: Long,
    var plant: PlantEntity,
    var name: String?,
) {
    companion object {
        var diffCallback: DiffUtil.ItemCallback<MyPlant> = object : DiffUtil.ItemCallback<MyPlant>() {
            override fun areItemsTheSame(oldItem: MyPlant, newItem: MyPlant): Boolean =
                oldItem.id == newItem.id

            // Rows with equal ids are rebound only when the plant or the custom name differs.
            override fun areContentsTheSame(oldItem: MyPlant, newItem: MyPlant): Boolean =
                oldItem.plant == newItem.plant && oldItem.name == newItem.name
        }
    }
}
