package com.fenrotor.app.ui.pages.home.garden.reminders.set

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function as a LiveData [Observer]; two adapters are equal when they wrap the same function.
 *
 * @property function Function invoked with every observed value
 */
 internal class ObserverSamAdapter(private val function: (Any) -> Unit) : Observer<Any>,
    FunctionAdapter {

    override fun onChanged(value: Any) =
        this@ObserverSamAdapter.function.invoke(value)
    override fun getFunctionDelegate(): Function<*> = this@ObserverSamAdapter.function

    /**
     * Any Observer that is also a FunctionAdapter is equal when both delegate to the same
     * function, whatever its wrapper.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hashes the delegate so it stays consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
