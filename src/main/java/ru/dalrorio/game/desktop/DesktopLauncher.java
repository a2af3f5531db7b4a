package ru.dalrorio.game.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;

import javax.swing.JOptionPane;

import ru.dalrorio.game.MyGame;

/**
 * Starts the game in a desktop window. There is no Android service here, so MyGame gets null.
 * The desktop backend cancels every text input at once, so a plain Swing dialog asks for the text
 * instead, as Android's input dialog would.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Нарды");
        config.setWindowedMode(1280, 720);
        config.setForegroundFPS(60);
        // null: the desktop has no Android service to pass in.
        new Lwjgl3Application(new MyGame(null), config) {
            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                return new DefaultLwjgl3Input(window) {
                    @Override
                    public void getTextInput(final Input.TextInputListener listener, final String title, final String text, String hint, Input.OnscreenKeyboardType type) {
                        // The dialog blocks until closed, so it runs on its own thread and the
                        // game keeps rendering meanwhile.
                        new Thread(() -> {
                            // text is the initial value in the field; title is shown as the
                            // prompt.
                            final String s = JOptionPane.showInputDialog(null, title, text);
                            // The result is handed back to the render thread, where the listener
                            // may touch the scene.
                            Gdx.app.postRunnable(() -> {
                                // Cancel or closing the dialog returns null and counts as cancel;
                                // an empty string still counts as input.
                                if (s == null) listener.canceled(); else listener.input(s);
                            });
                        }).start();
                    }
                };
            }
        };
    }
}
