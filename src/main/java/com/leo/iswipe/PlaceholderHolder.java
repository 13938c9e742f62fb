/*
 * Declares an empty final class with no fields or methods.
 */
package com.leo.iswipe;

public final class PlaceholderHolder {

}
