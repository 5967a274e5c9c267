package com.teldario.common.model.gift;

import java.io.Serializable;

/**
 * Gift statistics of a person's page; carried only, no field is read.
 */
public class PersonInfoGiftModel implements Serializable {
}
