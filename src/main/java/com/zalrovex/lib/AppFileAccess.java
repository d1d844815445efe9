/*
 * Gives the library file streams in the app's private Android storage by going through the running
 * TorvetecActivity. Any exception is swallowed and returned as a null stream.
 */
package com.zalrovex.lib;

import com.zalrovex.lib.io.FileAccess;

import java.io.FileInputStream;
import java.io.FileOutputStream;

final class AppFileAccess
  implements FileAccess {
  final TorvetecActivity activity;
  
  AppFileAccess(TorvetecActivity paramTorvetecActivity) {
    activity = paramTorvetecActivity;
  }
  
  @Override
  public final FileOutputStream openOutput(String paramString) {
    FileOutputStream localFileOutputStream = null;
    try {
      // Mode 0 is Context.MODE_PRIVATE, which creates the file or overwrites an existing one.
      localFileOutputStream = TorvetecActivity.instance.openFileOutput(
          paramString, 0);
    } catch (Exception localException) {
    }
    return localFileOutputStream;
  }

  @Override
  public final FileInputStream openInput(String paramString)
  {
    FileInputStream localFileInputStream = null;
    try {
      // This goes through TorvetecActivity.instance, not the activity field. Null is returned if the
      // file is absent or unreadable.
      localFileInputStream = TorvetecActivity.instance
          .openFileInput(paramString);
    } catch (Exception localException) {
    }
    return localFileInputStream;
  }
}
