// Stand-in for the shouzhong bank card library (not served by any registry here): what is known
// of a card number.
package com.shouzhong.bankcard;

public class BankCardInfoBean {
    /** The issuing bank's code. */
    public String bank;
}
