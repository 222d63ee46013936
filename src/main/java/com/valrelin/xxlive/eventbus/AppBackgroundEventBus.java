/*
 * Empty class: its instances hold no data beyond their type.
 */
package com.valrelin.xxlive.eventbus;

public class AppBackgroundEventBus {}
