// Stand-in for gdx-dialogs' GDXDialogs (the factory of platform dialogs): creates a dialog of the
// requested class.
package de.tomgrill.gdxdialogs.core;

public class GDXDialogs {

    public <T> T newDialog(Class<T> cls) {
        try {
            return cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No dialog of type " + cls.getName(), e);
        }
    }
}
