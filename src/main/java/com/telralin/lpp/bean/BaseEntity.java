package com.telralin.lpp.bean;

/**
 * Common part of every server reply: the status ("SUCCESS" on success) and a message.
 */
public class BaseEntity {
    /**
     * Any value other than "SUCCESS" is a failure, and description then carries the message.
     */
    private String status;
    private String description;

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }
}
