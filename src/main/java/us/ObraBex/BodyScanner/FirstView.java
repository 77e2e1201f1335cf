package us.ObraBex.BodyScanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Start screen: opens the photo picker or the settings, handing on the promo extras (icon1..icon4,
 * pack1..pack4) it was started with.
 */
public class FirstView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.firstview);
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(SelectPhotoActivity.class);
            }
        });
        findViewById(R.id.settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(SettingsView.class);
            }
        });
    }

    private void open(Class<? extends Activity> screen) {
        startActivity(new Intent(getApplicationContext(), screen).putExtras(getIntent()));
    }
}
