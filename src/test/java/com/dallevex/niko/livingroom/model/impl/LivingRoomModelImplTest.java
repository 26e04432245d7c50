/*
 * Checks how LivingRoomModelImpl.getPlayParams picks a line from a pull-info response. A line
 * whose code matches iRecommendCode wins. Otherwise the first line in list order other than code 1
 * is played. A response holding only code 1 yields params with no line. The helpers build lines
 * whose single CDN url is a word naming the line, so sFlvUrl shows which line was chosen.
 */
package com.dallevex.niko.livingroom.model.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dallevex.niko.common.widget.video.INikoPlayer;
import com.duowan.Nimo.CodeLine;
import com.duowan.Nimo.CodeLineInfo;
import com.duowan.Nimo.GetPullInfoRsp;
import com.duowan.Nimo.RoomLineInfo;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** What a room plays from its pull info (the stand-in answers one line, which hides the choice). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LivingRoomModelImplTest {

    @Test
    public void theRecommendedLineIsPlayedElseTheFirstPlayableOne() {
        // Recommended code 2 picks "two", even though "four" comes before it in the list;
        // mMultiCode carries the chosen line's code.
        INikoPlayer.PlayParams recommended = new LivingRoomModelImpl().getPlayParams(20001, 10001, pullInfo(2));
        assertEquals("two", recommended.mCodeLineInfo.sFlvUrl);
        assertEquals(2, recommended.mMultiCode);

        // Line 1 is never played, so without the recommended line the first other one is.
        INikoPlayer.PlayParams fallback = new LivingRoomModelImpl().getPlayParams(20001, 10001, pullInfo(5));
        assertEquals("four", fallback.mCodeLineInfo.sFlvUrl);
        assertEquals(4, fallback.mMultiCode);
    }

    @Test
    public void aPullInfoWithNoPlayableLineGivesNoLine() {
        GetPullInfoRsp rsp = new GetPullInfoRsp();
        rsp.roomLine = new RoomLineInfo();
        rsp.roomLine.vCodeLines = new ArrayList<>();
        rsp.roomLine.vCodeLines.add(line(1, "one"));
        // Only code 1 is present, so nothing is playable. The params object itself is still
        // returned, since the assertion dereferences it, but its mCodeLineInfo is null.
        assertNull(new LivingRoomModelImpl().getPlayParams(20001, 10001, rsp).mCodeLineInfo);
    }

    private static GetPullInfoRsp pullInfo(int recommended) {
        RoomLineInfo lines = new RoomLineInfo();
        lines.iRecommendCode = recommended;
        lines.vCodeLines = new ArrayList<>();
        // The order 1, 4, 2 puts the recommended line after another playable one, so choosing by
        // code and choosing by position give different answers.
        lines.vCodeLines.add(line(1, "one"));
        lines.vCodeLines.add(line(4, "four"));
        lines.vCodeLines.add(line(2, "two"));
        GetPullInfoRsp rsp = new GetPullInfoRsp();
        rsp.roomLine = lines;
        return rsp;
    }

    private static CodeLine line(int code, String url) {
        ArrayList<CodeLineInfo> cdns = new ArrayList<>();
        // The url passed here is what the tests read back as sFlvUrl from the chosen line.
        cdns.add(new CodeLineInfo(1, url, "", ""));
        return new CodeLine(code, 0, cdns);
    }
}
