package com.telralin.lpp.bean;

/**
 * Reply to the salary statistics call; no caller reads more than status and description.
 */
public class SalaryStatEntity extends BaseEntity {
}
