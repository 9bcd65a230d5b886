/*
 * Shows one disease's details, loaded by the disease id passed in the navigation arguments. Once
 * the view exists, it loads the disease from the repository off the main thread, fills the views
 * on the main thread, and then records the disease in search history. Opening and closing the card
 * are tracked as analytics events, and the close button pops the back stack. Title and value rows
 * are built as coloured spans, and an empty value hides its row.
 */
package com.fenrotor.app.ui.pages.home.diagnose.search.details

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fenrotor.app.R
import com.fenrotor.app.data.local.db.disease.search.SearchDiseaseEntity
import com.fenrotor.app.data.remote.model.DiseaseDetails
import com.fenrotor.app.data.repository.PlantsRepository
import com.fenrotor.app.databinding.FragmentDiseaseDetailsBinding
import com.fenrotor.app.utils.AmplitudeManager
import com.fenrotor.app.utils.viewLifecycleScopeLaunchWithCatchError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class DiseaseDetailsFragment : Fragment() {

    /**
     * Assigned in onCreateView, so any access before that throws because it is lateinit.
     */
    private lateinit var vBinding: FragmentDiseaseDetailsBinding

    private val args: DiseaseDetailsFragmentArgs by navArgs()
    private val plantsRepo: PlantsRepository by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false lets the fragment manager attach the returned root itself.
        vBinding = FragmentDiseaseDetailsBinding.inflate(inflater, container, false)
        return vBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AmplitudeManager.trackDiagnoseCard("open")

        vBinding.close.setOnClickListener {
            AmplitudeManager.trackDiagnoseCard("closed")
            findNavController().popBackStack()
        }
        // The steps run in order, so a failure while loading skips both the view update and the
        // history save, and saving happens only after the views are filled.
        viewLifecycleScopeLaunchWithCatchError{
            val disease = withContext(Dispatchers.IO){
                plantsRepo.getDisease(args.diseaseId)
            }
            withContext(Dispatchers.Main){
                setDisease(disease)
            }
            // Remember the opened disease in the search history
            withContext(Dispatchers.IO){
                plantsRepo.saveSearchedDisease(SearchDiseaseEntity.from(disease))
            }
        }
    }

    /**
     * Must run on the main thread because it writes to views.
     */
    private fun setDisease(disease: DiseaseDetails){

        vBinding.imageSlider.setSliderAdapter(
            PlantImageAdapter(listOfNotNull(disease.imageUrl)),
            !disease.imageUrl.isNullOrEmpty() && disease.imageUrl.length < 1
        )

        vBinding.name.text = disease.name

        // An empty type or cause hides its row instead of showing a title with nothing after it.
        if (disease.type.isNotEmpty()) {
            formatDetail(
                vBinding.diseaseType,
                getString(R.string.disease_details_diagnosis_type_title),
                disease.type
            )
        }else{
            vBinding.diseaseType.visibility = View.GONE
        }

        if (disease.causedBy.isNotEmpty()) {
            formatDetail(
                vBinding.diagnosisType,
                getString(R.string.disease_details_caused_by_title),
                disease.causedBy
            )
        }else{
            vBinding.diagnosisType.visibility = View.GONE
        }

        // The four text sections are set as they come, with no empty check, so an empty value
        // leaves its view showing no text.
        vBinding.overview.text = disease.overview

        vBinding.causes.text = disease.causes

        vBinding.treatment.text = disease.treatment

        vBinding.prevention.text = disease.prevention
    }

    // Shows "title text" with the title in grey and the text in dark black
    private fun formatDetail(textView: TextView, title: String, text: String){
        // For example, title "Type:" and text "Fungal" give "Type: Fungal", so the title covers
        // indices 0 to 5 and indexOf finds the text at 6, ending at 12.
        val spannableString = SpannableString("$title $text")
        val titleStartIndex = spannableString.toString().indexOf(title)
        val titleEndIndex = titleStartIndex + title.length
        spannableString.setSpan(ForegroundColorSpan(textView.context.getColor(
            R.color.grey)), titleStartIndex, titleEndIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        val startTextIndex = spannableString.toString().indexOf(text)
        val endTextIndex = startTextIndex + text.length
        spannableString.setSpan(
            ForegroundColorSpan(textView.context.getColor(R.color.textDarkBlack)),
            startTextIndex, endTextIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // SPANNABLE buffer type keeps the coloured spans on the text shown.
        textView.setText(spannableString, TextView.BufferType.SPANNABLE)
    }
}
