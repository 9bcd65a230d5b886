/*
 * Tags each entry of the scan result list with an integer kind, one of the four constants below.
 */
package com.fenrotor.app.ui.pages.home.scan.result.model

interface AiScanResult {
    val type: Int

    companion object {
        const val TYPE_AI_RESULT = 1
        const val TYPE_HEADER = 2
        const val TYPE_ITEM = 3
        const val TYPE_EMPTY = 4
    }
}
