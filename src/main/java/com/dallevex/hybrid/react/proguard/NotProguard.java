/*
 * Declares an empty marker interface with no methods, fields or constants.
 */
package com.dallevex.hybrid.react.proguard;

public interface NotProguard {}
