/*
 * The two openActivity helpers pack a list of image strings and a start index into the intent, and
 * onCreate reads them back, gives the list to ImageBrowserAdapter and turns the pager to that
 * index.
 */
package com.solvelor.smartpeace.gathersx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.adapter.ImageBrowserAdapter;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;

import java.util.ArrayList;

/**
 * Full-screen pager of stored image paths or URLs (extras "images", "position").
 */
public class ImageBrowserActivity extends BaseActivity {

    /**
     * Single-image shortcut: wraps the string in a one-element list and starts at index 0.
     */
    public static void openActivity(Context context, String image) {
        ArrayList<String> images = new ArrayList<>();
        images.add(image);
        openActivity(context, images, 0);
    }

    public static void openActivity(Context context, ArrayList<String> images, int position) {
        Intent intent = new Intent(context, ImageBrowserActivity.class);
        intent.putExtra("images", images);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browser);
        ArrayList<String> images = getIntent().getStringArrayListExtra("images");
        // A missing extra becomes an empty list, so the pager shows nothing instead of getting a
        // null list.
        if (images == null) {
            images = new ArrayList<>();
        }
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new ImageBrowserAdapter(this, images));
        // Defaults to page 0; the index is not checked here, so an out-of-range position is left
        // to ViewPager.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
