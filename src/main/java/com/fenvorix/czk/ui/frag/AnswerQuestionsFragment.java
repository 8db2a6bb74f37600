/*
 * Fragment that only gives BaseFragment its layout and has no behaviour of its own.
 */
package com.fenvorix.czk.ui.frag;

import com.fenvorix.czk.R;
import com.fenvorix.czk.base.BaseFragment;

public class AnswerQuestionsFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.frag_answer_questions;
    }
}
