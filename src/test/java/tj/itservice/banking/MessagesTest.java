/*
 * Drives the signed-in seed customer through the support chat, the notification and news inbox and
 * the electronic queue under Robolectric, each test starting from AppDriver.loggedIn(). Lists are
 * read through their adapters: rowOf and pickRow find a row by its shown text and fire the list's
 * item click, while pick waits for the text and clicks the nearest view on that row that has its
 * own listener. book chains pick through the wizard's city, office, group and service lists, then
 * drives the date-time fragment and both time pickers, so the wizard must be app.current when it
 * is called. After a simulated tap the main looper is idled so posted work runs before the next
 * check.
 */
package tj.itservice.banking;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tj.itservice.banking.ProfileTest.*;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import tj.itservice.banking.newchat.AppState;
import tj.itservice.banking.newchat.FullSreenImg;
import tj.itservice.banking.newchat.MainChat;
import tj.itservice.banking.newchat.MessDialog;
import tj.itservice.banking.news_and_push.NotificationAndNewsActivity;
import tj.itservice.banking.queue.QueueActivity;
import tj.itservice.banking.queue.QueueApplicationActivity;
import tj.itservice.banking.queue.QueueTicketActivity;
import tj.itservice.banking.queue.new_queue.QueueDateTimeFragment;
import tj.itservice.tawhidbank.R;

/** Messages: the chat with the bank, the inbox, the electronic queue, from the seed customer's sign-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessagesTest {

    /** Taps row i of a list as the user does. */
    static void row(ListView list, int i) {
        // getView builds a fresh row with no convert view; performItemClick only needs it as the
        // clicked view for the listener, so position and id are both i.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        // Runs what the click posted to the main looper, such as a started screen or an adapter
        // change, before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of the list that shows this text, where its own click listener is (the row or a card in it). */
    static void pick(AppDriver app, int listId, String text) {
        // Retried because the list may be filled only after a reply comes in; the lambda clicks
        // and answers true in the same pass, so a pass that finds the text also taps it.
        AppDriver.waitFor(text, () -> {
            // The list is looked up on every try, since the current screen may have swapped the
            // fragment holding it since the last one.
            ListView list = app.current.findViewById(listId);
            // A missing list or adapter yields no rows, so that try answers false and is tried
            // again.
            for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                View v = find(row, text);
                // Climbs from the matching view to the closest ancestor with its own click
                // listener, stopping at the row: a title inside a clickable card clicks the card,
                // while a plain row falls back to the row view.
                while (v != null && !v.hasOnClickListeners() && v != row)
                    v = (View) v.getParent();
                if (v != null) {
                    v.performClick();
                    return true;
                }
            }
            return false;
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Goes through the booking wizard to its last step and asks for the ticket. */
    static void book(AppDriver app, String city, String office, String group, String service, Calendar day, int fromHour, int toHour) {
        // Held for its fragment manager below; this cast fails unless the caller has the wizard as
        // app.current.
        QueueApplicationActivity wizard = (QueueApplicationActivity) app.current;
        pick(app, R.id.lvQueueCity, city);
        pick(app, R.id.lvQueueOffice, office);
        // The same list id shows the groups first and, once a group is picked, that group's
        // services.
        pick(app, R.id.lvQueueService, group);
        pick(app, R.id.lvQueueService, service);
        // The day as the calendar reports a tap on it, then the hours from the time pickers
        QueueDateTimeFragment time = (QueueDateTimeFragment) wizard.getSupportFragmentManager().findFragmentByTag("QueueDateTimeFragment");
        // Waits until the fragment's view exists so the calendar view can be found inside it.
        AppDriver.waitFor("the calendar", () -> time != null && time.getView() != null);
        // Calls the fragment's listener directly with the calendar view and the day's fields;
        // Calendar.MONTH is zero based, as the listener's month argument is.
        time.dateChangeListener.onSelectedDayChange(app.view(R.id.calendarView), day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        setTime(app, R.id.tvTimeFromValue, fromHour);
        setTime(app, R.id.tvTimeToValue, toHour);
        // btnNext leaves the date-time step and btnMakeRequest then asks for the ticket.
        app.click(R.id.btnNext);
        app.click(R.id.btnMakeRequest);
    }

    /**
     * Clicks the field and takes the newest dialog as the TimePickerDialog it opened; a field that
     * opens another kind of dialog fails with a ClassCastException.
     */
    static void setTime(AppDriver app, int field, int hour) {
        app.click(field);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Whole hours only: hour 10 sets 10:00.
        picker.updateTime(hour, 0);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new chat by subject, a text and a picture, the bank's answer coming in while the chat is open. */
    @Test
    public void chatWithTheBank() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        // Fires the toolbar's support menu item as a tap on it would.
        shadowOf(app.current).clickMenuItem(R.id.support);
        app.click(R.id.btnChatSupport);
        app.next(MainChat.class);
        ListView chats = app.view(R.id.list);
        // The seed customer already has at least two chats; before counts them so the new one can
        // be told apart.
        AppDriver.waitFor("the chats", () -> chats.getAdapter().getCount() >= 2);
        int before = chats.getAdapter().getCount();
        // A new chat on loans
        app.click(R.id.fab);
        AppDriver.waitFor("the subjects", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Item 2 of the subject dialog; the check below expects the loans subject to appear.
        chooseItem(2);
        // The list must grow by exactly one chat.
        AppDriver.waitFor("the new chat", () -> chats.getAdapter().getCount() == before + 1);
        assertTrue(app.texts().contains("Кредиты"));
        app.screenshot("messages-chats");
        // Row 0 is opened as the new chat.
        row(chats, 0);
        MessDialog chat = app.next(MessDialog.class);
        ListView messages = app.view(R.id.messlist);
        app.type(R.id.etMessage, "Какие условия у потребительского кредита?");
        app.click(R.id.btnSendMsg);
        // A picture from the gallery
        app.click(R.id.screenshot);
        // The attach button starts a content request; started hands back that intent so a result
        // can be delivered to it.
        Intent pick = started(app, Intent.ACTION_GET_CONTENT);
        // A solid-colour photo written to the chat's cache directory is what the pick returns.
        File picture = photo(new File(chat.getCacheDir(), "screen.jpg"), Color.rgb(200, 80, 40));
        // Delivers RESULT_OK with the file's URI as the result of the pick intent.
        answer(app, chat, pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Two messages, the text and the picture; the picture counts as sent once its progress
        // indicator is no longer visible.
        AppDriver.waitFor("the picture sent", () -> messages.getAdapter().getCount() == 2
                && messages.getAdapter().getView(1, null, messages).findViewById(R.id.progress_img).getVisibility() != View.VISIBLE);
        // Neither message shows its resend control, so both went through.
        for (int i = 0; i < 2; i++)
            assertNotEquals(View.VISIBLE, messages.getAdapter().getView(i, null, messages).findViewById(R.id.reSend).getVisibility());
        // The bank answers; its push brings the answer into the open chat
        String answer = "Ставка от 18% годовых, срок до 36 месяцев.";
        // Has the bank's side post the answer to this chat, the text URL-encoded as UTF-8.
        page("https://mbank.example/operator/answer?phone=992901234567&chat=" + AppState.chatId + "&text="
                + URLEncoder.encode(answer, StandardCharsets.UTF_8));
        // The push is played as the local add_mess broadcast, carrying the open chat's id from
        // AppState.
        LocalBroadcastManager.getInstance(chat).sendBroadcast(new Intent("add_mess").putExtra("chat_id", AppState.chatId));
        AppDriver.waitFor("the answer", () -> app.texts().contains(answer));
        app.screenshot("messages-chat");
        // The picture, full screen
        View mine = messages.getAdapter().getView(1, null, messages);
        // Tapping the sent picture opens it full screen.
        mine.findViewById(R.id.imgMess).performClick();
        app.next(FullSreenImg.class);
        ImageView full = app.view(R.id.imageView);
        // The full-screen drawable is set asynchronously, so it is waited for.
        AppDriver.waitFor("the picture from the bank", () -> full.getDrawable() != null);
        app.screenshot("messages-picture");
    }

    /** A closed chat is read only; a blank message is not sent. */
    @Test
    public void chatRules() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        shadowOf(app.current).clickMenuItem(R.id.support);
        app.click(R.id.btnChatSupport);
        MainChat main = app.next(MainChat.class);
        ListView chats = app.view(R.id.list);
        // pickRow waits for the subject's row, then uses the list's item click.
        pickRow(chats, "Карты");
        app.next(MessDialog.class);
        AppDriver.waitFor("the conversation", () -> app.texts().contains("Спасибо, всё работает."));
        // The message form is hidden for a closed chat.
        assertEquals(View.GONE, app.view(R.id.form).getVisibility());
        assertTrue(app.texts().contains("This chat is closed"));
        back(app, main);
        pickRow(chats, "Платежи и переводы");
        app.next(MessDialog.class);
        ListView messages = app.view(R.id.messlist);
        // Waits for the open chat's history before counting its rows.
        AppDriver.waitFor("the conversation", () -> messages.getAdapter().getCount() >= 2);
        int shown = messages.getAdapter().getCount();
        // Only spaces: the row count below must stay unchanged.
        app.type(R.id.etMessage, "   ");
        app.click(R.id.btnSendMsg);
        assertEquals(shown, messages.getAdapter().getCount());
    }

    /** The toolbar bell: the notifications, then the news and an article. */
    @Test
    public void inbox() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        shadowOf(app.current).clickMenuItem(R.id.notification);
        app.next(NotificationAndNewsActivity.class);
        ListView notices = app.view(R.id.lvNotificationHistory);
        // Polls until the seeded notice is among the notification rows.
        AppDriver.waitFor("the notifications", () -> rowOf(notices, "Технические работы") >= 0);
        app.screenshot("messages-notifications");
        // The news tab
        ViewPager pager = app.view(R.id.pagerNotificationAndNews);
        // Switches the pager to the news tab; idling lets its page be built before lvNews is
        // looked up.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ListView news = app.view(R.id.lvNews);
        app.screenshot("messages-news");
        pickRow(news, "Новое приложение");
        app.next(NewsDetails.class);
        assertTrue(app.texts().contains("Новое приложение"));
        app.screenshot("messages-news-article");
    }

    /** A ticket booked through the wizard (Dushanbe, Sino branch, card issue, tomorrow 10–11), shared, on the map, listed. */
    @Test
    public void queueTicket() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        drawer(app, "queue");
        QueueActivity queue = app.next(QueueActivity.class);
        ListView tickets = app.view(R.id.lvQueue);
        // At least two seeded tickets are listed; before counts them so the new one can be told
        // apart.
        AppDriver.waitFor("the tickets", () -> tickets.getAdapter().getCount() >= 2);
        int before = tickets.getAdapter().getCount();
        app.screenshot("messages-queue");
        app.click(R.id.btnQueueApplication);
        app.next(QueueApplicationActivity.class);
        app.screenshot("messages-queue-cities");
        // Tomorrow keeps the booking in the future on any run day; add rolls over month ends, so
        // the last day of a month becomes the 1st of the next.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        book(app, "Душанбе", "Отделение «Сино»", "Карты", "Выпуск карты", tomorrow, 10, 11);
        // Booking ends in a dialog holding the ticket button; the latest dialog is checked until
        // it has one.
        AppDriver.waitFor("the ticket", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnTicket) != null);
        app.screenshot("messages-queue-booked");
        // The ticket: shared as a picture, its office on the map
        Activity wizard = app.current;
        Dialog booked = ShadowDialog.getLatestDialog();
        booked.findViewById(R.id.btnTicket).performClick();
        app.next(QueueTicketActivity.class);
        app.screenshot("messages-queue-ticket");
        app.click(R.id.btnShareTicket);
        // Sharing goes through a chooser whose wrapped intent must carry the ticket picture as
        // EXTRA_STREAM.
        assertNotNull(((Intent) started(app, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        app.click(R.id.btnMap);
        // The map button opens a view intent on the branch's location.
        assertEquals("http://maps.google.com/maps?q=loc:38.5530,68.8050", started(app, Intent.ACTION_VIEW).getData().toString());
        back(app, wizard);
        // Finishing closes the wizard and returns to the ticket list.
        booked.findViewById(R.id.btnFinish).performClick();
        closeTo(app, queue);
        AppDriver.waitFor("the new ticket in the list", () -> tickets.getAdapter().getCount() == before + 1);
        // The new ticket must be row 0 and read as the day in dd.MM.yyyy, day and month padded to
        // two digits, then the booked hours.
        assertEquals(0, rowOf(tickets, new java.text.SimpleDateFormat("dd.MM.yyyy").format(tomorrow.getTime()) + " 10:00–11:00"));
    }

    /** An office's services that come while the wizard is in the background still open the next step. */
    @Test
    public void queueServicesWhileAway() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        drawer(app, "queue");
        app.next(QueueActivity.class);
        app.click(R.id.btnQueueApplication);
        QueueApplicationActivity wizard = app.next(QueueApplicationActivity.class);
        pick(app, R.id.lvQueueCity, "Душанбе");
        pick(app, R.id.lvQueueOffice, "Отделение «Сино»");
        // Pauses and stops the wizard right after the office pick, so the services reply arrives
        // while it is in the background.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(wizard);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(wizard);
        // The service step must still be added, found by its fragment tag, though the activity is
        // stopped.
        AppDriver.waitFor("the services", () -> wizard.getSupportFragmentManager().findFragmentByTag("QueueServiceFragment") != null);
    }

    /** A time every window of the branch is booked for is refused; a served ticket is rated once. */
    @Test
    public void queueSlotTakenAndRating() throws Exception {
        AppDriver app = AppDriver.loggedIn();
        drawer(app, "queue");
        QueueActivity queue = app.next(QueueActivity.class);
        app.click(R.id.btnQueueApplication);
        app.next(QueueApplicationActivity.class);
        Calendar taken = Calendar.getInstance();
        // set(year, month, day) keeps the current time of day, but book reads only the year, month
        // and day.
        taken.set(2030, Calendar.JUNE, 14);
        book(app, "Душанбе", "Отделение «Сино»", "Карты", "Выпуск карты", taken, 10, 11);
        // The seed has every window of the branch booked for these hours on this day.
        AppDriver.waitFor("the refusal", () -> "Это время уже занято. Выберите другое".equals(toast()));
        back(app, queue);
        // The served, unrated ticket of 02.06.2025
        ListView tickets = app.view(R.id.lvQueue);
        AppDriver.waitFor("the tickets", () -> tickets.getAdapter().getCount() >= 2);
        // Opens the served ticket that has no rating yet.
        pickRow(tickets, "02.06.2025 15:00–15:30");
        app.next(QueueTicketActivity.class);
        app.click(R.id.btnRate);
        Dialog rate = ShadowDialog.getLatestDialog();
        // The fourth star is picked before sending.
        rate.findViewById(R.id.iv_star_4).performClick();
        rate.findViewById(R.id.btnRateRequest).performClick();
        AppDriver.waitFor("the rating", () -> "Спасибо за оценку".equals(toast()));
        // After one rating the rate button is hidden on the open ticket.
        assertEquals(View.GONE, app.view(R.id.btnRate).getVisibility());
        // Going back must reload the list, which shows up as a new adapter instance.
        ListAdapter shown = tickets.getAdapter();
        back(app, queue);
        AppDriver.waitFor("the tickets again", () -> tickets.getAdapter() != shown);
        app.screenshot("messages-queue-rated");
        // Once: the ticket offers no second rating
        pickRow(tickets, "02.06.2025 15:00–15:30");
        app.next(QueueTicketActivity.class);
        assertEquals(View.GONE, app.view(R.id.btnRate).getVisibility());
    }

    /** The row of the list that shows this text, or -1. */
    static int rowOf(ListView list, String text) {
        // Builds each row afresh and searches it for the text; a missing adapter gives -1 at once.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            if (find(list.getAdapter().getView(i, null, list), text) != null)
                return i;
        return -1;
    }

    /** Taps the list row that shows this text (the list's own item click). */
    static void pickRow(ListView list, String text) {
        // Waits for the row, then asks rowOf for the index again, since the list may have been
        // rebuilt in between.
        AppDriver.waitFor(text, () -> rowOf(list, text) >= 0);
        row(list, rowOf(list, text));
    }
}
