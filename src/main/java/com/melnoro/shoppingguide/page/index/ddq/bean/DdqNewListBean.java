package com.melnoro.shoppingguide.page.index.ddq.bean;

/**
 * Package: com.melnoro.shoppingguide.page.index.ddq.bean
 */
public class DdqNewListBean {
}
