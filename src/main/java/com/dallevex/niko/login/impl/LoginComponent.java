/*
 * Exposes the login module to callers: getLoginModule looks up ILoginModule in ServiceCenter on
 * every call instead of keeping its own reference.
 */
package com.dallevex.niko.login.impl;

import com.duowan.ark.framework.service.AbsXService;
import com.duowan.ark.framework.service.ServiceCenter;
import com.dallevex.niko.login.api.ILoginComponent;
import com.dallevex.niko.login.api.ILoginModule;
import com.dallevex.niko.login.api.IUdbNetHelper;

public class LoginComponent extends AbsXService implements ILoginComponent {


    IUdbNetHelper mUdbHelper;

    @Override
    public void onStart(AbsXService... depends) {
        super.onStart(depends);
    }


    @Override
    public ILoginModule getLoginModule() {
        return ServiceCenter.getService(ILoginModule.class);
    }


}
