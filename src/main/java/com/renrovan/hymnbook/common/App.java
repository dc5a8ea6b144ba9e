package com.renrovan.hymnbook.common;

import com.viterbi.common.base.VTBApplication;

/**
 * The application: the channel it is published on and the addresses of its privacy policy and
 * user agreement.
 */
public class App extends VTBApplication {
    public static String channel = "official";
    public static String privacyUrl = "https://www.example.com/hymnbook/privacy.html";
    public static String termsUrl = "https://www.example.com/hymnbook/terms.html";
}
