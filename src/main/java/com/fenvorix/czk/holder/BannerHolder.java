/*
 * Binds a list of banner entries to a carousel view inside a list row. setData hands the list to
 * initBanner. When the list has entries, initBanner shows the carousel, attaches an adapter that
 * loads each entry's image through Glide, and enables auto-play only for two or more entries. For
 * a null or empty list, it hides the carousel instead.
 */
package com.fenvorix.czk.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.fenvorix.czk.R;
import com.fenvorix.czk.adapter.VBaseHolder;
import com.fenvorix.czk.model.BannerInfo;
import com.fenvorix.czk.utils.StringSplitUtil;

import java.util.List;

public class BannerHolder extends VBaseHolder<List<BannerInfo>> {

    @BindView(R.id.bga_banner)
    BGABanner mBanner;

    public BannerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(int position, List<BannerInfo> data) {
        super.setData(position, data);
        initBanner(data);
    }

    private void initBanner(List<BannerInfo> data) {
        if (data != null && data.size() > 0) {
            mBanner.setVisibility(View.VISIBLE);
            mBanner.setAdapter(new BGABanner.Adapter<ImageView, BannerInfo>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, BannerInfo model, int position) {
                    // The image URL is built from the entry's showImg through
                    // StringSplitUtil.getUrl, and the background colour fills the slot both while
                    // loading and on failure.
                    Glide.with(mContext)
                            .load(StringSplitUtil.getUrl(model.getShowImg()))
                            .centerCrop()
                            .error(R.color.colorBackground)
                            .placeholder(R.color.colorBackground)
                            .dontAnimate()
                            .into(itemView);
                }
            });
            mBanner.setDelegate(new BGABanner.Delegate<View, BannerInfo>() {
                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, BannerInfo model, int position) {

                }
            });
            mBanner.setData(data, null);
            // With one entry the slide does not rotate; with two or more it auto-plays.
            if (data != null && data.size() <= 1){
                mBanner.setAutoPlayAble(false);
            }else {
                mBanner.setAutoPlayAble(true);
            }
            mBanner.setFocusableInTouchMode(true);
            mBanner.requestFocus();
        } else {
            // INVISIBLE rather than GONE keeps the carousel's space reserved in the row when there
            // is nothing to show.
            mBanner.setVisibility(View.INVISIBLE);
        }
    }
}
