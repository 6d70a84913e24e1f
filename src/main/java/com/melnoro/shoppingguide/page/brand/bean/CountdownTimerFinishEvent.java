package com.melnoro.shoppingguide.page.brand.bean;

/**
 * 倒计时结束事件
 */

public class CountdownTimerFinishEvent {
}
