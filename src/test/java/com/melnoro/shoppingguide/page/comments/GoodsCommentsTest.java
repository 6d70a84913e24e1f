/*
 * Exercises the goods comments screen against the StubServer, where goods g1, g2 and g3 get
 * different replies. g1 has two comments with keyword tags, g2 has one comment and no keywords,
 * and g3 has none. Each test opens GoodsDetailsCommentsActivity with the id in an intent extra and
 * finds the fragment placed in android.R.id.content. It then waits on adapter data or the
 * load-status overlay before checking views.
 */
package com.melnoro.shoppingguide.page.comments;

import static com.melnoro.shoppingguide.TestSupport.await;
import static com.melnoro.shoppingguide.TestSupport.pullToRefresh;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app312375.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import com.melnoro.shoppingguide.ServerTest;

public class GoodsCommentsTest extends ServerTest {

    /**
     * setup() runs the activity through create, start and resume, so the fragment exists in the
     * content container when this returns.
     */
    private GoodsDetailsCommentsActivity open(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsCommentsActivity.class)
                .putExtra(GoodsDetailsCommentsActivity.EXTRA_TB_ID, goodsId);
        return Robolectric.buildActivity(GoodsDetailsCommentsActivity.class, intent).setup().get();
    }

    private static FragmentComments comments(GoodsDetailsCommentsActivity activity) {
        return (FragmentComments) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Returns the id of the first visible child among loading, empty and error, checked in that
     * order, or 0 when none shows, which the tests read as content being displayed.
     */
    private static int status(FragmentComments f) {
        for (int id : new int[]{R.id.load_status_loading, R.id.load_status_empty, R.id.load_status_error}) {
            if (f.load_status_view.findViewById(id).getVisibility() == View.VISIBLE) {
                return id;
            }
        }
        return 0;
    }

    @Test
    public void commentsShowTagsThatToggleAndTheListWithEndText() {
        GoodsDetailsCommentsActivity activity = open("g1");
        FragmentComments f = comments(activity);
        BaseQuickAdapter adapter = (BaseQuickAdapter) f.swipeTarget.getAdapter();
        // Waits for the two comments of the g1 reply; the extra idle lets view updates posted with
        // that reply run before the status check.
        await(() -> adapter.getData().size() == 2);
        ShadowLooper.idleMainLooper();
        assertEquals(0, status(f));
        // header, two comments, end text
        assertEquals(4, adapter.getItemCount());
        RecyclerView singleLine = activity.findViewById(R.id.rv_single_line_comments);
        RecyclerView all = activity.findViewById(R.id.rv_comments);
        // g1 is expected to give six keyword tags in the single-line strip.
        assertEquals(6, singleLine.getAdapter().getItemCount());
        ImageView arrow = activity.findViewById(R.id.btn_arrow);
        // The tags start collapsed, with only the single-line strip shown; each arrow click swaps
        // which list is visible and flips the arrow image.
        assertEquals(View.VISIBLE, singleLine.getVisibility());
        assertEquals(View.GONE, all.getVisibility());
        arrow.performClick();
        assertEquals(View.GONE, singleLine.getVisibility());
        assertEquals(View.VISIBLE, all.getVisibility());
        assertEquals(R.drawable.view_arrow_black_up, Shadows.shadowOf(arrow.getDrawable()).getCreatedFromResId());
        arrow.performClick();
        assertEquals(View.VISIBLE, singleLine.getVisibility());

        // Position 3 is the end text after the header and two comments; it is scrolled to and laid
        // out first, or findViewHolderForAdapterPosition could return null.
        f.swipeTarget.scrollToPosition(3);
        ShadowLooper.idleMainLooper();
        TextView end = (TextView) f.swipeTarget.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("没有更多评论了", end.getText().toString());

        // After a refresh the list still holds two comments, not four, so a reload is expected to
        // replace the data rather than append to it.
        pullToRefresh(f.swipeToLoadLayout);
        await(() -> !f.swipeToLoadLayout.isRefreshing());
        assertEquals(2, adapter.getData().size());
    }

    @Test
    public void goodsWithoutCommentsShowsEmptyAndWithoutKeywordsLosesHeader() {
        // g3 has no comments, so the empty view is expected rather than an empty list.
        FragmentComments none = comments(open("g3"));
        await(() -> status(none) == R.id.load_status_empty);

        FragmentComments noKeywords = comments(open("g2"));
        BaseQuickAdapter adapter = (BaseQuickAdapter) noKeywords.swipeTarget.getAdapter();
        // g2 has one comment but no keywords, so the tag header is expected to be left out.
        await(() -> adapter.getData().size() == 1);
        assertEquals(0, adapter.getHeaderLayoutCount());
    }

    @Test
    public void serverErrorShowsErrorViewWhoseRetryReloads() {
        // Requests point at the dead address before the activity opens, so the very first load
        // fails; serveRequests must run before the retry click, or the retry fails too.
        failRequests();
        FragmentComments f = comments(open("g1"));
        await(() -> status(f) == R.id.load_status_error);
        serveRequests();
        f.load_status_view.findViewById(R.id.load_status_error).performClick();
        // Status 0 means no overlay is visible, and the retry is expected to fill the same two
        // comments as a normal load.
        await(() -> status(f) == 0);
        assertEquals(2, ((BaseQuickAdapter) f.swipeTarget.getAdapter()).getData().size());
    }

    @Test
    public void questionListFromTheActivityOpensDetailOnTapAndRefreshReloads() {
        // EXTRA_SHOW_QUESTIONS makes the activity host FragmentGoodsQuestionList in the content
        // container instead of the comments fragment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsCommentsActivity.class)
                .putExtra(GoodsDetailsCommentsActivity.EXTRA_TB_ID, "g1").putExtra(GoodsDetailsCommentsActivity.EXTRA_SHOW_QUESTIONS, true);
        GoodsDetailsCommentsActivity activity = Robolectric.buildActivity(GoodsDetailsCommentsActivity.class, intent).setup().get();
        FragmentGoodsQuestionList list = (FragmentGoodsQuestionList) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.swipeTarget.getAdapter();
        await(() -> adapter.getData().size() == 2);

        pullToRefresh(list.swipeToLoadLayout);
        await(() -> !list.swipeToLoadLayout.isRefreshing());
        // Only non-empty is required after the refresh, not an exact count.
        assertFalse(adapter.getData().isEmpty());

        ShadowLooper.idleMainLooper();
        // Taps the question text of the item bound at adapter position 1; the idle before it lets
        // the rows bind, and the idle after lets the fragment change run.
        list.swipeTarget.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_question).performClick();
        ShadowLooper.idleMainLooper();
        // The detail is expected to replace the list in the same container rather than open
        // another activity.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content)
                instanceof FragmentGoodsQuestionDetail);
    }
}
