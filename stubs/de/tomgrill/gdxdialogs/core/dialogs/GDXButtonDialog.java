// Stand-in for gdx-dialogs' GDXButtonDialog (a platform dialog with buttons): show() writes the
// title and message to the libGDX log and, on the desktop with a display, opens a Swing message
// dialog with one button per label; a button only closes it.
package de.tomgrill.gdxdialogs.core.dialogs;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class GDXButtonDialog {

    private String title = "";
    private String message = "";
    private final List<String> buttons = new ArrayList<String>();

    public GDXButtonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public GDXButtonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public GDXButtonDialog addButton(String label) {
        buttons.add(label);
        return this;
    }

    public GDXButtonDialog build() {
        return this;
    }

    public GDXButtonDialog show() {
        Gdx.app.log(title, message + " " + buttons);
        // Off the desktop this only logs, where gdx-dialogs shows a native dialog on Android and
        // iOS.
        if (Gdx.app.getType() == Application.ApplicationType.Desktop && !GraphicsEnvironment.isHeadless()) {
            // off the render thread, so the game keeps drawing while the dialog is open
            new Thread(() -> JOptionPane.showOptionDialog(null, message, title, JOptionPane.DEFAULT_OPTION,
                    JOptionPane.PLAIN_MESSAGE, null, buttons.toArray(), null)).start();
        }
        return this;
    }
}
