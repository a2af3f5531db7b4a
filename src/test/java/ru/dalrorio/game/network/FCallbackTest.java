package ru.dalrorio.game.network;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import ru.dalrorio.game.network.responce.StatusResponse;

/**
 * FCallback's routing of a real Retrofit call (Gson converter, the app's NetworkService).
 */
public class FCallbackTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Sends checkOpenGame and returns which FCallback method was called, with what it got. */
    private String route() throws Exception {
        // Retrofit requires the base URL to end with a slash.
        NetworkService service = new Retrofit.Builder()
                .baseUrl(server.url("/rest/narde/game/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(NetworkService.class);
        // The callbacks run off the test thread; the queue hands the outcome back to it.
        final BlockingQueue<String> result = new ArrayBlockingQueue<String>(3);
        // The app sends an AuthDataObject here; its credentials come from libGDX preferences and
        // do not affect the routing, so an empty JSON object is sent instead.
        service.checkOpenGame(new Object()).enqueue(new FCallback<StatusResponse>() {
            @Override
            public void onSuccess(Call<StatusResponse> call, Response<StatusResponse> response) {
                result.add("success status=" + response.body().getStatus());
            }

            @Override
            public void onFail(Call<StatusResponse> call, Throwable t) {
                result.add("fail");
            }

            @Override
            public void onServerError(Call<StatusResponse> call, String message) {
                result.add("serverError " + message);
            }
        });
        // Gives null after 20 seconds with no callback, which fails the assertion instead of
        // hanging.
        return result.poll(20, TimeUnit.SECONDS);
    }

    @Test
    public void routesEachOutcome() throws Exception {
        // A 200 response goes to onSuccess even when the body's status is false.
        server.enqueue(new MockResponse().setBody("{\"status\":false}"));
        assertEquals("success status=false", route());

        // For an error response with a body, the message is the body text.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("db down"));
        assertEquals("serverError db down", route());

        server.enqueue(new MockResponse().setResponseCode(503));
        // With no body, the message is the code and the reason phrase.
        assertEquals("serverError 503 Server Error", route());
    }

    @Test
    public void refusedConnectionGoesToOnFail() throws Exception {
        // The server is started and shut down again, so its URL points at a port no longer
        // listening.
        server.start();
        server.shutdown();
        assertEquals("fail", route());
    }
}
