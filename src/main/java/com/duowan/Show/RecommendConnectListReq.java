/*
 * Carries one UserId under JCE tag 0; it is written only when non-null and read back through a
 * shared sample instance.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;

/**
 * 推荐连麦列表请求
 */
public final class RecommendConnectListReq extends JceStruct {
    // 用户信息
    public UserId sUser = null;

    public RecommendConnectListReq() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (sUser != null) {
            _os.write(sUser, 0);
        }
    }

    /**
     * A sample UserId, created on the first readFrom and shared by every instance, that tells the
     * stream which struct type tag 0 holds.
     */
    static UserId cache_sUser;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_sUser == null) {
            cache_sUser = new UserId();
        }
        sUser = (UserId) _is.read(cache_sUser, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sUser, "sUser");
    }
}
