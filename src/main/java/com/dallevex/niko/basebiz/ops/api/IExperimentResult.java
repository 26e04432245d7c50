package com.dallevex.niko.basebiz.ops.api;

import java.util.Map;

/**
 * The experiments the user is in, as sent by the server with the dynamic config.
 */
public interface IExperimentResult {

    Map<String, String> getMap();
}
