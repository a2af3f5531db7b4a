/*
 * Game-end data that adds a finished flag and a reason to the player_id inherited from PlayerID.
 */
package ru.dalrorio.game.pojo;

/**
 * Данные по окончанию игры
 */
public class Finish extends PlayerID {
    /**
     * finished starts false and finished_reason starts null, so a Finish that was never filled
     * reads as an unfinished game with no reason.
     */
    private boolean finished;
    private String finished_reason;

    public String getFinished_reason() {
        return finished_reason;
    }

    public void setFinished_reason(String finished_reason) {
        this.finished_reason = finished_reason;
    }

    public boolean getFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
