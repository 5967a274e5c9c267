/*
 * Has no fields or methods; an instance carries only its type.
 */
package com.teldario.common.model.event;

public class MyAppShowRechargeEvent {
}
