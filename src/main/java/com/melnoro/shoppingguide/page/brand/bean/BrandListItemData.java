/*
 * Mutable data holder describing one brand in a list: identity and display strings, counts, a
 * discount, jump targets, a time window and the brand's hotPush goods. Every setter stores its
 * argument as is and every getter returns the stored value or reference; nothing is parsed,
 * computed or checked here. Nested BrandHotPushBean entries and the two BrandLabel fields are held
 * by reference, so changes made through a getter show up in this item.
 */
package com.melnoro.shoppingguide.page.brand.bean;

import com.dtk.lib_base.entity.JumpBean;

import java.util.List;

/**
 * 品牌列表的实体
 */
public class BrandListItemData {

    private String backgroundImg;
    private String brandDes;
    private String brandId;
    private String brandLogo;
    private String brandName;
    /**
     * discount is a double but maxQuanJia an int, so only discount can hold a fraction; unset
     * numeric fields read as 0.
     */
    private double discount;
    /**
     * fansNum and recentSale are int counts; the setters accept negatives, and values beyond the
     * int range cannot be stored.
     */
    private int fansNum;
    /**
     * Navigation data sits in four independent fields, jumpType, mjumpHref, pcjumpHref and the
     * JumpBean jump; nothing here keeps them consistent or chooses between them.
     */
    private int jumpType;
    private String label;
    private String mjumpHref;
    private JumpBean jump;
    private String pcjumpHref;
    private int recentSale;
    /**
     * selfProfit and longProfit are stored as strings, not numbers, so any arithmetic needs
     * parsing by the caller.
     */
    private String selfProfit;
    private String longProfit;
    /**
     * startTime and endTime are raw strings; no format is assumed or validated, and nothing here
     * compares them.
     */
    private String startTime;
    private String endTime;
    private int maxQuanJia;
    /**
     * Each element is a BrandHotPushBean. The list is null when never set, and getHotPush hands
     * out the same instance, so changes made through it alter this item.
     */
    private List<BrandHotPushBean> hotPush;
    private BrandLabel brandLabelOne;
    private BrandLabel brandLabelTwo;

    public BrandLabel getBrandLabelOne() {
        return brandLabelOne;
    }

    public void setBrandLabelOne(BrandLabel brandLabelOne) {
        this.brandLabelOne = brandLabelOne;
    }

    public BrandLabel getBrandLabelTwo() {
        return brandLabelTwo;
    }

    public void setBrandLabelTwo(BrandLabel brandLabelTwo) {
        this.brandLabelTwo = brandLabelTwo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLongProfit() {
        return longProfit;
    }

    public void setLongProfit(String longProfit) {
        this.longProfit = longProfit;
    }

    public String getSelfProfit() {
        return selfProfit;
    }

    public void setSelfProfit(String selfProfit) {
        this.selfProfit = selfProfit;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getBrandDes() {
        return brandDes;
    }

    public void setBrandDes(String brandDes) {
        this.brandDes = brandDes;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getRecentSale() {
        return recentSale;
    }

    public void setRecentSale(int recentSale) {
        this.recentSale = recentSale;
    }

    public int getMaxQuanJia() {
        return maxQuanJia;
    }

    public void setMaxQuanJia(int maxQuanJia) {
        this.maxQuanJia = maxQuanJia;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public List<BrandHotPushBean> getHotPush() {
        return hotPush;
    }

    public void setHotPush(List<BrandHotPushBean> hotPush) {
        this.hotPush = hotPush;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getMjumpHref() {
        return mjumpHref;
    }

    public void setMjumpHref(String mjumpHref) {
        this.mjumpHref = mjumpHref;
    }

    public String getPcjumpHref() {
        return pcjumpHref;
    }

    public void setPcjumpHref(String pcjumpHref) {
        this.pcjumpHref = pcjumpHref;
    }

    public JumpBean getJump() {
        return jump;
    }

    public void setJump(JumpBean jump) {
        this.jump = jump;
    }
}
