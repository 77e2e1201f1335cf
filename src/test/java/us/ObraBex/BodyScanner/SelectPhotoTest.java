/*
 * Tests the photo picker screen SelectPhotoActivity: its camera and gallery buttons, the
 * permission requests they make, the gallery result, the ads shown when a step fails, and the
 * promo slots filled from icon and pack extras. Permissions are answered by delivering an activity
 * result to the request Robolectric started. The ads setting is switched off through the shared
 * preferences.
 */
package us.ObraBex.BodyScanner;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectPhotoTest extends AppTest {
    private SelectPhotoActivity open(Intent intent) {
        return Robolectric.buildActivity(SelectPhotoActivity.class, intent).setup().get();
    }

    /** Taps the button, checks the permission request's code and answers it through the host,
     * as the dialog does, every result reading granted: the app is to recheck the real state. */
    private static void tapAndAnswer(Activity screen, int button, int requestCode, boolean grant) {
        screen.findViewById(button).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(requestCode, request.requestCode);
        if (grant) {
            // Only this grant changes what a recheck finds. Without it the permissions stay
            // denied.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // The request was started as an activity, so next returns its intent. new int[n] is all
        // zeros, which is PackageManager.PERMISSION_GRANTED.
        shadowOf(screen).receiveResult(next(screen), Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[request.requestedPermissions.length]));
    }

    @Test
    public void galleryAsksForStorageThenOpensThePickedPhotoInTheEditor() {
        SelectPhotoActivity select = open(new Intent());
        // Request code 2 belongs to the gallery's storage request. The picker itself is started
        // with code 1 on the external images uri.
        tapAndAnswer(select, R.id.gallery, 2, true);
        ShadowActivity.IntentForResult pick = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        assertEquals(1, pick.requestCode);

        shadowOf(select).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent editor = next(select);
        assertEquals(Stick1.class.getName(), editor.getComponent().getClassName());
        assertEquals("content://media/external/images/media/7", editor.getStringExtra("uri"));
    }

    @Test
    public void cameraAsksForCameraAndStorageThenOpensStick2() {
        SelectPhotoActivity select = open(new Intent());
        // The camera button uses request code 1 and, once granted, starts Stick2 instead of a
        // camera app.
        tapAndAnswer(select, R.id.take, 1, true);
        assertEquals(Stick2.class.getName(), next(select).getComponent().getClassName());
    }

    @Test
    public void refusedOrInterruptedPermissionCancelledOrMissingPickerOpenNothingButAnAd() {
        SelectPhotoActivity select = open(new Intent());
        int ads = adsShown();
        // A second tap while the first request is open interrupts it: empty arrays come back.
        select.findViewById(R.id.take).performClick();
        tapAndAnswer(select, R.id.take, 1, false);
        assertNull(next(select));
        // The interrupted answer and the refused answer each show an ad, so the count rises by
        // two.
        assertEquals(ads + 2, adsShown());

        tapAndAnswer(select, R.id.gallery, 2, true);
        ShadowActivity.IntentForResult pick = shadowOf(select).getNextStartedActivityForResult();
        shadowOf(select).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // The cancelled picker starts nothing more: only the pick intent itself is left in the
        // queue.
        assertEquals(Intent.ACTION_PICK, next(select).getAction());
        assertNull(next(select));

        // With checkActivities on, starting an intent that no activity resolves throws. The
        // gallery tap then shows the third ad instead, and since storage is already granted, no
        // request comes first.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        select.findViewById(R.id.gallery).performClick();
        assertEquals(ads + 3, adsShown());
    }

    @Test
    public void adsOffClosesTheEditorAndKeepsCameraAndGalleryShut() throws Exception {
        // commit writes synchronously, so the screen built next reads ads as false.
        prefs().edit().putBoolean("ads", false).commit();
        SelectPhotoActivity select = open(new Intent());
        select.findViewById(R.id.take).performClick();
        select.findViewById(R.id.gallery).performClick();
        assertNull(shadowOf(select).getLastRequestedPermission());
        assertNull(next(select));

        Intent edit = new Intent().putExtra("uri", photo(40, 20));
        // With ads off, even an editor given a valid photo finishes at once.
        assertTrue(Robolectric.buildActivity(Stick1.class, edit).setup().get().isFinishing());
    }

    @Test
    public void promoLinksOpenTheStoreEvenForAnIconThatIsNoImage() {
        // Three bytes are not an image, yet the slot should still link to pack2's store page.
        Intent promo = new Intent().putExtra("icon2", new byte[] {1, 2, 3}).putExtra("pack2", "com.example.two");
        SelectPhotoActivity select = open(promo);
        select.findViewById(R.id.acc2).performClick();
        assertEquals("market://details?id=com.example.two", next(select).getDataString());

        int ads = adsShown();
        // Slot 3 has no pack extra, so tapping it shows an ad and opens nothing.
        select.findViewById(R.id.acc3).performClick();
        assertNull(next(select));
        assertEquals(ads + 1, adsShown());

        // accmore opens a store search for the publisher, and back finishes the screen.
        select.findViewById(R.id.accmore).performClick();
        assertEquals("market://search?q=pub:ExamplePublisher", next(select).getDataString());
        select.findViewById(R.id.back).performClick();
        assertTrue(select.isFinishing());
    }
}
