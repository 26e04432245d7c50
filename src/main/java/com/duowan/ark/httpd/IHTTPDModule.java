/*
 * Empty interface that HTTPDModule implements; it declares no methods.
 */
package com.duowan.ark.httpd;

public interface IHTTPDModule {
}
