/*
 * Gets one image from the camera or gallery for an Activity. getPhoto shows a two-choice dialog,
 * remembers the crop choice and starts the matching intent with the request codes given to the
 * constructor. For the camera it also creates a media-store entry for the camera to write into.
 * The host forwards onActivityResult here, where the image is decoded with downsampling,
 * optionally center-cropped to a square, saved as a JPEG in the cache directory and passed with
 * its path to the callback. A failure at any of these steps shows a toast instead of calling back.
 */
package com.evvivio.nongchanghui.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.evvivio.nongchanghui.network.GlobalConstants;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 拍照或从相册选图。选好后把图片缩小、压缩成 jpg 存到缓存目录，
 * 通过 onPhotoCallback 交回文件路径和 bitmap。
 * 所在 Activity 要把 onActivityResult 转给本类。
 */
public class PhotoUtils {

    /** 压缩后图片的最长边 */
    private static final int MAX_SIZE = 1280;
    /** 头像（getPhoto(true)）裁成正方形后的边长 */
    private static final int AVATAR_SIZE = 400;

    private final Activity activity;
    private final int takeCode;
    private final int pickCode;
    /**
     * With no callback set, a result is still decoded and saved, but nobody is told.
     */
    private onPhotoCallback callback;
    /** 本次是否裁成正方形（头像） */
    private boolean crop;
    /** 拍照时相机写入的位置；为 null 时相机只返回缩略图 */
    private Uri cameraUri;

    public interface onPhotoCallback {
        /**
         * @param path   压缩后图片的本地路径
         * @param bitmap 压缩后的图片
         */
        void callback(String path, Bitmap bitmap);
    }

    public PhotoUtils(Activity activity) {
        // Uses the shared default request codes from GlobalConstants.
        this(activity, GlobalConstants.REQ_CODE_TAKE_PHOTO, GlobalConstants.REQ_CODE_PICK_PHOTO);
    }

    /**
     * 同一界面用两个选图工具时，各用自己的请求码
     */
    PhotoUtils(Activity activity, int takeCode, int pickCode) {
        this.activity = activity;
        this.takeCode = takeCode;
        this.pickCode = pickCode;
    }

    public void setOnPhotoCallback(onPhotoCallback callback) {
        this.callback = callback;
    }

    public void getPhoto() {
        getPhoto(false);
    }

    /**
     * 弹出 "拍照 / 从相册选择" 让用户选
     *
     * @param crop true 时把图片居中裁成正方形（头像用）
     */
    public void getPhoto(boolean crop) {
        this.crop = crop;
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            takePhoto();
                        } else {
                            pickPhoto();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Cleared first so an entry from an earlier attempt is not reused.
        cameraUri = null;
        try {
            // If the insert throws or returns null, the camera is started without EXTRA_OUTPUT.
            cameraUri = activity.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } catch (RuntimeException e) {
            // 没有存储权限时只拿相机返回的缩略图
        }
        if (cameraUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        }
        try {
            // startActivityForResult throws ActivityNotFoundException, a RuntimeException, when no
            // app handles the intent; the user gets a toast instead.
            activity.startActivityForResult(intent, takeCode);
        } catch (RuntimeException e) {
            ToastUtils.showToast(activity, "无法打开相机");
        }
    }

    private void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        try {
            activity.startActivityForResult(intent, pickCode);
        } catch (RuntimeException e) {
            ToastUtils.showToast(activity, "无法打开相册");
        }
    }

    /**
     * 处理拍照、选图的返回。别的请求码和取消都不处理。
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On a cancelled or failed capture, the empty entry created in takePhoto is deleted and
        // the uri cleared.
        if (requestCode == takeCode && resultCode != Activity.RESULT_OK && cameraUri != null) {
            // 取消拍照时删掉预先建好的空图片记录
            activity.getContentResolver().delete(cameraUri, null, null);
            cameraUri = null;
        }
        // Results for other request codes are left alone, so the host can forward every result
        // here.
        if (resultCode != Activity.RESULT_OK || (requestCode != takeCode && requestCode != pickCode)) {
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == takeCode) {
            // The full-size image at the output uri is tried first. Otherwise the thumbnail bitmap
            // in the "data" extra is used.
            if (cameraUri != null) {
                bitmap = decode(cameraUri);
            }
            if (bitmap == null && data != null && data.getExtras() != null
                    && data.getExtras().get("data") instanceof Bitmap) {
                bitmap = (Bitmap) data.getExtras().get("data");
            }
        } else if (data != null && data.getData() != null) {
            bitmap = decode(data.getData());
        }
        if (bitmap == null) {
            ToastUtils.showToast(activity, "读取图片失败");
            return;
        }
        if (crop) {
            bitmap = cropSquare(bitmap, AVATAR_SIZE);
        }
        // The bitmap passed to the callback is the same downsampled, possibly cropped one that was
        // saved.
        String path = save(bitmap);
        if (path == null) {
            ToastUtils.showToast(activity, "保存图片失败");
            return;
        }
        if (callback != null) {
            callback.callback(path, bitmap);
        }
    }

    /**
     * 按最长边不超过 MAX_SIZE 采样读入
     */
    private Bitmap decode(Uri uri) {
        InputStream in = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions and allocates no pixels.
            options.inJustDecodeBounds = true;
            in = activity.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            // The bounds pass consumed the stream, so it is closed here and reopened for the real
            // decode.
            in.close();
            int sample = 1;
            // Sampling stays at powers of two. For 4000x3000, 4000/2 = 2000 >= 1280 gives sample
            // 2, then 4000/4 = 1000 < 1280 stops, decoding about 2000x1500. For 1000x800, sample
            // stays 1.
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIZE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = activity.getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static Bitmap cropSquare(Bitmap src, int size) {
        // A 1000x800 image gives side 800 and x offset 100; that square is then scaled down to
        // 400. A 400x300 image crops at x 50 to 300x300 and is not scaled, since 300 <= 400.
        int side = Math.min(src.getWidth(), src.getHeight());
        Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - side) / 2,
                (src.getHeight() - side) / 2, side, side);
        return side > size ? Bitmap.createScaledBitmap(square, size, size, true) : square;
    }

    /**
     * 压缩成 jpg 存到缓存目录的 photo 文件夹，返回路径
     */
    private String save(Bitmap bitmap) {
        File dir = new File(activity.getCacheDir(), "photo");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // A timestamp-based name gives each save its own file in cache/photo.
        File file = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
        // Written as JPEG at quality 80; the path, or null on failure, comes from
        // FileUtils.saveBitmap.
        return FileUtils.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, 80, file);
    }
}
