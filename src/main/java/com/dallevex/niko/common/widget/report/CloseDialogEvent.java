/*
 * Empty event; posting it makes the report dialog dismiss itself.
 */
package com.dallevex.niko.common.widget.report;

public class CloseDialogEvent {
}
