// A small working replacement of FileOperator's compressor module (ImageCompressor), written from this app's callers.
package ando.file.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * ImageCompressor.with(context).load(list)...launch() compresses, one by one on the calling thread,
 * each source (Uri, File or path String) that the filter accepts into the target folder, under the
 * name the rename listener gives: sources up to ignoreBy KB are copied as they are, larger ones
 * are decoded (upright, at most MAX_SIDE px on the long side) and written as JPEG, or as PNG when
 * focusAlpha is set and the image has transparency. The listener hears onStart, then onSuccess or
 * onError for each source, on the main thread.
 */
public class ImageCompressor {

    private static final int MAX_SIDE = 1920;
    private static final int QUALITY = 80;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        private final Handler main = new Handler(Looper.getMainLooper());
        private final List<Object> sources = new ArrayList<>();
        private int ignoreByKb = 100;
        private String targetDir;
        private boolean focusAlpha;
        private ImageCompressPredicate predicate;
        private OnImageRenameListener renameListener;
        private OnImageCompressListener compressListener;

        Builder(Context context) {
            this.context = context;
        }

        public <T> Builder load(List<T> list) {
            sources.addAll(list);
            return this;
        }

        public Builder ignoreBy(int kb) {
            this.ignoreByKb = kb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder setFocusAlpha(boolean focusAlpha) {
            this.focusAlpha = focusAlpha;
            return this;
        }

        /** Kept for the caller: every result is written to the target folder anyway. */
        public Builder enableCache(boolean enable) {
            return this;
        }

        public Builder filter(ImageCompressPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setRenameListener(OnImageRenameListener listener) {
            this.renameListener = listener;
            return this;
        }

        public Builder setImageCompressListener(OnImageCompressListener listener) {
            this.compressListener = listener;
            return this;
        }

        /**
         * Unlike the library, whose launch hands the work to a background executor, this loop
         * reads, decodes and writes every source before it returns, so calling launch on the main
         * thread blocks that thread for the whole list.
         */
        public void launch() {
            main.post(compressListener::onStart);
            for (int i = 0; i < sources.size(); i++) {
                int position = i;
                try {
                    Uri source = toUri(sources.get(i));
                    Uri result = predicate == null || predicate.apply(source) ? compress(source) : source;
                    main.post(() -> compressListener.onSuccess(position, result));
                } catch (Exception e) {
                    main.post(() -> compressListener.onError(e));
                }
            }
        }

        private static Uri toUri(Object source) {
            if (source instanceof File) {
                return Uri.fromFile((File) source);
            }
            if (source instanceof String) {
                String s = (String) source;
                return s.contains("://") ? Uri.parse(s) : Uri.fromFile(new File(s));
            }
            return (Uri) source;
        }

        private Uri compress(Uri source) throws IOException {
            byte[] bytes;
            try (InputStream in = context.getContentResolver().openInputStream(source)) {
                bytes = readAll(in);
            }
            String name = renameListener != null ? renameListener.rename(source.toString()) : System.currentTimeMillis() + ".jpg";
            File out = new File(targetDir != null ? new File(targetDir) : context.getCacheDir(), name);
            try (OutputStream os = new FileOutputStream(out)) {
                if (bytes.length <= ignoreByKb * 1024L) {
                    os.write(bytes);
                } else {
                    Bitmap bitmap = decode(bytes);
                    boolean png = focusAlpha && bitmap.hasAlpha();
                    bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, QUALITY, os);
                    bitmap.recycle();
                }
            }
            return Uri.fromFile(out);
        }

        private static Bitmap decode(byte[] bytes) throws IOException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            int longSide = Math.max(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (longSide / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            if (bitmap == null) {
                throw new IOException("Not an image");
            }
            float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            int degrees = new ExifInterface(new ByteArrayInputStream(bytes)).getRotationDegrees();
            if (scale == 1f && degrees == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postRotate(degrees);
            Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (upright != bitmap) {
                bitmap.recycle();
            }
            return upright;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toByteArray();
        }
    }
}
