/*
 * Receives Firebase push messages and turns them into notifications or local broadcasts.
 * onMessageReceived raises a notification id kept in the "Notification" preferences, flattens the
 * data payload to a JSON string and dispatches on its "code". Each handler checks
 * AppState.chatList and the top activity. It then chooses between a broadcast, a high-importance
 * notification that names no screen, and a default one that opens a chosen activity.
 * notificationId, messageCode and transId carry state from onMessageReceived into
 * showNotification, so they have to be set before it runs.
 */
package tj.itservice.banking.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.NotifyDirectionActivity;
import tj.itservice.banking.Splash;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.banking.newchat.MainChat;
import tj.itservice.banking.news_and_push.NotificationAndNewsActivity;
import tj.itservice.tawhidbank.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * These fields persist between messages. transId is cleared for each transfer push and set
     * only when that push contains "transID".
     */
    String messageText = "";
    String transId = "";
    /**
     * Mirrors the "id" preference: the first message stores 0, and each later one reads the stored
     * value and adds one, giving 0, 1, 2. It serves as both the notify id and the PendingIntent
     * request code.
     */
    int notificationId = 0;
    String messageCode = "";

    public MyFirebaseMessagingService() {

    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        // Failures here are ignored, and notificationId keeps its previous value.
        try {
            Context context = getApplicationContext();
            SharedPreferences sPref = context.getSharedPreferences("Notification", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPref.edit();

            String keyName = "id";
            if (sPref.contains(keyName)) {
                notificationId = sPref.getInt(keyName, 0);
                notificationId += 1;
                editor.putInt(keyName, notificationId);
            } else editor.putInt(keyName, 0);
            editor.apply();

        } catch (Exception e) {
        }

        // getData() is a string map, so every value becomes a JSON string.
        String jsonData = new JSONObject(message.getData()).toString();
        // Removes each backslash-quote pair from the serialized text, so quotes inside values
        // vanish: a value written as say \"hi\" comes out as say hi.
        jsonData = jsonData.replace("\\\"", "");

        // A missing or unparsable "code" yields "", which matches no case, so the message is
        // dropped. messageCode is kept because showNotification attaches transId only for "002"
        // and "004".
        String code = getJsonString(jsonData, "code");
        messageCode = code;
        switch (code) {
            case "001":
                handleChatPush(jsonData);
                break;
            case "002":
            case "004":
                handleTransferPush(jsonData);
                break;
            case "003":
                handlePlainPush(jsonData);
                break;
            case "005":
                handleContactPush(jsonData);
                break;
            case "006":
                handleNewsPush(jsonData);
                break;
        }

    }

    @Override
    public void onNewToken(@NonNull String token) {
        // The token is saved as "regId" in the "main" preferences and sent in a local
        // "registrationComplete" broadcast, which only receivers in this process get.
        super.onNewToken(token);
        saveToken(token);
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    private void saveToken(String token) {
        SharedPreferences sPref = getSharedPreferences("main", MODE_PRIVATE);
        SharedPreferences.Editor editor = sPref.edit();
        editor.putString("regId", token);
        editor.apply();
    }

    private void handleChatPush(String json) {
        String message = "";
        String title = "";

        // title is optional, but message uses getString, so a payload without "message" leaves
        // message empty while title keeps its parsed value.
        try {
            JSONObject payload = new JSONObject(json);

            title = payload.optString("title");
            message = payload.getString("message");
        } catch (Exception ex) {

        }

        // With the chat list loaded, the row is updated first. In the foreground, MainChat gets
        // only a "list_ref" broadcast, and MessDialog gets "add_mess" plus a notification only for
        // a chat other than AppState.chatId. The public and login screens get an urgent
        // notification.
        if (isChatListReady()) {
            updateChatItem(json);
            if (isAppInForeground(getApplicationContext().getPackageName())) {
                String activity = getTopActivityName();
                if (activity.equals("MainChat")) {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("list_ref"));
                    return;
                } else if (activity.equals("MessDialog")) {
                    Intent intent = new Intent("add_mess");
                    String chatId = "";
                    try {
                        JSONObject payload = new JSONObject(json);

                        chatId = payload.getString("value");
                    } catch (Exception ex) {

                    }

                    intent.putExtra("chat_id", chatId);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

                    if (chatId.equals(AppState.chatId)) {
                        return;
                    }

                } else if (activity.equals("PublicMain") || activity.equals("Register") || activity.equals("Auth") || activity.equals("RecoveryActivity") || activity.equals("Splash")) {
                    showUrgentNotification(title, message);
                    return;
                }
            }

            // Every remaining case posts a notification that opens MainChat, or Splash when the
            // list is not loaded.
            showNotification(title, message, MainChat.class);
        } else showNotification(title, message, Splash.class);

    }

    /**
     * Handling "news" push
     */
    private void handleNewsPush(String json) {
        String message = "";
        String title = "";
        Class<?> forward;

        try {
            JSONObject payload = new JSONObject(json);

            title = payload.optString("title");
            message = payload.getString("message");
        } catch (Exception ex) {

        }

        // Unlike chat pushes, there is no foreground test. With the list loaded, the public and
        // login screens get an urgent notification and any other screen gets one opening
        // NotificationAndNewsActivity.
        String activity = getTopActivityName();
        if (isChatListReady()) {

            if (activity.equals("PublicMain") || activity.equals("Register") || activity.equals("Auth") || activity.equals("RecoveryActivity") || activity.equals("Splash")) {
                showUrgentNotification(title, message);
                return;
            }

            forward = NotificationAndNewsActivity.class;

        } else forward = Splash.class;

        showNotification(title, message, forward);
    }

    private void showUrgentNotification(String title, String message) {
        // The empty Intent names no activity, so this notification is tied to no screen of the
        // app; every urgent notification uses request code 0.
        Intent intent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_stat_name)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setStyle(new NotificationCompat.BigTextStyle())
                        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                        .setLights(Color.GREEN, 300, 100)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This uses its own channel id, separate from showNotification, because Android
            // ignores importance increases on an existing channel.
            String channelId = getString(R.string.default_notification_channel_id) + "_urgent";
            NotificationChannel notificationChannel = new NotificationChannel(
                    channelId, "Push", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Push message");
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder.setChannelId(channelId);
        }
        Notification notification = notificationBuilder.build();

        // Shares notificationId with showNotification, so each message gets its own notification
        // slot.
        notificationManager.notify(notificationId, notification);

        try {
            playMessengerSound(getApplicationContext());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * scope is the activity opened on tap. The transfer codes "002" and "004" with a non-empty
     * transId add "tranceID".
     */
    private void showNotification(String title, String message, Class<?> scope) {
        Intent intent = new Intent(this, scope);

        if (messageCode.equals("002") || messageCode.equals("004")) {
            if (!transId.equals(""))
                intent.putExtra("tranceID", transId);
        }

        // API 31 and above require an explicit mutability flag. The request code is the
        // notification's id, so each notification keeps its own extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_ONE_SHOT));

        // Channel "1" is replaced on API 26 and above by the default channel id set below.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this)
                        .setChannelId("1")
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_stat_name)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setStyle(new NotificationCompat.BigTextStyle())
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.default_notification_channel_id);
            // Creating a channel that already exists changes only its name and description, so
            // this can run for every notification.
            NotificationChannel notificationChannel = new NotificationChannel(
                    channelId, "Push", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("Push message");
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder.setChannelId(channelId);
        }

        Notification notification = notificationBuilder.build();

        notificationManager.notify(notificationId, notification);

        try {
            playMessengerSound(getApplicationContext());
        } catch (Exception ex) {

        }
    }

    // One pool is kept for the process and reused by every notification.
    private static SoundPool soundPool;
    private static int soundId;
    /**
     * volatile, so the value set in the load callback is seen by later calls.
     */
    private static volatile boolean soundLoaded = false;

    /**
     * The first call creates the pool and starts loading the sound, which then plays from the load
     * callback when status is 0. Later calls play it only once loading succeeded, so a call made
     * while loading is still under way plays nothing. synchronized keeps two notifications from
     * creating two pools.
     */
    private static synchronized void playMessengerSound(Context context) {
        if (soundPool == null) {
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                    if (status == 0) {
                        soundLoaded = true;
                        pool.play(sampleId, 1.0f, 1.0f, 0, 0, 1.0f);
                    }
                }
            });
            soundId = soundPool.load(context, R.raw.messenger, 1);
        } else if (soundLoaded) {
            soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }

    /**
     * Handling "addressbook" push
     */
    public void handleContactPush(String json) {
        String message = "";

        try {
            JSONObject payload = new JSONObject(json);

            // Here "title" supplies the trailing text, and "message" is a phone number that is
            // replaced by the matching device contact's name.
            message = payload.optString("title");
            messageText = payload.getString("message");

            Pair<String, String> contact = ContactsLoader.findContactByNumber(this, messageText);

            // When no contact matches, findContactByNumber returns null; the exception is caught
            // below, and messageText keeps the raw number.
            if (contact.first != null)
                messageText = contact.first;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The title is the name or number followed by the title text, with an empty body. It is
        // urgent when the chat list is loaded and opens Splash otherwise.
        if (isChatListReady()) {
            showUrgentNotification(messageText + " " + message, "");
        } else {

        showNotification(messageText + " " + message, "", Splash.class);
        }

    }

    /**
     * Получение строки из json по имени поля
     *
     * @param json json строка
     * @param key  имя искомого поля
     * @return String значение искомого поля
     */
    public String getJsonString(String json, String key) {
        // Returns "" for a missing key or for text that is not a JSON object; getString gives
        // numbers and booleans as text.
        String result = "";
        try {
            JSONObject jObj = new JSONObject(json);
            if (jObj.has(key))
                result = jObj.getString(key);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns false when reading AppState.chatList throws, as it does when the list is null.
     */
    public Boolean isChatListReady() {
        try {
            AppState.chatList.size();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void handleTransferPush(String json) {
        String title = "", message = "";
        this.transId = "";
        try {
            JSONObject payload = new JSONObject(json);

            title = payload.optString("title");
            message = payload.getString("message");

            if (payload.has("transID"))
                this.transId = payload.getString("transID");

        } catch (Exception e) {
            e.printStackTrace();
        }

        Class<?> forward;

        // With the chat list loaded, ITSCore.accountsChanged is set and the tap opens
        // NotifyDirectionActivity. The foreground check result is not used.
        if (isChatListReady()) {
            isAppInForeground(getApplicationContext().getPackageName());
            ITSCore.accountsChanged = true;
            forward = NotifyDirectionActivity.class;
        } else forward = Splash.class;

        showNotification(title, message, forward);

    }

    /**
     * Set refresh chat from notification
     */

    public void setRefreshChatList(Boolean refresh) {
        // Stored as "RefreshChatList" in the "chat" preferences; updateChatItem sets it when the
        // pushed chat is not in the in-memory list.
        SharedPreferences sPref = getSharedPreferences("chat", MODE_PRIVATE);
        SharedPreferences.Editor editor = sPref.edit();
        editor.putBoolean("RefreshChatList", refresh);
        editor.apply();
    }

    /**
     * Обновление элемента списка чатов по входящему сообщению
     */
    public void updateChatItem(String json) {
        String chatId = "";
        // Rows hold the chat id at [0], an unread counter at [4], a preview at [5] and an HH:mm
        // time at [6]. A matching row gets the new-message text, the current time and a raised
        // counter ("2" becomes "3"), then moves to the top.
        boolean needRefresh = true;

        try {
            JSONObject payload = new JSONObject(json);

            chatId = payload.getString("value");

            for (int i = 0; i < AppState.chatList.size(); i++) {

                if (AppState.chatList.get(i)[0].equals(chatId)) {
                    AppState.chatList.get(i)[5] = "Новое сообщение";
                    AppState.chatList.get(i)[6] = formatTimestamp("" + System.currentTimeMillis());
                    // parseInt throws on a non-numeric counter; the catch ends the scan, and
                    // needRefresh keeps its value.
                    AppState.chatList.get(i)[4] = (Integer.parseInt(AppState.chatList.get(i)[4]) + 1) + "";

                    String temp[] = AppState.chatList.get(i);
                    // After row i moves to index 0, the rows before it shift up by one, so index
                    // i+1 still holds the next unchecked row.
                    AppState.chatList.remove(i);
                    AppState.chatList.add(0, temp);
                    needRefresh = false;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (needRefresh) {
            setRefreshChatList(true);

        }

    }

    public String getTopActivityName() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        // A process started by the push itself has no task yet: no screen is in front.
        if (tasks.isEmpty())
            return "";
        // Keeps only the simple class name, so "tj.itservice.banking.newchat.MainChat" gives
        // "MainChat", the form the handlers compare against.
        String className = tasks.get(0).topActivity.getClassName();
        String[] list = className.split("\\.");
        return list[list.length - 1];
    }

    /**
     * Проверить, находится ли приложение на переднем плане
     *
     * @param packageName, имя пакета
     */
    public boolean isAppInForeground(String packageName) {
        return isAppInForeground(this, packageName);
    }

    /**
     * The same check for any context, as the unfocus watchdog makes it.
     */
    static boolean isAppInForeground(Context context, String packageName) {

        // True only when a process whose name equals packageName has foreground importance; a null
        // process list counts as background.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(packageName))
                return true;
        }
        return false;
    }

    /**
     * Handling plain push
     */

    public void handlePlainPush(String json) {
        String message = "";
        String title = "";

        try {
            JSONObject payload = new JSONObject(json);

            title = payload.optString("title");
            message = payload.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Plain pushes are always urgent, whatever the screen or chat state.
        showUrgentNotification(title, message);
    }

    /**
     * Parses epoch milliseconds and formats them as 24-hour HH:mm in the default time zone;
     * non-numeric input gives "".
     */
    public String formatTimestamp(String timestamp) {
        String result = "";

        try {
            long millis = Long.parseLong(timestamp);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

            Date resultDate = new Date(millis);

            result = sdf.format(resultDate);
        } catch (Exception e) {

        }

        return result;
    }
}
