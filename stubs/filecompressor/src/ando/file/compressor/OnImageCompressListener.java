// A small working replacement of FileOperator's compressor module (OnImageCompressListener), written from this app's callers.
package ando.file.compressor;

import android.net.Uri;

/** Progress of ImageCompressor.launch(), called on the main thread. */
public interface OnImageCompressListener {
    void onStart();

    /** position: index in the loaded list; uri: the compressed file, or the source when it was not compressed. */
    void onSuccess(int position, Uri uri);

    void onError(Throwable e);
}
