/*
 * A subclass that adds nothing and reuses its parent's avatar extraction under a separate type.
 */
package com.dallevex.niko.firstpage.bean;

public class NikoDynamicPlayerBinderBean extends NikoDynamicBinderBean {

}
