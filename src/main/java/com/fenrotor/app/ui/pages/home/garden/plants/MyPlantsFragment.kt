/*
 * Shows the user's saved plants inside the garden screen, or an empty-state panel when there are
 * none. onCreateView inflates the binding that the later callbacks read. onViewCreated fills the
 * empty-state texts, creates the adapter and then observes the repository's saved plants for the
 * lifetime of the view. A card tap opens the plant detail screen. The menu button and the
 * empty-state button call into the parent GardenFragment, so this fragment must be hosted by one,
 * or the cast fails.
 */
package com.fenrotor.app.ui.pages.home.garden.plants

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.fenrotor.app.R
import com.fenrotor.app.data.local.db.plant.PlantEntity
import com.fenrotor.app.data.repository.PlantsRepository
import com.fenrotor.app.databinding.FragmentGardenListBinding
import com.fenrotor.app.ui.pages.home.garden.GardenFragment
import com.fenrotor.app.ui.pages.home.garden.GardenFragmentDirections
import com.fenrotor.app.utils.viewLifecycleScopeLaunchWithCatchError

import org.koin.android.ext.android.inject

class MyPlantsFragment : Fragment() {

    private val plantsRepo: PlantsRepository by inject()

    private lateinit var vBinding: FragmentGardenListBinding

    private lateinit var plantsAdapter: MyPlantsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        FragmentGardenListBinding.inflate(inflater, container, false).also {
            vBinding = it
            return it.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vBinding.noContent.title.text = getString(R.string.garden_empty_title)
        vBinding.noContent.description.text = getString(R.string.garden_empty_text)
        vBinding.noContent.searchAnother.text = getString(R.string.garden_empty_button)
        vBinding.noContent.searchAnother.setOnClickListener {
            (parentFragment as GardenFragment).addPlantClicked()
        }

        plantsAdapter = MyPlantsAdapter({
            navigateToDetail(it.plant)
        }, {
            (parentFragment as GardenFragment).showOptions(it)
        })
        vBinding.recyclerView.adapter = plantsAdapter

        // Each emission is handled in a coroutine on the view lifecycle scope. A null or empty
        // list is not submitted, so the adapter keeps its previous rows and only the visibility
        // switches to the empty panel.
        plantsRepo.observeSavedPlants().observe(viewLifecycleOwner) {
            viewLifecycleScopeLaunchWithCatchError {
                val isEmptyGarden = it.isNullOrEmpty()
                if (!isEmptyGarden) plantsAdapter.submitList(it)
                setEmptyGardenVisible(isEmptyGarden)
            }
        }
    }

    /**
     * Keeps exactly one of the empty panel and the list visible.
     */
    private fun setEmptyGardenVisible(isVisible: Boolean) {
        vBinding.noContent.root.isVisible = isVisible
        vBinding.recyclerView.isVisible = !isVisible
    }

    private fun navigateToDetail(plant: PlantEntity) {
        val navController = findNavController()
        // Navigates only while the garden is the current destination, so a tap that arrives after
        // the destination has already changed is ignored.
        if (navController.currentDestination?.id == R.id.nav_garden) {
            navController.navigate(
                GardenFragmentDirections.navigateToPlantDetails(
                    plant.id, false
                )
            )
        }
    }
}
