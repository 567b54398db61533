package decoder;

/**
 * Stands for the plug-in's hidden strings. They are not in the repository (every call passes ""), so nothing is
 * decoded: decode hands its argument back as it is.
 */
public class StringDecoder {
    public static String decode(String s) {
        return s;
    }
}
