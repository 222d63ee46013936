/*
 * Adds no behaviour to FileProvider; it is a distinct provider class.
 */
package com.valrelin.xxlive.base;

import androidx.core.content.FileProvider;

public class InstallApkProvider extends FileProvider {

    public InstallApkProvider() {
    }
}
