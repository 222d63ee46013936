/*
 * Empty class with no fields or methods, so an instance carries only its type.
 */
package com.valrelin.xxlive.eventbus;

public class BaseEventBus {}
