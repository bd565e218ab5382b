package tj.itservice.banking.newchat;

/**
 * MessageAdapter calls onResend only when its activity is MessDialog, passing the row position and
 * the message id from column 0.
 */
public interface ItemActionListener {
    /**
     * Called when item at specified position needs to be deleted
     *
     * @param position of item that needs to be deleted
     */
    void onDelete(int position, String item);

    /**
     * Called when item from specified position needs to be resent
     *
     * @param position of item that needs to be resent
     */
    void onResend(int position, String s_id);
}
