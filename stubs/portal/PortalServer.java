/*
 * A stand-in replacement for the app's portal server (https://portal.eldera.com:8443/), which
 * cannot be had here. It serves every endpoint of APIInterface plus /auth/forgotPassword on
 * 127.0.0.1, keeping users, tokens, properties, tenants and assignments in memory and reading
 * countries, states and cities from places.json beside it. Every answer is {opcode, message, data}.
 */
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;

public class PortalServer {

    private record Assignment(int owner, JsonObject tenant, JsonObject property, String rent, String start, String end) {}

    private final HttpServer server;
    private final JsonArray countries;
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final List<JsonObject> properties = new ArrayList<>();
    private final List<JsonObject> tenants = new ArrayList<>();
    private final List<Assignment> assignments = new ArrayList<>();
    private int nextUserId = 1;
    private int nextPropertyId = 1;
    private int nextTenantId = 1;

    private PortalServer(int port) throws IOException {
        try (Reader reader = new InputStreamReader(PortalServer.class.getResourceAsStream("/portal/places.json"), UTF_8)) {
            countries = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("countries");
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
    }

    public static PortalServer start(int port) throws IOException {
        PortalServer portal = new PortalServer(port);
        portal.server.start();
        return portal;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        PortalServer portal = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Portal stand-in at http://127.0.0.1:" + portal.port() + "/");
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            answer = answer(exchange);
        } catch (RuntimeException e) {
            answer = reply(0, "Bad request: " + e.getMessage(), null);
        }
        byte[] bytes = answer.toString().getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        JsonObject in = type != null && type.startsWith("application/x-www-form-urlencoded") ? form(body)
                : body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        switch (path) {
            case "/auth/loginUser": return login(in);
            case "/auth/signupUser": return signup(in);
            case "/auth/forgotPassword": return forgotPassword(in);
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        Integer owner = authorization != null && authorization.startsWith("Bearer ")
                ? tokens.get(authorization.substring(7)) : null;
        if (owner == null) return reply(1997, "Your session has expired, please sign in again", null);
        switch (path) {
            case "/common/fetchCountry": return places(countries, "country", "No country found");
            case "/common/fetchState": return places(children(countries, str(in, "countryId"), "states"), "state", "No state found");
            case "/common/fetchCity": return places(cities(str(in, "stateId")), "city", "No city found");
            case "/property/addProperty": return addProperty(owner, in);
            case "/property/updateProperty": return updateProperty(owner, in);
            case "/property/propertyWithJoin": return propertiesOf(owner);
            case "/property/assignTenant": return assignTenant(owner, in);
            case "/tenant/addTenant": return addTenant(owner, in);
            case "/tenant/editTenant": return editTenant(owner, in);
            case "/tenant/tenants": return tenantsOf(owner);
            case "/dashboard/graphDataTenantAndProperty": return counts(owner);
            case "/rent/rentData": return rents(owner, in);
            default: return reply(0, "Unknown request " + path, null);
        }
    }

    private JsonObject login(JsonObject in) {
        JsonObject user = user(str(in, "username"));
        if (user == null || !str(user, "password").equals(str(in, "password"))) {
            return reply(0, "Invalid email or password", null);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("userid").getAsInt());
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("user", user.deepCopy());
        user.addProperty("last_login", now());
        return reply(1, "Signed in", data);
    }

    private JsonObject signup(JsonObject in) {
        JsonObject table = obj(in, "tableData");
        String email = str(table, "user_email").trim();
        if (email.isEmpty() || str(table, "password").isEmpty()) return reply(0, "Email and password are required", null);
        if (user(email) != null) return reply(0, "Email already exists", null);
        JsonObject user = new JsonObject();
        user.addProperty("userid", nextUserId++);
        user.addProperty("user_email", email);
        user.addProperty("first_name", str(table, "first_name"));
        user.addProperty("last_name", str(table, "last_name"));
        user.addProperty("password", str(table, "password"));
        user.addProperty("reset_keyword", "");
        user.addProperty("is_active", 1);
        user.addProperty("date_created", now());
        user.addProperty("last_login", "");
        user.addProperty("profile_image", "");
        user.addProperty("user_role", "");
        user.addProperty("activation_code", str(table, "activation_code"));
        user.addProperty("user_deleted", 0);
        user.addProperty("payment_link", "");
        user.addProperty("login_type", "");
        users.add(user);
        JsonObject data = new JsonObject();
        for (String key : new String[]{"userid", "user_email", "first_name", "last_name"}) data.add(key, user.get(key));
        return reply(1, "Your account has been created, you can sign in now", data);
    }

    private JsonObject forgotPassword(JsonObject in) {
        JsonObject user = user(str(in, "username"));
        if (user == null) return reply(0, "No account found with this email", null);
        user.addProperty("reset_keyword", UUID.randomUUID().toString().replace("-", ""));
        return reply(1, "A password reset link has been sent to " + str(user, "user_email"), null);
    }

    private JsonObject places(JsonArray list, String kind, String none) {
        JsonArray data = new JsonArray();
        for (JsonElement e : list) {
            JsonObject place = new JsonObject();
            place.add(kind + "_id", e.getAsJsonObject().get("id"));
            place.add(kind + "_name", e.getAsJsonObject().get("name"));
            data.add(place);
        }
        return data.isEmpty() ? reply(0, none, null) : reply(1, "Success", data);
    }

    private JsonArray cities(String stateId) {
        for (JsonElement country : countries) {
            JsonArray cities = children(country.getAsJsonObject().getAsJsonArray("states"), stateId, "cities");
            if (!cities.isEmpty()) return cities;
        }
        return new JsonArray();
    }

    private JsonObject addProperty(int owner, JsonObject in) {
        JsonObject property = obj(in, "data").deepCopy();
        property.addProperty("prop_id", nextPropertyId++);
        property.addProperty("prop_user_id", owner);
        property.addProperty("prop_status", "Vacant");
        property.addProperty("prop_is_active", 1);
        properties.add(property);
        return reply(1, "Property added", joined(property));
    }

    private JsonObject updateProperty(int owner, JsonObject in) {
        JsonObject property = owned(properties, "prop_id", "prop_user_id", owner, str(in, "propertyId"));
        if (property == null) return reply(0, "Property not found", null);
        for (Map.Entry<String, JsonElement> field : obj(in, "data").entrySet()) property.add(field.getKey(), field.getValue());
        property.addProperty("prop_user_id", owner);
        return reply(1, "Property updated", joined(property));
    }

    private JsonObject propertiesOf(int owner) {
        JsonArray data = new JsonArray();
        for (JsonObject property : properties) {
            if (property.get("prop_user_id").getAsInt() == owner) data.add(joined(property));
        }
        return data.isEmpty() ? reply(0, "No property found", null) : reply(1, "Success", data);
    }

    private JsonObject joined(JsonObject property) {
        JsonObject country = find(countries, str(property, "prop_country"));
        JsonObject state = country == null ? null : find(country.getAsJsonArray("states"), str(property, "prop_state"));
        JsonObject city = state == null ? null : find(state.getAsJsonArray("cities"), str(property, "prop_city"));
        JsonObject copy = property.deepCopy();
        copy.addProperty("country_name", country == null ? "" : str(country, "name"));
        copy.addProperty("state_name", state == null ? "" : str(state, "name"));
        copy.addProperty("city_name", city == null ? "" : str(city, "name"));
        return copy;
    }

    private JsonObject addTenant(int owner, JsonObject in) {
        JsonObject data = JsonParser.parseString(str(in, "data")).getAsJsonObject();
        JsonObject tenant = new JsonObject();
        tenant.addProperty("tenant_id", nextTenantId++);
        tenant.addProperty("tenant_owner_id", owner);
        tenant.addProperty("tenant_is_active", 1);
        tenant.addProperty("tenant_created_date", str(data, "tenant_created_date"));
        setTenantFields(tenant, data);
        tenants.add(tenant);
        return reply(1, "Tenant added", tenant);
    }

    private JsonObject editTenant(int owner, JsonObject in) {
        JsonObject data = JsonParser.parseString(str(in, "data")).getAsJsonObject();
        JsonObject tenant = owned(tenants, "tenant_id", "tenant_owner_id", owner, str(data, "tenant_id"));
        if (tenant == null) return reply(0, "Tenant not found", null);
        setTenantFields(tenant, data);
        return reply(1, "Tenant updated", tenant);
    }

    private static void setTenantFields(JsonObject tenant, JsonObject data) {
        for (String key : new String[]{"tenant_name", "tenant_address", "tenant_phone", "tenant_email"}) {
            tenant.addProperty(key, str(data, key));
        }
        JsonElement members = data.get("tenant_members");
        tenant.addProperty("tenant_members", members == null || members.isJsonNull() ? "[]"
                : members.isJsonPrimitive() ? members.getAsString() : members.toString());
    }

    private JsonObject tenantsOf(int owner) {
        JsonArray data = new JsonArray();
        for (JsonObject tenant : tenants) {
            if (tenant.get("tenant_owner_id").getAsInt() == owner) data.add(tenant);
        }
        return data.isEmpty() ? reply(0, "No tenant found", null) : reply(1, "Success", data);
    }

    private JsonObject assignTenant(int owner, JsonObject in) {
        JsonObject data = obj(in, "data");
        JsonObject property = owned(properties, "prop_id", "prop_user_id", owner, str(data, "property_id"));
        if (property == null) return reply(0, "Property not found", null);
        JsonObject tenant = owned(tenants, "tenant_id", "tenant_owner_id", owner, str(data, "tenant_id"));
        if (tenant == null) return reply(0, "Tenant not found", null);
        String rent = str(data, "rent_payable").trim();
        String start = str(data, "start_date").trim();
        String end = str(data, "end_date").trim();
        if (rent.isEmpty()) return reply(0, "Rent payable is required", null);
        if (month(start) < 0 || month(end) < 0) return reply(0, "Start date and end date (dd-MM-yyyy) are required", null);
        assignments.add(new Assignment(owner, tenant, property, rent, start, end));
        property.addProperty("prop_status", "Occupied");
        tenant.add("prop_id", property.get("prop_id"));
        tenant.add("prop_name", property.get("prop_name"));
        tenant.addProperty("start_date", start);
        tenant.addProperty("end_date", end);
        tenant.addProperty("rent_payable", rent);
        return reply(1, str(tenant, "tenant_name") + " is assigned to " + str(property, "prop_name"), tenant);
    }

    private JsonObject rents(int owner, JsonObject in) {
        JsonObject filter = obj(in, "data");
        int month = month("01-" + str(filter, "month").trim() + "-" + str(filter, "year").trim());
        if (month < 0) return reply(0, "Month and year are required", null);
        JsonArray data = new JsonArray();
        for (Assignment a : assignments) {
            if (a.owner() != owner || month < month(a.start()) || month > month(a.end())) continue;
            JsonObject rent = new JsonObject();
            rent.add("tenant_id", a.tenant().get("tenant_id"));
            rent.add("tenant_name", a.tenant().get("tenant_name"));
            rent.add("property_id", a.property().get("prop_id"));
            rent.add("prop_name", a.property().get("prop_name"));
            rent.addProperty("rent_payable", a.rent());
            rent.add("month", filter.get("month"));
            rent.add("year", filter.get("year"));
            data.add(rent);
        }
        return data.isEmpty() ? reply(0, "No rent found", null) : reply(1, "Success", data);
    }

    private JsonObject counts(int owner) {
        int propertyCount = 0, tenantCount = 0;
        for (JsonObject p : properties) {
            if (p.get("prop_user_id").getAsInt() == owner && p.get("prop_is_active").getAsInt() == 1) propertyCount++;
        }
        for (JsonObject t : tenants) {
            if (t.get("tenant_owner_id").getAsInt() == owner && t.get("tenant_is_active").getAsInt() == 1) tenantCount++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("property", propertyCount);
        data.addProperty("tenant", tenantCount);
        return reply(1, "Success", data);
    }

    private JsonObject user(String email) {
        for (JsonObject user : users) {
            if (str(user, "user_email").equalsIgnoreCase(email.trim())) return user;
        }
        return null;
    }

    private static JsonObject owned(List<JsonObject> rows, String idKey, String ownerKey, int owner, String id) {
        for (JsonObject row : rows) {
            if (str(row, idKey).equals(id.trim()) && row.get(ownerKey).getAsInt() == owner) return row;
        }
        return null;
    }

    private static JsonObject find(JsonArray places, String id) {
        for (JsonElement place : places) {
            if (str(place.getAsJsonObject(), "id").equals(id.trim())) return place.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray children(JsonArray places, String id, String key) {
        JsonObject place = find(places, id);
        return place == null ? new JsonArray() : place.getAsJsonArray(key);
    }

    /** Months since year 0 of a dd-MM-yyyy date, or -1 when it is not one. */
    private static int month(String date) {
        String[] parts = date.split("-");
        try {
            int month = Integer.parseInt(parts[1]);
            return parts.length == 3 && month >= 1 && month <= 12 ? Integer.parseInt(parts[2]) * 12 + month - 1 : -1;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static JsonObject form(String body) {
        JsonObject fields = new JsonObject();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            fields.addProperty(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        return fields;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject reply(int opcode, String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("opcode", opcode);
        answer.addProperty("message", message);
        answer.add("data", data);
        return answer;
    }
}
