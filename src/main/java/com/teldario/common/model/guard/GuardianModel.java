package com.teldario.common.model.guard;

import java.io.Serializable;

/**
 * One guardian of a person; a list element, no field is read.
 */
public class GuardianModel implements Serializable {
}
