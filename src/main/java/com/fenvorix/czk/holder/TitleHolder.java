/*
 * Shows a section heading row, using the given text as the title and picking the icon from that
 * same text.
 */
package com.fenvorix.czk.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvorix.czk.R;
import com.fenvorix.czk.adapter.VBaseHolder;

public class TitleHolder extends VBaseHolder<String> {

    @BindView(R.id.iv_title)
    ImageView iv_title;
    @BindView(R.id.tv_item_title_name)
    TextView tv_item_title_name;

    public TitleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(int position, String data) {
        super.setData(position, data);
        // Only the exact string 热门课程 gets the hot-courses icon; any other text, including null,
        // gets the selected-questions icon.
        if ("热门课程".equals(data)){
            iv_title.setImageResource(R.drawable.icon_hot_courses);
        }else {
            iv_title.setImageResource(R.drawable.icon_selected_questions);
        }
        tv_item_title_name.setText(data);

    }

    @Override
    public void init() {

    }
}
