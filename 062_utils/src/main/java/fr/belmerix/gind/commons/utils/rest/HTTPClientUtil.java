/*
 * Sends one blocking HTTP request through java.net.http and returns the response with its body
 * read as a string. The caller gives the method, the address, optional headers, an optional
 * timeout in milliseconds and a JSON payload, which only POST and PUT need and use.
 */
package fr.belmerix.gind.commons.utils.rest;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpRequest.Builder;
import java.net.http.HttpResponse;
import java.net.http.HttpResponse.BodyHandlers;
import java.time.Duration;
import java.util.Map;

import org.json.JSONObject;

public class HTTPClientUtil {

    public enum HTTPProtocol {
        GET, POST, PUT, DELETE
    }

    /**
     * A null address, or a null payload for POST or PUT, ends in a plain Exception before anything
     * is sent.
     */
    public static HttpResponse<String> sendHTTPRequest(HTTPProtocol protocol, String address, JSONObject payload, Long timeout, Map<String, String> header) throws Exception {
        if (address != null) {
            // URI.create throws IllegalArgumentException when the address is not a valid URI.
            Builder requestBuilder = HttpRequest.newBuilder().uri(URI.create(address));
            if (header != null) {
                for (Map.Entry<String, String> h : header.entrySet()) {
                    requestBuilder = requestBuilder.header(h.getKey(), h.getValue());
                }
            }
            if (timeout != null) {
                // The value is read as milliseconds, so 5000 gives a five-second request timeout.
                requestBuilder = requestBuilder.timeout(Duration.ofMillis(timeout));
            }

            // A null protocol makes this switch throw NullPointerException.
            switch (protocol) {
                case GET:
                    requestBuilder = requestBuilder.GET();
                    break;
                case POST:
                    if (payload == null) {
                        throw new Exception("Payload cannot be null !!!");
                    }
                    // The body is the JSON text from toString, and no Content-Type is set here, so
                    // callers pass it in the header map.
                    requestBuilder = requestBuilder.POST(BodyPublishers.ofString(payload.toString()));
                    break;
                case PUT:
                    if (payload == null) {
                        throw new Exception("Payload cannot be null !!!");
                    }
                    requestBuilder = requestBuilder.PUT(BodyPublishers.ofString(payload.toString()));
                    break;
                case DELETE:
                    requestBuilder = requestBuilder.DELETE();
                    break;
                default:
                    throw new IllegalArgumentException("Unexpected value: " + protocol);
            }

            // A fresh client is built on every call, and send blocks until the whole body has
            // arrived.
            HttpResponse<String> response = HttpClient.newBuilder().build().send(requestBuilder.build(), BodyHandlers.ofString());
            return response;
        } else {
            throw new Exception("Address cannot be null !!!");
        }
    }

}
