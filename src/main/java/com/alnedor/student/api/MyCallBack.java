package com.alnedor.student.api;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback split in two: a 2xx answer with a body goes to onSuc; any other answer goes to
 * onFail with the text of its error body (an ABP error JSON), and a failed call with the
 * exception's message.
 */
public abstract class MyCallBack<T> implements Callback<T> {

    public abstract void onSuc(Response<T> response);

    public abstract void onFail(String message);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            onSuc(response);
            return;
        }
        String text = response.code() + " " + response.message();
        if (response.errorBody() != null) {
            try {
                text = response.errorBody().string();
            } catch (IOException e) {
                text = e.getMessage();
            }
        }
        onFail(text);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFail(t.getMessage() != null ? t.getMessage() : t.toString());
    }
}
