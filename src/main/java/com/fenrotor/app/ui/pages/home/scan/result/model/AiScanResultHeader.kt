/*
 * Marks a header entry of the scan result list; it carries only its type tag.
 */
package com.fenrotor.app.ui.pages.home.scan.result.model

class AiScanResultHeader : AiScanResult {
    override val type: Int
        get() = AiScanResult.TYPE_HEADER
}
