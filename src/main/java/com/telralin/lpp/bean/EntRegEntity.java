package com.telralin.lpp.bean;

/**
 * Reply to a business-registration commission, which carries only status and description.
 */
public class EntRegEntity extends BaseEntity {
}
