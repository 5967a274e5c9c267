/*
 * Subclass of AndroidX FileProvider that adds no behavior of its own.
 */
package com.teldario.common;

import androidx.core.content.FileProvider;

public class CommonFileProvider extends FileProvider {
}
