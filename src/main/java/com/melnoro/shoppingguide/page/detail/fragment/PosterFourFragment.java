/*
 * Builds a share poster for one product from four pictures (one large, three small), the price
 * with an optional coupon, a platform badge, the title, a validity date and a QR image.
 * newInstance packs the goods bean, picture URLs and tip flag into the fragment arguments.
 * initView sizes the pictures, reads those arguments back, loads the pictures and fills the text
 * through showGoods. The host then fills the QR image through showQrCode or showErrorQr and can
 * fetch that view with getImgQrShare. The public methods use the bound view fields, so they work
 * only while those fields are set.
 */
package com.melnoro.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app312375.R;
import com.melnoro.shoppingguide.page.detail.bean.GoodsShareBean;
import com.melnoro.shoppingguide.util.common.DensityUtil;
import com.melnoro.shoppingguide.util.time.DateFormatUtil;
import com.melnoro.shoppingguide.util.picload.QrCodeUtil;
import com.dtk.lib_base.BundleKeys;
import com.dtk.lib_base.display.ScreenUtils;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_base.utinity.PriceUtils;
import com.dtk.lib_view.imageview.ImageLoadHelper;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 类描述：四图海报分享
 */

public class PosterFourFragment extends BaseMvpFragment {

    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    /**
     * Read from the arguments in initView; showGoods takes its end time from this field, which is
     * the same object initView passes in.
     */
    private GoodsShareBean goods;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;

    /**
     * Replaced by the argument list in initView, which can be null when the key is missing.
     */
    private ArrayList<String> pics = new ArrayList<>();

    /**
     * The keys "pics" and "show" must match the ones read back in initView, and the goods bean
     * travels as a Serializable.
     */
    public static PosterFourFragment newInstance(GoodsShareBean goods, ArrayList<String> imgs, boolean showTip) {
        Bundle bundle = new Bundle();
        PosterFourFragment fragment = new PosterFourFragment();
        bundle.putSerializable(BundleKeys.KEY_BEAN, goods);
        bundle.putStringArrayList("pics", imgs);
        bundle.putBoolean("show", showTip);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView( View contentView ) {
        // 高宽度
        ViewGroup.LayoutParams params = posterPic1.getLayoutParams();
        // The main picture is a square 20 dp narrower than 260 dp; if dp2px returned 2 px per dp
        // this would be 520 - 40 = 480 px.
        int width = DensityUtil.dp2px(260.0) - DensityUtil.dp2px(20.0);
        params.width = width;
        params.height = width;
        posterPic1.setLayoutParams(params);

        // 高宽度
        params = posterPic2.getLayoutParams();
        // Integer division happens before the subtraction, so at 2 px per dp this gives 520 / 3 =
        // 173, minus 40, which is 133 px. The other two small pictures repeat the same size.
        width = DensityUtil.dp2px(260.0) / 3 - DensityUtil.dp2px(20.0);
        params.width = width;
        params.height = width;
        posterPic2.setLayoutParams(params);

        // 高宽度
        params = posterPic3.getLayoutParams();
        width = DensityUtil.dp2px(260.0) / 3 - DensityUtil.dp2px(20.0);
        params.width = width;
        params.height = width;
        posterPic3.setLayoutParams(params);

        // 高宽度
        params = posterPic4.getLayoutParams();
        width = DensityUtil.dp2px(260.0) / 3 - DensityUtil.dp2px(20.0);
        params.width = width;
        params.height = width;
        posterPic4.setLayoutParams(params);

        Bundle bundle = getArguments();
        if (bundle != null) {
            goods = (GoodsShareBean) bundle.getSerializable(BundleKeys.KEY_BEAN);
            pics = bundle.getStringArrayList("pics");
            // Pictures load only when the list has at least four URLs; with three or fewer, none
            // is loaded, not even the first, and entries after the fourth are ignored.
            if (pics != null && pics.size() > 3) {
                ImageLoadHelper.load(pics.get(0), posterPic1, 5.0F);
                ImageLoadHelper.load(pics.get(1), posterPic2, 5.0F);
                ImageLoadHelper.load(pics.get(2), posterPic3, 5.0F);
                ImageLoadHelper.load(pics.get(3), posterPic4, 5.0F);
            }
            // The tip and QR image stay hidden when the "show" key is absent.
            setTipVisible(bundle.getBoolean("show", false));
            showGoods(goods);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make4;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter<>();
    }

    private void showGoods( GoodsShareBean goodsShareBean ) {
        if (goodsShareBean != null) {
            // A coupon counts only when its amount parses to more than zero, so "0" takes the
            // no-coupon branch.
            boolean hasCoupon = PriceUtils.toDouble(goodsShareBean.getQuan_price()) > 0.0;
            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                // 原价
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String priceOrigin = "\u00a5" + PriceUtils.formatPrice(goodsShareBean.getOriginal_price());
                tvPriceOrigin
                        .setText(priceOrigin);
                // setFlags replaces all existing paint flags with anti-aliasing plus
                // strike-through, so the original price is drawn crossed out.
                tvPriceOrigin.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                // 券后价
                tvPrice.setText(goodsShareBean.getPrice());
                // The price label is followed by the yuan sign, and the coupon text is the
                // formatted amount followed by 元券.
                tvPricePre.setText(String.format(Locale.CHINESE, "%s\u00a5", goodsShareBean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券",
                        PriceUtils.formatPrice(goodsShareBean.getQuan_price())));
            } else {
                // INVISIBLE keeps the coupon block's space in the layout, so the rest of the
                // poster does not shift.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsShareBean.getGoods_price_type() + "\u00a5");
                tvPrice.setText(goodsShareBean.getPrice());
            }

            // 天猫/淘宝 标识
            boolean isTmall = goodsShareBean.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            String title = goodsShareBean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                SpannableString spannableString = new SpannableString(title);
                // LeadingMarginSpan.Standard with rest set to 0 indents only the first line by 23
                // dp, and later lines start at the left edge. An empty or null title leaves the
                // layout's own text in place.
                spannableString.setSpan(new LeadingMarginSpan.Standard(ScreenUtils.dp2px(tvGoodsName.getContext(), 23), 0), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }

            // The end time is multiplied by 1000 to turn seconds into milliseconds, e.g.
            // 1700000000 becomes 1700000000000, and then shown as "month月day日前有效".
            long endTime = goods.getGoods_end_time() * 1000L;
            String month = DateFormatUtil.getMonth(endTime);
            String day = DateFormatUtil.getDay(endTime);
            String timeStr = month + "月" + day + "日前有效";
            tvLimitDate.setText(timeStr);
        }
    }


    /**
     * Swaps in the error drawable without changing visibility, so the image stays hidden if
     * setTipVisible hid it.
     */
    public void showErrorQr() {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * The tip text and QR image are always shown or hidden together.
     */
    public void setTipVisible(boolean isShow) {
        tv_tip1.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * With a null or empty string the image is made visible but keeps its current content, such as
     * the error drawable. Otherwise its visibility follows show and a new bitmap is drawn from the
     * string.
     */
    public void showQrCode( String qr, boolean show ) {
        if (TextUtils.isEmpty(qr)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            Bitmap bitmap = QrCodeUtil.createQrCode(qr);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

    /**
     * Returns the bound QR view, which is null once unbind has run.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }
}
