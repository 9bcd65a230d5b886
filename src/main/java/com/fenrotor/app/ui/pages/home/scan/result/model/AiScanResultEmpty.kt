/*
 * Marks the empty-state entry of the scan result list; it carries only its type tag.
 */
package com.fenrotor.app.ui.pages.home.scan.result.model

class AiScanResultEmpty : AiScanResult {
    override val type: Int
        get() = AiScanResult.TYPE_EMPTY
}
