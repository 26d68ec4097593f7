/*
 * Holds one mutable search key string, set in the constructor or through the setter; the
 * no-argument form leaves it null.
 */
package com.fenvorix.zgz.event;

public class MSearchEvent {

    private String mkey;

    public MSearchEvent(){};

    public MSearchEvent(String mkey){
        this.mkey=mkey;
    }

    public String getMkey() {
        return mkey;
    }

    public void setMkey(String mkey) {
        this.mkey = mkey;
    }
}
