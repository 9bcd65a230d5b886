/*
 * Resolves an AuthRepository from the Koin scope of an Android component on demand, so the
 * component can be handed over wherever an AuthRepository provider function is expected.
 */
package com.fenrotor.app.ui.pages.home.explore.profile

import android.content.ComponentCallbacks
import com.fenrotor.app.data.repository.auth.AuthRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class AuthRepoInjector(
  private val component: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : () -> AuthRepository {

  /**
   * Each call does a new scope lookup, passing the optional qualifier and parameters through.
   */
  override fun invoke(): AuthRepository =
    component.getKoinScope().get(clazz = AuthRepository::class, qualifier = qualifier, parameters = parameters)
}
