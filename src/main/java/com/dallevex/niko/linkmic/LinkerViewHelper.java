/*
 * Shows a mic-border frame image for a user when their activity privileges include one, and hides
 * the view otherwise.
 */
package com.dallevex.niko.linkmic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.duowan.Show.UserActivityPrivilege;
import com.duowan.ark.util.FP;
import com.dallevex.niko.R;
import com.dallevex.niko.common.utils.Constant;
import com.dallevex.niko.utils.UserActivityPrivilegeUtil;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.http.udb.bean.PrivilegeResBean;

import java.util.List;

public class LinkerViewHelper {
    @Nullable
    public static boolean showMicBorderView(ImageView iv, List<UserActivityPrivilege> privilegeList) {
        if (privilegeList == null) {
            iv.setVisibility(View.GONE);
            return false;
        }
        for (UserActivityPrivilege privilege : privilegeList) {
            if (privilege.iTypeId == Constant.PrivilegeType.MIC_BORDER.getType()) {
                List<PrivilegeResBean> privilegeResList = UserActivityPrivilegeUtil.getPrivilegeResList(privilege.sPicUrl);
                if (!FP.empty(privilegeResList)) {
                    iv.setVisibility(View.VISIBLE);
                    Context context = iv.getContext();
                    // The default border background drawable shows while the image loads and stays
                    // if loading fails.
                    ImageLoadManager.getInstance().with(context)
                            .url(privilegeResList.get(0).getUrl())
                            .error(R.drawable.niko_linker_view_bg)
                            .placeHolder(R.drawable.niko_linker_view_bg)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(iv);
                    return true;
                }
            }
        }
        iv.setVisibility(View.GONE);
        return false;
    }
}
