/*
 * Holds one ad as read from the server's JSON (id, name, image URL and report URL). parseList
 * turns the text of a JSON array into a list of these.
 */
package com.ly.igame.clear;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告信息
 */
class AdInfo {

	final String adId;
	final String name;
	final String imageUrl;
	final String reportUrl;

	AdInfo(JSONObject json) {
		// optString gives an empty string, not null, for a missing key, so none of these fields is
		// null.
		this.adId = json.optString("id");
		this.name = json.optString("name");
		this.imageUrl = json.optString("image_url");
		this.reportUrl = json.optString("report_url");
	}

	/**
	 * Text that is not a JSON array of ads gives an empty list.
	 */
	static List<AdInfo> parseList(String text) {
		List<AdInfo> list = new ArrayList<AdInfo>();
		try {
			JSONArray array = new JSONArray(text);
			for (int i = 0; i < array.length(); i++) {
				list.add(new AdInfo(array.getJSONObject(i)));
			}
		} catch (Exception e) {
			// Cleared so that one bad element empties the whole list instead of keeping the ads
			// read before it.
			list.clear();
		}
		return list;
	}

	String getAdId() {
		return this.adId;
	}

	String getName() {
		return this.name;
	}

	String getImageUrl() {
		return this.imageUrl;
	}

	String getReportUrl() {
		return this.reportUrl;
	}
}
