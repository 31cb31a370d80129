/*
 * Abstract base holding the endpoint settings shared by OAuth services. It turns them into the app
 * id and the OAuth URLs by passing them to Constants. The authorize URL ignores useAppspot, while
 * the token and token-info URLs use it.
 */
package com.synorix.api.service;

import com.synorix.api.constants.Constants;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NonNull;

/**
 * base service
 */
@Getter
@AllArgsConstructor
public abstract class AWAuthService {
    protected boolean liveMode = true;
    @NonNull
    protected final String authDomain;
    protected boolean isCustomDomain = false;
    protected boolean useAppspot = false;
    protected String project;

    /**
     * The field initializers above supply the defaults only along this constructor; the all-args
     * constructor overwrites every field.
     */
    protected AWAuthService(String authDomain) {
        this.authDomain = authDomain;
    }


    public String getAppId(){
        return Constants.getAppId(liveMode);
    }

    protected String getAuthorizeUrl(){
        return Constants.OAuth.getAuthorizeUrl(liveMode, authDomain, isCustomDomain);
    }

    protected String getTokenUrl(){
        return Constants.OAuth.getTokenUrl(liveMode, authDomain, isCustomDomain, useAppspot);
    }

    protected String getTokenInfoUrl(){
        return Constants.OAuth.getTokenInfoUrl(liveMode, authDomain, isCustomDomain, useAppspot);
    }

}
