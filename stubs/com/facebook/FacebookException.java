// Stand-in for the Facebook SDK's FacebookException: an error of a Facebook login.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String pMessage) {
        super(pMessage);
    }
}
