/*
 * Renders a shareable goods poster: two square product pictures, a price block with an optional
 * coupon, a shop-channel badge, the title, an end date and a QR image. newInstance stores the
 * goods bean, the picture URLs and a tip flag as fragment arguments. initView reads them back to
 * size and load the pictures, set the tip's visibility and fill in the goods details. The host
 * then drives the QR view through loadQrCode, showErrorQrCode and getQrShareImage.
 */
package com.melnoro.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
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

public class PosterTwoFragment extends BaseMvpFragment {

    /**
     * Assigned from the arguments in initView. fillGoodsInfo reads the end time from this field
     * rather than from its parameter, so it must be set first.
     */
    private GoodsShareBean goodsShareBean;

    private ArrayList<String> picUrls;
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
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

    {
        // Starts as an empty list. initView replaces it with the argument list, which can be null
        // if no "pics" entry was stored.
        picUrls = new ArrayList<>();
    }

    /**
     * The keys "pics" and "show" written here must match the ones read in initView. The bean goes
     * in as a Serializable.
     */
    public static PosterTwoFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> picUrls, boolean isShowPosterTip) {
        Bundle args = new Bundle();
        PosterTwoFragment fragment = new PosterTwoFragment();
        args.putSerializable(BundleKeys.KEY_BEAN, goodsShareBean);
        args.putStringArrayList("pics", picUrls);
        args.putBoolean("show", isShowPosterTip);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // 调整一张图片的宽高
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        // Sets the width to 260dp in pixels and copies it into the height, so each picture is a
        // square of the same size on every density.
        layoutParams.width = DensityUtil.dp2px(260.0);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);

        // 调整另一张图片的宽高
        layoutParams = posterPic2.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(260.0);
        layoutParams.height = layoutParams.width;
        posterPic2.setLayoutParams(layoutParams);

        Bundle args = getArguments();
        if (args != null) {
            goodsShareBean = (GoodsShareBean) args.getSerializable(BundleKeys.KEY_BEAN);
            picUrls = args.getStringArrayList("pics");
            // Both pictures load only when at least two URLs exist. With zero or one URL neither
            // picture is loaded, and any URLs after the second are ignored.
            if (picUrls != null && picUrls.size() > 1) {
                ImageLoadHelper.load(picUrls.get(0), posterPic1, 5f);
                ImageLoadHelper.load(picUrls.get(1), posterPic2, 5f);
            }
            // A missing "show" key counts as false, which hides both the QR image and the tip
            // text.
            setShowPosterTip(args.getBoolean("show", false));
            // Runs after goodsShareBean is assigned, because the end-date step inside reads that
            // field.
            fillGoodsInfo(goodsShareBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make2;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter<>();
    }

    private void fillGoodsInfo(GoodsShareBean goods) {
        if (goods != null) {
            // 商品信息
            if (PriceUtils.toDouble(goods.getQuan_price()) > 0.0) {
                // A coupon price above zero shows the coupon row and the original price, which is
                // drawn struck through.
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String priceOrigin = "" + PriceUtils.formatPrice(goods.getOriginal_price());
                tvPriceOrigin.setText(priceOrigin);
                // setFlags replaces every paint flag with just strike-through and anti-alias, not
                // adding to the existing ones.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goods.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "", goods.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "", PriceUtils.formatPrice(goods.getQuan_price())));
            } else {
                // INVISIBLE keeps the coupon row's space in the layout so the poster does not
                // reflow. The original-price view's visibility is left as it already was in this
                // branch.
                layoutCoupon.setVisibility(View.INVISIBLE);
                // Appending "" turns the price type into a string whatever its type.
                tvPricePre.setText(goods.getGoods_price_type() + "");
                tvPrice.setText(goods.getPrice());
            }

            // 商品渠道来源  淘宝 天猫标志
            if (goods.getIs_tmall() == 1) {// 天猫
                // Only an is_tmall value of exactly 1 selects the Tmall badge. Any other value
                // gets the Taobao badge.
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            // 商品标题
            String goodsTitle = goods.getTitle();
            // A null or empty title leaves the name view's current text unchanged.
            if (!TextUtils.isEmpty(goodsTitle)) {
                SpannableString spannableString = new SpannableString(goodsTitle);
                // LeadingMarginSpan.Standard(first, rest) indents only the first line, by 23dp,
                // and later lines by 0. The span covers the whole title.
                spannableString.setSpan(new LeadingMarginSpan.Standard(ScreenUtils.dp2px(tvGoodsName.getContext(), 23), 0), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }

            // 到期时间
            long time = goodsShareBean.getGoods_end_time() * 1000L;
            // The end time is treated as seconds and multiplied by 1000 into milliseconds; for
            // example 1,600,000,000 becomes 1,600,000,000,000. The month and day strings are then
            // joined.
            String limitDate = DateFormatUtil.getMonth(time) + "" + DateFormatUtil.getDay(time) + "";
            tvLimitDate.setText(limitDate);

        }
    }

    /**
     * One flag drives both the QR image and the tip text. INVISIBLE keeps their space so the
     * poster keeps its size.
     */
    public void setShowPosterTip(boolean isShow) {
        imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        tv_tip1.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * An empty or null number only makes the QR view visible and leaves its image unchanged.
     * Otherwise addMaGua decides visibility, and a QR bitmap is generated from the number and
     * shown.
     */
    public void loadQrCode(String userMaGuaNumber, boolean addMaGua) {
        if (TextUtils.isEmpty(userMaGuaNumber))
            imgQrShare.setVisibility(View.VISIBLE);
        else {
            imgQrShare.setVisibility(addMaGua ? View.VISIBLE : View.INVISIBLE);
            Bitmap qrBitmap = QrCodeUtil.createQrCode(userMaGuaNumber);
            imgQrShare.setImageBitmap(qrBitmap);
        }
    }

    public void showErrorQrCode() {
        // Swaps in the error drawable but leaves the QR view's visibility as it was.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    public AppCompatImageView getQrShareImage() {
        // Returns the bound view itself. After unbind this field is null.
        return imgQrShare;
    }

}
