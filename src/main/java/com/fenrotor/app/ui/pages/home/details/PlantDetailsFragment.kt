/*
 * Shows one catalogue plant loaded by id. onViewCreated wires the buttons, then a coroutine tied
 * to the view lifecycle reads the plant on the IO dispatcher, stores it in plant and fills every
 * section through setPlant. setPlant's helpers hide a care section or skip a detail row when its
 * text is empty, and map the three-valued Type to text and icons. Share and add to garden read the
 * stored plant, so taps before loading finishes do nothing. Adding to the garden saves the plant,
 * raises a counter in Prefs, reports that counter and moves to the garden screen.
 */
package com.fenrotor.app.ui.pages.home.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fenrotor.app.R
import com.fenrotor.app.data.local.db.plant.PlantEntity
import com.fenrotor.app.data.local.db.plant.search.SearchPlantEntity
import com.fenrotor.app.data.local.prefs.Prefs
import com.fenrotor.app.data.repository.PlantsRepository
import com.fenrotor.app.databinding.FragmentPlantDetailsBinding
import com.fenrotor.app.utils.AmplitudeManager
import com.fenrotor.app.utils.shareMsg
import com.fenrotor.app.utils.viewLifecycleScopeLaunchWithCatchError
import com.skydoves.expandablelayout.ExpandableLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/**
 * The plant card: the catalogue entry of args.plantId, with share and add to garden. With
 * saveToHistory the plant is also kept in the search history.
 */
class PlantDetailsFragment : Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var vBinding: FragmentPlantDetailsBinding

    /**
     * Holds plantId and saveToHistory, read lazily from the fragment's arguments on first use.
     */
    private val args: PlantDetailsFragmentArgs by navArgs()
    /**
     * The singleton registered in repositoryModule.
     */
    private val plantsRepo: PlantsRepository by inject()

    // Null until the plant has loaded; share and add to garden do nothing before that.
    private var plant: PlantEntity? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        vBinding = FragmentPlantDetailsBinding.inflate(inflater, container, false)
        return vBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vBinding.close.setOnClickListener {
            // Popping returns to whichever screen opened the card.
            findNavController().popBackStack()
        }
        vBinding.buttonShare.setOnClickListener { plant?.let { sharePlant(it) } }
        vBinding.buttonSaveToGarden.setOnClickListener { plant?.let { saveToGarden(it) } }

        // The view lifecycle scope cancels the load if the view is destroyed. The views are
        // touched only after withContext has returned to the launching context.
        viewLifecycleScopeLaunchWithCatchError {
            val plant = withContext(Dispatchers.IO) {
                plantsRepo.getPlant(args.plantId)
            }
            // The field is shadowed by the local val, hence the qualified name. It is stored
            // before setPlant so that share and add to garden work from this point on.
            this@PlantDetailsFragment.plant = plant
            setPlant(plant)
            // The history entry is written only after the card has been filled, so this write does
            // not hold up the display.
            if (args.saveToHistory) {
                withContext(Dispatchers.IO) {
                    plantsRepo.saveSearchedPlant(SearchPlantEntity.from(plant))
                }
            }
        }
    }

    private fun setPlant(plant: PlantEntity) {
        vBinding.imageSlider.setSliderAdapter(PlantImageAdapter(plant.imageUrls), true)

        vBinding.name.text = plant.name
        // A null synonym list gives an empty line; otherwise the names are joined with ", ", so
        // ["Pothos", "Devil's ivy"] shows as "Pothos, Devil's ivy".
        vBinding.commonText.text = plant.synonym?.joinToString() ?: ""
        vBinding.family.text = plant.family
        vBinding.overview.text = plant.overview
        // The text is set even when it is empty; only the container's visibility depends on it.
        vBinding.overviewContainer.isVisible = plant.overview.isNotEmpty()

        // Each call writes only its own section and hides it when its info string is empty, so the
        // order of these calls has no effect.
        setCareSection(vBinding.water, R.drawable.ic_plant_overview_water, R.string.plant_overview_water, plant.waterInfo)
        setCareSection(vBinding.sunlight, R.drawable.ic_plant_overview_sunlight, R.string.plant_overview_sunlight, plant.sunlightInfo)
        setCareSection(vBinding.light, R.drawable.ic_plant_overview_light, R.string.plant_overview_light, plant.lightInfo)
        setCareSection(vBinding.fertilizer, R.drawable.ic_plant_overview_fertilizer, R.string.plant_overview_fertilizer, plant.fertilizerInfo)
        setCareSection(vBinding.propagation, R.drawable.ic_plant_overview_propagation, R.string.plant_overview_propagation, plant.propagationInfo)
        setCareSection(vBinding.humidity, R.drawable.ic_plant_overview_humidity, R.string.plant_overview_humidity, plant.humidityInfo)
        setCareSection(vBinding.soil, R.drawable.ic_plant_overview_soil, R.string.plant_overview_soil, plant.soilInfo)
        setCareSection(vBinding.pruning, R.drawable.ic_plant_overview_pruning, R.string.plant_overview_pruning, plant.pruningInfo)
        setCareSection(vBinding.potting, R.drawable.ic_plant_overview_potting, R.string.plant_overview_potting, plant.pottingInfo)
        setCareSection(vBinding.pests, R.drawable.ic_plant_overview_pests, R.string.plant_overview_pests, plant.pestsInfo)
        setCareSection(vBinding.toxicity, R.drawable.ic_plant_overview_toxicity, R.string.plant_overview_toxicity, plant.toxicityInfo)

        // Difficulty "Easy" and "Hard" get their own look; any other value looks medium.
        vBinding.careDifficultContainer.isVisible = plant.careDifficulty.isNotEmpty()
        vBinding.careDifficultText.text = plant.careDifficulty
        // lowercase makes the match case-insensitive: "Easy" and "EASY" both get the low look,
        // while "Medium", "Moderate" or an empty string fall to medium.
        when (plant.careDifficulty.lowercase()) {
            "easy" -> setDifficulty(R.drawable.ic_care_level_low, R.drawable.background_difficult_low)
            "hard" -> setDifficulty(R.drawable.ic_care_level_hard, R.drawable.background_difficult_hard)
            else -> setDifficulty(R.drawable.ic_care_level_medium, R.drawable.background_difficult_medium)
        }

        vBinding.locationText.text = plant.location
        // The check ignores case, so "Indoor/Outdoor" gets the outdoor icon; every other value,
        // including an empty one, gets the indoor icon.
        vBinding.locationImage.setImageResource(
            if (plant.location.contains("outdoor", ignoreCase = true)) R.drawable.ic_outdoor else R.drawable.ic_indoor
        )

        // Rows with an empty value are left out.
        with(vBinding.additionalContainer) {
            // The container is cleared first, so a second setPlant call replaces the rows instead
            // of stacking duplicates.
            removeAllViews()
            addDetail(this, R.drawable.ic_plant_details_lighting, R.string.plant_detail_lighting, plant.lighting)
            addDetail(this, R.drawable.ic_plant_details_humidity, R.string.plant_detail_humidity, plant.humidity)
            addDetail(this, R.drawable.ic_plant_details_temperature, R.string.plant_detail_temperature, plant.tempInfo)
            addDetail(this, R.drawable.ic_plant_details_mature_size, R.string.plant_detail_mature_size, plant.matureSize)
            addDetail(this, R.drawable.ic_plant_details_zone, R.string.plant_detail_hardiness_zones, plant.hardinessZones)
            addDetail(this, R.drawable.ic_plant_details_soil_type, R.string.plant_detail_soil_type, plant.soilType)
            addDetail(this, R.drawable.ic_plant_details_soil_ph, R.string.plant_detail_soil_ph, plant.soilPh)
            // typeText maps UNDEFINED to an empty string, so these three rows appear only for TRUE
            // (yes) or FALSE (no).
            addDetail(this, R.drawable.ic_plant_details_flowering, R.string.plant_detail_flowering, typeText(plant.floweringType))
            addDetail(this, R.drawable.ic_plant_details_edible, R.string.plant_detail_edible, typeText(plant.edibleType))
            addDetail(this, R.drawable.ic_plant_details_medicinal, R.string.plant_detail_medicinal, typeText(plant.medicinalType))
        }

        with(vBinding.poisonousContainer) {
            // toxicityText maps UNDEFINED to its own string rather than an empty one, so an
            // unknown toxicity still gets a row here.
            removeAllViews()
            addDetail(this, toxicityImage(plant.humanToxicType), R.string.plant_details_tox_people, toxicityText(plant.humanToxicType))
            addDetail(this, toxicityImage(plant.petToxicType), R.string.plant_details_tox_animals, toxicityText(plant.petToxicType))
        }
    }

    /** The section's header shows the icon and title and toggles the text below it; an empty text hides the section. */
    private fun setCareSection(section: ExpandableLayout, imageId: Int, titleId: Int, text: String) {
        // The views inside are filled even when the section is hidden.
        section.isVisible = text.isNotEmpty()
        // parentLayout is the header and secondLayout the body. If they lack the ids image, title
        // and text, findViewById returns null and the call throws.
        section.parentLayout.findViewById<ImageView>(R.id.image).setImageResource(imageId)
        section.parentLayout.findViewById<TextView>(R.id.title).text = getString(titleId)
        section.secondLayout.findViewById<TextView>(R.id.text).text = text
        // setOnClickListener replaces any earlier listener, so repeated setPlant calls do not
        // stack toggles.
        section.parentLayout.setOnClickListener {
            section.toggleLayout()
        }
    }

    /**
     * Each difficulty branch goes through here, so the icon and the container background always
     * change together.
     */
    private fun setDifficulty(imageId: Int, backgroundId: Int) {
        vBinding.careDifficultImage.setImageResource(imageId)
        vBinding.careDifficultContainer.setBackgroundResource(backgroundId)
    }

    private fun addDetail(container: LinearLayout, imageId: Int, titleId: Int, value: String) {
        // An empty value adds nothing, so the container holds only rows that have data.
        if (value.isEmpty()) return
        // The container supplies layout params, but the row is attached only by addView below.
        val row = layoutInflater.inflate(R.layout.item_plant_detail, container, false)
        row.findViewById<ImageView>(R.id.image).setImageResource(imageId)
        row.findViewById<TextView>(R.id.title).text = getString(titleId)
        row.findViewById<TextView>(R.id.value).text = value
        container.addView(row)
    }

    /**
     * UNDEFINED becomes an empty string so that addDetail leaves the row out.
     */
    private fun typeText(type: PlantEntity.Type): String = when (type) {
        PlantEntity.Type.TRUE -> getString(R.string.yes)
        PlantEntity.Type.FALSE -> getString(R.string.no)
        PlantEntity.Type.UNDEFINED -> ""
    }

    private fun toxicityText(type: PlantEntity.Type): String = when (type) {
        PlantEntity.Type.TRUE -> getString(R.string.plant_details_tox)
        PlantEntity.Type.FALSE -> getString(R.string.plant_details_non_tox)
        PlantEntity.Type.UNDEFINED -> getString(R.string.plant_details_tox_unknown)
    }

    /**
     * Only TRUE gets the toxic icon; FALSE and UNDEFINED share the normal one.
     */
    private fun toxicityImage(type: PlantEntity.Type): Int =
        if (type == PlantEntity.Type.TRUE) R.drawable.ic_toxicity_toxic else R.drawable.ic_toxicity_normal

    private fun sharePlant(plant: PlantEntity) {
        // The shared text is the plant_details_share_text format string filled with the plant's
        // name.
        requireContext().shareMsg(
            getString(R.string.plant_details_share_action),
            plant.name,
            getString(R.string.plant_details_share_text, plant.name),
            null
        )
    }

    private fun saveToGarden(plant: PlantEntity) {
        viewLifecycleScopeLaunchWithCatchError {
            withContext(Dispatchers.IO) {
                // The counter and the navigation below run only after savePlant has returned.
                plantsRepo.savePlant(plant)
            }
            // requireContext throws if the fragment has been detached by the time the save
            // finishes.
            val prefs = Prefs(requireContext())
            prefs.incrementAddToGardenCounter()
            // The value reported is the one read back after the increment.
            AmplitudeManager.trackAddToGarden(prefs.addToGardenCounter)
            // A second tap that lands after the first one has left the card does not navigate again.
            val navController = findNavController()
            // A null current destination also fails this check, so nothing navigates.
            if (navController.currentDestination?.id == R.id.nav_plant_details) {
                navController.navigate(PlantDetailsFragmentDirections.navigateToGarden())
            }
        }
    }
}
