/*
 * Shows a subscription screen with six feature rows whose animations play one after another.
 * onCreateView inflates the layout and appends each row to the features container, keeping the row
 * bindings in items. onViewCreated then wires the buttons and launches a coroutine that plays each
 * row's animation in turn. Both the close and keep-plan buttons just pop the back stack.
 */
package com.fenrotor.app.ui.pages.home.explore.profile.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.fenrotor.app.R
import com.fenrotor.app.databinding.FragmentManageSubscriptionBinding
import com.fenrotor.app.databinding.ItemSubscriptionFeatureBinding
import com.fenrotor.app.ui.pages.base.BasePaymentFragment
import com.fenrotor.app.utils.Utils
import com.fenrotor.app.utils.viewLifecycleScopeLaunchWithCatchError

import kotlinx.coroutines.delay

class ManageSubscriptionFragment : BasePaymentFragment() {
    private lateinit var vBinding: FragmentManageSubscriptionBinding
    /**
     * Filled in onCreateView and read by the animation loop in onViewCreated, so the rows exist
     * before their animations are played.
     */
    private val items = mutableListOf<ItemSubscriptionFeatureBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vBinding = FragmentManageSubscriptionBinding.inflate(inflater, container, false)
        addSubscriptionFeatures(inflater)
        return vBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vBinding.close.setOnClickListener {
            findNavController().popBackStack()
        }
        vBinding.keepPlan.setOnClickListener {
            findNavController().popBackStack()
        }
        vBinding.contactUs.setOnClickListener {
            Utils.sendSupportEmail(requireContext())
        }
        // The delay comes before each animation, so the first row starts 400 ms after launch and
        // the sixth at 2400 ms.
        viewLifecycleScopeLaunchWithCatchError {
            for (item in items) {
                delay(400)
                item.animation.playAnimation()
            }
        }
    }

    private fun addSubscriptionFeatures(inflater: LayoutInflater) {
        items.add(addSubscriptionFeature(inflater, getString(R.string.subscription_feature_1)))
        items.add(addSubscriptionFeature(inflater, getString(R.string.subscription_feature_2)))
        items.add(addSubscriptionFeature(inflater, getString(R.string.subscription_feature_3)))
        items.add(addSubscriptionFeature(inflater, getString(R.string.subscription_feature_4)))
        items.add(addSubscriptionFeature(inflater, getString(R.string.subscription_feature_5)))
        items.add(addSubscriptionFeature(inflater, getString(R.string.subscription_feature_6)))
    }

    private fun addSubscriptionFeature(inflater: LayoutInflater, text: String): ItemSubscriptionFeatureBinding {
        // Passing true attaches each row to featuresContainer at once, so rows appear in the order
        // they are added. vBinding must already be inflated when this runs.
        val itemSubscriptionFeatureBinding = ItemSubscriptionFeatureBinding.inflate(inflater, vBinding.featuresContainer, true)
        itemSubscriptionFeatureBinding.text.setText(text)
        return itemSubscriptionFeatureBinding
    }
}
