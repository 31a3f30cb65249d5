/*
 * Draws a pill-shaped hue strip and lets the user drag a thumb along it to pick a hue from 0 to
 * 360. Touches turn the finger's x into a stored hue and invalidate the view, and draw places the
 * thumb from that same hue with the inverse mapping. The listener hears of the colour only when
 * the gesture ends.
 */
package com.android.customization.model.color

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class ColorPickHueView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    View(context, attrs, defStyle) {
    /**
     * There is one stop per whole degree, at even positions from 0 to 1, so the strip runs through
     * every hue and back to red.
     */
    private val hueColors = IntArray(361)
    private val huePositions = FloatArray(361)
    private val path = Path()
    private val paint = Paint(1)

    /**
     * This is set only in init, so the thumb and the reported colour are always fully saturated.
     */
    private var saturation: Float
    private var hue = 0
    private var gradient: LinearGradient? = null
    var listener: ColorPickListener? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        for (i in 0..360) {
            hueColors[i] = Color.HSVToColor(floatArrayOf(i.toFloat(), 1.0f, 1.0f))
            huePositions[i] = i.toFloat() / 360.0f
        }
        this.saturation = 1.0f
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // The gradient is built on the first draw and then reused, so it keeps the size the view
        // had at that time. It runs diagonally from corner to corner.
        if (this.gradient == null) {
            this.gradient = LinearGradient(
                0.0f,
                0.0f,
                width.toFloat(),
                height.toFloat(),
                hueColors,
                huePositions,
                Shader.TileMode.CLAMP
            )
        }
        paint.style = Paint.Style.FILL
        path.reset()
        // Half the height rounds the ends: the pill is a rectangle between the two cap centres
        // plus a circle at each end.
        val pathRadius = (height.toFloat() / 2)
        path.addRect(
            pathRadius,
            0.0f,
            width.toFloat() - pathRadius,
            height.toFloat(),
            Path.Direction.CCW
        )
        path.addCircle(width - pathRadius, pathRadius, pathRadius, Path.Direction.CCW)
        path.addCircle(pathRadius, pathRadius, pathRadius, Path.Direction.CCW)
        paint.shader = this.gradient
        canvas.drawPath(path, paint)
        paint.shader = null
        // The thumb moves only between the cap centres. For example, width 300 and height 40 give
        // radius 20 and a track of 260, so hue 180 sits at x 150.
        val huex = pathRadius + ((width.toFloat() - (pathRadius * 2)) * (hue.toFloat() * 1.0f / 360))
        paint.color = Color.HSVToColor(floatArrayOf(hue.toFloat(), saturation, 1.0f))
        paint.style = Paint.Style.FILL
        // The fill is inset by 2 dp, and the 2 dp white ring drawn next is centred 1 dp in, so the
        // ring covers the gap out to the pill edge.
        canvas.drawCircle(
            huex,
            pathRadius,
            pathRadius - (2 * Resources.getSystem().displayMetrics.density),
            paint
        )
        paint.color = Color.WHITE
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2 * Resources.getSystem().displayMetrics.density
        canvas.drawCircle(
            huex,
            pathRadius,
            pathRadius - (1 * Resources.getSystem().displayMetrics.density),
            paint
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val pathRadius = (height.toFloat() / 2)
        // Masking drops the pointer index from the action. Here 0 is down and 2 is move, and both
        // only update the thumb.
        when (event.action and 255) {
            0, 2 -> {
                hue = (360 * ((event.x - pathRadius) / (width - (pathRadius * 2)))).toInt()
                if (hue < 0) {
                    hue = 0
                }
                if (hue > 360) {
                    hue = 360
                }
                invalidate()
                return true
            }

            // Action 1 is up and 3 is cancel; both commit, reporting the full-value colour at the
            // last x to the listener if one is set.
            1, 3 -> {
                hue = (360 * ((event.x - pathRadius) / (width - (pathRadius * 2)))).toInt()
                if (hue < 0) {
                    hue = 0
                }
                if (hue > 360) {
                    hue = 360
                }
                invalidate()
                listener?.onColorSelected(
                    Color.HSVToColor(
                        floatArrayOf(
                            hue.toFloat(),
                            saturation,
                            1.0f
                        )
                    )
                )
                return true
            }

            else -> return super.onTouchEvent(event)
        }
    }
}
