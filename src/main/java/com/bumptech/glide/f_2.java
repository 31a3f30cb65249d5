/*
 * Shared static helpers plus a do-nothing rewarded-ad callback whose three hooks subclasses
 * override. The helpers open a theme's store page, parse hot words and top-site JSON, and build
 * toasts while shielding a toast's internal handler from window-token crashes. They also check a
 * purchase signature against the publicKey field and decode images at reduced size. Both decoders
 * make two passes through BitmapFactory: a bounds-only pass fills the options with the image size,
 * sampleSize turns that into a power-of-two step, and a second pass decodes the pixels. The screen
 * fields are set at class load from the system resources' display metrics, and this code never
 * refreshes them.
 */
package com.bumptech.glide;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.example.search.model.HotWordInfo;

import model.ThemeBean;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.widget.Toast;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import java.lang.reflect.Field;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/** The app's own rewarded-ad callback (overridden by its listeners), the store's screen facts and hot words. */
public class f_2 implements adreward.AdRewardCallback {
    /** Screen width in pixels. */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    /** Screen density. */
    public static float screenDensity = Resources.getSystem().getDisplayMetrics().density;

    /** The ad has been watched to its end. */
    public void onAdReward() {
    }

    /** The ad is on screen. */
    public void onAdShow() {
    }

    /** The ad has closed. */
    public void onAdFinished() {
    }

    /** Opens the theme's page in the Play Store app, or in a browser when there is none. */
    public static void openInPlayStore(Context context, ThemeBean theme) {
        // The market scheme is tried first. FLAG_ACTIVITY_NEW_TASK lets a non-activity context,
        // such as the application, start it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + theme.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The same intent, flags kept, is retargeted to the web store page. If no activity
            // handles that either, this second ActivityNotFoundException is not caught.
            context.startActivity(intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + theme.packageName)));
        }
    }

    /** Reads the search hot words: one per line. */
    public static List<String> parseHotWords(String text) {
        List<String> words = new ArrayList<>();
        if (text != null) {
            // Lines are trimmed before the blank check and before adding, so "a\n  \n b \r" gives
            // ["a", "b"], and null text gives an empty list.
            for (String line : text.split("\n")) {
                if (!TextUtils.isEmpty(line.trim())) {
                    words.add(line.trim());
                }
            }
        }
        return words;
    }
    /** Reads the top sites: a JSON array of objects with title, url and iconUrl; empty when malformed. */
    public static List<HotWordInfo> parseTopSites(String json) {
        List<HotWordInfo> sites = new ArrayList<>();
        try {
            // Text that is not a JSON array fails here, and the list stays empty.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject throws on an element that is not an object. That ends the loop but
                // keeps the sites already added, so [{"title":"x"}, 5] yields one site.
                JSONObject item = array.getJSONObject(i);
                HotWordInfo site = new HotWordInfo();
                // optString turns a missing key into an empty string rather than null.
                site.title = item.optString("title");
                site.url = item.optString("url");
                site.iconUrl = item.optString("iconUrl");
                sites.add(site);
            }
        } catch (JSONException e) {
            AppUtils.logIgnored(e);
        }
        return sites;
    }
    /** A toast of the text; duration is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1). */
    public static Toast makeToast(Context context, int duration, String text) {
        // The arguments are passed on in Toast.makeText's order, which differs from this method's
        // order.
        return Toast.makeText(context, text, duration);
    }
    /** On API 24 and 25 a toast whose window went away throws; this makes its handler drop that. */
    public static void guardToastHandler(Toast toast) {
        try {
            // Reflection reaches Toast's private mTN object and swaps its mHandler for a wrapper
            // on the same looper. Call this before show, because only messages sent through the
            // swapped-in handler pass through the wrapper.
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            Handler handler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new Handler(handler.getLooper()) {
                @Override
                public void dispatchMessage(Message msg) {
                    try {
                        // The original handler still does the work. The wrapper only catches a
                        // BadTokenException thrown while it runs, and any other exception
                        // propagates.
                        handler.dispatchMessage(msg);
                    } catch (WindowManager.BadTokenException e) {
                        // The toast's window is gone; nothing to show.
                    }
                }
            });
        } catch (ReflectiveOperationException e) {
            // On platform versions whose Toast lacks these private fields, the lookup fails and
            // the toast stays unwrapped.
            AppUtils.logIgnored(e);
        }
    }

    /** The app's base64 X.509 Play licence key. None is built in, so no purchase verifies. */
    public static String publicKey = "";

    /** Whether the purchase JSON carries a valid SHA1withRSA signature by the licence key. */
    public static boolean P(String purchaseJson, String signature) throws IOException {
        // Any empty input, key included, returns false before any crypto work is done.
        if (TextUtils.isEmpty(purchaseJson) || TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            // The key is decoded from base64 into an X.509 public-key spec on every call.
            // Base64.decode throws IllegalArgumentException on bad input, which is caught below.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // getBytes uses the platform default charset, so the signed bytes must match that
            // encoding of the JSON.
            verifier.update(purchaseJson.getBytes());
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // A malformed key, a malformed signature or a missing algorithm surfaces as
            // IOException rather than false. Callers must therefore tell "not verified" apart from
            // "could not check".
            throw new IOException(e);
        }
    }

    /** Decodes the image behind the uri, sampled down to about width by height; null on failure. */
    public static Bitmap decodeUri(Context context, Uri uri, int width, int height) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The bounds pass returns no bitmap but sets outWidth and outHeight. It consumes its
            // stream, so a fresh stream is opened for the real decode.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = sampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception | OutOfMemoryError e) {
            // Any exception, such as an unreadable uri, and an OutOfMemoryError during decoding
            // both end up as null.
            return null;
        }
    }

    /** Decodes the image file at path, sampled down to about width by height; null on failure. */
    public static Bitmap decodeFile(int width, int height, String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // BitmapFactory.decodeFile itself returns null for a missing or undecodable file, so
            // only OutOfMemoryError needs catching here.
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = sampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    // The largest power of two that keeps both sides at least the requested size.
    private static int sampleSize(BitmapFactory.Options options, int width, int height) {
        int sample = 1;
        // Doubling continues while one more halving keeps both sides at or above the target. A
        // 4000x3000 image asked for at 1000x700 goes from 1 to 2 to 4 (1000x750) and stops there,
        // because 4000/8 is 500. A zero or negative target returns 1, which means no sampling.
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }
}
