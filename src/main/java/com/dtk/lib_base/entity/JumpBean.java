package com.dtk.lib_base.entity;

/**
 * 跳转目标
 */
public class JumpBean {
}
