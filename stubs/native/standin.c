/*
 * Stand-in for the native libraries that NiMoApplication loads at start (stlport_shared,
 * hycrashreport, marsxlog, st_mobile, stmobile_jni): the device's libraries aren't here, so
 * build/aar.groovy builds this empty library for this machine under each of their names.
 * The start only loads them; it calls none of their functions.
 */
