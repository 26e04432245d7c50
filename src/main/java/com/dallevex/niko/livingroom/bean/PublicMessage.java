/*
 * Empty class with no fields or methods. It carries only its type.
 */
package com.dallevex.niko.livingroom.bean;

public class PublicMessage {
}
