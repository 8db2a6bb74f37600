/*
 * Turns two image buttons in a menu row into item clicks reported to the shared listener. init
 * attaches click handlers that pass the tapped view, the row position and a fixed label string.
 * setData adds nothing beyond the base class.
 */
package com.fenvorix.czk.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.fenvorix.czk.R;
import com.fenvorix.czk.adapter.VBaseHolder;

public class MenuHolder extends VBaseHolder<String> {

    @BindView(R.id.iv_tf)
    ImageView iv_tf;
    @BindView(R.id.iv_cc)
    ImageView iv_cc;

    public MenuHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(int position, String data) {
        super.setData(position, data);
    }

    @Override
    public void init() {
        iv_tf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click when no listener is set is ignored.
                if (mListener != null) {
                    mListener.onItemClick(iv_tf, position, "初中提分");
                }
            }
        });
        iv_cc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(iv_cc, position, "中考冲刺");
                }
            }
        });
    }
}
