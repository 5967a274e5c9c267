package com.teldario.common.model;

import java.io.Serializable;

/**
 * One album photo of a person's page; the holders only carry the list, no field is read.
 */
public class AlbumsModel implements Serializable {
}
