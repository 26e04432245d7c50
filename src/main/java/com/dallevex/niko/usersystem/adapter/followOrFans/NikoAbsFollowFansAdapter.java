/*
 * Base type that joins a standard RecyclerView adapter with the follow-or-fans adapter contract.
 */
package com.dallevex.niko.usersystem.adapter.followOrFans;

import androidx.recyclerview.widget.RecyclerView;

public abstract class NikoAbsFollowFansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NikoIFollowOrFansAdapter {
}
