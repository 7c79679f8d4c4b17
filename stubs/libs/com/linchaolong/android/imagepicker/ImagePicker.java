// Stand-in for the linchaolong image picker: starts the system gallery (ACTION_GET_CONTENT) or camera
// (ACTION_IMAGE_CAPTURE with no output file, which a file Uri may not be handed to; after asking for the
// camera permission), copies the picked picture into a file
// in the app's cache dir and hands its file Uri to onPickImage. With cropping on, the picture is then
// cut in place to the callback's aspect ratio, scaled down to fit its requested size and handed to
// onCropImage (no crop screen is shown).
package com.linchaolong.android.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.linchaolong.android.imagepicker.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePicker {
    private static final String TAG = "ImagePicker";
    private static final int REQUEST_GALLERY = 0x2101;
    private static final int REQUEST_CAMERA = 0x2102;
    private static final int REQUEST_CAMERA_PERMISSION = 0x2103;

    private boolean cropImage;
    private Callback callback;

    public static abstract class Callback {
        public abstract void onPickImage(Uri imageUri);

        public void onCropImage(Uri imageUri) {
        }

        public void cropConfig(CropImage.ActivityBuilder builder) {
        }
    }

    public void setCropImage(boolean cropImage) {
        this.cropImage = cropImage;
    }

    public void startGallery(Activity activity, Callback callback) {
        this.callback = callback;
        activity.startActivityForResult(galleryIntent(), REQUEST_GALLERY);
    }

    public void startGallery(Fragment fragment, Callback callback) {
        this.callback = callback;
        fragment.startActivityForResult(galleryIntent(), REQUEST_GALLERY);
    }

    public void startCamera(Activity activity, Callback callback) {
        this.callback = callback;
        if (hasCameraPermission(activity)) {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    public void startCamera(Fragment fragment, Callback callback) {
        this.callback = callback;
        if (hasCameraPermission(fragment.getContext())) {
            fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } else {
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // A refused camera permission is dropped silently here. The library's Callback also has
        // onPermissionDenied for that case.
        if (requestCode == REQUEST_CAMERA_PERMISSION && hasCameraPermission(activity)) {
            startCamera(activity, callback);
        }
    }

    public void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION && hasCameraPermission(fragment.getContext())) {
            startCamera(fragment, callback);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        handleResult(activity, requestCode, resultCode, data);
    }

    public void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        handleResult(fragment.getContext(), requestCode, resultCode, data);
    }

    private static boolean hasCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private static Intent galleryIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
    }

    private void handleResult(Context context, int requestCode, int resultCode, Intent data) {
        if ((requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAMERA) || resultCode != Activity.RESULT_OK || callback == null) {
            return;
        }
        try {
            File picked = requestCode == REQUEST_CAMERA ? cameraPicture(context, data) : copyToCache(context, data.getData());
            Uri pickedUri = Uri.fromFile(picked);
            callback.onPickImage(pickedUri);
            if (cropImage) {
                CropImage.ActivityBuilder builder = new CropImage.ActivityBuilder();
                callback.cropConfig(builder);
                callback.onCropImage(Uri.fromFile(crop(context, picked, builder)));
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Could not take the picked picture", e);
        }
    }

    /** The picture the camera hands back: its Uri, or else the thumbnail in "data", saved. */
    private File cameraPicture(Context context, Intent data) throws IOException {
        if (data != null && data.getData() != null) {
            return copyToCache(context, data.getData());
        }
        // The library hands the camera an output file and keeps the full-size photo. Here only the
        // small "data" thumbnail is left when the camera returns no Uri.
        Bitmap thumbnail = data == null ? null : (Bitmap) data.getParcelableExtra("data");
        if (thumbnail == null) {
            throw new IOException("The camera returned no picture");
        }
        return save(context, "camera_", thumbnail);
    }

    private static File copyToCache(Context context, Uri uri) throws IOException {
        if (uri == null) {
            throw new IOException("No picture was picked");
        }
        File target = newCacheFile(context, "picked_");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return target;
    }

    private static File crop(Context context, File picture, CropImage.ActivityBuilder options) throws IOException {
        Bitmap source = BitmapFactory.decodeFile(picture.getPath());
        if (source == null) {
            throw new IOException("Not a picture: " + picture);
        }
        int x = 0, y = 0, width = source.getWidth(), height = source.getHeight();
        if (options.aspectRatioX > 0 && options.aspectRatioY > 0) {
            // The frame is always centred here, where the library's crop screen lets the user move
            // it. For example, a 4000x3000 picture at 1:1 gives cropped = 3000 * 1 / 1 = 3000 and
            // x = (4000 - 3000) / 2 = 500, so the middle 3000x3000 is kept.
            if ((long) width * options.aspectRatioY > (long) height * options.aspectRatioX) {
                int cropped = (int) ((long) height * options.aspectRatioX / options.aspectRatioY);
                x = (width - cropped) / 2;
                width = cropped;
            } else {
                int cropped = (int) ((long) width * options.aspectRatioY / options.aspectRatioX);
                y = (height - cropped) / 2;
                height = cropped;
            }
        }
        Bitmap result = Bitmap.createBitmap(source, x, y, Math.max(width, 1), Math.max(height, 1));
        if (options.requestedWidth > 0 && options.requestedHeight > 0) {
            float scale = Math.min((float) options.requestedWidth / width, (float) options.requestedHeight / height);
            if (scale < 1) {
                result = Bitmap.createScaledBitmap(result, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
            }
        }
        return save(context, "cropped_", result);
    }

    private static File save(Context context, String prefix, Bitmap bitmap) throws IOException {
        File target = newCacheFile(context, prefix);
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return target;
    }

    private static File newCacheFile(Context context, String prefix) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }
}
