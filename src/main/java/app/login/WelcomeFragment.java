/*
 * Shows a greeting with the saved user name and a button that starts the SpinGame activity.
 * onCreateView inflates the layout and keeps the two views in fields. onActivityCreated, which the
 * fragment lifecycle calls afterwards, fills the text and wires the button, so it relies on those
 * fields already being set.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.text.TextBuilder;

import app.login.api.AppHelper;

import com.bravalin.spin.R;
import com.bravalin.spin.SpinGame;

public class WelcomeFragment extends Fragment {
    public Button playButton;
    public TextView welcomeText;

    // Reports the welcome screen
    @Override
    public void onResume() {
        // This runs on every resume, not only the first, so each return to this screen is reported
        // again.
        super.onResume();
        AppHelper.logScreen(getActivity(), "Spin-Welcome");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View v = inflater.inflate(R.layout.welcome_page, container, false);

        playButton = v.findViewById(R.id.playButton_id);
        welcomeText = v.findViewById(R.id.welcomeText_id);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The name is read from the "fullName" entry of the "sharedPrefLogin" preferences and
        // wrapped in bold tags for Html.fromHtml. With no saved name it falls back to "", giving
        // "Welcome <b></b> to Goga!", which shows the greeting with no name.
        welcomeText.setText(Html.fromHtml(TextBuilder.of("Welcome <b>")
                .append(WelcomeFragment.this.getActivity().getApplicationContext()
                        .getSharedPreferences("sharedPrefLogin", Context.MODE_PRIVATE)
                        .getString("fullName", "")).append("</b> to Goga!").toString()));
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WelcomeFragment.this.getActivity(), SpinGame.class);
                WelcomeFragment.this.startActivity(intent);
            }
        });
    }
}
