/*
 * Dialog callback where only the positive-button handler must be implemented.
 */
package ru.dalrorio.game.util;

public abstract class AlertDialogCallback {

    public abstract void positiveButtonPressed();

    public void negativeButtonPressed(){

    }

    public void cancelled(){

    }
}
