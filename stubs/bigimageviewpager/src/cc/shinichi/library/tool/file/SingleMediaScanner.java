// A small working replacement of BigImageViewPager (SingleMediaScanner), written from this app's callers.
package cc.shinichi.library.tool.file;

import android.content.Context;
import android.media.MediaScannerConnection;

/** Hands one file to the system media scanner and calls back when the scan is done. */
public class SingleMediaScanner {

    public interface ScanListener {
        void onScanFinish();
    }

    public SingleMediaScanner(Context context, String path, ScanListener listener) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null,
                (scannedPath, uri) -> listener.onScanFinish());
    }
}
