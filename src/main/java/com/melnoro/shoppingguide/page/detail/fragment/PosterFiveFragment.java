/*
 * Renders one share poster for a goods item: a large square picture, four smaller square pictures,
 * price and coupon details, a channel tag, the title, an expiry line and a QR code. newInstance
 * packs the goods bean, the picture URLs and a tip flag into the arguments. initView sizes the
 * pictures, reads those arguments back, loads the images, applies the tip flag and then fills the
 * text through bindGoods. The QR image is set later from outside through loadQrCode or
 * showErrorQr, and getQrImageView hands out that same view.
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
import com.melnoro.shoppingguide.util.time.DateFormatUtil;
import com.melnoro.shoppingguide.util.common.DensityUtil;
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

public class PosterFiveFragment extends BaseMvpFragment {


    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;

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

    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;
    @Bind(R.id.poster_pic_5)
    SuperDraweeView posterPic5;

    private GoodsShareBean goodsShareBean;

    /**
     * initView replaces this with the list from the arguments, so after that it can be null if the
     * arguments held none.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * The keys "pics" and "show" must match the ones initView reads back; the bean goes under
     * BundleKeys.KEY_BEAN as a Serializable.
     */
    public static PosterFiveFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> picUrls, boolean showTip) {
        Bundle args = new Bundle();
        PosterFiveFragment fragment = new PosterFiveFragment();
        args.putSerializable(BundleKeys.KEY_BEAN, goodsShareBean);
        args.putStringArrayList("pics", picUrls);
        args.putBoolean("show", showTip);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make5;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter<>();
    }

    @Override
    protected void initView(View rootView) {
        // The main picture is a 260 dp square, and each small picture is half that width less 20
        // dp. If dp2px gave 520 for 260 dp and 40 for 20 dp, the small side would be 520 / 2 - 40
        // = 220 px; integer division rounds an odd pixel value down.
        ViewGroup.LayoutParams params = posterPic1.getLayoutParams();
        params.width = DensityUtil.dp2px(260.0);
        params.height = params.width;
        posterPic1.setLayoutParams(params);

        ViewGroup.LayoutParams params2 = posterPic2.getLayoutParams();
        params2.width = DensityUtil.dp2px(260.0) / 2 - DensityUtil.dp2px(20.0);
        params2.height = params2.width;
        posterPic2.setLayoutParams(params2);

        ViewGroup.LayoutParams params3 = posterPic3.getLayoutParams();
        params3.width = DensityUtil.dp2px(260.0) / 2 - DensityUtil.dp2px(20.0);
        params3.height = params3.width;
        posterPic3.setLayoutParams(params3);

        ViewGroup.LayoutParams params4 = posterPic4.getLayoutParams();
        params4.width = DensityUtil.dp2px(260.0) / 2 - DensityUtil.dp2px(20.0);
        params4.height = params4.width;
        posterPic4.setLayoutParams(params4);

        ViewGroup.LayoutParams params5 = posterPic5.getLayoutParams();
        params5.width = DensityUtil.dp2px(260.0) / 2 - DensityUtil.dp2px(20.0);
        params5.height = params5.width;
        posterPic5.setLayoutParams(params5);


        // With no arguments nothing is loaded or bound, and the layout's defaults stay in place.
        Bundle bundle = getArguments();
        if (null != bundle) {
            goodsShareBean = (GoodsShareBean) bundle.getSerializable(BundleKeys.KEY_BEAN);
            picUrls = bundle.getStringArrayList("pics");
            // Images load only when at least five URLs are present. With four or fewer, no picture
            // is loaded at all, and URLs past the fifth are ignored.
            if (picUrls != null && picUrls.size() > 4) {
                ImageLoadHelper.load(picUrls.get(0), posterPic1, 5.0F);
                ImageLoadHelper.load(picUrls.get(1), posterPic2, 5.0F);
                ImageLoadHelper.load(picUrls.get(2), posterPic3, 5.0F);
                ImageLoadHelper.load(picUrls.get(3), posterPic4, 5.0F);
                ImageLoadHelper.load(picUrls.get(4), posterPic5, 5.0F);
            }

            // The tip defaults to hidden when the "show" key is missing; it is applied before the
            // goods text is bound.
            setTipVisible(bundle.getBoolean("show", false));
            bindGoods(goodsShareBean);
        }


    }

    /**
     * 绑定商品
     */
    private void bindGoods(GoodsShareBean goodsShareBean) {

        if (null != goodsShareBean) {
            // A coupon exists only when the coupon price converts to a value above zero; zero or
            // less takes the no-coupon branch.
            boolean hasCoupon = PriceUtils.toDouble(goodsShareBean.getQuan_price()) > 0;
            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);

                tvPriceOrigin.setVisibility(View.VISIBLE);
                // 原价 , 设置删除线
                String orginPriceText = "¥" + PriceUtils.formatPrice(goodsShareBean.getOriginal_price());
                tvPriceOrigin.setText(orginPriceText);
                // setFlags replaces all paint flags, so the original price keeps only
                // anti-aliasing plus strike-through.
                tvPriceOrigin.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

                // 券后价
                tvPrice.setText(goodsShareBean.getPrice());

                // 前缩略价
                tvPricePre.setText(
                        String.format(Locale.CHINESE, "%s¥", goodsShareBean.getGoods_price_text()
                        )
                );
                // 优惠券
                tvCoupon.setText(
                        String.format(Locale.CHINESE,
                                "%s元券",
                                PriceUtils.formatPrice(goodsShareBean.getQuan_price())
                        )
                );
                // 期限
                tvLimitDate.setText(
                        String.format(Locale.CHINESE,
                                "%s前有效",
                                goodsShareBean.getGoods_end_time()
                        )
                );

            } else {
                // INVISIBLE rather than GONE keeps the coupon block's space, so the rest of the
                // poster does not shift. The original-price view is not touched in this branch and
                // stays as the layout sets it.
                layoutCoupon.setVisibility(View.INVISIBLE);
                // 前缩略价
                tvPricePre.setText(goodsShareBean.getGoods_price_type() + "¥");// 前缀名称 + 币单位

                // 券后价
                tvPrice.setText(goodsShareBean.getPrice());
            }

            // 商品渠道
            boolean isTamll = goodsShareBean.getIs_tmall() == 1;
            // An is_tmall value of exactly 1 picks the Tmall tag; any other value shows the Taobao
            // tag.
            if (isTamll) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }
            // 商品标题
            String title = goodsShareBean.getTitle();
            // An empty or null title leaves the name view unchanged.
            if (!TextUtils.isEmpty(title)) {
                SpannableString spannableString = new SpannableString(title);
                // LeadingMarginSpan.Standard(first, rest) indents only the first line by 23 dp
                // across the whole title; later lines start at the left edge.
                spannableString.setSpan(new LeadingMarginSpan.Standard(ScreenUtils.dp2px(tvGoodsName.getContext(), 23), 0), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }
            // 限时
            long date = this.goodsShareBean.getGoods_end_time() * 1000L;
            String dateS = "";
            dateS += DateFormatUtil.getMonth(date) + "月";
            dateS += DateFormatUtil.getDay(date) + "日前有效";
            tvLimitDate.setText(dateS);


        }
    }

    public AppCompatImageView getQrImageView() {
        return imgQrShare;
    }

    /**
     * Shows the error drawable in the QR view without changing its visibility.
     */
    public void showErrorQr() {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * The tip text and the QR image are shown or hidden together, and hidden views keep their
     * space.
     */
    public void setTipVisible(boolean showTip) {
        tv_tip1.setVisibility(showTip ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(showTip ? View.VISIBLE : View.INVISIBLE);
    }

    public void loadQrCode(String url,boolean show) {
        // With an empty or null URL the QR view is made visible but keeps whatever image it had.
        // Otherwise its visibility follows show, and it gets a new bitmap encoding the URL.
        if (TextUtils.isEmpty(url)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(show?View.VISIBLE:View.INVISIBLE);
            Bitmap bmp = QrCodeUtil.createQrCode(url);
            imgQrShare.setImageBitmap(bmp);
        }
    }

}
