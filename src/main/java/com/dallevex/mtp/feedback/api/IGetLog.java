package com.dallevex.mtp.feedback.api;

import java.util.List;

/**
 * Extra files the host wants attached to uploaded logs.
 */
public interface IGetLog {
    List<String> getCustomFiles();
}
