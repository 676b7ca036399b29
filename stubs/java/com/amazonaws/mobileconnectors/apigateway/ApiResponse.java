// Stands in for com.amazonaws.mobileconnectors.apigateway.ApiResponse (aws-android-sdk-apigateway-core, not served).
package com.amazonaws.mobileconnectors.apigateway;

import java.nio.charset.StandardCharsets;

/** The answer to an ApiRequest: status and body. */
public class ApiResponse {
    private final int statusCode;
    private final String statusText;
    private final byte[] content;

    /**
     * No response headers are kept, unlike the library's ApiResponse, which also carries them.
     */
    public ApiResponse(int statusCode, String statusText, byte[] content) {
        this.statusCode = statusCode;
        this.statusText = statusText;
        this.content = content;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusText() {
        return statusText;
    }

    public byte[] getRawContent() {
        return content;
    }

    String getContentAsString() {
        return new String(content, StandardCharsets.UTF_8);
    }
}
