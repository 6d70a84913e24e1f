/*
 * Hosts one fragment in the content area, picked from the launch extras: the comments or the
 * questions for the goods id. On request it swaps in a question detail fragment, and back returns
 * to the list.
 */
package com.melnoro.shoppingguide.page.comments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 商品评论与问答: started with the goods id in EXTRA_TB_ID, shows its comments, or its questions
 * when EXTRA_SHOW_QUESTIONS is true.
 */
public class GoodsDetailsCommentsActivity extends AppCompatActivity {
    public static final String EXTRA_TB_ID = "tbID";
    public static final String EXTRA_SHOW_QUESTIONS = "showQuestions";

    private String tbId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tbId = getIntent().getStringExtra(EXTRA_TB_ID);
        // Only on first creation; after a recreation the fragment manager restores the fragment,
        // and replacing it again would rebuild it and lose its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, getIntent().getBooleanExtra(EXTRA_SHOW_QUESTIONS, false)
                            ? FragmentGoodsQuestionList.newInstance(tbId) : FragmentComments.newInstance(tbId)).commit();
        }
    }

    /**
     * A tap in the question list opens the question detail of the same goods.
     */
    public void onQuestionChildClick() {
        // addToBackStack lets back pop the detail and show the list again.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, FragmentGoodsQuestionDetail.newInstance(tbId))
                .addToBackStack(null).commit();
    }
}
