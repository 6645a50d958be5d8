package com.solrevik.citizens.model.auth;

/**
 * OCR request body: the ID card photo and which side it shows; sent as JSON text.
 */
public class AuthBean {
    /**
     * Base64 text of a whole photo, so the JSON built from this bean can be large.
     */
    private String file;//身份证照片 base64
    /**
     * Set together with file and serialized into the data field of the OCR calls.
     */
    private int cardType;//2:正面 3:反面

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }
}
