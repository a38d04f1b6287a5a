/*
 * An AlertDialog lists PlatformEntity items, each with an icon, a name and two radio buttons. A
 * tap makes that item the only checked one, refreshes the list and closes the dialog. The
 * constructor keeps the caller's list reference, so the checked flags change in place and the
 * caller sees the choice after dismiss. Icons load with Glide from the logged-in API host joined
 * to each item's icon path.
 */
package com.solvelor.smartpeace.gathersx.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.solvelor.smartpeace.gathersx.GlideApp;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.adapter.CommonAdapter;
import com.solvelor.smartpeace.gathersx.adapter.CommonViewHolder;
import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.entity.PlatformEntity;

import java.util.List;

public class PlatformItemDialog extends AlertDialog {

    private RecyclerView rvList;

    private Context mContext;

    private CommonAdapter<PlatformEntity> adapter;

    private List<PlatformEntity> brandList;

    public PlatformItemDialog(Context context, List<PlatformEntity> platformEntities) {
        super(context);
        this.mContext = context;
        // Same list object as the caller's; selection is written into these entities.
        this.brandList = platformEntities;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_platform_item);
        initView();
    }

    private void initView() {
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));

        adapter = new CommonAdapter<PlatformEntity>(mContext, brandList, R.layout.adapter_platform_item) {

            @Override
            protected void convert(Context context, CommonViewHolder holder, PlatformEntity item) {
                ImageView iconView = holder.getView(R.id.iv_icon);
                // Host and icon path are joined with nothing between them, so one of them must
                // carry the slash; LoginCache must already hold a login object.
                GlideApp.with(context).load(LoginCache.getInstance().get().getApi_host() + item.getPlatformIcon()).
                        centerInside().into(iconView);
                RadioButton brandNameView = holder.getView(R.id.rb_name);
                RadioButton brandImgView = holder.getView(R.id.rb_img);
                brandNameView.setText(item.getPlatformName());
                // Both radio buttons mirror the entity flag, so a recycled row always shows its
                // own item's state.
                brandNameView.setChecked(item.isChecked());
                brandImgView.setChecked(item.isChecked());
            }

        };

        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
               // Clears every flag and then sets the tapped one, leaving exactly one checked: with
               // three items and a tap at 1, the flags become false, true, false.
               for (int i = 0; i< brandList.size();i++){
                   PlatformEntity entity = brandList.get(i);
                   entity.setChecked(false);
               }
               brandList.get(position).setChecked(true);
               // Refreshes the rows before the dialog closes.
               adapter.notifyDataSetChanged();
               dismiss();
            }
        });

        rvList.setAdapter(adapter);

    }

}
