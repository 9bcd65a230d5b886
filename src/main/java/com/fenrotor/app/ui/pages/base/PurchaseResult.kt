/*
 * Callback that purchase and restore flows use to report whether they succeeded.
 */
package com.fenrotor.app.ui.pages.base

interface PurchaseResult {
    fun onResult(success: Boolean)
}
