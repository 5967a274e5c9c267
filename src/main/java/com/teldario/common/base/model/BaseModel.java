/*
 * Empty Serializable base type that subclasses extend to become serializable.
 */
package com.teldario.common.base.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
