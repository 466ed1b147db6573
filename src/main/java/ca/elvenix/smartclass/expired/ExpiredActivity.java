/*
 * Tells the user that this version of the app has expired and must be updated. Update opens the
 * app's page in the store (the store app, or the store web page when no store app is installed)
 * and closes the screen; when neither can be opened, the animator shows the second message
 * instead. Dismiss closes the screen.
 */
package ca.elvenix.smartclass.expired;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.smartclass.R;

public class ExpiredActivity extends AppCompatActivity {
    /**
     * Child 0 is the expiry message, child 1 the message shown when no store can be opened.
     */
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expired);
        ButterKnife.bind(this);
        viewAnimator.setDisplayedChild(0);
    }

    @OnClick({R.id.dismiss, R.id.update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dismiss:
                finish();
                break;
            case R.id.update:
                if (openStore("market://details?id=" + getPackageName())
                        || openStore("https://play.google.com/store/apps/details?id=" + getPackageName())) {
                    finish();
                } else {
                    viewAnimator.setDisplayedChild(1);
                }
                break;
        }
    }

    private boolean openStore(String link) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
