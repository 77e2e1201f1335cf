/*
 * Checks the result screen LastOne, built from a uri extra: the rating dialog it opens, sharing,
 * saving, going home, and what refusing a rating does to ads and preferences.
 */
package us.ObraBex.BodyScanner;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResultTest extends AppTest {

    private static LastOne result(String uri) {
        return Robolectric.buildActivity(LastOne.class, new Intent().putExtra("uri", uri)).setup().get();
    }

    /**
     * Clicks a button of the latest dialog, then idles the main looper so that any work the click
     * posts has run before the test asserts.
     */
    private static void answerRating(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsThePhotoAsksForARatingSharesAndGoesHome() throws Exception {
        String uri = photo(40, 20);
        LastOne result = result(uri);
        image(result.photo);
        // Opening the screen once clears the "first" preference, whose default read here is true.
        assertFalse(prefs().getBoolean("first", true));

        // Accepting opens the store page for the app's own package and records "rated".
        answerRating(DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=us.ObraBex.BodyScanner", next(result).getDataString());
        assertTrue(prefs().getBoolean("rated", false));

        result.findViewById(R.id.vxfrfv).performClick();
        Intent chooser = next(result);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, which carries the photo uri as a stream, a subject,
        // and a store link as text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpg", share.getType());
        assertEquals(Uri.parse(uri), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Photo from Body Scanner", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://play.google.com/store/apps/details?id=us.ObraBex.BodyScanner",
                share.getStringExtra(Intent.EXTRA_TEXT));

        result.findViewById(R.id.htdth).performClick();
        assertEquals("Photo saved", ShadowToast.getTextOfLatestToast());

        result.findViewById(R.id.home).performClick();
        assertEquals(FirstView.class.getName(), next(result).getComponent().getClassName());
        assertTrue(result.isFinishing());
    }

    @Test
    public void ratingRefusedShowsAnAdAndStoresNothing() throws Exception {
        int ads = adsShown();
        LastOne result = result(photo(40, 20));
        answerRating(DialogInterface.BUTTON_NEGATIVE);
        // Refusing starts nothing, shows one interstitial (counted through its log lines) and
        // leaves "rated" unset.
        assertNull(next(result));
        assertEquals(ads + 1, adsShown());
        assertFalse(prefs().getBoolean("rated", false));
    }
}
