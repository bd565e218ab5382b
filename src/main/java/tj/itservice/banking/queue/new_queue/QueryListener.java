package tj.itservice.banking.queue.new_queue;

/**
 * Receives the text of QueueApplicationActivity's search box. The list fragment on top registers
 * itself through QueueApplicationActivity.setQueryListener.
 */
public interface QueryListener {

    void filter(String query);
}
