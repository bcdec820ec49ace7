/*
 * Holds one channel read from the live feed: its title, description, logo image address and stream
 * address. EventFeedParser sets each one, using an empty string when the item lacks that tag.
 */
package com.meldatec.LiveVideoApp.entity;

/**
 * One channel of the live feed.
 */
public class Channels {

	private String title;
	private String desc;
	private String logo;
	/**
	 * Stream address, which the list passes to VideoActivity as the Uri extra.
	 */
	private String rtsp;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getRtsp() {
		return rtsp;
	}

	public void setRtsp(String rtsp) {
		this.rtsp = rtsp;
	}
}
