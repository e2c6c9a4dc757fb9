/*
 * Wraps a single boolean flag with a getter and setter; the flag is false until set.
 */
package com.lorlerex.service.models.getVposByBin;

public class VposListBkmModel {

    private boolean siteBkmExpress;

    public boolean isSiteBkmExpress() {
        return siteBkmExpress;
    }

    public void setSiteBkmExpress(boolean siteBkmExpress) {
        this.siteBkmExpress = siteBkmExpress;
    }
}
