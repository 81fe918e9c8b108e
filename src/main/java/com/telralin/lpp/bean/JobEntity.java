package com.telralin.lpp.bean;

/**
 * Reply to the single-job call; no caller reads more than status and description.
 */
public class JobEntity extends BaseEntity {
}
