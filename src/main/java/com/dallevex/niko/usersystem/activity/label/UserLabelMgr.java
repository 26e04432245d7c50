/*
 * Eager singleton that holds no state and has no behaviour yet.
 */
package com.dallevex.niko.usersystem.activity.label;

public class UserLabelMgr {


    private static final UserLabelMgr ourInstance = new UserLabelMgr();

    public static UserLabelMgr getInstance() {
        return ourInstance;
    }

    private UserLabelMgr() {

    }

}
