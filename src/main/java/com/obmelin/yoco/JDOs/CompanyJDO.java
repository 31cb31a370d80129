package com.obmelin.yoco.JDOs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Extra keys in the JSON are skipped instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CompanyJDO {

    /**
     * These field names come from org.codehaus annotations, while ignoreUnknown comes from
     * com.fasterxml. Each package's annotations are read only by a mapper from that same package.
     */
    @JsonProperty("id")
    String uniquePin;
    @JsonProperty("name")
    String name;
    @JsonProperty("displayName")
    String displayname;
    @JsonProperty("sourceEmail")
    String sourceEmail;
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
