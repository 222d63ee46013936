/*
 * Shared constant holding the UTF-8 charset name as a string.
 */
package com.valrelin.xxlive.appcontent;

public class ServerConstants {

    public static final String UTF8 = "UTF-8";

}
