package com.telralin.lpp.bean;

/**
 * Reply to the single-salary call; no caller reads more than status and description.
 */
public class SalaryEntity extends BaseEntity {
}
