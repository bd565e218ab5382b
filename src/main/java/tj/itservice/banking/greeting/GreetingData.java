/*
 * Holds a greeting's background bitmap together with an integer code and its phrases, all set
 * through the constructor.
 */
package tj.itservice.banking.greeting;

import android.graphics.Bitmap;

public class GreetingData {

    public Bitmap image;
    public int code;
    public String[] phrases;

    public GreetingData(Bitmap image, int code, String[] phrases) {

        this.image = image;
        this.code = code;
        this.phrases = phrases;
    }
}
