package com.dallevex.niko.usersystem.bean;

/**
 * A question of the help centre.
 */
public class QuestionDataBean {
}
