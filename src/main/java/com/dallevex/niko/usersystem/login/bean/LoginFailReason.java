/*
 * Enumerates the reasons a login attempt can fail, grouped by source.
 */
package com.dallevex.niko.usersystem.login.bean;

public enum LoginFailReason {
	UdbAuthFail,
	UdbTimeOut,
	UdbDataError,
	YoMeAuthFail,

	FacebookFail,
	GoogleFail,
	TwitterFail,

	TokenInvalid
}
