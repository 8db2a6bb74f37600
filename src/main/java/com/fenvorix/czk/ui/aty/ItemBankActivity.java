/*
 * Builds the exam screen's pager from three question fragments: choice questions, fill-in
 * questions and written answers. Only the choice page receives the activity's extras, which carry
 * the exam id.
 */
package com.fenvorix.czk.ui.aty;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.fenvorix.czk.R;
import com.fenvorix.czk.adapter.FragmentViewPagerAdapter;
import com.fenvorix.czk.base.BaseActivity;
import com.fenvorix.czk.ui.frag.AnswerQuestionsFragment;
import com.fenvorix.czk.ui.frag.ChoiceQuestionFragment;
import com.fenvorix.czk.ui.frag.CompletionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The exam screen, started with the exam id ("idst"): the question pages in a pager.
 */
public class ItemBankActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_item_bank;
    }

    @Override
    protected void setTitleBar() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        List<Fragment> pages = new ArrayList<>();
        // getExtras is null when the activity was started without extras, and the fragment factory
        // gets that value unchanged.
        pages.add(ChoiceQuestionFragment.getInstance(getIntent().getExtras()));
        pages.add(new CompletionFragment());
        pages.add(new AnswerQuestionsFragment());
        // The order of the list is the pager's page order: page 0 is choice, page 1 is completion
        // and page 2 is answers.
        ViewPager pager = findViewById(R.id.vp_item_bank);
        pager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), pages));
    }
}
