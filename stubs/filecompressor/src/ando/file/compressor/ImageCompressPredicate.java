// A small working replacement of FileOperator's compressor module (ImageCompressPredicate), written from this app's callers.
package ando.file.compressor;

import android.net.Uri;

/** Decides which sources ImageCompressor compresses; the others are reported back unchanged. */
public interface ImageCompressPredicate {
    boolean apply(Uri source);
}
