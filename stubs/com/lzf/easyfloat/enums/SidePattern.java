/*
 * Stand-in for the EasyFloat library (com.lzf.easyfloat), which no registry serves: a small
 * replacement written from this tree's callers, with only the members they use.
 */
package com.lzf.easyfloat.enums;

/**
 * Where a dragged float settles.
 */
public enum SidePattern {
    /**
     * Where it was let go.
     */
    DEFAULT,
    /**
     * At the right edge of the screen, once let go.
     */
    RESULT_RIGHT
}
