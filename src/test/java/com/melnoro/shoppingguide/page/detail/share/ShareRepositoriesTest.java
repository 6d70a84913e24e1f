/*
 * Calls the share repositories against the StubServer and unwraps their BaseResult replies. It
 * checks that saving a share picture raises the share count from 0 to 1, and it checks the
 * statistics totals. It also checks how share history is filtered by status code and month and
 * split into pages of ten.
 */
package com.melnoro.shoppingguide.page.detail.share;

import static com.melnoro.shoppingguide.TestSupport.await;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.melnoro.shoppingguide.ServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

public class ShareRepositoriesTest extends ServerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Subscribes without choosing schedulers, stores the reply, waits for it while idling the main
     * looper, then requires status 0 before returning the data.
     */
    private static <T> T result(Observable<BaseResult<T>> observable) {
        AtomicReference<BaseResult<T>> reply = new AtomicReference<>();
        observable.subscribe(reply::set);
        await(() -> reply.get() != null);
        assertEquals(0, reply.get().getStatus());
        return reply.get().getData();
    }

    @Test
    public void savedSharePicComesBackAndIsCounted() {
        // The count starts at 0 because each test gets a fresh server, and one save makes it 1.
        assertEquals("0", result(new ShareCountRepository().fetchShareStatus(context)));
        SaveSharePicResponse saved = result(new SharePicRepository()
                .saveSharePic(context, "p1", "g9", "http://img.shop.example/img/a.png", "1", "0"));
        assertEquals("p1", saved.getId());
        assertEquals("g9", saved.getGoodsid());
        assertEquals("http://img.shop.example/img/a.png", saved.getImgs());
        assertEquals("1", result(new ShareCountRepository().fetchShareStatus(context)));
    }

    @Test
    public void statisticsCountAllShares() {
        ShareGoodsStatitasRespionse stats = result(new ShareHistoryRepository().fetchShareStatistics(context));
        // Statistics report 13 shares worth 21.1 in all, the same 13 that the unfiltered history
        // reports as its total.
        assertEquals(13, stats.getTotal());
        assertEquals(21.1, stats.getAmount(), 0.001);
    }

    @Test
    public void historyIsFilteredByStatusAndDateAndPagedByTen() {
        ShareHistoryRepository repository = new ShareHistoryRepository();
        // The paid filter for that month matches exactly ten records, so page 1 is full and page 2
        // comes back empty.
        ShareHistoryListResponse paid = result(repository.fetchShareHistory(context, "HAS_PAID", "2026-12", 1));
        assertEquals(10, paid.getTotal());
        assertEquals(10, paid.getList().size());
        assertEquals(0, result(repository.fetchShareHistory(context, "HAS_PAID", "2026-12", 2)).getList().size());

        // An empty month means no date filter: 13 records, with page 2 holding the last 13 - 10 =
        // 3, the first of which is s11.
        ShareHistoryListResponse all = result(repository.fetchShareHistory(context, "ALL", "", 2));
        assertEquals(13, all.getTotal());
        assertEquals(3, all.getList().size());
        assertEquals("s11", all.getList().get(0).getId());

        ShareHistoryListResponse november = result(repository.fetchShareHistory(context, "ALL", "2026-11", 1));
        // Only a lost-effect record is expected first for that month.
        assertEquals("HAS_LOSE_EFFICACY", november.getList().get(0).getStatus());
        assertEquals(5, repository.getStatusFilters().size());
    }
}
