// Stand-in for the shouzhong bank card library (not served by any registry here): looks a card
// number up in the card issuers' table. No such table ships with this stand-in, so no card is
// known and the caller goes on without a bank name.
package com.shouzhong.bankcard;

public final class BankCardUtils {
    private BankCardUtils() {
    }

    public static BankCardInfoBean getBankCardInfo(String cardNumber) {
        return null;
    }
}
