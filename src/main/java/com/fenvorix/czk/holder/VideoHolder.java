/*
 * Shows a short list of courses in a nested RecyclerView inside a row. setData keeps the first
 * five entries of the incoming list in the inherited mData when the list has more than ten.
 * initListView then builds a fresh adapter that renders each course's cover, title, intro and
 * lesson count. Tapping a row opens KcDetailsActivity, passing the course id under the key "pId".
 */
package com.fenvorix.czk.holder;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenvorix.czk.R;
import com.fenvorix.czk.adapter.VBaseHolder;
import com.fenvorix.czk.base.BaseActivity;
import com.fenvorix.czk.model.KbInfo;
import com.fenvorix.czk.ui.aty.KcDetailsActivity;
import com.fenvorix.czk.utils.StringSplitUtil;
import com.fenvorix.czk.widget.transform.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class VideoHolder extends VBaseHolder<List<KbInfo>> {

    @BindView(R.id.item_recycler)
    RecyclerView item_recycler;

    public VideoHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(int position, List<KbInfo> data) {
        super.setData(position, data);
        // The cut applies only above ten entries, and it keeps five: eleven entries become indices
        // 0 to 4. With ten or fewer, mData keeps whatever value it held before this check.
        if (data != null && data.size() > 10) {
            if (mData == null){
                mData = new ArrayList<>();
            }
            // Clearing before refilling keeps repeated binds of a recycled holder from piling up
            // entries.
            mData.clear();
            mData.add(data.get(0));
            mData.add(data.get(1));
            mData.add(data.get(2));
            mData.add(data.get(3));
            mData.add(data.get(4));
        }
        initListView(mData);
    }

    @Override
    public void init() {

    }

    private void initListView(List<KbInfo> data) {
        // A new layout manager and adapter are created on every bind, replacing the previous ones.
        item_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        CommonAdapter<KbInfo> adapter = new CommonAdapter<KbInfo>(mContext, R.layout.r_item_home_video, data) {
            @Override
            protected void convert(ViewHolder holder, KbInfo item, int position) {


                // The cover URL comes from StringSplitUtil.getBookUrl. Cropping happens before
                // corner rounding, and the background colour shows while the image loads and on
                // error.
                Glide.with(mContext)
                        .load(StringSplitUtil.getBookUrl(item.getImg()))
                        .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                        .error(R.color.colorBackground)
                        .placeholder(R.color.colorBackground)
                        .dontAnimate()
                        .crossFade()
                        .into((ImageView) holder.getView(R.id.iv_video));
                holder.setText(R.id.tv_video_title, item.getName());
                holder.setText(R.id.tv_title_sub, item.getIntro());
                // For example, a num of 8 shows 总8课时.
                holder.setText(R.id.tv_video_numb, "总" + item.getNum() + "课时");
            }

        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The id is passed as getId returns it, and position indexes the list given to
                // this adapter.
                bundle.putString("pId", data.get(position).getId());
                ((BaseActivity) mContext).startActivity(KcDetailsActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        item_recycler.setAdapter(adapter);
        item_recycler.setFocusableInTouchMode(false);
        item_recycler.requestFocus();
    }
}
