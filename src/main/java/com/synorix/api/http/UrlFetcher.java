/*
 * Sends an HttpRequest through HttpURLConnection and returns its status and UTF-8 body as an
 * HttpResponse. makeRequest sets the method, timeouts and headers, writes the payload only when
 * one is set, then reads the body, from the error stream for statuses of 400 and above.
 */
package com.synorix.api.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Makes HTTP requests with HttpURLConnection. Any status comes back as a response (the body of an
 * error status is read from the error stream); only I/O failures throw.
 */
public class UrlFetcher {

    /**
     * Used for both the connect and the read timeout, so each phase may wait up to 30 seconds.
     */
    private static final int TIMEOUT_MILLIS = 30000;

    public static HttpResponse makeGetRequest(String url) throws IOException {
        return makeRequest(new HttpRequest(url, HttpMethod.GET));
    }

    public static HttpResponse makeRequest(HttpRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setRequestMethod(request.getMethod().name());
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setUseCaches(false);
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            byte[] payload = request.getPayload();
            // Output is enabled only when there is a payload, so a request without one, such as
            // makeGetRequest's, sends no body.
            if (payload != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(payload);
                }
            }
            int status = connection.getResponseCode();
            // getInputStream throws for error statuses, so their body comes from the error stream,
            // which may be null; readFully then returns an empty string.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new HttpResponse(status, readFully(in));
        } finally {
            // Runs after readFully has consumed and closed the stream, so the body is complete
            // before the connection is released.
            connection.disconnect();
        }
    }

    private static String readFully(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
