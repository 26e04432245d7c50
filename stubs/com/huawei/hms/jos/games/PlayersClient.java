/*
 * Stand-in for Huawei HMS's PlayersClient (com.huawei.hms.jos.games), which no registry serves.
 */
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;

public interface PlayersClient {

    Task<Player> getCurrentPlayer();
}
