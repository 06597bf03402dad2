/*
 * A sign-in screen. The button sends the typed user name and password to the login endpoint. A
 * successful response with a body is saved as the session and closes the screen. Otherwise a toast
 * tells whether the server refused or the network failed.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.login;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.R;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.LoginRequest;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.Session;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.services.AppService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs in with user name and password, stores the session and goes back.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        EditText username = findViewById(R.id.et_username);
        EditText password = findViewById(R.id.et_password);
        // The fields are read at tap time, so the current text is sent, and each tap enqueues a
        // new request.
        findViewById(R.id.btn_sign_in).setOnClickListener(v -> ServiceGenerator.createServiceWithAuth(AppService.class, this)
                .login(new LoginRequest(username.getText().toString(), password.getText().toString()))
                .enqueue(new Callback<Session>() {
                    @Override
                    public void onResponse(@NonNull Call<Session> call, @NonNull Response<Session> response) {
                        // A 2xx status alone is not enough: an empty body is treated like a
                        // refused login.
                        if (response.isSuccessful() && response.body() != null) {
                            // Saved before finish, so the screen that returns to the front sees
                            // the new session; MainActivity fetches settings again in onStart.
                            AuthenticationUtils.saveSession(LoginActivity.this, response.body());
                            finish();
                        } else {
                            Toast.makeText(LoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Session> call, @NonNull Throwable t) {
                        // Reached when no usable response arrived, for example on a network or
                        // conversion failure.
                        Toast.makeText(LoginActivity.this, R.string.network_failure, Toast.LENGTH_SHORT).show();
                    }
                }));
    }
}
