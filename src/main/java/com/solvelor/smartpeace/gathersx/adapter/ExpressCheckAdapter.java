/*
 * Binds DeliveryEntity records into a list that can be grouped by creation day. getItemViewType
 * labels a row VIEW_TAG when it is first or starts a new day compared with the row above,
 * otherwise VIEW_ITEM, and convert reads that type back through the holder. The isVisable flag
 * chosen at construction picks one of two display modes. With it, tag rows show a formatted date
 * heading and no row shows its own time. Without it, no headings appear and each row shows its raw
 * creation time.
 */
package com.solvelor.smartpeace.gathersx.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.entity.DeliveryEntity;
import com.solvelor.smartpeace.gathersx.tools.HYDateTimeUtils;

import java.util.List;

public class ExpressCheckAdapter extends BaseQuickAdapter<DeliveryEntity, BaseViewHolder> {

    private boolean isVisable = false;
    private Context context;
    private final int VIEW_TAG  = 0;    //标题
    private final int VIEW_ITEM = 1;    //列表

    public ExpressCheckAdapter(Context context, boolean isVisable, int layoutResId, @Nullable List<DeliveryEntity> data) {
        super(layoutResId, data);
        this.context = context;
        this.isVisable = isVisable;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryEntity item) {

        // The type set by getItemViewType is used here only to decide the date heading.
        int type = helper.getItemViewType();
        TextView tv_date = helper.getView(R.id.tv_date);

        TextView tv_express_number = helper.getView(R.id.tv_express_number);
        TextView tv_express_type = helper.getView(R.id.tv_express_type);
        TextView tv_is_realname = helper.getView(R.id.tv_is_realname);
        TextView tv_is_open = helper.getView(R.id.tv_is_open);
        TextView tv_expresser_name = helper.getView(R.id.tv_expresser_name);
        TextView tv_expresser_phone = helper.getView(R.id.tv_expresser_phone);

        LinearLayout ll_expresser = helper.getView(R.id.ll_expresser);
        LinearLayout ll_type = helper.getView(R.id.ll_type);

        LinearLayout ll_time = helper.getView(R.id.ll_time);
        TextView tv_time = helper.getView(R.id.tv_time);

        tv_express_number.setText(item.getExpressNo());

        if(isVisable){
            if (type == VIEW_TAG) {
                tv_date.setVisibility(View.VISIBLE);
                // The heading reparses createTime and formats it with getDate2String2, while
                // grouping in getItemViewType compares strings from getDate2String.
                tv_date.setText(HYDateTimeUtils.getDate2String2(HYDateTimeUtils.getStringToLong(item.getCreateTime())));
            } else {
                tv_date.setVisibility(View.GONE);
            }
        }else {
            tv_date.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null and empty alike, so a record with no sender name hides the
        // whole ll_expresser block.
        if(TextUtils.isEmpty(item.getSenderStaffRealname())){
            ll_expresser.setVisibility(View.GONE);
        }else {
            ll_expresser.setVisibility(View.VISIBLE);
        }

        tv_express_type.setText((item.getType() == 0) ? "散件" : "协议件");
        tv_expresser_name.setText(item.getSenderStaffRealname());
        tv_expresser_phone.setText(item.getMobilePhone());

        // A flag of 0 gives the red "否" badge and a hidden ll_type; any other value, not only 1,
        // gives the green "是" badge and shows ll_type.
        if (item.getIsIdcardNo() == 0) {
            ll_type.setVisibility(View.GONE);
            tv_is_realname.setText("否");
            tv_is_realname.setTextColor(ContextCompat.getColor(context, R.color.txt_red));
            tv_is_realname.setBackground(ContextCompat.getDrawable(context, R.drawable.light_red_2radius_bk));

        } else {
            ll_type.setVisibility(View.VISIBLE);
            tv_is_realname.setText("是");
            tv_is_realname.setTextColor(ContextCompat.getColor(context, R.color.txt_green));
            tv_is_realname.setBackground(ContextCompat.getDrawable(context, R.drawable.light_green_5radius_bk));
        }

        // Same badge rule for the box photo flag, but ll_type is left as the realname check set
        // it.
        if (item.getIsBoxPhoto() == 0) {
            tv_is_open.setText("否");
            tv_is_open.setTextColor(ContextCompat.getColor(context, R.color.txt_red));
            tv_is_open.setBackground(ContextCompat.getDrawable(context, R.drawable.light_red_2radius_bk));

        } else {
            tv_is_open.setText("是");
            tv_is_open.setTextColor(ContextCompat.getColor(context, R.color.txt_green));
            tv_is_open.setBackground(ContextCompat.getDrawable(context, R.drawable.light_green_5radius_bk));

        }

        if (!isVisable) {
            ll_time.setVisibility(View.VISIBLE);
            tv_time.setText(item.getCreateTime());
        } else {
            ll_time.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemViewType(int position) {
        long time = 0;
        // The first row always starts a group, so in heading mode the list opens with a date.
        if (position == 0) {
            return VIEW_TAG;
        } else {
            time = HYDateTimeUtils.getStringToLong(getData().get(position).getCreateTime());
            // A parsed time of 0 skips the day comparison and keeps the row a plain item.
            if (time == 0) {
                return VIEW_ITEM;
            }
            long time2 = HYDateTimeUtils.getStringToLong(getData().get(position - 1).getCreateTime());
            // Rows are compared by formatted day strings, not raw millis; rows on day A, day A,
            // day B give TAG, ITEM, TAG.
            if (!HYDateTimeUtils.getDate2String(time).equals(HYDateTimeUtils.getDate2String(time2))) {
                return VIEW_TAG;
            }

            return VIEW_ITEM;
        }
    }

}
