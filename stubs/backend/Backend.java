package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.UploadContext;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The back end's replacement (stand-in for the app's server at HttpConstant.SERVER_HOST): a small
 * HTTP server on this machine. It answers /telvanor_server/api/&lt;method&gt;/&lt;v1&gt;/... (GET
 * segments, JSON POST bodies and multipart uploads, parsed by commons-fileupload), serves
 * /telvanor_server/diveres/{headimgs,imgs,resimgs,voices}/... and the forecast at
 * /telvanor_server/weather/&lt;code&gt;. Start it with {@link #start(int)} (0 = a free port) and point
 * the app at {@link #url()} through the system property telvanor.server.
 */
public class Backend {

	private static final String ROOT = "/telvanor_server/";

	private final HttpServer server;
	private final ExecutorService pool;
	public final Api api;

	private Backend(int port) throws Exception {
		api = new Api(new Store());
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		pool = Executors.newFixedThreadPool(4, new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "backend");
				t.setDaemon(true);
				return t;
			}
		});
		server.setExecutor(pool);
		server.createContext(ROOT, new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				try {
					route(ex);
				} catch (Exception e) {
					e.printStackTrace();
					send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
				}
			}
		});
		server.start();
	}

	/** Starts a server on 127.0.0.1 at the given port; 0 picks a free one. */
	public static Backend start(int port) throws Exception {
		return new Backend(port);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** The value for the system property telvanor.server, e.g. http://127.0.0.1:8080. */
	public String url() {
		return "http://127.0.0.1:" + port();
	}

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	/** Runs the server alone: the port is the first argument (default 8080). */
	public static void main(String[] args) throws Exception {
		Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("telvanor.server=" + b.url());
		Thread.currentThread().join();
	}

	private void route(HttpExchange ex) throws Exception {
		String rest = ex.getRequestURI().getRawPath().substring(ROOT.length());
		if (rest.startsWith("api/")) {
			String[] parts = rest.substring(4).split("/", -1);
			Api.Call c = new Api.Call();
			c.method = parts[0];
			for (int i = 1; i < parts.length; i++) {
				c.seg.add(URLDecoder.decode(parts[i], "UTF-8"));
			}
			c.sid = ex.getRequestHeaders().getFirst("hkSessionId");
			c.host = ex.getRequestHeaders().getFirst("Host");
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/")) {
				for (List<FileItem> items : new FileUpload(new DiskFileItemFactory()).parseParameterMap(context(ex, type))
						.values()) {
					for (FileItem item : items) {
						if (item.isFormField()) {
							c.text(item.getFieldName()).add(item.getString("UTF-8"));
						} else {
							c.files.add(item);
						}
					}
				}
			} else {
				String body = new String(Store.readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
				if (body.startsWith("{")) {
					c.body = JSON.parseObject(body);
				}
			}
			Object reply = api.call(c);
			json(ex, reply == null ? 404 : 200, reply == null ? Api.code("0404", "没有这个接口") : reply);
		} else if (rest.startsWith("weather/")) {
			json(ex, 200, api.weather(URLDecoder.decode(rest.substring(8), "UTF-8")));
		} else if (rest.startsWith("diveres/")) {
			File f = new File(api.store.files, URLDecoder.decode(rest.substring(8), "UTF-8")).getCanonicalFile();
			if (!f.isFile() || !f.getPath().startsWith(api.store.files.getCanonicalPath())) {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				return;
			}
			String n = f.getName();
			String ct = n.endsWith(".png") ? "image/png" : n.endsWith(".amr") ? "audio/amr"
					: n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
			send(ex, 200, ct, java.nio.file.Files.readAllBytes(f.toPath()));
		} else {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	private static UploadContext context(final HttpExchange ex, final String type) {
		final String len = ex.getRequestHeaders().getFirst("Content-Length");
		return new UploadContext() {
			public String getCharacterEncoding() {
				return "UTF-8";
			}

			public String getContentType() {
				return type;
			}

			@Deprecated
			public int getContentLength() {
				return (int) contentLength();
			}

			public long contentLength() {
				return len == null ? -1 : Long.parseLong(len);
			}

			public InputStream getInputStream() {
				return ex.getRequestBody();
			}
		};
	}

	private static void json(HttpExchange ex, int status, Object reply) throws IOException {
		byte[] b = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect)
				.getBytes(StandardCharsets.UTF_8);
		send(ex, status, "application/json; charset=UTF-8", b);
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
