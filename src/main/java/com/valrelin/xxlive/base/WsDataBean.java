/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.valrelin.xxlive.base;

public class WsDataBean {
}
