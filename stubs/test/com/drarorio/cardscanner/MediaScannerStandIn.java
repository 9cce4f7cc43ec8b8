// Stand-in for Android's media scanner under Robolectric, whose own MediaScannerConnection shadow
// only records the paths and never calls back: it finds the file's row in MediaStore (or adds one)
// and calls the listener with its uri, as the scanner does on a device.
package com.drarorio.cardscanner;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.File;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaScannerConnection.class)
public class MediaScannerStandIn {
  @Implementation
  protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
      MediaScannerConnection.OnScanCompletedListener callback) {
    Uri files = MediaStore.Files.getContentUri("external");
    for (int i = 0; i < paths.length; i++) {
      Uri uri = null;
      try (Cursor cursor = context.getContentResolver().query(files,
          new String[] {MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + "=?",
          new String[] {paths[i]}, null)) {
        if (cursor != null && cursor.moveToFirst()) {
          uri = ContentUris.withAppendedId(files, cursor.getLong(0));
        }
      }
      if (uri == null) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, new File(paths[i]).getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeTypes[i]);
        uri = context.getContentResolver().insert(files, values);
      }
      // The listener runs synchronously before scanFile returns, whereas Android's scanner works
      // in the background and calls back on another thread.
      if (callback != null) {
        callback.onScanCompleted(paths[i], uri);
      }
    }
  }
}
