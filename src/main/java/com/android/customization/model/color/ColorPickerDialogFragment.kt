package com.android.customization.model.color

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The layout goes to the superclass constructor, so super.onCreateView inflates it.
 */
class ColorPickerDialogFragment : BottomSheetDialogFragment(R.layout.color_bottomsheet_dialog) {

    private lateinit var colorHubView: ColorPickHueView
    private lateinit var satView: ColorPickSatView
    var listener: ColorPickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Assumes the dialog already has a window; the dim behind the sheet is kept light at
            // 0.1.
            window!!.setDimAmount(0.1f)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The views are looked up only when the superclass returns a view; otherwise the lateinit
        // fields stay unset and reading them throws.
        return super.onCreateView(inflater, container, savedInstanceState)?.also {
            colorHubView = it.findViewById(R.id.hue_view)
            satView = it.findViewById(R.id.sat_view)
            // Hue and saturation pickers report through the same listener
            val pickListener = object : ColorPickListener {
                override fun onHuePick(hue: Float) {
                    listener?.onSatPick(satView.satValue)
                }
            }
            colorHubView.listener = pickListener
            satView.listener = pickListener
        }
    }
}
