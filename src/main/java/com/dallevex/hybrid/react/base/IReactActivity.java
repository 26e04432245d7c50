package com.dallevex.hybrid.react.base;

/**
 * Holds shared constants only; implementors get no methods to provide.
 */
public interface IReactActivity {

    /** 用于获取 RN 页面封装 Fragment */
    String KEY_EXTRA_FRAGMENT_KEY = "rn_act_frag_key";
}
