// Stand-in for the app's backend (the real service is not available): a small HTTP server on 127.0.0.1 for tests and the start command.
package com.valvidor.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * In-memory backend. The API is served under {@code url() + "/api/v2"}, the Do apps' satellite
 * services (photo upload) under {@link #doUrl()}. It starts with the users, channels and recipes a
 * caller adds, answers with the JSON shapes of com.valvidor.lib.object, and keeps what the app sends
 * (photo events, metrics, devices, log-outs) for the caller to read. {@link #fail} makes an endpoint
 * answer with an error status.
 */
public final class Backend {

	public static final String BASIC_AUTH = "Basic "
			+ Base64.getEncoder().encodeToString("BASIC_AUTH_ID:BASIC_AUTH_SECRET".getBytes(StandardCharsets.UTF_8));

	private static final Pattern PERSONAL_RECIPE = Pattern.compile("/api/v2/personal_recipes/([^/]+)");
	private static final Pattern PERSONAL_RECIPE_CHECK = Pattern.compile("/api/v2/personal_recipes/([^/]+)/check");
	private static final Pattern SHARED_RECIPE = Pattern.compile("/api/v2/shared_recipes/([^/]+)");
	private static final Pattern RECOMMENDED_FOR = Pattern.compile("/api/v2/shared_recipes/recommended/([^/]+)");
	private static final Pattern TURN_ON = Pattern.compile("/api/v2/shared_recipes/([^/]+)/personal_recipes");
	private static final Pattern SHARED_RECIPE_PAGE = Pattern.compile("/shared_recipes/([^/]+)");

	private final String clientId;
	private final String clientSecret;
	private final Gson gson = new Gson();
	private volatile HttpServer server;

	private final Map<String, JsonObject> users = new LinkedHashMap<>();
	private final Map<String, String> passwords = new HashMap<>();
	private final Map<String, String> tokens = new HashMap<>();
	private final Map<String, JsonObject> channels = new LinkedHashMap<>();
	private final Map<String, Map<String, JsonObject>> personalRecipes = new HashMap<>();
	private final Map<String, JsonObject> sharedRecipes = new LinkedHashMap<>();
	private final Map<String, Set<String>> sharedRecipePackages = new HashMap<>();
	private final JsonObject features = new JsonObject();
	private final List<String> suggestions = new ArrayList<>();
	private final List<JsonObject> collections = new ArrayList<>();
	private final List<String> popularChannels = new ArrayList<>();
	private final Map<String, Integer> failures = new HashMap<>();

	private final List<JsonObject> photos = new ArrayList<>();
	private final List<JsonObject> metrics = new ArrayList<>();
	private final Map<String, JsonObject> devices = new LinkedHashMap<>();
	private final List<String> logOuts = new ArrayList<>();

	/**
	 * @param clientId     the OAuth client the app must present (AppConfig.clientId)
	 * @param clientSecret its secret
	 */
	public Backend(String clientId, String clientSecret) {
		this.clientId = clientId;
		this.clientSecret = clientSecret;
	}

	/**
	 * Listens on 127.0.0.1 on a free port.
	 */
	public synchronized Backend start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
		return this;
	}

	/**
	 * Not synchronized: stopping waits for the request in hand, which needs the lock to finish.
	 */
	public void stop() {
		server.stop(0);
	}

	/**
	 * The API base URL (AppConfig.baseUrl; the client adds /api/v2).
	 */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/**
	 * The satellite host of the Do apps (AppConfig.doUrl).
	 */
	public String doUrl() {
		return url() + "/do";
	}

	// ---- seed data -----------------------------------------------------------------------------

	public synchronized JsonObject addUser(String login, String password) {
		JsonObject user = new JsonObject();
		user.addProperty("id", String.valueOf(users.size() + 1));
		user.addProperty("login", login);
		user.addProperty("email", login + "@example.com");
		user.addProperty("is_admin", false);
		users.put(login, user);
		passwords.put(login, password);
		personalRecipes.put(login, new LinkedHashMap<String, JsonObject>());
		return user;
	}

	/**
	 * A token as a sign-in hands out, for callers that start signed in.
	 */
	public synchronized String issueToken(String login) {
		String token = UUID.randomUUID().toString();
		tokens.put(token, login);
		return token;
	}

	public synchronized JsonObject addChannel(String id, String name) {
		JsonObject channel = new JsonObject();
		channel.addProperty("id", id);
		channel.addProperty("name", name);
		channel.addProperty("image_url", "http://127.0.0.1/channels/" + id + ".png");
		channel.addProperty("brand_color", "#33aaff");
		channel.addProperty("activated", true);
		channel.addProperty("is_hidden", false);
		stamp(channel);
		channels.put(id, channel);
		return channel;
	}

	/**
	 * Adds a recipe of the user; the returned object is live, so a caller may set more fields.
	 */
	public synchronized JsonObject addPersonalRecipe(String login, String id, String name, String triggerChannelId,
			String actionChannelId) {
		JsonObject recipe = new JsonObject();
		recipe.addProperty("id", id);
		recipe.addProperty("name", name);
		recipe.addProperty("enabled", true);
		recipe.addProperty("push_enabled", true);
		recipe.addProperty("is_tombstoned", false);
		recipe.addProperty("trigger_channel_id", triggerChannelId);
		recipe.addProperty("action_channel_id", actionChannelId);
		recipe.addProperty("username", login);
		recipe.addProperty("sort", personalRecipes.get(login).size());
		stamp(recipe);
		personalRecipes.get(login).put(id, recipe);
		return recipe;
	}

	/**
	 * Adds a shared recipe, offered to devices that have one of the given apps installed.
	 */
	public synchronized JsonObject addSharedRecipe(String id, String name, String triggerChannelId, String actionChannelId,
			String... packageNames) {
		JsonObject recipe = new JsonObject();
		recipe.addProperty("id", id);
		recipe.addProperty("name", name);
		recipe.addProperty("trigger_channel_id", triggerChannelId);
		recipe.addProperty("action_channel_id", actionChannelId);
		recipe.addProperty("is_tombstoned", false);
		recipe.addProperty("favorited", 0);
		recipe.addProperty("used", 0);
		stamp(recipe);
		sharedRecipes.put(id, recipe);
		sharedRecipePackages.put(id, new HashSet<>(Arrays.asList(packageNames)));
		return recipe;
	}

	/**
	 * Adds an action to the channel (its "actions", as the channel list serves them).
	 */
	public synchronized JsonObject addAction(String channelId, String actionId, String name) {
		JsonObject channel = channels.get(channelId);
		if (!channel.has("actions")) {
			channel.add("actions", new JsonArray());
		}
		JsonObject action = new JsonObject();
		action.addProperty("id", actionId);
		action.addProperty("name", name);
		action.addProperty("has_action_fields", false);
		channel.getAsJsonArray("actions").add(action);
		channel.addProperty("action_count", channel.getAsJsonArray("actions").size());
		return action;
	}

	/**
	 * The channels the browse screen features, in order.
	 */
	public synchronized void setPopularChannels(String... ids) {
		popularChannels.clear();
		popularChannels.addAll(Arrays.asList(ids));
	}

	/**
	 * Adds a collection of shared recipes (added before) for the browse screen.
	 */
	public synchronized JsonObject addCollection(String title, String text, String backgroundColor,
			String... sharedRecipeIds) {
		JsonObject collection = new JsonObject();
		collection.addProperty("title", title);
		collection.addProperty("text", text);
		collection.addProperty("background_color", backgroundColor);
		collection.addProperty("badge_image_retina", "http://127.0.0.1/collections/" + collections.size() + ".png");
		collection.add("shared_recipe_ids", gson.toJsonTree(sharedRecipeIds));
		collections.add(collection);
		return collection;
	}

	public synchronized void setFeature(String name, boolean value) {
		features.addProperty(name, value);
	}

	public synchronized void setSuggestions(String... values) {
		suggestions.clear();
		suggestions.addAll(Arrays.asList(values));
	}

	/**
	 * Requests to this path (e.g. "/api/v2/metrics", "/do/photos") answer with the status until
	 * {@link #recover}.
	 */
	public synchronized void fail(String path, int status) {
		failures.put(path, status);
	}

	public synchronized void recover(String path) {
		failures.remove(path);
	}

	// ---- what the app sent ---------------------------------------------------------------------

	public synchronized List<JsonObject> photos() {
		return new ArrayList<>(photos);
	}

	/**
	 * Every analytics event received, in order.
	 */
	public synchronized List<JsonObject> metrics() {
		return new ArrayList<>(metrics);
	}

	/**
	 * The registered devices (by device_token) with their current registration_id.
	 */
	public synchronized List<JsonObject> devices() {
		return new ArrayList<>(devices.values());
	}

	public synchronized List<String> logOuts() {
		return new ArrayList<>(logOuts);
	}

	public synchronized JsonObject personalRecipe(String login, String id) {
		return personalRecipes.get(login).get(id).deepCopy();
	}

	// ---- HTTP ----------------------------------------------------------------------------------

	private void handle(HttpExchange exchange) throws IOException {
		Reply reply;
		try {
			reply = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
					query(exchange.getRequestURI().getRawQuery()), exchange.getRequestHeaders().getFirst("Authorization"),
					read(exchange.getRequestBody()));
		} catch (RuntimeException e) {
			reply = error(400, String.valueOf(e.getMessage()));
		}
		exchange.getResponseHeaders().set("Content-Type", reply.type);
		if (reply.body == null) {
			exchange.sendResponseHeaders(reply.status, -1);
		} else {
			byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(reply.status, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		}
		exchange.close();
	}

	private synchronized Reply route(String method, String path, Map<String, List<String>> query, String authorization,
			String body) {
		Integer failure = failures.get(path);
		if (failure != null) {
			return error(failure, "failure requested for " + path);
		}
		if (path.startsWith("/do/")) {
			if (!BASIC_AUTH.equals(authorization)) {
				return error(401, "basic auth required");
			}
			if (method.equals("POST") && path.equals("/do/photos")) {
				photos.add(json(body));
				return empty();
			}
			return error(404, path);
		}
		Matcher page = SHARED_RECIPE_PAGE.matcher(path);
		if (method.equals("GET") && page.matches() && sharedRecipes.containsKey(page.group(1))) {
			return sharedRecipePage(sharedRecipes.get(page.group(1)));
		}
		String call = method + " " + path;
		switch (call) {
			case "POST /api/v2/users/token":
				return signIn(json(body));
			case "POST /api/v2/metrics":
				return metrics(json(body));
		}
		String login = authorization != null && authorization.startsWith("Bearer ")
				? tokens.get(authorization.substring("Bearer ".length())) : null;
		if (login == null) {
			return error(401, "sign in required");
		}
		Map<String, JsonObject> recipes = personalRecipes.get(login);
		switch (call) {
			case "GET /api/v2/users":
				return ok(users.get(login));
			case "GET /api/v2/users/log_out":
				tokens.remove(authorization.substring("Bearer ".length()));
				logOuts.add(login);
				return empty();
			case "POST /api/v2/devices": {
				JsonObject device = json(body);
				device.addProperty("login", login);
				devices.put(device.get("device_token").getAsString(), device);
				return empty();
			}
			case "POST /api/v2/devices/features": {
				JsonObject answer = new JsonObject();
				for (JsonElement name : json(body).getAsJsonArray("features")) {
					if (features.has(name.getAsString())) {
						answer.add(name.getAsString(), features.get(name.getAsString()));
					}
				}
				return ok(answer);
			}
			case "GET /api/v2/channels":
				return ok(array(channels.values()));
			case "GET /api/v2/channels/popular":
				return ok(gson.toJsonTree(popularChannels));
			case "GET /api/v2/shared_recipes/collections": {
				List<JsonObject> list = new ArrayList<>();
				for (JsonObject collection : collections) {
					JsonObject answer = collection.deepCopy();
					JsonArray recipesOf = new JsonArray();
					for (JsonElement id : answer.remove("shared_recipe_ids").getAsJsonArray()) {
						recipesOf.add(sharedRecipes.get(id.getAsString()));
					}
					answer.add("shared_recipes", recipesOf);
					list.add(answer);
				}
				return ok(array(list));
			}
			case "GET /api/v2/personal_recipes": {
				List<JsonObject> list = new ArrayList<>();
				for (JsonObject recipe : recipes.values()) {
					if (matches(recipe, "trigger_channel_id", first(query, "trigger_channel_id"))) {
						list.add(recipe);
					}
				}
				return ok(array(list));
			}
			case "POST /api/v2/personal_recipes/sort": {
				JsonArray ids = json(body).getAsJsonArray("personal_recipe_ids");
				for (int i = 0; i < ids.size(); i++) {
					JsonObject recipe = recipes.get(ids.get(i).getAsString());
					if (recipe == null) {
						return error(404, ids.get(i).getAsString());
					}
					recipe.addProperty("sort", i);
					stamp(recipe);
				}
				return empty();
			}
			case "GET /api/v2/shared_recipes":
				return ok(array(page(searchSharedRecipes(query), query)));
			case "GET /api/v2/shared_recipes/suggestions": {
				JsonObject answer = new JsonObject();
				answer.add("suggestions", gson.toJsonTree(suggestions));
				return ok(answer);
			}
			case "GET /api/v2/shared_recipes/recommended":
			case "GET /api/v2/shared_recipes/recommended_banner": {
				List<String> actions = query.containsKey("action_channel_ids[]") ? query.get("action_channel_ids[]") : null;
				List<JsonObject> list = new ArrayList<>();
				for (JsonObject recipe : sharedRecipes.values()) {
					// The app names the action channels by id or by the apps installed for them.
					if (matches(recipe, "trigger_channel_id", first(query, "trigger_channel_id"))
							&& (actions == null || actions.contains(recipe.get("action_channel_id").getAsString())
							|| !Collections.disjoint(actions, sharedRecipePackages.get(recipe.get("id").getAsString())))) {
						list.add(recipe);
					}
				}
				return ok(array(page(list, query)));
			}
			case "GET /api/v2/shared_recipes/installed_apps": {
				List<String> installed = query.containsKey("package_names[]") ? query.get("package_names[]")
						: new ArrayList<String>();
				List<JsonObject> list = new ArrayList<>();
				for (Map.Entry<String, JsonObject> entry : sharedRecipes.entrySet()) {
					for (String packageName : sharedRecipePackages.get(entry.getKey())) {
						if (installed.contains(packageName)) {
							list.add(entry.getValue());
							break;
						}
					}
				}
				return ok(array(list));
			}
		}
		Matcher m = PERSONAL_RECIPE_CHECK.matcher(path);
		if (method.equals("POST") && m.matches()) {
			return recipes.containsKey(m.group(1)) ? empty() : error(404, m.group(1));
		}
		m = PERSONAL_RECIPE.matcher(path);
		if (m.matches()) {
			JsonObject recipe = recipes.get(m.group(1));
			if (recipe == null) {
				return error(404, m.group(1));
			}
			if (method.equals("GET")) {
				return ok(recipe);
			}
			if (method.equals("PUT")) {
				JsonObject update = json(body);
				for (String field : new String[]{"enabled", "push_enabled", "is_tombstoned"}) {
					if (update.has(field)) {
						recipe.addProperty(field, Boolean.parseBoolean(update.get(field).getAsString()));
					}
				}
				stamp(recipe);
				return empty();
			}
		}
		m = TURN_ON.matcher(path);
		if (method.equals("POST") && m.matches() && sharedRecipes.containsKey(m.group(1))) {
			return ok(turnOn(login, sharedRecipes.get(m.group(1))));
		}
		m = RECOMMENDED_FOR.matcher(path);
		if (method.equals("GET") && m.matches() && sharedRecipes.containsKey(m.group(1))) {
			JsonObject of = sharedRecipes.get(m.group(1));
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject recipe : sharedRecipes.values()) {
				if (recipe != of && (matches(recipe, "trigger_channel_id", of.get("trigger_channel_id").getAsString())
						|| matches(recipe, "action_channel_id", of.get("action_channel_id").getAsString()))) {
					list.add(recipe);
				}
			}
			return ok(array(page(list, query)));
		}
		m = SHARED_RECIPE.matcher(path);
		if (method.equals("GET") && m.matches() && sharedRecipes.containsKey(m.group(1))) {
			return ok(sharedRecipes.get(m.group(1)));
		}
		return error(404, call);
	}

	private Reply signIn(JsonObject request) {
		if (!clientId.equals(string(request, "client_id")) || !clientSecret.equals(string(request, "client_secret"))) {
			return error(401, "unknown client");
		}
		String login;
		if (request.has("access_token")) {
			login = tokens.get(string(request, "access_token"));
		} else {
			login = string(request, "username");
			if (login == null || !string(request, "password").equals(passwords.get(login))) {
				login = null;
			}
		}
		if (login == null) {
			return error(401, "Invalid username or password");
		}
		String token = issueToken(login);
		JsonObject answer = new JsonObject();
		answer.addProperty("token", token);
		answer.addProperty("access_token", token);
		return ok(answer);
	}

	/**
	 * Turning a shared recipe on gives the user a personal recipe made from it.
	 */
	private JsonObject turnOn(String login, JsonObject sharedRecipe) {
		String id = "p" + (personalRecipes.get(login).size() + 1);
		JsonObject recipe = addPersonalRecipe(login, id, sharedRecipe.get("name").getAsString(),
				sharedRecipe.get("trigger_channel_id").getAsString(), sharedRecipe.get("action_channel_id").getAsString());
		recipe.addProperty("shared_recipe_id", sharedRecipe.get("id").getAsString());
		recipe.addProperty("shared_recipe_name", sharedRecipe.get("name").getAsString());
		return recipe;
	}

	/**
	 * The web page of a shared recipe; its button calls the app's page bridge (named "hybrid").
	 */
	private static Reply sharedRecipePage(JsonObject recipe) {
		String name = recipe.get("name").getAsString().replace("&", "&amp;").replace("<", "&lt;");
		return new Reply(200, "<!DOCTYPE html><html><head><title>" + name + "</title></head><body><h1>" + name
				+ "</h1><button onclick=\"hybrid.turnOn()\">Turn on</button></body></html>", "text/html");
	}

	private Reply metrics(JsonObject request) {
		if (!clientId.equals(string(request, "client_id")) || !clientSecret.equals(string(request, "client_secret"))) {
			return error(401, "unknown client");
		}
		for (JsonElement event : request.getAsJsonArray("events")) {
			metrics.add(event.getAsJsonObject());
		}
		return empty();
	}

	private List<JsonObject> searchSharedRecipes(Map<String, List<String>> query) {
		String q = first(query, "q");
		String channelId = first(query, "channel_id");
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject recipe : sharedRecipes.values()) {
			boolean found = q == null || recipe.get("name").getAsString().toLowerCase(Locale.US)
					.contains(q.toLowerCase(Locale.US));
			boolean inChannel = channelId == null || matches(recipe, "trigger_channel_id", channelId)
					|| matches(recipe, "action_channel_id", channelId);
			if (found && inChannel && matches(recipe, "trigger_channel_id", first(query, "trigger_channel_id"))
					&& matches(recipe, "action_channel_id", first(query, "action_channel_id"))) {
				list.add(recipe);
			}
		}
		return list;
	}

	// A page from the request's offset, of its limit or else of the app's page size (10).
	private static List<JsonObject> page(List<JsonObject> list, Map<String, List<String>> query) {
		int offset = first(query, "offset") == null ? 0 : Integer.parseInt(first(query, "offset"));
		int limit = first(query, "limit") == null ? 10 : Integer.parseInt(first(query, "limit"));
		return list.subList(Math.min(offset, list.size()), Math.min(offset + limit, list.size()));
	}

	private static boolean matches(JsonObject object, String field, String value) {
		return value == null || (object.has(field) && value.equals(object.get(field).getAsString()));
	}

	private static String first(Map<String, List<String>> query, String name) {
		return query.containsKey(name) ? query.get(name).get(0) : null;
	}

	private static String string(JsonObject object, String field) {
		return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : null;
	}

	private static void stamp(JsonObject object) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		String now = format.format(new Date());
		if (!object.has("created_at")) {
			object.addProperty("created_at", now);
		}
		object.addProperty("updated_at", now);
	}

	private JsonArray array(Iterable<JsonObject> objects) {
		JsonArray array = new JsonArray();
		for (JsonObject object : objects) {
			array.add(object);
		}
		return array;
	}

	private static JsonObject json(String body) {
		return JsonParser.parseString(body).getAsJsonObject();
	}

	private static Map<String, List<String>> query(String rawQuery) {
		Map<String, List<String>> query = new HashMap<>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
				String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
				query.computeIfAbsent(name, k -> new ArrayList<String>()).add(value);
			}
		}
		return query;
	}

	private static String read(InputStream in) throws IOException {
		return new String(in.readAllBytes(), StandardCharsets.UTF_8);
	}

	private Reply ok(JsonElement body) {
		return new Reply(200, gson.toJson(body));
	}

	private static Reply empty() {
		return new Reply(204, null);
	}

	private Reply error(int status, String message) {
		JsonObject error = new JsonObject();
		error.addProperty("message", message);
		JsonObject answer = new JsonObject();
		JsonArray errors = new JsonArray();
		errors.add(error);
		answer.add("errors", errors);
		return new Reply(status, gson.toJson(answer));
	}

	private static final class Reply {
		final int status;
		final String body;
		final String type;

		Reply(int status, String body) {
			this(status, body, "application/json");
		}

		Reply(int status, String body, String type) {
			this.status = status;
			this.body = body;
			this.type = type;
		}
	}
}
