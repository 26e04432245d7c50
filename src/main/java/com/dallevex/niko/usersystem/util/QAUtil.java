package com.dallevex.niko.usersystem.util;

import com.dallevex.niko.base.utils.SharedPreferenceManager;

/**
 * The hosts of the help centre's questions and of the user feedback, read from the "niko_qa"
 * settings.
 */
public class QAUtil {

    private static final String SP_NAME = "niko_qa";
    private static final String KEY_QUESTION_HOST = "question_host";
    private static final String KEY_FEEDBACK_HOST = "feedback_host";

    public static String getQAQuestionHost() {
        return SharedPreferenceManager.ReadStringPreferences(SP_NAME, KEY_QUESTION_HOST, "https://gm.service.example");
    }

    public static String getQAFeedbackHost() {
        return SharedPreferenceManager.ReadStringPreferences(SP_NAME, KEY_FEEDBACK_HOST, "https://feedback.service.example");
    }
}
