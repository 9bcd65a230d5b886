/*
 * Shows the garden's plants-with-reminders list inside a parent GardenFragment, fed by the
 * repository's plantsWithReminders LiveData. Each emission either fills the RecyclerView or
 * switches to an empty-state panel. Taps from the adapter either navigate through the garden's
 * Safe Args directions or are passed to the parent.
 */
package com.fenrotor.app.ui.pages.home.garden.reminders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.fenrotor.app.R
import com.fenrotor.app.data.local.db.reminder.MyReminderEntity
import com.fenrotor.app.data.repository.PlantsRepository
import com.fenrotor.app.databinding.FragmentGardenListBinding
import com.fenrotor.app.ui.pages.home.garden.GardenFragment
import com.fenrotor.app.ui.pages.home.garden.GardenFragmentDirections
import com.fenrotor.app.utils.viewLifecycleScopeLaunchWithCatchError
import org.koin.android.ext.android.inject

class MyRemindersFragment : Fragment() {

    /**
     * Set in onCreateView, so touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var vBinding: FragmentGardenListBinding
    lateinit var remindersAdapter: MyRemindersAdapter
    private val plantsRepo: PlantsRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        vBinding = FragmentGardenListBinding.inflate(inflater, container, false)
        return vBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vBinding.noContent.title.text = getString(R.string.garden_empty_title)
        vBinding.noContent.description.text = getString(R.string.garden_empty_text)
        vBinding.noContent.searchAnother.text = getString(R.string.garden_empty_button)
        // This fragment must be a child of GardenFragment, or this cast throws ClassCastException.
        vBinding.noContent.searchAnother.setOnClickListener {
            (parentFragment as GardenFragment).addPlantClicked()
        }

        // In order, the callbacks open plant details using the id nested in it.plant.plant, open
        // the reminder editor for the given reminder, and hand the item to the parent's
        // showOptions.
        remindersAdapter = MyRemindersAdapter({
            navigateToDetail(it.plant.plant.id)
        }, {
            navigateToReminder(it)
        }, {
            (parentFragment as GardenFragment).showOptions(it)
        })
        vBinding.recyclerView.adapter = remindersAdapter
        // The observer is bound to the view lifecycle, so emissions stop once the view is
        // destroyed.
        plantsRepo.plantsWithReminders.observe(viewLifecycleOwner) {
            viewLifecycleScopeLaunchWithCatchError {
                val isEmpty = it.isNullOrEmpty()
                // A null or empty emission is not submitted, so the adapter keeps its old rows.
                // For example, going from 3 items to 0 leaves those 3 rows in the adapter, hidden
                // behind the empty state.
                if (!isEmpty) {
                    remindersAdapter.submitList(it)
                }
                setEmptyGardenVisible(isEmpty)
            }
        }
    }

    private fun navigateToDetail(id: Long) {
        // Uses the garden destination's actions because this screen is navigated from within
        // GardenFragment.
        val action = GardenFragmentDirections.navigateToPlantDetails(id, false)
        findNavController().navigate(action)
    }

    private fun navigateToReminder(reminder: MyReminderEntity) {
        val action = GardenFragmentDirections.navigateToSetReminder(reminder)
        findNavController().navigate(action)
    }

    /**
     * The two views are toggled oppositely, so exactly one of them shows.
     */
    fun setEmptyGardenVisible(visible: Boolean) {
        vBinding.noContent.root.isVisible = visible
        vBinding.recyclerView.isVisible = !visible
    }
}
