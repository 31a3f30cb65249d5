/*
 * Follows an icon's picture change from end to end: a long press in the page-edit panel, the
 * dialog's neutral button, the edit activity's pick, the crop request, and the result handed back
 * to the launcher. Each activity hop is simulated by taking the intent started for a result and
 * feeding a result back. The results come first from the picker, then from the crop, then from the
 * edit activity to the launcher. Native graphics mode is used so the bitmap pixels are real and
 * the final colour can be read.
 */
package com.welrovan.editlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.welrovan.os14.launcher.BubbleTextView;
import com.welrovan.os14.launcher.CellLayout;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Edit info: an app icon's picture from a photo the user picks and crops square. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditInfoTest {

    @Test
    public void aPickedAndCroppedPhotoBecomesTheIconsPicture() {
        StartActivity.install("Mail");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // In the page-edit panel a long-press on an icon offers other pictures, a photo among them.
        launcher.mWorkspace.getChildAt(0).performLongClick();
        BubbleTextView icon = (BubbleTextView) ((CellLayout) launcher.mWorkspace.getChildAt(0)).mShortcutsAndWidgets.getChildAt(0);
        icon.performLongClick();
        // The neutral button of the latest alert dialog is the photo choice. Idling lets the
        // resulting start be queued before it is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult open = shadowOf(launcher).getNextStartedActivityForResult();
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class, open.intent).setup().get();

        ((ViewGroup) ((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri photo = Uri.parse("content://media/external/images/1");
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(photo, crop.intent.getData());
        assertEquals(16, crop.requestCode);

        // A solid red 64 by 64 bitmap is returned in the data extra, so the icon's centre pixel
        // can later be checked against red.
        Bitmap square = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.RED);
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", square));
        assertTrue(edit.isFinishing());
        // The cropped picture is saved in the save directory under a name that starts with
        // launcher_.
        assertTrue(edit.cropPath.startsWith(EditInfoActivity.getSaveDir() + "/launcher_"));
        // Hands the edit activity's own result code and intent to the launcher, closing the loop
        // that the long press opened.
        shadowOf(launcher).receiveResult(open.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Bitmap shown = ((BitmapDrawable) icon.getIcon()).getBitmap();
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
