/*
 * Shows a fixed row of eight numbered circles, labeled 1 to 8, and tracks which one is chosen. The
 * choice is kept as a zero-based position in a DependencyProperty that callers read through
 * getSelection. Binding compares each position with it to pick the highlighted background and
 * white text. Tapping a circle stores its position and redraws the whole list.
 */
package com.dallevex.niko.audio_pk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DependencyProperty;
import com.dallevex.niko.base.utils.ResourceUtils;

public class NikoAudioPkPeopleNumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is zero-based, so a negative constructor selection highlights the circle labeled 4.
     */
    private static final int DEFAULT_SELECTION = 3;
    private static final int LIST_LENGTH = 8;

    private int mResSelected;

    private DependencyProperty<Integer> mSelection = DependencyProperty.create();

    /**
     * selection is a zero-based position, and select is the drawable resource used as the
     * highlighted background. Values of 8 or more pass through unchanged and then match no item,
     * so nothing is highlighted.
     */
    public NikoAudioPkPeopleNumAdapter(int selection, int select) {
        if (selection < 0) {
            selection = DEFAULT_SELECTION;
        }
        mSelection.setPropertiesValue(selection);
        this.mResSelected = select;
    }

    public DependencyProperty<Integer> getSelection() {
        return mSelection;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.niko_audio_pk_dialog_people_num_item, parent, false);

        NikoAudioPkPeopleNumViewHolder holder = new NikoAudioPkPeopleNumViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NikoAudioPkPeopleNumViewHolder viewHolder = null;
        if (holder instanceof NikoAudioPkPeopleNumViewHolder) {
            viewHolder = (NikoAudioPkPeopleNumViewHolder) holder;
        }

        if (viewHolder == null) {
            return;
        }
        TextView textView = viewHolder.textView;
        textView.setText(String.valueOf(position + 1));
        // The position is stored as the tag so the shared click listener can tell which circle was
        // tapped.
        textView.setTag(position);
        textView.setOnClickListener(onClickListener);

        textView.setBackgroundResource(
                position == mSelection.getPropertiesValue() ? mResSelected : R.drawable.niko_shape_audio_pk_people_circle_bg);
        textView.setTextColor(
                ResourceUtils.getColor(position == mSelection.getPropertiesValue() ? R.color.white : R.color.color_646464)
        );
    }

    @Override
    public int getItemCount() {
        return LIST_LENGTH;
    }


    /**
     * One listener serves every item. notifyDataSetChanged rebinds all eight items, so the
     * previous highlight is cleared and the new one is drawn.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Object tag = view.getTag();
            if (tag instanceof Integer) {
                int tagInt = ((Integer) tag);
                mSelection.setPropertiesValue(tagInt);
                notifyDataSetChanged();
            }
        }
    };

    static class NikoAudioPkPeopleNumViewHolder extends RecyclerView.ViewHolder {


        TextView textView;

        NikoAudioPkPeopleNumViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_audio_pk_people_num);

        }
    }


}
