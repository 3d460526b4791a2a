/*
 * Carries three strings, result, product and resultId, with plain getters and setters. No field is
 * parsed, validated or defaulted, so a missing value stays null and an empty string stays empty.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;

public class CJBean implements Serializable {

    private String result;
    private String product;
    private String resultId;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getResultId() {
        return resultId;
    }

    public void setResultId(String resultId) {
        this.resultId = resultId;
    }
}
