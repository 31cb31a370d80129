/*
 * Receives a project record from JSON through Jackson, binding "id", "name", "accountID" and
 * "deleted" to private fields that are reached through getters and setters. Unknown keys are
 * ignored.
 */
package com.obmelin.yoco.JDOs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProjectJDO {
    @JsonProperty("id")
    private String Id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("accountID")
    private String AccountID;

    /**
     * If "deleted" is absent from the JSON, this keeps its default of false, so the project reads
     * as not deleted.
     */
    @JsonProperty("deleted")
    private boolean IsDeleted;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccountID() {
        return AccountID;
    }

    public void setAccountID(String accountID) {
        AccountID = accountID;
    }

    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }
}
