package com.solrevik.citizens.model.auth;

/**
 * What the OCR read from the front of an ID card.
 */
public class OcrScanBean {
    /**
     * Both fields come from the front side only; the emblem side answers with plain text.
     */
    private String id;//身份证号
    private String name;//姓名

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
