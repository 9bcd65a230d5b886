/*
 * Resolves a PlantsRepository from the component's Koin scope each time it is invoked, passing
 * along the stored qualifier and parameters.
 */
package com.fenrotor.app.ui.pages.home.garden.reminders.set

import android.content.ComponentCallbacks
import com.fenrotor.app.data.repository.PlantsRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

 class InjectRepositoryLambda(
    private val component: ComponentCallbacks
    , private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<PlantsRepository> {
    /**
     * The opt-in is needed because getKoinScope is marked as internal Koin API.
     */
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): PlantsRepository =
        component.getKoinScope().get(PlantsRepository::class, qualifier, parameters)
}
