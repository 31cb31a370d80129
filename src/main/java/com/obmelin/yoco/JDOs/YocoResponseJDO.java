/*
 * Jackson fills these fields through their setters when an answer is parsed. Absent keys leave the
 * Java defaults, so a missing success reads as false.
 */
package com.obmelin.yoco.JDOs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

/**
 * The envelope of every Yoco API answer: success, errorCode, errorMessage and the data object.
 * Unknown JSON keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class YocoResponseJDO {
    private boolean success;
    private String errorCode;
    private String errorMessage;
    /**
     * With Jackson's default typing, a nested JSON object arrives here as a Map, an array as a
     * List, and scalars as String, Number or Boolean, so readers must cast each value.
     */
    private Map<String, Object> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}
