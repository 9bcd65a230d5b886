/*
 * Wraps a disease search hit as a list item tagged TYPE_ITEM and passes its fields straight
 * through.
 */
package com.fenrotor.app.ui.pages.home.scan.result.model

import com.fenrotor.app.data.remote.model.DiseaseSearch

class AiScanResultDisease(val disease: DiseaseSearch) : AiScanResultItem {
    override val id: Long
        get() = disease.id
    /**
     * The disease's type field serves as its category name.
     */
    override val categoryName: String
        get() = disease.type
    override val name: String
        get() = disease.name
    override val type: Int
        get() = AiScanResult.TYPE_ITEM
}
