package com.solvelor.smartpeace.gathersx.tools.viedbuilder;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvelor.smartpeace.gathersx.R;

/**
 * Fills the activity's title bar (include_titlebar). Each setter returns this, so calls chain.
 * Nothing is wired by default: the left icon only acts once setLeftOnClickListener gives it an
 * action.
 */
public class TitleBuilder {
    private final ImageView ivLeft;
    private final TextView tvTitle;
    private final TextView tvRight;

    public TitleBuilder(Activity context) {
        ivLeft = context.findViewById(R.id.titlebar_iv_left);
        tvTitle = context.findViewById(R.id.titlebar_tv);
        tvRight = context.findViewById(R.id.titlebar_tv_right);
    }

    public TitleBuilder setTitleText(String text) {
        if (tvTitle != null) {
            tvTitle.setText(text);
            tvTitle.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Shows resId as the left icon; -1 hides it.
     */
    public TitleBuilder setLeftImage(int resId) {
        if (ivLeft != null) {
            if (resId == -1) {
                ivLeft.setVisibility(View.GONE);
            } else {
                ivLeft.setImageResource(resId);
                ivLeft.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }

    public TitleBuilder setLeftOnClickListener(View.OnClickListener listener) {
        if (ivLeft != null) ivLeft.setOnClickListener(listener);
        return this;
    }

    /**
     * Shows text at the right; an empty text hides it.
     */
    public TitleBuilder setRightText(String text) {
        if (tvRight != null) {
            tvRight.setText(text);
            tvRight.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public TitleBuilder setRightTextColor(Context context, int colorRes) {
        if (tvRight != null) tvRight.setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public TitleBuilder setRightOnClickListener(View.OnClickListener listener) {
        if (tvRight != null) tvRight.setOnClickListener(listener);
        return this;
    }
}
