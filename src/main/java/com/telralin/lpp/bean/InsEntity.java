package com.telralin.lpp.bean;

/**
 * Reply to an insurance commission, which carries only status and description.
 */
public class InsEntity extends BaseEntity {
}
