/*
 * Builds the explore home screen and routes its taps to other destinations. onCreateView inflates
 * the binding, adds the two tool tiles and shows the how-it-works prompt only while the stored
 * flag says it hasn't been opened. onViewCreated wires the click handlers, refreshes the
 * categories, rebuilds the category list on every emission and loads the avatar. A light-meter tap
 * passes a paid check and then a camera-permission check before navigating; the other tool
 * navigates directly.
 */
package com.fenrotor.app.ui.pages.home.explore

import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import coil.imageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.transform.CircleCropTransformation
import com.permissionx.guolindev.PermissionX
import com.fenrotor.app.R
import com.fenrotor.app.data.local.db.category.PlantCategoryEntity
import com.fenrotor.app.data.local.prefs.Prefs
import com.fenrotor.app.data.repository.PlantsRepository
import com.fenrotor.app.databinding.FragmentExploreBinding
import com.fenrotor.app.databinding.ItemCategoryBinding
import com.fenrotor.app.databinding.ItemToolBinding
import com.fenrotor.app.utils.AmplitudeManager
import com.fenrotor.app.utils.Utils
import com.fenrotor.app.utils.formatCategoryName
import com.fenrotor.app.utils.viewLifecycleScopeLaunchWithCatchError
import org.koin.android.ext.android.inject

class ExploreFragment : Fragment() {

    /**
     * Assigned in onCreateView, so onViewCreated and every click handler rely on that having run
     * first; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var vBinding: FragmentExploreBinding

    /**
     * Resolved by Koin lazily, on first access inside onViewCreated.
     */
    private val plantsRepo: PlantsRepository by inject()

    private var clickCount = 0
    private val maxClicks = 10
    private val resetDelay = 1000L // 1 second
    private val handler = Handler(Looper.getMainLooper())
    private val resetRunnable = Runnable { clickCount = 0 }

    /**
     * Passed into addToolView and matched in onToolSelected, where any value other than
     * LIGHT_METER falls through to the water calculator.
     */
    object ToolType {
        const val LIGHT_METER = 1
        const val WATER_CALCULATOR = 2
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment returns the root view itself and the
        // container attaches it.
        vBinding = FragmentExploreBinding.inflate(inflater, container, false)

        val lightString = getString(R.string.explore_tool_light)
        addToolView(inflater, lightString, R.drawable.ic_tool_light, ToolType.LIGHT_METER)
        val waterCalcString = getString(R.string.explore_tool_watering)
        addToolView(inflater, waterCalcString, R.drawable.ic_tool_water_calc, ToolType.WATER_CALCULATOR)
        // The prompt shows while isHiwTutorialPassed is false; after the first tap on it the flag
        // stays true, so later creations keep it hidden.
        setIdentifyManualVisible(!Prefs(requireContext()).isHiwTutorialPassed)

        return vBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vBinding.editTextSearch.setOnClickListener { navigateToSearch() }
        vBinding.identifyPlantTutorial.root.setOnClickListener { onIdentifyManualClicked() }
        vBinding.imageProfile.setOnClickListener { onImageProfileClicked() }

        // Observation is registered only after updateCategories has returned inside the same
        // launched block.
        viewLifecycleScopeLaunchWithCatchError {
            plantsRepo.updateCategories()
            plantsRepo.observeCategories().observe(viewLifecycleOwner) { categories ->
                vBinding.categoriesContainer.removeAllViews()
                if (!categories.isNullOrEmpty()) {
                    categories.forEach { addCategoryView(layoutInflater, it) }
                }
            }
        }

        // A null profile or a null avatar both reach the default-icon branch of fillUser.
        fillUser(plantsRepo.getUserProfile()?.avatar)
    }

    /**
     * The avatar is Base64 text decoded into bytes for Coil. Malformed text makes Base64.decode
     * throw IllegalArgumentException, which the catch turns into the default icon, while failures
     * during loading arrive later through onError.
     */
    private fun fillUser(avatar: String?) {
        if (avatar.isNullOrEmpty()) {
            vBinding.imageProfile.setImageDrawable(requireContext().getDrawable(R.drawable.ic_profile))
            return
        }

        try {
            val imageBytes = Base64.decode(avatar, Base64.DEFAULT)

            val target = vBinding.imageProfile

            val imageLoader = target.context.imageLoader
            val request = ImageRequest.Builder(target.context)
                .data(imageBytes)
                .target(target)
                .listener(object : ImageRequest.Listener {
                    override fun onStart(request: ImageRequest) {}
                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {}

                    // The request runs asynchronously, so its errors surface here rather than in
                    // the surrounding try block.
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        result.throwable.printStackTrace()
                        vBinding.imageProfile.setImageDrawable(requireContext().getDrawable(R.drawable.ic_profile))
                    }
                })
                .transformations(CircleCropTransformation())
                .build()
            // enqueue returns at once; the image and the circle crop are applied when loading
            // completes.
            imageLoader.enqueue(request)
        } catch (exception: Exception) {
            vBinding.imageProfile.setImageDrawable(requireContext().getDrawable(R.drawable.ic_profile))
        }
    }

    private fun onIdentifyManualClicked() {
        // The flag is saved before navigating so a recreated view starts with the prompt hidden,
        // while the call below hides it on the current view.
        Prefs(requireContext()).isHiwTutorialPassed = true
        findNavController().navigate(ExploreFragmentDirections.navigateToHowItWorks())
        setIdentifyManualVisible(false)
    }

    private fun onImageProfileClicked() {
        findNavController().navigate(ExploreFragmentDirections.navigateToProfile())
    }

    private fun setIdentifyManualVisible(visible: Boolean) {
        if (visible) {
            vBinding.getStartedContainer.visibility = View.VISIBLE
            vBinding.identifyPlantTutorial.root.visibility = View.VISIBLE
        } else {
            vBinding.getStartedContainer.visibility = View.GONE
            vBinding.identifyPlantTutorial.root.visibility = View.GONE
        }
    }

    private fun addCategoryView(inflater: LayoutInflater, category: PlantCategoryEntity) {
        // attachToRoot is true, so each row is appended immediately, in list order.
        val categoryBinding = ItemCategoryBinding.inflate(inflater, vBinding.categoriesContainer, true)
        categoryBinding.categoryName.text = category.name.formatCategoryName()

        val imageView = categoryBinding.categoryImage
        val imageUrl = category.horizontalImage

        val imageLoader = imageView.context.imageLoader
        val request = ImageRequest.Builder(imageView.context)
            .data(imageUrl)
            .target(imageView)
            .build()
        imageLoader.enqueue(request)

        categoryBinding.root.setOnClickListener { onPlantCategorySelected(category) }
    }

    private fun onPlantCategorySelected(category: PlantCategoryEntity) {
        // Tracking happens before the guard, so taps that are then ignored are still counted.
        AmplitudeManager.trackTapCategory(category.name)
        val controller = findNavController()
        // Navigation runs only from nav_explore; a second quick tap after the destination has
        // already changed is dropped instead of firing an action from the wrong destination.
        if (controller.currentDestination == null || controller.currentDestination?.id != R.id.nav_explore) return
        controller.navigate(ExploreFragmentDirections.navigateToSearchCategories(category))
    }

    private fun addToolView(inflater: LayoutInflater, name: String, image: Int, type: Int) {
        // Tiles appear in call order, so light comes before watering.
        val toolBinding = ItemToolBinding.inflate(inflater, vBinding.toolsContainer, true)
        toolBinding.toolName.text = name
        toolBinding.imageTool.setImageResource(image)

        toolBinding.root.setOnClickListener { onToolSelected(type) }
    }

    private fun onToolSelected(type: Int) {
        when (type) {
            ToolType.LIGHT_METER -> {
                // Users who aren't paid go to the paywall with the "light_meter" argument,
                // whatever the camera permission state is.
                if (!Prefs(requireContext()).paid) {
                    findNavController().navigate(ExploreFragmentDirections.navigateToPaywallPremium("light_meter"))
                } else {
                    // If the permission is already granted, the light meter opens without any
                    // dialog.
                    if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        getCameraPermission()

                    } else findNavController().navigate(ExploreFragmentDirections.navigateToLightMeter()) }
            }

            else -> findNavController().navigate(ExploreFragmentDirections.navigateToWaterCalculator())
        }
    }

    private fun getCameraPermission() {
        // PermissionX shows the reason dialog with these strings when a rationale is needed, and
        // the request callback reports allGranted only when the camera permission was granted.
        PermissionX.init(this)
            .permissions(android.Manifest.permission.CAMERA)
            .onExplainRequestReason { explainScope, deniedList ->
                explainScope.showRequestReasonDialog(
                    deniedList,
                    getString(R.string.light_meter_permission_title, getString(R.string.app_name)),
                    getString(R.string.scan_permission_grant_allow),
                    getString(R.string.scan_permission_grant_disallow)
                )
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    findNavController().navigate(ExploreFragmentDirections.navigateToLightMeter())

                } else {
                    // Denial leaves the user on this screen with the dialog from Utils.
                    Utils.showPermissionsDeniedDialog(requireContext(), layoutInflater, false)
                }
            }
    }

    private fun navigateToSearch() {
        // The search destination is opened without a category, unlike the category tap path.
        AmplitudeManager.trackTapSearch()
        findNavController().navigate(ExploreFragmentDirections.navigateToSearchCategories())
    }

}
