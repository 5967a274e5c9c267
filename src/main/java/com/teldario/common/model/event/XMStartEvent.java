/*
 * Carries one string, ext, which is null until setExt is called.
 */
package com.teldario.common.model.event;

public class XMStartEvent {
    private String ext;

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getExt() {
        return ext;
    }
}
