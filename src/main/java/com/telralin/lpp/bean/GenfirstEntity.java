package com.telralin.lpp.bean;

/**
 * Reply to genfirst, which carries only status and description.
 */
public class GenfirstEntity extends BaseEntity {
}
