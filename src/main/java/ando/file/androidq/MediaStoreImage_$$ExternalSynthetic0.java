/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package ando.file.androidq;

public class MediaStoreImage_$$ExternalSynthetic0 {
}
