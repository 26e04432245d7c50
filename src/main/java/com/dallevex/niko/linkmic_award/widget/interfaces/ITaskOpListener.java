/*
 * Single callback that hands over the Task the user clicked.
 */
package com.dallevex.niko.linkmic_award.widget.interfaces;

import com.dallevex.niko.linkmic_award.widget.view.data.Task;

public interface ITaskOpListener {

    public void onClickTask(Task task);


}
