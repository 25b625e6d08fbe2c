/*
 * Holds two mutable app-wide settings as public statics on the application class, which takes its
 * startup behaviour from the VTB base application.
 */
package com.evvonex.anime.common;

import com.viterbi.common.base.VTBApplication;

public class App extends VTBApplication {
    /**
     * The store channel, handed to the launch manager and to the privacy screen.
     */
    public static String channel = "official";
    /**
     * Extra privacy text for the privacy screen; none here.
     */
    public static String appPrivacy = "";
}
