/*
 * Describes one map point through public fields: item id, longitude, latitude, title, image and
 * type. It also holds the asset addresses, the marker icon names and two zoom levels used by the
 * map page.
 */
package com.telvanor.model;

import java.io.Serializable;

public class MapGSPModle implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * Ends with a slash, so appending an entry of MAP_MARKER_ICONS gives a full asset path.
	 */
	public static final String MAP_ICONS_URL = "file:///android_asset/icons/";
	public static final String GOOGLEMAP_URL = "file:///android_asset/html/find_googlemap.html";
	public static final String[] MAP_MARKER_ICONS = { "icon_map_marker_budd.png", "icon_map_marker_site.png", "icon_map_marker_shop.png",
	        "icon_map_marker_logs.png", "icon_map_marker_activitys.png", "icon_map_marker_dstn.png" };
	public static final int MAP_ZOOM_5 = 5;
	public static final int MAP_ZOOM_10 = 10;
	public String itemId;
	public double lon;
	public double lat;
	public String title;
	public String image;
	public String type;
}
