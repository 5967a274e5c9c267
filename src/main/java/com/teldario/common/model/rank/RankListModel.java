package com.teldario.common.model.rank;

import java.io.Serializable;

/**
 * A list element of the rank holder; no field is read.
 */
public class RankListModel implements Serializable {
}
