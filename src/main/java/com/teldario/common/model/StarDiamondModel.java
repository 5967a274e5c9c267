/*
 * Declares an empty class with no fields, methods or state.
 */
package com.teldario.common.model;

public class StarDiamondModel {

}
