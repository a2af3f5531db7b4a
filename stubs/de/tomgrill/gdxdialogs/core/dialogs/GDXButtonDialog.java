// Stand-in for gdx-dialogs' GDXButtonDialog (a platform dialog with buttons): show() writes the
// title and message to the libGDX log instead of opening a system dialog.
package de.tomgrill.gdxdialogs.core.dialogs;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.List;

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
        return this;
    }
}
