/*
 * Adds nothing to its abstract parent; all behavior is inherited.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import com.dallevex.niko.usersystem.presenter.AbsMessageCenterPresenter;

public class MessageCenterPresenterImpl extends AbsMessageCenterPresenter {}
