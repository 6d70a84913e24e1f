/*
 * Mutable data holder for one hot-push goods entry, the element type of a brand item's hotPush
 * list; it carries identifiers, several double amounts, int flags, display text and label objects.
 * No method computes anything: every setter stores its argument unchanged and every getter returns
 * the stored value or reference, so callers share any list or label they read. Unset primitives
 * read as 0, 0.0 or false, which cannot be told apart from a value actually set to zero.
 */
package com.melnoro.shoppingguide.page.brand.bean;

import java.util.List;

public class BrandHotPushBean {

    private String brandId;
    /**
     * discount, jiage, quanJine and yuanjia are doubles with no rounding or range check, so any
     * consistency between them depends on whoever fills the bean.
     */
    private double discount;
    /**
     * flagshipStore, isHaitao and tmall are ints rather than booleans; this class gives their
     * values no meaning and accepts any int.
     */
    private int flagshipStore;
    private String id;
    private int isHaitao;
    private double jiage;
    private double quanJine;
    private String sellerId;
    private int tmall;
    private String xiaoliangText;
    private double yuanjia;
    private String pic;
    /**
     * goodsLabels is null when never set, and getGoodsLabels returns the same list instance, so
     * adding or removing entries through it changes this bean.
     */
    private List<BrandLabel> goodsLabels;
    private BrandLabel brandLabelOne;
    private BrandLabel brandLabelTwo;
    /**
     * smallLabel and normalLabel use the nested NormalLabel type, which holds only an image
     * string, while the other label fields use BrandLabel.
     */
    private NormalLabel smallLabel;
    private NormalLabel normalLabel;
    private BrandLabel goodsLabelOne;
    private boolean showSaleCount; //是否显示销量数字
    private String labelTwo;
    private String dtitle;
    private String sellDear;
    /**
     * The boolean field carries the is prefix itself, so its accessor pair is isShowSellPoint and
     * setShowSellPoint rather than matching the field name.
     */
    private boolean isShowSellPoint;

    public String getXiaoliangText() {
        return xiaoliangText;
    }

    public void setXiaoliangText(String xiaoliangText) {
        this.xiaoliangText = xiaoliangText;
    }

    public List<BrandLabel> getGoodsLabels() {
        return goodsLabels;
    }

    public void setGoodsLabels(List<BrandLabel> goodsLabels) {
        this.goodsLabels = goodsLabels;
    }

    public BrandLabel getBrandLabelOne() {
        return brandLabelOne;
    }

    public void setBrandLabelOne(BrandLabel brandLabelOne) {
        this.brandLabelOne = brandLabelOne;
    }

    public BrandLabel getBrandLabelTwo() {
        return brandLabelTwo;
    }

    public NormalLabel getSmallLabel() {
        return smallLabel;
    }

    public void setSmallLabel(NormalLabel smallLabel) {
        this.smallLabel = smallLabel;
    }

    public void setBrandLabelTwo(BrandLabel brandLabelTwo) {
        this.brandLabelTwo = brandLabelTwo;
    }

    public NormalLabel getNormalLabel() {
        return normalLabel;
    }

    public void setNormalLabel(NormalLabel normalLabel) {
        this.normalLabel = normalLabel;
    }

    public BrandLabel getGoodsLabelOne() {
        return goodsLabelOne;
    }

    public void setGoodsLabelOne(BrandLabel goodsLabelOne) {
        this.goodsLabelOne = goodsLabelOne;
    }

    public boolean isShowSaleCount() {
        return showSaleCount;
    }

    public void setShowSaleCount(boolean showSaleCount) {
        this.showSaleCount = showSaleCount;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public double getQuanJine() {
        return quanJine;
    }

    public void setQuanJine(double quanJine) {
        this.quanJine = quanJine;
    }

    public double getYuanjia() {
        return yuanjia;
    }

    public void setYuanjia(double yuanjia) {
        this.yuanjia = yuanjia;
    }

    public double getJiage() {
        return jiage;
    }

    public void setJiage(double jiage) {
        this.jiage = jiage;
    }

    public int getTmall() {
        return tmall;
    }

    public void setTmall(int tmall) {
        this.tmall = tmall;
    }

    public int getFlagshipStore() {
        return flagshipStore;
    }

    public void setFlagshipStore(int flagshipStore) {
        this.flagshipStore = flagshipStore;
    }

    public int getIsHaitao() {
        return isHaitao;
    }

    public void setIsHaitao(int isHaitao) {
        this.isHaitao = isHaitao;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getLabelTwo() {
        return labelTwo;
    }

    public void setLabelTwo(String labelTwo) {
        this.labelTwo = labelTwo;
    }

    public String getDtitle() {
        return dtitle;
    }

    public void setDtitle(String dtitle) {
        this.dtitle = dtitle;
    }

    public String getSellDear() {
        return sellDear;
    }

    public void setSellDear(String sellDear) {
        this.sellDear = sellDear;
    }

    public boolean isShowSellPoint() {
        return isShowSellPoint;
    }

    public void setShowSellPoint(boolean showSellPoint) {
        isShowSellPoint = showSellPoint;
    }

    /**
     * Static nested, so it can be created without an enclosing BrandHotPushBean; it stores a
     * single img string and nothing else.
     */
    public static class NormalLabel {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
