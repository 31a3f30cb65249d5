/*
 * Tests colour-picking pieces under Robolectric. In the bottom sheet, hue and saturation touches
 * call its listener. ColorPalette counts normalized colours. ColorApplyCallback.onSuccess updates
 * the presenter and notifies every section's adapter. Adapters here only count whole-set change
 * notifications.
 */
package com.android.customization.model.color;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {

    /** Counts how often a section is redrawn. */
    private static final class CountingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Only onChanged is counted, so only whole-set notifications add to it; range
         * notifications leave it at 0.
         */
        int redraws;

        CountingAdapter() {
            registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    redraws++;
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Never called, since getItemCount returns 0 and no views are bound.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 0;
        }
    }

    @Test
    public void aHuePickInTheSheetReachesItsListener() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Integer> picked = new ArrayList<>();
        ColorPickerDialogFragment sheet = new ColorPickerDialogFragment();
        // Each colour the sheet reports is appended, in order.
        sheet.setListener(picked::add);
        sheet.show(activity.getSupportFragmentManager(), "ColorPickerBottomSheetFragment");
        // Idling runs the fragment transaction, so the dialog and its views exist before the
        // lookups.
        shadowOf(Looper.getMainLooper()).idle();

        ColorPickHueView hue = sheet.getDialog().findViewById(com.welrovan.os14.launcher.R.id.hue_view);
        // The layout width is what the touch x is divided by: 200 / 400 × 360 = 180.
        hue.layout(0, 0, 400, 40);
        // x 200 on a 400 x 40 strip is hue 180; the saturation strip, at its left, gives it fully saturated.
        hue.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 20, 0));
        // The middle of the saturation strip is the colour it shows there: 0.65.
        ColorPickSatView sat = sheet.getDialog().findViewById(com.welrovan.os14.launcher.R.id.sat_view);
        sat.layout(0, 0, 400, 40);
        sat.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 20, 0));

        // Two picks in touch order: the hue at full saturation, then the same hue at 0.65.
        assertEquals(Arrays.asList(Color.HSVToColor(new float[]{180, 1, 1}), Color.HSVToColor(new float[]{180, 0.65f, 1})), picked);
    }

    @Test
    public void paletteCountsNormalizedColors() {
        // Worked: 0xFF112233 twice plus 0xD1112233 (alpha 209) gives 3 of 0xFF112233; 0xD1123456
        // becomes 0xFF123456, once; 0x10FFFFFF and 0x90FFFFFF both become 0, twice. As signed ints
        // both opaque colours are negative, so they sort before 0.
        ColorPalette palette = new ColorPalette(new int[]{0xFF112233, 0x10FFFFFF, 0xFF112233, 0xD1123456, 0x90FFFFFF, 0xD1112233});

        // Alpha above 208 becomes opaque, the rest transparent black; each colour takes one slot, sorted.
        assertEquals(3, palette.count);
        assertArrayEquals(new int[]{0xFF112233, 0xFF123456, 0}, (int[]) palette.colors);
        assertArrayEquals(new int[]{3, 1, 2}, (int[]) palette.counts);
    }

    @Test
    public void anAppliedSpecialOptionRedrawsEverySection() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        SpecialColorOption off = new SpecialColorOption(0);
        ColorPickerPresenter presenter = new ColorPickerPresenter(RuntimeEnvironment.getApplication(),
                new ColorDbHolder(RuntimeEnvironment.getApplication(), resolver, false), off);
        // The special option is the selected one, and the target is the selected section of two.
        presenter.selectedOptions.add(off);
        CountingAdapter targetAdapter = new CountingAdapter();
        CountingAdapter otherAdapter = new CountingAdapter();
        ResultCallback target = new ResultCallback(new ArrayList(), targetAdapter);
        ResultCallback other = new ResultCallback(new ArrayList(), otherAdapter);
        presenter.holders.add(target);
        presenter.holders.add(other);
        presenter.selectedHolder = target;
        ColorPickerPresenter.pendingOption = off;

        // onSuccess posts its work, so the main looper is idled before the checks: the success
        // flag is set, the target shares selectedOptions, each section is redrawn once and
        // pendingOption is cleared.
        new ColorApplyCallback(presenter, target, null).onSuccess();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(presenter.applySuccess.getLiveData().getValue());
        assertSame(presenter.selectedOptions, target.options);
        assertEquals(1, targetAdapter.redraws);
        assertEquals(1, otherAdapter.redraws);
        assertNull(ColorPickerPresenter.pendingOption);
    }
}
