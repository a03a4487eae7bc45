// A small working replacement of uCrop (UCropActivity), written from this app's callers.
package com.yalantis.ucrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the input image to the requested aspect ratio around its center, scales it down to fit
 * the maximum size, writes it as JPEG to the output Uri, and finishes with RESULT_OK and the
 * output Uri (UCrop.getOutput), or with UCrop.RESULT_ERROR and the error text (as EXTRA_ERROR) when the
 * image cannot be read or written. Without an aspect ratio the whole image is kept.
 */
public class UCropActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri input = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap cropped = crop(input,
                    in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                    in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            cropped.recycle();
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e.toString()));
        }
        finish();
    }

    private Bitmap crop(Uri input, float ratioX, float ratioY, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(input)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Cannot decode " + input);
        }
        // The centered crop rectangle in source pixels.
        int cropWidth = bounds.outWidth;
        int cropHeight = bounds.outHeight;
        if (ratioX > 0 && ratioY > 0) {
            if (cropWidth * ratioY > cropHeight * ratioX) {
                cropWidth = Math.round(cropHeight * ratioX / ratioY);
            } else {
                cropHeight = Math.round(cropWidth * ratioY / ratioX);
            }
        }
        float scale = 1f;
        if (maxWidth > 0 && maxHeight > 0) {
            scale = Math.min(1f, Math.min((float) maxWidth / cropWidth, (float) maxHeight / cropHeight));
        }
        // Decode at the largest power-of-two reduction that still leaves enough pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (scale * options.inSampleSize * 2 <= 1f) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded;
        try (InputStream in = getContentResolver().openInputStream(input)) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded == null) {
            throw new IOException("Cannot decode " + input);
        }
        float sampled = (float) decoded.getWidth() / bounds.outWidth;
        int w = Math.max(1, Math.min(decoded.getWidth(), Math.round(cropWidth * sampled)));
        int h = Math.max(1, Math.min(decoded.getHeight(), Math.round(cropHeight * sampled)));
        Bitmap cut = Bitmap.createBitmap(decoded, (decoded.getWidth() - w) / 2, (decoded.getHeight() - h) / 2, w, h);
        int outWidth = Math.max(1, Math.round(cropWidth * scale));
        int outHeight = Math.max(1, Math.round(cropHeight * scale));
        Bitmap result = Bitmap.createScaledBitmap(cut, outWidth, outHeight, true);
        if (cut != decoded) {
            decoded.recycle();
        }
        if (result != cut) {
            cut.recycle();
        }
        return result;
    }
}
