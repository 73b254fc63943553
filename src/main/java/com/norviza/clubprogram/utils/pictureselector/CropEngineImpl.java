/*
 * Fills the picture selector's crop step by copying the chosen image's bytes from the source URI
 * to the destination URI. Success is reported through the fragment's onActivityResult with the
 * destination under the "output" extra. Any exception reports a cancelled result instead.
 */
package com.norviza.clubprogram.utils.pictureselector;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropFileEngine;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 相册选择器的裁剪：工程里没有裁剪库，选中的图片原样作为裁剪结果交回选择器
 */
public class CropEngineImpl implements CropFileEngine {

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        ContentResolver resolver = fragment.requireContext().getContentResolver();
        try {
            InputStream in = resolver.openInputStream(srcUri);
            OutputStream out = null;
            try {
                out = resolver.openOutputStream(destinationUri);
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                if (out != null) {
                    out.close();
                }
            }
            Intent data = new Intent();
            data.putExtra("output", destinationUri);
            // The result goes synchronously to the same fragment with the caller's request code,
            // as if a crop activity had returned.
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
        } catch (Exception e) {
            e.printStackTrace();
            fragment.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
        }
    }
}
