package ru.dalrorio.game;

import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.*;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.backends.headless.*;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.*;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;
import okhttp3.Dispatcher;
import java.util.function.Predicate;
import ru.dalrorio.game.util.SharedStore;

/** Test harness: runs a game on libGDX's headless backend with a mock GL, a 1280x720 screen, fresh preferences. */
public class HeadlessGame {
    public final Game game;
    public final List<String> log = new CopyOnWriteArrayList<>();
    public volatile Object[] clear; // last glClearColor arguments
    /**
     * First error from create or a frame; later ones are dropped so the root cause stays.
     */
    volatile Throwable error;
    /**
     * The thread running create and render; its stack is shown when a call times out.
     */
    volatile Thread loop;
    final HeadlessApplication app;

    public HeadlessGame(Game game) throws Exception {
        this.game = game;
        // Server replies reach the screens on OkHttp's threads while the loop renders. So that a run
        // does not depend on how the two interleave, a reply and a frame do not overlap; a frame waits
        // at most 50 ms, so a reply handler that sleeps (the online match's replay) lets frames run.
        ReentrantLock lock = new ReentrantLock();
        // OkHttp's dispatcher executor is replaced by reflection so every reply callback runs
        // under the lock.
        Field executor = Dispatcher.class.getDeclaredField("executorService");
        executor.setAccessible(true);
        // No core threads, no upper bound, direct hand-off, idle threads dropped after 60 s.
        executor.set(MyGame.getHttpClient().dispatcher(), new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<>()) {
            // beforeExecute and afterExecute run on the same worker thread, so the ReentrantLock
            // is released by its owner.
            protected void beforeExecute(Thread t, Runnable r) { lock.lock(); }
            protected void afterExecute(Runnable r, Throwable t) { lock.unlock(); }
        });
        // Clear the SharedStore singleton so each harness starts without state left by an earlier
        // game.
        Field store = SharedStore.class.getDeclaredField("sSharedStore");
        store.setAccessible(true);
        store.set(null, null);
        // Preferences live in a new temp directory, so no run sees values saved by another.
        File dir = Files.createTempDirectory("narde-prefs").toFile();
        Map<String, Preferences> prefs = new ConcurrentHashMap<>();
        AtomicInteger ids = new AtomicInteger();
        // Mock GL: records the clear colour, reports shaders compiled and programs linked, and
        // gives out ids.
        GL20 gl = mock(GL20.class, inv -> {
            String n = inv.getMethod().getName();
            if (n.equals("glClearColor")) clear = inv.getArguments();
            // By precedence every glGetShaderiv writes 1, but glGetProgramiv only for
            // GL_LINK_STATUS.
            if (n.equals("glGetShaderiv") || n.equals("glGetProgramiv") && inv.getArgument(1).equals(GL20.GL_LINK_STATUS))
                inv.<IntBuffer>getArgument(2).put(0, 1);
            // Int-returning gen and create calls get ids from 1 upward, so each object is distinct
            // and nonzero; all else returns defaults.
            return inv.getMethod().getReturnType() == int.class && n.matches("gl(Gen|Create).*") ? ids.incrementAndGet()
                    : RETURNS_DEFAULTS.answer(inv);
        });
        app = new HeadlessApplication(new ApplicationAdapter() {
            public void create() {
                loop = Thread.currentThread();
                // Set on the loop thread before the game's create, so its textures and shaders go
                // to the mock.
                Gdx.gl = Gdx.gl20 = gl;
                // Delegates to the headless graphics but reports 1280x720; sizes such as the
                // 1280/15 board cell come from this.
                Graphics g = mock(Graphics.class, delegatesTo(Gdx.graphics));
                doReturn(1280).when(g).getWidth();
                doReturn(1280).when(g).getBackBufferWidth();
                doReturn(720).when(g).getHeight();
                doReturn(720).when(g).getBackBufferHeight();
                Gdx.graphics = g;
                // This keeps the processor the screen sets, so touch can feed events to its stage.
                Gdx.input = new MockInput() {
                    InputProcessor processor;
                    public void setInputProcessor(InputProcessor p) { processor = p; }
                    public InputProcessor getInputProcessor() { return processor; }
                };
                try {
                    game.create();
                    // resize sets the viewport to the reported size before the first frame.
                    game.resize(1280, 720);
                } catch (Throwable t) { error = t; }
            }

            public void render() {
                boolean locked = false;
                try {
                    // Wait at most 50 ms for a reply handler; after that the frame renders without
                    // the lock.
                    locked = lock.tryLock(50, TimeUnit.MILLISECONDS);
                    game.render();
                } catch (Throwable t) {
                    if (error == null) error = t;
                } finally {
                    // Unlocking a ReentrantLock this thread does not hold would throw
                    // IllegalMonitorStateException.
                    if (locked) lock.unlock();
                }
            }
        }, new HeadlessApplicationConfiguration()) {
            public Preferences getPreferences(String name) {
                // One Preferences object per name, so every screen reads what another has just
                // written.
                return prefs.computeIfAbsent(name, n -> new HeadlessPreferences(new HeadlessFileHandle(new File(dir, n), FileType.Absolute)));
            }

            public void log(String tag, String message) {
                // Every log line is kept for the tests to inspect.
                log.add(tag + ": " + message);
                super.log(tag, message);
            }
        };
        try {
            // One round trip through the loop waits for create and rethrows an error from it.
            run(() -> { });
        } catch (Throwable t) {
            // Stop the loop so a harness that failed to start leaves no thread running.
            stop();
            throw t;
        }
    }

    /** Runs code on the loop thread and returns its result; fails on timeout or on an error in the loop. */
    public <T> T get(Callable<T> code) throws Exception {
        FutureTask<T> task = new FutureTask<>(code);
        app.postRunnable(task);
        // 10 s in all, polled in 20 ms slices so an error in the loop is reported at once.
        for (long end = System.currentTimeMillis() + 10000; ; ) {
            if (error != null) throw new AssertionError("game loop failed", error);
            try {
                return task.get(20, TimeUnit.MILLISECONDS);
            } catch (ExecutionException e) {
                // Unwrapped so the test reports the code's own exception.
                throw new AssertionError(e.getCause());
            } catch (TimeoutException e) {
                if (System.currentTimeMillis() > end) {
                    Throwable busy = new Throwable("loop thread is here");
                    // The loop's stack shows where it is stuck.
                    busy.setStackTrace(loop.getStackTrace());
                    throw new AssertionError("loop thread timed out", busy);
                }
            }
        }
    }

    public void run(Runnable code) throws Exception {
        get(Executors.callable(code));
    }

    /** Waits until the condition, evaluated on the loop thread, holds. */
    public void await(Callable<Boolean> condition) throws Exception {
        // 20 s overall; each check is itself a loop round trip with its own 10 s limit.
        for (long end = System.currentTimeMillis() + 20000; !get(condition); Thread.sleep(20))
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
    }

    /** Lets at least one whole frame render. */
    public void frame() throws Exception {
        // Runnables run before each render, so one whole frame is drawn between these two.
        run(() -> { });
        run(() -> { });
    }

    /** On the loop thread: all actors of the current screen's stage (its field "stage"), groups unfolded, of the class and matching the predicate. */
    public <T extends Actor> List<T> here(Class<T> type, Predicate<T> match) throws ReflectiveOperationException {
        // Looked up on the screen's own class only; a field declared in a superclass is not found.
        Field f = game.getScreen().getClass().getDeclaredField("stage");
        f.setAccessible(true);
        List<T> found = new ArrayList<>();
        // Breadth-first over copies of the child arrays; groups themselves are matched too.
        Deque<Actor> todo = new ArrayDeque<>(Arrays.asList(((Stage) f.get(game.getScreen())).getActors().toArray(Actor.class)));
        while (!todo.isEmpty()) {
            Actor a = todo.poll();
            if (a instanceof Group) todo.addAll(Arrays.asList(((Group) a).getChildren().toArray(Actor.class)));
            if (type.isInstance(a) && match.test(type.cast(a))) found.add(type.cast(a));
        }
        return found;
    }

    /** The same, from the test's thread. */
    public <T extends Actor> List<T> find(Class<T> type, Predicate<T> match) throws Exception {
        return get(() -> here(type, match));
    }

    /** On the loop thread: touches the centre of the actor through the input processor the screen has set. */
    public static void touch(Actor actor) {
        // Actor centre to stage, then to screen coordinates, whose y runs downward.
        Vector2 v = actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        InputProcessor input = Gdx.input.getInputProcessor();
        // Pointer 0 with the left button; down and up at the same spot make a click.
        input.touchDown((int) v.x, (int) v.y, 0, Input.Buttons.LEFT);
        input.touchUp((int) v.x, (int) v.y, 0, Input.Buttons.LEFT);
    }

    /** The same, from the test's thread. */
    public void tap(Actor actor) throws Exception {
        run(() -> touch(actor));
    }

    /** The picture an actor of the common package draws (its field "region"). */
    public static TextureRegion region(Actor actor) {
        try {
            // Kartinka is package-private, so it is found by name.
            Field f = Class.forName("ru.dalrorio.game.common.Kartinka").getDeclaredField("region");
            f.setAccessible(true);
            return (TextureRegion) f.get(actor);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() throws Exception {
        app.exit();
        // Waits up to 10 s for the loop to end; loop is null if create never ran.
        if (loop != null) loop.join(10000);
    }
}
