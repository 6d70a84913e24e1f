/*
 * Robolectric tests, with no server, for three detail-page helpers. They cover the mapping between
 * status labels and order status codes, the dot indicator that follows a ViewPager, and turning a
 * View into a Bitmap. The Bitmap is then saved under external storage along with a media-scan
 * broadcast.
 */
package com.melnoro.shoppingguide.page.detail.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dataoke.shoppingguide.app312375.R;
import com.melnoro.shoppingguide.util.common.DensityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailUtilTest {

    @Test
    public void orderStatusMapsBothWays() {
        // Each label maps to one code; a blank or unknown label maps to an empty string rather
        // than null or ALL.
        assertEquals("ALL", OrderStatusMapper.toStatusCode("全部状态"));
        assertEquals("HAS_LOSE_EFFICACY", OrderStatusMapper.toStatusCode("已失效"));
        assertEquals("HAS_PAID", OrderStatusMapper.toStatusCode("已付款"));
        assertEquals("HAS_ACCOUNT", OrderStatusMapper.toStatusCode("已结算"));
        assertEquals("HAS_ARRIVE", OrderStatusMapper.toStatusCode("已到账"));
        assertEquals("", OrderStatusMapper.toStatusCode(""));
        assertEquals("", OrderStatusMapper.toStatusCode("未知"));
        // toDisplayText gives a double dash only for the lost-effect code with the flag true, and
        // an empty string for the paid code with false, for null and for an unknown code.
        assertEquals("--", OrderStatusMapper.toDisplayText("HAS_LOSE_EFFICACY", true));
        assertEquals("", OrderStatusMapper.toDisplayText("HAS_PAID", false));
        assertEquals("", OrderStatusMapper.toDisplayText(null, true));
        assertEquals("", OrderStatusMapper.toDisplayText("UNKNOWN", true));
    }

    @Test
    public void selectedPageGetsTheWideDot() {
        Application app = RuntimeEnvironment.getApplication();
        List<View> dots = Arrays.asList(new View(app), new View(app), new View(app));
        ViewPager pager = new ViewPager(app);
        // The indicator is registered before the adapter is set, so the later setCurrentItem(1)
        // reaches it as a page change.
        pager.addOnPageChangeListener(new DetailPagerIndicator(dots));
        // A minimal three-page adapter; each page is an empty View added to the container and
        // matched to itself.
        pager.setAdapter(new android.support.v4.view.PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(android.view.ViewGroup container, int position) {
                View v = new View(container.getContext());
                container.addView(v);
                return v;
            }
        });
        pager.setCurrentItem(1);
        // The selected dot is widened to 15 dp with the selected shape, and the others keep 5 dp
        // with the normal shape; one dot is sampled for each fact.
        assertEquals(DensityUtil.dp2px(15.0), dots.get(1).getLayoutParams().width);
        assertEquals(R.drawable.shape_view_pager_dot_selected,
                Shadows.shadowOf(dots.get(1).getBackground()).getCreatedFromResId());
        assertEquals(DensityUtil.dp2px(5.0), dots.get(0).getLayoutParams().width);
        assertEquals(R.drawable.shape_view_pager_dot_normal,
                Shadows.shadowOf(dots.get(2).getBackground()).getCreatedFromResId());
    }

    @Test
    public void viewBecomesBitmapAndIsSaved() {
        Application app = RuntimeEnvironment.getApplication();
        View view = new View(app);
        // A view never laid out has zero size, so null is expected; after layout to 40 by 30 the
        // bitmap matches those bounds.
        assertNull(ViewToPngUtil.convertViewToBitmap(view));
        view.layout(0, 0, 40, 30);
        Bitmap bitmap = ViewToPngUtil.convertViewToBitmap(view);
        assertEquals(40, bitmap.getWidth());
        assertEquals(30, bitmap.getHeight());

        // Expected to write poster.webp into an image folder under external storage and send one
        // media-scan broadcast carrying that file's Uri.
        ViewToPngUtil.saveBitmap(app, bitmap, 90, "poster.webp");
        File saved = new File(Environment.getExternalStorageDirectory(), "image/poster.webp");
        assertTrue(saved.length() > 0);
        Intent broadcast = Shadows.shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcast.getAction());
        assertEquals(Uri.fromFile(saved), broadcast.getData());
    }
}
