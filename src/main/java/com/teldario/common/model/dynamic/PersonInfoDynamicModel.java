package com.teldario.common.model.dynamic;

import java.io.Serializable;

/**
 * Dynamics of a person's page; carried only, no field is read.
 */
public class PersonInfoDynamicModel implements Serializable {
}
