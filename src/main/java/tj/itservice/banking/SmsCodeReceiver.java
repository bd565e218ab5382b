/*
 * A broadcast receiver with public slots for a code input field and a submit button; its receive
 * callback does nothing with the intent.
 */
package tj.itservice.banking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

public class SmsCodeReceiver extends BroadcastReceiver
{
    public EditText codeInput;
    public Button submitButton;

    @Override
    public void onReceive(Context context, Intent intent)
    {
    }
}
