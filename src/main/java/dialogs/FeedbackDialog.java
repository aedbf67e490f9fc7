package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

/**
 * Asks the user for feedback and hands the text to an app the user picks to send it; subject
 * names the kind of message.
 */
public final class FeedbackDialog extends Dialog {

    public final Activity activity;
    public final String subject;

    public FeedbackDialog(Activity activity, String subject) {
        super(activity);
        this.activity = activity;
        this.subject = subject;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_feedback);
        EditText text = findViewById(R.id.feedback_text);
        findViewById(R.id.send).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " " + subject)
                    .putExtra(Intent.EXTRA_TEXT, text.getText().toString());
            activity.startActivity(Intent.createChooser(intent, "Send Feedback"));
            dismiss();
        });
    }
}
