/*
 * Declares no methods, so any class can implement it without adding code.
 */
package com.dallevex.niko.crossroom.view;

public interface INikoPkResultView {
}
