package com.teldario.common.model.share;

import java.io.Serializable;

/**
 * A list element of the share holder; no field is read.
 */
public class ShareDetailItemModel implements Serializable {
}
