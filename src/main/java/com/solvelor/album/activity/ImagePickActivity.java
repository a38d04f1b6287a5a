/*
 * onCreate builds the title bar, the grid and the done button, then loads the images at once if
 * read access is already granted, or asks for it and loads them in onRequestPermissionsResult. The
 * images list, filled from MediaStore, backs the adapter. The selected list holds the ticked paths
 * in tap order and drives both the check boxes and the done button's label. Each tap toggles one
 * path and refreshes the whole grid.
 */
package com.solvelor.album.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solvelor.album.R;
import com.solvelor.album.tool.TitleBuilder;
import com.solvelor.album.tool.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Album picker: lists the device's images, lets the user tick up to the "max" extra (default 9)
 * and on "完成" returns RESULT_OK with the absolute paths in the ArrayList extra "files".
 */
public class ImagePickActivity extends Activity implements AdapterView.OnItemClickListener {

    /**
     * Matched in onRequestPermissionsResult; a result with any other request code is ignored
     * there.
     */
    private static final int REQUEST_READ_STORAGE = 1;

    /**
     * Read once in onCreate; with max 0 or less every tap that would add a path is refused.
     */
    private int max;
    private List<String> images = new ArrayList<>();
    /**
     * An ArrayList so it can go straight into putStringArrayListExtra. Paths are added only while
     * size is below max, so contains and remove scan at most max entries.
     */
    private ArrayList<String> selected = new ArrayList<>();
    private Button btnDone;
    private ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_activity_image_pick);
        max = getIntent().getIntExtra("max", 9);
        new TitleBuilder(this).setTitleText("选择图片").setTitleBgRes(R.color.black_light)
                .setLeftImage(R.drawable.commactivity_back_icon_white).setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        GridView gridView = (GridView) findViewById(R.id.gv_image_pick);
        adapter = new ImageAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        btnDone = (Button) findViewById(R.id.btn_pick_done);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("files", selected);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Called before any image is loaded, so with max 9 the button starts as 完成(0/9) and
        // disabled.
        updateDone();
        // When access is already granted the grid fills now; otherwise it stays empty until the
        // permission result arrives.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_READ_STORAGE) {
            return;
        }
        // An empty grantResults, as with a cancelled request, counts as denied; the picker closes
        // without setResult, so the caller gets the default cancelled result.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ToastUtil.showShortToast(this, "没有读取相册的权限");
            finish();
        }
    }

    /**
     * Newest first; rows without a path are skipped.
     */
    private void loadImages() {
        // Clearing first makes a repeated call replace the list instead of appending duplicate
        // paths.
        images.clear();
        // Only the DATA column is requested, so column 0 of each row is the file path.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    images.add(path);
                }
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unticking always works, even at the limit; only adding is capped. With max 9 and nine
        // ticked, tapping a tenth image shows the toast and returns before any refresh.
        String path = images.get(position);
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= max) {
            ToastUtil.showShortToast(this, "最多选择" + max + "张图片");
            return;
        } else {
            selected.add(path);
        }
        // A full refresh rebinds every visible cell so its check box follows selected.
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        btnDone.setText("完成(" + selected.size() + "/" + max + ")");
        // The button stays disabled while nothing is ticked, so the returned files list always has
        // at least one path.
        btnDone.setEnabled(!selected.isEmpty());
    }

    /**
     * Reads images directly, so an item's position is its index in that list and its id is simply
     * the position.
     */
    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused, but its two child views are looked up again on every call
            // since no holder is kept.
            if (convertView == null) {
                convertView = View.inflate(ImagePickActivity.this, R.layout.album_item_image_pick, null);
            }
            String path = images.get(position);
            ImageView ivImage = (ImageView) convertView.findViewById(R.id.iv_pick_image);
            CheckBox cbImage = (CheckBox) convertView.findViewById(R.id.cb_pick_image);
            Glide.with(ImagePickActivity.this).load(new File(path)).into(ivImage);
            // The tick always comes from selected, so a recycled cell never keeps the previous
            // image's state.
            cbImage.setChecked(selected.contains(path));
            return convertView;
        }
    }
}
