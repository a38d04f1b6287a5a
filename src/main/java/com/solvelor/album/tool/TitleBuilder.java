/*
 * The constructor finds the bar and its three child views, and each setter changes one of those
 * views and returns this so calls can be chained.
 */
package com.solvelor.album.tool;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvelor.album.R;

/**
 * Fills the album's title bar (layout album_titlebar) that the activity's current layout holds.
 * Each instance looks the views up again, so a new one may be made for every change.
 */
public class TitleBuilder {

    private View titleView;
    private TextView tvTitle;
    private ImageView ivLeft;
    private ImageView ivRight;

    public TitleBuilder(Activity context) {
        // If the current layout holds no view with this id, the next line throws
        // NullPointerException, so setContentView must run before a builder is made.
        titleView = context.findViewById(R.id.commactivity_titlebar);
        tvTitle = (TextView) titleView.findViewById(R.id.commactivity_titlebar_tv);
        ivLeft = (ImageView) titleView.findViewById(R.id.commactivity_titlebar_iv_left);
        ivRight = (ImageView) titleView.findViewById(R.id.commactivity_titlebar_iv_right);
    }

    public TitleBuilder setTitleBgRes(int resid) {
        titleView.setBackgroundResource(resid);
        return this;
    }

    public TitleBuilder setTitleText(String text) {
        tvTitle.setText(text);
        return this;
    }

    public TitleBuilder setLeftImage(int resId) {
        // The side icons become visible only when an image is set; setting just a listener leaves
        // the icon's visibility as the layout defines it.
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(resId);
        return this;
    }

    public TitleBuilder setLeftOnClickListener(View.OnClickListener listener) {
        ivLeft.setOnClickListener(listener);
        return this;
    }

    public TitleBuilder setRightImage(int resId) {
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(resId);
        return this;
    }

    public TitleBuilder setRightOnClickListener(View.OnClickListener listener) {
        ivRight.setOnClickListener(listener);
        return this;
    }
}
