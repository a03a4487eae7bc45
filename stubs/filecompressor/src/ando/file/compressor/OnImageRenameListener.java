// A small working replacement of FileOperator's compressor module (OnImageRenameListener), written from this app's callers.
package ando.file.compressor;

/** Gives the file name (inside the target folder) for the compressed copy of a source. */
public interface OnImageRenameListener {
    String rename(String source);
}
