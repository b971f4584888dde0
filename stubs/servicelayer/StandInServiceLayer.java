/*
 * Stand-in server, not the real thing: a small replacement for the SAP Business One Service Layer
 * and for the team counting back end that the app reaches on the same base address
 * (https://127.0.0.1:<port>/b1s/v1/). Written from the app's own calls (RetrofitInterface,
 * SapRemoteClient, OrderList, InventoryReqFicheListActivity, the sync tasks) and the
 * @SerializedName keys of its models. It serves the data of a JSON file (see sample-data.json)
 * and keeps what it is sent, in memory.
 *
 * java -cp <classes>:<gson.jar> servicelayer.StandInServiceLayer <data.json> <port>
 */
package servicelayer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

public class StandInServiceLayer {

    static final String PREFIX = "/b1s/v1/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    // The $filter clauses that OrderList and InventoryReqFicheListActivity build; s = 'text', n = number.
    static final Set<String> ORDER_FILTERS = new HashSet<>(Arrays.asList("Cancelled eq s", "DocumentStatus ne s",
            "DocDate ge s", "DocDate le s", "DocNum eq n", "DocNum ge n", "DocNum le n", "contains CardCode", "contains CardName"));
    static final Set<String> REQUEST_FILTERS = new HashSet<>(Arrays.asList("DocumentStatus ne s",
            "DocDate ge s", "DocDate le s", "DocNum eq n", "DocNum ge n", "DocNum le n", "FromWarehouse eq s", "ToWarehouse eq s"));

    // The calls that create a document and are answered 201 Created.
    static final Set<String> CREATED = new HashSet<>(Arrays.asList("POST InventoryCountings", "POST DeliveryNotes",
            "POST PurchaseDeliveryNotes", "POST StockTransfers"));

    /** The loaded data: CompanyDB, Users, PageSize and one array per entity; posted documents are added to it. */
    final JsonObject data;
    final int pageSize;
    final Map<String, String> sessions = new HashMap<>();
    final Set<String> tokens = new HashSet<>();
    HttpsServer server;

    StandInServiceLayer(JsonObject data) {
        this.data = data;
        // The page size comes only from the data file (20 if it is absent), so the Prefer:
        // odata.maxpagesize header that the Service Layer honours is not read.
        this.pageSize = data.has("PageSize") ? data.get("PageSize").getAsInt() : 20;
        for (String entity : Arrays.asList("Orders", "PurchaseOrders", "InventoryTransferRequests")) {
            for (JsonObject doc : documents(entity)) closeIfDone(doc, linesKey(entity));
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: StandInServiceLayer <data.json> <port>");
            System.exit(2);
        }
        StandInServiceLayer server = start(args[0], Integer.parseInt(args[1]));
        System.out.println("Service Layer stand-in ready at " + server.baseUrl() + " (CompanyDB "
                + server.data.get("CompanyDB").getAsString() + "); its certificate, for the client to trust: "
                + trustStore + " (PKCS12, password standin)");
    }

    /** Loads the data (JSON text, or the path of a JSON file) and serves it over HTTPS on 127.0.0.1:port (0 = any free port). */
    public static StandInServiceLayer start(String dataJson, int port) throws Exception {
        String text = dataJson.trim().startsWith("{") ? dataJson
                : new String(Files.readAllBytes(Paths.get(dataJson)), StandardCharsets.UTF_8);
        StandInServiceLayer sl = new StandInServiceLayer(JsonParser.parseString(text).getAsJsonObject());
        final SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(selfSignedKey(), null, null);
        sl.server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        sl.server.setHttpsConfigurator(new HttpsConfigurator(ssl) {
            @Override
            public void configure(HttpsParameters params) {
                List<String> protocols = new ArrayList<>();
                for (String p : ssl.getSupportedSSLParameters().getProtocols()) {
                    if (p.startsWith("TLSv1")) protocols.add(p);
                }
                SSLParameters parameters = ssl.getDefaultSSLParameters();
                parameters.setProtocols(protocols.toArray(new String[0]));
                params.setSSLParameters(parameters);
            }
        });
        sl.server.createContext("/", sl::handle);
        sl.server.start();
        return sl;
    }

    /** A PKCS12 trust store (password "standin") that holds the server's certificate, written at the first start. */
    public static Path trustStore;
    static javax.net.ssl.KeyManager[] keyManagers;

    // An RSA key and self-signed certificate for 127.0.0.1, made with the JDK's keytool at the first start
    // and kept for later starts in this process, so a client that trusts it once keeps reaching the server.
    static synchronized javax.net.ssl.KeyManager[] selfSignedKey() throws Exception {
        if (keyManagers != null) return keyManagers;
        Path dir = Files.createTempDirectory("servicelayer");
        File store = dir.resolve("server.p12").toFile();
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "365",
                "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", "standin", "-keypass", "standin")
                .redirectErrorStream(true).start();
        String output = new String(read(keytool.getInputStream()), StandardCharsets.UTF_8);
        if (keytool.waitFor() != 0) throw new IOException("keytool failed: " + output);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(store.toPath())) {
            keys.load(in, "standin".toCharArray());
        }
        Files.delete(store.toPath());
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("server", keys.getCertificate("server"));
        trustStore = dir.resolve("trust.p12");
        try (OutputStream out = Files.newOutputStream(trustStore)) {
            trust.store(out, "standin".toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, "standin".toCharArray());
        keyManagers = factory.getKeyManagers();
        return keyManagers;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The address to put in the app's Settings. */
    public String baseUrl() {
        return "https://127.0.0.1:" + port() + PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    /** The live objects of one array of the data: "Orders", "DeliveryNotes", "InventoryCountings", "Items", "Areas", "Persons", ... */
    public synchronized List<JsonObject> documents(String entity) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : collection(entity)) list.add(e.getAsJsonObject());
        return list;
    }

    /** RemainingOpenQuantity of line lineNum of Orders, PurchaseOrders or InventoryTransferRequests docEntry. */
    public synchronized double openQuantity(String entity, int docEntry, int lineNum) {
        return num(line(find(entity, "DocEntry", docEntry), linesKey(entity), lineNum), "RemainingOpenQuantity");
    }

    // ---------------------------------------------------------------- HTTP

    static class Fault extends RuntimeException {
        final int status;

        Fault(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement answer;
        try {
            String path = exchange.getRequestURI().getPath();
            if (!path.startsWith(PREFIX)) throw new Fault(404, "Unknown resource " + path);
            String body = new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String call = exchange.getRequestMethod() + " " + path.substring(PREFIX.length());
            synchronized (this) {
                answer = route(call, query(exchange.getRequestURI().getRawQuery()), body, exchange.getRequestHeaders().get("Cookie"));
            }
            if (CREATED.contains(call)) status = 201;
        } catch (Fault f) {
            status = f.status;
            answer = error(f.status, f.getMessage());
        } catch (JsonParseException | IllegalStateException | IllegalArgumentException | UnsupportedOperationException
                | ClassCastException e) {
            status = 400;
            answer = error(400, "Bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            answer = error(500, e.toString());
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    JsonElement route(String call, Map<String, String> query, String body, List<String> cookies) {
        if (call.equals("POST Login")) return login(object(body));
        if (call.equals("POST Users/GetToken")) return token(object(body));
        boolean team = call.startsWith("POST Items/") || call.startsWith("POST CountPlan");
        requireSession(cookies, team);
        switch (call) {
            case "GET Items":
            case "GET Warehouses":
            case "GET EmployeesInfo":
                // These entities have no filter forms, so any $filter on them is rejected with
                // 400.
                return list(call.substring(4), query, new HashSet<String>());
            case "GET Orders":
            case "GET PurchaseOrders":
                return list(call.substring(4), query, ORDER_FILTERS);
            case "GET InventoryTransferRequests":
                return list(call.substring(4), query, REQUEST_FILTERS);
            case "POST InventoryCountings":
            case "POST DeliveryNotes":
            case "POST PurchaseDeliveryNotes":
            case "POST StockTransfers":
                return post(call.substring(5), object(body));
            case "POST Items/AddItem":
                return addItem(object(body));
            case "POST CountPlanPersons/AddPerson":
                return addPerson(object(body));
            case "POST CountPlanArea/GetAreas":
                return getAreas(JsonParser.parseString(body));
            case "POST CountPlanArea/BeginArea":
                return changeArea(object(body), false);
            case "POST CountPlanArea/CompleteArea":
                return changeArea(object(body), true);
            case "POST CountPlanArea/AddArea":
                return addArea(object(body));
            // Only the calls above exist here, so single-entity paths such as Orders(5), PATCH,
            // DELETE and Logout, which the Service Layer serves, all end in 404.
            default:
                throw new Fault(404, "Unknown resource " + call);
        }
    }

    // The Service Layer's error body: {"error":{"code":…,"message":{"lang":"en-us","value":…}}}
    static JsonObject error(int status, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("lang", "en-us");
        message.addProperty("value", text);
        JsonObject error = new JsonObject();
        // The code is the HTTP status negated (401 gives -401), not one of the Service Layer's own
        // error codes.
        error.addProperty("code", -status);
        error.add("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return body;
    }

    // ---------------------------------------------------------------- sessions

    boolean validUser(JsonObject login) {
        for (JsonElement user : collection("Users")) {
            JsonObject u = user.getAsJsonObject();
            if (str(u, "UserName").equals(str(login, "UserName")) && str(u, "Password").equals(str(login, "Password"))) return true;
        }
        return false;
    }

    JsonElement login(JsonObject login) {
        if (!data.get("CompanyDB").getAsString().equals(str(login, "CompanyDB")) || !validUser(login)) {
            throw new Fault(401, "Login failed: wrong company database, user name or password");
        }
        String id = UUID.randomUUID().toString();
        sessions.put(id, str(login, "UserName"));
        JsonObject session = new JsonObject();
        session.addProperty("odata.metadata", "$metadata#B1Sessions/@Element");
        session.addProperty("SessionId", id);
        session.addProperty("Version", "stand-in");
        // SessionTimeout is reported but never enforced: a session here lasts until the process
        // ends, while the Service Layer drops a session that stays idle for that many minutes.
        session.addProperty("SessionTimeout", 30);
        return session;
    }

    // Users/GetToken: the team back end's login; CompanyDB comes empty from the app. Answers a JSON string.
    JsonElement token(JsonObject login) {
        String db = str(login, "CompanyDB");
        if (!validUser(login) || (db != null && !db.isEmpty() && !db.equals(data.get("CompanyDB").getAsString()))) {
            throw new Fault(401, "Login failed: wrong user name or password");
        }
        String token = "T" + UUID.randomUUID().toString().replace("-", "");
        tokens.add(token);
        return new JsonPrimitive(token);
    }

    // The app sends "Cookie: B1SESSION=<SessionId>; ROUTEID=.node0", or the bare token after Users/GetToken.
    void requireSession(List<String> cookies, boolean team) {
        if (cookies != null) {
            for (String header : cookies) {
                for (String part : header.split(";")) {
                    String cookie = part.trim();
                    if (cookie.startsWith("B1SESSION=") && sessions.containsKey(cookie.substring(10))) return;
                    if (team && tokens.contains(cookie)) return;
                }
            }
        }
        throw new Fault(401, "Invalid session: log in first and send its B1SESSION cookie");
    }

    // ---------------------------------------------------------------- reading

    JsonElement list(String entity, Map<String, String> query, Set<String> filters) {
        // Of the query options only $filter, $skip and $select are read; $top, $orderby and
        // $inlinecount are ignored, and odata.count is always sent, while the Service Layer sends
        // it only when $inlinecount=allpages is asked for.
        Predicate<JsonObject> filter = query.containsKey("$filter") ? new Filter(query.get("$filter"), filters).parse() : o -> true;
        int skip = query.containsKey("$skip") ? Integer.parseInt(query.get("$skip")) : 0;
        if (skip < 0) throw new Fault(400, "$skip must not be negative");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : documents(entity)) {
            if (filter.test(o)) hits.add(o);
        }
        String select = query.get("$select");
        JsonArray value = new JsonArray();
        for (int i = skip; i < hits.size() && i < skip + pageSize; i++) {
            JsonObject o = hits.get(i);
            if (select != null && !select.trim().equals("*")) {
                JsonObject part = new JsonObject();
                for (String field : select.split(",")) {
                    if (o.has(field.trim())) part.add(field.trim(), o.get(field.trim()));
                }
                o = part;
            }
            value.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("odata.metadata", "$metadata#" + entity);
        answer.addProperty("odata.count", hits.size());
        answer.add("value", value);
        if (skip + pageSize < hits.size()) {
            query.put("$skip", String.valueOf(skip + pageSize));
            StringBuilder link = new StringBuilder(entity).append('?');
            for (Map.Entry<String, String> q : query.entrySet()) {
                if (link.charAt(link.length() - 1) != '?') link.append('&');
                link.append(q.getKey()).append('=').append(encode(q.getValue()));
            }
            answer.addProperty("odata.nextLink", link.toString());
        }
        return answer;
    }

    /** A parser for `and`-joined clauses of the given forms: Field op 'text' | Field op number | contains(Field,'text'). */
    static class Filter {
        final String text;
        final Set<String> forms;
        final List<String> tokens = new ArrayList<>();
        int at = 0;

        Filter(String text, Set<String> forms) {
            this.text = text;
            this.forms = forms;
            for (int i = 0; i < text.length(); ) {
                char c = text.charAt(i);
                if (Character.isWhitespace(c)) {
                    i++;
                } else if (c == '(' || c == ')' || c == ',') {
                    tokens.add(String.valueOf(c));
                    i++;
                } else if (c == '\'') {
                    // a string literal keeps its opening quote as a marker; '' stands for one quote
                    StringBuilder s = new StringBuilder("'");
                    for (i++; ; i++) {
                        if (i >= text.length()) throw bad();
                        if (text.charAt(i) == '\'') {
                            if (i + 1 < text.length() && text.charAt(i + 1) == '\'') i++;
                            else break;
                        }
                        s.append(text.charAt(i));
                    }
                    tokens.add(s.toString());
                    i++;
                } else if (Character.isLetterOrDigit(c) || c == '_' || c == '-') {
                    int j = i;
                    while (j < text.length() && (Character.isLetterOrDigit(text.charAt(j)) || text.charAt(j) == '_' || text.charAt(j) == '-')) j++;
                    tokens.add(text.substring(i, j));
                    i = j;
                } else {
                    throw bad();
                }
            }
        }

        Fault bad() {
            return new Fault(400, "Unsupported $filter: " + text);
        }

        String take() {
            if (at >= tokens.size()) throw bad();
            return tokens.get(at++);
        }

        void expect(String token) {
            if (!take().equals(token)) throw bad();
        }

        /**
         * Only and-joined clauses of the forms listed for the entity are accepted, so or, not,
         * parentheses and other operators or functions, which OData on the Service Layer allows,
         * end in 400.
         */
        Predicate<JsonObject> parse() {
            Predicate<JsonObject> all = clause();
            while (at < tokens.size()) {
                expect("and");
                all = all.and(clause());
            }
            return all;
        }

        Predicate<JsonObject> clause() {
            final String field = take();
            if (field.equals("contains")) {
                expect("(");
                final String name = take();
                expect(",");
                String literal = take();
                expect(")");
                if (!forms.contains("contains " + name) || !literal.startsWith("'")) throw bad();
                final String part = literal.substring(1).toLowerCase(Locale.ROOT);
                return o -> str(o, name) != null && str(o, name).toLowerCase(Locale.ROOT).contains(part);
            }
            final String op = take();
            String literal = take();
            boolean number = literal.matches("-?\\d+");
            if (!forms.contains(field + " " + op + " " + (literal.startsWith("'") ? "s" : number ? "n" : "?"))) throw bad();
            if (number) {
                final long n = Long.parseLong(literal);
                return o -> o.has(field) && test(Double.compare(num(o, field), n), op);
            }
            final String value = literal.substring(1);
            if (field.equals("DocDate") && !value.matches("\\d{4}-\\d{2}-\\d{2}")) throw bad();
            return o -> {
                String s = str(o, field);
                if (s == null) return op.equals("ne");
                if (field.equals("DocDate") && s.length() > 10) s = s.substring(0, 10);
                return test(s.compareTo(value), op);
            };
        }

        static boolean test(int compared, String op) {
            switch (op) {
                case "eq": return compared == 0;
                case "ne": return compared != 0;
                case "ge": return compared >= 0;
                default: return compared <= 0;
            }
        }
    }

    // ---------------------------------------------------------------- documents

    static String linesKey(String entity) {
        switch (entity) {
            case "InventoryCountings": return "InventoryCountingLines";
            case "StockTransfers":
            case "InventoryTransferRequests": return "StockTransferLines";
            default: return "DocumentLines";
        }
    }

    // A base document is open while it is bost_Open and some line still has an open quantity.
    static void closeIfDone(JsonObject doc, String linesKey) {
        if (!"bost_Open".equals(str(doc, "DocumentStatus"))) return;
        for (JsonElement line : doc.getAsJsonArray(linesKey)) {
            if (num(line.getAsJsonObject(), "RemainingOpenQuantity") > 0) return;
        }
        doc.addProperty("DocumentStatus", "bost_Close");
    }

    // POST of a counting, a (purchase) delivery or a stock transfer: checked, stored, answered 201.
    JsonElement post(String entity, JsonObject doc) {
        String baseType = entity.equals("DeliveryNotes") ? "17" : entity.equals("PurchaseDeliveryNotes") ? "22"
                : entity.equals("StockTransfers") ? "1250000001" : null;
        String baseEntity = entity.equals("DeliveryNotes") ? "Orders" : entity.equals("PurchaseDeliveryNotes") ? "PurchaseOrders"
                : "InventoryTransferRequests";
        JsonArray lines = doc.has(linesKey(entity)) ? doc.getAsJsonArray(linesKey(entity)) : new JsonArray();
        if (lines.size() == 0) throw new Fault(400, "The document has no " + linesKey(entity));
        Map<JsonObject, Double> taken = new IdentityHashMap<>();
        Map<JsonObject, Boolean> bases = new IdentityHashMap<>();
        JsonObject firstBase = null;
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            String itemCode = str(line, "ItemCode");
            if (itemCode == null || find("Items", "ItemCode", itemCode) == null) {
                throw new Fault(400, "Item '" + itemCode + "' does not exist");
            }
            if (baseType == null || str(line, "BaseEntry") == null) continue;
            if (!baseType.equals(str(line, "BaseType"))) {
                throw new Fault(400, "BaseType " + str(line, "BaseType") + " cannot be used in " + entity);
            }
            JsonObject base = find(baseEntity, "DocEntry", num(line, "BaseEntry"));
            if (base == null) throw new Fault(400, baseEntity + " " + str(line, "BaseEntry") + " does not exist");
            if (!"bost_Open".equals(str(base, "DocumentStatus"))) throw new Fault(400, baseEntity + " " + str(line, "BaseEntry") + " is closed");
            JsonObject baseLine = line(base, linesKey(baseEntity), num(line, "BaseLine"));
            if (!itemCode.equals(str(baseLine, "ItemCode"))) {
                throw new Fault(400, "Item '" + itemCode + "' is not on line " + str(line, "BaseLine") + " of the base document");
            }
            double quantity = num(line, "Quantity");
            Double before = taken.get(baseLine);
            double sum = (before == null ? 0 : before) + quantity;
            if (quantity <= 0 || sum > num(baseLine, "RemainingOpenQuantity") + 1e-9) {
                throw new Fault(400, "Quantity " + quantity + " of item '" + itemCode + "' exceeds the open quantity of its base line");
            }
            taken.put(baseLine, sum);
            bases.put(base, true);
            if (firstBase == null) firstBase = base;
        }
        for (Map.Entry<JsonObject, Double> t : taken.entrySet()) {
            double open = Math.round((num(t.getKey(), "RemainingOpenQuantity") - t.getValue()) * 1e6) / 1e6;
            t.getKey().addProperty("RemainingOpenQuantity", open);
            if (open <= 0) t.getKey().addProperty("LineStatus", "bost_Close");
        }
        for (JsonObject base : bases.keySet()) closeIfDone(base, linesKey(baseEntity));

        boolean counting = baseType == null;
        String entryKey = counting ? "DocumentEntry" : "DocEntry";
        String numberKey = counting ? "DocumentNumber" : "DocNum";
        // Each number is one above the highest one stored, with no numbering series such as the
        // Service Layer uses.
        doc.addProperty(entryKey, next(entity, entryKey));
        doc.addProperty(numberKey, next(entity, numberKey));
        doc.addProperty("DocumentStatus", counting ? "cdsOpen" : "bost_Open");
        if (!counting && !entity.equals("StockTransfers")) doc.addProperty("DocType", "dDocument_Items");
        if (firstBase != null) {
            for (String key : Arrays.asList("CardCode", "CardName", "FromWarehouse", "ToWarehouse")) {
                if (!doc.has(key) && firstBase.has(key)) doc.add(key, firstBase.get(key));
            }
        }
        collection(entity).add(doc);
        return doc.deepCopy();
    }

    // ---------------------------------------------------------------- team counting

    // The team back end's envelope {status, message, data}; its status tells the outcome.
    static JsonObject envelope(int status, String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        answer.add("data", data);
        return answer;
    }

    JsonElement addItem(JsonObject body) {
        String code = str(body, "itemCode");
        if (code == null || code.trim().isEmpty()) return envelope(400, "itemCode is required", null);
        if (find("Items", "ItemCode", code) != null) return envelope(400, "Item '" + code + "' already exists", null);
        JsonObject item = new JsonObject();
        item.addProperty("ItemCode", code);
        item.addProperty("ItemName", str(body, "itemDescription"));
        item.addProperty("BarCode", str(body, "itemBarcode"));
        collection("Items").add(item);
        return envelope(200, "Item '" + code + "' added", item);
    }

    JsonElement addPerson(JsonObject body) {
        String name = str(body, "name");
        if (name == null || name.trim().isEmpty()) return envelope(400, "name is required", null);
        JsonObject person = body.deepCopy();
        person.addProperty("id", next("Persons", "id"));
        if (!person.has("isActive")) person.addProperty("isActive", true);
        collection("Persons").add(person);
        return envelope(200, "Person '" + name + "' added", person);
    }

    // GetAreas: 0 lists every area, another number the areas of that areaGroupID.
    JsonElement getAreas(JsonElement body) {
        int group = body.isJsonPrimitive() ? body.getAsInt() : 0;
        JsonArray areas = new JsonArray();
        for (JsonObject area : documents("Areas")) {
            if (group == 0 || (area.has("areaGroupID") && area.get("areaGroupID").getAsInt() == group)) areas.add(area);
        }
        return areas;
    }

    // BeginArea starts an area that is not completed; CompleteArea completes a started one.
    JsonElement changeArea(JsonObject body, boolean complete) {
        String id = str(body, "areaID");
        JsonObject area = id == null || !id.trim().matches("-?\\d+") ? null : find("Areas", "id", Double.parseDouble(id.trim()));
        if (area == null) return envelope(400, "Area '" + id + "' does not exist", null);
        String code = str(area, "areaCode");
        if (flag(area, "isCompleted")) return envelope(400, "Area " + code + " is already completed", area);
        if (complete && !flag(area, "isStarted")) return envelope(400, "Area " + code + " has not been started", area);
        area.addProperty(complete ? "isCompleted" : "isStarted", true);
        area.addProperty("areaStatus", complete ? "2" : "1");
        if (body.has("personID")) area.add("personID", body.get("personID"));
        return envelope(200, "Area " + code + (complete ? " completed" : " started"), area);
    }

    JsonElement addArea(JsonObject body) {
        String code = str(body, "areaCode");
        if (code == null || code.trim().isEmpty()) return envelope(400, "areaCode is required", null);
        if (find("Areas", "areaCode", code) != null) return envelope(400, "Area " + code + " already exists", null);
        JsonObject area = new JsonObject();
        area.addProperty("id", next("Areas", "id"));
        area.addProperty("areaCode", code);
        area.addProperty("areaGroupID", body.has("areaGroupID") ? body.get("areaGroupID").getAsInt() : 0);
        area.addProperty("areaStatus", "0");
        area.addProperty("isStarted", false);
        area.addProperty("isCompleted", false);
        collection("Areas").add(area);
        return envelope(200, "Area " + code + " added", area);
    }

    // ---------------------------------------------------------------- helpers

    JsonArray collection(String entity) {
        if (!data.has(entity)) data.add(entity, new JsonArray());
        return data.getAsJsonArray(entity);
    }

    JsonObject find(String entity, String key, Object value) {
        for (JsonObject o : documents(entity)) {
            if (!o.has(key) || o.get(key).isJsonNull()) continue;
            if (value instanceof Number ? num(o, key) == ((Number) value).doubleValue() : str(o, key).equals(value)) return o;
        }
        return null;
    }

    static JsonObject line(JsonObject doc, String linesKey, double lineNum) {
        if (doc != null) {
            for (JsonElement line : doc.getAsJsonArray(linesKey)) {
                if (num(line.getAsJsonObject(), "LineNum") == lineNum) return line.getAsJsonObject();
            }
        }
        throw new Fault(400, "Base line " + (long) lineNum + " does not exist");
    }

    long next(String entity, String key) {
        long max = 0;
        for (JsonObject o : documents(entity)) {
            if (o.has(key)) max = Math.max(max, (long) num(o, key));
        }
        return max + 1;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean flag(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    // Numbers may come as JSON numbers or numeric strings ("5.0", "12").
    static double num(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null) throw new Fault(400, key + " is missing");
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new Fault(400, key + " is not a number: " + s);
        }
    }

    static JsonObject object(String body) {
        JsonElement e = JsonParser.parseString(body);
        if (!e.isJsonObject()) throw new Fault(400, "A JSON object is expected");
        return e.getAsJsonObject();
    }

    // Names and values arrive percent-encoded (%24skip, %24filter) or literal ($select).
    static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }

    static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("%2C", ",");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
