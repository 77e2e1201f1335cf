package us.ObraBex.BodyScanner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;

import java.io.File;

/**
 * Camera side of the editor: takes a photo with the camera app into the BodyScanner folder and hands
 * it on to Stick1 under "uri". With a "uri" extra it hands that photo on at once.
 */
public class Stick2 extends Activity {
    Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("uri")) {
            edit(getIntent().getStringExtra("uri"));
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/BodyScanner");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        photoUri = Uri.fromFile(new File(dir, "Photo" + System.currentTimeMillis() + ".jpg"));
        // The camera app is handed a file: uri, as LastOne shares one.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, photoUri), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            edit(photoUri.toString());
        } else {
            finish();
        }
    }

    private void edit(String uri) {
        startActivity(new Intent(getApplicationContext(), Stick1.class).putExtra("uri", uri));
        finish();
    }
}
