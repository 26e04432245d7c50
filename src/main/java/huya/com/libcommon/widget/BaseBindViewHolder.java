/*
 * Binds the subclass's ButterKnife-annotated fields to views inside itemView on construction.
 */
package huya.com.libcommon.widget;

import android.view.View;

import butterknife.ButterKnife;

public class BaseBindViewHolder extends AbsViewHolder {
    public BaseBindViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
