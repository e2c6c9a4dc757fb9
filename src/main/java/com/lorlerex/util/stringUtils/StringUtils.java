/*
 * Static helpers for strings: a null-or-empty test, folding Turkish letters to ASCII look-alikes,
 * reading a raw resource into text, and URL-encoding. The two char tables are index-aligned, so
 * trChars[j] is replaced by enChars[j]. The resource and URL helpers report failures to
 * Crashlytics and do not rethrow them.
 */
package com.lorlerex.util.stringUtils;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringUtils {
    private static final char[] trChars = "ğüşıöçĞÜŞÖÇİ".toCharArray();

    /**
     * Must keep the same length and order as trChars, for example index 0 maps 'ğ' to 'g' and the
     * last index maps 'İ' to 'I'.
     */
    private static final char[] enChars = "gusiocGUSOCI".toCharArray();

    public static boolean isNullOrEmpty(String text) {
        if (text == null || text.isEmpty())
            return true;
        return false;
    }

    public static String encodeEnglish(String text) {
        char[] c = text.toCharArray();
        boolean isEncoded = false;
        // Each character is checked against every table entry, and since no entry repeats it is
        // replaced at most once. For example "Şişli" becomes "Sisli".
        for (int i = 0; i < c.length; i++) {
            for (int j = 0; j < trChars.length; j++) {
                if (trChars[j] == c[i]) {
                    c[i] = enChars[j];
                    isEncoded = true;
                }
            }

        }
        // When nothing changed the same String is returned without a copy. Null text throws
        // NullPointerException at toCharArray.
        if (!isEncoded)
            return text;
        return new String(c);
    }

    public static String encodeEnglish(String text, boolean isUpper) {
        if (text != null && !text.isEmpty()) {
            text = encodeEnglish(text);

            String parameter;
            // Letters are folded before upper-casing, and the result is trimmed in both branches.
            // Null or empty text is returned as given.
            if (isUpper)
                parameter = text.toUpperCase();
            else
                parameter = text;


            parameter = parameter.trim();
            return parameter;
        } else {
            return text;
        }
    }

    /**
     * Reads the given raw resource into a string.
     *
     * @param context context used to open the resource
     * @param rawId   id of the raw resource
     * @return the resource content, or what was read before an error
     */
    public static String readTextFromResource(Context context, int rawId) {
        InputStream inputStream = context.getResources().openRawResource(rawId);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        int i;
        try {
            // Reads one byte at a time until read returns -1 at the end of the stream.
            i = inputStream.read();
            while (i != -1) {
                outputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Bytes are decoded with the platform default charset, and after an IOException this
        // returns whatever was read so far.
        return outputStream.toString();
    }


    public static String encodeUrl(String url) {
        if (url != null && !url.isEmpty()) {
            try {
                // Encodes as form data, so "a b/c" becomes "a+b%2Fc". Null or empty input is
                // returned unchanged.
                url = URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        return url;
    }

}
