/*
 * Shows one goods item as a share poster with a single large picture. A factory stores the goods
 * bean, the picture URLs and a QR flag in the fragment arguments. After the views are bound,
 * initView reads the arguments back, sizes the picture, loads the first URL and fills in the
 * price, coupon, channel tag, title and expiry texts. Callers then control the QR area through
 * setPriceTipVisible, showQrCode and showErrorQrCode, or take the QR view itself from
 * getQrImageView.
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

public class PosterOneFragment extends BaseMvpFragment {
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
     * initView overwrites this with the list read from the arguments, so afterwards it is null if
     * no list was stored under "pics".
     */
    ArrayList<String> picUrls = new ArrayList<>();

    /**
     * Set in initView; bindGoodsInfo reads the end time through this field rather than its
     * parameter.
     */
    private GoodsShareBean shareBean;

    /**
     * The argument keys used here must match the ones initView reads. Arguments survive the
     * fragment being recreated, whereas constructor parameters would not.
     */
    public static PosterOneFragment newInstance(GoodsShareBean shareBean, ArrayList<String> picUrls,
                                                boolean showQr) {
        Bundle args = new Bundle();
        PosterOneFragment fragment = new PosterOneFragment();
        args.putSerializable(BundleKeys.KEY_BEAN, shareBean);
        args.putStringArrayList("pics", picUrls);
        args.putBoolean("show", showQr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // Forces the main picture to a 260dp square before any image loads. The height copies the
        // converted width, so both sides have the same pixel count.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(260.0);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);

        // With no arguments none of the binding below runs, and the layout's default texts,
        // picture and tip visibility stay as inflated.
        Bundle arg = getArguments();
        if (arg != null) {
            shareBean = (GoodsShareBean) arg.getSerializable(BundleKeys.KEY_BEAN);
            picUrls = arg.getStringArrayList("pics");
            // Only the first URL is used. A null or empty list leaves the picture unloaded. The
            // four floats are the corner values handed to ImageLoadHelper.
            if (picUrls != null && picUrls.size() > 0)
                ImageLoadHelper.load(picUrls.get(0), posterPic1, 5f, 5f, 0f, 0f);
            // A missing "show" key counts as false, which hides both the tip text and the QR
            // image.
            setPriceTipVisible(arg.getBoolean("show", false));
            bindGoodsInfo(shareBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make1;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter();
    }

    /**
     * A null bean leaves every text as it was.
     */
    private void bindGoodsInfo(GoodsShareBean shareBean) {
        if (shareBean != null) {
            // A coupon value such as "5", read as 5.0, is above zero and selects the coupon
            // branch; the other branch runs otherwise.
            if (PriceUtils.toDouble(shareBean.getQuan_price()) > 0) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String tmpPrice = "¥" + PriceUtils.formatPrice(shareBean.getOriginal_price());
                tvPriceOrigin.setText(tmpPrice);
                // setFlags replaces the paint's whole flag set, leaving strike-through and
                // anti-aliasing as its only flags.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(shareBean.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", shareBean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", PriceUtils.formatPrice(shareBean.getQuan_price())));
            } else {
                // INVISIBLE keeps the coupon row's space, so the layout does not shift.
                // tvPriceOrigin's visibility is not set here and keeps its value from the layout.
                // The prefix comes from getGoods_price_type instead of getGoods_price_text.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(shareBean.getGoods_price_type() + "¥");
                tvPrice.setText(shareBean.getPrice());
            }

            // Only an is_tmall value of exactly 1 picks the first tag; 0 or any other value gets
            // the second.
            boolean isTmall = shareBean.getIs_tmall() == 1;
            if (isTmall)
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            else
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);

            String name = shareBean.getTitle();

            // A null or empty title keeps the layout's text.
            if (!TextUtils.isEmpty(name)) {
                SpannableString spannableString = new SpannableString(name);
                // indent only the first line of the title
                LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(ScreenUtils.dp2px(
                        tvGoodsName.getContext(), 23), 0);

                // The span covers the whole title, so the first-line margin applies to the title
                // as one paragraph.
                spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }

            // The end time is multiplied by 1000L in long arithmetic before the month and day are
            // taken from it; for example 86400 becomes 86400000. It reads this.shareBean, which is
            // the same object as the parameter because initView passes the field.
            long endTime = this.shareBean.getGoods_end_time() * 1000L;
            String time = DateFormatUtil.getMonth(endTime) + "月" + DateFormatUtil.getDay(endTime) + "日前有效";
            tvLimitDate.setText(time);

        }
    }

    /**
     * The tip text and the QR image are always shown or hidden together. INVISIBLE keeps their
     * space in the layout.
     */
    public void setPriceTipVisible(boolean visible) {
        tv_tip1.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * With null or empty content, the QR view is forced visible regardless of the flag, and its
     * image stays unchanged. Otherwise the flag sets visibility and a freshly built QR bitmap
     * replaces the image.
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
     * getResources needs the fragment to be attached, so call this only while it is added to an
     * activity.
     */
    public void showErrorQrCode() {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * Hands out the bound view itself, so callers change the live poster. It is null after unbind.
     */
    public AppCompatImageView getQrImageView() {
        return imgQrShare;
    }
}
