/*
 * Callback contract for settings, accepting or rejecting a McUser, showing the guide or user card,
 * and claiming awards.
 */
package com.dallevex.niko.linkmic_award.widget.interfaces;

import com.duowan.Show.McUser;
import com.duowan.Show.QueryOverAllInfoRsp;

public interface IListener {

    void setting();

    void reject(McUser mcUser);

    void accept(McUser mcUser);

    void showLinkMicDialogGuide();

    void showUserDataCardDialog(McUser mcUser);

    void gainAward(QueryOverAllInfoRsp rsp);


}
