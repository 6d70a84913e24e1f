/*
 * Shows one goods item as a share poster with three pictures: one large one and two smaller ones
 * sized from it. newInstance stores the bean, the URL list and a QR flag as arguments. After the
 * views are bound, initView sizes all three pictures, loads the first three URLs, sets the QR tip
 * visibility and calls bindGoodsInfo for the price, coupon, channel, title and expiry texts.
 * Afterwards, callers switch or replace the QR image through setPriceTipVisible, showQrCode and
 * showErrorQrCode, or take it from getQrImageView.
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

public class PosterThreeFragment extends BaseMvpFragment {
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
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;

    /**
     * Read from the arguments in initView; bindGoodsInfo uses this field directly for the end
     * time.
     */
    private GoodsShareBean shareBean;

    /**
     * initView replaces this with the list stored under "pics", which may be null.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * Keys "pics" and "show" and BundleKeys.KEY_BEAN are read back in initView and must stay
     * identical there.
     */
    public static PosterThreeFragment newInstance(GoodsShareBean shareBean, ArrayList<String> picUrls,
                                                  boolean showQr) {
        Bundle args = new Bundle();
        PosterThreeFragment fragment = new PosterThreeFragment();
        args.putSerializable(BundleKeys.KEY_BEAN, shareBean);
        args.putStringArrayList("pics", picUrls);
        args.putBoolean("show", showQr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // The main picture becomes a 260dp square. Its height is copied from the converted width,
        // so both sides match in pixels.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(260.0);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = posterPic2.getLayoutParams();
        // Each small picture is half the main width minus 20dp, in integer pixels. If dp2px(260.0)
        // gives 520 and dp2px(20.0) gives 40, the width is 520/2 - 40 = 220. An odd main width
        // loses its half pixel to integer division.
        layoutParams1.width = DensityUtil.dp2px(260.0)/2 - DensityUtil.dp2px(20.0);
        layoutParams1.height = layoutParams1.width;
        posterPic2.setLayoutParams(layoutParams1);


        ViewGroup.LayoutParams layoutParams2 = posterPic3.getLayoutParams();
        layoutParams2.width = DensityUtil.dp2px(260.0)/2 - DensityUtil.dp2px(20.0);
        layoutParams2.height = layoutParams2.width;
        posterPic3.setLayoutParams(layoutParams2);

        Bundle arg = getArguments();
        // Without arguments nothing is loaded or bound, and the layout defaults remain.
        if (arg != null) {
            shareBean = (GoodsShareBean) arg.getSerializable(BundleKeys.KEY_BEAN);
            picUrls = arg.getStringArrayList("pics");
            // All three pictures load only when more than two URLs exist. With one or two URLs
            // none of them load, not even the first. URLs past the third are ignored.
            if (picUrls != null && picUrls.size() > 2) {
                ImageLoadHelper.load(picUrls.get(0), posterPic1, 5f);
                ImageLoadHelper.load(picUrls.get(1), posterPic2, 5f);
                ImageLoadHelper.load(picUrls.get(2), posterPic3, 5f);
            }
            // A missing "show" key defaults to false, hiding the tip text and the QR image.
            setPriceTipVisible(arg.getBoolean("show", false));
            bindGoodsInfo(shareBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make3;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter();
    }

    private void bindGoodsInfo(GoodsShareBean shareBean) {
        if (shareBean != null) {
            // A coupon value greater than zero, such as "5" read as 5.0, shows the coupon row, the
            // struck-through original price and the coupon amount. Otherwise only the price and a
            // type-based prefix are set.
            if (PriceUtils.toDouble(shareBean.getQuan_price()) > 0) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String tmpPrice = "¥" + PriceUtils.formatPrice(shareBean.getOriginal_price());
                tvPriceOrigin.setText(tmpPrice);
                // setFlags overwrites all existing paint flags with just strike-through and
                // anti-aliasing.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(shareBean.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", shareBean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", PriceUtils.formatPrice(shareBean.getQuan_price())));
            } else {
                // INVISIBLE keeps the row's space. tvPriceOrigin keeps the visibility it had from
                // the layout, since this branch does not set it.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(shareBean.getGoods_price_type() + "¥");
                tvPrice.setText(shareBean.getPrice());
            }

            // The first tag is chosen only when is_tmall equals 1; every other value selects the
            // second.
            boolean isTmall = shareBean.getIs_tmall() == 1;
            if (isTmall)
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            else
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);

            String name = shareBean.getTitle();

            // A null or empty title skips the span and leaves the layout's text in place.
            if (!TextUtils.isEmpty(name)) {
                SpannableString spannableString = new SpannableString(name);
                // indent only the first line of the title
                LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(ScreenUtils.dp2px(
                        tvGoodsName.getContext(), 23), 0);

                // Spanning the full length means the first-line margin applies to the title as a
                // whole paragraph.
                spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }

            // The end time is scaled by 1000L as a long before formatting; 86400 becomes 86400000,
            // for example. It goes through this.shareBean, which initView passed in as the
            // parameter, so both refer to the same bean.
            long endTime = this.shareBean.getGoods_end_time() * 1000L;
            String time = DateFormatUtil.getMonth(endTime) + "月" + DateFormatUtil.getDay(endTime) + "日前有效";
            tvLimitDate.setText(time);

        }
    }

    /**
     * Requires the fragment to be attached, because getResources throws otherwise.
     */
    public void showErrorQrCode() {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * The tip text and the QR image share one visibility. INVISIBLE, not GONE, keeps the poster
     * layout fixed.
     */
    public void setPriceTipVisible(boolean visible) {
        tv_tip1.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Empty or null content forces the QR view visible and ignores the flag, leaving its current
     * image. Non-empty content applies the flag and replaces the image with a QR bitmap built from
     * the content.
     */
    public void showQrCode(String content, boolean visible) {
        if (TextUtils.isEmpty(content)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            Bitmap qrBmp = QrCodeUtil.createQrCode(content);
            imgQrShare.setImageBitmap(qrBmp);
        }
    }

    /**
     * Returns the live bound view, not a copy, and null after unbind.
     */
    public AppCompatImageView getQrImageView() {
        return imgQrShare;
    }
}
