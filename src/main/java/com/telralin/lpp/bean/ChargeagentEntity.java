package com.telralin.lpp.bean;

/**
 * Reply to a bookkeeping-agent commission, which carries only status and description.
 */
public class ChargeagentEntity extends BaseEntity {
}
