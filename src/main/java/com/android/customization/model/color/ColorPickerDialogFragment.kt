/*
 * Shows a bottom sheet with a hue strip and a saturation strip, and reports a pick on either one
 * to the external listener as a saturation pick. Both strips share one internal ColorPickListener.
 * A selected colour is split into HSV, its hue is pushed into the saturation strip, and the
 * strip's current satValue is sent on. Picks are dropped while listener is null.
 */
package com.android.customization.model.color

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrovan.os14.launcher.R

class ColorPickerDialogFragment : BottomSheetDialogFragment() {

    /**
     * Bound in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var colorHubView: ColorPickHueView
    private lateinit var satView: ColorPickSatView
    var listener: ColorPickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Keeps the screen behind the sheet only lightly dimmed.
            window!!.setDimAmount(0.1f)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.color_bottomsheet_dialog, container, false).also {
            colorHubView = it.requireViewById<ColorPickHueView>(R.id.hue_view)
            satView = it.requireViewById<ColorPickSatView>(R.id.sat_view)
            // Hue and saturation pickers report through the same listener
            val pickListener = object : ColorPickListener {
                override fun onHuePick(hue: Float) {
                    // The hue argument is unused; the value passed on is the saturation strip's
                    // current satValue.
                    listener?.onSatPick(satView.satValue)
                }

                // Either strip's colour: the saturation strip takes its hue (its own pick keeps
                // it) and gives the colour at its saturation.
                override fun onColorSelected(color: Int) {
                    val hsv = FloatArray(3)
                    Color.colorToHSV(color, hsv)
                    satView.hue = hsv[0]
                    onHuePick(hsv[0])
                }
            }
            colorHubView.listener = pickListener
            satView.listener = pickListener
        }
    }
}
