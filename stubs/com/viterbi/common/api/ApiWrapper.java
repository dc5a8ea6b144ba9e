package com.viterbi.common.api;

import com.google.gson.JsonParser;
import com.viterbi.common.entitys.APIException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/**
 * Stand-in for the maker's request wrapper (not to be had): a plain HTTP GET whose body is parsed
 * as JSON. The system property "host.NAME" (host:port) sends requests for host NAME to another
 * server, e.g. -Dhost.resource.poetrydata.example=127.0.0.1:8080 for the stub poetry server.
 */
public class ApiWrapper {

    public Callable<Object> commonRequest_get_object(String url) {
        return () -> {
            URL address = new URL(url);
            String target = System.getProperty("host." + address.getHost());
            if (target != null) {
                address = new URL(address.getProtocol() + "://" + target + address.getFile());
            }
            HttpURLConnection connection = (HttpURLConnection) address.openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new APIException("HTTP " + connection.getResponseCode() + " for " + url, null);
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    in.transferTo(body);
                }
                return JsonParser.parseString(body.toString(StandardCharsets.UTF_8.name()));
            } finally {
                connection.disconnect();
            }
        };
    }
}
