package huya.com.libcommon.widget;

import static org.junit.Assert.assertEquals;

import com.dallevex.niko.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A refresh asked for in code (the comments dialog's first load) runs although pulling is not enabled. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SnapPlayRecyclerViewTest {

    @Test
    public void setRefreshingRefreshesWithPullingDisabled() {
        SnapPlayRecyclerView list = new SnapPlayRecyclerView(RuntimeEnvironment.getApplication());
        int[] refreshes = {0};
        list.setOnRefreshListener(() -> refreshes[0]++);
        list.setRefreshing(true);
        assertEquals(1, refreshes[0]);
        assertEquals(SnapPlayRecyclerView.STATUS_REFRESHING, list.getStatus());
    }
}
