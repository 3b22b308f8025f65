/*
 * Reads ShareData.path, which the caller sets before starting this screen, both when Glide loads
 * the picture and again on each share tap.
 */
package com.evmevex.dualfamilyphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Shows the saved picture at ShareData.path and shares it as a JPEG through the app's
 * FileProvider.
 */
public class Share_Activity extends Activity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share);
        Glide.with(this).load(ShareData.path).into((ImageView) findViewById(R.id.imgShare));
        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // paths configured for this provider authority.
                Uri uri = FileProvider.getUriForFile(Share_Activity.this, "com.evmevex.dualfamilyphotoframe.provider", new File(ShareData.path));
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // Without this grant the app picked in the chooser could not open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
    }
}
