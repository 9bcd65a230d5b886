/*
 * Integer codes for imperial (1) and metric (2) measurement units.
 */
package com.fenrotor.app.utils

class Constants {


    companion object {
        const val MEASUREMENT_UNIT_IMPERIAL = 1
        const val MEASUREMENT_UNIT_METRIC = 2
    }
}
