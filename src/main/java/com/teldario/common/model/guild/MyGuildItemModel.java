package com.teldario.common.model.guild;

import java.io.Serializable;

/**
 * A list element of the guild holder; no field is read.
 */
public class MyGuildItemModel implements Serializable {
}
