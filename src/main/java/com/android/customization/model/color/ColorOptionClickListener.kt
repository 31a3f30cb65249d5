/*
 * Handles a tap on a colour option by either opening the custom colour picker sheet or editing the
 * presenter's selectedOptions list. Custom-type options go to ColorPickerDialogFragment and stop
 * there. Other options toggle in or out under the limit from maxSelectedColors. The option is then
 * recorded as the shared ColorPickerPresenter.pendingOption, and a ColorConfigTask is posted 100
 * ms later.
 */
package com.android.customization.model.color

import android.os.Handler
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import customization.CustomizationOption
import picker.OptionSelectListener
import com.welrovan.os14.launcher.R

class ColorOptionClickListener(
    private val presenter: ColorPickerPresenter,
    private val selectionCallback: ResultCallback
) : OptionSelectListener {

    override fun onOptionSelected(s: CustomizationOption) {
        val presenter = this.presenter
        val context = presenter.context
        val selectionCallback = this.selectionCallback

        if (s is ColorCustomOption) {
            // Assumes a non-empty list; an empty one throws here.
            val info = s.foregroundColors[0]
            if (TextUtils.equals(info.type, "color_custom")) {
                val supportFragmentManager = (context as AppCompatActivity).supportFragmentManager
                val selectionListener = ColorSelectionListener(
                    presenter,
                    info,
                    s,
                    selectionCallback
                )
                ColorPickerDialogFragment().apply {
                    listener = selectionListener
                }.show(supportFragmentManager!!, "ColorPickerBottomSheetFragment")
                return
            }
        }

        // A tap on the option whose change is still pending is ignored.
        if (ColorPickerPresenter.pendingOption === s) {
            return
        }

        val colorOption = s as ColorOption
        val selectedOptions = presenter.selectedOptions
        // Special options are never toggled off: tapping one that is already selected goes to the
        // else branch, which clears the list and adds it back.
        if (selectedOptions.contains(colorOption) && s !is SpecialColorOption) {
            selectedOptions.remove(colorOption)
            if (selectedOptions.size == 0) {
                // Falls back to the presenter's default option, so removing the last option does
                // not leave the selection empty.
                selectedOptions.add(presenter.defaultOption)
            }
        } else {
            // A lone special option is replaced by a normal one rather than joined by it.
            if (selectedOptions.size == 1 && selectedOptions[0] is SpecialColorOption) {
                selectedOptions.removeAt(0)
            }

            val selection = s is SpecialColorOption

            if (selection) {
                selectedOptions.clear()
            }
            val maxSelectionCount = com.bumptech.glide.BitmapUtils.maxSelectedColors(context)
            if (selectedOptions.size >= maxSelectionCount) {
                // With a limit of 1 the tap swaps the option, so [A] then B gives [B]. With a
                // limit of 3 and [A, B, C], tapping D shows a toast and returns before
                // pendingOption changes.
                if (selectedOptions.size == 1 && maxSelectionCount == 1) {
                    selectedOptions.removeAt(0)
                } else {
                    com.bumptech.glide.f_2.makeToast(
                        context,
                        0,
                        context.resources.getString(R.string.icon_shape_too_many_selected, maxSelectionCount)
                    ).show()
                    return
                }
            }
            selectedOptions.add(colorOption)
        }

        ColorPickerPresenter.pendingOption = colorOption
        val oldCallback = presenter.selectedHolder
        presenter.selectedHolder = selectionCallback
        Handler().postDelayed(
            ColorConfigTask(presenter, selectionCallback, 1, oldCallback),
            100
        )
    }

}
