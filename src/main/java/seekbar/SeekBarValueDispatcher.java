/*
 * Routes a seek bar's progress to the icon edit sheet. For kind 2 the sheet's middle value label
 * shows the raw progress, and its listener gets the offset as a fraction of the bar's maximum.
 * Other kinds and the touch callbacks do nothing.
 */
package seekbar;

import android.widget.SeekBar;

import app.iconedit.IconEditBottomSheet;

/** Seek bar listener; kind 2 is the icon sheet's middle bar, the icon offset. */
public final class SeekBarValueDispatcher implements SeekBar.OnSeekBarChangeListener {
    public final Object target;
    public final int kind;

    public SeekBarValueDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (kind) {
            case 2: {
                IconEditBottomSheet sheet = (IconEditBottomSheet) target;
                sheet.binding.middleValue.setText(String.valueOf(progress));
                // Float division: progress 25 of max 50 gives 0.5.
                sheet.listener.onOffsetChanged((float) progress / seekBar.getMax());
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
