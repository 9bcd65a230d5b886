/*
 * Wraps a plant as a list item and passes its fields straight through. It is tagged TYPE_ITEM, the
 * same tag that disease entries use.
 */
package com.fenrotor.app.ui.pages.home.scan.result.model

import com.fenrotor.app.data.remote.model.Plant

class AiScanResultPlant(val plant: Plant) : AiScanResultItem {
    override val id: Long
        get() = plant.id
    override val categoryName: String
        get() = plant.categoryName
    override val name: String
        get() = plant.name
    override val type: Int
        get() = AiScanResult.TYPE_ITEM
}
