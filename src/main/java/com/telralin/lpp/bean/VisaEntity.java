package com.telralin.lpp.bean;

/**
 * Reply to a work-visa commission, which carries only status and description.
 */
public class VisaEntity extends BaseEntity {
}
