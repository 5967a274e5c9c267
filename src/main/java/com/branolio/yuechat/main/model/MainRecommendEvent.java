/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package com.branolio.yuechat.main.model;

public class MainRecommendEvent {
}
