/*
 * Shows the garden screen: a two-page pager of plants and reminders with matching tabs, and a
 * floating button whose action depends on the visible page. On the plants page, the button opens a
 * bottom sheet that leads either to the scan screen, after checking or requesting camera
 * permission, or to search. On the reminders page, it goes straight to reminder setup. The public
 * showOptions opens a per-plant sheet for rename, reminder or removal. Rename and removal write
 * through PlantsRepository on the IO dispatcher and call sendGardenInfo only after the change. Two
 * nullable dialog fields stop duplicate sheets from stacking.
 */
package com.fenrotor.app.ui.pages.home.garden

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.permissionx.guolindev.PermissionX
import com.fenrotor.app.R
import com.fenrotor.app.data.local.db.reminder.MyReminderEntity
import com.fenrotor.app.data.repository.PlantsRepository
import com.fenrotor.app.databinding.BottomsheetAddPlantBinding
import com.fenrotor.app.databinding.BottomsheetPlantOptionsBinding
import com.fenrotor.app.databinding.DialogRenamePlantBinding
import com.fenrotor.app.databinding.FragmentGardenBinding
import com.fenrotor.app.ui.pages.home.garden.plants.MyPlant
import com.fenrotor.app.ui.pages.home.garden.plants.MyPlantsFragment
import com.fenrotor.app.ui.pages.home.garden.reminders.MyRemindersFragment
import com.fenrotor.app.ui.pages.home.scan.ScanFragment
import com.fenrotor.app.utils.AmplitudeManager
import com.fenrotor.app.utils.Utils
import com.fenrotor.app.utils.viewLifecycleScopeLaunchWithCatchError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class GardenFragment: Fragment() {

    /**
     * Resolved lazily through Koin, so the repository is fetched on first use rather than at
     * construction.
     */
    private val plantsRepo by inject<PlantsRepository>()

    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vBinding: FragmentGardenBinding

    /**
     * Holds the open sheet so a repeat tap can detect it. Tapping one of the sheet's buttons sets
     * it back to null.
     */
    private var addPlantDialog: BottomSheetDialog? = null
    private var optionsDialog: BottomSheetDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vBinding = FragmentGardenBinding.inflate(inflater, container, false)

        return vBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewPager()

        vBinding.fab.setOnClickListener {
            addButtonClicked()
        }
    }

    private fun setupViewPager() {
        // Positions 0 and 1 here must stay in step with the tab titles below and the branch in
        // addButtonClicked.
        vBinding.viewpager.adapter = object : FragmentStateAdapter(this) {

            // The list is built once per adapter, and createFragment hands back these same
            // instances.
            private val fragments: ArrayList<Fragment> = arrayListOf(
                MyPlantsFragment(),
                MyRemindersFragment()
            )

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }

        // Bind the TabLayout with the ViewPager2
        TabLayoutMediator(vBinding.tabs, vBinding.viewpager,
            TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                tab.text = when (position) {
                    0 -> {
                        getString(R.string.my_garden_tab_plants)
                    }
                    1 -> {
                        getString(R.string.my_garden_tab_reminders)
                    }
                    else -> {
                        // With an item count of 2, only positions 0 and 1 reach this mapping.
                        throw IllegalArgumentException("Invalid position: $position")
                    }
                }
            }
        ).attach()
    }

    private fun addButtonClicked() {
        // The event is recorded before the branch, so taps on both pages are tracked.
        AmplitudeManager.trackTapAddPlant()

        // The current page picks the action. For example, currentItem 1 means the reminders tab is
        // showing, so reminder setup opens.
        when (vBinding.viewpager.currentItem) {
            0 -> {
                addPlantClicked()
            }
            1 -> {
                addReminderClicked()
            }
            else -> {
                throw IllegalArgumentException("Invalid position")
            }
        }
    }

    fun addPlantClicked() {
        // A second tap is ignored while the sheet is visible. After a back press or outside touch,
        // isShowing turns false and a fresh sheet replaces the stale reference.
        if (addPlantDialog?.isShowing == true) {
            return
        }

        addPlantDialog = BottomSheetDialog(requireContext())
        val binding = BottomsheetAddPlantBinding.inflate(layoutInflater, null, false)

        // The action runs first, and then the sheet is dismissed and its reference cleared so the
        // next tap builds a new one.
        binding.scan.setOnClickListener {
            scanPlantClicked()
            addPlantDialog?.dismiss()
            addPlantDialog = null
        }

        binding.search.setOnClickListener {
            searchPlantClicked()
            addPlantDialog?.dismiss()
            addPlantDialog = null
        }

        addPlantDialog?.setContentView(binding.root)
        addPlantDialog?.setCanceledOnTouchOutside(true)
        addPlantDialog?.setCancelable(true)
        addPlantDialog?.show()
    }

    private fun scanPlantClicked() {
        // Check if camera permission granted
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            getCameraPermission()
        } else {
            findNavController().navigate(GardenFragmentDirections.navigateToScan(ScanFragment.MODE_IDENTIFY))
        }
    }

    private fun getCameraPermission() {
        // If the user has denied before, the rationale dialog shows a message formatted with the
        // app name. The callback navigates exactly like the granted path when the camera is
        // allowed, and otherwise shows the shared permissions-denied dialog.
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA)
            .onExplainRequestReason { scope, deniedList ->
                val msg = getString(R.string.scan_permission_title, getString(R.string.app_name))
                val allow = getString(R.string.scan_permission_grant_allow)
                val deny = getString(R.string.scan_permission_grant_disallow)

                scope.showRequestReasonDialog(deniedList, msg, allow, deny)
            }
            .request { allGranted: Boolean, grantedList: List<String?>?, deniedList: List<String?>? ->
                if (allGranted) {
                    findNavController().navigate(GardenFragmentDirections.navigateToScan(ScanFragment.MODE_IDENTIFY))
                } else {
                    Utils.showPermissionsDeniedDialog(requireContext(), layoutInflater, true)
                }
            }
    }

    private fun searchPlantClicked() {
        findNavController().navigate(GardenFragmentDirections.navigateToSearchCategories())
    }

    private fun addReminderClicked() {
        findNavController().navigate(GardenFragmentDirections.navigateToSetReminder())
    }

    /**
     * Uses the same guard as addPlantClicked. Each of the three buttons runs its action, then
     * dismisses the sheet and clears optionsDialog.
     */
    fun showOptions(plant: MyPlant) {
        if (optionsDialog?.isShowing == true) {
            return
        }

        optionsDialog = BottomSheetDialog(requireContext())
        val binding = BottomsheetPlantOptionsBinding.inflate(layoutInflater, null, false)

        binding.title.text = getString(R.string.garden_plant_options_title, plant.name)

        binding.editName.setOnClickListener {
            editNameClicked(plant)
            optionsDialog?.dismiss()
            optionsDialog = null
        }

        binding.setReminder.setOnClickListener {
            setReminderClicked(plant)
            optionsDialog?.dismiss()
            optionsDialog = null
        }

        binding.remove.setOnClickListener {
            removePlantClicked(plant)
            optionsDialog?.dismiss()
            optionsDialog = null
        }

        optionsDialog?.setContentView(binding.root)
        optionsDialog?.setCanceledOnTouchOutside(true)
        optionsDialog?.setCancelable(true)
        optionsDialog?.show()
    }

    private fun editNameClicked(plant: MyPlant) {
        // A new rename dialog is built on every call, and no field guards against opening two.
        val dialog = AlertDialog.Builder(requireContext()).create()
        val dialogBinding = DialogRenamePlantBinding.inflate(layoutInflater)
        dialog.setView(dialogBinding.root)

        // Prefills the custom name if one is set, and otherwise the catalog plant's name.
        dialogBinding.nameEditText.setText(plant.name ?: plant.plant.name)

        // Show an error on the name field when it is erased
        dialogBinding.nameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // The error shows only when the field is completely empty.
                if (TextUtils.isEmpty(editable) ) {
                    dialogBinding.nameEditText.error =  getString(R.string.garden_plant_options_edit_name_error)
                }
            }
        })

        // Cancel button
        dialogBinding.close.setOnClickListener {
            dialog.dismiss()
        }

        // Save rename
        dialogBinding.save.setOnClickListener {
            val newName = dialogBinding.nameEditText.text.toString()

            // An empty name is rejected silently and the dialog stays open. A whitespace-only name
            // such as "  " has length 2, passes this check and gets saved.
            if (TextUtils.isEmpty(newName)) {
                return@setOnClickListener
            }

            // The update runs before sendGardenInfo in one IO block, so the sent information
            // includes the new name. The dialog closes right away without waiting for the save.
            viewLifecycleScopeLaunchWithCatchError {
                withContext(Dispatchers.IO) {
                    plantsRepo.updatePlantName(plant.id, newName)
                    plantsRepo.sendGardenInfo()
                }
            }

            dialog.dismiss()
        }

        // An outside touch cannot close the dialog, so it closes only through the close button or
        // a successful save.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // The transparent window background lets the layout's own background be the visible shape.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        /**
         * Dismiss keyboard focus when touch outside the editext
         */
        dialogBinding.root.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(dialogBinding.nameEditText.windowToken, 0)

                dialogBinding.nameEditText.clearFocus()
            }

            // Returning false leaves the touch unconsumed, so the hide-keyboard step adds to
            // normal handling instead of replacing it.
            return@setOnTouchListener false
        }
    }

    private fun setReminderClicked(plant: MyPlant) {
        // Only plantId is filled in. The other fields of the reminder keep their constructor
        // defaults for the setup screen.
        findNavController().navigate(GardenFragmentDirections.navigateToSetReminder(
            MyReminderEntity(
                plantId = plant.id
            )
        ))
    }

    private fun removePlantClicked(plant: MyPlant) {
        // Deletion runs at once, with no confirmation prompt. It passes both the garden entry id
        // and the catalog plant id, and sends the garden info only after the delete finishes.
        viewLifecycleScopeLaunchWithCatchError {
            withContext(Dispatchers.IO) {
                plantsRepo.deletePlant(plant.id, plant.plant.id)
                plantsRepo.sendGardenInfo()
            }
        }
    }

}
