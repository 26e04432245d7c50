package com.dallevex.niko.login.api;

/**
 * The network helper of the UDB login.
 */
public interface IUdbNetHelper {
}
