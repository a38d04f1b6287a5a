/*
 * Does the same as ImageBrowserActivity with the same layout, but reads the images as a Parcelable
 * list of Uri and pages them through ImageUriAdapter.
 */
package com.solvelor.smartpeace.gathersx.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.adapter.ImageUriAdapter;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;

import java.util.ArrayList;

/**
 * Full-screen pager of picked local images (extras "images" = ArrayList<Uri>, "position").
 */
public class ImageUriActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browser);
        ArrayList<Uri> images = getIntent().getParcelableArrayListExtra("images");
        // An absent extra gives an empty pager rather than a null list for the adapter.
        if (images == null) {
            images = new ArrayList<>();
        }
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new ImageUriAdapter(this, images));
        // The start page defaults to 0 when the extra is absent.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
