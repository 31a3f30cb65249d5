package app.iconedit

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.wallpaper.picker.WallpaperRecommendSectionView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 承载推荐壁纸区块（WallpaperRecommendSectionView）的 BottomSheet。
 */
class RecommendSheetDialogFragment(
    val sectionView: WallpaperRecommendSectionView? = null
) : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The backdrop behind the sheet is dimmed to only 0.1 of full.
        dialog.window?.setDimAmount(0.1f)
        return dialog
    }

    /**
     * This returns the sectionView that was passed in rather than inflating a new view, so every
     * showing of the sheet reuses one instance. A sheet the system recreates (no-argument
     * constructor) shows its page's section.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val sectionView = sectionView ?: (requireParentFragment() as IconSettingsFragment).recommendSection
        // 视图可能仍挂在旧的父布局上，先移除再返回
        sectionView.parent?.let { (it as ViewGroup).removeView(sectionView) }
        return sectionView
    }
}
