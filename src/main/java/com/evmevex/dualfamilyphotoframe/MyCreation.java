package com.evmevex.dualfamilyphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Grid of the pictures that TwoFrame.saveBitmap wrote; a tap opens Share_Activity for one.
 */
public class MyCreation extends Activity {
    ArrayList<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_creation);
        // The same folder that saveBitmap writes to; file names are timestamps, so sorting by name
        // lists them in the order they were saved.
        File[] files = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)).listFiles();
        // listFiles returns null when the folder does not exist yet or cannot be read. The grid
        // then opens empty.
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                // Only .jpeg files are listed. Anything else in the folder is skipped.
                if (file.getName().endsWith(".jpeg")) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        GridView grid = (GridView) findViewById(R.id.gridPhotos);
        grid.setAdapter(new PhotoAdapter(this, paths));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Share_Activity reads the chosen picture from ShareData, not from the intent, so
                // the path must be set before the start.
                ShareData.path = paths.get(position);
                startActivity(new Intent(MyCreation.this, Share_Activity.class));
            }
        });
    }
}
