/*
 * Supplies a fragment's arguments Bundle on demand, throwing IllegalStateException when the
 * fragment has no arguments set.
 */
package com.fenrotor.app.ui.pages.home.garden.reminders.set

import android.os.Bundle
import androidx.fragment.app.Fragment

 class NavArgsLambda(private val fragment: Fragment) : Function0<Bundle> {
    override operator fun invoke(): Bundle {
        val result = fragment.arguments
        return result ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
