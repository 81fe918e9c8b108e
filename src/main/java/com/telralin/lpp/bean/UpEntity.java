/*
 * Models a file-upload reply. getData() returns null if the reply lacks data; otherwise it gives
 * the stored file's url, fileid and size, where size is 0 if absent.
 */
package com.telralin.lpp.bean;

/**
 * File upload reply: the stored file's id, URL and size.
 */
public class UpEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String fileid;
        private int size;

        public String getUrl() {
            return url;
        }

        public String getFileid() {
            return fileid;
        }

        public int getSize() {
            return size;
        }
    }
}
