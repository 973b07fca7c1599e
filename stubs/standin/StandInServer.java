package standin;

import com.lanrevan.pay.ClientHelper;
import com.talnora.pay.lanrevan.utils.LanreVanConstants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the two servers, on loopback port 18080 (the address in strings.xml and Client):
 * the pay server's order page, which gives a new efunOrderId with returnCode "0000" when the
 * order's fields are given, else "0001"; and the LanreVan server's MSISDN lookup, which knows a
 * SIM's number only once the carrier has handed it the explore SMS that SIM sent.
 */
public class StandInServer {
	private static final String[] ORDER_FIELDS = { "userId", "gameCode", "serverCode", "creditId",
			"money", "moneyType", "channel", "interfacetype" };
	private final HttpServer server;
	private final Map<String, String> msisdns = new ConcurrentHashMap<String, String>();
	private final AtomicLong orders = new AtomicLong(System.currentTimeMillis());

	public StandInServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
		server.createContext("/" + LanreVanConstants.ORDER_CREATE_PAGE, this::order);
		server.createContext("/msisdn", this::msisdn);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** The carrier: the SMS text a phone sent, and that phone's number. */
	public void carrierDelivers(String text, String senderNumber) {
		if (text.startsWith(ClientHelper.EXPLORE_PREFIX)) {
			msisdns.put(text.substring(ClientHelper.EXPLORE_PREFIX.length()), senderNumber);
		}
	}

	private void order(HttpExchange exchange) throws IOException {
		Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		for (String field : ORDER_FIELDS) {
			if (form.getOrDefault(field, "").isEmpty()) {
				reply(exchange, "{\"returnCode\":\"0001\"}");
				return;
			}
		}
		reply(exchange, "{\"returnCode\":\"0000\",\"efunOrderId\":\"" + orders.incrementAndGet() + "\"}");
	}

	private void msisdn(HttpExchange exchange) throws IOException {
		reply(exchange, msisdns.getOrDefault(parse(exchange.getRequestURI().getRawQuery()).get("imsi"), ""));
	}

	private static Map<String, String> parse(String query) {
		Map<String, String> map = new HashMap<String, String>();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return map;
	}

	private static void reply(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
