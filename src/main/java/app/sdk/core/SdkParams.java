package app.sdk.core;

/**
 * Settings handed in by the SDK's caller; SdkConfig reads them.
 */
public interface SdkParams {

    /** The caller's device id; empty or "0" when it has none. */
    String getDeviceId();

    /** Base address of the upload server, for example "http://127.0.0.1:8080". */
    String getEndpoint();
}
