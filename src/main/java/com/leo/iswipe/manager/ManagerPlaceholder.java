/*
 * Empty final class with no fields or methods.
 */
package com.leo.iswipe.manager;

public final class ManagerPlaceholder {
}
