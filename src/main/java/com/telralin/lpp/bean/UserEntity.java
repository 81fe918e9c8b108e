package com.telralin.lpp.bean;

/**
 * Reply to the user call; no caller reads more than status and description.
 */
public class UserEntity extends BaseEntity {
}
