package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The back end's replacement (stand-in for the app's server at HttpConstant.SERVER_HOST): its one
 * store. The catalogue comes from seed.json beside this file; accounts, logs, comments, messages
 * and the rest are what the app sends, kept in memory. Uploaded files and the catalogue's plain
 * placeholder pictures live under a temp folder laid out like the server's diveres/ paths.
 */
public class Store {

	/** Catalogue lists by name (areas, countries, destinations, ...), each record keyed by its id. */
	final Map<String, Map<String, JSONObject>> catalogue = new LinkedHashMap<String, Map<String, JSONObject>>();
	final List<JSONObject> orgs = new ArrayList<JSONObject>();

	final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
	final Map<String, String> sessions = new HashMap<String, String>();
	final Map<String, JSONObject> logs = new LinkedHashMap<String, JSONObject>();
	final Map<String, JSONObject> comments = new LinkedHashMap<String, JSONObject>();
	final Map<String, JSONObject> tips = new LinkedHashMap<String, JSONObject>();
	final List<JSONObject> messages = new ArrayList<JSONObject>();
	final List<JSONObject> auths = new ArrayList<JSONObject>();
	final Map<String, Integer> activityViews = new HashMap<String, Integer>();

	/** Relations, each pair kept as "a>b": a follows, blocks, praises or favourites b. */
	final Set<String> follows = new LinkedHashSet<String>(), blacks = new LinkedHashSet<String>(),
			logPraises = new LinkedHashSet<String>(), logFavs = new LinkedHashSet<String>(),
			destFavs = new LinkedHashSet<String>(), destPraises = new LinkedHashSet<String>(),
			tipPraises = new LinkedHashSet<String>();

	/** The diveres folder: headimgs, imgs, resimgs and voices below it. */
	final File files;
	private int seq;

	public Store() throws Exception {
		files = Files.createTempDirectory("telvanor-server").toFile();
		for (String d : new String[] { "headimgs", "imgs", "resimgs", "voices" }) {
			new File(files, d).mkdirs();
		}
		InputStream in = Store.class.getResourceAsStream("seed.json");
		JSONObject seed = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
		String[][] kinds = { { "areas", "areaID" }, { "countries", "countryID" },
				{ "destinations", "destinationID" }, { "diveSites", "diveSiteID" }, { "diveShops", "diveShopID" },
				{ "tags", "tagID" }, { "marineLifes", "marineLifeID" }, { "activities", "activityPostID" } };
		for (String[] k : kinds) {
			Map<String, JSONObject> byId = new LinkedHashMap<String, JSONObject>();
			for (Object o : seed.getJSONArray(k[0])) {
				JSONObject r = (JSONObject) o;
				byId.put(r.getString(k[1]), r);
			}
			catalogue.put(k[0], byId);
		}
		for (Object o : seed.getJSONArray("orgs")) {
			orgs.add((JSONObject) o);
		}
		for (Object o : seed.getJSONArray("tips")) {
			tips.put(((JSONObject) o).getString("tipsID"), (JSONObject) o);
		}
		// Marine life has one picture each, named after the record.
		for (JSONObject m : list("marineLifes")) {
			m.put("picPath", "life/" + m.getString("marineLifeID") + ".png");
		}
		for (String kind : new String[] { "countries", "destinations", "diveSites", "diveShops", "activities" }) {
			for (JSONObject r : list(kind)) {
				List<String> pics = r.getJSONArray("pics").toJavaList(String.class);
				r.put("picPath", pics.get(0));
				for (String p : pics) {
					placeholder("resimgs", p);
					if (kind.equals("activities")) {
						placeholder("imgs", p);
					}
				}
				if (r.containsKey("mapPaths")) {
					for (Object p : r.getJSONArray("mapPaths")) {
						placeholder("resimgs", (String) p);
					}
				}
			}
		}
		for (JSONObject r : list("marineLifes")) {
			placeholder("resimgs", r.getString("picPath"));
		}
	}

	String next() {
		return String.valueOf(++seq);
	}

	List<JSONObject> list(String kind) {
		return new ArrayList<JSONObject>(catalogue.get(kind).values());
	}

	JSONObject find(String kind, String id) {
		return id == null ? null : catalogue.get(kind).get(id);
	}

	static boolean has(Set<String> rel, String a, String b) {
		return rel.contains(a + ">" + b);
	}

	/** Every b with a>b, in the order the pairs were made. */
	static List<String> from(Set<String> rel, String a) {
		List<String> out = new ArrayList<String>();
		for (String p : rel) {
			if (p.startsWith(a + ">")) {
				out.add(p.substring(a.length() + 1));
			}
		}
		return out;
	}

	/** Every a with a>b, in the order the pairs were made. */
	static List<String> to(Set<String> rel, String b) {
		List<String> out = new ArrayList<String>();
		for (String p : rel) {
			if (p.endsWith(">" + b)) {
				out.add(p.substring(0, p.length() - b.length() - 1));
			}
		}
		return out;
	}

	/** A plain one-colour PNG for a catalogue picture; its colour follows from the path. */
	private void placeholder(String dir, String path) throws Exception {
		File f = new File(new File(files, dir), path);
		if (f.exists()) {
			return;
		}
		f.getParentFile().mkdirs();
		BufferedImage img = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.8f);
		for (int y = 0; y < 64; y++) {
			for (int x = 0; x < 96; x++) {
				img.setRGB(x, y, rgb);
			}
		}
		ImageIO.write(img, "png", f);
	}

	static byte[] readAll(InputStream in) throws java.io.IOException {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
