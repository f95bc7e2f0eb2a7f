/*
 * Subclass of NCHResponse that adds no fields or methods.
 */
package com.evvivio.nongchanghui.bean;

public class MessageBean extends NCHResponse {
}
