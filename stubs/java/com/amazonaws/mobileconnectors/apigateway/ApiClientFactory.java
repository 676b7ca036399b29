// Stands in for com.amazonaws.mobileconnectors.apigateway.ApiClientFactory (aws-android-sdk-apigateway-core, not served):
// build(Class) returns a dynamic proxy that sends each @Operation as an HTTP call to the @Service endpoint,
// with Gson for the bodies. Requests are not SigV4-signed: the credentials provider is only kept.
package com.amazonaws.mobileconnectors.apigateway;

import com.amazonaws.AmazonClientException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobileconnectors.apigateway.annotation.Operation;
import com.amazonaws.mobileconnectors.apigateway.annotation.Parameter;
import com.amazonaws.mobileconnectors.apigateway.annotation.Service;
import com.google.gson.Gson;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class ApiClientFactory {
    private static final Gson GSON = new Gson();

    private String apiKey;
    private AWSCredentialsProvider credentialsProvider;
    private ClientConfiguration clientConfiguration = new ClientConfiguration();

    public ApiClientFactory apiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public ApiClientFactory credentialsProvider(AWSCredentialsProvider provider) {
        this.credentialsProvider = provider;
        return this;
    }

    public ApiClientFactory clientConfiguration(ClientConfiguration configuration) {
        this.clientConfiguration = configuration;
        return this;
    }

    public <T> T build(Class<T> apiClass) {
        // The base URL always comes from the @Service annotation; the library's factory can also
        // be given an endpoint or region to override it, which this stub does not offer.
        String endpoint = apiClass.getAnnotation(Service.class).endpoint();
        return apiClass.cast(Proxy.newProxyInstance(apiClass.getClassLoader(), new Class<?>[] {apiClass},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    if (method.getAnnotation(Operation.class) == null) {
                        return execute(endpoint, (ApiRequest) args[0]);
                    }
                    ApiResponse response = execute(endpoint, toRequest(method, args));
                    if (response.getStatusCode() < 200 || response.getStatusCode() >= 300) {
                        ApiClientException e = new ApiClientException(response.getContentAsString());
                        e.setStatusCode(response.getStatusCode());
                        e.setServiceName(apiClass.getSimpleName());
                        throw e;
                    }
                    return method.getReturnType() == void.class ? null
                            : GSON.fromJson(response.getContentAsString(), method.getGenericReturnType());
                }));
    }

    private ApiRequest toRequest(Method method, Object[] args) {
        Operation operation = method.getAnnotation(Operation.class);
        ApiRequest request = new ApiRequest().withHttpMethod(operation.method());
        String path = operation.path();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; args != null && i < args.length; i++) {
            Parameter parameter = null;
            for (Annotation a : annotations[i]) {
                if (a instanceof Parameter) parameter = (Parameter) a;
            }
            if (parameter == null) {
                request.withBody(GSON.toJson(args[i]));
            } else if (args[i] != null) {
                String value = String.valueOf(args[i]);
                switch (parameter.location()) {
                    case "path": path = path.replace("{" + parameter.name() + "}", encode(value)); break;
                    case "header": request.withHeader(parameter.name(), value); break;
                    default: request.withParameter(parameter.name(), value);
                }
            }
        }
        return request.withPath(path);
    }

    private ApiResponse execute(String endpoint, ApiRequest request) {
        StringBuilder url = new StringBuilder(endpoint).append(request.getPath());
        char separator = '?';
        for (Map.Entry<String, String> p : request.getParameters().entrySet()) {
            url.append(separator).append(encode(p.getKey())).append('=').append(encode(p.getValue()));
            separator = '&';
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            // Only the connection and socket timeouts of the ClientConfiguration are used, and the
            // call is made once with no retry.
            connection.setConnectTimeout(clientConfiguration.getConnectionTimeout());
            connection.setReadTimeout(clientConfiguration.getSocketTimeout());
            connection.setRequestMethod(request.getHttpMethod());
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Content-Type", "application/json");
            if (apiKey != null) connection.setRequestProperty("x-api-key", apiKey);
            for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
                connection.setRequestProperty(h.getKey(), h.getValue());
            }
            if (request.getBody() != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.getBody().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = stream.read(buffer)) > 0; ) body.write(buffer, 0, n);
                }
            }
            return new ApiResponse(code, connection.getResponseMessage(), body.toByteArray());
        } catch (IOException e) {
            throw new AmazonClientException("Unable to execute HTTP request: " + e.getMessage(), e);
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
