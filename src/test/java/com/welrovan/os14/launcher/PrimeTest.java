/*
 * Checks the prime purchase, restore, reward-video, rating and ad-id flows as a user reaches them.
 * Robolectric plays the Play Store package, its launcher activity, its billing service binding and
 * the advertising-id service. Each test starts from playStore(), which resets the rate-click
 * counter and registers those components. nothingOwned() afterwards empties the static owned and
 * products collections, so entries put by one test never reach the next. Results are read from
 * default SharedPreferences keys such as is_purchased and is_subscribed, from the toasts and
 * dialogs Robolectric records, and from log tags.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Binder;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import adload.AdManager;
import ads.AdRequest;
import app.theme.ui.WatchVideoDialog;
import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.p_2;
import com.android.billingclient.api.SkuDetails;
import com.android.wallpaper.module.PrimeHelper;
import com.welrovan.theme.store.ThemeDownloadActivity;
import model.ThemeBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The prime screens and their billing, from where a user meets them. */
@RunWith(RobolectricTestRunner.class)
public class PrimeTest {

    private Application app;
    private SharedPreferences prefs;

    /** The test plays the Play Store: installed, launchable, with its billing service. */
    @Before
    public void playStore() {
        app = RuntimeEnvironment.getApplication();
        // A new user: no rate prompt clicks counted yet.
        PrimeHelper.rateClickCount = 0;
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // Installing the package alone is not enough: the launcher-category resolve and the
        // billing bind resolve below are registered separately, each keyed to an intent scoped to
        // com.android.vending.
        shadowOf(app.getPackageManager()).installPackage(store);
        ResolveInfo launch = new ResolveInfo();
        launch.activityInfo = new android.content.pm.ActivityInfo();
        launch.activityInfo.packageName = "com.android.vending";
        launch.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.android.vending"), launch);
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo billing = new ResolveInfo();
        billing.serviceInfo = new ServiceInfo();
        billing.serviceInfo.packageName = "com.android.vending";
        billing.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, billing);
        // Maps the billing component to a plain Binder, so that a bindService call for it is
        // answered with a connection under Robolectric.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(billing.serviceInfo.packageName, billing.serviceInfo.name), new Binder());
    }

    @After
    public void nothingOwned() {
        // Static state outlives a single test in the same JVM, so both collections are emptied
        // after every test.
        a_2.owned.clear();
        a_2.products.clear();
    }

    /** The intent a prime theme sends an unpaid user to. */
    private ActivityController<PrimeActivityShow> openPrimeOffer() {
        Intent offer = new Intent("com.welrovan.PrimeActivity").setPackage(app.getPackageName());
        // Resolving first proves that the action, limited to this app's package, is declared for
        // PrimeActivityShow; building the activity alone would not check that.
        ResolveInfo screen = app.getPackageManager().resolveActivity(offer, 0);
        assertEquals(PrimeActivityShow.class.getName(), screen.activityInfo.name);
        return Robolectric.buildActivity(PrimeActivityShow.class, offer).setup();
    }

    @Test
    public void aPrimeThemeOffersPrimeAndBuyingItHereEndsUnpaid() {
        ActivityController<PrimeActivityShow> controller = openPrimeOffer();
        PrimeActivityShow offer = controller.get();
        assertTrue(offer.mBillingManager.ready);
        // Once billing is ready the purchase is offered in a dialog too.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's positive button and the screen's buy button each start a purchase, which is
        // why exactly two cancellation logs are expected below.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        offer.findViewById(R.id.prime_show_buy).performClick();
        // Idling runs the posted billing results that produce those logs.
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing can be paid here: both sheets are cancelled, reported, and nothing unlocks.
        assertFalse(prefs.getBoolean("is_purchased", false));
        assertEquals(2, ShadowLog.getLogsForTag("MobclickAgent").stream()
                .filter(log -> log.msg.equals("click_pay_processing_has_resp {type=USER_CANCELED}")).count());

        controller.destroy();
        // Destroying the screen must drop its billing client and unbind the service exactly once.
        assertNull(offer.mBillingManager.billingClient);
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        // Within 12 hours the offer comes without the dialog.
        openPrimeOffer();
        // assertSame against the first dialog proves that the second open created no new dialog.
        assertSame(confirm, ShadowDialog.getLatestDialog());
    }

    @Test
    public void thePrimeOfferShowsThePriceTheStoreGives() throws Exception {
        // Products are keyed by type: here one in-app SKU whose JSON gives the price string shown
        // on the button.
        a_2.products.put("inapp", List.of(new SkuDetails("{\"productId\":\"os14_prime_all\",\"price\":\"$4.99\"}")));
        PrimeActivityShow offer = openPrimeOffer().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The label is the string resource followed by a space and the price, so the resource text
        // plus " $4.99".
        assertEquals(offer.getString(R.string.prime_billing_buy) + " $4.99",
                ((android.widget.Button) offer.findViewById(R.id.prime_show_buy)).getText().toString());
    }

    @Test
    public void anOwnedSubscriptionIsRestoredWithToastsAndTheAppIsToldOfPrime() throws Exception {
        // One subscription purchase with purchaseState 1 and acknowledged true is put under the
        // subs type before the screen opens, so the restore runs on start.
        a_2.owned.put("subs", new ArrayList<>(List.of(new p_2(
                "{\"productId\":\"os_launcher_pro_year\",\"purchaseState\":1,\"acknowledged\":true}", "c2ln"))));
        PrimeActivityShow offer = openPrimeOffer().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(prefs.getBoolean("is_subscribed", false));
        // Two toasts are expected in this order: purchase done first, then restore done as the
        // latest.
        assertTrue(ShadowToast.showedToast(app.getString(R.string.prime_purchase_done)));
        assertEquals(app.getString(R.string.prime_restore_done), ShadowToast.getTextOfLatestToast());
        // user_got_prime_ACTION reached the open offer, which is done.
        assertTrue(offer.isFinishing());
    }

    /** Starts the launcher and opens a folder made of two apps. */
    private Launcher openFolder(ActivityController<Launcher> controller) {
        // Two apps give two cells on the first page. After edit mode is entered they are tapped as
        // a selection, grouped with the create-folder button, and edit mode is closed, which
        // leaves the folder at cell (0, 0).
        StartActivity.install("Mail");
        StartActivity.install("Maps");
        Launcher launcher = controller.setup().get();
        ViewGroup cells = ((CellLayout) launcher.mWorkspace.getChildAt(0)).mShortcutsAndWidgets;
        launcher.mWorkspace.getChildAt(0).performLongClick();
        cells.getChildAt(0).performClick();
        cells.getChildAt(1).performClick();
        launcher.findViewById(R.id.create_folder_button).performClick();
        launcher.findViewById(R.id.overview_done_button).performClick();
        ((ShortcutAndWidgetContainer) cells).getChildAt(0, 0).performClick();
        // One second of looper time lets the folder finish opening before callers read
        // mOpenFolder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return launcher;
    }

    /** Opens a folder and presses its colour button. */
    private ABCPrimeFeaturesPrefActivity openFeaturesFromAFolder() {
        Launcher launcher = openFolder(Robolectric.buildActivity(Launcher.class));
        ViewGroup folder = launcher.mOpenFolder;
        // The second-to-last child of the open folder is its colour button; the last is the Add
        // apps button used in the rating test.
        folder.getChildAt(folder.getChildCount() - 2).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ABCPrimeFeaturesPrefActivity.class.getName(), started.getComponent().getClassName());
        // The features screen is built from the exact intent the launcher started, so that
        // intent's extras reach it.
        return Robolectric.buildActivity(ABCPrimeFeaturesPrefActivity.class, started).setup().get();
    }

    @Test
    public void theFeaturesScreensBuyButtonWaitsForThePurchaseAtMostTenSeconds() {
        ABCPrimeFeaturesPrefActivity features = openFeaturesFromAFolder();
        View buy = features.findViewById(R.id.prime_buy);
        long now = SystemClock.uptimeMillis();
        // A touch down and, 50 ms later, an up at (5, 5) are dispatched instead of performClick,
        // so the button's touch handling runs as it would for a finger.
        buy.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        buy.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // After half a second the loading dialog is up while the purchase is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The sheet was cancelled; the spinner goes when the wait ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Another ten seconds of looper time reaches the end of the wait, after which the dialog
        // is dismissed and nothing is recorded as bought.
        assertFalse(loading.isShowing());
        assertFalse(prefs.getBoolean("is_purchased", false));
    }

    @Test
    public void ratingFromAFolderAndStayingAwayEndsTheRatePrompt() {
        // The folder's Add apps button asks for a rating first.
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class);
        Launcher launcher = openFolder(controller);
        ViewGroup folder = launcher.mOpenFolder;
        folder.getChildAt(folder.getChildCount() - 1).performClick();

        Dialog rate = ShadowDialog.getLatestDialog();
        // Confirming closes the dialog and opens the store page for this app's own package.
        rate.findViewById(R.id.popup_confirm).performClick();
        assertFalse(rate.isShowing());
        Intent store = shadowOf(launcher).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        // Pausing and then resuming the launcher is how coming back from the store is seen.
        controller.pause();
        // Eleven seconds in the store (the prompt's clock is the wall clock).
        PrimeHelper.timestampA -= 11000L;
        // With timestampA shifted back 11000 ms, resume measures at least 11 s away. The rate flag
        // is then stored as false and a .rate_prime marker file is written under the base path.
        controller.resume();
        assertFalse(com.android.wallpaper.module.PreferenceStore.getInstance(app).getBoolean("launcher_extra_pre_name", "show_prime_rate_flag", true));
        assertTrue(new java.io.File(com.welrovan.os14.launcher.util.FileUtil.getBasePath(), ".rate_prime").exists());
    }
    @Test
    public void aWatchedRewardVideoUnlocksPrimeThemesForTheDayAfterItsCountdown() {
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The active network is given the INTERNET capability before the store screen is built and
        // its download button is used.
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        // No ad network serves ads here: the test hands over a loaded one.
        AdManager.getInstance(app).rewardAd = new AdRequest();
        // prime is true on this bean, so the download button leads to the reward video dialog
        // checked below.
        ThemeBean theme = new ThemeBean();
        theme.name = "gold";
        theme.prime = true;
        theme.downloadUrl = "http://127.0.0.1:9/gold.zip";
        // The bean goes in the intent's theme extra for the store screen to use.
        ThemeDownloadActivity store = Robolectric.buildActivity(ThemeDownloadActivity.class,
                new Intent(app, ThemeDownloadActivity.class).putExtra("theme", theme)).setup().get();
        // The theme store's download button (its listener is set by the store's own screen).
        new app.launcher.callbacks.ClickDispatcher(store.downloadButton, 14).onClick(store.downloadButton);

        WatchVideoDialog video = (WatchVideoDialog) ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        List<String> shown = new ArrayList<>();
        // Only text changes made after this watcher is attached are recorded, so the list holds
        // the ticks that follow the dialog's opening.
        video.countdownView.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence text, int start, int before, int count) {
                shown.add(text.toString());
            }

            public void afterTextChanged(android.text.Editable text) {
            }
        });
        assertFalse(store.rewardUnlocked);
        // Six seconds covers the four one-second ticks and the dialog's closing; the reward is
        // then unlocked while is_purchased stays false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(List.of("4s", "3s", "2s", "1s"), shown);
        assertFalse(video.isShowing());
        assertTrue(store.rewardUnlocked);
        assertFalse(prefs.getBoolean("is_purchased", false));

        // For the rest of the day another prime theme downloads at once: no video, no prime offer.
        theme.name = "silver";
        // The same bean, renamed, serves as a different prime theme opened in a new store screen.
        ThemeDownloadActivity next = Robolectric.buildActivity(ThemeDownloadActivity.class,
                new Intent(app, ThemeDownloadActivity.class).putExtra("theme", theme)).setup().get();
        new app.launcher.callbacks.ClickDispatcher(next.downloadButton, 14).onClick(next.downloadButton);
        // The latest dialog is still the first video and no activity was started, so neither a new
        // video nor the prime offer came up.
        assertSame(video, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(next).getNextStartedActivity());
    }
    @Test
    public void theAdPreloadAtStartFetchesTheAdvertisingId() throws Exception {
        // The test plays Play services' advertising-id service.
        ComponentName ids = new ComponentName("com.google.android.gms", "com.google.android.gms.ads.identifier.service.AdvertisingIdService");
        // The fake service answers every call without an exception: transaction code 1 gets the
        // string ad-id-1, and any other code gets an int 0.
        shadowOf(app).setComponentNameAndServiceForBindService(ids, new Binder() {
            @Override
            protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) {
                reply.writeNoException();
                if (code == 1) {
                    reply.writeString("ad-id-1");
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
        });
        ResolveInfo service = new ResolveInfo();
        service.serviceInfo = new ServiceInfo();
        service.serviceInfo.packageName = ids.getPackageName();
        service.serviceInfo.name = ids.getClassName();
        // Registers the START intent, scoped to the Play services package, so resolving it finds
        // the component bound above.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("com.google.android.gms.ads.identifier.service.START")
                .setPackage("com.google.android.gms"), service);
        // cachedValue is cleared so the poll below can tell when the launcher's start has filled
        // it.
        PrimeHelper.cachedValue = "";
        Robolectric.buildActivity(Launcher.class).setup();
        // Polls at most 100 times, 20 ms apart (about 2 s), and idles the main looper each time so
        // results posted from the background fetch are delivered.
        for (int n = 0; n < 100 && PrimeHelper.cachedValue.isEmpty(); n++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("ad-id-1", PrimeHelper.checkPlayStore(app));
    }

    @Test
    public void agreeingToTheTermsStartsTheAnalytics() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // No UMConfigure log exists before the terms are agreed, so analytics setup waits for the
        // agreement.
        assertTrue(ShadowLog.getLogsForTag("UMConfigure").isEmpty());
        LauncherSettingTest.click(launcher.mDragLayer, launcher.getString(R.string.terms_agree));
        shadowOf(Looper.getMainLooper()).idle();
        // The first UMConfigure log line names this app's package and device type 1.
        assertEquals("init " + app.getPackageName() + " device type 1", ShadowLog.getLogsForTag("UMConfigure").get(0).msg);
    }
}
