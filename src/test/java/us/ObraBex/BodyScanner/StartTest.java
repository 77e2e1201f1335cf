/*
 * Launches the start screen FirstView with promo extras and checks that both buttons forward them.
 * Settings receives pack1, and the picker shows icon1 as a bitmap and links it to pack1's store
 * page.
 */
package us.ObraBex.BodyScanner;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void buttonsOpenPickerAndSettingsWithThePromoExtras() {
        // png() gives real 8 x 8 PNG bytes, so slot 1 can decode them.
        Intent launch = new Intent().putExtra("icon1", png()).putExtra("pack1", "com.example.one");
        FirstView first = Robolectric.buildActivity(FirstView.class, launch).setup().get();

        first.findViewById(R.id.settings).performClick();
        Intent settings = next(first);
        assertEquals(SettingsView.class.getName(), settings.getComponent().getClassName());
        assertEquals("com.example.one", settings.getStringExtra("pack1"));

        first.findViewById(R.id.start).performClick();
        Intent picker = next(first);
        assertEquals(SelectPhotoActivity.class.getName(), picker.getComponent().getClassName());
        // The picker is built from the forwarded intent, so its slots read the same extras.
        SelectPhotoActivity select = Robolectric.buildActivity(SelectPhotoActivity.class, picker).setup().get();
        ImageView slot = select.findViewById(R.id.acc1);
        assertTrue(slot.getDrawable() instanceof BitmapDrawable);
        slot.performClick();
        assertEquals("market://details?id=com.example.one", next(select).getDataString());
    }
}
