/*
 * Checks that the settings checkboxes keep their state between visits, and that the back key on
 * four screens shows one interstitial and finishes each of them.
 */
package us.ObraBex.BodyScanner;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends AppTest {

    private static SettingsView settings() {
        return Robolectric.buildActivity(SettingsView.class).setup().get();
    }

    @Test
    public void checkboxesKeepTheirStateForTheNextVisit() {
        // The first visit checks only big1, and that change must be stored while the first screen
        // is still open.
        SettingsView first = settings();
        ((CheckBox) first.findViewById(R.id.big1)).setChecked(true);
        SettingsView again = settings();
        assertTrue(((CheckBox) again.findViewById(R.id.big1)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.big2)).isChecked());
    }

    @Test
    public void backKeyShowsAnAdAndLeavesEachScreenWhenItCloses() throws Exception {
        Intent photo = new Intent().putExtra("uri", photo(40, 20));
        Activity[] screens = {
                settings(),
                Robolectric.buildActivity(SelectPhotoActivity.class).setup().get(),
                Robolectric.buildActivity(Stick1.class, photo).setup().get(),
                Robolectric.buildActivity(LastOne.class, photo).setup().get()};
        for (Activity screen : screens) {
            int ads = adsShown();
            // The interstitial closes through its listener as soon as it is shown, so finishing
            // can be checked right after the back press.
            screen.onBackPressed();
            assertEquals(ads + 1, adsShown());
            assertTrue(screen.isFinishing());
        }
    }
}
