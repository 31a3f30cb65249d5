/*
 * Draws a pill-shaped saturation strip for one hue and lets the user drag a thumb to pick a
 * saturation, stored as a whole number from 0 to 100. Setting hue repaints the strip, since draw
 * rebuilds its gradient from hsv every time. Touch maps x to that number, draw maps it back to a
 * thumb position, and satValue and the listener turn it into a colour.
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

class ColorPickSatView : View {
    private val positions = floatArrayOf(0.0f, 1.0f)
    /**
     * On each draw this is filled with the hue at saturation 1.0 and at 0.3, which are the colours
     * at the strip's two ends.
     */
    private val colors = IntArray(2)
    private val paint: Paint
    private val path: Path
    /**
     * Hue 200 until the hue strip's pick (hue); value 1.0. Saturation is picked here.
     */
    private val hsv = floatArrayOf(200.0f, 0.8f, 1.0f)
    private var gradient: LinearGradient? = null
    /**
     * This is a percentage along the track, 0 at the left cap centre and 100 at the right one, not
     * a saturation itself.
     */
    private var saturation: Int= 0

    var listener: ColorPickListener? = null

    /** The hue the strip shows, picked on the hue strip. */
    var hue: Float
        get() = hsv[0]
        set(value) {
            hsv[0] = value
            // Without invalidate, the strip would keep showing the old hue until something else
            // redrew the view.
            invalidate()
        }

    /** The colour at the picked saturation, as the strip shows it: 1.0 at the left to 0.3 at the right. */
    val satValue: Int
        get() = Color.HSVToColor(floatArrayOf(hsv[0], 1 - (saturation * 1.0f / 100) * 0.7f, hsv[2]))

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        this.paint = Paint(1)
        this.path = Path()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        colors[0] = Color.HSVToColor(floatArrayOf(hsv[0], 1.0f, hsv[2]))
        colors[1] = Color.HSVToColor(floatArrayOf(hsv[0], 0.3f, hsv[2]))
        // The gradient is rebuilt on every draw, so it follows changes to both hue and size.
        this.gradient = LinearGradient(
            0.0f,
            0.0f,
            width.toFloat(),
            height.toFloat(),
            colors,
            positions,
            Shader.TileMode.CLAMP
        )
        paint.style = Paint.Style.FILL
        path.reset()
        // Half the height rounds the ends: the pill is a rectangle between the cap centres plus an
        // end circle on each side.
        val pathRadius = (height.toFloat() / 2)
        path.addRect(
            pathRadius,
            0.0f,
            width.toFloat() - pathRadius,
            height.toFloat(),
            Path.Direction.CCW
        )
        path.addCircle(width.toFloat() - pathRadius, pathRadius, pathRadius, Path.Direction.CCW)
        path.addCircle(pathRadius, pathRadius, pathRadius, Path.Direction.CCW)
        paint.shader = this.gradient
        canvas.drawPath(path, paint)
        paint.shader = null
        paint.color = Color.WHITE
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2 * Resources.getSystem().displayMetrics.density
        // For example, width 300 and height 40 give radius 20 and a track of 260, so saturation 25
        // puts the thumb at x 85.
        val satX = (pathRadius + ((width.toFloat() - (2 * pathRadius)) * (saturation.toFloat() * 1.0f / 100)))
        canvas.drawCircle(
            satX,
            pathRadius,
            pathRadius - (1 * Resources.getSystem().displayMetrics.density),
            paint
        )
        // This uses the same formula as satValue: 25 gives 1 - 0.25 * 0.7 = 0.825, so the fill
        // shows the picked colour.
        paint.color = Color.HSVToColor(floatArrayOf(hsv[0], 1 - (saturation * 1.0f / 100) * 0.7f, hsv[2]))
        paint.style = Paint.Style.FILL
        canvas.drawCircle(satX, pathRadius, pathRadius - (2 * Resources.getSystem().displayMetrics.density), paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val pathRadius = (height.toFloat() / 2)
        // Masking with 255 drops the pointer index from the action. The codes are 0 for down, 1
        // for up, 2 for move and 3 for cancel.
        when (event.action and 255) {
            0 -> {
                // This is the inverse of the thumb mapping, truncated and clamped to 0..100, so x
                // 85 with the sizes above gives 25. A down event only moves the thumb.
                saturation = (100 * ((event.x - pathRadius) / (width - (2 * pathRadius)))).toInt()
                if (saturation < 0) {
                    saturation = 0
                }
                if (saturation > 100) {
                    saturation = 100
                }
                invalidate()
                return true
            }

            // Up and cancel both commit the value at the last x.
            1, 3 -> {
                saturation = (100 * ((event.x - pathRadius) / (width - (2 * pathRadius)))).toInt()
                if (saturation < 0) {
                    saturation = 0
                }
                if (saturation > 100) {
                    saturation = 100
                }
                invalidate()
                // The reported saturation is the one the strip and thumb show: 1.0 at the left to
                // 0.3 at the right; 50 gives 0.65.
                listener?.onColorSelected(Color.HSVToColor(floatArrayOf(hsv[0], 1 - (saturation * 1.0f / 100) * 0.7f, hsv[2])))
                return true
            }

            // Move updates the thumb the same way down does, without telling the listener.
            2 -> {
                saturation = (100 * ((event.x - pathRadius) / (width - (2 * pathRadius)))).toInt()
                if (saturation < 0) {
                    saturation = 0
                }
                if (saturation > 100) {
                    saturation = 100
                    invalidate()
                    return true
                }
                invalidate()
                return true
            }

            else -> return super.onTouchEvent(event)
        }
    }
}
