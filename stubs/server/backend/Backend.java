/*
 * Each JSON handler reads the posted body, adds the request's Host header and builds its answer
 * from the shared data object when asked, so changes to data show in later answers. Login takes
 * two /login calls: without otp it keeps a random four-digit code, and with the matching code it
 * drops that code and issues a token kept against the number. /dashboard and /history then need
 * that token together with the same username.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend server, which can't be had here. It answers the calls of
 * api.api from the data file (setting backend.data, by default stubs/server/data.json), on
 * 127.0.0.1 at the port of the setting backend.port (8086 by default). The OTP SMS is a
 * stand-in too: it is printed on the console and kept in otps.
 */
public class Backend {
    private static final Gson GSON = new Gson();
    public final JsonObject data;
    /** The OTP last sent to each number. */
    public final Map<String, String> otps = new ConcurrentHashMap<>();
    /** The number that each issued token belongs to. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(Integer.getInteger("backend.port", 8086));
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + backend.port() + "/");
    }

    public Backend(int port) throws IOException {
        try (FileReader reader = new FileReader(System.getProperty("backend.data", "stubs/server/data.json"), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        serve("/whatsapp", this::whatsapp);
        serve("/login", this::login);
        serve("/dashboard", this::dashboard);
        serve("/history", this::history);
        server.createContext("/slider/", this::sliderImage);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(String path, Function<JsonObject, JsonObject> answer) {
        server.createContext(path, exchange -> {
            JsonObject request = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            request.addProperty("host", exchange.getRequestHeaders().getFirst("Host"));
            send(exchange, "application/json", answer.apply(request).toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject answer(boolean status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }

    private JsonObject whatsapp(JsonObject request) {
        if (!text(data, "subdomain").equals(text(request, "subdomain"))) return answer(false, "Unknown app");
        JsonObject settings = data.getAsJsonObject("settings");
        JsonObject answer = answer(true, text(settings, "whatsapp"));
        answer.addProperty("telegram", text(settings, "urll"));
        return answer;
    }

    private JsonObject login(JsonObject request) {
        String number = text(request, "number");
        JsonObject user = data.getAsJsonObject("users").getAsJsonObject(number);
        if (user == null) return answer(false, "Number is not registered");
        String otp = text(request, "otp");
        if (otp.isEmpty()) {
            String sent = String.format("%04d", random.nextInt(10000));
            otps.put(number, sent);
            System.out.println("SMS to " + number + ": your OTP is " + sent);
            return answer(true, "OTP sent to " + number);
        }
        if (!otp.equals(otps.get(number))) {
            return answer(false, otps.containsKey(number) ? "Wrong OTP" : "Request an OTP first");
        }
        otps.remove(number);
        String token = UUID.randomUUID().toString();
        tokens.put(token, number);
        JsonObject answer = answer(true, "Login successful");
        answer.addProperty("token", token);
        for (String key : new String[]{"account", "gpay", "phonepay", "paytm", "bankname", "ifsc", "accountno"}) {
            answer.addProperty(key, text(user, key));
        }
        return answer;
    }

    /** The signed-in user of a request, or null for an unknown token or another number. */
    private JsonObject user(JsonObject request) {
        String number = tokens.get(text(request, "token"));
        return number == null || !number.equals(text(request, "username")) ? null : data.getAsJsonObject("users").getAsJsonObject(number);
    }

    private JsonObject dashboard(JsonObject request) {
        JsonObject user = user(request);
        if (user == null) return answer(false, "Session expired, login again");
        JsonObject answer = answer(true, "");
        data.getAsJsonObject("settings").entrySet().forEach(e -> answer.add(e.getKey(), e.getValue()));
        answer.addProperty("account", text(user, "account"));
        answer.addProperty("wallet", text(user, "wallet"));
        for (String key : new String[]{"notification", "notifications", "game"}) {
            answer.add(key, data.get(key));
        }
        JsonArray limits = new JsonArray();
        limits.add(data.get("limits"));
        answer.add("data", limits);
        JsonArray payment = new JsonArray();
        payment.add(data.get("payment"));
        answer.add("payment", payment);
        JsonArray slider = new JsonArray();
        for (int i = 0; i < data.getAsJsonArray("sliders").size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("image", "http://" + text(request, "host") + "/slider/" + i + ".png");
            slider.add(item);
        }
        answer.add("slider", slider);
        return answer;
    }

    private JsonObject history(JsonObject request) {
        JsonObject user = user(request);
        if (user == null) return answer(false, "Session expired, login again");
        String kind = text(request, "type");
        JsonArray records = new JsonArray();
        for (JsonElement record : user.getAsJsonArray("records")) {
            if (kind.equals("all") || kind.equals(text(record.getAsJsonObject(), "mode"))) records.add(record);
        }
        JsonObject answer = answer(true, records.size() + " records");
        answer.add("data", records);
        return answer;
    }

    /** A plain placeholder image: the slider's colour from the data, as a PNG. */
    private void sliderImage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().replaceAll(".*/|\\.png$", "");
        JsonArray sliders = data.getAsJsonArray("sliders");
        int index = name.matches("\\d+") ? Integer.parseInt(name) : -1;
        if (index < 0 || index >= sliders.size()) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        BufferedImage image = new BufferedImage(360, 120, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.decode(sliders.get(index).getAsString());
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, colour.getRGB());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, "image/png", png.toByteArray());
    }
}
