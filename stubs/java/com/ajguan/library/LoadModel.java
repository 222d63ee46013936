// Stand-in for EasyRefreshLayout (not served by any registry here): how the layout loads more at
// the end of its content. Every caller turns it off (NONE) and pages through its adapter instead.
package com.ajguan.library;

public enum LoadModel {
    NONE
}
