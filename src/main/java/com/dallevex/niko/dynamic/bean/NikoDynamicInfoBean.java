/*
 * Groups the fields of a single post, including its text, tags, topic ids, media, sync flag and
 * location, as public mutable fields; it has no behavior, and its list and object fields stay null
 * until a caller assigns them.
 */
package com.dallevex.niko.dynamic.bean;

import com.duowan.Show.ImageInfo;
import com.duowan.Show.MomPosition;
import com.duowan.Show.VideoInfo;

import java.util.ArrayList;

public class NikoDynamicInfoBean {

	public int type;
	public long userId;
	public String title;
	public ArrayList<String> tags ;
	public String content ;
	public ArrayList<Long> topics ;
	public ArrayList<ImageInfo> imageInfos;
	public VideoInfo videoInfo;
	public boolean isSyncPhoto;
	public MomPosition location;

}
