// Stand-in for the shouzhong scanner (not served by any registry here): hears each scan result.
package com.shouzhong.scanner;

public interface Callback {
    void result(Result result);
}
