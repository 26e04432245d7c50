package com.dallevex.niko.login.api;

/**
 * The login component, registered in the service center; it hands out the login module.
 */
public interface ILoginComponent {

    ILoginModule getLoginModule();
}
