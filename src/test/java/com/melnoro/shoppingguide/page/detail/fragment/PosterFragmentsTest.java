/*
 * Checks the five share-poster fragments, each built by newInstance from a GoodsShareBean, a list
 * of picture URLs and a boolean that decides whether the tip and QR image show. Goods come from
 * lenient JSON: COUPON_GOODS has a coupon and the tmall flag, and PLAIN_GOODS has no coupon and
 * is_tmall 0. Pictures load asynchronously, so each test waits until every poster ImageView holds
 * a BitmapDrawable before asserting.
 */
package com.melnoro.shoppingguide.page.detail.fragment;

import static com.melnoro.shoppingguide.TestSupport.await;
import static com.melnoro.shoppingguide.TestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app312375.R;
import com.google.gson.Gson;
import com.melnoro.shoppingguide.ServerTest;
import com.melnoro.shoppingguide.page.detail.bean.GoodsShareBean;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;

public class PosterFragmentsTest extends ServerTest {
    // 2026-06-15 12:00 UTC
    private static final String COUPON_GOODS = "{title:'好物',price:'19.9',original_price:'29.90',quan_price:'10.00',"
            + "goods_price_text:'券后',goods_price_type:'到手',is_tmall:1,goods_end_time:1781524800}";
    /**
     * quan_price of 0 and no goods_price_text give the no-coupon case, while goods_price_type
     * still supplies the price prefix checked in the poster-four test.
     */
    private static final String PLAIN_GOODS = "{title:'好物',price:'19.9',quan_price:'0',goods_price_type:'到手',"
            + "is_tmall:0,goods_end_time:1781524800}";

    /**
     * Gson parses leniently here, which accepts the unquoted keys and single-quoted strings in the
     * constants above.
     */
    private static GoodsShareBean goods(String json) {
        return new Gson().fromJson(json, GoodsShareBean.class);
    }

    /**
     * URLs are numbered from 1, so pics(3) gives pic1, pic2 and pic3.
     */
    private ArrayList<String> pics(int count) {
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            urls.add("http://img.shop.example/img/pic" + i + ".png");
        }
        return urls;
    }

    private static void awaitPictures(ImageView... views) {
        // A view counts as loaded only once it holds a BitmapDrawable; a null or other kind of
        // drawable keeps the wait going.
        await(() -> Arrays.stream(views).allMatch(v -> v.getDrawable() instanceof BitmapDrawable));
    }

    @Test
    public void posterOneShowsCouponGoods() {
        PosterOneFragment f = show(PosterOneFragment.newInstance(goods(COUPON_GOODS), pics(1), true));
        awaitPictures(f.posterPic1);
        assertEquals(View.VISIBLE, f.layoutCoupon.getVisibility());
        // The prefix is goods_price_text followed by the yuan sign; original_price 29.90 is shown
        // as 29.9 with the trailing zero dropped, and quan_price 10.00 becomes a coupon label
        // reading 10.
        assertEquals("券后¥", f.tvPricePre.getText().toString());
        assertEquals("19.9", f.tvPrice.getText().toString());
        assertEquals("¥29.9", f.tvPriceOrigin.getText().toString());
        // The original price is struck through by a paint flag rather than by a span.
        assertTrue((f.tvPriceOrigin.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("10元券", f.tvCoupon.getText().toString());
        assertEquals(R.drawable.view_ic_tmall_tag_long,
                Shadows.shadowOf(f.imgGoodsChannel.getDrawable()).getCreatedFromResId());
        Spanned title = (Spanned) f.tvGoodsName.getText();
        // Exactly one LeadingMarginSpan indents the start of the title.
        assertEquals(1, title.getSpans(0, title.length(), LeadingMarginSpan.Standard.class).length);
        // The limit text is derived from goods_end_time, which is given in seconds.
        assertEquals("6月15日前有效", f.tvLimitDate.getText().toString());
        assertEquals(View.VISIBLE, f.tv_tip1.getVisibility());
        assertEquals(View.VISIBLE, f.imgQrShare.getVisibility());
    }

    @Test
    public void posterTwoWithoutCouponHidesCouponBlock() {
        // Passing false is expected to make the tip and QR image INVISIBLE rather than GONE, so
        // they keep their space in the layout.
        PosterTwoFragment f = show(PosterTwoFragment.newInstance(goods(PLAIN_GOODS), pics(2), false));
        awaitPictures(f.posterPic1, f.posterPic2);
        // Without a coupon the coupon block is likewise INVISIBLE, and is_tmall 0 selects the
        // taobao channel image.
        assertEquals(View.INVISIBLE, f.layoutCoupon.getVisibility());
        assertEquals("19.9", f.tvPrice.getText().toString());
        assertEquals(R.drawable.view_ic_taobao_tag_long,
                Shadows.shadowOf(f.imgGoodsChannel.getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, f.tv_tip1.getVisibility());
        assertEquals(View.INVISIBLE, f.imgQrShare.getVisibility());
    }

    @Test
    public void posterThreeLoadsThreePicturesAndNoneWhenFewer() {
        PosterThreeFragment f = show(PosterThreeFragment.newInstance(goods(COUPON_GOODS), pics(3), true));
        awaitPictures(f.posterPic1, f.posterPic2, f.posterPic3);
        assertEquals("6月15日前有效", f.tvLimitDate.getText().toString());

        // A three-picture poster given only two URLs is expected to leave every picture empty;
        // this is asserted at once, without waiting.
        PosterThreeFragment few = show(PosterThreeFragment.newInstance(goods(COUPON_GOODS), pics(2), true));
        assertNull(few.posterPic1.getDrawable());
        assertNull(few.posterPic2.getDrawable());
    }

    @Test
    public void posterFourDrawsQrCodeAndEmptyTextOnlyShowsIt() {
        PosterFourFragment f = show(PosterFourFragment.newInstance(goods(PLAIN_GOODS), pics(4), false));
        awaitPictures(f.posterPic1, f.posterPic2, f.posterPic3, f.posterPic4);
        assertEquals("到手¥", f.tvPricePre.getText().toString());

        // An empty text still shows the QR view but puts no image in it.
        f.showQrCode("", false);
        assertEquals(View.VISIBLE, f.imgQrShare.getVisibility());
        assertNull(f.imgQrShare.getDrawable());

        // A real URL is expected to give a 300-pixel-wide bitmap whose corner at (0,0) is opaque
        // white, as a QR quiet zone is, and whose middle row at y 150 has at least one opaque
        // black pixel.
        f.showQrCode("http://goods.shop.example/1", true);
        Bitmap qr = ((BitmapDrawable) f.imgQrShare.getDrawable()).getBitmap();
        assertEquals(300, qr.getWidth());
        assertEquals(0xFFFFFFFF, qr.getPixel(0, 0));
        boolean hasDark = false;
        for (int x = 0; x < 300 && !hasDark; x++) {
            hasDark = qr.getPixel(x, 150) == 0xFF000000;
        }
        assertTrue(hasDark);
    }

    @Test
    public void posterFiveLoadsFivePicturesAndShowsErrorQr() {
        PosterFiveFragment f = show(PosterFiveFragment.newInstance(goods(COUPON_GOODS), pics(5), true));
        awaitPictures(f.posterPic1, f.posterPic2, f.posterPic3, f.posterPic4, f.posterPic5);
        assertEquals("6月15日前有效", f.tvLimitDate.getText().toString());
        // The error QR replaces the image with a fixed drawable resource.
        f.showErrorQr();
        assertEquals(R.drawable.view_error_qr,
                Shadows.shadowOf(f.imgQrShare.getDrawable()).getCreatedFromResId());
    }
}
