package com.dorronix.sdk;

/**
 * The user agreement and the privacy policy as the server last sent them, "" before that.
 */
public class StringBean {
    private static final StringBean SINGLETON = new StringBean();
    /**
     * These are volatile because OkHttpUtils writes them from a network thread while other threads
     * read them.
     */
    private volatile String yhxy = "";
    private volatile String yszc = "";

    public static StringBean getSingleton() {
        return SINGLETON;
    }

    public String getYhxy() {
        return yhxy;
    }

    void setYhxy(String yhxy) {
        this.yhxy = yhxy;
    }

    public String getYszc() {
        return yszc;
    }

    void setYszc(String yszc) {
        this.yszc = yszc;
    }
}
