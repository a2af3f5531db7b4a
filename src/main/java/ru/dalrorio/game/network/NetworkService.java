/*
 * Declares the Retrofit endpoints the client calls, each a POST to a path relative to the base URL
 * set when the Retrofit instance is built. Every method takes an untyped Object body, so the
 * compiler does not check what is sent, and the request classes in this package are shaped to
 * serve as those bodies. Each method returns a Call, which sends nothing until it is executed or
 * enqueued and can run only once.
 */
package ru.dalrorio.game.network;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import ru.dalrorio.game.network.responce.GameResponse;
import ru.dalrorio.game.network.responce.GameRoomResponse;
import ru.dalrorio.game.network.responce.GameRoomsListResponse;
import ru.dalrorio.game.network.responce.SetPlayerMoveResponse;
import ru.dalrorio.game.network.responce.StatusResponse;
import ru.dalrorio.game.network.responce.TopResponse;
import ru.dalrorio.game.pojo.GameRoom;
import ru.dalrorio.game.pojo.GameRoomInfo;
import ru.dalrorio.game.pojo.User;

public interface NetworkService {

    @POST("post/enter")
    Call<StatusResponse> enter(@Body Object requestProfile);

    @POST("post/getProfile")
    Call<User> getProfile(@Body Object getProfile);

    @POST("post/setName")
    Call<StatusResponse> setName(@Body Object setName);

    @POST("post/setAvatar")
    Call<StatusResponse> setAvatar(@Body Object setAvatar);

    /**
     * Returns the same User type as getProfile, so the caller reads whichever rank fields this
     * reply fills.
     */
    @POST("post/getUserRankLeague")
    Call<User> getUserRank(@Body Object myPlace);

    @POST("post/getTopLeague")
    Call<TopResponse> getTop(@Body Object getTop);

    //игровые запросы
    @POST("post/getGameRoomsList")
    Call<GameRoomsListResponse> getGameRoomsList(@Body Object getGameRoomsList);

    /**
     * getGame and the dice and chip endpoints share GameResponse, so callers must tolerate
     * fields the endpoint does not fill.
     */
    @POST("post/getGameRoom")
    Call<GameRoomResponse> getGameRoom(@Body Object gameRoomRequest);

    @POST("post/getGame")
    Call<GameResponse> getGame(@Body Object getGame);

    @POST("post/setPlayerMove")
    Call<SetPlayerMoveResponse> setPlayerMove(@Body Object setPlayerMove);

    @POST("post/deleteFromWaitingRoom")
    Call<StatusResponse> deleteFromWaitingRoom(@Body Object deleteFromWaitingRoom);

    /**
     * The body is an untyped Object despite the parameter name, so a CreateGameRoomRequest fits
     * here as well as any other object.
     */
    @POST("post/createGameRoom")
    Call<StatusResponse> createGameRoom(@Body Object setBet);

    /**
     * The opponent dice, player dice and chip-move calls all return GameResponse, so one reply
     * model serves several requests.
     */
    @POST("post/getOpponentDice")
    Call<GameResponse> getOpponentDice(@Body Object getOpponentDice);

    @POST("post/getPlayerDice")
    Call<GameResponse> getPlayerDice(@Body Object getPlayerDice);

    @POST("post/getOpponentChipsMove")
    Call<GameResponse> getOpponentChipsMove(@Body Object getOpponentChipsMove);

    @POST("post/checkOpenGame")
    Call<StatusResponse> checkOpenGame(@Body Object checkOpenGame);

    @POST("post/setCoins")
    Call<StatusResponse> setCoins(@Body Object setCoins);

    @POST("post/setSmile")
    Call<StatusResponse> setSmile(@Body Object setSmile);

    /**
     * Returns a bare list of GameRoom, whereas getGameRoomsList wraps the same element type in
     * GameRoomsListResponse.
     */
    @POST("post/getGameRoomArray")
    Call<ArrayList<GameRoom>> getGameRoomArray(@Body Object gameRoomArray);

    /**
     * Returns GameRoomInfo, whose game, board and finish are strings rather than objects.
     */
    @POST("post/getGameRoomById")
    Call<GameRoomInfo> getGameRoomById(@Body Object gameRoomById);

}
