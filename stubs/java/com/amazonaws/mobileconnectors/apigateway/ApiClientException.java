// Stands in for com.amazonaws.mobileconnectors.apigateway.ApiClientException (aws-android-sdk-apigateway-core, not served).
package com.amazonaws.mobileconnectors.apigateway;

import com.amazonaws.AmazonServiceException;

/** Thrown for a non-2xx answer: getErrorMessage() is the server's error body, getStatusCode() its status. */
public class ApiClientException extends AmazonServiceException {
    public ApiClientException(String errorMessage) {
        super(errorMessage);
    }
}
