/*
 * Write-only holder with setters and no getters, suited to Gson serialization, which reads the
 * private fields directly.
 */
package com.lanronix.bean;

public class CommitDataBean {

    private int gid;
    private String name;
    private int num;
    private String shuxing;
    private int sid;
    private String price;

    public void setGid(int gid) {
        this.gid = gid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setShuxing(String shuxing) {
        this.shuxing = shuxing;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
