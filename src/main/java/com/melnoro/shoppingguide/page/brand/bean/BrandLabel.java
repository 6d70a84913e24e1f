package com.melnoro.shoppingguide.page.brand.bean;

/**
 * 品牌与商品的标签
 */
public class BrandLabel {
}
