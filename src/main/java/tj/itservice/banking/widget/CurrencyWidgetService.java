/*
 * Gives collection widgets a RateViewsFactory built from the application context and the request
 * intent.
 */
package tj.itservice.banking.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class CurrencyWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new RateViewsFactory(this.getApplicationContext(), intent);
    }
}
