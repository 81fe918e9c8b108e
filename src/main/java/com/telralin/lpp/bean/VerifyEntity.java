/*
 * Subclass of BaseEntity adding no fields or methods of its own.
 */
package com.telralin.lpp.bean;

public class VerifyEntity extends BaseEntity {
}
