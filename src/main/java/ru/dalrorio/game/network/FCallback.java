package ru.dalrorio.game.network;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Общий колбэк запросов к серверу. Разводит ответ Retrofit на три случая:
 * HTTP 2xx - onSuccess (тело может быть null, его проверяет вызывающий код),
 * любой другой HTTP-код - onServerError с текстом ошибки,
 * отсутствие связи, таймаут или неразборчивый ответ - onFail.
 * Все три вызываются синхронно в том потоке, в котором Retrofit отдаёт ответ.
 */
public abstract class FCallback<T> implements Callback<T> {

    public abstract void onSuccess(Call<T> call, Response<T> response);

    public abstract void onFail(Call<T> call, Throwable t);

    public abstract void onServerError(Call<T> call, String message);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Any 2xx code, even with a null body.
        if (response.isSuccessful()) {
            onSuccess(call, response);
        } else {
            String message = null;
            try {
                if (response.errorBody() != null) {
                    // string() consumes the body stream, so it is read only once here.
                    message = response.errorBody().string();
                }
            } catch (IOException e) {
                // An unreadable body falls back to the status line below.
                message = null;
            }
            if (message == null || message.isEmpty()) {
                // With an empty body a 500 gives, for example, "500 Internal Server Error".
                message = response.code() + " " + response.message();
            }
            onServerError(call, message);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // No connection, a timeout, or a body the converter could not parse.
        onFail(call, t);
    }
}
