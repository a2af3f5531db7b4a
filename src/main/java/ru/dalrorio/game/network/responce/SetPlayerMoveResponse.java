package ru.dalrorio.game.network.responce;

import ru.dalrorio.game.pojo.Finish;

/**
 * Ответ на отправку хода: статус и, если игра закончилась, данные об окончании.
 */
public class SetPlayerMoveResponse extends StatusResponse {
    private Finish finish;

    /**
     * null while the game goes on; set only once it has ended.
     */
    public Finish getFinish() {
        return finish;
    }
}
