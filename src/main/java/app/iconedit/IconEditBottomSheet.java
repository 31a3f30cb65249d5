/*
 * Bottom sheet with three seek bars for icon radius, offset and alpha, each wired to its own
 * change dispatcher and started at the value stored in default shared preferences. Callers set
 * layoutMode and listener around show; in mode 3 the top and middle rows are hidden.
 */
package app.iconedit;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.liveeffectlib.preview.PreviewSeekBarListener;

import databinding.IconEditSheetBinding;
import seekbar.SeekBarChangeDispatcher;
import seekbar.SeekBarValueDispatcher;

public final class IconEditBottomSheet extends BottomSheetDialogFragment {
    /**
     * Read in onCreateView: the value 3 hides the top and middle rows, and any other value shows
     * all three.
     */
    public int layoutMode = 0;
    public FloatValueListener listener;
    public IconEditSheetBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Dims the screen behind the sheet by only a tenth.
        dialog.getWindow().setDimAmount(0.1f);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = IconEditSheetBinding.inflate(inflater, container, false);

        if (layoutMode == 3) {
            binding.topTitle.setVisibility(View.GONE);
            binding.topValue.setVisibility(View.GONE);
            binding.topSeekBar.setVisibility(View.GONE);
            binding.middleTitle.setVisibility(View.GONE);
            binding.middleValue.setVisibility(View.GONE);
            binding.middleSeekBar.setVisibility(View.GONE);
        }

        // Listeners are attached before the progress is set, so the setProgress calls below reach
        // them as changes not made by the user.
        binding.topSeekBar.setOnSeekBarChangeListener(new SeekBarChangeDispatcher(this, 3));
        binding.middleSeekBar.setOnSeekBarChangeListener(new SeekBarValueDispatcher(this, 2));
        binding.bottomSeekBar.setOnSeekBarChangeListener(new PreviewSeekBarListener(this, 3));
        // The bars start at the stored values (as the launcher reads them: rounded, not set in, opaque).
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(inflater.getContext());
        // Progress is the stored fraction times the bar maximum, rounded: with a maximum of 100,
        // the default radius 1f gives 100 and a stored 0.37 gives 37.
        binding.topSeekBar.setProgress(Math.round(prefs.getFloat("icon_edit_radius", 1f) * binding.topSeekBar.getMax()));
        binding.middleSeekBar.setProgress(Math.round(prefs.getFloat("icon_edit_offset", 0f) * binding.middleSeekBar.getMax()));
        binding.bottomSeekBar.setProgress(Math.round(prefs.getFloat("icon_edit_alpha", 1f) * binding.bottomSeekBar.getMax()));
        return binding.getRoot();
    }
}
