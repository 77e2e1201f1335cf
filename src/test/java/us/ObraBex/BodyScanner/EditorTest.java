/*
 * Exercises the sticker editor Stick1 on a 40 x 20 photo: stepping through stickers, rotating the
 * photo, dragging the sticker, and saving. Each test builds the editor from a uri extra and, where
 * the check needs it, waits through image() for the photo. It then clicks the editor's buttons by
 * id and inspects views, files, content inserts, broadcasts and the next started activity.
 */
package us.ObraBex.BodyScanner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditorTest extends AppTest {

    static Stick1 edit(String uri) {
        return Robolectric.buildActivity(Stick1.class, new Intent().putExtra("uri", uri)).setup().get();
    }

    /**
     * Reads one pixel of the sticker bitmap as the sticker's identity, so the tests rely on each
     * sticker having its own colour at 32, 32.
     */
    private static int stickerColor(ImageView sticker) {
        return ((BitmapDrawable) sticker.getDrawable()).getBitmap().getPixel(32, 32);
    }

    /**
     * An obtained event is not offset, so the sticker's getRawX and getRawY read the x and y given
     * here. Down time and event time are the same instant.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void showsThePhotoAndStepsThroughTheElevenStickersAndWraps() throws Exception {
        Stick1 editor = edit(photo(40, 20));
        image(editor.photo);
        int first = stickerColor(editor.iv_sticker);
        Set<Integer> seen = new HashSet<>();
        // The colour is read before each click, so the eleven reads cover the starting sticker and
        // ten steps. The eleventh click should land back on the first.
        for (int i = 0; i < 11; i++) {
            seen.add(stickerColor(editor.iv_sticker));
            editor.findViewById(R.id.rewfr).performClick();
        }
        assertEquals(11, seen.size());
        assertEquals(first, stickerColor(editor.iv_sticker));
    }

    @Test
    public void rotateTurnsThePhotoByAQuarter() throws Exception {
        Stick1 editor = edit(photo(40, 20));
        Drawable shown = image(editor.photo);
        assertTrue(shown.getIntrinsicWidth() > shown.getIntrinsicHeight());
        // The 40 x 20 photo is landscape, and after one rotate click the test expects a portrait
        // image.
        editor.findViewById(R.id.cdsv).performClick();
        Drawable turned = image(editor.photo);
        assertTrue(turned.getIntrinsicWidth() < turned.getIntrinsicHeight());
    }

    @Test
    public void dragMovesTheStickerByTheDragsDistance() throws Exception {
        Stick1 editor = edit(photo(40, 20));
        // A down at 10, 10 and a move to 60, 40 make a drag of 50 by 30. The asserted 250 and 230
        // therefore mean the sticker starts at 200, 200.
        touch(editor.iv_sticker, MotionEvent.ACTION_DOWN, 10, 10);
        touch(editor.iv_sticker, MotionEvent.ACTION_MOVE, 60, 40);
        touch(editor.iv_sticker, MotionEvent.ACTION_UP, 60, 40);
        assertEquals(250f, editor.iv_sticker.getX(), 0.01f);
        assertEquals(230f, editor.iv_sticker.getY(), 0.01f);
    }

    @Test
    public void saveWritesTheCanvasAsJpegWithoutTheFrameAndOpensTheResult() throws Exception {
        Stick1 editor = edit(photo(40, 20));
        image(editor.photo);
        editor.findViewById(R.id.hyju).performClick();

        // Saving writes into the BodyScanner folder on external storage, and exactly one file
        // named Scanner followed by digits is expected.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "BodyScanner").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Scanner\\d+\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(editor.canvas.getWidth(), jpeg.getWidth());
        // 232, 232 is 200 + 32 on each axis, which is the pixel stickerColor reads, taken at the
        // sticker's start position. The first sticker is expected to be strongly red there.
        int sticker = jpeg.getPixel(232, 232);
        assertTrue(Color.red(sticker) > 200 && Color.green(sticker) < 60);

        // While controls show, the frame is a white rectangle drawn on the view's edge. A
        // sticker-coloured pixel at 0, 0 shows that the save hid it.
        Bitmap drawn = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        editor.iv_sticker.draw(new Canvas(drawn));
        assertEquals(stickerColor(editor.iv_sticker), drawn.getPixel(0, 0));

        Uri uri = Uri.fromFile(saved[0]);
        // Besides writing the file, the save inserts a row into the external images table,
        // broadcasts a media scan for the file: uri and opens LastOne with that uri.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(editor.getContentResolver()).getInsertStatements().get(0).getUri());
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(uri, scan.getData());
        Intent result = next(editor);
        assertEquals(LastOne.class.getName(), result.getComponent().getClassName());
        assertEquals(uri.toString(), result.getStringExtra("uri"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveWhereTheFolderCannotBeWrittenSaysSoAndStaysInTheEditor() throws Exception {
        Stick1 editor = edit(photo(40, 20));
        File folder = new File(Environment.getExternalStorageDirectory(), "BodyScanner");
        // A plain file named BodyScanner takes the folder's place, so the save cannot write into
        // it.
        assertTrue(folder.createNewFile());
        editor.findViewById(R.id.hyju).performClick();
        assertEquals("Photo not saved", ShadowToast.getTextOfLatestToast());
        assertNull(next(editor));
        assertFalse(editor.isFinishing());
    }
}
