// Stand-in for the shouzhong scanner (not served by any registry here): what a scan read.
package com.shouzhong.scanner;

public class Result {
    /** The text read, e.g. a bank card number. */
    public String data;
}
