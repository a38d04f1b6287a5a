/*
 * Starts the camera writing into a file of the app, resolves image Uris back to file paths, and
 * loads images with rounded corners through Glide. pickImageFromCameraCode records each camera Uri
 * it creates in cameraFiles and in imageUriFromCamera. getImageAbsolutePath19 checks that map
 * before any other lookup, so a camera result can be turned into a path after onActivityResult.
 * Other Uris are resolved by scheme and document authority, several of them through
 * getDataColumn's content-resolver query. Entries are only ever added to the shared static map.
 */
package com.solvelor.smartpeace.gathersx.tools;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class HYImageUtils {
    /**
     * FileProvider.getUriForFile needs a provider configured under this exact authority, with a
     * path that covers the camera folder.
     */
    public static final String AUTHORITY = "com.solvelor.smartpeace.gathersx.fileprovider";

    /** The Uri the camera wrote its last photo to. */
    public static Uri imageUriFromCamera;

    /** The files behind the camera Uris handed out, so their paths can be read back. */
    private static final Map<Uri, String> cameraFiles = new HashMap<>();

    public static void pickImageFromCamera(Activity activity) {
        pickImageFromCameraCode(activity, HYDialogUtils.REQUEST_CAMERA);
    }

    /**
     * Starts the camera app writing to a new file of the app (through the FileProvider); the Uri
     * is left in imageUriFromCamera, as the result intent carries nothing.
     */
    public static void pickImageFromCameraCode(Activity activity, int requestCode) {
        File dir = new File(HYFileConstant.SD_PATH + "camera/");
        dir.mkdirs();
        // The timestamp in the name gives each photo its own file.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
        // This is recorded before the camera starts, so that the Uri returned later can be mapped
        // back to its file.
        cameraFiles.put(uri, file.getAbsolutePath());
        imageUriFromCamera = uri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grants the camera app access to the content Uri; without write access it could not save
        // the photo there.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The file path behind a Uri: a file:// Uri, a camera Uri made here, a media-store or document
     * Uri. null when it can't be resolved.
     */
    public static String getImageAbsolutePath19(Context context, Uri uri) {
        if (context == null || uri == null) return null;
        // The camera map is checked first because a FileProvider Uri has the content scheme and
        // would otherwise fall through to the data-column query below.
        String camera = cameraFiles.get(uri);
        if (camera != null) return camera;
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Document ids look like "primary:DCIM/a.jpg" or "image:42": split[0] is the volume or
            // media type, and split[1] is the path or row id.
            String[] split = docId.split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                return "primary".equalsIgnoreCase(split[0]) && split.length > 1
                        ? Environment.getExternalStorageDirectory() + "/" + split[1] : null;
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // The downloads provider's whole id is parsed as a number and appended to the
                // public downloads Uri; Long.parseLong throws NumberFormatException for any other
                // id.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return getDataColumn(context, contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // Images is the default table, and "video" or "audio" picks its own table; the row
                // is then selected by _ID, so "image:42" queries _ID=42 in images.
                if ("video".equals(split[0])) contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                else if ("audio".equals(split[0])) contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
            return null;
        }
        // A plain content Uri, such as a media-store one, is queried directly for its data column.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        // try-with-resources closes the cursor and skips the close when the cursor is null. Any
        // error, such as getColumnIndexOrThrow finding no data column, yields null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    public static void setRadiusImg(ImageView imageView, int resId, Context context) {
        Glide.with(context).load(resId).apply(radius(context)).into(imageView);
    }

    public static void setRadiusImg(ImageView imageView, Uri uri, Context context) {
        Glide.with(context).load(uri).apply(radius(context)).into(imageView);
    }

    /**
     * CenterCrop runs before RoundedCorners, so the corners are cut from the already cropped
     * bitmap; the radius is 5 dp converted to pixels.
     */
    private static RequestOptions radius(Context context) {
        return RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                new RoundedCorners(HYDisplayUtils.dp2px(context, 5))));
    }
}
