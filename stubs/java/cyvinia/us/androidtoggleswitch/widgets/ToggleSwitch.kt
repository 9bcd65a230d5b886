// Local stand-in for the toggle switch library (cyvinia.us.androidtoggleswitch.widgets), which is
// not served: a horizontal LinearLayout of two or three text toggles (labels from the XML attributes
// textToggleLeft, textToggleCenter and textToggleRight of the styleable ToggleSwitchOptions in the
// committed us.cyvinia.androidtoggleswitch.R, declared in stubs/res/values/toggleswitch_attrs.xml),
// one of them checked. Only the members the app calls: checkedTogglePosition and
// setOnToggleSwitchChangeListener.
package cyvinia.us.androidtoggleswitch.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import us.cyvinia.androidtoggleswitch.R

class ToggleSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val toggles = mutableListOf<TextView>()
    private val separators = mutableListOf<View>()
    private var listener: ((position: Int, isChecked: Boolean) -> Unit)? = null

    private val activeBgColor: Int
    private val activeTextColor: Int
    private val inactiveBgColor: Int
    private val inactiveTextColor: Int
    private val separatorColor: Int
    private val cornerRadius: Float

    /** The checked toggle, 0 for the left one; setting it does not call the change listener. */
    var checkedTogglePosition: Int = 0
        set(value) {
            field = value
            refresh()
        }

    init {
        orientation = HORIZONTAL
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.ToggleSwitchOptions, defStyleAttr, 0)
        val labels: List<String>
        val toggleWidth: Int
        val textSizePx: Float
        try {
            activeBgColor = a.getColor(R.styleable.ToggleSwitchOptions_activeBgColor, 0xFF1E88E5.toInt())
            activeTextColor = a.getColor(R.styleable.ToggleSwitchOptions_activeTextColor, 0xFFFFFFFF.toInt())
            inactiveBgColor = a.getColor(R.styleable.ToggleSwitchOptions_inactiveBgColor, 0xFFEEEEEE.toInt())
            inactiveTextColor = a.getColor(R.styleable.ToggleSwitchOptions_inactiveTextColor, 0xFF757575.toInt())
            separatorColor = a.getColor(R.styleable.ToggleSwitchOptions_separatorColor, 0xFFBDBDBD.toInt())
            cornerRadius = a.getDimension(R.styleable.ToggleSwitchOptions_cornerRadius, 0f)
            toggleWidth = a.getDimensionPixelSize(R.styleable.ToggleSwitchOptions_toggleWidth, 0)
            textSizePx = a.getDimension(R.styleable.ToggleSwitchOptions_android_textSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics))
            labels = listOfNotNull(
                a.getString(R.styleable.ToggleSwitchOptions_textToggleLeft) ?: "",
                a.getString(R.styleable.ToggleSwitchOptions_textToggleCenter),
                a.getString(R.styleable.ToggleSwitchOptions_textToggleRight) ?: ""
            )
        } finally {
            a.recycle()
        }

        labels.forEachIndexed { position, label ->
            if (position > 0) {
                val separator = View(context)
                separator.setBackgroundColor(separatorColor)
                addView(separator, LayoutParams(maxOf(1, density.toInt()), LayoutParams.MATCH_PARENT))
                separators += separator
            }
            val toggle = TextView(context)
            toggle.text = label
            toggle.gravity = Gravity.CENTER
            toggle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
            val padH = (12 * density).toInt()
            val padV = (6 * density).toInt()
            toggle.setPadding(padH, padV, padH, padV)
            toggle.isClickable = true
            toggle.setOnClickListener { select(position) }
            val params = if (toggleWidth > 0) LayoutParams(toggleWidth, LayoutParams.MATCH_PARENT)
            else LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            addView(toggle, params)
            toggles += toggle
        }
        refresh()
    }

    /** [listener] gets the newly checked position and true each time a tap checks another toggle. */
    fun setOnToggleSwitchChangeListener(listener: (position: Int, isChecked: Boolean) -> Unit) {
        this.listener = listener
    }

    private fun select(position: Int) {
        if (position == checkedTogglePosition) return
        checkedTogglePosition = position
        listener?.invoke(position, true)
    }

    private fun refresh() {
        val last = toggles.size - 1
        toggles.forEachIndexed { position, toggle ->
            val checked = position == checkedTogglePosition
            val left = if (position == 0) cornerRadius else 0f
            val right = if (position == last) cornerRadius else 0f
            toggle.background = GradientDrawable().apply {
                setColor(if (checked) activeBgColor else inactiveBgColor)
                cornerRadii = floatArrayOf(left, left, right, right, right, right, left, left)
            }
            toggle.setTextColor(if (checked) activeTextColor else inactiveTextColor)
            toggle.isSelected = checked
        }
        // A separator shows only between two unchecked toggles.
        separators.forEachIndexed { i, separator ->
            val touchesChecked = i == checkedTogglePosition || i + 1 == checkedTogglePosition
            separator.visibility = if (touchesChecked) View.INVISIBLE else View.VISIBLE
        }
    }
}
