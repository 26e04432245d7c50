/*
 * Empty serializable bean that declares no fields or methods of its own.
 */
package com.dallevex.niko.homepage.data.bean;

import java.io.Serializable;

public class BannerRecommendBean implements Serializable {
}
