/*
 * Stand-in for React Native's JNI library (reactnativejni): the JavaScript engine and its native
 * bridge aren't here. build/aar.groovy builds it for this machine; it holds the JNI functions of
 * the maps that the app builds for events to its pages (Arguments.createMap, makeNativeMap). A map
 * holds no native peer and keeps nothing: with no React context no event is ever sent.
 */
#include <stdint.h>

void *Java_com_facebook_react_bridge_WritableNativeMap_initHybrid(void *env, void *cls) { return 0; }

void Java_com_facebook_react_bridge_WritableNativeMap_putString(void *env, void *self, void *key, void *value) { }

void Java_com_facebook_react_bridge_WritableNativeMap_putNativeMap(void *env, void *self, void *key, void *value) { }
