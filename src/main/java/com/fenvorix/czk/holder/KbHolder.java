/*
 * Fills one course row from a single course entry. It shows a rounded, centre-cropped cover loaded
 * through Glide, the title, the intro and a lesson count. The try-out label is hidden on every
 * bind.
 */
package com.fenvorix.czk.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.fenvorix.czk.R;
import com.fenvorix.czk.adapter.VBaseHolder;
import com.fenvorix.czk.model.KbInfo;
import com.fenvorix.czk.utils.StringSplitUtil;
import com.fenvorix.czk.widget.transform.GlideRoundTransform;

public class KbHolder extends VBaseHolder<KbInfo> {

    @BindView(R.id.iv_video)
    ImageView iv_video;
    @BindView(R.id.tv_video_title)
    TextView tv_video_title;
    @BindView(R.id.tv_title_sub)
    TextView tv_title_sub;
    @BindView(R.id.tv_video_numb)
    TextView tv_video_numb;
    @BindView(R.id.rtv_try)
    RadiusTextView rtv_try;

    public KbHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(int position, KbInfo data) {
        super.setData(position, data);
        rtv_try.setVisibility(View.GONE);
        // CenterCrop runs before GlideRoundTransform, so the corners are rounded on the already
        // cropped image.
        Glide.with(mContext)
                .load(StringSplitUtil.getBookUrl(data.getImg()))
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                .error(R.color.colorBackground)
                .placeholder(R.color.colorBackground)
                .dontAnimate()
                .crossFade()
                .into(iv_video);
        tv_video_title.setText(data.getName());
        tv_title_sub.setText(data.getIntro());
        // The count is wrapped in a "total … lessons" phrase; for example, a num of 12 shows
        // 总12课时.
        tv_video_numb.setText("总" + data.getNum() + "课时");
    }
}
