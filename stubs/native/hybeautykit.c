/*
 * Stand-in for the beauty kit's native library (hybeautykit, BKRenderWrapper): the kit renders
 * on the GPU, a device that isn't here. build/aar.groovy builds it for this machine. It makes one
 * renderer (a handle of 1) that takes the effects and settings it is given and draws a frame as it
 * comes (the input texture); its licence check answers that there is no licence.
 */
#include <stdint.h>

uint8_t Java_com_dallevex_beautykit_BKRenderWrapper_checkLicense(void *env, void *cls, void *context, void *providerAuthority) { return 0; }

int64_t Java_com_dallevex_beautykit_BKRenderWrapper_Init(void *env, void *self) { return 1; }

void Java_com_dallevex_beautykit_BKRenderWrapper_Uninit(void *env, void *self, int64_t handle) {}

void Java_com_dallevex_beautykit_BKRenderWrapper_SetAssetManager(void *env, void *self, int64_t handle, void *assets) {}

void Java_com_dallevex_beautykit_BKRenderWrapper_SetEnableLogs(void *env, void *self, uint8_t enable) {}

void Java_com_dallevex_beautykit_BKRenderWrapper_SwitchEffect(void *env, void *self, int64_t handle, void *path, uint8_t enableMultiSticker) {}

void Java_com_dallevex_beautykit_BKRenderWrapper_EnableEffects(void *env, void *self, int64_t handle, int32_t effects) {}

void Java_com_dallevex_beautykit_BKRenderWrapper_DisableEffects(void *env, void *self, int64_t handle, int32_t effects) {}

void Java_com_dallevex_beautykit_BKRenderWrapper_SetFloatParam(void *env, void *self, int64_t handle, int32_t param, float value) {}

void Java_com_dallevex_beautykit_BKRenderWrapper_SetTextureSize(void *env, void *self, int64_t handle, int32_t width, int32_t height) {}

int32_t Java_com_dallevex_beautykit_BKRenderWrapper_Draw(void *env, void *self, int64_t handle, int32_t inputTexId) { return inputTexId; }
