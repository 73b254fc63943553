package com.yj.videoshow;

import static org.junit.Assert.assertEquals;

import com.daltelix.chat.AdapterClient;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.view.MainActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.IOException;

import backend.BackendServer;
import backend.BackendState;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import testsupport.App;
import testsupport.Idle;

/**
 * What the live-show tests need besides the app: another user acting on the backend stand-in
 * (the host of a show, a viewer in it) through its HTTP API with that user's token, and the chat
 * sign-in an earlier run of the app made.
 */
final class LiveTestSupport {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private LiveTestSupport() {
    }

    static String token(BackendState state, String mobile) {
        return BackendState.text(BackendState.info(state.accountByMobile(mobile)), "token");
    }

    static String userId(BackendState state, String mobile) {
        return BackendState.text(BackendState.info(state.accountByMobile(mobile)), "userId");
    }

    /** One call of the live API as the user with this token; answers the envelope. */
    static JsonObject call(String token, String path, JsonObject json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        return send(new Request.Builder().url(BackendServer.apiBase() + path).header("token", token).post(body).build());
    }

    static JsonObject form(String token, String path, String name, String value) {
        RequestBody body = new FormBody.Builder().add(name, value).build();
        return send(new Request.Builder().url(BackendServer.apiBase() + path).header("token", token).post(body).build());
    }

    /**
     * Sends a call as another user. The stand-in takes the last user that sent a token for the
     * device's user (the app's calls without one are answered for it), so that is put back.
     */
    private static JsonObject send(Request request) {
        BackendState state = BackendServer.state();
        JsonObject deviceUser = state.current;
        try (Response response = HTTP.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        } finally {
            state.current = deviceUser;
        }
    }

    /** The data of a successful call (code 0). */
    static JsonElement ok(JsonObject envelope) {
        assertEquals(envelope.toString(), 0, envelope.get("code").getAsInt());
        return envelope.get("data");
    }

    /** A show on air hosted by this user, with these interact gifts (template id, programme). */
    static JsonObject startShow(BackendState state, String hostMobile, int ticketPrice, Object... gifts) {
        JsonObject request = new JsonObject();
        request.addProperty("title", "周末唱歌");
        request.addProperty("coverImage", "http://127.0.0.1/cover.jpg");
        request.addProperty("ticketPrice", ticketPrice);
        request.addProperty("isAnonymous", 0);
        JsonArray list = new JsonArray();
        for (int i = 0; i < gifts.length; i += 2) {
            JsonObject gift = new JsonObject();
            gift.addProperty("giftTemplateId", (Number) gifts[i]);
            gift.addProperty("programName", (String) gifts[i + 1]);
            list.add(gift);
        }
        request.add("interactGifts", list);
        return ok(call(token(state, hostMobile), "live/create", request)).getAsJsonObject();
    }

    static JsonObject show(BackendState state, long id) {
        for (JsonElement e : state.table("liveStreams")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no show " + id);
    }

    /** The chat account of the signed-in user, signed in as the app did at its sign-in. */
    static void chatSignIn(BackendState state, String mobile) {
        String id = userId(state, mobile);
        AdapterClient.getInstance().login("co.user." + id, "sig-" + id, null);
        Idle.until("the chat sign-in", () -> ("co.user." + id).equals(V2TIMManager.getInstance().getLoginUser()));
    }

    /**
     * A seed user signed in on an earlier run, which also stored the version data and signed in
     * to the chat service.
     */
    static void signedIn(BackendState state, String mobile) {
        App.storedLogin(mobile);
        MyApplication.getInstance().setVersionData(new Gson().fromJson(state.version, VersionData.class));
        chatSignIn(state, mobile);
    }

    /** The main screen of a seed user signed in on an earlier run. */
    static MainActivity mainScreen(BackendState state, String mobile) {
        App.storedLogin(mobile);
        App.launch();
        MainActivity main = App.next(MainActivity.class);
        chatSignIn(state, mobile);
        return main;
    }
}
