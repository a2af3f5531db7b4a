/*
 * Boots the game: the constructor builds a shared HTTP client and REST service, and create() loads
 * textures and a bitmap font, scales that font to the screen and opens the first screen. Every
 * frame, render() draws the current screen and then the queued in-game toasts over it on the
 * shared batch. setScreen() defers disposal of the replaced screen to a later loop pass. A nested
 * helper installs process-wide HTTPS defaults that accept only listed host names.
 */
package ru.dalrorio.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import de.tomgrill.gdxdialogs.core.GDXDialogs;
import de.tomgrill.gdxdialogs.core.GDXDialogsSystem;
import de.tomgrill.gdxdialogs.core.dialogs.GDXButtonDialog;

import java.security.KeyStore;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.dalrorio.game.common.Toast;
import ru.dalrorio.game.network.NetworkService;
import ru.dalrorio.game.util.ServiceInterface;

public class MyGame extends Game {

    /**
     * Static, so every MyGame instance and any caller of getClient() share one service; it stays
     * null if setupRetrofit() throws.
     */
    private static NetworkService sNetworkService;

    public ServiceInterface serviceInterface;

    public SpriteBatch batch;
    public BitmapFont font16;

    public float sceneWidth;
    public float sceneHeight;
    /**
     * Layout cell size, one eighteenth of the screen height, so a 1080 px tall screen gives 60 px
     * cells.
     */
    public float kvadrat16;
    float label16;

    GetTexture loadTexture;
    public Label.LabelStyle labelStyle;

    GlyphLayout layout16;
    float scaleFont;

    private static okhttp3.OkHttpClient client;
    /**
     * Toasts are removed from the middle while iterating in render(), which a linked list handles
     * without shifting elements.
     */
    private final List<Toast> toasts = new LinkedList<>();
    private Toast.ToastFactory toastFactory;
    GDXDialogs dialogs;

    public MyGame(ServiceInterface pServiceInterface) {
        if (pServiceInterface != null) {
            serviceInterface = pServiceInterface;
        }
        // A failed network setup is only printed, so the game still starts, but getClient() and
        // getHttpClient() then return null.
        try {
            setupRetrofit();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static okhttp3.OkHttpClient getHttpClient() {
        return client;
    }

    public static NetworkService getClient() {
        return sNetworkService;
    }

    @Override
    public void create() {
        // false leaves the back key to the platform instead of the game.
        Gdx.input.setCatchBackKey(false);

        dialogs = GDXDialogsSystem.install();

        loadTexture = new GetTexture();
        loadTexture.loadMenu();
        loadTexture.loadGame();
        FileHandle file = Gdx.files.internal("font/narde.png");
        // The true flag builds mipmaps, which the minifying filter below needs once the font is
        // scaled below 1.
        Texture texture = new Texture(file, true);
        texture.setFilter(Texture.TextureFilter.MipMapLinearNearest, Texture.TextureFilter.Linear);
        font16 = new BitmapFont(Gdx.files.internal("font/narde.fnt"), new TextureRegion(texture), false);

        toastFactory = new Toast.ToastFactory.Builder()
                .font(font16)
                .build();

        labelStyle = new Label.LabelStyle();

        batch = new SpriteBatch();

        sceneWidth = Gdx.graphics.getWidth();
        sceneHeight = Gdx.graphics.getHeight();
        kvadrat16 = Gdx.graphics.getHeight() / 18.0f;

        scaleFont = 1f;
        font16.setColor(Color.WHITE);
        layout16 = new GlyphLayout();

        // Shrink the font until the sample text fits into four cells
        layout16.setText(font16, "123456789");
        // The scale only ever shrinks, in steps of 0.01. With 60 px cells the limit is 240 px, so
        // a sample 300 px wide at scale 1 ends near 0.80; a sample already narrower keeps scale 1.
        while (layout16.width > kvadrat16 * 4) {
            scaleFont -= 0.01f;
            font16.getData().setScale(scaleFont);
            layout16.setText(font16, "123456789");
        }

        layout16.setText(font16, "123456789");
        labelStyle.font = font16;
        this.setScreen(new MainScreen(this));

    }

    public void showToast(String txt) {
        // Needs create() to have run, because dialogs is installed there; unlike toastLong and
        // toastShort, this shows a native modal alert with one OK button.
        GDXButtonDialog bDialog = dialogs.newDialog(GDXButtonDialog.class);
        bDialog.setTitle("Alert");
        bDialog.setMessage(txt);
        bDialog.addButton("OK");
        bDialog.build().show();
    }

    public void toastLong(final String text) {
        // The toast is only queued here and is drawn by render() until its own render call reports
        // it is finished.
        toasts.add(toastFactory.create(text, Toast.Length.LONG));
    }

    public void toastShort(final String text) {
        toasts.add(toastFactory.create(text, Toast.Length.SHORT));
    }

    /**
     * Every switch builds a new screen, so the replaced one is never shown again: it is disposed
     * on the next pass of the loop, once the frame that may still draw it is over.
     */
    @Override
    public void setScreen(Screen screen) {
        // Captured before the switch; on the first call from create() there is no old screen and
        // nothing is disposed.
        final Screen old = getScreen();
        super.setScreen(screen);
        if (old != null) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    old.dispose();
                }
            });
        }
    }

    @Override
    public void render() {
        super.render();
        // Toasts are drawn after the screen, so they appear on top; the screen must have ended its
        // own use of the batch by now.
        batch.begin();
        for (Iterator<Toast> it = toasts.iterator(); it.hasNext(); ) {
            // Removal goes through the iterator so the list can shrink during the loop;
            // Toast.render returns true once the toast is done.
            if (it.next().render(batch, Gdx.graphics.getDeltaTime())) it.remove();
        }
        batch.end();
    }

    @Override
    public void dispose() {
    }

    private void setupRetrofit() throws Throwable {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // HEADERS level logs request and response lines and headers, not the bodies, which carry
        // the login and password.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        // Connect, read and write each time out after 15 seconds.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .writeTimeout(15000, TimeUnit.MILLISECONDS)
                .addInterceptor(loggingInterceptor);

        // Stored statically so the Retrofit client below and getHttpClient() share this one
        // instance.
        client = clientBuilder.build();

        // Retrofit, Okhttp and GSON initialization
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("narde.server", "https://game-server.example/rest/narde/game/"))
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // Retrofit generates the NetworkService implementation; its relative paths resolve against
        // the base URL, which the narde.server system property can override.
        sNetworkService = retrofit.create(NetworkService.class);
    }

    public static class SSLCertificateHandler {

        protected static final String TAG = "NukeSSLCerts";

        /**
         * Read at class load, before nuke() replaces the default, so the wrapper below delegates
         * to the platform verifier and not to itself.
         */
        private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

        /**
         * Sets defaults for every later HttpsURLConnection in the process; any exception ends the
         * setup silently, leaving whatever defaults were already set.
         */
        public static void nuke() {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null key store makes the factory use the system's default trusted
                // certificates.
                tmf.init((KeyStore) null);

                SSLContext sc = SSLContext.getInstance("SSL");

                sc.init(null, tmf.getTrustManagers(), new java.security.SecureRandom());
                HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
                HostnameVerifier listedHostsVerifier = new HostnameVerifier() {

                    public boolean verify(String hostname, SSLSession session) {
                        if (!PLATFORM_VERIFIER.verify(hostname, session)) {
                            return false;
                        }
                        // A host passes only if the platform check succeeded and its name contains
                        // one of these substrings anywhere, not just as a suffix.
                        return hostname.contains("game-server.example") || hostname.contains("api.vk.com") || hostname.contains("graph.facebook.com") ||
                                hostname.contains("tinkoff") || hostname.contains("fbcdn") || hostname.contains("fb") || hostname.contains("xx.fbcdn") ||
                                hostname.contains("xy.fbcdn") || hostname.contains("xz.fbcdn") || hostname.contains("messenger") ||
                                hostname.contains("userapi") || hostname.contains("vk") || hostname.contains("media-host.example") ||
                                hostname.contains("i.mycdn.me") || hostname.contains("crashlytics");
                    }};

                HttpsURLConnection.setDefaultHostnameVerifier(listedHostsVerifier);
            } catch (Exception e) {

            }
        }
    }

}
