package sdk.core.common.request.model;

import org.json.JSONObject;

/**
 * A saved request file read back: where to send it, what to send and how it was stored.
 */
public class RequestInfo {
    private String url;
    private JSONObject body;
    private String dumpFile;
    private boolean encrypt;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public JSONObject getBody() {
        return body;
    }

    public void setBody(JSONObject body) {
        this.body = body;
    }

    public void setDumpFile(String dumpFile) {
        this.dumpFile = dumpFile;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }
}
