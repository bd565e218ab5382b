/*
 * Plain static fields with no methods, locking or reset, so each value lasts until its next writer
 * overwrites it. MessDialog, for example, fills the chat fields just before each request, and
 * OverdraftInfoActivity reads bankPaymentData.
 */
package tj.itservice.banking.newchat;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import tj.itservice.banking.ApiMessage;
import tj.itservice.banking.SmsCodeReceiver;
import tj.itservice.banking.dragGrid.DragGridItem;

/**
 * State shared between screens and requests: the data received at login, the open chat and the
 * values the chat requests send.
 */
public final class AppState {
    public static String depositData;
    public static String lastOperations;
    public static String paymentData;
    /**
     * OverdraftInfoActivity parses this as a JSON array of groups, each with an optional "Child"
     * array of services carrying "Template_ID".
     */
    public static String bankPaymentData;
    public static String favorites;
    public static JSONArray currentUser;
    public static String paymentServicesJson;
    public static JSONObject loanPaymentService;
    public static ArrayList<DragGridItem> favoriteItems = new ArrayList<>();
    public static ArrayList<ApiMessage> services;
    public static String paymentAppId;
    public static int selectedNavItemId;
    public static boolean needsReload;
    public static boolean reloadRequired;
    public static boolean backPressed;
    public static SmsCodeReceiver smsReceiver = new SmsCodeReceiver();

    public static List<String[]> chatList = new ArrayList<>();
    /**
     * MessDialog filters the message table by this id and compares it with the "chat_id" of each
     * "add_mess" broadcast.
     */
    public static String chatId;
    public static String chatTitle;
    public static String chatStatus;
    public static String subjectId;
    /**
     * MessDialog sets it just before get_Message_Comment to the largest kept server id of the open
     * chat, or "0" when none is kept.
     */
    public static String commentId;
    /**
     * MessDialog writes these four just before each Insert_Message_Comment: type "01" with the
     * text and an empty file, or "02" with empty text and the Base64 picture; stickerId is blanked
     * each time.
     */
    public static String commentText;
    public static String type;
    public static String file;
    public static String stickerId;
}
