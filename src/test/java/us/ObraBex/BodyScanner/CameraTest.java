/*
 * Drives Stick2 through its three exits: a camera shot returned OK, a cancelled camera, and a
 * photo uri handed in. Each test checks which intents Stick2 starts and whether it finishes, and
 * the first one also opens the resulting intent in Stick1 to see the written photo shown. A
 * content provider under the media authority is registered before every test, so the camera
 * intent's file: output can be answered.
 */
package us.ObraBex.BodyScanner;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CameraTest extends AppTest {

    /**
     * The device's media provider, as far as the camera intent asks it: for an app that targets
     * SDK 28 the host has the provider scan a file: EXTRA_OUTPUT and hands on the uri it answers,
     * here the file's own.
     */
    public static class MediaScan extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return scanned;
        }

        /**
         * Returning true reports the provider as started. It keeps no state.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The other operations answer null or zero, so only call carries a result.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Runs before each test, so every Stick2 built below finds a provider under
     * MediaStore.AUTHORITY.
     */
    @Before
    public void mediaProvider() {
        Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY);
    }

    /**
     * Takes the intent Stick2 started for a result and fails the test unless it is the
     * image-capture action.
     */
    private static ShadowActivity.IntentForResult camera(Stick2 stick2) {
        ShadowActivity.IntentForResult capture = shadowOf(stick2).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        return capture;
    }

    @Test
    public void takenPhotoOpensInTheEditor() throws Exception {
        Stick2 stick2 = Robolectric.buildActivity(Stick2.class).setup().get();
        ShadowActivity.IntentForResult capture = camera(stick2);
        // Stick2 names the output file itself, and the test expects it inside a folder called
        // BodyScanner.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("BodyScanner", new File(output.getPath()).getParentFile().getName());
        // No camera app runs here, so the test writes a 40 x 20 JPEG at that path itself, which
        // gives the editor a landscape image to load.
        photo(new File(output.getPath()), 40, 20);

        shadowOf(stick2).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        assertTrue(stick2.isFinishing());
        // RESULT_OK makes Stick2 hand the same output uri to Stick1 and finish.
        Intent edit = next(stick2);
        assertEquals(Stick1.class.getName(), edit.getComponent().getClassName());
        assertEquals(output.toString(), edit.getStringExtra("uri"));

        Stick1 editor = Robolectric.buildActivity(Stick1.class, edit).setup().get();
        Drawable shown = image(editor.photo);
        // Width over height shows that the editor loaded the 40 x 20 file written above.
        assertTrue(shown.getIntrinsicWidth() > shown.getIntrinsicHeight());
    }

    @Test
    public void cancelledCameraLeavesStick2() {
        Stick2 stick2 = Robolectric.buildActivity(Stick2.class).setup().get();
        shadowOf(stick2).receiveResult(camera(stick2).intent, Activity.RESULT_CANCELED, null);
        assertTrue(stick2.isFinishing());
        // getNextStartedActivity also lists the capture intent that was started for a result.
        // Reading it here and then getting null shows that no editor was started.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, next(stick2).getAction());
        assertNull(next(stick2));
    }

    @Test
    public void givenPhotoGoesStraightToTheEditor() {
        // With a uri extra Stick2 skips the camera, and the content: uri is passed on as a string.
        Intent given = new Intent().putExtra("uri", "content://media/external/images/media/3");
        Stick2 stick2 = Robolectric.buildActivity(Stick2.class, given).setup().get();
        Intent edit = next(stick2);
        assertEquals(Stick1.class.getName(), edit.getComponent().getClassName());
        assertEquals("content://media/external/images/media/3", edit.getStringExtra("uri"));
        // Null here means no capture intent followed the editor's.
        assertNull(next(stick2));
    }
}
