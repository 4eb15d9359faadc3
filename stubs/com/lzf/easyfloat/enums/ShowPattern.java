/*
 * Stand-in for the EasyFloat library (com.lzf.easyfloat), which no registry serves: a small
 * replacement written from this tree's callers, with only the members they use.
 */
package com.lzf.easyfloat.enums;

/**
 * When a float is shown.
 */
public enum ShowPattern {
    /**
     * Always, over every app: a system overlay window.
     */
    ALL_TIME
}
