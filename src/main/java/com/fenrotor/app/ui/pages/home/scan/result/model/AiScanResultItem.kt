/*
 * Adds the id, category name and name that plant and disease entries both supply.
 */
package com.fenrotor.app.ui.pages.home.scan.result.model

interface AiScanResultItem : AiScanResult {
    val id: Long
    val categoryName: String
    val name: String
}
