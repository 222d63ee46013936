/*
 * Empty class that declares no fields or methods.
 */
package com.valrelin.xxlive.appcontent;

public class SiwaAppRetrofitUtils {
}
