/*
 * Applies text typed into a libGDX input prompt as the profile name of the given screen, setting
 * its name field and calling updateName; cancelling does nothing.
 */
package ru.dalrorio.game.util;

import com.badlogic.gdx.Input;

import ru.dalrorio.game.internet.InternetProfileScreen;

public class MyTextInputListener implements Input.TextInputListener {
    InternetProfileScreen internetProfileScreen;

    public MyTextInputListener(InternetProfileScreen internetProfileScreen){
        this.internetProfileScreen = internetProfileScreen;
    }
    @Override
    public void input(String text)  {
        System.out.println(text);

        // Text of two characters or fewer is dropped; longer text is cut to eight, so "Alexander1"
        // becomes "Alexande".
        if (text.length()>2){
            if (text.length()>8){
                String s = text.substring(0,8);
                System.out.println(s);
                internetProfileScreen.name = s;
                internetProfileScreen.updateName(s);
            }
            else {
                internetProfileScreen.name = text;
                internetProfileScreen.updateName(text);
            }

        }
    }

    @Override
    public void canceled() {
    }
}
