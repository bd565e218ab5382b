// Stands in for the loose Decoder.BASE64Encoder jar: hands on to java.util.Base64, in lines of 76 characters.
package Decoder;

import java.util.Base64;

public class BASE64Encoder {
    public String encode(byte[] bytes) {
        return Base64.getMimeEncoder(76, new byte[]{'\n'}).encodeToString(bytes);
    }
}
