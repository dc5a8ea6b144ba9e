package app.sdk.core;

/**
 * Kinds of crash report; CrashContextAssembly has a provider for JAVA, ANR and CUSTOM_JAVA.
 */
public enum CrashType {
    JAVA,
    ANR,
    CUSTOM_JAVA
}
