/*
 * Wraps the data of a scan response as the list entry tagged TYPE_AI_RESULT.
 */
package com.fenrotor.app.ui.pages.home.scan.result.model

import com.fenrotor.app.data.remote.model.ScanResponse

class AiScanResultIdentify(val data: ScanResponse.Data) : AiScanResult {
    override val type: Int
        get() = AiScanResult.TYPE_AI_RESULT
}
