/*
 * Fragment for a choice question that binds a type label, a content label and an answer list. Its
 * initView is empty, so nothing fills these views yet. Instances come from getInstance, which may
 * attach a bundle as arguments.
 */
package com.fenvorix.czk.ui.frag;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvorix.czk.R;
import com.fenvorix.czk.base.BaseFragment;

public class ChoiceQuestionFragment extends BaseFragment {
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.answer_recycler)
    RecyclerView answerRecycler;

    /**
     * A null bundle leaves the fragment without arguments instead of passing null to setArguments.
     */
    public static ChoiceQuestionFragment getInstance(Bundle bundle) {
        ChoiceQuestionFragment fragment = new ChoiceQuestionFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_choice_question;
    }

    @Override
    protected void initView() {

    }

}
