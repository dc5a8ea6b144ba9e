package app.sdk.core;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class UploadHelper {

    private UploadHelper() {
    }

    public static String buildUploadUrl(String endpoint) {
        return (endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint) + "/upload";
    }

    /** Whether pending request files are marked for encryption; nothing here encrypts. */
    public static boolean getPendingOption() {
        return false;
    }

    /** Whether direct request files are marked for encryption; nothing here encrypts. */
    public static boolean getDirectOption() {
        return false;
    }

    /**
     * POSTs the JSON body to the URL; any failure gives a result that is not a success.
     */
    public static Result upload(String url, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            return new Result(conn.getResponseCode());
        } catch (Exception e) {
            return new Result(-1);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static final class Result {
        private final int code;

        Result(int code) {
            this.code = code;
        }

        public boolean isSuccess() {
            return code >= 200 && code < 300;
        }
    }
}
