/*
 * Routes a seek bar's progress to the icon edit sheet. For kind 3 the sheet's top value label
 * shows the raw progress, and its listener gets the radius as a fraction of the bar's maximum.
 * Other kinds and the touch callbacks do nothing.
 */
package seekbar;

import android.widget.SeekBar;

import app.iconedit.IconEditBottomSheet;

/** Seek bar listener; kind 3 is the icon sheet's top bar, the icon corner radius. */
public final class SeekBarChangeDispatcher implements SeekBar.OnSeekBarChangeListener {
    public final Object target;
    public final int kind;

    public SeekBarChangeDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (kind) {
            case 3: {
                IconEditBottomSheet sheet = (IconEditBottomSheet) target;
                sheet.binding.topValue.setText(String.valueOf(progress));
                // Float division: progress 30 of max 100 gives 0.3.
                sheet.listener.onRadiusChanged((float) progress / seekBar.getMax());
                break;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
