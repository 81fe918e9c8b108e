package com.telralin.lpp.bean;

/**
 * 验证码
 */
public class MobileCode extends BaseEntity {
}
