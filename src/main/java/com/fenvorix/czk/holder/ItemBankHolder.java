/*
 * Shows a short list of exam entries in a nested RecyclerView inside a row. setData cuts the
 * incoming list to its first three entries when it has more than three and keeps them in the
 * inherited mData. initListView then builds a fresh adapter that fills each row with the name,
 * star rating, answer count, and category with time. Tapping a row opens ItemBankActivity, passing
 * the entry's id under the key "idst".
 */
package com.fenvorix.czk.holder;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenvorix.czk.R;
import com.fenvorix.czk.adapter.VBaseHolder;
import com.fenvorix.czk.base.BaseActivity;
import com.fenvorix.czk.model.third_party.ExamInfo;
import com.fenvorix.czk.ui.aty.ItemBankActivity;
import com.fenvorix.czk.utils.TimeToolUtils;

import io.techery.properratingbar.ProperRatingBar;

import java.util.ArrayList;
import java.util.List;

public class ItemBankHolder extends VBaseHolder<List<ExamInfo>> {

    @BindView(R.id.item_recycler)
    RecyclerView item_recycler;

    public ItemBankHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(int position, List<ExamInfo> data) {
        super.setData(position, data);
        // Only lists of four or more are cut, to indices 0 to 2. For example, six entries become
        // three. With three or fewer, mData keeps whatever value it held before this check.
        if (data != null && data.size() > 3) {
            if (mData == null){
                mData = new ArrayList<>();
            }
            // Clearing before refilling keeps repeated binds of a recycled holder from piling up
            // entries.
            mData.clear();
            mData.add(data.get(0));
            mData.add(data.get(1));
            mData.add(data.get(2));
        }
        initListView(mData);
    }

    @Override
    public void init() {
    }

    private void initListView(List<ExamInfo> data) {
        // A new layout manager and adapter are created on every bind, replacing the previous ones.
        item_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        CommonAdapter<ExamInfo> adapter = new CommonAdapter<ExamInfo>(mContext, R.layout.r_item_item_bank_, data) {
            @Override
            protected void convert(ViewHolder holder, ExamInfo item, int position) {
                holder.setText(R.id.tv_item_bank_name, item.getExam_name());
                //评分
                ProperRatingBar ratingBarOptions = holder.getView(R.id.prb_star);
                // The star count comes from the exam's type value, and the bar is disabled so that
                // it only displays.
                ratingBarOptions.setRating(item.getExam_type());
                ratingBarOptions.setEnabled(false);
                ratingBarOptions.setClickable(false);
                holder.setText(R.id.tv_answer_times, "总答题次数：" + item.getStudy_num());
                holder.setText(R.id.tv_add_time, "[" + item.getCate() + "]  " + TimeToolUtils.getLongTime(item.getAddtime()));
            }

        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The id is turned into a string by concatenation, and position indexes the same
                // list the adapter is showing.
                bundle.putString("idst", data.get(position).getId() + "");
                ((BaseActivity) mContext).startActivity(ItemBankActivity.class, bundle);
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
