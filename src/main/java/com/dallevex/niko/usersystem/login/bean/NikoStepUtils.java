/*
 * Maps a step key string onto the login, SMS, password and phone-binding steps of the account
 * flow, and turns it into a short request index code. Each predicate compares the string with the
 * name() of one NikoStepKey constant, so a key matches only when it spells that constant name
 * exactly, and a null key matches nothing. getRequestIndex chains these predicates, and the result
 * classes call it to fill their query index.
 */
package com.dallevex.niko.usersystem.login.bean;

public class NikoStepUtils {

    /**
     * Calls name().equals(stepKey) on the constant rather than stepKey.equals(...), so passing
     * null returns false instead of throwing.
     */
    public static boolean isStepLoginSend(String stepKey){
        return NikoStepKey.Key_login_send.name().equals(stepKey);
    }
    /**
     * Tests for Key_login_sms_udb, the same constant isStepLoginSmsUdb tests below, so the two
     * methods give the same answer for every key.
     */
    public static boolean isStepLoginLogin(String stepKey){
        return NikoStepKey.Key_login_sms_udb.name().equals(stepKey);
    }

    public static boolean isStepForgetPswSend(String stepKey){
        return NikoStepKey.Key_forgetPsw_Send.name().equals(stepKey);
    }

    public static boolean isStepForgetPswVerify(String stepKey){
        return NikoStepKey.Key_forgetPsw_Verify.name().equals(stepKey);
    }
    public static boolean isStepForgetPswSetup(String stepKey){
        return NikoStepKey.Key_forgetPsw_setup.name().equals(stepKey);
    }

    public static boolean isStepModifyPswSend(String stepKey){
        return NikoStepKey.Key_modifyPsw_Send.name().equals(stepKey);
    }

    public static boolean isStepModifyPswVerify(String stepKey){
        return NikoStepKey.Key_modifyPsw_Verify.name().equals(stepKey);
    }
    public static boolean isStepModifyPswSetup(String stepKey){
        return NikoStepKey.Key_modifyPsw_setup.name().equals(stepKey);
    }

    public static boolean isStepBindPhoneSend(String stepKey){
        return NikoStepKey.Key_bindPhone_Send.name().equals(stepKey);
    }
    public static boolean isStepBindPhoneVerify(String stepKey){
        return NikoStepKey.Key_bindPhone_Verify.name().equals(stepKey);
    }

    public static  boolean isStepReBindPhoneOldSend(String stepKey){
        return NikoStepKey.Key_ReBindPhone_old_Send.name().equals(stepKey);
    }
    public static  boolean isStepReBindPhoneOldVerify(String stepKey){
        return NikoStepKey.Key_ReBindPhone_old_Verify.name().equals(stepKey);
    }
    public static  boolean isStepReBindPhoneNewSend(String stepKey){
        return NikoStepKey.Key_ReBindPhone_new_Send.name().equals(stepKey);
    }
    public static  boolean isStepReBindPhoneNewVerify(String stepKey){
        return NikoStepKey.Key_ReBindPhone_new_Verify.name().equals(stepKey);
    }

    public static boolean isStepLoginAnonymousUdb(String stepKey){
        return NikoStepKey.Key_LoginAnonymous_udb.name().equals(stepKey);
    }

    public static boolean isStepLoginSmsUdb(String stepKey){
        return NikoStepKey.Key_login_sms_udb.name().equals(stepKey);
    }

    public static boolean isStepLoginAccountPswUdb(String stepKey){
        return NikoStepKey.Key_LoginAccountPsw_udb.name().equals(stepKey);
    }

    /**
     * Each of the three account-password keys is tested on its own, so a key for one of them never
     * matches the other two predicates.
     */
    public static boolean isStepLoginAccountPswUdbOfModifyPsw(String stepKey){
        return NikoStepKey.Key_LoginAccountPsw_udb_modify_psw.name().equals(stepKey);
    }

    public static boolean isStepLoginAccountPswUdbOfBindPhone(String stepKey){
        return NikoStepKey.Key_LoginAccountPsw_udb_bind_phone.name().equals(stepKey);
    }

    public static boolean isStepLoginAutoUdb(String stepKey){
        return NikoStepKey.Key_LoginAuto_udb.name().equals(stepKey);
    }
    public static boolean isStepLoginUdbCancel(String stepKey){
        return NikoStepKey.Key_LoginAuto_cancel.name().equals(stepKey);
    }

    public static  boolean isStepLoginAutoUdbRetry(String stepKey){
        return NikoStepKey.Key_LoginAuto_udb_retry.name().equals(stepKey);
    }

    public static boolean isStepLoginFacebook(String stepKey){
        return NikoStepKey.Key_Login_FB.name().equals(stepKey);
    }

    public static boolean isStepLoginGoogle(String stepKey){
        return NikoStepKey.Key_Login_GG.name().equals(stepKey);
    }

    public static boolean isStepLoginTwitter(String stepKey){
        return NikoStepKey.Key_Login_TW.name().equals(stepKey);
    }

    public static boolean isStepLoginFacebookUdb(String stepKey){
        return NikoStepKey.Key_Login_udb_FB.name().equals(stepKey);
    }

    public static boolean isStepLoginGoogleUdb(String stepKey){
        return NikoStepKey.Key_Login_udb_GG.name().equals(stepKey);
    }

    public static boolean isStepLoginTwitterUdb(String stepKey){
        return NikoStepKey.Key_Login_udb_TW.name().equals(stepKey);
    }

    public static boolean isStepQueryUserInfoStatus(String stepKey){
        return NikoStepKey.Key_queryUserInfoStatus.name().equals(stepKey);
    }

    public static boolean isStepQueryUserInfoStatusAndLogin(String stepKey){
        return NikoStepKey.Key_queryUserInfoStatus_login.name().equals(stepKey);
    }

    public static boolean isStepRegisterOrLogin(String stepKey){
        return NikoStepKey.Key_registerOrLogin.name().equals(stepKey);
    }


    /**
     * Returns the one- or two-letter code for a step key by testing the predicates in turn and
     * returning at the first match. Enum names are unique, so at most one branch can match and the
     * order of the checks does not change the answer. For example, "Key_forgetPsw_Verify" fails
     * every test before isStepForgetPswVerify, passes it and yields "K".
     */
    public static String getRequestIndex(String stepKey){
        if (isStepLoginSend(stepKey)){
            return "A";
        }
        // isStepLoginLogin matches Key_login_sms_udb, so the SMS udb login step is coded "W";
        // isStepLoginSmsUdb is not consulted here.
        if (isStepLoginLogin(stepKey)){
            return "W";
        }

        if (isStepForgetPswSend(stepKey)){
            return "J";
        }
        if (isStepForgetPswVerify(stepKey)){
            return "K";
        }
        if (isStepForgetPswSetup(stepKey)){
            return "L";
        }
        if (isStepModifyPswSend(stepKey)){
            return "S";
        }
        if (isStepModifyPswVerify(stepKey)){
            return "T";
        }
        if (isStepModifyPswSetup(stepKey)){
            return "U";
        }

        if (isStepBindPhoneSend(stepKey)){
            return "M";
        }
        if (isStepBindPhoneVerify(stepKey)){
            return "N";
        }

        if(isStepReBindPhoneOldSend(stepKey)){
            return "O";
        }
        if(isStepReBindPhoneOldVerify(stepKey)){
            return "P";
        }

        if(isStepReBindPhoneNewSend(stepKey)){
            return "Q";
        }
        if(isStepReBindPhoneNewVerify(stepKey)){
            return "R";
        }
        // The third-party login steps get two-letter codes, while their udb counterparts below get
        // single letters: Key_Login_FB gives "FB" but Key_Login_udb_FB gives "F".
        if(isStepLoginFacebook(stepKey)){
            return "FB";
        }
        if(isStepLoginGoogle(stepKey)){
            return "GG";
        }
        if(isStepLoginTwitter(stepKey)){
            return "TW";
        }


        if(isStepLoginFacebookUdb(stepKey)){
            return "F";
        }
        if(isStepLoginGoogleUdb(stepKey)){
            return "G";
        }
        if(isStepLoginTwitterUdb(stepKey)){
            return "E";
        }

        if (isStepQueryUserInfoStatus(stepKey)){
            return "B";
        }
        // Key_queryUserInfoStatus_login gets "BL", kept apart from the plain status query's "B".
        if (isStepQueryUserInfoStatusAndLogin(stepKey)){
            return "BL";
        }
        if (isStepRegisterOrLogin(stepKey)){
            return "C";
        }

        if (isStepLoginAnonymousUdb(stepKey)){
            return "D";
        }

        if (isStepLoginAutoUdb(stepKey)){
            return "I";
        }
        if (isStepLoginAccountPswUdb(stepKey)){
            return "H";
        }

        // Reached for null, an unknown string, or a key with no branch above, such as
        // Key_LoginAuto_udb_retry, Key_LoginAuto_cancel or the modify-password and bind-phone
        // account-password keys.
        return "?";
    }

}
