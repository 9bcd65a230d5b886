// Local stand-in for the image slider library (com.smarteist.autoimageslider), which is not served:
// a FrameLayout holding a ViewPager2 that shows the slides of a SliderViewAdapter, one page each,
// with a row of dots drawn at the bottom while there is more than one slide. Only the member the
// app calls: setSliderAdapter(adapter, infiniteAdapter).
package com.smarteist.autoimageslider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class SliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val pager = ViewPager2(context)
    private var slideCount = 0
    private val density = resources.displayMetrics.density
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = invalidate()
        })
        setWillNotDraw(false)
    }

    /**
     * Shows [sliderAdapter]'s slides. With [infiniteAdapter] and two or more slides, paging wraps
     * around in both directions (the first slide follows the last).
     */
    fun setSliderAdapter(sliderAdapter: SliderViewAdapter<*>, infiniteAdapter: Boolean) {
        slideCount = sliderAdapter.getCount()
        val loop = infiniteAdapter && slideCount > 1
        pager.adapter = Pages(sliderAdapter, loop)
        // Start in the middle of the looped range, on slide 0, so both directions have room.
        pager.setCurrentItem(if (loop) LOOPS / 2 * slideCount else 0, false)
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (slideCount < 2) return
        val current = pager.currentItem % slideCount
        val radius = 3 * density
        val gap = 10 * density
        val startX = width / 2f - gap * (slideCount - 1) / 2f
        val y = height - 12 * density
        for (i in 0 until slideCount) {
            dotPaint.color = if (i == current) Color.WHITE else 0x80FFFFFF.toInt()
            canvas.drawCircle(startX + i * gap, y, radius, dotPaint)
        }
    }

    /** Hands the slider adapter's holders to ViewPager2, each inside a page that fills the pager. */
    private class Pages(
        private val slides: SliderViewAdapter<*>,
        private val loop: Boolean
    ) : RecyclerView.Adapter<Pages.Page>() {

        class Page(val frame: FrameLayout, val holder: SliderViewAdapter.ViewHolder) :
            RecyclerView.ViewHolder(frame)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Page {
            val frame = FrameLayout(parent.context)
            frame.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT
            )
            val holder = slides.createHolder(frame)
            frame.addView(
                holder.slideView,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            )
            return Page(frame, holder)
        }

        override fun onBindViewHolder(page: Page, position: Int) {
            slides.bindHolder(page.holder, position % slides.getCount())
        }

        override fun getItemCount(): Int {
            val count = slides.getCount()
            return if (loop) count * LOOPS else count
        }
    }

    private companion object {
        /** How many times the slides repeat when paging wraps around. */
        const val LOOPS = 1000
    }
}
