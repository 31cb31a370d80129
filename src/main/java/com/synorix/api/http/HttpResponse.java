/*
 * Status code and decoded body text that UrlFetcher returns for any status.
 */
package com.synorix.api.http;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class HttpResponse {
    private final int statusCode;
    private final String responseContent;
}
