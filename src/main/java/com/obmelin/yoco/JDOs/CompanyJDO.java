/*
 * Receives company records parsed by Jackson, binding the JSON keys "id", "name", "displayName",
 * "sourceEmail" and "timezoneInfo" to fields. The annotations on the fields link each key to its
 * accessor pair. The class has no logic beyond storing and returning the values.
 */
package com.obmelin.yoco.JDOs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * JSON keys that match no field are skipped instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CompanyJDO {

    /**
     * These field names and ignoreUnknown both come from com.fasterxml, the package of the mapper
     * that reads them.
     */
    @JsonProperty("id")
    String uniquePin;
    /**
     * A key that is missing from the JSON leaves its field null.
     */
    @JsonProperty("name")
    String name;
    @JsonProperty("displayName")
    String displayname;
    @JsonProperty("sourceEmail")
    String sourceEmail;
    /**
     * Kept as an unparsed string; no timezone conversion is done here.
     */
    @JsonProperty("timezoneInfo")
    String timeZoneInfo;

    public String getUniquePin() {
        return uniquePin;
    }

    public void setUniquePin(String uniquePin) {
        this.uniquePin = uniquePin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getSourceEmail() {
        return sourceEmail;
    }

    public void setSourceEmail(String sourceEmail) {
        this.sourceEmail = sourceEmail;
    }

    public String getTimeZoneInfo() {
        return timeZoneInfo;
    }

    public void setTimeZoneInfo(String timeZoneInfo) {
        this.timeZoneInfo = timeZoneInfo;
    }
}
