/*
 * Background task that gathers every image file under external storage and sends one media-scanner
 * broadcast per file, keeping the walk off the UI thread. The context passed in stays referenced
 * for as long as the task object lives.
 */
package com.valvidor.docamera.capture;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

class MediaScanTask extends AsyncTask<Void, Void, Void> {

    private Context context;

    MediaScanTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        ArrayList<File> images = new ArrayList<File>();
        CameraHelper.collectImages(images, Environment.getExternalStorageDirectory());

        for (File file : images) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            context.sendBroadcast(intent);
        }
        return null;
    }
}
