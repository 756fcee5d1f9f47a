/*
 * Drives the destinations screens from a signed-in start against the back end, using AppTest's
 * helpers to follow started screens, wait for asynchronous answers and read texts and toasts. Each
 * test taps views and waits for the answer to show before it asserts anything. dstnTab and cebu
 * build the shared starting points. list and row make Robolectric create ListView rows so they can
 * be clicked. card waits out the fast-click guard before tapping a gallery card. pageFinished
 * plays the map page's load so the activity sends its markers.
 */
package com.telvanor.dstn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvanor.AppTest;
import com.telvanor.R;
import com.telvanor.activity.AddTipsActivity;
import com.telvanor.activity.BuddyInfoActivity;
import com.telvanor.activity.CommonShareLogActivity;
import com.telvanor.activity.DestNationCityActivity;
import com.telvanor.activity.DestNationIntroduceActivity;
import com.telvanor.activity.DestPicturesActivity;
import com.telvanor.activity.DiveDetailActivity;
import com.telvanor.activity.DiveShopActivity;
import com.telvanor.activity.DiveShopDetailActivity;
import com.telvanor.activity.DstnCityActivity;
import com.telvanor.activity.DstnMainActivity;
import com.telvanor.activity.DstnNationDetailActivity;
import com.telvanor.activity.DstnNationListActivity;
import com.telvanor.activity.DstnTipsActivity;
import com.telvanor.activity.GoogleMapActivity;
import com.telvanor.activity.ImagePagerActivity;
import com.telvanor.activity.LogDetailsActivity;
import com.telvanor.activity.SearchActivity;
import com.telvanor.activity.ViewSpotActivity;
import com.telvanor.activity.WeatherActivity;
import com.telvanor.adapter.DstnTipsAdapter;
import com.telvanor.utils.JsInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The destinations tab, driven from the app's start against the back end. */
public class DestinationsTest extends AppTest {

	/** Signed in, on the second tab, with the hot destinations loaded. */
	private DstnMainActivity dstnTab() throws Exception {
		// The account must exist before the app is started signed in.
		signUp("Diver");
		startSignedIn();
		final DstnMainActivity main = tab(DstnMainActivity.class);
		// The hot list is filled by a back-end answer, so the test waits for its six rows instead
		// of reading the list at once.
		waitFor(() -> list(main, R.id.dstn_main_city).getCount() == 6);
		return main;
	}

	/** Cebu (the first hot destination) opened from the tab. */
	private DstnCityActivity cebu() throws Exception {
		DstnMainActivity main = dstnTab();
		row(list(main, R.id.dstn_main_city), 0).performClick();
		final DstnCityActivity city = next(main, DstnCityActivity.class);
		// The Chinese name shows only after the destination's detail answer arrives, which marks
		// the screen as loaded.
		waitFor(() -> text(city, R.id.dstncity_chnametv).equals("宿雾"));
		return city;
	}

	/**
	 * populateItems makes the shadow create a child view for each adapter item; without it, a
	 * ListView that was never laid out has no children to click.
	 */
	private static ListView list(Activity a, int id) {
		ListView l = (ListView) a.findViewById(id);
		shadowOf(l).populateItems();
		return l;
	}

	private static View row(ListView l, int i) {
		shadowOf(l).populateItems();
		// getChildAt counts header views as well, so data row i sits after them; with one header,
		// row 0 is child 1.
		return l.getChildAt(i + l.getHeaderViewsCount());
	}

	/** Taps card i of a gallery, past Utils.isFastClick's 500 ms. */
	private static void card(Activity a, int gallery, int i) throws Exception {
		Thread.sleep(510);
		((ViewGroup) a.findViewById(gallery)).getChildAt(i).performClick();
	}

	@Test
	public void j16RegionsCountriesAndHotDestinations() throws Exception {
		DstnMainActivity main = dstnTab();
		ViewGroup tiles = (ViewGroup) main.findViewById(R.id.dstn_main_gallery);
		// The gallery tiles exist before the region answer fills their texts, so the test waits
		// for a name to appear.
		waitFor(() -> ((TextView) tiles.getChildAt(0).findViewById(R.id.textView_conutry1)).getText().length() > 0);
		assertEquals(7, tiles.getChildCount());
		assertEquals("印度尼西亚", ((TextView) tiles.getChildAt(0).findViewById(R.id.textView_conutry2)).getText());
		row(list(main, R.id.dstn_main_city), 1).performClick();
		// getNextStartedActivity consumes the intent, so the later checks on this activity see
		// only newer starts.
		assertEquals("3", shadowOf(main).getNextStartedActivity().getStringExtra("destID"));

		// Tile clicks pass the same fast-click guard as cards, so the test waits past it again.
		Thread.sleep(510);
		tiles.getChildAt(0).performClick();
		final DstnNationListActivity nations = next(main, DstnNationListActivity.class);
		final ListView countries = list(nations, R.id.listview);
		waitFor(() -> countries.getCount() == 4);
		// Tapping a country opens its row, and the row's destination list fills asynchronously.
		countries.performItemClick(row(countries, 0), 0, 0);
		final ViewGroup open = (ViewGroup) row(countries, 0).findViewById(R.id.layout_dstn);
		waitFor(() -> open.getChildCount() > 0);
		// Laying the row out again and repopulating rebinds it; if binding added the destinations
		// again, the count below would exceed 2.
		row(countries, 0).requestLayout();
		shadowOf(countries).populateItems();
		assertEquals("the open country lists each destination once", 2, open.getChildCount());
		assertEquals("阿尼洛", ((TextView) open.getChildAt(1)).getText());
		open.getChildAt(1).performClick();
		assertEquals("2", shadowOf(nations).getNextStartedActivity().getStringExtra("destID"));
		row(countries, 0).findViewById(R.id.textview_name_detail).performClick();
		assertEquals("1", shadowOf(nations).getNextStartedActivity().getStringExtra("id"));

		// A second tap on the open country closes it again.
		countries.performItemClick(row(countries, 0), 0, 0);
		assertEquals(View.GONE, row(countries, 0).findViewById(R.id.layout_dstn).getVisibility());
	}

	@Test
	public void j17Country() throws Exception {
		DstnMainActivity main = dstnTab();
		Thread.sleep(510);
		((ViewGroup) main.findViewById(R.id.dstn_main_gallery)).getChildAt(0).performClick();
		DstnNationListActivity nations = next(main, DstnNationListActivity.class);
		final ListView countries = list(nations, R.id.listview);
		waitFor(() -> countries.getCount() == 4);
		countries.performItemClick(row(countries, 0), 0, 0);
		// The detail link shows only once the row is open, so the test waits for it before
		// tapping.
		waitFor(() -> row(countries, 0).findViewById(R.id.textview_name_detail).getVisibility() == View.VISIBLE);
		row(countries, 0).findViewById(R.id.textview_name_detail).performClick();
		final DstnNationDetailActivity country = next(nations, DstnNationDetailActivity.class);
		waitFor(() -> text(country, R.id.dstnnation_chnametv).equals("菲律宾"));
		assertEquals("Philippines", text(country, R.id.dstnnation_ennametv));

		// Country cards in order: 0 opens the cities, 1 the pictures and 2 the introduction.
		card(country, R.id.dstn_nation_gallery, 0);
		final DestNationCityActivity cities = next(country, DestNationCityActivity.class);
		waitFor(() -> list(cities, R.id.nationcity_listview).getCount() == 2);
		row(list(cities, R.id.nationcity_listview), 1).performClick();
		assertEquals("2", shadowOf(cities).getNextStartedActivity().getStringExtra("destID"));

		card(country, R.id.dstn_nation_gallery, 1);
		final DestPicturesActivity pictures = next(country, DestPicturesActivity.class);
		waitFor(() -> text(pictures, R.id.destpicture_nametv).equals("菲律宾"));
		assertEquals(2, ((ViewGroup) pictures.findViewById(R.id.destpictures_gridview1)).getChildCount());

		card(country, R.id.dstn_nation_gallery, 2);
		DestNationIntroduceActivity intro = next(country, DestNationIntroduceActivity.class);
		assertTrue(text(intro, R.id.destnation_introduce_contexttv).startsWith("七千多个岛屿"));

		country.findViewById(R.id.imageView1).performClick();
		// The map starts after an asynchronous step; peek leaves the intent queued so that next
		// can take it.
		waitFor(() -> shadowOf(country).peekNextStartedActivity() != null);
		GoogleMapActivity map = next(country, GoogleMapActivity.class);
		String markers = pageFinished(map);
		assertTrue(markers, markers.startsWith("javascript:centerAt([") && markers.contains("icon_map_marker_dstn.png")
				&& markers.contains("\"itemId\":\"2\"") && markers.contains("\"type\":\"1006\""));
	}

	/** Lets the map page "load" (Robolectric runs no page) and gives the last call the activity made to it. */
	private static String pageFinished(GoogleMapActivity map) {
		WebView web = (WebView) map.findViewById(R.id.webview);
		assertEquals("file:///android_asset/html/find_googlemap.html", shadowOf(web).getLastLoadedUrl());
		// Calling the client's onPageFinished makes the activity push its markers through loadUrl,
		// which then becomes the last loaded URL.
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		return shadowOf(web).getLastLoadedUrl();
	}

	@Test
	public void j18Destination() throws Exception {
		final DstnCityActivity city = cebu();
		waitFor(() -> text(city, R.id.dstncity_temperaturetv).endsWith("℃"));
		// Low and high temperatures, for example "-3℃/28℃".
		assertTrue(text(city, R.id.dstncity_temperaturareatv).matches("-?\\d+℃/-?\\d+℃"));
		city.findViewById(R.id.weather_onclick).performClick();
		WeatherActivity weather = next(city, WeatherActivity.class);
		assertEquals("Cebu", text(weather, R.id.weather_ennametv));
		assertEquals(5, list(weather, R.id.weather_listview).getCount());

		city.findViewById(R.id.dstncity_collectimg).performClick();
		// The favourite toggles: the first tap marks it with the collected icon, and the second
		// tap cancels it and restores the plain icon.
		waitFor(() -> "收藏成功".equals(toast()));
		assertEquals(R.drawable.islands_collected, drawn((ImageView) city.findViewById(R.id.dstncity_collectimg)));
		city.findViewById(R.id.dstncity_collectimg).performClick();
		waitFor(() -> "取消成功".equals(toast()));
		assertEquals(R.drawable.islands_collect, drawn((ImageView) city.findViewById(R.id.dstncity_collectimg)));

		city.findViewById(R.id.dstncity_likeimg).performClick();
		waitFor(() -> "点赞成功".equals(toast()));
		// The like count goes from 0 to 1 and back to 0 when the second tap cancels it.
		assertEquals("1", text(city, R.id.dstncity_likenumtv));
		city.findViewById(R.id.dstncity_likeimg).performClick();
		waitFor(() -> "取消成功".equals(toast()) && text(city, R.id.dstncity_likenumtv).equals("0"));

		// Destination cards in gallery order: card i opens screens[i], and every card carries
		// Cebu's destinationID "1".
		Class<?>[] screens = { DiveDetailActivity.class, DiveShopActivity.class, DestPicturesActivity.class,
				DstnTipsActivity.class, DestNationIntroduceActivity.class };
		for (int i = 0; i < screens.length; i++) {
			card(city, R.id.dstn_city_gallery, i);
			Intent opened = opened(city, screens[i]);
			assertEquals("1", opened.getStringExtra("destinationID"));
		}

		city.findViewById(R.id.imageView1).performClick();
		waitFor(() -> shadowOf(city).peekNextStartedActivity() != null);
		Intent map = shadowOf(city).getNextStartedActivity();
		// Type 1002 with Cebu's latitude of 9.95 is what the map screen is opened with here.
		assertEquals("1002", map.getStringExtra("type"));
		assertEquals("9.95", map.getStringExtra("latitude"));
	}

	/**
	 * A favourite made on another screen of the same destination answers 9001 there, which leaves
	 * it unmarked; an empty card opens nothing, except Tips, where one is written.
	 */
	@Test
	public void staleFavouriteAndEmptyCards() throws Exception {
		signUp("Diver");
		startSignedIn();
		// Two screens show the same destination, Anilao (destID "2"), so the favourite can be made
		// on one and then tried on the other.
		Intent anilao = new Intent().putExtra("destID", "2");
		final DstnCityActivity first = start(DstnCityActivity.class, anilao);
		final DstnCityActivity second = start(DstnCityActivity.class, anilao);
		waitFor(() -> text(first, R.id.dstncity_chnametv).equals("阿尼洛") && text(second, R.id.dstncity_chnametv).equals("阿尼洛"));
		first.findViewById(R.id.dstncity_collectimg).performClick();
		waitFor(() -> "收藏成功".equals(toast()));
		second.findViewById(R.id.dstncity_collectimg).performClick();
		waitFor(() -> "收藏失败".equals(toast()));
		// After the failed answer, the second screen keeps the plain icon.
		assertEquals(R.drawable.islands_collect, drawn((ImageView) second.findViewById(R.id.dstncity_collectimg)));

		card(second, R.id.dstn_city_gallery, 1);
		// Card 1 (dive shops) has nothing for Anilao, so tapping it starts no screen.
		assertNull(shadowOf(second).getNextStartedActivity());
		card(second, R.id.dstn_city_gallery, 3);
		// The Tips card opens even when it has no tips, because that is where a tip is written.
		opened(second, DstnTipsActivity.class);
	}

	@Test
	public void j19DiveSites() throws Exception {
		DstnCityActivity city = cebu();
		card(city, R.id.dstn_city_gallery, 0);
		final DiveDetailActivity sites = next(city, DiveDetailActivity.class);
		// Cebu has two dive sites; row 0 is 沙丁鱼风暴.
		waitFor(() -> list(sites, R.id.dstn_lv_divedetail).getCount() == 2);
		row(list(sites, R.id.dstn_lv_divedetail), 0).performClick();
		final ViewSpotActivity site = next(sites, ViewSpotActivity.class);
		waitFor(() -> text(site, R.id.viewspot_title1tv).equals("沙丁鱼风暴"));
		assertEquals("水温：26-30", text(site, R.id.textView_shuiwen));
		assertEquals("水流强度：弱", text(site, R.id.textView_shuiliuqiangdu));
		assertEquals(1, ((ViewGroup) site.findViewById(R.id.gridview_viewspot)).getChildCount());
		site.findViewById(R.id.viewspot_sitelocationimg).performClick();
		Intent picture = opened(site, ImagePagerActivity.class);
		// The location picture opens in the pager as the site's picture URL.
		assertTrue(picture.getStringArrayListExtra("image_urls").get(0).endsWith("/resimgs/site/1m.png"));
		site.findViewById(R.id.viewspot_releasetv).performClick();
		Intent log = opened(site, CommonShareLogActivity.class);
		// Releasing from the site opens the log-sharing screen with site "1".
		assertEquals("1", log.getStringExtra("diveSiteID"));
	}

	@Test
	public void j20DiveShops() throws Exception {
		DstnCityActivity city = cebu();
		card(city, R.id.dstn_city_gallery, 1);
		final DiveShopActivity shops = next(city, DiveShopActivity.class);
		// The title is set before the shop list loads.
		assertEquals("潜店介绍", text(shops, R.id.dstn_dive_titlecontent));
		waitFor(() -> list(shops, R.id.dstn_lv_divedetail).getCount() == 2);
		row(list(shops, R.id.dstn_lv_divedetail), 1).performClick();
		final DiveShopDetailActivity shop = next(shops, DiveShopDetailActivity.class);
		waitFor(() -> text(shop, R.id.diveshop_shopdetail_nametv).equals("珊瑚湾潜店"));
	}

	@Test
	public void j21Tips() throws Exception {
		DstnCityActivity city = cebu();
		card(city, R.id.dstn_city_gallery, 3);
		// The test takes the intent and builds the tips screen itself, so it can register an
		// observer between create and start and count each load.
		Intent intent = shadowOf(city).getNextStartedActivity();
		// The list loads on create and on every start; each answer replaces it, so the test counts them.
		ActivityController<DstnTipsActivity> screen = Robolectric.buildActivity(DstnTipsActivity.class, intent).create();
		final DstnTipsActivity tips = screen.get();
		final ListView list = (ListView) tips.findViewById(R.id.dstn_tips_listview1);
		// If create already filled the list, that load is counted, so loads starts at 1 instead of
		// 0.
		final int[] loads = { ((DstnTipsAdapter) list.getAdapter()).getmTipsList() == null ? 0 : 1 };
		// Each answer that replaces the list fires onChanged once.
		list.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				loads[0]++;
			}
		});
		screen.start().postCreate(null).resume().visible();
		// Two loads are expected, one from create and one from start, giving two tips.
		waitFor(() -> loads[0] == 2 && list.getCount() == 2);
		tips.findViewById(R.id.tw_base_right).performClick();
		final AddTipsActivity add = next(tips, AddTipsActivity.class);
		((TextView) add.findViewById(R.id.destTips_edittipset)).setText("带好防晒");
		add.findViewById(R.id.tw_base_right).performClick();
		// The add screen finishes once the tip is published.
		waitFor(() -> add.isFinishing());
		assertEquals("发布成功", toast());

		// Back on the list, which loads again: one's own new tip is under review, with delete.
		screen.pause().stop().restart().resume();
		// The new tip comes first, at row 0.
		waitFor(() -> loads[0] == 3 && list.getCount() == 3);
		View mine = row(list, 0);
		assertEquals("带好防晒", ((TextView) mine.findViewById(R.id.dstntips_item_contexttv)).getText());
		assertEquals("审核中", ((TextView) mine.findViewById(R.id.dstntips_item_praisetv)).getText());
		// A tip under review has no praise icon.
		assertEquals(View.GONE, mine.findViewById(R.id.desttips_praiseimg).getVisibility());

		row(list, 1).findViewById(R.id.desttips_praiseimg).performClick();
		waitFor(() -> "点赞成功".equals(toast()) && praise(list, 1).equals("1"));
		row(list, 1).findViewById(R.id.desttips_praiseimg).performClick();
		waitFor(() -> "取消成功".equals(toast()) && praise(list, 1).equals("0"));
		// Two rows praised before the first answer: each answer changes its own row.
		int toasts = ShadowToast.shownToastCount();
		row(list, 1).findViewById(R.id.desttips_praiseimg).performClick();
		row(list, 2).findViewById(R.id.desttips_praiseimg).performClick();
		waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
		assertEquals("1", praise(list, 1));
		assertEquals("1", praise(list, 2));

		// Deleting one's own tip drops the list back to two rows, and the row now on top belongs
		// to someone else and has no delete.
		row(list, 0).findViewById(R.id.dstntips_item_deletetv).performClick();
		waitFor(() -> "删除成功".equals(toast()) && list.getCount() == 2);
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.dstntips_item_deletetv).getVisibility());

		// Another new tip lands on top; the tips praised before keep their flags.
		tips.findViewById(R.id.tw_base_right).performClick();
		final AddTipsActivity again = next(tips, AddTipsActivity.class);
		((TextView) again.findViewById(R.id.destTips_edittipset)).setText("注意洋流");
		again.findViewById(R.id.tw_base_right).performClick();
		waitFor(() -> again.isFinishing());
		screen.pause().stop().restart().resume();
		waitFor(() -> list.getCount() == 3);
		row(list, 2).findViewById(R.id.desttips_praiseimg).performClick();
		// The test waits for any toast other than the publish one.
		waitFor(() -> !"发布成功".equals(toast()));
		assertEquals("取消成功", toast());
	}

	private static String praise(ListView list, int i) {
		return text(row(list, i), R.id.dstntips_item_praisetv);
	}

	@Test
	public void j22Map() throws Exception {
		final DstnCityActivity city = cebu();
		city.findViewById(R.id.imageView1).performClick();
		waitFor(() -> shadowOf(city).peekNextStartedActivity() != null);
		GoogleMapActivity map = next(city, GoogleMapActivity.class);
		String markers = pageFinished(map);
		// Cebu's markers carry the site icon, and site "2" is titled 白沙滩.
		assertTrue(markers, markers.contains("\"image\":\"file:///android_asset/icons/icon_map_marker_site.png\"")
				&& markers.contains("\"itemId\":\"2\"") && markers.contains("\"title\":\"白沙滩\""));
		// The page calls back through the interface registered as "jsCallback"; calling it
		// directly stands in for a marker tap.
		JsInterface page = (JsInterface) shadowOf((WebView) map.findViewById(R.id.webview)).getJavascriptInterface("jsCallback");
		// Site "2" with type 1002 opens that site.
		page.jsCallBack("2", "1002");
		Intent site = opened(map, ViewSpotActivity.class);
		assertEquals("2", site.getStringExtra("diveSiteID"));
		map.findViewById(R.id.button_down).performClick();
		// The down button finishes the map.
		assertTrue(map.isFinishing());
	}

	/** What a marker opens for each type; the activities' type (1005) opens nothing. */
	@Test
	public void markerTypes() {
		// The interface only needs an activity to start from, so a plain one serves as host.
		Activity map = Robolectric.buildActivity(Activity.class).setup().get();
		JsInterface page = new JsInterface(map);
		// Each case lists the marker type, the screen it opens and the extra that carries the id.
		String[][] cases = { { "1001", BuddyInfoActivity.class.getName(), "userID" },
				{ "1003", DiveShopDetailActivity.class.getName(), "diveShopID" },
				{ "1004", LogDetailsActivity.class.getName(), "diveLogID" },
				{ "1006", DstnCityActivity.class.getName(), "destID" } };
		for (String[] c : cases) {
			page.jsCallBack("4", c[0]);
			Intent opened = shadowOf(map).getNextStartedActivity();
			assertEquals(c[1], opened.getComponent().getClassName());
			assertEquals("4", opened.getStringExtra(c[2]));
		}
		page.jsCallBack("4", "1005");
		// An empty id with a site type also opens nothing.
		page.jsCallBack("", "1002");
		// Neither of the two calls above queued a start.
		assertNull(shadowOf(map).getNextStartedActivity());
	}

	/** With no markers the page gets only the centre: the user's position, then the target. */
	@Test
	public void mapWithoutMarkersCentres() {
		// Clearing the cached marker list leaves the page with no markers.
		com.telvanor.utils.GlobalCache.getInstance().setGoogleMapDataList(null);
		GoogleMapActivity map = start(GoogleMapActivity.class, new Intent().putExtra("type", "1002")
				.putExtra("latitude", "9.95").putExtra("longitude", "123.37"));
		// The first two numbers are the user's position, which may be any value, followed by the
		// target 9.95,123.37 and a final 10.
		assertTrue(pageFinished(map).matches("javascript:initialize\\([-\\d.]+,[-\\d.]+,9\\.95,123\\.37,10\\)"));
	}

	@Test
	public void j23Search() throws Exception {
		DstnMainActivity main = dstnTab();
		// Tapping the title opens search.
		main.mLayoutTitle.performClick();
		final SearchActivity search = next(main, SearchActivity.class);
		assertEquals("国家、目的地、潜点、潜店", ((TextView) search.findViewById(R.id.edittext)).getHint());
		search.findViewById(R.id.buttonsearch).performClick();
		// An empty keyword gives only this toast.
		assertEquals("请输入关键字搜索", toast());

		final ListView results = list(search, R.id.listview);
		// Each keyword is searched once, so no answer is still on its way when the next one goes.
		Object[][] cases = { { "马", 4, 0, DstnNationDetailActivity.class, "id", "3", 3, DstnCityActivity.class, "destID", "8" },
				{ "蓝角", 2, 0, ViewSpotActivity.class, "diveSiteID", "12", 1, DiveShopDetailActivity.class, "diveShopID", "7" } };
		for (final Object[] c : cases) {
			((TextView) search.findViewById(R.id.edittext)).setText((String) c[0]);
			search.findViewById(R.id.buttonsearch).performClick();
			waitFor(() -> results.getAdapter().getCount() == (Integer) c[1] + 2);
			for (int i = 2; i < c.length; i += 4) {
				// Item-click positions count header views, so they are added to the row index.
				int position = (Integer) c[i] + results.getHeaderViewsCount();
				results.performItemClick(row(results, (Integer) c[i]), position, 0);
				Intent opened = opened(search, (Class<?>) c[i + 1]);
				assertEquals(c[i + 3], opened.getStringExtra((String) c[i + 2]));
			}
		}

		((TextView) search.findViewById(R.id.edittext)).setText("zzz");
		search.findViewById(R.id.buttonsearch).performClick();
		// No results shows the tip view instead of rows.
		waitFor(() -> search.findViewById(R.id.textview_tip).getVisibility() == View.VISIBLE);
		assertEquals("'zzz'暂无搜索结果", text(search, R.id.textview_tip));
	}
}
