/*
 * Declares no fields or methods of its own.
 */
package com.dallevex.niko.firstpage.bean;

public class NikoSpaceViewBinderBean {
}
