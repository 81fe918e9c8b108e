package com.telralin.lpp.bean;

/**
 * Request body of certfile: the file ids of the ID card's front and back images.
 */
public class CertFileBody {
    /**
     * Field names are the request's JSON keys, so renaming one changes what is sent.
     */
    private String front;
    private String behind;

    public void setFront(String front) {
        this.front = front;
    }

    public void setBehind(String behind) {
        this.behind = behind;
    }
}
