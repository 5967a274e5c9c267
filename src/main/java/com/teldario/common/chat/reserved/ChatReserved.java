/*
 * Empty class with no fields or methods.
 */
package com.teldario.common.chat.reserved;

public class ChatReserved {
}
