package com.dallevex.niko.common.webview.event;

/**
 * 前端业务需要关闭fullWebview
 */
public class CloseDialogEvent {
}
