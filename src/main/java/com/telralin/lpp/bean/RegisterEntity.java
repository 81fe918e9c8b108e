package com.telralin.lpp.bean;

/**
 * 注册
 */
public class RegisterEntity extends BaseEntity {
}
